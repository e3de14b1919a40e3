/*
 * Supplies hard-coded sample data for the station list and time-slot screens, and sends three
 * appointment requests through the inherited sendPost. The sample methods build new nested lists
 * of string maps on every call. Each request method packs its arguments into an AuthParmater,
 * turns it into request parameters, and hands them to sendPost together with a URL from UrlConfig
 * and the caller's callback, so results arrive only through that callback.
 */
package com.zenrivia.carservice.examined.service;

import com.zenrivia.carservice.common.http.model.AuthParmater;
import com.zenrivia.carservice.common.http.model.HttpReturnInfo;
import com.zenrivia.carservice.common.service.BaseCarserviceService;
import com.zenrivia.carservice.config.UrlConfig;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExaminedOrganizationService extends BaseCarserviceService {

    /**
     * Builds ten groups, each with a "title" made of fixed text plus its index and a "children"
     * list of ten station maps, so the result always holds 100 stations; each station's "count" is
     * its index as a string, e.g. the fourth child gets "3".
     */
    public List<Map<String, Object>> getOrganizations() {
        List<Map<String, Object>> organizations = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < 10; i++) {
            Map<String, Object> item = new HashMap<String, Object>();
            item.put("title", "广州市区域" + i);
            List<Map<String, Object>> groups = new ArrayList<Map<String, Object>>();
            for (int j = 0; j < 10; j++) {
                Map<String, Object> sonItem = new HashMap<String, Object>();
                sonItem.put("title", "广州检测站" + j);
                sonItem.put("addr", "广州市某某路某某号第" + j + "号楼");
                sonItem.put("time", "08:30-17:30");
                sonItem.put("count", String.valueOf(j));
                groups.add(sonItem);
            }
            item.put("children", groups);
            organizations.add(item);
        }
        return organizations;
    }

    /**
     * Yields ten slots for i from 8 to 17, each labelled from i:30 to (i+1):30, so the first is
     * "8:30-9:30" and the last "17:30-18:30"; "count" is the start hour as a string.
     */
    public List<Map<String, Object>> getOrganizationTimes() {
        List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
        for (int i = 8; i < 18; i++) {
            Map<String, Object> item = new HashMap<String, Object>();
            item.put("time", i + ":30-" + (i + 1) + ":30");
            item.put("count", String.valueOf(i));
            items.add(item);
        }
        return items;
    }

    /**
     * 获取年检预约信息
     */
    public void findExaminedInfo(String serialNum, String password,
                                 RequestCallBack<HttpReturnInfo> callBack){
        AuthParmater ap = new AuthParmater();
        ap.addParamter("serialNum",serialNum);
        ap.addParamter("password",password);
        sendPost(UrlConfig.EXAMINED_FIND_URL,ap.toRequestParams(),callBack);
    }


    /**
     * 取消年检预约信息
     */
    public void cancelExaminedInfo(String serialNum, String password,
                                    RequestCallBack<HttpReturnInfo> callBack){
        AuthParmater ap = new AuthParmater();
        ap.addParamter("serialNum",serialNum);
        ap.addParamter("password",password);
        sendPost(UrlConfig.EXAMINED_CANCEL_URL,ap.toRequestParams(),callBack);
    }

    /**
     * 获取预约密码
     */
    public void getExaminedPassword(String carNum,String plateType,String mobile,
                                    RequestCallBack<HttpReturnInfo> callBack){
        AuthParmater ap = new AuthParmater();
        try {
            // The car number is upper-cased, given a fixed leading character and URL-encoded as
            // UTF-8; a null carNum sends only the encoded leading character.
            ap.addParamter("carNum", URLEncoder.encode('\u7CA4' + (carNum == null ? "" : carNum.toUpperCase()), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected
            // to run; if it did, carNum would be left out of the request.
            e.printStackTrace();
        }

        ap.addParamter("plateType", plateType);
        ap.addParamter("mobile", mobile);
        sendPost(UrlConfig.EXAMINED_GETPASSWORD_URL,ap.toRequestParams(),callBack);
    }

}

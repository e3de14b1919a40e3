/*
 * Turns JSON response text into plain Java collections for the appointment screens.
 * getMessageFromResponse copies a fixed set of known top-level keys into a map,
 * getSchedualDateList pulls one field out of each element of a JSON array, and getOrganizations
 * parses a station array. The methods are static, share no state and can be called in any order.
 */
package com.zenrivia.carservice.examined.service;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParamUtils {

    /**
     * Copies a key only when the response has it and keeps the raw JSON value, so an absent key is
     * also absent from the map rather than mapped to null, and keys not listed are dropped; for
     * example {"returnCode":0,"other":1} gives a map holding only returnCode. Text that does not
     * parse is rethrown as a new JSONException carrying the original's text, while any other
     * exception is caught and the map built so far is returned.
     */
    public static Map<String,Object> getMessageFromResponse(String responseStr) throws JSONException{
        Map<String,Object> returnMap = new HashMap<String,Object>();
        try{
            JSONObject responseJson = new JSONObject(responseStr);

            if(responseJson.has("returnCode")){
                returnMap.put("returnCode", responseJson.get("returnCode"));
            }
            if(responseJson.has("returnMsg")){
                returnMap.put("returnMsg", responseJson.get("returnMsg"));
            }
            if(responseJson.has("password")){
                returnMap.put("password", responseJson.get("password"));
            }
            if(responseJson.has("serialNum")){
                returnMap.put("serialNum", responseJson.get("serialNum"));
            }
            if(responseJson.has("dates")){
                returnMap.put("dates", responseJson.get("dates"));
            }
            if(responseJson.has("stationInfos")){
                returnMap.put("stationInfos", responseJson.get("stationInfos"));
            }
            if(responseJson.has("serviceTimes")){
                returnMap.put("serviceTimes", responseJson.get("serviceTimes"));
            }

            if(responseJson.has("reportno")){
                returnMap.put("reportno", responseJson.get("reportno"));
            }
            if(responseJson.has("passcode")){
                returnMap.put("passcode", responseJson.get("passcode"));
            }

            if(responseJson.has("message")){
                returnMap.put("message", responseJson.get("message"));
            }
            if(responseJson.has("body")){
                returnMap.put("body", responseJson.get("body"));
            }

            if(responseJson.has("phoneNum")){
                returnMap.put("phoneNum", responseJson.get("phoneNum"));
            }
            if(responseJson.has("drvlicense")){
                returnMap.put("drvlicense", responseJson.get("drvlicense"));
            }
            if(responseJson.has("dabh")){
                returnMap.put("dabh", responseJson.get("dabh"));
            }
            if(responseJson.has("userRealName")){
                returnMap.put("userRealName", responseJson.get("userRealName"));
            }
            if(responseJson.has("userId")){
                returnMap.put("userId", responseJson.get("userId"));
            }
            if(responseJson.has("userCode")){
                returnMap.put("userCode", responseJson.get("userCode"));
            }
            if(responseJson.has("idno")){
                returnMap.put("idno", responseJson.get("idno"));
            }
            if(responseJson.has("collectLine")){
                returnMap.put("collectLine", responseJson.get("collectLine"));
            }
            if(responseJson.has("status")){
                returnMap.put("status", responseJson.get("status"));
            }
            if(responseJson.has("statusMsg")){
                returnMap.put("statusMsg", responseJson.get("statusMsg"));
            }

            // returnMsg is checked a second time here; when present, it is put again with the same
            // value, so the map is unchanged.
            if(responseJson.has("returnMsg")){
                returnMap.put("returnMsg", responseJson.get("returnMsg"));
            }
        }catch(JSONException e){
            throw new JSONException(e.toString());
        } catch (Exception e) {
        }

        return returnMap;
    }

    /**
     * Reads the text as a JSON array of objects and returns each object's "yyrq" string in array
     * order. An element that is not an object, or that lacks the key, makes getJSONObject or
     * getString throw JSONException, so no partial list comes back; an empty array gives an empty
     * list.
     */
    public static List<String> getSchedualDateList(String schedualDateJson) throws JSONException{
        List<String> dateList = new ArrayList<String>();

        JSONArray jsonArray = new JSONArray(schedualDateJson);
        for(int i=0;i<jsonArray.length();i++){
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            dateList.add(jsonObject.getString("yyrq"));
        }

        return dateList;
    }


    public static List<Map<String,Object>> getOrganizations(String stationsInfo) throws JSONException{
        List<Map<String,Object>> organizations = new ArrayList<Map<String, Object>>();
        // The text must be a JSON array; anything else throws JSONException to the caller.
        JSONArray jsonArray = new JSONArray(stationsInfo);
        for(int i=0;i<jsonArray.length();i++){
        }
        return null;
    }

}

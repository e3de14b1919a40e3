/*
 * Checks for a network connection when created and, if one is available, starts a background ad
 * lookup and builds a sample Car4SUserInfo from fixed values. Each private lookup method runs one
 * SOAP call to the same WSDL endpoint in an AsyncTask, with PubAuth.getModel() always as the first
 * argument. It then parses the response on the UI thread through UtilSoapObjectToModel. Unless the
 * return code is 1198 or 6001, it posts MSG_SAVE_BEHAVIOR_INDEX to the shared mHandler. The
 * activity registers with MyActivityManager on creation and reports resume and pause to
 * MobileAgent.
 */
package com.talvirio.android.yuexingzhe2.activity;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.chinaMobile.MobileAgent;
import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.model.AdResult;
import com.talvirio.android.yuexingzhe2.model.Car4SInfo;
import com.talvirio.android.yuexingzhe2.model.Car4SInfoResult;
import com.talvirio.android.yuexingzhe2.model.Car4SUserInfo;
import com.talvirio.android.yuexingzhe2.model.Car4SUserInfoResult;
import com.talvirio.android.yuexingzhe2.model.MessageResult;
import com.talvirio.android.yuexingzhe2.model.ModelReturnInfo;
import com.talvirio.android.yuexingzhe2.model.ModelTabItem;
import com.talvirio.android.yuexingzhe2.model.PubAuth;
import com.talvirio.android.yuexingzhe2.model.SpeedTopResult;
import com.talvirio.android.yuexingzhe2.util.MyActivityManager;
import com.talvirio.android.yuexingzhe2.util.UtilNetwork;
import com.talvirio.android.yuexingzhe2.util.UtilSoapObjectToModel;
import com.talvirio.android.yuexingzhe2.util.UtilWebservice;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.ksoap2.serialization.SoapObject;

public class TestActivity extends Activity {

    public static final String RETURN_TO_HOMEPAGE = "RETURN_TO_HOMEPAGE";

    private List<ModelTabItem> mItems;

    /**
     * What-codes for mHandler messages; every onPostExecute below sends MSG_SAVE_BEHAVIOR_INDEX.
     */
    private static final int MSG_SAVE_PHONE_NUM = 0x10;
    private static final int MSG_FAILED_OBTAIN_PHONE_NUM = 0x11;
    private static final int MSG_SAVE_BEHAVIOR_INDEX = 0x12;

    /**
     * Shared by all AsyncTask callbacks; it must be assigned before any lookup starts, because
     * onPostExecute dereferences it.
     */
    private ObtainPhoneNumHandler mHandler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created first, on the main thread, so it binds to the main looper and exists before
        // findAdInfos can deliver a result.
        mHandler = new ObtainPhoneNumHandler(this);
        MyActivityManager.getInstance().addActivity(this);
        // finish() does not end onCreate, so the else branch is what keeps the lookup and object
        // building from running when offline.
        if (!UtilNetwork.isNetworkAvailable(this)){
            Toast.makeText(this,getString(R.string.can_not_open_app_without_network),Toast.LENGTH_SHORT).show();
            finish();
        }else{
            // Runs asynchronously with mobile "13000000000", car4sId 300 and vipId 1, so the rest
            // of onCreate continues without waiting for the reply.
            findAdInfos("13000000000", 300, 1);
            // Fills a Car4SUserInfo with literal values and attaches the Car4SInfo c4 through
            // setCar4SInfo.
            Car4SUserInfo cs = new Car4SUserInfo();
            Car4SInfo c4 = new Car4SInfo();
            c4.setCar4ShortName("dgdgdgd");
            c4.setCar4sName("ddddddd");
            c4.setCarBrand("dddddddd");

            c4.setCarSeries("dgdgd");
            c4.setId(1);
            c4.setParentId(0);
            c4.setStatus(0);
            c4.setTelephone("ddddddd");
            cs.setCar4SInfo(c4);
            cs.setCarBrand("ddd");
            cs.setCarLicense("dgdgd");
            cs.setCarSeries("dgdgd");
            cs.setCarVehicle("dg");
            cs.setCertificate("dg");

            cs.setFoursNumber(12);
            cs.setGender(1);
            cs.setName("dddddd");
            cs.setSuffixNum("dddddd");
            cs.setAddress("dddddd");
            cs.setTelephone("ddddddddddd");
            cs.setEmailAddress("ddddddddddd");
            cs.setAgentAddress("dddddd");
            cs.setStatus(0);

            // The pattern matches the literal layout exactly, so "1990-09-12 12:23:32" parses in
            // the default time zone; on ParseException the trace is printed and that setter is
            // simply not called.
            SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                cs.setAddTime(sd.parse("1990-09-12 12:23:32"));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            sd.format(new Date());
            try {
                cs.setUpdateTime(sd.parse("1990-09-12 12:23:32"));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            cs.setPhone("dddddddddd");
        }
    }

    /**
     * Queries the speed ranking for a mobile number and, if the parsed SpeedTopResult is non-null,
     * signals mHandler unless its return code is 1198 or 6001.
     */
    private void findSpeedTop(final String mobile){
        new AsyncTask<String, Object, Object>(){

            @Override
            protected void onPreExecute() {

            }

            @Override
            protected Object doInBackground(String... params) {
                // Runs off the UI thread; it reads the captured final mobile rather than params,
                // and this call and modifySpeedTop use a different namespace string from the later
                // calls.
                Object res = UtilWebservice.getResponse("http://service.soap-api.example/", "http://service10.vehicle-api.example/tsp-api-jax-ws/Car4ServiceImplPort?wsdl",
                        "findSpeedTop",
                        new Object[]{
                                PubAuth.getModel(),
                                mobile
                        });
                return res;
            }

            @Override
            protected void onPostExecute(Object o) {
                // A null response or a null parsed result ends the callback silently, with no
                // message sent.
                if(o != null){
                    SoapObject responseSoap = (SoapObject) o;
                    SpeedTopResult res = UtilSoapObjectToModel.getSpeedTopResult(responseSoap);
                    if(res != null){
                        ModelReturnInfo ri = res.getReturnInfo();
                        // codes 1198 and 6001 are not reported to the handler
                        if(!ri.getReturnCode().equals("1198") && !ri.getReturnCode().equals("6001")){
                            // obtainMessage reuses a pooled Message already targeted at mHandler,
                            // and sendMessage queues it on the main looper.
                            Message msg = mHandler.obtainMessage();
                            msg.what = MSG_SAVE_BEHAVIOR_INDEX;
                            mHandler.sendMessage(msg);
                        }
                    }
                }

            }

            @Override
            protected void onCancelled() {

            }

        }.execute(mobile);
    }
    /**
     * Sends roadId, mobile and flag in that order after the auth model. Unlike the other
     * callbacks, it reads ModelReturnInfo straight from the response through getReturnInfo instead
     * of from a result wrapper.
     */
    private void modifySpeedTop(final String roadId, final String mobile , final Integer flag){
        new AsyncTask<String, Object, Object>(){

            @Override
            protected void onPreExecute() {

            }

            @Override
            protected Object doInBackground(String... params) {
                Object res = UtilWebservice.getResponse("http://service.soap-api.example/", "http://service10.vehicle-api.example/tsp-api-jax-ws/Car4ServiceImplPort?wsdl",
                        "modifySpeedTop",
                        new Object[]{
                                PubAuth.getModel(),
                                roadId,
                                mobile,
                                flag
                        });
                return res;
            }

            @Override
            protected void onPostExecute(Object o) {
                if(o != null){
                    SoapObject responseSoap = (SoapObject) o;
                    ModelReturnInfo ri = UtilSoapObjectToModel.getReturnInfo(responseSoap);
                    if(ri != null){
                        if(!ri.getReturnCode().equals("1198") && !ri.getReturnCode().equals("6001")){
                            Message msg = mHandler.obtainMessage();
                            msg.what = MSG_SAVE_BEHAVIOR_INDEX;
                            mHandler.sendMessage(msg);
                        }
                    }
                }

            }

            @Override
            protected void onCancelled() {

            }

        }.execute(mobile);
    }
    /**
     * Fetches the Car4S user record for a mobile number and applies the same 1198/6001 filter to
     * the Car4SUserInfoResult's return info.
     */
    private void getCar4SUserInfo(final String mobile){
        new AsyncTask<String, Object, Object>(){

            @Override
            protected void onPreExecute() {

            }

            @Override
            protected Object doInBackground(String... params) {
                Object res = UtilWebservice.getResponse("http://impl.services.biz.soap-api.example/", "http://service10.vehicle-api.example/tsp-api-jax-ws/Car4ServiceImplPort?wsdl",
                        "getCar4SUserInfo",
                        new Object[]{
                                PubAuth.getModel(),
                                mobile
                        });
                return res;
            }

            @Override
            protected void onPostExecute(Object o) {
                if(o != null){
                    SoapObject responseSoap = (SoapObject) o;
                    Car4SUserInfoResult res = UtilSoapObjectToModel.getCar4SUserInfoResult(responseSoap);
                    if(res != null){
                        ModelReturnInfo ri = res.getReturnInfo();
                        if(!ri.getReturnCode().equals("1198") && !ri.getReturnCode().equals("6001")){
                            Message msg = mHandler.obtainMessage();
                            msg.what = MSG_SAVE_BEHAVIOR_INDEX;
                            mHandler.sendMessage(msg);
                        }
                    }
                }

            }

            @Override
            protected void onCancelled() {

            }

        }.execute(mobile);
    }
    /**
     * Submits the whole Car4SUserInfo as the second SOAP argument and expects a
     * Car4SUserInfoResult in reply, parsed by the same converter as getCar4SUserInfo.
     */
    private void createCar4SUserInfo(final Car4SUserInfo car4SUserInfo){
        new AsyncTask<Car4SUserInfo, Object, Object>(){

            @Override
            protected void onPreExecute() {

            }

            @Override
            protected Object doInBackground(Car4SUserInfo... params) {
                // The captured car4SUserInfo is sent; the params array passed to execute holds the
                // same reference but is not read.
                Object res = UtilWebservice.getResponse("http://impl.services.biz.soap-api.example/", "http://service10.vehicle-api.example/tsp-api-jax-ws/Car4ServiceImplPort?wsdl",
                        "createCar4SUserInfo",
                        new Object[]{
                                PubAuth.getModel(),
                                car4SUserInfo
                        });
                return res;
            }

            @Override
            protected void onPostExecute(Object o) {
                if(o != null){
                    SoapObject responseSoap = (SoapObject) o;
                    Car4SUserInfoResult res = UtilSoapObjectToModel.getCar4SUserInfoResult(responseSoap);
                    if(res != null){
                        ModelReturnInfo ri = res.getReturnInfo();
                        if(!ri.getReturnCode().equals("1198") && !ri.getReturnCode().equals("6001")){
                            Message msg = mHandler.obtainMessage();
                            msg.what = MSG_SAVE_BEHAVIOR_INDEX;
                            mHandler.sendMessage(msg);
                        }
                    }
                }

            }

            @Override
            protected void onCancelled() {

            }

        }.execute(car4SUserInfo);
    }
    /**
     * The int vipId is autoboxed to Integer when placed in the Object array sent to the service.
     */
    private void findCar4SInfoList(final int vipId){
        new AsyncTask<Integer, Object, Object>(){

            @Override
            protected void onPreExecute() {

            }

            @Override
            protected Object doInBackground(Integer... params) {
                Object res = UtilWebservice.getResponse("http://impl.services.biz.soap-api.example/", "http://service10.vehicle-api.example/tsp-api-jax-ws/Car4ServiceImplPort?wsdl",
                        "findCar4SInfoList",
                        new Object[]{
                                PubAuth.getModel(),
                                vipId
                        });
                return res;
            }

            @Override
            protected void onPostExecute(Object o) {
                if(o != null){
                    SoapObject responseSoap = (SoapObject) o;
                    // The result comes from UtilSoapObjectToModel.findCar4SInfoList, which builds
                    // a Car4SInfoResult whose return info is checked like the others.
                    Car4SInfoResult res = UtilSoapObjectToModel.findCar4SInfoList(responseSoap);
                    if(res != null){
                        ModelReturnInfo ri = res.getReturnInfo();
                        if(!ri.getReturnCode().equals("1198") && !ri.getReturnCode().equals("6001")){
                            Message msg = mHandler.obtainMessage();
                            msg.what = MSG_SAVE_BEHAVIOR_INDEX;
                            mHandler.sendMessage(msg);
                        }
                    }
                }

            }

            @Override
            protected void onCancelled() {

            }

        }.execute(vipId);
    }
    /**
     * Requests messages filtered by mobile, vipID, car4sId and carSeries. execute() receives no
     * arguments, because all four values are captured final parameters.
     */
    private void findMessages(final String mobile, final int vipID, final int car4sId, final String carSeries){
        new AsyncTask<Integer, Object, Object>(){

            @Override
            protected void onPreExecute() {

            }

            @Override
            protected Object doInBackground(Integer... params) {
                Object res = UtilWebservice.getResponse("http://impl.services.biz.soap-api.example/", "http://service10.vehicle-api.example/tsp-api-jax-ws/Car4ServiceImplPort?wsdl",
                        "findMessages",
                        new Object[]{
                                PubAuth.getModel(),
                                mobile,
                                vipID,
                                car4sId,
                                carSeries
                        });
                return res;
            }

            @Override
            protected void onPostExecute(Object o) {
                if(o != null){
                    SoapObject responseSoap = (SoapObject) o;
                    MessageResult res = UtilSoapObjectToModel.findMessages(responseSoap);
                    if(res != null){
                        ModelReturnInfo ri = res.getReturnInfo();
                        if(!ri.getReturnCode().equals("1198") && !ri.getReturnCode().equals("6001")){
                            Message msg = mHandler.obtainMessage();
                            msg.what = MSG_SAVE_BEHAVIOR_INDEX;
                            mHandler.sendMessage(msg);
                        }
                    }
                }

            }

            @Override
            protected void onCancelled() {

            }

        }.execute();
    }
    /**
     * The only lookup started from onCreate; mobile, car4sId and vipId are captured, and execute()
     * is called with no arguments.
     */
    private void findAdInfos(final String mobile, final Integer car4sId, final Integer vipId){
        new AsyncTask<Integer, Object, Object>(){

            @Override
            protected void onPreExecute() {

            }

            @Override
            protected Object doInBackground(Integer... params) {
                Object res = UtilWebservice.getResponse("http://impl.services.biz.soap-api.example/", "http://service10.vehicle-api.example/tsp-api-jax-ws/Car4ServiceImplPort?wsdl",
                        "findAdInfos",
                        new Object[]{
                                PubAuth.getModel(),
                                mobile,
                                car4sId,
                                vipId
                        });
                return res;
            }

            @Override
            protected void onPostExecute(Object o) {
                if(o != null){
                    SoapObject responseSoap = (SoapObject) o;
                    // The response is converted to an AdResult; only its return code decides
                    // whether mHandler is signalled.
                    AdResult res = UtilSoapObjectToModel.findAdInfos(responseSoap);
                    if(res != null){
                        ModelReturnInfo ri = res.getReturnInfo();
                        if(!ri.getReturnCode().equals("1198") && !ri.getReturnCode().equals("6001")){
                            Message msg = mHandler.obtainMessage();
                            msg.what = MSG_SAVE_BEHAVIOR_INDEX;
                            mHandler.sendMessage(msg);
                        }
                    }
                }

            }

            @Override
            protected void onCancelled() {

            }

        }.execute();
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume is reported to MobileAgent and matched by the onPause call below, so the two
        // must stay paired.
        MobileAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobileAgent.onPause(this);
    }

    /**
     * Static, holding the activity only through a WeakReference, so queued messages do not keep a
     * destroyed activity alive; get() can return null once it has been collected.
     */
    private static class ObtainPhoneNumHandler extends Handler {
        private WeakReference<Context> reference;
        public ObtainPhoneNumHandler(Context context){
            reference = new WeakReference<>(context);
        }
        @Override
        public void handleMessage(Message msg) {
            TestActivity context = (TestActivity) reference.get();
            switch (msg.what){
                default:
                    return;
            }
        }
    }

}

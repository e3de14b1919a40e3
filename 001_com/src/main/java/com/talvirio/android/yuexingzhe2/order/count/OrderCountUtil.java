/*
 * Counts the current user's orders by chaining three SOAP lookups: violation orders by phone
 * number, then ticket orders, then travel-tax orders, both looked up by car licence. Each step
 * adds the size of the list it gets to the static orderCount and then starts the next step, so the
 * steps always run in this order. Only the last step writes "订单:N" into the TextView that
 * getOrderCount stored, so getOrderCount must be the entry point. All state is static and shared
 * by every caller.
 */
package com.talvirio.android.yuexingzhe2.order.count;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.widget.TextView;

import com.talvirio.android.yuexingzhe2.model.ModelTicketOrders;
import com.talvirio.android.yuexingzhe2.model.PubAuth;
import com.talvirio.android.yuexingzhe2.model.ViolateOrder;
import com.talvirio.android.yuexingzhe2.model.YXZUserInfo;
import com.talvirio.android.yuexingzhe2.util.UtilNetwork;
import com.talvirio.android.yuexingzhe2.util.UtilPreference;
import com.talvirio.android.yuexingzhe2.util.UtilSoapObjectToModel;
import com.talvirio.android.yuexingzhe2.util.UtilWebservice;

import java.util.List;

import org.ksoap2.serialization.SoapObject;

public class OrderCountUtil {
  /**
   * Taken from the saved USER_INFO object. If no user info is saved, it keeps whatever value an
   * earlier call left, which starts as null.
   */
  private static String phoneNumber;
  /**
   * Running total across the three steps. This class only ever adds to it, so each new chain adds
   * onto the total left by earlier chains.
   */
  private static int orderCount = 0;
  private static String carLicense;
  /**
   * Target label for the final count. getOrderCount sets it, and it is only read in the last
   * step's onPostExecute.
   */
  private static TextView mTvOrder;
  private static String carColor;

  /**
   * Stores the label before the chain starts, because the last step writes to mTvOrder without a
   * null check.
   */
  public static void getOrderCount(Context context, TextView tvOrder) {
    mTvOrder = tvOrder;
    findByMobile1(context);
  }

  /**
   * First step. It asks the pay service for violation orders by phone number and moves on to the
   * ticket step only from onSuccess. If onFail runs, the chain ends, nothing more is added, and
   * the label keeps its previous text.
   */
  public static void findByMobile1(final Context context) {
    try {
      String WSDL_URI = "http://service07.talvirio.com/PayService/services/PayService?wsdl";
      String NAMESPACE = "http://service.payservice.talvirio.com/";
      String methodName = "findByMobile1";

      YXZUserInfo userInfo = (YXZUserInfo) UtilPreference.getObject(context, "USER_INFO");
      if(userInfo != null){
        phoneNumber = userInfo.getUserPhone();
      }

      //得到违章订单
      UtilNetwork.getInstance().requestSoap(WSDL_URI, NAMESPACE, methodName, new UtilNetwork.OnReceiveSoap() {

        @Override
        public void onSuccess(Object response) {

          // A null response adds nothing, but the chain still goes on to the ticket step.
          if (response != null) {
            SoapObject soapObject = (SoapObject) response;
            List<ViolateOrder> violateOrders = UtilSoapObjectToModel.convertSoapObjectToViolateOrder(soapObject);
            if (violateOrders != null) {
              orderCount+=violateOrders.size();
            }
          }
          // Calling the next step from inside the callback is what puts the requests in order and
          // keeps them from overlapping.
          getTicketOders(context);

        }

        @Override
        public void onFail(String error) {
        }


      }, new Object[] { phoneNumber });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private static void getTicketOders(final Context context) {
    YXZUserInfo userInfo = (YXZUserInfo) UtilPreference.getObject(context, "USER_INFO");
    if(userInfo != null){
      carLicense = userInfo.getCarLicense();
    }
    // doInBackground runs the blocking web service call off the UI thread, and onPostExecute
    // handles the result on the UI thread. The three execute arguments are the auth model, the car
    // licence and the fixed colour "G", and they reach the service in that order as params[0..2].
    new AsyncTask<Object, Object, Object>() {

      @Override
      protected Object doInBackground(Object... params) {
        return UtilWebservice.getResponse(
            "http://impl.services.biz.richinfo.cn/",
            "http://service10.talvirio.com/tsp-api-jax-ws/TourServiceImplPort?wsdl",
            "findTicketOrders",
            new Object[] { params[0],params[1],params[2] });
      }

      @Override
      protected void onPostExecute(Object result) {
        Log.i("", "获取年票订单信息----********---" + result);

        if (result != null) {
          SoapObject soapObject = null;
          soapObject = (SoapObject) result;
          // The count grows only when returnInfo has returnCode "0" and ticketOrderList has at
          // least one property. The added amount is the size of the list converted from the whole
          // response. Any other shape adds zero.
          if (soapObject.hasProperty("returnInfo")) {
            SoapObject returnInfo = (SoapObject) soapObject.getProperty("returnInfo");
            if("0".equals(returnInfo.getPropertyAsString("returnCode"))){
              if(soapObject.hasProperty("ticketOrderList")){
                SoapObject ticketOrderList = (SoapObject) soapObject.getProperty("ticketOrderList");
                if(ticketOrderList.getPropertyCount() > 0){
                  List<ModelTicketOrders> modelTicketOrdersList = UtilSoapObjectToModel.convertSoapObjectToModelTicketOrders(soapObject);
                  orderCount+=modelTicketOrdersList.size();
                }
              }
            }
          }

        }
        // Runs whatever the ticket result was, including null, so the travel-tax step and the
        // label update always follow the ticket step.
        getCarShipOders(context);
      }

    }.execute(PubAuth.getModel(),carLicense,"G");

  }

  private static void getCarShipOders(final Context context){
    try {

      //获取车牌号
      YXZUserInfo userInfo = (YXZUserInfo) UtilPreference.getObject(context, "USER_INFO");
      if(userInfo != null){
        carLicense = userInfo.getCarLicense();
      }
      // A missing or empty saved colour falls back to "G", the same value the ticket step always
      // sends.
      carColor = UtilPreference.getStringValue(context, "carColor");
      if(carColor == null || "".equals(carColor)){
        carColor = "G";
      }
      new AsyncTask<Object, Object, Object>() {

        @Override
        protected Object doInBackground(Object... params) {
          return UtilWebservice.getResponse(
              "http://impl.services.biz.richinfo.cn/",
              "http://service10.talvirio.com/tsp-api-jax-ws/TourServiceImplPort?wsdl",
              "findTravelTaxOrders",
              new Object[] { params[0],params[1],params[2] });
        }

        @Override
        protected void onPostExecute(Object result) {

          if (result != null) {
            SoapObject soapObject = null;
            soapObject = (SoapObject) result;

            // Any cast or conversion exception is caught here and skips the label update for this
            // run. The total may or may not have grown already.
            try{
              if (soapObject.hasProperty("returnInfo")) {
                SoapObject returnInfo = (SoapObject) soapObject.getProperty("returnInfo");
                if("0".equals(UtilSoapObjectToModel.getReturnInfo(returnInfo).getReturnCode())){
                  if(soapObject.hasProperty("list")){
                    List<ModelTicketOrders> modelTicketOrdersList = UtilSoapObjectToModel.convertSoapObjectToCarShipOrders(soapObject);
                    orderCount+=modelTicketOrdersList.size();
                  }
                }

              }
              // "订单:" is three characters. White covers indices 0 to 1, the two characters before
              // the colon. Red covers index 3 to the end, which is the number. With orderCount 5
              // the text is "订单:5", length 4, so red spans only the "5", and the colon at index 2
              // keeps the default colour.
              SpannableStringBuilder strBuilder = new SpannableStringBuilder("订单:"+orderCount);
              ForegroundColorSpan colorLabel = new ForegroundColorSpan(Color.WHITE);
              strBuilder.setSpan(colorLabel, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
              //订单数字的颜色
              ForegroundColorSpan colorCount = new ForegroundColorSpan(Color.RED);
              strBuilder.setSpan(colorCount, 3, strBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
              // Reached only when the travel-tax result is non-null. A null result leaves the
              // label showing its earlier text.
              mTvOrder.setText(strBuilder);

            }catch (Exception e){
              e.printStackTrace();
            }


          }


        }
      }.execute(PubAuth.getModel(), carLicense, carColor);
    }catch (Exception e){
      e.printStackTrace();
    }
  }
}

/*
 * Screen with no layout that calls a SOAP tour service and only logs the replies. onCreate runs
 * loadData2, which posts queryTravelTax with nine fixed arguments. The reply's travelTaxList is
 * passed to UtilSoapObjectToModel on the main thread. loadData does the same for queryTicket with
 * eight arguments and logs the first converted ticket. Both use an AsyncTask, so the network call
 * runs in doInBackground and the parsing in onPostExecute.
 */
package com.talvirio.android.yuexingzhe2.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.chinaMobile.MobileAgent;
import com.talvirio.android.yuexingzhe2.model.PubAuth;
import com.talvirio.android.yuexingzhe2.model.TravelTax;
import com.talvirio.android.yuexingzhe2.util.UtilSoapObjectToModel;
import com.talvirio.android.yuexingzhe2.util.UtilWebservice;

import java.util.List;

import org.ksoap2.serialization.SoapObject;

/**
 * 接口参数测试
 * 门票查询、交通费查询
 */
public class ActivityTicket extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadData2();
	}
	
	/**
	 * 门票查询
	 */
	private void loadData() {

		// The objects given to execute arrive as params in doInBackground and are passed on to the
		// service in the same order.
		new AsyncTask<Object, Object, Object>() {

			@Override
			protected void onPreExecute() {

			}

			@Override
			protected Object doInBackground(Object... params) {

				return UtilWebservice.getResponse("http://impl.services.biz.example/", "http://service10.example/tsp-api-jax-ws/TourServiceImplPort?wsdl", "queryTicket", new Object[] {
						params[0], params[1], params[2], params[3], params[4], params[5], params[6], params[7] });
			}

			@Override
			protected void onPostExecute(Object result) {

				// A null reply, or one without ticketList, ends the task with nothing logged
				// beyond the raw reply.
				if (result != null) {
					SoapObject response = (SoapObject) result;

					Log.i("444444", response.toString());
					try {
						if (response.hasProperty("ticketList")) {
							SoapObject soapObjRes = (SoapObject) response.getProperty("ticketList");
							int propertyCount = soapObjRes.getPropertyCount();
							List<TravelTax> ticektList = null;
							// Each pass converts the whole ticketList again. Calling get(0) on an
							// empty list throws IndexOutOfBoundsException, and the catch below
							// prints it.
							for(int i = 0; i < propertyCount; i++){
								ticektList = UtilSoapObjectToModel.convertSoapObjToTicketInfoList(soapObjRes);
								Log.i("555555555555555", ticektList.get(0).toString());
							}
							return;
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}.execute(new Object[] { PubAuth.getModel(), "13800000000", "AV1V71", "G", "02", "", "", "2012" });

	}
	/**
	 * 通行费查询
	 */
	private void loadData2(){
		new AsyncTask<Object, Object, Object>() {
			
			@Override
			protected void onPreExecute() {
				
			}
			
			@Override
			protected Object doInBackground(Object... params) {
				// Nine positional arguments for queryTravelTax, taken from the array given to
				// execute.
				return UtilWebservice.getResponse("http://impl.services.biz.example/", "http://service10.example/tsp-api-jax-ws/TourServiceImplPort?wsdl", "queryTravelTax", new Object[] {
					params[0], params[1], params[2], params[3], params[4], params[5], params[6], params[7],params[8]});
			}
			
			@Override
			protected void onPostExecute(Object result) {
				if(result != null){
					SoapObject soapObjRes = (SoapObject) result;
					Log.i("444444", soapObjRes.toString());
					
					// Only a reply carrying travelTaxList is converted; the converted value is not
					// kept.
					if(soapObjRes.hasProperty("travelTaxList")){
						SoapObject object = (SoapObject) soapObjRes.getProperty("travelTaxList");
						UtilSoapObjectToModel.convertSoapObjToTravelTax(object);
					}
				}
			}
		}.execute(new Object[] { PubAuth.getModel(), "13800000000", "AV1V71", "G", "A6", "", "20120510","","1.5"});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobileAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobileAgent.onPause(this);
	}
}

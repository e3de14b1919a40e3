/*
 * Lets the user pick one of four regions, either with four image buttons or with a four-row list,
 * and opens ActivityServiceZoneRoadSegment with an integer regionId extra from 1 to 4. The list
 * order matches the button switch, so both routes send the same id for the same region. On
 * creation and on each button click it passes a label and a code string to
 * FunctionDeviceForWebService.getinfo. The static getResponseSoap makes a blocking SOAP 1.1 call
 * and returns its response or null, and the private soap method runs two such calls on a
 * background thread.
 */
package com.talvirio.android.yuexingzhe2.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.chinaMobile.MobileAgent;
import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.adapter.AdapterServiceZone;
import com.talvirio.android.yuexingzhe2.function.FunctionDeviceForWebService;
import com.talvirio.android.yuexingzhe2.model.AdResult;
import com.talvirio.android.yuexingzhe2.model.PubAuth;
import com.talvirio.android.yuexingzhe2.util.MyActivityManager;
import com.talvirio.android.yuexingzhe2.util.UtilSoapObjectToModel;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class ActivityServiceZone extends Activity implements View.OnClickListener {


	private ImageButton yue_north_butt;
	private ImageButton yue_west_butt;
	private ImageButton yue_east_butt;
	private ImageButton yue_zhusanjiao_butt;
	private ListView listView_area;
	private ImageView btnBack;
	private TextView tvTitle;
	/**
	 * Created in onCreate and used by every button click, so onClick depends on onCreate having
	 * run first.
	 */
	FunctionDeviceForWebService device;

	/**
	 * Shared by both click paths and replaced on each click, so it only ever holds the most recent
	 * intent.
	 */
	private Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_servic_zone);
		MyActivityManager.getInstance().addActivity(ActivityServiceZone.this);

		yue_east_butt = (ImageButton) findViewById(R.id.yue_east_butt);
		yue_east_butt.setOnClickListener(this);

		yue_north_butt = (ImageButton) findViewById(R.id.yue_north_butt);
		yue_north_butt.setOnClickListener(this);

		yue_zhusanjiao_butt = (ImageButton) findViewById(R.id.yue_zhusanjiao_butt);
		yue_zhusanjiao_butt.setOnClickListener(this);

		yue_west_butt = (ImageButton) findViewById(R.id.yue_west_butt);
		yue_west_butt.setOnClickListener(this);


		listView_area= (ListView) findViewById(R.id.listView_area);
		// This order fixes the regionId sent from the list: position 0 becomes id 1, so the fourth
		// row sends 4.
		List<String> lt=new ArrayList<String>();
		lt.add("珠三角"); 
		lt.add("粤东"); 
		lt.add("粤西"); 
		lt.add("粤北");

		AdapterServiceZone ASZ =new AdapterServiceZone(lt,ActivityServiceZone.this);
		listView_area.setAdapter(ASZ);
		listView_area.setOnItemClickListener(new OnRoadSegmentItemClickListener());

		tvTitle=(TextView) this.findViewById(R.id.tvHeader);
		tvTitle.setText(R.string.activity_home_fuwuqu);

		btnBack=(ImageView)this.findViewById(R.id.tvHeaderBack);
		btnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		//统计
		device = new FunctionDeviceForWebService(ActivityServiceZone.this);
		device.getinfo("服务区首页","8301900");
		Log.e("服务区首页", "8301900");
	}

	@Override
	public void onClick(View v) {
		
		// This call comes before the switch, so it runs for any view routed here, including ids
		// that fall through to default.
		device.getinfo("服务区-区域公路列表","8301901");
		
		switch (v.getId()) {
		case R.id.yue_zhusanjiao_butt:
			Log.i("", "点击了－－－yue_zhusanjiao_butt");
			intent=new Intent(ActivityServiceZone.this,ActivityServiceZoneRoadSegment.class);
			intent.putExtra("regionId", 1);
			startActivity(intent);

			break;
		case R.id.yue_west_butt:
			Log.i("", "点击了－－－yue_west_butt");
			intent=new Intent(ActivityServiceZone.this,ActivityServiceZoneRoadSegment.class);
			intent.putExtra("regionId", 3);
			startActivity(intent);

			break;
		case R.id.yue_east_butt:
			Log.i("", "点击了－－－yue_east_butt");
			intent=new Intent(ActivityServiceZone.this,ActivityServiceZoneRoadSegment.class);
			intent.putExtra("regionId", 2);
			startActivity(intent);

			break;
		case R.id.yue_north_butt:
			Log.i("", "点击了－－－yue_north_butt");
			intent=new Intent(ActivityServiceZone.this,ActivityServiceZoneRoadSegment.class);
			intent.putExtra("regionId", 4);
			startActivity(intent);

			break;
		default:
			break;
		}

	}

	public class OnRoadSegmentItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			intent=new Intent(ActivityServiceZone.this,ActivityServiceZoneRoadSegment.class);
			// Rows are numbered from 1 to match the buttons. The third row, at position 2, sends
			// regionId 3, the same id as yue_west_butt.
			intent.putExtra("regionId", position+1);
			startActivity(intent);

		}
	}


	private void soap(){
		new AsyncTask<Object, Object, Object>() {

			@Override
			protected void onPreExecute() {
			}

			@Override
			protected Object doInBackground(Object... params) {
				PubAuth pa=PubAuth.getModel();
				Object boj = getResponseSoap("http://service10.carapi.example/tsp-api-jax-ws/Car4ServiceImplPort?wsdl",
						"getCar4SUserInfo", pa,
						"13000000000");
				Log.i("", "getCar4SUserInfo信息成功－－－－－-----" + boj);

				return getResponseSoap("http://service10.carapi.example/tsp-api-jax-ws/Car4ServiceImplPort?wsdl",
						"findAdInfos",
						pa,  "dddddddddd", 300, 1);
			}

			@Override
			protected void onPostExecute(Object result) {
				// Runs on the UI thread. If the second call failed, the result is null, and that
				// null is what gets passed to findAdInfos.
				SoapObject obj = (SoapObject) result;
				AdResult adlist = UtilSoapObjectToModel.findAdInfos(obj);
				Log.i("", "解析广告信息成功－－－－－:------"+adlist);

			}

			@Override
			protected void onCancelled() {

			}
		}.execute();
	}


	private static final String LOG_TAG = "UtilWebservice";


	/**
	 * 通过WEBService服務方法获取返回数据
	 *
	 * @param url
	 *            服务地址.
	 * @param methodName
	 *            服务方法名.
	 * @param parameters
	 *            一个或多个参数值.
	 * @return 调用返回数据.
	 */
	public static Object getResponseSoap(String url,String methodName,
										 Object... parameters) {
		// Stays null unless getResponse succeeds, so null is the failure signal for every error
		// path caught below.
		Object result = null;
		SoapObject request = new SoapObject("http://impl.services.biz.soapvendor.example/", methodName);
		int i = 0;
		// Parameters become positional properties named arg0, arg1 and so on, in call order; for
		// example, the findAdInfos call with four values sends arg0 through arg3.
		for (Object object : parameters) {
			request.addProperty("arg" + i, object);
			i++;
		}
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.bodyOut = request;
		envelope.dotNet = false;
		envelope.setOutputSoapObject(request);
		// The transport waits up to 30000 ms, which is 30 seconds. The call runs on the calling
		// thread, so it must not be made from Android's main thread, where network access is
		// rejected.
		HttpTransportSE ht = new HttpTransportSE(url, 30000);
		ht.debug = true;
		try {
			// A null SOAP action is passed. The listed exception types are logged and swallowed
			// rather than rethrown, so after any of them execution still goes on to read the
			// response.
			ht.call(null, envelope);
		} catch (SocketTimeoutException e) {
			Log.e(LOG_TAG,
					"SoapSerializationEnvelope call() method throws SocketTimeoutException");
			e.printStackTrace();
		} catch (IOException e) {
			Log.e(LOG_TAG,
					"SoapSerializationEnvelope call() method throws IOException");
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			Log.e(LOG_TAG,
					"SoapSerializationEnvelope call() method throws XmlPullParserException");
			e.printStackTrace();
		} catch (NullPointerException e) {
			Log.e(LOG_TAG,
					"SoapSerializationEnvelope call() method throws NullPointerException");
		}
		try {
			// When getResponse yields null, toString throws NullPointerException and the catch
			// leaves result null; on success the response is read once for the log and again for
			// the result.
			Log.e("envelope", envelope.getResponse().toString());
			result = envelope.getResponse();
		} catch (SoapFault e) {
			Log.e(LOG_TAG,
					"SoapSerializationEnvelope call() getResponse() throws SoapFault");
			e.printStackTrace();
		} catch (NullPointerException e) {
			Log.e(LOG_TAG,
					"SoapSerializationEnvelope call() method throws NullPointerException");
			e.printStackTrace();
		}
		return result;
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobileAgent.onResume(ActivityServiceZone.this);

	}

	@Override
	protected void onPause() {
		super.onPause();
		MobileAgent.onPause(ActivityServiceZone.this);
	}
}

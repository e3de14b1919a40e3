/*
 * Offers the same device getters as FunctionDevice, but keeps its context in a static field so
 * that getIMSI, getIMEI and getLocalIpAddress can be static. getinfo sends a click-log entry for
 * one business item through UtilWebservice on a background thread and also records the event with
 * MobileAgent. Because the context is static, each new instance replaces the context that every
 * static getter and every running report uses.
 */
package com.talvirio.android.other.function;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.chinaMobile.MobileAgent;
import com.talvirio.android.other.model.PubAuth;
import com.talvirio.android.yuexingzhe2.util.UtilPreference;
import com.talvirio.android.other.util.UtilWebservice;

import java.io.BufferedReader;
import java.io.FileReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * 获取手机端硬件信息
 */
public class FunctionDeviceForWebService {
	
	/**
	 * Shared by all instances; the most recent constructor call decides which context is used.
	 */
	private static Context mContext;
	
	public FunctionDeviceForWebService(Context context) {
		// At least one instance must be constructed before any static getter runs, otherwise
		// mContext is still null there.
		mContext = context;
	}
	
	/**
	 * 获取CPU型号
	 * 
	 * @return String[]<br/>
	 *         </br> String[0]--model</br> String[1]--主频</br>
	 */
	public String[] getCpuInfo() {
		String[] cpuInfo = { "", "" };
		String[] fields;
		String path = "/proc/cpuinfo";
		String line = "";
		BufferedReader reader = null;
		// Parses /proc/cpuinfo the same way as FunctionDevice.getCpuInfo: the model is the fields
		// after the label on the first line, and the second entry is the third field of the second
		// line.
		try {
			FileReader fr = new FileReader(path);
			reader = new BufferedReader(fr, 8129);
			line = reader.readLine();
			if (line != null) {
				fields = line.split("\\s+");
				for (int i = 2; i < fields.length; i++) {
					cpuInfo[0] = cpuInfo[0] + fields[i];
				}
			}
			line = reader.readLine();
			if (line != null) {
				fields = line.split("\\s+");
				// A second line with fewer than three fields throws
				// ArrayIndexOutOfBoundsException, which is caught, leaving the entry empty.
				cpuInfo[1] += fields[2];
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return cpuInfo;
	}
	
	
	/**
	 * 获取手机端的OS版本号
	 * 
	 * @return String<br/>
	 */
	public String getOSVersion() {
		return Build.VERSION.RELEASE;
	}
	
	/**
	 * 获取手机端的OS厂商
	 * 
	 * @return String<br/>
	 */
	public String getManufacturer() {
		return "";
	}

	/**
	 * 手机端的键盘类型检测
	 * 
	 * @return boolean<br/>
	 */
	public boolean isKeyBoardSupport() {
		return true;
	}

	/**
	 * 手机端的蓝牙是否支持
	 * 
	 * @return boolean<br/>
	 */
	public boolean isBloothSupport() {
		return true;
	}

	/**
	 * 手机端的WIFI是否支持
	 * 
	 * @return boolean<br/>
	 */
	public boolean isWifiSupport() {
		return true;
	}

	/**
	 * 手机端的Camera是否支持
	 * 
	 * @return boolean<br/>
	 */
	public boolean isCameraSupport() {
		return true;
	}

	/**
	 * 手机端是否带GPS
	 * 
	 * @return boolean<br/>
	 */
	public boolean isGPSSupport() {
		return true;
	}

	/**
	 * 手机端是否带GPRS
	 * 
	 * @return boolean<br/>
	 */
	public boolean isGprsSupport() {
		return true;
	}

	public boolean isTouchScreen() {
		return true;
	}

	/**
	 * 获取mac地址
	 * 
	 * @return String<br/>
	 */
	public String getMacAddress(){
		WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		return wifiInfo.getMacAddress();
	}
	
	/**
	 * 获取IMSI地址
	 * 
	 * @return String<br/>
	 */
	public static String getIMSI(){
		// Static, so it reads through whichever context was stored last.
		TelephonyManager manager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
		return manager.getSubscriberId();
	}
	
	/**
	 * 获取IMEI号码
	 * 
	 * @return String<br/>
	 */
	public static String getIMEI(){
		TelephonyManager manager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
		return manager.getDeviceId();		
	}
	
	/**
	 * 获取手机端设备ＵＡ
	 * 
	 * @return String<br/>
	 */
	public String getDeviceType() {
		return "mobile";
	}
	
	/**
	 * 获取网络连接状态
	 * 
	 * @return String<br/>
	 * 
	 * 			</br>connected--已连接</br>disconnected--未连接</br>
	 */
	public String getNetworkState() {
		// Returns "disconnected" unless an active network exists and is both available and
		// connected.
		ConnectivityManager curConnectMgr = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);    
		if (curConnectMgr == null) {
			return "disconnected";
		}
		NetworkInfo networkInfo = curConnectMgr.getActiveNetworkInfo();    
		if (networkInfo == null) {    
			return "disconnected";
		}else if(!networkInfo.isAvailable() || !networkInfo.isConnected()){
			return "disconnected";
		}else{
			return "connected";
		}
	}
	
	/**
	 * 获取本机第一个非回环IP地址
	 * 
	 * @return
	 * 
	 * 
	 */
	public static String getLocalIpAddress()
	{
		try
		{
			// Returns the first non-loopback address in interface enumeration order, or null if
			// there is none or enumeration fails.
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en
					.hasMoreElements();)
			{
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf
						.getInetAddresses(); enumIpAddr.hasMoreElements();)
				{
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress())
					{
						return inetAddress.getHostAddress().toString();
					}
				}
			}
		} catch (SocketException ex)
		{
			Log.e("LOG_TAG", ex.toString());
		}
		return null;
	}
	
	/**
	 * 获取手机FLASH类型尚存容量Ｋ值
	 * 
	 * @return String<br/>
	 * 
	 */
	public String getAvailableDiskSize(){
		// Fixed value 1048576, not a measured size.
		return 1024*1024+"";
	}
	
	/**
	 * 在后台线程中上报业务点击日志
	 * 
	 * @param itemname 业务名称
	 * @param itemCode 业务编码
	 */
	public void getinfo(final String itemname, final String itemCode){
		// Each call starts its own thread and returns immediately; the caller gets no result and
		// no error from the report.
		new Thread(){
			@Override
			public void run()
			{
				// The first three strings pick the service endpoint and the "saveClickBusinessLog"
				// operation. The rest follow in a fixed order: auth model, item name, stored phone
				// number, local IP, item code, IMEI, "android", IMSI, "wap", and two empty
				// strings. That order must match what the operation expects.
				UtilWebservice.getResponse("http://impl.services.biz.example/",
						"http://203.0.113.10:6032/tsp-api-jax-ws/LogServiceImplPort?wsdl",
						"saveClickBusinessLog", PubAuth.getModel(),
						itemname,UtilPreference.getStringValue(mContext, "phone_number"),getLocalIpAddress(),itemCode,getIMEI(),"android",getIMSI(),"wap","","");
				// Runs after the web service call returns and records the item code as a real-time
				// event prefixed "UserAction@@".
				MobileAgent.onEventRT(mContext, "", "UserAction@@"+itemCode);
				// "wap" is appended directly after the code, with no space between them.
				Log.i("itemname", itemname+" "+itemCode+"wap");
			}
		}.start();
	}
	

}

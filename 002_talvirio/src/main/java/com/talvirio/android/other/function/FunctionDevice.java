/*
 * Collects device details from Android system services and /proc/cpuinfo, and getinfo assembles
 * them into one JSON-shaped string. Several getters return constants instead of probing the
 * device: manufacturer is empty, every support check returns true, the device type is "mobile" and
 * the disk size is a fixed number. The getters are independent of one another; getinfo calls them
 * in a fixed order and concatenates their results.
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

import java.io.BufferedReader;
import java.io.FileReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * 获取手机端硬件信息
 */
public class FunctionDevice {
	
	private Context mContext;
	
	public FunctionDevice(Context context) {
		this.mContext = context;
	}
	
	/**
	 * 获取CPU型号
	 * 
	 * @return String[]<br/>
	 *         </br> String[0]--model</br> String[1]--主频</br>
	 */
	public String[] getCpuInfo() {
		// Both entries start as empty strings, so callers get "" rather than null when the file
		// cannot be read.
		String[] cpuInfo = { "", "" };
		String[] fields;
		String path = "/proc/cpuinfo";
		String line = "";
		BufferedReader reader = null;
		try {
			FileReader fr = new FileReader(path);
			reader = new BufferedReader(fr, 8129);
			line = reader.readLine();
			if (line != null) {
				// The first line is split on runs of whitespace, and every field from index 2 on
				// is joined with no separator, dropping the label and the colon. For example,
				// "Processor : ARMv7 Processor rev 1 (v7l)" becomes "ARMv7Processorrev1(v7l)".
				fields = line.split("\\s+");
				for (int i = 2; i < fields.length; i++) {
					cpuInfo[0] = cpuInfo[0] + fields[i];
				}
			}
			line = reader.readLine();
			if (line != null) {
				fields = line.split("\\s+");
				// Only the third field of the second line is kept. A shorter line throws
				// ArrayIndexOutOfBoundsException, which is caught below, leaving cpuInfo[1] empty.
				cpuInfo[1] += fields[2];
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (Exception ignored) {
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
		// Like the other support checks here, this returns a constant and does not query the
		// hardware.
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
		// The MAC is read from the current Wi-Fi connection info; whatever string the platform
		// reports is returned unchanged.
		return wifiInfo.getMacAddress();
	}
	
	/**
	 * 获取IMSI地址
	 * 
	 * @return String<br/>
	 */
	public String getIMSI(){
		TelephonyManager manager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
		// The IMSI and IMEI reads need the phone-state permission; without it the platform throws
		// SecurityException, which these methods do not catch.
		return manager.getSubscriberId();
	}
	
	/**
	 * 获取IMEI号码
	 * 
	 * @return String<br/>
	 */
	public String getIMEI(){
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
		// Returns "disconnected" when the service is missing, when no network is active, or when
		// the active network is not both available and connected.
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
	public  String getLocalIpAddress()
	{
		try
		{
			// Walks every interface and every address in enumeration order and returns the first
			// non-loopback one, which may be IPv6 depending on that order. Returns null when there
			// is none or when a SocketException occurs.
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
		// Always reports 1048576 (1024*1024), formatted as a string.
		return 1024*1024+"";
	}
	
	/**
	 * 获取手机硬件信息<br/>
	 * cpu型号 <br/>
	 * os版本号 <br/>
	 * os厂商 <br/>
	 * 键盘类型<br/>
	 * 蓝牙支持<br/>
	 * WIFI支持<br/>
	 * Camera支持<br/>
	 * GPS支持<br/>
	 * Touch screen支持<br/>
	 * IMSI<br/>
	 * IMEI<br/>
	 * Mac<br/>
	 * ua<br/>
	 * 	 
	 */
	public String getinfo(){
		// Produces one "device" array in which each property is its own single-key object. Values
		// are appended as they are, with no escaping.
		StringBuilder device = new StringBuilder("{\"device\":[");
		// Only the model part, cpuInfo[0], is included; the second entry is never used here.
		device.append("{\"cpu\":\"").append(this.getCpuInfo()[0]).append("\"},");
		device.append("{\"os\":\"").append(this.getOSVersion()).append("\"},");
		device.append("{\"manufacturer\":\"").append(this.getManufacturer()).append("\"},");
		// Booleans are written as "1" or "0"; with the current getters every flag comes out as
		// "1".
		device.append("{\"keyboard\":\"").append(this.isKeyBoardSupport() ? "1" : "0").append("\"},");
		device.append("{\"blueTooth\":\"").append(this.isBloothSupport() ? "1" : "0").append("\"},");
		device.append("{\"wifi\":\"").append(this.isWifiSupport() ? "1" : "0").append("\"},");
		device.append("{\"camera\":\"").append(this.isCameraSupport() ? "1" : "0").append("\"},");
		device.append("{\"gps\":\"").append(this.isGPSSupport() ? "1" : "0").append("\"},");
		device.append("{\"touch\":\"").append(this.isTouchScreen() ? "1" : "0").append("\"},");
		// StringBuilder appends a null MAC, IMSI or IMEI as the text "null".
		device.append("{\"mac\":\"").append(this.getMacAddress()).append("\"},");
		device.append("{\"imsi\":\"").append(this.getIMSI()).append("\"},");
		device.append("{\"imei\":\"").append(this.getIMEI()).append("\"},");
		device.append("{\"ua\":\"").append(this.getDeviceType()).append("\"},");
		device.append("{\"networkStatus\":\"").append(this.getNetworkState()).append("\"},");
		device.append("{\"restDiskSize\":\"").append(this.getAvailableDiskSize()).append("\"}]}");
		return device.toString();
	}
	

}

/*
 * Collects device facts and reports them as a JSON-style string through getinfo, which calls each
 * getter in turn. Some getters query the system: the CPU line from /proc/cpuinfo, the OS release,
 * the Wi-Fi MAC, the telephony IMSI and IMEI, connectivity and the first non-loopback IP. The
 * manufacturer, the capability checks, the device type and the disk size return fixed values. The
 * Context given to the constructor is used for every system-service lookup.
 */
package com.talvirio.android.yuexingzhe2.function;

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
import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class FunctionDevice {
	
	private Context mContext;
	
	public FunctionDevice(Context context) {
		mContext = context;
	}
	/**
	 * 获得CPU信息：cpu型号和频率
	 * 
	 * @return
	 */
	public String[] getCpuInfo() {

		// Returns two strings. Entry [0] joins, without spaces, every whitespace-separated field
		// of the first line from the third on, so "Processor : ARMv7 rev 2" gives "ARMv7rev2".
		// Entry [1] is the third field of the second line. A read or parse error, such as a second
		// line with fewer than three fields, is printed and leaves that entry empty.
		String path = "/proc/cpuinfo";
		String line = "";
		String[] cpuInfo = { "", "" };
		String[] fields;
		BufferedReader reader = null;
		try {
			FileReader fr = new FileReader(path);
			reader = new BufferedReader(fr, 8129);
			line = reader.readLine();
			if(line != null)
			{
			   fields = line.split("\\s+");
			
			for (int i = 2; i < fields.length; i++) {
				cpuInfo[0] = cpuInfo[0] + fields[i];
			}
			}
			line = reader.readLine();
			if(line != null)
			{
			       fields = line.split("\\s+");
			       cpuInfo[1] += fields[2];
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return cpuInfo;
	}

	/**
	 * 获得OS版本号
	 * 
	 * @return
	 */
	public String getOSVersion() 
	{
		return Build.VERSION.RELEASE;
	}

	/**
	 * 设备生产商
	 * 
	 * @return
	 */
	public String getManufacturer() 
	{
		return "";
	}
	/**
	 * 判断是否支持keybord
	 * 
	 * @return
	 */
	public boolean isKeyBoardSupport() 
	{
		return true;
	}
	/**
	 * 判断是否支持蓝牙
	 * 
	 * @return
	 */
	public boolean isBloothSupport()
	{
		return true;
	}
	/**
	 * 判断是否支持wifi
	 * 
	 * @return
	 */
	public boolean isWifiSupport()
	{
		return true;
	}
	/**
	 * 判断是否支持摄像头
	 * 
	 * @return
	 */
	public boolean isCameraSupport()
	{
		return true;
	}
	/**
	 * 判断是否支持gps
	 * 
	 * @return
	 */
	public boolean isGPSSupport()
	{
		return true;
	}
	/**
	 * 判断是否支持gprs
	 * 
	 * @return
	 */
	public boolean isGprsSupport()
	{
		return true;
	}
	/**
	 * 判断是否支持触摸屏
	 * 
	 * @return
	 */
	public boolean isTouchScreen()
	{
		return true;
	}
	/**
	 * 获取设备mac地址
	 * 
	 * @return
	 */
	public String getMacAddress()
	{
		WifiManager wifi = (WifiManager)mContext.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		return info.getMacAddress();
	}
	/**
	 * 获取设备imsi
	 * 
	 * @return
	 */
	public  String getIMSI()
	{
		// getSubscriberId here and getDeviceId below need the READ_PHONE_STATE permission, and
		// throw SecurityException without it.
		TelephonyManager telephonyManager = (TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE); 
		return telephonyManager.getSubscriberId();
	}
	/**
	 * 获取设备imei
	 * 
	 * @return
	 */
	public  String getIMEI()
	{
		TelephonyManager telephonyManager = (TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE); 
		return telephonyManager.getDeviceId();
	}
	/**
	 * 获取终端类型
	 * 
	 * @return
	 */
	public String getDeviceType()
	{
		return "mobile";
	}
	/**
	 * 获取网络状态
	 * 
	 * @return
	 */
	public String getNetworkState()
	{   
		// Returns "connected" only when an active network exists and is both available and
		// connected. A missing ConnectivityManager or a missing active network gives
		// "disconnected".
		ConnectivityManager connectivity = (ConnectivityManager)mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		if(connectivity == null)
			return "disconnected";
		else
		{
			NetworkInfo info  = connectivity.getActiveNetworkInfo();
			if(info == null)
				return "disconnected";
			else if(!info.isAvailable() || !info.isConnected())
				return "disconnected";
			else
				return "connected";
		}
	}
	/**
	 * 获取终端ip
	 * 
	 * @return
	 */
	public String getLocalIpAddress() 
	{
		// Walks interfaces and their addresses in enumeration order and returns the first address
		// that is not a loopback, which may be IPv4 or IPv6. Returns null when there is none or
		// when the interfaces cannot be listed.
		try 
		{
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();)
			{
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();enumIpAddr.hasMoreElements();)
				{
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress())
					{
						return inetAddress.getHostAddress().toString();
					}
				}
			}
		} catch (SocketException ex) {
			Log.e("LOG_TAG", ex.toString());
		}
		return null;
	}

	/**
	 * 获取磁盘剩余空间
	 * 
	 * @return
	 */
	public  String  getAvailableDiskSize()
	{
		return "1048576";
	}
	
	/**
	 * Builds {"device":[{"cpu":"..."},{"os":"..."},...]}, an array of one-key objects rather than
	 * one object. Every value is quoted, and booleans become "1" or "0". A null from
	 * getMacAddress, getIMSI or getIMEI is appended by StringBuilder as the text null. Only
	 * cpuInfo[0] is reported, and isGprsSupport is not included.
	 */
	public String getinfo()
	{
		StringBuilder st = new StringBuilder();
		st.append("{\"device\":[");
		st.append("{\"cpu\":").append("\"").append(getCpuInfo()[0]).append("\"},");
		st.append("{\"os\":").append("\"").append(getOSVersion()).append("\"},");
		st.append("{\"manufacturer\":").append("\"").append(getManufacturer()).append("\"},");
		st.append("{\"keyboard\":").append("\"").append(isKeyBoardSupport() ? 1 : 0 ).append("\"},");
		st.append("{\"blueTooth\":").append("\"").append(isBloothSupport() ? 1 : 0).append("\"},");
		st.append("{\"wifi\":").append("\"").append(isWifiSupport() ? 1 : 0).append("\"},");
		st.append("{\"camera\":").append("\"").append(isCameraSupport() ? 1 : 0).append("\"},");
		st.append("{\"gps\":").append("\"").append(isGPSSupport() ? 1 : 0).append("\"},");
		st.append("{\"touch\":").append("\"").append(isTouchScreen() ? 1 : 0 ).append("\"},");
		st.append("{\"mac\":").append("\"").append(getMacAddress()).append("\"},");
		st.append("{\"imsi\":").append("\"").append(getIMSI()).append("\"},");
		st.append("{\"imei\":").append("\"").append(getIMEI()).append("\"},");
		st.append("{\"ua\":").append("\"").append(getDeviceType()).append("\"},");
		st.append("{\"networkStatus\":").append("\"").append(getNetworkState()).append("\"},");
		// This is the last entry, so it has no trailing comma before the array closes.
		st.append("{\"restDiskSize\":").append("\"").append(getAvailableDiskSize()).append("\"}");
		st.append("]}");
		return st.toString();
	}
	
}

/*
 * Collects CPU, network and device details for SOAP web-service clients, and sends click logs to a
 * remote logging service. The constructor stores the Context in a static field. Every
 * Context-based method reads that field, including the static getIMSI and getIMEI, so an instance
 * must be created before any of them is called. The capability methods, getManufacturer,
 * getDeviceType and getAvailableDiskSize return fixed values instead of querying the device.
 * getinfo gathers identifiers and the local IP on a background thread and passes them to
 * UtilWebservice.getResponse as positional SOAP arguments.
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

import com.talvirio.android.other.model.PubAuth;
import com.talvirio.android.other.util.UtilPreference;
import com.talvirio.android.other.util.UtilWebservice;

import java.io.BufferedReader;
import java.io.FileReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * webservice client的基础信息，供webservice客户端调用。 提供了获取cpu信息、操作系统信息、网络状态等等 功能还不完全，有待提高
 * 
 */
public class FunctionDeviceForWebService {
	/** 程序的上下文 */
	private static Context mContext;

	/**
	 * 构造函数
	 * 
	 * @param context
	 */
	public FunctionDeviceForWebService(Context context) {
		// Each new instance replaces the shared static context for all instances and static
		// methods.
		mContext = context;
	}

	/**
	 * 返回CPU基础信息
	 * 
	 * @return String[2] 0:CPU型号 1:CPU频率
	 */
	public String[] getCpuInfo() {
		// Both slots start empty, so a missing line or a caught failure leaves "" in place of a
		// value.
		String[] cpuInfo = { "", "" };
		String[] fields = null;
		String path = "/proc/cpuinfo";
		try {
			FileReader fr = new FileReader(path);
			BufferedReader reader = new BufferedReader(fr, 8129);
			String line = reader.readLine();
			if (line != null) {
				// Tokens from index 2 onward are joined with single spaces, which skips the label
				// and the colon; for example "Processor : ARMv7 rev 2" splits into six tokens and
				// yields "ARMv7 rev 2".
				fields = line.split("\\s+");
				for (int i = 2; i < fields.length; i++) {
					cpuInfo[0] += (i > 2 ? " " : "") + fields[i];
				}
			}
			line = reader.readLine();
			if (line != null) {
				fields = line.split("\\s+");
				// Only the third token of the second line is kept; a line with fewer than three
				// tokens throws, the catch below absorbs it, and this slot stays empty.
				cpuInfo[1] += fields[2];
			}
			reader.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cpuInfo;
	}

	public String getOSVersion() {
		return Build.VERSION.RELEASE;
	}

	public String getManufacturer() {
		return "";
	}

	public boolean isKeyBoardSupport() {
		return true;
	}

	public boolean isBloothSupport() {
		return true;
	}

	public boolean isWifiSupport() {
		return true;
	}

	public boolean isCameraSupport() {
		return true;
	}

	public boolean isGPSSupport() {
		return true;
	}

	public boolean isGprsSupport() {
		return true;
	}

	public boolean isTouchScreen() {
		return true;
	}

	public String getMacAddress() {
		WifiManager wifimg = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);

		WifiInfo wifiInfo = wifimg.getConnectionInfo();
		return wifiInfo.getMacAddress();
	}

	public static String getIMSI() {
		TelephonyManager mTelephonyMgr = (TelephonyManager) mContext
				.getSystemService(Context.TELEPHONY_SERVICE);
		return mTelephonyMgr.getSubscriberId();
	}

	public static String getIMEI() {
		TelephonyManager mTelephonyMgr = (TelephonyManager) mContext
				.getSystemService(Context.TELEPHONY_SERVICE);
		return mTelephonyMgr.getDeviceId();
	}

	public String getDeviceType() {
		return "mobile";
	}

	/**
	 * Reports "connected" unless there is no ConnectivityManager, no active network, or the active
	 * network is not available.
	 */
	public String getNetworkState() {
		String stateString = "connected";
		ConnectivityManager conManager = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		if (conManager == null) {
			stateString = "disconnected";
		} else {
			NetworkInfo networkINfo = conManager.getActiveNetworkInfo();
			if (networkINfo == null) {
				stateString = "disconnected";
			} else if (!networkINfo.isAvailable()) {
				stateString = "disconnected";
			}
		}
		return stateString;
	}

	/**
	 * Returns the host address of the first non-loopback address in enumeration order, which may
	 * be IPv4 or IPv6, or null if there is none or enumeration fails.
	 */
	public static String getLocalIpAddress() {
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr
						.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()) {
						return inetAddress.getHostAddress().toString();
					}
				}
			}
		} catch (SocketException ex) {
			Log.e("LOG_TAG", ex.toString());
		}
		return null;
	}

	public String getAvailableDiskSize() {
		return "1048576";
	}

	/**
	 * 发送点击具体业务信息
	 * 
	 * @param itemname
	 * @param itemCode
	 */
	public void getinfo(final String itemname, final String itemCode) {
		// The SOAP call runs on a new thread and its result is discarded; UtilWebservice names
		// arguments by position, so itemname becomes arg1 and the IMEI arg5, and reordering them
		// changes what the service receives.
		new Thread() {
			@Override
			public void run() {
				UtilWebservice
						.getResponse(
								"http://impl.services.biz.provider.example/",
								"http://service10.vehicle-api.example/tsp-api-jax-ws/LogServiceImplPort?wsdl",
								"saveClickBusinessLog", PubAuth.getModel(),
								itemname, 
								UtilPreference.getStringValue(mContext, "phone_number"), 
								getLocalIpAddress(), 
								itemCode, getIMEI(),
								"android", getIMSI(), "wap", "", "");
			}
		}.start();

	}
}

/*
 * Collects device identifiers and build details once, inside the private constructor, and serves
 * them through plain getters. getInstance creates the single instance lazily on first call and
 * then reuses it, so every value stays as it was read at that first call for the rest of the
 * process.
 */
package com.lorvovio.translate.http.haici;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.lorvovio.translate.MyApplication;

/**
 * 机器信息类
 */
public class DeviceInfo {
	private static DeviceInfo instance = null;// 单例模式
	private String androidId = null;
	private String board = null;
	private String brand = null;
	private String manufacturer = null;
	private String cpuAbi = null;
	private String imei = null;
	private String deviceModel = null;// 机型
	private String osVersion = null;// 安卓版本号

	public static DeviceInfo getInstance() {
		if (instance == null) {
			instance = new DeviceInfo();
		}
		return instance;
	}

	private DeviceInfo() {
		initDeviceInfo();
	}

	// 初始化用户机器信息
	private void initDeviceInfo() {
		// The application object must already exist, because both the content resolver and the
		// telephony service are taken from it.
		Application app = MyApplication.getInstance();
		brand = Build.BRAND;
		board = Build.BOARD;
		cpuAbi = Build.CPU_ABI;
		androidId = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);// 安卓设备号
		osVersion = Build.VERSION.RELEASE;
		manufacturer = Build.MANUFACTURER;
		// Joins brand, manufacturer and board with single spaces. For example, "Acme", "AcmeCorp"
		// and "b1" give "Acme AcmeCorp b1"; Build.MODEL is not part of it.
		deviceModel = brand + " " + manufacturer + " " + board;
		imei = ((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
	}

	public String getAndroidId() {
		return androidId;
	}

	public String getImei() {
		return imei;
	}

	public String getDeviceModel() {
		return deviceModel;
	}

	public String getOsVersion() {
		return osVersion;
	}

}

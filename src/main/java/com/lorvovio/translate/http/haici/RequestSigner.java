/*
 * Builds the query parameters shared by dictionary requests and signs them. addCommonParams
 * appends the channel, the version, a reference derived from the channel and URL-encoded device
 * values from DeviceInfo to the given URL, and returns the same pairs in a map. buildSignature
 * places the parameter string between a fixed salt and the sign key, hashes the result with MD5
 * and puts "n" in front of the hex digest. encrypt passes its arguments on to SoundIdGenerator.
 */
package com.lorvovio.translate.http.haici;

import app.sound.lookup.SoundIdGenerator;

import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.HashMap;

public class RequestSigner {
	public static HashMap<String, String> addCommonParams(StringBuilder url) {
		HashMap<String, String> params = new HashMap<String, String>();

		String channel = "360";
		String version = "5.6.4";
		// oref is "C-D-" followed by the channel value.
		String oref = "C" + "-" + "D" + "-" + channel;

		url.append("&chn=" + channel);
		params.put("chn", channel);

		url.append("&version=" + version);
		params.put("version", version);

		url.append("&oref=" + oref);
		params.put("oref", oref);

		// 机器码
		DeviceInfo deviceInfo = DeviceInfo.getInstance();
		// add extra info about the device
		String deviceModel = deviceInfo.getDeviceModel();
		// Each device value is URL-encoded before the blank check. A null or empty value is left
		// out of both the URL and the map, and the map holds the same encoded form that was
		// appended.
		deviceModel = urlEncode(deviceModel, "UTF-8");
		if (!isBlank(deviceModel)) {
			url.append("&PMOD=" + deviceModel);
			params.put("PMOD", deviceModel);
		}

		String mid = deviceInfo.getImei();
		mid = urlEncode(mid, "UTF-8");
		if (!isBlank(mid)) {
			url.append("&MID=" + mid);
			params.put("MID", mid);
		}

		String adid = deviceInfo.getAndroidId();
		adid = urlEncode(adid, "UTF-8");
		if (!isBlank(adid)) {
			url.append("&ADID=" + adid);
			params.put("ADID", adid);
		}

		String osVersion = deviceInfo.getOsVersion();
		osVersion = urlEncode(osVersion, "UTF-8");
		if (!isBlank(osVersion)) {
			url.append("&OSV=" + osVersion);
			params.put("OSV", osVersion);
		}

		return params;
	}

	/**
	 * Only null and the empty string count as blank; a string of spaces counts as content.
	 */
	public static boolean isBlank(String str) {
		return (null == str || 0 == str.length());
	}

	public static String getSignKey() {
		return "YOUR_SIGN_KEY";
	}

	public static String buildSignature(String param) {
		String key = "YOUR_SIGN_SALT" + param + getSignKey();

		String sign = "";
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			// getBytes uses the platform default charset, so the hash of non-ASCII parameters
			// depends on that encoding. If hashing fails, the stack trace is printed and an empty
			// sign is returned, without the "n" prefix.
			byte[] md5Bytes = md.digest(key.getBytes());
			sign = "n" + toHex(md5Bytes);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return sign;

	}

	/**
	 * Any encoding exception is swallowed and the value is returned as it was passed in.
	 */
	public static String urlEncode(String value, String encoding) {
		try {
			value = URLEncoder.encode(value, encoding);
		} catch (Exception ex) {
		}
		return value;
	}

	public static String encrypt(String encrypted, String key, String sign) {
		return SoundIdGenerator.getSoundId(encrypted, key, sign);
	}

	private static final char[] HEX_DIGITS = new char[] { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

	public static String toHex(byte[] b) {
		String result = "";
		for (int i = 0; i < b.length; i++) {
			// Adding 0x100 forces three hex digits, and substring(1) drops the leading 1 so small
			// bytes keep their zero. For example, byte 0x0A becomes 0x10A, then "10a", then "0a".
			// The digits come out in lowercase.
			result += Integer.toString((b[i] & 0xff) + 0x100, 16).substring(1);
		}

		return result;
	}
}

/*
 * Reads device details for the statistics report, returning a fixed fallback string instead of
 * null when a value cannot be read. getPhoneNum and getIMEI treat a SecurityException the same as
 * a missing value. getAPN reports the active network's extra info.
 */
package com.ixrivik.statistics.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

public class CommonTools
{
	/**
	 * 获取手机号码
	 * 
	 * @param _context
	 * @return
	 */
	public static String getPhoneNum(Context _context)
	{
		// 取出设备中的手机号码
		TelephonyManager tm = (TelephonyManager) _context.getSystemService(Context.TELEPHONY_SERVICE);
		String tel = null;
		try
		{
			tel = tm.getLine1Number();
		} catch (SecurityException e)
		{
			// 新系统不让普通应用读取，按取不到处理
		}
		// 空的时候给个默认内容
		if (tel == null)
		{
			// An unreadable or absent number becomes an empty string.
			tel = "";
		}
		return tel;
	}

	/**
	 * 获取IMEI
	 * 
	 * @param _Context
	 * @return
	 */
	public static String getIMEI(Context _Context)
	{
		// 取出设备中的惟一标识
		TelephonyManager tm = (TelephonyManager) _Context.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = null;
		try
		{
			imei = tm.getDeviceId();
		} catch (SecurityException e)
		{
			// 新系统不让普通应用读取，按取不到处理
		}
	
		// 空的时候给个默认内容
		if (imei == null)
		{
			// An unreadable or absent identifier becomes fifteen zeros, so the caller always gets
			// a non-null value.
			imei = "000000000000000";
		}
		return imei;
	}

	/**
	 * 获取手机分辨率
	 * 
	 * @param cx
	 * @return
	 */
	public static String getDisplayMetrics(Context cx)
	{
		DisplayMetrics dm = cx.getApplicationContext().getResources().getDisplayMetrics();
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;

		// Width comes first, so a 1080 by 1920 screen gives "1080*1920".
		return screenWidth + "*" + screenHeight;
	}

	/**
	 * 返回手机接入网络
	 * 
	 * @param context
	 * @return
	 */
	public static String getAPN(Context context)
	{
		final ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// The same message is returned when there is no active network and when the network has no
		// extra info.
		String apn = "手机未取到网络信息";
		if (info != null)
		{
			apn = info.getExtraInfo();
			if (apn == null)
			{
				apn = "手机未取到网络信息";
			}
		}
		return apn;
	}
	
}

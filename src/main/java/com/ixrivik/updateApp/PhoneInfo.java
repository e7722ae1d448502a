/*
 * Mutable holder of the handset details that a version check sends as its os, osNo, res, emei and
 * phone query fields. Each field is a string with a plain getter and setter, and is null until
 * set.
 */
package com.ixrivik.updateApp;

public class PhoneInfo
{
	private String osName; // 操作系统名称
	private String osVersion; // 操作系统版本
	/**
	 * For example "480*800" for a 480 by 800 screen.
	 */
	private String screenW_H; // 屏幕分辨率，宽*高
	private String imei; // IMEI
	private String phoneNum; // 手机号码

	public String getOsName()
	{
		return osName;
	}

	public void setOsName(String osName)
	{
		this.osName = osName;
	}

	public String getOsVersion()
	{
		return osVersion;
	}

	public void setOsVersion(String osVersion)
	{
		this.osVersion = osVersion;
	}

	public String getScreenW_H()
	{
		return screenW_H;
	}

	public void setScreenW_H(String screenW_H)
	{
		this.screenW_H = screenW_H;
	}

	public String getImei()
	{
		return imei;
	}

	public void setImei(String imei)
	{
		this.imei = imei;
	}

	public String getPhoneNum()
	{
		return phoneNum;
	}

	public void setPhoneNum(String phoneNum)
	{
		this.phoneNum = phoneNum;
	}
}

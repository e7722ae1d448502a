/*
 * Carries the inputs for a version check: the phone details and request URL that
 * AppManage.checkVersion reads, plus a software id that checkVersion does not read.
 */
package com.ixrivik.updateApp;

public class AppRequestInfo
{
	private String softID; // 应用在服务器上对应的ID
	private PhoneInfo phoneInfo; // 本手机信息
	private String requestURL; //请求URL


	public String getSoftID()
	{
		return softID;
	}

	public void setSoftID(String softID)
	{
		this.softID = softID;
	}

	public PhoneInfo getPhoneInfo()
	{
		return phoneInfo;
	}

	public void setPhoneInfo(PhoneInfo phoneInfo)
	{
		this.phoneInfo = phoneInfo;
	}

	public String getRequestURL()
	{
		return requestURL;
	}

	public void setRequestURL(String requestURL)
	{
		this.requestURL = requestURL;
	}
	

}

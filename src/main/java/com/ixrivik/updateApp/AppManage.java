/*
 * Asks the server for the latest version details over GET and keeps the parsed answer.
 * checkVersion copies phone details from AppRequestInfo and APP_ID/CHANNEL_ID from the manifest
 * meta-data into parameters. It then sends them to appInfo's request URL through NetworkEngine
 * with appManageHandle as the callback. The handle parses the body through JsonUpdateAppAPI and,
 * when no error and a non-null result come back, stores the result in mAppVersionInfo.
 * getmAppVersionInfo returns null until onFinish has stored such a result.
 */
package com.ixrivik.updateApp;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.io.InputStream;

import net.galrario.framework.network.DoRequestHandle;
import net.galrario.framework.network.NetworkData;
import net.galrario.framework.network.NetworkEngine;
import net.galrario.framework.network.NetworkRequestMsg;
import net.galrario.framework.network.Parameter;
import com.ixrivik.statistics.util.InputStreamTools;

public class AppManage implements AppMgrAction
{
	private AppVersionInfo mAppVersionInfo;

	@Override
	public void checkVersion(Context context, AppRequestInfo appInfo)
	{
		Parameter param = new Parameter();

		//设置http请求参数
		try
		{
			// A null PhoneInfo or a failing addParam jumps to the outer catch, and the request is
			// still sent with whatever parameters were added.
			param.addParam("os", appInfo.getPhoneInfo().getOsName());
			param.addParam("osNo", appInfo.getPhoneInfo().getOsVersion());
			param.addParam("res", appInfo.getPhoneInfo().getScreenW_H());
			param.addParam("emei", appInfo.getPhoneInfo().getImei());
			param.addParam("phone", appInfo.getPhoneInfo().getPhoneNum());
			try
			{
				ApplicationInfo ai;
				ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
				Object softID = ai.metaData.get("APP_ID");
				Object _channelId = ai.metaData.get("CHANNEL_ID");
				param.addParam("softId", softID.toString());
				param.addParam("ChannelId", _channelId.toString());
			} catch (Exception e)
			{
				// When APP_ID is missing, no softId is added; when only CHANNEL_ID is missing,
				// softId is already added and ChannelId becomes "0".
				param.addParam("ChannelId", "0");
			}


		} catch (Exception e)
		{
			e.printStackTrace();
		}

		// Unlike the statistics request, this one never uses a proxy.
		NetworkRequestMsg msg = new NetworkRequestMsg(appInfo.getRequestURL(), "GET", param,false,null,0);
		NetworkEngine.getInstance().parseNetworkRequest(context, msg, appManageHandle);
	}

	private DoRequestHandle appManageHandle = new DoRequestHandle()
	{
		//解析处理数据
		@Override
		public NetworkData handleInputStream(InputStream _inputStream)
		{
			//解析输入流数据
			return JsonUpdateAppAPI.getInstance().getAppVersionInfo(InputStreamTools.Stream2String(_inputStream));

		}

		@Override
		public void onFinish(String _errorMessage, NetworkData _result)
		{

			// The parser returns null on bad JSON, so a failed or unparsable response leaves the
			// previous version info in place.
			if (_errorMessage == null && _result != null)
			{
				if (_result instanceof AppVersionInfo)
				{
					mAppVersionInfo = (AppVersionInfo) _result;
					
				}
			}
		}

		@Override
		public void onUpdateData(NetworkData _partialResult)
		{

		}

		@Override
		public void afterUpdateData()
		{

		}
	};

	public AppVersionInfo getmAppVersionInfo()
	{
		return mAppVersionInfo;
	}

}

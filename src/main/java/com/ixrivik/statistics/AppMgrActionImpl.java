/*
 * Sends a device statistics report and remembers whether the server accepted it. statistics reads
 * APP_ID and CHANNEL_ID from the manifest meta-data into fields and checks a persisted success
 * flag. If no success is stored, or a repeat is forced, it builds signed POST parameters and hands
 * the request to NetworkEngine with statisticsHandle as the callback. The handle turns the
 * response body into a Result and stores the flag as true only when the body is exactly "0".
 * mContext is set only by statistics, so it must run before the private helpers or the handle use
 * it.
 */
package com.ixrivik.statistics;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.ixrivik.statistics.domain.Result;
import com.ixrivik.statistics.util.Base64Coder;
import com.ixrivik.statistics.util.CommonTools;
import com.ixrivik.statistics.util.InputStreamTools;
import com.ixrivik.statistics.util.MD5Encryption;
import com.ixrivik.updateApp.AppRequestInfo;

import java.io.InputStream;

import net.galrario.framework.network.DoRequestHandle;
import net.galrario.framework.network.NetworkConfig;
import net.galrario.framework.network.NetworkData;
import net.galrario.framework.network.NetworkEngine;
import net.galrario.framework.network.NetworkRequestMsg;
import net.galrario.framework.network.Parameter;

public final class AppMgrActionImpl implements com.ixrivik.updateApp.AppMgrAction, AppMgrAction
{
	private Context mContext = null;
	private static final String PERSISTENT_NAME = "CONFIG_INFO";
	private static final String SUCCESS_FLAG_KEY = "success_flag";
	private static final String SUCCESS = "0";
	private static final String ERROR = "1";
	private static final String TAG = "AppMgrActionImpl.RESULT"; 
	private String appID = null;
	private String channelId = null;
	private static AppMgrActionImpl mAppMgrActionImpl = null;

	/**
	 * 获取AppMgrActionImpl单例
	 * @return
	 */
	public static AppMgrActionImpl getmAppMgrActionImpl()
	{
		// Created on the first call; every later call returns the same instance.
		if (mAppMgrActionImpl == null)
			mAppMgrActionImpl = new AppMgrActionImpl();

		return mAppMgrActionImpl;
	}
	@Override
	public void checkVersion(Context context, AppRequestInfo appInfo)
	{
		
	}

	public void statistics(Context _Context, boolean _isRepeat)
	{
		// Keeps the application context so the long-lived singleton does not hold on to the
		// caller's own context.
		this.mContext = _Context.getApplicationContext();

		ApplicationInfo ai;
		try
		{
			ai = mContext.getPackageManager().getApplicationInfo(_Context.getPackageName(), PackageManager.GET_META_DATA);
			Object value = ai.metaData.get("APP_ID");
			Object _channelId = ai.metaData.get("CHANNEL_ID");

			// If APP_ID is missing, toString throws before channelId is assigned, and both fields
			// keep their earlier values, which are null on a first call.
			this.appID = value.toString();
			this.channelId = _channelId.toString();

		} catch (Exception e)
		{
			Log.v("AppMgrActionImpl", "statistics.ApplicationInfo.APP_ID");
		}

		// A forced repeat makes isSuccess return false, so the request is sent even after an
		// earlier success.
		if (!isSuccess(_isRepeat))
		{
			Parameter param = setParam();
			String apn = CommonTools.getAPN(mContext);
			boolean isNeedProxy = false;
			// A proxy is used only when the APN name contains 3gwap, cmwap or uniwap, matched
			// case-sensitively; getAPN's fallback message matches none of them, so no network info
			// means no proxy.
			if(apn.contains("3gwap")){
				isNeedProxy = true;
			}
			else if(apn.contains("cmwap")){
				isNeedProxy = true;
			}
			else if(apn.contains("uniwap")){
				isNeedProxy = true;
			}						
			
			// The endpoint is Base64-decoded from AppConfig on each send.
			NetworkRequestMsg msg = new NetworkRequestMsg(Base64Coder.decodeString(AppConfig.statisticsURL), "POST", param,isNeedProxy,NetworkConfig.DEFAULT_PROXY,NetworkConfig.DEFAULT_PROXYPORT);
			NetworkEngine.getInstance().parseNetworkRequest(mContext, msg, statisticsHandle);			
		}

	}

	private boolean isSuccess(boolean _isRepeat)
	{
		SharedPreferences settings = mContext.getSharedPreferences(PERSISTENT_NAME, 0);
		if (_isRepeat)
			return false;
		else
			return settings.getBoolean(SUCCESS_FLAG_KEY, false);
	}

	private Parameter setParam()
	{
		Parameter params = new Parameter();
		String times = System.currentTimeMillis() + "";
		try
		{
			params.addParam("softId", appID);
			params.addParam("ChannelId", channelId);
			params.addParam("os", "android");
			params.addParam("osNo",Build.VERSION.RELEASE);
			params.addParam("res", CommonTools.getDisplayMetrics(mContext));
			params.addParam("emei", CommonTools.getIMEI(mContext));
			params.addParam("phone", CommonTools.getPhoneNum(mContext));
			params.addParam("api_key", Base64Coder.encodeString(AppConfig.API_KEY) );
			params.addParam("timestamp", Base64Coder.encodeString(times));
			// The signature is Base64(MD5(API_KEY + MD5(PUB_KEY + times) + times + PUB_KEY)),
			// built from the same times value that is sent in timestamp, so the receiver can
			// recompute it from the request.
			params.addParam("api_sig", Base64Coder.encodeString(MD5Encryption.encode(AppConfig.API_KEY+MD5Encryption.encode(AppConfig.PUB_KEY+times)+times+AppConfig.PUB_KEY)) );
			

		} catch (Exception e)
		{
			// If any addParam throws, the parameters after it are skipped and the partly filled
			// set is still returned and sent.
			e.printStackTrace();
		}

		return params;
	}

	private void setSuccessFlag(boolean flag)
	{
		SharedPreferences settings = mContext.getSharedPreferences(PERSISTENT_NAME, 0);
		SharedPreferences.Editor editor = settings.edit();
		//新增或修改
		editor.putBoolean(SUCCESS_FLAG_KEY, flag);
		// commit writes to storage synchronously before returning.
		editor.commit();
	}

	private DoRequestHandle statisticsHandle = new DoRequestHandle()
	{
		@Override
		public NetworkData handleInputStream(InputStream _inputStream)
		{
			Result result = new Result();
			// Lines of the body are joined with no separators, so a body of "0" followed by a
			// newline still equals SUCCESS.
			result.setResult(InputStreamTools.Stream2String(_inputStream));
			Log.i("AppMgrActionImpl.RESULThandleInputStream", result.getResult());
			return result;
		}

		@Override
		public void onFinish(String _errorMessage, NetworkData _result)
		{
			// _errorMessage is not checked; when _result is not a Result, for example null, the
			// stored flag is left as it was.
			if (_result instanceof Result)
			{

				Result res = (Result) _result;

				// Any body other than exactly "0" stores false, so the next non-repeat call sends
				// the report again.
				if (SUCCESS.equals(res.getResult()))
				{
					setSuccessFlag(true);
					Log.i("AppMgrActionImpl.RESULTonFinish", "OK");
				} 
				else
				{
					setSuccessFlag(false);
					Log.i("AppMgrActionImpl.RESULTonFinish", "FAIL");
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
}

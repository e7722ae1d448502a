package com.ixrivik.updateApp;

import android.content.Context;

/**
 * Starts a version check for the app described by appInfo.
 */
public interface AppMgrAction
{
	/**
	 * @param context
	 * @param appInfo
	 */
	public void checkVersion(Context context, AppRequestInfo appInfo);

}

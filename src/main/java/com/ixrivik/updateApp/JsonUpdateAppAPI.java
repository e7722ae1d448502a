/*
 * Parses a version-check response body into an AppVersionInfo, through one instance created on
 * first use.
 */
package com.ixrivik.updateApp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUpdateAppAPI
{
	private static JsonUpdateAppAPI instance;

	public AppVersionInfo getAppVersionInfo(String _json)
	{
		
		AppVersionInfo mAppVersionInfo = new AppVersionInfo();
		
		try
		{
			JSONArray jsonArray;

			// The body must be a JSON array whose first element is an object with string values
			// under SOFT_VER_NUMBER, SOFT_Download_PATH and FORCE_UPDATE, for example
			// [{"SOFT_VER_NUMBER":"1.2","SOFT_Download_PATH":"…","FORCE_UPDATE":"0"}].
			jsonArray = new JSONArray(_json);
			JSONObject mJSONObject = (JSONObject) jsonArray.get(0);

			//获取各个变量
			String newVersion = (String) mJSONObject.get("SOFT_VER_NUMBER");
			String downloadURL = (String) mJSONObject.get("SOFT_Download_PATH");
			String updateFlag = (String) mJSONObject.get("FORCE_UPDATE");
			
			mAppVersionInfo.setNewVersion(newVersion);
			mAppVersionInfo.setDownloadURL(downloadURL);
			mAppVersionInfo.setUpdateFlag(updateFlag);
			
		} catch (JSONException e)
		{
			e.printStackTrace();
			// Malformed JSON, an empty array or a missing key all raise JSONException, and the
			// caller gets null instead of a partly filled object.
			return null;
		}

		return mAppVersionInfo;
	}

	public static JsonUpdateAppAPI getInstance()
	{
		if (instance == null)
			instance = new JsonUpdateAppAPI();
		return instance;
	}

	
}

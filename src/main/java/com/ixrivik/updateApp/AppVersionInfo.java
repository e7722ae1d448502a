/*
 * Holds one parsed version-check answer as NetworkData so the network callbacks can pass it along.
 * JsonUpdateAppAPI fills newVersion, downloadURL and updateFlag from the response. bIsNeedUpdate
 * is not set by that parser and stays false unless a caller sets it.
 */
package com.ixrivik.updateApp;

import net.galrario.framework.network.NetworkData;

public class AppVersionInfo extends NetworkData
{

	private boolean bIsNeedUpdate;
	private String downloadURL; // 下载地址
	private String newVersion; // 最新版本号
	/**
	 * Kept as the raw FORCE_UPDATE string, not converted to a boolean.
	 */
	private String updateFlag; // 是否强制升级

	public boolean isbIsNeedUpdate()
	{
		return bIsNeedUpdate;
	}

	public void setbIsNeedUpdate(boolean bIsNeedUpdate)
	{
		this.bIsNeedUpdate = bIsNeedUpdate;
	}

	public String getDownloadURL()
	{
		return downloadURL;
	}

	public void setDownloadURL(String downloadURL)
	{
		this.downloadURL = downloadURL;
	}

	public String getNewVersion()
	{
		return newVersion;
	}

	public void setNewVersion(String newVersion)
	{
		this.newVersion = newVersion;
	}

	public String getUpdateFlag()
	{
		return updateFlag;
	}

	public void setUpdateFlag(String updateFlag)
	{
		this.updateFlag = updateFlag;
	}
}

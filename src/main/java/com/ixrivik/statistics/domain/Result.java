/*
 * Holds the text a server sent back, carried as one item of network data.
 */
package com.ixrivik.statistics.domain;

import net.galrario.framework.network.NetworkData;

public class Result extends NetworkData
{
	private static final long serialVersionUID = 1L;
	private String result; // 服务器返回的文本

	public String getResult()
	{
		return result;
	}

	public void setResult(String result)
	{
		this.result = result;
	}
}

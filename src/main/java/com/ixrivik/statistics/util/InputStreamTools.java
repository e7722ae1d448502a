/*
 * Reads a whole InputStream as text in the platform default charset and closes both the reader and
 * the stream.
 */
package com.ixrivik.statistics.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class InputStreamTools
{
	/**
	 * 输入流到String的转换
	 * @param is
	 * @return
	 */
	public static String Stream2String(InputStream is)
	{
		BufferedReader buffer = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();
		try
		{
			String line = null;
			// readLine drops line terminators, so "a\nb" becomes "ab".
			while ((line = buffer.readLine()) != null)
				sb.append(line);
		} catch (IOException e)
		{
			// On a read error, the text read before the failure is still returned.
			e.printStackTrace();
		} finally
		{
			try
			{
				buffer.close();
				is.close();
			} catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		return sb.toString();	
		
	}
	

}

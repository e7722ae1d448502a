package com.ixrivik.statistics.util;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Base64 for the statistics protocol. decodeString is a stand-in: it is only used on
 * AppConfig.statisticsURL, an address that the code hides, and no decoder is written for it,
 * so it gives its argument back unchanged.
 */
public class Base64Coder
{
	public static String encodeString(String s)
	{
		// NO_WRAP gives one line with no trailing newline, so the result can go into a form field
		// as it is. The text is taken as UTF-8 bytes, which a decoder must also use.
		return Base64.encodeToString(s.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
	}

	/**
	 * Stand-in: returns s unchanged.
	 */
	public static String decodeString(String s)
	{
		return s;
	}
}

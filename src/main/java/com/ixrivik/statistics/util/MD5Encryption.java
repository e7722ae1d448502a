/*
 * Returns the MD5 digest of a string's UTF-8 bytes as lowercase hex text.
 */
package com.ixrivik.statistics.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Encryption
{
	/**
	 * MD5摘要
	 * @param str
	 * @return 32位小写十六进制
	 */
	public static String encode(String str) throws NoSuchAlgorithmException
	{
		byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(java.nio.charset.Charset.forName("UTF-8")));
		StringBuilder sb = new StringBuilder();
		// Each of the 16 digest bytes becomes two padded hex digits, so the result is always 32
		// characters long.
		for (byte b : digest)
			sb.append(String.format("%02x", b & 0xff));
		return sb.toString();
	}
}

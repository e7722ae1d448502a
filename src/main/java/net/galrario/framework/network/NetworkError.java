/*
 * Shared error texts; NetworkCore.perform returns one of these on failure, or null on success.
 */
package net.galrario.framework.network;

public class NetworkError {
	/**
	 * 请求的地址非法
	 */
	public static final String ADDRESS_ILLEGAL = "请求的地址非法";
	/**
	 * 连接失败
	 */
	public static final String CONNECT_ERROR = "连接失败";
	/**
	 * 解析数据失败
	 */
	public static final String PARSE_ERROR = "解析数据失败";
	/**
	 * 返回数据为空
	 */
	public static final String NODATA = "返回数据为空";
}

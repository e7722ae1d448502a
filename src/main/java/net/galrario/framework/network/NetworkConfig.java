package net.galrario.framework.network;

public class NetworkConfig {
	/**
	 * Used only when a request needs a proxy but gives no address of its own.
	 */
	public static final String DEFAULT_PROXY = "10.0.0.172"; 	 	//cmwap 代理地址	
	
	public static final int DEFAULT_PROXYPORT = 80;				//cmwap 代理端口号
}

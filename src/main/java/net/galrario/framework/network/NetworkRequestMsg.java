/*
 * Mutable description of one HTTP request: URL, method, parameters and proxy settings, read by
 * NetworkCore and NetworkEngine. NetworkCore rewrites the URL of a GET request after appending the
 * query, and treats any type other than POST as GET. Other fields such as retcode, sendTime and
 * the cancel and sending flags are only stored and returned by the shown code.
 */
package net.galrario.framework.network;

import net.galrario.framework.Message;

public class NetworkRequestMsg extends Message { // 网络请求的消息实体
	/**
	 * Class-wide value shared by all messages; nothing shown copies it into the per-message id.
	 */
	private static short ID = 0;
	private short id = 0; 		// 此次请求的ID
	private String type; 		// 请求类
	private String url; 		// 请求URL
	/**
	 * Stays -1 until a caller sets it.
	 */
	private byte retcode = -1;
	private boolean cancel = false;
	private boolean sending = false; // true为正在发送包，false为接受包
	private boolean download = false; 	// 是否允许下载
	private byte sendTime = 0; 	// 当前第几次发送
	private Parameter param; 	// 请求参数
	private String protocol; 	// 协议
	private boolean isNeedProxy; // 是否需要代理
	private String proxyAddress; // 代理地址
	private int proxyPort; 		// 代理端口

	/**
	 * NetworkCore compares the type with POST using equals; any other value falls back to GET.
	 */
	public static final String GET = "GET", POST = "POST";

	public static short getID() {
		return ID;
	}

	public static void setID(short iD) {
		ID = iD;
	}

	public short getId() {
		return id;
	}

	public void setId(short id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public byte getRetcode() {
		return retcode;
	}

	public void setRetcode(byte retcode) {
		this.retcode = retcode;
	}

	public boolean isCancel() {
		return cancel;
	}

	public void setCancel(boolean cancel) {
		this.cancel = cancel;
	}

	public boolean isSending() {
		return sending;
	}

	public void setSending(boolean sending) {
		this.sending = sending;
	}

	public boolean isDownload() {
		return download;
	}

	public void setDownload(boolean download) {
		this.download = download;
	}

	public byte getSendTime() {
		return sendTime;
	}

	public void setSendTime(byte sendTime) {
		this.sendTime = sendTime;
	}

	public Parameter getParam() {
		return param;
	}

	public void setParam(Parameter param) {
		this.param = param;
	}

	public String getProtocol() {
		return protocol;
	}

	public void setProtocol(String protocol) {
		this.protocol = protocol;
	}

	/**
	 * Fields not passed here keep their defaults: id 0, retcode -1, flags false, sendTime 0,
	 * protocol null. A proxy address of null or a port of 0 makes NetworkCore use NetworkConfig's
	 * defaults.
	 */
	public NetworkRequestMsg(String _url, String _type, Parameter _param,
			boolean isNeedProxy, String _proxyAddress, int _proxyPort) {
		url = _url;
		type = _type;
		this.isNeedProxy = isNeedProxy;
		param = _param;
		proxyAddress = _proxyAddress;
		proxyPort = _proxyPort;
	}

	public boolean isNeedProxy() {
		return isNeedProxy;
	}

	public void setNeedProxy(boolean isNeedProxy) {
		this.isNeedProxy = isNeedProxy;
	}

	public String getProxyAddress() {
		return proxyAddress;
	}

	public void setProxyAddress(String proxyAddress) {
		this.proxyAddress = proxyAddress;
	}

	public int getProxyPort() {
		return proxyPort;
	}

	public void setProxyPort(int proxyPort) {
		this.proxyPort = proxyPort;
	}
}

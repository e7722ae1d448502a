/*
 * Runs one HTTP exchange per call for a request message and reports the outcome as an error text.
 * perform picks POST or GET from the message type; each handler builds a client with fixed
 * timeouts and an optional proxy, and a 200 response's body stream goes back to perform, which
 * hands it to the runnable on the calling thread and then closes it. Any other status yields a
 * null stream, reported as NODATA. The instance keeps no per-request state.
 */
package net.galrario.framework.network;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;

public class NetworkCore {  // 传输核心
	private static NetworkCore instance = null;
	/**
	 * Connection timeout 30000 ms (30 s) and socket read timeout 50000 ms (50 s), applied to every
	 * client built below.
	 */
	private final static int timeoutConnection = 30000;
	private final static int timeoutSocket = 50000; 
	
	/**
	 * Creates the single instance on first call; it has no fields beyond the static constants.
	 */
	public static NetworkCore Instance() {
		if(instance==null){
			instance = new NetworkCore();
		}
		return instance;
	}
	
	/**
	 * 
	 * @param request
	 * @return 返回错误处理文本NetworkError，为空表示成功
	 */
	public String perform(DoRequestRunnable request) {
		InputStream is = null;
		NetworkRequestMsg mNetworkRequestMsg = request.getmNetworkRequestMsg();
		try {
			// Only the exact string POST selects POST; any other type, null included, is sent as
			// GET.
			if(NetworkRequestMsg.POST.equals(mNetworkRequestMsg.getType())){
				is = handlePostRequest(mNetworkRequestMsg);
			}else{
				is = handleGetRequest(mNetworkRequestMsg);
			}
			// A null return means success; doHandleStream must consume the stream here, because
			// the finally block closes it as soon as this method returns.
			if(is!=null){
				//在所处的线程里面处理流，必须处理
				request.doHandleStream(is);
				
				return null;
			}else{
				return NetworkError.NODATA;
			}
			
		} catch (IOException e) {
			// ClientProtocolException is a subclass of IOException, so protocol errors also map to
			// CONNECT_ERROR.
			return NetworkError.CONNECT_ERROR;
		} catch (IllegalArgumentException | IllegalStateException e) {
			// The client rejects a URL it cannot parse or that has no host.
			return NetworkError.ADDRESS_ILLEGAL;
		} finally {
			// Runs on success and on every error path; a failure while closing is ignored.
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {}
			}
		}
	}
	
	/** Get请求 */
	private InputStream handleGetRequest(NetworkRequestMsg mNetworkRequestMsg) throws ClientProtocolException, IOException {
		InputStream is = null;
		// The first parameter gets no "&"; the URL must already end with "?" or similar. E.g. base
		// "a?" with x=1,y=2 gives "a?x=1&y=2". Values are URL-encoded as UTF-8.
		int index = 0;
		//参数处理
		StringBuffer finalURL = new StringBuffer(mNetworkRequestMsg.getUrl());
		// With no Parameter the stored URL is sent unchanged.
		if(mNetworkRequestMsg.getParam()!=null){
			for(String paramName : mNetworkRequestMsg.getParam().getParamNames()){
    			if(index==0)finalURL.append(paramName+"="+URLEncoder.encode(mNetworkRequestMsg.getParam().getParamValue(paramName), HTTP.UTF_8));
    			else finalURL.append("&"+paramName+"="+URLEncoder.encode(mNetworkRequestMsg.getParam().getParamValue(paramName), HTTP.UTF_8));
    			index ++;
			}
	    	// Clearing the names and saving the expanded URL back means a repeat call sends the
	    	// same URL: the loop then finds no names and appends nothing.
	    	mNetworkRequestMsg.getParam().clearCache();
	    	//更新URL
	    	mNetworkRequestMsg.setUrl(finalURL.toString());
		}
		//执行网络请求
		HttpGet httpRequest = new HttpGet(finalURL.toString());
		//设置超时时间
		HttpParams httpParameters = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);  
        HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket); 
        
		HttpClient httpclient = new DefaultHttpClient(httpParameters);
		//wap方式设置代理
		if(mNetworkRequestMsg.isNeedProxy()){
			// A null proxy address falls back to the default host and a port of 0 to the default
			// port 80; e.g. (null, 0) uses both defaults, while (host, 8080) keeps both given
			// values.
			setProxy(httpclient, mNetworkRequestMsg.getProxyAddress()==null?NetworkConfig.DEFAULT_PROXY:mNetworkRequestMsg.getProxyAddress(), mNetworkRequestMsg.getProxyPort()==0?NetworkConfig.DEFAULT_PROXYPORT:mNetworkRequestMsg.getProxyPort());
		}
		HttpResponse httpResponse = httpclient.execute(httpRequest);
		// Only status 200 returns a body; any other code, other 2xx included, shuts the client
		// down and returns null.
		if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
			is = httpResponse.getEntity().getContent();
		}else{
			httpclient.getConnectionManager().shutdown();
		}
		return is;
	}
	
	/**
	 * 设置代理
	 * @param httpclient
	 * @param host
	 * @param port
	 */
	private void setProxy(HttpClient httpclient,String host,int port){
		HttpHost proxy = new HttpHost(host,port);
        httpclient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
	}
	
	/** Post请求 */
	private InputStream handlePostRequest(NetworkRequestMsg mNetworkRequestMsg) throws ClientProtocolException, IOException {
		HttpEntity entity = null;
		InputStream is = null;
		//参数处理
		if(mNetworkRequestMsg.getParam()!=null){
			List<NameValuePair> params = new ArrayList<NameValuePair>(); 
	    	for(String paramName : mNetworkRequestMsg.getParam().getParamNames()){
	    		params.add(new BasicNameValuePair(paramName, mNetworkRequestMsg.getParam().getParamValue(paramName))); 
	    	}
	    	mNetworkRequestMsg.getParam().clearCache();
	    	// params was filled before clearCache, so its size still counts the names; clearCache
	    	// leaves the body text in place.
	    	if(params.size()>0){
	    		// Named parameters take precedence and the body text is then ignored; e.g. names
	    		// a=1 and b=2 send the form text a=1&b=2.
	    		entity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
	    	}else if(mNetworkRequestMsg.getParam().getBody()!=null && !"".equals(mNetworkRequestMsg.getParam().getBody())){
	    		entity = new StringEntity(mNetworkRequestMsg.getParam().getBody(), HTTP.UTF_8); 
	    	}
		}		
		//执行网络请求
		HttpPost httpRequest = new HttpPost(mNetworkRequestMsg.getUrl());
		if(entity!=null)httpRequest.setEntity(entity); 
		
		//设置超时时间
		HttpParams httpParameters = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);  
        HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket); 
        
		HttpClient httpclient = new DefaultHttpClient(httpParameters);
		//wap方式设置代理
		if(mNetworkRequestMsg.isNeedProxy()){
			setProxy(httpclient, mNetworkRequestMsg.getProxyAddress()==null?NetworkConfig.DEFAULT_PROXY:mNetworkRequestMsg.getProxyAddress(), mNetworkRequestMsg.getProxyPort()==0?NetworkConfig.DEFAULT_PROXYPORT:mNetworkRequestMsg.getProxyPort());
		}
		HttpResponse httpResponse = httpclient.execute(httpRequest);
		if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
			is = httpResponse.getEntity().getContent();
		}else{
			httpclient.getConnectionManager().shutdown();
		}
		return is;
	}

}

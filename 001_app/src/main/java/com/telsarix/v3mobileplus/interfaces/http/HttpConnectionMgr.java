/*
 * Prepares an HTTP GET request and hands back its response body as a stream. setUrlAndConnection
 * must be called first: it builds the connection with a fixed user agent, a cookie carrying the
 * auth token, and one timeout applied to both connect and read. getInputStreamFromInternet then
 * connects on that shared connection and returns the body only for a 2xx status, or null
 * otherwise.
 */
package com.telsarix.v3mobileplus.interfaces.http;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpConnectionMgr{
	final static String HTTP_REQ_METHOD = "GET"; 
	final static String HTTP_REQ_PROPERTY_FIELD = "User-agent";
	final static String HTTP_REQ_PROPERTY_VALUE = "TelsaRixPlusDownloadManager";
	final static String HTTP_REQ_PROPERTY_COOKIE = "Cookie"; 
	final static String HTTP_AUTH_TOKEN = "DQAAA...BLAHBLAHBLAHYOURTOKENHERE";
	/**
	 * Cookie header value sent with every request, formed by prefixing the token constant.
	 */
	final static String HTTP_COOKIE = "ANDROID="+HTTP_AUTH_TOKEN;
	private HttpURLConnection mConnection = null;
	private InputStream mInputStream  = null;
	private URL mUrl = null;
	
	/**
	 * Returns 0 on success, or -1 if the URL is malformed or opening fails. aTimeOut is in
	 * milliseconds, as HttpURLConnection expects.
	 */
	public int setUrlAndConnection(String url, int aTimeOut){
		int ret = -1;
		try {
			mUrl = null;
			mUrl = new URL(url);
			mConnection = null ;
			mConnection = (HttpURLConnection)mUrl.openConnection();
			mConnection.setRequestMethod(HTTP_REQ_METHOD);
			mConnection.setRequestProperty(HTTP_REQ_PROPERTY_FIELD, HTTP_REQ_PROPERTY_VALUE);
			mConnection.setRequestProperty(HTTP_REQ_PROPERTY_COOKIE, HTTP_COOKIE);
			mConnection.setConnectTimeout(aTimeOut);
			mConnection.setReadTimeout(aTimeOut);
			ret = 0;
		} catch (Exception e) {
			ret = -1;
		}
		return ret;
	}
	
	public InputStream getInputStreamFromInternet(){	
		InputStream returnStream = null;;
			
		if(mInputStream !=null) mInputStream =null;
		
		try {
			//Check ResponseCode
			mConnection.connect();
			
			int aStatus = mConnection.getResponseCode();
			// Any status outside 200–299, for example 304 or 404, disconnects and yields null. On
			// success the class never closes the returned stream.
			if(aStatus <  HttpURLConnection.HTTP_OK || aStatus >= HttpURLConnection.HTTP_MULT_CHOICE){
				mConnection.disconnect();
				return returnStream;
			}
			
			mInputStream = mConnection.getInputStream();
		} catch (Exception e) {
			// If setUrlAndConnection was never called, the NullPointerException from connect()
			// lands here and null is returned.
			if(mConnection != null) mConnection.disconnect();
			return returnStream;
		}
		returnStream = mInputStream;
		
		return returnStream;
	}
}

/*
 * Performs a blocking HTTP GET and hands back the response body as a stream. It returns null when
 * the URI cannot be parsed, when the request throws, or when the response has no entity. The
 * response status is not inspected, so the body of an error response is returned like any other.
 */
package com.melvivio.nfilter.util;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class HttpConnection {

	
	/**
	 * Connection timeout in milliseconds; 300000 is five minutes.
	 */
	private int timeout = 300000;
	

	
	public HttpConnection() {
		
	}

	public InputStream getInputStream(String sURI) {
		InputStream in = null;
		
		try {
			URI url = new URI(sURI);
			
			HttpParams httpParameters = new BasicHttpParams();

			HttpConnectionParams.setConnectionTimeout(httpParameters, 300000);
			
			DefaultHttpClient client = new DefaultHttpClient(
					httpParameters);
			HttpConnectionParams.setConnectionTimeout(httpParameters, timeout);
			HttpResponse res = null;
			
			HttpGet getMethod = new HttpGet(url);
			res = client.execute(getMethod);
			HttpEntity entity = res.getEntity();
			
			if (entity != null) {
				in = entity.getContent();
			}
		} catch (URISyntaxException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// The caller owns the returned stream and must close it.
		return in;
	}

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}
}

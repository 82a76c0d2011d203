package kr.co.dorrivio.smartpay.apicaller;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import kr.co.dorrivio.smartpay.api.APIRequest;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;

/**
 * Posts form pairs to a server URL and hands back the HTTP response. The scheme, host and port of
 * the URL are taken from the setting {@link APIRequest#SERVER_URL_SETTING} when it is set, so the
 * app reaches the server that the setting names.
 */
public class SSLServerConnector {

	private String url;
	private List<NameValuePair> pairs = new ArrayList<NameValuePair>();
	private final List<String[]> headers = new ArrayList<String[]>();

	public SSLServerConnector(String url) throws MalformedURLException {
		setURL(url);
	}

	public void setURL(String url) throws MalformedURLException {
		this.url = toServer(url);
	}

	public String getURL() {
		return url;
	}

	public void setPairs(List<NameValuePair> pairs) {
		this.pairs = pairs;
	}

	public void addHeader(String name, String value) {
		headers.add(new String[] {name, value});
	}

	/** The given URL with its scheme, host and port replaced by the setting's. */
	static String toServer(String url) throws MalformedURLException {
		String base = System.getProperty(APIRequest.SERVER_URL_SETTING);
		if (base == null || base.length() == 0) {
			new URL(url);
			return url;
		}
		URL b = new URL(base);
		String file = "";
		if (url != null && url.length() > 0) {
			try {
				URL u = new URL(url);
				file = u.getFile();
			} catch (MalformedURLException e) {
				file = url.startsWith("/") ? url : "/" + url;
			}
		}
		String p = b.getPath().endsWith("/") ? b.getPath().substring(0, b.getPath().length() - 1) : b.getPath();
		if (file.startsWith(b.getPath()) && p.length() > 0) {
			file = file.substring(p.length());
		}
		String head = base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
		return head + file;
	}

	public HttpResponse getNetResponse() throws ProtocolException, MalformedURLException {
		HttpPost post = new HttpPost(url);
		for (String[] h : headers) {
			post.addHeader(h[0], h[1]);
		}
		try {
			post.setEntity(new UrlEncodedFormEntity(pairs == null ? new ArrayList<NameValuePair>() : pairs, "UTF-8"));
			CloseableHttpClient client = HttpClients.createDefault();
			try {
				HttpResponse response = client.execute(post);
				if (response.getEntity() != null) {
					response.setEntity(new BufferedHttpEntity(response.getEntity()));
				}
				return response;
			} finally {
				client.close();
			}
		} catch (IOException e) {
			throw new ProtocolException(e.getMessage());
		}
	}
}

/*
 * Builds an Apache HttpClient whose per-request context carries this client's auth schemes, cookie
 * specs and credentials provider, and whose request processor also runs the interceptor that
 * PooledHttpClient supplies. The owning PooledHttpClient is kept as a public field.
 */
package app.payment;

import app.text.StringDecoder;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.BasicHttpProcessor;
import org.apache.http.protocol.HttpContext;

/**
 * <p>
 * {@link DefaultHttpClient} that keeps a reference to its owner and adds the
 * owner's request interceptor.
 * </p>
 */
public class AppHttpClient extends DefaultHttpClient
{
	public final PooledHttpClient owner;

	public AppHttpClient(PooledHttpClient owner, ClientConnectionManager ccm,
			HttpParams params)
	{
		super(ccm, params);
		this.owner = owner;
	}

	@Override
	public HttpContext createHttpContext()
	{
		// A new context is made on each call, so attributes set for one request are not shared
		// with another.
		HttpContext context = new BasicHttpContext();
		// Attribute keys come from StringDecoder at call time rather than from constants.
		context.setAttribute(
				StringDecoder.decode("", 'ô', '"', (char) 3),
				getAuthSchemes());
		context.setAttribute(
				StringDecoder.decode("", 'Ï', 'Z', (char) 3),
				getCookieSpecs());
		context.setAttribute(StringDecoder.transformInterned("", 'K', (char) 0),
				getCredentialsProvider());
		return context;
	}

	@Override
	public BasicHttpProcessor createHttpProcessor()
	{
		BasicHttpProcessor httpProc = super.createHttpProcessor();
		// Added after the default interceptors from super, so it runs after them on each request.
		httpProc.addRequestInterceptor(PooledHttpClient.getInterceptor());
		return httpProc;
	}

}

package app.payment;

import app.text.StringDecoder;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.protocol.HttpContext;

public final class GuardedRequestInterceptor implements HttpRequestInterceptor {public GuardedRequestInterceptor() {}

public void process(HttpRequest request, HttpContext context) {
    if (!Boolean.TRUE.equals(PooledHttpClient.getThreadFlag().get())) return;
    throw new RuntimeException(StringDecoder.transformInterned("", 'ä', '\u0005'));
}
}

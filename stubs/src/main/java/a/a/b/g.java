// Stand-in for the SOAP client library's transport base: g = keep dumps, h = request dump,
// i = response dump; a(action, envelope, headers) makes one call and fills envelope.body.
package a.a.b;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.List;

public abstract class g {
    public boolean g;
    public String h;
    public String i;
    protected final int timeout;

    protected g(int timeout) {
        this.timeout = timeout;
    }

    protected abstract HttpURLConnection open() throws Exception;

    public List a(String soapAction, a.a.a.l envelope, List<a.a.a_2> headers) throws Exception {
        ByteArrayOutputStream request = new ByteArrayOutputStream();
        envelope.a(request);
        byte[] requestBytes = request.toByteArray();
        h = g ? new String(requestBytes, "UTF-8") : null;

        HttpURLConnection connection = open();
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
        connection.setRequestProperty("SOAPAction", soapAction);
        if (headers != null) {
            for (a.a.a_2 header : headers) {
                connection.setRequestProperty(header.a, header.b);
            }
        }
        OutputStream out = connection.getOutputStream();
        out.write(requestBytes);
        out.close();

        int code = connection.getResponseCode();
        InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
        if (in == null) {
            throw new java.io.IOException("HTTP request failed, HTTP status: " + code);
        }
        ByteArrayOutputStream response = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            response.write(buf, 0, n);
        }
        in.close();
        connection.disconnect();
        i = g ? response.toString("UTF-8") : null;
        envelope.b(new ByteArrayInputStream(response.toByteArray()));
        return null;
    }
}

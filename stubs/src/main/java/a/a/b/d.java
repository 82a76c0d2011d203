// Stand-in for the SOAP client library's HTTPS transport to host, port and path (an HTTP transport
// over TLS); a() opens its service connection (c), which the next call uses.
package a.a.b;

import java.net.HttpURLConnection;
import java.net.URL;

public class d extends b {
    private final URL url;
    private c connection;

    public d(String host, int port, String path, int timeout) throws java.io.IOException {
        super(new URL("https", host, port, path).toString(), timeout);
        this.url = new URL("https", host, port, path);
    }

    public c a() throws java.io.IOException {
        connection = new c(url);
        return connection;
    }

    @Override
    protected HttpURLConnection open() throws Exception {
        HttpURLConnection result = connection != null ? connection.connection : (HttpURLConnection) url.openConnection();
        connection = null;
        return result;
    }
}

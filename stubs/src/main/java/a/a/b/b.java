// Stand-in for the SOAP client library's plain HTTP transport to one endpoint URL.
package a.a.b;

import java.net.HttpURLConnection;
import java.net.URL;

public class b extends g {
    private final String url;

    public b(String url, int timeout) {
        super(timeout);
        this.url = url;
    }

    @Override
    protected HttpURLConnection open() throws Exception {
        return (HttpURLConnection) new URL(url).openConnection();
    }
}

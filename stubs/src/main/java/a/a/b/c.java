// Stand-in for the SOAP client library's HTTPS service connection: a(factory) sets the socket
// factory that the connection's TLS handshake uses.
package a.a.b;

import java.net.URL;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public class c {
    final HttpsURLConnection connection;

    c(URL url) throws java.io.IOException {
        connection = (HttpsURLConnection) url.openConnection();
    }

    public void a(SSLSocketFactory factory) {
        if (factory != null) {
            connection.setSSLSocketFactory(factory);
        }
    }
}

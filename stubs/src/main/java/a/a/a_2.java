// Stand-in for the SOAP client library's HTTP header property (key and value), which the
// provisioning client (com.mideria.tam.sppa) uses for its cookies; the library is not in the app.
package a.a;

public class a_2 {
    public String a;
    public String b;

    public a_2(String key, String value) {
        this.a = key;
        this.b = value;
    }
}

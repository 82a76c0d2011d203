// Stand-in for the SOAP client library's SOAP fault: a = faultcode, b = faultstring.
package a.a;

import java.io.IOException;

public class c extends IOException {
    public String a;
    public String b;

    public c(String faultCode, String faultString) {
        super(faultString);
        this.a = faultCode;
        this.b = faultString;
    }
}

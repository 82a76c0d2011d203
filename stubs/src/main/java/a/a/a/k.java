// Stand-in for the SOAP client library's SOAP primitive (a named text value); d is the marker
// value for a parameter that is left out of the request.
package a.a.a;

public class k {
    public static final Object d = new Object();

    private final String namespace;
    private final String name;
    private final String value;

    public k(String namespace, String name, String value) {
        this.namespace = namespace;
        this.name = name;
        this.value = value;
    }

    public String b() {
        return name;
    }

    public String a() {
        return namespace;
    }

    @Override
    public String toString() {
        return value;
    }
}

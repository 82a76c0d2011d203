// Stand-in for the SOAP client library's property info (one parameter of a SOAP call):
// h = name, i = namespace, l = type (b: text, c: integer), b(Object) sets the value.
package a.a.a;

public class i {
    public static final Class b = String.class;
    public static final Class c = Integer.class;

    public String h;
    public String i;
    public Object l;
    private Object value;

    public void b(Object value) {
        this.value = value;
    }

    public Object a() {
        return value;
    }
}

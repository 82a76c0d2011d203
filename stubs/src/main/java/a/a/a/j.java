// Stand-in for the SOAP client library's SOAP object: a named element (namespace, name) holding
// properties in order. a(i) adds one, b(name) tells whether one is there, a(name) reads it,
// a() is the element's name.
package a.a.a;

import java.util.ArrayList;
import java.util.List;

public class j {
    private final String namespace;
    private final String name;
    final List<i> properties = new ArrayList<i>();

    public j(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public j a(i property) {
        properties.add(property);
        return this;
    }

    public boolean b(String propertyName) {
        return find(propertyName) != null;
    }

    public Object a(String propertyName) {
        i p = find(propertyName);
        if (p == null) {
            throw new RuntimeException("illegal property: " + propertyName);
        }
        return p.a();
    }

    public String a() {
        return name;
    }

    public String c() {
        return namespace;
    }

    public int d() {
        return properties.size();
    }

    public i a(int index) {
        return properties.get(index);
    }

    private i find(String propertyName) {
        for (i p : properties) {
            if (propertyName.equals(p.h)) {
                return p;
            }
        }
        return null;
    }
}

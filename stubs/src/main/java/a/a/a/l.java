// Stand-in for the SOAP client library's serialization envelope (SOAP 1.1, document style):
// a is the outgoing body (a j), body the incoming one after a call (a j, a k or a fault c).
// a(OutputStream) writes the request, b(InputStream) reads the answer.
package a.a.a;

import java.io.InputStream;
import java.io.OutputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class l {
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    public Object a;
    public Object body;

    public void a(OutputStream out) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        Document doc = f.newDocumentBuilder().newDocument();
        Element envelope = doc.createElementNS(ENV, "soap:Envelope");
        doc.appendChild(envelope);
        Element bodyElement = doc.createElementNS(ENV, "soap:Body");
        envelope.appendChild(bodyElement);
        if (a instanceof j) {
            bodyElement.appendChild(write(doc, (j) a));
        }
        javax.xml.transform.Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
        t.transform(new DOMSource(doc), new StreamResult(out));
    }

    private Element write(Document doc, j object) {
        Element e = doc.createElementNS(object.c(), object.a());
        for (int n = 0; n < object.d(); n++) {
            i p = object.a(n);
            Object v = p.a();
            if (v == k.d) {
                continue;
            }
            if (v instanceof j) {
                e.appendChild(write(doc, (j) v));
            } else {
                Element child = doc.createElementNS(p.i != null ? p.i : object.c(), p.h);
                if (v != null) {
                    child.setTextContent(String.valueOf(v));
                }
                e.appendChild(child);
            }
        }
        return e;
    }

    public void b(InputStream in) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        Document doc = f.newDocumentBuilder().parse(in);
        NodeList bodies = doc.getElementsByTagNameNS(ENV, "Body");
        if (bodies.getLength() == 0) {
            throw new java.io.IOException("No SOAP body in the answer");
        }
        Element first = firstElement(bodies.item(0));
        if (first == null) {
            body = null;
        } else if ("Fault".equals(first.getLocalName())) {
            body = new a.a.c(childText(first, "faultcode"), childText(first, "faultstring"));
        } else {
            body = read(first);
        }
    }

    private Object read(Element e) {
        if (firstElement(e) == null) {
            return new k(e.getNamespaceURI(), e.getLocalName(), e.getTextContent());
        }
        j object = new j(e.getNamespaceURI(), e.getLocalName());
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                Element child = (Element) n;
                i p = new i();
                p.h = child.getLocalName();
                p.i = child.getNamespaceURI();
                p.b(read(child));
                object.a(p);
            }
        }
        return object;
    }

    private static Element firstElement(Node parent) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                return (Element) n;
            }
        }
        return null;
    }

    private static String childText(Element parent, String localName) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && localName.equals(((Element) n).getLocalName())) {
                return n.getTextContent();
            }
        }
        return null;
    }

    public static String toText(l envelope) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        envelope.a(out);
        return out.toString("UTF-8");
    }
}

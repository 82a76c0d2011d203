package com.mideria.tam.sppa;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

final class XmlUtils {

	/**
	 * Returns the name of the root of a document
	 * <p>
	 *
	 * @param document
	 * @return String
	 */
	public static String getRootName(final Document document) {
		String rootName = null;
		
		if (document == null) {
			Logger2.logError("Error: getFirstChild document not created");
		} else {
			// Takes the first child node. That is the root element only when no comment or
			// processing instruction comes before it.
			rootName = document.getFirstChild().getNodeName();
		}
		
		return rootName;
	}

	/**
	 * Add a child tag to a given tag
	 *
	 * @param document - a Document containing the target XML
	 * @param parentTagName - the Tag the child is to be added to
	 * @param childTagName - name of the tag to add to the parent
	 * @param value - a value for the child tag
	 */
	public static String insertTextChild(final Document document, final String parentTagName, final String childTagName,
					final String value) {
		// Only the first element with this name gets the child. A null document throws
		// NullPointerException.
		final Node parentNode = document.getElementsByTagName(parentTagName).item(0);
		if (parentNode != null) {
			final Element newChild = document.createElement(childTagName);
			newChild.setTextContent(value);
			parentNode.appendChild(newChild);
		} else {
			Logger2.logError("Error: insertAsLastChildOfFirstParent Parent node not found");
		}
		// The document is serialized even when no parent was found, giving the unchanged text.
		return XmlUtils.documentToString(document);
	}

	/**
	 * Return a List of values derived from the text contents of a given tag.
	 * If only one tag is contained within then that is the list,
	 * if more than one is found then a List is returned with each entry being the content text of each
	 * tag reference.
	 * Return a blank String if no value found.
	 *
	 * @param document - a Document to be searched
	 * @param tagName - name of the tag to be searched for in the document
	 * @return A List of Strings
	 */
	public static List<String> getRepeatedTagValues(final Document document, final String tagName) {
		final List<String> values = new ArrayList<String>();
	
		if (document == null) {
			Logger2.logError("Error: getRepeatedTagValues document not created");
		} else {
			final NodeList nodeList = document.getElementsByTagName(tagName);
			final int length = nodeList.getLength();
	
			for (int i = 0; i < length; i++) {
				final Node node = nodeList.item(i);
				// getTextContent joins all descendant text, so nested markup is flattened into one
				// string.
				final String nodeValue = (node == null) ? "" : node.getTextContent();
				values.add(nodeValue);
			}
		}
		return values;
	}

	/**
	 * Create a Document from a string representation of an XML document. If the document is malformed, or in any other way
	 * cannot be parsed, return a null Document.
	 *
	 * @param xml - an XML representation of a document
	 * @return a Document
	 */
	public static Document parseDocument(final String xml) {
		Document document = null;
		
		try {
			final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// If the parser lacks this feature, parsing goes on without it.
			try {
				// reject DOCTYPE declarations so external entities are never resolved
				factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			} catch (final ParserConfigurationException unsupported) {
				// the parser does not support this feature
			}
			final DocumentBuilder builder = factory.newDocumentBuilder();
			builder.isValidating();
			// Bytes are fed as UTF-8. A null xml throws inside the try, so null is returned.
			final InputStream xmlInputStream = new ByteArrayInputStream(xml.getBytes("utf-8"));
			document = builder.parse(xmlInputStream);
			// Merges adjacent text nodes so that later text reads come out whole.
			document.getDocumentElement().normalize();
		} catch (final Exception e) {
			Logger2.logError("Error: Parse " + e.getMessage());
		}
		
		return document;
	}

	/**
	 * Recursively searches through the subtree of a given Node for all Elements with the supplied target tag name.
	 *
	 * @param node - the root node to start searching
	 * @param targetTagName - the name of the element to search for in the supplied subtree
	 * @param found - a Set of found elements with the target tag name
	 */
	public static void collectElementsByName(final Node node, final String targetTagName, final Set<Element> found) {
		// The search stops descending at a match, so same-named elements nested inside a match are
		// not collected. Recursion depth equals the document depth.
		final NodeList children = node.getChildNodes();
	
		for (int i = 0; i < children.getLength(); i++) {
			final Node child = children.item(i);
	
			// only element nodes are checked; text, comments etc. are skipped
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				// check if child node is target element
				if (child.getNodeName().equals(targetTagName)) {
					found.add((Element) child);
				} else {
					// Not matching element. Recursively check the child elements
					collectElementsByName(child, targetTagName, found);
				}
			}
		}
	}

	/**
	 * Insert an entire XML document as the last child of the first tag with the given name in another document.
	 * <p>
	 *
	 * @param document - the Document to be acted on
	 * @param parentTagName - The name of the parent tag the child is to be added to
	 * @param xmlDoc - a String containing a correctly formatted XML document
	 * @return a String representation of the resulting document
	 */
	public static String insertXmlAsLastChildOfFirstParent(final Document document, final String parentTagName, final String xmlDoc) {
		final Node parentNode = document.getElementsByTagName(parentTagName).item(0);

		if (parentNode != null) {
			// Get document from new XML
			final Document doc2 = parseDocument(xmlDoc);
			if (doc2 != null) {
				// Import entire child document to new parent document
				final Node adoptedRoot = document.adoptNode(doc2.getDocumentElement().cloneNode(true));
				parentNode.appendChild(adoptedRoot);
			} else {
				Logger2.logError("Error: insertXmlAsLastChildOfFirstParent invalid child XML");
			}
		} else {
			Logger2.logError("Error: insertXmlAsLastChildOfFirstParent parent node not found");
		}
		return XmlUtils.documentToString(document);
	}

	/**
	 * Converts a Document into a text string
	 *
	 * @param doc - an XML document containing the TAM document
	 * @return a String representation of the Document doc
	 */
	public static String documentToString(final Document doc) {
		String xmlString = null;
		try {
			final Transformer transformer = TransformerFactory.newInstance().newTransformer();
			// Without the declaration, the string can be inserted into another document.
			transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			transformer.setOutputProperty(OutputKeys.METHOD, "xml");
			final StringWriter buffer = new StringWriter();
			transformer.transform(new DOMSource(doc), new StreamResult(buffer));
			// Strips every CR and LF, including those inside text content.
			xmlString = buffer.getBuffer().toString().replaceAll("\n|\r", "");
		} catch (final TransformerException e) {
			Logger2.logError("Error: documentToString " + e.getMessage());
		}
		return xmlString;
	}

	/**
	 * Removes the first element of name tagName from document and returns the new representation of the Document
	 *
	 * @param document - a Document
	 * @param tagName - name of the tag to be removed from the document
	 * @return a new String representation of the document with the given tag removed
	 */
	public static String removeFirstElement(final Document document, final String tagName) {
		// If no element has this name, the next line throws NullPointerException.
		final Element node = (Element) document.getElementsByTagName(tagName).item(0);
		node.getParentNode().removeChild(node);
		document.normalize();
		return XmlUtils.documentToString(document);
	}

	/**
	 * Returns a list of values of children of a given parent tag.
	 * Allows for the gap that a tag could be empty <Tlbin/> and so there is no text content
	 *
	 * @param document - a Document containing the XML response
	 * @param parentTagName - targeted parent tag
	 * @param childTagName - name of the child tag
	 * @return list of text values from selected tags
	 */
	public static List<String> getRepeatedParentTagChildValues(final Document document, final String parentTagName, final String childTagName) {
		final List<String> values = new ArrayList<String>();

		if (document == null) {
			Logger2.logError("Error: getRepeatedParentTagChildValues document not created");
		} else {
			final NodeList nodeList = document.getElementsByTagName(parentTagName);
			final int length = nodeList.getLength();

			for (int i = 0; i < length; i++) {
				// Only the first two child nodes are checked. With "<TrustedApplication>\n
				// <Tlbin>", the first child is the whitespace text and the second is Tlbin, so it
				// matches. A child placed third gives null.
				final Node firstChild = nodeList.item(i).getFirstChild();
				if (firstChild == null) {
					// No nodes, so add null value
					values.add(null);
				} else if (firstChild.getNodeName().equalsIgnoreCase(childTagName)) {
					// First child is correct, so add this child value
					values.add(firstChild.getTextContent());
				} else {
					// Not first child, but still might match
					final Node nextChild = firstChild.getNextSibling();
					if ((nextChild != null) && (nextChild.getNodeName().equalsIgnoreCase(childTagName))) {
						// Second sibling is correct, so add this child value
						values.add(nextChild.getTextContent());
					} else {
						// No immediate children or no child with correct name, so add null value
						values.add(null);
					}
				}
			}
		}

		return values;
	}

	/**
	 * Removes all elements of name tagName from document and returns the new representation of the Document
	 *
	 * @param document - a Document
	 * @param tagName - name of the tag to be removed from the document
	 * @return a new String representation of the document with the given tag removed
	 */
	public static String removeAllElements(final Document document, final String tagName) {
		final Set<Element> elements = new HashSet<Element>();
		// Elements are collected first, so removing them does not disturb the traversal.
		XmlUtils.collectElementsByName(document, tagName, elements);
		for (final Element e : elements) {
			e.getParentNode().removeChild(e);
		}
		document.normalize();
		return XmlUtils.documentToString(document);
	}

	/**
	 * Return a list of the values of a named attribute within a series of elements with a specified name.
	 * The list is returned in element tag document order.
	 *
	 * @param document - a Document to be searched
	 * @param tagName - name of the tags to be searched for in the document
	 * @param attribute - name of the attribute to look for
	 * @return Collection of the Attribute values form the selected tags
	 */
	public static List<String> getRepeatedTagNamedAttributes(final Document document, final String tagName, final String attribute) {
		final List<String> values = new ArrayList<String>();
	
		if (document == null) {
			Logger2.logError("Error: getRepeatedTagNamedAttributes document not created");
		} else {
			final NodeList nodeList = document.getElementsByTagName(tagName);
			final int length = nodeList.getLength();
			// iterate along all nodes of given name
			for (int i = 0; i < length; i++) {
				// Nodes from getElementsByTagName are elements, so getAttributes is not null.
				final NamedNodeMap theAttributes = nodeList.item(i).getAttributes();
				// look for matched attribute name on node
				for (int j = 0; j < theAttributes.getLength(); j++) {
					final Node namedAttribute = theAttributes.item(j);
					if (namedAttribute.getNodeName().equals(attribute)) {
						values.add(namedAttribute.getNodeValue());
						// Only the first matching attribute counts, and an element without it adds
						// nothing.
						break;
					}
				}
	
			}
		}
		return values;
	}

}

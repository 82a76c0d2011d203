package com.lordara.asn1.useful;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A sequence of GeneralName.
 */
public class GeneralNames {

	private final Vector<GeneralName> names = new Vector<GeneralName>();

	public GeneralNames() {
	}

	public GeneralNames(org.spongycastle.asn1.x509.GeneralNames names) {
		for (org.spongycastle.asn1.x509.GeneralName n : names.getNames()) {
			this.names.add(new GeneralName(n));
		}
	}

	public void add(GeneralName name) {
		names.add(name);
	}

	public void clear() {
		names.clear();
	}

	/** Whether it holds the name (a GeneralName, or a Name as a directory name). */
	public boolean contains(Object name) {
		for (GeneralName n : names) {
			if (n.equals(name)) {
				return true;
			}
		}
		return false;
	}

	public GeneralName elementAt(int index) {
		return names.elementAt(index);
	}

	/** The names, as {@link GeneralName}. */
	public Enumeration elements() {
		return names.elements();
	}

	public int size() {
		return names.size();
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (GeneralName n : names) {
			if (sb.length() > 0) {
				sb.append(", ");
			}
			sb.append(n);
		}
		return sb.toString();
	}
}

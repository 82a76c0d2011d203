package com.lordara.x509.extensions;

import com.lordara.asn1.ASN1Exception;

import org.spongycastle.asn1.x509.CRLDistPoint;
import org.spongycastle.asn1.x509.DistributionPoint;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The cRLDistributionPoints extension (2.5.29.31).
 */
public class CRLDistPoints {

	private final Vector<DistPoint> points = new Vector<DistPoint>();

	public CRLDistPoints(byte[] value) throws ASN1Exception {
		try {
			for (DistributionPoint p : CRLDistPoint.getInstance(ExtensionValue.parse(value)).getDistributionPoints()) {
				points.add(new DistPoint(p));
			}
		} catch (IllegalArgumentException e) {
			throw new ASN1Exception(e);
		}
	}

	public CRLDistPoints() {
	}

	public void add(DistPoint point) {
		points.add(point);
	}

	/** The points, as {@link DistPoint}. */
	public Enumeration elements() {
		return points.elements();
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (DistPoint p : points) {
			if (sb.length() > 0) {
				sb.append(", ");
			}
			sb.append(p);
		}
		return sb.toString();
	}
}

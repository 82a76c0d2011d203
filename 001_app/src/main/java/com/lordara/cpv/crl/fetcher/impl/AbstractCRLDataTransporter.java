package com.lordara.cpv.crl.fetcher.impl;

import com.lordara.cpv.crl.fetcher.CRLDataTransporter;

import java.net.URL;

/**
 * Base of the transporters: the location of the CRL and the wanted format.
 */
public abstract class AbstractCRLDataTransporter implements CRLDataTransporter {

	/** The location of the CRL. */
	protected String cdpUrl;
	/** The media type to ask for (e.g. application/pkix-crl); null to ask for none. */
	protected String crlformat;
	protected boolean forDeltaCrl = false;

	protected AbstractCRLDataTransporter() {
	}

	protected AbstractCRLDataTransporter(String cdpUrl) {
		this.cdpUrl = cdpUrl;
	}

	protected AbstractCRLDataTransporter(String cdpUrl, String crlFormatType) {
		this.cdpUrl = cdpUrl;
		this.crlformat = crlFormatType;
	}

	protected AbstractCRLDataTransporter(URL url) {
		this(url.toString());
	}

	protected AbstractCRLDataTransporter(URL url, String crlFormatType) {
		this(url.toString(), crlFormatType);
	}

	public void setForDeltaCrl(boolean forDeltaCrl) {
		this.forDeltaCrl = forDeltaCrl;
	}
}

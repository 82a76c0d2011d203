package com.mideria.tam.sppa;

import java.util.List;

import org.w3c.dom.Document;

/**
 *
 * A SmResponse contains details of the script response
 *
 */

final class SmResponse {
	private List<String>   moreCommands = null;
	private List<String>   commands = null;
	private List<String>   uuids = null;
	private List<String>   spids = null;
	private List<String>   tlbins = null;
	private List<String>   persos = null;
	private List<String>   errorCodes = null;
	private List<String>   doProvisionFlags = null;
	private String		   rootName = null;

	/**
	 * Creates an instance of a SmResponse from a text representation of the
	 * response script
	 * <p>
	 * @param xmlResponse - a string containing the response in XML format
	 * @return a instance of SmResponse with the response values pulled from the string,
	 * or null if the XML could not be parsed
	 */
	static public SmResponse parse(final String xmlResponse) {
		// Stays null when the XML cannot be parsed or any step throws.
		SmResponse response = null;

		try {
			final Document document = XmlUtils.parseDocument(xmlResponse);

			if (document != null) {
				response = new SmResponse();

				// get overall name of document
				response.rootName = XmlUtils.getRootName(document);

				// get Errorcode
				response.errorCodes = XmlUtils.getRepeatedTagValues(document, "ErrorCode");
				response.moreCommands = XmlUtils.getRepeatedTagValues(document, "MoreCommands");
				response.commands = XmlUtils.getRepeatedTagValues(document, "Command");
				
				// get TrustedApplication uuids
				response.uuids = XmlUtils.getRepeatedTagNamedAttributes(document, "TrustedApplication", "UUID");
				// get TrustedApplication Tlbins
				response.tlbins = XmlUtils.getRepeatedParentTagChildValues(document, "TrustedApplication", "Tlbin");
				// get TrustedApplication perso data
				response.persos = XmlUtils.getRepeatedParentTagChildValues(document, "TrustedApplication", "Perso");

				// get spid
				response.spids = XmlUtils.getRepeatedTagNamedAttributes(document, "SPContainer", "SPID");
                // get does provisioning exist
                response.doProvisionFlags = XmlUtils.getRepeatedTagNamedAttributes(document, "SPContainer", "DoProvision");
			} else {
				// Error in XML format
				response = null;
			}
		} catch (final Exception e) {
			Logger2.logError("Error SmRequest.Instance: ", e.getMessage());
		}
		return response;
	}

	/**
	 * Never returns null: a null list, an empty list or a null first entry all give "".
	 */
	private String getFirstCommand( final List<String> commands2 ) {
		final String val = "";
		if( commands2 != null ) {
			if( commands2.isEmpty() == false ) {
				final String firstCommand = commands2.get(0);
				return firstCommand!=null?firstCommand:val;
			}
		}
		return val;
	}

	public String getFirstMoreCommand() {
		return getFirstCommand(moreCommands);
	}

	public String getRootName() {
		// Returns "" rather than null when no root name was read.
		return (rootName != null)? rootName : "";
	}

	public List<String> getErrorCodes() {
		// The lists are returned without copying, and are non-null after a successful parse.
		return errorCodes;
	}

	public List<String> getTlbins() {
		return tlbins;
	}

	public List<String> getPersos() {
		return persos;
	}

	public List<String> getUuids() {
		return uuids;
	}

	public List<String> getSpids() {
		return spids;
	}

	/**
	 * Returns the DoProvision attribute values.
	 * 
	 * @return DoProvision attribute(s) value(s)
	 */
	public List<String> getDoProvisionFlags() {
		return doProvisionFlags;
	}

	/**
	 * Returns the Commands in the response
	 * @return list of Commands in response
	 */
	public List<String> getCommands() {
		return commands;
	}

}

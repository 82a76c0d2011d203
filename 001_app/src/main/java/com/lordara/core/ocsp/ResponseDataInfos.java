package com.lordara.core.ocsp;

import java.util.ArrayList;
import java.util.List;

/**
 * The single responses taken from an OCSP response.
 */
public class ResponseDataInfos {

	private final List<SingleResponse> responses = new ArrayList<SingleResponse>();

	public ResponseDataInfos() {
	}

	public void add(SingleResponse response) {
		responses.add(response);
	}

	public List<SingleResponse> getResponses() {
		return responses;
	}
}

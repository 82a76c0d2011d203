/*
 * Reports either a response body or an error message from HTTPRequest.sendRequest.
 */
package com.priretec.fido.client.https;

public interface IHTTPCallback
{
	public void onSuccess(String responseMessage);
	public void onError(String errorMessage);
}

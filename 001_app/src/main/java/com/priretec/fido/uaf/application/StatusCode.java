/*
 * Defines the numeric status codes used in replies and maps each to a message string produced by
 * FidoContext.decodeString. The mapping is a single switch that falls back to a default message.
 */
package com.priretec.fido.uaf.application;


/**
 * This class represents the Status Code.
 *
 */
public class StatusCode {
	/**
	 * OK has no case of its own in getStatusMessage and so gets the default message.
	 */
	public static final int OK = 0;
	public static final int E1400 = 1400;
	public static final int E1401 = 1401;
	public static final int E1403 = 1403;
	public static final int E1404 = 1404;
	public static final int E1408 = 1408;
	public static final int E1480 = 1480;
	public static final int E1481 = 1481;
	public static final int E1490 = 1490;
	public static final int E1491 = 1491;
	public static final int E1492 = 1492;
	public static final int E1493 = 1493;
	public static final int E1494 = 1494;
	public static final int E1495 = 1495;
	public static final int E1496 = 1496;
	public static final int E1497 = 1497;
	public static final int E1498 = 1498;
	public static final int E1500 = 1500;
	public static final int E1202 = 1202;
	/**
	 * SUCCESS is 1200, separate from OK, which is 0.
	 */
	public static final int SUCCESS = 1200;

	/**
	 * Looks up one message per listed code; E1481 and OK are declared but have no case, so they
	 * share the default.
	 */
	public static String getStatusMessage(int statusCode) {
		String statusMessage;
		switch (statusCode) {
		case E1400:
			statusMessage = FidoContext.decodeString("");
			break;
		case E1401:
			statusMessage = FidoContext.decodeString("");
			break;
		case E1403:
			statusMessage = FidoContext.decodeString("");
			break;
		case E1404:
			statusMessage = FidoContext.decodeString("");
			break;
		case E1408:
			statusMessage = FidoContext.decodeString("");
			break;
		case E1480:
			statusMessage = FidoContext.decodeString("");
			break;
		case E1490:
			statusMessage = FidoContext.decodeString("");
			break;
		case E1491:
			statusMessage = FidoContext.decodeString("");
			break;
		case E1492:
			statusMessage = FidoContext.decodeString("");
			break;
		case E1493:
			statusMessage = FidoContext.decodeString("");
			break;
		case E1494:
			statusMessage = FidoContext.decodeString("");
			break;
		case E1495:
			statusMessage = FidoContext.decodeString("");
			break;
		case E1496:
			statusMessage = FidoContext.decodeString("");
			break;
		case E1497:
			statusMessage = FidoContext.decodeString("");
			break;
		case E1498:
			statusMessage = FidoContext.decodeString("");
			break;
		case E1500:
			statusMessage = FidoContext.decodeString("");
			break;
		case E1202:
			statusMessage = FidoContext.decodeString("");
			break;
		case SUCCESS:
			statusMessage = FidoContext.decodeString("");
			break;
		// Used for every code not listed above, including negative or unknown values.
		default:
			statusMessage = FidoContext.decodeString("");
			break;
		}
		return statusMessage;
	}
}

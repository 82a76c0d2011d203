package com.selvetra.ks;

/**
 * Fixed connection constants: one CA type code per issuer (200 to 500 in steps of 100), with an IP
 * and port for that issuer's test and real endpoints, plus a single RA endpoint. For the last two
 * CA types the test and real values are identical.
 */
public class KSAddress {
	/**
	 * Ca type yessign.<br>
	 * Yessign ca : test 203.233.91.231, port 4512<br>
	 * Yessign ca : real 203.233.91.71, port 4512
	 */
	public static final int YESSIGN		= 200;
	/**
	 * Ca type signkorea.<br>
	 * Signkorea ca : test 211.175.81.101, port 4099<br>
	 * Signkorea ca : real 210.207.195.100, port 4099<br>
	 */
	public static final int SIGNKOREA	= 300;
	/**
	 * Ca type signgate.<br>
	 * Signgate ca : test 61.72.247.152, port 4502<br>
	 * Signgate ca : real 61.72.247.152, port 4502
	 */
	public static final int SIGNGATE	= 400;
	/**
	 * Ca type crosscert.<br>
	 * Crosscert ca : test 203.248.34.28, port 4512<br>
	 * Crosscert ca : real 203.248.34.28, port 4512
	 */
	public static final int CROSSCERT	= 500;
	
	/**
	 * Environment flags, read by name with the _TEST and _REAL constants. TEST is 1 and REAL is 0,
	 * so a zero-initialised int selects REAL.
	 */
	public static final int TEST		= 1;
	public static final int REAL		= 0;
	
	/**
	 * Ra address : Yessign IP
	 */
	public static final String RA_YESSIGN_IP = "210.124.178.77";
	/**
	 * Ra address : Yessign PORT
	 */
	public static final int RA_YESSIGN_PORT = 19610;
	
	/**
	 * Ca address : Yessign IP (TEST)
	 */
	public static final String CA_YESSIGN_IP_TEST = "203.233.91.231";
	/**
	 * Ca address : Yessign IP (REAL)
	 */
	public static final String CA_YESSIGN_IP_REAL = "203.233.91.71";
	/**
	 * Ca address : Yessign PORT (TEST)
	 */
	public static final int CA_YESSIGN_PORT_TEST = 4512;
	/**
	 * Ca address : Yessign PORT (REAL)
	 */
	public static final int CA_YESSIGN_PORT_REAL = 4512;
	
	// SignKorea
	/**
	 * Ca address : SignKorea IP (TEST)
	 */
	public static final String CA_SIGNKOREA_IP_TEST = "211.175.81.101";
	/**
	 * Ca address : SignKorea IP (REAL)
	 */
	public static final String CA_SIGNKOREA_IP_REAL = "210.207.195.100";
	/**
	 * Ca address : SignKorea PORT (TEST)
	 */
	public static final int CA_SIGNKOREA_PORT_TEST = 4099;
	/**
	 * Ca address : SignKorea PORT (REAL)
	 */
	public static final int CA_SIGNKOREA_PORT_REAL = 4099;
	
	// SignGate
	/**
	 * Ca address : SignGate IP (TEST)
	 */
	public static final String CA_SIGNGATE_IP_TEST = "61.72.247.152";
	/**
	 * Ca address : SignGate IP (REAL)
	 */
	public static final String CA_SIGNGATE_IP_REAL = "61.72.247.152";
	/**
	 * Ca address : SignGate PORT (TEST)
	 */
	public static final int CA_SIGNGATE_PORT_TEST = 4502;
	/**
	 * Ca address : SignGate PORT (REAL)
	 */
	public static final int CA_SIGNGATE_PORT_REAL = 4502;
	
	// CrossCert
	/**
	 * Ca address : CrossCert IP (TEST)
	 */
	public static final String CA_CROSSCERT_IP_TEST = "203.248.34.28";
	/**
	 * Ca address : CrossCert IP (REAL)
	 */
	public static final String CA_CROSSCERT_IP_REAL = "203.248.34.28";
	/**
	 * Ca address : CrossCert PORT (TEST)
	 */
	public static final int CA_CROSSCERT_PORT_TEST = 4512;
	/**
	 * Ca address : CrossCert PORT (REAL)
	 */
	public static final int CA_CROSSCERT_PORT_REAL = 4512;
	
	
}

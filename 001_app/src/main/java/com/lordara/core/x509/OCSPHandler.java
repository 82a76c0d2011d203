/*
 * Sends an OCSP request over HTTP, checks the HTTP code and then the OCSP response status, and
 * keeps the parsed reply in fields for later calls. Either getResponseType overload must succeed
 * before cert_verify, getResponse, getCert or getResType_ExtensionValue give useful results,
 * because those read the response, responses and certs fields it fills. A non-200 HTTP code or a
 * non-zero status ends in an OCSPException whose texts come from decodeString over the shared
 * encodedStrings table. getAlgName must run before setMDAlgorithmID, because the constructor
 * leaves algorithmID null.
 */
package com.lordara.core.x509;

import com.lordara.asn1.useful.AlgorithmID;
import com.lordara.core.INISAFECore;
import com.lordara.core.ocsp.BasicResponse;
import com.lordara.core.ocsp.OCSPRequest;
import com.lordara.core.ocsp.OCSPResponse;
import com.lordara.core.ocsp.OCSPResponseType;
import com.lordara.core.ocsp.ProtocolRequestFactory;
import com.lordara.core.ocsp.RAWResponse;
import com.lordara.core.ocsp.net.HttpOCSPRequest;

import java.io.IOException;
import java.net.MalformedURLException;
import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.Enumeration;

public class OCSPHandler {

	private static final short[] encodedStrings = {
		50, 61, -97, 34, -185, -177, -187, -174, -190, -179, -185, -175, -189, -175, -189,
		-173, -191, -176, -178, -192, -179, -185, -178, -185, -177, -187, -174, -190, -179,
		-185, -175, -189, -175, -189, -173, -191, -176, -178, -192, -179, -185, -179, -190,
		-192, -184, -158, -195, -195, -170, -178, -194, -173, -195, -183, -157, -243,
		-12386, -6574, 3906, -626, 3146, 11442, -16314, -1869, 3129, 14326, -11154, -3942,
		3615, -9047, -154, 19604, -138, -182, -186, -211, -149, -201, -163, -181, -184,
		-230, -138, -193, -181, -225, -170, -141, -179, -198, -175, -187, -182, -181, -173,
		-194, -166, -185, -185, -162, -169, -195, -176, -184, -169, -238, -126, -195, -170,
		-178, -198, -168, -181, -240, -149, -200, -177, -176, -197, -169, -186, -195, -171,
		-163, -208, -169, -182, -185, -179, -171, -194, -166, -185, -185, -162, -169, -195,
		-176, -184, -169, -238, -126, -195, -170, -178, -198, -168, -181, -240, -149, -188,
		-189, -195, -162, -183, -194, -175, -179, -191, -165, -203, -183, -157, -194, -166,
		-185, -185, -162, -169, -195, -176, -184, -169, -238, -126, -195, -170, -178, -198,
		-168, -181, -240, -149, -190, -192, -184, -158, -195, -195, -170, -178, -194, -173,
		-195, -183, -157, -188, -189, -195, -162, -183, -194, -175, -179, -191, -165, -203,
		-183, -157, -243, -11106, -9009, 19569, -12386, -6574, 3906, -626, 3146, -8410, 19670,
		-135, -194, -166, -185, -16362, -1358, 2198, 14746, -16314, -910, 938, -2526, 17902,
		-14914, 1379, 2045, 10762, -21322, 10010, -3742, 14326, -15120, -967, -4259, -154,
		19604, -182, -138, -182, -186, -211, -149, -201, -163, -181, -184, -230, -138, -193,
		-181, -225, -155, -157, -195, -162, -183, -194, -175, -179, -191, -165, -203, -183,
		-180, -177, -191, -193, -251, -109, -172, -265, -104, -175, -191, -182, -196, -194,
		-171, -188, -173, -179, -187, -190, -183, -155, -195, -195, -170, -178, -198, -168,
		-181, -173, -243, -135, -194, -166, -185, -230, -21354, 3350, 17458, -10881, -3987,
		-186, 14326, -11154, -3942, 3615, -9047, -154, 19604, -194, -166, -185, -185, -162,
		-169, -195, -176, -184, -169, -238, -126, -195, -170, -178, -198, -168, -181, -240,
		-149, -196, -194, -171, -188, -173, -179, -187, -190, -183, -155, -195, -195, -170,
		-178, -198, -168, -181, -173, -234, -194, -166, -185, -185, -162, -169, -195, -176,
		-184, -169, -238, -126, -195, -170, -178, -198, -168, -181, -240, -149, -189, -184,
		-175, -176, -201, -193, -163, -197, -169, -171, -194, -166, -185, -12113, -3979,
		15498, -14277, -1015, 14746, -17822, 3118, -7378, 21354, -17594, 1035, 5109, -5001,
		-4259, -154, 19604, -196, -142, -138, -182, -186, -211, -149, -201, -163, -181, -184,
		-230, -138, -193, -181, -225, -194, -166, -185, -167, -229, -182, -182, -181, -189,
		-184, -175, -176, -201, -193, -163, -197, -169, -171, -243, -135, -194, -166, -185,
		-16362, -1358, 2198, 14746, -14682, -1366, 1135, -319, 14322, -17822, 3118, -4214,
		18190, -14725, -5394, 5017, 14374, -11126, -5118, 15698, -15120, -967, -4259, -154,
		19604, -195, -168, -185, -183, -183, -177, -196, -251, -98, -177, -191, -193, -251,
		-109, -172, -265, -104, -175, -191, -182, -194, -166, -185, -167, -229, -182, -182,
		-173, -194, -166, -185, -167, -229, -182, -182, -174, -194, -166, -185, -167, -229,
		-182, -182, -175, -194, -166, -185, -167, -229, -182, -182, -176, -188, -157, -185,
		-179, -181, -174, -191, -199, -243, -135, -194, -166, -185, -12113, -3979, 1403,
		13913, -15242, -1002, 15698, -15120, -5096, 19670, -15026, -3458, -3598, 21354, -17594,
		1035, 5109, -5001, -4259, -154, 19604, -194, -166, -185, -167, -229, -182, -182, -178,
		-194, -166, -185, -167, -229, -182, -182, -179, -194, -166, -185, -167, -229, -182,
		-182, -180, -200, -177, -176, -197, -169, -186, -195, -171, -163, -208, -169, -182,
		-185, -179, -171, -243, -135, -194, -166, -185, -230, -16314, -1358, 17126, -20514,
		3094, 16874, -15026, -3458, -3598, 21354, -17594, 1035, 5109, -5001, -4259, -154,
		19604, -196, -147, -184, -21191, -486, 21098, -10881, -3987, -186, 14326, -11154,
		-3942, 3615, -9047, -154, 19604, -194, -166, -185, -185, -162, -169, -195, -176,
		-184, -169, -238, -126, -195, -170, -178, -198, -168, -181, -240, -149, -188, -157,
		-185, -179, -181, -174, -191, -199, -194, -166, -185, -167, -229, -182, -181, -182,
		-194, -166, -185, -167, -229, -182, -181, -183, -138, -182, -186, -211, -149, -201,
		-163, -181, -184, -230, -138, -193, -181, -225, -167, -145, -176, -197, -169, -186,
		-195, -171, -258, -131, -164, -169, -178, -199, -169, -264, -145, -137, -182, -185,
		-179 
	}; 

	// Decodes an obfuscated string of (55 - len) chars starting after table offset n.
	private static String decodeString(int len, int n, int c)
	{
		short[] dec_bytes = encodedStrings;

		// The start offset is shifted by 4 and the first char value by 49, and the output has 55 -
		// len chars. len must therefore be at most 54: 55 gives an empty buffer, which the first
		// store overruns, and anything larger gives a negative array size. For example,
		// decodeString(46, 514, 30) builds 9 chars.
		n += 4;
		c = 49 + c;
		len = 55 - len;

		char[] buffer = new char[len];

		if (dec_bytes == null)
			c = len - 1 + n + 182;
		// The first char is c itself, so table reads begin one past the shifted offset; in
		// decodeString(46, 514, 30) they start at index 519.
		n++;

		int index = 0;

		for (;;)
		{
			// Each later char is the previous char plus the table entry plus 182, so a k-char
			// string consumes k - 1 entries past its start. decodeString(0, 580, 42) makes 55
			// chars and reads indices 585 to 638, so the table must reach at least that far.
			buffer[index++] = (char) c;

			if (index == buffer.length)
				break;

			short decShort = dec_bytes[n];
			c = c + decShort + 182;
			n++;
		}

		return new String(buffer);
	}

	/**
	 * Only read in this class. Callers derive 73 >>> 2 = 18 and 73 & 0x1f7 = 65 from it as
	 * decodeString arguments.
	 */
	private static int seed = 73;

	//*****************************************************
	private OCSPResponseType      response    = null;
	/**
	 * Filled together with certs from the same stored response at the end of getResponseType, and
	 * null until then.
	 */
	private Enumeration           responses   = null;
	private X509Certificate[] certs       = null;
	/**
	 * Replaced by getAlgName and changed in place by setMDAlgorithmID.
	 */
	private AlgorithmID           algorithmID;
	private Object                signAlg;
	//*****************************************************
	public OCSPHandler() {
		algorithmID = null;
		signAlg     = null;
	}

	public void setMDAlgorithmID(String algorithm_OID)
	{
		// Throws NullPointerException unless getAlgName has already run on this instance.
		algorithmID.setAlgorithm(algorithm_OID);
	}

	public String getAlgName(String alg_OID)
	{
		// Replaces any earlier algorithmID; signAlg then holds whatever clone() returns for this
		// new object.
		algorithmID  = new AlgorithmID(alg_OID);
		String alg    = algorithmID.getAlgName();
		signAlg      = algorithmID.clone();
		return alg;
	}


	/**
	 * Null until getAlgName has been called.
	 */
	public Object getSignAlg()
	{
		return this.signAlg;
	}
	public X509Certificate[] getCert()
	{
		// Null until a getResponseType call has stored a response.
		return this.certs;
	}

	public void getResponseType(String OCSP_Server, OCSPRequest request, OCSPResponse r) throws com.lordara.core.ocsp.OCSPException
	{
		// Starts from the caller's r. If building the request or the HTTP exchange throws
		// MalformedURLException or IOException, the trace is printed and the type checks below run
		// on r instead of a server reply.
		OCSPResponse response = r;

		try
		{
			ProtocolRequestFactory pr = null;
			pr = new HttpOCSPRequest(OCSP_Server);
			// request returns the HTTP status code, and only 200 goes on to read an OCSP response.
			// 401, 403 and 500 each get their own texts, and any other code is appended to a
			// generic message.
			int retCode = pr.request(request);

			if (retCode == 200)
			{
				response = pr.getOCSPResponse();

				/***************************************************
				 * response validation                             *
				 ***************************************************/
				switch (response.getStatus())
				{
				// 0 is the OCSP successful status and the only value that continues to
				// response-type handling. 1, 2, 3, 5 and 6 each log and throw with their own
				// texts, and any other value, including 4, which OCSP leaves unassigned, goes to
				// default.
				case 0:
					break;

				case 1:
					INISAFECore.CoreLogger(1, decodeString(17, 280, 42));
					throw new com.lordara.core.ocsp.OCSPException(decodeString(46, 514, 30), decodeString(15, 317, 30));
				case 2:
					INISAFECore.CoreLogger(1, 	   decodeString(0, 580, 42));
					throw new com.lordara.core.ocsp.OCSPException(decodeString(46, 506, 30), decodeString(19,  90, 30));
				case 3:
					INISAFECore.CoreLogger(1, 	   decodeString(14, 430, 42));
					throw new com.lordara.core.ocsp.OCSPException(decodeString(46, 498, 30), decodeString(24, 356, 30));
				case 5:
					INISAFECore.CoreLogger(1,decodeString(24, 37, 42));
					throw new com.lordara.core.ocsp.OCSPException(decodeString(46, 490, 30), decodeString(21, 158, 30));

				case 6:
					INISAFECore.CoreLogger(1, decodeString(3, 191, 42));
					throw new com.lordara.core.ocsp.OCSPException(decodeString(46, 670, 30), decodeString(21, 125, 30));

				default:
					INISAFECore.CoreLogger(1, 	            decodeString(20, 522, 42));
					throw new com.lordara.core.ocsp.OCSPException(                         decodeString(46, 662, 30), decodeString(26,  634, 30));
				}
			}
			else if(retCode == 403) 
				throw new com.lordara.core.ocsp.OCSPException(decodeString(46, 422, 30), decodeString(31, 67, 23));
			else if(retCode == 500)
				throw new com.lordara.core.ocsp.OCSPException(decodeString(46, 572, 30), decodeString(19, 678, 23));
			else if(retCode == 401)
				throw new com.lordara.core.ocsp.OCSPException(decodeString(46, 564, 30), decodeString(28, 242, 23));
			else 
				throw new com.lordara.core.ocsp.OCSPException(decodeString(46, 556, 30), decodeString(seed >>> 2, 386, 30) + retCode);
		}
		catch (MalformedURLException un)
		{
			un.printStackTrace();
		}
		catch (IOException ie)
		{
			ie.printStackTrace();
		}

		// The response type chooses which concrete class the inner response is cast to; a null
		// type throws before any field is changed.
		String respType = response.getResponseType();

		if (respType == null) {
			throw new com.lordara.core.ocsp.OCSPException(decodeString(42, 268, seed & 0x1f7));
		}
		else if (respType.equals(decodeString(encodedStrings[3] + 1, seed >>> 2, 0)) ){
			this.response  = ((BasicResponse)response.getResponse());
		}
		else {
			this.response    = ((RAWResponse)response.getResponse());
		}

		// Reads through the field just assigned, so it must stay after the cast above.
		this.responses = this.response.getResponses();
		this.certs     = this.response.getCerts();

	}

	/**
	 * Same flow as the three-argument overload, except that CA_dn is passed to HttpOCSPRequest
	 * along with the server address. The null-type exception also uses a different text: 21 chars
	 * from index 475 instead of 13 from index 273.
	 */
	public void getResponseType(String OCSP_Server, OCSPRequest request, OCSPResponse r, String CA_dn) throws com.lordara.core.ocsp.OCSPException
	{
		OCSPResponse response = r;

		try
		{
			ProtocolRequestFactory pr = null;
			pr = new HttpOCSPRequest(OCSP_Server, CA_dn);
			int retCode = pr.request(request);

			if (retCode == 200)
			{
				response       = pr.getOCSPResponse();

				/***************************************************
				 * response validation                             *
				 ***************************************************/
				switch (response.getStatus())
				{
				case 0:
					break;

				case 1:
					INISAFECore.CoreLogger(1,decodeString(17, 280, 42));
					throw new com.lordara.core.ocsp.OCSPException(decodeString(46, 514, 30), decodeString(15, 317, 30));
				case 2:
					INISAFECore.CoreLogger(1, 	   decodeString(0, 580, 42));
					throw new com.lordara.core.ocsp.OCSPException(decodeString(46, 506, 30), decodeString(19,  90, 30));
				case 3:
					INISAFECore.CoreLogger(1, 	   decodeString(14, 430, 42));
					throw new com.lordara.core.ocsp.OCSPException(decodeString(46, 498, 30), decodeString(24, 356, 30));
				case 5:
					INISAFECore.CoreLogger(1,decodeString(24, 37, 42));
					throw new com.lordara.core.ocsp.OCSPException(decodeString(46, 490, 30), decodeString(21, 158, 30));

				case 6:
					INISAFECore.CoreLogger(1, decodeString(3, 191, 42));
					throw new com.lordara.core.ocsp.OCSPException(decodeString(46, 670, 30), decodeString(21, 125, 30));

				default:
					INISAFECore.CoreLogger(1, 	            decodeString(20, 522, 42));
					throw new com.lordara.core.ocsp.OCSPException(                         decodeString(46, 662, 30), decodeString(26,  634, 30));
				}
			}
			else if(retCode == 403) 
				throw new com.lordara.core.ocsp.OCSPException(decodeString(46, 422, 30), decodeString(31, 67, 23));
			else if(retCode == 500)
				throw new com.lordara.core.ocsp.OCSPException(decodeString(46, 572, 30), decodeString(19, 678, 23));
			else if(retCode == 401)
				throw new com.lordara.core.ocsp.OCSPException(decodeString(46, 564, 30), decodeString(28, 242, 23));
			else
				throw new com.lordara.core.ocsp.OCSPException(decodeString(46, 556, 30), decodeString(seed >>> 2, 386, 30) + retCode);
		}
		catch (MalformedURLException un)
		{
			un.printStackTrace();
		}
		catch (IOException ie)
		{
			ie.printStackTrace();
		}

		String respType = response.getResponseType();

		if (respType == null)
			throw new com.lordara.core.ocsp.OCSPException(decodeString(encodedStrings[3], 470, seed & 0x1f7));
		else if (respType.equals(decodeString(encodedStrings[3] + 1, seed >>> 2, 0)) ){
			this.response  = ((BasicResponse)response.getResponse());
		}
		else {
			this.response    = ((RAWResponse)response.getResponse());
		}
		this.responses = this.response.getResponses();
		this.certs     = this.response.getCerts();

	}

	//**********************************************************************

	public void cert_verify(PublicKey signer_publicKey)
	{
		try
		{
			// Any exception from verify is printed and rethrown as an unchecked SecurityException
			// with the original as cause. This includes the NullPointerException raised when no
			// getResponseType call has stored a response.
			response.verify(signer_publicKey);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			throw new SecurityException(e.getMessage(), e);
		}
	}


	// OCSP basic response Extensions
	public byte[] getResType_ExtensionValue(String _type)
{
		// Requires that getResponseType stored a BasicResponse; a stored RAWResponse raises
		// ClassCastException. With offset -1, the extension name is 20 chars read from index 4
		// onward.
		return ( ( (BasicResponse) response).getExtensionValue(decodeString(encodedStrings[3] + 1, -1, 0) ));
	}

	public Enumeration getResponse()
	{
		return responses;
	}
}

package com.lordara.core;

import com.lordara.core.crypto.CryptoVerification;
import com.lordara.core.util.TimeServerClient;
import com.lordara.inibase.logger.Logger;
import com.lordara.pki.INISAFEPKI;
import com.lordara.provider.crypto.LordaraProvider;

import java.lang.reflect.Method;
import java.net.SocketException;

/**
 * INISAFECore support core classes of INISafe products
 */
public class INISAFECore extends CryptoVerification {

	/**
	 * Every text this class builds (version, product name, log prefix, reflected class and method
	 * names) is rebuilt from this table by decodeString, so changing, adding or removing any entry
	 * changes those texts.
	 */
	private static final byte[] stringData = new byte[] { 77, 116, 12, -67, -18, 50, 9, -7, -19, 41, -2, -4, -55, 2, 10, 2, 9, 8, 18, 4, -57, 65, 11, 1, 17, -9, 4, 11, -52, 72, 8, 3, 13, -7, 1, 7, 19, -62, 59, 21, 13, -3, 10, 1, -59, 43, 24, 13, 0, -12, 23, 20, 7, 4, 7, 11, -2, 8, 9, 1, 9, 6, 4, 21, -27, 39, -13, 25, -9, -12, 39, 4, -3, 11, -1, 18, 4, -57, 65, 11, 1, 17, -9, 4, 11, -52, 59, 21, 13, -3, 10, 1, 15, -68, 43, 24, 13, 0, -12, 23, 20, 7, 18, 4, -57, 65, 11, 1, 17, -9, 4, 11, -52, 72, 8, 3, 13, -7, 1, 7, 19, -62, 59, 21, 13, -3, 10, 1, -59, 33, 43, 1, 17, -9, 4, 11, -18, 40, 3, 13, -7, 1, 7, 19, -62, 46, -11, 19, 7, -4, 12, 5, 23, -21, 17, 12, -13, 16, -1, -31, 32, -20, 11, 1, 16, -12, 11, 5, 4, 50, 9, -7, -63, 76, 15, 9, -76, 48, 29, 27, -15 };

	/** Log Level Fatal (0) */
	public static final int FATAL = 0;

	/** Log Level Error (1) */
	public static final int ERROR = 1;

	/** Log Level Warn (2) */
	public static final int WARN = 2;

	/** Log Level Info (3) */
	public static final int INFO = 3;

	/** Log Level Debug (4) */
	public static final int DEBUG = 4;

	/**
	 * Kept in step with CryptoVerification only through setChangeMode; assigning the field
	 * directly leaves the verification mode as it was.
	 */
	public static boolean changeMode = true;

	public static boolean cryptoMode = true;

	/**
	 * Decoded once when the class loads; getVersion hands back this same string.
	 */
	private static String versionString = decodeString(stringData[6],
					-stringData[12], (-stringData[12]) -2);

	static {
		decodeString(stringData[5] - 1, stringData[5] + 1, stringData[5] + 3);
	}

	/* Use CoreLogger */
	public static boolean isCoreLog = false;
	/**
	 * Used only while isCoreLog is true; setCoreLogger sets both together.
	 */
	public static Logger CoreLogger = null;

	/* NTP */
	public static boolean NTPUseable = false; //NTP 사용 유무 체크
	public static long getTimeServer = 0; //NTP Server에서 가져온 시간의 long형 시간.
	/**
	 * Server time minus local time; for example a server value of 1,000,500 and a local value of
	 * 1,000,000 give 500, so a positive value means the local clock is behind.
	 */
	public static long diffTime = 0; // NTP Server에서 가져온 시간과 Local의 시스템 시간의 차이.



	/**
	 *  log a message to the core Logger, if one is set
	 *
	 * @param level INISAFECore log level
	 * @param message logging message
	 */
	public static void CoreLogger(int level, String message){

		// Nothing is logged before setCoreLogger is called, and a level outside 0 to 4 is dropped
		// without output.
		if(isCoreLog){

			if(level == INISAFECore.FATAL){
				// Every level puts the same decoded prefix in front of the message.
				CoreLogger.fatal(decodeString(stringData[48], stringData[48] | 0x33, stringData[2]) + message);
			}else if(level == INISAFECore.ERROR){
				CoreLogger.error(decodeString(stringData[48], stringData[48] | 0x33, stringData[2]) + message);
			}else if(level == INISAFECore.WARN){
				CoreLogger.warn(decodeString(stringData[48], stringData[48] | 0x33, stringData[2]) + message);
			}else if(level == INISAFECore.INFO){
				CoreLogger.info(decodeString(stringData[48], stringData[48] | 0x33, stringData[2]) + message);
			}else if(level == INISAFECore.DEBUG){
				CoreLogger.debug(decodeString(stringData[48], stringData[48] | 0x33, stringData[2]) + message);
			}

		}
	}

	/**
	 * Marks NTP as in use before contacting the server, then stores the server time and its offset
	 * from the local clock; NTPEnable reports only this flag.
	 */
	public static void INISAFECoreNTPInit(String host, int port){

		NTPUseable = true;

		TimeServerClient TSClient = null;
        try {
            TSClient = new TimeServerClient(host, port);
        } catch (SocketException e) {
            e.printStackTrace();
            NTPUseable = false;
            return;
        }

        getTimeServer = TSClient.getTimefromTimeServer();
        TSClient.close();
		long systemTime = System.currentTimeMillis();


		diffTime = getTimeServer - systemTime;
	}

	public static boolean NTPEnable(){
		return NTPUseable;
	}

	/**
	 * Output is 61 - o2 bytes long. The first byte is 103 - o3, and each next one is the previous
	 * plus stringData[j] - 6, with j starting at o1 + 4. For example o2 = 60 gives the single byte
	 * 103 - o3. The arguments must keep j inside stringData.
	 */
	private static String decodeString(int o1, int o2, int o3) {
		byte[] data = stringData;
		byte[] decoded = new byte[61-o2];
		int c = 103 - o3;
		int last = decoded.length-1;
		int j = o1 + 4;
		int i;
		if(data == null) {
			i = 0;
			c = c + j - 6;
			j++;
		} else {
			i = 0;
		}
		while(true) {
			decoded[i] = (byte)c;
			if(i == last) {
				// With a high byte of 0, this constructor maps each byte to the char of the same
				// value, 0 to 255, whatever the platform charset.
				return new String(decoded, 0);
			}
			c = data[j] + c - 6;
			i++;
			j++;
		}
	}

	/**
	 * show Crypto status
	 *
	 * @return crypto status, or an empty string on failure
	 */
    public static String getCryptoStatus() {

		String strStatus = "";

        try {

			// Prints the provider version to standard output on every call.
			System.out.println(decodeString(98, stringData[48], stringData[19]) + LordaraProvider.VERSION_DOUBLE);

			String coreTestName = decodeString(stringData[29]-1, stringData[129], stringData[19]);

			// Only 4.1 selects a different class; any other version, 4.0 included, keeps the
			// default name. The == test on doubles matches only these exact literals.
			if(LordaraProvider.VERSION_DOUBLE  == 4.1){
				 coreTestName = decodeString(stringData[92]-1, stringData[67], stringData[19]);
			}else if(LordaraProvider.VERSION_DOUBLE == 4.0){
				 coreTestName = decodeString(stringData[29]-1, stringData[129], stringData[19]);
			}

			// Loaded by reflection. The method must be public, static and take no parameters,
			// since invoke gets no target. Any failure, including a non-String result, yields the
			// empty string.
			java.lang.Class<?> CoreTest = Class.forName(coreTestName);

			Method doTest = CoreTest.getMethod(decodeString(stringData[38]-1,stringData[177]-1, stringData[48]));

			strStatus = (String) doTest.invoke(null);

		} catch (Exception e) {
			e.printStackTrace();
			strStatus = "";
		}
        return strStatus;

    }


	/**
	 * get crypto provider version
	 *
	 * @return Crypto Version
	 */
	public static String getCryptoVersion() {
		return LordaraProvider.VERSION;
	}

	/**
	 * get Lordara Provider
	 *
	 * @return Instance of {@link LordaraProvider}
	 */
    public static LordaraProvider getLordaraProvider(){
		// Returns a new provider on every call; nothing is cached here.
		return new LordaraProvider();
	}

    public static long getNTPValue(){
    	return getTimeServer;
    }

    public static long getNTPnSysTimeDiff(){
    	return diffTime;
    }

	/**
	 * get PKI Library Version
	 *
	 * @return INISAFE PKI Version
	 */
    public static String getPKIVersion(){

    	return INISAFEPKI.getVersion();
	}

	/**
	 * get product name
	 *
	 * @return product name
	 */
	public static String getProductName(){

		return decodeString(158,stringData[9],stringData[178] + 1);
	}

	/**
	 * get Lordara Provider Name
	 *
	 * @return Lordara Provider Name
	 */
	public static String getProviderName(){

		return LordaraProvider.NAME;
	}

	/**
	 * get INISAFECore Library Version
	 *
	 * @return INISAFE Core Version
	 */
	public static String getVersion(){

		return versionString;
	}


	/**
	 * set Pair-wise Conditional Test mode. In default mode, this feature is enabled.
	 *
	 * @param mode cryptographic algorithm Pair-wise Conditional Test mode
	 */
	public static void setChangeMode(boolean mode){
		// The flag is inverted: true switches CryptoVerification to the no-proven mode, and false
		// switches it to the proven mode.
		changeMode = mode;
		if(changeMode){
			CryptoVerification.changeNoProvenMode();
 		}else{
			CryptoVerification.changeProvenMode();
 		}

	}

	/**
	 *  internal Logger class(if required)
	 *
	 * @param logger INISAFECore log
	 */
	public static void setCoreLogger(Logger logger){
		isCoreLog = true;
		CoreLogger = logger;
	}

	/**
	 *  set or remove encrypted logging class
	 *
	 * @param set remove encrypted logging class
	 */
	public static void setEnryptLogger(boolean set){

		Logger.setEnryptLogger(set);
	}

}

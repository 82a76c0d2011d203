package com.lordara.inibase.util;

import com.lordara.core.INISAFECore;
import com.lordara.pkcs.pkcs11.DefaultMutexMethod;
import com.lordara.pkcs.pkcs11.Device;
import com.lordara.pkcs.pkcs11.PKCS11Exception;
import com.lordara.pkcs.pkcs11.Session;
import com.lordara.pkcs.pkcs11.Slot;
import com.lordara.pkcs.pkcs11.Token;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 일회의 초기화로 PKCS11을 동작. 
 */
public class InitializedPKCS11 {
	/**
	 * Default PKCS Device locaition Library
	 */
	public static final String DEFAULT_DEVICE_LIB = "/opt/nfast/toolkits/pkcs11/libcknfast.so";
	/**
	 * Default Authentication.
	 */
	public static final String DEFAULT_PIN_NUM = "88888888";
	/**
	 *  Default PKCS Slot Number.
	 */
	public static final int DEFAULT_SLOT_NUM = 1;
	
	private static InitializedPKCS11 instance = null;
	
	private Device device = null;
	private Slot[] slots = null;
	private Token token = null;
	private Session session = null;
	private int slotNum = 0;
	private String pinNum = null;	
	private String libName = null;
	
	private InitializedPKCS11(String libName, int slotNum, String pinNum) throws PKCS11Exception {
		String currTime = new SimpleDateFormat(decodeString(238, encodedBytes[82], encodedBytes[4]))
				.format(new Date(System.currentTimeMillis()));
		INISAFECore.CoreLogger(4,
				decodeString(138, -encodedBytes[21], encodedBytes[2] + 1) + currTime + decodeString(245, 46, encodedBytes[20]));
		this.libName = libName;
		this.slotNum = slotNum;
		this.pinNum = pinNum;

		// Device 객체 선언
		Device.setMutexMethod(new DefaultMutexMethod());
		device = Device.getInstance(libName);
		try {
			// A failure here is only logged, and construction goes on to read the slot list.
			device.initialize(true);
		} catch (PKCS11Exception ce) {
			INISAFECore.CoreLogger(4, decodeString(80, -encodedBytes[21], 55) + ce.toString());
		}
		INISAFECore.CoreLogger(4, decodeString(313, -encodedBytes[21], encodedBytes[30] + 1) + device);
		// Slot 선언
		// Device에 연결된 Slot 장착
		slots = device.getSlotList(true);
		for (int i = 0; i < slots.length; i++) {
			INISAFECore.CoreLogger(4,
					decodeString(encodedBytes[30] - 1, -encodedBytes[21], encodedBytes[30] - 1) + i
					+ decodeString(286, 46, encodedBytes[48]) + slots[i]);
		}
		// Token 선언
		token = slots[slotNum].getToken();
		INISAFECore.CoreLogger(4, decodeString(encodedBytes[20], -encodedBytes[21], encodedBytes[30]) + token);
		session = token.openSession(true, true);
		INISAFECore.CoreLogger(4, decodeString(220, -encodedBytes[21], 28) + session);
		// User type 1 is CKU_USER in PKCS#11. The PIN is turned into bytes with the platform
		// default charset, and a null PIN throws NullPointerException.
		boolean loggedIn = false;
		try {
			session.login(1L, pinNum.getBytes());
			loggedIn = true;
		} finally {
			if (!loggedIn) {
				try {
					session.close();
				} catch (Exception ce) {
					INISAFECore.CoreLogger(4, ce.toString());
				}
			}
		}
		INISAFECore.CoreLogger(4, decodeString(192, -encodedBytes[21], 54));
	}	
	
	private static final byte[] encodedBytes = {
		9, 23, 57, 105, 18, -37, 5, -11, 11, 8, -11, 3, -17, 21, 1, 20, 5, 8, -16, 34, 0,
		-44, 61, -77, -2, 11, -17, 9, 7, 43, 26, 35, 26, -64, -1, -4, 69, -63, 8, 5, -18, -1, 69, -69, 5, 0, 3, 1,
		2, -11, 1, 68, -65, 5, 8, -16, 66, 0, 2, -61, 3, 7, -1, -8, -3, 8, 5, -18, -1, 70, -69, 4, 0, 0, 0, 0, 0, 0,
		0, 0, 0, 0, 74, -30, 0, 30, -53, 0, 68, -40, 0, 14, -51, 0, 51, -57, 0, 18, -37, 5, -11, 11, 8, -11, 3, -17,
		21, 1, 20, 5, 8, -16, 34, 0, -44, 61, -83, 14, -14, 0, 10, -6, 1, 52, 26, 18, -37, 5, -11, 11, 8, -11, 3,
		-17, 21, 1, 20, 5, 8, -16, 34, 0, -44, 61, -41, -37, 5, -11, 11, 8, -11, 3, -17, 17, -5, 7, 71, -48, 5, 8,
		-16, 34, 0, 17, -47, -19, -8, 5, 2, -17, 1, 83, -14, 0, 0, 14, -69, -9, 10, 18, -37, 5, -11, 11, 8, -11, 3,
		-17, 21, 1, 20, 5, 8, -16, 34, 0, -44, 61, -41, -37, 5, -11, 11, 8, -11, 3, -17, 17, -5, 7, 71, -48, 5, 8,
		-16, 34, 0, 17, -47, -19, -8, 5, 2, -17, 1, 83, -14, 0, 0, 14, -83, -1, 19, -17, -2, 84, -59, 18, -37, 5,
		-11, 11, 8, -11, 3, -17, 21, 1, 20, 5, 8, -16, 34, 0, -44, 61, -41, -37, 5, -11, 11, 8, -11, 3, -17, 17, -5,
		7, 71, -48, 5, 8, -16, 34, 0, 17, -37, -51, 21, -2, -11, -4, 11, -6, 1, 78, -14, 0, 0, 14, -26, 26, 18, -37,
		5, -11, 11, 8, -11, 3, -17, 21, 1, 20, 5, 8, -16, 34, 0, -44, 61, -83, 7, -3, -5, 1, 24, 18, -37, 5, -11,
		11, 8, -11, 3, -17, 21, 1, 20, 5, 8, -16, 34, 0, -44, 61, -84, 5, 4, 6, -9, 52, 26
	};	
	
	// encodedBytes의 차분값을 누적하여 문자열을 복원한다.
	private static String decodeString(int start, int seed, int len){
		// The result has len + 1 bytes. Byte 0 is seed + 47, and byte k is byte k - 1 minus
		// encodedBytes[316 - start + k]. For example, start 316 reads from index 317 onward, so
		// start and len must keep reads inside the array.
		int delta = seed + 47;
		int decLen = len + 1;
		byte encoded[] = encodedBytes;
		int seek = 316 - start;
		byte decoded[] = new byte[decLen];
		
		int idx;
		if(encoded==null)
		{
			delta = decLen - seek;
			idx = 0;
		}
		else
		{
			idx = 0;
		}
		while (true)
		{
			int next = idx + 1;
			seek++;
			decoded[idx] = (byte)delta;
			if (next == decLen)
				return new String(decoded, 0);
			delta -= encoded[seek];
			idx = next;
		}
	}
	
	/**
	 * InitializedPKCS11 객체를 얻어온다.
	 * 객체는 기본 파라미터로 생성된다. 
	 * 
	 * @return InitializedPKCS11
	 * @throws PKCS11Exception
	 */
	public static InitializedPKCS11 getInstance() throws PKCS11Exception {
		byte first = encodedBytes[20];
		// Library name and PIN come from the byte table, and only the slot uses DEFAULT_SLOT_NUM.
		return getInstance(decodeString(284, first, first | 0x27), DEFAULT_SLOT_NUM, decodeString(245, encodedBytes[0], encodedBytes[28]));
	}
	/**
	 * InitializedPKCS11 객체를 얻어온다.
	 * 싱글톤 DESIGN PATTERN이 적용되었다. 
	 * 최초 생성시 인자값으로 객체를 생성후 그 다음부터는 생성된 객체가 전달된다. 
	 * 
	 * @param libName
	 * @param slotNum
	 * @param pinNum
	 * @return InitializedPKCS11
	 * @throws PKCS11Exception
	 */
	public static synchronized InitializedPKCS11 getInstance(String libName, int slotNum, String pinNum) throws PKCS11Exception{
		// Only the first call's arguments are used; later calls return the cached object and
		// ignore theirs. If the constructor throws, instance stays null and the next call tries
		// again.
		if (instance == null) {
			instance = new InitializedPKCS11(libName, slotNum, pinNum);
		}		
		return instance;
	}
	/**
	 * 현재 생성된 세션을 모두 종료 시킨다. 
	 * 
	 * @throws PKCS11Exception
	 */
	public void closeAllSession() throws PKCS11Exception{
		// This also closes the session held here, but the cached instance keeps it and getInstance
		// does not reopen it.
		token.closeAllSessions();
	}
	/**
	 * 현재 생성된 세션을 종료 시킨다. 
	 * 
	 * @throws PKCS11Exception
	 */
	public void closeSession() throws PKCS11Exception{
		session.close();
	}
	@Override
	public void finalize() throws Throwable{
		// The static instance field keeps the singleton reachable, so this does not run while the
		// class stays loaded.
		device.finalize();
	}
	/**
	 * 현재 생성된 Device 객체를 리턴한다. 
	 * 
	 * @return device
	 */
	public Device getDevice() {
		return device;
	}
	/**
	 * 라이브러리 정보를 리턴한다. 
	 * 
	 * @return libName
	 */
	public String getLibName() {
		return libName;
	}
	/**
	 * 생성된 객체 생성시 파라메터중 pin 정보를 리턴한다. 
	 * 
	 * @return pinNum
	 */
	public String getPinNum() {
		return pinNum;
	}
	/**
	 * 현재 생성된 Session 객체를 리턴한다. 
	 * 
	 * @return session
	 */
	public Session getSession() {
		return session;
	}
	/**
	 * 생성된 객체 생성시 파라메터중 slot 정보를 리턴한다. 
	 * @return slotNum
	 */
	public int getSlotNum() {
		return slotNum;
	}
	/**
	 * 현재 생성된 Slot 객체들을 리턴한다. 
	 * 
	 * @return slots
	 */
	public Slot[] getSlots() {
		return slots;
	}
	/**
	 * 현재 생성된 Token 객체를 리턴한다.  
	 * 
	 * @return token
	 */
	public Token getToken() {
		return token;
	}
}

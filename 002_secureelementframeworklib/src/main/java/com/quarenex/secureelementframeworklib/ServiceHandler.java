package com.quarenex.secureelementframeworklib;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.nfc.Tag;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.quarenex.secureelementframeworklib.data.HighpassPLogInfo;
import com.quarenex.secureelementframeworklib.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * SE FW ServiceHandler Class
 * @see USIMService 연결 및 각종 기능 요청 처리
 */
public class ServiceHandler {

	/**
	 * Every field is static, so all handles share one binding, one pending retry and one set of
	 * listeners.
	 */
	private static ServiceHandler instance = null;
	private static Context mContext = null;
	private static boolean mIsBound = false;
	private static boolean mIsBinding = false;

	private static boolean mIsConnected = false;
	/**
	 * Stored by doBind and sent in every outgoing message. It is empty until the first bind.
	 */
	private static String mKey = "";

	static Messenger mService = null;

	// USIMService 연결 및 단말 관련 정보 응답 처리 변수
	private static boolean mUSIMPresent;
	private static int mMNO; // Mobile Network Operator, 이동 통신사
	private static int mSupportedMNOModules;
	private static String mPhoneNo;
	private static String mIMEI;
	private static String mIMSI;
	private static String mUSIMSerial;
	/**
	 * -1 means no exclusive-mode key has been generated yet.
	 */
	private static int exclusiveModeKeyValue = -1;
	/**
	 * 1 is USIM and 2 is NFC, and the MicroSD calls set 3. Every request overwrites this field, so
	 * it also serves as the default for the short overloads.
	 */
	private static int mInterfaceType = 1;

	// NFC Interface를 통한 요청일 때
	private static boolean mNFCSupport;
	private static boolean mNFCEnabled;
	private static Tag mNFCTag;

	private static String mPackageName = "";
	private static String mAppVersion = "";
	private static String mAppVersion2 = "";
	/**
	 * Sent as MSG_TAG_SERVER_TYPE only in messages built by createConnectionMessage.
	 */
	private static int mServerType = 1;
	private static final String TAG = "SE_LIB";

	// 연결 중 재시도 변수
	private static boolean mIsRetrySendMsg = false;
	/**
	 * Holds at most one request made while unbound. A second such request replaces it before the
	 * bind completes.
	 */
	private static Message mRetrySendMsg = null;
	/**
	 * Set when the app itself asks to bind, so the bind callback is delivered even if a held
	 * request is sent first.
	 */
	private static boolean mIsBindRequested = false;

	/**
	 * Instances come only from getInstance, which resets the shared state on every call.
	 */
	protected ServiceHandler() {

	}

	/**
	 * 서비스 연결을 관리하는 Handler 관련 객체를 생성한다.
	 *
	 * @param context
	 * @return
	 * @see
	 * @see [class,method][멤버]
	 */
	public static ServiceHandler getInstance(Context context) {
		Log.e(TAG, "getInstance() " + "instance : " + instance + " Context : "
				+ mContext + "mIsBound : " + mIsBound);
		// Each call tears down an existing binding and resets every flag and most listeners.
		// Fetching the instance again while a request is outstanding drops the callback for that
		// request.
		if (mIsBound) {
			doUnbindService();
		}

		if (instance == null) {
			instance = new ServiceHandler();
		}

		// All state is static and the instance is only a handle. The latest context wins for every
		// later bind, unbind and store launch.
		mContext = context;
		mIsBound = false;
		mIsBinding = false;
		mIsConnected = false;
		mIsRetrySendMsg = false;

		mResponseBindListener = null;
		mResponseGetCardListListener = null;
		mResponseGetCardInfoListener = null;
		mResponseStartExclusiveModeListener = null;
		mResponseStopExclusiveModeListener = null;
		mResponseTransmitAPDUCommandListener = null;

		mResponsePrimaryIssueListener = null;

		mResponseRequestNoticeListener = null;
		mResponseRequestNoticeDetailListener = null;
		mResponseRequestDownloadPossibleCardListener = null;
		mResponseRequestAlreadyDownloadedCardListener = null;
		mResponseRequestAuthUserListener = null;
		mResponseRequestAuthCardListener = null;
		mResponseRequestSecondIssueListener = null;
		mResponseRequestCheckIssueStateListener = null;
		mResponseRequestRegisterIssuedCardListener = null;

		mResponseRequestCertImportListener = null;
		mResponseRequestCertManageListener = null;
		mResponseRequestCertAuthListener = null;
		mResponseRequestReportIntegrityRandomKeyListener = null;
		mResponseRequestReportIntegrityHMacListener = null;
		mResponseRequestReportRootingDeviceListener = null;
		mResponseRequestAuthCardPasswordListener = null;

		mResponseGetMajorCardListListener = null;
		mResponseSetMajorCardListListener = null;
		mResponseGetHighpassCardNumberListener = null;
		mResponseGetHighpassPLogListener = null;
		mResponseSetPPSEListener = null;
		mResponseSEInterfaceInitializeListener = null;
		mResponseCheckTransportationStatusListener = null;
		mResponseTransportationPrimaryIssueListener = null;
		mResponseSetConfigDFListener = null;
		mResponseGetMainTransCardListener = null;
		mResponseSetMainTransCardListener = null;
		mResponseCheckHipassIssueStateListener = null;
		mResponseMicroSDAntennaSwitchingListener = null;

		return instance;
	}

	/**
	 * 서비스가 연결된 상태인지 확인
	 *
	 * @return [true : 연결, false : 미연결]
	 * @see
	 * @see [class,method][멤버]
	 */
	public boolean isBound() {
		Log.e(TAG, "call isBound()");
		// Without a context the bound flag is forced to false, so the getters below return their
		// unbound defaults.
		if (mContext == null) {
			mIsBound = false;
		}

		Log.e(TAG, "mIsBound=" + mIsBound);

		return mIsBound;
	}

	/**
	 * 현재 설정된 인터페이스 타입 반환 (기본 USIM)
	 *
	 * @return
	 * @see
	 * @see [class,method][멤버]
	 */
	private int getDefaultInterfaceType() {
		// Returns the interface type that was last set, starting from 1. Every full request
		// overload stores its type in mInterfaceType, so the short overloads reuse the type of the
		// previous call.
		int interfaceType = 1;
		if (interfaceType != mInterfaceType) {
			interfaceType = mInterfaceType;
		}
		return interfaceType;
	}

	/**
	 * USIM 서비스와 바인딩한다.
	 * <p>
	 * 현재 설정된 Interface를 사용
	 * </p>
	 *
	 * @param Listener :
	 *            콜백을 구현한 객체
	 * @param key :
	 *            서비스 연결에 사용할 키 값
	 * @return
	 * 		<li>1 (RESULT_WAITING_RESPONSE)</li>
	 * 		<li>-1 (RESULT_ERROR_INVALID_PARAMETER)</li>
	 * 		<li>-4 (RESULT_ERROR_ALREADY_BOUND)</li>
	 * 		<li>-11 (바인드 실패)</li>
	 * @see
	 * @see [class,method][멤버]
	 */
	public int doBind(SEServiceResponseBindListener Listener, String key) {
		// Uses the interface type last stored, which is not necessarily USIM after an NFC or
		// MicroSD call.
		return doBind(getDefaultInterfaceType(), Listener, key);
	}

	/**
	 * USIM 서비스와 바인딩한다.
	 * <p>
	 * Interface Type에 따라서 SE서비스를 연결한다.
	 * </p>
	 *
	 * @param interfaceType :
	 * 		<li>1 (USIM)</li>
	 * 		<li>2 (NFC)</li>
	 * @param Listener :
	 *            콜백을 구현한 객체
	 * @param key :
	 *            서비스 연결에 사용할 키 값
	 * @return
	 * 		<li>1 (RESULT_WAITING_RESPONSE)</li>
	 * 		<li>-1 (RESULT_ERROR_INVALID_PARAMETER)</li>
	 * 		<li>-4 (RESULT_ERROR_ALREADY_BOUND)</li>
	 * 		<li>-11 (바인드 실패)</li>
	 * @see SEServiceResponseBindListener
	 * @see
	 * @see [class,method][멤버]
	 */
	public int doBind(int interfaceType,
			SEServiceResponseBindListener Listener, String key) {

		Log.e(TAG, "call doBind()");
		Log.e(TAG, "mIsBound=" + mIsBound);
		Log.e(TAG, "interfaceType=" + Constants.getStrInterfaceType(interfaceType));
		Log.e(TAG, "key=" + (key == null ? "null" : "***"));


		// 재시도 중에는 체크 안함
		if (!mIsRetrySendMsg) {
			// Returns -1 for a missing context, listener or key, -4 if already bound, and 1 if a
			// bind is already in progress; none of these starts a new bind.
			if (null == mContext || null == Listener) {
				return -1;
			}

			if (null == key || key.length() == 0) {
				return -1;
			}

			if(isBound()) {
				return -4;
			}
			mIsBindRequested = true;

			// 중복 바인딩 방지
			if(mIsBinding) {
				return 1;
			}
		}


		// Every bind replaces the interface type, listener and key, and a bind the app asks for
		// also forgets the exclusive-mode key. It also drops any NFC tag set earlier, so
		// setInterfaceTypeNFC has to be called again after binding.
		mInterfaceType = interfaceType;
		mResponseBindListener = Listener;
		mKey = key;
		if (!mIsRetrySendMsg) {
			exclusiveModeKeyValue = -1;
		}
		mNFCTag = null;

		try {
			// Read here so that every message built afterwards carries this app's package name.
			// Before the first doBind the field is empty, and messages built then carry the empty
			// value.
			mPackageName = mContext.getPackageName();
			PackageManager pm = mContext.getPackageManager();
			PackageInfo packageInfo = pm.getPackageInfo(mPackageName, 0);
			mAppVersion2 = packageInfo.versionName;
			// Each dot-separated part is padded or cut to two characters, and only the first two
			// parts are kept. "1.2.3" gives "0102"; "12.345" gives "1234".
			String[] temp = mAppVersion2.split("\\.");
			for (int i = 0; i < temp.length; i++) {
				if (temp[i].length() == 1) {
					temp[i] = "0" + temp[i];
				} else if (temp[i].length() == 2) {
					temp[i] = temp[i];
				} else {
					temp[i] = (String) temp[i].subSequence(0, 2);
				}
			}
			mAppVersion = temp[0] + temp[1];
		} catch (Exception e) {
			// A failed lookup leaves mAppVersion and mAppVersion2 at their previous values, and a
			// version name that cannot be read leaves mAppVersion at its previous value. Both are
			// empty before the first successful read.
			e.printStackTrace();
		}

		// A return of 1 only means the bind was requested. The real outcome arrives later through
		// responseBind after the 1001 reply, and that callback is skipped when a stashed request
		// is pending and the app did not ask for the bind.
		if (doBindService()) {
			mIsBinding = true;
			return 1;
		} else {
			return -11;
		}
	}

	/**
	 * SE서비스와 바인딩
	 *
	 * @return
	 * @see
	 * @see [class,method][멤버]
	 */
	boolean doBindService() {
		Log.e(TAG, "call doBindService()");
		Intent intent = new Intent("com.quarenex.usimcard");
		intent.setPackage("com.quarenex.usimcard");

		int myPid = android.os.Process.myPid();
		Log.e(TAG,"myPID : " + myPid);
		Log.e(TAG,"myUID : " + android.os.Process.myUid());

		intent.putExtra(mContext.getPackageName() + "." +"EXTRA_PID", myPid);
		boolean ret = mContext.bindService(intent, mConnection,
				Context.BIND_AUTO_CREATE); // 서비스 액션으로 바인드한다.
		if(ret) {
			mIsBinding = true;
		}
		return ret;
	}

	/**
	 * SE서비스 연결 이벤트 리스너
	 * SE FW와 서비스 연결시 호출된다.
	 */
	private static ServiceConnection mConnection = new ServiceConnection() {
		public void onServiceConnected(ComponentName className,
									   IBinder service) {
			Log.e(TAG, "call onServiceConnected()");
			// Operation 1001 is sent as soon as the connection is up. Its reply fills the device
			// fields and then fires the stashed request, the bind callback, or both.
			mService = new Messenger(service);

			mIsBinding = false;
			mIsBound = true;

			try {
				// Uses the package name, key and interface type already stored by doBind. A send
				// failure here leaves the binding up but with no 1001 reply to drive the
				// callbacks.
				Message msg = createMessage(1001);
				mService.send(msg);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}

		public void onServiceDisconnected(ComponentName className) {
			Log.e(TAG, "call onServiceDisconnected()");
			// mResponseBindListener and mKey are kept, so a request made later while unbound can
			// rebind with them.
			mIsBinding = false;
			mIsBound = false;
			mIsConnected = false;

			mResponseGetCardListListener = null;
			mResponseGetCardInfoListener = null;
			mResponseStartExclusiveModeListener = null;
			mResponseStopExclusiveModeListener = null;
			mResponseTransmitAPDUCommandListener = null;

			mResponsePrimaryIssueListener = null;

			mResponseRequestNoticeListener = null;
			mResponseRequestNoticeDetailListener = null;
			mResponseRequestDownloadPossibleCardListener = null;
			mResponseRequestAlreadyDownloadedCardListener = null;
			mResponseRequestAuthUserListener = null;
			mResponseRequestAuthCardListener = null;
			mResponseRequestSecondIssueListener = null;
			mResponseRequestCheckIssueStateListener = null;
			mResponseRequestRegisterIssuedCardListener = null;

			mResponseRequestCertImportListener = null;
			mResponseRequestCertManageListener = null;
			mResponseRequestCertAuthListener = null;
			mResponseRequestReportIntegrityRandomKeyListener = null;
			mResponseRequestReportIntegrityHMacListener = null;
			mResponseRequestReportRootingDeviceListener = null;
			mResponseRequestAuthCardPasswordListener = null;

			mResponseGetMajorCardListListener = null;
			mResponseSetMajorCardListListener = null;

			mResponseSetPPSEListener = null;
			mResponseSEInterfaceInitializeListener = null;
			mResponseCheckTransportationStatusListener = null;
			mResponseTransportationPrimaryIssueListener = null;
			mResponseSetConfigDFListener = null;
			mResponseGetMainTransCardListener = null;
			mResponseSetMainTransCardListener = null;
			mResponseCheckHipassIssueStateListener = null;
			mResponseMicroSDAntennaSwitchingListener = null;
		}
	};

	/**
	 * SE서비스 연결 해제 요청
	 *
	 * @return
	 * @see
	 * @see [class,method][멤버]
	 */
	public int doUnbind() {
		Log.e(TAG, "call doUnbind()");
		// While a bind is in flight nothing is unbound and 1 is returned. The caller has to call
		// again once responseBind has arrived.
		if(mIsBinding) {
			// 연결중
			return 1;
		} else {
			if (isBound()) {
				doUnbindService();
			}
		}
		// 연결 해제됨
		return 0;
	}

	/**
	 * SE서비스 연결 해지 적용 요청
	 *
	 * @return
	 * @see
	 * @see [class,method][멤버]
	 */
	static void doUnbindService() {
		Log.e(TAG, "call doUnbindService()");
		// unbindService throws if the connection is not registered. The exception is swallowed so
		// that the state below is still reset.
		if (mIsBound) {
			try {
				mContext.unbindService(mConnection);
			} catch (Exception e) {
				e.printStackTrace();
			}
			mIsBound = false;
		}

		// Clears every listener, including the bind listener, along with the rest. A request made
		// after this while unbound rebinds with no bind listener.
		mResponseBindListener = null;
		mResponseGetCardListListener = null;
		mResponseGetCardInfoListener = null;
		mResponseStartExclusiveModeListener = null;
		mResponseStopExclusiveModeListener = null;
		mResponseTransmitAPDUCommandListener = null;

		mResponsePrimaryIssueListener = null;

		mResponseRequestNoticeListener = null;
		mResponseRequestNoticeDetailListener = null;
		mResponseRequestDownloadPossibleCardListener = null;
		mResponseRequestAlreadyDownloadedCardListener = null;
		mResponseRequestAuthUserListener = null;
		mResponseRequestAuthCardListener = null;
		mResponseRequestSecondIssueListener = null;
		mResponseRequestCheckIssueStateListener = null;
		mResponseRequestRegisterIssuedCardListener = null;

		mResponseRequestCertImportListener = null;
		mResponseRequestCertManageListener = null;
		mResponseRequestCertAuthListener = null;
		mResponseRequestReportIntegrityRandomKeyListener = null;
		mResponseRequestReportIntegrityHMacListener = null;
		mResponseRequestReportRootingDeviceListener = null;
		mResponseRequestAuthCardPasswordListener = null;

		mResponseGetMajorCardListListener = null;
		mResponseSetMajorCardListListener = null;

		mResponseSetPPSEListener = null;
		mResponseSEInterfaceInitializeListener = null;
		mResponseCheckTransportationStatusListener = null;
		mResponseTransportationPrimaryIssueListener = null;
		mResponseSetConfigDFListener = null;
		mResponseGetMainTransCardListener = null;
		mResponseSetMainTransCardListener = null;
		mResponseCheckHipassIssueStateListener = null;
		mResponseMicroSDAntennaSwitchingListener = null;

	}

	/**
	 * 서비스 접근 인터페이스 설정
	 *
	 * @param interfaceType
	 * @param nfcTag
	 * @return
	 * @see
	 * @see [class,method][멤버]
	 */
	private int setInterfaceType(int interfaceType, Tag nfcTag) {
		Log.e(TAG, "call setInterfaceType()");
		mInterfaceType = interfaceType;
		mNFCTag = nfcTag;

		return 0;
	}

	/**
	 * USIM 인터페이스 사용 설정
	 *
	 * @return
	 * @see
	 * @see [class,method][멤버]
	 */
	public int setInterfaceTypeUSIM() {
		Log.e(TAG, "call setInterfaceTypeUSIM()");
		// Also clears any stored NFC tag.
		return setInterfaceType(1, null);
	}

	/**
	 * NFC 인터페이스 사용 설정
	 *
	 * @param nfcTag
	 * @return
	 * @see
	 * @see [class,method][멤버]
	 */
	public int setInterfaceTypeNFC(Tag nfcTag) {
		Log.e(TAG, "call setInterfaceTypeNFC()");
		// A null tag is rejected with -1 and leaves the current type and tag unchanged.
		if (nfcTag == null) {
			return -1;
		} else {
			// The tag is kept until the next doBind, which drops it.
			return setInterfaceType(2, nfcTag);
		}
	}

	/**
	 * USIM 장착 여부
	 *
	 * @return
	 * @see
	 * @see [class,method][멤버]
	 */
	public boolean isUSIMPresent() {
		Log.e(TAG, "call isUSIMPresent()");
		if (isBound()) {
			// The value comes from the latest 1001 reply and stays from an earlier binding until a
			// new reply replaces it.
			return mUSIMPresent;
		}
		return false;
	}

	/**
	 * Mobile Network Operator 정보를 가져온다.
	 *
	 * @return MNO (바인드되지 않은 경우 -10)
	 * @see
	 */
	public int getMNO() {
		Log.e(TAG, "call getMNO()");
		if (isBound()) {
			return mMNO;
		}
		// -10 is the same code getErrorMessage reports as not bound.
		return -10;
	}

	/**
	 * 가입된 단말의 전화번호 정보
	 *
	 * @return Phone Number
	 * @see
	 */
	public String getPhoneNo() {
		Log.e(TAG, "call getPhoneNo()");
		if (isBound()) {
			// An empty value maps to "UNKNOWN". A null value, as before the first 1001 reply or
			// when the reply lacks the key, is returned as null. The IMEI, IMSI and serial getters
			// below behave the same way.
			if (!"".equals(mPhoneNo))
				return mPhoneNo;
		}
		return "UNKNOWN";
	}

	/**
	 * 단말의 International Mobile Equipment Identity 정보
	 *
	 * @return imei
	 * @see
	 */
	public String getIMEI() {
		Log.e(TAG, "call getIMEI()");
		if (isBound()) {
			if (!"".equals(mIMEI))
				return mIMEI;
		}
		return "UNKNOWN";
	}

	/**
	 * USIM의 International Mobile Subscriber Identity 정보
	 *
	 * @return imsi
	 * @see
	 */
	public String getIMSI() {
		Log.e(TAG, "call getIMSI()");
		if (isBound()) {
			if (!"".equals(mIMSI))
				return mIMSI;
		}
		return "UNKNOWN";
	}

	/**
	 * USIM의 Serial Number 정보
	 *
	 * @return USIM Serial
	 * @see
	 */
	public String getUSIMSerial() {
		Log.e(TAG, "call getUSIMSerial()");
		if (isBound()) {
			if (!"".equals(mUSIMSerial))
				return mUSIMSerial;
		}
		return "UNKNOWN";
	}

	/**
	 * NFC 인터페이스 지원 여부 확인
	 *
	 * @return
	 * @see
	 * @see [class,method][멤버]
	 */
	public boolean isNFCSupport() {
		Log.e(TAG, "call isNFCSupport()");
		if (isBound()) {
			return mNFCSupport;
		}
		return false;
	}

	/**
	 * NFC 인터페이스 사용 설정 여부 확인
	 *
	 * @return
	 * @see
	 * @see [class,method][멤버]
	 */
	public boolean isNFCEnabled() {
		Log.e(TAG, "call isNFCEnabled()");
		if (isBound()) {
			return mNFCEnabled;
		}
		return false;
	}

	/**
	 * 프로비저닝 가능 USIM MNO 인지 확인
	 *
	 * @return
	 * @see
	 * @see [class,method][멤버]
	 */
	public boolean isPossibleIssue() {
		return isPossibleIssue(1);
	}

	/**
	 * 지원되는 Interface 인지 확인
	 *
	 * @param interfaceType
	 * @return
	 * @see
	 * @see [class,method][멤버]
	 */
	public boolean isPossibleIssue(int interfaceType) {
		Log.e(TAG, "call isPossibleIssue()");
		if (interfaceType == 1) {
			// Bit test of the operator value against the supported-module mask from the 1001
			// reply. A mask of 6 with operator 2 gives 2, so true; operator 1 gives 0, so false.
			// Before the first reply both values are 0, so the result is false.
			if ((mSupportedMNOModules & mMNO) != 0) {
				return true;
			} else {
				return false;
			}
		} else if (interfaceType == 2) {
			// Interface 2, and any type other than 1, is always reported as possible.
			return true;
		}
		return true;
	}

	/**
	 * 요청 대기 상태 확인
	 *
	 * @return
	 * @see
	 * @see [class,method][멤버]
	 */
	private static boolean isConnected() {
		Log.e(TAG, "call isConnected()");
		Log.e(TAG, "mIsConnected=" + mIsConnected);
		return mIsConnected;
	}

	/**
	 * Operations whose request sets the in-flight server flag.
	 */
	private static boolean isServerReply(int what) {
		switch (what) {
			case 1009: case 1010: case 1011: case 1012: case 1013: case 1014:
			case 1015: case 1016: case 1017: case 1018: case 1019: case 1022:
			case 1023: case 1030: case 1032: case 1034:
				return true;
			default:
				return false;
		}
	}

	/**
	 * 개발/운영 서버 설정
	 *
	 * @param serverType
	 * @see
	 * @see [class,method][멤버]
	 */
	public void setServerType(int serverType) {
		// Affects only messages built after this call; a message already stashed for retry keeps
		// the old value.
		mServerType = serverType;
	}

	/**
	 * 서비스 응답 콜백을 위한 핸들러
	 *
	 * @see
	 * @see [class,method][멤버]
	 */
	static final Messenger mMessenger = new Messenger(new IncomingHandler());

	/**
	 * 서비스 요청 메시지 생성 (현재 인터페이스 사용)
	 *
	 * @param operation
	 * @return
	 * @see
	 * @see [class,method][멤버]
	 */
	private static Message createMessage(int operation) {
		Log.e(TAG, "call createMessage()");
		// Message.obtain takes a message from the pool. The bundle is filled from the static
		// fields as they are now, so a message stashed for retry keeps these values even if they
		// change before it is sent.
		Message msg = Message.obtain(null, operation);
		msg.replyTo = mMessenger;

		msg.getData().putString("MSG_TAG_PACKAGE_NAME", mPackageName);
		msg.getData().putString("MSG_TAG_KEY", mKey);
		msg.getData().putInt("MSG_TAG_INTERFACE_TYPE", mInterfaceType);
		// May be null. It carries whatever tag setInterfaceTypeNFC last stored, whatever interface
		// type is being sent.
		msg.getData().putParcelable("MSG_TAG_NFC_INTERFACE", mNFCTag);

		return msg;
	}

	/**
	 * 특정 인터페이스 사용을 위한 메시지 생성
	 *
	 * @param operation
	 * @param interfaceType
	 * @return
	 * @see
	 * @see [class,method][멤버]
	 */
	private static Message createMessage(int operation, int interfaceType) {
		Log.e(TAG, "call createMessage()");
		Message msg = Message.obtain(null, operation);
		msg.replyTo = mMessenger;

		msg.getData().putString("MSG_TAG_PACKAGE_NAME", mPackageName);
		msg.getData().putString("MSG_TAG_KEY", mKey);
		msg.getData().putInt("MSG_TAG_INTERFACE_TYPE", interfaceType);
		msg.getData().putParcelable("MSG_TAG_NFC_INTERFACE", mNFCTag);

		return msg;
	}

	/**
	 * 앱 버전과 서버 타입을 포함한 서버 연동 메시지 생성
	 *
	 * @param operation
	 * @return
	 * @see
	 * @see [class,method][멤버]
	 */
	private static Message createConnectionMessage(int operation) {
		Log.e(TAG, "call createConnectionMessage()");
		Message msg = createMessage(operation);

		// Empty until a doBind has read the package version. mServerType stays 1 unless
		// setServerType changed it.
		msg.getData().putString("MSG_TAG_APP_VERSION", mAppVersion);
		msg.getData().putInt("MSG_TAG_SERVER_TYPE", mServerType);
		return msg;
	}

	/**
	 * 특정 인터페이스용 서버 연동 메시지 생성
	 *
	 * @param operation
	 * @param interfaceType
	 * @return
	 * @see
	 * @see [class,method][멤버]
	 */
	private static Message createConnectionMessage(int operation,
												   int interfaceType) {
		Log.e(TAG, "call createConnectionMessage()");
		// Same as the one-argument form, except that the interface type is taken from the argument
		// rather than from mInterfaceType.
		Message msg = createMessage(operation, interfaceType);

		// 현재 버젼명 Data 셋팅 / 서버 타입 설정
		msg.getData().putString("MSG_TAG_APP_VERSION", mAppVersion);
		msg.getData().putInt("MSG_TAG_SERVER_TYPE", mServerType);
		return msg;
	}

	/**
	 * USIM Service 설치여부 확인 (최소 버전 미만이면 미설치로 판단)
	 *
	 * @return
	 * @see
	 * @see [class,method][멤버]
	 */
	public boolean checkSEServiceInstall(Context context) {

		// Also stores this context, so the store launchers work even before getInstance has been
		// called.
		mContext = context;
		boolean ret = checkInstallSEService(context,
				"com.quarenex.usimcard");
		if (!ret)
			return false;
		// compareSEServiceVersion returns true when the installed version code is below 1090, and
		// that case is reported as not installed.
		ret = compareSEServiceVersion(context,
				"com.quarenex.usimcard",
				1090);
		if (ret)
			return false;

		return true;
	}

	/**
	 * USIM Service 설치 여부 확인
	 *
	 * @param context
	 * @param packageNameSEService
	 * @return
	 * @see
	 * @see [class,method][멤버]
	 */
	private boolean checkInstallSEService(Context context,
										  String packageNameSEService) {
		PackageManager packMgr = context.getPackageManager();
		List<ApplicationInfo> installedAppList = packMgr
				.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
		for (ApplicationInfo appInfo : installedAppList) {
			// FLAG_SYSTEM is bit 0, so this test skips system copies of the package and only a
			// user-installed one counts.
			if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1)
				continue;
			if (appInfo.packageName.equals(packageNameSEService))
				return true;
		}
		return false;
	}

	/**
	 * USIM 서비스의 버젼이 verCode보다 낮은지 확인
	 *
	 * @param context
	 * @param packageNameSEService
	 * @param verCode
	 * @return
	 * @see
	 * @see [class,method][멤버]
	 */
	private boolean compareSEServiceVersion(Context context,
											String packageNameSEService, int verCode) {
		boolean ret = false;
		PackageInfo pInfo = null;
		try {
			pInfo = context.getPackageManager().getPackageInfo(
					packageNameSEService, PackageManager.GET_META_DATA);
			// Any lookup failure leaves the result false, meaning not lower, so
			// checkSEServiceInstall then reports the service as installed.
			if (verCode > pInfo.versionCode)
				ret = true;
		} catch (Exception e) {
			ret = false;
		}
		return ret;
	}

	/**
	 * USIM 서비스 설치를 위한 다운로드 경로 이동 (Google Play)
	 *
	 * @param context
	 * @see
	 * @see [class,method][멤버]
	 */
	@SuppressLint({ "WorldReadableFiles", "WorldWriteableFiles" })
	public void installSEService(Context context) {
		Log.e(TAG, "call installSEService()");

		// Launches from the stored context, not the parameter, so a context must have been stored
		// first. NEW_TASK is required to start an activity from a non-Activity context.
		Intent intent = new Intent(Intent.ACTION_VIEW);

		intent.setData(Uri.parse("market://details?id=com.quarenex.usimcard"));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		mContext.startActivity(intent);
	}

	/**
	 * SE IO 다운로드 경로 이동 (Google Play)
	 *
	 * @see
	 * @see [class,method][멤버]
	 */
	public void installSEIOAgent() {
		Log.e(TAG, "call installSEIOAgent()");

		installSEIOAgentByStore();
	}

	/**
	 * SEIO AGENT STORE 다운로드 경로 이동 (Google Play)
	 *
	 * @see
	 * @see [class,method][멤버]
	 */
	public void installSEIOAgentByStore() {
		Log.e(TAG, "call installSEIOAgentByStore()");

		Intent intent = new Intent(Intent.ACTION_VIEW);

		intent.setData(Uri.parse("market://details?id=com.skp.seio"));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		mContext.startActivity(intent);
	}

	/**
	 * UI USIM 설치 경로 이동
	 *
	 * @see
	 * @see [class,method][멤버]
	 */
	public void installUsimManager() {
		Log.e(TAG, "call installUsimManager()");

		installUsimManagerByStore();
	}

	/**
	 * UI USIM 설치 경로 이동
	 *
	 * @see
	 * @see [class,method][멤버]
	 */
	private void installUsimManagerByStore() {
		Log.e(TAG, "call installUsimManagerByStore()");

		Intent intent = new Intent(Intent.ACTION_VIEW);

		intent.setData(Uri.parse("market://details?id=com.kt.ollehusimmanager"));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(intent);
	}

	/**
	 * MicroSD 데몬 설치
	 *
	 * @see
	 * @see [class,method][멤버]
	 */
	public void installMicroSDDaemon() {
		Log.e(TAG, "call installMicroSDDaemon()");
		// Switches the shared interface type to 3, which the short overloads then reuse. No
		// listener is registered for 3001 or 3002, so their replies reach the default branch and
		// are dropped.
		mInterfaceType = 3;

		mIsRetrySendMsg = false;
		Message msg = createMessage(3001);

		if (isBound()) {
			try {
				mService.send(msg);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		} else {
			mIsRetrySendMsg = true;
			mRetrySendMsg = msg;
			doBind(mResponseBindListener, mKey);
		}
	}

	/**
	 * MicroSD 데몬 시작
	 *
	 * @see
	 * @see [class,method][멤버]
	 */
	public void startMicroSDDaemon() {
		Log.e(TAG, "call startMicroSDDaemon()");
		// Like installMicroSDDaemon, this leaves the shared interface type at 3 and has no reply
		// listener.
		mInterfaceType = 3;

		mIsRetrySendMsg = false;
		Message msg = createMessage(3002);

		if (isBound()) {
			try {
				mService.send(msg);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		} else {
			mIsRetrySendMsg = true;
			mRetrySendMsg = msg;
			doBind(mResponseBindListener, mKey);
		}
	}

	/**
	 * SE Interface 초기화 요청
	 *
	 * @param listener
	 * @return
	 * @see
	 * @see [class,method][멤버]
	 */
	public int requestSEInterfaceInitialize(
			SEServiceResponseSEInterfaceInitializeListener listener) {

		return requestSEInterfaceInitialize(getDefaultInterfaceType(), listener);

	}

	/**
	 * SE Interface 초기화 요청
	 *
	 * @param interfaceType
	 * @param listener
	 * @return
	 * @see
	 * @see [class,method][멤버]
	 */
	public int requestSEInterfaceInitialize(int interfaceType,
											SEServiceResponseSEInterfaceInitializeListener listener) {
		Log.e(TAG, "call requestSEInterfaceInitialize()");
		// The listener is called only when the interface type is 3 at the time the reply arrives.
		mInterfaceType = interfaceType;
		mResponseSEInterfaceInitializeListener = listener;
		mIsRetrySendMsg = false;
		Message msg = createMessage(1101);

		if (isBound()) {
			try {
				mService.send(msg);
			} catch (RemoteException e) {
				e.printStackTrace();
				return -9999;
			}
		} else {
			mIsRetrySendMsg = true;
			mRetrySendMsg = msg;
			int ret = doBind(mResponseBindListener, mKey);
			if (ret != 1) {
				mIsRetrySendMsg = false;
				return ret;
			}
		}

		return 1;
	}



	//-----------------------------------------------
	// USIM Service binder 관련
	//-----------------------------------------------

	/**
	 * 설치된 카드 레이블 목록 요청
	 *
	 * @param listener
	 * @return
	 * @see SEServiceResponseGetCardListListener
	 * @see [class,method][멤버]
	 */
	public int getCardList(SEServiceResponseGetCardListListener listener) {
		return getCardList(getDefaultInterfaceType(), listener);
	}

	/**
	 * 설치된 카드 레이블 목록 요청
	 *
	 * @param interfaceType
	 * @param listener
	 * @return
	 * @see SEServiceResponseGetCardListListener
	 * @see [class,method][멤버]
	 */
	public int getCardList(int interfaceType,
						   SEServiceResponseGetCardListListener listener) {
		Log.e(TAG, "call getCardList()");
		mInterfaceType = interfaceType;
		mResponseGetCardListListener = listener;
		mIsRetrySendMsg = false;
		Message msg = createMessage(1002);

		if (isBound()) {
			try {
				mService.send(msg);
			} catch (RemoteException e) {
				e.printStackTrace();
				return -9999;
			}
		} else {
			mIsRetrySendMsg = true;
			mRetrySendMsg = msg;
			int ret = doBind(mResponseBindListener, mKey);
			if (ret != 1) {
				mIsRetrySendMsg = false;
				return ret;
			}
		}

		// 1 means the request was sent or held until the bind completes. A failed send returns
		// -9999, and a failed bind returns the code from doBind.
		return 1;
	}

	/**
	 * 특정 카드 상세 정보 요청
	 *
	 * @param aid
	 * @param listener
	 * @return
	 * @see SEServiceResponseGetCardInfoListener
	 * @see [class,method][멤버]
	 */
	public int getCardInfo(String aid,
						   SEServiceResponseGetCardInfoListener listener) {
		return getCardInfo(getDefaultInterfaceType(), aid, listener);
	}

	/**
	 * 특정 카드 상세 정보 요청
	 *
	 * @param interfaceType
	 * @param aid
	 * @param listener
	 * @return
	 * @see SEServiceResponseGetCardInfoListener
	 * @see [class,method][멤버]
	 */
	public int getCardInfo(int interfaceType, String aid,
						   SEServiceResponseGetCardInfoListener listener) {
		Log.e(TAG, "call getCardInfo()");
		mInterfaceType = interfaceType;
		mResponseGetCardInfoListener = listener;
		mIsRetrySendMsg = false;
		Message msg = createMessage(1003);
		// Sent as given; a null aid is not rejected before sending.
		msg.getData().putString("MSG_TAG_AID", aid);

		if (isBound()) {
			try {
				mService.send(msg);
			} catch (RemoteException e) {
				e.printStackTrace();
				return -9999;
			}
		} else {
			mIsRetrySendMsg = true;
			mRetrySendMsg = msg;
			int ret = doBind(mResponseBindListener, mKey);
			if (ret != 1) {
				mIsRetrySendMsg = false;
				return ret;
			}
		}

		return 1;
	}

	/**
	 * 하이패스 카드 번호 요청
	 *
	 * @param listener
	 * @return
	 * @see
	 * @see
	 */
	public int getHighpassCardNumber(
			SEServiceResponseGetHighpassCardNumberListener listener) {
		return getHighpassCardNumber(getDefaultInterfaceType(), listener);
	}

	/**
	 * 하이패스 카드 번호 요청
	 *
	 * @param interfaceType
	 * @param listener
	 * @return
	 * @see
	 * @see
	 */
	public int getHighpassCardNumber(int interfaceType,
									 SEServiceResponseGetHighpassCardNumberListener listener) {
		Log.e(TAG, "call getHighpassCardNumber()");
		mInterfaceType = interfaceType;
		mResponseGetHighpassCardNumberListener = listener;
		mIsRetrySendMsg = false;
		Message msg = createMessage(1033);

		if (isBound()) {
			try {
				mService.send(msg);
			} catch (RemoteException e) {
				e.printStackTrace();
				return -9999;
			}
		} else {
			mIsRetrySendMsg = true;
			mRetrySendMsg = msg;
			int ret = doBind(mResponseBindListener, mKey);
			if (ret != 1) {
				mIsRetrySendMsg = false;
				return ret;
			}
		}

		return 1;
	}

	/**
	 * 하이패스 통행내역 요청
	 *
	 * @param listener
	 * @return
	 * @see
	 * @see
	 */
	public int getHighpassPLogList(
			SEServiceResponseGetHighpassPLogListener listener) {
		return getHighpassPLogList(getDefaultInterfaceType(), listener);
	}

	/**
	 * 하이패스 통행내역 요청
	 *
	 * @param interfaceType
	 * @param listener
	 * @return
	 * @see
	 * @see
	 */
	public int getHighpassPLogList(int interfaceType,
								   SEServiceResponseGetHighpassPLogListener listener) {
		Log.e(TAG, "call getHighpassPLogList()");
		mInterfaceType = interfaceType;
		mResponseGetHighpassPLogListener = listener;
		mIsRetrySendMsg = false;
		Message msg = createMessage(1031);

		if (isBound()) {
			try {
				mService.send(msg);
			} catch (RemoteException e) {
				e.printStackTrace();
				return -9999;
			}
		} else {
			mIsRetrySendMsg = true;
			mRetrySendMsg = msg;
			int ret = doBind(mResponseBindListener, mKey);
			if (ret != 1) {
				mIsRetrySendMsg = false;
				return ret;
			}
		}

		return 1;
	}

	//MajorCard 정보 요청
	public int getMajorCardAid(SEServiceResponseGetMajorCardListListener listener) {
		return getMajorCardAid(getDefaultInterfaceType(), listener);
	}

	/**
	 * MajorCard 정보 요청
	 *
	 * @param interfaceType
	 * @param listener
	 * @return
	 * @see
	 * @see
	 */
	public int getMajorCardAid(int interfaceType,
							   SEServiceResponseGetMajorCardListListener listener) {
		Log.e(TAG, "call getMajorCardAid()");
		mInterfaceType = interfaceType;
		mResponseGetMajorCardListListener = listener;
		mIsRetrySendMsg = false;
		Message msg = createMessage(1028);

		if (isBound()) {
			try {
				mService.send(msg);
			} catch (RemoteException e) {
				e.printStackTrace();
				return -9999;
			}
		} else {
			mIsRetrySendMsg = true;
			mRetrySendMsg = msg;
			int ret = doBind(mResponseBindListener, mKey);
			if (ret != 1) {
				mIsRetrySendMsg = false;
				return ret;
			}
		}

		return 1;
	}

	/**
	 * majorcard 설정
	 *
	 * @param listener
	 * @param aid
	 * @return
	 * @see
	 * @see
	 */
	public int setMajorCardAid(SEServiceResponseSetMajorCardListListener listener, String aid) {
		return setMajorCardAid(getDefaultInterfaceType(), listener, aid);
	}

	/**
	 * 메이저카드 설정
	 *
	 * @param interfaceType
	 * @param listener
	 * @param aid
	 * @return
	 * @see
	 * @see
	 */
	public int setMajorCardAid(int interfaceType,
							   SEServiceResponseSetMajorCardListListener listener,
							   String aid) {
		Log.e(TAG, "call setMajorCardAid()");
		mInterfaceType = interfaceType;
		mResponseSetMajorCardListListener = listener;
		mIsRetrySendMsg = false;
		Message msg = createMessage(1029);
		msg.getData().putString("MSG_TAG_AID", aid);

		if (isBound()) {
			try {
				mService.send(msg);
			} catch (RemoteException e) {
				e.printStackTrace();
				return -9999;
			}
		} else {
			mIsRetrySendMsg = true;
			mRetrySendMsg = msg;
			int ret = doBind(mResponseBindListener, mKey);
			if (ret != 1) {
				mIsRetrySendMsg = false;
				return ret;
			}
		}

		return 1;
	}

	/**
	 * 현재의 Key Value를 반환
	 *
	 * @param ctx
	 * @return
	 * @see
	 * @see
	 */
	public int getExclusiveModeKeyValue(Context ctx) {
		Log.e(TAG, "call getExclusiveModeKeyValue()");
		if (exclusiveModeKeyValue == -1) {
			// Computed once and reused, so startExclusiveMode and stopExclusiveMode send the same
			// key. A doBind the app asks for and any 1005 reply reset it to -1. The cast keeps only
			// the low 32 bits of the clock, and the int sum wraps on overflow: a hash of
			// 2,000,000,000 plus 500,000,000 gives -1,794,967,296. A sum that happens to equal -1
			// is recomputed on the next call.
			exclusiveModeKeyValue = ctx.getApplicationContext().hashCode();
			exclusiveModeKeyValue += (int) System.currentTimeMillis();
		}
		return exclusiveModeKeyValue;
	}

	/**
	 * 작업중인 어플리케이션을 제외하고, 다른 App은 SE에 접근하지 않도록 한다.
	 *
	 * @param listener
	 * @return
	 * @see
	 * @see [class,method][멤버]
	 */
	public int startExclusiveMode(
			SEServiceResponseStartExclusiveModeListener listener) {
		return startExclusiveMode(getDefaultInterfaceType(), listener);
	}

	/**
	 * 작업중인 어플리케이션을 제외하고, 다른 App은 SE에 접근하지 않도록 한다.
	 *
	 * @param interfaceType
	 * @param listener
	 * @return
	 * @see
	 * @see [class,method][멤버]
	 */
	public int startExclusiveMode(int interfaceType,
								  SEServiceResponseStartExclusiveModeListener listener) {
		Log.e(TAG, "call startExclusiveMode()");
		mInterfaceType = interfaceType;
		mResponseStartExclusiveModeListener = listener;
		mIsRetrySendMsg = false;
		// This is the same key stopExclusiveMode will send, until a 1005 reply or a doBind the
		// app asks for clears it.
		int key = getExclusiveModeKeyValue(mContext);

		Log.e(TAG, "Excute ExclusiveMode Key Value : " + key);
		Message msg = createMessage(1004);
		msg.getData().putInt("MSG_TAG_EXCLUSIVE_KEY", key);


		if (isBound()) {
			try {
				mService.send(msg);
			} catch (RemoteException e) {
				e.printStackTrace();
				return -9999;
			}
		} else {
			mIsRetrySendMsg = true;
			mRetrySendMsg = msg;
			int ret = doBind(mResponseBindListener, mKey);
			if (ret != 1) {
				mIsRetrySendMsg = false;
				return ret;
			}
		}

		return 1;
	}

	/**
	 * Exclusive 모드인 어플리케이션이 해제 요청을 한다.
	 *
	 * @param listener
	 * @return
	 * @see
	 */
	public int stopExclusiveMode(
			SEServiceResponseStopExclusiveModeListener listener) {
		return stopExclusiveMode(getDefaultInterfaceType(), listener);
	}

	/**
	 * Exclusive 모드인 어플리케이션이 해제 요청을 한다.
	 *
	 * @param interfaceType
	 * @param listener
	 * @return
	 * @see
	 */
	public int stopExclusiveMode(int interfaceType,
								 SEServiceResponseStopExclusiveModeListener listener) {
		Log.e(TAG, "call stopExclusiveMode()");
		mInterfaceType = interfaceType;
		mResponseStopExclusiveModeListener = listener;
		mIsRetrySendMsg = false;
		// Must match the key sent by startExclusiveMode. If none has been generated yet, a new one
		// is made and sent.
		int key = getExclusiveModeKeyValue(mContext);

		Log.e(TAG, "Release ExclusiveMode Key Value : " + key);
		Message msg = createMessage(1005);
		msg.getData().putInt("MSG_TAG_EXCLUSIVE_KEY", key);

		if (isBound()) {
			try {
				mService.send(msg);
			} catch (RemoteException e) {
				e.printStackTrace();
				return -9999;
			}
		} else {
			mIsRetrySendMsg = true;
			mRetrySendMsg = msg;
			int ret = doBind(mResponseBindListener, mKey);
			if (ret != 1) {
				mIsRetrySendMsg = false;
				return ret;
			}
		}

		return 1;
	}

	/**
	 * APDU 커맨드 전송
	 *
	 * @param sendAPDUCommand
	 * @param listener
	 * @return
	 * @see SEServiceResponseTransmitAPDUCommandListener
	 * @see [class,method][멤버]
	 */
	public int transmitAPDUCommand(String sendAPDUCommand,
								   SEServiceResponseTransmitAPDUCommandListener listener) {
		return transmitAPDUCommand(getDefaultInterfaceType(), sendAPDUCommand, listener);
	}

	/**
	 * APDU 커맨드 전송
	 *
	 * @param interfaceType
	 * @param sendAPDUCommand
	 * @param listener
	 *
	 * @return
	 * @see SEServiceResponseTransmitAPDUCommandListener
	 * @see [class,method][멤버]
	 */
	public int transmitAPDUCommand(int interfaceType, String sendAPDUCommand,
								   SEServiceResponseTransmitAPDUCommandListener listener) {
		Log.e(TAG, "call transmitAPDUCommand()");
		mInterfaceType = interfaceType;
		mResponseTransmitAPDUCommandListener = listener;
		mIsRetrySendMsg = false;
		Message msg = createMessage(1006);
		// The command string is forwarded as given, and the response comes back as a string in the
		// 1006 reply.
		msg.getData().putString("MSG_TAG_SEND_APDU_COMMAND", sendAPDUCommand);

		if (isBound()) {
			try {
				mService.send(msg);
			} catch (RemoteException e) {
				e.printStackTrace();
				return -9999;
			}
		} else {
			mIsRetrySendMsg = true;
			mRetrySendMsg = msg;
			int ret = doBind(mResponseBindListener, mKey);
			if (ret != 1) {
				mIsRetrySendMsg = false;
				return ret;
			}
		}

		return 1;
	}



	//-----------------------------------------------
	// Mobile API Server 연동 관련
	//-----------------------------------------------

	/**
	 * 공지사항 목록 요청
	 *
	 * @param listener
	 * @return
	 * @see
	 * @see [class,method][멤버]
	 */
	public int requestNotice(SEServiceResponseRequestNoticeListener listener) {
		return requestNotice(getDefaultInterfaceType(), listener);
	}

	/**
	 * 공지사항 목록 요청
	 *
	 * @param interfaceType
	 * @param listener
	 * @return
	 * @see
	 * @see [class,method][멤버]
	 */
	public int requestNotice(int interfaceType,
							 SEServiceResponseRequestNoticeListener listener) {
		Log.e(TAG, "call requestNotice()");
		mInterfaceType = interfaceType;
		mResponseRequestNoticeListener = listener;
		mIsRetrySendMsg = false;
		Message msg = createConnectionMessage(1009);

		if (isBound()) {
			// Server requests are serialized. While an earlier one has been sent and its reply has
			// not arrived, this returns -19 without sending. A failed send returns -9999 and
			// leaves the flag clear.
			if (isConnected()) {
				return -19;
			} else {
				try {
					mService.send(msg);
					mIsConnected = true;
				} catch (RemoteException e) {
					e.printStackTrace();
					return -9999;
				}
			}
		} else {
			// When the stashed message is later sent from IncomingHandler, it does not set
			// mIsConnected.
			mIsRetrySendMsg = true;
			mRetrySendMsg = msg;
			int ret = doBind(mResponseBindListener, mKey);
			if (ret != 1) {
				mIsRetrySendMsg = false;
				return ret;
			}
		}

		return 1;
	}

	/**
	 * 특정 공지사항 상세 정보 요청
	 *
	 * @param noticeIndex
	 * @param listener
	 * @return
	 * @see
	 * @see [class,method][멤버]
	 */
	public int requestNoticeDetail(int noticeIndex,
								   SEServiceResponseRequestNoticeDetailListener listener) {
		return requestNoticeDetail(getDefaultInterfaceType(), noticeIndex, listener);
	}

	/**
	 * 특정 공지사항 상세 정보 요청
	 *
	 * @param interfaceType
	 * @param noticeIndex
	 * @param listener
	 * @return
	 * @see
	 * @see [class,method][멤버]
	 */
	public int requestNoticeDetail(int interfaceType, int noticeIndex,
								   SEServiceResponseRequestNoticeDetailListener listener) {
		Log.e(TAG, "call requestNoticeDetail()");
		mInterfaceType = interfaceType;
		mResponseRequestNoticeDetailListener = listener;
		mIsRetrySendMsg = false;
		Message msg = createConnectionMessage(1010);
		// The index travels to the service as a string.
		msg.getData().putString("MSG_TAG_TR_NOTICE_DETAIL_INDEX",
				String.valueOf(noticeIndex));

		if (isBound()) {
			if (isConnected()) {
				return -19;
			} else {
				try {
					mService.send(msg);
					mIsConnected = true;
				} catch (RemoteException e) {
					e.printStackTrace();
					return -9999;
				}
			}
		} else {
			mIsRetrySendMsg = true;
			mRetrySendMsg = msg;
			int ret = doBind(mResponseBindListener, mKey);
			if (ret != 1) {
				mIsRetrySendMsg = false;
				return ret;
			}
		}

		return 1;
	}

	/**
	 * 다운로드 가능한 카드 목록 조회 요청
	 *
	 * @param listener
	 * @return
	 * @see
	 * @see [class,method][멤버]
	 */
	public int requestDownloadPossibleCardList(
			SEServiceResponseRequestDownloadPossibleCardListListener listener) {
		return requestDownloadPossibleCardList(getDefaultInterfaceType(), listener);
	}

	/**
	 * 다운로드 가능한 카드 목록 조회 요청
	 *
	 * @param interfaceType
	 * @param listener
	 * @return
	 * @see
	 * @see [class,method][멤버]
	 */
	public int requestDownloadPossibleCardList(int interfaceType,
											   SEServiceResponseRequestDownloadPossibleCardListListener listener) {
		Log.e(TAG, "call requestDownloadPossibleCardList()");
		mInterfaceType = interfaceType;
		mResponseRequestDownloadPossibleCardListener = listener;
		mIsRetrySendMsg = false;
		Message msg = createConnectionMessage(1011);

		if (isBound()) {
			if (isConnected()) {
				return -19;
			} else {
				try {
					mService.send(msg);
					mIsConnected = true;
				} catch (RemoteException e) {
					e.printStackTrace();
					return -9999;
				}
			}
		} else {
			mIsRetrySendMsg = true;
			mRetrySendMsg = msg;
			int ret = doBind(mResponseBindListener, mKey);
			if (ret != 1) {
				mIsRetrySendMsg = false;
				return ret;
			}
		}

		return 1;
	}

	/**
	 * 이미 다운로드 된 카드 목록 조회 요청
	 *
	 * @param listener
	 * @return
	 * @see
	 * @see [class,method][멤버]
	 */
	public int requestAlreadyDownloadedCardList(
			SEServiceResponseRequestAlreadyDownloadedCardListListener listener) {
		return requestAlreadyDownloadedCardList(getDefaultInterfaceType(), listener);
	}

	/**
	 * 이미 다운로드 된 카드 목록 조회 요청
	 *
	 * @param interfaceType
	 * @param listener
	 * @return
	 * @see
	 * @see [class,method][멤버]
	 */
	public int requestAlreadyDownloadedCardList(int interfaceType,
												SEServiceResponseRequestAlreadyDownloadedCardListListener listener) {
		Log.e(TAG, "call requestAlreadyDownloadedCardList()");
		mInterfaceType = interfaceType;
		mResponseRequestAlreadyDownloadedCardListener = listener;
		mIsRetrySendMsg = false;
		Message msg = createConnectionMessage(1012);

		if (isBound()) {
			if (isConnected()) {
				return -19;
			} else {
				try {
					mService.send(msg);
					mIsConnected = true;
				} catch (RemoteException e) {
					e.printStackTrace();
					return -9999;
				}
			}
		} else {
			mIsRetrySendMsg = true;
			mRetrySendMsg = msg;
			int ret = doBind(mResponseBindListener, mKey);
			if (ret != 1) {
				mIsRetrySendMsg = false;
				return ret;
			}
		}

		return 1;
	}

	/**
	 * SSN1, SSN2 요청
	 *
	 * @param cardAid
	 * @param ssn1
	 * @param encSSN2
	 * @param listener
	 * @return
	 * @see
	 * @see [class,method][멤버]
	 */
	public int requestAuthUser(String cardAid, String ssn1, String encSSN2,
							   SEServiceResponseRequestAuthUserListener listener) {
		return requestAuthUser(getDefaultInterfaceType(), cardAid, ssn1, encSSN2, listener);
	}

	/**
	 * SSN1, SSN2 요청
	 *
	 * @param interfaceType
	 * @param cardAid
	 * @param ssn1
	 * @param encSSN2
	 * @param listener
	 * @return
	 * @see
	 * @see [class,method][멤버]
	 */
	public int requestAuthUser(int interfaceType, String cardAid, String ssn1,
							   String encSSN2,
							   SEServiceResponseRequestAuthUserListener listener) {
		Log.e(TAG, "call requestAuthUser()");
		mInterfaceType = interfaceType;
		mResponseRequestAuthUserListener = listener;
		mIsRetrySendMsg = false;
		Message msg = createConnectionMessage(1013);
		msg.getData().putString("MSG_TAG_TR_CARD_AID", cardAid);
		msg.getData().putString("MSG_TAG_TR_SSN1", ssn1);
		msg.getData().putString("MSG_TAG_TR_ENC_SSN2", encSSN2);

		if (isBound()) {
			if (isConnected()) {
				return -19;
			} else {
				try {
					mService.send(msg);
					mIsConnected = true;
				} catch (RemoteException e) {
					e.printStackTrace();
					return -9999;
				}
			}
		} else {
			mIsRetrySendMsg = true;
			mRetrySendMsg = msg;
			int ret = doBind(mResponseBindListener, mKey);
			if (ret != 1) {
				mIsRetrySendMsg = false;
				return ret;
			}
		}

		return 1;
	}

	/**
	 * 카드 유효성 확인 요청
	 *
	 * @param cardAid
	 * @param cardName
	 * @param ssn1
	 * @param encCardNumber1
	 * @param encCardNumber2
	 * @param encCardNumber3
	 * @param encCardNumber4
	 * @param encCardCvc
	 * @param encCardPassword
	 * @param expDate
	 * @param userType
	 * @param sexType
	 * @param listener
	 * @return
	 * @see
	 * @see [class,method][멤버]
	 */
	public int requestAuthCard(String cardAid, String cardName, String ssn1,
							   String encCardNumber1, String encCardNumber2, String encCardNumber3, String encCardNumber4,
							   String encCardCvc, String encCardPassword, String expDate, int userType,
							   int sexType, SEServiceResponseRequestAuthCardListener listener) {
		return requestAuthCard(getDefaultInterfaceType(), cardAid, cardName, ssn1, encCardNumber1, encCardNumber2,
				encCardNumber3, encCardNumber4, encCardCvc, encCardPassword, expDate, userType, sexType, listener);
	}

	/**
	 * 카드 유효성 확인 요청
	 *
	 * @param interfaceType
	 * @param cardAid
	 * @param name
	 * @param ssn1
	 * @param encCardNumber1
	 * @param encCardNumber2
	 * @param encCardNumber3
	 * @param encCardNumber4
	 * @param encCardCvc
	 * @param encCardPassword
	 * @param expDate
	 * @param userType
	 * @param sexType
	 * @param listener
	 * @return
	 * @see
	 * @see [class,method][멤버]
	 */
	public int requestAuthCard(int interfaceType, String cardAid, String name,
							   String ssn1, String encCardNumber1, String encCardNumber2,String encCardNumber3,
							   String encCardNumber4, String encCardCvc, String encCardPassword,
							   String expDate, int userType, int sexType,
							   SEServiceResponseRequestAuthCardListener listener) {
		Log.e(TAG, "call requestAuthCard()");
		mInterfaceType = interfaceType;
		mResponseRequestAuthCardListener = listener;
		mIsRetrySendMsg = false;
		Message msg = createConnectionMessage(1014);
		msg.getData().putString("MSG_TAG_TR_CARD_AID", cardAid);
		msg.getData().putString("MSG_TAG_TR_CUSTOMER_NAME", name);
		msg.getData().putString("MSG_TAG_TR_SSN1", ssn1);

		msg.getData().putString("MSG_TAG_TR__ENC_CARD_NUMBER1", encCardNumber1);
		msg.getData().putString("MSG_TAG_TR__ENC_CARD_NUMBER2", encCardNumber2);
		msg.getData().putString("MSG_TAG_TR__ENC_CARD_NUMBER3", encCardNumber3);
		msg.getData().putString("MSG_TAG_TR__ENC_CARD_NUMBER4", encCardNumber4);


		msg.getData().putString("MSG_TAG_TR_CARD_CVC", encCardCvc);
		msg.getData().putString("MSG_TAG_TR_CARD_PASSWORD", encCardPassword);
		msg.getData().putString("MSG_TAG_TR_CARD_EXPIRATION_DATE",
				expDate);
		msg.getData().putInt("MSG_TAG_TR_PERSON_TYPE", userType);
		msg.getData().putInt("MSG_TAG_TR_SEX_TYPE", sexType);

		if (isBound()) {
			if (isConnected()) {
				return -19;
			} else {
				try {
					mService.send(msg);
					mIsConnected = true;
				} catch (RemoteException e) {
					e.printStackTrace();
					return -9999;
				}
			}
		} else {
			mIsRetrySendMsg = true;
			mRetrySendMsg = msg;
			int ret = doBind(mResponseBindListener, mKey);
			if (ret != 1) {
				mIsRetrySendMsg = false;
				return ret;
			}
		}

		return 1;
	}

	/**
	 * 하이패스 추가 발급 상태 조회 요청
	 *
	 * @param cid
	 * @param cardAid
	 * @param listener
	 * @return
	 * @see
	 * @see [class,method][멤버]
	 */
	public int requestCheckIssueState(String cid, String cardAid,
									  SEServiceResponseRequestCheckIssueStateListener listener) {
		return requestCheckIssueState(getDefaultInterfaceType(), cid, cardAid, listener);
	}

	/**
	 * 하이패스 추가 발급 상태 조회 요청
	 *
	 * @param interfaceType
	 * @param cid
	 * @param cardAid
	 * @param listener
	 * @return
	 * @see
	 * @see [class,method][멤버]
	 */
	public int requestCheckIssueState(int interfaceType, String cid,
									  String cardAid,
									  SEServiceResponseRequestCheckIssueStateListener listener) {
		Log.e(TAG, "call requestCheckIssueState()");
		Log.e(TAG, "cid=" + cid);
		Log.e(TAG, "aid=" + cardAid);
		mInterfaceType = interfaceType;
		mResponseRequestCheckIssueStateListener = listener;
		mIsRetrySendMsg = false;
		Message msg = createConnectionMessage(1030);
		msg.getData().putString("MSG_TAG_TR_CID", cid);
		msg.getData().putString("MSG_TAG_TR_CARD_AID", cardAid);

		if (isBound()) {
			if (isConnected()) {
				return -19;
			} else {
				try {
					mService.send(msg);
					mIsConnected = true;
				} catch (RemoteException e) {
					e.printStackTrace();
					return -9999;
				}
			}
		} else {
			mIsRetrySendMsg = true;
			mRetrySendMsg = msg;
			int ret = doBind(mResponseBindListener, mKey);
			if (ret != 1) {
				mIsRetrySendMsg = false;
				return ret;
			}
		}

		return 1;
	}

	/**
	 * 하이패스 발급 상태 조회 요청
	 *
	 * @param listener
	 * @return
	 * @see
	 * @see [class,method][멤버]
	 */
	public int requestCheckHipassIssueState(
			SEServiceResponseCheckHipassIssueStateListener listener) {
		return requestCheckHipassIssueState(getDefaultInterfaceType(), listener);
	}

	/**
	 * 하이패스 발급 상태 조회 요청
	 *
	 * @param interfaceType
	 * @param listener
	 * @return
	 * @see
	 * @see [class,method][멤버]
	 */
	public int requestCheckHipassIssueState(int interfaceType,
											SEServiceResponseCheckHipassIssueStateListener listener) {
		Log.e(TAG, "call requestCheckHipassIssueState()");
		mInterfaceType = interfaceType;
		mResponseCheckHipassIssueStateListener = listener;
		mIsRetrySendMsg = false;
		// A plain device message, even though it concerns issue state, so it is never rejected
		// with -19.
		Message msg = createMessage(1041);

		if (isBound()) {
			try {
				mService.send(msg);
			} catch (RemoteException e) {
				e.printStackTrace();
				return -9999;
			}
		} else {
			mIsRetrySendMsg = true;
			mRetrySendMsg = msg;
			int ret = doBind(mResponseBindListener, mKey);
			if (ret != 1) {
				mIsRetrySendMsg = false;
				return ret;
			}
		}

		return 1;
	}

	/**
	 * 하이패스 추가 발급 요청
	 *
	 * @param cid
	 * @param cardAid
	 * @param listener
	 * @return
	 * @see
	 * @see [class,method][멤버]
	 */
	public int requestSecondIssue(String cid, String cardAid,
								  SEServiceResponseRequestSecondIssueListener listener) {
		return requestSecondIssue(getDefaultInterfaceType(), cid, cardAid, listener);
	}

	/**
	 * 하이패스 추가 발급 요청
	 *
	 * @param interfaceType
	 * @param cid
	 * @param cardAid
	 * @param listener
	 * @return
	 * @see
	 * @see [class,method][멤버]
	 */
	public int requestSecondIssue(int interfaceType, String cid,
								  String cardAid,
								  SEServiceResponseRequestSecondIssueListener listener) {
		Log.e(TAG, "call requestSecondIssue()");
		mInterfaceType = interfaceType;
		mResponseRequestSecondIssueListener = listener;
		mIsRetrySendMsg = false;
		Message msg = createConnectionMessage(1015);
		msg.getData().putString("MSG_TAG_TR_CID", cid);
		msg.getData().putString("MSG_TAG_TR_CARD_AID", cardAid);

		if (isBound()) {
			if (isConnected()) {
				return -19;
			} else {
				try {
					mService.send(msg);
					mIsConnected = true;
				} catch (RemoteException e) {
					e.printStackTrace();
					return -9999;
				}
			}
		} else {
			mIsRetrySendMsg = true;
			mRetrySendMsg = msg;
			int ret = doBind(mResponseBindListener, mKey);
			if (ret != 1) {
				mIsRetrySendMsg = false;
				return ret;
			}
		}

		return 1;
	}

	/**
	 * 하이패스용 PPSE 설정 요청
	 *
	 * @param aid
	 * @param listener
	 * @return
	 * @see
	 * @see [class,method][멤버]
	 */
	public int requestSetPPSE(String aid,
										SEServiceResponseSetPPSEListener listener) {
		return requestSetPPSE(getDefaultInterfaceType(), aid, listener);
	}

	/**
	 * 하이패스용 PPSE 설정 요청
	 *
	 * @param interfaceType
	 * @param aid
	 * @param listener
	 * @return
	 * @see
	 * @see [class,method][멤버]
	 */
	public int requestSetPPSE(int interfaceType, String aid,
									   SEServiceResponseSetPPSEListener listener) {
		Log.e(TAG, "call requestSetPPSE()");
		mInterfaceType = interfaceType;
		mResponseSetPPSEListener = listener;
		mIsRetrySendMsg = false;
		// Goes through the server path. Its 1032 reply reports the top-level error field, not the
		// server error field.
		Message msg = createConnectionMessage(1032);
		msg.getData().putString("MSG_TAG_TR_CARD_AID", aid);

		if (isBound()) {
			if (isConnected()) {
				return -19;
			} else {
				try {
					mService.send(msg);
					mIsConnected = true;
				} catch (RemoteException e) {
					e.printStackTrace();
					return -9999;
				}
			}
		} else {
			mIsRetrySendMsg = true;
			mRetrySendMsg = msg;
			int ret = doBind(mResponseBindListener, mKey);
			if (ret != 1) {
				mIsRetrySendMsg = false;
				return ret;
			}
		}

		return 1;
	}

	/**
	 * 하이패스 추가 발급 등록 요청
	 *
	 * @param cid
	 * @param cardNumber
	 * @param listener
	 * @return
	 * @see
	 * @see [class,method][멤버]
	 */
	public int requestRegisterIssuedCard(String cid, String cardNumber,
										 SEServiceResponseRequestRegisterIssuedCardListener listener) {
		return requestRegisterIssuedCard(getDefaultInterfaceType(), cid, cardNumber, listener);
	}

	/**
	 * 하이패스 추가 발급 등록 요청
	 *
	 * @param interfaceType
	 * @param cid
	 * @param cardNumber
	 * @param listener
	 * @return
	 * @see
	 * @see [class,method][멤버]
	 */
	public int requestRegisterIssuedCard(int interfaceType, String cid,
										 String cardNumber,
										 SEServiceResponseRequestRegisterIssuedCardListener listener) {
		Log.e(TAG, "call requestRegisterIssuedCard()");
		mInterfaceType = interfaceType;
		mResponseRequestRegisterIssuedCardListener = listener;
		mIsRetrySendMsg = false;
		Message msg = createConnectionMessage(1016);
		msg.getData().putString("MSG_TAG_TR_CID", cid);
		msg.getData().putString("MSG_TAG_TR_CARD_NUMBER", cardNumber);

		if (isBound()) {
			if (isConnected()) {
				return -19;
			} else {
				try {
					mService.send(msg);
					mIsConnected = true;
				} catch (RemoteException e) {
					e.printStackTrace();
					return -9999;
				}
			}
		} else {
			mIsRetrySendMsg = true;
			mRetrySendMsg = msg;
			int ret = doBind(mResponseBindListener, mKey);
			if (ret != 1) {
				mIsRetrySendMsg = false;
				return ret;
			}
		}

		return 1;
	}

	/**
	 * 인증서 설치 요청
	 *
	 * @param listener
	 * @return
	 * @see
	 * @see [class,method][멤버]
	 */
	public int requestCertImport(SEServiceResponseRequestCertImportListener listener) {
		return requestCertImport(getDefaultInterfaceType(), listener);
	}

	/**
	 * 인증서 설치 요청
	 *
	 * @param interfaceType
	 * @param listener
	 * @return
	 * @see
	 * @see [class,method][멤버]
	 */
	public int requestCertImport(int interfaceType,
								 SEServiceResponseRequestCertImportListener listener) {
		Log.e(TAG, "call requestCertImport()");
		mInterfaceType = interfaceType;
		mResponseRequestCertImportListener = listener;
		mIsRetrySendMsg = false;
		// Built without the app version or server type, although its reply carries a server-style
		// error message.
		Message msg = createMessage(1020);
		if (isBound()) {
			try {
				mService.send(msg);
			} catch (RemoteException e) {
				e.printStackTrace();
				return -9999;
			}
		} else {
			mIsRetrySendMsg = true;
			mRetrySendMsg = msg;
			int ret = doBind(mResponseBindListener, mKey);
			if (ret != 1) {
				mIsRetrySendMsg = false;
				return ret;
			}
		}

		// Returns 0 rather than 1 once the message is sent or stashed. A failed send returns -9999,
		// and a failed bind returns the code from doBind.
		return 0;
	}

	/**
	 * 인증서 관리
	 *
	 * @param listener
	 * @return
	 * @see
	 * @see [class,method][멤버]
	 */
	public int requestCertManage(
			SEServiceResponseRequestCertManageListener listener) {
		return requestCertManage(getDefaultInterfaceType(), listener);
	}

	/**
	 * 인증서 관리
	 *
	 * @param interfaceType
	 * @param listener
	 * @return
	 * @see
	 * @see [class,method][멤버]
	 */
	public int requestCertManage(int interfaceType,
								 SEServiceResponseRequestCertManageListener listener) {
		Log.e(TAG, "call requestCertManage()");
		mInterfaceType = interfaceType;
		mResponseRequestCertManageListener = listener;
		mIsRetrySendMsg = false;
		Message msg = createMessage(1021);
		if (isBound()) {
			try {
				mService.send(msg);
			} catch (RemoteException e) {
				e.printStackTrace();
				return -9999;
			}
		} else {
			mIsRetrySendMsg = true;
			mRetrySendMsg = msg;
			int ret = doBind(mResponseBindListener, mKey);
			if (ret != 1) {
				mIsRetrySendMsg = false;
				return ret;
			}
		}

		return 0;
	}

	/**
	 * 발급 대상 카드 인증서 유효성 체크 요청
	 *
	 * @return
	 * @see
	 * @see [class,method][멤버]
	 */
	public int requestCertAuth(String cardAid, String ssn1, String encSSN2,
							   SEServiceResponseRequestCertAuthListener listener) {
		return requestCertAuth(getDefaultInterfaceType(), cardAid, ssn1, encSSN2, listener);
	}

	/**
	 * 발급 대상 카드 인증서 유효성 체크 요청
	 *
	 * @param interfaceType
	 * @param listener      (return : Transaction ID)
	 * @return
	 * @see
	 * @see [class,method][멤버]
	 */
	public int requestCertAuth(int interfaceType, String cardAid,
							   String ssn1, String encSSN2,
							   SEServiceResponseRequestCertAuthListener listener) {
		Log.e(TAG, "call requestCertAuth()");
		mInterfaceType = interfaceType;
		mResponseRequestCertAuthListener = listener;
		mIsRetrySendMsg = false;
		Message msg = createConnectionMessage(1022);
		msg.getData().putString("MSG_TAG_TR_CARD_AID", cardAid);
		msg.getData().putString("MSG_TAG_TR_SSN1", ssn1);
		msg.getData().putString("MSG_TAG_TR_ENC_SSN2", encSSN2);

		if (isBound()) {
			try {
				mService.send(msg);
				// This path marks a server request in flight but does not check for one first, so
				// it is never rejected with -19.
				mIsConnected = true;
			} catch (RemoteException e) {
				e.printStackTrace();
				return -9999;
			}
		} else {
			mIsRetrySendMsg = true;
			mRetrySendMsg = msg;
			int ret = doBind(mResponseBindListener, mKey);
			if (ret != 1) {
				mIsRetrySendMsg = false;
				return ret;
			}
		}

		return 1;
	}

	/**
	 * 본인확인 SMS 요청
	 *
	 * @return
	 * @see
	 * @see [class,method][멤버]
	 */
	public int requestAuthNum(String branchName, String id, String ssn1,
							  int sexType, String phoneNumber, String gubun, String resNum, String encAuthNum,
							  SEServiceResponseRequestAuthNumListener listener) {
		// The short overloads send null for the carrier code and the foreigner name.
		return requestAuthNum(branchName, id, ssn1,
				sexType, phoneNumber, gubun, resNum, encAuthNum,null,null, listener);
	}

	/**
	 * 본인확인 SMS 요청 (통신사 코드, 외국인 이름 포함)
	 *
	 * @return
	 * @see
	 * @see [class,method][멤버]
	 */
	public int requestAuthNum(String branchName, String id, String ssn1,
							  int sexType, String phoneNumber, String gubun, String resNum,
							  String encAuthNum, String mbi,String foreignerName,
							  SEServiceResponseRequestAuthNumListener listener) {
		return requestAuthNum(getDefaultInterfaceType(), branchName, id, ssn1, sexType,
				phoneNumber, gubun, resNum, encAuthNum, mbi,foreignerName,listener);
	}

	/**
	 * 본인확인 SMS 요청
	 *
	 * @param interfaceType
	 * @param listener
	 * @return
	 * @see
	 * @see [class,method][멤버]
	 */
	public int requestAuthNum(int interfaceType, String branchName, String id, String ssn1,
							  int sexType, String phoneNumber, String gubun, String resNum, String encAuthNum,
							  String mbi,String foreignerName, SEServiceResponseRequestAuthNumListener listener) {
		Log.e(TAG, "call requestAuthNum()");
		mInterfaceType = interfaceType;
		mResponseRequestAuthNumListener = listener;
		mIsRetrySendMsg = false;
		Message msg = createConnectionMessage(1024);
		msg.getData().putString("MSG_TAG_TR_BRANCH_NAME", branchName);
		msg.getData().putString("MSG_TAG_TR_AUTH_NUM_ID", id);
		msg.getData().putString("MSG_TAG_TR_SSN1", ssn1);
		msg.getData().putInt("MSG_TAG_TR_SEX_TYPE", sexType);
		msg.getData().putString("MSG_TAG_TR_PHONE_NUMBER", phoneNumber);
		msg.getData().putString("MSG_TAG_TR_GUBUN", gubun);
		msg.getData().putString("MSG_TAG_TR_RESPONSE_UNIQUE_NUMBER", resNum);
		msg.getData().putString("MSG_TAG_TR_AUTH_NUM", encAuthNum);
		msg.getData().putString("MSG_TAG_TR_TEL_COMPANY_CODE", mbi);
		msg.getData().putString("MSG_TAG_TR_FOREIGNER_NAME",foreignerName);

		// No in-flight flag is checked or set for this operation, even though it uses a server
		// connection message.
		if (isBound()) {
			try {
				mService.send(msg);
			} catch (RemoteException e) {
				e.printStackTrace();
				return -9999;
			}
		} else {
			mIsRetrySendMsg = true;
			mRetrySendMsg = msg;
			int ret = doBind(mResponseBindListener, mKey);
			if (ret != 1) {
				mIsRetrySendMsg = false;
				return ret;
			}
		}

		return 1;
	}

	/**
	 * 푸시 허용 여부 체크 요청
	 *
	 * @return
	 * @see
	 * @see [class,method][멤버]
	 */
	public int requestCheckPushAllow(String appCode, String phoneNumber,
									 SEServiceResponseRequestCheckPushAllowListener listener) {
		return requestCheckPushAllow(getDefaultInterfaceType(), appCode, phoneNumber, listener);
	}

	/**
	 * 푸시 허용 여부 체크 요청
	 *
	 * @param interfaceType
	 * @return
	 * @see
	 * @see [class,method][멤버]
	 */
	public int requestCheckPushAllow(int interfaceType, String appCode,
									 String phoneNumber,
									 SEServiceResponseRequestCheckPushAllowListener listener) {
		Log.e(TAG, "call requestCheckAllowPush()");
		mInterfaceType = interfaceType;
		mResponseRequestCheckPushAllowListener = listener;

		mIsRetrySendMsg = false;
		Message msg = createConnectionMessage(1027);
		msg.getData().putString("MSG_TAG_TR_APP_CODE", appCode);
		msg.getData().putString("MSG_TAG_TR_PHONE_NUMBER", phoneNumber);

		if (isBound()) {
			try {
				mService.send(msg);
			} catch (RemoteException e) {
				e.printStackTrace();
				return -9999;
			}
		} else {
			mIsRetrySendMsg = true;
			mRetrySendMsg = msg;
			int ret = doBind(mResponseBindListener, mKey);
			if (ret != 1) {
				mIsRetrySendMsg = false;
				return ret;
			}
		}

		return 1;
	}

	/**
	 * 푸시 정보 등록
	 *
	 * @param appCode
	 * @param phoneNumber
	 * @param gcmToken
	 * @param clNo
	 * @param osVer
	 * @param osType
	 * @param appVer
	 * @param pushAgreementFlag
	 * @param packageRemoveFlag
	 * @param listener
	 *
	 * @return
	 */
	public int requestRegPush(String appCode, String phoneNumber, String gcmToken,
							  String clNo, String osVer, String osType, String appVer,
							  String pushAgreementFlag, String packageRemoveFlag,
							  SEServiceResponseRequestRegPushListener listener) {
		return requestRegPush(getDefaultInterfaceType(), appCode, phoneNumber, gcmToken,
				clNo, osVer, osType, appVer, pushAgreementFlag, packageRemoveFlag, listener);
	}

	/**
	 * 푸시 정보 등록
	 *
	 * @param interfaceType
	 * @param appCode
	 * @param phoneNumber
	 * @param gcmToken
	 * @param clNo
	 * @param osVer
	 * @param osType
	 * @param appVer
	 * @param pushAgreementFlag
	 * @param packageRemoveFlag
	 * @param listener
	 *
	 * @return
	 */
	public int requestRegPush(int interfaceType, String appCode,
							  String phoneNumber, String gcmToken, String clNo, String osVer,
							  String osType, String appVer,
							  String pushAgreementFlag, String packageRemoveFlag,
							  SEServiceResponseRequestRegPushListener listener) {
		Log.e(TAG, "call requestRegPush()");
		mInterfaceType = interfaceType;
		mResponseRequestRegPushListener = listener;
		mIsRetrySendMsg = false;
		Message msg = createConnectionMessage(1025);
		msg.getData().putString("MSG_TAG_TR_APP_CODE", appCode);
		msg.getData().putString("MSG_TAG_TR_PHONE_NUMBER", phoneNumber);
		msg.getData().putString("MSG_TAG_TR_GCM_REGISTRATION_ID", gcmToken);
		msg.getData().putString("MSG_TAG_TR_CLIENT_NUMBER", clNo);
		msg.getData().putString("MSG_TAG_TR_OS_TYPE", osType);
		msg.getData().putString("MSG_TAG_TR_OS_VERSION", osVer);
		msg.getData().putString("MSG_TAG_TR_VERSION_NAME", appVer);
		msg.getData().putString("MSG_TAG_TR_PUSH_AGREEMENT", pushAgreementFlag);
		msg.getData().putString("MSG_TAG_TR_APP_INSTALLED", packageRemoveFlag);

		if (isBound()) {
			try {
				mService.send(msg);
			} catch (RemoteException e) {
				e.printStackTrace();
				return -9999;
			}
		} else {
			mIsRetrySendMsg = true;
			mRetrySendMsg = msg;
			int ret = doBind(mResponseBindListener, mKey);
			if (ret != 1) {
				mIsRetrySendMsg = false;
				return ret;
			}
		}

		return 1;
	}

	/**
	 * 푸시 해제 처리
	 *
	 * @return
	 * @see
	 * @see [class,method][멤버]
	 */
	public int requestUnRegPush(String appCode, String phoneNumber,
								String pushAgreementFlag, String packageRemoveFlag,
								SEServiceResponseRequestUnRegPushListener listener) {
		return requestUnRegPush(getDefaultInterfaceType(), appCode, phoneNumber,
				pushAgreementFlag, packageRemoveFlag, listener);
	}

	/**
	 * 푸시 해제 처리
	 *
	 * @param interfaceType
	 * @param pushAgreementFlag : 푸시 상태
	 * @return
	 * @see
	 * @see [class,method][멤버]
	 */
	public int requestUnRegPush(int interfaceType, String appCode,
								String phoneNumber, String pushAgreementFlag, String packageRemoveFlag,
								SEServiceResponseRequestUnRegPushListener listener) {
		Log.e(TAG, "call requestUnRegPush()");
		mInterfaceType = interfaceType;
		mResponseRequestUnRegPushListener = listener;
		mIsRetrySendMsg = false;
		Message msg = createConnectionMessage(1026);
		msg.getData().putString("MSG_TAG_TR_APP_CODE", appCode);
		msg.getData().putString("MSG_TAG_TR_PHONE_NUMBER", phoneNumber);
		msg.getData().putString("MSG_TAG_TR_PUSH_AGREEMENT", pushAgreementFlag);
		msg.getData().putString("MSG_TAG_TR_APP_INSTALLED", packageRemoveFlag);

		if (isBound()) {
			try {
				mService.send(msg);
			} catch (RemoteException e) {
				e.printStackTrace();
				return -9999;
			}
		} else {
			mIsRetrySendMsg = true;
			mRetrySendMsg = msg;
			int ret = doBind(mResponseBindListener, mKey);
			if (ret != 1) {
				mIsRetrySendMsg = false;
				return ret;
			}
		}

		return 1;
	}

	/**
	 * 위변조 Random Key 전송 요청
	 *
	 * @param versionName
	 * @param appCode
	 * @param listener
	 * @return
	 * @see
	 * @see [class,method][멤버]
	 */
	public int requestReportIntegrityRandomKey(String versionName,
											   String appCode,
											   SEServiceResponseRequestReportIntegrityRandomKeyListener listener) {
		return requestReportIntegrityRandomKey(getDefaultInterfaceType(), versionName, appCode, listener);
	}

	/**
	 * 위변조 Random Key 전송 요청
	 *
	 * @param interfaceType
	 * @param versionName
	 * @param appCode
	 * @param listener
	 * @return
	 * @see
	 * @see [class,method][멤버]
	 */
	public int requestReportIntegrityRandomKey(int interfaceType,
											   String versionName,
											   String appCode,
											   SEServiceResponseRequestReportIntegrityRandomKeyListener listener) {
		Log.e(TAG, "call requestReportIntegrityRandomKey()");
		mInterfaceType = interfaceType;
		mResponseRequestReportIntegrityRandomKeyListener = listener;
		mIsRetrySendMsg = false;
		Message msg = createConnectionMessage(1017);
		msg.getData().putString("MSG_TAG_TR_VERSION_NAME", versionName);
		msg.getData().putString("MSG_TAG_TR_APP_CODE", appCode);

		if (isBound()) {
			if (isConnected()) {
				return -19;
			} else {
				try {
					mService.send(msg);
					mIsConnected = true;
				} catch (RemoteException e) {
					e.printStackTrace();
					return -9999;
				}
			}
		} else {
			mIsRetrySendMsg = true;
			mRetrySendMsg = msg;
			int ret = doBind(mResponseBindListener, mKey);
			if (ret != 1) {
				mIsRetrySendMsg = false;
				return ret;
			}
		}

		return 1;
	}

	/**
	 * 위변조 Hmac 전송 요청
	 *
	 * @param versionName
	 * @param appCode
	 * @param hmac
	 * @param listener
	 * @return
	 */
	public int requestReportIntegrityHMac(String versionName, String appCode,
										  String hmac,
										  SEServiceResponseRequestReportIntegrityHMacListener listener) {
		return requestReportIntegrityHMac(getDefaultInterfaceType(), versionName, appCode, hmac, listener);
	}

	/**
	 * 위변조 Hmac 전송 요청
	 *
	 * @param interfaceType
	 * @param versionName
	 * @param appCode
	 * @param hmac
	 * @param listener
	 * @return
	 * @see
	 * @see [class,method][멤버]
	 */
	public int requestReportIntegrityHMac(int interfaceType, String versionName,
										  String appCode, String hmac,
										  SEServiceResponseRequestReportIntegrityHMacListener listener) {
		Log.e(TAG, "call requestReportIntegrityHMac()");
		mInterfaceType = interfaceType;
		mResponseRequestReportIntegrityHMacListener = listener;
		mIsRetrySendMsg = false;
		Message msg = createConnectionMessage(1018);
		msg.getData().putString("MSG_TAG_TR_VERSION_NAME", versionName);
		msg.getData().putString("MSG_TAG_TR_APP_CODE", appCode);
		msg.getData().putString("MSG_TAG_TR_HMAC", hmac);

		if (isBound()) {
			if (isConnected()) {
				return -19;
			} else {
				try {
					mService.send(msg);
					mIsConnected = true;
				} catch (RemoteException e) {
					e.printStackTrace();
					return -9999;
				}
			}
		} else {
			mIsRetrySendMsg = true;
			mRetrySendMsg = msg;
			int ret = doBind(mResponseBindListener, mKey);
			if (ret != 1) {
				mIsRetrySendMsg = false;
				return ret;
			}
		}

		return 1;
	}

	/**
	 * 루팅단말 로그 전송 요청
	 *
	 * @param versionName
	 * @param channel
	 * @param device
	 * @param listener
	 * @return
	 * @see
	 * @see [class,method][멤버]
	 */
	public int requestReportRootingDevice(String versionName, String channel,
										  String device,
										  SEServiceResponseRequestReportRootingDeviceListener listener) {
		return requestReportRootingDevice(getDefaultInterfaceType(), versionName, channel, device, listener);
	}

	/**
	 * 루팅단말 로그 전송 요청
	 *
	 * @param interfaceType
	 * @param versionName
	 * @param channel
	 * @param device
	 * @param listener
	 * @return
	 * @see
	 * @see [class,method][멤버]
	 */
	public int requestReportRootingDevice(int interfaceType, String versionName,
										  String channel, String device,
										  SEServiceResponseRequestReportRootingDeviceListener listener) {
		Log.e(TAG, "call requestReportRootingDevice()");
		mInterfaceType = interfaceType;
		mResponseRequestReportRootingDeviceListener = listener;
		mIsRetrySendMsg = false;
		Message msg = createConnectionMessage(1019);
		msg.getData().putString("MSG_TAG_TR_VERSION_NAME", versionName);
		msg.getData().putString("MSG_TAG_TR_CHANNEL", channel);
		msg.getData().putString("MSG_TAG_TR_DEVICE", device);

		if (isBound()) {
			if (isConnected()) {
				return -19;
			} else {
				try {
					mService.send(msg);
					mIsConnected = true;
				} catch (RemoteException e) {
					e.printStackTrace();
					return -9999;
				}
			}
		} else {
			mIsRetrySendMsg = true;
			mRetrySendMsg = msg;
			int ret = doBind(mResponseBindListener, mKey);
			if (ret != 1) {
				mIsRetrySendMsg = false;
				return ret;
			}
		}

		return 1;
	}

	/**
	 * 카드번호와 카드 비밀번호를 전송하여 카드 비밀번호 검증
	 *
	 * @param cardNumber
	 * @param encCardPassword
	 * @param listener
	 * @return
	 * @see
	 * @see [class,method][멤버]
	 */
	public int requestAuthCardPassword(String cardNumber,
									   String encCardPassword, SEServiceResponseRequestAuthCardPasswordListener listener) {
		return requestAuthCardPassword(getDefaultInterfaceType(), cardNumber, encCardPassword, listener);
	}

	/**
	 * 카드번호와 카드 비밀번호를 전송하여 카드 비밀번호 검증
	 *
	 * @param interfaceType
	 * @param cardNumber
	 * @param encCardPassword
	 * @param listener
	 * @return
	 * @see
	 * @see [class,method][멤버]
	 */
	public int requestAuthCardPassword(int interfaceType, String cardNumber,
									   String encCardPassword,
									   SEServiceResponseRequestAuthCardPasswordListener listener) {
		Log.e(TAG, "call requestAuthCardPassword()");
		mInterfaceType = interfaceType;
		mResponseRequestAuthCardPasswordListener = listener;
		mIsRetrySendMsg = false;
		Message msg = createConnectionMessage(1023);
		msg.getData().putString("MSG_TAG_TR_CARD_NUMBER", cardNumber);
		msg.getData().putString("MSG_TAG_TR_CARD_PASSWORD", encCardPassword);

		if (isBound()) {
			if (isConnected()) {
				return -19;
			} else {
				try {
					mService.send(msg);
					mIsConnected = true;
				} catch (RemoteException e) {
					e.printStackTrace();
					return -9999;
				}
			}
		} else {
			mIsRetrySendMsg = true;
			mRetrySendMsg = msg;
			int ret = doBind(mResponseBindListener, mKey);
			if (ret != 1) {
				mIsRetrySendMsg = false;
				return ret;
			}
		}

		return 1;
	}

	/**
	 * 1차 발급 요청
	 *
	 * @param aid
	 * @param serverType
	 * @param listener
	 *
	 * @return
	 * @see
	 * @see [class,method][멤버]
	 */
	public int startPrimaryIssue(String aid, boolean serverType,
								 SEServiceResponsePrimaryIssueListener listener) {
		return startPrimaryIssue(getDefaultInterfaceType(), aid, serverType, listener);
	}

	/**
	 * 1차 발급 요청
	 *
	 * @param interfaceType
	 * @param aid
	 * @param serverType
	 * @param listener
	 *
	 * @return
	 * @see
	 * @see [class,method][멤버]
	 */
	public int startPrimaryIssue(int interfaceType, String aid, boolean serverType,
								 SEServiceResponsePrimaryIssueListener listener) {
		Log.e(TAG, "call startPrimaryIssue()");
		mInterfaceType = interfaceType;
		mResponsePrimaryIssueListener = listener;
		mIsRetrySendMsg = false;
		// Goes through createMessage, so neither mServerType nor the app version is sent and there
		// is no -19 check. The server choice travels only as the boolean below.
		Message msg = createMessage(1007);
		msg.getData().putString("MSG_TAG_AID", aid);
		msg.getData().putBoolean("MSG_TAG_PRIMARY_ISSUE_SERVER_TYPE", serverType);

		if (isBound()) {
			try {
				mService.send(msg);
			} catch (RemoteException e) {
				e.printStackTrace();
				return -9999;
			}
		} else {
			mIsRetrySendMsg = true;
			mRetrySendMsg = msg;
			int ret = doBind(mResponseBindListener, mKey);
			if (ret != 1) {
				mIsRetrySendMsg = false;
				return ret;
			}
		}

		return 1;
	}

	/**
	 * 1차 발급 완료보고 요청
	 *
	 * @param tid
	 * @param aid
	 * @param cardNo
	 * @param issRst
	 * @param listener
	 *
	 * @return
	 * @see
	 * @see [class,method][멤버]
	 */
	public int requestRegisterPrimaryIssueResult(String tid, String aid,
												 String cardNo, String issRst,
												 SEServiceResponseRequestRegisterPrimaryIssueResultListener listener) {
		return requestRegisterPrimaryIssueResult(getDefaultInterfaceType(), tid, aid, cardNo, issRst,
				listener);
	}

	/**
	 * 1차 발급 완료보고 요청
	 *
	 * @param interfaceType
	 * @param tid
	 * @param aid
	 * @param cardNo
	 * @param issRst
	 * @param listener
	 *
	 * @return
	 * @see
	 * @see [class,method][멤버]
	 */
	public int requestRegisterPrimaryIssueResult(int interfaceType, String tid,
												 String aid, String cardNo, String issRst,
												 SEServiceResponseRequestRegisterPrimaryIssueResultListener listener) {
		Log.e(TAG, "call requestRegisterPrimaryIssueResult()");
		mInterfaceType = interfaceType;
		mResponseRequestRegisterPrimaryIssueResultListener = listener;
		mIsRetrySendMsg = false;
		// Unlike startPrimaryIssue, this takes the server path and can be rejected with -19 while
		// another server request is in flight.
		Message msg = createConnectionMessage(1034);
		msg.getData().putString("MSG_TAG_TR_TID", tid);
		msg.getData().putString("MSG_TAG_AID", aid);
		msg.getData().putString("MSG_TAG_CARD_NO", cardNo);
		msg.getData().putString("MSG_TAG_TR_ISS_RST", issRst);

		if (isBound()) {
			if (isConnected()) {
				return -19;
			} else {
				try {
					mService.send(msg);
					mIsConnected = true;
				} catch (RemoteException e) {
					e.printStackTrace();
					return -9999;
				}
			}
		} else {
			mIsRetrySendMsg = true;
			mRetrySendMsg = msg;
			int ret = doBind(mResponseBindListener, mKey);
			if (ret != 1) {
				mIsRetrySendMsg = false;
				return ret;
			}
		}

		return 1;
	}
	//-----------------------------------------------
	// 교통카드 기능 관련
	//-----------------------------------------------

	/**
	 * 교통 카드 Transportation 가능 상태 리턴
	 *
	 * @param aid
	 * @param serverType
	 * @param listener
	 *
	 * @return
	 * @see
	 * @see [class,method][멤버]
	 */
	public int checkTranportationStatus(String aid, boolean serverType,
										SEServiceResponseCheckTransportationStatusListener listener) {
		return checkTranportationStatus(getDefaultInterfaceType(), aid, serverType, listener);
	}

	/**
	 * 교통 카드 Transportation 가능 상태 리턴
	 *
	 * @param interfaceType
	 * @param aid
	 * @param serverType
	 * @param listener
	 *
	 * @return
	 * @see
	 * @see [class,method][멤버]
	 */
	public int checkTranportationStatus(int interfaceType, String aid,
										boolean serverType,
										SEServiceResponseCheckTransportationStatusListener listener) {
		Log.e(TAG, "call checkTranportationStatus()");
		mInterfaceType = interfaceType;
		mResponseCheckTransportationStatusListener = listener;
		mIsRetrySendMsg = false;
		// A plain device message, so no server flag is checked or set.
		Message msg = createMessage(1035);
		msg.getData().putString("MSG_TAG_TRANS_AID", aid);
		msg.getData().putBoolean("MSG_TAG_PRIMARY_ISSUE_SERVER_TYPE", serverType);

		if (isBound()) {
			try {
				mService.send(msg);
			} catch (RemoteException e) {
				e.printStackTrace();
				return -9999;
			}
		} else {
			mIsRetrySendMsg = true;
			mRetrySendMsg = msg;
			int ret = doBind(mResponseBindListener, mKey);
			if (ret != 1) {
				mIsRetrySendMsg = false;
				return ret;
			}
		}

		return 1;
	}

	/**
	 * 교통 카드 Transportation 1차 발급 요청
	 *
	 * @param aid
	 * @param serverType
	 * @param listener
	 *
	 * @return
	 * @see
	 * @see [class,method][멤버]
	 */
	public int startTransportationPrimaryIssue(String aid, boolean serverType,
											   SEServiceResponseTransportationPrimaryIssueListener listener) {
		return startTransportationPrimaryIssue(getDefaultInterfaceType(), aid, serverType, listener);
	}

	/**
	 * 교통 카드 Transportation 1차 발급 요청
	 *
	 * @param interfaceType
	 * @param aid
	 * @param serverType
	 * @param listener
	 *
	 * @return
	 * @see
	 * @see [class,method][멤버]
	 */
	public int startTransportationPrimaryIssue(int interfaceType, String aid,
											   boolean serverType,
											   SEServiceResponseTransportationPrimaryIssueListener listener) {
		Log.e(TAG, "call startTransportationPrimaryIssue()");
		mInterfaceType = interfaceType;
		mResponseTransportationPrimaryIssueListener = listener;
		mIsRetrySendMsg = false;
		Message msg = createMessage(1036);
		msg.getData().putString("MSG_TAG_TRANS_AID", aid);
		msg.getData().putBoolean("MSG_TAG_PRIMARY_ISSUE_SERVER_TYPE", serverType);

		if (isBound()) {
			try {
				mService.send(msg);
			} catch (RemoteException e) {
				e.printStackTrace();
				return -9999;
			}
		} else {
			mIsRetrySendMsg = true;
			mRetrySendMsg = msg;
			int ret = doBind(mResponseBindListener, mKey);
			if (ret != 1) {
				mIsRetrySendMsg = false;
				return ret;
			}
		}

		return 1;
	}

	/**
	 * 교통 카드 Transportation AID 등록 요청
	 *
	 * @param cardAid
	 * @param transportationAid
	 * @param listener
	 *
	 * @return
	 * @see
	 * @see [class,method][멤버]
	 */
	public int requestSetConfigDF(String cardAid, String transportationAid,
								  SEServiceResponseSetConfigDFListener listener) {
		return requestSetConfigDF(getDefaultInterfaceType(), cardAid, transportationAid, listener);
	}

	/**
	 * 교통 카드 Transportation AID 등록 요청
	 *
	 * @param interfaceType
	 * @param cardAid
	 * @param transportationAid
	 * @param listener
	 *
	 * @return
	 * @see
	 * @see [class,method][멤버]
	 */
	public int requestSetConfigDF(int interfaceType, String cardAid,
								  String transportationAid,
								  SEServiceResponseSetConfigDFListener listener) {
		Log.e(TAG, "call requestSetConfigDF()");
		mInterfaceType = interfaceType;
		mResponseSetConfigDFListener = listener;
		mIsRetrySendMsg = false;

		Message msg = createMessage(1038);
		msg.getData().putString("MSG_TAG_AID", cardAid);
		msg.getData().putString("MSG_TAG_TRANS_AID", transportationAid);

		if (isBound()) {
			try {
				mService.send(msg);
			} catch (RemoteException e) {
				e.printStackTrace();
				return -9999;
			}
		} else {
			mIsRetrySendMsg = true;
			mRetrySendMsg = msg;
			int ret = doBind(mResponseBindListener, mKey);
			if (ret != 1) {
				mIsRetrySendMsg = false;
				return ret;
			}
		}

		return 1;
	}

	/**
	 * 교통 카드 Transportation AID 조회 요청
	 *
	 * @param listener
	 *
	 * @return
	 * @see
	 * @see [class,method][멤버]
	 */
	public int requestGetMainTransCard(
			SEServiceResponseGetMainTransCardListener listener) {
		return requestGetMainTransCard(getDefaultInterfaceType(), listener);
	}

	/**
	 * 교통 카드 Transportation AID 조회 요청
	 *
	 * @param interfaceType
	 * @param listener
	 *
	 * @return
	 * @see
	 * @see [class,method][멤버]
	 */
	public int requestGetMainTransCard(int interfaceType,
									   SEServiceResponseGetMainTransCardListener listener) {
		Log.e(TAG, "call requestGetMainTransCard()");
		mInterfaceType = interfaceType;
		mResponseGetMainTransCardListener = listener;
		mIsRetrySendMsg = false;
		Message msg = createMessage(1039);

		if (isBound()) {
			try {
				mService.send(msg);
			} catch (RemoteException e) {
				e.printStackTrace();
				return -9999;
			}
		} else {
			mIsRetrySendMsg = true;
			mRetrySendMsg = msg;
			int ret = doBind(mResponseBindListener, mKey);
			if (ret != 1) {
				mIsRetrySendMsg = false;
				return ret;
			}
		}

		return 1;
	}

	/**
	 * 교통 카드 Transportation AID 설정 요청
	 *
	 * @param transportationAid
	 * @param listener
	 *
	 * @return
	 * @see
	 * @see [class,method][멤버]
	 */
	public int requestSetMainTransCard(String transportationAid,
									   SEServiceResponseSetMainTransCardListener listener) {
		return requestSetMainTransCard(getDefaultInterfaceType(), transportationAid, listener);
	}

	/**
	 * 교통 카드 Transportation AID 설정 요청
	 *
	 * @param interfaceType
	 * @param transportationAid
	 * @param listener
	 *
	 * @return
	 * @see
	 * @see [class,method][멤버]
	 */
	public int requestSetMainTransCard(int interfaceType,
									   String transportationAid,
									   SEServiceResponseSetMainTransCardListener listener) {
		Log.e(TAG, "call requestSetMainTransCard()");
		mInterfaceType = interfaceType;
		mResponseSetMainTransCardListener = listener;
		mIsRetrySendMsg = false;
		Message msg = createMessage(1040);
		msg.getData().putString("MSG_TAG_TRANS_AID", transportationAid);

		if (isBound()) {
			try {
				mService.send(msg);
			} catch (RemoteException e) {
				e.printStackTrace();
				return -9999;
			}
		} else {
			mIsRetrySendMsg = true;
			mRetrySendMsg = msg;
			int ret = doBind(mResponseBindListener, mKey);
			if (ret != 1) {
				mIsRetrySendMsg = false;
				return ret;
			}
		}

		return 1;
	}

	//-----------------------------------------------
	// MicroSD 기능 관련
	//-----------------------------------------------

	/**
	 * Micro SD 안테나 스위칭 제어
	 *
	 * @param isSwitchOn
	 * @param listener
	 *
	 * @return
	 * @see
	 * @see [class,method][멤버]
	 */
	public int requestMicroSDAntennaSwitching(boolean isSwitchOn,
											  SEServiceResponseMicroSDAntennaSwitchingListener listener) {

		Log.e(TAG, "call " + "requestMicroSDAntennaSwitching() -> isSwitchOn:" + isSwitchOn);


		// Always uses interface 3 and leaves it as the default for later short-overload calls.
		mInterfaceType = 3;
		mResponseMicroSDAntennaSwitchingListener = listener;
		mIsRetrySendMsg = false;
		Message msg = createMessage(3003);
		msg.getData().putBoolean("MSG_TAG_MICRO_SD_IS_SWITCH_ON", isSwitchOn);

		if (isBound()) {
			try {
				mService.send(msg);
			} catch (RemoteException e) {
				e.printStackTrace();
				return -9999;
			}
		} else {
			mIsRetrySendMsg = true;
			mRetrySendMsg = msg;
			int ret = doBind(mResponseBindListener, mKey);
			if (ret != 1) {
				mIsRetrySendMsg = false;
				return ret;
			}
		}

		return 1;
	}

	// ----------------- 콜백리스너 관련 -----------------

	/**
	 * SEService 바인딩 결과 콜백 Listener
	 */
	public interface SEServiceResponseBindListener {
		/**
		 * SEService 바인딩 결과 콜백 함수
		 * @param resultCode
		 */
		public void responseBind(int resultCode);
	}

	/**
	 * GetCardList Listener
	 */
	public interface SEServiceResponseGetCardListListener {
		/**
		 * 카드 설치 목록 반환 콜백 함수
		 * @param resultCode
		 * @param aids
		 */
		public void responseGetCardList(int resultCode, ArrayList<String> aids);
	}

	/**
	 * GetCardInfo Listener
	 */
	public interface SEServiceResponseGetCardInfoListener {
		/**
		 * 카드 상세 정보 반환 콜백 함수
		 * @param resultCode
		 * @param cardNo
		 * @param cardValidYear
		 * @param cardCVV
		 */
		public void responseGetCardInfo(int resultCode, String cardNo,
										String cardValidYear, String cardCVV);
	}

	/**
	 * GetHighpassCardNumber Listener
	 */
	public interface SEServiceResponseGetHighpassCardNumberListener {
		/**
		 * Hipass Card Number 조회 콜백 함수
		 *
		 * @param cardNumber
		 */
		public void responseGetHighpassCardNumber(String cardNumber);
	}

	/**
	 * GetHighpassPLog Listener
	 */
	public interface SEServiceResponseGetHighpassPLogListener {
		/**
		 * Hipass Plog 정보 조회 콜백 함수
		 *
		 * @param hipassPLogInfos
		 */
		public void responseGetHighpassPLog(List<HighpassPLogInfo> hipassPLogInfos);
	}


	/**
	 * GetMajorCard Listener
	 */
	public interface SEServiceResponseGetMajorCardListListener {
		/**
		 * majorCardAid comes from the MSG_TAG_AID field of the 1028 reply.
		 */
		public void responseGetMajorCard(int resultCode, String majorCardAid);
	}

	/**
	 * Called with only the result code of operation 1029.
	 */
	public interface SEServiceResponseSetMajorCardListListener {
		public void responseSetMajorCard(int resultCode);
	}

	/**
	 * StartExclusiveModeListener Listener
	 */
	public interface SEServiceResponseStartExclusiveModeListener {
		/**
		 * 1. Exclusive 모드 시작 요청 콜백 함수
		 *
		 * @param resultCode
		 */
		public void responseStartExclusiveMode(int resultCode);
	}

	/**
	 * OnStopExclusiveModeListener Listener
	 */
	public interface SEServiceResponseStopExclusiveModeListener {
		/**
		 * 2. Exclusive 모드 종료 요청 콜백 함수
		 *
		 * @param resultCode
		 */
		public void responseStopExclusiveMode(int resultCode);
	}

	/**
	 * OnTransmitAPDUCommandListener Listener
	 */
	public interface SEServiceResponseTransmitAPDUCommandListener {
		/**
		 * 3. APDU 전달 요청 콜백 함수
		 *
		 * @param resultCode
		 * @param recvAPDUResponse
		 */
		public void responseTransmitAPDUCommand(int resultCode,
												String recvAPDUResponse);
	}

	/**
	 * OnPrimaryIssueListener Listener
	 */
	public interface SEServiceResponsePrimaryIssueListener {
		/**
		 * 4. 1차발급 요청 콜백 함수
		 *
		 * @param resultCode
		 * @param tid
		 * @param message
		 */
		public void responsePrimaryIssue(int resultCode, String tid,
										 String message);
	}

	/**
	 * OnRequestNoticeListener Listener
	 */
	public interface SEServiceResponseRequestNoticeListener {
		/**
		 * 5. 공지사항 리스트 요청 콜백 함수
		 *
		 * @param resultCode
		 * @param noticeTitle
		 * @param noticeRegDate
		 * @param errorMessage
		 */
		public void responseRequestNotice(int resultCode,
										  ArrayList<String> noticeTitle, ArrayList<String> noticeRegDate,
										  String errorMessage);
	}

	/**
	 * OnRequestNoticeDetailListener Listener
	 */
	public interface SEServiceResponseRequestNoticeDetailListener {
		/**
		 * 6. 공지사항 상세정보 요청 콜백 함수
		 *
		 * @param resultCode
		 * @param title
		 * @param noticeContent
		 * @param isHTML
		 * @param errorMessage
		 */
		public void responseRequestNoticeDetail(int resultCode, String title,
												String noticeContent, String isHTML, String errorMessage);
	}

	/**
	 * OnRequestDownloadPossibleCardListListener Listener
	 */
	public interface SEServiceResponseRequestDownloadPossibleCardListListener {
		/**
		 * 7. 다운로드 가능한 카드 목록 조회 콜백 함수
		 *
		 * @param resultCode
		 * @param cardCount
		 * @param cardAidList
		 * @param cardNameList
		 * @param cardNumberList
		 * @param installMap
		 * @param transPortationAidList
		 * @param highPassAidList
		 * @param imgUrlList
		 * @param errorMessage
		 */
		public void responseRequestDownloadPossibleCardList(int resultCode,
															int cardCount, ArrayList<String> cardAidList,
															ArrayList<String> cardNameList, ArrayList<String> cardNumberList,
															ArrayList<String> installMap,
															ArrayList<String> transPortationAidList,
															ArrayList<String> highPassAidList,
															ArrayList<String> imgUrlList, String errorMessage);
	}

	/**
	 * OnRequestAlreadyDownloadedCardListListener Listener
	 */
	public interface SEServiceResponseRequestAlreadyDownloadedCardListListener {
		/**
		 * 8. 이미 다운로드 된 카드 목록 조회 콜백 함수
		 *
		 * @param resultCode
		 * @param cardCount
		 * @param cardAidList
		 * @param cardNameList
		 * @param cardNumberList
		 * @param installMap
		 * @param transPortationAidList
		 * @param highPassAidList
		 * @param imgUrlList
		 * @param errorMessage
		 */
		public void responseRequestAlreadyDownloadedCardList(int resultCode,
															 int cardCount, ArrayList<String> cardAidList,
															 ArrayList<String> cardNameList, ArrayList<String> cardNumberList,
															 ArrayList<String> installMap,
															 ArrayList<String> transPortationAidList,
															 ArrayList<String> highPassAidList,
															 ArrayList<String> imgUrlList, String errorMessage);
	}

	/**
	 * OnRequestAuthUserListener Listener
	 */
	public interface SEServiceResponseRequestAuthUserListener {
		/**
		 * 9. SSN1,SSN2 유효성 정보 요청 콜백 함수
		 *
		 * @param resultCode
		 * @param transactionId
		 * @param cardNameList
		 * @param cardNumberList
		 * @param encCardNumberList
		 * @param cardExpDateList
		 * @param cardAidList
		 * @param cardCvcList
		 * @param errorMessage
		 */
		public void responseRequestAuthUser(int resultCode,
											String transactionId, ArrayList<String> cardNameList,
											ArrayList<String> cardNumberList,
											ArrayList<String> encCardNumberList,
											ArrayList<String> cardExpDateList, ArrayList<String> cardAidList,
											ArrayList<String> cardCvcList, String errorMessage);
	}

	/**
	 * OnRequestAuthCardListener Listener
	 */
	public interface SEServiceResponseRequestAuthCardListener {
		/**
		 * 10. 카드 유효성 확인 정보 요청 콜백 함수
		 *
		 * @param resultCode
		 * @param errorMessage
		 * @param transactionId
		 */
		public void responseRequestAuthCard(int resultCode,
											String errorMessage, String transactionId);
	}

	/**
	 * OnRequestSecondIssueListener Listener
	 */
	public interface SEServiceResponseRequestSecondIssueListener {
		/**
		 * 11. 하이패스추가발급 요청 콜백 리스너
		 *
		 * @param resultCode
		 * @param errorMessage
		 */
		public void responseRequestSecondIssue(int resultCode,
											   String errorMessage);
	}

	/**
	 * OnRequestCheckIssueStateListener Listener
	 */
	public interface SEServiceResponseRequestCheckIssueStateListener {
		/**
		 * 12. 하이패스추가발급 작업상태 요청 콜백 리스너
		 *
		 * @param resultCode
		 * @param errorMessage
		 */
		public void responseRequestCheckIssueState(int resultCode,
												   String errorMessage);
	}

	/**
	 * OnRequestRegisterIssuedCardListener Listener
	 */
	public interface SEServiceResponseRequestRegisterIssuedCardListener {
		/**
		 * 13. 하이패스추가발급 완료보고 요청 콜백 리스너
		 *
		 * @param resultCode
		 * @param errorMessage
		 */
		public void responseRequestRegisterIssuedCard(int resultCode,
													  String errorMessage);
	}

	/**
	 * OnRequestCertImportListener Listener
	 */
	public interface SEServiceResponseRequestCertImportListener {
		/**
		 * 14. 인증서 설치 요청 콜백 함수
		 *
		 * @param resultCode
		 * @param errorMessage
		 */
		public void responseRequestCertImport(int resultCode, String errorMessage);
	}

	/**
	 * OnRequestCertManageListener Listener
	 */
	public interface SEServiceResponseRequestCertManageListener {
		/**
		 * 15. 인증서 관리 요청 콜백 함수
		 *
		 * @param resultCode
		 * @param errorMessage
		 */
		public void responseRequestCertManage(int resultCode, String errorMessage);
	}

	/**
	 * OnRequestCertAuthListener Listener
	 */
	public interface SEServiceResponseRequestCertAuthListener {
		/**
		 * 16. 인증서 유효성 체크 요청 콜백 함수
		 *
		 * @param resultCode
		 * @param transactionId
		 * @param errorMessage
		 */
		public void responseRequestCertAuth(int resultCode,
											String transactionId, String errorMessage);
	}

	/**
	 * OnRequestAuthNumListener Listener
	 */
	public interface SEServiceResponseRequestAuthNumListener {
		/**
		 * 17. 본인확인 SMS 요청 콜백 함수
		 *
		 * @param resultCode
		 * @param respResult01
		 * @param resultCode01
		 * @param resultCode02
		 * @param clientNumber
		 * @param errorMessage
		 */
		public void responseRequestAuthNum(int resultCode,
										   String respResult01, String resultCode01, String resultCode02,
										   String clientNumber, String errorMessage);
	}

	/**
	 * OnRequestCheckPushAllowListener Listener
	 */
	public interface SEServiceResponseRequestCheckPushAllowListener {
		/**
		 * 18. 푸쉬 허용 여부 체크 요청 콜백 함수
		 *
		 * @param resultCode
		 * @param retCheckPushAllow
		 * @param errorMessage
		 */
		public void responseRequestCheckPushAllow(int resultCode,
												  String retCheckPushAllow, String errorMessage);
	}

	/**
	 * OnRequestRegPushListener Listener
	 */
	public interface SEServiceResponseRequestRegPushListener {
		/**
		 * 19. 푸쉬 정보 등록 요청 콜백 함수
		 *
		 * @param resultCode
		 * @param resultCode01
		 * @param userPhoneNumber
		 * @param errorMessage
		 */
		public void responseRequestRegPush(int resultCode,
										   String resultCode01, String userPhoneNumber, String errorMessage);
	}

	/**
	 * OnRequestUnRegPushListener Listener
	 */
	public interface SEServiceResponseRequestUnRegPushListener {
		/**
		 * 20. 푸쉬해제 요청 콜백 함수
		 *
		 * @param resultCode
		 * @param resultCode01
		 * @param errorMessage
		 */
		public void responseRequestUnRegPush(int resultCode,
											 String resultCode01, String errorMessage);
	}

	/**
	 * OnRequestReportIntegrityRandomKeyListener Listener
	 */
	public interface SEServiceResponseRequestReportIntegrityRandomKeyListener {
		/**
		 * 21. 위변조 RandomKey 전송 요청 콜백 함수
		 *
		 * @param resultCode
		 * @param randomKey
		 * @param errorMessage
		 */
		public void responseRequestReportIntegrityRandomKey(int resultCode,
															String randomKey, String errorMessage);
	}

	/**
	 * OnRequestReportIntegrityHMacListener Listener
	 */
	public interface SEServiceResponseRequestReportIntegrityHMacListener {
		/**
		 * 22. 위변조 Hmac  전송 요청 콜백 함수
		 *
		 * @param resultCode
		 * @param errorMessage
		 */
		public void responseRequestReportIntegrityHMac(int resultCode,
													   String errorMessage);
	}

	/**
	 * OnRequestReportRootingDeviceListener Listener
	 */
	public interface SEServiceResponseRequestReportRootingDeviceListener {
		/**
		 * 23. 루팅단말 로그 전송 요청 콜백 함수
		 *
		 * @param resultCode
		 * @param errorMessage
		 */
		public void responseRequestReportRootingDevice(int resultCode,
													   String errorMessage);
	}

	/**
	 * OnRequestAuthCardPasswordListener Listener
	 */
	public interface SEServiceResponseRequestAuthCardPasswordListener {
		/**
		 * 24. 카드비밀번호 체크 요청 콜백 함수
		 *
		 * @param resultCode
		 * @param errorMessage
		 */
		public void responseRequestAuthCardPassword(int resultCode,
													String errorMessage);
	}

	/**
	 * SEServiceResponseSetPPSEListener Listener
	 */
	public interface SEServiceResponseSetPPSEListener {
		/**
		 * 25. PPSE 설정 요청 콜백 함수
		 *
		 * @param resultCode
		 * @param errorMessage
		 */
		public void responseSetPPSE(int resultCode, String errorMessage);
	}

	/**
	 * OnRequestRegisterPrimaryIssueResultListener Listener
	 */
	public interface SEServiceResponseRequestRegisterPrimaryIssueResultListener {
		/**
		 * 26. 1차 발급 완료보고 요청 콜백 함수
		 *
		 * @param resultCode
		 * @param errorMessage
		 */
		public void responseRequestRegisterPrimaryIssueResult(int resultCode,
															  String errorMessage);
	}

	/**
	 * OnCheckTransportationStatusListener Listener
	 */
	public interface SEServiceResponseCheckTransportationStatusListener {
		/**
		 * 27. 교통 카드 Transportation 가능 상태 리턴 콜백 함수
		 *
		 * @param resultCode
		 * @param strStatus
		 */
		public void responseCheckTransportationStatus(int resultCode,
													  String strStatus);
	}

	/**
	 * OnTransportationPrimaryIssueListener Listener
	 */
	public interface SEServiceResponseTransportationPrimaryIssueListener {
		/**
		 * 28. 교통 카드 Transportation Primary 발급 콜백 함수
		 *
		 * @param resultCode
		 * @param tid
		 * @param message
		 */
		public void responseTransportationPrimaryIssue(int resultCode,
													   String tid, String message);
	}

	/**
	 * OnSetConfigDFListener Listener
	 */
	public interface SEServiceResponseSetConfigDFListener {
		/**
		 * 29. 교통 카드 Transportation AID 등록 요청 콜백 함수
		 *
		 * @param resultCode
		 * @param tid
		 * @param errorMessage
		 */
		public void responseSetConfigDF(int resultCode, String tid,
										String errorMessage);
	}

	/**
	 * OnGetMainTransCardListener Listener
	 */
	public interface SEServiceResponseGetMainTransCardListener {
		/**
		 * 30. 교통 카드 Transportation AID 조회 요청 콜백 함수
		 *
		 * @param resultCode
		 * @param strAID
		 */
		public void responseGetMainTransCard(int resultCode, String strAID);
	}

	/**
	 * OnSetMainTransCardListener Listener
	 */
	public interface SEServiceResponseSetMainTransCardListener {
		/**
		 * 31. 교통 카드 Transportation AID 설정 요청 콜백 함수
		 *
		 * @param resultCode
		 * @param result
		 */

		public void responseSetMainTransCard(int resultCode, boolean result);

	}

	/**
	 * OnCheckHipassIssueStateListener Listener
	 */
	public interface SEServiceResponseCheckHipassIssueStateListener {
		/**
		 * 32. 하이패스 발급 상태 조회 요청 콜백 함수
		 *
		 * @param resultCode
		 * @param strCheckHipassIssueState
		 */
		public void responseCheckHipassIssueState(int resultCode,
												  String strCheckHipassIssueState);
	}

	/**
	 * SEServiceResponseSEInterfaceInitializeListener Listener
	 */
	public interface SEServiceResponseSEInterfaceInitializeListener {
		/**
		 * 34. SEInterface 초기화 요청 콜백 함수
		 *
		 * @param resultCode
		 * @param serialNumber
		 */
		public void responseSEInterfaceInitialize(int resultCode, Object serialNumber);
	}

	/**
	 * OnMicroSDAntennaSwitchingListener Listener
	 */
	public interface SEServiceResponseMicroSDAntennaSwitchingListener {
		/**
		 * NFC  Antenna  스위칭
		 *
		 * @param resultCode
		 */
		public void responseMicroSDAntennaSwitching(int resultCode);
	}
	// ----------------- SEService 콜백 처리 핸들러  -----------------

	/**
	 * SEService 서비스의 콜백 함수 요청의 최종 처리 핸들러
	 * 실제 요청에 대한 응답을 받은 후 각 옵션에 따라서 처리 하는 부분
	 * Handler of incoming messages from the service.
	 *
	 */
	static class IncomingHandler extends Handler {
		/**
		 * Dispatches each reply by its what code to the listener stored for that operation. This
		 * runs on the Looper of the thread that initialized the class.
		 */
		@Override
		public void handleMessage(Message msg) {
			Bundle bundle = msg.getData();


			// Must run before any bundle read. Reading the first key unparcels the whole bundle,
			// and a 1031 reply carries HighpassPLogInfo parcelables that the default class loader
			// cannot resolve.
			if (msg.what == 1031) {
				bundle.setClassLoader(HighpassPLogInfo.class.getClassLoader());
			}


			// A missing result key reads as 0, the same value getErrorMessage treats as success.
			int resultCode = bundle
					.getInt("MSG_TAG_RESULT_CODE");
			// Only the 1032 and 1038 branches pass this field on. The other server replies read
			// MSG_TAG_TR_ERROR_MESSAGE instead.
			String resultErrMsg = bundle.getString("MSG_TAG_ERROR_MSG");

			Log.e(TAG, "handleMessage : " + msg.what + " result : " + resultCode);

			// Only a reply to an operation that sets the single in-flight server flag clears it.
			if(mIsConnected && isServerReply(msg.what)){
				mIsConnected = false;
			}

			switch (msg.what) {
				/* Bind Callback 메세지 처리 Start */
				case 1001:

					// USIM 응답 변수 처리
					mUSIMPresent = bundle
							.getBoolean("MSG_TAG_USIM_PRESENT");
					// These fields back the getters and isPossibleIssue. Each 1001 reply replaces
					// all of them.
					mMNO = bundle.getInt("MSG_TAG_MNO");
					mSupportedMNOModules = bundle
							.getInt("MSG_TAG_SUPPORTED_MNO_MODULES");

					// 단말 정보 응답
					mPhoneNo = bundle.getString("MSG_TAG_PHONE_NUMBER");
					mIMEI = bundle.getString("MSG_TAG_IMEI");
					mIMSI = bundle.getString("MSG_TAG_IMSI");
					mUSIMSerial = bundle.getString("MSG_TAG_USIM_SERIAL");

					// NFC 응답
					mNFCSupport = bundle
							.getBoolean("MSG_TAG_NFC_SUPPORT");
					mNFCEnabled = bundle
							.getBoolean("MSG_TAG_NFC_ENABLED");

					// 바인드 전에 보류된 요청이 있으면 재전송하고, 앱이 바인드를 요청하지 않았으면 바인드 콜백은 생략
					if (mIsRetrySendMsg) {
						// mRetrySendMsg was built when the caller made the request, before doBind
						// refreshed the package name and app version. It carries the values that
						// were current then. Only one request is held, so an earlier request made
						// while unbound has already been replaced.
						try {
							mService.send(mRetrySendMsg);
						} catch (RemoteException e) {
							e.printStackTrace();
						}
						mRetrySendMsg = null;
						mIsRetrySendMsg = false;
						if (!mIsBindRequested) {
							return;
						}
					}
					mIsBindRequested = false;

					if (mResponseBindListener != null) {

						mResponseBindListener.responseBind(resultCode);

					} else {
						// The default Handler.handleMessage does nothing, so a reply that arrives
						// with no listener is dropped.
						super.handleMessage(msg);
					}

					break;

				case 1002:
					if (mResponseGetCardListListener != null) {
						// getStringArrayList returns null when the reply lacks the key, so list
						// arguments in these callbacks may be null.
						ArrayList<String> aids = bundle
								.getStringArrayList("MSG_TAG_AIDS");

						mResponseGetCardListListener.responseGetCardList(resultCode, aids);
					} else {
						super.handleMessage(msg);
					}

					break;

				case 1003:
					if (mResponseGetCardInfoListener != null) {
						String cardNo = bundle.getString("MSG_TAG_CARD_NO");
						String cardValidYear = bundle
								.getString("MSG_TAG_CARD_VALID_YEAR");
						String cardCVV = bundle.getString("MSG_TAG_CARD_CVV");

						mResponseGetCardInfoListener.responseGetCardInfo(resultCode, cardNo,
								cardValidYear, cardCVV);
					} else {
						super.handleMessage(msg);
					}

					break;

				case 1004:
					if (mResponseStartExclusiveModeListener != null) {
						mResponseStartExclusiveModeListener
								.responseStartExclusiveMode(resultCode);
					} else {
						super.handleMessage(msg);
					}
					break;

				case 1005:
					// Cleared before the callback whatever the result code, so the next start
					// generates a new key.
					exclusiveModeKeyValue = -1;
					if (mResponseStopExclusiveModeListener != null) {
						mResponseStopExclusiveModeListener
								.responseStopExclusiveMode(resultCode);
					} else {
						super.handleMessage(msg);
					}
					break;

				case 1006:
					if (mResponseTransmitAPDUCommandListener != null) {
						String recvAPDUResponse = bundle
								.getString("MSG_TAG_RECEIVE_APDU_RESPONSE");

						mResponseTransmitAPDUCommandListener
								.responseTransmitAPDUCommand(resultCode, recvAPDUResponse);
					} else {
						super.handleMessage(msg);
					}
					break;

				case 1007:
					if (mResponsePrimaryIssueListener != null) {
						String message = bundle
								.getString("MSG_TAG_PRIMARY_ISSUE_PROGRESS_MESSAGE");
						String tid = bundle
								.getString("MSG_TAG_TR_TID");
						mResponsePrimaryIssueListener.responsePrimaryIssue(resultCode, tid,
								message);
					} else {
						super.handleMessage(msg);
					}
					break;

				case 1009:
					if (mResponseRequestNoticeListener != null) {
						ArrayList<String> noticeTitle = bundle
								.getStringArrayList("MSG_TAG_TR_NOTICE_TITLE_LIST");
						ArrayList<String> noticeRegDate = bundle
								.getStringArrayList("MSG_TAG_TR_NOTICE_REG_DATE_LIST");
						String errMsg = bundle
								.getString("MSG_TAG_TR_ERROR_MESSAGE");

						mResponseRequestNoticeListener.responseRequestNotice(resultCode,
								noticeTitle, noticeRegDate, errMsg);
					} else {
						super.handleMessage(msg);
					}
					break;

				case 1010:
					if (mResponseRequestNoticeDetailListener != null) {
						String title = bundle
								.getString("MSG_TAG_TR_NOTICE_DETAIL_TITLE");
						String noticeContent = bundle
								.getString("MSG_TAG_TR_NOTICE_DETAIL_HTML_CONTENT");
						String isHtml = bundle
								.getString("MSG_TAG_TR_NOTICE_DETAIL_IS_HTML");
						String errMsg = bundle.getString("MSG_TAG_TR_ERROR_MESSAGE");

						mResponseRequestNoticeDetailListener.responseRequestNoticeDetail(
								resultCode, title, noticeContent, isHtml, errMsg);
					} else {
						super.handleMessage(msg);
					}
					break;

				case 1011:
					if (mResponseRequestDownloadPossibleCardListener != null) {
						int cardCnt = bundle
								.getInt("MSG_TAG_TR_CARD_COUNT");
						ArrayList<String> aidList = bundle.getStringArrayList("MSG_TAG_TR_CARD_AID_LIST");
						ArrayList<String> cardNameList = bundle.getStringArrayList("MSG_TAG_TR_CARD_NAME_LIST");
						ArrayList<String> cardNumberList = bundle.getStringArrayList("MSG_TAG_TR_CARD_NUMBER_LIST");
						// This list fills the listener's installMap argument.
						ArrayList<String> cardSmartPayList = bundle.getStringArrayList("MSG_TAG_TR_CARD_SMART_PAY_LIST");
						ArrayList<String> transAidList = bundle.getStringArrayList("MSG_TAG_TR_TRANS_AID_LIST");
						ArrayList<String> HighpassList = bundle.getStringArrayList("MSG_TAG_TR_HIGHPASS_LIST");
						ArrayList<String> cardImgList = bundle.getStringArrayList("MSG_TAG_TR_CARD_IMAGE_LIST");

						String errMsg = bundle.getString("MSG_TAG_TR_ERROR_MESSAGE");

						mResponseRequestDownloadPossibleCardListener
								.responseRequestDownloadPossibleCardList(resultCode,
										cardCnt, aidList, cardNameList, cardNumberList, cardSmartPayList, transAidList,
										HighpassList, cardImgList, errMsg);
					} else {
						super.handleMessage(msg);
					}
					break;

				case 1012:
					if (mResponseRequestAlreadyDownloadedCardListener != null) {
						int cardCnt = bundle
								.getInt("MSG_TAG_TR_CARD_COUNT");
						ArrayList<String> aidList = bundle.getStringArrayList("MSG_TAG_TR_CARD_AID_LIST");
						ArrayList<String> cardNameList = bundle.getStringArrayList("MSG_TAG_TR_CARD_NAME_LIST");
						ArrayList<String> cardNumberList = bundle.getStringArrayList("MSG_TAG_TR_CARD_NUMBER_LIST");
						ArrayList<String> cardSmartPayList = bundle.getStringArrayList("MSG_TAG_TR_CARD_SMART_PAY_LIST");
						ArrayList<String> transAidList = bundle.getStringArrayList("MSG_TAG_TR_TRANS_AID_LIST");
						ArrayList<String> HighpassList = bundle.getStringArrayList("MSG_TAG_TR_HIGHPASS_LIST");
						ArrayList<String> cardImgList = bundle.getStringArrayList("MSG_TAG_TR_CARD_IMAGE_LIST");


						String errMsg = bundle.getString("MSG_TAG_TR_ERROR_MESSAGE");

						mResponseRequestAlreadyDownloadedCardListener
								.responseRequestAlreadyDownloadedCardList(resultCode,
										cardCnt, aidList, cardNameList, cardNumberList, cardSmartPayList, transAidList,
										HighpassList, cardImgList, errMsg);
					} else {
						super.handleMessage(msg);
					}
					break;

				case 1013: {
					if (mResponseRequestAuthUserListener != null) {
						// The CID field is what the listener receives as its transactionId
						// argument.
						String cid = msg.getData().getString("MSG_TAG_TR_CID");
						ArrayList<String> cardNameList = bundle
								.getStringArrayList("MSG_TAG_TR_CARD_NAME_LIST");
						ArrayList<String> cardNumberList = bundle
								.getStringArrayList("MSG_TAG_TR_CARD_NUMBER_LIST");
						ArrayList<String> encCardNumberList = bundle
								.getStringArrayList("MSG_TAG_TR_ENC_CARD_NUMBER_LIST");
						ArrayList<String> cardExpDateList = bundle
								.getStringArrayList("MSG_TAG_TR_CARD_EXP_DATE_LIST");
						String errMsg = bundle.getString("MSG_TAG_TR_ERROR_MESSAGE");
						ArrayList<String> cardAidList = bundle
								.getStringArrayList("MSG_TAG_TR_CARD_AID_LIST");
						ArrayList<String> cardCvcList = bundle
								.getStringArrayList("MSG_TAG_TR_CARD_CVC_LIST");

						mResponseRequestAuthUserListener.responseRequestAuthUser(resultCode,
								cid, cardNameList, cardNumberList, encCardNumberList,
								cardExpDateList, cardAidList, cardCvcList, errMsg);
					} else {
						super.handleMessage(msg);
					}
				}
				break;

				case 1014: {
					if (mResponseRequestAuthCardListener != null) {
						// The listener takes the error message before the CID, unlike the 1013 and
						// 1022 callbacks.
						String cid = msg.getData().getString("MSG_TAG_TR_CID");
						String errMsg = bundle.getString("MSG_TAG_TR_ERROR_MESSAGE");

						mResponseRequestAuthCardListener.responseRequestAuthCard(resultCode, errMsg, cid);
					} else {
						super.handleMessage(msg);
					}
				}
				break;

				case 1015: {
					if (mResponseRequestSecondIssueListener != null) {

						String errMsg = bundle.getString("MSG_TAG_TR_ERROR_MESSAGE");

						mResponseRequestSecondIssueListener.responseRequestSecondIssue(
								resultCode, errMsg);
					} else {
						super.handleMessage(msg);
					}
				}
				break;

				case 1016: {
					if (mResponseRequestRegisterIssuedCardListener != null) {

						String errMsg = bundle.getString("MSG_TAG_TR_ERROR_MESSAGE");

						mResponseRequestRegisterIssuedCardListener
								.responseRequestRegisterIssuedCard(resultCode, errMsg);
					} else {
						super.handleMessage(msg);
					}
				}
				break;

				case 1017: {
					if (mResponseRequestReportIntegrityRandomKeyListener != null) {

						String randomKey = bundle
								.getString("MSG_TAG_TR_RANDOM_KEY");
						String errMsg = bundle.getString("MSG_TAG_TR_ERROR_MESSAGE");

						mResponseRequestReportIntegrityRandomKeyListener
								.responseRequestReportIntegrityRandomKey(resultCode, randomKey,
										errMsg);
					} else {
						super.handleMessage(msg);
					}
				}
				break;

				case 1018: {
					if (mResponseRequestReportIntegrityHMacListener != null) {

						String errMsg = bundle.getString("MSG_TAG_TR_ERROR_MESSAGE");

						mResponseRequestReportIntegrityHMacListener
								.responseRequestReportIntegrityHMac(resultCode, errMsg);
					} else {
						super.handleMessage(msg);
					}
				}
				break;

				case 1019: {
					if (mResponseRequestReportRootingDeviceListener != null) {

						String errMsg = bundle.getString("MSG_TAG_TR_ERROR_MESSAGE");

						mResponseRequestReportRootingDeviceListener
								.responseRequestReportRootingDevice(resultCode, errMsg);
					} else {
						super.handleMessage(msg);
					}
				}
				break;

				case 1020: {
					if (mResponseRequestCertImportListener != null) {

						String errMsg = bundle.getString("MSG_TAG_TR_ERROR_MESSAGE");

						mResponseRequestCertImportListener.responseRequestCertImport(resultCode,
								errMsg);
					} else {
						super.handleMessage(msg);
					}
				}
				break;

				case 1021: {
					if (mResponseRequestCertManageListener != null) {

						String errMsg = bundle.getString("MSG_TAG_TR_ERROR_MESSAGE");

						mResponseRequestCertManageListener.responseRequestCertManage(resultCode,
								errMsg);
					} else {
						super.handleMessage(msg);
					}
				}
				break;

				case 1022: {
					if (mResponseRequestCertAuthListener != null) {
						// The CID field is again delivered as the transaction id.
						String cid = msg.getData().getString("MSG_TAG_TR_CID");
						String errMsg = bundle.getString("MSG_TAG_TR_ERROR_MESSAGE");

						mResponseRequestCertAuthListener.responseRequestCertAuth(resultCode, cid,
								errMsg);
					} else {
						super.handleMessage(msg);
					}
				}
				break;

				case 1023: {
					if (mResponseRequestAuthCardPasswordListener != null) {

						String errMsg = bundle.getString("MSG_TAG_TR_ERROR_MESSAGE");

						mResponseRequestAuthCardPasswordListener
								.responseRequestAuthCardPassword(resultCode, errMsg);
					} else {
						super.handleMessage(msg);
					}
				}
				break;

				case 1024: {
					if (mResponseRequestAuthNumListener != null) {
						String resp_uni = bundle.getString("MSG_TAG_TR_RESPONSE_UNIQUE_NUMBER");
						String result_code01 = bundle.getString("MSG_TAG_TR_RESULT_CODE_01");
						String result_code02 = bundle.getString("MSG_TAG_TR_RESULT_CODE_02");
						String clientNo = bundle.getString("MSG_TAG_TR_CLIENT_NUMBER");
						String errMsg = bundle.getString("MSG_TAG_TR_ERROR_MESSAGE");

						mResponseRequestAuthNumListener.responseRequestAuthNum(resultCode,
								resp_uni, result_code01, result_code02, clientNo, errMsg);
					} else {
						super.handleMessage(msg);
					}
				}
				break;

				case 1025: {
					if (mResponseRequestRegPushListener != null) {

						String result_code = bundle.getString("MSG_TAG_TR_RESULT_CODE_01");
						String userPhoneNumber = bundle.getString("MSG_TAG_TR_USER_PHONE_NUMBER");
						String errMsg = bundle.getString("MSG_TAG_TR_ERROR_MESSAGE");

						mResponseRequestRegPushListener.responseRequestRegPush(resultCode,
								result_code, userPhoneNumber, errMsg);
					} else {
						super.handleMessage(msg);
					}
				}
				break;

				case 1026: {
					if (mResponseRequestUnRegPushListener != null) {

						String result_code = bundle.getString("MSG_TAG_TR_RESULT_CODE_01");
						String errMsg = bundle.getString("MSG_TAG_TR_ERROR_MESSAGE");

						mResponseRequestUnRegPushListener.responseRequestUnRegPush(resultCode,
								result_code, errMsg);
					} else {
						super.handleMessage(msg);
					}
				}
				break;

				case 1027: {
					if (mResponseRequestCheckPushAllowListener != null) {

						String retCheckPushAllow = bundle.getString("MSG_TAG_TR_RESULT_CHECK_PUSH_ALLOW_");
						String errMsg = bundle.getString("MSG_TAG_TR_ERROR_MESSAGE");

						mResponseRequestCheckPushAllowListener.responseRequestCheckPushAllow(
								resultCode, retCheckPushAllow, errMsg);
					} else {
						super.handleMessage(msg);
					}
				}
				break;

				case 1028: {
					if (mResponseGetMajorCardListListener != null) {

						String majorCardAid = bundle.getString("MSG_TAG_AID");
						Log.e(TAG, "majorCardAid=" + majorCardAid);
						// GetMajorCardAID Callback
						mResponseGetMajorCardListListener.responseGetMajorCard(
								resultCode, majorCardAid);
					} else {
						super.handleMessage(msg);
					}
				}
				break;

				case 1029: {
					if (mResponseSetMajorCardListListener != null) {

						// SetMajorCardAID Callback
						mResponseSetMajorCardListListener.responseSetMajorCard(resultCode);
					} else {
						super.handleMessage(msg);
					}
				}
				break;

				case 1030: {
					if (mResponseRequestCheckIssueStateListener != null) {

						String errMsg = bundle.getString("MSG_TAG_TR_ERROR_MESSAGE");

						mResponseRequestCheckIssueStateListener
								.responseRequestCheckIssueState(resultCode, errMsg);
					} else {
						super.handleMessage(msg);
					}
				}
				break;

				case 1031: {
					if (mResponseGetHighpassPLogListener != null) {
						// Already set at the top of the method before the first read; repeating it
						// here has no further effect.
						bundle.setClassLoader(HighpassPLogInfo.class.getClassLoader());
						List<HighpassPLogInfo> list = bundle
								.getParcelableArrayList("MSG_TAG_HIGHPASS_PLOG_INFO");
						mResponseGetHighpassPLogListener.responseGetHighpassPLog(list);
					} else {
						super.handleMessage(msg);
					}
				}
				break;

				case 1032: {
					// PPSE 설정 콜백
					if (mResponseSetPPSEListener != null)
						mResponseSetPPSEListener.responseSetPPSE(resultCode, resultErrMsg);
					else
						super.handleMessage(msg);
				}
				break;

				case 1033: {
					if (mResponseGetHighpassCardNumberListener != null) {
						String cardNumber = bundle
								.getString("MSG_TAG_HIGHPASS_CARD_NUMBER");
						mResponseGetHighpassCardNumberListener
								.responseGetHighpassCardNumber(cardNumber);
					} else {
						super.handleMessage(msg);
					}
				}
				break;

				case 1034: {
					if (mResponseRequestRegisterPrimaryIssueResultListener != null) {

						String errMsg = bundle.getString("MSG_TAG_TR_ERROR_MESSAGE");

						mResponseRequestRegisterPrimaryIssueResultListener
								.responseRequestRegisterPrimaryIssueResult(resultCode, errMsg);
					} else {
						super.handleMessage(msg);
					}
				}
				break;

				case 1035: {
					if (mResponseCheckTransportationStatusListener != null) {

						String strStatus = bundle.getString("MSG_TAG_TRANS_STATUS");

						mResponseCheckTransportationStatusListener
								.responseCheckTransportationStatus(resultCode, strStatus);
					} else {
						super.handleMessage(msg);
					}
				}
				break;

				case 1036: {
					if (mResponseTransportationPrimaryIssueListener != null) {
						String message = bundle
								.getString("MSG_TAG_TRANSPORTATION_PRIMARY_ISSUE_PROGRESS_MESSAGE");
						String tid = bundle
								.getString("MSG_TAG_TR_TID");
						mResponseTransportationPrimaryIssueListener
								.responseTransportationPrimaryIssue(resultCode, tid, message);
					} else {
						super.handleMessage(msg);
					}
				}
				break;

				case 1038: {
					if (mResponseSetConfigDFListener != null) {
						String tid = bundle
								.getString("MSG_TAG_TR_TID");
						// Uses the top-level MSG_TAG_ERROR_MSG field rather than the server error
						// field.
						mResponseSetConfigDFListener.responseSetConfigDF(resultCode, tid, resultErrMsg);
					} else {
						super.handleMessage(msg);
					}
				}
				break;

				case 1039: {
					if (mResponseGetMainTransCardListener != null) {
						String transAid = bundle.getString("MSG_TAG_TRANS_AID");
						mResponseGetMainTransCardListener.responseGetMainTransCard(resultCode,
								transAid);
					} else {
						super.handleMessage(msg);
					}
				}
				break;

				case 1040: {
					if (mResponseSetMainTransCardListener != null) {
						boolean result = bundle
								.getBoolean("MSG_TAG_RESULT_SET_MAIN_TRANS_CARD");
						mResponseSetMainTransCardListener.responseSetMainTransCard(resultCode,
								result);
					} else {
						super.handleMessage(msg);
					}
				}
				break;

				case 1041: {
					if (mResponseCheckHipassIssueStateListener != null) {
						String state = bundle
								.getString("MSG_TAG_HIPASS_STATE");
						Log.d(TAG, "Hipass Issue State resultCode : " + resultCode);
						Log.d(TAG, "Hipass Issue State : " + state);
						mResponseCheckHipassIssueStateListener
								.responseCheckHipassIssueState(resultCode, state);
					} else {
						super.handleMessage(msg);
					}
				}
				break;

				case 1101: {
					// Reads the interface type that is current when the reply arrives, not the one
					// used when the request was sent. Interface type 2 also gets no callback.
					if (mResponseSEInterfaceInitializeListener != null) {
						// USIM 인터페이스는 콜백하지 않고 MicroSD만 일련번호를 전달
						if (mInterfaceType == 1) {
						} else if (mInterfaceType == 3) {
							String serialNumber = bundle.getString("MSG_TAG_MICRO_SD_SERIAL");
							Log.e(TAG, "[MicroSD] 일련번호: " + serialNumber);

							mResponseSEInterfaceInitializeListener.responseSEInterfaceInitialize(
									resultCode, serialNumber);
						}
					} else {
						super.handleMessage(msg);
					}
				}
				break;

				case 3003: {
					if (mResponseMicroSDAntennaSwitchingListener != null) {
						mResponseMicroSDAntennaSwitchingListener
								.responseMicroSDAntennaSwitching(resultCode);
					} else {
						super.handleMessage(msg);
					}
				}
				break;

				default:
					// Replies to 3001 and 3002, and any code not listed above, end here and are
					// dropped.
					super.handleMessage(msg);
					break;
				}
		}
	}

	/**
	 * 에러코드에 대한 메시지를 UI에 뿌려주고자 할 때 사용 이 메소드에서 반환된 값을 팝업이나 메시지 등으로 처리 해야할 경우 사용
	 *
	 * @param errCode
	 * @return
	 * @see
	 */
	public static String getErrorMessage(int errCode) {

		// Codes -9, -8, -6, -5, -4, -3, 0, 1 and 2 replace this base text; the other listed codes
		// append a line to it.
		String msg = "앱 실행 중 문제가 발생하였습니다.";

		switch (errCode) {
		case -9999: // 기본 메시지 사용
			break;

		case -51:
			msg += "\n(주교통설정 오류)";
			break;

		case -50:
			msg += "\n(후불교통 ENABLE 오류)";
			break;

		case -41:
		case -40:
		case -39:
		case -38:
		case -37:
		case -36:
		case -35:
		case -34:
		case -24:
			msg += "\n(ConfigDF Error)";
			break;

		case -31:
		case -30:
		case -29:
		case -28:
		case -21:
			msg += "\n(PPSE Update Error)";
			break;

		case -27:
			msg += "\n(후불교통 카드 확인 오류)";
			break;

		case -26:
			msg += "\n(RESULT_NOT_INSTALL)";
			break;

		case -25: // SEIOAgent 앱 설치가 필요합니다.
			msg += "\n(SEIOAgent 앱 설치가 필요합니다)";
			break;

		case -23:
			msg += "\n(후불교통 LOCK 오류)";
			break;

		case -20: // 알 수 없는 에러
			msg += "\n(RESULT_UNKNOWN)";
			break;

		case -19: // 서버와 연결 중인 경우
			msg += "\n(이미 서버와 통신중 입니다)";
			break;

		case -18: // 1차 발급 실패
			msg += "\n(1차 발급 실패)";
			break;

		case -17: // 현재 다른 App에서 Exclusive Mode으로 사용 중
			msg += "\n(현재 다른 App에서 Exclusive Mode으로 사용 중)";
			break;

		case -16: // EX Mode가 아님
			msg += "\n(EX Mode가 아님)";
			break;

		case -15: // 이미 USIM Access에 성공한 상태
			msg += "(이미 USIM  Access에 성공한 상태)";
			break;
		case -14: // PIN BLOCK 또는 PUK BLOCK 상태라서 USIM 접근이 불가능한 상태
			msg += "\n(PIN BLOCK 또는 PUK BLOCK 상태라서 USIM 접근이 불가능한 상태)";
			break;

		case -13: // APDU 커맨드 오류
			msg += "\n(APDU Command 오류)";
			break;

		case -12: // Time Out 에러
			msg += "\n(타임아웃 오류)";
			break;

		case -11: // USIM 서비스 이용 권한이 없음
			msg += "\n(예제 USIM 서비스 이용 권한이 없음)";
			break;

		case -10: // USIM 서비스에 bind되지 않음
			msg += "\n(예제 USIM 서비스에 bind되지 않음)";
			break;

		case -9:
			// APDU Command 응답 버퍼 오류
			msg = "\n(APDU Command 응답 버퍼오류)";
			break;

		case -8: // APDU Command 버퍼 오류
			msg = "\n(APDU Command 버퍼오류)";
			break;

		case -7: // USIM Access에 실패하여 USIM 서비스에 연결되지 않음
			msg += "\n(USIM Access에실패하여 예제 USIM 서비스에 연결되지 않음)";
			break;

		case -6:
			msg = "USIM이 존재하지 않습니다.";
			break;

		case -5:
			msg = "정보가 존재하지 않습니다.\nUSIM 확인 후 다시 시도해 주시기 바랍니다.";
			break;

		case -4: // 이미 USIM 서비스에 bind되어 있음
			msg = "\n(이미 예제 USIM 서비스에 bind되어 있음)";
			break;

		case -3: // 인증키 사용기간 종료
			msg = "\n(인증키 사용기간 종료)";
			break;

		case -2: // 인증키 오류
			msg += "\n(인증키 오류)";
			break;

		case -1: // 파라메터 에러
			msg += "\n(파라메터 오류)";
			break;

		case 0: // 0. 성공
			msg = "성공";
			break;

		case 1: // 1. 서비스 요청 후 응답 대기
			msg = "서비스 요청 후 응답 대기";
			break;

		case 2: // 2. 모바일 카드 개통 요청 필요
			msg = "모바일 카드 개통 요청 필요";
			break;

		default:
			break;
		}

		// The bracketed code is appended to every message. -33 has no text of its own, so it
		// yields the base text plus a line with [CFWTR3003].
		msg += getErrorCode(errCode);

		return msg;
	}


	/**
	 * 에러코드 반환
	 * @param errCode
	 * @return
	 */
	public static String getErrorCode(int errCode) {

		String errorCode = "";

		switch (errCode) {
			// -9999 is what the request methods return when the send to the service throws.
			case -9999:
				errorCode = "CFW1002";
				break;

			case -51: 													// 주교통설정 오류
				errorCode = "CFWCA4313";
				break;

			case -50: 													// 후불교통 ENABLE 오류
				errorCode = "CFWCA4312";
				break;

			case -41:
				errorCode = "CFWUS4310";
				break;

			case -40:
				errorCode = "CFWUS4309";
				break;

			case -39:
				errorCode = "CFWUS4308";
				break;

			case -38:
				errorCode = "CFWUS4307";
				break;

			case -37:
				errorCode = "CFWUS4306";
				break;

			case -36:
				errorCode = "CFWUS4305";
				break;

			case -35:
				errorCode = "CFWUS4304";
				break;

			case -34:
				errorCode = "CFWUS4303";
				break;

			case -33:
				errorCode = "CFWTR3003";
				break;

			case -32:
				errorCode = "CFWTR3002";
				break;

			case -31:
				errorCode = "CFWUS4106";
				break;

			case -30:
				errorCode = "CFWUS4105";
				break;

			case -29:
				errorCode = "CFWUS4104";
				break;

			case -28:
				errorCode = "CFWUS4103";
				break;

			case -27: 													// 후불교통 카드 확인 오류
				errorCode = "CFWCA4311";
				break;

			case -26:
				errorCode = "CFW1010";
				break;

			case -25: 													// SEIOAgent 앱 설치가 필요합니다.
				errorCode = "CFW1009";
				break;

			case -24: 													// ConfigDF Error
				errorCode = "CFWCA4302";
				break;

			case -23: 													// 후불교통 LOCK 오류
				errorCode = "CFWCA4301";
				break;

			case -21: 													// PPSE Update Error
				errorCode = "CFWCA4102";
				break;

			case -20: 													// 알 수 없는 에러
				errorCode = "CFW1001";
				break;

			case -19: 													// 서버와 연결 중인 경우
				errorCode = "CFWTR3004";
				break;

			case -18: 													// 1차 발급 실패
				errorCode = "CFWCA4101";
				break;

			case -17: 													// 현재 다른 App에서 Exclusive Mode으로 사용 중
				errorCode = "CFWUS2009";
				break;

			case -16: 													// EX Mode가 아님
				errorCode = "CFWUS2008";
				break;

			case -15: 													// 이미 USIM Access에 성공한 상태
				errorCode = "CFWTR3005";
				break;

			case -14: 													// PIN BLOCK 또는 PUK BLOCK 상태
				errorCode = "CFWUS2006";
				break;

			case -13: 													// APDU Command 오류
				errorCode = "CFWUS2005";
				break;

			case -12: 													// Time Out 에러
				errorCode = "CFWTR3001";
				break;

			case -11:  													// USIM 서비스 이용 권한이 없음
				errorCode = "CFW1008";
				break;

			case -10: 													// USIM 서비스에 bind되지 않음
				errorCode = "CFWUS2007";
				break;

			case -9:
				// APDU Command 응답 버퍼 오류
				errorCode = "CFWUS2004";
				break;

			case -8:
				// APDU Command 버퍼 오류
				errorCode = "CFWUS2003";
				break;

			case -7:
				// USIM Access에 실패하여 USIM 서비스에 연결되지 않음
				errorCode = "CFWUS2002";
				break;

			case -6:
				errorCode = "CFWUS2001";
				break;

			case -5:
				errorCode = "CFW1007";
				break;

			case -4: // 이미 USIM 서비스에 bind되어 있음
				errorCode = "CFW1006";
				break;

			case -3: // 인증키 사용기간 종료
				errorCode = "CFW1005";
				break;

			case -2: // 인증키 오류
				errorCode = "CFW1004";
				break;

			case -1: // 파라메터 에러
				errorCode = "CFW1003";
				break;

			case 0: 													//0. 성공
				errorCode = "";
				break;

			case 1: 													//1. 서비스 요청 후 응답 대기 (출력X)
				errorCode = "";
				break;

			// 2 shares the code of -1.
			case 2: 													// 2. 모바일 카드 개통 요청 필요
				errorCode = "CFW1003";
				break;

			default: 													//정의되지 않은 코드는 숫자 그대로 전송
				// Unlisted codes show as their number, so -22 becomes a new line with [-22].
				errorCode += errCode;
				break;
		}

		// 0 and 1 leave the code empty, so nothing is appended. Every other code gets its own
		// line, for example [CFWTR3004] for -19.
		if(errorCode.length() > 0) {
			errorCode = "\n[" + errorCode + "]";
		}

		return errorCode;
	}

	/**
	 * 에러코드에 대한 메시지를 UI에 뿌려주고자 할 때 사용 이 메소드에서 반환된 값을 팝업이나 메시지 등으로 처리 해야할 경우 사용
	 * @param errCode  			서버 전달 Error Code
	 * @return							결과 반환 값
	 * @see
	 */
	public static String getErrorMessageForKT(int errCode) {

		// Every code, known or not, gets its number in brackets in front of the text. 7001 gives
		// "[7001] " followed by its text; unlisted codes get the generic unknown text.
		String errMsg = "";

		switch (errCode) {
			case 7000: 						//7000 : UFIN Client 미설치
				errMsg = "UFIN Client 미설치";
				break;

			case 7001: 						//7001 : UFIN Key 오류
				errMsg = "UFIN Key 오류";
				break;

			case 7002: 					//7002 : 잘못된 package name
				errMsg = "잘못된 package name";
				break;

			case 7003: 					//7003 : Application key 유효기간 만료
				errMsg = "Application key 유효기간 만료";
				break;

			case 7004: 				//7004 : UFIN Client 업그레이드 필요
				errMsg = "UFIN Client 업그레이드 필요";
				break;

			case 7005: 				//7005 : UFIN Client 연동 오류
				errMsg = "UFIN Client 연동 오류";
				break;

			case 7006: 				//7006 : UFIN Client Service 연결 불가
				errMsg = "UFIN Client Service 연결 불가";
				break;

			case 7007: 					//7007 : UFIN Client와 연결되지 않은 상태 에서 API 호출 시 오류
				errMsg = "UFIN Client와 연결되지 않은 상태 에서 API 호출 시 오류";
				break;

			case 7008: 					//7008 : UFIN Client 내에 정의되지 않은 상수값에 대한 오류
				errMsg = "UFIN Client 내에 정의되지 않은 상수값에 대한 오류";
				break;

			case 7101: 						//7101 : 네트웍 접속 오류
				errMsg = "네트웍 접속 오류";
				break;

			case 7102: 							//7102 : 전문 생성 오류
				errMsg = "전문 생성 오류";
				break;

			case 7103: 							//7103 : 전문 parsing 오류
				errMsg = "전문 parsing 오류";
				break;

			case 7104: 						//7104 : Socket 오류
				errMsg = "Socket 오류";
				break;

			case 7105: 								//7105 : 전문 내용 오류
				errMsg = "전문 내용 오류";
				break;

			case 7301: 						//7301 : 발급 요청 정보 부족
				errMsg = "발급 요청 정보 부족";
				break;

			case 7401: 						//7401 : 카드 발급 신청 내역이 없음
				errMsg = "카드 발급 신청 내역이 없음";
				break;

			case 7402: 				//7402 : 이미 발급/해지 되었거나 1차 발급 가능 상태가 아님
				errMsg = "이미 발급/해지 되었거나 1차 발급 가능 상태가 아님";
				break;

			case 7501: 					//7501 : Transmit SW 오류인 경우
				errMsg = "Transmit SW 오류인 경우";
				break;

			case 7502: 					//7502 : 잘못된 AIDKey가 들어온 경우
				errMsg = "잘못된 AIDKey가 들어온 경우";
				break;

			case 7503: 			//7503 : ConfigDF 애플릿이 발급되지 않은 상태, 또는 Lock 상태에서 ConfigDF 접근 API 를 호출한 경우
				errMsg = "ConfigDF 애플릿이 발급되지 않은 상태, 또는 Lock 상태에서 ConfigDF 접근 API 를 호출한 경 우(addPostpayTrans() 등)";
				break;

			case 7504: 							//7504 : ConfigDF 접근 PIN 오류
				errMsg = "ConfigDF 접근 PIN 오류";
				break;

			default: 														//정의되지 않은 코드
				errMsg = "알 수 없는 오류";
				break;
		}

		errMsg = "[" + errCode + "] " + errMsg;

		return errMsg;
	}

	/**
	 * 서비스 결과 콜백 함수 리스너 저장 변수
	 *
	 * @see
	 * @see [class,method][멤버]
	 */
	private static SEServiceResponseBindListener mResponseBindListener = null;
	/**
	 * There is one slot per operation. A new request of the same kind overwrites its slot, and the
	 * reply goes to whichever listener is stored when it arrives, not to the one in place when the
	 * request was sent.
	 */
	private static SEServiceResponseGetCardListListener mResponseGetCardListListener = null;
	private static SEServiceResponseGetCardInfoListener mResponseGetCardInfoListener = null;
	private static SEServiceResponseStartExclusiveModeListener mResponseStartExclusiveModeListener = null;
	private static SEServiceResponseStopExclusiveModeListener mResponseStopExclusiveModeListener = null;
	private static SEServiceResponseTransmitAPDUCommandListener mResponseTransmitAPDUCommandListener = null;

	private static SEServiceResponsePrimaryIssueListener mResponsePrimaryIssueListener = null;

	private static SEServiceResponseRequestNoticeListener mResponseRequestNoticeListener = null;
	private static SEServiceResponseRequestNoticeDetailListener mResponseRequestNoticeDetailListener = null;
	private static SEServiceResponseRequestDownloadPossibleCardListListener mResponseRequestDownloadPossibleCardListener = null;
	private static SEServiceResponseRequestAlreadyDownloadedCardListListener mResponseRequestAlreadyDownloadedCardListener = null;
	private static SEServiceResponseRequestAuthUserListener mResponseRequestAuthUserListener = null;
	private static SEServiceResponseRequestAuthCardListener mResponseRequestAuthCardListener = null;
	private static SEServiceResponseRequestSecondIssueListener mResponseRequestSecondIssueListener = null;
	private static SEServiceResponseRequestRegisterPrimaryIssueResultListener mResponseRequestRegisterPrimaryIssueResultListener = null;
	private static SEServiceResponseRequestCheckIssueStateListener mResponseRequestCheckIssueStateListener = null;
	private static SEServiceResponseRequestRegisterIssuedCardListener mResponseRequestRegisterIssuedCardListener = null;

	private static SEServiceResponseRequestCertImportListener mResponseRequestCertImportListener = null;
	private static SEServiceResponseRequestCertManageListener mResponseRequestCertManageListener = null;
	private static SEServiceResponseRequestCertAuthListener mResponseRequestCertAuthListener = null;
	private static SEServiceResponseRequestAuthNumListener mResponseRequestAuthNumListener = null;

	private static SEServiceResponseRequestCheckPushAllowListener mResponseRequestCheckPushAllowListener = null;
	private static SEServiceResponseRequestRegPushListener mResponseRequestRegPushListener = null;
	private static SEServiceResponseRequestUnRegPushListener mResponseRequestUnRegPushListener = null;

	private static SEServiceResponseRequestReportIntegrityRandomKeyListener mResponseRequestReportIntegrityRandomKeyListener = null;
	private static SEServiceResponseRequestReportIntegrityHMacListener mResponseRequestReportIntegrityHMacListener = null;
	private static SEServiceResponseRequestReportRootingDeviceListener mResponseRequestReportRootingDeviceListener = null;
	private static SEServiceResponseRequestAuthCardPasswordListener mResponseRequestAuthCardPasswordListener = null;

	private static SEServiceResponseGetMajorCardListListener mResponseGetMajorCardListListener = null;
	private static SEServiceResponseSetMajorCardListListener mResponseSetMajorCardListListener = null;

	private static SEServiceResponseGetHighpassCardNumberListener mResponseGetHighpassCardNumberListener = null;
	private static SEServiceResponseGetHighpassPLogListener mResponseGetHighpassPLogListener = null;

	private static SEServiceResponseSetPPSEListener mResponseSetPPSEListener = null;

	private static SEServiceResponseCheckTransportationStatusListener mResponseCheckTransportationStatusListener = null;
	private static SEServiceResponseTransportationPrimaryIssueListener mResponseTransportationPrimaryIssueListener = null;
	private static SEServiceResponseSetConfigDFListener mResponseSetConfigDFListener = null;
	private static SEServiceResponseGetMainTransCardListener mResponseGetMainTransCardListener = null;
	private static SEServiceResponseSetMainTransCardListener mResponseSetMainTransCardListener = null;

	private static SEServiceResponseCheckHipassIssueStateListener mResponseCheckHipassIssueStateListener = null;

	private static SEServiceResponseSEInterfaceInitializeListener mResponseSEInterfaceInitializeListener = null;
	private static SEServiceResponseMicroSDAntennaSwitchingListener mResponseMicroSDAntennaSwitchingListener = null;

}

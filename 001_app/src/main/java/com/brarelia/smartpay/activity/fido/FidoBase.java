package com.brarelia.smartpay.activity.fido;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.brarelia.smartpay.SHSmartPay;
import com.dalleria.touchen.onepass.sdk.OnePassManager;
import com.priretec.fido.client.asm.process.ASMManager;

import java.util.HashMap;
import java.util.Map;

import kr.co.dorrivio.smartpay.common.MyPreferenceData;
import kr.co.dorrivio.smartpay.common.SecureActivity;

/**
 * Base of the screens that let the user pay or sign with a fingerprint: drives OnePassManager
 * (registration, authentication, deregistration at the FIDO server set in the
 * {@value #FIDO_SERVER_URL_SETTING} system property) and turns its answer into fidoOk(), a
 * switch to the password pad (changePwdFromFido()) or a message.
 */
public class FidoBase extends SecureActivity {
    /** System property with the FIDO server's base address; unset, the SDK's own address stands. */
    public static final String FIDO_SERVER_URL_SETTING = "onepass.server.url";

    public static final int FIDO_REGISTRATION = 1;
    public static final int FIDO_DEREGISTRATION = 2;
    public static final int FIDO_AUTHOTICATION = 3;
    /** Request code of the check whether this device has a fingerprint authenticator. */
    public static final int FIDO_DISCOVERY = 10;
    /** The authenticators that the fingerprint payment accepts. */
    static final String[] FIDO_AAIDS = {ASMManager.AAID};

    /** Failures after which a screen falls back to its password for good (until a success). */
    static final int MAX_FAIL_COUNT = 5;

    public static final String mFideSupDeviceTrue = "Y";
    public final String mFidoLCD_앱카드온라인결제 = "APPCARD_ONLINE";
    public final String mFidoLCD_비대면원격결제 = "REMOTE_PAY";
    public final String mFidoLCD_단순인증요청 = "SIMPLE_AUTH";

    /** Screens (by their code) that fall back from the fingerprint to the password. */
    public static Map<Integer, Boolean> mFidoProcChangePwdList = new HashMap<Integer, Boolean>();
    static Map<Integer, Integer> failCounts = new HashMap<Integer, Integer>();

    protected MyPreferenceData mpd;
    protected OnePassManager onePassManager;
    private int fidoCode;
    private String mTranID;
    private String mTrId;
    private String mAppcFidoSvTsId;
    public int lastResultCode;
    public String lastResultMsg;
    public Bundle lastResultData;

    final Handler fidoHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Bundle data = msg.getData();
            int code = data.getInt(OnePassManager.RESULT_CODE);
            String message = data.getString(OnePassManager.RESULT_MSG);
            onFidoResult(msg.what, code, message, data);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mpd = SHSmartPay.mpd != null ? SHSmartPay.mpd : new MyPreferenceData(this);
        if (!mFideSupDeviceTrue.equals(mpd.getFidoSupportDevice())) {
            new OnePassManager(this, fidoHandler).isSupportedDevice(FIDO_AAIDS, FIDO_DISCOVERY);
        }
    }

    /** Whether this device pays with a registered fingerprint. */
    public boolean 지문등록결제여부() {
        return mpd != null && mFideSupDeviceTrue.equals(mpd.getFidoSupportDevice())
                && mFideSupDeviceTrue.equals(mpd.getmFidoIsSetted());
    }

    public static void initSetFido(FidoBase activity, int code) {
        activity.fidoCode = code;
    }

    public void setmTranID(String tranId) {
        mTranID = tranId;
    }

    public String getmTrId() {
        return mTrId;
    }

    public String getmAppcFidoSvTsId() {
        return mAppcFidoSvTsId;
    }

    /** Starts the FIDO job (registration, deregistration or authentication) for the given service. */
    public void fidoExcute(int mode, String serviceId) {
        onePassManager = new OnePassManager(this, fidoHandler);
        String url = System.getProperty(FIDO_SERVER_URL_SETTING);
        onePassManager.setInitInfo(url, mTranID, serviceId, getPackageName());
        onePassManager.setProgressResID(OnePassManager.BACKGROUND_TRANSPARENT);
        switch (mode) {
            case FIDO_REGISTRATION:
                onePassManager._registration(getTitle().toString(), serviceId, mode);
                break;
            case FIDO_DEREGISTRATION:
                onePassManager.deregistration(getTitle().toString(), serviceId, mode);
                break;
            default:
                onePassManager.authentication(getTitle().toString(), serviceId, mode);
                break;
        }
    }

    void onFidoResult(int mode, int code, String message, Bundle data) {
        lastResultCode = code;
        lastResultMsg = message;
        lastResultData = data;
        if (mode == FIDO_DISCOVERY) {
            boolean supported = code == OnePassManager.RESULT_OK && data.getBoolean("issupporteddevice");
            mpd.setFidoSupportDevice(supported ? mFideSupDeviceTrue : "N");
            mpd.commit();
            return;
        }
        if (code == OnePassManager.RESULT_OK) {
            if (data.getString("securetoken") != null) {
                mAppcFidoSvTsId = data.getString("securetoken");
            }
            mTrId = data.getString("bizReqType_code", mTrId);
            if (mode == FIDO_REGISTRATION) {
                mpd.setmFidoIsSetted(mFideSupDeviceTrue);
                mpd.commit();
            } else if (mode == FIDO_DEREGISTRATION) {
                mpd.setmFidoIsSetted("N");
                mpd.commit();
            }
            fidoOk();
            return;
        }
        Integer count = failCounts.get(fidoCode);
        int fails = (count == null ? 0 : count) + 1;
        failCounts.put(fidoCode, fails);
        if (message != null && !message.isEmpty()) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
        if (mode == FIDO_AUTHOTICATION && (code == 3 || fails >= MAX_FAIL_COUNT)) {
            mFidoProcChangePwdList.put(fidoCode, Boolean.TRUE);
            changePwdFromFido();
        }
    }

    /** The fingerprint was accepted. */
    public void fidoOk() {
        failCounts.remove(fidoCode);
    }

    /** The user turns (or is turned) to the password instead of the fingerprint. */
    public void changePwdFromFido() {
    }

    public void fidoRomoveBannUnitAndInitFailCount(int code) {
        mFidoProcChangePwdList.remove(code);
        failCounts.remove(code);
    }
}

/*
 * Offers USIM-based OTP operations through one process-wide instance that extends DeviceManager
 * and marks itself with the USIM device type. Each OTP generation overload checks its arguments
 * with the inherited isValid* methods and then calls notifyOtpGenerated. Issue and reissue check
 * the reference code and backup password, then build an E2EUsim from hostManager and the inherited
 * mOtpConfig. The network wrap and unwrap methods check only their byte payload.
 */
package kr.quamevan.otp.usim;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;

import kr.quamevan.otp.OtpInfo;
import kr.quamevan.otp.OtpResult;
import kr.quamevan.otp.common.DeviceManager;
import kr.quamevan.otp.common.ServerException;
import kr.quamevan.otp.e2e.version20.E2EUsim;
import kr.quamevan.otp.usim.host.HostManager;
import kr.quamevan.otp.usim.host.SKTCardClient;

import app.payment.NestedMessage;

public class UsimManager extends DeviceManager {
    /**
     * Created lazily by getInstance and checked both before and inside the class lock, so that
     * threads racing on the first call build only one instance.
     */
    private static UsimManager sharedInstance = null;

    private Context appContext;
    private HostManager hostManager;

    private static final byte[] emptyBytes = new byte[0];

    private UsimManager(Context context) {
        super(context);

        // Set in the constructor, so the inherited device type is already in place before any
        // public method can run.
        mDeviceType = NestedMessage.USIM_DEVICE_TYPE;
        
        this.appContext = context;
        new SKTCardClient(context);
    }

    public static UsimManager getInstance(Context context) {
        if (sharedInstance != null) {
            return sharedInstance;
        }
        
        synchronized (UsimManager.class) {
            if (sharedInstance != null) {
                return sharedInstance;
            }
            
            // Keeps the application context rather than the caller's context, because the
            // singleton lives as long as the process.
            sharedInstance = new UsimManager(context.getApplicationContext());
        }
        
        return sharedInstance;
    }
    
    public void changeUpin(String serial, String oldUpin, String newUpin) throws UsimException {
        
    }
    
    public void destroyOtp(String serialDev, String orgCode) throws UsimException {
        
    }

    public OtpResult generateOtp(String serialDev, String upin, String opin, String orgCode) throws UsimException {
        // The checks run in this order, so the first invalid argument decides which failure is
        // reported. If any check throws, notifyOtpGenerated is never reached.
        isValidSerial(serialDev);
        isValidUpin(upin);
        isValidOpin(opin);
        isValidOrgCode(orgCode);
        
        notifyOtpGenerated();
        return null;
    }
    
    public OtpResult generateOtp(String serialDev, String upin, String opin, String orgCode, String transactionData) throws UsimException {
        isValidSerial(serialDev);
        isValidUpin(upin);
        isValidOpin(opin);
        isValidOrgCode(orgCode);
        // This overload adds a transaction-data check after the same four checks.
        isValidTransactionInfo(transactionData);
        
        this.notifyOtpGenerated();

        return null;
    }
    
    public int getOpinTryLeft(String serialDev) throws UsimException {
        return 0;
    }

    public OtpInfo getOtpInfo(String serialDev) throws UsimException {
        isValidSerial(serialDev);
        
        return null;
    }
    
    public ArrayList<String> getSerialList() throws UsimException {
        return null;
    }

    public int getUpinTryLeft(String serialDev) throws UsimException {
        return 0;
    }

    public String issueOtp(String referenceCode, String backupPassword) throws IOException, ServerException, UsimException {
        isValidReferenceCode(referenceCode);
        // The backup password is checked with the same UPIN rule that generateOtp uses.
        isValidUpin(backupPassword);
        
        new E2EUsim(this.hostManager, this.mOtpConfig);
        return null;
    }
    
    public String reissueOtp(String referenceCode, String backupPassword) throws IOException, ServerException, UsimException {
        isValidReferenceCode(referenceCode);
        // Reissue runs the same validation as issueOtp, in the same order.
        isValidUpin(backupPassword);
        
        new E2EUsim(this.hostManager, this.mOtpConfig);
        return null;
    }
    
    public void unlockOpin(String serialDev, String upin, String orgCode) throws UsimException {
        
    }

    public void unlockUpin(String serialDev, String backupUpin, String oldUpin, String newUpin) throws UsimException {
    }

    public boolean verifyUpin(String serialDev, String upin) throws UsimException {
        return false;
    }

    public byte[] unwrapNetworkEncryption(String serialDev, String upin, String opin, byte[] networkPlain) throws UsimException {
        // Only the payload is checked here, and the serial and PIN arguments are not validated in
        // this method.
        isValidNetworkPlain(networkPlain);
        
        return null;
    }

    public byte[] wrapNetworkEncryption(String serialDev, String upin, String opin, byte[] fidoPlain) throws UsimException {
        // The FIDO payload goes through the same network-plain check that unwrapNetworkEncryption
        // uses.
        isValidNetworkPlain(fidoPlain);

        return null;
    }
}

package com.telsarix.v3mobileplus.interfaces;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.telsarix.v3mobileplus.interfaces.installer.ProductInstaller;
import com.telsarix.v3mobileplus.interfaces.patch.PatchManager;

import java.util.ArrayList;

/**
 * The Class V3MobilePlusCtl.
 */
public class V3MobilePlusCtl {

    /**
     * The Constant TAG.
     */
    public static final String TAG = "V3MobilePlus - AIDL";
    /**
     * The Constant DEBUG.
     */
    public static final boolean DEBUG = false;

    /**
     * The leading zeros make these octal literals; the values are 1, 2 and 3, the command codes
     * passed to doTask.
     */
    public static final int RMCTLV3_CMD_START = 01;
    public static final int RMCTLV3_CMD_STOP = 02;
    public static final int RMCTLV3_CMD_KEEPALIVE = 03;

    /**
     * The Constant ERR_SUCCESS.
     */
    public static final int ERR_SUCCESS = 0;
    /**
     * The Constant ERR_NOT_INSTALLED.
     */
    public static final int ERR_NOT_INSTALLED = 101; 
    /**
     * The Constant ERR_NEW_VERSION.
     */
    public static final int ERR_NEW_VERSION = 102;
    /**
     * The Constant ERR_NOT_CONNECTABLE.
     */
    public static final int ERR_NOT_CONNECTABLE = 103;
    /**
     * The Constant ERR_INVALIED_LICENSEKEY.
     */
    public static final int ERR_INVALIED_LICENSEKEY = 104;
    /**
     * The Constant ERR_ASSET_APK.
     */
    public static final int ERR_ASSET_APK = 105;
    public static final int ERR_ALREADY_NEW_INSTALLED = 106;
    
    public static final int INTRO_TYPE_DEFAULT = 0;
    public static final int INTRO_TYPE_TOAST = 1;
    
    public static final int ERR_V3M_NOT_FOUND = 201;
    public static final int ERR_V3M_NOT_CHECK = 202;
    public static final int ERR_V3M_NOT_SIGNING = 203;
    /**
     * The Constant ERR_FAILURE.
     */
    public static final int ERR_FAILURE = -1;

    private static final String INTRO_TYPE  = "INTRO_TYPE";
    
    /**
     * Both limits are in milliseconds.
     */
    private static final int PATCH_TIMEOUT_MAX = 20 * 1000;
    private static final int PATCH_TIMEOUT_MIN = 3 * 1000;
 
    /**
     * The Constant RESPONSE_SUCCESS.
     */
    private static final String RESPONSE_SUCCESS = "0";
    
    /**
     * The Constant RESPONSE_FAILURE.
     */
    private static final String RESPONSE_FAILURE = "-1" + "|" + ERR_FAILURE;
    
    private final String V3MOBILEPLUS_PACKAGENAME = "com.telsarix.v3mobileplus";

    private final String GOOGLEPLAY_INSTALL_URL = "market://details?id=" + V3MOBILEPLUS_PACKAGENAME;

    /**
     * Keepalive alarm interval, 60 sec.
     */
    private final long KEEPALIVE_TIME = 60000;
    
    /**
     * The m rm ctl command.
     */
    private int mRmCtlCommand = RMCTLV3_CMD_START;
    
    /**
     * The m license key.
     */
    private String mLicenseKey = null;
    
    /**
     * The single instance.
     */
    private static V3MobilePlusCtl instance = null;
    
    /**
     * The context of the last getInstance caller.
     */
    private static Context mCtx;

    /**
     * 클라이언트에서 설정한 Key/value 정보.
     * 실행옵션 또는 설정 옵션 정보.
     */
    private Bundle  mConfiguration = new Bundle();

    /**
     * The m v3 command.
     */
    private IV3MobilePlusCommand mV3Command = null;
    
    /**
     * The m v3m plus result listener.
     */
    private ArrayList<V3MobilePlusResultListener> mV3MPlusResultListener = null;

    /**
     * The m install app receiver.
     */
    private BroadcastReceiver mInstallAppReceiver = null;

    /**
     * keep alive
     */
    private BroadcastReceiver mKeepaliveSendReciver  = null;
    
    /**
     * timer 등록시 필요한 Action 값.
     */
    private String mAlarmActionName = null;

    /**
     * 서비스에서 요청을 캔슬 요청을 하기 위한 콜백 메소드.
     */
    private IV3MobileRemoteCallBack mCallback = new IV3MobileRemoteCallBack.Stub() 
    {
        public void remoteCallbackCommand(int aCommand) throws RemoteException 
        {
            // A stop request from the service is ignored while the last command is
            // RMCTLV3_CMD_START. The first keepalive changes mRmCtlCommand to
            // RMCTLV3_CMD_KEEPALIVE, and after that a stop request from the service closes the
            // binding.
            if (RMCTLV3_CMD_START != mRmCtlCommand) 
            {
                if (aCommand == RMCTLV3_CMD_STOP) {
                    synchronized (V3MobilePlusCtl.this) {
                        closeAIDLBind();
                    }
                }
            }
        }
    };

    ServiceConnection srvConn = new ServiceConnection() 
    {
        public void onServiceConnected(ComponentName className, IBinder binder) 
        {
            // asInterface returns the local object when the binder is in-process, and a proxy
            // otherwise.
            mV3Command = IV3MobilePlusCommand.Stub.asInterface(binder);
            
            switch (mRmCtlCommand) 
            {
            case RMCTLV3_CMD_START:
                if (mV3Command != null) 
                {
                    try 
                    {
                        // A failure to pass the configuration or register the callback is
                        // swallowed, and the start request is still sent.
                        mV3Command.setConfig(mConfiguration);
                        mV3Command.registerCallback(mCallback);                         
                    } catch (Exception e) {
                    }
                    // The start request is sent even if setConfig or registerCallback failed
                    // above.
                    requestWork(mRmCtlCommand, mLicenseKey);
                    if (mV3MPlusResultListener != null && mV3MPlusResultListener.size() > 0 ) {
                        for (V3MobilePlusResultListener e : mV3MPlusResultListener) {
                            e.OnV3MobilePlusStarted();
                        }
                    }
                    // The keepalive cycle begins only after a successful connect on a start.
                    startSetKeepaliveAlarm();   
                }
                break;
                
            // This path runs when a stop was requested while no live binding existed. The service
            // is bound just to deliver the stop, then unbound.
            case RMCTLV3_CMD_STOP:
                if (mV3Command != null && true == mV3Command.asBinder().isBinderAlive()) 
                {
                    requestWork(mRmCtlCommand, mLicenseKey);
                    closeAIDLBind();
                }
                break;
            // This runs when a keepalive had to rebind first. The keepalive is sent once the
            // connection is up.
            case RMCTLV3_CMD_KEEPALIVE:
                if (mV3Command != null && true == mV3Command.asBinder().isBinderAlive()) 
                {
                    try 
                    {
                        // Only the status field before "|" is checked. Any status other than "0"
                        // drops the binding.
                        if (!requestWork(mRmCtlCommand, mLicenseKey).split("\\|")[0].equals("0")) {
                            closeAIDLBind();
                        }
                    } catch (Exception e) {
                    }
                }                       
                break;
            default:
                break;
            }
        }
        
        public void onServiceDisconnected(ComponentName className) 
        {
            // Losing the service connection stops the keepalive cycle and clears the command
            // proxy, so isV3MobileRunning returns false afterwards.
            stopSetKeepaliveAlarm();
            mV3Command = null;
        }
    };

    /**
     * Instantiates a new v3 mobile plus ctl.
     */
    public V3MobilePlusCtl() 
    {
        mV3MPlusResultListener = new ArrayList<V3MobilePlusResultListener>();
    }
    
    /**
     * 새로운 설치된 Product 정보를 체크하는 Receiver.
     *
     */
    public class AppInstallerReceiver extends BroadcastReceiver 
    {
        @Override
        public void onReceive(Context context, Intent intent) 
        {
            // Package broadcasts carry a "package:" data URI; its scheme-specific part is the
            // package name.
            String packName = intent.getData().getSchemeSpecificPart();

            if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED) == true) 
            {
                if (packName.equals(V3MOBILEPLUS_PACKAGENAME)) 
                {
                    if (mV3MPlusResultListener != null && mV3MPlusResultListener.size() > 0 ) {
                        for (V3MobilePlusResultListener e : mV3MPlusResultListener) {
                            e.OnInstallCompleted();
                        }
                    }
                }    
            }
        }
    }
  
    //// Using AIDL Communication
    /**
     * gets the single instance of V3MobilePlusCtl.
     *
     * @param aCtx Activity의 Context 정보
     * 
     * @return single instance of V3MobilePlusCtl
     */
    public static V3MobilePlusCtl getInstance(Context aCtx) 
    {
        if (instance == null) 
        {
            synchronized (V3MobilePlusCtl.class) 
            {
                if (instance == null) 
                {
                    instance = new V3MobilePlusCtl();
                }
            }
        }
        
        // The context is replaced on every call, even when the instance already exists. Later
        // binds, unbinds and keepalive receivers use the most recent context; the install
        // receiver goes through its application context, so undoing it matches its registration.
        mCtx = aCtx;
       
        return instance;
    }

    /**
     * Register result listener.
     *
     * @param aListener Callback인터페이스
     */
    public synchronized void registerResultListener(V3MobilePlusResultListener aListener) 
    {
        // Duplicates are not checked, so a listener added twice is notified twice.
        // unRegisterResultListener removes one occurrence per call.
        if (mV3MPlusResultListener != null) mV3MPlusResultListener.add(aListener);
    }

    /**
     * UnRegister result listener.
     *
     * @param aListener Callback인터페이스
     */
    public synchronized void unRegisterResultListener(V3MobilePlusResultListener aListener) 
    {
        if (mV3MPlusResultListener != null && mV3MPlusResultListener.contains(aListener)) 
        {
            mV3MPlusResultListener.remove(aListener);
        }
    }

    /**
     * V3MobilePlus를 구동 및 중지 하기 위한 API.
     *
     * @param aCommand The command to control EX) RMCTLV3_CMD_START, RMCTLV3_CMD_STOP,
     *            RMCTLV3_CMD_KEEPALIVE
     * @param aLicenseKey The license key
     * 
     * @return The result value - ERR_SUCCESS or ERR_NOT_INSTALLED or
     *         ERR_NOT_CONNECTABLE or ERR_INVALIED_LICENSEKEY or
     *         the error code returned by the service
     */
    public synchronized int RmCtlV3MobilePlus(int aCommand, String aLicenseKey) 
    {
        int ret = ERR_SUCCESS;
        
        // Only null is rejected; an empty key is passed through to the service.
        if (aLicenseKey == null) 
        {
            ret = ERR_INVALIED_LICENSEKEY;
        } 
        else 
        {
            if (ProductInstaller.isInstallationProduct(mCtx, V3MOBILEPLUS_PACKAGENAME) == true) 
            {
                ret = tryAIDLBind();
                // These fields are set even when the bind fails, because onServiceConnected reads
                // them later to decide what to send. The bind completes asynchronously, so
                // whatever the last call stored here is what gets acted on.
                mRmCtlCommand = aCommand;
                mLicenseKey = aLicenseKey;
                if (ret == ERR_SUCCESS) 
                {
                    switch (aCommand) 
                    {
                    // Nothing is sent here for a start. The start request, listener notification
                    // and keepalive alarm happen in onServiceConnected. When a live binding
                    // already exists, tryAIDLBind does not bind again, so no start request goes
                    // out from this call.
                    case RMCTLV3_CMD_START:
                        break;
                        
                    case RMCTLV3_CMD_STOP:
                        if (mV3Command != null && true == mV3Command.asBinder().isBinderAlive()) 
                        {
                            try 
                            {
                                String retStr;
                                retStr = requestWork(aCommand, aLicenseKey);
                                // Responses have the form "status|code". Only an exact "0" counts
                                // as success; otherwise the second field becomes the result, so
                                // "-1|104" returns 104. A response with no "|" throws here and is
                                // reported as ERR_NOT_CONNECTABLE.
                                if (retStr.equals(RESPONSE_SUCCESS) == false) 
                                {
                                    ret = Integer.valueOf(retStr.split("\\|")[1]);
                                }
                                closeAIDLBind();
                            } catch (Exception e) {
                                closeAIDLBind();
                                ret = ERR_NOT_CONNECTABLE;
                            }
                        }
                        break;
                        
                    case RMCTLV3_CMD_KEEPALIVE:
                        if (mV3Command != null && true == mV3Command.asBinder().isBinderAlive()) 
                        {
                            try 
                            {
                                String retStr;
                                retStr = requestWork(aCommand, aLicenseKey);
                                if (retStr.equals(RESPONSE_SUCCESS) == false) 
                                {
                                    ret = Integer.valueOf(retStr.split("\\|")[1]);
                                }                               
                            } catch (Exception e) {
                                ret = ERR_NOT_CONNECTABLE;
                            }
                        }
                        else
                        {
                            ret = ERR_NOT_CONNECTABLE;
                        }   
                        break;
                    default:
                        break;
                    }
                }
            } 
            else 
            {
                // When the product is missing, any pending install receiver is dropped. A later
                // install call registers a new one.
                if (mInstallAppReceiver != null) 
                {
                    mCtx.getApplicationContext().unregisterReceiver(mInstallAppReceiver);
                    mInstallAppReceiver = null;
                }
                ret = ERR_NOT_INSTALLED;
            }
        }
        
        return ret;
    }

    /**
     * V3MobilePlus가 기기에 설치가 되었는 지 체크하는 API.
     *
     * @return True, 설치된 상태<br>
     *         False, 미설치 상태 
     */
    public synchronized boolean isV3MobileInstalled() 
    {
        return ProductInstaller.isInstallationProduct(mCtx, V3MOBILEPLUS_PACKAGENAME);
    }

    /**
    * 내부 무결성 검사 일단 여기서 하자.
    * 
    * @return ERR_SUCCESS or ERR_V3M_NOT_FOUND or ERR_V3M_NOT_CHECK or ERR_V3M_NOT_SIGNING
    */
    public synchronized int requestIntegrityCheck() 
    {
        int ret = ERR_V3M_NOT_SIGNING;
        PackageInfo packageInfo;
        
        try 
        {
            packageInfo = mCtx.getPackageManager().getPackageInfo(V3MOBILEPLUS_PACKAGENAME, PackageManager.GET_SIGNATURES);
            if (packageInfo == null) 
            {
                return ERR_V3M_NOT_CHECK;
            }
        } 
        catch (Exception e) 
        {
            // A NameNotFoundException for an absent package lands here as ERR_V3M_NOT_FOUND.
            return ERR_V3M_NOT_FOUND;
        }
            
        final Signature[] signatures = packageInfo.signatures;
        // Only a package with exactly one signer can pass. Zero or several signers leave the
        // result at ERR_V3M_NOT_SIGNING.
        if (signatures.length == 1) 
        {
            for (Signature signature : packageInfo.signatures) 
            {
                // The match is against the full hex form from toCharsString, compared
                // case-sensitively.
                if (signature.toCharsString().equals("3082019b30820104a00302010202044b84b93a300d06092a864886f70d01010505003011310f300d0603550403130641686e4c61623020170d3130303232343035323933305a180f32303630303231323035323933305a3011310f300d0603550403130641686e4c616230819f300d06092a864886f70d010101050003818d0030818902818100ea026802bd244414697938a78ab685223204cc216bf698619f2428e14e5b3d0de8658d0cd6807480455131a3017718bd0318d59c47edda6b41feaaddb87c8803330640ae87bdf3d521aa3c7c065cdd049d4fa2b76c6047fd3ae7cacebf953bbb1a4e39ab1cace6e5d66d30a49396ca7d3a5e83402054a43b404f7b64060468e70203010001300d06092a864886f70d010105050003818100e0fddd199b6a32462cb12b69c6e10c0fc3fe19629bf6d0d0edc2d25aacc06cd08e1397c241b52be68ba24e02ad2efab799dc919d6dc1c9303d5850dab346a4b254f5692c9a5165c74d599974d895baf88b0de1b9da9309546bf762bc420bca74e8e2dc2087f01a389a03e2916cf2504b3427facf2a1bb4add493324b51dd5192")) 
                {
                    ret = ERR_SUCCESS;
                    break;
                }
            }
        }
        
        return ret;
    }
    
    /**
     * 외부 파일을(Asset or sdcard path) 이용하여 제품을 설치하기 위한 API.
     * ACTION_PACKAGE_ADDED 리스너를 등록 하여 설치 결과 체크 수행
     * 
     * @param aMasterFileName The master file name
     * 
     * @return The result value of the installer or ERR_FAILURE
     */
    public synchronized int startLocalProductInstaller(String aMasterFileName) 
    {
        int ret = ERR_FAILURE;
        
        if (aMasterFileName == null) 
        {
            ret = ERR_FAILURE;
        } 
        else 
        {
            // One install receiver serves all install calls. It stays registered until
            // closeAIDLBind or a not-installed result removes it.
            if (mInstallAppReceiver == null) 
            {
                setInstallAppIntentFilter();
            }

            ret = ProductInstaller.startLocalAPKInstaller(mCtx, aMasterFileName);
        }
        return ret;
    }

    /**
     * Installs V3 Mobile Plus from Google play store.
     * 구글 플레이 스토어를 통해서 설치 수행.
     * ACTION_PACKAGE_ADDED 리스너를 등록 하여 설치 결과 체크 수행
     * 
     * @return The result value of the installer
     */
    public synchronized int startProductMarketInstaller() 
    {
        if (mInstallAppReceiver == null) 
        {
            setInstallAppIntentFilter();
        }

        int ret = ProductInstaller.startOpenMarketInstaller(mCtx, GOOGLEPLAY_INSTALL_URL);
        return ret;
    }

    /**
     * Installs V3 Mobile Plus from T store.
     * SKT store를 통해 설치 수행.
     * ACTION_PACKAGE_ADDED 리스너를 등록 하여 설치 결과 체크 수행
     * 
     * @return The result value of the installer or ERR_FAILURE
     */
    public synchronized int installTStore() 
    {
        if (mInstallAppReceiver == null) 
        {
            setInstallAppIntentFilter();
        }
        
        int ret = ERR_FAILURE;
        
        try
        {
            ret = ProductInstaller.installTStore(mCtx);
        }
        catch (Exception e)
        {
        }

        return ret;
    }

    /**
     * Installs V3 Mobile Plus from olleh market.
     * KT store를 통해 설치 수행.
     * ACTION_PACKAGE_ADDED 리스너를 등록 하여 설치 결과 체크 수행
     * 
     * @return The result value of the installer or ERR_FAILURE
     */
    public synchronized int installOlleh() 
    {
        if (mInstallAppReceiver == null) 
        {
            setInstallAppIntentFilter();
        }
        
        int ret = ERR_FAILURE;
        
        try
        {
            ret = ProductInstaller.installOllehMarket(mCtx);
        }
        catch (Exception e)
        {
        }

        return ret;
    }
    
    /**
     * Installs V3 Mobile Plus from App store.
     * LG U+ store를 통해 설치 수행.
     * ACTION_PACKAGE_ADDED 리스너를 등록 하여 설치 결과 체크 수행
     * 
     * @return The result value of the installer or ERR_FAILURE
     */
    public synchronized int installLGUPlus() 
    {
        if (mInstallAppReceiver == null) 
        {
            setInstallAppIntentFilter();
        }
        
        int ret = ERR_FAILURE;
        
        try
        {
            ret = ProductInstaller.installLGUPlus(mCtx);
        }
        catch (Exception e)
        {
        }

        return ret;
    }


    /**
     * Installs Mobile V3+ from other App market.
     * 전달된 OpenURL을 통해 마켓으로 연결 수행.
     * ACTION_PACKAGE_ADDED 리스너를 등록 하여 설치 결과 체크 수행
     * 
     * @param aURL
     * Android App 마켓에 대한 URL 정보(패스 정보가 전달되어야 함EX."market://details?id=com.telsarix.v3mobileplus")
     * 
     * @return The result value of the installer
     */
    public synchronized int startProductInstallURL(String aURL) 
    {
        if (mInstallAppReceiver == null) 
        {
            setInstallAppIntentFilter();
        }

        int ret = ProductInstaller.startOpenMarketInstaller(mCtx, aURL);
        return ret;
    }
   
    /**
     * V3MobilePlus 동작 상태 확인 API.
     * 주의: 본 함수를 이요해 V3MobilePlus 사용 중 중지요청을 하는 것은 절대 금지.
     *
     * @param aLicenseKey 
     * 사용자를 식별 할 수 있는 키값. 정해진 형식은 없지만 해당 어플리케이션과는 고유한 값(ex:  이메일주소, 전화번호등)
     *            
     * @return 
     * true - 현재 V3MobilePlus 서비스에 연결되어 있는 상태
     * false - 연결되어 있지 않은 상태
     */
    public synchronized boolean isV3MobileRunning(String aLicenseKey)
    {
        boolean ret = false;
        
        // This reflects only whether the bound service's process is alive; it does not query the
        // service.
        if (mV3Command != null && true == mV3Command.asBinder().isBinderAlive()) 
        {
            ret = true;
        }
        
        return ret;
    } 
    
    /**
     * 서비스 실행시 인트로를 셋팅 하기 위한 설정 API 함수.
     *
     * @param type 인트로 타입값을 전달한다.(ex: INTRO_TYPE_DEFAULT, INTRO_TYPE_TOAST)      
     */
    public void setIntroType(int type) 
    {
        // The configuration reaches the service only through setConfig on a start, so the intro
        // type must be set before RMCTLV3_CMD_START.
        mConfiguration.putInt(INTRO_TYPE, type);
    }
    
    /**
     * Starts a patch version check.
     */
    public void checkV3MPatchVersion() 
    {
        PatchManager patchMgr = new PatchManager();
        patchMgr.checkPatch(mCtx, mV3MPlusResultListener);
    }
    
    /**
     * Starts a patch version check that is stopped after the timeout.
     *
     * @param aTimeout check patch timeout in seconds, clamped to 3..20
     */
    public void checkV3MPatchVersion(int aTimeout) 
    {
        // Seconds become milliseconds, clamped to 3000..20000. For example, 10 gives 10000, 25
        // gives 20000, and 0 or -5 give 3000. Values above 2147483 overflow the int multiplication
        // before the clamp.
        int timeOut = aTimeout * 1000;
        
        if (timeOut >= PATCH_TIMEOUT_MAX) 
        {
            timeOut = PATCH_TIMEOUT_MAX;
        } 
        else if (timeOut < PATCH_TIMEOUT_MIN) 
        {
            timeOut = PATCH_TIMEOUT_MIN;
        }
        
        final PatchManager patchMgr = new PatchManager();
        patchMgr.setTimeout(timeOut);
        patchMgr.checkPatch(mCtx, mV3MPlusResultListener);
        setAlarmTime(patchMgr, timeOut);
    }
    
    /**
     * Sets an alarm that stops the patch check after the timeout.
     */
    private void setAlarmTime(final PatchManager aPatchMgr, int aTimeout)
    {
        // A fresh action name per call gives each timeout its own broadcast and its own
        // PendingIntent, so concurrent patch checks do not overwrite each other's alarm.
        String actionName = String.valueOf(System.currentTimeMillis());
        Intent intent = new Intent(actionName);       
        
        final PendingIntent sender = PendingIntent.getBroadcast(mCtx, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT); 
        final AlarmManager am = (AlarmManager)mCtx.getSystemService(Context.ALARM_SERVICE); 
        am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + aTimeout, sender);
        
        BroadcastReceiver timeOut = new BroadcastReceiver() 
        {
            @Override
            public void onReceive(Context context, Intent intent) 
            {
                aPatchMgr.stopPatch();
                // The alarm is one-shot; cancelling after it fires clears any matching
                // PendingIntent left registered.
                am.cancel(sender);
                context.unregisterReceiver(this);
            }
        };
        IntentFilter filter = new IntentFilter(actionName);
        mCtx.registerReceiver(timeOut, filter);
    }

    /**
     * Product install 수행에 대한 intent receiver 등록.
     */
    private void setInstallAppIntentFilter() 
    {
        IntentFilter appFilter = new IntentFilter();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addDataScheme("package");

        mInstallAppReceiver = new AppInstallerReceiver();
        mCtx.getApplicationContext().registerReceiver(mInstallAppReceiver, intentFilter);  
    }
    
    /**
     * Sends the command to the service.
     *
     * @param aCommand the command to control EX) RMCTLV3_CMD_START,
     *            RMCTLV3_CMD_STOP, RMCTLV3_CMD_KEEPALIVE
     * @param aLicenseKey the license key
     * 
     * @return The response string of the service, or RESPONSE_FAILURE
     */
    private String requestWork(int aCommand, String aLicenseKey) 
    {
        AuthManager auth = AuthManager.getInstance(mCtx);
        String authKey = auth.getAuthKey();
        String retStr = RESPONSE_FAILURE;
        try 
        {
            // The caller's package name is sent along with the auth key, so the service can tell
            // clients apart.
            retStr = mV3Command.doTask(authKey, aCommand, mCtx.getPackageName(), aLicenseKey);
        } catch (RemoteException e) {
        } catch (Exception e) {
        }
        
        return retStr;
    }
    
    /**
     * Try connect to bind service
     *
     * @return The result value - ERR_SUCCESS or ERR_NOT_INSTALLED or ERR_NOT_CONNECTABLE
     */
    private int tryAIDLBind() 
    {
        int ret = ERR_SUCCESS;

        // 제품이 없는 상태..
        if (checkV3MobilePlusInstalled() == false) 
        {
            ret = ERR_NOT_INSTALLED;
        } 
        else if (mV3Command == null|| true != mV3Command.asBinder().isBinderAlive()) 
        {
            Intent intent = new Intent();
            // An explicit component is used, so only that service in that package can answer the
            // bind.
            ComponentName name = new ComponentName(V3MOBILEPLUS_PACKAGENAME, "com.telsarix.v3mobileplus.interfaces.AppInterfaceService");
            intent.setComponent(name);
            // A true result only means the bind was accepted. The proxy becomes available later,
            // in onServiceConnected.
            boolean result = mCtx.bindService(intent, srvConn, Context.BIND_AUTO_CREATE);
            if (result != true) 
            {
                ret = ERR_NOT_CONNECTABLE;
            }
        }

        return ret;
    }
    
    /**
     * Check v3 mobile plus installed.<br>
     * PackageName = com.telsarix.v3mobileplus
     *
     * @return True -  installed<br>
     *         False -  not installed
     */
    private boolean checkV3MobilePlusInstalled() 
    {
        boolean checkInstalledV3mPlus = false;
        final PackageManager packageManager = mCtx.getPackageManager();

        try 
        {
            // GET_UNINSTALLED_PACKAGES also matches packages removed with their data kept, so this
            // can report installed where isInstallationProduct does not.
            packageManager.getPackageInfo(V3MOBILEPLUS_PACKAGENAME, PackageManager.GET_UNINSTALLED_PACKAGES);
            checkInstalledV3mPlus = true;
        } catch (PackageManager.NameNotFoundException e) {}

        return checkInstalledV3mPlus;
    }

    /**
     * Close AIDL bind.<br>
     * AIDL 통신으로 bind 된 서비스를 종료 시키기 위한 함수.
     */
    private void closeAIDLBind() 
    {
        try
        {
            // The install receiver is unregistered on every close, whether or not an install was
            // in progress.
            if (mInstallAppReceiver != null) 
            {
                mCtx.getApplicationContext().unregisterReceiver(mInstallAppReceiver);
                mInstallAppReceiver = null;
            }

            // The alarm stop, callback removal and unbind happen only while the binder is alive.
            // With a dead binder the proxy is left as is.
            if (mV3Command != null && true == mV3Command.asBinder().isBinderAlive()) 
            {
                stopSetKeepaliveAlarm();
                try 
                {
                    mV3Command.unregisterCallback(mCallback);
                } catch (RemoteException e) {
                }
                // The proxy is cleared before unbinding so isV3MobileRunning reports false
                // immediately.
                mV3Command = null;
                mCtx.unbindService(srvConn);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 백그라운드 동작을 명시적으로 제어하지 않을시 서비스를 유지시켜 주기 위함.
     * keep alive ctrl flag on.
     */
    private void startSetKeepaliveAlarm()
    {
        // The guard keeps to at most one keepalive alarm and receiver at a time.
        if (mKeepaliveSendReciver == null)
        {
            // The action name is kept in a field so stopSetKeepaliveAlarm can rebuild an equal
            // Intent. PendingIntent matching is by action here, so cancel finds the alarm set
            // below.
            mAlarmActionName = String.valueOf(System.currentTimeMillis());
            final Intent intent = new Intent(mAlarmActionName);       
            final PendingIntent sender = PendingIntent.getBroadcast(mCtx, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT); 
            final AlarmManager am = (AlarmManager)mCtx.getSystemService(Context.ALARM_SERVICE); 
            am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + KEEPALIVE_TIME, sender);
            
            mKeepaliveSendReciver = new BroadcastReceiver() 
            {
                @Override
                public void onReceive(Context context, Intent intent) 
                {
                   // AIDL 인터페이스를 통해 중지 됬는지 여부 판단후 중지 되지 않아면 재셋팅 해줘야함..
                    RmCtlV3MobilePlus(RMCTLV3_CMD_KEEPALIVE, mLicenseKey);
                    
                    // keep alive 날려 줌.
                    final PendingIntent sender = PendingIntent.getBroadcast(mCtx, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT); 
                    final AlarmManager am = (AlarmManager)mCtx.getSystemService(Context.ALARM_SERVICE); 
                    // AlarmManager.set fires once, so each firing schedules the next, 60 seconds
                    // later. The cycle continues until stopSetKeepaliveAlarm cancels it.
                    am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + KEEPALIVE_TIME, sender);
                    
                }
            };
            
            IntentFilter filter = new IntentFilter(mAlarmActionName);
            mCtx.registerReceiver(mKeepaliveSendReciver, filter);
        }
    }
   
    /**
     * keep alive ctrl flag off.
     */
    private void stopSetKeepaliveAlarm()
    {
        // The null check makes repeated stops harmless; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        if (mKeepaliveSendReciver != null)
        {
            final Intent intent = new Intent(mAlarmActionName);       
            final PendingIntent sender = PendingIntent.getBroadcast(mCtx, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT); 
            final AlarmManager am = (AlarmManager)mCtx.getSystemService(Context.ALARM_SERVICE); 
            am.cancel(sender);
            
            mCtx.unregisterReceiver(mKeepaliveSendReciver);
            mKeepaliveSendReciver = null;
        }
    }
}

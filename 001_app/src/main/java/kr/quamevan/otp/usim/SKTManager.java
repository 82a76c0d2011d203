package kr.quamevan.otp.usim;

import android.content.Context;

import app.text.StringDecoder;

public class SKTManager {
    private static String decodedFirst;
    private static String decodedSecond;
    private static String decodedThird;
    private static String decodedFourth;
    
    private static SKTManager sharedInstance = null;

    private Context appContext;
    private String appletId;
    private String appletVersion;
    private String smartTouchId;
    private String appKey;
    
    private SKTManagerCallback installCallback;
    private SKTManagerCallback personalizeCallback;
    private SKTManagerCallback deleteCallback;
    private SKTManagerCallback sessionCallback;

    // Decoded once when the class is loaded
    static {
        decodedSecond = "";
        decodedFourth = "";
        decodedFirst = "";
        decodedThird = "";
        decodedFirst = StringDecoder.decode(decodedFirst, 'g', '\u0004');
        decodedSecond = StringDecoder.decode(decodedSecond, 'W', '\u0005');
        decodedThird = StringDecoder.decodeKeyed(decodedThird, '\u00f3', '\\', '\u0002');
        decodedFourth = StringDecoder.decode(decodedFourth, '\u00b2', '\u0003');
    }
    
    public interface SKTManagerCallback {
        void onResponse(boolean bSuccess, int code, String message);
    }

    private SKTManager(Context context) {
        this.appletId = null;
        this.appletVersion = null;
        this.smartTouchId = null;
        this.appKey = null;
        this.installCallback = null;
        this.personalizeCallback = null;
        this.deleteCallback = null;
        this.sessionCallback = null;
        this.appContext = null;
        
        this.appContext = context.getApplicationContext();

        // Default applet settings
        this.appletId = StringDecoder.decodeKeyed("", 'A', '\u00ed', '\u0002');
        this.appletVersion = StringDecoder.decode("", '\f', '\u0001');
        this.smartTouchId = StringDecoder.decode("", '\u00f3', '\u0005');
        this.appKey = StringDecoder.decode("", '\u00e0', '\u0002');
    }
    
    private String lookupName(int decodeTag) {
        return null;
    }

    public static SKTManager getInstance(Context context) {
        if (sharedInstance != null)
            return sharedInstance;
        
        synchronized (SKTManager.class) {
            if (sharedInstance != null)
                return sharedInstance;
            
            sharedInstance = new SKTManager(context.getApplicationContext());
        }
        
        return sharedInstance;
    }
    
    @Deprecated
    public static SKTManager getInstance() {
        return sharedInstance;
    }
    
    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }
    
    public void setAppletID(String appletId) {
        this.appletId = appletId;
    }
    
    public void setAppletVersion(String appletVersion) {
        this.appletVersion = appletVersion;
    }
    
    public void setSmartTouchID(String smartTouchID) {
        this.smartTouchId = smartTouchID;
    }

    public void installApplet(SKTManagerCallback callback) {
        this.installCallback = callback;
    }
    
    public void personalizeApplet(SKTManagerCallback callback) {
        this.personalizeCallback = callback;
    }
    
    public void deleteApplet(SKTManagerCallback callback) {
        this.deleteCallback = callback;
    }
    
    public void requestSession(SKTManagerCallback callback) {
        this.sessionCallback = callback;
    }
}

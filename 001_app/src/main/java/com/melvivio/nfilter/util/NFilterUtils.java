/*
 * A singleton wraps an NSafer whose keypair is generated and passed to DeriveKey in the private
 * constructor. nSaferEncrypt, nSaferDecrypt, their Base64 forms and permutation all go through
 * that shared object. The password-based encrypt and decrypt methods instead build a fresh NSafer
 * per call and key it with the nFilterMD5 digest of the password. Static helpers cover Base64,
 * dp/pixel conversion, screen and version queries, and reflective resource-id lookup. reset drops
 * the keys and the singleton, so the next getInstance starts with a new keypair.
 */
package com.melvivio.nfilter.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import com.melvivio.NSafer;

import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class NFilterUtils {
    
    
    private static final byte[] ENCODED = {42, -38, 11, 10, 32, 7, 1, 4, 15, -81, 9, -3, 58, 21, -2, 19, -9, -69, 76, 13, -80, 61, 14, 16, 0, 4, 4, 4, 4, 4, 4, 4, 4, -6, 12, 4, 1, 18, 10, -6, 7, -20, -58, 72, 12, -8, 4, 0, 22, -16, -62, 76, 13, -80, 81, 10, -6, 3, -73, -6, -12, 1, 18, -45, 40, 13, 0, -1, -8, 27, -35, 25, 20, -18, -8, -4, -17, 8, 6, 4, 39, -43, -5, 38, 6, 11, -12, 16, -11, 8, -7, 14, 11};
	private static int seed = 150;

    private static NFilterUtils instance = null;
    private static byte[] keypair_a = null;
    private static byte[] keypair_b = null;
    /**
     * Static, yet assigned only in the constructor, so every instance method uses the object built
     * by the most recent constructor run.
     */
    private static NSafer nSafer = null;
    
    /**
     * Synchronized so concurrent first calls create one instance and one keypair.
     */
    public static synchronized NFilterUtils getInstance() {
        if (instance == null) {
            instance = new NFilterUtils();
        }
        
        return instance;
    }
    
    private NFilterUtils() {
        nSafer = new NSafer();
        byte[][] nkeypair = nSafer.GenerateKeypair();
        keypair_a = nkeypair[0];
        keypair_b = nkeypair[1];
        nSafer.DeriveKey(keypair_a, keypair_b);
    }
    
    public byte[] nSaferDecrypt(byte[] encdata) {
    	return nSafer.decrypt(encdata);
    }
    
    public byte[] nSaferEncrypt(byte[] plaintxt) {
    	return nSafer.encrypt(plaintxt);
    }
    
    public byte[] nSaferDecryptWithBase64(String encdata) {
        byte[] plaintxt = null;
        if(encdata != null) {
            // Decrypts in 16-byte blocks plus one short tail. For example, 40 decoded bytes give
            // rowCount 2 and colCount 8: blocks at offsets 0 and 16, then an 8-byte tail at 32.
            byte[] decode = nSafer.Base64Decode(encdata);
            int rowCount = (int) (decode.length / 16); 
            int colCount = decode.length % 16;
            byte[] temp = new byte[decode.length];
            byte[] tmp = null;
            int row=0;
            for (; row<rowCount; row++){
                tmp = new byte[16];
                System.arraycopy(decode, (16*row) , tmp, 0, 16);
                plaintxt = nSafer.decrypt(tmp);
                // Only 16 bytes per block are copied, so the result length equals the decoded
                // input length.
                System.arraycopy(plaintxt, 0, temp, (16*row) , 16);
            }

            if(colCount > 0){
                tmp = new byte[colCount];
                System.arraycopy(decode, (16*row) , tmp , 0, colCount);
                plaintxt = nSafer.decrypt(tmp);
                System.arraycopy(plaintxt, 0, temp, (16*row) , colCount);
            }

            // Buffers are zeroed before returning; plaintxt and tmp here hold only the last chunk.
            for (int i = 0; plaintxt != null && i < plaintxt.length; i++) {
                plaintxt[i] = 0;
            }
            
            for (int i = 0; i < decode.length; i++) {
            	decode[i] = 0;
            }
            
            for (int i = 0; tmp != null && i < tmp.length; i++) {
            	tmp[i] = 0;
            }
            
            return temp;
        }
        // A null input gives an empty array, not null.
        return new byte[0];
    }


    public String nSaferEncryptWithBase64(byte[] plaintxt) {
        return nSafer.Base64Encode(nSafer.encrypt(plaintxt));
    }

    /**
     * Uses a new NSafer per call rather than the shared nSafer, so getInstance is not needed.
     */
    public static String base64Encode(byte[] ByteData) {
        NSafer tmpNSafer = new NSafer();
        return tmpNSafer.Base64Encode(ByteData);
    }

    public static byte[] base64Decode(String StrData) {
        NSafer tmpNSafer = new NSafer();
        return tmpNSafer.Base64Decode(StrData);
    }

    /**
     * Key is the nFilterMD5 digest of the password's default-charset bytes.
     */
    public byte[] encrypt(String password, byte[] srcdata) {
        NSafer nsafer = new NSafer();
        return nsafer.encrypt(nFilterMD5(password.getBytes()), srcdata);
    }

    /**
     * Algorithm name comes from decode; any failure is swallowed and null returned.
     */
    public byte[] nFilterMD5(byte[] data) {
        byte[] result = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(decode(29, ENCODED[24], ENCODED[0]));
            messageDigest.reset();
            result = messageDigest.digest(data);
        } catch (Exception e) {
        }
        return result;
    }

    public byte[] decrypt(String encdata) {
        byte[] dummy;
        try {
            // Delegates with a decoded fixed password. A NullPointerException anywhere in that
            // call is logged and becomes a null return.
            dummy = decrypt(decode(63, ENCODED[5], 70), encdata);
        } catch (NullPointerException e) {
            Log.e(decode(ENCODED[78], ENCODED[7], ENCODED[0] - 1), decode(54, ENCODED[48]+1, ENCODED[48]+6));
            dummy = null;
        }
        return dummy;
    }

    public String getSHA256(String str) {
        String SHA = null;
        try {
            MessageDigest sh = MessageDigest.getInstance(decode(ENCODED[22], ENCODED[7], ENCODED[7] | 32));
            sh.update(str.getBytes());
            byte byteData[] = sh.digest();
            StringBuffer sb = new StringBuffer();
            for(int i = 0; i < byteData.length; i++){
                // Adding 0x100 forces three hex digits, and substring(1) drops the leading 1. For
                // example, byte 0x0a becomes "10a", then "0a", so each byte yields two lowercase
                // digits.
                sb.append(Integer.toString((byteData[i]&0xff) + 0x100, 16).substring(1));
            }

            SHA = sb.toString();
        }
        catch(NoSuchAlgorithmException e){
            e.printStackTrace(); 
            SHA = null; 
        }
        return SHA;
    }

    public byte[] decrypt(String password, byte[] encdata) {
        NSafer nsafer = new NSafer();
        return nsafer.decrypt(nFilterMD5(password.getBytes()), encdata);
    }

    public String encryptBase64(String key, byte[] srcdata) {
    	
        return base64Encode(encrypt(key, srcdata));
    }

    public int[] permutation(int len) {
        byte[] tmp = nSafer.GenPermutation(len);
        int[] result = new int[len];

        // Masking makes bytes unsigned, e.g. -1 becomes 255. Entries past tmp.length stay 0.
        for (int i = 0; i < tmp.length; i++) {
            result[i] = tmp[i] & 0xff;
        }

        return result;
    }

    public byte[] decrypt(String password, String encdata) {
        NSafer nsafer = new NSafer();
        byte[] decodebytes = nsafer.Base64Decode(encdata);
        byte[] plaintbytes = new byte[decodebytes.length];
        byte[] plainbyte = null;

        // Each decoded byte is decrypted alone as a one-byte array and only the first result byte
        // is kept. The password digest is recomputed for every byte.
        for (int i = 0; i < decodebytes.length; i++) {
            byte[] oneChar = {decodebytes[i]};
            plainbyte = nsafer.decrypt(nFilterMD5(password.getBytes()), oneChar);
            plaintbytes[i] = plainbyte[0];
            oneChar[0] = 0;
        }

        return plaintbytes;
    }
    
    public static float convertDpToPixel(float dp, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // The scale is densityDpi / 160. At 320 dpi, 10 dp gives 20 px, and convertPixelsToDp
        // turns 20 px back into 10 dp.
        float px = dp * (metrics.densityDpi / 160f);
        return px;
    }

    public static float convertPixelsToDp(float px, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float dp = px / (metrics.densityDpi / 160f);
        return dp;
    }

    public static int getStatusBarHeight(Activity activity) {
        Rect rectangle = new Rect();
        Window window = activity.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
        // The top edge of the window's visible frame is taken as the height.
        return rectangle.top;
    }
    
    public static int getReleaseVersion(int sdkVersion){
    	int relVersion = 0;
		// SDK 7 to 10 gives 2, 11 to 14 gives 3, 15 to 20 gives 4, and above 20 gives 5; for
		// example, 19 gives 4. Levels below 7 stay 0.
		if (sdkVersion >= Build.VERSION_CODES.ECLAIR_MR1&& sdkVersion <= Build.VERSION_CODES.GINGERBREAD_MR1) { 
			relVersion = 2;
    	}else if (sdkVersion >= Build.VERSION_CODES.HONEYCOMB && sdkVersion <= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
    		relVersion = 3;
    	}else if (sdkVersion > Build.VERSION_CODES.ICE_CREAM_SANDWICH && sdkVersion <= Build.VERSION_CODES.KITKAT_WATCH) {
    		relVersion = 4;
    	}else if (sdkVersion > Build.VERSION_CODES.KITKAT_WATCH) {
    		relVersion = 5;
    	}
		return relVersion;
    }
    

    public static int[] getRealDisplaySize(Context context) {
        int[] displaySize = new int[2]; 

        try {
        	WindowManager windowManager = (WindowManager) context.getSystemService(decode(ENCODED[24], ENCODED[57], ENCODED[24]));
        	Display display = windowManager.getDefaultDisplay();
        	DisplayMetrics displayMetrics = new DisplayMetrics();
        	
        	display.getMetrics(displayMetrics);
        	
        	displaySize[0] = displayMetrics.widthPixels;
        	displaySize[1] = displayMetrics.heightPixels;
         
        	// A zero dimension is thrown as NullPointerException only to reach the logging catch.
        	// The array is still returned, so callers can receive zeros.
        	if (displaySize[0] == 0 || displaySize[1] == 0) {
                throw new NullPointerException();
        	}
        } catch (IllegalArgumentException iae) {
            iae.printStackTrace();
        } catch (SecurityException se) {
            se.printStackTrace();
        } catch (NullPointerException npe) {
            Log.e(decode(ENCODED[69], ENCODED[2], ENCODED[23]), decode(84, ENCODED[15], 47));
            npe.printStackTrace();
        }
         
        return displaySize;
    } 
    
    public static boolean isTablet(Context context) {
        // Size bucket 4 is extra-large, tested by raw value alongside LARGE; smaller buckets
        // return false.
        boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == 4);
        boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
        return (xlarge || large);
    } 
    
    
    public static int[] findRClassforIntArr(Context context, String cmpType, String fileName) {
        Field [] fields = null;
        int[] resId = null;
        try {
            // Class name is the package name, a decoded separator and cmpType. Fields are matched
            // by exact name. For a static field, Field.get ignores its argument. Any exception is
            // printed and leaves null.
            fields = Class.forName(context.getPackageName()+decode(ENCODED[77], ENCODED[24], -ENCODED[58])+cmpType).getDeclaredFields();
            for(Field field : fields) {
                if(field.getName().equals(fileName)) {
                    resId = (int[]) field.get(new int[] {});
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return resId;
    }
    
    public static int findRClassforInt(Context context, String cmpType, String fileName) {
        Field [] fields = null;
        int resId = 0;

        try {
            fields = Class.forName(context.getPackageName()+decode(ENCODED[77], ENCODED[24], -ENCODED[58])+cmpType).getDeclaredFields();
            for(Field field : fields) {
            	if(field.getName().equals(fileName)) {
            		// Returns 0 when no field matches or the lookup fails.
            		resId = field.getInt(int.class);
            	}
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resId;
    }

    /**
     * nSafer is left null, so references taken before reset must not call the nSafer-based
     * methods; call getInstance again first.
     */
    public void reset() {
        keypair_a = null;
        keypair_b = null;
        nSafer.reset();
        nSafer = null;
        instance = null;
    }

    // Rebuilds an obfuscated string from the deltas in ENCODED
    private static String decode(int indexKey, int lengthKey, int valueKey) {
        // Length is lengthKey + 3 and the first byte is 119 - valueKey. Each next byte adds
        // ENCODED[index] - 3, with index starting at 88 - indexKey.
        byte[] source = ENCODED;
        int value = (119 - (valueKey));
        int length = (4 + (lengthKey - 1));
        int index = (88 - (indexKey));
        byte[] bytes = new byte[length];
        if (source == null) {value = index + (length - 1) - 3;index++;}
        for (int pos = 0; pos < length; pos++) {
            bytes[pos] = (byte) (value);
            if (pos == length - 1) {
                return new String(bytes, 0).intern();
            }
            byte delta = source[index];
            value += (delta) - 3;
            index++;
        }
        return new String(bytes, 0).intern();
    }
}

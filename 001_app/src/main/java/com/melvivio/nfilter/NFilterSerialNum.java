/*
 * Runs a keypad activity that collects a code from the user and hands it back to the calling
 * activity in its launch intent. onCreate reads the launch intent's extras into fields, fills an
 * NFilterViewTO, picks a DisplaySizeManager and creates NFilterSerialNumUtil. When that util loads
 * its resources, onCreate calls onConfigurationChanged itself, which builds the
 * NFilterSerialNumTopLayout once through setupTopLayout and sizes the keypad for the current
 * orientation. Keypad results arrive in onNFilterClick, which stores the encrypted and plain
 * values in shared fields, draws masked text into the edit fields and queues handler messages 100
 * and 200 that mask the last visible character two seconds later. The OK listener copies those
 * fields into the intent and finishes with result -1; the cancel button and Back finish with
 * result 0.
 */
package com.melvivio.nfilter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.method.KeyListener;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melvivio.antivirus.DroidxRooting;
import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;
import com.melvivio.nfilter.command.view.NFilterViewTO;
import com.melvivio.nfilter.util.DisplaySizeManager;
import com.melvivio.nfilter.util.NFilterAlert;
import com.melvivio.nfilter.util.NFilterConnectivityManager;
import com.melvivio.nfilter.util.NFilterDataBase;
import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;
import com.melvivio.nfilter.util.RecycleUtils;
import com.melvivio.nfilter.util.StringMisc;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Activity that hosts the keypad screen and is its own click callback through
 * NFilterOnClickListener. The KeyListener methods at the end only report key events as handled.
 * Almost every extra key, resource name and log text is built at run time by a decodeString method
 * rather than written as a literal.
 */
@SuppressWarnings("deprecation")
public class NFilterSerialNum extends Activity implements KeyListener, NFilterOnClickListener
{

     /**
      * Built in onCreate with one of three constructors: custom width and height, keypad height
      * only, or defaults. Both onCreate and onConfigurationChanged use it to pick button sizes, so
      * it must exist before the first configuration pass.
      */
     DisplaySizeManager displaySizeManager = null;
     private String title = "";
     private String description = "";
     private String descColor = null;
     private int descSize = 0;
     private String descSecond = "";
     private String descSecondColor = null;
     private int descSecondSize = 0;
     private Intent intent = null;
     private String packageName = "";

     /**
      * Copied to topLayout at the end of setupTopLayout. If both extras are true, leftField wins
      * and rightField is sent as false.
      */
     private boolean leftField = false;
     private boolean rightField = false;
     /**
      * Defaults to true. It only matters on release versions 3 to 5 with the screen-size class
      * tested in onConfigurationChanged, where false selects the taller button ratio and the
      * post-layout height fix.
      */
     private boolean fullScreenLayout = true;

     /**
      * When true, input is capped at 13 characters, layoutCount is 13, and onNFilterClick splits
      * the text into a six-character first field and a second field holding the rest.
      */
     private boolean idCardNum = false;
     NFilterCommonUtil util = null;

     /**
      * Read from the intent and passed on to viewTO. In the OK listener it only chooses which log
      * line is written, because both branches store the same inputData.
      */
     private boolean plainDataMode = false;
     private boolean customDisplay = false;

     private boolean wifiCheck = false;
     private boolean defaultLayout = true;
     /**
      * Set from NFilterTO.isDeleting on every keypad event. Combined with masking 2, 4 or 5, it
      * chooses the fully or partly bulleted display instead of revealing the last character.
      */
     private boolean deleting = false;
     /**
      * When true, DroidxRooting.rooting(true) runs in onCreate, and rooting(false) runs on OK, on
      * cancel and on Back.
      */
     private boolean rooting = false;

     private String bgColor = null;
     private String customLogoInfo = null;

     private boolean customLogoLayout = false;

     /**
      * Display mode for typed characters. 0 shows all text, 1 shows bullets with the last
      * character visible, 2 shows only bullets, and 4 and 5 keep the first six characters visible
      * (5 also inserts a separator). It stays 1 when the extra is absent or empty.
      */
     private int masking = 1;

     /**
      * A value of zero leaves the top layout's own defaults in place for the edit view size and
      * height.
      */
     private int editViewSize = 0;
     private int editViewHeight = 0;
     private int gravity = Gravity.LEFT;
     private String extraData = "";
     private String customEditViewLayoutName = "";
     private String serialNumberLayout = "";
     /**
      * Number of input cells and the maximum length passed to viewTO: 13 for ID numbers, the
      * parsed count extra when one is given, otherwise 18.
      */
     private int layoutCount = 0;

     /**
      * When true, onNFilterClick moves focus to the ID-number field that holds the newest text and
      * makes it non-clickable.
      */
     private boolean focusable = false;
     private boolean okCancelChange = false;
     private boolean dynamicLogoLayout = false;
     private Bitmap nfLogo = null;
     private String language = null;
     private boolean customSize = false;
     private int customWidth = 0;
     private int customHeight = 0;
     private boolean useLocale = false;


     /**
      * These three stay null when the extras are missing. setupTopLayout copies only the non-null
      * ones, so the top layout keeps its defaults for the rest.
      */
     private String okButtonParam = null;
     private String cancelButtonParam = null;
     private String editTextParam = null;

     /**
      * Zero means "not set": viewTO only receives these when they are non-zero.
      */
     private int maxKeyPadHeight = 0;
     private int marginHeight = 0;

     /**
      * A positive value makes onCreate build the DisplaySizeManager around this keypad height,
      * unless customSize is set, which takes priority.
      */
     private float numPadHeight = 0;
     private int numKeyPadButtonHeight = 0;
     private boolean noPadding = false;
     private String fontPath = "";

     /**
      * Copied to topLayout only when greater than zero. The gravity default read in onCreate is
      * Gravity.CENTER_VERTICAL, which is positive, so the read value replaces this initializer.
      */
     private int customKeypadWidth = 0;
     private int customKeypadLeftMargin = 0;
     private int customKeypadRightMargin = 0;
     private int customKeypadGravity = Gravity.CENTER_HORIZONTAL;


     /**
      * When false on the large-screen branch, a width plus height above 2080 doubles both
      * buttonSizeConfig arguments. For example, 1920 plus 1200 gives 3120 and qualifies, while
      * 1280 plus 800 gives exactly 2080 and does not.
      */
     private boolean largeScreen = true;
     /**
      * Passed to viewTO as-is; the default is true.
      */
     private boolean showPopup = true;

     /**
      * Created lazily by setupTopLayout on the first configuration pass. The handler and
      * onNFilterClick dereference it, so they rely on that pass having run.
      */
     NFilterSerialNumTopLayout topLayout = null;
     /**
      * Latest value from NFilterTO.getPlainData. It is Base64 text that onNFilterClick decrypts
      * for display, and the OK listener returns it unchanged.
      */
     String inputData = null;
     /**
      * Latest encrypted value from the keypad, copied into the result intent on OK.
      */
     String encData = "";
     /**
      * Set only when inputData is non-null, then returned with the result on OK.
      */
     String dummyData = null;
     /**
      * Current input length reported by the keypad. The OK button does nothing while it is zero,
      * and it drives how many bullets are drawn.
      */
     int plainLength = 0;
     /**
      * Field name bytes returned by the keypad, not the String extra of the same name that
      * onCreate hands to viewTO. The OK listener returns it as a String when it is non-null.
      */
     private byte[] fieldName = null;
     /**
      * A non-null value makes the OK listener also return a copy of inputData decrypted by
      * NFilterUtils.decrypt.
      */
     private String plainNormalData = null;
     private String aesEncData = null;

     /**
      * Combined with bit masks to form decodeString arguments. The anonymous listeners declare
      * their own seed fields, which hide this one inside them.
      */
     private final static int seed = 123;
     /**
      * Source table for the static decodeString. Entries act both as running differences for the
      * produced bytes and, when indexed directly, as small offset and size arguments. Editing any
      * entry can change the text and the length of many decoded strings at once.
      */
     private static final byte[] encodedBytes = {
    		 84, -87, 24, -78, 8, -2, -12, 0,
    		 3, 2, 30, -33, -20, 11, -21, -1,
    		 -4, 2, -1, 30, -38, 5, 27, -40,
    		 5, -12, 76, -29, -3, 11, -16, -7,
    		 14, -16, 31, -40, 16, -13, 0, 3,
    		 -11, 29, -29, -23, -22, -15, 5, 20,
    		 -36, -8, 43, -44, -9, 4, 7, 28,
    		 -54, 18, -5, -14, -7, 8, -9, -2,
    		 75, -29, -21, -1, -4, 2, -1, -1,
    		 3, -23, 6, 12, -6, -6, -14, 14,
    		 -24, 10, -14, -8, 1, 8, -11, -8,
    		 39, -32, -22, 16, 4, -12, 9, -20,
    		 8, -5, -8, 35, -32, -7, -1, -4,
    		 -15, 2, -5, 2, -3, -2, -6, -5,
    		 -2, 29, -19, -18, 10, -3, -12, 31,
    		 -24, -20, 8, -1, 15, -19, -18, 10,
    		 -3, -12, -8, 5, 4, -23, 11, -16,
    		 6, 5, -14, 10, -18, -10, 5, 11,
    		 -5, -5, -20, 8, -16, 10, -14, -8,
    		 -4, 28, -20, -6, -3, -8, -8, 4,
    		 -4, -17, 13, 13, -21, -1, -15, -2,
    		 7, -12, 9, -21, -1, 15, -4, -13,
    		 4, 5, 4, -23, 11, -16, 6, 5,
    		 -14, 10, -18, -10, 5, 11, -15, 3,
    		 -23, 6, 12, -6, 2, -20, 12, -20,
    		 10, -12, -9, -4, -17, 13, 13, -21,
    		 -1, -15, -2, 7, 30, -47, 0, -6,
    		 -6, 79, -29, -3, 23, 11, 0, -6,
    		 33, -44, 10, -4, -13, 4, -2, -1,
    		 -16, 8, -5, -10, 39, -54, -2, -3,
    		 2, -2, 27, -20, -20, 14, -15, 74,
    		 -33, 27, 5, 4, -15, 3, -23, 23,
    		 -23, 11, -16, 6, 5, -14, 1, 38,
    		 -54, -2, -3, 2, -2, 27, -20, -20,
    		 14, -15, 5, -38, -6, -11, 12, -16,
    		 28, -21, -16, 6, 5, -14, 38, -40,
    		 4, -20, 79, -82, -6, 6, 1, -12,
    		 -9, 16, -22, 8, -9, -2, 27, -34,
    		 -6, -5, 16, -11, -14, -21, -1, -4,
    		 2, -1, 19, -21, 2, -19, 9, 5,
    		 -38, -6, -11, 12, -16, 33, -42, 5,
    		 74, -82, -2, 23, -30, -4, 23, -22,
    		 1, -21, 76, -4, -6, 9, -1, -14,
    		 4, 29, -44, 10, -4, -13, 4, 5,
    		 -38, -6, -11, 12, -16, 28, -21, -16,
    		 6, 5, -14, 27, -42, 5, 74, -70,
    		 -8, 0, -1, -11, 17, -21, 32, -38,
    		 62, -4, -5, -20, 8, -16, 10, -14,
    		 -8, -10, -2, 6, -23, 19, -15, -1,
    		 8, 25, -50, 6, -3, -10, 13, -18,
    		 10, -3, -12, 5, -38, -6, -11, 12,
    		 -16, 28, -21, -16, 6, 5, -14, 27,
    		 -42, 5, 5, -38, -6, -11, 12, -16,
    		 28, -21, -16, 6, 5, -14, 27, -10,
    		 5, 3, 9, -14, -3, -4, -4, 2,
    		 -23, 6, -11, -4, -8, 81, -73, -12,
    		 -9, 4, 7, 65, -79, 8, -27, 7,
    		 -9, -2, 40, 2, 8, -20, 8, -1,
    		 -21, -1, -4, 2, -1, 38, -40, -13,
    		 0, 1, 8, -27, -21, -1, -4, 2,
    		 -1, -2, -6, 5, -11, -2, 40, -47,
    		 -2, 5, -6, -1, -17, 0, 14, -22,
    		 8, -9, -2, 40, -40, 4, -16, 4,
    		 -1, -2, 57, -30, -47, -2, 5, -6,
    		 -1, -17, 0, 14, -22, 8, -9, -2,
    		 75, -81, 6, -21, 49, -47, -2, 5,
    		 -6, -1, 59, 6, -29, -3, -8, 33,
    		 -47, 0, -6, -6, 79, -29, -3, 23,
    		 1, 37, -33, -16, 8, -5, -10, 29,
    		 -24, -27, 7, -9, -2, 33, -20, -20,
    		 14, -15, 74, -33, 27, -18, 12, -74,
    		 -14, 14, -24, 10, -14, -8, 86, -33,
    		 -3, -3, 27, 4, -4, -17, 43, -38,
    		 1, -10, 5, -13, 29, -37, 2, -3,
    		 -2, -6, -5, -2, 29, -19, -18, 10,
    		 -3, -12, 31, -24, -20, 8, -1, 15,
    		 -19, -18, 10, -3, -12, -8, 80, -29,
    		 -3, 9, -26, 42, -29, -23, 38, -20,
    		 -6, 25, -32, -7, -1, -4, -15, 9,
    		 -21, 5, -1, -8, 4, 8, -14, 5,
    		 4, 66, -29, -7, 1, -10, 5, 31,
    		 -29, -23, 38, -20, -6, 31, -54, -2,
    		 -3, 2, -2, 35, -32, -7, -1, -4,
    		 -15, 1, 38, -54, -2, -3, 2, -2,
    		 27, -20, -20, 14, -15, 74, -33, 27,
    		 -13, 44, -49, 0, 3, 2, -23, 85,
    		 -29, -4, -17, 13, 13, -25, -20, 18,
    		 66, -33, -3, -3, 27, 5, -38, -6,
    		 -11, 12, -16, 28, -21, -16, 6, 5,
    		 -14, 27, -42, 5, 74, -82, -2, 40,
    		 -50, 10, 1, -22, 12, -4, -6, 2,
    		 9, -14, -13, 29, -37, 2, -3, -2,
    		 -6, -5, -2, 47, -48, -14, 50, -36,
    		 -12, -8, 7, -14, -8, 86, -29, -3,
    		 -13, 29, -37, 2, -3, -2, -6, -5,
    		 -2, 29, -19, -18, 10, -3, -12, 24,
    		 -29, 9, -14, -3, 22, -19, -18, 10,
    		 -3, -12, -8, 80, -29, -3, -4, -17,
    		 13, 29, -47, 0, -6, -6, 5, -6,
    		 -6, -11, 12, -16, 16, -8, -8, 5,
    		 -14, -6, 5, 5, -16, 8, -27, 7,
    		 -9, -2, 5, -38, -6, -11, 12, -16,
    		 33, -42, 5, 74, -82, -2, 40, -50,
    		 10, 1, -22, 12, -21, -1, -4, 2,
    		 -1, 34, -32, -7, -1, -4, -15, 9,
    		 -26, 41, -28, -12, 4, -16, 9, 69,
    		 -29, -21, -1, -4, 2, -1, -2, -6,
    		 5, -11, 32, -24, -27, 7, -9, -2,
    		 -4, -17, 13, 13, -21, -1, -15, -2,
    		 7, 30, -47, 0, -6, -6, 1, 37,
    		 -33, -16, 8, -5, -10, 38, -40, 4,
    		 -16, 4, -1, -21, -1, -4, 2, -1,
    		 -1, 3, -23, 6, 12, -6, -22, 11,
    		 2, -19, 9, -4, -17, 13, 13, -25,
    		 -20, 18, 5, 4, -18, -10, 5, 11,
    		 -18, 6, -18, -6, 5, -6, 4, 9,
    		 -23, 11, -18, -3, 8, -8, 4, -4,
    		 -8, 81, -73, -12, -9, 4, 7, 65,
    		 -80, 9, -26, 41, -28, -12, 4, -16,
    		 9, 69, -29, 5, -6, -6, -11, 12,
    		 -16, 16, -18, -10, 5, 11, -23, 11,
    		 -16, 6, 5, -14, 10, -16, 8, -27,
    		 7, -9, -2, 1, 37, -33, -16, 8,
    		 -5, -10, 29, -24, -27, 7, -9, -2,
    		 33, -20, -20, 14, -15, 11, -16, 6,
    		 5, -14, 27, -42, 5, 8, -6, -16,
    		 42, -34, -8, -14, 27, -22, 1, -21,
    		 -6, -6, 4, 12, -14, -14, -12, 13,
    		 66, -21, -11, -3, -18, 12, -72, -2,
    		 -8, -14, 27, -22, 1, -21, 44, -32,
    		 -7, -1, -4, -15, 81, -33, -3, -3,
    		 27, -4, -17, 13, 13, -21, -1, -15,
    		 -2, 7, 14, -25, -20, 18, 11, -16,
    		 6, 5, -14, 27, -42, 5, 8, -6,
    		 -16, 42, -34, -8, -14, 27, -22, 1,
    		 -21, 84, -33, -3, 27, -5, 2, -3,
    		 -2, -6, -5, -2, 29, -19, -18, 10,
    		 -3, -12, 24, -29, 9, -14, -3, 22,
    		 -19, -18, 10, -3, -12, -8, 5, 4,
    		 -8, -8, 5, -14, -6, 5, 5, -22,
    		 0, -3, -8, 4, -4, -17, 43, -38,
    		 1, -10, 5, 65, -29, -3, -6, -6,
    		 4, 12, -14, -14, -12, 13, 66, -11,
    		 4, -2, -76, -13, 25, -21, 32, -38,
    		 61, 6, -29, -3, -21, -1, -4, 2,
    		 -1, -1, 3, -23, 6, 12, -6, -17,
    		 6, -1, -4, -15, 4, 9, -20, 8,
    		 -5, -8, -2, -8, -14, 27, -22, 1,
    		 -21, 44, -32, -7, -1, -4, -15, -22,
    		 -15, 5, 20, -36, -8, 43, -44, -9,
    		 4, 7, 28, -54, 18, -5, -14, -7,
    		 8, -9, -2, 75, -81, -10, 6, -3,
    		 -6, -6, 4, 12, -14, -14, -12, 13,
    		 66, -11, -68, -13, 25, -21, 32, -38,
    		 61, 6, -29, -3, 8, -10, -11, 4,
    		 -2, -4, -8, 2, 10, -15, 5, -21,
    		 -1, -4, 2, -1, -1, 3, -23, 6,
    		 12, -6, -11, 4, -4, -17, 4, 9,
    		 -20, 8, -5, -8, -7, 1, 81, -29,
    		 -3, 23, 9, 8, -20, 8, -1, 5,
    		 -38, -6, -11, 12, -16, 28, -21, -16,
    		 6, 5, -14, 27, -42, 5, 74, -82,
    		 -2, 23, -30, -4, 23, -22, 1, -21,
    		 76, -4, 5, 4, -23, 11, -16, 6,
    		 5, -14, 10, -18, -10, 5, 11, -24,
    		 2, -4, 14, -20, 12, -20, 10, -12,
    		 -9, 18, -16, 8, -27, 7, -9, -2,
    		 -4, -17, 13, -21, -1, -4, 2, -1,
    		 38, -40, -13, 0, 1, 8, -27, 35,
    		 -25, -20, 18, -4, -17, 13, 29, -47,
    		 0, -6, -6, 79, -29, -3, 23, 5,
    		 -38, -6, -11, 12, -16, 28, -21, -16,
    		 6, 5, -14, 27, -10, 5, 42, -82,
    		 -6, 6, 1, -12, -9, 16, -22, 8,
    		 -9, -2, 27, -34, -6, -5, 16, -11,
    		 -14, -56, 8, 10, -15, 1, 3, 29,
    		 -53, -1, -4, 2, -1, 30, -38, 5,
    		 -11, 32, -24, -27, 7, -9, -2, -3,
    		 -53, 37, -38, -6, -11, 12, -16, 43,
    		 -32, -22, 16, 28, -34, -21, 11, 66,
    		 -40, -54, 18, -5, -14, -7, 8, -9,
    		 -2, 45, -3, -3, -3, -3, -3, -3,
    		 -3, -4, -17, 13, -6, -12, -2, -9,
    		 -6, 9, -1, -14, 4, 8, -14, 5,
    		 4, 14, -16, -4, 7, -9, -2, 75,
    		 -33, -3, -3, -13, 45, -53, -1, -4,
    		 2, -1, 30, -38, 5, -11, 32, -24,
    		 -27, 7, -9, -2, 81, -29, 11, -16,
    		 -7, 14, -16, 31, -40, 16, -13, 0,
    		 3, -11, 29, -29, -23, 33, 0, 3,
    		 1, 8, -11, -8, 29, -36, -6, 2,
    		 9, -14, 37, -32, -22, 16, -8, 33,
    		 -47, 0, -6, -6, -10, 5, 26, -20,
    		 -6, 25, -32, -7, -1, -4, -15, -1,
    		 -16, 8, -5, -10, 4, -2, 5, -38,
    		 -6, -11, 12, -16, 28, -21, -16, 6,
    		 5, -14, 38, -40, 4, -20, 79, -82,
    		 -2, 40, -50, 10, 1, -22, 12, -3,
    		 23, -86, 11, -18, 46, -47, -2, -9,
    		 12, -12, -9, 27, -22, 1, -21, 76,
    		 5, -79, 8, -27, 7, -9, -2, 40,
    		 2, 33, -12, 6, -29, -3, 6, -1,
    		 -4, -15, 43, -38, 1, -10, 5, -6,
    		 -6, 4, 12, -14, -14, -12, 13, 66,
    		 -20, -12, -3, 9, -21, 5, -1, -8,
    		 4, 68, -29, -3, 23, -2, -8, -14,
    		 27, -22, 1, -21, 33, -25, -20, 18,
    		 -2, -8, -14, 27, -22, 1, -21, 40,
    		 -24, -27, 7, -9, -2, -3, -3, -40,
    		 -6, -5, -5, -8, 46, -3, -3, 8,
    		 -27, 7, -9, -2, 40, 2, 33, -29,
    		 -3, 5, 4, -10, -18, 4, 12, -23,
    		 11, -16, 6, 5, -14, 10, -24, 2,
    		 -4, 6, -1, -4, -15, 43, -38, 1,
    		 -10, 5, 65, -29, -3, -13, 15, -16,
    		 -14, 18, -4, -12, -8, 7, -14, -8,
    		 -21, -1, -4, 2, -1, 37, -34, -8,
    		 -14, 27, -22, 1, -21, 40, -24, -27,
    		 7, -9, -2, 81, -33, -3, 27, 8,
    		 -27, 7, -9, -2, -13, 40, -42, -2,
    		 6, -23, 19, -15, -1, 8, 25, -50,
    		 6, -3, -10, 13, -18, 10, -3, -12,
    		 75, -29, -3, -1, -16, 8, -5, -10,
    		 39, -54, -2, -3, 2, -2, 27, -20,
    		 -20, 14, -15, -13, 25, -21, 0, -6,
    		 5, 23, -38, 5, -11, -14, 14, -24,
    		 10, -14, -8, 2, 30, -33, -20, 11,
    		 19, -42, 5, -49, 0, 3, 2, 9,
    		 -5, 2, -3, -2, -6, -5, -2, 47,
    		 -48, -14, 50, -36, -12, -8, 7, -14,
    		 -8
    };

     /**
      * Held in a field so the posted Runnable in onConfigurationChanged can reach it. The Runnable
      * later points it at a different view.
      */
     View layoutView = null;

     /**
      * Reads the launch configuration, sets up the keypad model and sizing, and starts the first
      * layout pass. If the named layout resource cannot be found, only a log line is written and
      * no content view, keypad or listener is set up.
      */
     protected void onCreate(Bundle arg0)
     {
          super.onCreate(arg0);
          // FLAG_SECURE makes the system block screenshots and showing the window on non-secure
          // displays. The guard limits it to SDK versions above 10.
          if (Build.VERSION.SDK_INT > 10)
          {
               getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
          }

          // Kept in a field because the OK listener writes its results into this same intent
          // before passing it to setResult.
          intent = getIntent();

          language = intent.getStringExtra(decodeString(encodedBytes[75], 360, encodedBytes[21]));
          useLocale = intent.getBooleanExtra(decodeString(encodedBytes[75], 1484, encodedBytes[13]), false);

          // The locale must be applied before setContentView so the inflated layout resolves
          // strings for it. If useLocale is true, the language extra must be present, since new
          // Locale(null) throws NullPointerException.
          if (useLocale)
          {
               setLocale(language);
          }

          // Android only accepts requestWindowFeature before content is added, so this must stay
          // ahead of setContentView.
          requestWindowFeature(Window.FEATURE_NO_TITLE);
          NFilterLOG.i(decodeString(encodedBytes[619], 1014, encodedBytes[57]), decodeString(encodedBytes[530], 155, encodedBytes[81]));
          try
          {
               // Resource lookups below use this package name. If the lookup throws, it stays the
               // empty string set by the field initializer.
               packageName = getPackageManager().getPackageInfo(getPackageName(), 0).packageName;

               if (packageName.equals("") && packageName.equals(null))
               {
                    
                    NFilterLOG.i(decodeString(encodedBytes[619], 1123, encodedBytes[2]), decodeString(encodedBytes[619], 633, encodedBytes[393]));
                    
               }
          }
          catch (PackageManager.NameNotFoundException e)
          {
               NFilterLOG.i(decodeString(encodedBytes[619], 1123, encodedBytes[2]), decodeString(encodedBytes[619], 1780, encodedBytes[772]) + e);
          }

          // getIdentifier returns 0 when no resource matches the decoded name and type, which
          // selects the branch below that does nothing else.
          int layout = getResources().getIdentifier(decodeString(encodedBytes[81], 869, encodedBytes[2]), decodeString(encodedBytes[75], -encodedBytes[446], encodedBytes[21]), packageName);

          if (layout == 0)
          {
               NFilterLOG.i(decodeString(encodedBytes[619], 1123, encodedBytes[2]), decodeString(encodedBytes[81], 1381, encodedBytes[372]));
          }
          else
          {
               NFilterLOG.i(decodeString(encodedBytes[619], 1123, encodedBytes[2]), decodeString(encodedBytes[75], 145, encodedBytes[81]) + layout);
               // Everything after this line reads extras and needs the inflated views that exist
               // from here on.
               setContentView(layout);

               NFilterLOG.i(decodeString(encodedBytes[619], 1123, encodedBytes[2]), decodeString(encodedBytes[376], 241, encodedBytes[34]));

               // The key material may arrive as raw bytes or as XML strings. Each is handed to
               // viewTO below inside its own try block.
               byte[] serverPublicKeyData = intent.getByteArrayExtra(decodeString(encodedBytes[21], 1795, encodedBytes[124]));
               String serverXMLPublicKey = StringMisc.fixNull(intent.getStringExtra(decodeString(encodedBytes[21], 322, encodedBytes[57])));
               String serverXMLPublicKeyModule = StringMisc.fixNull(intent.getStringExtra(decodeString(encodedBytes[7], 1820, encodedBytes[21])));

               // These two flags default to true and are used here only for logging and in the
               // button-size rule, which needs both to be false.
               boolean aes12345 = intent.getBooleanExtra(decodeString(encodedBytes[21], encodedBytes[7], encodedBytes[372]), true);
               NFilterLOG.i(decodeString(encodedBytes[619], 1123, encodedBytes[2]), decodeString(encodedBytes[124], 1094, encodedBytes[772]) + aes12345);

               boolean dataType = intent.getBooleanExtra(decodeString(encodedBytes[21], 1718, encodedBytes[393]), true);
               NFilterLOG.i(decodeString(encodedBytes[619], 1123, encodedBytes[2]), decodeString(encodedBytes[124], 1237, encodedBytes[10]) + dataType);

               defaultLayout = intent.getBooleanExtra(decodeString(encodedBytes[21], 739, encodedBytes[393]), true);
               NFilterLOG.i(decodeString(encodedBytes[619], 1123, encodedBytes[2]), decodeString(encodedBytes[124], 1072, encodedBytes[10]) + defaultLayout);

               // Passed to viewTO.setPlainNormalData; it is a different value from the
               // plainNormalData field that the keypad fills later.
               boolean reverseCrpt = intent.getBooleanExtra(decodeString(encodedBytes[4], 304, encodedBytes[32]), false);
               plainDataMode = intent.getBooleanExtra(decodeString(encodedBytes[4], 1740, encodedBytes[4]), false);

               customSize = intent.getBooleanExtra(decodeString(-encodedBytes[14], 485, encodedBytes[36]), false);
               customWidth = intent.getIntExtra(decodeString(-encodedBytes[14], 996, encodedBytes[13]), 0);
               customHeight = intent.getIntExtra(decodeString(-encodedBytes[14], 1515, encodedBytes[81]), 0);

               // This local fieldName hides the byte[] field of the same name. It is the local
               // that viewTO receives.
               idCardNum = intent.getBooleanExtra(decodeString(encodedBytes[124], encodedBytes[162], encodedBytes[4]), false);
               String fieldName = intent.getStringExtra(decodeString(encodedBytes[81], 580, encodedBytes[8]));
               customDisplay = intent.getBooleanExtra(decodeString(-encodedBytes[14], 1360, encodedBytes[75]), false);

               customLogoLayout = intent.getBooleanExtra(decodeString(-encodedBytes[14], 975, encodedBytes[124]), false);
               NFilterLOG.i(decodeString(encodedBytes[619], 1123, encodedBytes[2]), decodeString(encodedBytes[124], 341, encodedBytes[314]) + customLogoLayout);

               title = StringMisc.fixNull(intent.getStringExtra(decodeString(encodedBytes[53], 355, encodedBytes[53])));
               NFilterLOG.i(decodeString(encodedBytes[619], 266, encodedBytes[393]), decodeString(encodedBytes[53], 1187, encodedBytes[74]) + title);

               description = StringMisc.fixNull(intent.getStringExtra(decodeString(encodedBytes[47], 488, encodedBytes[8])));

               descColor = StringMisc.fixNull(intent.getStringExtra(decodeString(encodedBytes[47], 1042, encodedBytes[4])));
               NFilterLOG.i(decodeString(encodedBytes[619], 1123, encodedBytes[2]), decodeString(encodedBytes[47], 469, encodedBytes[75]) + descColor);

               descSize = intent.getIntExtra(decodeString(encodedBytes[47], 917, encodedBytes[54]), 0);

               descSecond = StringMisc.fixNull(intent.getStringExtra(decodeString(encodedBytes[47], 1664, encodedBytes[94])));
               descSecondColor = StringMisc.fixNull(intent.getStringExtra(decodeString(encodedBytes[47], 960, encodedBytes[32])));
               NFilterLOG.i(decodeString(encodedBytes[619], 1123, encodedBytes[2]), decodeString(encodedBytes[47], 1621, encodedBytes[57]) + descSecondColor);

               descSecondSize = intent.getIntExtra(decodeString(encodedBytes[47], 775, encodedBytes[162]), 0);

               rooting = intent.getBooleanExtra(decodeString(52, encodedBytes[21], encodedBytes[21]), false);

               NFilterLOG.i(decodeString(encodedBytes[619], 266, encodedBytes[393]), decodeString(encodedBytes[124], 1144, encodedBytes[94]) + rooting);

               // Calls rooting(true) once at launch. The matching rooting(false) calls happen when
               // the screen closes by OK, cancel or Back.
               if (rooting)
               {
                    DroidxRooting rootingNfilter = new DroidxRooting(this);
                    rootingNfilter.rooting(true);
               }

               focusable = intent.getBooleanExtra(decodeString(encodedBytes[57], 1655, encodedBytes[4]), false);
               layoutCount = 0;

               // An ID number forces 13 cells and ignores the count extra. A non-numeric count
               // throws NumberFormatException from parseInt and stops onCreate.
               if (idCardNum == true)
               {
                    layoutCount = 13;
               }
               else
               {
                    String count = StringMisc.fixNull(intent.getStringExtra(decodeString(encodedBytes[75], 1732, encodedBytes[9])));

                    if (!count.equals(""))
                    {
                         layoutCount = Integer.parseInt(count);
                         NFilterLOG.i(decodeString(encodedBytes[619], 1123, encodedBytes[2]), decodeString(encodedBytes[13], 985, encodedBytes[81]) + layoutCount);
                    }
                    else
                    {
                         // With no count extra, the field allows 18 characters.
                         layoutCount = 18;
                         NFilterLOG.i(decodeString(encodedBytes[619], 1123, encodedBytes[2]), decodeString(encodedBytes[81], 889, encodedBytes[47]) + layoutCount);
                    }
               }

               leftField = intent.getBooleanExtra(decodeString(encodedBytes[75], 1245, encodedBytes[4]), false);
               NFilterLOG.i(decodeString(encodedBytes[619], 1123, encodedBytes[2]), decodeString(encodedBytes[75], 701, encodedBytes[13]) + leftField);
               rightField = intent.getBooleanExtra(decodeString(encodedBytes[74], 210, encodedBytes[94]), false);
               NFilterLOG.i(decodeString(encodedBytes[619], 1123, encodedBytes[2]), decodeString(encodedBytes[74], 119, encodedBytes[75]) + rightField);

               fullScreenLayout = intent.getBooleanExtra(decodeString(encodedBytes[36], 1439, encodedBytes[57]), true);
               NFilterLOG.i(decodeString(encodedBytes[619], 1123, encodedBytes[2]), decodeString(encodedBytes[124], encodedBytes[1641], encodedBytes[220]) + fullScreenLayout);

               boolean isCryptoDex = intent.getBooleanExtra(decodeString(encodedBytes[124], encodedBytes[41], encodedBytes[21]), false);

               // isCryptoDex is passed on as checkWiFi's only argument. It decides the stored flag
               // only when reading the stored value fails.
               wifiCheck = intent.getBooleanExtra(decodeString(encodedBytes[84], 1603, encodedBytes[81]), false);
               if (wifiCheck)
               {
                    checkWiFi(isCryptoDex);
               }

               // A non-numeric masking extra makes parseInt throw. An empty one leaves the field
               // default of 1.
               String masking = StringMisc.fixNull(intent.getStringExtra(decodeString(encodedBytes[13], 1193, encodedBytes[74])));

               NFilterLOG.i(decodeString(encodedBytes[619], 266, encodedBytes[393]), decodeString(encodedBytes[13], 189, encodedBytes[81]) + masking);
               if (!masking.equals(""))
               {
                    this.masking = Integer.parseInt(masking);
               }

               bgColor = StringMisc.fixNull(intent.getStringExtra(decodeString(encodedBytes[772], 290, encodedBytes[74])));
               NFilterLOG.i(decodeString(encodedBytes[619], 1123, encodedBytes[2]), decodeString(encodedBytes[772], 1290, encodedBytes[81]) + bgColor);

               customLogoInfo = StringMisc.fixNull(intent.getStringExtra(decodeString(-encodedBytes[14], 1348, encodedBytes[94])));
               NFilterLOG.i(decodeString(encodedBytes[619], 1123, encodedBytes[2]), decodeString(-encodedBytes[14], 1810, encodedBytes[124]) + customLogoInfo);

               editViewSize = intent.getIntExtra(decodeString(encodedBytes[314], 179, encodedBytes[13]), 0);

               editViewHeight = intent.getIntExtra(decodeString(encodedBytes[314], 646, encodedBytes[162]), 0);

               gravity = intent.getIntExtra(decodeString(encodedBytes[372], encodedBytes[314], encodedBytes[74]), Gravity.LEFT);

               okCancelChange = intent.getBooleanExtra(decodeString(encodedBytes[94], 946, encodedBytes[162]), false);
               dynamicLogoLayout = intent.getBooleanExtra(decodeString(52, 423, encodedBytes[772]), false);
               // Bitmap extra for the logo, handed to topLayout as nfLogo.
               nfLogo = intent.getParcelableExtra(decodeString(encodedBytes[81], encodedBytes[2], encodedBytes[21]));

               extraData = StringMisc.fixNull(intent.getStringExtra(decodeString(encodedBytes[53], 1181, encodedBytes[9])));
               NFilterLOG.i(decodeString(encodedBytes[619], 266, encodedBytes[393]), decodeString(encodedBytes[53], 556, encodedBytes[74]) + extraData);

               customEditViewLayoutName = StringMisc.fixNull(intent.getStringExtra(decodeString(encodedBytes[314], 168, encodedBytes[162])));

               serialNumberLayout = StringMisc.fixNull(intent.getStringExtra(decodeString(encodedBytes[21], 827, encodedBytes[314])));

               okButtonParam = intent.getStringExtra(decodeString(encodedBytes[94], 1562, encodedBytes[75]));
               cancelButtonParam = intent.getStringExtra(decodeString(-encodedBytes[14], encodedBytes[1449], encodedBytes[36]));
               editTextParam = intent.getStringExtra(decodeString(encodedBytes[94], 845, encodedBytes[57]));

               maxKeyPadHeight = intent.getIntExtra(decodeString(encodedBytes[13], 1207, encodedBytes[32]), 0);

               marginHeight = intent.getIntExtra(decodeString(encodedBytes[13], 1730, encodedBytes[13]), 0);

               NFilterLOG.i(decodeString(encodedBytes[619], 1421, encodedBytes[124]), decodeString(encodedBytes[94], 1159, encodedBytes[124]) + okButtonParam);
               NFilterLOG.i(decodeString(encodedBytes[619], 1421, encodedBytes[124]), decodeString(-encodedBytes[14], 1593, encodedBytes[314]) + cancelButtonParam);
               NFilterLOG.i(decodeString(encodedBytes[619], 1421, encodedBytes[124]), decodeString(encodedBytes[94], 1280, -encodedBytes[14]) + editTextParam);
               numKeyPadButtonHeight = intent.getIntExtra(decodeString(encodedBytes[81], 1179, encodedBytes[47]), 0);
               noPadding = intent.getBooleanExtra(decodeString(encodedBytes[81], 1672, encodedBytes[4]), false);
               // Unlike the string extras above, this is not passed through fixNull and may be
               // null. setupTopLayout checks for null before using it.
               fontPath = intent.getStringExtra(decodeString(encodedBytes[47], 367, encodedBytes[54]));

               customKeypadWidth = intent.getIntExtra(decodeString(-encodedBytes[14], 933, encodedBytes[36]), 0);
               customKeypadLeftMargin = intent.getIntExtra(decodeString(-encodedBytes[14], 577, -encodedBytes[14]), 0);
               customKeypadRightMargin = intent.getIntExtra(decodeString(-encodedBytes[14], 668, encodedBytes[772]), 0);
               // Uses Gravity.CENTER_VERTICAL as the default when the extra is absent.
               customKeypadGravity = intent.getIntExtra(decodeString(-encodedBytes[14], 1758, encodedBytes[57]), Gravity.CENTER_VERTICAL);

               largeScreen = intent.getBooleanExtra(decodeString(encodedBytes[124], seed & 0x1ef, encodedBytes[13]), true);
               showPopup = intent.getBooleanExtra(decodeString(encodedBytes[21], 588, encodedBytes[4]), true);

               numPadHeight = intent.getFloatExtra(decodeString(encodedBytes[81], 284, encodedBytes[13]), 0);

               // Carries the keys, length limit, masking and sizing options to
               // NFilterSerialNumUtil, which takes it in its constructor below.
               NFilterViewTO viewTO = new NFilterViewTO();

               // Each key source has its own try block, so an exception thrown by one setter is
               // swallowed and the other sources are still tried. The XML key is set after the
               // module value when both are given.
               try
               {
                    if (!serverXMLPublicKeyModule.equals(""))
                    {
                         viewTO.setServerXMLPublickKey(serverXMLPublicKeyModule);
                    }
               }
               catch (Exception e)
               {
               }

               try
               {
                    if (serverPublicKeyData.length != 0 && serverPublicKeyData != null)
                    {
                         viewTO.setServerPublickKey(serverPublicKeyData);
                    }
               }
               catch (Exception e)
               {
               }

               try
               {
                    if (!serverXMLPublicKey.equals(""))
                    {
                         viewTO.setServerXMLPublickKey(serverXMLPublicKey);
                    }
               }
               catch (Exception e)
               {
               }

               // This is the String extra read above, not the keypad's byte[] field.
               if (fieldName != null)
               {
                    viewTO.setFieldName(fieldName.getBytes());
               }
               viewTO.setPlainNormalData(reverseCrpt);

               // ID numbers cap input at 13; other inputs cap it at the cell count.
               if (idCardNum)
               {
                    viewTO.setMaxLength(13);
               }
               else
               {
                    viewTO.setMaxLength(layoutCount);
               }

               viewTO.setIDCardNum(idCardNum);

               // Uses the same decoded run mode string that onConfigurationChanged passes to
               // displaySizeManager.init.
               viewTO.setRunMode(decodeString(encodedBytes[220], 1446, encodedBytes[54]));

               viewTO.setMasking(this.masking);
               viewTO.setOkButtonParam(okButtonParam);
               viewTO.setCancelButtonParam(cancelButtonParam);
               viewTO.setCancelButtonParam(editTextParam);
               viewTO.setNoPadding(noPadding);
               viewTO.setPlainData(plainDataMode);
               viewTO.setShowPopup(showPopup);
               // These sizes reach viewTO only when the caller supplied non-zero values, so zero
               // leaves the util's defaults in place.
               if (maxKeyPadHeight != 0)
               {
                    viewTO.setMaxKeyPadHeight(maxKeyPadHeight);
               }
               if (marginHeight != 0)
               {
                    viewTO.setMarginHeight(marginHeight);
               }

               if (numKeyPadButtonHeight != 0)
               {
                    viewTO.setNumKeyPadButtonHeight(numKeyPadButtonHeight);
               }
               viewTO.setNumPadHeight(numPadHeight);

               // customSize takes priority over numPadHeight. The default constructor is used only
               // when neither is set.
               if (customSize)
               {
                    displaySizeManager = new DisplaySizeManager(this, customSize, customWidth, customHeight);
               }
               else
               {
                    if (numPadHeight > 0)
                    {
                         displaySizeManager = new DisplaySizeManager(this, true, numPadHeight);
                    }
                    else
                    {
                         displaySizeManager = new DisplaySizeManager(this);
                    }
               }

               // Release version and screen-size class together choose the button proportions
               // through buttonSizeConfig before the util first measures its resources.
               int version = NFilterUtils.getReleaseVersion(Build.VERSION.SDK_INT);
               int addSize = displaySizeManager.getHeight() + displaySizeManager.getWidth();
               // Screen-size class and version branch: base sizes 4 and 5, doubled to 8 and 10 for
               // large width-plus-height sums when largeScreen is off.
               if ((version == 3 || version == 4 || version == 5) && displaySizeManager.getScreenlayoutSize().equals(decodeString(encodedBytes[374], 550, encodedBytes[21])))
               {
                    displaySizeManager.buttonSizeConfig(4, 5);

                    if (!largeScreen && addSize > 2080)
                    {
                         displaySizeManager.buttonSizeConfig(8, 10);
                    }
               }
               else if (defaultLayout == false && booleanReverse(aes12345) && booleanReverse(dataType) && displaySizeManager.getScreenlayoutSize().equals(decodeString(encodedBytes[681], 1364, encodedBytes[53])))
               {
                    // Reached only when defaultLayout is false and both flags are false, because
                    // booleanReverse negates them.
                    displaySizeManager.buttonSizeConfig(4, 5);
               }
               else
               {
                    // Default case. The default layout on the screen class tested here also gets a
                    // height gap of 7 before the 4 by 4 button config.
                    if (defaultLayout)
                    {
                         if (displaySizeManager.getScreenlayoutSize().equals(decodeString(encodedBytes[545], 1391, encodedBytes[53])))
                         {
                              displaySizeManager.setButtonSizeHeightGap(7);
                         }
                    }
                    displaySizeManager.buttonSizeConfig(4, 4);
               }

               // The util keeps this activity, the package name and viewTO. The util field's
               // declared type is the common base class.
               util = new NFilterSerialNumUtil(this, packageName, viewTO);

               // Listeners and the initial configuration pass are set up only when the util
               // reports that its resources loaded.
               if (util.getResource(displaySizeManager) == true)
               {
                    util.nFilterAddListener();
                    // Shows a container view with a transparent, non-clickable background and
                    // hides one of its child views.
                    View bringToFront = (View)findViewById(getResources().getIdentifier(decodeString(encodedBytes[81], 1693, -encodedBytes[14]), decodeString(encodedBytes[124], 1719, encodedBytes[84]), packageName));
                    bringToFront.setVisibility(View.VISIBLE);
                    bringToFront.setBackgroundColor(Color.TRANSPARENT);
                    bringToFront.setClickable(false);
                    bringToFront = (View)bringToFront.findViewById(getResources().getIdentifier(decodeString(encodedBytes[81], 135, encodedBytes[36]), decodeString(encodedBytes[124], 1719, encodedBytes[84]), packageName));
                    bringToFront.setVisibility(View.GONE);
                    // Runs the orientation code for the current configuration at startup, which
                    // also creates the top layout through setupTopLayout.
                    this.onConfigurationChanged(getResources().getConfiguration());
               }
          }
     }

     
     /**
      * Builds and configures the top layout on the first call only. Later configuration changes
      * reuse the same instance, so values copied here are not refreshed afterwards.
      */
     private void setupTopLayout()
     {
    	  // Guards against building the top layout twice, since onConfigurationChanged calls this
    	  // method on every rotation.
    	  if(topLayout == null)
          {    
               topLayout = new NFilterSerialNumTopLayout(this, packageName);
               topLayout.title = title;
               NFilterLOG.i(decodeString(encodedBytes[619], 1505, -encodedBytes[14]), decodeString(encodedBytes[47], 1135, encodedBytes[75]) + descSize + decodeString(seed & 0x1dc, 796, -encodedBytes[14]) + editViewHeight + decodeString(seed & 0x1dc, 1259, encodedBytes[32]) + gravity);
               topLayout.descSize = descSize;

               topLayout.descSecond = descSecond;
               topLayout.descSecondColor = descSecondColor;
               // A zero second-description size leaves the top layout's default.
               if (descSecondSize != 0)
               {
                    topLayout.descSecondSize = descSecondSize;
               }

               topLayout.editViewSize = editViewSize;

               topLayout.editViewHeight = editViewHeight;

               topLayout.gravity = gravity;

               topLayout.isOkCancelChange = okCancelChange;
               topLayout.isDynamicCustomLogoLayout = dynamicLogoLayout;
               topLayout.nfLogo = nfLogo;

               NFilterLOG.i(decodeString(encodedBytes[619], 545, encodedBytes[22]), decodeString(-encodedBytes[14], seed & 0x1e0, encodedBytes[220]) + customEditViewLayoutName);

               NFilterLOG.i(decodeString(encodedBytes[619], 545, encodedBytes[22]), decodeString(encodedBytes[21], 762, encodedBytes[220]) + serialNumberLayout);
               // The serial layout spec wins over the custom edit view name when both are present.
               // Only one of the two cell layouts is configured.
               if (serialNumberLayout != null && !serialNumberLayout.equals(""))
               {
                    // split takes a regular expression. The first token names the layout and every
                    // later token must parse as an int, so for example a name followed by 3 and 4
                    // gives the input array {3, 4}. A non-numeric token throws
                    // NumberFormatException.
                    String[] spliteInfo = serialNumberLayout.split(decodeString(-encodedBytes[291], 1655, encodedBytes[7]));

                    topLayout.serialNumberEditViewLayoutName = spliteInfo[0];
                    topLayout.serialNumberEditViewLayoutCount = layoutCount;

                    // Sized one shorter than the token array because token 0 is the layout name.
                    int inputInfo[] = new int[spliteInfo.length - 1];

                    for (int i = 0; i < inputInfo.length; i++)
                    {
                         inputInfo[i] = Integer.parseInt(spliteInfo[i + 1]);
                    }

                    topLayout.serialNumberEditViewLayoutInput = inputInfo;
               }
               else if (customEditViewLayoutName != null && !customEditViewLayoutName.equals(""))
               {
                    // Custom cell layout: the name plus the same layoutCount, with no per-cell
                    // input spec.
                    topLayout.customEditViewLayoutName = customEditViewLayoutName;
                    topLayout.customEditViewLayoutCount = layoutCount;
               }

               topLayout.isCustomDisplay = customDisplay;

               topLayout.isCustomLogoLayout = customLogoLayout;

               topLayout.isIDCardNum = idCardNum;

               // descColor and bgColor come from fixNull in onCreate, so these null checks only
               // skip an unset value.
               if (bgColor != null)
                    topLayout.bgColor = bgColor;

               if (descColor != null)
                    topLayout.descColor = descColor;

               // customLogoInfo is only copied when non-empty. Calling equals on it relies on
               // onCreate having set it through fixNull.
               if (!customLogoInfo.equals(""))
               {
                    topLayout.customLogoInfo = customLogoInfo;
               }

               if (okButtonParam != null)
                    topLayout.okButtonParam = okButtonParam;
               if (cancelButtonParam != null)
                    topLayout.cancelButtonParam = cancelButtonParam;
               if (editTextParam != null)
                    topLayout.editTextParam = editTextParam;

               // Keypad width and margins reach the top layout only when positive; zero or
               // negative keeps its defaults.
               if (customKeypadWidth > 0)
               {
                    topLayout.customKeypadWidth = customKeypadWidth;
               }
               if (customKeypadLeftMargin > 0)
               {
                    topLayout.customKeypadLeftMargin = customKeypadLeftMargin;
               }
               if (customKeypadRightMargin > 0)
               {
                    topLayout.customKeypadRightMargin = customKeypadRightMargin;
               }
               if (customKeypadGravity > 0)
               {
                    topLayout.customKeypadGravity = customKeypadGravity;
               }

               topLayout.focusable = focusable;
               // init must run after every field above is assigned and before the typeface, text
               // and button listeners below, which use views that init creates.
               topLayout.init(); 

               // When the font path equals the decoded name (case ignored), the default typeface
               // is used. Otherwise the font is loaded from the app's assets at that path.
               if (fontPath != null && !fontPath.equals(""))
               {
                    if (decodeString(encodedBytes[47], 1387, encodedBytes[74]).equalsIgnoreCase(fontPath))
                    {
                         topLayout._tv_desc.setTypeface(Typeface.DEFAULT);
                    }
                    else
                    {
                         Typeface face = Typeface.createFromAsset(getAssets(), fontPath);
                         topLayout._tv_desc.setTypeface(face);
                    }

               }

               // The main description is set after any custom typeface so the text uses that font.
               topLayout._tv_desc.setText(description);

               // Confirm action. It returns the current input through the launch intent and closes
               // the screen, but only when some input exists.
               topLayout._ok_btn.setOnClickListener(new OnClickListener() {
                    private final byte[] table = {122, -71, -45, 125, -4, -11, 8, 5, 6, 4, -4, -8, -7, 9, -7, 13, -12,
                            -4, -11, 8, 5, -41, 41, -11, -15, 17, 19, -4, -84, 26, 0, -26, 10, -35, 28, -11, 8, 5, -42, 29,
                            19, -19, -57, 76, -2, 3, -16, -60, -9, 80, -4, -11, 8, 5, -41, 41, -11, -15, 17, 19, -4, -84,
                            26, 0, -26, 10, -35, 28, -11, 8, 5, -42, 29, 19, -19, -57, 62, -5, 11, 7, -14, -60, -9, 80, -4,
                            -11, 8, 5, -41, 41, -11, -15, 17, 19, -4, -84, 26, 0, -26, -4, -11, 8, 5, 6, 4, -4, 10, -35, 28,
                            -11, 8, 5, -42, 29, 19, -19, -65, 26, 0, -26, 4, -4, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                            0, 0, 44, 5, 6, -15, 9, 6, -55, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 9, -11, 1, -3, 19,
                            -19, -65, 26, 0, -26, 9, -11, 1, -3, 19, -19, -13, 12, -8, 9, -11, -31, 29, 19, -19, -65, 26, 0,
                            -26, -4, -11, 8, 5, -26, 17, 19, -4, -40, 25, 9, -7, 13, -12, -72, 26, 0, -26, -1, -43, 41, -3,
                            -6, 8, -67, 46, 19, -4, 18, -87, 86, -77, -9, 30, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                            0, 0, -8, 35, 3, 8, -15, 13, -31, 18, 13, -9, -8, 11, -30, 39, -8, -77, 78, -8, -18, 27, 1, -66,
                            49, 16, -4, -12, 3, 18, -6, 17, -8, 0, 12, -21, -3, 19, -19, -4, -11, 8, 5, -32, 33, 3, -5, -12,
                            11, -24, 36, -4, -4, -11, 8, 5, 6, 4, -4, -8, -7, 9, -7, 13, -12, -72, 26, 0, -26, 4, 14, -14,
                            9, -11, 1, -3, 19, -19};
                    // Hides the activity's static seed within this listener, so seed expressions
                    // here use 205, not 123. decodeString calls in this class also resolve to the
                    // listener's own table.
                    private int seed = 205;

                    public void onClick(View v) {
                            NFilterLOG.i(decodeString(-table[212], table[213], table[39]),
                                       decodeString(100, table[49]-1 , table[281]));
                            NFilterLOG.i(decodeString(-table[212], table[213], table[39]),
                                       decodeString(118, table[49], table[216]) + plainLength);
                         // Calls rooting(false) on every OK tap, even when the empty-input check
                         // below then keeps the screen open.
                         if (rooting) {
                              DroidxRooting rootingNfilter = new DroidxRooting(
                                        NFilterSerialNum.this);
                              rootingNfilter.rooting(false);
                            }

                         // An empty input (length 0) makes OK do nothing beyond logging and the
                         // rooting call.
                         if (plainLength != 0) {
                              // Clears the keypad state before the result values are copied from
                              // the fields into the intent.
                              util.resetWithViewClear();

                              // The same inputData value is stored under the same key here and
                              // again in both branches below, so plainDataMode only changes which
                              // message is logged.
                              intent.putExtra(decodeString(seed + 2, table[49],
                                              table[79]), inputData);

                              // A non-null plainNormalData adds a second extra holding inputData
                              // decrypted by NFilterUtils.
                              if (plainNormalData != null) {
                                       intent.putExtra(
                                                    decodeString(table[221],
                                                                 table[49],
                                                                 table[15]),
                                                    new String(NFilterUtils
                                                                      .getInstance()
                                                                      .decrypt(inputData)));
                              }
                              NFilterLOG.i(decodeString(-table[212],
                                                        table[213], table[39]),
                                            decodeString(seed - 5, seed & 0x17b,
                                                        table[307])
                                                        + plainDataMode);

                              if (plainDataMode) {
                                       NFilterLOG.i(decodeString(
                                                              -table[212],
                                                              table[213],
                                                              table[39]),
                                                    decodeString(274, seed
                                                                      & 0x17b,
                                                                      table[281]));
                                       intent.putExtra(decodeString(seed + 2,
                                                                 table[49],
                                                                 table[79]),
                                                    inputData);

                              } else {
                                       NFilterLOG.i(decodeString(
                                                              -table[212],
                                                              table[213],
                                                              table[39]),
                                                    decodeString(241, seed
                                                                      & 0x17b,
                                                                 table[240]-1));

                                       intent.putExtra(decodeString(seed + 2,
                                                                 table[49],
                                                                 table[79]),
                                                    inputData);
                              }
                              // Encrypted values and the length follow the plain value, so the
                              // receiver gets every field from the last keypad event.
                              intent.putExtra(decodeString(table[30], -table[116],
                                                         table[13]), aesEncData);
                              intent.putExtra(decodeString(seed & 0x3bb,
                                                         seed & 0x177,
                                                         table[8]), encData);

                              NFilterLOG.i(decodeString(-table[212],
                                                        table[213], table[39]),
                                            decodeString(seed & 0x3a0, seed & 0x177,table[32]));
                              intent.putExtra(decodeString(302, table[49], table[15]), plainLength);
                              // dummyData may be null if no keypad event carried data.
                              intent.putExtra(decodeString(table[252]-1,seed & 0x176,table[6]), dummyData);
                              // The byte[] fieldName from the last keypad event is returned as a
                              // String using the platform default charset.
                              if (fieldName != null) {
                                       intent.putExtra(
                                                    decodeString(131,table[255],
                                                                 table[45]),
                                                    new String(fieldName));
                              }
                              intent.putExtra(
                                            decodeString(186, -table[28],
                                                         -table[44]),
                                            extraData);
                              // -1 is Activity.RESULT_OK; the intent returned is the launch intent
                              // with the extras added above.
                              NFilterSerialNum.this.setResult(-1, intent);
                              NFilterLOG.i(decodeString(302, table[30], table[30]), decodeString(302, table[30], table[30]));
                              NFilterLOG.i(decodeString(302, table[30], table[30]), decodeString(302, table[30], table[30]));
                              NFilterLOG.i(decodeString(302, table[30], table[30]), decodeString(302, table[30], table[30]));
                              NFilterLOG.i(decodeString(-table[212],
                               		                        table[213], table[39]), 
                               		decodeString(184, table[39], table[287]+1));
                              NFilterLOG.i(decodeString(
                                                         -table[212],table[213],table[39]),
                                            decodeString(147,seed & 0x177,table[32]));

                              NFilterLOG.i(decodeString(
                                                         -table[212],table[213],table[39]),
                                            decodeString(289,table[49],-table[24]));
                              // Reads the length back from the intent under the same key to log
                              // what was stored.
                              NFilterLOG.i(decodeString(
                                                         -table[212],table[213],table[39]),
                                            decodeString(table[25],table[49],table[25])
                                                            + intent.getIntExtra(decodeString(302,table[49],table[15]), 0));
                              NFilterLOG.i(decodeString(302, table[30], table[30]), decodeString(302, table[30], table[30]));
                              NFilterLOG.i(decodeString(302, table[30], table[30]), decodeString(302, table[30], table[30]));
                              NFilterLOG.i(decodeString(302, table[30], table[30]), decodeString(302, table[30], table[30]));
                              // Removes pending mask messages so the handler does not edit views
                              // after the screen closes; finish repeats this step.
                              handler.removeMessages(100);
                              handler.removeMessages(200);
                              // Calls the overridden finish below, which also calls
                              // NFilter.initalize.
                              NFilterSerialNum.this.finish();
                         }
                    }

                    // decodes an obfuscated string from this listener's table
                    private String decodeString(int offset, int factor,
                                                                                              int multiple) {
                            // Builds multiple + 1 bytes. Reading starts at table index 306 -
                            // offset, the first byte is factor + 32, and each next byte adds the
                            // next table entry. For example, factor 10 starts at 42, and an entry
                            // of 3 makes the next byte 45. The bytes wrap to 8 bits.
                            byte[] target = new byte[multiple + 1];
                            byte[] code = table;
                            int i = 0;
                            int j = 306 - offset;
                            int k = factor + 32;
                            while (true) {
                                    target[i] = (byte) k;
                                    if (i == multiple)
                                            break;
                                    k = k + code[j];
                                    j++;
                                    i++;
                            }
                            // The String(byte[], int) constructor with high byte 0 maps each byte
                            // to the char code b & 0xff, so wrapped negative bytes become codes
                            // 128 to 255. intern returns the shared pooled instance.
                            return new String(target, 0).intern();
                    }
               });

               // Cancel action: clears the keypad, removes pending mask messages and returns
               // result 0 with an extra set to 110.
               topLayout._cancel_btn.setOnClickListener(new OnClickListener() {
                    // Only the entries this listener reads matter: table[2] sets the start index,
                    // first char, length and step sequence of the result key built below.
                    private final byte[] table = {82, -19, -1, 108, 3, -12, 12, -1, -6, 8, 2};
                    
                    public void onClick(View v) {
                         // Clears the keypad before leaving, as the OK path does.
                         util.resetWithViewClear();
                         handler.removeMessages(100);
                         handler.removeMessages(200);
                         // Reuses the launch intent as the result intent, as the OK path does.
                         Intent closeIntent = getIntent();

                         // decode the result key from this listener's table
                         int base = table[2] + 1;
                         // Start index, first char code and length are all derived from base, so
                         // changing table[2] changes all three at once.
                         int index = base * 4 + 4;
                         int value = 67 - base * 2;
                         byte[] code = table;
                         int size = 8 - base * 3;
                         byte[] target = new byte[size];
                         int last = size - 1;
                         int i = 0;
                         while (true) {
                              target[i] = (byte) value;
                              if (i == last)
                                   break;
                              i++;
                              // Each next char code is the previous one minus the table entry plus
                              // one.
                              value = -code[index] + value + 1;
                              index++;
                         }
                         // The key is built with the same String(byte[], int) constructor the
                         // decodeString methods use, and the value 110 marks a cancel.
                         closeIntent.putExtra(new String(target, 0).intern(), 110);
                         // 0 is Activity.RESULT_CANCELED; onBackPressed returns the same result
                         // code with its own decoded key.
                         NFilterSerialNum.this.setResult(0, closeIntent);
                         if (rooting) {
                              new DroidxRooting(NFilterSerialNum.this).rooting(false);
                         }
                         NFilterSerialNum.this.finish();
                    }
               });

               // The Wi-Fi status icon is only shown and wired when the wifiCheck extra is set.
               // Its click handler passes resource ids captured here into a map.
               if (wifiCheck)
               {
                    // Resource ids are captured into final locals so the anonymous listener below
                    // can read them.
                    int id = this.getResources().getIdentifier(decodeString(encodedBytes[81], 1034, encodedBytes[47]), decodeString(encodedBytes[75], -encodedBytes[446], encodedBytes[21]), packageName);
                    final int wifiButtonID = id;

                    int id2 = this.getResources().getIdentifier(decodeString(encodedBytes[81], 714, encodedBytes[162]), decodeString(encodedBytes[124], 1719, encodedBytes[84]), packageName);
                    final int wifiTextID = id2;
                    id = this.getResources().getIdentifier(decodeString(encodedBytes[81], 910, -encodedBytes[14]), decodeString(encodedBytes[124], 1719, encodedBytes[84]), packageName);
                    // Makes the image visible, since its click is the only way to open the Wi-Fi
                    // dialog.
                    ImageView imgView = (ImageView)findViewById(id);
                    imgView.setVisibility(View.VISIBLE);
                    imgView.setOnClickListener(new OnClickListener() {
                    	private final short table[]={45,-17,-117,25,-1514,-1499,-1523,-1510,-1505,3801,2555,-6552,-3584,17756,-1457,-1494,-1547,-1477,-1585,-17756,21,13199,-17636,265,-4676,-1523,-1501,-1520,-1519,-1523,-1488,-1522,-1506,-1513,-1555,-1517,-1525,-1516,-1494,-1558,-1517,-5317,-1516};
                    	// Hides the activity's seed within this listener, so seed | 54578 uses
                    	// 192.
                    	private final int seed = 192;   
                         public void onClick(View v) 
                    	{
                         	  // Each tap builds a new NFilterAlert and a new map of decoded keys
                         	  // to the captured ids and decoded texts, then passes them to
                         	  // wifiCreate.
                         	  NFilterAlert alert = new NFilterAlert(NFilterSerialNum.this, packageName);

                              Map<String, String> map = new HashMap<String, String>();
                              // Ids are stored as decimal strings because the map holds String
                              // values.
                              map.put(decodeString(9, 6, 13), wifiButtonID + "");
                              map.put(decodeString(19, 4, 6), wifiTextID + "");
                              map.put(decodeString(-table[1], 3, -table[1]), decodeString(43933, 14, 33));
                              map.put(decodeString(12, 0, 0), decodeString(seed | 54578, 0, 1));
                              map.put(decodeString(0, 4, 38), decodeString(52613, 0, 18));

                              alert.wifiCreate(map);
                         }

                         // decodes an obfuscated string from this listener's table
                         private String decodeString(int offset, int multiple,
                          	       int multiple2 ){
  	    	  				// Produces multiple + 2 chars. Reading starts at table index 42 -
  	    	  				// multiple2, the first char code is offset + 99, and each next code
  	    	  				// adds the next entry plus 1512. For example, starting at 100, an
  	    	  				// entry of -1500 gives 112.
  	    	  				int j = -1;
  	    	  				int k= 42-multiple2;
  	    	  				int l =multiple+2;
  	    	  				short[] code = table;
  	    	  				int ii = offset + 99;
  	    	  				char [] x = new char[l];
  	    	    			int i = k;
  	    	    			if (code == null) {
  	    	    				i = k;
  	    	    				i++;
  	    	    				ii = ii + k + 1512;
  	    	    			}		    	    		
  	    	    			while (true) {
  	    	    				j++;
  	    	    				x[j] = (char) ii;
  	    	    				if (j == l - 1)
  	    	    					break;
  	    	    				// Offsets near -1512 keep consecutive codes close together.
  	    	    				// Offsets far from it, such as the large entries in the table,
  	    	    				// jump to distant code points.
  	    	    				ii = code[i] + ii + 1512;
  	    	    				i++;
  	    	    			}
  	    	    			// The char array is turned into a pooled String with intern.
  	    	    			return new String(x).intern();
  	    	    		}

                    });
               }

               // leftField wins when both sides are requested, and neither flag is set on
               // topLayout when both are false.
               if (leftField)
               {
                    topLayout.leftField = true;
                    topLayout.rightField = false;
               }
               else if (rightField)
               {
                    topLayout.leftField = false;
                    topLayout.rightField = true;
               }

          }
     }

     /**
      * Receives each keypad result, stores it in fields the OK listener returns later, and redraws
      * the visible text. The decrypted bytes live only in a local array, which is zeroed at the
      * end.
      */
     public void onNFilterClick(NFilterTO nfilterTO)
     {
          plainLength = nfilterTO.getPlainLength();
          inputData = nfilterTO.getPlainData();
          plainNormalData = nfilterTO.getPlainNormalData();
          deleting = nfilterTO.isDeleting();
          
          fieldName = nfilterTO.getFieldName();

          String text = "";
          byte[] bytedata = null;

          // With no plain data, only the length is known, so the text is plainLength bullets
          // (U+2022); for example, length 3 gives three bullets.
          if (null == inputData)
          {
               for (int i = 0; i < plainLength; i++)
               {
                    text = text + Character.toString((char)0x2022);
               }
          }
          else
          {
               // Removing pending messages restarts the two-second masking timer on every event,
               // so a new character is not masked early by an older message.
               handler.removeMessages(100);
               handler.removeMessages(200);
               NFilterUtils utils = NFilterUtils.getInstance();
               // bytedata holds the decrypted characters used for the partly visible display.
               // Indexing below assumes it has at least plainLength bytes.
               bytedata = utils.nSaferDecryptWithBase64(inputData);
               dummyData = nfilterTO.getDummyData();

               // Masking 2, or any deletion, takes the cautious path: all bullets, except masking
               // 4 or 5 during deletion, which keep the first six characters.
               if ( (masking == 2 || deleting))
               {
                    if (((masking == 4 && deleting) || (masking == 5 && deleting)))
                    {
                         // With at least seven characters, the first six stay visible and
                         // positions 6 onward become bullets, so the text length equals
                         // plainLength (plus the separator for masking 5).
                         if(plainLength >= 7)
                         {
                              if(masking == 5)
                              {
                                   text = new String(bytedata, 0, 6) + decodeString(encodedBytes[64], 1621, encodedBytes[7]);
                              }
                              else
                              {
                                   text = new String(bytedata, 0, 6);
                              }
                              for (int i = 0 ; i < plainLength ; i++)
                              {
                                   if(i>5)
                                   {
                                        text += Character.toString((char)0x2022);
                                   }
                              }
                         }
                         else
                         {
                              // Shorter inputs being deleted in modes 4 or 5 are shown in full.
                              text = new String(bytedata);
                         }
                    }
                    else
                    {
                         // Masking 2, or deletion in other modes, hides every character.
                         for (int i = 0; i < plainLength; i++)
                         {
                              text = text + Character.toString((char)0x2022);
                         }
                    }
               }

               else if(masking == 0)
               {
                    // Masking 0 shows the decrypted text as typed.
                    text = new String(bytedata);
               }
               else if(masking == 4)
               {
                    // Above seven characters: six visible, bullets in the middle, last one
                    // visible. For example, nine characters "ABCDEFGHI" show as ABCDEF, two
                    // bullets and I. Seven or fewer are shown in full.
                    if(plainLength > 7)
                    {
                         text = new String(bytedata, 0, 6);
                         for(int i = 0 ; i < plainLength ; i++)
                         {
                              if(i>5)
                              {
                                   text += i==plainLength-1?new String(bytedata, plainLength - 1, 1):Character.toString((char)0x2022);
                              }
                         }
                    }
                    else 
                    {
                         text = new String(bytedata);
                    }
               }
               else if(masking == 5)
               {
                    // Like mode 4 but kicks in from seven characters and inserts the decoded
                    // separator after the sixth. For example, seven characters show six, the
                    // separator and the seventh.
                    if(plainLength >= 7)
                    {
                         text = new String(bytedata, 0, 6) + decodeString(encodedBytes[64], 1621, encodedBytes[7]);
                         for(int i = 0 ; i < plainLength ; i++)
                         {
                              if(i>5)
                              {
                                   text += i==plainLength-1?new String(bytedata, plainLength - 1, 1):Character.toString((char)0x2022);
                              }
                         }
                    }
                    else 
                    {
                         text = new String(bytedata);
                    }
               }
               else
               {
                    // Remaining modes such as 1: a single character is shown as-is. Longer inputs
                    // in mode 1 show bullets with only the last character visible, so "1234"
                    // becomes three bullets and 4. Other modes leave the text empty.
                    if (plainLength == 1)
                    {
                         text += new String(bytedata);
                    }
                    else
                    {
                         if (masking == 0)
                         {
                              text += new String(bytedata, plainLength - 1, 1);
                         }
                         else if (masking == 1)
                         {
                              for (int i = 0; i < plainLength; i++)
                              {
                                   text += i == plainLength - 1 ? new String(bytedata, plainLength - 1, 1) : Character.toString((char)0x2022);
                              }
                         }

                    }
               }

          }

          // Encrypted values are kept even when inputData was null, so the OK listener returns the
          // latest ones.
          aesEncData = nfilterTO.getAESEncData();
          encData = nfilterTO.getEncData();

          // Cell layouts get one character per cell. Cells beyond the text length receive empty
          // strings from splitSerial.
          if (serialNumberLayout != null && !serialNumberLayout.equals(""))
          {
               String[] displayInfo = splitSerial(text, "", layoutCount);
               for (int i = 0; i < displayInfo.length; i++)
               {
                    topLayout.customEditText[i].setText(displayInfo[i]);	
               }
          }
          else if (customEditViewLayoutName != null && !customEditViewLayoutName.equals(""))
          {
               String[] displayInfo = splitSerial(text, "", layoutCount);
               for (int i = 0; i < displayInfo.length; i++)
               {
                    topLayout.customEditText[i].setText(displayInfo[i]);
               }
          }
          else if (idCardNum)
          {
               // ID numbers are split with the decoded option value that splitSerial checks for,
               // giving the first six characters and the rest.
               String[] displayInfo = splitSerial(text, decodeString(encodedBytes[124], 1815, encodedBytes[21]), 2);
               topLayout._editText.setText(displayInfo[0]);
               topLayout._editText2.setText(displayInfo[1]);

               // Matches when the text has at most six characters, because splitSerial then stores
               // the literal empty string in the second slot.
               if (displayInfo[1] == "")
               {
                    if (focusable)
                    {
                         topLayout._editText.requestFocus();
                         topLayout._editText.setClickable(false);
                    }
                    //changing focus to next edit text 
                    if(displayInfo[0].length()==6)
                    {
                    	// Once the first field holds exactly six characters, focus moves to the
                    	// second field so the next digit appears there.
                    	topLayout._editText2.requestFocus();
                    }
                    // The caret is kept at the end of the first field's text.
                    topLayout._editText.setSelection(displayInfo[0].length());

               }
               else
               {
                    // Second field in use: it takes focus when focusable is set, and the caret
                    // goes to its end.
                    if (focusable)
                    {
                         topLayout._editText2.requestFocus();
                         topLayout._editText2.setClickable(false);
                    }
             if(displayInfo[1].length()==0)
             {
                 topLayout._editText.requestFocus();
             }
                    topLayout._editText2.setSelection(displayInfo[1].length());
               }

               // Message 100 masks the last character of the first field after 2000 ms. Message
               // 200 does the same for the second field and is only queued once the input passes
               // seven characters, which means the second field holds at least two.
               if (plainLength != 0)
               {
                    handler.sendEmptyMessageDelayed(100, 2000);
               }
               if (plainLength > 7)
               {
                    handler.sendEmptyMessageDelayed(200, 2000);
               }

          }
          else
          {
               // Single-field display. For masking 5, the caret position allows for the inserted
               // separator, and short inputs get no delayed mask.
               topLayout._editText.setText(text);
               if(masking == 5 && plainLength < 7){
                    topLayout._editText.setSelection(plainLength);
               }
               else if(masking == 5 && plainLength > 7){
                    // For inputs over seven characters in mode 5, the caret is placed one past the
                    // input length to account for the separator text added after the sixth
                    // character.
                    topLayout._editText.setSelection(plainLength + 1);
                    handler.sendEmptyMessageDelayed(100, 2000);
               }
               else
               {
            	   // All other cases, including mode 5 with exactly seven characters, put the
            	   // caret at the end of the text and mask the last character after two seconds.
            	   topLayout._editText.setSelection(text.length());
                  handler.sendEmptyMessageDelayed(100, 2000);
               }
          }

          // Overwrites the decrypted bytes with zeros so they are not kept in this array after the
          // view is updated.
          if (bytedata != null)
          {
               for (int i = 0; i < bytedata.length; i++)
               {
                    bytedata[i] = 0x00;
               }
          }
          
     }
     
     /**
      * Splits display text for the edit fields. The ID option gives two parts: up to six
      * characters and the remainder; for example, "123456789" gives "123456" and "789". Any other
      * option gives count single-character strings.
      */
     private static String[] splitSerial(String display, String option, int count)
     {
          int length= display.length();

          String[] displayInfo = null;

          if (option.equals(decodeString(encodedBytes[124], 1815, encodedBytes[21])))
          {
               displayInfo = new String[2];	
               // Six or fewer characters all go into the first part, and the second part is set to
               // the literal empty string.
               if (length <= 6)
               {
                    displayInfo[0] = display;
                    displayInfo[1] = "";
               }
               else
               {
                    displayInfo[0] = display.substring(0, 6);
                    displayInfo[1] = display.substring(6);
               }
          }
          else
          {
               // Per-cell split. For example, "AB" with count 4 gives "A", "B", "", "". Text
               // longer than count is cut off.
               displayInfo = new String[count];

               for (int i = 0; i < displayInfo.length; i++)
               {
                    try
                    {
                         // substring throws StringIndexOutOfBoundsException past the end of the
                         // text, and the catch turns that into an empty cell.
                         displayInfo[i] = display.substring(i, i+1);
                    }
                    catch (StringIndexOutOfBoundsException e)
                    {
                         displayInfo[i] = "";
                    }
               }
          }
          return displayInfo;
     }

     /**
      * Re-sizes the keypad for the given orientation. onCreate calls it directly once, and the
      * first call also builds the top layout. Changes reach the screen through the topLayout
      * orientation methods and a final util.getResource call.
      */
     public void onConfigurationChanged(Configuration newConfig)
     {
          NFilterLOG.i(decodeString(encodedBytes[619], 1406, encodedBytes[124]) ,decodeString(encodedBytes[94], 1339, encodedBytes[524]) + newConfig.orientation);
          // Must run before any topLayout call below, because the first pass creates topLayout
          // here.
          this.setupTopLayout();

          // The height gap is reset on every pass: 7 for the default layout on the screen class
          // tested here, otherwise 0.
          if (defaultLayout)
          {
               if(displaySizeManager.getScreenlayoutSize().equals(decodeString(encodedBytes[545], 1391, encodedBytes[53])))
               {
                    displaySizeManager.setButtonSizeHeightGap(7);
               }
               else
               {
                    displaySizeManager.setButtonSizeHeightGap(0);
               }
          }
          else
          {
               displaySizeManager.setButtonSizeHeightGap(0);
          }

          // A custom size is re-initialised with the new orientation, while other cases use the
          // run mode string that viewTO was given.
          if(customSize)
          {
               displaySizeManager.init("", newConfig.orientation);
          }
          else
          {
               displaySizeManager.init(decodeString(encodedBytes[220], 1446, encodedBytes[54]));
          }

          // Orientations other than portrait and landscape skip sizing and only reach the super
          // call.
          switch (newConfig.orientation)
          {
          case Configuration.ORIENTATION_PORTRAIT:
          {
               int version = NFilterUtils.getReleaseVersion(Build.VERSION.SDK_INT);
               int addSize = displaySizeManager.getHeight() + displaySizeManager.getWidth();
               NFilterLOG.i(decodeString(encodedBytes[619], 457, encodedBytes[833]), decodeString(encodedBytes[9], 351, encodedBytes[81]) + version);
               // Large screens on release versions 3 to 5 use taller buttons: 3 by 6 full screen
               // or 3 by 8 otherwise, doubled when largeScreen is off and width plus height
               // exceeds 2080.
               if ((version == 3 || version == 4 || version == 5) && displaySizeManager.getScreenlayoutSize().equals(decodeString(encodedBytes[374], 550, encodedBytes[21])))
               {
                    if (fullScreenLayout)
                    {
                         displaySizeManager.buttonSizeConfig(3, 6);   
                         if (!largeScreen && addSize > 2080)
                         {
                              displaySizeManager.buttonSizeConfig(6, 12);
                         }
                         // The full-screen variant hands the computed button height straight to
                         // the top layout.
                         topLayout.xlargeFullScreenOrientationPortait(displaySizeManager.getBtnHeight());

                    }
                    else
                    {
                         displaySizeManager.buttonSizeConfig(3, 8);
                         if (!largeScreen && addSize > 2080)
                         {
                              displaySizeManager.buttonSizeConfig(6, 16);
                         }
                         // The windowed variant hides two views and fixes a container's height
                         // after layout instead of calling a topLayout method.
                         layoutView = (View)findViewById(getResources().getIdentifier(decodeString(encodedBytes[81], 1647, encodedBytes[1542]), decodeString(encodedBytes[124], 1719, encodedBytes[84]), packageName));

                         findViewById(getResources().getIdentifier(decodeString(encodedBytes[81], 518, encodedBytes[10]), decodeString(encodedBytes[124], 1719, encodedBytes[84]), packageName)).setVisibility(View.INVISIBLE);

                         findViewById(getResources().getIdentifier(decodeString(encodedBytes[81], 1693, -encodedBytes[14]), decodeString(encodedBytes[124], 1719, encodedBytes[84]), packageName)).setVisibility(View.INVISIBLE);

                         // post runs after the current layout pass, so getHeight returns the
                         // measured size rather than 0.
                         layoutView.post(new Runnable()
                         {

                              public void run()
                              {
                                   int UIheight = findViewById(getResources().getIdentifier(decodeString(encodedBytes[81], 965, encodedBytes[1542]), decodeString(encodedBytes[124], 1719, encodedBytes[84]), packageName)).getHeight();

                                   // The container's own measured height is written back as a
                                   // fixed layout height, and the hidden view is then shown again.
                                   UIheight = layoutView.getHeight();
                                   RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)layoutView.getLayoutParams();
                                   params.height = UIheight;
                                   layoutView.setLayoutParams(params);

                                   layoutView = (View)findViewById(getResources().getIdentifier(decodeString(encodedBytes[81], 1693, -encodedBytes[14]), decodeString(encodedBytes[124], 1719, encodedBytes[84]), packageName));
                                   // layoutView now points at the re-shown view, not the container
                                   // whose height was fixed.
                                   layoutView.setVisibility(View.VISIBLE);
                              }

                         });

                    }

               }
               else
               {
                    // Other screens choose the small layout only when the screen class and a
                    // density of 160 dpi both match; otherwise they use the normal layout.
                    if (displaySizeManager.getScreenlayoutSize().equals(decodeString(encodedBytes[619], 1099, encodedBytes[21])) && displaySizeManager.getDensityDpi() == 160)
                    {
                         topLayout.smallOrientationPortait(displaySizeManager.getBtnHeight());

                    }
                    else
                    {
                         topLayout.normalOrientationPortait(displaySizeManager.getBtnHeight());
                    }
               }
               // The screen class tested here also gets the small portrait layout, applied after
               // the branch above on any version.
               if (displaySizeManager.getScreenlayoutSize().equals(decodeString(encodedBytes[545], 1391, encodedBytes[53])))
               {
                    topLayout.smallOrientationPortait(displaySizeManager.getBtnHeight());
               }
               // Re-reads resources with the new sizes so the keypad follows this configuration
               // pass.
               util.getResource(displaySizeManager);
          }
          break;

          case Configuration.ORIENTATION_LANDSCAPE:
          {
               int version = NFilterUtils.getReleaseVersion(Build.VERSION.SDK_INT);
               int addSize = displaySizeManager.getHeight() + displaySizeManager.getWidth();
               NFilterLOG.i(decodeString(encodedBytes[619], 1550, encodedBytes[99]), decodeString(encodedBytes[9], 351, encodedBytes[81]) + version);
               // Landscape mirrors the portrait rules. The large-screen branch applies only on
               // release versions 3 to 5, and all other cases use the normal landscape layout,
               // followed by the small one for the screen class tested here.
               if (version == 3 || version == 4 || version == 5)
               {
                    if (displaySizeManager.getScreenlayoutSize().equals(decodeString(encodedBytes[374], 550, encodedBytes[21])))
                    {
                         if (fullScreenLayout)
                         {
                              displaySizeManager.buttonSizeConfig(3, 6);
                              if (!largeScreen && addSize > 2080)
                              {
                                   displaySizeManager.buttonSizeConfig(6, 12);
                              }
                              topLayout.xlargeFullScreenOrientationLandscape(displaySizeManager.getBtnHeight());

                         }
                         else
                         {
                              displaySizeManager.buttonSizeConfig(3, 8);

                              if (!largeScreen && addSize > 2080)
                              {
                                   displaySizeManager.buttonSizeConfig(6, 16);
                              }
                              layoutView = (View)findViewById(getResources().getIdentifier(decodeString(encodedBytes[81], 1574, encodedBytes[75]), decodeString(encodedBytes[124], 1719, encodedBytes[84]), packageName));

                              findViewById(getResources().getIdentifier(decodeString(encodedBytes[81], 518, encodedBytes[10]), decodeString(encodedBytes[124], 1719, encodedBytes[84]), packageName)).setVisibility(View.INVISIBLE);
                              findViewById(getResources().getIdentifier(decodeString(encodedBytes[81], 1693, -encodedBytes[14]), decodeString(encodedBytes[124], 1719, encodedBytes[84]), packageName)).setVisibility(View.INVISIBLE);

                              layoutView.post(new Runnable()
                              {
                                   public void run()
                                   {

                                        int UIheight = findViewById(getResources().getIdentifier(decodeString(encodedBytes[81], 965, encodedBytes[1542]), decodeString(encodedBytes[124], 1719, encodedBytes[84]), packageName)).getHeight();
                                        UIheight = layoutView.getHeight();
                                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)layoutView.getLayoutParams();
                                        params.height = UIheight;
                                        layoutView.setLayoutParams(params);
                                        layoutView = (View)findViewById(getResources().getIdentifier(decodeString(encodedBytes[81], 1693, -encodedBytes[14]), decodeString(encodedBytes[124], 1719, encodedBytes[84]), packageName));
                                        layoutView.setVisibility(View.VISIBLE);
                                   }

                              });
                         }

                    }
                    else
                    {
                         if (displaySizeManager.getScreenlayoutSize().equals(decodeString(encodedBytes[545], 1391, encodedBytes[53])))
                         {
                              topLayout.normalOrientationLandscape();
                              topLayout.smallOrientationLandscape();
                         }
                         else
                         {

                              topLayout.normalOrientationLandscape();
                         }
                    }
               }
               else
               {
                    if (displaySizeManager.getScreenlayoutSize().equals(decodeString(encodedBytes[545], 1391, encodedBytes[53])))
                    {
                         topLayout.normalOrientationLandscape();
                         topLayout.smallOrientationLandscape();
                    }
                    else
                    {
                         topLayout.normalOrientationLandscape();
                    }
               }
               // As in portrait, the util re-reads resources with the landscape sizes.
               util.getResource(displaySizeManager);
          }
          break;
          }
          // Activity requires the super call in this override, or it throws
          // SuperNotCalledException.
          super.onConfigurationChanged(newConfig);
     }
     /**
      * Shifts each character up by its index plus 134. The string is built from the first
      * dataLength bytes with the default charset; for example, 'A' (65) at index 0 becomes code
      * 199 and 'B' at index 1 becomes 201.
      */
     public String ReplaceEncrypt(int dataLength, byte[] cngData)
     {
          String text = "";
          for(int i = 0; i<dataLength; i++)
          {      
               // The String is rebuilt on every pass, so the cost grows with the square of
               // dataLength.
               int alphabetNun = new String(cngData, 0, dataLength).codePointAt(i);
               alphabetNun += (i+5+129);
               text += Character.toChars(alphabetNun)[0];
          }
          return text;
     }
     /**
      * Reverses ReplaceEncrypt by subtracting index plus 134 from each code. It walks from
      * plainLength - 1 down to 0 and then reverses the result, so the output is in input order. It
      * relies on the plainLength field, not on the array's length.
      */
     public String ReplaceDecrypt(byte[] replaceData)
     {
          String text = "";
          for(int i = plainLength-1; i>= 0; i--)
          {    
               int alphabetNun = new String(replaceData).codePointAt(i);
               // For example, code 199 at index 0 gives 65 ('A').
               alphabetNun -= (i+5+129);
               text += Character.toChars(alphabetNun)[0];
          }
          StringBuffer mStringBuffer = new StringBuffer(text);
          String returnText = new String(mStringBuffer.reverse());
          return returnText;
     }
     /**
      * Reads a stored Wi-Fi flag and, when it is true, asks NFilterConnectivityManager for a Wi-Fi
      * status map and shows it in an alert. The argument only matters when reading the stored flag
      * throws.
      */
     public void checkWiFi(boolean plainNomalData)
     {
          boolean wifiData = false;
          NFilterDataBase dataBase = null;
          try
          {

               // Any exception from opening the store or reading the flag sends control to the
               // fallback below.
               dataBase = new NFilterDataBase(NFilterSerialNum.this);
               wifiData = dataBase.getFileValue();

               NFilterLOG.i(decodeString(encodedBytes[619], 1473, encodedBytes[22]), decodeString(encodedBytes[57], 201, encodedBytes[75]) + wifiData);
          }
          catch (Exception e)
          {
               NFilterLOG.i(decodeString(encodedBytes[619], 1473, encodedBytes[22]), decodeString(encodedBytes[1152]-1, 401, encodedBytes[833]));

               // In the fallback, a true argument turns the flag on and writes it back through the
               // same dataBase object; a false argument turns it off.
               if (plainNomalData)
               {
                    wifiData = true;
                    dataBase.setFileValue(wifiData);
                    NFilterLOG.i(decodeString(encodedBytes[619], 1473, encodedBytes[22]), decodeString(encodedBytes[57], 608, encodedBytes[47]) + wifiData);
               }
               else
               {
                    wifiData = false;
                    NFilterLOG.i(decodeString(encodedBytes[619], 1473, encodedBytes[22]), decodeString(encodedBytes[57], 690, encodedBytes[772]) + wifiData);
               }
          }
          NFilterLOG.i(decodeString(encodedBytes[619], 1473, encodedBytes[22]), decodeString(encodedBytes[57], 808, encodedBytes[75]) + wifiData);
          if (wifiData == true)
          {
               NFilterConnectivityManager connectivity = new NFilterConnectivityManager();
               Map<String, String> map = connectivity.wifiConnectivity(this);

               // A null map means there is nothing to show, so no alert appears.
               if (map != null)
               {
                    NFilterAlert alert = new NFilterAlert(this, "");
                    alert.defaultCreate(map);
               }
          }
     }
     /**
      * Replaces the process default locale and the base context's resource configuration with the
      * given language, so resources resolved later use it.
      */
     public void setLocale(String lang)
     {
          Locale myLocale = new Locale(lang);
          Locale.setDefault(myLocale);
          Configuration config = new Configuration();
          config.locale = myLocale;
          // updateConfiguration with a fresh Configuration sets only the locale; other fields keep
          // Configuration's defaults.
          getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
     }
     protected void onDestroy()
     {
          // Recycles the view tree before the superclass tears the activity down, while the views
          // still exist.
          RecycleUtils.recursiveRecycle(getWindow().getDecorView());
          super.onDestroy();
     }

     /**
      * Every exit through OK or cancel runs this, so pending mask messages are removed here in any
      * case before NFilter.initalize runs.
      */
     public void finish()
     {    
          handler.removeMessages(100);
          handler.removeMessages(200);  
          NFilter.initalize();
          super.finish();
     }
     /**
      * Back behaves like cancel: it returns result 0 with an extra of 110 and calls rooting(false)
      * when rooting was enabled.
      */
     public void onBackPressed()
     {
          Intent closeIntent = getIntent();
          // This key is decoded from encodedBytes, while the cancel button builds its key from its
          // own table.
          closeIntent.putExtra(decodeString(-encodedBytes[1408], 273, encodedBytes[54]), 110);
          NFilterSerialNum.this.setResult(0, closeIntent);
          if (rooting) {
               new DroidxRooting(this).rooting(false);
          }
          super.onBackPressed();
     }
     
     /**
      * Created during activity construction on the main thread, so its messages run on the UI
      * thread and may touch views. Message 100 masks the first edit field and 200 the second.
      */
     Handler handler = new Handler()
     {
          public final void handleMessage(Message msg)
          {
               switch (msg.what)
               { 
               // Replaces the last character of the first field with a bullet and keeps the caret
               // at the end; for example, two bullets then 3 becomes three bullets.
               case 100:{
                    String tempText = topLayout._editText.getText().toString();
                    
                    // An empty field, such as after clearing, leaves nothing to mask.
                    if(tempText.length()==0){
                    	break;
                    }
                	
               	    tempText = tempText.substring(0, tempText.length()-1);
               	    String tempText2 = tempText+ (Character.toString((char)0x2022));
               	    topLayout._editText.setText(tempText2);
               	    topLayout._editText.setSelection(tempText2.length());
	           	    break;
               }
               // Same masking for the second field of a split ID number.
               case 200:{
                     
            	   String tempText = topLayout._editText2.getText().toString();
              	    if(tempText.length()==0){
              	    	break;
              	    }
                 	  
              	    tempText = tempText.substring(0, tempText.length()-1);
              	    String tempText2 = tempText+ (Character.toString((char)0x2022));
              	    topLayout._editText2.setText(tempText2);
              	    topLayout._editText2.setSelection(tempText2.length());
            	   
                    break;
               }
               default:
               {
                    break;
               }
               }
               // Falls through to Handler's default handling after the case has run.
               super.handleMessage(msg);
          }
     };

     /**
      * The KeyListener callbacks do nothing to the Editable, and the onKey methods return true to
      * report every event as handled.
      */
     public void clearMetaKeyState(View arg0, Editable arg1, int arg2)
     {

     }

     public boolean onKeyDown(View arg0, Editable arg1, int arg2, KeyEvent arg3)
     {

          return true;
     }

     public boolean onKeyOther(View arg0, Editable arg1, KeyEvent arg2)
     {
          return true;
     }

     public boolean onKeyUp(View arg0, Editable arg1, int arg2, KeyEvent arg3)
     {
          return true;
     }

     /**
      * 0 is InputType.TYPE_NULL, the value for no text input type.
      */
     public int getInputType()
     {
          return 0;
     }

     /**
      * XOR with true flips the value: true gives false and false gives true.
      */
     private static boolean booleanReverse(boolean input)
     {
          return input ^= true;
     }

     // decodes an obfuscated string from encodedBytes
     private static String decodeString(int offset, int start, int size)
	 {
	     // Produces size + 1 bytes. The first byte is 120 - offset, and each next byte is the
	     // previous one minus encodedBytes[i] minus 3, with i starting at 1824 - start. For
	     // example, offset 20 starts at 100, and an entry of -5 makes the next byte 102.
	     byte[] temp = new byte[size + 1];
	     int j = 0;
	     // start must keep every index from 1824 - start onward, up to size reads, inside
	     // encodedBytes, or the loop throws ArrayIndexOutOfBoundsException.
	     int i = 1824 - start;
	     for (int k = 120 - offset; ; k = -encodedBytes[i++] + k - 3)
	     {
	         // The byte cast keeps the low 8 bits, so a running value past 127 wraps to a negative
	         // byte.
	         temp[j] = ((byte)k);
	         if (j == size)
	         {
	             // A high byte of 0 maps each byte to char code b & 0xff, and intern returns the
	             // pooled instance.
	             return new String(temp, 0).intern();
	         }
	         j++;
	     }
	 }
}

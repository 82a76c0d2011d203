/*
 * Shows an on-screen numeric keypad activity whose entered value arrives encrypted, and returns
 * that value to the caller as the activity result. onCreate reads every option from the launching
 * intent's extras, sizes the buttons through DisplaySizeManager, hands an NFilterViewTO to
 * NFilterNumUtil, and ends by calling onConfigurationChanged directly so the views are built for
 * the current orientation. onNFilterClick receives an NFilterTO after each change, stores its
 * encrypted value and length in fields, writes masked text into the edit fields, and queues
 * Handler messages 100 and 200, which later turn the last visible digit into a bullet. The OK
 * button copies those stored fields into the launching intent as the RESULT_OK result. Cancel and
 * back return RESULT_CANCELED with the code 110. Extra names, resource names and log text are
 * built at run time from byte tables by decodeString and two helpers inside the listeners.
 */
package com.melvivio.nfilter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.method.KeyListener;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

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
 * Acting as a KeyListener lets it swallow hardware key input. Acting as an NFilterOnClickListener
 * lets it receive the keypad's NFilterTO updates in onNFilterClick.
 */
public class NFilterNum extends Activity implements KeyListener, NFilterOnClickListener {

    /**
     * Delta table read by decodeString. Each string starts at index 1748 - offsetKey and is
     * produced by subtracting the following entries, so changing one byte alters every string that
     * spans it.
     */
    private static final byte[] decodeTable = {82, 14, 126, 90, -2, 12, 13, -21, -10, 4, -1, -20, 2, -6, 33, -22, -15, 5, 2, 30,
            -33, -20, 11, -21, -1, -4, 2, -1, 30, -38, 5, 27, -40, 5, -12, 76, -29, -3, 5, -38, -6, -11, 12, -16, 33,
            -42, 5, 5, -38, -6, -11, 12, -16, 33, -10, 5, 11, -16, -7, 14, -16, 31, -40, 16, -13, 0, 3, -11, 29, -29,
            -23, -22, -15, 5, 20, -36, -8, 43, -44, -9, 4, 7, 28, -54, 18, -5, -14, -7, 8, -9, -2, 75, -29, -21, -1, -4,
            2, -1, -1, 3, -23, 6, 12, -6, -6, -14, 14, -24, 10, -14, -8, 1, 8, -11, -8, 39, -32, -22, 16, 4, -12, 5, 4,
            -18, -10, 5, 11, -24, 2, -4, 14, -20, 12, -20, 10, -12, -9, 18, -16, 8, -27, 7, -9, -2, 9, -20, 8, -5, -8,
            35, -32, -7, -1, -4, -15, 2, -5, 2, -3, -2, -6, -5, -2, 29, -19, -18, 10, -3, -12, 31, -24, -20, 8, -1, 15,
            -19, -18, 10, -3, -12, -8, -4, 28, -20, -6, -3, -8, -8, 4, -4, -17, 13, 13, -21, -1, -15, -2, 7, -12, 9,
            -21, -1, 15, -4, -13, 4, 5, -38, -6, -11, 12, -16, 33, -42, 5, 74, -70, -8, 0, -1, -11, 17, -21, 32, -38,
            62, -4, -4, -17, 13, 13, -21, -1, -15, -2, 7, 30, -47, 0, -6, -6, 79, -29, -3, 23, 11, 0, -6, 33, -44, 10,
            -4, -13, 4, -2, -1, -16, 8, -5, -10, 39, -54, -2, -3, 2, -2, 27, -20, -20, 14, -15, 74, -33, 27, 1, 38, -54,
            -2, -3, 2, -2, 27, -20, -20, 14, -15, -21, -1, -4, 2, -1, 19, -21, 2, -19, 9, 5, -38, -6, -11, 12, -16, 33,
            -42, 5, 74, -82, -2, 23, -30, -4, 23, -22, 1, -21, 76, -4, -6, 9, -1, -14, 4, 29, -44, 10, -4, -13, 4, -5,
            -20, 8, -16, 10, -14, -8, 5, 4, -10, -18, 4, 12, -18, -5, 14, -24, 2, -4, -10, -2, 6, -23, 19, -15, -1, 8,
            25, -50, 6, -3, -10, 13, -18, 10, -3, -12, 3, 9, -14, -3, -4, -4, 2, -23, 6, -11, -4, -8, 81, -73, -12, -9,
            4, 7, 65, -79, 8, -27, 7, -9, -2, 40, 2, 8, -20, 8, -1, -21, -1, -4, 2, -1, 38, -40, -13, 0, 1, 8, -27, -21,
            -1, -4, 2, -1, -2, -6, 5, -11, -2, 40, -47, -2, 5, -6, -1, -17, 0, 14, -22, 8, -9, -2, 40, -40, 4, -16, 4,
            -1, -2, 57, -30, -47, -2, 5, -6, -1, -17, 0, 14, -22, 8, -9, -2, 75, -81, 6, -21, 49, -47, -2, 5, -6, -1,
            59, 6, -29, -3, -8, 33, -47, 0, -6, -6, 79, -29, -3, 23, -18, 12, -74, -14, 14, -24, 10, -14, -8, 86, -33,
            -3, -3, 27, 4, -4, -17, 43, -38, 1, -10, 5, -13, 33, -38, 6, -1, -5, -8, 10, -14, 30, -29, -23, 38, -20, -6,
            65, -33, -3, -3, -3, -3, -3, -3, 27, -10, 5, 26, -20, -6, 31, -34, -5, -11, 1, -14, 0, -9, 4, 7, -13, 29,
            -37, 2, -3, -2, -6, -5, -2, 29, -19, -18, 10, -3, -12, 31, -24, -20, 8, -1, 15, -19, -18, 10, -3, -12, -8,
            80, -29, -3, 9, -26, 42, -29, -23, 38, -20, -6, 25, -32, -7, -1, -4, -15, 9, -21, 5, -1, -8, 4, 8, -14, 5,
            4, 66, -29, -7, 1, -10, 5, 31, -29, -23, 38, -20, -6, 31, -54, -2, -3, 2, -2, 35, -32, -7, -1, -4, -15, 1,
            38, -54, -2, -3, 2, -2, 27, -20, -20, 14, -15, 74, -33, 27, 5, -38, -6, -11, 12, -16, 44, -40, 4, -20, 79,
            -82, -6, 6, 1, -12, -9, 16, -22, 8, -9, -2, 27, -34, -6, -5, 16, -11, -14, -13, 44, -49, 0, 3, 2, -23, 85,
            -29, -4, -17, 13, 13, -25, -20, 18, 66, -33, -3, -3, 27, -4, -6, 2, 9, -14, -13, 29, -37, 2, -3, -2, -6, -5,
            -2, 47, -48, -14, 50, -36, -12, -8, 7, -14, -8, 86, -29, -3, -13, 29, -37, 2, -3, -2, -6, -5, -2, 29, -19,
            -18, 10, -3, -12, 24, -29, 9, -14, -3, 22, -19, -18, 10, -3, -12, -8, 80, -29, -3, -4, -17, 13, 29, -47, 0,
            -6, -6, 5, -6, -6, -11, 12, -16, 16, -8, -8, 5, -14, -6, 5, 5, -16, 8, -27, 7, -9, -2, 5, -38, -6, -11, 12,
            -16, 33, -42, 5, 74, -82, -2, 40, -50, 10, 1, -22, 12, -21, -1, -4, 2, -1, 34, -32, -7, -1, -4, -15, 9, -26,
            41, -28, -12, 4, -16, 9, 69, -29, -21, -1, -4, 2, -1, -2, -6, 5, -11, 32, -24, -27, 7, -9, -2, -4, -17, 13,
            13, -21, -1, -15, -2, 7, 30, -47, 0, -6, -6, 1, 37, -33, -16, 8, -5, -10, 38, -40, 4, -16, 4, -1, -21, -1,
            -4, 2, -1, -1, 3, -23, 6, 12, -6, -22, 11, 2, -19, 9, -4, -17, 13, 13, -25, -20, 18, 5, 4, -18, -10, 5, 11,
            -18, 6, -18, -6, 5, -6, 4, 9, -23, 11, -18, -3, 8, -8, 4, 5, -6, -6, -11, 12, -16, 16, -18, -10, 5, 11, -16,
            8, -27, 7, -9, -2, -4, -8, 81, -73, -12, -9, 4, 7, 65, -80, 9, -26, 41, -28, -12, 4, -16, 9, 69, -29, 11,
            -16, 6, 5, -14, 27, -42, 5, 8, -6, -16, 42, -34, -8, -14, 27, -22, 1, -21, -6, -6, 4, 12, -14, -14, -12, 13,
            66, -21, -11, -3, -2, -8, -14, 29, -20, -22, 1, 33, -20, -20, 14, -15, -18, 12, -72, -2, -8, -14, 27, -22,
            1, -21, 44, -32, -7, -1, -4, -15, 81, -33, -3, -3, 27, -4, -17, 13, 13, -21, -1, -15, -2, 7, 14, -25, -20,
            18, 11, -16, 6, 5, -14, 27, -42, 5, 8, -6, -16, 42, -34, -8, -14, 27, -22, 1, -21, 84, -33, -3, 27, -5, 2,
            -3, -2, -6, -5, -2, 29, -19, -18, 10, -3, -12, 24, -29, 9, -14, -3, 22, -19, -18, 10, -3, -12, -8, 5, 4, -8,
            -8, 5, -14, -6, 5, 5, -22, 0, -3, -8, 4, -4, -17, 43, -38, 1, -10, 5, 65, -29, -3, -6, -6, 4, 12, -14, -14,
            -12, 13, 66, -11, 4, -2, -76, -13, 25, -21, 32, -38, 61, 6, -29, -3, -21, -1, -4, 2, -1, -1, 3, -23, 6, 12,
            -6, -17, 6, -1, -4, -15, 4, 9, -20, 8, -5, -8, 5, 4, -18, -10, 5, 11, -15, 3, -23, 6, 12, -6, 2, -20, 12,
            -20, 10, -12, -9, -2, -8, -14, 27, -22, 1, -21, 44, -32, -7, -1, -4, -15, -22, -15, 5, 20, -36, -8, 43, -44,
            -9, 4, 7, 28, -54, 18, -5, -14, -7, 8, -9, -2, 75, -81, -10, 6, -3, -2, -8, -14, 29, -20, -22, 1, 33, -20,
            -20, 14, -15, 74, -33, 27, -6, -6, 4, 12, -14, -14, -12, 13, 66, -11, -68, -13, 25, -21, 32, -38, 61, 6,
            -29, -3, 8, -10, -11, 4, -2, -4, -8, 2, 10, -15, 5, -21, -1, -4, 2, -1, -1, 3, -23, 6, 12, -6, -11, 4, -4,
            -17, 4, 9, -20, 8, -5, -8, -7, 1, 81, -29, -3, 23, 9, 8, -20, 8, -1, -4, -17, 13, -21, -1, -4, 2, -1, 38,
            -40, -13, 0, 1, 8, -27, 35, -25, -20, 18, -6, 6, -1, -5, -8, 10, -14, 30, -29, -23, 38, -20, -6, -4, -17,
            13, 29, -47, 0, -6, -6, 79, -29, -3, 23, -56, 8, 10, -15, 1, 3, 29, -53, -1, -4, 2, -1, 30, -38, 5, -11, 32,
            -24, -27, 7, -9, -2, -3, -53, 37, -38, -6, -11, 12, -16, 43, -32, -22, 16, 28, -34, -21, 11, 66, -40, -54,
            18, -5, -14, -7, 8, -9, -2, 45, -3, -3, -3, -3, -3, -3, -3, -4, -17, 13, -6, -12, -2, -9, -6, 9, -1, -14, 4,
            8, -14, 5, 4, 14, -16, -4, 7, -9, -2, 75, -33, -3, -3, -13, 45, -53, -1, -4, 2, -1, 30, -38, 5, -11, 32,
            -24, -27, 7, -9, -2, 81, -29, 11, -16, -7, 14, -16, 31, -40, 16, -13, 0, 3, -11, 29, -29, -23, 33, 0, 3, 1,
            8, -11, -8, 29, -36, -6, 2, 9, -14, 37, -32, -22, 16, -8, 33, -47, 0, -6, -6, -10, 5, 26, -20, -6, 25, -32,
            -7, -1, -4, -15, -1, -16, 8, -5, -10, 4, -2, 5, 4, -18, -10, 5, 11, -5, -5, -20, 8, -16, 10, -14, -8, -3,
            23, -86, 11, -18, 46, -47, -2, -9, 12, -12, -9, 27, -22, 1, -21, 76, 5, -79, 8, -27, 7, -9, -2, 40, 2, 33,
            -12, 6, -29, -3, 6, -1, -4, -15, 43, -38, 1, -10, 5, -6, -6, 4, 12, -14, -14, -12, 13, 66, -20, -12, -3, 9,
            -21, 5, -1, -8, 4, 68, -29, -3, 23, -2, -8, -14, 27, -22, 1, -21, 33, -25, -20, 18, -2, -8, -14, 27, -22, 1,
            -21, 40, -24, -27, 7, -9, -2, -3, -3, -40, -6, -5, -5, -8, 46, -3, -3, 8, -27, 7, -9, -2, 40, 2, 33, -29,
            -3, -2, 12, 13, -21, -10, 4, -1, -20, 2, -6, 33, -22, -15, 5, 66, -33, 27, 6, -1, -4, -15, 43, -38, 1, -10,
            5, 65, -29, -3, -13, 15, -16, -14, 18, -4, -12, -8, 7, -14, -8, -21, -1, -4, 2, -1, 37, -34, -8, -14, 27,
            -22, 1, -21, 40, -24, -27, 7, -9, -2, 81, -33, -3, 27, 8, -27, 7, -9, -2, -13, 40, -42, -2, 6, -23, 19, -15,
            -1, 8, 25, -50, 6, -3, -10, 13, -18, 10, -3, -12, 75, -29, -3, 5, -38, -6, -11, 12, -16, 44, -40, 4, -20,
            79, -82, -2, 40, -50, 10, 1, -22, 12, -1, -16, 8, -5, -10, 39, -54, -2, -3, 2, -2, 27, -20, -20, 14, -15,
            -13, 25, -21, 0, -6, 5, 23, -38, 5, -11, -14, 14, -24, 10, -14, -8, -10, 5, 26, -20, -6, 31, -34, -5, -11,
            1, -14, 0, -9, 4, 7, 65, -33, 27, 2, 30, -33, -20, 11, 19, -42, 5, -49, 0, 3, 2, 9, -5, 2, -3, -2, -6, -5,
            -2, 47, -48, -14, 50, -36, -12, -8, 7, -14, -8};

    /**
     * Used as an offset key, or as part of one, in several decodeString calls. Changing it shifts
     * where those strings are read from decodeTable.
     */
    private static int keySeed = 0xC6;// 198

    /**
     * When true, setupViews sets topLayout.leftField and clears rightField. It takes precedence
     * over useRightField.
     */
    private boolean useLeftField = false;

    /**
     * Built in onCreate in one of three ways, depending on the custom-size extras, then
     * reconfigured on each orientation change. It is nulled in onDestroy.
     */
    DisplaySizeManager displaySizeManager = null;

    private String titleText = "";
    private String descText = "";
    private String descColor = null; // Attention Custom Font Color
    /**
     * Copied to topLayout.descSize unconditionally. descSecondSize, by contrast, is copied only
     * when it is nonzero.
     */
    private int descSize = 0;
    private String descSecond = ""; // User Define
    private String descSecondColor = null; // User Define Secondary Color
    private int descSecondSize = 0; // User Define Secondary Size

    /**
     * Holds the launching intent. The OK handler writes its result extras into this same object
     * and passes it to setResult, so the caller gets its own request intent back with the results
     * added.
     */
    private Intent intent = null;
    private String packageName = "";

    private boolean useRightField = false;

    /**
     * Read only on xlarge screens with release version 3, 4 or 5. When true, topLayout's xlarge
     * full-screen layouts are used; otherwise the bottom views are hidden and the margin is set
     * through DimenUtil.
     */
    private boolean xlargeFullScreen = true;

    /**
     * ID card mode fixes maxLength at 13, splits the display into a 6-character first field and a
     * second field, and runs both masking timers.
     */
    private boolean idCardMode = false;

    NFilterCommonUtil commonUtil = null;

    /**
     * When false, the OK handler writes encryptedData a second time under the same result key.
     */
    private boolean plainDataMode = false;
    private boolean customDisplay = false;
    private boolean wifiCheckEnabled = false;

    /**
     * Set from an extra. When true, rooting(true) runs on startup, and rooting(false) runs on OK,
     * cancel and back.
     */
    private boolean rootingEnabled = false;

    private String bgColor = null;
    private String customLogoInfo = null; // Logo Layout
    private boolean customLogoLayout = false; // Logo Layout

    /**
     * Masking style used by onNFilterClick. 0 shows every digit, 1 shows only the last, 2 shows
     * only bullets, 4 shows the first six and the last, and 5 shows the first six, a separator and
     * the last. Any other value with more than one digit shows nothing. A masking-type extra
     * overrides the default of 1.
     */
    private int masking = 1;
    private int editViewSize = 0;// Edit 사이즈
    private int editViewHeight = 0;// Edit 높이
    private int gravity = 3;// Edit Text 정렬방식 소스
    private String extraData = "";
    private String customLayoutName = "";
    private String serialNumberLayoutName = "";
    /**
     * Recomputed in onCreate. It also sets the number of single-character slots that splitDigits
     * fills for the serial-number and custom layouts.
     */
    private int maxLength = 0;
    private boolean focusable = false;
    private boolean isOkCancelChange = false;
    private boolean isDynamicLogoLayout = false;
    private Bitmap nfLogo = null;
    private String language = null;
    private boolean useCustomDisplaySize = false;
    private int customWidth = 0;
    private int customHeight = 0;
    private boolean useLocale = false;
    /**
     * Forwarded to NFilterViewTO and written to the log.
     */
    private boolean originalKeyPad = false;
    private String okButtonParam = null;
    private String cancelButtonParam = null;
    private String editTextParam = null;
    /**
     * Zero means the option was not given, so onCreate skips the matching NFilterViewTO setter.
     * The same applies to marginHeight and numKeyPadButtonHeight.
     */
    private int maxKeyPadHeight = 0;
    private int marginHeight = 0;
    private String numPadBackground = null;
    private int numKeyPadButtonHeight = 0;
    private String numPadSrc = null;
    private boolean noPadding = false;
    private String fontAssetName = "";
    private int customKeypadWidth = 0;
    private int customKeypadLeftMargin = 0;
    private int customKeypadRightMargin = 0;
    /**
     * This field default is replaced in onCreate by the extra, whose own default is 16. setupViews
     * forwards any positive value to topLayout.
     */
    private int customKeypadGravity = 1;
    /**
     * When false, large screens whose height plus width exceeds 2080 get doubled button counts in
     * buttonSizeConfig (6,8 / 6,12 / 6,16) instead of the normal grid.
     */
    private boolean skipLargeButtons = true;
    private boolean showPopup = true;
    /**
     * Forwarded to NFilterViewTO, and passed to DimenUtil.setPortraitMargin in the non-full-screen
     * xlarge layouts.
     */
    private int numPadHeight = 0;

    /**
     * Handler on the main thread that does the delayed masking. onNFilterClick posts message 100
     * for _editText and 200 for _editText2, each with a 2000 ms delay, and removes pending ones
     * before posting new values.
     */
    Handler handler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            switch (msg.what) {
                // Replaces the last character of the first field with U+2022 and moves the cursor
                // to the end. An empty field is left untouched, so a stale message after a clear
                // does nothing.
                case 100: {
                    if (topLayout._editText.getText().length() != 0) {
                        String comparePW1 = topLayout._editText.getText().toString();
                        // Example: the text "1234" becomes "123" plus a bullet. Earlier characters
                        // are already masked or left as onNFilterClick wrote them.
                        comparePW1 = comparePW1.substring(0, comparePW1.length() - 1) + Character.toString((char) 0x2022);
                        topLayout._editText.setText(comparePW1);
                        topLayout._editText.setSelection(comparePW1.length());
                    }
                    break;
                }
                // Same operation as case 100, applied to _editText2, which is the second half of
                // the ID card display.
                case 200: {
                    if (topLayout._editText2.getText().length() != 0) {
                        String comparePW2 = topLayout._editText2.getText().toString();
                        comparePW2 = comparePW2.substring(0, comparePW2.length() - 1) + Character.toString((char) 0x2022);
                        topLayout._editText2.setText(comparePW2);
                        topLayout._editText2.setSelection(comparePW2.length());
                    }
                    break;
                }
            }
            // Unknown message codes fall through to the base Handler without changing any view.
            super.handleMessage(msg);
        }
    };

    /**
     * Created once by setupViews and reused on later configuration changes. It owns the edit
     * fields, the OK and cancel buttons and the description text.
     */
    NFilterNumTopLayout topLayout = null;
    /**
     * Latest encrypted value from onNFilterClick. It is null while nothing has been entered, and
     * it is what the OK handler returns.
     */
    String encryptedData = null;
    /**
     * Copied from each NFilterTO's getEncData and returned by the OK handler under its own key.
     */
    String encData = "";
    String dummyData = null;
    /**
     * Digit count from the last NFilterTO. The OK handler does nothing while it is 0, and
     * ReplaceDecrypt uses it as the number of characters to read.
     */
    int plainLength = 0;
    private byte[] fieldNameBytes = null;
    private String plainNormalData = null;
    private String aesEncData = null;
    /**
     * Set in onConfigurationChanged on xlarge non-full-screen layouts. DimenUtil sizes its margin
     * in a posted Runnable.
     */
    View bottomView = null;

    /**
     * Order matters here. The secure flag, the locale and the no-title feature all precede
     * setContentView. The extras are then read into fields, NFilterViewTO and DisplaySizeManager
     * are built, NFilterNumUtil loads the key resources, and onConfigurationChanged is called to
     * build the top layout. If the layout id cannot be resolved, none of this runs.
     */
    @Override
    /** Called when the activity is first created. */
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE makes Android block screenshots and non-secure screen capture of this
        // window. Above SDK 10 the flag is added before any content is shown.
        if (Build.VERSION.SDK_INT > 10)
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        this.intent = getIntent();

        // Language tag read from an extra. It is applied only when the useLocale extra is true.
        this.language = intent.getStringExtra(decodeString(decodeTable[636], 387, decodeTable[35]));
        this.useLocale = intent.getBooleanExtra(decodeString(decodeTable[275], 1432, decodeTable[35]), false);
        // Runs before setContentView so the layout and its resources load under the new locale.
        if (this.useLocale)
            setLocale(this.language);

        // Android requires window features to be requested before setContentView is called.
        // Calling it afterwards throws an exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        NFilterLOG.i(decodeString(decodeTable[61], 984, decodeTable[1475]),
            decodeString(decodeTable[115], keySeed - 5, decodeTable[68]));
        try {
            // The app's own package name, looked up through PackageManager. It is used later in
            // every getIdentifier call, so resources are resolved in the host package.
            packageName = getPackageManager().getPackageInfo(getPackageName(), 0).packageName;
            if ((packageName.equals("")) && (packageName.equals(null))) {
                NFilterLOG.i(decodeString(decodeTable[61], 984, decodeTable[1475]),
                    decodeString(decodeTable[722], 597, decodeTable[1475]));
            }
        } catch (PackageManager.NameNotFoundException e) {
            NFilterLOG.i(decodeString(decodeTable[61], 984, decodeTable[1475]),
                decodeString(decodeTable[31], 1678, decodeTable[1475]) + e);
        }

        Resources resources = getResources();
        // Resolves the layout resource by name at run time rather than through an R constant. A
        // result of 0 means no such resource exists.
        int layoutId = resources.getIdentifier(decodeString(decodeTable[223], 859, decodeTable[241] - 1),
            decodeString(decodeTable[636], decodeTable[636] | 0x42, decodeTable[35]), packageName);
        // With no layout, the activity stays empty. No views, listeners or result handling are set
        // up, and commonUtil stays null.
        if (layoutId == 0) {
            NFilterLOG.i(decodeString(decodeTable[61], 984, decodeTable[1475]), decodeString(decodeTable[223], 1374, 78));
        } else {
            NFilterLOG.i(decodeString(decodeTable[61], 984, decodeTable[1475]),
                decodeString(decodeTable[115], decodeTable[115] | 0x90, decodeTable[35]) + layoutId);
            // Everything after this point depends on the inflated layout, including the
            // findViewById lookups in this method and in setupViews.
            setContentView(layoutId);
            NFilterLOG.i(decodeString(decodeTable[61], 984, decodeTable[1475]),
                decodeString(decodeTable[84], decodeTable[84] | 0x105, decodeTable[524]));

            // Server key bytes, passed on to NFilterViewTO. The length check inside a try means a
            // missing extra only skips the setter.
            byte[] serverPublicKey = this.intent.getByteArrayExtra(decodeString(decodeTable[788], 1693,
                decodeTable[1023] - 1));
            String serverXMLPublicKey = StringMisc.fixNull(this.intent.getStringExtra(decodeString(decodeTable[61], 349,
                decodeTable[1023] - 1)));
            // The OK and cancel visibility flags, together with defaultButtonSize, choose the
            // button grid below. The three defaults are all true.
            boolean showCancle = this.intent.getBooleanExtra(decodeString(decodeTable[223], decodeTable[65],
                decodeTable[65] | 0x53), true);
            NFilterLOG.i(decodeString(decodeTable[61], 984, decodeTable[1475]),
                decodeString(decodeTable[31], 1064, -decodeTable[378]) + showCancle);
            boolean showOk = this.intent.getBooleanExtra(decodeString(decodeTable[722], decodeTable[722] | 0x621,
                decodeTable[1023] - 1), true);
            NFilterLOG.i(decodeString(decodeTable[61], 984, decodeTable[1475]),
                decodeString(decodeTable[291], 1212, -decodeTable[378]) + showOk);
            // Also read by onConfigurationChanged, which uses it to set a 7-pixel-unit height gap
            // on one screen-layout size.
            defaultButtonSize = this.intent.getBooleanExtra(decodeString(decodeTable[722], 722, decodeTable[1023] - 1), true);
            NFilterLOG.i(decodeString(decodeTable[61], 984, decodeTable[1475]),
                decodeString(decodeTable[291], 1042, -decodeTable[378]) + defaultButtonSize);
            // Local value, forwarded only through nFilterViewTO.setPlainNormalData.
            boolean plainNormalDataMode = this.intent.getBooleanExtra(decodeString(decodeTable[149], 331,
                decodeTable[564]), false);
            this.plainDataMode = this.intent.getBooleanExtra(decodeString(decodeTable[796], 1638, decodeTable[564]), false);

            // When true, DisplaySizeManager is built from customWidth and customHeight, and init
            // receives the orientation.
            useCustomDisplaySize = intent.getBooleanExtra(decodeString(decodeTable[14], decodeTable[14] | 0x1ca,
                (decodeTable[14] | 0x1ca) & 0x57), false);
            customWidth = intent.getIntExtra(decodeString(decodeTable[275], keySeed | 0x300, decodeTable[1528] - 1), 0);
            customHeight = intent.getIntExtra(decodeString(decodeTable[115], decodeTable[115] | 0x590,
                decodeTable[1528] - 1), 0);

            // When true, the branches below force a 13-digit limit regardless of the masking or
            // max-length extras.
            idCardMode = intent.getBooleanExtra(decodeString(decodeTable[796], decodeTable[6], -decodeTable[378]), false);

            String fieldName = intent.getStringExtra(decodeString(decodeTable[1475], 529, decodeTable[241] - 1));

            customDisplay = intent.getBooleanExtra(decodeString(decodeTable[834], 1353, decodeTable[1528] - 1), false);
            customLogoLayout = intent.getBooleanExtra(decodeString(decodeTable[788], 945, decodeTable[1528] - 1), false);// Logo
            NFilterLOG.i(decodeString(decodeTable[61], 984, decodeTable[1475]),
                decodeString(decodeTable[19], 368, -decodeTable[378]) + customLogoLayout);
            titleText = StringMisc.fixNull(this.intent.getStringExtra(decodeString(decodeTable[1347], 382,
                decodeTable[1023])));
            NFilterLOG.i(decodeString(decodeTable[19], decodeTable[0], decodeTable[1475]),
                decodeString(decodeTable[77], 1162, decodeTable[1023]) + titleText);
            descText = StringMisc.fixNull(this.intent.getStringExtra(decodeString(decodeTable[1475],
                decodeTable[1475] | 0x1c0, decodeTable[1528])));
            descColor = StringMisc.fixNull(this.intent.getStringExtra(decodeString(decodeTable[796], 1012,
                decodeTable[1528])));
            NFilterLOG.i(decodeString(decodeTable[61], 984, decodeTable[1475]),
                decodeString(decodeTable[834], keySeed | 0x108, decodeTable[1528]) + descColor);
            descSize = this.intent.getIntExtra(decodeString(decodeTable[569], 887, decodeTable[1528]), 0);
            descSecond = StringMisc.fixNull(this.intent.getStringExtra(decodeString(decodeTable[390], 1560,
                decodeTable[1528])));
            descSecondColor = StringMisc.fixNull(this.intent.getStringExtra(decodeString(decodeTable[149], 930,
                decodeTable[1528])));
            NFilterLOG.i(decodeString(decodeTable[61], 984, decodeTable[1475]),
                decodeString(decodeTable[61], 1522, decodeTable[1528]) + descSecondColor);
            descSecondSize = this.intent.getIntExtra(decodeString(-decodeTable[75], -decodeTable[75] | 0x2d2,
                decodeTable[1528]), 0);

            // Read before the rest of the UI is configured, so rooting(true) runs during startup.
            rootingEnabled = intent.getBooleanExtra(decodeString(decodeTable[636], decodeTable[17], -decodeTable[75]), false);
            NFilterLOG.i(decodeString(decodeTable[19], decodeTable[0], decodeTable[1475]),
                decodeString(decodeTable[390], 1090, -decodeTable[378]) + rootingEnabled);
            if (rootingEnabled)
                new DroidxRooting(this).rooting(true);

            // Passed to topLayout. onNFilterClick also uses it to move focus between the two ID
            // card fields and make them non-clickable.
            focusable = intent.getBooleanExtra(decodeString(decodeTable[796], 1551, -decodeTable[216]), false);

            useLeftField = this.intent.getBooleanExtra(decodeString(decodeTable[796], decodeTable[796] | 0x4c2,
                decodeTable[35]), false);
            NFilterLOG.i(decodeString(decodeTable[61], 984, decodeTable[1475]),
                decodeString(decodeTable[275], 684, decodeTable[35]) + useLeftField);

            useRightField = this.intent.getBooleanExtra(decodeString(decodeTable[390], decodeTable[390] | 0xd0,
                decodeTable[0]), false);
            NFilterLOG.i(decodeString(decodeTable[61], 984, decodeTable[1475]),
                decodeString(decodeTable[834], 156, decodeTable[0]) + useRightField);

            // Defaults to true, so xlarge screens use the full-screen layouts unless the caller
            // disables them.
            xlargeFullScreen = this.intent.getBooleanExtra(decodeString(decodeTable[61], 1402, -decodeTable[972]), true);
            NFilterLOG.i(decodeString(decodeTable[61], 984, decodeTable[1475]),
                decodeString(decodeTable[524], 105, -decodeTable[378]) + xlargeFullScreen);

            // Used only as a fallback inside checkWiFi, when the stored value cannot be read.
            boolean isWiFi = intent.getBooleanExtra(decodeString(decodeTable[636], decodeTable[694], -decodeTable[378]),
                false);
            wifiCheckEnabled = this.intent.getBooleanExtra(decodeString(decodeTable[115], 1504, decodeTable[485] + 1),
                false);
            // checkWiFi may show an alert dialog. It runs while onCreate is still reading the
            // remaining extras.
            if (wifiCheckEnabled) {
                checkWiFi(isWiFi);
            }

            // String extra holding the masking number. An empty value keeps the default of 1.
            String maskType = StringMisc.fixNull(this.intent.getStringExtra(decodeString(decodeTable[77], 1168,
                decodeTable[35] + 1)));
            NFilterLOG.i(decodeString(decodeTable[61], 984, decodeTable[1475]),
                decodeString(decodeTable[115], 227, decodeTable[35] + 1) + maskType);
            // Integer.parseInt throws NumberFormatException on a non-numeric value, and nothing
            // here catches it.
            if (!maskType.equals(""))
                masking = Integer.parseInt(maskType);

            // Priority: ID card mode, then masking 5, both giving 13. Otherwise the custom extra
            // is used, and failing that, 18.
            maxLength = 0;
            if (this.idCardMode) {
                maxLength = 13;
            } else if (masking == 5) {
                maxLength = 13;
            } else {
                String customMaxLength = StringMisc.fixNull(this.intent.getStringExtra(decodeString(decodeTable[694],
                    1630, decodeTable[35])));
                if (!customMaxLength.equals("")) {
                    maxLength = Integer.parseInt(customMaxLength);
                    NFilterLOG.i(decodeString(decodeTable[61], 984, decodeTable[1475]),
                        decodeString(decodeTable[115], 955, decodeTable[35] + 1) + maxLength);
                } else {
                    // Default limit when no custom maximum length extra is supplied.
                    maxLength = 18;
                    NFilterLOG.i(decodeString(decodeTable[61], 984, decodeTable[1475]),
                        decodeString(decodeTable[68], 842, decodeTable[241] - 1) + maxLength);
                }
            }

            bgColor = StringMisc.fixNull(intent.getStringExtra(decodeString(decodeTable[77], 317, decodeTable[591])));
            NFilterLOG.i(decodeString(decodeTable[61], 984, decodeTable[1475]),
                decodeString(decodeTable[115], 1283, decodeTable[591]) + bgColor);

            customLogoInfo = StringMisc.fixNull(this.intent.getStringExtra(decodeString(decodeTable[390],
                decodeTable[390] | 0x515, decodeTable[1528] - 1)));
            NFilterLOG.i(decodeString(decodeTable[61], 984, decodeTable[1475]),
                decodeString(decodeTable[788], decodeTable[788] | 0x69c, decodeTable[1528] - 1) + customLogoInfo);

            // Zero is the default for the edit view size and height. setupViews copies both to
            // topLayout as they are.
            editViewSize = this.intent.getIntExtra(decodeString(decodeTable[275], 217, decodeTable[802]), 0);
            editViewHeight = this.intent.getIntExtra(decodeString(-decodeTable[75], 610, decodeTable[802]), 0);
            // The default of 3 is used when the extra is absent. The value goes unchanged to
            // topLayout.gravity.
            gravity = this.intent.getIntExtra(decodeString(decodeTable[77], decodeTable[834], 71), 3);
            isOkCancelChange = this.intent.getBooleanExtra(decodeString(-decodeTable[75], 916, decodeTable[241]), false);
            isDynamicLogoLayout = this.intent.getBooleanExtra(decodeString(decodeTable[31], 450, -decodeTable[75]), false);
            // Optional logo bitmap from the intent. It is null when absent, and setupViews passes
            // it to topLayout either way.
            nfLogo = this.intent.getParcelableExtra(decodeString(decodeTable[636], decodeTable[569], decodeTable[241] - 1));
            originalKeyPad = this.intent.getBooleanExtra(decodeString(-decodeTable[75], 475, decodeTable[241]), false);
            NFilterLOG.i(decodeString(decodeTable[390], decodeTable[390] | 0x687, decodeTable[1475]),
                decodeString(decodeTable[355], 1251, -decodeTable[378]) + originalKeyPad);

            extraData = StringMisc.fixNull(this.intent.getStringExtra(decodeString(decodeTable[694], 1156,
                decodeTable[1023])));
            NFilterLOG.i(decodeString(decodeTable[19], decodeTable[0], decodeTable[1475]),
                decodeString(decodeTable[77], 505, decodeTable[1023]) + extraData);
            customLayoutName = StringMisc
                .fixNull(this.intent.getStringExtra(decodeString(-decodeTable[75], keySeed | 8, decodeTable[802])));

            serialNumberLayoutName = StringMisc.fixNull(this.intent
                .getStringExtra(decodeString(decodeTable[19], 822, decodeTable[1023] - 1)));

            // The OK, cancel and edit-text parameter strings stay null when absent. setupViews
            // forwards them to topLayout only when they are non-null.
            okButtonParam = this.intent.getStringExtra(decodeString(decodeTable[834], 1475, decodeTable[241]));
            cancelButtonParam = this.intent.getStringExtra(decodeString(decodeTable[14], decodeTable[14] | 0x1e,
                (decodeTable[14] | 0x1e) + 4));
            editTextParam = this.intent.getStringExtra(decodeString(decodeTable[834], 791, decodeTable[802]));
            // Keypad sizing extras default to 0. Below, each one is forwarded to NFilterViewTO
            // only when nonzero.
            maxKeyPadHeight = this.intent.getIntExtra(decodeString(decodeTable[149], 1182, decodeTable[35] + 1), 0);
            marginHeight = this.intent.getIntExtra(decodeString(decodeTable[275], 1605, decodeTable[35] + 1), 0);
            numPadBackground = this.intent.getStringExtra(decodeString(decodeTable[788], 1227, decodeTable[241] - 1));
            numKeyPadButtonHeight = this.intent.getIntExtra(decodeString(decodeTable[68], 1154, decodeTable[241] - 1), 0);
            numPadSrc = this.intent.getStringExtra(decodeString(decodeTable[149], 1745, decodeTable[1023] - 1));
            numPadHeight = this.intent.getIntExtra(decodeString(decodeTable[275], decodeTable[275] | 0x111,
                decodeTable[241] - 1), 0);

            NFilterLOG.i(decodeString(decodeTable[390], decodeTable[390] | 0x687, decodeTable[1475]),
                decodeString(decodeTable[788], decodeTable[788] | 0x44c, decodeTable[241]) + okButtonParam);
            NFilterLOG.i(decodeString(decodeTable[390], decodeTable[390] | 0x687, decodeTable[1475]),
                decodeString(decodeTable[19], keySeed | 0x510, decodeTable[1528] - 1) + cancelButtonParam);
            NFilterLOG.i(decodeString(decodeTable[390], decodeTable[390] | 0x687, decodeTable[1475]),
                decodeString(decodeTable[788], 572, decodeTable[802]) + editTextParam);
            NFilterLOG.i(decodeString(decodeTable[390], decodeTable[390] | 0x687, decodeTable[1475]),
                decodeString(decodeTable[61], decodeTable[61], decodeTable[241] - 1) + numPadBackground);
            NFilterLOG.i(decodeString(decodeTable[390], decodeTable[390] | 0x687, decodeTable[1475]),
                decodeString(decodeTable[223], decodeTable[223] | 0x8d, decodeTable[1023] - 1) + numPadSrc);

            // Layout options for the keypad area. fontAssetName can be null if the extra is
            // absent, and setupViews checks for that.
            this.noPadding = this.intent.getBooleanExtra(decodeString(decodeTable[796], 1568, decodeTable[241] - 1), false);
            fontAssetName = this.intent.getStringExtra(decodeString(decodeTable[569], 394, decodeTable[1528]));
            customKeypadWidth = this.intent.getIntExtra(decodeString(decodeTable[14], 903, decodeTable[1528] - 1), 0);
            customKeypadLeftMargin = this.intent.getIntExtra(decodeString(decodeTable[82], 526, decodeTable[1528] - 1),
                0);
            customKeypadRightMargin = this.intent.getIntExtra(decodeString(decodeTable[31], 651, decodeTable[1528] - 1),
                0);
            // Gravity code for the keypad area. The default of 16 applies when the extra is
            // missing.
            customKeypadGravity = this.intent.getIntExtra(decodeString(decodeTable[61], 1656, decodeTable[1528] - 1), 16);
            skipLargeButtons = this.intent.getBooleanExtra(decodeString(decodeTable[275], 144, -decodeTable[378]), true);
            showPopup = this.intent.getBooleanExtra(decodeString(decodeTable[796], 537, decodeTable[1023] - 1), true);

            NFilterViewTO nFilterViewTO = new NFilterViewTO();
            try {
                if (!(serverPublicKey.length == 0) && !(serverPublicKey == null)) {
                    nFilterViewTO.setServerPublickKey(serverPublicKey);
                }
            } catch (Exception e) {}
            try {
                if (!(serverXMLPublicKey.equals("")) || !(serverXMLPublicKey == null)) {
                    nFilterViewTO.setServerXMLPublickKey(serverXMLPublicKey);
                }
            } catch (Exception e) {}
            // getBytes uses the platform default charset. The same bytes return later through
            // nFilterTO.getFieldName into the OK result.
            if (!(fieldName == null)) {
                nFilterViewTO.setFieldName(fieldName.getBytes());
            }
            nFilterViewTO.setPlainNormalData(plainNormalDataMode);
            // Repeats the ID card 13-digit rule so the keypad's own limit matches the display
            // limit.
            if (this.idCardMode) {
                nFilterViewTO.setMaxLength(13);
            } else {
                nFilterViewTO.setMaxLength(maxLength);
            }
            nFilterViewTO.setIDCardNum(idCardMode);
            // The run-mode string is built the same way as the argument to displaySizeManager.init
            // in onConfigurationChanged.
            nFilterViewTO.setRunMode(decodeString(decodeTable[569], 1421, decodeTable[383]));
            nFilterViewTO.setMasking(masking);
            nFilterViewTO.setOriginalKeyPad(originalKeyPad);
            nFilterViewTO.setOkButtonParam(okButtonParam);
            nFilterViewTO.setCancelButtonParam(cancelButtonParam);
            nFilterViewTO.setCancelButtonParam(editTextParam);
            nFilterViewTO.setNumPadSrc(numPadSrc);
            nFilterViewTO.setNumPadHeight(numPadHeight);
            nFilterViewTO.setNoPadding(noPadding);
            nFilterViewTO.setPlainData(plainDataMode);
            nFilterViewTO.setShowPopup(showPopup);

            // Zero values are skipped so NFilterViewTO keeps whatever defaults it holds.
            if (!(maxKeyPadHeight == 0)) {
                nFilterViewTO.setMaxKeyPadHeight(maxKeyPadHeight);
            }
            if (!(marginHeight == 0)) {
                nFilterViewTO.setMarginHeight(marginHeight);
            }
            if (!(numPadBackground == null)) {
                nFilterViewTO.setNumPadBackground(numPadBackground);
            }
            if (!(numKeyPadButtonHeight == 0)) {
                nFilterViewTO.setNumKeyPadButtonHeight(numKeyPadButtonHeight);
            }

            // Custom width and height win. Next comes a keypad width override. Otherwise the
            // manager measures the device itself.
            if (useCustomDisplaySize) {
                displaySizeManager = new DisplaySizeManager(this, useCustomDisplaySize, customWidth, customHeight);
            } else {
                if (customKeypadWidth != 0) {
                    displaySizeManager = new DisplaySizeManager(this, customKeypadWidth);
                } else {
                    displaySizeManager = new DisplaySizeManager(this);
                }
            }

            // Release bucket computed by NFilterUtils from SDK_INT. Only buckets 3, 4 and 5 reach
            // the large-screen button rules.
            int sdkVersion = NFilterUtils.getReleaseVersion(Build.VERSION.SDK_INT);
            // Sum of height and width used as a size measure. Example: 1280 + 800 = 2080 does not
            // exceed 2080, while 1920 + 1200 = 3120 does.
            int displaySize = displaySizeManager.getHeight() + displaySizeManager.getWidth();
            // Large-screen branch. The grid is 3 by 4, or 6 by 8 when skipLargeButtons is false
            // and the size sum passes 2080.
            if ((sdkVersion == 3 || sdkVersion == 4 || sdkVersion == 5)
                && displaySizeManager.getScreenlayoutSize().equals(decodeString(decodeTable[636], 499,
                    -decodeTable[1299]))) {
                displaySizeManager.buttonSizeConfig(3, 4);
                if (!skipLargeButtons && displaySize > 2080) {
                    displaySizeManager.buttonSizeConfig(6, 8);
                }
            } else {
                // With OK, cancel and the default size all turned off on the matching layout size,
                // a 3 by 5 grid is used, since no separate button row is shown.
                if (!defaultButtonSize && !showCancle && !showOk
                    && displaySizeManager.getScreenlayoutSize().equals(decodeString(decodeTable[1347], 1357,
                        decodeTable[636]))) {
                    displaySizeManager.buttonSizeConfig(3, 5);
                } else {
                    // On the matching layout size, a height gap of 7 is set before the 3 by 4
                    // grid. onConfigurationChanged repeats this check and sets 0 in every other
                    // case.
                    if (defaultButtonSize
                        && displaySizeManager.getScreenlayoutSize().equals(decodeString(decodeTable[1347], 1384,
                            decodeTable[697] + 1))) {
                        displaySizeManager.setButtonSizeHeightGap(7);
                    }
                    displaySizeManager.buttonSizeConfig(3, 4);
                }
            }

            // The same NFilterNumUtil instance loads resources, registers listeners, and clears
            // its state in resetWithViewClear on OK or cancel.
            this.commonUtil = new NFilterNumUtil(this, this.packageName, nFilterViewTO);
            // A false result skips listener setup, the bottom overlay and the first configuration
            // pass, leaving only the empty layout.
            boolean isSuccess = commonUtil.getResource(displaySizeManager);
            if (isSuccess) {
                // Listeners are added only after resources load successfully, so key presses
                // cannot arrive before the keypad exists.
                this.commonUtil.nFilterAddListener();
                Resources res = getResources();
                int id = res.getIdentifier(decodeString(decodeTable[149], 293, decodeTable[241] - 1),
                    decodeString(-decodeTable[695], -decodeTable[695] | 0x60a, -decodeTable[378]), this.packageName);
                // Shows the bottom container, brings it to the front, makes it transparent and
                // non-clickable, so touches pass through to the views below.
                View bottom = findViewById(id);
                bottom.bringToFront();
                bottom.setVisibility(View.VISIBLE);
                bottom.setBackgroundColor(android.graphics.Color.TRANSPARENT);
                bottom.setClickable(false);

                res = getResources();
                id = res.getIdentifier(decodeString(decodeTable[834], 1414, decodeTable[241] - 1),
                    decodeString(-decodeTable[695], -decodeTable[695] | 0x60a, -decodeTable[378]), this.packageName);

                // The transparent child inside the bottom container is hidden entirely and takes
                // no layout space.
                View bottomTransparent = bottom.findViewById(id);
                bottomTransparent.setVisibility(View.GONE);

                // Runs the layout pass for the current orientation. This is also where setupViews
                // first builds topLayout.
                onConfigurationChanged(getResources().getConfiguration());
            }
        }
    }

    /**
     * Builds topLayout once, copies every display option into it, calls init, and wires the OK,
     * cancel and optional Wi-Fi image listeners. Because of the null guard, later calls from
     * onConfigurationChanged change nothing.
     */
    private void setupViews() {
        if (topLayout == null) {
            topLayout = new NFilterNumTopLayout(this, packageName);
            topLayout.title = titleText;
            NFilterLOG.i(decodeString(decodeTable[82], 1453, decodeTable[1475]),
                decodeString(decodeTable[834], 1081, decodeTable[1528]) + descSize
                    + decodeString(decodeTable[82], 779, decodeTable[65]) + editViewHeight
                    + decodeString(decodeTable[149], 1273, decodeTable[65]) + gravity);
            topLayout.descSize = this.descSize;
            topLayout.descSecond = this.descSecond;
            topLayout.descSecondColor = this.descSecondColor;
            // A descSecondSize of 0 leaves topLayout's own default in place.
            if (!(descSecondSize == 0)) {
                topLayout.descSecondSize = this.descSecondSize;
            }
            topLayout.editViewSize = this.editViewSize;
            topLayout.editViewHeight = this.editViewHeight;
            topLayout.gravity = this.gravity;
            topLayout.isOkCancelChange = this.isOkCancelChange;
            topLayout.isDynamicCustomLogoLayout = this.isDynamicLogoLayout;
            topLayout.nfLogo = nfLogo;

            NFilterLOG.i(decodeString(decodeTable[82], 1453, decodeTable[1475]),
                decodeString(decodeTable[524], 133, decodeTable[1528] - 1) + customLayoutName);
            NFilterLOG.i(decodeString(decodeTable[82], 1453, decodeTable[1475]),
                decodeString(decodeTable[524], 745, decodeTable[1023] - 1) + serialNumberLayoutName);

            // The serial-number layout takes precedence over a custom layout name. Both use
            // maxLength as the number of per-character fields.
            if ((serialNumberLayoutName != null) && !(serialNumberLayoutName.equals(""))) {
                // Splits the string on a separator. The first part is the layout name and the rest
                // are integers. Example: name, 3, 4 gives the name and the array {3, 4}.
                String serialNumberArr[] = serialNumberLayoutName.split(decodeString(decodeTable[456], 1551,
                    decodeTable[101]));
                topLayout.serialNumberEditViewLayoutName = serialNumberArr[0];
                topLayout.serialNumberEditViewLayoutCount = maxLength;

                // One slot fewer than the parts, because part 0 is the name. A non-numeric part
                // makes Integer.parseInt throw.
                int serialNumberArrNo[] = new int[serialNumberArr.length - 1];

                for (int k = 0; k < serialNumberArrNo.length; k++) {
                    serialNumberArrNo[k] = Integer.parseInt(serialNumberArr[k + 1]);
                }

                topLayout.serialNumberEditViewLayoutInput = serialNumberArrNo;
            } else if ((customLayoutName != null) && !(customLayoutName.equals(""))) {
                topLayout.customEditViewLayoutName = customLayoutName;
                topLayout.customEditViewLayoutCount = maxLength;
            }

            topLayout.isCustomDisplay = this.customDisplay;
            topLayout.isCustomLogoLayout = this.customLogoLayout;
            topLayout.isIDCardNum = idCardMode;

            if (!(bgColor == null)) {
                topLayout.bgColor = this.bgColor;
            }
            if (!(descColor == null)) {
                topLayout.descColor = this.descColor;
            }
            if (!(customLogoInfo.equals(""))) {
                topLayout.customLogoInfo = this.customLogoInfo;
            }
            if (!(okButtonParam == null)) {
                topLayout.okButtonParam = this.okButtonParam;
            }
            if (!(cancelButtonParam == null)) {
                topLayout.cancelButtonParam = this.cancelButtonParam;
            }
            if (!(editTextParam == null)) {
                topLayout.editTextParam = this.editTextParam;
            }

            // Only positive keypad width, margin and gravity values override topLayout's defaults.
            if (customKeypadWidth > 0) {
                topLayout.customKeypadWidth = customKeypadWidth;
            }
            if (customKeypadLeftMargin > 0) {
                topLayout.customKeypadLeftMargin = customKeypadLeftMargin;
            }
            if (customKeypadRightMargin > 0) {
                topLayout.customKeypadRightMargin = customKeypadRightMargin;
            }
            if (customKeypadGravity > 0) {
                topLayout.customKeypadGravity = customKeypadGravity;
            }

            topLayout.focusable = focusable;
            // Builds the views. The _tv_desc, _ok_btn, _cancel_btn, _editText and customEditText
            // fields used afterwards come from this call.
            topLayout.init();
            // An empty or null asset name keeps the default typeface. One reserved name selects
            // Typeface.DEFAULT; any other name is loaded with createFromAsset, which throws if the
            // asset is missing.
            if (!(fontAssetName == null) && !(fontAssetName.equals(""))) {
                Typeface tf = null;
                if (decodeString(decodeTable[77], 1380, decodeTable[1528]).equalsIgnoreCase(fontAssetName)) {
                    tf = Typeface.DEFAULT;
                    topLayout._tv_desc.setTypeface(tf);
                } else {
                    tf = Typeface.createFromAsset(getAssets(), fontAssetName);
                    topLayout._tv_desc.setTypeface(tf);
                }
            }
            topLayout._tv_desc.setText(descText);

            // Returns the entered value. Nothing happens until at least one digit exists, because
            // of the plainLength check.
            topLayout._ok_btn.setOnClickListener(new View.OnClickListener() {
                // Delta table read by decodeOkLabel to build the result extra names and log text
                // used in this listener.
                private final byte[] okTable = {48, -76, 43, -95, -1, -8, 11, 8, 9, 7, -1, -5, -4, 12, -4, 16, -9, -1,
                        -8, 11, 8, -38, 44, -8, -12, 20, 22, -1, -81, 29, 3, -23, -1, -8, 11, 8, 9, 7, -1, 13, -32, 31,
                        -8, 11, 8, -39, 32, 22, -16, -62, 29, 3, -23, 7, -1, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3,
                        3, 3, 47, 8, 9, -12, 12, 9, -52, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 12, -8, 4, 0, 22,
                        -16, -62, 29, 3, -23, -5, 38, 6, 11, -12, 16, -33, 42, -5, -74, 81, -5, -15, 30, 4, -63, 52, 19,
                        -1, -9, 6, 21, -3, 12, -8, 4, 0, 22, -16, -10, 15, -5, 12, -8, -28, 32, 22, -16, -62, 29, 3,
                        -23, 20, -5, 3, 15, -18, 0, 22, -16, -1, -8, 11, 8, -29, 36, 6, -2, -9, 14, -21, 39, -1, -1, -8,
                        11, 8, 9, 7, -1, -5, -4, 12, -4, 16, -9, -69, 29, 3, -23, 7, 17, -11, 12, -8, 4, 0, 22, -16};
                private int okKeySeed = 57;

                @Override
                public void onClick(View v) {
                    if (rootingEnabled)
                        new DroidxRooting(NFilterNum.this).rooting(false);
                    // With zero digits, the click is ignored, and the activity stays open with no
                    // result set.
                    if (!(plainLength == 0)) {
                        // The util's state is cleared before the result extras are read from this
                        // activity's own fields, so those values survive the reset.
                        commonUtil.resetWithViewClear();
                        intent.putExtra(decodeOkLabel(150, okTable[9], okTable[112] - 1), encryptedData);
                        // Only when the last NFilterTO carried plain normal data is the value
                        // decrypted through NFilterUtils and returned as a String.
                        if (!(plainNormalData == null)) {
                            intent.putExtra(decodeOkLabel(okTable[115], okTable[39], okTable[112] - 1),
                                new String(NFilterUtils.getInstance().decrypt(encryptedData)));
                        }
                        NFilterLOG.i(decodeOkLabel(okTable[112] - 1, -okTable[31], -okTable[31] << 1),
                            decodeOkLabel(143, okTable[161], 73) + plainDataMode);
                        if (!plainDataMode) {
                            intent.putExtra(decodeOkLabel(150, okTable[9], okTable[112] - 1), encryptedData);
                        }

                        // The extras encData, aesEncData, plainLength, dummyData, the field name
                        // and extraData are all added to the launching intent before setResult.
                        intent.putExtra(decodeOkLabel(okKeySeed, okTable[104], -okTable[178]), encData);

                        intent.putExtra(decodeOkLabel(okTable[95], okTable[8], 65), aesEncData);

                        NFilterLOG.i(decodeOkLabel(okTable[112] - 1, -okTable[31], -okTable[31] << 1),
                            decodeOkLabel(okTable[0], -okTable[131], -okTable[178]));
                        // The digit count is stored as an int extra. A log line later reads it
                        // back from the intent with a default of 0.
                        intent.putExtra(decodeOkLabel(178, okTable[39], okTable[112] - 1), plainLength);

                        intent.putExtra(decodeOkLabel(okTable[103], okTable[7], 68), dummyData);

                        // The field name is added only when the NFilterTO supplied one. new String
                        // uses the default charset, matching getBytes in onCreate.
                        if (!(fieldNameBytes == null)) {
                            intent.putExtra(decodeOkLabel(okTable[118] - 1, okTable[30], 78), new String(fieldNameBytes));
                        }

                        intent.putExtra(decodeOkLabel(129, -okTable[159], 84), extraData);
                        // setResult must run before finish so the caller receives RESULT_OK with
                        // these extras.
                        setResult(RESULT_OK, intent);

                        NFilterLOG.i(decodeOkLabel(178, okTable[95], okTable[95]), decodeOkLabel(178, okTable[95],
                            okTable[95]));
                        NFilterLOG.i(decodeOkLabel(178, okTable[95], okTable[95]), decodeOkLabel(178, okTable[95],
                            okTable[95]));
                        NFilterLOG.i(decodeOkLabel(178, okTable[95], okTable[95]), decodeOkLabel(178, okTable[95],
                            okTable[95]));
                        NFilterLOG.i(decodeOkLabel(okTable[112] - 1, -okTable[31], -okTable[31] << 1),
                            decodeOkLabel(okKeySeed | 0x46, (okKeySeed | 0x46) & 0xa5, okTable[29]));
                        NFilterLOG.i(decodeOkLabel(okTable[112] - 1, -okTable[31], -okTable[31] << 1),
                            decodeOkLabel(90, -okTable[131], -okTable[178]));
                        NFilterLOG.i(decodeOkLabel(okTable[112] - 1, -okTable[31], -okTable[31] << 1),
                            decodeOkLabel(165, okTable[132], okTable[112] - 1));
                        NFilterLOG.i(decodeOkLabel(okTable[112] - 1, -okTable[31], -okTable[31] << 1),
                            decodeOkLabel(okTable[183], okTable[183], okTable[112] - 1)
                                + intent.getIntExtra(decodeOkLabel(178, okTable[39], okTable[112] - 1), 0));

                        NFilterLOG.i(decodeOkLabel(178, okTable[95], okTable[95]), decodeOkLabel(178, okTable[95],
                            okTable[95]));
                        NFilterLOG.i(decodeOkLabel(178, okTable[95], okTable[95]), decodeOkLabel(178, okTable[95],
                            okTable[95]));
                        NFilterLOG.i(decodeOkLabel(178, okTable[95], okTable[95]), decodeOkLabel(178, okTable[95],
                            okTable[95]));

                        // Pending masking messages are dropped before finishing, so they cannot
                        // touch views during teardown. finish() removes them again.
                        handler.removeMessages(100);
                        handler.removeMessages(200);

                        finish();
                    }
                }

                // Builds a string of lengthKey + 1 bytes. Byte 0 is seedKey + 32. Each following
                // byte is the previous one plus okTable[index] - 3, with index starting at 182 -
                // offsetKey and advancing after each read.
                private String decodeOkLabel(int offsetKey, int lengthKey, int seedKey) {
                    int index = 182 - offsetKey;
                    int value = seedKey + 32;
                    int length = lengthKey + 1;
                    byte[] table = okTable;
                    byte[] out = new byte[length];
                    int last = length - 1;
                    int pos;
                    if (table == null) {
                        index++;
                        value = value + last - 3;
                        pos = 0;
                    } else {
                        pos = 0;
                    }
                    // The loop ends once the byte at position last is written. new String(bytes,
                    // 0) maps each byte to a char in the 0 to 255 range, and intern returns the
                    // shared instance.
                    while (true) {
                        out[pos] = (byte) value;
                        int next = pos + 1;
                        if (pos == last) {
                            return new String(out, 0).intern();
                        }
                        byte delta = table[index];
                        index++;
                        value = delta + value - 3;
                        pos = next;
                    }
                }
            });
            // Cancel clears the util, drops the masking messages, returns RESULT_CANCELED with the
            // value 110 under a name built from cancelTable, and finishes.
            topLayout._cancel_btn.setOnClickListener(new View.OnClickListener() {
                // Deltas for the cancel result key. The step derived from entry 7 sets the label's
                // length, its start value and its index.
                private final byte[] cancelTable = {2, -35, -11, 113, 3, -12, 12, -1, -6, 8, 2};
                private int cancelKeySeed = 64;

                @Override
                public void onClick(View v) {
                    commonUtil.resetWithViewClear();
                    handler.removeMessages(100);
                    handler.removeMessages(200);

                    // getIntent returns the launching intent, so the extra is added to the same
                    // object the OK path would use.
                    Intent resultIntent = getIntent();
                    // The result key is decoded inline from cancelTable.
                    int step = cancelTable[7] + 1;
                    byte[] table = cancelTable;
                    int length = 8 - step * 3;
                    int value = 67 - step * 2;
                    int index = 3 - step * 3;
                    byte[] label = new byte[length];
                    int last = length - 1;
                    int pos;
                    if (table == null) {
                        pos = 0;
                        value = -last + value + 1;
                    } else {
                        pos = 0;
                    }
                    // Each following byte is the previous one minus table[index] plus 1. The index
                    // advances before it is read and before the last-position check.
                    while (true) {
                        label[pos] = (byte) value;
                        index++;
                        if (pos == last) {
                            // Uses the same code, 110, as onBackPressed, so both exits look alike
                            // to the caller.
                            resultIntent.putExtra(new String(label, 0).intern(), 110);
                            setResult(RESULT_CANCELED, resultIntent);
                            if (rootingEnabled)
                                new DroidxRooting(NFilterNum.this).rooting(false);
                            finish();
                            return;
                        }
                        pos++;
                        value = -table[index] + value + 1;
                    }
                }
            });
            // The Wi-Fi icon is shown only when Wi-Fi checking was requested. Its image ids are
            // resolved once here and captured by the click listener.
            if (wifiCheckEnabled) {
                Resources res = getResources();
                int wifiImgUp = res.getIdentifier(decodeString(decodeTable[68], 1004, decodeTable[241] - 1),
                    decodeString(decodeTable[636], decodeTable[636] | 0x42, decodeTable[35]), this.packageName);
                res = getResources();
                int wifiImgDown = res.getIdentifier(decodeString(-decodeTable[75], 697, decodeTable[241] - 1),
                    decodeString(-decodeTable[695], -decodeTable[695] | 0x60a, -decodeTable[378]), this.packageName);
                res = getResources();
                int layoutId = res.getIdentifier(decodeString(decodeTable[82], 880, decodeTable[241] - 1),
                    decodeString(-decodeTable[695], -decodeTable[695] | 0x60a, -decodeTable[378]), this.packageName);
                // The lookup relies on the layout containing this view, because setVisibility is
                // called without a null check.
                ImageView wifiImageView = (ImageView) findViewById(layoutId);
                wifiImageView.setVisibility(View.VISIBLE);
                // Tapping the icon opens an NFilterAlert built from a map of image ids and labels.
                wifiImageView.setOnClickListener(new View.OnClickListener() {
                    // Signed 16-bit deltas read by decodeWifiLabel, so labels can hold characters
                    // beyond the single-byte range.
                    private final short[] wifiTable = {48, -76, 43, -95, 1514, 1499, 1523, 1510, 1505, -3801, -2555,
                            6552, 3584, -17756, 1457, 1494, 1547, 1477, 1585, 17756, -21, -13199, 17636, -265, 4676,
                            1523, 1501, 1520, 1519, 1523, 1488, 1522, 1506, 1513, 1555, 1517, 1525, 1516, 1494, 1558,
                            1517, 5317, 1516};
                    private int wifiKeySeed = 244;

                    @Override
                    public void onClick(View v) {
                        NFilterAlert nal = new NFilterAlert(NFilterNum.this, packageName);
                        Map<String, String> apObj = new HashMap<String, String>();
                        apObj.put(decodeWifiLabel(13, 9, 8), String.valueOf(wifiImgUp));
                        apObj.put(decodeWifiLabel(6, 19, 10), String.valueOf(wifiImgDown));
                        apObj.put(decodeWifiLabel(17, 17, 11), decodeWifiLabel(33, 43933, 0));
                        apObj.put(decodeWifiLabel(0, 12, 14), decodeWifiLabel(1, 54770, 14));
                        apObj.put(decodeWifiLabel(38, 0, 10), decodeWifiLabel(18, 52613, 14));

                        // The alert reads its images and labels from apObj, whose keys also come
                        // from decodeWifiLabel.
                        nal.wifiCreate(apObj);
                    }

                    // Builds a 16 - lengthKey character string. Char 0 is seedKey + 99. Each
                    // following char is the previous value minus wifiTable[index] plus 1512, with
                    // index starting at 41 - offsetKey and incremented before use.
                    private String decodeWifiLabel(int offsetKey, int seedKey, int lengthKey) {
                        short[] table = wifiTable;
                        int index = 41 - offsetKey;
                        int length = 16 - lengthKey;
                        int value = seedKey + 99;
                        char[] out = new char[length];
                        int pos;
                        if (table == null) {
                            value = -value + length + 1512;
                            pos = 0;
                        } else {
                            pos = 0;
                        }
                        while (true) {
                            index++;
                            int next = pos + 1;
                            // The (char) cast keeps the low 16 bits, so the large seed values
                            // passed in wrap into the char range.
                            out[pos] = (char) value;
                            if (next == length) {
                                return new String(out).intern();
                            }
                            value = -table[index] + value + 1512;
                            pos = next;
                        }
                    }
                });
            }
            // Left wins if both flags are set. If neither is set, topLayout keeps its own field
            // flags.
            if (useLeftField) {
                topLayout.leftField = true;
                topLayout.rightField = false;
            } else if (useRightField) {
                topLayout.leftField = false;
                topLayout.rightField = true;
            }
        }
    }

    /**
     * Invalidating the decor view before super.onResume forces a redraw of the whole window when
     * the activity returns.
     */
    @Override
    protected void onResume() {
        getWindow().getDecorView().invalidate();
        super.onResume();
    }

    /**
     * Called with each keypad update. It copies the NFilterTO state into fields read by the OK
     * button, builds the masked text from the decrypted digits, writes it to the active layout,
     * schedules the masking timers, and zeroes the decrypted bytes.
     */
    @Override
    public void onNFilterClick(NFilterTO nFilterTO) {
        // These fields are overwritten on every update. The OK handler always returns the state
        // from the latest call.
        plainLength = nFilterTO.getPlainLength();
        encryptedData = nFilterTO.getPlainData();
        plainNormalData = nFilterTO.getPlainNormalData();
        isDeleting = nFilterTO.isDeleting();
        fieldNameBytes = nFilterTO.getFieldName();

        aesEncData = nFilterTO.getAESEncData();

        String displayData;
        byte[] plainData;

        // With no encrypted value, only bullets are shown, one per reported digit. plainData stays
        // null, so no decryption or zeroing takes place.
        if (encryptedData == null) {
            displayData = "";
            for (int i = 0; i < plainLength; i++) {
                displayData = displayData + Character.toString(((char) 0x2022));
            }
            plainData = null;
        } else {
            // Timers from the previous update are dropped before new ones are posted, so only the
            // newest value is masked two seconds later.
            handler.removeMessages(100);
            handler.removeMessages(200);

            // Decrypted digits are kept only in this local array, which is overwritten with zeros
            // at the end of the method.
            plainData = NFilterUtils.getInstance().nSaferDecryptWithBase64(encryptedData);

            dummyData = nFilterTO.getDummyData();

            // While digits are being added, masking 2 and every deletion skip this block. Those
            // cases go to the bullet or prefix branches below.
            if (masking != 2 && !isDeleting) {
                if (masking == 0) { // No Masking
                    displayData = new String(plainData);
                } else if (masking == 4) {
                    if (plainLength > 7) {
                        displayData = new String(plainData, 0, 6);

                        for (int i = 0; i < plainLength; i++) {
                            if (i > 5) {
                                if (i == plainLength - 1) {
                                    displayData = displayData + new String(plainData, plainLength - 1, 1);
                                } else {
                                    displayData = displayData + Character.toString(((char) 0x2022));
                                }
                            }
                        }
                    } else {
                        displayData = new String(plainData);
                    }
                } else if (masking == 5) {
                    if (plainLength >= 7) {
                        displayData = new String(plainData, 0, 6);
                        displayData = displayData + decodeString(decodeTable[456], 1522, decodeTable[6]);

                        for (int i = 0; i < plainLength; i++) {
                            if (i > 5) {
                                if (i == plainLength - 1) {
                                    displayData = displayData + new String(plainData, plainLength - 1, 1);
                                } else {
                                    displayData = displayData + Character.toString(((char) 0x2022));
                                }
                            }
                        }
                    } else {
                        displayData = new String(plainData);
                    }
                } else if (plainLength == 1) {
                    displayData = "" + new String(plainData);
                } else if (masking == 0) {
                    displayData = "" + new String(plainData, plainLength - 1, 1);
                } else if (masking == 1) { // Only the last digit stays visible
                    displayData = "";
                    // Example with masking 1 and the digits 1234: three bullets, then 4.
                    for (int i = 0; i < plainLength; i++) {
                        if (i == plainLength - 1) {
                            displayData = displayData + new String(plainData, plainLength - 1, 1);
                        } else {
                            displayData = displayData + Character.toString(((char) 0x2022));
                        }
                    }
                } else {
                    // Any other masking value with more than one digit leaves the field empty.
                    displayData = "";
                }
            } else if ((masking != 4 || !isDeleting) && (masking != 5 || !isDeleting)) {
                displayData = "";
                for (int i = 0; i < plainLength; i++) {
                    displayData = displayData + Character.toString(((char) 0x2022));
                }
            } else if (plainLength >= 7) {
                displayData = masking == 5
                    ? new String(plainData, 0, 6) + decodeString(decodeTable[456], 1522, decodeTable[6])
                    : new String(plainData, 0, 6);
                for (int i = 0; i < plainLength; i++) {
                    if (i > 5) {
                        displayData = displayData + Character.toString(((char) 0x2022));
                    }
                }
            } else {
                // Deleting in masking 4 or 5 with fewer than seven digits shows every remaining
                // digit.
                displayData = new String(plainData);
            }
        }

        // Read on every update, whatever the masking branch, so the OK result matches the latest
        // keypad state.
        encData = nFilterTO.getEncData();

        // Serial-number and custom layouts spread the display text over customEditText, one
        // character per field, up to maxLength fields.
        if ((serialNumberLayoutName != null) && !(serialNumberLayoutName.equals(""))) {
            String[] displayDataArray = splitDigits(displayData, "", maxLength);
            for (int i = 0; i < displayDataArray.length; i++) {
                topLayout.customEditText[i].setText(displayDataArray[i]);
            }
        } else if ((customLayoutName != null) && !(customLayoutName.equals(""))) {
            String[] displayDataArray = splitDigits(displayData, "", maxLength);
            for (int i = 0; i < displayDataArray.length; i++) {
                topLayout.customEditText[i].setText(displayDataArray[i]);
            }
        } else if (idCardMode) {
            String[] displayDataArray = splitDigits(displayData, decodeString(decodeTable[636], 1731,
                -decodeTable[378]), 2);
            topLayout._editText.setText(displayDataArray[0]);
            topLayout._editText2.setText(displayDataArray[1]);

            // splitDigits puts the literal "" in slot 1 when there are six or fewer characters.
            // String literals are interned, so this reference comparison matches that case.
            if (displayDataArray[1] == "") {
                if (focusable) {
                    topLayout._editText.requestFocus();
                    topLayout._editText.setClickable(false);
                }

                // Once the first field holds six characters, focus moves to the second field.
                if (displayDataArray[0].length() == 6)
                    topLayout._editText2.requestFocus();
                topLayout._editText.setSelection(displayDataArray[0].length());
            } else {
                if (focusable) {
                    topLayout._editText2.requestFocus();
                    topLayout._editText2.setClickable(false);
                }

                if (displayDataArray[1].length() == 0)
                    topLayout._editText.requestFocus();
                topLayout._editText2.setSelection(displayDataArray[1].length());
            }
            // Masking is skipped in mode 0. The second field's timer starts only past 6 digits.
            if (!(plainLength == 0) && !(masking == 0)) {
                // Any non-empty input outside masking 0 schedules masking of the first field's
                // last character.
                handler.sendEmptyMessageDelayed(100, 2000);
            }

            // More than six digits means the second field has content, so its last character is
            // masked too.
            if ((plainLength > 6) && !(masking == 0))
                handler.sendEmptyMessageDelayed(200, 2000);
        } else {
            // Single-field mode writes the whole display string and places the cursor according to
            // the masking mode.
            topLayout._editText.setText(displayData);

            // With masking 5 and fewer than seven digits, there is no separator, so the cursor
            // position equals the digit count.
            if ((masking == 5) && (plainLength < 7)) {
                topLayout._editText.setSelection(plainLength);

            } else if ((masking == 5) && (plainLength > 7)) {
                topLayout._editText.setSelection(plainLength + 1); // +1 is '-' count.
                handler.sendEmptyMessageDelayed(100, 2000);

            } else {
                // Other cases put the cursor after the display text and start the timer for
                // non-empty text, except with masking 0.
                topLayout._editText.setSelection(displayData.length());
                if (displayData.length() > 0 && !(masking == 0))
                    handler.sendEmptyMessageDelayed(100, 2000);
            }
        }

        // Overwrites the decrypted digits so plaintext does not linger in this array after the
        // method returns.
        if (!(plainData == null)) {
            for (int i = 0; i < plainData.length; i++) {
                plainData[i] = (byte) 0;
            }
        }
    }

    // Splits the text into the two ID card fields, or into one character per field.
    private static String[] splitDigits(String data, String type, int count) {
        // With the ID card marker as the type, returns two parts split after character 6. Example:
        // 1234567 gives 123456 and 7. Otherwise returns count single-character strings, with empty
        // strings where data runs out. Example: 12 with a count of 4 gives 1, 2, and two empty
        // strings.
        String[] dataArray;
        int length = data.length();
        // The marker is compared by value, and only onNFilterClick passes it. Every other caller
        // gets the per-character split.
        if (type.equals(decodeString(decodeTable[636], 1731, -decodeTable[378]))) {
            dataArray = new String[2];

            if (length <= 6) {
                dataArray[0] = data;
                dataArray[1] = "";
            } else {
                dataArray[0] = data.substring(0, 6);
                dataArray[1] = data.substring(6);
            }
        } else {
            // Positions beyond the data length throw StringIndexOutOfBoundsException, which is
            // caught to fill the slot with an empty string. A count of 0 returns an empty array.
            dataArray = new String[count];

            for (int i = 0; i < count; i++) {
                try {
                    dataArray[i] = data.substring(i, i + 1);
                } catch (StringIndexOutOfBoundsException e) {
                    dataArray[i] = "";
                }
            }
        }

        return dataArray;
    }

    /**
     * Set from the intent in onCreate. Read there and on every configuration change to choose the
     * height gap.
     */
    private boolean defaultButtonSize = true;
    /**
     * Copied from each NFilterTO. It switches onNFilterClick to the deletion display rules.
     */
    private boolean isDeleting = false;

    /**
     * Builds the views through setupViews if needed, resets the height gap and display metrics,
     * picks the button grid and topLayout variant for the orientation, and reloads the key
     * resources. onCreate also calls it directly.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        NFilterLOG.i(decodeString(decodeTable[390], 1702, decodeTable[1475]),
            decodeString(decodeTable[65], decodeTable[65] | 0x534, decodeTable[241]) + newConfig.orientation);

        // This must come first, because topLayout is used in both orientation branches below.
        setupViews();

        // The gap is reset to 0 in every other case, so a previous value does not carry over
        // between orientations.
        if (defaultButtonSize && displaySizeManager.getScreenlayoutSize().equals(decodeString(decodeTable[1347], 1384,
            decodeTable[697] + 1))) {
            displaySizeManager.setButtonSizeHeightGap(7);
        } else {
            displaySizeManager.setButtonSizeHeightGap(0);
        }
        // Custom display sizes are initialised with the orientation. Otherwise the same run-mode
        // string given to NFilterViewTO is used.
        if (useCustomDisplaySize)
            displaySizeManager.init("", newConfig.orientation);
        else
            displaySizeManager.init(decodeString(decodeTable[569], 1421, decodeTable[383]));

        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT: {
                int sdkVersion = NFilterUtils.getReleaseVersion(Build.VERSION.SDK_INT);
                int displaySize = displaySizeManager.getHeight() + displaySizeManager.getWidth();

                NFilterLOG.i(decodeString(decodeTable[74], decodeTable[74] | 0x44b, decodeTable[1475]),
                    decodeString(decodeTable[115], 378, decodeTable[485]) + sdkVersion);

                // Large-screen portrait: full-screen uses a 3 by 6 grid, or 6 by 12 on very large
                // displays, and topLayout's xlarge layout sized to the button height.
                if ((sdkVersion == 3 || sdkVersion == 4 || sdkVersion == 5)
                    && displaySizeManager.getScreenlayoutSize().equals(decodeString(decodeTable[636], 499,
                        -decodeTable[1299]))) {
                    if (xlargeFullScreen) {
                        displaySizeManager.buttonSizeConfig(3, 6);
                        if (!skipLargeButtons && displaySize > 2080) {
                            displaySizeManager.buttonSizeConfig(6, 12);
                        }

                        topLayout.xlargeFullScreenOrientationPortait(displaySizeManager.getBtnHeight());
                    } else {
                        // Without full screen, the grid grows to 3 by 8 or 6 by 16. The bottom
                        // views are hidden, and a margin is applied after layout.
                        displaySizeManager.buttonSizeConfig(3, 8);
                        if (!skipLargeButtons && displaySize > 2080) {
                            displaySizeManager.buttonSizeConfig(6, 16);
                        }

                        Resources res = getResources();
                        int bottomTransparentId = res.getIdentifier(decodeString(decodeTable[19], 629,
                            decodeTable[241] - 1), decodeString(-decodeTable[695], -decodeTable[695] | 0x60a,
                            -decodeTable[378]), this.packageName);
                        bottomView = findViewById(bottomTransparentId);

                        res = getResources();
                        bottomTransparentId = res.getIdentifier(decodeString(decodeTable[524], 1628,
                            decodeTable[241] - 1), decodeString(-decodeTable[695], -decodeTable[695] | 0x60a,
                            -decodeTable[378]), this.packageName);
                        findViewById(bottomTransparentId).setVisibility(View.INVISIBLE);

                        res = getResources();
                        bottomTransparentId = res.getIdentifier(decodeString(decodeTable[149], 293,
                            decodeTable[241] - 1), decodeString(-decodeTable[695], -decodeTable[695] | 0x60a,
                            -decodeTable[378]), this.packageName);
                        findViewById(bottomTransparentId).setVisibility(View.INVISIBLE);

                        // post defers the margin change until the view's message queue runs, which
                        // is after the current layout pass. Exceptions are ignored, leaving the
                        // margin unchanged.
                        bottomView.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    DimenUtil.setPortraitMargin(NFilterNum.this, bottomView, numPadHeight);
                                } catch (Exception e) {}
                            }
                        });
                    }
                }

                else {
                    // One layout size at density 160 dpi gets the small portrait layout. Other
                    // screens get the normal one.
                    if (displaySizeManager.getScreenlayoutSize().equals(decodeString(decodeTable[636],
                        decodeTable[636] | 0x401, decodeTable[1475])) && displaySizeManager.getDensityDpi() == 160) {
                        topLayout.smallOrientationPortait(displaySizeManager.getBtnHeight());
                    } else {
                        topLayout.normalOrientationPortait(displaySizeManager.getBtnHeight());
                    }
                }

                // Runs after the branch above, so on this layout size the small portrait layout is
                // applied last.
                if (displaySizeManager.getScreenlayoutSize().equals(decodeString(decodeTable[1347], 1384,
                    decodeTable[697] + 1))) {
                    topLayout.smallOrientationPortait(displaySizeManager.getBtnHeight());
                }

                // Reloads the key resources using the button sizes just configured, so the keypad
                // matches the new orientation.
                commonUtil.getResource(displaySizeManager);

                break;
            }
            // Landscape uses the same grid and bottom-margin rules as portrait. On other screens,
            // the normal landscape layout is applied, followed by the small one for the matching
            // size.
            case Configuration.ORIENTATION_LANDSCAPE: {
                int sdkVersion = NFilterUtils.getReleaseVersion(Build.VERSION.SDK_INT);
                int displaySize = displaySizeManager.getHeight() + displaySizeManager.getWidth();

                NFilterLOG.i(decodeString(decodeTable[74], decodeTable[74] | 0x44b, decodeTable[1475]),
                    decodeString(decodeTable[115], 378, decodeTable[485]) + sdkVersion);

                if ((sdkVersion == 3 || sdkVersion == 4 || sdkVersion == 5)
                    && displaySizeManager.getScreenlayoutSize().equals(decodeString(decodeTable[636], 499,
                        -decodeTable[1299]))) {
                    if (xlargeFullScreen) {
                        displaySizeManager.buttonSizeConfig(3, 6);
                        if (!skipLargeButtons && displaySize > 2080) {
                            displaySizeManager.buttonSizeConfig(6, 12);
                        }
                        topLayout.xlargeFullScreenOrientationLandscape(displaySizeManager.getBtnHeight());
                    } else {
                        displaySizeManager.buttonSizeConfig(3, 8);
                        if (!skipLargeButtons && displaySize > 2080) {
                            displaySizeManager.buttonSizeConfig(6, 16);
                        }

                        Resources res = getResources();
                        int bottomTransparentId = res.getIdentifier(decodeString(decodeTable[19], 629,
                            decodeTable[241] - 1), decodeString(-decodeTable[695], -decodeTable[695] | 0x60a,
                            -decodeTable[378]), this.packageName);
                        bottomView = findViewById(bottomTransparentId);

                        res = getResources();
                        bottomTransparentId = res.getIdentifier(decodeString(decodeTable[524], 1628,
                            decodeTable[241] - 1), decodeString(-decodeTable[695], -decodeTable[695] | 0x60a,
                            -decodeTable[378]), this.packageName);
                        findViewById(bottomTransparentId).setVisibility(View.INVISIBLE);

                        res = getResources();
                        bottomTransparentId = res.getIdentifier(decodeString(decodeTable[149], 293,
                            decodeTable[241] - 1), decodeString(-decodeTable[695], -decodeTable[695] | 0x60a,
                            -decodeTable[378]), this.packageName);
                        findViewById(bottomTransparentId).setVisibility(View.INVISIBLE);

                        bottomView.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    DimenUtil.setPortraitMargin(NFilterNum.this, bottomView, numPadHeight);
                                } catch (Exception e) {}
                            }
                        });
                    }
                }

                else {
                    if (displaySizeManager.getScreenlayoutSize().equals(decodeString(decodeTable[1347], 1384,
                        decodeTable[697] + 1))) {
                        topLayout.normalOrientationLandscape();
                        topLayout.smallOrientationLandscape();
                    } else {
                        topLayout.normalOrientationLandscape();
                    }
                }

                // As in portrait, the resources are reloaded after the sizes change.
                commonUtil.getResource(displaySizeManager);

                break;
            }
        }

        // The base class is called last, after the views are rebuilt, because
        // onConfigurationChanged on Activity requires the super call.
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Shifts each character's code point by its index plus 134. Example: the bytes for 12 give
     * char 49 + 134 = 183, then 50 + 135 = 185.
     */
    public String ReplaceEncrypt(int length, byte[] plainData) {
        String newEncData = "";
        for (int i = 0; i < length; i++) {
            // The string is rebuilt from plainData on every iteration using the default charset.
            // toChars(...)[0] keeps only the first char of the code point.
            int curIdx = new String(plainData, 0, length).codePointAt(i) + (i + 5 + 129);
            newEncData = newEncData + Character.toChars(curIdx)[0];
        }

        return newEncData;
    }

    /**
     * Reverses ReplaceEncrypt over the first plainLength characters, so plainLength must match the
     * encoded length, or codePointAt throws.
     */
    public String ReplaceDecrypt(byte[] rdata) {
        String newData = "";
        // The loop walks backwards, so the characters are collected in reverse. Example: 183 and
        // 185 become 2 then 1 before the reversal.
        for (int i = plainLength - 1; i >= 0; i--) {
            int curIdx = new String(rdata).codePointAt(i) - (i + 5 + 129);
            newData = newData + Character.toChars(curIdx)[0];
        }
        // Reversing the collected characters restores the original order.
        StringBuffer sb = new StringBuffer(newData);

        return new String(sb.reverse());
    }

    /**
     * Reads the stored Wi-Fi check flag from NFilterDataBase. If reading throws, it falls back to
     * isWiFi and saves true when that is set. When the flag is true, any connectivity warning map
     * is shown as an alert.
     */
    public void checkWiFi(boolean isWiFi) {
        NFilterDataBase ndb = null;
        boolean fileInfo;

        try {
            ndb = new NFilterDataBase(this);
            // On success, the stored value alone decides, and isWiFi is ignored.
            fileInfo = ndb.getFileValue();

            NFilterLOG.i(decodeString(decodeTable[82], 1543, decodeTable[1475]),
                decodeString(decodeTable[834], decodeTable[834] | 0xca, -decodeTable[216]) + fileInfo);
        } catch (Exception e) {
            NFilterLOG.i(decodeString(decodeTable[82], 1543, decodeTable[1475]),
                decodeString(decodeTable[174], 428, decodeTable[82]));

            // The fallback stores true only. A false fallback is not written back.
            if (isWiFi) {
                fileInfo = true;
                ndb.setFileValue(true);

                NFilterLOG.i(decodeString(decodeTable[82], 1543, decodeTable[1475]),
                    decodeString(decodeTable[68], 557, -decodeTable[216]) + true);
            } else {
                fileInfo = false;

                NFilterLOG.i(decodeString(decodeTable[82], 1543, decodeTable[1475]),
                    decodeString(decodeTable[31], 673, -decodeTable[216]) + false);
            }
        }

        NFilterLOG.i(decodeString(decodeTable[82], 1543, decodeTable[1475]),
            decodeString(decodeTable[834], 803, -decodeTable[216]) + fileInfo);

        if (fileInfo) {
            Map<String, String> sq = new NFilterConnectivityManager().wifiConnectivity(this);

            // The alert appears only when NFilterConnectivityManager returns a map.
            if (sq != null) {
                new NFilterAlert(this, "").defaultCreate(sq);
            }
        }
    }

    /**
     * Changes the process-wide default locale as well as this context's resource configuration.
     */
    public void setLocale(String lang) {
        Locale myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;

        // updateConfiguration on the base context's resources changes which language variants
        // later resource lookups return.
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

    /**
     * Recycles the view hierarchy and drops references to the managers, the layout and the
     * handler, so they can be collected after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        RecycleUtils.recursiveRecycle(getWindow().getDecorView());
        displaySizeManager = null;
        topLayout = null;
        commonUtil = null;
        // finish() calls handler.removeMessages, so it relies on finish having run before this
        // point.
        handler = null;

        super.onDestroy();
    }

    /**
     * Every exit path passes through here. Pending masking timers are cleared, and
     * NFilter.initalize runs before the activity closes.
     */
    @Override
    public void finish() {
        handler.removeMessages(100);
        handler.removeMessages(200);
        NFilter.initalize();
        super.finish();
    }

    /**
     * The back key gives the same cancelled result as the cancel button, except that the keypad
     * util is not reset here.
     */
    @Override
    public void onBackPressed() {
        Intent backIntent = getIntent();
        // The value 110 matches the cancel button's extra, so the caller can treat back and cancel
        // alike.
        backIntent.putExtra(decodeString(decodeTable[569], 300, decodeTable[149]), 110);
        setResult(RESULT_CANCELED, backIntent);
        if (rootingEnabled)
            new DroidxRooting(this).rooting(false);
        // The base implementation finishes the activity, which passes through the overridden
        // finish().
        super.onBackPressed();
    }

    /**
     * Meta key state is not tracked, so there is nothing to clear.
     */
    @Override
    public void clearMetaKeyState(View view, Editable content, int states) {
    }

    /**
     * Returning TYPE_NULL tells Android the bound view has no text input type.
     */
    @Override
    public int getInputType() {
        // No soft keyboard is requested.
        return InputType.TYPE_NULL;
    }

    /**
     * Returns true to mark every key as handled, so views bound to this listener receive no typed
     * characters.
     */
    @Override
    public boolean onKeyDown(View view, Editable text, int keyCode, KeyEvent event) {
        return true;
    }

    /**
     * Multi-character and other key events are consumed the same way.
     */
    @Override
    public boolean onKeyOther(View view, Editable text, KeyEvent event) {
        return true;
    }

    /**
     * Key releases are consumed as well, matching onKeyDown.
     */
    @Override
    public boolean onKeyUp(View view, Editable text, int keyCode, KeyEvent event) {
        return true;
    }

    /**
     * Builds a string of 50 - lengthKey bytes from decodeTable. Byte 0 is seedKey + 32. Each
     * following byte is the previous one minus the next table entry minus 3. Example for lengthKey
     * 48: v0 = seedKey + 32, then v1 = v0 - decodeTable[1749 - offsetKey] - 3.
     */
    private static String decodeString(int lengthKey, int offsetKey, int seedKey) {
        int value = seedKey + 32;
        byte[] table = decodeTable;
        // lengthKey must be at most 49. A value of 50 gives an empty array, which out[0]
        // overflows, and larger values make a negative array size.
        int length = 50 - lengthKey;
        // Reading starts one past this position, so offsetKey must keep 1749 - offsetKey through
        // the last read inside the table.
        int index = 1748 - offsetKey;
        byte[] out = new byte[length];
        int last = length - 1;
        int pos;
        if (table == null) {
            value = -index + last - 3;
            pos = 0;
        } else {
            pos = 0;
        }
        // Every byte is written before the end check. new String(bytes, 0) maps each byte to a
        // char from 0 to 255, and intern returns the shared copy.
        while (true) {
            out[pos] = (byte) value;
            int next = pos + 1;
            if (pos == last) {
                return new String(out, 0).intern();
            }
            index++;
            // The value wraps when cast to byte, so only its low 8 bits reach the output.
            value = -table[index] + value - 3;
            pos = next;
        }
    }
}

/*
 * Works out keypad geometry for an Activity's screen. Each constructor fixes the starting width
 * and height from the real display size, a custom keypad width, a scaled height or explicit
 * values, and then calls setupOrientation. That method reads the current orientation, reloads the
 * display size unless custom sizing was requested, and records the screen-layout size class and
 * density. The init overloads repeat that setup, optionally swapping width and height first, and
 * then derive button width, button height and key gap from the divisors set by buttonSizeConfig.
 * Every logged or stored text is rebuilt at run time by decodeString from the shared byte table.
 */
package com.melvivio.nfilter.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;

public class DisplaySizeManager {
    /**
     * Shared source for every string decodeString builds. Several call sites also read their
     * length and seed arguments from entries of this table, so changing any byte can alter more
     * than one string.
     */
    private static final byte[] stringData = {23, -57, 52, -30, 14, 5, -16, 12, 72, -30, 0, 0, 0, 0, 30, 15, 3, -9, 78, -89, 10, -6, 85, -67, 2, -11, 0, 76, -77, 8, 68, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, -80, -5, 19, -10, 3, 6, 67, -86, 7, 6, 5, 68, -73, -5, 5, -11, 76, 8, -51, -33, 2, 9, -5, 7, 71, -86, 13, 4, -18, 42, -34, 11, -1, 57, 12, -73, -5, -6, 84, -79, -3, 9, 4, -9, -6, 19, -19, 11, -6, 1, 78, -9, -40, -29, -4, 2, -1, -12, 84, -26, 26, -5, 5, -11, 12, -1, -10, 69, -58, 3, -4, 2, -1, -12, 84, -26, 26, -15, 15, -72, 3, -4, 2, -1, -12, 84, -26, 0, 12, -18, 8, 43, -51, 16, -15, 13, 0, -9, 2, 11, -24, 10, -6, 1, -11, 12, 10, -17, 21, -26, 17, -1, -3, 5, 12, -11, 44, -87, 14, 5, -16, 12, 72, -26, 0, 16, -15, 13, 0, -9, 2, 11, -24, 10, -6, 1, -11, 12, 10, -17, 21, -26, 7, 12, 11, -17, 11, 2, 37, -87, 14, 5, -16, 12, 72, -26, 0, 16, -15, 13, 0, -9, 2, 11, -24, 10, -6, 1, -11, 12, 10, -17, 21, -26, 19, 11, -17, 11, 2, 37, -87, 14, 5, -16, 12, 72, -26, 0, -4, 22, -15, 80, -35, -44, 1, 8, -3, 2, -14, 3, 17, -19, 11, -6, 1, 64, -33, -3, 9, 4, -9, -6, 19, -19, 11, -6, 1, -17, 15, 1, -3, -2, 2, 17, -8, -11, 12, -18, 8, 43, -68, -1, -1, 5, -20, 9, -8, 84, -87, 14, 5, -16, 12, 72, -26, 0, -29, -4, 2, -1, -12, 21, -5, -5, -13, 86, -26, 26, -3, 9, 4, -9, -6, 19, -19, 11, -6, 1, 78, -26, 26, 16, -15, 13, 0, -9, 2, 11, -24, 10, -6, 1, -11, 12, 10, -17, 21, -26, 10, 7, 10, -1, -1, -3, -5, 9, 1, 36, -87, 14, 5, -16, 12, 72, -26, 0, 13, 4, -11, 21, -18, 5, -16, 12, 72, -26, 26, -5, 5, -11, 76, 8, -51, -33, 2, 9, -5, 7, 71, -86, 13, 4, -18, 42, -34, 11, -1, 69, -9, 6, 12, -11, 0, 11, -17, 11, 2, -84, 12, -1, -10, 69, -73, 14, 5, -16, 12, 72, -26, 26, 12, -18, 8, 43, -51, 16, -15, 13, 0, -9, 2, 11, -24, 10, -6, 1, -11, 12, 10, -17, 21, -26, 12, 6, 12, -11, 0, 44, -87, 14, 5, -16, 12, 72, -26, 0, 16, -15, 13, 0, -9, 43, -44, 1, 8, -3, 2, 30, -37, 5, -11, 12, -37, -10, 3, 4, 11, -24, 44, -20, -13, 13, -6, 2, -13, -5, 5, -11, 76, -1, -1, -3, 5, 12, -11, -33, -9, -5, 10, -11, -5, 89, -73, -10, 83, -78, 9, -4, -11, 12, 3, -13, 82, -40, -1, 2, -1, 28, 12, -45, 8, 1, -5, -12, 8, 45, -47, -3, 50, -44, -3, -8, 41, 14, 0, -36, -33, -9, -5, 10, -11, -5, 89, -73, -10, 83, 11, -13, 12, 1, 2, -17, 29, -18, 5, -16, 12, 72, -26, 26, -5, -4, 8, -9, 16, -15, 13, 0, -9, 2, 11, -24, 10, -6, 1, -11, 12, 10, -17, 21, -26, 17, -1, -3, 5, 12, -11, 44, -87, 14, 5, -16, 12, 72, -26, 0, -19, 1, 0, 5, 1, 27, -22, -17, 21, 34, -44, 1, 8, -3, 2, -21, -13, 10, 17, -16, 2, -15, 11, 12, -18, 8, 43, -51, 16, -15, 13, 0, -9, 2, 11, -24, 10, -6, 1, -11, 12, 10, -17, 21, -26, 7, 12, 11, -17, 11, 2, 37, -87, 14, 5, -16, 12, 72, -26, 0, 14, 5, -16, 12, 72, -26, 26, 13, 4, -18, 16, -15, 13, 0, -9, 43, -44, 1, 8, -3, 2, 2, -15, 36, -21, -13, 12, 1, 2, -17, 43, -37, -6, 50, -50, 6, 23, -18, 5, -16, 12, -1, -9, -5, 10, -11, -5, -6, 19, -3, -8, 41, 0, 0, 14, -36, -33, -9, -5, 10, -11, -5, 89, -73, -10, 83, 17, -13, -1, 10, -6, 1, 78, -19, 19, -72, 3, -4, 2, -1, -12, 21, -5, -5, -13, 86, -30, 0, -37, -10, 3, 4, 11, -24, 38, -22, -17, 21, 24, -20, -13, 13, -6, 2, -13, 74, 8, -35, -44, 1, -6, 15, -19, 4, 84, -67, -12, 1, -6, 15, -19, 4, 72, 12, -73, -5, -6, 84, -67, -18, 2, -1, 5, 2, 34, -26, -20, 9, 15, -3, 13, -18, 5, -16, 84, -9, 3, -4, 2, -1, -12, 84, -30, 0, 0, 0, 0, 30, -4, 22, -15, 16, -15, 13, 0, -9, 43, -44, 1, 8, -3, 2, 30, -37, 5, -11, 76, -1, -4, 22, -15, 80, -35, -44, 1, 8, -3, 2, -14, 3, 17, -19, 11, -6, 1, 64, -33, -3, 9, 4, -9, -6, 19, -19, 11, -6, 1, -17, 19, 11, -13, 10, -15, 16, 2, -15, 11, -37, -10, 3, 4, 11, -24, 38, -22, -17, 21, 24, -20, -13, 13, -6, 2, -13, 74, 8, -35, -44, 1, -6, 15, -19, 4, 84, -67, -12, 1, -6, 15, -19, 4, 84, -9, -37, -10, 3, 4, 11, -24, 38, -22, -17, 21, 24, -20, -13, 13, -6, 2, -13, -1, -1, 5, -20, 9, -8, 84, -87, 14, 5, -16, 12, 72, -26, 0, -18, 6, 38, -29, -4, 2, -1, -12, 84, -26, 0, 12, 11, -17, 11, 2, 15, -72, 3, -4, 2, -1, -12, 84, -26, 0, -13, 10, -14, 3, 6, 5, -18, 5, -16, 12, 72, -26, 26, 16, -15, 13, 0, -9, 2, 11, -24, 10, -6, 1, -11, 12, 10, -17, 21, -26, 12, 6, 12, -11, 0, 44, -87, 14, 5, -16, 12, 72, -26, 0, 12, -17, 11, -2, -5, 9, 1, 5, -24, 14, 5, -16, 12, 72, -26, 26, 15, -1, 19, -19, -1, 2, 20, -3, 1, -17, 19, -9, 3, -4, 2, -1, -12, -10, 31, -13, -1, -10, 7, -15, 84, -26, 26, 40, -35, -3, -8, 15, -13, 15, 3, -9, 78, -89, 10, -6, 85, -67, 2, -11, 0, 76, -77, 8, 68, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, -80, -5, 19, -10, 3, 6, 67, -86, 7, 6, 5, 68, -73, -5, 5, -11, 76, 8, -51, -33, 2, 9, -5, 7, 71, -86, 13, 4, -18, 42, -34, 11, -1, 69, -9, -31, -3, -2, 2, 17, -8, -11, 7, -3, 36, -21, -13, 10, 17, -16, 2, -15, 11, 35, -50, 6, 38, -29, -4, 2, -1, -12, 84, -26, 26, -1, -9, -5, 10, -11, -5, -6, 18, 8, 1, -5, -12, 8, 31, 0, 0, 14, -36, -33, -9, -5, 10, -11, -5, 89, -73, -10, 83, 7, -3, 32, -31, -3, -2, 2, 17, -8, -11, 50, -50, 6, 38, -29, -4, 2, -1, -12, 84, -26, 26, -37, -10, 3, 4, 11, -24, 38, -22, -17, 21, 24, -20, -13, 13, -6, 2, -13, 74, 8, -35, -44, 1, -6, 15, -19, 4, 84, -67, -12, 1, -6, 15, -19, 4, 72, 12, -66, -13, 0, 3, 7, 4, -13, 78, -73, -10, 48, -50, 2, -1, 5, 2, 41, -37, -10, 3, 4, 11, -24, 38, -22, -17, 21, 57, 12, -73, -5, -6, 84, -67, -18, 2, -1, 5, 2, 37, -29, -4, 2, -1, -12, 72, 12, -73, -5, -6, 84, -67, -18, 2, -1, 5, 2, 22, -18, 5, -16, 12, 72, -9, -1, -9, -5, 10, -11, -5, -6, 23, -1, 2, -1, 26, 0, 0, 14, -36, -33, -9, -5, 10, -11, -5, 89, -73, -10, 83, 12, -18, 8, 43, -51, 16, -15, 13, 0, -9, 2, 11, -24, 10, -6, 1, -11, 12, 10, -17, 21, -26, 19, 11, -17, 11, 2, 37, -87, 14, 5, -16, 12, 72, -26, 0};
    /**
     * OR'ed into the offset or passed as an argument at several decodeString calls, so changing it
     * moves where those strings are read from the table.
     */
    private static int decodeSeed = 25;
    /**
     * Set to 2 and 1 by setupOrientation, matching the values Configuration.orientation reports
     * for landscape and portrait. Both stay 0 until that method runs, which each constructor does.
     */
    public int ORIENTATION_LANDSCAPE;
    public int ORIENTATION_PORTRAIT;
    private Activity activity = null;
    /**
     * Pixel width used for button widths. It is filled from the display, customKeypadWidth or
     * constructor arguments, and swapDimensions may exchange it with height.
     */
    private int width = 0;
    private int height = 0;
    /**
     * Base height in dp; getBasicHeight scales it by density.
     */
    private int basicHeight = 50;
    /**
     * Copied from DisplayMetrics in detectScreenSize and stays 1.0 until then.
     */
    private float density = 1.0F;
    private int densityDpi = 0;
    private int btnWidth = 0;
    private int btnHeight = 0;
    /**
     * Half of btnWidth, recomputed whenever button sizes are.
     */
    private int keyGap = 0;
    /**
     * When true, setupOrientation keeps the width and height set by the constructor or by
     * swapDimensions instead of reloading the real display size.
     */
    private boolean customDisplaySize = false;
    /**
     * Set only for layout size classes 1 to 4. An undefined or other class leaves the previous
     * value, which is initially empty.
     */
    private String screenlayoutSize = "";
    // 사용자가 지정한 폭으로 keypad를 보여주고자 할 때 사용
    // 디폴트는 0
    // 0이면 fullsize
    // 0이 아니면 해당 값으로 키패드를 보여주겠다.
    private int customKeypadWidth = 0;
    /**
     * Margin in dp removed from each landscape button height after conversion to pixels.
     */
    private int dpMargin = 10;
    /**
     * Last value read from Configuration.orientation; calculateButtonSize compares it with
     * ORIENTATION_LANDSCAPE.
     */
    public int orientation;
    /**
     * Replaced by the type passed to either init overload; each constructor starts it from a
     * decoded default.
     */
    private String viewMode;
    /**
     * Number of buttons across a row, set by buttonSizeConfig. While it or heightDiv is 0, no
     * button size is computed, which also keeps the divisions below from dividing by zero.
     */
    private int widthDiv;
    /**
     * Number of rows, used as the divisor for button height.
     */
    private int heightDiv;
    private int buttonSizeHeightGap;
    /**
     * Uses the full real display width and height. The Context must be an Activity, or the cast
     * throws ClassCastException.
     */
    public DisplaySizeManager(Context paramContext)
    {
        this.viewMode = decodeString(666, stringData[24], stringData[42]);
        this.widthDiv = 0;
        this.heightDiv = 0;
        this.buttonSizeHeightGap = 0;
        NFilterLOG.i(decodeString(663, stringData[20], stringData[70]), decodeString(456, stringData[1124], -stringData[61]));
        this.activity = ((Activity)paramContext);
        // Called last so the fields set above are in place before size and density are read.
        setupOrientation();
    }

    /**
     * Works like the single-argument constructor, but a nonzero paramInt replaces the display
     * width in updateDisplaySize while the height still comes from the display.
     */
    public DisplaySizeManager(Context paramContext, int paramInt)
    {
        this.viewMode = decodeString(666, stringData[24], stringData[42]);
        this.widthDiv = 0;
        this.heightDiv = 0;
        this.buttonSizeHeightGap = 0;
        NFilterLOG.i(decodeString(663, stringData[20], stringData[70]), decodeString(585, stringData[76], -stringData[61]));
        this.activity = ((Activity)paramContext);
        // Must be set before setupOrientation, since updateDisplaySize reads it there.
        this.customKeypadWidth = paramInt;
        setupOrientation();
    }

    /**
     * Sizes the keypad from a fraction of the display height, then doubles it because the portrait
     * and tablet formulas halve height again. For a 1080 x 2340 display and ratioForHeight 0.4,
     * 2340 * 0.4 truncates to 936 and is stored as 1872, so portrait rows share 936 pixels.
     */
    public DisplaySizeManager(Context context, boolean isCustomDisplaySize, float ratioForHeight)
    {
        this.viewMode = decodeString(666, stringData[24], stringData[42]);
        this.widthDiv = 0;
        this.heightDiv = 0;
        this.buttonSizeHeightGap = 0;
        NFilterLOG.i(decodeString(663, stringData[20], stringData[70]), decodeString(585, stringData[76], -stringData[61]));
        this.activity = (Activity) context;
        this.customDisplaySize = isCustomDisplaySize;
        int[] displayDimensions = NFilterUtils.getRealDisplaySize(this.activity);
        int height = (int)(displayDimensions[1] * ratioForHeight);
        int[] size = {displayDimensions[0], height};
        this.height = size[1] * 2;
        this.width = size[0];
        NFilterLOG.i(decodeString(420, stringData[136], -stringData[61]), new StringBuilder(decodeString(1205, stringData[7], stringData[16])).append(this.height).append(decodeString(922, stringData[7], -stringData[160])).append(this.width).toString());
        // If isCustomDisplaySize is false, this call replaces the computed width and height with
        // the real display size again.
        setupOrientation();
    }

    /**
     * Takes width and height directly; they survive setupOrientation only when isCustomDisplaySize
     * is true.
     */
    public DisplaySizeManager(Context context, boolean isCustomDisplaySize, int customHeight, int customWidth)
    {
        this.viewMode = decodeString(666, stringData[24], stringData[42]);
        this.widthDiv = 0;
        this.heightDiv = 0;
        this.buttonSizeHeightGap = 0;
        NFilterLOG.i(decodeString(663, stringData[20], stringData[70]), decodeString(126, 99, -stringData[61]));
        this.activity = (Activity) context;
        this.customDisplaySize = isCustomDisplaySize;
        this.width = customWidth;
        this.height = customHeight;
        setupOrientation();
    }

    /**
     * Refreshes orientation, size and density together and runs in every constructor and init
     * overload. calculateButtonSize depends on the orientation it stores, so it must run first.
     */
    private void setupOrientation()
    {
        NFilterLOG.i(decodeString(663, stringData[20], stringData[70]), decodeString(512, stringData[136], stringData[70]));
        this.ORIENTATION_LANDSCAPE = 2;
        this.ORIENTATION_PORTRAIT = 1;
        this.orientation = this.activity.getResources().getConfiguration().orientation;
        String str1 = decodeString(873, stringData[4], stringData[70]);
        StringBuilder localStringBuilder = new StringBuilder(decodeString(1011, stringData[7], stringData[29]));
        String str2;
        // Any value other than 2, including undefined, takes the portrait message.
        if (this.orientation == 2) {
            str2 = decodeString(718, stringData[51], stringData[134]);
        } else {
            str2 = decodeString(206, stringData[48], stringData[48] | 0x21);
        }
        NFilterLOG.i(str1, localStringBuilder.append(str2).toString());
        // Skipped for custom sizes so that constructor-supplied or swapped dimensions are kept.
        if (!this.customDisplaySize)
            updateDisplaySize();
        // Runs after the size update so its log messages show the final width and height.
        detectScreenSize();
    }

    /**
     * Pulls width and height from NFilterUtils.getRealDisplaySize; a nonzero customKeypadWidth
     * replaces only the width.
     */
    private void updateDisplaySize()
    {
        int[] dimensions = NFilterUtils.getRealDisplaySize(activity);
        width = customKeypadWidth != 0 ? customKeypadWidth : dimensions[0];
        height = dimensions[1];
    }

    /**
     * Recomputes orientation and sizes without changing viewMode. Button sizes stay unchanged
     * until buttonSizeConfig has set both divisors.
     */
    public void init()
    {
        NFilterLOG.i(decodeString(663, stringData[20], stringData[70]), decodeString(844, stringData[70], stringData[4]));
        setupOrientation();
        calculateButtonSize();
    }

    /**
     * Reorders width and height by shape. Device 1 gives height the larger value and width the
     * smaller; device 2 does the reverse; any other value changes nothing. For height 800 and
     * width 1280, case 1 yields height 1280 and width 800; for height 1280 and width 800, case 2
     * yields height 800 and width 1280.
     */
    private void swapDimensions(final int device)
    {
        NFilterLOG.i(decodeString(515, stringData[24], stringData[70]), new StringBuilder(decodeString(527, stringData[74], stringData[15])).append(height).append(decodeString(1308, stringData[20], stringData[10])).append(width).toString());
        // The old values are saved because height is overwritten before width is chosen.
        final int oldHeight = height;
        final int oldWidth = width;
        switch (device)
        {
            case 1:
                if (height > width)
                    height = oldHeight;
                else
                    height = oldWidth;
                // Height already holds the larger value here, so this test is true only when the
                // old height was larger, and width gets the smaller side either way. With equal
                // sides, both stay unchanged.
                if (height > width)
                    width = oldWidth;
                else
                    width = oldHeight;

                NFilterLOG.i(decodeString(decodeSeed | 0x420, stringData[191], stringData[70]), new StringBuilder(decodeString(527, stringData[74], stringData[15])).append(height).append(decodeString(1308, stringData[20], stringData[10])).append(width).toString());
                break;
            case 2:
                if (height > width)
                    height = oldWidth;
                else
                    height = oldHeight;
                // Compares the saved values, since height has already changed; width gets the
                // larger side.
                if (oldHeight > oldWidth)
                    width = oldHeight;
                else
                    width = oldWidth;
                NFilterLOG.i(decodeString(495, stringData[733], stringData[70]), new StringBuilder(decodeString(527, stringData[74], stringData[15])).append(height).append(decodeString(1308, stringData[20], stringData[10])).append(width).toString());
                break;
            default:
                break;
        }
        NFilterLOG.i(decodeString(515, stringData[24], stringData[70]), new StringBuilder(decodeString(527, stringData[74], stringData[15])).append(height).append(decodeString(1308, stringData[20], stringData[10])).append(width).toString());
    }

    /**
     * Stores the view type, then refreshes setup and button sizes in that order.
     */
    public void init(final String type)
    {
        NFilterLOG.i(decodeString(663, stringData[20], stringData[70]), decodeString(952, stringData[151], stringData[4]));
        NFilterLOG.i(decodeString(1208, stringData[24], stringData[4]), decodeString(269, 62, stringData[10]));
        viewMode = type;
        setupOrientation();
        calculateButtonSize();
    }

    /**
     * Mode 1 or 2 reshapes width and height through swapDimensions before setup. Because
     * setupOrientation reloads the display size unless customDisplaySize is true, the swap only
     * lasts for custom sizes.
     */
    public void init(final String type, final int mode)
    {
        NFilterLOG.i(decodeString(663, stringData[20], stringData[70]), decodeString(952, stringData[151], stringData[4]));
        NFilterLOG.i(decodeString(1208, stringData[24], stringData[4]), decodeString(1297, -stringData[82], stringData[10]));
        viewMode = type;
        switch (mode)
        {
            case 1:
                swapDimensions(1);
                break;
            case 2:
                swapDimensions(2);
                break;
            default:
                break;
        }
        setupOrientation();
        calculateButtonSize();
    }

    /**
     * Uses the screenLayout size bits (mask 0xF), where Android reports 0 for undefined, 1 for
     * small, 2 for normal, 3 for large and 4 for xlarge. The first switch only logs; the if-chain
     * then stores the matching size-class string.
     */
    private void detectScreenSize()
    {
        switch (this.activity.getResources().getConfiguration().screenLayout & 0xF)
        {
        case 0:
            NFilterLOG.i(decodeString(663, stringData[20], stringData[70]), new StringBuilder(decodeString(998, stringData[588], stringData[340])).append(this.width).append(decodeString(1192, stringData[20], -stringData[160])).append(this.height).toString());
            break;
        case 1:
            NFilterLOG.i(decodeString(663, stringData[20], stringData[70]), new StringBuilder(decodeString(decodeSeed | 0x144, stringData[14], stringData[340])).append(this.width).append(decodeString(1192, stringData[20], -stringData[160])).append(this.height).toString());
            break;
        case 2:
            NFilterLOG.i(decodeString(663, stringData[20], stringData[70]), new StringBuilder(decodeString(decodeSeed | 0x2e4, stringData[1028], stringData[340])).append(this.width).append(decodeString(372, stringData[64], stringData[8])).append(this.height).toString());
            break;
        case 3:
            NFilterLOG.i(decodeString(663, stringData[20], stringData[70]), new StringBuilder(decodeString(1112, stringData[14], stringData[340])).append(this.width).append(decodeString(1192, stringData[20], -stringData[160])).append(this.height).toString());
            break;
        case 4:
            NFilterLOG.i(decodeString(663, stringData[20], stringData[70]), new StringBuilder(decodeString(1144, stringData[1028], stringData[340])).append(this.width).append(decodeString(1192, stringData[20], -stringData[160])).append(this.height).toString());
            break;
        default:
            NFilterLOG.i(decodeString(663, stringData[20], stringData[70]), new StringBuilder(decodeString(403, stringData[4], stringData[45])).append(this.width).append(decodeString(1192, stringData[20], -stringData[160])).append(this.height).toString());
        }
        // The configuration is read again for each test rather than cached.
        if ((this.activity.getResources().getConfiguration().screenLayout & 0xF) == 4)
        {
            NFilterLOG.i(decodeString(663, stringData[20], stringData[70]), new StringBuilder(decodeString(710, stringData[340], stringData[72])).append(this.width).append(decodeString(1192, stringData[20], -stringData[160])).append(this.height).toString());
            this.screenlayoutSize = decodeString(decodeSeed | 0x160, stringData[70], stringData[1028]);
        }
        else if ((this.activity.getResources().getConfiguration().screenLayout & 0xF) == 3)
        {
            NFilterLOG.i(decodeString(663, stringData[20], stringData[70]), new StringBuilder(decodeString(stringData[10], stringData[1124], stringData[72])).append(this.width).append(decodeString(1192, stringData[20], -stringData[160])).append(this.height).toString());
            this.screenlayoutSize = decodeString(926, stringData[16], stringData[134]);
        }
        else if ((this.activity.getResources().getConfiguration().screenLayout & 0xF) == 2)
        {
            NFilterLOG.i(decodeString(663, stringData[20], stringData[70]), new StringBuilder(decodeString(decodeSeed | 0x484, stringData[340], stringData[72])).append(this.width).append(decodeString(372, stringData[64], stringData[8])).append(this.height).toString());
            this.screenlayoutSize = decodeString(839, stringData[70], stringData[515]);
        }
        else if ((this.activity.getResources().getConfiguration().screenLayout & 0xF) == 1)
        {
            NFilterLOG.i(decodeString(663, stringData[20], stringData[70]), new StringBuilder(decodeString(909, stringData[1124], stringData[72])).append(this.width).append(decodeString(1192, stringData[20], -stringData[160])).append(this.height).toString());
            this.screenlayoutSize = decodeString(930, stringData[16], stringData[340]);
        }
        else
        {
            NFilterLOG.i(decodeString(663, stringData[20], stringData[70]), new StringBuilder(decodeString(1043, stringData[45], stringData[72])).append(this.width).append(decodeString(1192, stringData[20], -stringData[160])).append(this.height).toString());
        }
        // Density comes from the default display's metrics and is read after the layout class.
        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
        this.densityDpi = localDisplayMetrics.densityDpi;
        this.density = localDisplayMetrics.density;
        // These tests only choose which log message is written; 240, 160 and 120 are Android's
        // hdpi, mdpi and ldpi values.
        if (this.densityDpi == 240)
            NFilterLOG.i(decodeString(663, stringData[20], stringData[70]), new StringBuilder(decodeString(stringData[103], decodeSeed, -stringData[61])).append(String.valueOf(this.densityDpi)).append(decodeString(302, stringData[10], stringData[8])).append(String.valueOf(this.density)).toString());
        else if (this.densityDpi == 160)
            NFilterLOG.i(decodeString(663, stringData[20], stringData[70]), new StringBuilder(decodeString(176, stringData[584], -stringData[61])).append(String.valueOf(this.densityDpi)).append(decodeString(302, stringData[10], stringData[8])).append(String.valueOf(this.density)).toString());
        else if (this.densityDpi == 120)
            NFilterLOG.i(decodeString(663, stringData[20], stringData[70]), new StringBuilder(decodeString(632, stringData[737], -stringData[61])).append(String.valueOf(this.densityDpi)).append(decodeString(302, stringData[10], stringData[8])).append(String.valueOf(this.density)).toString());
        else
            NFilterLOG.i(decodeString(663, stringData[20], stringData[70]), new StringBuilder(decodeString(834, stringData[511], -stringData[61])).append(String.valueOf(this.densityDpi)).append(decodeString(302, stringData[10], stringData[8])).append(String.valueOf(this.density)).toString());
    }

    /**
     * Sets buttons per row and number of rows, then recomputes immediately using the width, height
     * and orientation from the last setup. Passing 0 for either leaves the earlier button sizes in
     * place.
     */
    public void buttonSizeConfig(final int number, final int row)
    {
        this.widthDiv = number;
        this.heightDiv = row;
        calculateButtonSize();
    }

    public void setButtonSizeHeightGap(final int gapHeight)
    {
        buttonSizeHeightGap = gapHeight;
    }

    /**
     * Both divisors must be nonzero; otherwise btnWidth, btnHeight and keyGap keep their old
     * values.
     */
    private void calculateButtonSize()
    {
        if ((widthDiv != 0) && (heightDiv != 0))
        {
            btnWidth = calculateButtonWidth();
            // Both branches pick the landscape or portrait height the same way; the
            // release-version check only adds an extra Log.i line.
            if (NFilterUtils.getReleaseVersion(Build.VERSION.SDK_INT) == 3)
            {
                Log.i(decodeString(275, stringData[5], stringData[64]), new StringBuilder(decodeString(decodeSeed | 0x246, stringData[151], stringData[42])).append(heightDiv).toString());
                if (orientation == ORIENTATION_LANDSCAPE)
                    btnHeight = calculateLandscapeBtnHeight();
                else
                    btnHeight = calculatePortraitBtnHeight();
            }
            else if (orientation == ORIENTATION_LANDSCAPE)
                btnHeight = calculateLandscapeBtnHeight();
            else
                btnHeight = calculatePortraitBtnHeight();
            NFilterLOG.i(decodeString(decodeSeed | 0x2c4, stringData[4], stringData[151]), new StringBuilder(decodeString(388, stringData[20], stringData[151])).append(this.btnHeight).toString());
            // A 108-pixel button width gives a gap of 54. For odd widths, integer division drops
            // the half.
            keyGap = (btnWidth / 2);
        }
    }

    /**
     * Returns width divided evenly by widthDiv, dropping the remainder. For width 1080 and
     * widthDiv 11, 1080 / 11 is 98 and 98 * 11 is 1078, so rest is 2, validWidth is 1078 and the
     * result is 98.
     */
    private int calculateButtonWidth()
    {
        final int rest = width - (width / widthDiv) * widthDiv;
        final int validWidth = width - rest;
        final int result = validWidth / widthDiv;
        NFilterLOG.i(decodeString(652, stringData[45], stringData[136]), new StringBuilder(decodeString(673, stringData[48], stringData[10])).append(width).toString());
        NFilterLOG.i(decodeString(652, stringData[45], stringData[136]), new StringBuilder(decodeString(963, stringData[20], stringData[5])).append(validWidth).toString());
        NFilterLOG.i(decodeString(652, stringData[45], stringData[136]), new StringBuilder(decodeString(318, stringData[15], stringData[20])).append(rest).toString());
        NFilterLOG.i(decodeString(652, stringData[45], stringData[136]), new StringBuilder(decodeString(783, stringData[69], stringData[51])).append(result).toString());
        return result;
    }

    /**
     * When getReleaseVersion reports 3 or the device is a tablet, half the height is split over
     * the rows. Otherwise three times the looked-up dimension is taken off the full height before
     * splitting. Either way, dpMargin converted to pixels is then subtracted. For height 1080, a
     * 63-pixel dimension and 4 rows, the phone path gives (1080 - 189) / 4 = 222 before the
     * margin.
     */
    private int calculateLandscapeBtnHeight()
    {
        NFilterLOG.i(decodeString(decodeSeed | 0x340, stringData[7], -stringData[61]), new StringBuilder(decodeString(356, stringData[48], stringData[1166])).append(this.width).append(decodeString(858, stringData[10], stringData[10] | 0x4B)).append(decodeString(1217, stringData[29], -stringData[160])).append(this.height).toString());
        NFilterLOG.i(decodeString(decodeSeed | 0x340, stringData[7], -stringData[61]), new StringBuilder(decodeString(decodeSeed | 0x3e6, stringData[74], -stringData[509])).append(this.heightDiv).append(decodeString(858, stringData[10], stringData[10] | 0x4B)).append(decodeString(1217, stringData[29], -stringData[160])).append(this.height).toString());
        NFilterLOG.i(decodeString(decodeSeed | 0x340, stringData[7], -stringData[61]), new StringBuilder(decodeString(decodeSeed | 0x104, stringData[64], stringData[4])).append(NFilterUtils.isTablet(this.activity)).toString());
        int i;
        if (NFilterUtils.getReleaseVersion(Build.VERSION.SDK_INT) == 3)
        {
            i = this.height / 2 / this.heightDiv;
        }
        else
        {
            // isTablet is called here again after the log call above. On a non-tablet, a missing
            // dimension resource counts as 0, so the full height is divided.
            if (NFilterUtils.isTablet(this.activity))
                i = this.height / 2 / this.heightDiv;
            else
                i = (this.height - getDimensionResource() * 3) / this.heightDiv;
        }
        NFilterLOG.i(decodeString(decodeSeed | 0x340, stringData[7], -stringData[61]), new StringBuilder(decodeString(199, stringData[232], stringData[16])).append(i).toString());
        // No lower bound is applied, so a short height with many rows can give zero or a negative
        // size.
        return i - (int)NFilterUtils.convertDpToPixel(this.dpMargin, this.activity);
    }

    /**
     * Portrait button height is half of height split over heightDiv rows, with no margin. For
     * height 2340 and 4 rows, that is 1170 / 4 = 292.
     */
    private int calculatePortraitBtnHeight()
    {
        NFilterUtils.getReleaseVersion(Build.VERSION.SDK_INT);
        int i = this.height / 2 / this.heightDiv;
        NFilterLOG.i(decodeString(decodeSeed | 0x340, stringData[7], -stringData[61]), new StringBuilder(decodeString(148, stringData[151], stringData[16])).append(i).toString());
        return i;
    }

    /**
     * Looks up a resource identifier by decoded name, type and package. getIdentifier returns 0
     * when nothing matches, and this method then returns 0 instead of calling
     * getDimensionPixelSize.
     */
    private int getDimensionResource()
    {
        int i = this.activity.getResources().getIdentifier(decodeString(301, stringData[15], stringData[70]), decodeString(769, stringData[16], stringData[45]), decodeString(362, stringData[5], stringData[232]));
        if (i > 0)
            return this.activity.getResources().getDimensionPixelSize(i);
        return 0;
    }

    public int getKeyGap()
    {
        return this.keyGap;
    }

    public int getBtnHeight()
    {
        return this.btnHeight;
    }

    public int getBtnWidth()
    {
        return this.btnWidth;
    }

    /**
     * Scales basicHeight by density and truncates; at density 2.75, 50 * 2.75 = 137.5 gives 137.
     */
    public int getBasicHeight()
    {
        return (int)(this.basicHeight * this.density);
    }

    public String getScreenlayoutSize()
    {
        return this.screenlayoutSize;
    }

    /**
     * Reflects the last setup or swap, which is not necessarily the real display size.
     */
    public int getWidth()
    {
        return this.width;
    }

    public int getHeight()
    {
        return this.height;
    }

    public int getDensityDpi()
    {
        return this.densityDpi;
    }

    // Rebuilds a string from the byte table, each byte being the negated difference to the previous character.
    private static String decodeString(int offset, int length, int seed) {
        // Reading starts just after index 1311 - offset, so larger offsets read earlier in the
        // table; for offset 1000, the first subtracted byte is stringData[312].
        int index = 1311 - offset;
        // The first character is 119 - seed, and each later one is the previous value minus the
        // next table byte.
        int value = 119 - seed;
        // Two more characters are produced than length says, so the string has length + 2
        // characters.
        final int size = length + 2;
        final byte[] data = stringData;
        final byte[] result = new byte[size];
        int count = 0;
        if (data == null) {
            value = size + -index;
        }
        while (true) {
            index++;
            // Only the low 8 bits of each value are kept.
            result[count++] = (byte) value;
            if (count == size) {
                // The (byte[], hibyte) String constructor with hibyte 0 turns each byte into the
                // character from 0 to 255 given by its unsigned value, and intern returns a shared
                // instance for equal strings.
                return new String(result, 0).intern();
            }
            value += -data[index];
        }
    }
}

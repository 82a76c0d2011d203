/*
 * Sets up the view held by an NFilterViewTO. The keypad type code picks one of three helpers, and
 * the screen layout size and release version pick the two values passed to buttonSizeConfig. The
 * helper then loads resources against the sized manager and attaches listeners, and the transfer
 * object's view is made visible and kept for getNFilterDynamicView. Later configuration changes
 * and resets go through the same helper, while log text and compared layout strings are rebuilt at
 * run time by decode from DATA.
 */
package com.melvivio.nfilter.command.view;

import android.content.Context;
import android.os.Build;
import android.view.View;

import com.melvivio.nfilter.NFilterCommonUtil;
import com.melvivio.nfilter.NFilterDynamicCharUtil;
import com.melvivio.nfilter.NFilterDynamicNumUtil;
import com.melvivio.nfilter.NFilterDynamicSerialNumUtil;
import com.melvivio.nfilter.util.DisplaySizeManager;
import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;

public class NFilterDynamicView {
    private static final byte[] DATA = {104, -108, 89, 21, -4, 39, 7, 12, -11, 17, -24, 23, 0, 22, -83, 83, 7, -5, 0, 13,
            10, -15, 23, -7, 10, 3, -26, 35, 7, 6, -15, 12, 15, -2, -8, 15, 4, 16, 3, -4, 7, 2, 18, 1, -13, 23, -7, 10,
            3, -39, 41, -3, 17, -3, 2, 3, -64, 71, 2, 15, 4, -3, 3, -4, 39, 7, 12, -11, 17, -43, 41, -3, 21, -78, 83, 7,
            -5, 0, 13, 10, -15, 23, -7, 10, 3, -26, 35, 7, 6, -15, 12, 15, 11, -4, -73, 79, -2, 24, -5, -11, 7, 9, -3,
            21, -78, 79, -2, 24, -5, -11, 7, 16, 3, -4, 7, 2, 18, 1, -13, 23, -7, 10, 3, -39, 41, -3, 17, -3, 2, 3, -8,
            -7, 21, -7, 2, -4, 39, 7, 12, -11, 17, -24, 23, 0, 22, -13, 17, 5, -6, 10, 3, -74, 34, 4, 4};
    private static int seed = 229;
    /**
     * Helper chosen by keypad type; configurationChanged and reset both act through it.
     */
    private NFilterCommonUtil commonUtil = null;
    private DisplaySizeManager displaySizeManager = null;
    private View view = null;

    public NFilterDynamicView(Context context, NFilterViewTO nFilterViewTO) {
        this.displaySizeManager = new DisplaySizeManager(context);
        String screenlayoutSize = this.displaySizeManager.getScreenlayoutSize();
        // The three type codes pick the Char, Num or SerialNum helper; the type must match one of
        // them, since the steps after this chain call commonUtil.
        if (nFilterViewTO.getKeypadType() == 6868156910171058480L) {
            NFilterLOG.i(decode(DATA[20], DATA[42] + 1, DATA[12]), decode(44, DATA[42] + 1, DATA[3]));
            this.commonUtil = new NFilterDynamicCharUtil(context, nFilterViewTO);
            // For this pad a layout size equal to the decoded string takes (11, 4) without any
            // version check; other sizes go by release version.
            if (screenlayoutSize.equals(decode(112, DATA[97] + 1, DATA[147]))) {
                this.displaySizeManager.buttonSizeConfig(11, 4);
            } else {
                int releaseVersion = NFilterUtils.getReleaseVersion(Build.VERSION.SDK_INT);
                int tagOffset = DATA[15] - 1;
                byte tagKey = DATA[12];
                byte messageKey;
                NFilterLOG.i(decode(tagOffset, tagKey, tagKey),
                        new StringBuilder(decode(messageKey = DATA[12], messageKey | 0x13, DATA[50] - 1)).append(releaseVersion).toString());
                // Only version 4 with this layout size gives (11, 9); version 3 with it and every
                // other case give (11, 5).
                if (releaseVersion == 3 && this.displaySizeManager.getScreenlayoutSize().equals(decode(DATA[32], DATA[97], DATA[20]))) {
                    this.displaySizeManager.buttonSizeConfig(11, 5);
                } else if (releaseVersion == 4 && this.displaySizeManager.getScreenlayoutSize().equals(decode(DATA[32], DATA[97], DATA[20]))) {
                    this.displaySizeManager.buttonSizeConfig(11, 9);
                } else {
                    this.displaySizeManager.buttonSizeConfig(11, 5);
                }
            }
        } else if (nFilterViewTO.getKeypadType() == -2516352365369848050L) {
            // seed is 229 and is not written in this class, so seed & 0x38 is 32.
            NFilterLOG.i(decode(DATA[20], DATA[42] + 1, DATA[12]), decode(53, 20, seed & 0x38));
            this.commonUtil = new NFilterDynamicNumUtil(context, nFilterViewTO);
            int releaseVersion = NFilterUtils.getReleaseVersion(Build.VERSION.SDK_INT);
            byte tagKey = DATA[12];
            byte messageKey;
            NFilterLOG.i(decode(141, tagKey, tagKey),
                    new StringBuilder(decode(messageKey = DATA[12], messageKey | 0x13, DATA[50] - 1)).append(releaseVersion).toString());
            // Number and serial-number pads share one rule: (3, 8) only for version 4 with the
            // matching layout size, (3, 4) otherwise.
            if (releaseVersion == 4 && this.displaySizeManager.getScreenlayoutSize().equals(decode(DATA[32], DATA[97], DATA[20]))) {
                this.displaySizeManager.buttonSizeConfig(3, 8);
            } else {
                this.displaySizeManager.buttonSizeConfig(3, 4);
            }
        } else if (nFilterViewTO.getKeypadType() == -2515736638855147762L) {
            NFilterLOG.i(decode(DATA[20], DATA[42] + 1, DATA[12]), decode(53, 20, seed & 0x38));
            this.commonUtil = new NFilterDynamicSerialNumUtil(context, nFilterViewTO);
            if (NFilterUtils.getReleaseVersion(Build.VERSION.SDK_INT) == 4
                    && this.displaySizeManager.getScreenlayoutSize().equals(decode(DATA[32], DATA[97], DATA[20]))) {
                this.displaySizeManager.buttonSizeConfig(3, 8);
            } else {
                this.displaySizeManager.buttonSizeConfig(3, 4);
            }
        }
        // getResource gets the manager after buttonSizeConfig has run on it, and listeners are
        // attached only after that.
        this.commonUtil.getResource(this.displaySizeManager);
        this.commonUtil.nFilterAddListener();
        nFilterViewTO.getView().setVisibility(View.VISIBLE);
        this.view = nFilterViewTO.getView();
    }

    public View getNFilterDynamicView() {
        // Both branches return the field; it is null only if getView gave null in the constructor.
        if (this.view == null) {
            return null;
        }
        return this.view;
    }

    public void configurationChanged() {
        // Does nothing when no helper was set.
        if (this.commonUtil != null) {
            NFilterLOG.i(new StringBuilder(String.valueOf(getClass().getName())).append(decode(DATA[152], DATA[20], DATA[3]))
                    .toString(), decode(-DATA[1], DATA[25], DATA[3]));
            this.displaySizeManager.init();
            this.commonUtil.configurationChanged(this.displaySizeManager);
        }
    }

    public void reset() {
        // Relies on the constructor having set commonUtil, as there is no null check here.
        this.commonUtil.resetData();
    }

    // Rebuilds a string from the encoded byte table.
    private static String decode(int offsetKey, int lengthKey, int valueKey) {
        // offsetKey 141, as in the number pad's log tag, gives index 3, and the pre-increment
        // makes DATA[4] the first entry read.
        int index = 144 - offsetKey;
        int length = 30 - lengthKey;
        int value = valueKey + 78;
        byte[] data = DATA;
        byte[] chars = new byte[length];
        // Writes length bytes and reads length - 1 entries; a lengthKey of 0 gives 30 bytes, each
        // one the previous plus an entry minus 4.
        int last = length - 1;
        int pos;
        if (data == null) {
            value = value + index - 4;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            index++;
            chars[pos] = (byte) value;
            int next = pos + 1;
            if (pos == last) {
                // The hibyte constructor with 0 maps each byte to the char of its unsigned value,
                // 0 to 255, and intern returns the pooled instance for equal text.
                return new String(chars, 0).intern();
            }
            value = data[index] + value - 4;
            pos = next;
        }
    }
}

/*
 * Drives an on-screen character keypad with randomized key spacing. It sizes the top toolbar and
 * function keys, fills a 36-key grid of 10/10/9/7 buttons from the label table for the current
 * state, and turns each key press into one encrypted byte in keyBytes. changeState is the hub:
 * getResource, configurationChanged and the function-key listeners pass it an action, and it
 * updates currentKeyState and hands a table to setupKeyGrid, which retags and redraws every key.
 * Each key press, delete or toolbar action ends in notifyListeners, which builds an NFilterTO for
 * every registered listener from keyBytes[0..keyIndex]. getResource must run first, because it
 * sets rootView, the button sizes and the listeners that every later call relies on.
 */
package com.melvivio.nfilter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Debug;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;
import com.melvivio.nfilter.command.view.NFilterToolTipView;
import com.melvivio.nfilter.command.view.NFilterViewTO;
import com.melvivio.nfilter.util.DisplaySizeManager;
import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;
import com.melvivio.nfilter.util.StringMisc;

import java.util.Arrays;

/**
 * Uses fields it never declares, such as context, resources, defPackage, keyButton, listeners,
 * mHandler, nFilterIP and the background and visibility flags. These come from NFilterCommonUtil,
 * so their setup happens in its constructor.
 */
public class NFilterDynamicCharUtil extends  NFilterCommonUtil{
	/**
	 * One shared table that only decodeString reads. Every key label, resource name, log tag and
	 * log text is built from positions in it, and single entries such as encodedData[209] or
	 * encodedData[466] are also used as numeric arguments. Editing, inserting or removing any
	 * entry therefore changes many strings at once.
	 */
	static final short[] encodedData = {9, 121, -48, 101, 2, -15, 38, -19, -19, 11, -13, 17, 29, -29, 4, -15, 29, -22, -17, 21,
			69, -26, 26, 8, 7, -7, -15, 7, 15, -21, 5, -1, 2, -15, 38, -19, -19, 11, -13, 17, 29, -29, 4, -15, 47, -43,
			0, -3, 12, 2, -19, 15, 1, 17, -22, -17, 21, 69, -26, 26, -1, -1, -1, -1, -1, -1, -1, -1, 9, 69, -1, 8, 7,
			-7, -15, 7, 15, -12, 6, -20, 26, -5, -11, 1, 9, -10, 83, -78, -1, -5, 84, -78, -7, 9, 0, 76, -26, 26, 5,
			-14, 17, -22, 22, -1, -10, 7, 8, 7, -7, -15, 7, 15, -12, 6, -20, 26, -20, 3, 15, -2, -2, 8, -25, 12, -1, 2,
			13, -14, -2, 9, -8, 34, -19, -15, -1, 3, 4, 5, -5, 19, -11, 44, -45, 8, -8, -2, -3, -7, 57, -26, 26, -5, 7,
			-13, 7, 2, -8, -2, 11, -1, 37, -30, 0, 30, -5, 7, -13, 7, 2, 69, -75, 6, -20, 69, -26, 8, 7, -7, -15, 7, 15,
			-12, 6, -20, 26, -5, -1, -7, 7, -15, 15, 3293, 1695, -19460, 15052, -4324, -28, -10700, 21518, -21518,
			14491, 3936, 14, -15, 36, -28, 11, -8, -5, 42, -29, -19, 19, 65, -78, -7, 9, 0, 8, 7, -3, -18, 6, 15, -12,
			6, -20, 26, -7, -15, 7, 15, -20, 11, -1, 3, 13, 13, -11, 4, 11, -2, -2, -26, 20, 6, -20, 57, -30, 0, 30, -5,
			7, -17, 82, -83, 14, -15, 84, -78, -7, 9, 0, 76, -26, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, -53,
			13, -14, -2, 9, -8, 34, -19, -15, -1, 3, 4, 49, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, -5, 7, -17, -1, 83,
			-78, -7, 9, 0, 76, -26, 0, 26, -5, 7, -13, 7, 2, 8, 7, -12, 6, -20, 26, 8, -35, -3, -8, 15, -13, 47, -37, 7,
			-17, 29, -31, 11, -3, 76, -67, -5, 7, -13, 7, 2, 19, -19, -14, 4, -6, 3, 15, -2, -14, -1, -5, 84, -70, -9,
			-6, 7, 10, 68, -82, 13, -14, 4, -6, 3, 15, -2, 69, -17, -9, 26, -11, 0, -3, 12, 2, -19, 11, -6, 1, 46, -45,
			8, -8, -2, -3, -7, 57, -26, 26, -1, -5, 84, -70, -9, -6, 7, 10, 68, -76, 11, -24, 10, -6, 1, 34, -29, 0, -5,
			84, -26, 0, 26, -1, -7, 7, -15, 15, 69, -75, 6, -20, 13, -11, 4, 11, -2, -2, 69, -75, 6, -20, -5, 7, -13, 7,
			2, 19, -19, -14, 4, -6, 3, 15, -2, -14, 13, -11, 4, 11, -2, -2, 19, -19, -14, 33, -23, 2, -1, -12, 39, -20,
			-17, 11, -2, -5, 78, -30, 0, 30, -1, -1, 15, -3, 0, -5, -5, 7, 71, -68, 3, -19, 19, 8, 7, -7, -15, 7, 15,
			-12, 6, -20, 26, -17, -2, 13, 13, -11, 4, 11, -2, -2, 3, 11, 2, -6, 8, -11, 76, -75, 6, -20, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 15, -3, 0, -5, -5, 7, 71, -68, 3, -19, 19, 8, 7, -15, 11, 8, 7, -13, 12, -23, 56, -45,
			8, -8, -2, -3, -7, 57, -26, 26, 8, 7, -22, 8, 7, -20, 8, 7, -3, -18, 6, 15, -12, 6, -20, 26, -7, -15, 7, 15,
			-20, 11, -1, 3, 7, -22, 5, 0, 11, -13, -12, 13, 0, 37, -45, 8, -8, -2, -3, -7, 57, -26, 26, 2, -20, 2, 14,
			69, -66, -23, 89, -26, 26, 8, 7, -7, -15, 7, 15, -12, 6, -20, 26, -20, 11, -1, 3, -14, -12, 1, 8, -3, 2,
			-14, 3, 17, -19, 11, -6, 1, 43, -37, 7, -13, 7, 2, 1, 2, -15, 38, -19, -19, 11, -13, 17, 29, -29, 4, -15,
			42, -44, 13, 0, 18, -22, -17, 21, 69, -26, 26, 8, 7, -7, -15, 7, 15, -12, 6, -20, 26, -19, 13, -11, 4, 11,
			-2, -2, 11, -24, 10, -6, 1, 84, -54, -15, -13, -1, 10, -6, 1, 78, -26, 0, 8, -35, -3, -8, 15, -13, 47, -37,
			7, -17, 29, -31, 11, -3, 76, 0, -82, 13, -14, -2, 9, -8, 34, -19, -15, -1, 3, 4, 8, 7, -7, -15, 7, 15, -12,
			6, -20, 26, -20, 3, 11, 2, -6, 8, -11, 8, 7, -7, -15, 7, 15, -12, 6, -20, 26, -4, -5, 7, -13, 7, 2, 8, 7,
			-7, -15, 7, 15, -12, 6, -20, 26, -15, 9, -19, 4, 4, 40, -35, -3, -8, 15, -13, 8, -35, -3, -8, 15, -13, 47,
			-37, 7, -17, 29, -31, 11, -3, 76, -82, 13, -11, 4, 11, -2, -2, 19, -19, -14, 4, -6, 3, 15, -2, -14, 83, -30,
			0, 11, -1, 3, -14, 84, -75, 6, -20, -3, 0, 16, -27, 0, 3, -8, 11, -7, 8, 7, -3, -18, 6, 15, -12, 6, -20, 26,
			-3, -5, -10, 83, -46, -39, 9, 0, 75, 0, 0, 0, 0, 3, 15, -2, -2, 69, -66, 1, -17, 8, 7, -7, -15, 7, 15, -3,
			-13, -5, 0, 5, 2, 14, -12, 6, -20, 26, -5, -11, 1, 9, 0, 0, 0, 0, 0, 0, 0, 0, 3, -70, -15, 7, 15, -12, 6,
			-20, 26, -21, 5, -1, 80, -3, 0, 0, 0, 0, 0, 0, 0, 0, 0, 26, 14, -5, 10, -11, -8};
	/**
	 * Used only masked with constants, as in seed & 0x175, to form decodeString arguments. A new
	 * value changes every label built from it.
	 */
	static private int seed = 219;
	/**
	 * Static, so it is shared by all instances. It is written only while it is still 0, so the
	 * first grid build with custom images in the process sets it, and later instances keep that
	 * value. It is only logged.
	 */
	private static int savedMargin = 0;
	private static LinearLayout.LayoutParams sharedLayoutParams = null;
	/**
	 * Created only when isShiftDoubleTap is set. The shift touch listener checks it for null
	 * before forwarding events.
	 */
	private GestureDetector gestureDetector;
	/**
	 * These six longs are opaque tokens. The code only compares them with == and passes them to
	 * changeState, so only their being distinct from one another matters. The first three are
	 * values of currentKeyState and the last three are actions, and stateNumberPad is also
	 * accepted as an action.
	 */
	private final long stateLower = -6247240307665525874L;
	private final long stateUpper = -4249568308525616876L;
	private final long stateNumberPad = -7938207085153043026L;
	private final long toggleAction = 854218771530054135L;
	private final long shiftAction = -8357371130264045198L;
	private final long refreshAction = -339311549335331991L;
	/**
	 * changeState sets this to false before every grid rebuild. setupKeyGrid wipes the typed bytes
	 * only when it is true.
	 */
	private boolean needsClear = false;
	/**
	 * Starts in stateUpper. changeState and tagBytes pair stateUpper with the lowerKeyLabels
	 * table, and stateLower with upperKeyLabels or shiftNumberKeyLabels, so go by these pairings
	 * rather than by the names.
	 */
	long currentKeyState = stateUpper;
	private final long defaultFocus = 2986451623921606016L;
	private final long functionMode = 4634733121445232331L;
	/**
	 * Overwritten by the constructor from nFilterViewTO. When it equals functionMode, the
	 * number-pad button toggles both ways and the hide-number-pad button is hidden.
	 */
	private long functionBar = defaultFocus;
	/**
	 * Four rows of 10, 10, 9 and 7 labels, the same shape as keyPerRow in setupKeyGrid. A key's
	 * tag "row<sep>col" indexes into this table. setKeyImage also reads it for image names in both
	 * letter states, not only in stateUpper.
	 */
	private final String[][] lowerKeyLabels = new String[][]{
			{ decodeString(encodedData[209] - 1, 799, encodedData[11]), decodeString(encodedData[209] - 1, 799, encodedData[668]),
			  decodeString(encodedData[209] - 1, 788, encodedData[139]), decodeString(encodedData[209] - 1, 788, encodedData[244]),
			  decodeString(encodedData[209] - 1, 788, encodedData[19]), decodeString(encodedData[209] - 1, 788, encodedData[102]),
			  decodeString(encodedData[209] - 1, 788, -encodedData[467]), decodeString(encodedData[209] - 1, 774, -encodedData[412]),
			  decodeString(encodedData[209] - 1, (encodedData[209] - 1) | 0x2d0, -encodedData[122]), decodeString(encodedData[209] - 1, 799, encodedData[834])},
			{ decodeString(encodedData[209] - 1, 594, seed & 0x175), decodeString(encodedData[209] - 1, 543, 87),
			  decodeString(encodedData[209] - 1, 605, encodedData[20]), decodeString(encodedData[209] - 1, 594, encodedData[254]),
			  decodeString(encodedData[209] - 1, 564, encodedData[90]), decodeString(encodedData[209] - 1, 524, encodedData[615]),
			  decodeString(encodedData[209] - 1, 564, encodedData[90] + 1), decodeString(encodedData[209] - 1, 600, seed & 0x16d),
			  decodeString(encodedData[209] - 1, 600, encodedData[913] - 1), decodeString(encodedData[209] - 1, 594, encodedData[913])},
			{ decodeString(encodedData[209] - 1, 605, encodedData[213]), decodeString(encodedData[209] - 1, 564, encodedData[86]),
			  decodeString(encodedData[209] - 1, 605, encodedData[369]), decodeString(encodedData[209] - 1, 605, -encodedData[364]),
			  decodeString(encodedData[209] - 1, 605, encodedData[489]), decodeString(encodedData[209] - 1, 600, 72),
			  decodeString(encodedData[209] - 1, 600, seed & 0x16e), decodeString(encodedData[209] - 1, 600, encodedData[859]),
			  decodeString(encodedData[209] - 1, 600, encodedData[95])},
			{ decodeString(encodedData[209] - 1, 524, seed & 0x17e), decodeString(encodedData[209] - 1, 543, seed & 0x17c),
			  decodeString(encodedData[209] - 1, 605, -encodedData[346]), decodeString(encodedData[209] - 1, 543, 86),
			  decodeString(encodedData[209] - 1, 605, -encodedData[613]), decodeString(encodedData[209] - 1, 600, encodedData[477]),
			  decodeString(encodedData[209] - 1, 600, encodedData[477] - 1)}};
	/**
	 * Same 10/10/9/7 shape as lowerKeyLabels, because tagBytes indexes it with the same row and
	 * column tags.
	 */
	private final String[][] upperKeyLabels = new String[][]{
			{ decodeString(encodedData[209] - 1, 826, encodedData[52]), decodeString(encodedData[209] - 1, 750, 32),
			  decodeString(encodedData[209] - 1, 819, encodedData[117]), decodeString(encodedData[209] - 1, 819, encodedData[14]),
			  decodeString(encodedData[209] - 1, 819, encodedData[30]), decodeString(encodedData[209] - 1, 605, 62),
			  decodeString(encodedData[209] - 1, 804, encodedData[78]), decodeString(encodedData[209] - 1, 804, encodedData[368]),
			  decodeString(encodedData[209] - 1, 804, encodedData[23]), decodeString(encodedData[209] - 1, 804, encodedData[0])},
			{ decodeString(encodedData[209] - 1, 618, encodedData[293]), decodeString(encodedData[209] - 1, 605, encodedData[555] - 1),
			  decodeString(encodedData[209] - 1, 707, encodedData[160]), decodeString(encodedData[209] - 1, 618, encodedData[293] + 1),
			  decodeString(encodedData[209] - 1, 605, 52), decodeString(encodedData[209] - 1, 605, encodedData[148]),
			  decodeString(encodedData[209] - 1, 605, -encodedData[281]), decodeString(encodedData[209] - 1, 674, encodedData[209] - 1),
			  decodeString(encodedData[209] - 1, 618, encodedData[44]), decodeString(encodedData[209] - 1, 618, -encodedData[2])},
			{ decodeString(encodedData[209] - 1, 723, encodedData[466]), decodeString(encodedData[209] - 1, 618, 51),
			  decodeString(encodedData[209] - 1, 707, encodedData[204]), decodeString(encodedData[209] - 1, 707, encodedData[6]),
			  decodeString(encodedData[209] - 1, 707, encodedData[471]), decodeString(encodedData[209] - 1, 674, encodedData[784]),
			  decodeString(encodedData[209] - 1, 659, encodedData[209]), decodeString(encodedData[209] - 1, 659, encodedData[645]),
			  decodeString(encodedData[209] - 1, 659, encodedData[141])},
			{ decodeString(encodedData[209] - 1, 605, encodedData[148] + 1), decodeString(encodedData[209] - 1, 605, encodedData[555]),
			  decodeString(encodedData[209] - 1, 707, -encodedData[332]), decodeString(encodedData[209] - 1, 605, -encodedData[698]),
			  decodeString(encodedData[209] - 1, 723, encodedData[131]), decodeString(encodedData[209] - 1, 659, encodedData[391]),
			  decodeString(encodedData[209] - 1, 659, -encodedData[142])}};
	/**
	 * Row 0 is built by the same calls as row 0 of lowerKeyLabels, and rows 1 to 3 by the same
	 * calls as rows 1 to 3 of upperKeyLabels. It replaces upperKeyLabels in stateLower when
	 * shiftNumber is set.
	 */
	private final String[][] shiftNumberKeyLabels = new String[][]{
			{ decodeString(encodedData[209] - 1, 799, encodedData[11]), decodeString(encodedData[209] - 1, 799, encodedData[668]),
			  decodeString(encodedData[209] - 1, 788, encodedData[139]), decodeString(encodedData[209] - 1, 788, encodedData[244]),
			  decodeString(encodedData[209] - 1, 788, encodedData[19]), decodeString(encodedData[209] - 1, 788, encodedData[102]),
			  decodeString(encodedData[209] - 1, 788, -encodedData[467]), decodeString(encodedData[209] - 1, 774, -encodedData[412]),
			  decodeString(encodedData[209] - 1, (encodedData[209] - 1) | 0x2d0, -encodedData[122]), decodeString(encodedData[209] - 1, 799, encodedData[834])},
			{ decodeString(encodedData[209] - 1, 618, encodedData[293]), decodeString(encodedData[209] - 1, 605, encodedData[555] - 1),
			  decodeString(encodedData[209] - 1, 707, encodedData[160]), decodeString(encodedData[209] - 1, 618, encodedData[293] + 1),
			  decodeString(encodedData[209] - 1, 605, 52), decodeString(encodedData[209] - 1, 605, encodedData[148]),
			  decodeString(encodedData[209] - 1, 605, -encodedData[281]), decodeString(encodedData[209] - 1, 674, encodedData[209] - 1),
			  decodeString(encodedData[209] - 1, 618, encodedData[44]), decodeString(encodedData[209] - 1, 618, -encodedData[2])},
			{ decodeString(encodedData[209] - 1, 723, encodedData[466]), decodeString(encodedData[209] - 1, 618, 51),
			  decodeString(encodedData[209] - 1, 707, encodedData[204]), decodeString(encodedData[209] - 1, 707, encodedData[6]),
			  decodeString(encodedData[209] - 1, 707, encodedData[471]), decodeString(encodedData[209] - 1, 674, encodedData[784]),
			  decodeString(encodedData[209] - 1, 659, encodedData[209]), decodeString(encodedData[209] - 1, 659, encodedData[645]),
			  decodeString(encodedData[209] - 1, 659, encodedData[141])},
			{ decodeString(encodedData[209] - 1, 605, encodedData[148] + 1), decodeString(encodedData[209] - 1, 605, encodedData[555]),
			  decodeString(encodedData[209] - 1, 707, -encodedData[332]), decodeString(encodedData[209] - 1, 605, -encodedData[698]),
			  decodeString(encodedData[209] - 1, 723, encodedData[131]), decodeString(encodedData[209] - 1, 659, encodedData[391]),
			  decodeString(encodedData[209] - 1, 659, -encodedData[142])}};
	/**
	 * Row 0 repeats row 0 of upperKeyLabels, and row 3 reuses several of those row 0 calls in
	 * reverse order. The shape is again 10/10/9/7 so that tag indexing still works.
	 */
	private final String[][] numberPadKeyLabels = new String[][]{
			{ decodeString(encodedData[209] - 1, 826, encodedData[52]), decodeString(encodedData[209] - 1, 750, 32),
			  decodeString(encodedData[209] - 1, 819, encodedData[117]), decodeString(encodedData[209] - 1, 819, encodedData[14]),
			  decodeString(encodedData[209] - 1, 819, encodedData[30]), decodeString(encodedData[209] - 1, 605, 62),
			  decodeString(encodedData[209] - 1, 804, encodedData[78]), decodeString(encodedData[209] - 1, 804, encodedData[368]),
			  decodeString(encodedData[209] - 1, 804, encodedData[23]), decodeString(encodedData[209] - 1, 804, encodedData[0])},
			{ decodeString(encodedData[209] - 1, 799, encodedData[126]), decodeString(encodedData[209] - 1, 752, encodedData[12]),
			  decodeString(encodedData[209] - 1, 799, encodedData[9]), decodeString(encodedData[209] - 1, 524, seed & 0x17f),
			  decodeString(encodedData[209] - 1, 501, 93), decodeString(encodedData[209] - 1, 605, 59),
			  decodeString(encodedData[209] - 1, 605, 61), decodeString(encodedData[209] - 1, 605, 60),
			  decodeString(encodedData[209] - 1, (encodedData[209] - 1) | 0x2d0, encodedData[22]), decodeString(encodedData[209] - 1, 752, -encodedData[835])},
			{ decodeString(encodedData[209] - 1, 826, encodedData[4]), decodeString(encodedData[209] - 1, 804, encodedData[24]),
			  decodeString(encodedData[209] - 1, 752, -encodedData[196]), decodeString(encodedData[209] - 1, 752, encodedData[163]),
			  decodeString(encodedData[209] - 1, 799, encodedData[48]), decodeString(encodedData[209] - 1, 799, encodedData[202]),
			  decodeString(encodedData[209] - 1, 799, encodedData[28]), decodeString(encodedData[209] - 1, 750, -encodedData[342]),
			  decodeString(encodedData[209] - 1, 524, 92)},
			{ decodeString(encodedData[209] - 1, 501, 94), decodeString(encodedData[209] - 1, 605, 64),
			  decodeString(encodedData[209] - 1, 605, 63), decodeString(encodedData[209] - 1, 819, encodedData[14]),
			  decodeString(encodedData[209] - 1, 819, encodedData[117]), decodeString(encodedData[209] - 1, 750, 32),
			  decodeString(encodedData[209] - 1, 826, encodedData[52])}};
	/**
	 * 28 entries. The first 10 match row 1 of lowerKeyLabels, the next 9 match row 2 of
	 * upperKeyLabels, and the last 9 repeat numberPadKeyLabels entries. Only randomString reads
	 * it, to build dummy text.
	 */
	private final String[] randomCharSet = new String[]{ decodeString(encodedData[209] - 1, 594, seed & 0x175), decodeString(encodedData[209] - 1, 543, 87),
			decodeString(encodedData[209] - 1, 605, encodedData[20]), decodeString(encodedData[209] - 1, 594, encodedData[254]),
			decodeString(encodedData[209] - 1, 564, encodedData[90]), decodeString(encodedData[209] - 1, 524, encodedData[615]),
			decodeString(encodedData[209] - 1, 564, encodedData[90] + 1), decodeString(encodedData[209] - 1, 600, seed & 0x16d),
			decodeString(encodedData[209] - 1, 600, encodedData[913] - 1), decodeString(encodedData[209] - 1, 594, encodedData[913]),
			decodeString(encodedData[209] - 1, 723, encodedData[466]), decodeString(encodedData[209] - 1, 618, 51),
			decodeString(encodedData[209] - 1, 707, encodedData[204]), decodeString(encodedData[209] - 1, 707, encodedData[6]),
			decodeString(encodedData[209] - 1, 707, encodedData[471]), decodeString(encodedData[209] - 1, 674, encodedData[784]),
			decodeString(encodedData[209] - 1, 659, encodedData[209]), decodeString(encodedData[209] - 1, 659, encodedData[645]),
			decodeString(encodedData[209] - 1, 659, encodedData[141]), decodeString(encodedData[209] - 1, 501, 94),
			decodeString(encodedData[209] - 1, 605, 64), decodeString(encodedData[209] - 1, 524, 92),
			decodeString(encodedData[209] - 1, 605, 59), decodeString(encodedData[209] - 1, 605, 61),
			decodeString(encodedData[209] - 1, 524, seed & 0x17f), decodeString(encodedData[209] - 1, 501, 93),
			decodeString(encodedData[209] - 1, 752, -encodedData[196]), decodeString(encodedData[209] - 1, 752, encodedData[163])};
	/**
	 * These three are filled from DisplaySizeManager in getResource and again at the end of
	 * layoutKeys. setupButtons and setupKeyGrid size the keys from them.
	 */
	private int btnHeight = 0;
	private int btnWidth = 0;
	private int keyGap = 0;
	/**
	 * The default is replaced in the constructor. It sizes keyBytes and keyValues and sets the
	 * limit that canInput checks.
	 */
	int maxLength = 18;
	private int funKeyMode = 0;
	/**
	 * prefixA and prefixB are Base64 forms of decoded strings. In padding mode notifyListeners
	 * puts them, prefixB first, between the public key and the encrypted data.
	 */
	private String prefixA = NFilterUtils.getInstance().base64Encode(decodeString(encodedData[471], 856, 86).getBytes());
	private String prefixB = NFilterUtils.getInstance().base64Encode(
			decodeString(encodedData[204], encodedData[204] | 0x300, encodedData[391]).getBytes());
	/**
	 * True after a double tap on shift, and false after a confirmed single tap.
	 */
	boolean doubleTapped = false;
	/**
	 * Holds one encrypted byte per accepted key press in slots 0..keyIndex. Slots above keyIndex
	 * are zero or stale.
	 */
	byte[] keyBytes = null;
	String[] keyValues = null;
	/**
	 * The index of the last filled slot, so the typed length is keyIndex + 1, and -1 means nothing
	 * has been typed. For example, after three presses it is 2.
	 */
	int keyIndex = -1;
	private String inputText = "";
	private boolean plainNormal = false;
	/**
	 * Set by remove when masking is non-zero and cleared by each grid key press. notifyListeners
	 * reports it through setDeleting.
	 */
	boolean deleting = false;
	private ImageButton shiftKeyButton = null;
	private String viewTag = "";
	boolean shiftNumber = false;
	/**
	 * Created only when isTooltip is set. The key touch listener returns early while it is null.
	 */
	NFilterToolTipView toolTipView = null;
	ViewGroup rootView = null;
	private Bitmap bitmap = null;
	private boolean marginInitialized = false;
	/**
	 * Every callback returns false or does nothing. GestureDetector requires this listener, and
	 * doubleTapListener does the actual work.
	 */
	private GestureDetector.OnGestureListener gestureListener = new GestureDetector.OnGestureListener() {
		@Override
		public final boolean onSingleTapUp(MotionEvent e) {
			return false;
		}

		@Override
		public final void onShowPress(MotionEvent e) {}

		@Override
		public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			return false;
		}

		@Override
		public final void onLongPress(MotionEvent e) {}

		@Override
		public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			return false;
		}

		@Override
		public final boolean onDown(MotionEvent e) {
			return false;
		}
	};
	/**
	 * Both a confirmed single tap and a double tap toggle the letter case, and doubleTapped
	 * records which one happened. GestureDetector reports a single tap only after the double-tap
	 * timeout, so in this mode a single tap toggles later than a plain click would.
	 */
	private GestureDetector.OnDoubleTapListener doubleTapListener = new GestureDetector.OnDoubleTapListener() {
		@Override
		public final boolean onSingleTapConfirmed(MotionEvent e) {
			changeState(toggleAction);
			doubleTapped = false;
			return false;
		}

		@Override
		public final boolean onDoubleTapEvent(MotionEvent e) {
			return false;
		}

		@Override
		public final boolean onDoubleTap(MotionEvent e) {
			changeState(toggleAction);
			doubleTapped = true;
			return true;
		}
	};
	
	/**
	 * Allocates 36 buttons, which is 10 + 10 + 9 + 7 keys. keyBytes and keyValues are sized from
	 * maxLength, so a maxLength of 0 makes canInput false from the start (0 != -1 + 1 fails).
	 */
	public NFilterDynamicCharUtil(Context context,NFilterViewTO nFilterViewTO){
		super(context,nFilterViewTO);
		this.keyButton = new NFilterButton[36];
		this.maxLength = nFilterViewTO.getMaxLength();
		this.plainNormal = nFilterViewTO.isPlainNormalData();
		this.functionBar = nFilterViewTO.getFunctionBar();
		this.shiftNumber = nFilterViewTO.isShiftNumber();
		this.keyBytes = new byte[maxLength];
		this.keyValues = new String[maxLength];
	}
	
	/**
	 * Identical to the other constructor except that it passes packageName to the superclass.
	 */
	public NFilterDynamicCharUtil(Context context, String packageName,NFilterViewTO nFilterViewTO){
		super(context,packageName,nFilterViewTO);
		this.keyButton = new NFilterButton[36];
		this.maxLength = nFilterViewTO.getMaxLength();
		this.plainNormal = nFilterViewTO.isPlainNormalData();
		this.functionBar = nFilterViewTO.getFunctionBar();
		this.shiftNumber = nFilterViewTO.isShiftNumber();
		this.keyBytes = new byte[maxLength];
		this.keyValues = new String[maxLength];
	}

	//Resource : layout + strings
	@Override
	public boolean getResource(DisplaySizeManager dm) {		
		// Nothing is built if nFilterIP fails to start; the caller gets false.
		if (!this.init_nsafer()) {
			return false;
		}
		
		// getResource works in a fixed order: optional tooltip overlay, then sizes, layoutKeys,
		// setupButtons and finally a refresh that draws the grid for currentKeyState. rootView is
		// read before that order because layoutKeys and setupButtons find every view through it.
		rootView = (ViewGroup)nFilterViewTO.getView();
		if (nFilterViewTO.isTooltip()){
			//add layout
			ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
			// The tooltip view fills the root so it can be placed anywhere at the x and y given by
			// btnXY.
			toolTipView = new NFilterToolTipView(context);
			toolTipView.setLayoutParams(lp);
			
			rootView = (ViewGroup)nFilterViewTO.getView();
			if (rootView==null){
				NFilterLOG.i(decodeString(encodedData[466] - 1, 93, encodedData[213]), decodeString(encodedData[668], 524, encodedData[477]));
			}else{
				rootView.addView(toolTipView, lp);
								
				// Pulls the root up by the decor view's height. Before the window has been laid
				// out that height is 0, so no shift happens.
				if (nFilterViewTO.isUsingRootLinearLayout() ){
					ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) rootView.getLayoutParams();
					mlp.topMargin = -activity.getWindow().getDecorView().getHeight();
					rootView.setLayoutParams(mlp);				
				}			
				
				// A non-clickable background is also made transparent.
				if (!backgroundClickable){
					rootView.setClickable(backgroundClickable);
					rootView.setBackgroundColor(Color.TRANSPARENT);
				}
				// A tap on the background removes the tooltip view and recycles and drops bitmap.
				// Any exception during recycling is ignored.
				if (backgroundClickable && BackgroundClickClose){
					rootView.setOnClickListener(new View.OnClickListener() {
					     public void onClick(View view) {
					    	 //close Tooltip
					    	 rootView.removeView(toolTipView);
													    	 
						     if (bitmap != null){
						    	 	try {
						    	 		bitmap.recycle();
								    	bitmap = null;
								    	
									} catch (Exception e) {}	
						     }
					     }
				    });				
				}
				
				// fixNull is applied to the root's tag before it is stored and logged.
				viewTag =  StringMisc.fixNull((String)rootView.getTag());
				NFilterLOG.i(decodeString(encodedData[466] - 1, 93, encodedData[213]),
						decodeString(-encodedData[122], 233, encodedData[95]) + this.viewTag);
			}
		}
		
		// layoutKeys copies these same values again at its end, so the grid always uses the latest
		// DisplaySizeManager sizes.
		this.btnHeight = dm.getBtnHeight();
		this.btnWidth = dm.getBtnWidth();
		this.keyGap = dm.getKeyGap();
		layoutKeys(dm);
		setupButtons();
		changeState(refreshAction);
		return true;
	}
	
	/**
	 * On a configuration change, layoutKeys and setupButtons re-measure and rewire the views, then
	 * a refresh redraws the current state. currentKeyState, keyBytes and keyIndex are kept, so
	 * typed input survives a rotation, while the key gaps are drawn anew.
	 */
	@Override
	public void configurationChanged(DisplaySizeManager dm) {
		layoutKeys(dm);
		setupButtons();
		NFilterLOG.i(decodeString(encodedData[102], 292, -encodedData[346]),
				decodeString(-encodedData[196], 774, -encodedData[332]) + this.currentKeyState);
		changeState(refreshAction);
	}	
	
	/**
	 * position is the array from btnXY: x, y, width and height, in that order. The background
	 * drawable is looked up by name in defPackage on every show.
	 */
	private void showToolTip(int resourceId, int[] position) {
		toolTipView.setVisibility(View.VISIBLE);
		toolTipView.setResourceID(resourceId);
		toolTipView.setX(position[0]);
		toolTipView.setY(position[1]);
		toolTipView.setBitmapWidth(position[2]);
		toolTipView.setBitmapHeight(position[3]);
		int bgId = resources.getIdentifier(decodeString(encodedData[12], encodedData[90], encodedData[477]),
				decodeString(encodedData[131], encodedData[131] | 0x318, encodedData[369]), defPackage);
		toolTipView.setBgResourceID(bgId);
	}
	
	/**
	 * Uses GONE, so the hidden tooltip takes no layout space.
	 */
	private void hideToolTip() {
		toolTipView.setVisibility(View.GONE);
	}
	
	/**
	 * The toolbar button height is topHeight minus a seventh of it, using integer division. For
	 * example, topHeight 70 gives 70 - 10 = 60, and topHeight 75 gives 75 - 10 = 65. A toolbar
	 * with no configured height is then 10 pixels taller than its buttons.
	 */
	private void layoutKeys(DisplaySizeManager dm){	
		int btnW, btnH, topHeight;
		
		//set button size
		btnW = dm.getBtnWidth();
		topHeight = funKeyTOPHeight(dm, 6, funKeyMode);
		btnH = topHeight - topHeight/7;
		
		ViewGroup pLayout = (ViewGroup)rootView.findViewById(resources.getIdentifier(decodeString(encodedData[466] - 1, 902, encodedData[477]),
				decodeString(encodedData[784], encodedData[784] | 0x313, seed & 0x16d), defPackage));
		if (pLayout == null){			
			NFilterLOG.i(decodeString(encodedData[0], encodedData[466] - 1, encodedData[117]),
					decodeString(encodedData[163], seed & 0x16c, (seed & 0x16c) + 1));
		}else{
			NFilterLOG.i(decodeString(encodedData[0], encodedData[466] - 1, encodedData[117]),
					decodeString(-encodedData[196], 840, seed & 0x16d) + pLayout.getId());
		}	
		
		//topMenuButton visible=false
		if (viewTopLayoutable == false){
			pLayout.setVisibility(View.GONE);
		}
		else{
			// A custom toolbar keeps its own height, and setButtonSize leaves its buttons
			// untouched as well.
			if (!nFilterViewTO.isCustomTopToolbar()){	
				LinearLayout.LayoutParams pLayoutParams = (LinearLayout.LayoutParams)pLayout.getLayoutParams();
				int toolBarHeight = nFilterViewTO.getTopToolbarHeight();
				// A configured height of 0 means the default of btnH + 10.
				if (toolBarHeight == 0){
					pLayoutParams.height = btnH + 10;
				}
				else{
					pLayoutParams.height = nFilterViewTO.getTopToolbarHeight();
				}				
				pLayout.setLayoutParams(pLayoutParams);
			}
			
			int id = resources.getIdentifier(decodeString(-encodedData[196], 431, encodedData[477]),
					decodeString(encodedData[784], encodedData[784] | 0x313, seed & 0x16d), defPackage);	    
			ImageButton preWordButton = (ImageButton)rootView.findViewById(id);		
			// Toolbar buttons call notifyListeners with a non-zero focus code. Those events carry
			// only the field name, pad type and focus, with no typed data.
			preWordButton.setOnClickListener(new View.OnClickListener(){
				public void onClick(View v) {			
					notifyListeners(7265331176354107495L);
				}				
			});
			
			// By default a toolbar button is two key widths wide. A custom layout string must hold
			// two integers, width then height, split on the same separator used in key tags;
			// otherwise parseInt throws.
			if (nFilterViewTO.getPreButtonLayout()==null){
				setButtonSize(preWordButton, btnW * 2, btnH);
			}
			else{
				String[] userparam = nFilterViewTO.getPreButtonLayout().split(decodeString(encodedData[209] - 1, 799, encodedData[48]));				
				setButtonSize(preWordButton, Integer.parseInt(userparam[0]), Integer.parseInt(userparam[1]));				
			}						
			
			id = resources.getIdentifier(decodeString(-encodedData[835], 156, encodedData[477]),
					decodeString(encodedData[784], encodedData[784] | 0x313, seed & 0x16d), defPackage);	
			ImageButton nextWordButton = (ImageButton)rootView.findViewById(id);		
			nextWordButton.setOnClickListener(new View.OnClickListener(){
				public void onClick(View v) {	
					notifyListeners(660169175562888022L);
				}				
			});
			
			if (nFilterViewTO.getNextButtonLayout()==null){
				setButtonSize(nextWordButton, btnW * 2, btnH);
			}
			else{
				String[] userparam = nFilterViewTO.getNextButtonLayout().split(decodeString(encodedData[209] - 1, 799, encodedData[48]));
				setButtonSize(nextWordButton, Integer.parseInt(userparam[0]), Integer.parseInt(userparam[1]));
			}				
			
			id = resources.getIdentifier(decodeString(-encodedData[835], 854, encodedData[477]),
					decodeString(encodedData[784], encodedData[784] | 0x313, seed & 0x16d), defPackage);	
			ImageButton completeWordButton = (ImageButton)rootView.findViewById(id);		
			completeWordButton.setOnClickListener(new View.OnClickListener(){
				public void onClick(View v) {	
					// This focus code is also sent by the bottom confirm button in setupButtons,
					// so both report the same action.
					notifyListeners(-5743565934200411539L);
				}
				
			});
			
			if (nFilterViewTO.getDoneButtonLayout()==null){
				setButtonSize(completeWordButton, btnW * 2, btnH);
			}
			else{
				String[] userparam = nFilterViewTO.getDoneButtonLayout().split(decodeString(encodedData[209] - 1, 799, encodedData[48]));
				setButtonSize(completeWordButton, Integer.parseInt(userparam[0]), Integer.parseInt(userparam[1]));
			}				
		}	
		
		this.btnHeight=dm.getBtnHeight();
		this.btnWidth=dm.getBtnWidth();
		this.keyGap=dm.getKeyGap();	
	}
	
	/**
	 * Applies only to built-in toolbars, and casts the button's parameters to
	 * RelativeLayout.LayoutParams, so the toolbar layout must place these buttons in a
	 * RelativeLayout.
	 */
	private void setButtonSize(ImageButton imageButton, int btnW, int btnH){
		if (!nFilterViewTO.isCustomTopToolbar()){
			RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams)imageButton.getLayoutParams();
			p.width = btnW;
			p.height = btnH;
			imageButton.setLayoutParams(p);
		}
	}
	
	/**
	 * Wires the function keys around the grid: delete, hide, optional confirm, shift, number-pad
	 * toggle, hide number pad and one extra single key. It reads functionBar, padOption and
	 * keyMode from nFilterViewTO when it runs, so changes to them take effect only on the next
	 * setupButtons call.
	 */
	private void setupButtons() {	
		if (nFilterViewTO.isShiftDoubleTap()){
			gestureDetector = new GestureDetector(context, gestureListener); // for double touch
			gestureDetector.setOnDoubleTapListener(doubleTapListener); // for double touch
		}
		
		int id;
				
        // The back key gets fresh parameters, one key plus one gap wide, but keeps the right
        // margin declared in the layout.
        LinearLayout.LayoutParams backLayoutParams = new LinearLayout.LayoutParams(this.btnWidth + keyGap, this.btnHeight); 
		id = resources.getIdentifier(decodeString(-encodedData[122], 750, encodedData[477]),
				decodeString(encodedData[784], encodedData[784] | 0x313, seed & 0x16d), defPackage);	    
		ImageButton backButton = (ImageButton)rootView.findViewById(id);
		LinearLayout.LayoutParams lp_backButton = (LinearLayout.LayoutParams)backButton.getLayoutParams();
		backLayoutParams.rightMargin = lp_backButton.rightMargin;
		backButton.setLayoutParams(backLayoutParams);
		backButton.setContentDescription(decodeString(encodedData[466] - 1, (encodedData[466] - 1) | 0x1d5, encodedData[369]));
		backButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				remove();
			}
		});
		// A long press removes any pending message 0 on mHandler and sends a new one. The touch
		// listener below removes message 0 on ACTION_UP. It returns false so that the click and
		// long-click listeners still receive the event.
		backButton.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				mHandler.removeMessages(0);
				mHandler.sendEmptyMessage(0);
				return true;
			}
		});
		backButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_UP:
						mHandler.removeMessages(0);
						break;
					default:
						break;
				}
				return false;
			}
		});
		
		
		id = resources.getIdentifier(decodeString(-encodedData[412], (-encodedData[412]) | 0xe2, encodedData[477]),
				decodeString(encodedData[784], encodedData[784] | 0x313, seed & 0x16d), defPackage);	
		ImageButton hideButton = (ImageButton)rootView.findViewById(id); 
		LinearLayout.LayoutParams hideLayoutParams = (LinearLayout.LayoutParams)hideButton.getLayoutParams();
		hideLayoutParams.height = this.btnHeight;
		hideButton.setLayoutParams(hideLayoutParams);
		hideButton.setContentDescription(decodeString(-encodedData[342], 492, encodedData[254]));
		// Calls changeState with a refresh, which rebuilds the grid for the current state and so
		// draws new random gaps.
		hideButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				changeState(refreshAction);
			}
		});
		
		id = resources.getIdentifier(decodeString(encodedData[244], -encodedData[281], encodedData[477]),
				decodeString(encodedData[784], encodedData[784] | 0x313, seed & 0x16d), defPackage);	
		ImageButton confirmButton = (ImageButton)rootView.findViewById(id);
		
		// The confirm button may be missing from the layout; when it is null nothing is wired.
		if (confirmButton !=null ){
			if (bottomDoneButtonVisible){
				confirmButton.setVisibility(View.VISIBLE);
				
				hideLayoutParams = (LinearLayout.LayoutParams)confirmButton.getLayoutParams();
				hideLayoutParams.height = this.btnHeight;
				confirmButton.setLayoutParams(hideLayoutParams);
				
				confirmButton.setContentDescription(decodeString(encodedData[784], 142, encodedData[44]));
				confirmButton.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						notifyListeners(-5743565934200411539L);
					}
				});
			}
			else{
				confirmButton.setVisibility(View.GONE);
			}			
		}
		
		
		
		id = resources.getIdentifier(decodeString(encodedData[22], 307, encodedData[477]),
				decodeString(encodedData[784], encodedData[784] | 0x313, seed & 0x16d), defPackage);	
		shiftKeyButton = (ImageButton)rootView.findViewById(id); 
		// backButton.getLayoutParams now returns backLayoutParams, so shift copies the back key's
		// right margin and ends up the same size as the back key.
		LinearLayout.LayoutParams shiftLayoutParams = (LinearLayout.LayoutParams)backButton.getLayoutParams();
		LinearLayout.LayoutParams lp_shiftButton = new LinearLayout.LayoutParams(this.btnWidth + keyGap, this.btnHeight); 
		lp_shiftButton.rightMargin = shiftLayoutParams.rightMargin;
		shiftKeyButton.setLayoutParams(lp_shiftButton);	
		shiftKeyButton.setContentDescription(decodeString(encodedData[466], encodedData[3], encodedData[86]));
		// Without double-tap mode, a click toggles the case unless key mode is 1 or 2, where shift
		// does nothing.
		if (!nFilterViewTO.isShiftDoubleTap()){
			shiftKeyButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if ((nFilterViewTO.getKeyMode() == 2) || (nFilterViewTO.getKeyMode() == 1))
					{
						
					}else{
						changeState(toggleAction);
					}					
				}
			});
		}
		else{
			// In double-tap mode every touch is consumed (return true), so no click fires, and the
			// events reach the detector only when key mode is not 2.
			shiftKeyButton.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					if (nFilterViewTO.getKeyMode() != 2 && gestureDetector != null) {
						gestureDetector.onTouchEvent(event);
					}					
					return true;
				}
			});
		}		
		
		
		id = resources.getIdentifier(decodeString(-encodedData[412], (-encodedData[412]) | 0xa5, encodedData[477]),
				decodeString(encodedData[784], encodedData[784] | 0x313, seed & 0x16d), defPackage);	
		ImageButton callNumberPadButton = (ImageButton)rootView.findViewById(id); 
		callNumberPadButton.setContentDescription(decodeString(-encodedData[342], 412, encodedData[86]));
		hideLayoutParams = (LinearLayout.LayoutParams)callNumberPadButton.getLayoutParams();
		hideLayoutParams.height = this.btnHeight;
		
		int padOpt = nFilterViewTO.getPadOption();
		// A pad option of 2 hides the number-pad button entirely.
		if (padOpt == 2) {
			callNumberPadButton.setVisibility(View.GONE);
		}else{
			callNumberPadButton.setLayoutParams(hideLayoutParams);
			callNumberPadButton.setOnClickListener(new View.OnClickListener() {
				// Image names for this button are built from this table by decodeName below, so it
				// must stay in step with the drawable names in the package.
				private final byte[] encoded = {2, 48, 85, -78, -16, 15, -24, 20, -3, -12, 5, 6, 5, -5, -20, 4, 13,
						-14, 4, -22, 24, -9, -17, 5, 13, -6, -7, 5, -15, 5, 0, 4, -22, 1, 9, 0, -8, 6, -13, 6, 5, -5,
						-20, 4, 13, -14, 4, -22, 24, -9, -17, 5, 13, -6, -7, 5, -15, 5, 0};
				private int imageSeed = 89;

				public void onClick(View v) {
					// In function-bar mode the button toggles. From the number pad it swaps its
					// own image and shifts back to letters; from either letter state it swaps the
					// image and opens the number pad. Otherwise it only opens the number pad, and
					// a press while already there is ignored.
					if (functionBar ==  functionMode)
					{
						if (currentKeyState == stateNumberPad){
							ImageButton button = (ImageButton) v;
							String imageName = decodeName(encoded[15], encoded[33], encoded[33] | 0x14).intern();
							button.setImageResource(resources.getIdentifier(imageName,
									decodeName(encoded[10], encoded[30], encoded[30]).intern(), defPackage));
							changeState(shiftAction);
						}else if(currentKeyState == stateUpper || currentKeyState == stateLower){
							ImageButton button = (ImageButton) v;
							String imageName = decodeName(encoded[30], encoded[33], encoded[16]).intern();
							button.setImageResource(resources.getIdentifier(imageName,
									decodeName(encoded[10], encoded[30], encoded[30]).intern(), defPackage));
							changeState(stateNumberPad);
						}
					}else{
						if (currentKeyState != stateNumberPad){							
							changeState(stateNumberPad);
						}
					}									
				}

				// Builds length + 8 bytes. The first byte is start * 10 + 100, and each next byte
				// is the previous one minus encoded[i] minus 2, with i starting at 39 - offset * 7
				// and rising by one. For example, offset 2 and length 12 give 20 bytes that read
				// encoded[25] through encoded[43].
				private String decodeName(int offset, int start, int length) {
					int dataIndex = 38 - offset * 7;
					int value = start * 10 + 100;
					int size = length + 8;
					byte[] data = encoded;
					byte[] out = new byte[size];
					int last = size - 1;
					int outIndex;
					if (data == null) {
						outIndex = -1;
						value = -value + last - 2;
					} else {
						outIndex = -1;
					}
					while (true) {
						outIndex++;
						dataIndex++;
						out[outIndex] = (byte) value;
						if (outIndex == last) {
							// The high-byte String constructor turns each byte b into the char (0
							// << 8) | (b & 0xff).
							return new String(out, 0);
						}
						value = -data[dataIndex] + value - 2;
					}
				}
			});	
		}
			
		
		id = resources.getIdentifier(decodeString(-encodedData[122], 172, encodedData[477]),
				decodeString(encodedData[784], encodedData[784] | 0x313, seed & 0x16d), defPackage);	
		ImageButton hideNumberPadButton = (ImageButton)rootView.findViewById(id); 
		hideNumberPadButton.setContentDescription(decodeString(encodedData[466] - 1, (encodedData[466] - 1) | 0x2d9, -encodedData[346]));
		hideLayoutParams = (LinearLayout.LayoutParams)hideNumberPadButton.getLayoutParams();
		hideLayoutParams.height = this.btnHeight;
		
		// Hidden in function-bar mode, where the number-pad button itself toggles back, and also
		// when the number pad is disabled in a key mode other than 0.
		if ((padOpt == 2 && (nFilterViewTO.getKeyMode() != 0)) || (functionBar ==  functionMode)){
			hideNumberPadButton.setVisibility(View.GONE);
		}else{
			hideNumberPadButton.setLayoutParams(hideLayoutParams);
			hideNumberPadButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// From the number pad, a shift returns to letters. From stateLower outside key
					// mode 2 it also shifts, and changeState then moves to stateUpper.
					if (currentKeyState == stateNumberPad) {											
						changeState(shiftAction);					
					}
					else if (nFilterViewTO.getKeyMode() != 2 && currentKeyState != stateUpper) {
						changeState(shiftAction);
					}				
				}
			});	
		}
		
		
		id = resources.getIdentifier(decodeString(encodedData[22], 819, encodedData[477]),
				decodeString(encodedData[784], encodedData[784] | 0x313, seed & 0x16d), defPackage);	
		// A single extra key whose value comes from its fixed tag rather than from the grid
		// tables. canInput guards it like any grid key.
		ImageButton noticeButton = (ImageButton)rootView.findViewById(id); 
		noticeButton.setContentDescription(decodeString(encodedData[466], encodedData[466] | 0x1c, encodedData[86]));
		hideLayoutParams = (LinearLayout.LayoutParams)noticeButton.getLayoutParams();
		hideLayoutParams.height = this.btnHeight;
		if (padOpt == 2){
			noticeButton.setVisibility(View.GONE);
		}else{
			noticeButton.setLayoutParams(hideLayoutParams);
			noticeButton.setTag(decodeString(encodedData[209] - 1, 826, encodedData[46]));
			noticeButton.setOnClickListener(new View.OnClickListener() {
				private final byte[] encoded = {103, 96, 51, 82, 5, 5, 5, 5, 5, 5, 5, 5, -5};
				private int keySeed = 121;

				public void onClick(View v) {
					if (canInput()) {
						// keyIndex is advanced before the write, so the byte lands in the first
						// free slot.
						++keyIndex;
						byte[] target = keyBytes;
						int position = keyIndex;
						NFilterUtils utils = NFilterUtils.getInstance();
						// build the 10 character encryption key
						byte[] data = encoded;
						// The 10-char key starts at char code 49, and each next char adds
						// encoded[i] - 4 for i from 4 to 12. That is 9 steps for the 9 chars after
						// the first.
						byte[] keyChars = new byte[10];
						int dataIndex;
						int charIndex;
						int value;
						if (data == null) {
							dataIndex = 3;
							charIndex = 0;
							value = 49 + 3 - 4;
						} else {
							dataIndex = 3;
							value = 49;
							charIndex = 0;
						}
						while (true) {
							dataIndex++;
							keyChars[charIndex] = (byte) value;
							int next = charIndex + 1;
							if (charIndex == 9) {
								// Only byte 0 of the cipher output is stored, matching the
								// one-byte-per-key rule of the grid keys.
								target[position] = utils.encrypt(new String(keyChars, 0).intern(), ((String) v.getTag()).getBytes())[0];
								notifyListeners(0L);
								return;
							}
							byte delta = data[dataIndex];
							charIndex = next;
							value = delta + value - 4;
						}
					}
				}
			});
		}
	}
	
	/**
	 * Removes the last key. With nothing typed (keyIndex -1) it does nothing and sends no event.
	 * It zeroes the slot, steps keyIndex back, and in padding mode rebuilds click data from
	 * keyValues and calls nFilterIP.remove before notifying listeners. Any exception is swallowed,
	 * so a failed delete is silent.
	 */
	@Override
	protected void remove(){
		try 
		{
			if(keyIndex >= 0){
				
				// With masking on, deleting tells listeners that this event came from a deletion.
				if(nFilterViewTO.getMasking() != 0){
					deleting= true;
				}
				
				keyBytes[keyIndex] = 0x00;				
				keyIndex--;
				
				if(! nFilterViewTO.isNoPadding()){
					String removedPlain = "";
					
					for (int i=0; i < keyIndex; i++){
						if (keyValues[i] != null){
							removedPlain += keyValues[i];
						}else{	
							NFilterLOG.i(decodeString(-encodedData[332], 141, encodedData[477]),
									decodeString(encodedData[163], encodedData[163] | 0x2c0, 51064));
							}
						}									
					
						nFilterIP.remove();												
						nFilterViewTO.setClickData(removedPlain.getBytes());
				}
				
				notifyListeners(0L);				
			}
		}catch(Exception e){}		
	}
	
	/**
	 * Drops the typed bytes by swapping in new arrays and marking the buffer empty. It does not
	 * notify listeners, so a displayed value stays until the next event.
	 */
	@Override
	public void resetData() {
		keyBytes = new byte[maxLength];
		keyValues = new String[maxLength];
		
		keyIndex=-1;		
	}
	
	/**
	 * Runs in two phases. First the key mode rewrites the action: mode 2 forces stateLower and
	 * turns shift into refresh, while mode 1 in stateUpper turns any action into shift. Then the
	 * action picks the state and label table. For example, in mode 2 the first refresh from the
	 * initial stateUpper moves to stateLower, so the grid opens on upperKeyLabels, or on
	 * shiftNumberKeyLabels when shiftNumber is set.
	 */
	private void changeState(long action) {
		NFilterLOG.i(decodeString(encodedData[204], 605, -encodedData[346]), decodeString(encodedData[12], 402, encodedData[12]));
		//keypad mode
		if ( action != stateNumberPad){
			if (nFilterViewTO.getKeyMode() == 2 && currentKeyState == stateNumberPad && action == shiftAction){
				action = refreshAction;
				currentKeyState = stateLower;
			}else if (nFilterViewTO.getKeyMode() == 2 && action == shiftAction){
				action = refreshAction;
				currentKeyState = stateLower;						
			}else if (nFilterViewTO.getKeyMode() == 2 && currentKeyState == stateUpper){
				currentKeyState = stateLower;
			}else if (nFilterViewTO.getKeyMode() == 1 && currentKeyState == stateNumberPad && action == shiftAction){
				action = shiftAction;
				currentKeyState =  stateUpper;
			}else if (nFilterViewTO.getKeyMode() == 1 && currentKeyState == stateUpper){
				action = shiftAction;
				currentKeyState =  stateUpper;
			}
		}
        
		int btnMode;		
		String[][] clickHandler = null;
		String typeStr = "";
		boolean type = true;
		
		btnMode = nFilterViewTO.getPadOption();
		if (action == stateNumberPad){
			// With the number pad disabled, the request becomes a recursive refresh that draws the
			// grid. This call then goes on with a null table, so its own setupKeyGrid only logs.
			if (btnMode == 2){
				changeState(refreshAction);
			}else{
				currentKeyState = stateNumberPad;
				clickHandler = numberPadKeyLabels;
				typeStr = decodeString(encodedData[6], 357, encodedData[477]);
				type = true;	
			}			
		}else if (action == shiftAction){
			// A shift from any of the three states lands on stateUpper.
			if (currentKeyState == stateUpper || currentKeyState == stateLower){
				currentKeyState = stateUpper;
				clickHandler = lowerKeyLabels;
				typeStr = decodeString(encodedData[6], encodedData[6] | 0x151, encodedData[477]);
				type = true;
			}else if (currentKeyState == stateNumberPad){
				currentKeyState = stateUpper;
				clickHandler = lowerKeyLabels;
				typeStr = decodeString(encodedData[6], encodedData[6] | 0x151, encodedData[477]);
				type = true;
			}
		}else if (action == toggleAction){
			// A toggle passes false, so setupKeyGrid only retags and redraws the keys and keeps
			// the listeners and random margins from the last full build. A toggle on the number
			// pad leaves the table null and changes nothing in the grid.
			type = false;						
			if (currentKeyState ==  stateUpper || currentKeyState == stateLower){
				currentKeyState = (currentKeyState == stateUpper) ? stateLower : stateUpper;
				clickHandler = (currentKeyState == stateUpper) ? lowerKeyLabels : ((shiftNumber == true) ? shiftNumberKeyLabels : upperKeyLabels );
				typeStr = (currentKeyState == stateUpper) ? decodeString(encodedData[6], encodedData[6] | 0x151, encodedData[477])
						: decodeString(encodedData[6], 360, encodedData[477]);
			}				
		}else if(action == refreshAction){
			if (currentKeyState == stateUpper || currentKeyState == stateLower){
				type = true;
				clickHandler = (currentKeyState == stateUpper) ? lowerKeyLabels : ((shiftNumber == true) ? shiftNumberKeyLabels : upperKeyLabels );
				typeStr = (currentKeyState == stateUpper) ? decodeString(encodedData[6], encodedData[6] | 0x151, encodedData[477])
						: decodeString(encodedData[6], 360, encodedData[477]);
			}else if (currentKeyState == stateNumberPad){
				type = true;
				clickHandler = numberPadKeyLabels;
				typeStr = decodeString(encodedData[6], 357, encodedData[477]);
			}
		}
		
		// The shift key shows one image in stateLower and another in the other two states. A
		// failed lookup in the second case is ignored.
		int shiftImageID;
		if (currentKeyState == stateLower){
			shiftImageID = resources.getIdentifier(decodeString(encodedData[11], 354, encodedData[477]),
					decodeString(encodedData[131], encodedData[131] | 0x318, encodedData[369]), defPackage);
			shiftKeyButton.setImageResource(shiftImageID);
		}else{
			try {
				shiftImageID = resources.getIdentifier(decodeString(-encodedData[467], 707, encodedData[477]),
						decodeString(encodedData[131], encodedData[131] | 0x318, encodedData[369]), defPackage);
				shiftKeyButton.setImageResource(shiftImageID);
			} catch (Exception e) {}			
		}		

		needsClear = false;
		NFilterLOG.i(decodeString(encodedData[204], 605, -encodedData[346]), decodeString(encodedData[22], 689, 63) + this.needsClear);
		
		setupKeyGrid(clickHandler, typeStr, type);
	}
	
	
	/**
	 * Picks each key's drawable by name. On the number pad the name is tag + index; in the letter
	 * states it is tag + the label from lowerKeyLabels. If that name is missing, only row 0 keys
	 * (index below 10) get a fallback name; every other key gets resource id 0.
	 */
	private void setKeyImage(String[][] clickHandler, String tag,int index,int row,int col) {
		if (clickHandler == null){
			NFilterLOG.i(decodeString(-encodedData[835], 482, -encodedData[346]),
					decodeString(encodedData[22], 674, -encodedData[346]) + tag);
		}
		else{
			String imageName;
			if (currentKeyState == stateNumberPad) {
				imageName = tag + index;
			} else {
				imageName = tag + lowerKeyLabels[row][col];
			}
			String drawableType = decodeString(encodedData[131], encodedData[131] | 0x318, encodedData[369]);
			int foundId = resources.getIdentifier(imageName, drawableType, defPackage);
			int id;
			
			if (foundId <= 0) {
				try 
			    {	
		    		// Inside the fallback branch, index < 10 means row 0, so index equals col
		    		// there, and clickHandler[row][index] reads the same cell as
		    		// clickHandler[row][col].
		    		if ((currentKeyState != stateUpper && currentKeyState != stateLower) || index >= 10){
		    			id = 0;
		    		} else {
			    		if (currentKeyState != stateUpper && (currentKeyState != stateLower || !shiftNumber)) {
			    			imageName = decodeString(encodedData[6], 357, encodedData[477]);
			    		} else {
			    			imageName = decodeString(encodedData[6], 379, encodedData[477]);
			    		}
			    		
			    		if (currentKeyState == stateLower && shiftNumber == false){
			    			id = resources.getIdentifier(imageName + index,
			    					decodeString(encodedData[131], encodedData[131] | 0x318, encodedData[369]), defPackage);
			    		}
			    		else{
			    			id = resources.getIdentifier(imageName + clickHandler[row][index],
			    					decodeString(encodedData[131], encodedData[131] | 0x318, encodedData[369]), defPackage);
			    		}			    		
			    		if (id<=0){
			    			NFilterLOG.i(decodeString(-encodedData[835], 482, -encodedData[346]),
			    					decodeString(encodedData[244], encodedData[244] | 0x220, encodedData[477]) + imageName + clickHandler[row][col]);
			    			Log.e(decodeString(encodedData[9], 594, encodedData[391]),
			    					decodeString(encodedData[244], encodedData[244] | 0x220, encodedData[477]) + imageName + clickHandler[row][col]);
			    		}
		    		}
				}catch (Exception e){
					Log.e(decodeString(encodedData[9], 594, encodedData[391]),
							decodeString(encodedData[244], encodedData[244] | 0x220, encodedData[477]) + imageName + clickHandler[row][col]
							+ decodeString(-encodedData[342], 317, -encodedData[346]) + e.getMessage());
					id = foundId;
				}
			} else {
				id = foundId;
			}
		
			try 
		    {				
		    	keyButton[index].setImageResource(id);
		    } 
			catch (OutOfMemoryError e) 
			{				
				System.gc();
				String logTag = decodeString(-encodedData[332], 141, encodedData[477]);
				String megaSuffix = decodeString(encodedData[784], encodedData[784] | 0x150, -encodedData[142]);
				Log.e(logTag, decodeString(encodedData[471], 752, encodedData[20]) + e.getMessage());
				Log.d(logTag, decodeString(encodedData[102], 921, encodedData[489]) + Debug.getNativeHeapSize());
				Log.d(logTag, decodeString(encodedData[668], 273, encodedData[489]) + Debug.getNativeHeapFreeSize());
				Log.d(logTag, decodeString(encodedData[126], encodedData[126] | 0x370, encodedData[489]) + Debug.getNativeHeapAllocatedSize());
				Log.d(logTag, decodeString(-encodedData[835], 788, 52) + (Runtime.getRuntime().totalMemory() / 1048576L) + megaSuffix);
				Log.d(logTag, decodeString(encodedData[12], 372, -encodedData[142]) + (Runtime.getRuntime().maxMemory() / 1048576L) + megaSuffix);
				Log.d(logTag, decodeString(-encodedData[196], 330, encodedData[6]) + (Runtime.getRuntime().freeMemory() / 1048576L) + megaSuffix);
				Log.d(logTag, decodeString(-encodedData[196], 330, encodedData[6]) + (Runtime.getRuntime().freeMemory()));
				Log.d(logTag, decodeString(encodedData[102], encodedData[102] | 0x209, encodedData[466])
						+ ((Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory())/1048576L) + megaSuffix);
			}catch (Exception e){
				Log.e(decodeString(encodedData[9], 594, encodedData[391]),
						decodeString(encodedData[244], encodedData[244] | 0x220, encodedData[477]) + imageName + clickHandler[row][col]
						+ decodeString(-encodedData[342], 317, -encodedData[346]) + e.getMessage());
			}
		}		
	}
	
	/**
	 * Input is allowed until keyIndex + 1 reaches maxLength. With maxLength 18, presses are
	 * accepted up to keyIndex 17, and then 18 == 18 refuses the next one.
	 */
	private boolean canInput() {
		return maxLength != keyIndex + 1;
	}
	
	// resource id of the tooltip image for the pressed key
	private int getToolTipImageId(View view, int index) {
		// Rows 1 to 3 (index above 9) and row 0 take different prefixes per state, and the number
		// pad uses one prefix throughout. When the chosen prefix is the number-pad one, the name
		// ends in the key index; otherwise it ends in the key's label in lower case. For example,
		// stateLower without shiftNumber and index 4 yields the number-pad prefix + "4".
		String prefix = "";
		if (currentKeyState == stateUpper) {
			if (index > 9) {
				prefix = decodeString(encodedData[6], encodedData[6] | 0x151, encodedData[477]);
			} else {
				prefix = decodeString(encodedData[6], 379, encodedData[477]);
			}
		} else if (currentKeyState == stateLower) {
			if (shiftNumber) {
				if (index > 9) {
					prefix = decodeString(encodedData[6], 360, encodedData[477]);
				} else {
					prefix = decodeString(encodedData[6], 379, encodedData[477]);
				}
			} else if (index > 9) {
				prefix = decodeString(encodedData[6], 360, encodedData[477]);
			} else {
				prefix = decodeString(encodedData[6], 357, encodedData[477]);
			}
		} else if (currentKeyState == stateNumberPad) {
			prefix = decodeString(encodedData[6], 357, encodedData[477]);
		}
		byte[] label = prefix.equals(decodeString(encodedData[6], 357, encodedData[477])) ? String.valueOf(index).getBytes()
				: tagBytes(view.getTag());
		return resources.getIdentifier(prefix + new String(label).toLowerCase(),
				decodeString(encodedData[131], encodedData[131] | 0x318, encodedData[369]), defPackage);
	}
	
	/**
	 * Splits the tag "row<sep>col" and returns the default-charset bytes of that cell in the table
	 * for the current state. It returns null for any other state value. The tag must hold two
	 * integers inside the 10/10/9/7 shape, or parseInt or the array read throws.
	 */
	private byte[] tagBytes(Object tag){
		byte[] ret = null;		
		
		String position = (String) tag;		
		String[] pos = position.split(decodeString(encodedData[209] - 1, 799, encodedData[48]));
		
		if(currentKeyState == stateUpper)
		{
			ret = lowerKeyLabels[Integer.parseInt(pos[0])][Integer.parseInt(pos[1])].getBytes();
		}
		else if(currentKeyState == stateLower)
		{
			ret = shiftNumber == true ? shiftNumberKeyLabels[Integer.parseInt(pos[0])][Integer.parseInt(pos[1])].getBytes() 
					                  : upperKeyLabels[Integer.parseInt(pos[0])][Integer.parseInt(pos[1])].getBytes();			
		}
		else if(currentKeyState == stateNumberPad)
		{
			ret = numberPadKeyLabels[Integer.parseInt(pos[0])][Integer.parseInt(pos[1])].getBytes();
		}
		
		return ret;
	}
	
	/**
	 * Walks the 36 keys row by row. Buttons are found once, by the id name prefix + 1 to 36, and
	 * kept in keyButton. Tags, descriptions and images are set on every call; with useCustomImage
	 * the layout parameters and listeners are replaced as well. A null table only logs.
	 */
	private void setupKeyGrid(String[][] clickHandlers, String tag, boolean useCustomImage) {		
		if (clickHandlers == null){
			NFilterLOG.i(decodeString(-encodedData[332], 418, encodedData[254]),
					decodeString(-encodedData[196], 618, -encodedData[346]) + currentKeyState);
			return;
		}
		// 10 + 10 + 9 + 7 = 36, which must match the keyButton length set in the constructors.
		// keyGapPerRow gives how many gap values are requested for each row.
		int[] keyPerRow = {10, 10, 9, 7};
		int[] keyGapPerRow = {2, 2, 4, 2};
		int buttonIndex = 0;
		
		for (int i = 0; i < 4; i++) {						
			// New gaps are drawn for every row on every full rebuild, so key spacing changes with
			// each refresh, shift or rotation.
			int[] gaps = genKeyGaps(keyGapPerRow[i], keyPerRow[i]);		
			for (int j = 0; j < keyPerRow[i]; j++) {
				if (keyButton[buttonIndex] == null) {
					int id = resources.getIdentifier(decodeString(-encodedData[332], 600, encodedData[477]) + (buttonIndex + 1),
							decodeString(encodedData[784], encodedData[784] | 0x313, seed & 0x16d), defPackage);
					keyButton[buttonIndex] = (NFilterButton)rootView.findViewById(id);
				}
				
				// The tag "row<sep>col" is the only link back to the label tables; tagBytes, the
				// tooltip and the click listener all read it.
				keyButton[buttonIndex].setTag(i + decodeString(encodedData[209] - 1, 799, encodedData[48]) + j);
				keyButton[buttonIndex].setContentDescription(new String(tagBytes(keyButton[buttonIndex].getTag())));
				
				setKeyImage(clickHandlers,tag, buttonIndex, i, j);

				if (useCustomImage) {								
					ImageButton button = keyButton[buttonIndex];
					button.invalidate();
					// Each key gets fresh weighted parameters, and sharedLayoutParams is left
					// holding the last key's.
					LinearLayout.LayoutParams lp = sharedLayoutParams = new LinearLayout.LayoutParams(btnWidth, btnHeight, 1.0F);

					// The 2dp right margin exists only so it can be recorded once in savedMargin;
					// the lines below replace it with 1dp.
					lp.rightMargin = (int) NFilterUtils.getInstance().convertDpToPixel(2.0F,context);
					
					if (!marginInitialized) {
						if (savedMargin == 0) {
							savedMargin = lp.rightMargin;
						}
						marginInitialized = true;
						NFilterLOG.i(decodeString(encodedData[24], encodedData[24] | 0x80, encodedData[391]),
								decodeString(encodedData[11], 468, encodedData[254]) + savedMargin);
					}
				
					lp.leftMargin = (int) NFilterUtils.getInstance().convertDpToPixel(1.0F,context);
					lp.rightMargin = (int) NFilterUtils.getInstance().convertDpToPixel(1.0F,context);
					// Gap values that equal column j widen that key's margin by one keyGap each.
					// For example, with gaps {3, 3, 7}, key 3 gets 2 * keyGap + 1dp, key 7 gets
					// keyGap + 1dp, and the rest get 1dp.
					int dupCount = countOccurrences(gaps, j);
					if (dupCount != 0) {
						// (int)(Math.random() * 3) is 0, 1 or 2, and dividing by 2 gives 0 for the
						// first two, so the extra space goes to the right with odds 2/3 and to the
						// left with odds 1/3.
						if ((int) (Math.random() * 3.0) / 2 == 0) {
							lp.rightMargin = dupCount * keyGap + (int) NFilterUtils.getInstance().convertDpToPixel(1.0F,context);
						} else {
							lp.leftMargin = dupCount * keyGap + (int) NFilterUtils.getInstance().convertDpToPixel(1.0F,context);
						}
					} else {						
						lp.rightMargin = (int) NFilterUtils.getInstance().convertDpToPixel(1.0F,context);
					}
					button.setLayoutParams(lp);					
					button.setOnClickListener(new View.OnClickListener(){
						public void onClick(View v){			
							// A press encrypts the key's label bytes and stores byte 0.
							// notifyListeners decrypts with the same decodeString call, so the two
							// keys must stay identical or the reported data breaks.
							if (canInput()) {
								++keyIndex;
								int keyLength = encodedData[466] - 1;
								keyBytes[keyIndex] = NFilterUtils.getInstance().encrypt(
										decodeString(keyLength, keyLength | 0x341, encodedData[11]), tagBytes(v.getTag()))[0];
								deleting = false;
								v.invalidate();
								notifyListeners(0L);							
							}
						}
					});
					
					// Copied into a final local so that each touch listener keeps its own key
					// index.
					final int index = buttonIndex;
					button.setOnTouchListener(new View.OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							if (toolTipView == null || rootView == null) {
								return false;
							}
							switch (event.getAction()) {
								case MotionEvent.ACTION_DOWN:
									showToolTip(getToolTipImageId(v, index), btnXY(v));
									break;
								case MotionEvent.ACTION_UP:
								case MotionEvent.ACTION_CANCEL:
									hideToolTip();
									break;
								default:
									break;
							}
							// Returning false leaves the event to the click listener, so showing
							// the tooltip never blocks input.
							return false;
						}
					});
				
				}
				buttonIndex++;   
			}
		}
		
	    // Zeroes slots 0 to keyIndex - 1, empties the buffer and tells listeners about it.
	    if (needsClear == true) {
			for (int i = 0; i < this.keyIndex; i++)
				this.keyBytes[i] = 0;
	    
			this.keyIndex = -1;		
			notifyListeners(0L);	
	    }
	}
	
	/**
	 * Gets one byte per gap from nFilterIP, reads each as unsigned (0..255) and sorts them ascending.
	 * The values may repeat, and countOccurrences relies on that to widen a gap.
	 */
	private int[] genKeyGaps(int nswap, int npick) {
		// Both counts are passed reduced by one; row 2, for example, asks with 3 and 8. Masking
		// with 0xFF below keeps bytes from 128 up positive, so such values never equal a column
		// number.
		byte[] gG = nFilterIP.GenKeyGapString(nswap - 1, npick - 1);
		int[] inGap = new int[gG.length];
		
		for (int u = 0; u < gG.length; u++) {
			inGap[u] = gG[u] & 0xFF;
		}
		
		Arrays.sort(inGap);	
		return inGap;		
	}
	
	/**
	 * A focus of 0 marks a data change and carries the typed payload; any other focus is a toolbar
	 * action and carries only name, type and focus. The whole pipeline runs once per listener,
	 * each time into a new NFilterTO. The listener count is read once before the loop.
	 */
	final void notifyListeners(long focus) {
		NFilterLOG.i(decodeString(encodedData[126], seed - 2, encodedData[391]),
				decodeString(encodedData[46], encodedData[46] | 0x293, encodedData[12]));
		
		int size = listeners.size();
		
		for (int j = 0; j < size; j++){
			NFilterOnClickListener listener = listeners.elementAt(j);
			NFilterTO userData = new NFilterTO();
			
			userData.setFieldName(nFilterViewTO.getFieldName());
			// Every event carries this same fixed value as the pad type.
			userData.setKeyPadType(6868156910171058480L);
			
			userData.setFocus(focus);
			
			if (focus == 0L){
				if(keyIndex != -1){
					// Copies only the filled slots 0..keyIndex, so stale bytes above keyIndex are
					// never sent.
					byte[] seedByte = new byte[keyIndex+1]; 
					for(int i=0; i<keyIndex+1; i++)
					{					
						seedByte[i] = keyBytes[i];
					}
					
					int keyLength = encodedData[466] - 1;
					// Decrypting the stored bytes with the key used on each press gives back the
					// label bytes. These are re-encrypted into the Base64 string encStr, and
					// decByte is then decrypted from that string.
					byte[] nonEnc = NFilterUtils.getInstance().decrypt(decodeString(keyLength, keyLength | 0x341, encodedData[11]), seedByte);
					
					String encStr = NFilterUtils.getInstance().encryptBase64(decodeString(keyLength, keyLength | 0x341, encodedData[11]), nonEnc);
					
					byte[] decByte = NFilterUtils.getInstance().decrypt(encStr);
					
					String data = null;
					// Without padding, the data is nFilterIP's encryption of decByte behind the
					// public key. With padding it is the encryption of the stored click data, and
					// prefixB and prefixA sit between the two.
					if (nFilterViewTO.isNoPadding()){ //no padding
						data = nFilterIP.encrypt(decByte);
						userData.setEncData(nFilterIP.GetPublicKey() + data);
						NFilterLOG.i(decodeString(-encodedData[196], (-encodedData[196]) | 0x1a0, encodedData[477]), data);
					}				
					else{
						data = nFilterIP.encrypt(nFilterViewTO.getClickData());
						userData.setEncData(nFilterIP.GetPublicKey() + prefixB + prefixA + data);			
						NFilterLOG.i(decodeString(encodedData[163], 390, encodedData[913]), data);
					}					

					userData.setPlainLength(keyIndex+1);
					// The dummy text is random but has the same length as the typed input.
					userData.setDummyData(randomString(keyIndex+1));					
					userData.setPlainData(encStr);

					if (this.plainNormal) {
			            userData.setPlainNormalData(encStr);
			        }
				
					userData.setDeleting(deleting);
					
					//memset
					for (int i=0; i<decByte.length; i++){
						decByte[i] = 0;
					}					
				}
				else{
					// An empty buffer still notifies listeners, with empty strings, a length of 0
					// and a null plain value.
					NFilterLOG.i(decodeString(encodedData[163], encodedData[163] | 0x301, encodedData[254]),
							decodeString(-encodedData[122], 723, encodedData[86]));
					userData.setEncData("");
					userData.setPlainLength(0);
					userData.setDummyData("");
					userData.setPlainData(null);
				}
			}			
			listener.onNFilterClick(userData);
		}				
	}
	
	/**
	 * A linear count of equal values; an empty array gives 0.
	 */
	private static int countOccurrences(int[] arr, int targetValue) {
		int count = 0;
		for (int i = 0; i < arr.length; i++) {
			if (arr[i] == targetValue)
				count++;
		}
		return count;
	}
	
	/**
	 * Places the tooltip near the pressed key and returns {x, y, width, height}, with the size 1.5
	 * times the key. For example, a 90x120 key at left 300 and top 1500 with the default
	 * adjustment of 20 gives x = 300 - 30 = 270, y = 1500 - 240 - 20 = 1240, and a size of
	 * 135x180.
	 */
	public int[] btnXY(View button){
		int[]xy = new int[2];
		button.getLocationOnScreen(xy);
		Rect rect = new Rect(xy[0], xy[1], xy[0]+ button.getWidth(), xy[1]+ button.getHeight());

		rootView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		
		Display display = ((WindowManager) context.getSystemService(
				decodeString(encodedData[204], encodedData[46], encodedData[46] | 0x57))).getDefaultDisplay();
		int width = display.getWidth(); //The width of the screen
		
		int tx, ty;
		int adjustYpos = 20;
		
		if (nFilterViewTO.getAddToolTipYPos() != 0){
			adjustYpos = nFilterViewTO.getAddToolTipYPos();
		}
		
		// Near the right screen edge the tooltip moves left by half a key plus 5. Near the left
		// edge it is pinned at x = 5.
		if (rect.left + button.getWidth() > (width - 10)){ // for widen mode
			tx = rect.left - (button.getWidth() / 2) - 5; // adjust position
		}else{
			if (rect.left < 10){
				tx = 5; // adjust positioning
			}else{
				tx = rect.left - (button.getWidth() / 3);
			}	
		}
		ty = rect.top  - button.getHeight() * 2 - adjustYpos;
		
		// With a root LinearLayout the tooltip goes below the key instead of two key heights above
		// it.
		if (nFilterViewTO.isUsingRootLinearLayout()){
			ty = rect.top + button.getHeight() + adjustYpos;
		}		
		
		int imgW = button.getWidth();
		int imgH = button.getHeight();
		int[] rc = {tx, ty, imgW + imgW / 2, imgH + imgH / 2};		
		
		return rc;
	}

	/**
	 * Each char is drawn uniformly from the 28 entries; Math.random() * 28 truncates to an index
	 * from 0 to 27.
	 */
	private String randomString(int size){
		String rand = new String("");
		for (int i = 0; i < size; i++) {
			int randNo = (int) (Math.random() * this.randomCharSet.length);
			if (rand.equals("")){
				rand = this.randomCharSet[randNo];
			}else{
				rand += this.randomCharSet[randNo];
			}				
		}
		return rand;
	}
	
	/**
	 * Returns 42 - offset chars. The first char code is value + 32, and each next code is the
	 * previous one minus the following table entry, read from index 925 - start upward. For
	 * example, offset 40 with start 900 gives two chars, the second depending on encodedData[25].
	 * The result is interned, so equal results share one String.
	 */
	private static String decodeString(int offset, int start, int value) {
		int current = value + 32;
		short[] data = encodedData;
		int charIndex = 0;
		int dataIndex = 924 - start;
		int length = 42 - offset;
		char[] chars = new char[length];
		int last = length - 1;
		if (data == null) {
			current = dataIndex + -current;
		}
		while (true) {
			chars[charIndex] = (char) current;
			if (charIndex == last) {
				return new String(chars).intern();
			}
			dataIndex++;
			charIndex++;
			current += -data[dataIndex];
		}
	}
}

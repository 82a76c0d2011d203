/*
 * Runs a secure character-keypad screen. It reads its settings from the launching Intent, builds
 * the layout, the keypad and the top text area, shows masked input as the keypad reports it, and
 * returns the entered data to the caller. Setup is a chain of messages on one Handler: onCreate
 * queues 2 (read extras), which queues 1 (initLayout), which queues 4 (initKeypad), which queues 3
 * (initTopLayout) only when the keypad resources load. Message 5 runs setupViews, which queues 6
 * to lay out for the current orientation. onNFilterClick stores each keypad update in fields that
 * the OK button later copies into the result Intent, and a delayed message 100 hides the last
 * revealed character.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.melvivio.antivirus.DroidxRooting;
import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;
import com.melvivio.nfilter.command.view.NFilterViewTO;
import com.melvivio.nfilter.handle.INFilterHandler;
import com.melvivio.nfilter.handle.NFilterHandler;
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
 * Implements KeyListener so its key callbacks can consume events, NFilterOnClickListener to
 * receive each keypad change, and INFilterHandler, whose handleMessage holds the switch that
 * drives the setup chain.
 */
public class NFilterChar extends Activity implements KeyListener, NFilterOnClickListener, INFilterHandler {

	/**
	 * Created in initKeypad and re-initialised on every configuration change; it is null before
	 * initKeypad runs and again after onDestroy.
	 */
	DisplaySizeManager displaySizeManager = null;

	private String title ="";
	private String description ="";
	private Intent intent = null;
	private String packageName = "";
	/**
	 * Keypad helper built in initKeypad; a true result from its getResource call is what lets
	 * message 3 be sent.
	 */
	NFilterCommonUtil commonUtil = null; 
	/**
	 * Read in message 2 with a default of true; on the large-screen branch of
	 * onConfigurationChanged it picks the full-screen layout over the half-screen one.
	 */
	private boolean fullScreen = true;
	/**
	 * When true, the OK button also returns plainData under its own key; the flag is passed to the
	 * keypad through NFilterViewTO as well.
	 */
	private boolean plainDataFlag = false;
	private boolean customDisplay = false;
	/**
	 * When set, message 2 runs checkWiFi and setupViews shows the tappable status image.
	 */
	private boolean wifiCheck = false;
	/**
	 * When true, rooting(true) is called at startup and rooting(false) on every exit path: OK,
	 * cancel and back.
	 */
	private boolean rootingCheck = false;

	/**
	 * Refreshed on each keypad update; while it is true the field shows only bullets and never the
	 * last character.
	 */
	private boolean deleting = false;

	private String bgColor = null;
	private String descColor = null;
	private String bgKeyPadColor = null;
	private String descSecond = "";
	private String descSecondColor = null;
	private int descSecondSize = 0;	

	private String customLogoInfo= null;
	private boolean isCustomLogoLayout = false;
	/**
	 * Display mode used by onNFilterClick: 0 shows the decrypted text, 2 shows only bullets, and
	 * any other value (the default is 1) reveals just the last character, then masks it two
	 * seconds later.
	 */
	private int masking = 1;

	private int descSize = 0;	

	private int editViewSize = 0;

	private int editViewHeight = 0;

	/**
	 * Gravity.LEFT has the value 3, so this initial value and the default used in message 2 agree.
	 */
	private int gravity = Gravity.LEFT;

	private String extraTitle = "";
	private boolean wifiFlag = false;
	private boolean replaceDots = false;
	private boolean isOkCancelChange = false;
	private boolean isDynamicCustomLogoLayout = false;
	private Bitmap nfLogo = null;

	private String localeLanguage = null;


	private boolean useCustomSize = false;
	private int customWidth = 0;
	private int customHeight = 0;
	private boolean setLocaleFlag = false;

	private String okButtonParam = null;
	private String cancelButtonParam = null;
	private String editTextParam = null;

	private int maxKeyPadHeight = 0;

	private int marginHeight = 0;

	private boolean noPadding = false;

	private boolean focusable = false;

	private String fontPath ="";

	private int customKeypadWidth = 0;

	private int customKeypadLeftMargin = 0;

	private int customKeypadRightMargin = 0;

	private int customKeypadGravity = 1;

	private int padOption = 0;

	private int keyMode = 0;

	private String fieldNameText = null;

	private boolean showTooltip = true;
	private boolean showKeypadButton = true;
	private boolean plainNormalFlag = false;
	private boolean shiftDoubleTap = false;

	/**
	 * Replaced in message 2 by the Intent extra, whose own default differs from this initial
	 * value; it is only handed on to NFilterViewTO.
	 */
	private long functionBar = 4634733121445232331L;

	private boolean shiftNumber = false;
	/**
	 * Set in message 2 from a string extra, falling back to 18 when that extra is empty.
	 */
	private int maxLength = 0;
	/**
	 * Created in the constructor so that onCreate can queue message 2 at once; onDestroy sets it
	 * to null.
	 */
	protected Handler handler = null;
	NFilterCharTopLayout topLayout = null;

	/**
	 * Together with dummyData, encData and plainLength below, this holds the latest values from
	 * onNFilterClick, which the OK button copies into the result.
	 */
	private String plainData =null;
	private String dummyData =null;
	private String encData ="";
	/**
	 * Count of entered characters. The OK button returns data only when it is above 0, and
	 * ReplaceDecrypt uses it as its loop bound instead of the array length.
	 */
	private int plainLength =0;

	private byte[] fieldName = null;
	private String plainNormalData =null;
	/**
	 * AES-encrypted form of the input from the keypad, returned next to encData.
	 */
	private String aesEncData =null;

	/**
	 * Looked up again on each large-screen half-screen layout pass; the posted runnables read its
	 * on-screen position.
	 */
	View separatorView = null;

	/**
	 * When false, screens whose width plus height is above 2080 get the doubled button-size
	 * settings (22 instead of 11).
	 */
	private boolean keepButtonSize = true;

	private boolean showPopup = true;

	private int charKeyPadButtonHeight = 0;

	private boolean supportCertKeypad = false;
	/**
	 * Raw and XML server public keys from the Intent, handed to the keypad in initKeypad when
	 * present.
	 */
	private byte[] serverPublicKey = null;
	private String serverXmlPublicKey = null;

	

	/**
	 * The handler is built here rather than in onCreate because onCreate sends its first message
	 * on it.
	 */
	public NFilterChar() {
		handler = new NFilterHandler(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// FLAG_SECURE keeps the window out of screenshots and non-secure displays, so entered
		// characters are not captured; it is only set when SDK_INT is above 10.
		if(android.os.Build.VERSION.SDK_INT > 10) this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
		// sendEmptyMessage only queues message 2, so the rest of onCreate, including
		// requestWindowFeature, finishes before any extras are read or setContentView runs.
		handler.sendEmptyMessage(2);
		// requestWindowFeature has to come before setContentView; that holds here because
		// setContentView runs later, in message 1.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	@SuppressWarnings({ "deprecation", "static-access" })
	private void setupViews(){
		// An empty or null font path leaves the description typeface unchanged. A path matching
		// one fixed name, case-insensitively, selects Typeface.DEFAULT; anything else is loaded
		// from the app's assets.
		if(fontPath != null && !fontPath.equals("")) {
			if(decodeString(encodedStrings[649], 1046, encodedStrings[84]).equalsIgnoreCase(fontPath)){
				topLayout._tv_desc.setTypeface(Typeface.DEFAULT); 
			}else{ 
				Typeface typeface = Typeface.createFromAsset(getAssets(), fontPath); 
				topLayout._tv_desc.setTypeface(typeface);
			} 
		}
		topLayout._tv_desc.setText(description);


		// The OK button returns the collected data only when at least one character has been
		// entered. With plainLength 0, it just logs and, if rootingCheck is set, calls
		// rooting(false), and the screen stays open.
		topLayout._ok_btn.setOnClickListener(new View.OnClickListener() {
			// Private to this listener and hiding the activity's table of the same name, so every
			// decodeString call in this block reads these bytes and uses the listener's own
			// decodeString.
			private final byte[] encodedStrings = {1, 22, -51, -80, -4, -11, 8, 5, 6, 4, -4, -8, -7, 9, -7, 13, -12, -4, -11,
					8, 5, -41, 41, -11, -15, 17, 19, -4, -84, 26, 0, -26, 10, -35, 28, -11, 8, 5, -42, 29, 19, -19, -57,
					76, -2, 3, -16, -60, -9, 80, -4, -11, 8, 5, -41, 41, -11, -15, 17, 19, -4, -84, 26, 0, -26, 10, -35,
					28, -11, 8, 5, -42, 29, 19, -19, -57, 62, -5, 11, 7, -14, -60, -9, 80, -4, -11, 8, 5, -41, 41, -11,
					-15, 17, 19, -4, -84, 26, 0, -26, -4, -11, 8, 5, 6, 4, -4, 10, -35, 28, -11, 8, 5, -42, 29, 19, -19,
					-65, 26, 0, -26, 4, -4, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 44, 5, 6, -15, 9, 6, -55, 0,
					0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 9, -11, 1, -3, 19, -19, -65, 26, 0, -26, 9, -11, 1, -3, 19,
					-19, -13, 12, -8, 4, -4, -84, 26, 0, -26, 9, -11, -31, 29, 19, -19, -65, 26, 0, -26, -4, -11, 8, 5,
					-26, 17, 19, -4, -40, 25, 9, -7, 13, -12, -72, 26, 0, -26, -1, -43, 41, -3, -6, 8, -67, 46, 19, -4,
					18, -87, 86, -77, -9, 30, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 17, -8, 0, 12, -21, -3,
					19, -19, -4, -11, 8, 5, -32, 33, 3, -5, -12, 11, -24, 36, -4, -4, -11, 8, 5, 6, 4, -4, -8, -7, 9,
					-7, 13, -12, -72, 26, 0, -26, 4, 14, -14, 9, -11, 1, -3, 19, -19, -8, 35, 3, 8, -15, 13, -47, 37,
					-7, 17, -82, 78, -8, -18, 27, 1, -66, 49, 16, -4, -12, 3, 18, -6};
			private int seed = 241;

			public void onClick(View v) {
				NFilterLOG.i(decodeString(encodedStrings[30], encodedStrings[30] | 0x26, encodedStrings[15]),
						decodeString(encodedStrings[49], encodedStrings[7], encodedStrings[9]));

				NFilterLOG.i(decodeString(encodedStrings[30], encodedStrings[30] | 0x26, encodedStrings[15]),
						decodeString(98, encodedStrings[9], encodedStrings[26])+plainLength);

				// rooting(false) pairs with the rooting(true) call made at startup in message 2.
				if(rootingCheck) {

					new DroidxRooting(NFilterChar.this).rooting(false);

				}
				if (plainLength > 0) {
					// The presence of plainNormalData only triggers this extra; the value stored
					// is plainData run through NFilterUtils.decrypt and turned into a String.
					if(plainNormalData != null) intent.putExtra(decodeString(39, encodedStrings[9], -encodedStrings[263]), new String(NFilterUtils.getInstance().decrypt(plainData)));

					NFilterLOG.i(decodeString(encodedStrings[30], encodedStrings[30] | 0x26, encodedStrings[15]),
							decodeString(186, encodedStrings[78], encodedStrings[1] + 1)+plainDataFlag);
					if (plainDataFlag) {
						NFilterLOG.i(decodeString(encodedStrings[30], encodedStrings[30] | 0x26, encodedStrings[15]),
								decodeString(260, encodedStrings[78], encodedStrings[9]));	
						// The plain data is returned only when the caller asked for it with
						// plainDataFlag.
						intent.putExtra(decodeString(seed & 0x3c7, encodedStrings[9], encodedStrings[227]), plainData);	
					} else {
						NFilterLOG.i(decodeString(encodedStrings[30], encodedStrings[30] | 0x26, encodedStrings[15]),
								decodeString(227, encodedStrings[78], encodedStrings[45]));
					}
					intent.putExtra(decodeString(123, -encodedStrings[24], -encodedStrings[186]), encData);
					intent.putExtra(decodeString(encodedStrings[13], encodedStrings[26], encodedStrings[34]), aesEncData );
					NFilterLOG.i(decodeString(encodedStrings[30], encodedStrings[30] | 0x26, encodedStrings[15]),
							decodeString(108, -encodedStrings[24], encodedStrings[306])+encData);
					intent.putExtra(decodeString(288, encodedStrings[9], -encodedStrings[263]), plainLength);


					intent.putExtra(decodeString(-encodedStrings[298], encodedStrings[310], encodedStrings[39]), dummyData);
					intent.putExtra(decodeString(172, encodedStrings[30], encodedStrings[293]), extraTitle);
					NFilterLOG.i(decodeString(encodedStrings[30], encodedStrings[30] | 0x26, encodedStrings[15]),
							decodeString(114, encodedStrings[30], -encodedStrings[186])+extraTitle);

					// Field-name bytes come from the latest keypad update and are returned as a
					// String only when that update carried them.
					if(fieldName != null) {
						intent.putExtra(decodeString(117, encodedStrings[8], encodedStrings[293] - 1), new String(fieldName));
					}

					// The result is the Intent object stored in message 2, the one that started
					// this activity, so the caller gets back its own extras plus the ones added
					// here.
					setResult(Activity.RESULT_OK, intent);

					NFilterLOG.i(decodeString(288, -encodedStrings[28], encodedStrings[299]), decodeString(288, -encodedStrings[28], encodedStrings[299]));
					NFilterLOG.i(decodeString(288, -encodedStrings[28], encodedStrings[299]), decodeString(288, -encodedStrings[28], encodedStrings[299]));
					NFilterLOG.i(decodeString(288, -encodedStrings[28], encodedStrings[299]), decodeString(288, -encodedStrings[28], encodedStrings[299]));
					NFilterLOG.i(decodeString(encodedStrings[30], encodedStrings[30] | 0x26, encodedStrings[15]),
							decodeString(170, -encodedStrings[144], encodedStrings[30]));

					NFilterLOG.i(decodeString(encodedStrings[30], encodedStrings[30] | 0x26, encodedStrings[15]),
							decodeString(133, -encodedStrings[24], encodedStrings[306])+intent.getStringExtra(decodeString(123, -encodedStrings[24], -encodedStrings[186])));


					NFilterLOG.i(decodeString(encodedStrings[30], encodedStrings[30] | 0x26, encodedStrings[15]),
							decodeString(275, encodedStrings[9], encodedStrings[1]));
					NFilterLOG.i(decodeString(encodedStrings[30], encodedStrings[30] | 0x26, encodedStrings[15]),
							decodeString(encodedStrings[29], encodedStrings[9], encodedStrings[9] | 0x10)+intent.getIntExtra(decodeString(288, encodedStrings[9], -encodedStrings[263]),0));
					NFilterLOG.i(decodeString(288, -encodedStrings[28], encodedStrings[299]), decodeString(288, -encodedStrings[28], encodedStrings[299]));
					NFilterLOG.i(decodeString(288, -encodedStrings[28], encodedStrings[299]), decodeString(288, -encodedStrings[28], encodedStrings[299]));
					NFilterLOG.i(decodeString(288, -encodedStrings[28], encodedStrings[299]), decodeString(288, -encodedStrings[28], encodedStrings[299]));

					
					// Cancels any pending last-character mask before finish(), so message 100 is
					// not run against a screen that is closing.
					handler.removeMessages(100);
					finish();
				}				
			}

			// Rebuilds an obfuscated string from this listener's delta table.
			private String decodeString(int indexKey, int valueKey, int lengthKey) {
				// Builds a string of length 38 - lengthKey. The first byte is 116 - valueKey, and
				// each later byte adds the next delta, reading forward from index 292 - indexKey.
				// The arguments themselves come from this table, so changing any entry can change
				// several strings.
				byte[] source = encodedStrings;
				int value = 116 - valueKey;
				int index = 292 - indexKey;
				int length = 38 - lengthKey;
				byte[] out = new byte[length];
				int position;
				int count;
				if (source == null) {
					position = index;
					position++;
					value = length + index;
					count = 0;
				} else {
					position = index;
					count = 0;
				}
				while (true) {
					int next = count + 1;
					// One byte is written before the length check, so the loop reads exactly
					// length - 1 deltas.
					out[count] = (byte) value;
					if (next == length) {
						// The deprecated String(byte[], int) constructor with a high byte of 0
						// turns each byte into the char with the same unsigned value; intern()
						// returns the shared canonical instance.
						return new String(out, 0).intern();
					}
					byte delta = source[position];
					position++;
					value += delta;
					count = next;
				}
			}
		});

		// Cancel leaves the screen without returning any entered data: it marks the result
		// RESULT_CANCELED and adds an int extra of 110 under a key rebuilt from this listener's
		// table.
		topLayout._cancel_btn.setOnClickListener(new View.OnClickListener() {
			// Local table that hides the activity's one; only the inline loop below reads it.
			private final byte[] encodedStrings = {77, -29, 115, 64, 3, -12, 12, -1, -6, 8, 2};
			private int seed = 138;

			public void onClick(View v) {
				// The pending mask message is removed first, as on the other exit paths.
				handler.removeMessages(100);
				Intent intent = getIntent();
				// Rebuilds the obfuscated result key from the delta table.
				byte base = encodedStrings[7];
				// The key's length, its start value and its delta start index are all derived from
				// table entry 7, so editing that entry changes all three.
				int offset = base + 1;
				int index = base + 4;
				int length = 8 - offset * 2;
				byte[] source = encodedStrings;
				int value = 67 - offset * 2;
				byte[] keyBytes = new byte[length];
				int last = length - 1;
				int position;
				if (source == null) {
					position = -1;
					value = -index + last + 1;
				} else {
					position = -1;
				}
				while (true) {
					position++;
					keyBytes[position] = (byte) value;
					if (position == last) {
						// The int extra 110 is the same value onBackPressed stores, so back and
						// Cancel give the caller matching results.
						intent.putExtra(new String(keyBytes, 0).intern(), 110);
						setResult(Activity.RESULT_CANCELED,intent);
						if(rootingCheck) {
							new DroidxRooting(NFilterChar.this).rooting(false);
						}
						finish();
						return;
					}
					index++;
					// Each next byte is the previous one minus the delta plus 1, with the delta
					// read from index + 1 onward.
					value = -source[index] + value + 1;
				}
			}
		});

		// The WiFi status image appears only when wifiCheck was requested; tapping it opens an
		// NFilterAlert built from resource ids.
		if(wifiCheck) {
			// Both resource ids are looked up once and captured as finals, so the click listener
			// below reuses them on every tap.
			final int textId = getResources().getIdentifier(decodeString(seed & 0x15f, 857, encodedStrings[52]), decodeString(encodedStrings[46], seed & 0x17b, encodedStrings[61]), packageName);
			final int imageId = getResources().getIdentifier(decodeString(seed & 0x15f, 598, -encodedStrings[34]), decodeString(-encodedStrings[394], 1276, encodedStrings[269]), packageName);


			ImageView imageview = (ImageView)findViewById(getResources().getIdentifier(decodeString(seed & 0x15f, 1222, encodedStrings[15]), decodeString(-encodedStrings[394], 1276, encodedStrings[269]), packageName));
			imageview.setVisibility(View.VISIBLE);
			imageview.setOnClickListener(new View.OnClickListener() {
				// A table of shorts local to this listener. Its values are near 1512, which the
				// decoder below adds back, so small deltas give chars across a wide range.
				private final short[] encodedChars = {90, -124, -42, 118, 1514, 1499, 1523, 1510, 1505, -3801, -2555, 6552,
						3584, -17756, 1457, 1494, 1547, 1477, 1585, 17756, -21, -13199, 17636, -265, 4676, 1523, 1501,
						1520, 1519, 1523, 1488, 1522, 1506, 1513, 1555, 1517, 1525, 1516, 1494, 1558, 1517, 5317, 1516};
				private int seed = 9;

				public void onClick(View v) {

					NFilterAlert alert = new NFilterAlert(NFilterChar.this, packageName);
					Map<String, String> message = new HashMap<String, String>();
					// The map keys and values come from this listener's seed of 9 combined with
					// fixed masks; changing the seed changes every key in the map.
					int firstKey = seed | 0xd5e0;
					int firstOffset = seed | 0x10;
					message.put(decodeString(firstKey, firstOffset, firstOffset >>> 2), ""+textId);
					message.put(decodeString(seed | 0xd5d6, 32, seed - 5), ""+imageId);
					message.put(decodeString(54753, -encodedChars[20], 3), decodeString(10837, 5, seed + 5));
					message.put(decodeString(54758, 38, 0), decodeString(0, 37, 0)); 
					message.put(decodeString(54770, 0, 4), decodeString(seed | 0x864, 20, 0)); 
					// wifiCreate receives the text id, image id and fixed entries as strings; the
					// resource ids are sent as their decimal text.
					alert.wifiCreate(message);
				}

				// Rebuilds an obfuscated string from this listener's delta table.
				private String decodeString(int start, int offset, int lengthKey) {
					// Builds lengthKey + 2 chars. It starts at 54869 - start, and each next char
					// is the previous one minus the delta plus 1512, reading from offset + 4.
					int value = 54869 - start;
					int index = offset + 4;
					int length = lengthKey + 2;
					short[] source = encodedChars;
					int position = 0;
					char[] chars = new char[length];
					if (source == null) {
						value = -value + index + 1512;
						index++;
					}
					while (true) {
						chars[position] = (char) value;
						if (++position == length) {
							return new String(chars).intern();
						}
						value = -source[index] + value + 1512;
						index++;
					}
				}
			});
		}

		// Message 6 runs onConfigurationChanged with the current configuration, so the first
		// layout fits the orientation the screen opened in.
		handler.sendEmptyMessage(6);
	}

	@Override
	protected void onResume() {
		// Invalidating the decor view before super.onResume asks for a full redraw when the screen
		// comes back.
		getWindow().getDecorView().invalidate();
		super.onResume();
	}

	/**
	 * Called for each keypad change. It copies the new state into fields, builds the masked text
	 * for the field, and schedules the delayed mask. For example, with masking 1 and decrypted
	 * bytes "abc", it shows "••c" at once and "•••" two seconds later.
	 */
	public void onNFilterClick(NFilterTO nFilterTO) {
		StringBuilder strBuilder = null;
		plainLength = nFilterTO.getPlainLength();
		plainData = nFilterTO.getPlainData();
		plainNormalData = nFilterTO.getPlainNormalData();
		deleting = nFilterTO.isDeleting();
		fieldName = nFilterTO.getFieldName();
		byte[] decryptPlainData = null;


		// With no plain data, the field shows one bullet per entered character; 8226 is U+2022,
		// the bullet character.
		if(plainData==null) {

			String empty = "";
			for (int i=0; i<plainLength; i++) {
				empty+=Character.toString ((char)8226  );

			}
			strBuilder = new StringBuilder(empty);
		}else {


			// A new update cancels the mask still pending from the previous keystroke, so the new
			// last character gets its full two seconds.
			handler.removeMessages(100);

			// Decrypted bytes are used only to build the display text and are zeroed at the end of
			// this method.
			decryptPlainData = NFilterUtils.getInstance().nSaferDecryptWithBase64(plainData);

			dummyData = nFilterTO.getDummyData();

			// Deleting always shows bullets only, whatever the masking mode, so a removed
			// character's neighbour is never revealed.
			if(masking == 2 || deleting) {
				String empty = "";
				for (int i=0; i<plainLength; i++) {
					empty+=Character.toString ((char)8226  );
				}
			
				strBuilder = new StringBuilder(empty);

			} else if(masking == 0) {
				// Masking 0 shows the whole decrypted text, and no delayed mask is scheduled for
				// it.
				strBuilder = new StringBuilder(new String(decryptPlainData));
			
			}else {
				// A single character is shown in plain text; the delayed message 100 then turns it
				// into a bullet.
				if (plainLength==1) {
					String temp1 = new String(decryptPlainData);
					strBuilder = new StringBuilder(temp1);

				}else {

					if(masking ==0) {

						String temp2 = new String(decryptPlainData,plainLength-1, 1);

						strBuilder = new StringBuilder(temp2);

					}else {
						// Every position except the last gets a bullet, and the last is the
						// decrypted byte at plainLength - 1, giving "••c" for "abc".
						String empty="";
						for (int i=0; i<plainLength; i++) {
							if(i==plainLength-1){
								empty+=new String(decryptPlainData,plainLength-1, 1);
							} else {
								empty+=Character.toString ((char)8226  );
							}
						}

						strBuilder = new StringBuilder(empty);
					}
				}
			}
		}

		// Encrypted values are refreshed on every update, including when plainData is null.
		encData = nFilterTO.getEncData();
		aesEncData = nFilterTO.getAESEncData();
	
		// When replaceDots is set, every occurrence of one fixed string in the display text is
		// replaced by another before it is shown.
		if(replaceDots){
			strBuilder = new StringBuilder(strBuilder.toString().replace(decodeString(encodedStrings[856] - 1, seed << 2, encodedStrings[637]), decodeString(8329, 541, encodedStrings[637])));
		}

		topLayout._editText.setText(strBuilder.toString());

		// Keeps the cursor after the last character; this assumes the display text has plainLength
		// chars.
		topLayout._editText.setSelection(plainLength);
		
		
		// The mask is scheduled only when something is entered and masking is not 0; message 100
		// replaces the last shown char with a bullet.
		if (plainLength != 0 && masking != 0) {
			
			handler.sendEmptyMessageDelayed(100, 2000L);

		}

		// Overwrites the decrypted bytes with zeros so the plain input does not stay in this array
		// after display.
		if(decryptPlainData != null) {

			for(int i = 0; i < decryptPlainData.length; i++){
				decryptPlainData[i] = 0x00;
			}
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		NFilterLOG.i(decodeString(encodedStrings[591], 1060, encodedStrings[76]), decodeString(encodedStrings[241], 818, encodedStrings[83]));
		// A custom size passes the orientation to init; otherwise init takes a fixed run-mode
		// string, the same one given to setRunMode in initKeypad.
		if(useCustomSize) {
			displaySizeManager.init("", newConfig.orientation);
		} else {
			displaySizeManager.init(decodeString(encodedStrings[399], 1085, encodedStrings[42]));	
		}

		switch(newConfig.orientation) {
		case Configuration.ORIENTATION_LANDSCAPE:{

			int releaseVersion = NFilterUtils.getReleaseVersion(Build.VERSION.SDK_INT);
			// Width plus height, in the units DisplaySizeManager reports; for example 1920 + 1200
			// = 3120 passes the 2080 check below, while 1280 + 800 = 2080 does not.
			int screenSize = displaySizeManager.getHeight()+displaySizeManager.getWidth();

			NFilterLOG.i(decodeString(encodedStrings[591], 926, encodedStrings[4]), decodeString(encodedStrings[456], 322, -encodedStrings[70]) + releaseVersion);
			// Only release versions 3, 4 and 5 combined with one particular screen layout size
			// take the large-screen branch; all other devices use the normal landscape layouts.
			if((releaseVersion == 3 || releaseVersion == 4 || releaseVersion == 5)
					&& displaySizeManager.getScreenlayoutSize().equals(decodeString(encodedStrings[1], 421, encodedStrings[61]))) {

				if(fullScreen) {

					// Full-screen landscape uses a factor of 8 for the second setting, against 11
					// in half-screen, and both settings double when keepButtonSize is false on a
					// big enough screen.
					displaySizeManager.buttonSizeConfig(11, 8);
					
					if(keepButtonSize == false && screenSize > 2080) displaySizeManager.buttonSizeConfig(22, 16);
					topLayout.xlargeFullScreenOrientationLandscape(displaySizeManager.getBtnHeight());

				} else {

					displaySizeManager.buttonSizeConfig(11, 11);
					
					if(keepButtonSize == false && screenSize > 2080) displaySizeManager.buttonSizeConfig(22, 22);

					// In half-screen mode one view is hidden and the separator is made invisible,
					// but it still takes part in layout, so its position can be measured.
					findViewById(getResources().getIdentifier(decodeString(seed & 0x15f, 1300, encodedStrings[21]), decodeString(-encodedStrings[394], 1276, encodedStrings[269]), packageName)).setVisibility(View.INVISIBLE);
					separatorView = findViewById(getResources().getIdentifier(decodeString(seed & 0x15f, 1419, encodedStrings[52]), decodeString(-encodedStrings[394], 1276, encodedStrings[269]), packageName));
					separatorView.setVisibility(View.INVISIBLE);
					// Posting delays the position read until after the next layout pass; read
					// straight away, the separator's coordinates could still be zero.
					separatorView.post(new Runnable() 
					{ 
						private final byte[] encodedStrings = {33, 45, -45, 90, 11, -13, 10, -15, 16, 2, -15, 11};
						private int seed = 172;

						public void run() { 
							int start = 108;
							int[] location = new int[2]; 
							// Landscape uses screen coordinates, while the portrait runnable uses
							// window coordinates; only the y value is passed on.
							separatorView.getLocationOnScreen(location);
							NFilterCharTopLayout layout = topLayout;
							// Rebuilds the obfuscated layout name from the delta table.
							byte[] source = encodedStrings;
							byte[] keyBytes = new byte[9];
							int position;
							int value;
							int index;
							if (source == null) {
								position = 0;
								value = 4 + -start;
								index = 4 + 1;
							} else {
								// Builds a 9-byte name starting at 108, with each next byte being
								// the previous one minus the delta taken from index 4 onward.
								value = 108;
								index = 4;
								position = 0;
							}
							while (true) {
								keyBytes[position] = (byte) value;
								int next = position + 1;
								if (position == 8) {
									layout.xlargeHalfScreenOrientation(new String(keyBytes, 0).intern(), displaySizeManager.getBtnHeight(), location[1]); 
									return;
								}
								byte delta = source[index];
								position = next;
								value += -delta;
								index++;
							}
						}
					});

				}

			} else {

				// Here three screen layout sizes are told apart: one also sets
				// buttonSizeConfig(11, 6), and another adds the small landscape adjustments on top
				// of the normal ones.
				if(displaySizeManager.getScreenlayoutSize().equals(decodeString(encodedStrings[237], 1036, encodedStrings[39]))) {

					displaySizeManager.buttonSizeConfig(11, 6);	

					topLayout.normalOrientationLandscape();

				} else if (displaySizeManager.getScreenlayoutSize().equals(decodeString(encodedStrings[1416] + 1, 1040, encodedStrings[39]))) {

					topLayout.normalOrientationLandscape();
					topLayout.smallOrientationLandscape();

				} else {
					
					topLayout.normalOrientationLandscape();
				}
			}
			// Keypad resources are reloaded after the size change so the keys pick up the new
			// button dimensions.
			commonUtil.getResource(displaySizeManager);}
		break;

		case Configuration.ORIENTATION_PORTRAIT:{

			int releaseVersion = NFilterUtils.getReleaseVersion(Build.VERSION.SDK_INT);

			NFilterLOG.i(decodeString(encodedStrings[591], 926, encodedStrings[4]), decodeString(encodedStrings[456], 322, -encodedStrings[70]) + releaseVersion);
			if((releaseVersion == 3 || releaseVersion == 4 || releaseVersion == 5)
					&& displaySizeManager.getScreenlayoutSize().equals(decodeString(encodedStrings[1], 421, encodedStrings[61]))) {


				if(fullScreen) {

					// Full-screen portrait sets no button sizes here and relies on the values
					// already in displaySizeManager.
					topLayout.xlargeFullScreenOrientationPortait(displaySizeManager.getBtnHeight());

				} else {

					findViewById(getResources().getIdentifier(decodeString(seed & 0x15f, 1300, encodedStrings[21]), decodeString(-encodedStrings[394], 1276, encodedStrings[269]), packageName)).setVisibility(View.INVISIBLE);
					separatorView = findViewById(getResources().getIdentifier(decodeString(seed & 0x15f, 1419, encodedStrings[52]), decodeString(-encodedStrings[394], 1276, encodedStrings[269]), packageName));
					separatorView.setVisibility(View.INVISIBLE);
					separatorView.post(new Runnable() {
						private final byte[] encodedStrings = {15, -41, -85, -74, -2, -6, -5, -1, 14, -11, -14};
						private int seed = 65;

						public void run() {
							int[] location = new int[2];
							// Window coordinates are taken here, as opposed to the screen
							// coordinates used in the landscape runnable.
							separatorView.getLocationInWindow(location);
							NFilterCharTopLayout layout = topLayout;
							// Rebuilds the obfuscated layout name from the delta table.
							int offset = encodedStrings[7] + 1;
							byte base = encodedStrings[7];
							int value = 112 - offset * 3;
							int index = base + 4;
							byte[] source = encodedStrings;
							int length = 8 - (base + 1) * 4;
							byte[] keyBytes = new byte[length];
							int position;
							if (source == null) {
								value = -index + value - 3;
								position = 0;
							} else {
								position = 0;
							}
							while (true) {
								int next = position + 1;
								keyBytes[position] = (byte) value;
								index++;
								if (next == length) {
									layout.xlargeHalfScreenOrientation(new String(keyBytes, 0).intern(), displaySizeManager.getBtnHeight(), location[1]);
									return;
								}
								value = -source[index] + value - 3;
								position = next;
							}
						}
					});


				}

			} else {

				// The small portrait layout is used only for one screen size at 160 dpi; every
				// other case gets the normal portrait layout.
				if(!displaySizeManager.getScreenlayoutSize().equals(decodeString(encodedStrings[237], 1036, encodedStrings[39]))
						&& displaySizeManager.getScreenlayoutSize().equals(decodeString(encodedStrings[591], 870, encodedStrings[61]))
						&& displaySizeManager.getDensityDpi() == 160) {
					
					topLayout.smallOrientationPortait(displaySizeManager.getBtnHeight());
			
				} else {
					
					topLayout.normalOrientationPortait(displaySizeManager.getBtnHeight());
				}

			}
			// This runs after the branch above, so on this screen size it can apply the small
			// portrait layout on top of a layout already chosen there.
			if(displaySizeManager.getScreenlayoutSize().equals(decodeString(encodedStrings[1416] + 1, 1040, encodedStrings[39]))) {
				topLayout.smallOrientationPortait(displaySizeManager.getBtnHeight());
			}
			commonUtil.getResource(displaySizeManager);
		}
		break;

		// Other orientation values change no sizes; the call to super and the message to the top
		// layout below still run.
		default:
			break;
		}
		super.onConfigurationChanged(newConfig);
		NFilterLOG.i(decodeString(encodedStrings[591], 1060, encodedStrings[76]), decodeString(encodedStrings[241], 171, encodedStrings[148]));
		// Message 8 goes to the top layout's own handler, not this activity's handler.
		topLayout.handler.sendEmptyMessage(8);

	}

	@Override
	protected void onDestroy() {
		// Recycles the view tree from the decor view down, then drops references so that later
		// handler or layout calls fail fast instead of touching destroyed views.
		RecycleUtils.recursiveRecycle(getWindow().getDecorView());
		displaySizeManager = null;
		topLayout = null;
		commonUtil = null;
		handler = null;
		super.onDestroy();
	}

	/**
	 * Shifts each code point of the first len bytes up by its index plus 134 (5 + 129). For
	 * example, "AB" (65, 66) becomes chars 199 and 201.
	 */
	public String ReplaceEncrypt(int len, byte[] pData) {

		String str = "";

		for (int i=0; i<len; i++) {
			String enc = new String(pData,0,len);

			// Only the first char of toChars is kept, so only one UTF-16 unit is appended for each
			// position.
			str += Character.toChars(enc.codePointAt(i)+(i+5+129))[0];
		}

		return str;
	}

	/**
	 * Reverses ReplaceEncrypt's shift by subtracting index + 134 from each code point. It walks
	 * from plainLength - 1 down to 0 and then reverses the result so the original order comes
	 * back. For example, code points 199 and 201 give 65 and 66.
	 */
	public String ReplaceDecrypt(byte[] rdata) {

		String str = "";

		// The bound is the plainLength field, so rdata must decode to at least plainLength code
		// points.
		for (int i=plainLength-1; i>=0; i--) {

			String dec = new String(rdata );

			str += Character.toChars(dec.codePointAt(i)-(i+5+129))[0];
		}
		StringBuffer stringBuffer = new StringBuffer(str);

		return new String (stringBuffer.reverse());
	}

	/**
	 * Decides whether to warn about WiFi. A stored value from NFilterDataBase wins; if reading it
	 * throws, the wifiFlag argument is used, and a true value is saved back.
	 */
	public void checkWiFi( boolean wifiFlag ) {
		NFilterDataBase nFilterDataBase = null;
		boolean fileValue = false;

		try {
			nFilterDataBase = new NFilterDataBase(NFilterChar.this);
			// On success, the stored value is used as is and wifiFlag is ignored.
			fileValue = nFilterDataBase.getFileValue();
			NFilterLOG.i(decodeString(encodedStrings[591], 1192, encodedStrings[15]), decodeString(-encodedStrings[242], seed - 1, -encodedStrings[73])+fileValue);
		} catch (Exception e) {

			NFilterLOG.i(decodeString(encodedStrings[591], 1192, encodedStrings[15]), decodeString(encodedStrings[84], 363, encodedStrings[26]));

			if (wifiFlag) {

				fileValue = true;

				// Saving the flag means later runs read it back from the database instead of
				// taking the fallback path.
				nFilterDataBase.setFileValue(fileValue);

				NFilterLOG.i(decodeString(encodedStrings[591], 1192, encodedStrings[15]), decodeString(-encodedStrings[242], (-encodedStrings[242]) | 0x1a8, encodedStrings[52])+true);
			} else {
				fileValue = false;
				NFilterLOG.i(decodeString(encodedStrings[591], 1192, encodedStrings[15]), decodeString(-encodedStrings[242], 585, encodedStrings[15])+false);
			}
		}

		NFilterLOG.i(decodeString(encodedStrings[591], 1192, encodedStrings[15]), decodeString(-encodedStrings[242], 668, -encodedStrings[73])+fileValue);

		// The connectivity check runs only when the chosen value is true; it returns a message map
		// or null.
		if(fileValue)  {
			NFilterConnectivityManager nFilterConnectivityManager = new NFilterConnectivityManager();

			Map <String, String> message = nFilterConnectivityManager.wifiConnectivity(NFilterChar.this);

			// A null map means no warning is needed, so no alert is created.
			if(message != null) {
				NFilterAlert alert = new NFilterAlert(this,"");
				alert.defaultCreate(message);
			}
		}

	}
	
	/**
	 * Replaces the process default locale and the base context's resource configuration;
	 * initLayout calls it before setContentView so that inflated layouts use the new language.
	 */
	public void setLocale(String lang) {

		Locale myLocale = new Locale(lang);
	
		Locale.setDefault(myLocale);

		Configuration config = new Configuration();
	
		config.locale = myLocale;
	
		// The new Configuration carries only the locale, so the other fields of the resource
		// configuration are set from this bare object.
		getBaseContext().getResources().updateConfiguration(config,getBaseContext().getResources().getDisplayMetrics());

	}

	@Override
	public void finish() {

		handler.removeMessages(100);
		// Resets the NFilter state before the activity closes.
		NFilter.initalize();
		super.finish();
	}

	@Override
	public void onBackPressed() {
		Intent intent =  getIntent();
		intent.putExtra(decodeString(encodedStrings[28], 265, encodedStrings[42]), 110);
		setResult(Activity.RESULT_CANCELED, intent);
		if(rootingCheck) {
			new DroidxRooting(this).rooting(false);
		}
		super.onBackPressed();
	}

	/**
	 * 0 is InputType.TYPE_NULL, which asks for no soft input method on an editor that uses this
	 * listener.
	 */
	public int getInputType() {
		return 0;
	}

	@Override
	public boolean onKeyDown(View view, Editable text, int keyCode, KeyEvent event) {
		return true;
	}

	@Override
	public boolean onKeyUp(View view, Editable text, int keyCode, KeyEvent event) {
		return true;
	}

	@Override
	public boolean onKeyOther(View view, Editable text, KeyEvent event) {
		return true;
	}

	/**
	 * No meta-key state is tracked, so there is nothing to clear.
	 */
	@Override
	public void clearMetaKeyState(View view, Editable content, int states) {
	}

	/**
	 * Runs as message 1. It applies the locale, resolves the package name, inflates the layout
	 * looked up by name, adjusts one container view, and then queues message 4.
	 */
	private void initLayout() {

		// The locale is set before setContentView so that resources inflated next resolve in the
		// chosen language.
		if(setLocaleFlag) {
			setLocale(localeLanguage);
		}
		
		try {
			// The package name is needed for every getIdentifier lookup in this class; if it
			// cannot be found, it stays the empty string set on the field.
			packageName = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).packageName;
			if (packageName.equals("") && packageName.equals(null))  {
				NFilterLOG.i(decodeString(encodedStrings[591], 101, encodedStrings[177]), decodeString(encodedStrings[591], 519, encodedStrings[148]));
			}
		} catch (PackageManager.NameNotFoundException e) {
			NFilterLOG.i(decodeString(encodedStrings[591], 101, encodedStrings[177]), decodeString(encodedStrings[591], 1350, encodedStrings[15])+e);
		}
		// getIdentifier returns 0 when no layout has that name. That is only logged here, and
		// setContentView(0) then throws, which message 1's catch prints, so message 4 is never
		// sent.
		int id = getResources().getIdentifier(decodeString(seed & 0x15f, 994, encodedStrings[10]), NFilterCommonUtil.type.layout.name(), packageName);
		
		if(id == 0) {
			NFilterLOG.i(decodeString(encodedStrings[591], 101, encodedStrings[177]), decodeString(seed & 0x15f, 1032, encodedStrings[247]));
		}
		NFilterLOG.i(decodeString(encodedStrings[591], 101, encodedStrings[177]), decodeString(encodedStrings[46], seed & 0x398, -encodedStrings[70])+id);
		setContentView(id);
		NFilterLOG.i(decodeString(encodedStrings[591], 101, encodedStrings[177]),
				decodeString(encodedStrings[373], 837, encodedStrings[177])+id+decodeString(encodedStrings[26], encodedStrings[26] | 0x3aa, encodedStrings[39]));


		// The container is made visible, transparent and non-clickable, so touches pass through
		// it, and one child inside it is removed from layout with GONE.
		View rv = findViewById(getResources().getIdentifier(decodeString(seed & 0x15f, 225, encodedStrings[322]), decodeString(-encodedStrings[394], 1276, encodedStrings[269]), packageName)); 
		rv.setVisibility(View.VISIBLE); 
		rv.setBackgroundColor(Color.TRANSPARENT); 
		rv.setClickable(false); 

		rv.findViewById(getResources().getIdentifier(decodeString(seed & 0x15f, (seed & 0x15f) | 0x501, encodedStrings[353]), decodeString(-encodedStrings[394], 1276, encodedStrings[269]), packageName)).setVisibility(View.GONE);

		// initKeypad must run after setContentView, because it measures the display and loads
		// keypad resources into the inflated views.
		handler.sendEmptyMessage(4);
	}


	/**
	 * Runs as message 4. It packs the keypad settings read in message 2 into an NFilterViewTO,
	 * sizes the display, sets button sizes, and builds NFilterCharUtil; message 3 is queued only
	 * if getResource succeeds.
	 */
	private void initKeypad() {

		NFilterViewTO viewTO = new NFilterViewTO();
		try{
			// A null serverPublicKey makes the length access throw; the empty catch then skips it,
			// leaving the view object without a key.
			if(serverPublicKey.length !=0 || serverPublicKey != null) {
				viewTO.setServerPublickKey(serverPublicKey);
			}
		} catch(Exception e) {

		}

		try{

			// Any exception from this test is likewise swallowed, leaving the XML key unset.
			if(!(serverXmlPublicKey.equals(""))|| serverXmlPublicKey != null) {
				viewTO.setServerXMLPublickKey(serverXmlPublicKey);
			}
		} catch(Exception e) {

		}
		// A missing field name is sent as an empty byte array rather than null.
		if(fieldNameText != null) {
			viewTO.setFieldName(fieldNameText.getBytes());
		} else {

			viewTO.setFieldName("".getBytes());
		}

		viewTO.setPlainNormalData(plainNormalFlag);
		viewTO.setPlainData(plainDataFlag);
		viewTO.setMaxLength(maxLength);
		viewTO.setPadOption(padOption);
		viewTO.setShiftDoubleTap(shiftDoubleTap);
		viewTO.setKeyMode(keyMode);
		viewTO.setShiftNumber(shiftNumber);
		viewTO.setRunMode(decodeString(encodedStrings[399], 1085, encodedStrings[42]));
		viewTO.setFunctionBar(functionBar);
		NFilterLOG.i(decodeString(83, 126, encodedStrings[353]), decodeString(encodedStrings[46] + 1, 780, encodedStrings[76])+masking);
		viewTO.setMasking(masking);

		viewTO.setOkButtonParam(okButtonParam);
		viewTO.setCancelButtonParam(cancelButtonParam);
		viewTO.setCancelButtonParam(editTextParam);
		viewTO.setNoPadding(noPadding);
		viewTO.setShowPopup(showPopup);
		viewTO.setSupportCertKeypad(supportCertKeypad);
		// These three values are passed on only when non-zero, so the keypad's own defaults apply
		// otherwise.
		if(charKeyPadButtonHeight !=0) viewTO.setCharKeyPadButtonHeight(charKeyPadButtonHeight);
		if(maxKeyPadHeight != 0) {
			viewTO.setMaxKeyPadHeight(maxKeyPadHeight);
		}
		if(marginHeight !=0) viewTO.setMarginHeight(marginHeight);
		// A custom size uses the given width and height; otherwise a non-zero custom keypad width
		// is used, and failing that the default display measure.
		if(useCustomSize) {

			displaySizeManager = new DisplaySizeManager(this, useCustomSize, customWidth, customHeight);

		} else {

			if (customKeypadWidth !=0) {
				displaySizeManager = new DisplaySizeManager(this,customKeypadWidth);
			} else {
				displaySizeManager = new DisplaySizeManager(this);
			}

		}

		// The same version and screen-size test as onConfigurationChanged. Here it also turns off
		// the tooltip and uses the full-screen button factor of 8, doubled to 16 when
		// keepButtonSize is false and width plus height is above 2080.
		int releaseVersion = NFilterUtils.getReleaseVersion(Build.VERSION.SDK_INT);
		int screenSize = displaySizeManager.getHeight()+displaySizeManager.getWidth();
		if((releaseVersion == 3 || releaseVersion == 4 || releaseVersion == 5)
				&& displaySizeManager.getScreenlayoutSize().equals(decodeString(encodedStrings[1], 421, encodedStrings[61]))) {

			displaySizeManager.buttonSizeConfig(11, 8);

			if(keepButtonSize == false && screenSize > 2080) displaySizeManager.buttonSizeConfig(22, 16);
			viewTO.setTooltip(false);
		} else {

			// Outside the large-screen case, the second button-size setting is 4, 6 or 5,
			// depending on screen size and whether the tooltip and keypad button are shown.
			if(displaySizeManager.getScreenlayoutSize().equals(decodeString(encodedStrings[1416] + 1, 1040, encodedStrings[39]))) {

				displaySizeManager.buttonSizeConfig(11, 4);
			} else if(showTooltip == false && showKeypadButton == false
					&& displaySizeManager.getScreenlayoutSize().equals(decodeString(encodedStrings[237], 1036, encodedStrings[39]))){

				displaySizeManager.buttonSizeConfig(11, 6);
				viewTO.setTooltip(false);
			} else if(showTooltip == false){
				viewTO.setButtonHeight(15);
				displaySizeManager.buttonSizeConfig(11, 4);

			} else {
				displaySizeManager.buttonSizeConfig(11, 5);
			}

		}

		// The util gets the completed view object, so every setting above must be in place before
		// this line.
		commonUtil = new NFilterCharUtil(this, packageName, viewTO);

		// If resources fail to load, message 3 is not sent, topLayout stays null, and no listener
		// is attached.
		if(commonUtil.getResource(displaySizeManager) ) {
			commonUtil.nFilterAddListener();
			handler.sendEmptyMessage(3);
		}

	}

	/**
	 * Runs as message 3. It creates the top layout once, copies the display settings onto it, and
	 * calls init.
	 */
	private void initTopLayout() {

		// The null check makes a repeated message 3 harmless: an existing top layout is neither
		// rebuilt nor reconfigured.
		if(topLayout == null) {
			topLayout = new NFilterCharTopLayout(this, packageName);
			topLayout.title = title;	
			NFilterLOG.i(decodeString(encodedStrings[591], encodedStrings[237], encodedStrings[15]),
					decodeString(encodedStrings[649], 882, -encodedStrings[73])+descSize
					+decodeString(encodedStrings[26], encodedStrings[26] | 0x278, encodedStrings[194])
					+editViewHeight+decodeString(encodedStrings[26], encodedStrings[26] | 0x3d0, encodedStrings[76])+gravity);
			topLayout.descSize = descSize;
			topLayout.editViewSize = editViewSize;
			topLayout.editViewHeight = editViewHeight;
			topLayout.gravity = gravity;
			topLayout.isOkCancelChange = isOkCancelChange;
			topLayout.isDynamicCustomLogoLayout = isDynamicCustomLogoLayout;
			topLayout.nfLogo = nfLogo;
			topLayout.focusable = focusable;
			topLayout.descSecond = descSecond;
			topLayout.descSecondColor = descSecondColor;
			// Optional values are copied only when supplied (non-zero, non-null or positive), so
			// the top layout keeps its own defaults otherwise.
			if(descSecondSize != 0) topLayout.descSecondSize = descSecondSize;

			topLayout.isCustomDisplay = customDisplay;
			topLayout.isCustomLogoLayout = isCustomLogoLayout;
			if(bgColor != null) topLayout.bgColor = bgColor;	
			if(bgKeyPadColor != null) topLayout.bgKeyPadColor = bgKeyPadColor;
			if(descColor != null) topLayout.descColor = descColor;
			if(customLogoInfo.equals("") == false) topLayout.customLogoInfo = customLogoInfo;
			if(okButtonParam != null) topLayout.okButtonParam = okButtonParam;
			if(cancelButtonParam != null) topLayout.cancelButtonParam = cancelButtonParam;
			if(editTextParam != null) topLayout.editTextParam = editTextParam;
			if(customKeypadWidth > 0) topLayout.customKeypadWidth = customKeypadWidth;
			if(customKeypadLeftMargin > 0) topLayout.customKeypadLeftMargin = customKeypadLeftMargin;
			if(customKeypadRightMargin > 0) topLayout.customKeypadRightMargin = customKeypadRightMargin;
			if(customKeypadGravity > 0) topLayout.customKeypadGravity = customKeypadGravity;
			// init runs last so it sees every field copied above.
			topLayout.init();
		}		
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			try {
				initLayout();
				return;
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
		case 2:
			try {
				// The launching Intent is stored here; the OK button later returns this same
				// object as its result.
				intent = getIntent();
				localeLanguage = intent.getStringExtra(decodeString(encodedStrings[46], 312, encodedStrings[61]));
				setLocaleFlag = intent.getBooleanExtra(decodeString(encodedStrings[46], 1096, encodedStrings[2]), false);
				serverPublicKey = intent.getByteArrayExtra(decodeString(83, 1374, encodedStrings[322]));
				serverXmlPublicKey = StringMisc.fixNull(intent.getStringExtra(decodeString(83, 303, encodedStrings[10])));
				// Re-reading the key extras here only drives log lines; the fields were already
				// set above.
				if (intent.getByteArrayExtra(decodeString(83, 1374, encodedStrings[322])) == null) {
					NFilterLOG.i(decodeString(encodedStrings[591], 101, encodedStrings[177]),
							decodeString(83, seed & 0x3d8, encodedStrings[10]) + intent.getByteArrayExtra(decodeString(83, 1374, encodedStrings[322])));
				}
				if (intent.getStringExtra(decodeString(83, 303, encodedStrings[10])) == null) {
					NFilterLOG.i(decodeString(encodedStrings[591], 101, encodedStrings[177]),
							decodeString(83, 258, encodedStrings[194]) + intent.getStringExtra(decodeString(83, 303, encodedStrings[10])));
				}
				padOption = intent.getIntExtra(decodeString(encodedStrings[393] - 1, (encodedStrings[393] - 1) | 0x2ae, encodedStrings[373]), 0);
				keyMode = intent.getIntExtra(decodeString(encodedStrings[93], -encodedStrings[508], encodedStrings[84]), 0);
				fieldNameText = intent.getStringExtra(decodeString(seed & 0x15f, 451, encodedStrings[54]));
				showTooltip = intent.getBooleanExtra(decodeString(83, encodedStrings[247], encodedStrings[247]), true);
				showKeypadButton = intent.getBooleanExtra(decodeString(83, 1264, encodedStrings[148]), true);
				plainNormalFlag = intent.getBooleanExtra(decodeString(encodedStrings[393] - 1, 285, encodedStrings[76]), false);
				useCustomSize = intent.getBooleanExtra(decodeString(encodedStrings[649] - 1, 413, encodedStrings[86]), false);
				customWidth = intent.getIntExtra(decodeString(encodedStrings[649] - 1, 791, encodedStrings[2]), 0);
				customHeight = intent.getIntExtra(decodeString(encodedStrings[649] - 1, 1106, -encodedStrings[70]), 0);
				customDisplay = intent.getBooleanExtra(decodeString(encodedStrings[649] - 1, (encodedStrings[649] - 1) | 0x3b4, -encodedStrings[73]), false);
				isCustomLogoLayout = intent.getBooleanExtra(decodeString(encodedStrings[649] - 1, 758, encodedStrings[322]), false);
				plainDataFlag = intent.getBooleanExtra(decodeString(encodedStrings[393] - 1, 1310, encodedStrings[373]), false);
				title = StringMisc.fixNull(intent.getStringExtra(decodeString(84, 307, encodedStrings[39])));
				description = StringMisc.fixNull(intent.getStringExtra(decodeString(encodedStrings[649], 416, encodedStrings[54])));
				rootingCheck = intent.getBooleanExtra(decodeString(encodedStrings[737], -encodedStrings[73], encodedStrings[61]), false);
				// The rooting check starts before layout, paired with rooting(false) on every
				// exit.
				if (rootingCheck) {
					new DroidxRooting(this).rooting(true);
				}
				focusable = intent.getBooleanExtra(decodeString(-encodedStrings[242], 1200, encodedStrings[373]), false);
				descSecond = StringMisc.fixNull(intent.getStringExtra(decodeString(encodedStrings[649], encodedStrings[649] | 0x48b, encodedStrings[353])));
				descSecondColor = StringMisc.fixNull(intent.getStringExtra(decodeString(encodedStrings[649], encodedStrings[649] | 0x2a3, encodedStrings[76])));
				descSecondSize = intent.getIntExtra(decodeString(encodedStrings[649], 611, -encodedStrings[34]), 0);
				// A blank max-length extra gives 18. Non-numeric text makes parseInt throw, which
				// the catch prints, and the extras after it are not read and message 1 is not
				// sent.
				String maxLengthText = StringMisc.fixNull(intent.getStringExtra(decodeString(encodedStrings[46], 1302, encodedStrings[249]))).trim();
				if (!maxLengthText.equals("")) {
					maxLength = Integer.parseInt(maxLengthText);
				} else {
					maxLength = 18;
				}
				fullScreen = intent.getBooleanExtra(decodeString(-encodedStrings[793], 1078, encodedStrings[10]), true);
				shiftDoubleTap = intent.getBooleanExtra(decodeString(83, 1170, -encodedStrings[34]), false);
				wifiFlag = intent.getBooleanExtra(decodeString(-encodedStrings[394], encodedStrings[856] - 1, encodedStrings[61]), false);
				wifiCheck = intent.getBooleanExtra(decodeString(encodedStrings[456] + 1, 1157, -encodedStrings[70]), false);
				// checkWiFi runs during extra parsing, before any layout, and may show an alert.
				if (wifiCheck) {
					checkWiFi(wifiFlag);
				}
				String maskingText = StringMisc.fixNull(intent.getStringExtra(decodeString(encodedStrings[46] + 1, 934, encodedStrings[84])));
				NFilterLOG.i(decodeString(encodedStrings[591], 101, encodedStrings[177]),
						decodeString(encodedStrings[46] + 1, 210, -encodedStrings[70]) + maskingText);
				// A blank masking extra keeps the default of 1; any other text must parse as an
				// int.
				if (!maskingText.equals("")) {
					masking = Integer.parseInt(maskingText);
				}
				bgColor = StringMisc.fixNull(intent.getStringExtra(decodeString(encodedStrings[548], 271, encodedStrings[84])));
				NFilterLOG.i(decodeString(encodedStrings[591], 101, encodedStrings[177]),
						decodeString(encodedStrings[548], encodedStrings[548] | 0x380, -encodedStrings[70]) + bgColor);
				bgKeyPadColor = StringMisc.fixNull(intent.getStringExtra(decodeString(encodedStrings[548], 656, -encodedStrings[73])));
				NFilterLOG.i(decodeString(encodedStrings[591], 101, encodedStrings[177]),
						decodeString(encodedStrings[548], encodedStrings[26], encodedStrings[86]) + bgKeyPadColor);
				descColor = StringMisc.fixNull(intent.getStringExtra(decodeString(encodedStrings[649], 865, encodedStrings[373])));
				NFilterLOG.i(decodeString(encodedStrings[591], 101, encodedStrings[177]),
						decodeString(encodedStrings[649], 397, -encodedStrings[73]) + descColor);
				customLogoInfo = StringMisc.fixNull(intent.getStringExtra(decodeString(encodedStrings[649] - 1, (encodedStrings[649] - 1) | 0x3a8, encodedStrings[353])));
				NFilterLOG.i(decodeString(encodedStrings[591], 101, encodedStrings[177]),
						decodeString(encodedStrings[649] - 1, 1389, encodedStrings[322]) + customLogoInfo);
				descSize = intent.getIntExtra(decodeString(encodedStrings[649], 696, encodedStrings[42]), 0);
				editViewSize = intent.getIntExtra(decodeString(-encodedStrings[627], 182, encodedStrings[2]), 0);
				editViewHeight = intent.getIntExtra(decodeString(-encodedStrings[627], 532, -encodedStrings[34]), 0);
				// The default of 3 equals Gravity.LEFT, matching the field's initial value.
				gravity = intent.getIntExtra(decodeString(71, encodedStrings[1416], encodedStrings[84]), 3);
				isOkCancelChange = intent.getBooleanExtra(decodeString(encodedStrings[241], 729, -encodedStrings[34]), false);
				isDynamicCustomLogoLayout = intent.getBooleanExtra(decodeString(encodedStrings[737], 385, encodedStrings[15]), false);
				nfLogo = (Bitmap) intent.getParcelableExtra(decodeString(seed & 0x15f, encodedStrings[1] - 1, encodedStrings[61]));
				extraTitle = StringMisc.fixNull(intent.getStringExtra(decodeString(84, 928, encodedStrings[249])));
				NFilterLOG.i(decodeString(encodedStrings[591], 101, encodedStrings[177]),
						decodeString(84, 427, encodedStrings[84]) + extraTitle);
				// Replaces the field's initial long with the extra, falling back to a different
				// long when the extra is missing.
				functionBar = intent.getLongExtra(decodeString(-encodedStrings[242], 146, -encodedStrings[70]), 2986451623921606016L);
				shiftNumber = intent.getBooleanExtra(decodeString(83, 1399, -encodedStrings[70]), false);
				replaceDots = intent.getBooleanExtra(decodeString(encodedStrings[269], 716, encodedStrings[39]), false);
				okButtonParam = intent.getStringExtra(decodeString(encodedStrings[241], 1118, -encodedStrings[73]));
				cancelButtonParam = intent.getStringExtra(decodeString(encodedStrings[649] - 1, encodedStrings[46], encodedStrings[86]));
				editTextParam = intent.getStringExtra(decodeString(-encodedStrings[627], 644, -encodedStrings[73]));
				maxKeyPadHeight = intent.getIntExtra(decodeString(encodedStrings[46] + 1, seed << 2, encodedStrings[76]), 0);
				marginHeight = intent.getIntExtra(decodeString(encodedStrings[46] + 1, 1275, encodedStrings[2]), 0);
				NFilterLOG.i(decodeString(encodedStrings[591], 1147, -encodedStrings[70]),
						decodeString(encodedStrings[241], 897, encodedStrings[322]) + okButtonParam);
				NFilterLOG.i(decodeString(encodedStrings[591], 1147, -encodedStrings[70]),
						decodeString(encodedStrings[649] - 1, 1137, encodedStrings[177]) + cancelButtonParam);
				NFilterLOG.i(decodeString(encodedStrings[591], 1147, -encodedStrings[70]),
						decodeString(-encodedStrings[627], 474, encodedStrings[322]) + editTextParam);
				noPadding = intent.getBooleanExtra(decodeString(seed & 0x15f, 1239, encodedStrings[373]), false);
				fontPath = intent.getStringExtra(decodeString(encodedStrings[649], 329, encodedStrings[42]));
				customKeypadWidth = intent.getIntExtra(decodeString(encodedStrings[649] - 1, 712, encodedStrings[86]), 0);
				customKeypadLeftMargin = intent.getIntExtra(decodeString(encodedStrings[649] - 1, 448, encodedStrings[194]), 0);
				customKeypadRightMargin = intent.getIntExtra(decodeString(encodedStrings[649] - 1, 563, encodedStrings[15]), 0);
				// The default of 16 here differs from the field's initial 1, so the value passed
				// to the top layout is 16 when the extra is missing.
				customKeypadGravity = intent.getIntExtra(decodeString(encodedStrings[649] - 1, 1328, encodedStrings[10]), 16);
				charKeyPadButtonHeight = intent.getIntExtra(decodeString(encodedStrings[649] - 1, 689, encodedStrings[194]), 0);
				keepButtonSize = intent.getBooleanExtra(decodeString(-encodedStrings[394], 117, encodedStrings[2]), true);
				showPopup = intent.getBooleanExtra(decodeString(83, 459, encodedStrings[373]), true);
				supportCertKeypad = intent.getBooleanExtra(decodeString(encodedStrings[28], 541, encodedStrings[353]), false);
				// Layout starts only after every extra has been read, since initLayout and the
				// steps after it depend on these fields.
				handler.sendEmptyMessage(1);
				return;
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
		case 3:
			try {
				initTopLayout();
				return;
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
		case 4:
			try {
				initKeypad();
				return;
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
		// Only a NullPointerException is caught here; setupViews touches topLayout views, which
		// are null until message 3 has run.
		case 5:
			try {
				setupViews();
				return;
			} catch (NullPointerException e) {
				e.printStackTrace();
				return;
			}
		// Unlike the other setup cases, 6 breaks out of the switch, so after laying out it also
		// runs the masking step below, just as 100 does.
		case 6:
			try {
				onConfigurationChanged(getResources().getConfiguration());
				break;
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
		case 100:
			break;
		// Unknown message codes return without doing anything.
		default:
			return;
		}
		// Masks the last shown character once the reveal delay is over.
		try {
			// Replaces only the final char with a bullet and keeps the cursor at the end; for
			// example "ab" becomes "a•". If the field is empty, nothing changes.
			if (topLayout._editText.getText().length() != 0) {
				String shown = topLayout._editText.getText().toString();
				String head = shown.substring(0, shown.length() - 1);
				String masked = head + Character.toString((char) 8226);
				topLayout._editText.setText(masked);
				topLayout._editText.setSelection(masked.length());
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}

	// Rebuilds an obfuscated string from the delta table.
	private static String decodeString(int start, int offset, int lengthKey) {
		byte[] source = encodedStrings;
		int index = 1423 - offset;
		int position = 0;
		int value = start + 32;
		int length = 35 - lengthKey;
		char[] chars = new char[length];
		int last = length - 1;
		if (source == null) {
			value = -index + value - 3;
			index++;
		}
		while (true) {
			chars[position] = (char) value;
			if (position == last) {
				return new String(chars).intern();
			}
			byte delta = source[index];
			position++;
			value = -delta + value - 3;
			index++;
		}
	}
	

	/**
	 * Masked and shifted into many decodeString arguments in this class, so changing it changes
	 * every string built from those calls.
	 */
	private static int seed = 238;
  /**
   * The delta table read by the activity's decodeString. Entries are also used directly as call
   * arguments, so editing any byte can change strings in many places.
   */
  private static final byte[] encodedStrings = {107, 56, 23, 57, 5, 4, -7, -8, 4, -20, 16, -15, 3, -23, 6, 12,
            -6, 2, -20, 12,
            -20, 10, -12, -9, 8, -4, 0, -17, 35, -42, 5, 8, -6, -16, -21, -1, -4, 2, -1, 30, -38, 5, 27, -40, 5, -12,
            76, -29, -3, 11, -16, -7, 14, -16, 31, -40, 16, -13, 0, 3, -11, 29, -29, -23, 5, 4, -10, -18, 4, 12, -24, 2,
            -4, -22, -15, 5, 20, -36, -8, 43, -44, -9, 4, 7, 28, -54, 18, -5, -14, -7, 8, -9, -2, 75, -29, -21, -1, -4,
            2, -1, -1, 3, -23, 6, 12, -6, -6, -14, 14, -24, 10, -14, -8, 1, 8, -11, -8, 39, -32, -22, 16, 4, -12, 5, 4,
            -7, -8, 4, -20, 16, -24, 2, -4, 14, -20, 12, -20, 10, -12, -9, 18, -16, 8, -27, 7, -9, -2, 2, 9, -20, 8, -5,
            -8, 35, -32, -7, -1, -4, -15, -5, 2, -3, -2, -6, -5, -2, 29, -19, -18, 10, -3, -12, 31, -24, -20, 8, -1, 15,
            -19, -18, 10, -3, -12, -8, -4, 28, -20, -6, -3, -8, -8, 4, -4, -17, 13, 13, -21, -1, -15, -2, 7, 5, 4, -7,
            -8, 4, -20, 16, -18, 6, -18, -6, 5, -6, 4, 9, -23, 11, -18, -3, 8, -8, 4, -12, 9, -21, -1, 15, -4, -13, 4,
            5, -38, -6, -11, 12, -16, 44, -40, 4, -20, 79, -70, -8, 0, -1, -11, 17, -21, 32, -38, 62, -4, 8, -4, 0, -17,
            45, -46, -9, 16, -13, 4, 14, -16, -18, 11, 0, -6, 33, -44, 10, -4, -13, 4, -2, 5, -38, -6, -11, 12, -16, 44,
            -40, 4, -20, -1, -16, 8, -5, -10, 39, -54, -2, -3, 2, -2, 27, -20, -20, 14, -15, 74, -33, 27, 1, 38, -54,
            -2, -3, 2, -2, 27, -20, -20, 14, -15, -21, -1, -4, 2, -1, 19, -21, 2, -19, 9, -6, 9, -1, -14, 4, 29, -44,
            10, -4, -13, 4, -5, -20, 8, -16, 10, -14, -8, -10, -2, 6, -23, 19, -15, -1, 8, 25, -50, 6, -3, -10, 13, -18,
            10, -3, -12, 5, -38, -6, -11, 12, -16, 44, -40, 4, -20, 26, -34, 8, -6, -4, -4, 2, -23, 6, -11, 3, 9, -14,
            -3, 8, -20, 8, -1, -4, -8, 81, -73, -12, -9, 4, 7, 65, -79, 8, -27, 7, -9, -2, 40, 2, -21, -1, -4, 2, -1,
            38, -40, -13, 0, 1, 8, -27, -21, -1, -4, 2, -1, -2, -6, 5, -11, 5, -6, -6, -11, 12, -16, 16, -7, -8, 4, -20,
            16, -16, 8, -27, 7, -9, -2, -18, 12, -74, -14, 14, -24, 10, -14, -8, 86, -33, -3, -3, 27, -8, 33, -47, 0,
            -6, -6, 79, -29, -3, 23, 9, -26, 42, -29, -23, 38, -20, -6, 25, -32, -7, -1, -4, -15, -12, 6, -29, -3, 9,
            -21, 5, -1, -8, 4, -7, 1, 5, -38, -6, -11, 12, -16, 44, -40, 4, -20, 79, -82, -6, 6, 1, -12, -9, 16, -22, 8,
            -9, -2, 27, -34, -6, -5, 16, -11, -14, 1, 38, -54, -2, -3, 2, -2, 27, -20, -20, 14, -15, 74, -33, 27, -4,
            -17, 13, 13, -25, -20, 18, 66, -33, -3, -3, 27, -4, -6, 2, 9, -14, -4, -17, 13, 29, -47, 0, -6, -6, 5, -6,
            -6, -11, 12, -16, 16, -8, -8, 5, -14, -6, 5, 5, -16, 8, -27, 7, -9, -2, -3, 23, -86, 11, -18, 46, -47, -2,
            -9, 12, -12, -9, 27, -22, 1, -21, 76, 5, -3, -2, 40, -47, -2, 5, -6, -1, -17, 0, 14, -22, 8, -9, -2, 40,
            -40, 4, -16, 4, -1, -2, 65, -69, -6, -5, -5, -8, -21, -1, -4, 2, -1, 34, -32, -7, -1, -4, -15, 9, -21, 5,
            -1, -8, 4, 68, -33, -3, -3, -3, -3, -3, 27, 12, -6, 18, -36, -7, 8, -9, -2, -21, -1, -4, 2, -1, -2, -6, 5,
            -11, 32, -24, -27, 7, -9, -2, -4, -17, 13, 13, -21, -1, -15, -2, 7, 30, -47, 0, -6, -6, 1, 37, -33, -16, 8,
            -5, -10, 38, -40, 4, -16, 4, -1, -21, 13, -9, -3, -21, -1, -4, 2, -1, -1, 3, -23, 6, 12, -6, -22, 11, 2,
            -19, 9, -4, -17, 13, 13, -25, -20, 18, -8, 4, -20, 36, -29, -23, 38, -20, -6, 31, -54, -2, -3, 2, -2, 35,
            -32, -7, -1, -4, -15, -6, -6, 4, 12, -14, -14, -12, 13, 66, -21, -11, -3, -8, 25, -29, -23, 38, -20, -6, 30,
            -47, 0, -6, -6, -2, -8, -14, 29, -20, -22, 1, 33, -20, -20, 14, -15, -18, 12, -72, -2, -8, -14, 27, -22, 1,
            -21, 44, -32, -7, -1, -4, -15, 81, -33, -3, -3, 27, -4, -17, 13, 13, -21, -1, -15, -2, 7, 14, -25, -20, 18,
            5, 4, -8, -8, 5, -14, -6, 5, 5, -22, 0, -3, -8, -6, -6, 4, 12, -14, -14, -12, 13, 66, -11, 4, -2, -76, -13,
            25, -21, 32, -38, 61, 6, -29, -3, -21, -1, -4, 2, -1, -1, 3, -23, 6, 12, -6, -17, 6, -1, -4, -15, 4, 9, -20,
            8, -5, -8, -37, -16, -5, 38, -29, -23, 6, 12, -6, -2, -8, -14, 27, -22, 1, -21, 44, -32, -7, -1, -4, -15,
            -22, -15, 5, 20, -36, -8, 43, -44, -9, 4, 7, 28, -54, 18, -5, -14, -7, 8, -9, -2, 75, -81, -10, 6, -3, -6,
            -6, 4, 12, -14, -14, -12, 13, 66, -11, -68, -13, 25, -21, 32, -38, 61, 6, -29, -3, -2, -8, -14, 29, -20,
            -22, 1, 33, -20, -20, 14, -15, 74, -33, 27, 8, -10, -11, 4, -2, -4, -8, 2, 10, -15, 5, -21, -1, -4, 2, -1,
            -1, 3, -23, 6, 12, -6, -11, 4, -4, -17, 4, 9, -20, 8, -5, -8, -7, 1, 81, -29, -3, 23, 9, 8, -20, 8, -1, -4,
            -17, 13, -21, -1, -4, 2, -1, 38, -40, -13, 0, 1, 8, -27, 35, -25, -20, 18, -4, -17, 13, 29, -47, 0, -6, -6,
            79, -29, -3, 23, -56, 8, 10, -15, 1, 3, 29, -53, -1, -4, 2, -1, 30, -38, 5, -11, 32, -24, -27, 7, -9, -2,
            -3, -53, 37, -38, -6, -11, 12, -16, 43, -32, -22, 16, 28, -34, -21, 11, 66, -40, -54, 18, -5, -14, -7, 8,
            -9, -2, 45, -3, -3, -3, -3, -3, -3, -3, -4, -17, 13, -6, -12, -2, -9, 14, -16, -4, 7, -9, -2, 75, -33, -3,
            -3, -6, 9, -1, -14, 4, 8, -14, 5, 4, 11, -16, -7, 14, -16, 31, -40, 16, -13, 0, 3, -11, 29, -29, -23, 33, 0,
            3, 1, 8, -11, -8, 29, -36, -6, 2, 9, -14, 37, -32, -22, 16, -8, 33, -47, 0, -6, -6, -1, -16, 8, -5, -10, 4,
            -2, 11, -16, -7, 14, -16, 23, 8, -2, -7, -40, 16, -13, 0, 3, -11, 29, -29, -23, 86, -29, 23, -6, -6, 4, 12,
            -14, -14, -12, 13, 66, -20, -12, -3, 5, 4, -7, -8, 4, -20, 16, -5, -5, -20, 8, -16, 10, -14, -8, 9, -21, 5,
            -1, -8, 4, 68, -29, -3, 23, 11, -16, -7, 14, -16, 31, -40, 16, -13, 0, 3, -11, 29, -29, -23, 86, -29, 23,
            -2, -8, -14, 27, -22, 1, -21, 33, -25, -20, 18, -2, 40, -47, -2, 5, -6, -1, -17, 0, 14, -22, 8, -9, -2, 40,
            -40, 4, -16, 4, -1, -2, 65, -72, -12, 7, -18, 4, 8, -20, 8, -9, -2, 41, -34, -20, 8, -27, 7, -9, -2, 40, 2,
            33, -29, -3, 11, -18, 36, -23, -21, 5, -1, -8, 4, -13, 15, -16, -14, 18, -4, -12, -8, 7, -14, -8, 8, -27, 7,
            -9, -2, 5, -38, -6, -11, 12, -16, 44, -40, 4, -20, 79, -82, -2, 40, -50, 10, 1, -22, 12, 3, -23, 9, -5, 8,
            -4, -1, -16, 8, -5, -10, 39, -54, -2, -3, 2, -2, 27, -20, -20, 14, -15, -13, 25, -21, 0, -6, 5, 23, -38, 5,
            -11, -14, 14, -24, 10, -14, -8, 5, -38, -6, -11, 12, -16, 44, -40, 4, -20, 79, -82, -2, 23, -30, -4, 23,
            -22, 1, -21, 76, -4, -49, 0, 3, 2, 9, -5, 2, -3, -2, -6, -5, -2, 47, -48, -14, 50, -36, -12, -8, 7, -14, -8,
            -8, 25, -29, -23, 38, -20, -6, 30, -47, 0, -6, -6, 79, -29, -3, 23
  };

}

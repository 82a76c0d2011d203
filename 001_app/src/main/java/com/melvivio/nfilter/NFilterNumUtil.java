/*
 * Builds and runs a numeric on-screen key pad whose ten digit buttons can be shown in a shuffled
 * order, and turns each press into per-position encoded data instead of keeping the typed digits.
 * getResource looks up the layout, sizes and wires the delete, shuffle and toolbar buttons, then
 * calls setKeyImages with a permutation from generatePermutation. Each press goes through
 * inputKey, which writes an index string into eData and one encrypted byte into pData at slot
 * _INDEX_eDATA. notifyListeners then packs those slots into an NFilterTO for every registered
 * listener. remove, resetData, setKeyImages and the reset methods rewind or clear that shared
 * state; label and resource names come from decodeString.
 */
package com.melvivio.nfilter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;
import com.melvivio.nfilter.command.view.NFilterViewTO;
import com.melvivio.nfilter.util.DisplaySizeManager;
import com.melvivio.nfilter.util.NFAESEncryptor;
import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;

/**
 * Fields such as keyButton, nFilterIP, mHandler, listeners, resources and activity are not
 * declared here and come from NFilterCommonUtil.
 */
public class NFilterNumUtil extends NFilterCommonUtil {

	// number of key-pad buttons
	private final int keyCount = 10;

	// maximum input length
	protected int _maxlength = 18;
	// ======================== NFILTER ==========================================
	protected char[] dummyData = null;
	/**
	 * One index string per entered digit. Only slots 0 to _INDEX_eDATA - 1 hold data, and they are
	 * concatenated in order to form the click data.
	 */
	protected String[] eData = null;
	/**
	 * One encrypted byte per entered digit, in the same slots as eData. notifyListeners copies the
	 * filled prefix out of this array.
	 */
	protected byte[] pData = null;
	/**
	 * Count of entered digits and also the next slot to write. It stays between 0 and _maxlength,
	 * and input is ignored once it reaches _maxlength.
	 */
	protected int _INDEX_eDATA = 0;

	/**
	 * Holds 50 only until getResource replaces it with the configured or display-derived height.
	 */
	private int buttonHeight = 50;

	protected LinearLayout.LayoutParams layoutParams = null;
	private LinearLayout rootLayout;
	protected int layoutHeight;

	/**
	 * Ten strings from decodeString with bases falling by one from 51068 to 51059, all with the
	 * same length argument.
	 */
	protected String[] dummy = new String[] { 
			decodeString(51068, decodeBase & 0x3dd, encodedChars[15]), decodeString(51067, decodeBase & 0x3dd, encodedChars[15]), 
			decodeString(51066, decodeBase & 0x3dd, encodedChars[15]), decodeString(51065, decodeBase & 0x3dd, encodedChars[15]), 
			decodeString(51064, decodeBase & 0x3dd, encodedChars[15]), decodeString(51063, decodeBase & 0x3dd, encodedChars[15]), 
			decodeString(51062, decodeBase & 0x3ed, encodedChars[15]), decodeString(51061, decodeBase + 2, encodedChars[15]), 
			decodeString(51060, decodeBase + 2, encodedChars[15]), decodeString(51059, decodeBase + 2, encodedChars[15]) 
	};
	/**
	 * Set by remove only when masking is non-zero, and cleared by every key press or pasted digit.
	 * It is passed to listeners through setDeleting.
	 */
	boolean deleting = false;
	protected boolean isPlainNormalData = false;
	/**
	 * When true, the buttons keep a fixed 1 to 9 then 0 layout and carry the digit as their tag.
	 * When false, they carry their position and the permutation maps it to a digit.
	 */
	boolean originalKeyPad = false;

	private ImageButton deleteButton;
	private ImageButton shuffleButton;
	/**
	 * Base64 of a decoded string. notifyListeners inserts it between the public key and the
	 * encrypted click data unless isNoPadding is set.
	 */
	private String encodedKey = NFilterUtils.base64Encode(decodeString(51038, 399, encodedChars[12]).getBytes());

	private boolean plainData = false;
	/**
	 * Button index shown as pressed during a fake press. It is set on ACTION_DOWN and read again
	 * on ACTION_UP.
	 */
	int fakeIndex = -1;
	/**
	 * Delta table read by decodeString: each next character is the previous one minus the next
	 * entry. Some entries are also passed directly as numeric arguments.
	 */
	static final short[] encodedChars = new short[]{10, -94, 102, -26, 13, -14, 4, -6, 3, 15, -2, 28, 5, 36, -26, 0, -1, -5, 84, -70, -9, -6, 7, 10, 68, -82, 13, -14, 4, -6, 3, 15, -2, 69, -26, 26, -52, -13, -6, 71, -26, 26, -69, 33, -29, -19, 19, 14, -18, 2, -18, 3, 13, 69, -26, 26, 19, -6, 71, -30, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 30, -1, -1, -1, -1, -1, -1, -1, -1, 9, -1903, 5, 1, -2, -8, 4, -11, 3, -6, 7, 10, 33, -41, 3, 6, -8, 10, -1, -10, 7, 69, -26, 0, -14, 17, -22, 22, -1, -10, 7, 8, -35, -3, -8, 15, -13, 36, -39, 8, 24, -31, 11, -3, 8, 7, -7, -15, 7, 15, -12, 6, -20, 26, -15, -2, 17, -17, 15, -18, -1, 15, -1, -5, 84, -70, -9, -6, 7, 10, 68, -78, 8, 7, -15, -7, 8, 14, -23, 13, 4, -18, 8, 7, -7, -15, 7, 15, -12, 6, -20, 26, -15, -2, 17, -17, -2, 13, 8, 7, -15, -2, 17, -7, -15, 7, 15, -12, 6, -20, 26, -19, 13, -11, 4, 11, -2, -2, 8, 7, -15, -7, 8, 14, -23, 13, 4, -18, 72, -57, 2, -15, 32, -13, -6, 63, -1, -5, -70, 5, 28, -33, 2, 9, -5, 7, 63, -1, -5, -57, 2, -15, 50, -55, 5, 15, -14, 75, -1, 9, -30, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 30, 3293, 1695, -19460, 15052, -4324, -28, -10700, 21518, -21518, 14491, 3936, -2, -17, 11, -13, 13, -11, -5, 8, 7, -7, -15, 7, 15, -15, -2, 17, -21, 5, -1, 8, -35, -3, -8, 15, -13, 36, -39, 8, 24, -31, 11, -3, 62, -60, 9, -21, 21, 39, 2, 0, -1, -5, 84, -70, -9, -6, 7, 10, 68, -78, 8, 7, -15, -7, 8, 14, -2, -2, -17, 11, -13, 13, -11, -5, -48, -37, 19, -10, 3, 6, -8, 6, -20, 89, -26, 26, 8, 7, -7, -15, 7, 15, -12, 6, -20, 26, -15, -2, 17, -15, 9, -19, 4, 8, -35, -3, -8, 15, -13, 36, -39, 8, 24, -31, 11, -3, 62, -60, 9, -21, 21, 39, 1, 6, 2940, -2500, -10, 36, -35, 9, 2, -2, -5, 13, -11, 33, -26, -20, 41, -17, -3, 68, -84, 2, -3, 16, 69, -30, 0, 0, 30, 8, -25, 17, -7, 8, -5, 7, -13, 7, 2, 19, -19, -14, 4, -6, 3, 15, -2, -14, 1, 43, -41, 3, 6, -8, 8, 7, -15, -2, 17, -7, -15, 7, 15, -12, 6, -20, 26, -5, -1, -7, 7, -15, 15, 8, 7, -15, -2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 30, -67, -5, 7, -13, 7, 2, 19, -19, -14, 4, -6, 3, 15, -2, -14, 75, 8, -70, -3, -5, 13, -11, 76, -73, -5, -6, 25, -2, 61, -77, 12, -19, 2, 9, -15, 88, -9, -10, 36, -35, 9, 2, -2, -5, 13, -11, 33, -26, -20, 41, -17, -3, 68, -70, 5, -11, -7, 14, 69, -30, 0, 0, 30, -1, -5, 84, -70, -9, -6, 7, 10, 68, -78, 8, -3, -3, -8, 15, -13, 19, -15, -7, 8, 14, -12, 6, -20, 26, -23, 13, 4, -18, 73, -74, 11, 1, 8, 7, -7, -15, 7, 15, -12, 6, -20, 26, -15, -2, 17, -5, -11, 1, 9, 8, -35, -3, -8, 15, -13, 36, -39, 8, 77, -82, 13, -14, -2, 9, -8, 34, -19, -15, -1, 3, 4, 8, 7, -15, -7, 8, 14, -2, -2, -17, 11, -13, 13, -11, -5, 40, -35, -3, -8, 15, -13, -10, 36, -35, 9, 2, -2, -5, 13, -11, 33, -26, -20, 41, -17, -3, 68, -30, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 30, 8, 7, -12, 6, -20, 26, -15, -2, -7, 8, 77, -67, -5, 7, -13, 7, 2, 19, -19, -14, 4, -6, 3, 15, -2, -14, 83, -69, -5, 10, -1, -19, 88, -30, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 30, -3, 0, 16, -27, 0, 3, -8, 11, -7, -3, -5, 10, 27, -37, 10, -1, -19};
	/**
	 * Mutable static that is masked or offset to form decodeString offsets, so changing it shifts
	 * every string that uses it.
	 */
	static int decodeBase = 191;
	
	// ===========================================================================
	/**
	 * Creates the numeric key pad.
	 * 
	 * @param context
	 * @param nFilterViewTO
	 */
	public NFilterNumUtil(Context context, NFilterViewTO nFilterViewTO) {
		
		// The superclass must set up nFilterViewTO, resources and defPackage before the buffers
		// below are sized.
		super(context, nFilterViewTO);
		
		// Replaces the default of 18. The three buffers below are sized from this value, so it
		// fixes how many digits can be held.
		_maxlength = nFilterViewTO.getMaxLength();
		// One slot per digit button. setKeyImages fills the slots lazily by resource name.
		keyButton = new ImageButton[keyCount];

		eData = new String[_maxlength];
		pData = new byte[_maxlength];
		dummyData = new char[_maxlength];
		// This constructor leaves isPlainNormalData false. Only the defPackage constructor reads
		// it from the view settings.
		plainData = nFilterViewTO.isPlainData();
		originalKeyPad = nFilterViewTO.isOriginalKeyPad();
	}

	public NFilterNumUtil(Context context, String defPackage, NFilterViewTO nFilterViewTO) {
		super(context, defPackage, nFilterViewTO);

		_maxlength = nFilterViewTO.getMaxLength();
		keyButton = new ImageButton[keyCount];

		eData = new String[_maxlength];
		pData = new byte[_maxlength];
		dummyData = new char[_maxlength];

		// Unlike the other constructor, this one also enables sending the re-encrypted value
		// through setPlainNormalData.
		isPlainNormalData = nFilterViewTO.isPlainNormalData();
		plainData = nFilterViewTO.isPlainData();
		originalKeyPad = nFilterViewTO.isOriginalKeyPad();
	}

	/**
	 * After inflating keyPad layout, attach components
	 */
	@SuppressWarnings("deprecation")
	@Override
	public boolean getResource(final DisplaySizeManager displaysizeManager) {
		// Stays false when init_nsafer fails, and in that case no view is looked up or wired.
		boolean result = false;

		if (init_nsafer()) {
			int id = -1;

			// The run mode selects one of two layout ids. The same comparison later decides
			// whether the root is shifted and made transparent.
			if (nFilterViewTO.getRunMode().equals(decodeString(51019, 258, encodedChars[22]))) {
				id = resources.getIdentifier(decodeString(51006, 600, encodedChars[47]), decodeString(51011, encodedChars[591], encodedChars[82]), defPackage);
				// getIdentifier returns 0 for an unknown name. That case is only logged, and
				// findViewById is still called with 0.
				if (id == 0) {
					NFilterLOG.i(decodeString(51038, 277, encodedChars[298]), decodeString(51006, 298, encodedChars[119]));
				}
			} else {
				id = resources.getIdentifier(decodeString(51006, decodeBase + 2, encodedChars[0]), decodeString(51011, encodedChars[591], encodedChars[82]), defPackage);
				if (id == 0) {
					NFilterLOG.i(decodeString(51038, 351, encodedChars[298]), decodeString(51006, decodeBase & 0x3c9, -encodedChars[131]));
				}
			}

			NFilterLOG.i(decodeString(51019, 693, encodedChars[79]), new StringBuilder(decodeString(51002, encodedChars[15], encodedChars[499])).append(id).toString());
			rootLayout = (LinearLayout) findViewById(id);

			if (!nFilterViewTO.getRunMode().equals(decodeString(51019, 258, encodedChars[22]))) {
				// shift the root layout up by the height of the decor view
				if (nFilterViewTO.isUsingRootLinearLayout()) {
					ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) rootLayout.getLayoutParams();
					// The negative top margin equals the decor view height, so the pad is pulled
					// up by that amount. A decor view that has not been laid out yet reports 0.
					p.topMargin = -activity.getWindow().getDecorView().getHeight();
					rootLayout.setLayoutParams(p);
				}
			}

			NFilterLOG.i(decodeString(51038, 106, encodedChars[4]), new StringBuilder(decodeString(51018, -encodedChars[150], encodedChars[298])).append(backgroundClickable).toString());
			if (!nFilterViewTO.getRunMode().equals(decodeString(51019, 258, encodedChars[22]))) {
				if (backgroundClickable) {
					// This branch runs only when backgroundClickable is true, so the argument is
					// always false and the root stops being clickable.
					rootLayout.setClickable(!backgroundClickable);
					rootLayout.setBackgroundColor(Color.TRANSPARENT);
				}
			}

			// A tap on the background hides the pad and sends a non-zero focus code, which skips
			// the data packing in notifyListeners.
			if (!backgroundClickable && BackgroundClickClose) {
				rootLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						rootLayout.setVisibility(View.GONE);
						notifyListeners(203009789166367937L);
					}
				});
			}
			
			// A non-zero height from the view settings takes priority, and 0 means the display
			// manager's button height is used.
			buttonHeight = (nFilterViewTO.getNumKeyPadButtonHeight() == 0) ? displaysizeManager.getBtnHeight() : nFilterViewTO.getNumKeyPadButtonHeight();
			
			layoutButtons(displaysizeManager);

			// The delete button is optional, so all of its wiring is skipped when the lookup
			// returns null.
			deleteButton = (ImageButton) findViewById(decodeString(51006, 424, encodedChars[46]));

			if (deleteButton != null) {
				deleteButton.setContentDescription(decodeString(decodeBase | 0x640, encodedChars[491], encodedChars[82]));

				final LinearLayout.LayoutParams paramLayout = (LinearLayout.LayoutParams) deleteButton.getLayoutParams();
				paramLayout.height = buttonHeight;
				deleteButton.setLayoutParams(paramLayout);
				deleteButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// A single tap removes the last entered digit and notifies listeners.
						remove();
					}
				});

				deleteButton.setOnLongClickListener(new View.OnLongClickListener() {

					@Override
					public boolean onLongClick(View v) {
						// Message 0 is handled by mHandler. Removing any pending copy first keeps
						// at most one queued.
						mHandler.removeMessages(0);
						mHandler.sendEmptyMessage(0);
						return true;
					}
				});

				deleteButton.setOnTouchListener(new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						switch (event.getAction()) {
							// Releasing the finger cancels the pending message 0, which ends the
							// long-press sequence.
							case MotionEvent.ACTION_UP: {
								mHandler.removeMessages(0);
								break;
							}
	
							default:
								break;
						}
						// Returning false lets the click and long-click listeners still receive
						// the event.
						return false;
					}
				});
			}

			shuffleButton = (ImageButton) findViewById(decodeString(51006, decodeBase & 0x3ed, -encodedChars[131]));
			if (shuffleButton != null) {
				shuffleButton.setContentDescription(decodeString(encodedChars[15], encodedChars[15] | 0x174, encodedChars[49]));

				final LinearLayout.LayoutParams paramLayout = (LinearLayout.LayoutParams) shuffleButton.getLayoutParams();
				paramLayout.height = buttonHeight;
				shuffleButton.setLayoutParams(paramLayout);
				shuffleButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// A fresh permutation relabels every key, and setKeyImages also discards
						// the digits entered so far.
						setKeyImages(generatePermutation());
					}
				});
			}

			// Draws the first layout. It runs after layoutButtons so the toolbar is sized before
			// any notification goes out.
			setKeyImages(generatePermutation());

			result = true;
		}

		return result;
	}

	@Override
	public void configurationChanged(final DisplaySizeManager displaysizeManager) {
		// Only the top toolbar is re-sized and re-wired here. The digit button heights set in
		// setKeyImages are not re-applied.
		layoutButtons(displaysizeManager);
	}
	
	private void layoutButtons(final DisplaySizeManager displaysizeManager) {
		int width = displaysizeManager.getBtnWidth();
		int height = (nFilterViewTO.getNumKeyPadButtonHeight() == 0) ? displaysizeManager.getBtnHeight() : nFilterViewTO.getNumKeyPadButtonHeight();
		
		
		// Default toolbar button size is half a digit button's width and 10 px less than its
		// height. For example, 200 by 60 gives 100 by 50.
		int viewTopBtnWidth = width / 2;
		int viewTopBtnHeight = height - 10;

		RelativeLayout toprl = (RelativeLayout) findViewById(resources.getIdentifier(decodeString(51006, 265, encodedChars[499]), decodeString(51011, encodedChars[591], encodedChars[82]), defPackage));
		
		if(!viewTopLayoutable){
			// With the top bar disabled it is hidden, and none of the toolbar buttons get
			// listeners or sizes.
			toprl.setVisibility(View.GONE);
		}else{
			if(!nFilterViewTO.isCustomTopToolbar()){
				final LinearLayout.LayoutParams topparam = (LinearLayout.LayoutParams) toprl.getLayoutParams();
				// With no configured height, the bar is twice the status bar height. For example,
				// a 24 px status bar gives 48 px.
				topparam.height = (nFilterViewTO.getTopToolbarHeight() == 0) ? NFilterUtils.getStatusBarHeight(activity) * 2 : nFilterViewTO.getTopToolbarHeight();
				toprl.setLayoutParams(topparam);
			}
			
			ImageButton preBtn = (ImageButton) findViewById(resources.getIdentifier(decodeString(51006, decodeBase & 0x3dd, encodedChars[397]), decodeString(51011, encodedChars[591], encodedChars[82]), defPackage));
			if (preBtn != null) {
				preBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The previous button only sends its focus code to the listeners and
						// carries no input data.
						notifyListeners(7265331176354107495L);
					}
				});
	
				if (nFilterViewTO.getPreButtonLayout() == null) {
					setButtonSize(preBtn, viewTopBtnWidth, viewTopBtnHeight);
				} else {
					// The layout string is split by a decoded separator. The first two parts are
					// parsed as width and height, so both must be integers.
					String[] layoutInfo = nFilterViewTO.getPreButtonLayout().split(decodeString(51072, decodeBase & 0x3c9, encodedChars[15]));
					setButtonSize(preBtn, Integer.parseInt(layoutInfo[0]), Integer.parseInt(layoutInfo[1]));
				}
			}
	
			ImageButton nextBtn = (ImageButton) findViewById(resources.getIdentifier(decodeString(51006, 334, encodedChars[104]), decodeString(51011, encodedChars[591], encodedChars[82]), defPackage));
			if (nextBtn != null) {
				// The NullPointerException catch covers only the next button's wiring and sizing.
				try {
					nextBtn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							notifyListeners(660169175562888022L);
						}
					});
	
					if (nFilterViewTO.getNextButtonLayout() == null) {
						setButtonSize(nextBtn, viewTopBtnWidth, viewTopBtnHeight);
					} else {
						String[] layoutInfo = nFilterViewTO.getNextButtonLayout().split(decodeString(51072, decodeBase & 0x3c9, encodedChars[15]));
						setButtonSize(nextBtn, Integer.parseInt(layoutInfo[0]), Integer.parseInt(layoutInfo[1]));
					}
				} catch (NullPointerException e) {
	
				}
			}
	
			ImageButton cpyBtn = (ImageButton) findViewById(resources.getIdentifier(decodeString(51006, 119, -encodedChars[48]), decodeString(51011, encodedChars[591], encodedChars[82]), defPackage));
			if (cpyBtn != null) {
				cpyBtn.setOnClickListener(new View.OnClickListener() {
	
					// Delta table used only by decodeClipString inside this listener.
					private final short[] clipChars = new short[]{1, -59, -73, -51, -1, -1, -1, -1, -1, -1, -1, -1, 9, 3293, 1695, -19460, 15052, -4324, -28, -10700, 21518, -21518, 14491, 3936, 40, -35, -3, -8, 15, -13};
					private int clipShift = 46;
	
					@Override
					public void onClick(View v) {
						// Existing input is cleared first, so a paste replaces the input rather
						// than appending to it.
						resetData();
						String clipData = readFromClipboard(context);
						// With an empty clipboard, the optional message is shown and the input is
						// left empty.
						if (clipData == null || clipData.equals("")) {
							if (nFilterViewTO.getEmptyMessage() != null) {
								Toast.makeText(context, nFilterViewTO.getEmptyMessage(), Toast.LENGTH_SHORT).show();
							}
							return;
						}
	
						// Each byte is later turned into a char and given to Integer.parseInt, so
						// every byte must be a digit character.
						byte[] clipBinary = getOnlyDigit(clipData);
						for (int i = 0; i < clipBinary.length; i++) {
							deleting = false;
							// Digits beyond _maxlength are dropped once the buffer is full.
							if (_maxlength == _INDEX_eDATA) {
								return;
							}
							// Two random bytes are used: the first seeds GenRandFromSeed and the
							// second picks which slot of the generated array gets the real value.
							byte[] randomPadBinary = nFilterIP.GenPadString(1, 10);
	
							int randomSalt = randomPadBinary[0] & 0xFF;
							int targetIndex = randomPadBinary[1] & 0xFF;
							int[] index = nFilterIP.GenRandFromSeed(randomSalt);
	
							String inputData = new StringBuilder(String.valueOf((char) clipBinary[i])).toString();
							// The real value is the digit's position in the current permutation.
							// For example, with [3, 7, 0, ...] the digit 7 becomes 1.
							index[targetIndex] = indexOfValue(Integer.valueOf(Integer.parseInt(inputData)), reGenPermutation());
	
							String indexData = "";
							for (int j = 0; j < index.length; j++) {
								indexData += index[j];
							}
	
							// Unlike inputKey, this uses encrypt with a decoded key and keeps byte
							// 0 of its result.
							pData[_INDEX_eDATA] = NFilterUtils.getInstance().encrypt(decodeClipString(-clipChars[26], 20, 51047).intern(), inputData.getBytes())[0];
							eData[_INDEX_eDATA] = indexData;
	
							_INDEX_eDATA++;
	
							String encData = "";
							for (int i2 = 0; i2 < _INDEX_eDATA; i2++) {
								if (!eData[i2].equals(null)) {
									encData += eData[i2];
								} else {
									int i3 = clipChars[0] - 1;
									NFilterLOG.i(decodeClipString(i3, i3, 0xc72a | i3).intern(), decodeClipString(5, (clipShift >>> 2), clipChars[0] -1).intern());
								}
							}
	
							// Listeners are notified once per pasted digit, each time with the
							// click data rebuilt so far.
							nFilterViewTO.setClickData(encData.getBytes());
							notifyListeners(0);
						}
					}
	
					// Decodes a string from the delta-encoded table of this listener
					private String decodeClipString(final int value, final int decode1, final int decode2) {
						// Same scheme as decodeString but over clipChars. The first char is 51096
						// - decode2, the length is value + 7, and reading starts after index 23 -
						// decode1. For example, value 5 yields 12 chars.
						int idx = 23 - decode1;
						short[] encoded = clipChars; 
						int encodedValue = 51096 - decode2;
						int size = value + 7;
						char[] chars = new char[size];
						int temp = size - 1;
	
						if (encoded == null){
							encodedValue = idx + -encodedValue;
						}
	
						for (int i = 0; true; i++) {
							chars[i] = (char) encodedValue;
							idx++;
							if (i == temp){
								return new String(chars);
							}
	
							// Each later char is the previous one minus the next clipChars entry.
							encodedValue += -encoded[idx];
						}
					}
				});
	
				if (nFilterViewTO.getDoneButtonLayout() == null) {
					// The copy button is one and a half times as wide as the others, so 100
					// becomes 150.
					setButtonSize(cpyBtn, (int) (viewTopBtnWidth * 1.5), viewTopBtnHeight);
				} else {
					// The copy button is sized from the done button's layout string, with its
					// width also multiplied by 1.5.
					String[] layoutInfo = nFilterViewTO.getDoneButtonLayout().split(decodeString(51072, decodeBase & 0x3c9, encodedChars[15]));
					setButtonSize(cpyBtn, (int) (Integer.parseInt(layoutInfo[0]) * 1.5), Integer.parseInt(layoutInfo[1]));
				}
			}
	
			ImageButton doneBtn = (ImageButton) findViewById(resources.getIdentifier(decodeString(51006, 561, encodedChars[104]), decodeString(51011, encodedChars[591], encodedChars[82]), defPackage));
			if (doneBtn != null) {
				doneBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The done button only reports its focus code. The input itself is
						// delivered through focus 0 notifications.
						notifyListeners(-5743565934200411539L);
					}
				});
	
				if (nFilterViewTO.getDoneButtonLayout() == null) {
					setButtonSize(doneBtn, viewTopBtnWidth, viewTopBtnHeight);
				} else {
					String[] layoutInfo = nFilterViewTO.getDoneButtonLayout().split(decodeString(51072, decodeBase & 0x3c9, encodedChars[15]));
					setButtonSize(doneBtn, Integer.parseInt(layoutInfo[0]), Integer.parseInt(layoutInfo[1]));
				}
			}
		}
	}

	/**
	 * Does nothing when a custom top toolbar is used, so the app's own sizes stay as they are.
	 */
	private void setButtonSize(final ImageButton button, final int width, final int height) {
		if(!nFilterViewTO.isCustomTopToolbar()){
			final ViewGroup.LayoutParams layout = button.getLayoutParams();
			layout.width = width;
			layout.height = height;
			button.setLayoutParams(layout);
		}
	}

	@Override
	protected void remove() {
	
		// With no digits entered there is nothing to delete, and listeners are not notified.
		if ((_INDEX_eDATA - 1) == -1) {
			return;
		}
		// Clears the last slot. pData gets -1, the same value setKeyImages writes into cleared
		// slots.
		eData[_INDEX_eDATA - 1] = null;
		dummyData[_INDEX_eDATA - 1] = 0;
		pData[_INDEX_eDATA - 1] = -1;
		if (_INDEX_eDATA > 0) {
			_INDEX_eDATA--;
		}
		// Deleting is only flagged when masking is non-zero, so listeners can tell a deletion from
		// a new entry.
		if (nFilterViewTO.getMasking() != 0) {
			deleting = true;
		}
		String encData = "";
		// prepare encData with eData
		for (int i = 0; i < _INDEX_eDATA; i++) {
			if (!eData[i].equals(null)) {
				encData += eData[i];
			} else {
				NFilterLOG.i(decodeString(51006, 614, encodedChars[94]), decodeString(-encodedChars[131], -encodedChars[131] | 0xe3, encodedChars[121]));
			}
		}
		// Keeps the helper's own state in step with the shortened buffers.
		nFilterIP.remove();
		
		nFilterViewTO.setClickData(encData.getBytes());
		notifyListeners(0);
	}

	@Override
	public void resetData() {
		// Fresh arrays replace the old ones, while dummyData is kept. Listeners are not notified
		// here.
		eData = new String[_maxlength];
		pData = new byte[_maxlength];
		_INDEX_eDATA = 0;
	}

	/**
	 * Handles a key press on the number pad
	 */
	private void inputKey(View v, int[] permutation) {
		// Any new press ends a deletion state.
		deleting = false;
		if (_maxlength == _INDEX_eDATA) {
			return;
		}
		// Byte 0 seeds the decoy index array and byte 1 picks the slot that receives the real
		// value. Both are masked to 0 to 255.
		byte[] randomByteArray = nFilterIP.GenPadString(1, keyCount);
		int randomSalt = randomByteArray[0] & 0xFF;
		int target = randomByteArray[1] & 0xFF;
		int[] index = nFilterIP.GenRandFromSeed(randomSalt);
		if (originalKeyPad) {
			// In the fixed layout the tag is the digit, so it is turned into its position in the
			// current permutation.
			index[target] = indexOfValue((Integer) v.getTag(), permutation);
			NFilterLOG.i(decodeString(51005, 418, encodedChars[94]), new StringBuilder(decodeString(51011, 620, encodedChars[11])).append(originalKeyPad).toString());
			NFilterLOG.i(decodeString(51005, 418, encodedChars[94]), decodeString(51000, -encodedChars[36], encodedChars[9]));
			NFilterLOG.i(decodeString(51005, 418, encodedChars[94]), decodeString(50998, 203, decodeBase & 0x6c));
		} else {
			// In the shuffled layout the tag already is the button position.
			index[target] = (Integer) v.getTag();
		}

		// Joins the ints without separators. For example, [3, 0, 12] becomes "3012".
		String indexData = "";
		for (int j = 0; j < index.length; j++) {
			indexData += index[j];
		}

		String keyValue = "";
		// The plaintext is pos filler strings followed by the digit, and the byte kept from the
		// encryption is at that same pos. For example, the third digit uses two fillers and byte
		// 2. The counter wraps every 16 digits.
		int pos = _INDEX_eDATA % 16;
		for (int i = 0; i < pos; i++) {
			keyValue += decodeString(51084, 99, encodedChars[15]);
		}
		if (originalKeyPad) {
			// key value calculate
			keyValue += (Integer) v.getTag();

			pData[_INDEX_eDATA] = NFilterUtils.getInstance().nSaferEncrypt(keyValue.getBytes())[_INDEX_eDATA % 16];
		} else {
			// key value calculate
			keyValue += permutation[(Integer) v.getTag()];

			pData[_INDEX_eDATA] = NFilterUtils.getInstance().nSaferEncrypt(keyValue.getBytes())[_INDEX_eDATA % 16];
		}

		// The index string and the encrypted byte share slot _INDEX_eDATA. The counter moves on
		// only after both are stored.
		eData[_INDEX_eDATA] = indexData;
		_INDEX_eDATA++;

		String encData = "";
		for (int i2 = 0; i2 < _INDEX_eDATA; i2++) {
			if (!eData[i2].equals(null)) {
				encData += eData[i2];
			} else {
				NFilterLOG.i(decodeString(51006, 614, encodedChars[94]), decodeString(-encodedChars[131], -encodedChars[131] | 0xe3, encodedChars[121]));
			}
		}

		// The whole click data is rebuilt from every filled slot on each press before listeners
		// hear of it.
		nFilterViewTO.setClickData(encData.getBytes());
		notifyListeners(0);
	}

	/**
	 * Linear search that returns the first position holding the value, or -1 when none does. For
	 * example, 4 in [9, 4, ...] gives 1.
	 */
	static int indexOfValue(Integer value, int[] originPermutation) {
		NFilterLOG.i(decodeString(51014, 702, encodedChars[110]), decodeString(51000, -encodedChars[36], encodedChars[9]));
		int totalVal = -1;
		for (int i = 0; i < originPermutation.length; i++) {
			if (value == originPermutation[i]) {
				totalVal = i;
				break;
			}
		}
		NFilterLOG.i(decodeString(51014, 702, encodedChars[110]), new StringBuilder(decodeString(51011, 676, encodedChars[104])).append(totalVal).toString());

		return totalVal;
	}

	/**
	 * Shuffle NumPad images
	 */
	private void setKeyImages(final int[] permutation) {
		// A null permutation leaves the keys and the entered data unchanged.
		if (permutation == null) {
			return;
		}
		NFilterLOG.i(decodeString(51017, 404, encodedChars[47]), decodeString(51054, decodeBase | 0x100, -encodedChars[232]));
		final String idString = decodeString(51006, 443, encodedChars[6]); 
		// In the fixed layout, button i shows i + 1 and the last button shows 0, so the order is 1
		// to 9 then 0. The optional getNumPadSrc suffix picks an alternate image set.
		for (int i = 0; i < keyCount; i++) {
			int id = -1;
			int num = 0;
			if (originalKeyPad) {
				if (i == 9) {
					num = 0;
				} else {
					num = i + 1;
				}
				if (nFilterViewTO.getNumPadSrc() != null) {
					id = resources.getIdentifier(new StringBuilder(String.valueOf(idString)).append(num).append(nFilterViewTO.getNumPadSrc()).toString(), decodeString(51016, 99, encodedChars[22]), defPackage);
				} else {
					id = resources.getIdentifier(new StringBuilder(String.valueOf(idString)).append(num).toString(), decodeString(51016, 99, encodedChars[22]), defPackage);
				}
			} else {
				// In the shuffled layout, button i shows the digit permutation[i].
				num = permutation[i];
				id = resources.getIdentifier(new StringBuilder(String.valueOf(idString)).append(num).toString(), decodeString(51016, 99, encodedChars[22]), defPackage);
			}

			// With no image resource found, the button is neither sized nor wired in this pass.
			if (id <= 0) {
				NFilterLOG.i(decodeString(51017, 404, encodedChars[47]), new StringBuilder(decodeString(51006, encodedChars[499], -encodedChars[131])).append(idString).append(num).toString());
			} else {
				// Buttons are looked up once by name suffix i + 1, from 1 to 10, and then cached
				// in keyButton.
				if (keyButton[i] == null) {
					int buttonId = resources.getIdentifier(new StringBuilder(decodeString(51006, 648, encodedChars[110])).append(i + 1).toString(), decodeString(51011, encodedChars[591], encodedChars[82]), defPackage);
					keyButton[i] = (ImageButton) findViewById(buttonId);
				}

				if (keyButton[i] == null) {
					NFilterLOG.i(decodeString(51017, 404, encodedChars[47]), decodeString(51006, 528, encodedChars[43]));
				}

				layoutParams = (LinearLayout.LayoutParams) keyButton[i].getLayoutParams();

				layoutParams.height = buttonHeight;
				keyButton[i].setLayoutParams(layoutParams);
				// The tag meaning depends on the mode: the digit for the fixed layout, the
				// position for the shuffled one. inputKey depends on this split.
				if (originalKeyPad) {
					keyButton[i].setTag(Integer.valueOf(num));
					NFilterLOG.i(decodeString(51017, 404, encodedChars[47]), new StringBuilder(decodeString(51011, 374, encodedChars[495])).append(permutation[i]).toString());
				} else {
					keyButton[i].setTag(Integer.valueOf(i));
					NFilterLOG.i(decodeString(51017, 404, encodedChars[47]), new StringBuilder(decodeString(51011, 502, encodedChars[35])).append(i).toString());
				}
				// The accessibility description is set from permutation[i] in both modes.
				keyButton[i].setContentDescription(String.valueOf(permutation[i]));
				
				if (nFilterViewTO.isFakeBtnPress()) {
					keyButton[i].setOnTouchListener(new View.OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							if (event.getAction() == MotionEvent.ACTION_DOWN) {
								// On touch down, the button chosen by getFakeIndex is shown
								// pressed instead of the touched one.
								fakeIndex = getFakeIndex(keyCount, (Integer) v.getTag());
								keyButton[fakeIndex].setPressed(true);
							} else if (event.getAction() == MotionEvent.ACTION_UP) {
								// On touch up, that button is released and the touched key's input
								// is processed.
								keyButton[fakeIndex].setPressed(false);
								inputKey(v, permutation);
							}
							return false;
						}
					});
				} else {
					keyButton[i].setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							inputKey(v, permutation);
						}
					});
				}

				try {
					// A failed image decode is logged, and the button keeps whatever image it had
					// before.
					keyButton[i].setImageDrawable(new BitmapDrawable(resources, BitmapFactory.decodeResource(resources, id)));
				} catch (Exception e) {
					Log.i(decodeString(51006, 614, encodedChars[94]), new StringBuilder(decodeString(51006, 656, -encodedChars[131])).append(e).toString());
					NFilterLOG.i(decodeString(51017, 404, encodedChars[47]), new StringBuilder(decodeString(51006, encodedChars[499], -encodedChars[131])).append(i).toString());
				}
			}
		}
		// Since all images have changed, the eData is initialized
		for (int i = 0; i < _INDEX_eDATA; i++) {
			eData[i] = null;
			pData[i] = -1;
		}
		_INDEX_eDATA = 0;

		// Notifies the listener that data has been updated.
		notifyListeners(0);
	}

	@Override
	public void resetWithViewClear() {
		try {

			// Each button's listeners and drawables are released before the array itself is
			// dropped.
			for (int i = 0, length = keyButton.length; i < length; i++) {
				resetView(keyButton[i]);
				keyButton[i] = null;
			}

			keyButton = null;
			resetView(deleteButton);
			resetView(shuffleButton);
			rootLayout.setOnClickListener(null);
			rootLayout.setOnTouchListener(null);
			rootLayout.setOnLongClickListener(null);
			rootLayout.setAnimation(null);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs even when an exception was caught above, so the buffers are always wiped.
			resetWithOutViewClear();
		}
	}

	@SuppressLint("NewApi")
	public void resetView(View view) {
		view.setOnClickListener(null);
		view.setOnTouchListener(null);
		view.setOnLongClickListener(null);
		view.setAnimation(null);
		// A cached drawing is destroyed before its bitmap is recycled.
		if (view.getDrawingCache() != null) {
			view.destroyDrawingCache();
			view.getDrawingCache().recycle();
		}

		if (((ImageButton) view).getDrawable() != null) {
			((ImageButton) view).getDrawable().setCallback(null);
		}

		if (((ImageButton) view).getBackground() != null) {
			((ImageButton) view).getBackground().setCallback(null);
			final Drawable d = view.getBackground();
			if (d instanceof BitmapDrawable) {
				if (((BitmapDrawable) d).getBitmap() != null) {
					((BitmapDrawable) d).getBitmap().recycle();
				}

			}

			((ImageButton) view).setBackgroundResource(0);
			// setBackground exists from API 16. Versions above 16 also clear the background this
			// way.
			if (Build.VERSION.SDK_INT > 16) {
				((ImageButton) view).setBackground(null);
			}
			// The view is detached from its parent only when it had a background.
			if (view.getParent() instanceof ViewGroup) {
				((ViewGroup) view.getParent()).removeView(view);
			}
		}
	}
	
	@Override
	public void removeListener() {

		// Clears the listeners of every key button before handing over to the superclass.
		for (int i = 0; i < keyButton.length; i++) {
			keyButton[i].setOnClickListener(null);
			keyButton[i].setOnTouchListener(null);
		}

		if (deleteButton != null) {
			deleteButton.setOnClickListener(null);
			deleteButton.setOnTouchListener(null);
			deleteButton.setOnLongClickListener(null);
		}
		
		if (shuffleButton != null) {
			shuffleButton.setOnClickListener(null);
		}
		
		super.removeListener();
	}

	@Override
	public void resetWithOutViewClear() {
		// Contents are overwritten before the references are dropped, so the arrays no longer hold
		// the entered data.
		for (int i = 0, length = eData.length; i < length; i++) {
			eData[i] = null;
		}

		for (int i = 0, length = pData.length; i < length; i++) {
			pData[i] = 0;
		}

		eData = null;
		pData = null;
		keyButton = null;
		encodedKey = null;
		super.resetWithOutViewClear();
	}
	private void notifyListeners(long focus) {
		// A new NFilterTO is built for each listener, all from the same buffers.
		for (int i = 0, size = listeners.size(); i < size; i++) {
			NFilterOnClickListener listener = listeners.elementAt(i);

			NFilterTO to = new NFilterTO();
			to.setFieldName(nFilterViewTO.getFieldName());
			to.setKeyPadType(-2516352365369848050L);
			to.setFocus(focus);

			// Data is packed only for focus 0 with at least one digit. A non-zero focus with input
			// sends just the name, type and focus.
			if (_INDEX_eDATA > 0) {
				if(focus == 0){
					// Copies only the filled prefix of pData.
					byte[] keyInputData = new byte[_INDEX_eDATA];
					for (int i2 = 0; i2 < _INDEX_eDATA; i2++) {
						keyInputData[i2] = pData[i2];
					}
		
					final String keyKey = decodeString(51067, -encodedChars[469], encodedChars[79]);
					// The bytes are decrypted with a decoded key and then re-encrypted to Base64
					// with the same key.
					String keyValue = new String(NFilterUtils.getInstance().decrypt(keyKey, keyInputData));
					keyValue = NFilterUtils.getInstance().encryptBase64(keyKey, keyValue.getBytes());
	
					String aesEncdata = "";
					try {
						byte[] keyValueBinary = NFilterUtils.getInstance().decrypt(keyValue);
						// The AES key comes from the server public key. On failure the error is
						// printed and aesEncdata stays empty.
						aesEncdata = NFAESEncryptor.getInstance().encrypt(AESKeyGenerator(nFilterIP.getServerPublicKey()), keyValueBinary);
						to.setAESEncData(aesEncdata);
	
						// clear plain data
						for (int ii = 0; ii < keyValueBinary.length; ii++) {
							// The intermediate value bytes are zeroed once the AES result has been
							// produced.
							keyValueBinary[ii] = '\0';
						}
	
					} catch (Exception e1) {
						e1.printStackTrace();
					}
	
					if (plainData) {
						// When the plainData option is set, the raw pData bytes are also sent as
						// Base64.
						to.setPlainData(NFilterUtils.base64Encode(keyInputData));
					}
	
					to.setPlainLength(_INDEX_eDATA);
					if (isPlainNormalData) {
						to.setPlainNormalData(keyValue);
					}
	
					to.setDeleting(deleting);
					// The click data, which is the concatenated eData strings, is encrypted by the
					// helper.
					String prepareviewTOData = nFilterIP.encrypt(nFilterViewTO.getClickData());
	
					if (nFilterViewTO.isNoPadding()) {
						// The result is the public key followed by the encrypted click data, with
						// encodedKey between them unless isNoPadding is set.
						to.setEncData(new StringBuilder(String.valueOf(nFilterIP.GetPublicKey())).append(prepareviewTOData).toString());
						NFilterLOG.i(decodeString(51038, 578, encodedChars[106]), new StringBuilder(decodeString(51084, 322, encodedChars[499])).append(nFilterIP.GetPublicKey()).toString());
					} else {
						to.setEncData(new StringBuilder(String.valueOf(nFilterIP.GetPublicKey())).append(encodedKey).append(prepareviewTOData).toString());
						NFilterLOG.i(decodeString(51038, 578, encodedChars[106]), new StringBuilder(decodeString(51084, 322, encodedChars[499])).append(nFilterIP.GetPublicKey()).toString());
						NFilterLOG.i(decodeString(51038, 578, encodedChars[106]), new StringBuilder(decodeString(51084, encodedChars[211], encodedChars[94])).append(new String(NFilterUtils.base64Decode(encodedKey))).toString());
						NFilterLOG.i(decodeString(51038, 578, encodedChars[106]), new StringBuilder(decodeString(51084, decodeBase & 0x66, encodedChars[47])).append(prepareviewTOData).toString());
					}
	
					// When the AES step failed, the hash is taken of the empty string.
					String aesEncDataSha = NFilterUtils.getInstance().getSHA256(aesEncdata);
	
					// One hash character per entered digit. For example, 3 digits give 3
					// characters taken at permuted positions.
					to.setDummyData(pickChars(aesEncDataSha, _INDEX_eDATA));
				}
			} else {
				// With no input, empty fields and a length of 0 are sent.
				to.setPlainData(null);
				to.setEncData("");
				to.setDummyData("");
				to.setPlainLength(0);
			}

			listener.onNFilterClick(to);
		}
	}

	private int[] generatePermutation() {
		// Each random byte is masked to 0 to 255.
		byte[] random = nFilterIP.GenPermutation(keyCount);
		int[] permutation = new int[keyCount];
		if (random == null) {
			// On a null result, up to five fresh NFilterIP helpers are tried, and each one
			// replaces nFilterIP. If all five fail, the array stays all zeros.
			for (int i = 0; i < 5; i++) {
				nFilterIP = new NFilterIP(activity);
				random = nFilterIP.GenPermutation(keyCount);
				if (random != null) {
					for (int i2 = 0; i2 < random.length; i2++) {
						permutation[i2] = random[i2] & 0xFF;
					}

					break;
				}
			}
		} else {
			for (int i = 0; i < random.length; i++) {
				permutation[i] = random[i] & 0xFF;
			}
		}
		return permutation;
	}

	protected int[] reGenPermutation() {
		// Asks the helper to regenerate its permutation. The fallback on null is the same as in
		// generatePermutation and also uses GenPermutation.
		byte[] random = nFilterIP.reGenPermutation(keyCount);
		int[] permutation = new int[keyCount];
		if (random == null) {
			for (int i = 0; i < 5; i++) {
				nFilterIP = new NFilterIP(activity);
				random = nFilterIP.GenPermutation(keyCount);
				if (random != null) {
					for (int i2 = 0; i2 < random.length; i2++) {
						permutation[i2] = random[i2] & 0xFF;
					}

					break;
				}
			}
		} else {
			for (int i = 0; i < random.length; i++) {
				permutation[i] = random[i] & 0xFF;
			}
		}
		return permutation;
	}

	private String pickChars(String shaStr, int loc) {
		char[] chars = new char[loc];
		// The positions come from a permutation of _maxlength, and the first loc of them pick
		// characters out of shaStr.
		int[] perm = NFilterUtils.getInstance().permutation(_maxlength);

		for (int i = 0; i < loc; i++) {
			chars[i] = shaStr.charAt(perm[i]);
		}

		return new String(chars);
	}

	// Decodes a string from the delta-encoded table
	private static String decodeString(int base, int offset, int length) {
		// The first char is 51116 - base, and its deltas are read starting at offset + 4. The
		// result has length + 1 chars, so a length of 2 yields 3 chars.
		int value = 51116 - base;
		int idx = offset + 4;
		int size = length + 1;
		short[] encoded = encodedChars;
		char[] chars = new char[size];
		int last = size - 1;
		int i = 0;
		if (encoded == null) {
			value = last + -idx;
			idx++;
		}
		while (true) {
			chars[i] = (char) value;
			if (i == last) {
				return new String(chars).intern();
			}
			i++;
			// Each next char is the previous one minus the next table entry.
			value += -encoded[idx];
			idx++;
		}
	}
}

/*
 * Runs a ten-key numeric keypad whose keys show values in a shuffled order and reports input to
 * registered NFilterOnClickListeners. getResource must run first: it finds the root view and wires
 * the optional toolbar buttons, the primary button (delete, with long-press via mHandler) and the
 * secondary button (reshuffle), then calls applyPermutation. applyPermutation gives each key an
 * image and a NFilterDynamicNumKeyClickListener, then empties the buffer. Key presses fill eData,
 * pData and _INDEX_eDATA and call dispatchFocus, and remove() drops the last entry. Both paths end
 * in notifyListeners, which packs the current state into one NFilterTO per listener.
 */
package com.melvivio.nfilter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;
import com.melvivio.nfilter.command.view.NFilterViewTO;
import com.melvivio.nfilter.util.DisplaySizeManager;
import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;

/**
 * Numeric keypad whose ten key positions show digits in a shuffled order taken from nFilterIP. Entered
 * characters are held in eData and pData, up to _maxlength of them.
 */
public class NFilterDynamicNumUtil extends NFilterCommonUtil {
	/**
	 * Sizes keyButton; applyPermutation and genPermutation also use a fixed count of 10.
	 */
	private final int buttonCount = 10;
	/**
	 * Ten strings built by decodeText; makeDummyData picks from them at random.
	 */
	protected String dummy[] = {decodeText(codeTable[56] - 1, (codeTable[56] - 1) | 0x27, codeTable[350] - 1),
			decodeText(codeTable[56], codeTable[56] | 0x26, codeTable[350] - 1),
			decodeText(-codeTable[36], -codeTable[36] | 0x25, codeTable[350] - 1),
			decodeText(codeTable[34], codeTable[34] | 0x24, codeTable[350] - 1),
			decodeText(-codeTable[64], -codeTable[64] | 0x23, codeTable[350] - 1),
			decodeText(codeTable[137], codeTable[137] | 0x22, codeTable[350] - 1),
			decodeText(codeTable[75], codeTable[75] | 0x21, codeTable[2] - 1),
			decodeText(-codeTable[403], -codeTable[403] | 0x20, baseOffset | 0x71),
			decodeText(codeTable[88], 55, baseOffset | 0x71),
			decodeText(codeTable[341], 55, baseOffset | 0x71)};
	
	/**
	 * Slots 0 to _INDEX_eDATA - 1 hold entered data; both arrays are sized to _maxlength in the
	 * constructors.
	 */
	protected String eData[] = null;
	protected byte pData[] = null;
	
	/**
	 * Count of entries and index of the next free slot, from 0 to _maxlength.
	 */
	protected int _INDEX_eDATA = 0;
	/**
	 * Placeholder only; both constructors replace it with vto.getMaxLength() before sizing the
	 * buffers.
	 */
	protected int _maxlength = 18;
	private ViewGroup rootView;
	private int keyButtonHeight = 50;
	private int keyPadIndex = 0;
	
	protected LinearLayout.LayoutParams layoutParams = null;
	protected int layoutHeight;
	/**
	 * Cleared by each key press and set by remove() only when masking is non-zero; notifyListeners
	 * passes it on.
	 */
	boolean deleting = false;
	protected boolean isPlainNormalData = false;
	
	private static int baseOffset = 10;
	/**
	 * notifyListeners does not read this field; it computes the same expression into a local.
	 */
	private String encodedSeed;
	private ImageButton secondaryButton = null;
	private ImageButton primaryButton = null;
	
	/**
	 * The buffers take the view's max length, so a max length of 0 gives empty arrays and no key
	 * press is stored. isPlainNormalData keeps its false default here.
	 */
	public NFilterDynamicNumUtil(Context _context, NFilterViewTO vto) {
		
		super(_context, vto);
		_maxlength = vto.getMaxLength();
		keyButton = new NFilterButton[buttonCount];
		eData = new String[_maxlength];
		pData = new byte[_maxlength];
		encodedSeed = NFilterUtils.getInstance().base64Encode(
				decodeText(baseOffset | 0x24, (baseOffset | 0x24) + 4, 231).getBytes());
	}
	
	/**
	 * Same as the other constructor, but also copies isPlainNormalData from the view settings.
	 */
	public NFilterDynamicNumUtil(Context _context, String packageName, NFilterViewTO vto) {
		
		super(_context, packageName, vto);
		_maxlength = vto.getMaxLength();
		keyButton = new NFilterButton[buttonCount];
		eData = new String[_maxlength];
		pData = new byte[_maxlength];
		isPlainNormalData = vto.isPlainNormalData();
		encodedSeed = NFilterUtils.getInstance().base64Encode(
				decodeText(baseOffset | 0x24, (baseOffset | 0x24) + 4, 231).getBytes());
	}
	
	// Lets the number key listener report a focus change.
	static void dispatchFocus(NFilterDynamicNumUtil util, long focusStatus) {
		util.notifyListeners(focusStatus);
	}
	
	/**
	 * Each listener gets its own NFilterTO with field name, a fixed keypad type and the focus
	 * code. Only focus 0 with at least one entry fills in data. Its plain data is the first
	 * _INDEX_eDATA bytes of pData, decrypted and then encrypted to base64 with the same key
	 * string. With no entries, data fields are cleared for any focus code. With entries and a
	 * non-zero code, only field name, type and focus are set.
	 */
	private void notifyListeners(long focusStatus) {
		int ls = listeners.size();
		for (int i = 0; i < ls; i++) {
			NFilterOnClickListener lsn = (NFilterOnClickListener) listeners.elementAt(i);
			NFilterTO to = new NFilterTO();
			to.setFieldName(nFilterViewTO.getFieldName());
			to.setKeyPadType(-2516352365369848050L);
			to.setFocus(focusStatus);
			
			if (_INDEX_eDATA > 0) {
				if (focusStatus == 0) {
					
					byte[] sData = new byte[_INDEX_eDATA];
					
					for (int i2 = 0; i2 < _INDEX_eDATA; i2++ ) {
						sData[i2] = pData[i2];
					}		
					
					String plainData = NFilterUtils.getInstance().encryptBase64(decodeText(codeTable[56], baseOffset | 0x24, -codeTable[86]),
							NFilterUtils.getInstance().decrypt(decodeText(codeTable[56], baseOffset | 0x24, -codeTable[86]), sData));
					to.setPlainData(plainData);
					to.setPlainLength(_INDEX_eDATA);
					if (isPlainNormalData) {
						to.setPlainNormalData(plainData);
					}
					to.setDeleting(deleting);
					
					String encSessionData = nFilterIP.encrypt(nFilterViewTO.getClickData());
					String encryptedSeed = NFilterUtils.getInstance().base64Encode(
							decodeText(baseOffset | 0x24, (baseOffset | 0x24) + 4, 231).getBytes());
					
					// The encrypted data is the public key, then the encoded seed unless
					// no-padding is set, then the encrypted click data.
					if (nFilterViewTO.isNoPadding()) 
						to.setEncData(nFilterIP.GetPublicKey() + encSessionData);
					else {
						to.setEncData(nFilterIP.GetPublicKey() +
								encryptedSeed + encSessionData);
					}
					
					// One dummy piece is added per entry, so the dummy data tracks the input
					// length.
					to.setDummyData(makeDummyData(_INDEX_eDATA));
				}
				
			} else {
				to.setPlainData(null);
				to.setEncData("");
				to.setDummyData("");
				to.setPlainLength(0);				
			}
			lsn.onNFilterClick(to);
		}
	}
	
	/**
	 * nFilterIP is set up again on each call, including calls from configurationChanged.
	 */
	@Override
	public boolean getResource(DisplaySizeManager dsm) {
		// Returns false before touching views if nFilterIP cannot start or there is no root view;
		// nothing is wired in that case.
		if (!init_nsafer()) {
			return false;
		} else {
			
			rootView = (ViewGroup) nFilterViewTO.getView();			
			if (rootView == null) {
				NFilterLOG.i(getClass().getName() + decodeText(codeTable[158], codeTable[149], 451),
						decodeText(codeTable[69], codeTable[31] - 1, 208));				
				return false;
			}
				
			// Lifts the root view by the full display height: for a height of 600 the top margin
			// becomes -600.
			if (nFilterViewTO.isUsingRootLinearLayout()) {
				ViewGroup.MarginLayoutParams mlayoutParams = (ViewGroup.MarginLayoutParams) rootView.getLayoutParams();
				NFilterLOG.i(getClass().getName() + decodeText(codeTable[158], codeTable[149], 451), 
						decodeText(80, -codeTable[185], 49) + mlayoutParams.topMargin);
				NFilterLOG.i(getClass().getName() + decodeText(codeTable[158], codeTable[149], 451),
						decodeText(codeTable[12], codeTable[75], baseOffset | 0x71) + dsm.getHeight());
				
				mlayoutParams.topMargin = -dsm.getHeight();
				rootView.setLayoutParams(mlayoutParams);
			}
			
			// A non-clickable background also becomes transparent.
			if (!backgroundClickable) {
				rootView.setClickable(backgroundClickable);
				if (!backgroundClickable) {
					rootView.setBackgroundColor(Color.TRANSPARENT);
				}
			}
			
			// Tapping the background hides the whole keypad and reports it with its own focus
			// code.
			if (backgroundClickable && BackgroundClickClose) {
				rootView.setOnClickListener(new OnClickListener() {
					public final void onClick(View v) {
						rootView.setVisibility(View.GONE);
						notifyListeners(203009789166367937L);
					}
				});
			}
			
			// A non-zero custom button height wins over the display manager's value, for number
			// keys and toolbar buttons alike.
			keyButtonHeight = nFilterViewTO.getNumKeyPadButtonHeight() == 0 ? 
					dsm.getBtnHeight() : nFilterViewTO.getNumKeyPadButtonHeight();
					
			int width = dsm.getBtnWidth();
			int height = nFilterViewTO.getNumKeyPadButtonHeight() == 0 ? 
					funKeyTOPHeight(dsm, 5, keyPadIndex) : nFilterViewTO.getNumKeyPadButtonHeight();
					
					// delWidth is width minus half of it, rounded down: for width 101 it is 101 -
					// 50 = 51. delHeight is 10 less than the row height, and the default toolbar
					// height adds those 10 back.
					int delWidth = width - width / 2;
					int delHeight = height - 10;
					
					// Views are found by resource name in defPackage, so a missing name gives id
					// 0.
					int topLayoutId = resources.getIdentifier(decodeText(codeTable[69], baseOffset | 0x21, 167),
							decodeText(codeTable[407], 54, -codeTable[184]), defPackage);
					
					ViewGroup tmpLayout = (ViewGroup) rootView.findViewById(topLayoutId);
					
					// With the toolbar hidden, its three buttons get no listener and no size.
					if (!viewTopLayoutable) {
						tmpLayout.setVisibility(View.GONE);
					} else {
					
						if (!nFilterViewTO.isCustomTopToolbar()) {
							LinearLayout.LayoutParams tmpLayoutParams = (LinearLayout.LayoutParams) tmpLayout.getLayoutParams();
							tmpLayoutParams.height = nFilterViewTO.getTopToolbarHeight() == 0 ? delHeight + 10 : 
								nFilterViewTO.getTopToolbarHeight();
							tmpLayout.setLayoutParams(tmpLayoutParams);
						}
						
						final ImageButton btn01_bs = (ImageButton) rootView.findViewById(resources.getIdentifier(
								decodeText(codeTable[69], -codeTable[86], codeTable[350] - 1), 
								decodeText(codeTable[407], 54, -codeTable[184]),
								defPackage));
						btn01_bs.setOnClickListener(new OnClickListener() {
							public final void onClick(View v) {
								notifyListeners(7265331176354107495L);
							}
						});
						
						if (nFilterViewTO.getPreButtonLayout() == null) {
							setButtonSize(btn01_bs, delWidth, delHeight);
						} else {
							// A custom layout string is split into width then height;
							// Integer.parseInt throws NumberFormatException if either part is not
							// a number.
							String[] preBtnSize = nFilterViewTO.getPreButtonLayout().split(decodeText(codeTable[345], 55, codeTable[350] - 1));
							setButtonSize(btn01_bs, Integer.parseInt(preBtnSize[0]), Integer.parseInt(preBtnSize[1]));
						}
						
						final ImageButton btn02_bs = (ImageButton) rootView.findViewById(
								resources.getIdentifier(decodeText(codeTable[69], codeTable[134], codeTable[134] | 0x99),
										decodeText(codeTable[407], 54, -codeTable[184]), defPackage));
						btn02_bs.setOnClickListener(new OnClickListener() {
							public final void onClick(View v) {
								notifyListeners(660169175562888022L);
							}
						});
						if (nFilterViewTO.getNextButtonLayout() == null) {
							setButtonSize(btn02_bs, delWidth, delHeight);
						} else {
							String[] nextBtnSize = nFilterViewTO.getNextButtonLayout().split(decodeText(codeTable[345], 55, codeTable[350] - 1));
							setButtonSize(btn02_bs, Integer.parseInt(nextBtnSize[0]), Integer.parseInt(nextBtnSize[1]));
						}
						
						final ImageButton btn03_bs = (ImageButton) rootView.findViewById(resources.getIdentifier(decodeText(codeTable[69], codeTable[134], 406),
								
								decodeText(codeTable[407], 54, -codeTable[184]), defPackage));
						
						btn03_bs.setOnClickListener(new OnClickListener() {
							public final void onClick(View v) {
								notifyListeners(-5743565934200411539L);
							}
						});
						if (nFilterViewTO.getDoneButtonLayout() == null) {
							setButtonSize(btn03_bs, delWidth, delHeight);
						} else {
							String[] doneBtnSize = nFilterViewTO.getDoneButtonLayout().split(decodeText(codeTable[345], 55, codeTable[350] - 1));
							setButtonSize(btn03_bs, Integer.parseInt(doneBtnSize[0]), Integer.parseInt(doneBtnSize[1]));
						}
					}
					
					// Tap deletes one entry. Long press drops any queued message 0 and sends a new
					// one, so at most one is queued. Lifting the finger removes it again.
					primaryButton = (ImageButton) rootView.findViewById(resources.getIdentifier(
							decodeText(codeTable[69], codeTable[85], 269), 
							decodeText(codeTable[407], 54, -codeTable[184]),
							defPackage));
					primaryButton.setContentDescription(decodeText(codeTable[12], baseOffset | 0x24, 236));
					layoutParams = (LinearLayout.LayoutParams) primaryButton.getLayoutParams();
					layoutParams.height = keyButtonHeight;
					primaryButton.setLayoutParams(layoutParams);
					
					primaryButton.setOnClickListener(new OnClickListener() {
						
						public final void onClick(View v) {
							remove();
						}
					});
					primaryButton.setOnLongClickListener(new OnLongClickListener() {
						
						public final boolean onLongClick(View v) {
							
							mHandler.removeMessages(0);
							mHandler.sendEmptyMessage(0);
							return true;
						}
					});
					primaryButton.setOnTouchListener(new OnTouchListener() {
						
						public final boolean onTouch(View v, MotionEvent event) {
							switch (event.getAction()) {
							case MotionEvent.ACTION_UP:
								mHandler.removeMessages(0);
								break;
							}
							// Returning false lets the view still handle click and long click.
							return false;
						}
					});
					
					// Each tap reshuffles the keys, which also empties the buffer.
					secondaryButton =  (ImageButton) rootView.findViewById(resources.getIdentifier(
							decodeText(codeTable[69], codeTable[63], codeTable[63] | 0x44), 
							decodeText(codeTable[407], 54, -codeTable[184]), defPackage));
					secondaryButton.setContentDescription(decodeText(-codeTable[13], -codeTable[3], 245));
					layoutParams = (LinearLayout.LayoutParams) secondaryButton.getLayoutParams();
					
					layoutParams.height = keyButtonHeight;
					secondaryButton.setLayoutParams(layoutParams);
					
					secondaryButton.setOnClickListener(new OnClickListener() {
						public final void onClick(View v) {
							
							applyPermutation(genPermutation());
						}
					});
					
					// applyPermutation empties the buffer, so a configuration change, which reruns
					// this method, also drops entered data.
					applyPermutation(genPermutation());
					return true;
		}
	}
	
	@Override
	public void configurationChanged(DisplaySizeManager dsm) {
		// Rebuilds everything for the new display size; see getResource for the side effects.
		getResource(dsm);
	}
	
	/**
	 * Does nothing for a custom toolbar; otherwise the button must sit in a RelativeLayout.
	 */
	private void setButtonSize(ImageButton imb, int widthSize, int heightSize) {
		if (!nFilterViewTO.isCustomTopToolbar()) {
			RelativeLayout.LayoutParams layoutParams =
				(RelativeLayout.LayoutParams) imb.getLayoutParams();
			
			layoutParams.width = widthSize;
			layoutParams.height = heightSize;
			imb.setLayoutParams(layoutParams);
		}
	}
	
	@Override
	protected void remove() {
		if(_INDEX_eDATA-1 != -1) {
			eData[_INDEX_eDATA-1] = null;
			pData[_INDEX_eDATA-1] = -1;
			if (_INDEX_eDATA > 0) {
				_INDEX_eDATA--;
			}
			if (nFilterViewTO.getMasking() != 0) {
				deleting = true;
			}
			
			String emulateData = "";
			for (int i = 0; i < _INDEX_eDATA; i++) {
				if (!eData[i].equals(null)) {
					emulateData += eData[i];
				} else {
					NFilterLOG.i(decodeText(codeTable[69], 49, 445), 
							decodeText(51064, codeTable[149], 156));
				}
			}
			// Keeps nFilterIP's state in step with the removed character.
			nFilterIP.remove();
			nFilterViewTO.setClickData(emulateData.getBytes());	
			notifyListeners(0L);
		}
	}
	
	/**
	 * Asks nFilterIP for 10 bytes, read as unsigned 0..255. On null, a fresh NFilterIP is tried up to
	 * 5 times. If all fail, the all-zero array is returned, so every key gets order 0.
	 */
	final int[] genPermutation() {
		int orderData[] = null;
		orderData = new int[10];
		byte permRand[] = null;
		permRand = nFilterIP.GenPermutation(10);
		
		if (permRand == null) {
			for (int i = 0; i < 5; i++) {
				nFilterIP = new NFilterIP(activity);
				permRand = nFilterIP.GenPermutation(10);
				if (permRand == null) {
					continue;
				} else {
					// Only permRand.length entries are copied into the 10 slots; a shorter result
					// leaves the rest at 0.
					for (int j = 0; j < permRand.length; j++) {
						orderData[j] = (int) (permRand[j] & 0xFF);
					}
					
					return orderData;
				}
			}
			
			return orderData;
			
		} else {
			for (int j = 0; j < permRand.length; j++) {
				orderData[j] = (int) (permRand[j] & 0xFF);
			}
			return orderData;
		}
		
		
	}
	
	/**
	 * For position i, value sum[i] selects the image resource named by a fixed prefix plus that
	 * value. Only values with such a resource change a key. For example, sum[0] = 7 gives key 1
	 * (index 0) the image for 7, tag 0 and content description "7". Its new listener holds the
	 * whole array, so a press maps tag 0 back to 7. A null array leaves the keys and buffer
	 * untouched.
	 */
	private void applyPermutation(int sum[]) {
		if (sum != null) {
			int len = 10;
			Resources res = resources;
			NFilterLOG.i(decodeText(-codeTable[315], codeTable[364], codeTable[364] | 0xd6),
					decodeText(codeTable[314], codeTable[158], codeTable[158] | 0x124));
			String temp = decodeText(codeTable[69], 51, 288);
			for (int i = 0; i < len; i++) {
				
				int order = sum[i];
				
				int resid = res.getIdentifier(temp + order,
						decodeText(codeTable[12], -codeTable[184], -codeTable[315]), 
						defPackage);
				
				if (resid > 0) {
					// Buttons are looked up once and kept in keyButton, so later shuffles only
					// reassign images, tags and listeners.
					if (keyButton[i] == null) {
						keyButton[i] = (NFilterButton) rootView.findViewById(res.getIdentifier(
								decodeText(codeTable[69], baseOffset | 0x25, baseOffset | 0x1c4) + (i + 1),
								decodeText(codeTable[407], 54, -codeTable[184]), 
								defPackage));
					}
					if (keyButton[i] == null) {
						NFilterLOG.i(decodeText(-codeTable[315], codeTable[364], codeTable[364] | 0xd6), 
								decodeText(codeTable[69], codeTable[75], 373));
					}
					layoutParams = (LinearLayout.LayoutParams) keyButton[i].getLayoutParams();
					layoutParams.height = keyButtonHeight;
					keyButton[i].setLayoutParams(layoutParams);
					keyButton[i].setTag(i);
					NFilterLOG.i(decodeText(-codeTable[315], codeTable[364], codeTable[364] | 0xd6),
							decodeText(codeTable[407], codeTable[497], baseOffset | 0x151) + i);
					keyButton[i].setContentDescription(String.valueOf(sum[i]));
					
					keyButton[i].setOnClickListener(new NFilterDynamicNumKeyClickListener(this, sum));
					
					try {
						keyButton[i].setImageDrawable(res.getDrawable(resid));
						if (nFilterViewTO.getNumPadBackground() != null) {
							
							NFilterLOG.i(decodeText(baseOffset | 0x24, (baseOffset | 0x24) - 4, -codeTable[408]), 
									decodeText(codeTable[69], -codeTable[185], baseOffset | 0x1e0) + nFilterViewTO.getNumPadBackground());
							
							int bgId = res.getIdentifier(nFilterViewTO.getNumPadBackground(), 
									decodeText(codeTable[12], -codeTable[184], -codeTable[315]),
									defPackage);
							
							if (bgId != 0) {
								keyButton[i].setBackgroundResource(bgId);
							}
						}
					} catch (Exception e) {
						Log.i(decodeText(codeTable[69], 49, 445), decodeText(codeTable[69], codeTable[63], 470) + e);
						NFilterLOG.i(decodeText(-codeTable[315], codeTable[364], codeTable[364] | 0xd6),
								decodeText(codeTable[69], codeTable[63], codeTable[4]) + i);
						
					}
				} else {
					NFilterLOG.i(decodeText(-codeTable[315], codeTable[364], codeTable[364] | 0xd6),
							decodeText(codeTable[69], codeTable[63], codeTable[4]) + temp + order);
				}
			}
			
			// Input entered under the previous key order is dropped, and listeners receive the
			// empty state.
			for (int i = 0; i < _INDEX_eDATA; i++) {
				eData[i] = null;
				pData[i] = -1;
			}
			_INDEX_eDATA = 0;			
			
			notifyListeners(0L);
		}
	}
	
	@Override
	public void resetData() {
		eData = new String[_maxlength];
		pData = new byte[_maxlength];
		_INDEX_eDATA = 0;
	}
	
	@Override
	public void resetWithViewClear() {
		// Secondary button - Reference clear to image resources
		secondaryButton.setImageDrawable(null);
		secondaryButton.setBackgroundDrawable(null);
		// Primary button - Reference clear to image resources
		primaryButton.setImageDrawable(null);
		primaryButton.setBackgroundDrawable(null);
		
		// Number key - Reference clear to image resources
		int sz = keyButton.length;
		
		for (int i = 0; i < sz; i++) {
			keyButton[i].setImageDrawable(null);
			keyButton[i].setBackgroundDrawable(null);
		}
	}
	
	/**
	 * Concatenates dataLength random picks from dummy; 0 gives "", and 3 gives three entries
	 * joined, with repeats allowed.
	 */
	private String makeDummyData(int dataLength) {
		String dummyData = "";
		
		for (int i = 0; i < dataLength; i++) {
			// rd runs from 0 to dummy.length - 1.
			int rd = (int) (Math.random() * dummy.length);
			if (dummyData.equals("")) {
				
				dummyData = dummy[rd];
			} else {
				dummyData += dummy[rd];
			}
		}
		
		return dummyData;
	}
	
	private final static short []codeTable = {
		5, 125, 104, -45, -1, -5, 84, -70, -9, -6, 7, 10, 68, -82, 13, -14, 4, -6, 3,
		15, -2, 69, -26, 26, -52, -13, -6, 71, -26, 26, -69, 33, -29, -19, 19, 14, -18, 2, -18, 3, 13, 69, -26, 26,
		-1, -1, -1, -1, -1, -1, -1, -1, 9, 5, 15, -17, 17, -12, -6, 69, -70, 5, -1, 35, -20, -17, 11, -2, -5, 78,
		-26, 26, -14, 17, -22, 22, -1, -10, 7, 8, -35, -3, -8, 15, -13, 36, -39, 8, 24, -31, 11, -3, 8, 7, -7, -15,
		7, 15, -12, 6, -20, 26, -15, -2, 17, -17, -2, 13, 8, 7, -15, -2, 17, -7, -15, 7, 15, -12, 6, -20, 26, -19,
		13, -11, 4, 11, -2, -2, -5, -10, 3, 4, 11, -24, 38, -22, -17, 21, 24, -20, -13, 13, -6, 2, -13, 68, -57, 2,
		-15, 44, -29, -4, 2, -1, -12, 76, -1, 9, 0, -26, 26, 3293, 1695, -19460, 15052, -4324, -28, -10700, 21518,
		-21518, 14491, 3936, 8, 7, -7, -15, 7, 15, -15, -2, 17, -21, 5, -1, -48, -37, 19, -10, 3, 6, -8, 6, -20, 89,
		-26, 26, 8, 7, -7, -15, 7, 15, -12, 6, -20, 26, -15, -2, 17, -15, 9, -19, 4, -1, -5, 84, -70, -9, -6, 7, 10,
		68, -76, 11, -24, 10, -6, 1, 34, -29, 0, -5, 84, -26, 0, 26, 8, -25, 17, -7, 8, -1, -7, 7, -15, 15, 69, -75,
		6, -20, 13, -11, 4, 11, -2, -2, 69, -75, 6, -20, -5, 7, -13, 7, 2, 19, -19, -14, 4, -6, 3, 15, -2, -14, 8,
		7, -15, -2, 17, -7, -15, 7, 15, -12, 6, -20, 26, -5, -1, -7, 7, -15, 15, 8, 7, -15, -2, 0, 0, 0, 0, 0, 0, 0,
		0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 30, -67, -5, 7, -13, 7, 2, 19, -19, -14, 4, -6, 3, 15, -2, -14, 75, 8, -70,
		-3, -5, 13, -11, 76, -73, -5, -6, 25, -2, 61, -77, 12, -19, 2, 9, -15, 88, -9, -10, 36, -35, 9, 2, -2, -5,
		13, -11, 33, -26, -20, 41, -17, -3, 68, -70, 5, -11, -7, 14, 69, -30, 0, 0, 30, -1, -5, 84, -70, -9, -6, 7,
		10, 68, -78, 8, -3, -3, -8, 15, -13, 19, -15, -7, 8, 14, -12, 6, -20, 26, -23, 13, 4, -18, 73, -74, 11, 1,
		8, 7, -7, -15, 7, 15, -12, 6, -20, 26, -15, -2, 17, -5, -11, 1, 9, 8, -35, -3, -8, 15, -13, 36, -39, 8, 77,
		-82, 13, -14, -2, 9, -8, 34, -19, -15, -1, 3, 4, 40, -35, -3, -8, 15, -13, -71, 2, -15, 34, -19, -14, 4, -6,
		3, 15, -2, 8, 7, -12, 6, -20, 26, -15, -2, -7, 8, 77, -67, -5, 7, -13, 7, 2, 19, -19, -14, 4, -6, 3, 15, -2,
		-14, 83, -69, -7, 8, 29, -17, -3, 34, -31, -2, -8, 4, -11, 3, -6, 7, 10, 68, -30, 30
	};
	
	/**
	 * Builds a string of 56 - offset chars: the first char has code key + 32, and each later char
	 * subtracts the next table entry, starting at index size + 5. The result is interned.
	 */
	private static String decodeText(int key, int offset, int size) {
		short[] table = codeTable;
		int value = key + 32;
		int idx = 0;
		int startIdx = size + 4;
		char oriData[] = new char[56 - offset];
		int last = oriData.length - 1;
		if (table == null) {
			value -= startIdx;
		} else {
			idx = 0;
		}
		while (true) {
			startIdx++;
			oriData[idx] = (char) value;
			if (idx == last) {
				return new String(oriData).intern();
			}
			value -= table[startIdx];
			idx++;
		}
	}
}

/*
 * Builds, sizes and shows an on-screen keypad inside the view held by an NFilterViewTO, all from
 * the constructor through initKeypad. initKeypad first picks a DisplaySizeManager mode from the
 * width-percent and number-pad-height settings, then creates one of three keypad helpers by keypad
 * type. It sets the helper's button grid from the Android release and screen layout size, then
 * loads resources, attaches listeners and makes the view visible. The four instance fields are
 * shared state: configurationChanged and removeButtonListener act only while keypadUtil is set,
 * and both reset methods clear all four. Log tags and compared strings are rebuilt at run time by
 * decodeString from the static byte table.
 */
package com.melvivio.nfilter.command.view;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import com.melvivio.nfilter.NFilterCharUtil;
import com.melvivio.nfilter.NFilterCommonUtil;
import com.melvivio.nfilter.NFilterNumUtil;
import com.melvivio.nfilter.NFilterSerialNumUtil;
import com.melvivio.nfilter.util.DisplaySizeManager;
import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;

public class NFilterView {
	
	/**
	 * Read only by decodeString, which walks it forward from a start index and uses each byte as a
	 * difference between successive output bytes.
	 */
	private static final byte[] stringTable = {(byte) 0x42, (byte) 0x1f, (byte) 0x14, (byte) 0xdd, (byte) 0x12, (byte) 0xf8, (byte) 0x04, (byte) 0xd0, (byte) 0xfd, (byte) 0xfb, (byte) 0x03, (byte) 0x0a, (byte) 0xf3, (byte) 0x2a, (byte) 0xed, (byte) 0xfe, (byte) 0x0f, (byte) 0xef, (byte) 0x0d, (byte) 0xe9, (byte) 0x06, (byte) 0xdb, (byte) 0xfb, (byte) 0xf6, (byte) 0x0d, (byte) 0xf1, (byte) 0x1a, (byte) 0xeb, (byte) 0x02, (byte) 0xec, (byte) 0x55, (byte) 0xaf, (byte) 0xfb, (byte) 0x07, (byte) 0x02, (byte) 0xf5, (byte) 0xf8, (byte) 0x11, (byte) 0xeb, (byte) 0x09, (byte) 0xf8, (byte) 0xff, (byte) 0x1c, (byte) 0xdf, (byte) 0xfb, (byte) 0xfc, (byte) 0x11, (byte) 0xf6, (byte) 0xf3, (byte) 0x12, (byte) 0xf8, (byte) 0x04, (byte) 0xc6, (byte) 0x0a, (byte) 0x09, (byte) 0xed, (byte) 0x09, (byte) 0x00, (byte) 0x23, (byte) 0xed, (byte) 0xfe, (byte) 0x0f, (byte) 0xef, (byte) 0x0d, (byte) 0xe8, (byte) 0x04, (byte) 0x0a, (byte) 0xf3, (byte) 0xfe, (byte) 0x09, (byte) 0xed, (byte) 0x09, (byte) 0x00, (byte) 0xf9, (byte) 0xf4, (byte) 0x01, (byte) 0x02, (byte) 0x09, (byte) 0xe6, (byte) 0x57, (byte) 0xaa, (byte) 0x03, (byte) 0xf9, 
		(byte) 0x11, (byte) 0xf3, (byte) 0x4a, (byte) 0xab, (byte) 0x08, (byte) 0xed, (byte) 0x13, (byte) 0x43, (byte) 0xe1, (byte) 0x1b, (byte) 0x06, (byte) 0xdb, (byte) 0xfb, (byte) 0xf6, (byte) 0x0d, (byte) 0xf1, (byte) 0x2d, (byte) 0xd9, (byte) 0x05, (byte) 0xed, (byte) 0x50, (byte) 0xaf, (byte) 0xfb, (byte) 0x07, (byte) 0x02, (byte) 0xf5, (byte) 0xf8, (byte) 0x11, (byte) 0xeb, (byte) 0x09, (byte) 0xf8, (byte) 0xff, (byte) 0x1c, (byte) 0xdf, (byte) 0xfb, (byte) 0xfc, (byte) 0x11, (byte) 0xf6, (byte) 0xf3, (byte) 0xf7, (byte) 0x06, (byte) 0x4b, (byte) 0xb3, (byte) 0x04, (byte) 0xea, (byte) 0x07, (byte) 0x0d, (byte) 0xfb, (byte) 0xf9, (byte) 0x05, (byte) 0xed, (byte) 0x50, (byte) 0xb3, (byte) 0x04, (byte) 0xea, (byte) 0x07, (byte) 0x0d, (byte) 0xfb, 
		(byte) 0x11, (byte) 0xf8, (byte) 0x04, (byte) 0xd2, (byte) 0x09, (byte) 0xed, (byte) 0x09, (byte) 0x00, (byte) 0x23, (byte) 0xed, (byte) 0xfe, (byte) 0x0f, (byte) 0xef, (byte) 0x0d, (byte) 0xe8, (byte) 0x0b, (byte) 0x02, (byte) 0xec, (byte) 0x0a, (byte) 0x09, (byte) 0xed, (byte) 0x09, (byte) 0x00, (byte) 0x06, (byte) 0xdb, (byte) 0xfb, (byte) 0xf6, (byte) 0x0d, (byte) 0xf1, (byte) 0x1a, (byte) 0xeb, (byte) 0x02, (byte) 0xec, (byte) 0x0c, (byte) 0xf1, (byte) 0x07, (byte) 0x06, (byte) 0xf3, (byte) 0x4a, (byte) 0xb0, (byte) 0xf7, (byte) 0x06, (byte) 0x4b, (byte) 0xb3, (byte) 0x04, (byte) 0xea, (byte) 0x07, (byte) 0x0d, (byte) 0xfb, (byte) 0x0f, (byte) 0xf1, (byte) 0xfd, (byte) 0x08, (byte) 0xf8, (byte) 0xff, (byte) 0x4c, (byte) 0xe0, (byte) 0xfe, 
		(byte) 0xfe
		};
	/**
	 * Used only to derive decodeString arguments, e.g. seed >>> 1 is 40 and seed & 0x1e0 is 64.
	 */
	private static int seed = 80;
	
	NFilterCommonUtil keypadUtil = null;
	DisplaySizeManager displaySizeManager = null;
	NFilterViewTO viewConfig = null;
	Context context = null;
	
	/**
	 * Initiate
	 * @param viewList	keypad view settings
	 */
	public NFilterView(Context context, NFilterViewTO viewList) {
		initKeypad(context, viewList);
	}

	// init.
	private void initKeypad(Context _context, NFilterViewTO viewList) {
		this.viewConfig = viewList;
		this.context = _context;
		
		// viewGroup custom info(width, margin, gravity).
		int keypadWidthPer	= viewConfig.getCustomKeypadWidthPercent();
		int keypadLeftMargin= viewConfig.getCustomKeypadLeftMargin();
		int keypadRightMargin = viewConfig.getCustomKeypadRightMargin();
		int keypadBottomMargin = viewConfig.getCustomKeypadBottomMargin();
		int[] keypadGravity = viewConfig.getCustomKeypadGravityArr();
		
		/*
		 * If you set the percentage of the width of the keypad.
		 */
		if( keypadWidthPer != 0 ){
			// percentage of the real screen width.
			int realWidth = (int)( (float)keypadWidthPer * NFilterUtils.getRealDisplaySize(context)[0] / 100f );
	    	// class init
			displaySizeManager = new DisplaySizeManager(context, realWidth);
			
			// ViewGroup LayoutParams.
			RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) viewConfig.getView().getLayoutParams();
			// realWidth is a percentage of the physical screen width, e.g. 80 percent of 1080 px
			// gives 864. DisplaySizeManager got the same width, so button sizing and the view
			// width agree. The view's layout params must be RelativeLayout.LayoutParams or the
			// cast above fails.
			param.width = realWidth;
			// margin.
			if( keypadLeftMargin != 0 )
				param.leftMargin = keypadLeftMargin;
			// A margin of 0 means leave the existing value, so a margin cannot be forced to
			// exactly 0 here; margins and gravity are applied only when a width percent is set.
			if( keypadRightMargin != 0 )
				param.rightMargin = keypadRightMargin;
			if( keypadBottomMargin != 0 )
				param.bottomMargin = keypadBottomMargin;
			// gravity.
			if( keypadGravity != null ){
				// Each entry is a rule verb that gets switched on.
				for( int i=0; i<keypadGravity.length; i++ )
					param.addRule( keypadGravity[i], RelativeLayout.TRUE );
			}
			// Writing the params back applies the changed width, margins and rules to the view.
			viewConfig.getView().setLayoutParams(param);
		}
		/*
		 * When a custom number pad height is set.
		 */
		else if(viewList.getNumPadHeight() > 0.0f) {
			// Reached only when the width percent is 0, so a custom width takes precedence over a
			// custom number-pad height.
			displaySizeManager = new DisplaySizeManager(context, true, viewList.getNumPadHeight());
		}
		else{
	    	// When keypad full screen width.
	    	displaySizeManager = new DisplaySizeManager(context);
		}
		
		// to get size of screen.
		String size = displaySizeManager.getScreenlayoutSize();
		// This sum is later compared with 2080, e.g. 1080 + 1920 = 3000 passes that test.
		int screenResolution = displaySizeManager.getWidth() + displaySizeManager.getHeight();
		NFilterLOG.i(decodeString(seed >>> 1, 0x9f, stringTable[89]), new StringBuilder().append(decodeString(stringTable[4], stringTable[90]+1, stringTable[39])).append(screenResolution).toString());
		
		// KEYPAD
		viewConfig.setRunMode((decodeString(stringTable[57], stringTable[57]|0x97, stringTable[26])));
		// In the case of Character Keypad.
		if( viewConfig.getKeypadType() == 6868156910171058480L ){
			// The keypad type must match one of the three constants below, since keypadUtil is
			// assigned only in those branches and is used unconditionally after them.
			NFilterLOG.i(decodeString(seed >>> 1, 0x9f, stringTable[89]), decodeString(stringTable[89], seed|0x2e, stringTable[89]));
			keypadUtil = new NFilterCharUtil(context, viewConfig);
			// On a match of this layout-size string, the release version is not consulted at all.
			if( size.equals(decodeString(stringTable[58], 0x3c, stringTable[26]-1)) ){
				displaySizeManager.buttonSizeConfig(11, 4);
			}
			else{
				// getReleaseVersion maps SDK_INT to a small number; only 3, 4 and 5 reach the
				// special sizes, and only together with a matching layout size.
				int version = NFilterUtils.getReleaseVersion(Build.VERSION.SDK_INT);
				NFilterLOG.i(decodeString(seed >>> 1, seed|8, stringTable[57]), new StringBuilder().append(decodeString(stringTable[57], stringTable[57]|0xb9, stringTable[89])).append(version).toString());
				if( (version == 3 || version == 4 || version == 5) && size.equals(decodeString(stringTable[1]-1, 0x9a, -stringTable[64])) ){
					NFilterLOG.i(decodeString(seed >>> 1, 0x9f, stringTable[89]), decodeString(stringTable[0], stringTable[99]-1, stringTable[18]));
					displaySizeManager.buttonSizeConfig(11, 6);
					// A second buttonSizeConfig call with doubled numbers follows when density
					// scaling is off and the width-plus-height sum exceeds 2080, e.g. (11, 6)
					// becomes (22, 12).
					if(!this.viewConfig.isAnyDensity() && screenResolution > 2080 )
						displaySizeManager.buttonSizeConfig(22, 12);
					
					// Tooltips are switched off only in the two enlarged character-keypad cases.
					viewList.setTooltip(false);
				}
				else if( (version == 3 || version == 4 || version == 5) && size.equals(decodeString(stringTable[13], seed&0x1e0, stringTable[26]-1)) ){
					NFilterLOG.i(decodeString(seed >>> 1, 0x9f, stringTable[89]), decodeString(stringTable[90], 0x88, stringTable[16]-1));
					displaySizeManager.buttonSizeConfig(11, 6);
					
					viewList.setTooltip(false);
				}
				else{
					NFilterLOG.i(decodeString(seed >>> 1, 0x9f, stringTable[89]), decodeString(stringTable[0], stringTable[41], stringTable[18]));
					displaySizeManager.buttonSizeConfig(11, 5);
				}
			}
		}
		// In the case of Number Keypad.
		else if( viewConfig.getKeypadType() == -2516352365369848050L ){
			NFilterLOG.i(decodeString(seed >>> 1, 0x9f, stringTable[89]), decodeString(stringTable[87], seed|0x25, stringTable[2]));
			// The number keypad uses the same version and size tests as the character keypad, with
			// 3 and 4 or 5 in place of 11.
			keypadUtil = new NFilterNumUtil(context, viewConfig);
			int version = NFilterUtils.getReleaseVersion(Build.VERSION.SDK_INT);
			NFilterLOG.i(decodeString(seed >>> 1, stringTable[16], stringTable[57]), new StringBuilder().append(decodeString(stringTable[57], stringTable[57]|0xb9, stringTable[89])).toString()+version);
			if( ((version == 3 || version == 4 || version == 5) && size.equals(decodeString(stringTable[1]-1, 0x9a, -stringTable[64]))) ){ 
				displaySizeManager.buttonSizeConfig(3, 5);
				// Same doubling rule as the character keypad: (3, 5) becomes (6, 10).
				if(!this.viewConfig.isAnyDensity() && screenResolution > 2080 )
					displaySizeManager.buttonSizeConfig(6, 10);
			}
			else if( (version == 3 || version == 4 || version == 5) && size.equals(decodeString(stringTable[13], seed&0x1e0, stringTable[26]-1)) ){
				displaySizeManager.buttonSizeConfig(3, 5);
			}
			else
				displaySizeManager.buttonSizeConfig(3, 4);
		}
		// In the case of Serial Number Keypad.
		else if ( viewConfig.getKeypadType() == -2515736638855147762L ){
			NFilterLOG.i(decodeString(seed >>> 1, 0x9f, stringTable[89]), decodeString(stringTable[10], 0xa9, stringTable[18]));
			// The serial-number keypad follows the number-keypad pattern with 4 instead of 3.
			keypadUtil = new NFilterSerialNumUtil(context, viewConfig);
			int version = NFilterUtils.getReleaseVersion(Build.VERSION.SDK_INT);
			if( (version == 3 || version == 4 || version == 5) && size.equals(decodeString(stringTable[1]-1, 0x9a, -stringTable[64])) ){
				displaySizeManager.buttonSizeConfig(4, 5);
				if(!this.viewConfig.isAnyDensity() && screenResolution > 2080 )
					displaySizeManager.buttonSizeConfig(8, 10);
			}
			else if( (version == 3 || version == 4 || version == 5) && size.equals(decodeString(stringTable[13], seed&0x1e0, stringTable[26]-1)) ){
				displaySizeManager.buttonSizeConfig(4, 5);
			}
			else
				displaySizeManager.buttonSizeConfig(4, 4);
		}
		// keypad init.
		keypadUtil.getResource(displaySizeManager);
		// getResource receives displaySizeManager after every buttonSizeConfig call, so it sees
		// the final sizes; listeners are attached after resources are loaded, and the view is
		// shown last.
		keypadUtil.nFilterAddListener();
		
		// set visible.
		viewConfig.getView().setVisibility(View.VISIBLE);
	}
	
	/**
	 * If configuration has changed.
	 */
	public void configurationChanged() {
		if(keypadUtil != null){
			// Re-measures first so the helper relayouts with sizes for the new configuration;
			// displaySizeManager is always set whenever keypadUtil is, since both are cleared
			// together.
			displaySizeManager.init();
			keypadUtil.configurationChanged(displaySizeManager);
		}
	}
	
	/**
	 * Resets the keypad without clearing its views and releases all references.
	 */
	public void resetWithoutViewClear() {
		if(keypadUtil != null)
			keypadUtil.resetWithOutViewClear();
		// After either reset every field is null, so configurationChanged and removeButtonListener
		// do nothing until a new NFilterView is built.
		keypadUtil = null;
		context = null;
		viewConfig = null;
		displaySizeManager = null;
	}
	
	/**
	 * Resets the keypad, clearing its views, and releases all references.
	 */
	public void resetWithViewClear() {
		// Differs from resetWithoutViewClear only in which helper method is called before the
		// references are dropped.
		if(keypadUtil != null)
			keypadUtil.resetWithViewClear();
		keypadUtil = null;
		context = null;
		viewConfig = null;
		displaySizeManager = null;
	}
	
	public void removeButtonListener(){
		if( keypadUtil != null )
			keypadUtil.removeListener();
	}
	
	// Decodes an obfuscated string from the string table.
	private static String decodeString(int key1, int key2, int key3) {
		// Output length is 30 - key3, which must be at least 1; the first byte is 118 - key1;
		// table reads start at index key2 + 5 because key2 is raised by 4 here and pre-incremented
		// before each read.
		key1 = 118 - key1;
		key2 = key2 +  4;
		key3 = 30 - key3;
		
		int limit = key3-1;
		byte[] ret = new byte[key3];
		ret[0] = (byte)key1;
		// A one-byte result needs no table reads.
		if( limit == 0 )
			return new String(ret, 0).intern();
		
		int cnt = 1;
		do{
			// Each byte is the previous one minus the table byte minus 2, e.g. previous 100 and
			// table byte 0x0a give 88.
			key1 = -stringTable[++key2] + key1-2;
			ret[cnt++] = (byte)key1;
		}while( cnt < key3 );
		// String(byte[], 0) maps each byte to the char with that unsigned value, and intern
		// returns the shared instance for equal strings.
		return new String(ret, 0).intern();
	}
}

/*
 * Drives a twelve-slot numeric keypad that places ten digits among gap slots chosen by nFilterIP
 * and reports every change to registered listeners. getResource binds the toolbar, backspace,
 * shuffle and close buttons inside the container view, then calls setKeyImages(makeKeyValues()),
 * which lays out the digits, wires the key buttons and clears any input. Each key press stores a
 * string built from nFilterIP random values plus the key's position in a permutation, and stores
 * one encrypted byte of the digit; remove pops the last entry. notifyListeners reads eData, pData
 * and _INDEX_eDATA to build one NFilterTO per listener. getResource must run before any button
 * handler or resetWithViewClear, because it fills the button fields they use.
 */
package com.melvivio.nfilter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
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

import java.util.Arrays;

/**
 * Works on inherited state (eData, pData, _INDEX_eDATA, _maxlength, listeners, nFilterIP,
 * resources). resetData sizes the two arrays, and the handlers here read and update them.
 */
public class NFilterDynamicSerialNumUtil extends NFilterNumUtil {
	
	private ImageButton shuffleButton2; //새로고침		
	private ImageButton backspaceButton; //지움
	private ImageButton closeButton; //닫기

	/**
	 * Full key height. It comes from the view TO when that value is nonzero, otherwise from the
	 * display manager, and it sizes the square key buttons and the backspace, shuffle and close
	 * buttons.
	 */
	private int buttonHeight2;	
	private int buttonWidth;
		
	/**
	 * With ten digits in twelve slots, a complete layout leaves exactly two slots for gaps, which
	 * are marked with the value 10.
	 */
	private final int digitCount = 10;
	private final int keyCount2 = 12;
	
	private int inputIndex = 0;
	
	/**
	 * Base64 form of a fixed string, placed between the public key and the ciphertext in the
	 * encrypted data unless the view TO asks for no padding.
	 */
	private String encodedSeed;
	
	/**
	 * Set by remove when masking is on, cleared by the next key press, and passed to listeners as
	 * the deleting flag.
	 */
	private boolean deleting2 = false;
	
	private ViewGroup container;
	
	public NFilterDynamicSerialNumUtil(Context context, NFilterViewTO _nFilterViewTO){
		super(context, _nFilterViewTO);
		inputIndex = 0;
		encodedSeed = NFilterUtils.base64Encode(decodeString(212,stringTable[26],46).getBytes());
		// One entry per button id suffix 1..12, filled by setupKeyButtons.
		keyButton = new NFilterButton[keyCount2];
		
		shuffleButton2 = null;
		backspaceButton = null;
		closeButton = null;
		
		deleting2 = false;
	}
	
	public NFilterDynamicSerialNumUtil(Context context, String packageName, NFilterViewTO _nFilterViewTO){
		super(context, packageName, _nFilterViewTO);
		inputIndex = 0;
		encodedSeed = NFilterUtils.base64Encode(decodeString(212,stringTable[26],46).getBytes());
		keyButton = new NFilterButton[keyCount2];
		
		shuffleButton2 = null;
		backspaceButton = null;
		closeButton = null;
		
		deleting2 = false;
	}
		
	@Override
	public boolean getResource(DisplaySizeManager _displaySizeManager) {
		
		// Stops before any view lookup if the base initialisation fails, so the caller gets false
		// and no handlers are wired.
		if(!init_nsafer()){
			return false;
		}
		
		container = (ViewGroup) nFilterViewTO.getView();
		
		if(container==null){
			NFilterLOG.i(decodeString(185,stringTable[165]-1,46), decodeString(368,stringTable[121],-stringTable[342]));
		} else {
			// A background that is not clickable is also made transparent.
			if(!backgroundClickable) {
				container.setClickable(backgroundClickable);
				
				if(!backgroundClickable) {
					container.setBackgroundColor(Color.TRANSPARENT); 
				} 
			}
			
			// Tapping the background hides the whole keypad and sends listeners a close code,
			// which carries no data payload because it is not 0L.
			if(backgroundClickable && BackgroundClickClose) {
				container.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						container.setVisibility(View.GONE);
						notifyListeners(203009789166367937L);
					}
				});
			}
		}
		
		
		// A height of 0 in the view TO means "not set", so the display manager's height is used
		// instead.
		if(nFilterViewTO.getNumKeyPadButtonHeight()==0){
			buttonHeight2 = _displaySizeManager.getBtnHeight();	//고정 height
		}else{
			buttonHeight2 = nFilterViewTO.getNumKeyPadButtonHeight();
		}
		
		buttonWidth = _displaySizeManager.getBtnWidth();	//고정 width
		
		int width = _displaySizeManager.getBtnWidth();
		int height = (nFilterViewTO.getNumKeyPadButtonHeight()==0)? _displaySizeManager.getBtnHeight(): nFilterViewTO.getNumKeyPadButtonHeight();

		//가변
		width = width/2;
		height = height - height/5;
		
		ImageButton button = null;
		
		//=========================상단 (1/4)====================//
		RelativeLayout topLayout = ((RelativeLayout)container.findViewById(resources.getIdentifier(decodeString(stringSeed | 0x100,stringTable[172]-1,stringTable[386]), decodeString(-stringTable[187],stringTable[25],stringTable[145]), defPackage)));
		
		if(!viewTopLayoutable) {
			topLayout.setVisibility(View.GONE);
		} else {
			if(nFilterViewTO.isCustomTopToolbar() == false) {
				LinearLayout.LayoutParams topParams = (LinearLayout.LayoutParams)topLayout.getLayoutParams();
				// A toolbar height of 0 means "not set", so the default is the button height plus
				// 10 (90 for the example above).
				topParams.height = nFilterViewTO.getTopToolbarHeight()==0 ? height + 10 : nFilterViewTO.getTopToolbarHeight();
				topLayout.setLayoutParams(topParams);
			}
			 
			//=========================이전 (2/4)====================//
			int prviBtnId = resources.getIdentifier(decodeString(250,stringTable[12],stringTable[386]), decodeString(-stringTable[187],stringTable[25],stringTable[145]), defPackage);
			button = ((ImageButton)container.findViewById(prviBtnId));
			button.setOnClickListener(new View.OnClickListener()  {
				@Override
				public void onClick(View v) {
					notifyListeners(7265331176354107495L);
				}
			});
			// A custom layout is a "width<separator>height" string parsed into two ints. Without
			// one, the computed half-key size is used.
			if(nFilterViewTO.getPreButtonLayout() == null) {
				setButtonSize(button, width, height);
			}else {
				String[] buttonSize = nFilterViewTO.getPreButtonLayout().split(decodeString(134,stringTable[104],stringTable[10]));
				setButtonSize(button, Integer.parseInt(buttonSize[0]), Integer.parseInt(buttonSize[1]));
			}
			
			//=========================다음 (3/4)====================//
			int nextBtnId = resources.getIdentifier(decodeString(stringTable[117],stringTable[469],stringTable[386]), decodeString(-stringTable[187],stringTable[25],stringTable[145]), defPackage);
			button = ((ImageButton)container.findViewById(nextBtnId));
			button.setOnClickListener(new View.OnClickListener()  {
				@Override
				public void onClick(View v) {
					notifyListeners(660169175562888022L);
				}
			});
			if(nFilterViewTO.getNextButtonLayout() == null) {
				setButtonSize(button, width, height);
			}else {
				String[] buttonSize = nFilterViewTO.getNextButtonLayout().split(decodeString(134,stringTable[104],stringTable[10]));
				setButtonSize(button, Integer.parseInt(buttonSize[0]), Integer.parseInt(buttonSize[1]));
			}
			
			//=========================완료 (4/4)====================//
			int doneBtnId = resources.getIdentifier(decodeString(546,stringTable[469],stringTable[386]), decodeString(-stringTable[187],stringTable[25],stringTable[145]), defPackage);
			button = (ImageButton)container.findViewById(doneBtnId);
			button.setOnClickListener(new View.OnClickListener()  {
				@Override
				public void onClick(View v) {
					notifyListeners(-5743565934200411539L);
				}
			});
			if(nFilterViewTO.getDoneButtonLayout() == null) {
				setButtonSize(button, width, height);
			}else {
				String[] buttonSize = nFilterViewTO.getDoneButtonLayout().split(decodeString(134,stringTable[104],stringTable[10]));
				setButtonSize(button, Integer.parseInt(buttonSize[0]), Integer.parseInt(buttonSize[1]));
			}
		}
		//========================================================//
		
		width = buttonWidth;
		height = buttonHeight2;
		
		//삭제버튼
		backspaceButton = (ImageButton)container.findViewById(resources.getIdentifier(decodeString(stringSeed | 0x110,stringTable[23],stringTable[386]), decodeString(-stringTable[187],stringTable[25],stringTable[145]), defPackage));
		backspaceButton.setContentDescription(decodeString(217,stringTable[29],-stringTable[33]));
		layoutParams = (LinearLayout.LayoutParams) backspaceButton.getLayoutParams();
		layoutParams.width = width;
		// Ten percent shorter than a key, for example 100 becomes 90.
		layoutParams.height = height - height/10;
		backspaceButton.setLayoutParams(layoutParams );
		
		backspaceButton.setOnClickListener(new View.OnClickListener() {						
			@Override
			public void onClick(View v) {
				remove();
			}
		});

		// A long press queues message 0 on mHandler. Pending copies are removed first so only one
		// is queued at a time.
		backspaceButton.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				mHandler.removeMessages(0);
				mHandler.sendEmptyMessage(0);
				return true;
			}
		});
		
		// Lifting the finger drops the queued message, which ends the long-press sequence.
		// Returning false lets the click and long-click listeners still receive the event.
		backspaceButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch ( event.getAction() ) {
					case MotionEvent.ACTION_UP:
						mHandler.removeMessages(0);
						break;
				}
				return false;
			}
		});
		
		//새로고침
		shuffleButton2 = (ImageButton)container.findViewById(resources.getIdentifier(decodeString(stringTable[51],stringTable[12],stringTable[386]), decodeString(-stringTable[187],stringTable[25],stringTable[145]), defPackage));
		shuffleButton2.setContentDescription(decodeString(226,stringTable[124],stringTable[34]));
		layoutParams = (LinearLayout.LayoutParams) shuffleButton2.getLayoutParams();
		layoutParams.width = width;
		layoutParams.height = height - height/10;
		shuffleButton2.setLayoutParams(layoutParams);
		
		shuffleButton2.setOnClickListener(new View.OnClickListener() {						
			@Override
			public void onClick(View v) {						
				// Builds a new layout, which also discards everything typed so far, as
				// setKeyImages clears the input.
				setKeyImages(makeKeyValues());	// 키패드를 새롭게 생성한다
			}
		});
		
		//닫기
		closeButton = (ImageButton)container.findViewById(resources.getIdentifier(decodeString(-stringTable[2],stringTable[374],stringTable[386]), decodeString(-stringTable[187],stringTable[25],stringTable[145]), defPackage));
		closeButton.setContentDescription(decodeString(270,stringTable[129],stringTable[129]|71));
		layoutParams = (LinearLayout.LayoutParams) closeButton.getLayoutParams();
		layoutParams.width = width;
		layoutParams.height = height - height/10;
		closeButton.setLayoutParams(layoutParams);
		
		closeButton.setOnClickListener(new View.OnClickListener() {							
			@Override
			public void onClick(View v) {
				// Sends the same code as the toolbar done button, so listeners cannot tell the two
				// apart.
				notifyListeners(-5743565934200411539L);
			}
		});
		
		// In one run mode the close button is hidden, leaving the toolbar as the only way to
		// finish.
		if(nFilterViewTO.getRunMode().equals(decodeString(166,stringTable[6],stringSeed & 0x175))){
			closeButton.setVisibility(View.GONE);
		}
		
		//키패드 버튼 키 이미지 설정
		setKeyImages(makeKeyValues());
		
		return true;
	}

	
	@Override
	public void configurationChanged(DisplaySizeManager _displaySizeManager) {
		// Rebinds and resizes all views for the new display, and also reshuffles the keys and
		// clears the input.
		getResource(_displaySizeManager);		
	}	

	private void setButtonSize(ImageButton btn, int width, int height) {	
		// With a custom toolbar the layout's own sizes are kept untouched.
		if(nFilterViewTO.isCustomTopToolbar() == true) {
			return;
		}		
		// Assumes the toolbar buttons sit in a RelativeLayout, since their params are cast to that
		// type.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)btn.getLayoutParams();
		params.width = width;
		params.height = height;
		btn.setLayoutParams(params);		
	}
	
	
	@Override
	protected void remove(){
		// Acts only when at least one key is stored. With _INDEX_eDATA at 0 the call does nothing
		// and no listener is notified.
		if((_INDEX_eDATA-1)!=-1){
			eData[_INDEX_eDATA-1]=null;
			pData[_INDEX_eDATA-1]=-1;
		
			if(_INDEX_eDATA>0){
				_INDEX_eDATA--;
			}
			
			// A nonzero masking mode records the deletion so the next notification reports it.
			if(nFilterViewTO.getMasking()!=0){
				deleting2 = true;
			}
			
			// Rebuilds the click data from the remaining entries, so it always matches
			// eData[0.._INDEX_eDATA-1].
			String curr_eData = "";
			
			for(int i=0;i<_INDEX_eDATA;i++){
				if(eData[i].equals(null)){
					NFilterLOG.i(decodeString(445,stringTable[30],stringTable[386]), decodeString(155,stringTable[19],51064));
				} else{
					curr_eData+=eData[i];
				}
			}

			nFilterIP.remove();
			nFilterViewTO.setClickData(curr_eData.getBytes());
			
			// Code 0L makes notifyListeners attach the recomputed payload for the shorter input.
			notifyListeners(0L);
		}
	}
	
	@Override
	public void resetData() {
		
		// Both arrays hold _maxlength entries, which caps how many keys a key press can store.
		int idx = _maxlength;
		
		eData = new String[idx];
		pData = new byte[idx];
		_INDEX_eDATA=0;
		
	}
	
	/**
	 * For each of the twelve slots, looks up a drawable named prefix + key value and binds button
	 * id suffix i+1. Slots with a drawable become active keys, and slots without one are hidden.
	 * positions is the digit permutation from getPermutation, captured by each click handler.
	 */
	private void setupKeyButtons(final int[] keyValues, int[] positions) {
		NFilterLOG.i(decodeString(236,stringTable[36],stringTable[320]), decodeString(297,55,stringTable[549]));
		
		String keyImagePrefix = decodeString(506,stringTable[10],stringTable[386]);
		int layout = 0;
		   
        for(int i=0;i<keyCount2;i++) {
        	layout = resources.getIdentifier(keyImagePrefix+keyValues[i], decodeString(114,stringTable[6],-stringTable[33]), defPackage);
			NFilterLOG.i(decodeString(236,stringTable[36],stringTable[320]), decodeString(518,stringTable[124],stringTable[34])+keyImagePrefix+keyValues[i]);
        	
        	// INVISIBLE keeps the slot's space in the layout, so the grid does not shift, and
        	// disabling it blocks clicks.
        	if(layout<=0) {
        		// 키 이미지가 없는 자리는 숨긴다
        		int buttonId = resources.getIdentifier(decodeString(143,stringTable[10],stringTable[386])+(i+1),decodeString(-stringTable[187],stringTable[25],stringTable[145]), defPackage);
        		keyButton[i] = (NFilterButton)container.findViewById(buttonId); 
        		keyButton[i].setVisibility(View.INVISIBLE); 
        		keyButton[i].setEnabled(false);
        		keyButton[i].setImageDrawable(resources.getDrawable(resources.getIdentifier(keyImagePrefix +decodeString(278,stringTable[26],stringTable[26]|58), decodeString(114,stringTable[6],-stringTable[33]), defPackage)));
        		NFilterLOG.i(decodeString(236,stringTable[36],stringTable[320]), decodeString(stringTable[12],stringTable[12],stringTable[386]));
        	} else {
        		int buttonId = resources.getIdentifier(decodeString(143,stringTable[10],stringTable[386])+(i+1),decodeString(-stringTable[187],stringTable[25],stringTable[145]), defPackage);
        		keyButton[i] = (NFilterButton)container.findViewById(buttonId); 
        		keyButton[i].setVisibility(View.VISIBLE);
        		keyButton[i].setEnabled(true);
        		// The digit itself is the accessibility label of the key.
        		keyButton[i].setContentDescription(String.valueOf(keyValues[i]));
        		NFilterLOG.i(decodeString(236,stringTable[36],stringTable[320]), decodeString(352,stringTable[172]-1,stringTable[28]));
        		// The tag holds the slot index, which the click handler uses to read back its key
        		// value.
        		keyButton[i].setTag(i);
        		NFilterLOG.i(decodeString(283,stringTable[36],stringTable[320]), decodeString(134,stringTable[29],-stringTable[147])+i);
        		if(keyButton[i]==null) {
        			NFilterLOG.i(decodeString(236,stringTable[36],stringTable[320]), decodeString(stringSeed<<1,-stringTable[52],stringTable[386]));
        		}
        		
        		keyButton[i].setOnClickListener(new View.OnClickListener() {							
					@Override
					public void onClick(View v) {
						// Once the stored count reaches _maxlength, further presses are ignored.
						if(_maxlength==_INDEX_eDATA){
						} else{
		        						        			
							deleting2 = false;
							
							// The first byte selects a seed for the random array. The second, read
							// unsigned as 0..255, selects which entry of that array is replaced.
							byte[] key = nFilterIP.GenPadString(1, 10);
							
							int selectIdx1 = (int)key[0] & 0xff;
							int spaceIdx = (int)key[1] & 0xff;
							
							int[] rand_array = nFilterIP.GenRandFromSeed(selectIdx1);

							Integer keyValue = (Integer)keyValues[(Integer)v.getTag()];
							
							int[] _digitPos = positions;
							
							NFilterLOG.i(decodeKeyString(50994,2,keyTable[17]), decodeKeyString(50980,-keyTable[12],32));
							
							// Finds where the pressed value appears in the permutation, or keeps
							// -1 if it is absent. For example, positions {4,0,7,...} and key 7
							// give 2, which then overwrites the entry at spaceIdx.
							int changedIndex = -1;
							for(int i=0; i<_digitPos.length; i++) {
								if( keyValue.intValue() == _digitPos[i] ) {
									changedIndex = i;
									break;
								}
							}
							
							rand_array[spaceIdx] = changedIndex;
								
							String _enc="";
	
							// Joins the array's decimal values without separators. For example,
							// {3,2,1} becomes "321".
							for(int i=0;i<rand_array.length;i++){
								_enc+=rand_array[i];
							}
							
							// Only the first byte of the encrypted digit is kept, one byte per
							// stored key. notifyListeners later decrypts these bytes.
							byte[] bKeyData = NFilterUtils.getInstance().encrypt(decodeKeyString(51047,keyTable[41],41), (keyValues[(Integer)v.getTag()]+"").getBytes());
							pData[_INDEX_eDATA] = bKeyData[0];
							
							// The entry is written at the current count before the increment, so
							// the filled part of eData and pData is always 0.._INDEX_eDATA-1.
							eData[_INDEX_eDATA] = _enc;
							++_INDEX_eDATA;
							
							String curr_eData = "";
							for(int i=0;i<_INDEX_eDATA;i++){
								if(eData[i].equals(null)){
									NFilterLOG.i(decodeKeyString(50986,keyTable[17],keyTable[14]), decodeKeyString(keyTable[17],keyTable[46],keyCount_test99 & 0x79));
								} else{
									curr_eData+=eData[i];
								}
								
							}
								
							// The concatenation of all entries becomes the view TO's click data,
							// which notifyListeners encrypts through nFilterIP.
							nFilterViewTO.setClickData(curr_eData.getBytes());
							
							notifyListeners(0L);
							
						}
					}
					// Builds a string of length+7 chars. The first char is 51096-base, and each
					// later char adds the next keyTable entry, starting at index 45-offset. The
					// result is interned.
					private String decodeKeyString(int base, int length, int offset){
						int count = length + 7;
						int index = 45 - offset;
						int value = 51096 - base;
						short[] table = keyTable;
						char[] codeTable2 = new char[count];
						int pos = 0;
						if(table == null){
							value = index + count;
							index++;
						}
						while(true){
							int next = pos + 1;
							codeTable2[pos] = (char) value;
							if(next == count){
								return new String(codeTable2).intern();
							}
							value += table[index];
							index++;
							pos = next;
						}
					}
					
					private int keyCount_test99 = 23;
					
					// Deltas read cumulatively by decodeKeyString, so changing one entry alters
					// every later char of any string that spans it.
					private final short[] keyTable = {90, -124, -42, 118, 1, 1, 1, 1, 1, 1, 1, 1, -9, -19, 6, -71, 30,
							0, 0, 0, 0, 0, 0, 0, 0, 0, 0, -30, -3293, -1695, 19460, -15052, 4324, 28, 10700, -21518,
							21518, -14491, -3936, -40, 35, 3, 8, -15, 13, 3, 5, -10, -27, 37, -10, 1, 19};
				});
			}
			
			// Key buttons are square: both sides use buttonHeight2. Their params are cast to
			// LinearLayout, so they must sit in one.
			layoutParams = (LinearLayout.LayoutParams) keyButton[i].getLayoutParams();
			layoutParams.height = buttonHeight2;
			layoutParams.width = buttonHeight2;
			
			keyButton[i].setLayoutParams(layoutParams);

			try {
				// Hidden slots already received their drawable above, so only active keys get one
				// here.
				if(layout>0){
					keyButton[i].setImageDrawable(resources.getDrawable(layout));
				}

				// setButtonBackGround
				if(nFilterViewTO.getNumPadBackground() != null) {
					NFilterLOG.i(decodeString(121,stringTable[16],46), decodeString(528,stringTable[57],stringTable[386]) + nFilterViewTO.getNumPadBackground());
					// The background name is resolved as a drawable resource. An id of 0 means it
					// is missing, and the default background is left in place.
					int bgImg = resources.getIdentifier(nFilterViewTO.getNumPadBackground(), decodeString(114,stringTable[6],-stringTable[33]), defPackage);
					if(bgImg != 0 ) {
						keyButton[i].setBackgroundResource(bgImg);
					}
				}
			} catch (Exception e) {
				// A failure for one slot is logged and the loop carries on with the next slot.
				Log.i(decodeString(445,stringTable[30],stringTable[386]), decodeString(486,stringTable[12],stringTable[386])+e);
				NFilterLOG.i(decodeString(236,stringTable[36],stringTable[320]), decodeString(stringTable[12],stringTable[12],stringTable[386])+i);
			}
		}
	}
	
	/**
	 * A null array leaves both the keys and the input as they are.
	 */
	private void setKeyImages(final int[] keyValues) {

		if(keyValues != null)
		{
			setupKeyButtons(keyValues, getPermutation());
			
			// Every stored entry is wiped and the count is reset. The notification that follows
			// carries the empty-input payload: null plain data and empty strings.
			for(int i = 0 ; i < _INDEX_eDATA ; i++) {
				eData[i] = null;
				pData[i] = -1;
			}
			_INDEX_eDATA = 0;
			notifyListeners(0L);
		}
	}
	
	@Override
	public void resetWithViewClear() {
		// Clears the images and backgrounds of the shuffle, backspace and key buttons, but not the
		// close button. The fields must already have been filled by getResource.
		shuffleButton2.setImageDrawable(null);
		shuffleButton2.setBackgroundDrawable(null);
		
		backspaceButton.setImageDrawable(null);
		backspaceButton.setBackgroundDrawable(null);
		
		int length = keyButton.length;
		for(int i = 0; i < length ; i++) {
			keyButton[i].setImageDrawable(null);
			keyButton[i].setBackgroundDrawable(null);
		}
	}
	
	
	private void notifyListeners(long _string){
		
		// The size is read once, so listeners added during the loop are not notified this time.
		int size = listeners.size();

		for (int i = 0; i < size; i++) {
			
			NFilterOnClickListener listener = listeners.elementAt(i);
			
			// Each listener gets its own new NFilterTO, and the payload is recomputed for each
			// one.
			NFilterTO to = new NFilterTO();
			to.setFieldName(nFilterViewTO.getFieldName());
			to.setKeyPadType(-2515736638855147762L);
			to.setFocus(_string);
			
			if(_INDEX_eDATA > 0)
			{
				// Only code 0L attaches data. Other codes with input present send just the field
				// name, keypad type and focus code.
				if(_string == 0L){
					
					// Copies only the filled part of pData, so the length matches the number of
					// keys entered.
					byte[] data = new byte[_INDEX_eDATA];
					for(int j=0;j<_INDEX_eDATA;j++){
						data[j] = pData[j];
					}
					
					// Decrypts the stored bytes and re-encodes them as Base64 with the same key.
					String plainData = NFilterUtils.getInstance().encryptBase64(decodeString(60,stringTable[29],stringTable[172]), NFilterUtils.getInstance().decrypt(decodeString(60,stringTable[29],stringTable[172]), data));

					to.setPlainData(plainData);
					to.setPlainLength(_INDEX_eDATA);
					
					
					if (isPlainNormalData) {
						to.setPlainNormalData(plainData);
					}
					
					to.setDeleting(deleting2);
					
	
					// The encrypted data is the public key, then encodedSeed unless no padding is
					// asked for, then the encrypted click data.
					String encsrd = nFilterIP.encrypt(nFilterViewTO.getClickData());
	
					if(nFilterViewTO.isNoPadding()) 
					{
						to.setEncData(String.valueOf(nFilterIP.GetPublicKey()) + encsrd);
					}
					else 
					{
						to.setEncData(String.valueOf(nFilterIP.GetPublicKey()) + encodedSeed + encsrd);
						NFilterLOG.i(decodeString(423,stringTable[121],46),decodeString(173,stringTable[10],stringTable[104])+nFilterIP.GetPublicKey());
						NFilterLOG.i(decodeString(423,stringTable[121],46),decodeString(-stringTable[450],stringTable[30],stringTable[104])+new String(NFilterUtils.getInstance().base64Decode(encodedSeed)));
						NFilterLOG.i(decodeString(423,stringTable[121],46),decodeString(46,stringTable[36],stringTable[104])+encsrd);
					}					
					
					// One dummy entry per entered key, so the dummy length follows the input
					// length.
					to.setDummyData(randomDummy(_INDEX_eDATA));
					
				}				
			} else{
				// With no input, every code sends the same empty payload.
				to.setPlainData(null);
				to.setEncData("");
				to.setDummyData("");
				to.setPlainLength(0);
			}
				listener.onNFilterClick(to);
		}
	}

	private int[] generatePermutation(){
		
		// Bytes are widened unsigned, so 0xFF becomes 255 and not -1. Sorting is required because
		// makeKeyValues walks the gap positions with a single forward cursor.
		byte[] gap_array = nFilterIP.GenKeyGapString(1, 11);
		
		int[] gap_array_int = new int[gap_array.length];
		
		for(int i = 0; i < gap_array.length; ++i){
			
			gap_array_int[i] = (int)gap_array[i] & 0xff;
		}
		
		Arrays.sort(gap_array_int);
		
		
		return gap_array_int; // positions generated for the keypad.
	}

	/**
	 * Fills twelve slots left to right, giving gap positions the value 10 and every other slot the
	 * next digit in the order 1..9, 0.
	 */
	final int[] makeKeyValues(){
		
		int[] key_values = new int[keyCount2];

		int[] keypad_gap_positions = generatePermutation();
		
		int[] keyvalues_set_cursor = new int[digitCount];

		{ // initialize keyvalues_set_cursor.
			
			// Index 9 is never set and keeps Java's default of 0, so digit 0 is placed last.
			keyvalues_set_cursor[0] = 1;
			keyvalues_set_cursor[1] = 2;
			keyvalues_set_cursor[2] = 3;
			keyvalues_set_cursor[3] = 4;
			keyvalues_set_cursor[4] = 5;
			keyvalues_set_cursor[5] = 6;
			keyvalues_set_cursor[6] = 7;
			keyvalues_set_cursor[7] = 8;
			keyvalues_set_cursor[8] = 9;
		}

		{
		
			int kgp = 0;
			int jkv = 0;
			
			// Example with gaps {3,7}: 1,2,3,10,4,5,6,10,7,8,9,0. Every digit is placed only when
			// there are two distinct gap positions within 0..11.
			for(int akv=0; akv < keyCount2; ++akv){
	
				
				if(akv == keypad_gap_positions[kgp]){
					
					key_values[akv] = 10; // 10 marks a gap position.
					
					kgp++;
					
					// Wrapping back to the first, smaller position keeps kgp in range. Since akv
					// only grows, that position cannot match again.
					if(kgp == keypad_gap_positions.length){
						
						kgp = 0;
					}
				}
				else {
					
					key_values[akv] = keyvalues_set_cursor[jkv];

					jkv++;
				}	
			}
		}
		
		return key_values;
	}
	
	private int[] getPermutation(){
		
		// A new NFilterIP from the retry loop stays in nFilterIP, so later key presses and
		// notifications use it.
		byte[] _permutation = nFilterIP.GenPermutation(digitCount);
		int[] _permutation_int = new int[digitCount];
		
		if(_permutation==null) {
			
			// If generation returns null, up to 5 attempts are made, each with a new NFilterIP
			// that replaces nFilterIP for all later calls. If all fail, an array of digitCount
			// zeros is returned.
			for(int i = 0; i < 5 ; i++ ) {
				
				nFilterIP = new NFilterIP(activity);
				
				_permutation = nFilterIP.GenPermutation(digitCount);
				
				if(_permutation!=null) {
					
					for(int j = 0 ; j < _permutation.length ; j++ ) {
					
						_permutation_int[j] = (int)_permutation[j] & 0xff;										
					}
					break;
				}
			}
			return _permutation_int;
		}
		else {
			
			// Each byte is widened unsigned, so the values range over 0..255.
			for(int i = 0 ; i < _permutation.length ; i++ ) {
				
				_permutation_int[i] = (int)_permutation[i] & 0xff;				
			}
			
			return _permutation_int;
		}
	}
	
	/**
	 * Concatenates length entries picked at random from the inherited dummy array, one per entered
	 * key.
	 */
	private String randomDummy(int length) {
		
		int randomInt = 0;
		String dmData = "";
		
		for(int i = 0 ; i < length ; i++) {
			// The index runs from 0 to dummy.length - 1. A length of 0 returns the empty string.
			randomInt = (int) (Math.random() * dummy.length);
			
			if(dmData.equals(""))
				dmData = dummy[randomInt];
			else
				dmData += dummy[randomInt];
		}
		
		return dmData;
	}

	/**
	 * Builds a string of length+1 chars. The first char is offset+32, and each later char adds the
	 * next stringTable entry, starting at index base+5 because index is incremented before each
	 * read. The result is interned.
	 */
	private static String decodeString(int base, int length, int offset) {
		int value = offset + 32;
		int pos = 0;
		int index = base + 4;
		int count = length + 1;
		short[] table = stringTable;
		char[] codeTable2 = new char[count];
		int last = count - 1;
		if(table == null) {
			value += index;
		}
		while(true) {
			index++;
			codeTable2[pos] = (char) value;
			if(pos == last) {
				return new String(codeTable2).intern();
			}
			pos++;
			value += table[index];
		}
	}

	private static int stringSeed = 195;
	/**
	 * Deltas read cumulatively by decodeString, so changing one entry alters every later char of
	 * any string that reads across it.
	 */
	private static final short stringTable[] = {111, 104, -90, -13, -8, -7, 7, 15, -7, -15, 12, -6, 20, -26, 20, -14, 13, -9, -8,
			11, -13, 15, -9, 19, -4, 1, 5, -84, 70, 9, 6, -7, -10, -68, 82, -13, 14, -4, 6, -3, -15, 2, -69, 26, -26,
			52, 13, 6, -71, 26, -26, 69, -33, 29, 19, -19, -14, 18, -2, 18, -3, -13, -69, 26, -26, 1, 1, 1, 1, 1, 1, 1,
			1, -9, -8, -7, 7, 15, -7, -15, 20, -14, 13, -9, -8, 11, -13, 19, -13, 11, -4, -11, 2, 2, -5, -8, -7, 7, 15,
			-7, -15, 3, 13, 5, 0, -5, -2, -14, 20, -14, 13, -9, -8, 11, -13, 5, 11, -1, -9, 14, -17, 22, -22, 1, 10, -7,
			-8, 35, 3, 8, -15, 13, -36, 39, -8, -24, 31, -11, 3, -14, 15, -32, 13, 6, -71, 73, 10, -83, -8, -7, 12, -6,
			20, -26, 20, -14, 13, -9, -8, 11, -3293, -1695, 19460, -15052, 4324, 28, 10700, -21518, 21518, -14491,
			-3936, 2, 17, -11, 13, -13, 11, 5, 48, 37, -19, 10, -3, -6, 8, -6, 20, -89, 26, -26, -8, 35, 3, 8, -15, 13,
			-31, 18, 13, -9, -8, 11, -30, 39, -8, -77, 71, -2, 15, -34, 19, 14, -4, 6, -3, -15, 2, -8, 25, -17, 7, -8,
			1, 7, -7, 15, -15, -69, 75, -6, 20, -13, 11, -4, -11, 2, 2, -69, 75, -6, 20, 5, -7, 13, -7, -2, -19, 19, 14,
			-4, 6, -3, -15, 2, 14, -8, -7, 7, 15, -7, -15, 12, -6, 20, -26, 20, -14, 13, -9, -8, 11, -13, 17, 2, -13,
			-4, -75, 66, 19, -1, 0, -5, -1, 6, 8, 3, 4, 5, 5, -7, 6, 7, -9, -19, 19, 14, -4, 6, -3, -15, 2, 14, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, -30, 67, 5, -7, 13, -7, -2, -19, 19, 14, -4, 6, -3, -15, 2, 14,
			-75, -8, 70, 3, 5, -13, 11, -76, 73, 5, 6, -25, 2, -61, 77, -12, 19, -2, -9, 15, -88, 9, 9, 6, -7, -10, -68,
			82, -13, 14, -4, 6, -3, -15, 2, -69, 26, -26, -11, 24, -10, 6, -1, -34, 29, 0, 5, -84, 73, 10, -83, 78, 1,
			5, -84, 70, 9, 6, -7, -10, 1, 5, -84, 70, 9, 6, -7, -10, -68, 78, -8, 3, 3, 8, -15, 13, -19, 15, 7, -8, -14,
			12, -6, 20, -26, 23, -13, -4, 18, -73, 74, -11, -1, -8, 35, 3, 8, -15, 13, -36, 39, -8, -77, 82, -13, 14, 2,
			-9, 8, -34, 19, 15, 1, -3, -4, -40, 35, 3, 8, -15, 13, -8, -7, 7, 15, -7, -15, 20, -14, 13, -9, -8, 11, -13,
			21, -5, 1, -8, -7, 7, 15, -7, -15, 20, -14, 13, -9, -8, 11, -13, 5, 1, 7, -7, 15, -15, 7, -8, -77, 67, 5,
			-7, 13, -7, -2, -19, 19, 14, -4, 6, -3, -15, 2, 14, -83, 69, -8, -7, 20, -14, 13, -9, -8, 11, -13, 15, 7,
			-8, -13, 14, -4, 6, -3, -15, 2, -69, 26, -26, 7, -8, -29, 17, 3, -34, 31, 2, 8, -4, 11, -3, 6, -7, -10, -68,
			30, -30, -8, -7, 7, 15, -7, -15, 12, -6, 20, -26, 20, -14, 13, -9, -8, 11, -13, 5, 11, -1, -9};
}

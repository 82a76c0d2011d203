/*
 * Records presses on a shuffled numeric key and adds them to the shared buffers of the
 * NFilterDynamicNumUtil that created it. Each press, while that keypad's buffer is not full,
 * stores a digit string and an encrypted byte in the next slot. It then rebuilds the keypad's
 * click data from every stored digit string and calls dispatchFocus with 0 so the keypad notifies
 * its listeners. The permutation array is the same one applyPermutation used to choose each key's
 * image, so indexing it by the key's tag gives the value that key shows.
 */
package com.melvivio.nfilter;

import android.view.View;
import android.view.View.OnClickListener;

import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;

final class NFilterDynamicNumKeyClickListener implements OnClickListener {
	private final int[] permutation;
	final NFilterDynamicNumUtil util;
	
	NFilterDynamicNumKeyClickListener(NFilterDynamicNumUtil util, int[] order) {
		this.util = util;
		permutation = order;
	}
	
	@Override
	public final void onClick(View v) {
		util.deleting = false;
		// A full buffer (index equal to _maxlength) ignores the press, and so does a max length of
		// 0.
		if (util._maxlength != util._INDEX_eDATA) {
			// The first returned byte, read as unsigned 0..255, seeds GenRandFromSeed; the second
			// picks the slot that is overwritten with the pressed key's position.
			byte seed[] = util.nFilterIP.GenPadString(1, 10);
			int seedValue = (int) (seed[0] & 0xFF);
			int pad = (int) (seed[1] & 0xFF);
			int[] k = util.nFilterIP.GenRandFromSeed(seedValue);
			
			// The tag is the key's position 0..9, set by applyPermutation, not the value the key
			// shows.
			k[pad] = (Integer) v.getTag();
			
			String temp = new String();
			for (int l = 0; l < k.length; l++) {
				temp += k[l];
			}
			
			// Encrypts the decimal text of the value shown on the pressed key and keeps only the
			// first byte of the result.
			util.pData[util._INDEX_eDATA] = NFilterUtils.getInstance().encrypt((decodeText(20, 0, 2)).intern(), 
					(permutation[((Integer) v.getTag())] + "").getBytes())[0];
			
			util.eData[util._INDEX_eDATA] = temp;
			util._INDEX_eDATA++;
			
			String emulateData = "";
			// Rebuilds the click data from all stored entries, not just the new one.
			for (int i = 0; i < util._INDEX_eDATA; i++) {
				if (!util.eData[i].equals(null)) {
					emulateData += util.eData[i];
					
				} else {
					NFilterLOG.i((decodeText(0, 61, 5)).intern(), 
							(decodeText(11, 51047, 0)).intern());
				}
			}
			util.nFilterViewTO.setClickData(emulateData.getBytes());	
			NFilterDynamicNumUtil.dispatchFocus(util, 0L);			
		}
	}
	
	private final static short []codeTable = {
		22, -13, 12, 113, 1, 1, 1, 1, 1, 1, 1, 1, -9, -3293, -1695, 19460, -15052, 4324, 28, 10700, -21518, 21518, -14491, -3936, -40, 35, 3, 8, -15, 13
	};
	
	private static int codeOffset = 185;
	
	/**
	 * Builds a string of 12 - size chars: the first char has code offset + 49, and each later char
	 * adds the next codeTable entry, starting at index 24 - key.
	 */
	private static String decodeText(int key, int offset, int size) {
		int value = offset + 49;
		int startIdx = 24 - key;
		char oriData[] = new char[12 - size];
		int last = oriData.length - 1;
		int idx = 0;
		if (codeTable == null) {
			startIdx++;
			value = last + (24 - key);
		}
		while (true) {
			oriData[idx] = (char) value;
			if (idx == last) {
				return new String(oriData);
			}
			idx++;
			value += codeTable[startIdx];
			startIdx++;
		}
	}
}

/*
 * Builds the two alert dialogs of an activity from string maps. defaultCreate shows a message
 * whose negative button finishes the activity. wifiCreate inflates a layout holding a toggle and
 * preloads the toggle from NFilterDataBase. On confirm it saves the toggle state and, when that
 * state is on, asks NFilterConnectivityManager for a follow-up message, which it shows through
 * defaultCreate. The toggle and confirm listeners share the fileValue field, so confirming stores
 * whatever the toggle last showed.
 */
package com.melvivio.nfilter.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ToggleButton;

import java.util.Map;

public class NFilterAlert {
	private Context context = null;
	private Activity activity = null;
	private String packageName = null;
	
	private View view = null;
	boolean fileValue = false;
	
	public NFilterAlert(Context context, String packageName) {
		this.context = context;
		// The context must be an Activity, or this cast throws ClassCastException.
		this.activity = (Activity)context;
		this.packageName = packageName;
	}

	public void defaultCreate(Map<String, String> param) {
		// Each value is looked up under a fixed key, and a missing key gives null.
		String title = param.get(decodeString(17,3,53912).intern());
		String positiveText = param.get(decodeString(1,0,53917).intern());
		String negativeText = param.get(decodeString(58,4,53929).intern());
		String message = param.get(decodeString(0,5,53919).intern());
		
		new AlertDialog.Builder(context)
            .setIcon(android.R.drawable.ic_dialog_info)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveText, new DialogInterface.OnClickListener(){
				// Only closes the dialog.
				public final void onClick(DialogInterface dlg, int supportCnt) { }
	        })
			.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dlg, int supportCnt) {
            	// Ends the activity that showed the dialog.
            	activity.finish();
            }
        }).show();
	}
	
	
	public void wifiCreate(Map<String, String> param) {
		// Both entries must parse as integers, or Integer.parseInt throws NumberFormatException;
		// the first is used as the layout resource to inflate.
		int resLayout = Integer.parseInt(param.get(decodeString(13,6,53920).intern()));
		int resButton = Integer.parseInt(param.get(decodeString(6,4,53910).intern()));
		
		String title = param.get(decodeString(17,3,53912).intern());
		String positiveText = param.get(decodeString(1,0,53917).intern());
		String negativeText = param.get(decodeString(58,4,53929).intern());
		String message = param.get(decodeString(0,5,53919).intern());
		
		view = activity.getLayoutInflater().inflate(resLayout, null);
		
		NFilterDataBase nfDB = null;
		try{
			nfDB = new NFilterDataBase(context);
			// If the database read fails, the error is logged and fileValue keeps its earlier
			// value, which is false on a new object.
			fileValue = nfDB.getFileValue();
		}catch(Exception e){
			NFilterLOG.i(decodeString(45,13,53909).intern(), decodeString(52,6,0).intern()+e);
		}
		
		// The toggle is found by resource name through getIdentifier within packageName, so the
		// inflated layout must contain a view with that identifier.
		ToggleButton button1 = (ToggleButton)view.findViewById(activity.getResources().getIdentifier(decodeString(31,13,53918).intern(), decodeString(53,0,53923).intern(), packageName));
		button1.setChecked(fileValue);
		
		button1.setOnClickListener(new View.OnClickListener(){

			public final void onClick(View v) {
				// Keeps the shared flag equal to the toggle's state, so the confirm button saves
				// what the user last chose.
				fileValue = ((ToggleButton) v).isChecked();
				((ToggleButton) v).setChecked(fileValue);
			}
		});
		
		new AlertDialog.Builder(context)
        .setIcon(android.R.drawable.ic_dialog_info)
        .setTitle(title)
        .setPositiveButton(positiveText, new DialogInterface.OnClickListener(){
			public final void onClick(DialogInterface dlg, int whichButton) { 
				// The value is saved before the follow-up check, so the choice is stored even when
				// no follow-up message is shown.
				new NFilterDataBase(context).setFileValue(fileValue);
				
				if(fileValue){
					NFilterConnectivityManager ncm = new NFilterConnectivityManager();
					Map<String, String> map = ncm.wifiConnectivity(context);
					// A null map means no follow-up dialog is shown.
					if(map != null){
						defaultCreate(map);
					}
				}
			}
        })
		.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
            // Closes without saving, leaving the stored value unchanged.
            public final void onClick(DialogInterface dlg, int whichButton) { }
        })
        .setView(view).show();
	}
	
	
	private final static short[] encodedShorts = {
			121, 103, -73, 121, 3068, 3053, 3077, 3064, 3059, 3071,
			6026, -11434, 17565, 9543, -17910, 17910, 6342, 3080, 3069, 3063,
			3059, 3077, 3053, 3071, 3070, 3055, 3077, 3060, 3067, 3136,
			3065, 3074, 3073, 3064, 3055, 3073, 3053, 3064, 3087, 3045,
			3071, 3074, 3066, 3061, 3073, 3077, 3055, 3074, 3073, 3077,
			3042, 3076, 3060, 3067, 3109, 3071, 3079, 3070, 3048, 3112,
			3071, 3070, 3074, 3052, 3066, 3084, 3060, 3068
	};
	private static int seed = 176;

	// Decodes an obfuscated string from encodedShorts.
	private static String decodeString(int off, int num, int var) {
		// Builds num + 2 chars, starting from 54028 - var. Each later char subtracts the next
		// table entry, read from index 62 - off onward, and adds 3066, and the resulting string is
		// interned.
		int start = 62 - off;
		int pos = 0;
		int length = num + 2;
		short[] table = encodedShorts;
		int value = 54028 - var;
		char[] chars = new char[length];
		int last = length - 1;
		int index;
		if (table == null) {
			index = start;
			index++;
			value = -start + value + 3066;
		} else {
			index = start;
		}
		while (true) {
			chars[pos] = (char) value;
			if (pos == last) {
				return new String(chars).intern();
			}
			pos++;
			short delta = table[index];
			index++;
			value = -delta + value + 3066;
		}
	}
}

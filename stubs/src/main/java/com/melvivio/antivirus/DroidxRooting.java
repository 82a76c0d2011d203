// Stand-in for the keypad vendor's rooting check (com.melvivio.antivirus, an outside program):
// it finds nothing, so the keypad screens go on.
package com.melvivio.antivirus;

import android.content.Context;

public class DroidxRooting {

	public DroidxRooting(Context context) {
	}

	public void rooting(boolean first) {
	}
}

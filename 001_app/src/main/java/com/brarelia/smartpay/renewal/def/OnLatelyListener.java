/*
 * Callback interface that passes a list of recent card entries.
 */
package com.brarelia.smartpay.renewal.def;

import java.util.List;

public abstract interface OnLatelyListener {
	public void onLately(List<MainVO> latelyCardList);
}

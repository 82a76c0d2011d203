package com.melvivio.nfilter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/** Sizes of the number keypad screen. */
class DimenUtil {

	/** Makes the transparent area above the keypad take the screen height that the keypad leaves. */
	static void setPortraitMargin(Activity activity, View bottomView, float numPadHeight) {
		int screenHeight = activity.getWindow().getDecorView().getHeight();
		ViewGroup.LayoutParams params = bottomView.getLayoutParams();
		params.height = (int) (screenHeight * (1f - numPadHeight));
		bottomView.setLayoutParams(params);
	}
}

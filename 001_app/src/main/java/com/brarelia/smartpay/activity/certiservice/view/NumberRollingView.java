package com.brarelia.smartpay.activity.certiservice.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Shows the OTP number as digit images that appear one after another (or as stars when the
 * number is secret); tells its listener when the last digit stands.
 */
public class NumberRollingView extends LinearLayout {

	/** Time between two digits. */
	public static final int DIGIT_DELAY = 150;

	public interface OnStopRollingListener {
		void onStop();
	}

	private final NumberResImage numberResImage = new NumberResImage();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnStopRollingListener onStopRollingListener;
	private String number = "";
	private boolean security;
	private int shown;

	public NumberRollingView(Context context) {
		this(context, null);
	}

	public NumberRollingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	public void setOnStopRollingListener(OnStopRollingListener listener) {
		this.onStopRollingListener = listener;
	}

	public void setSecurity(boolean security) {
		this.security = security;
	}

	public void setNumber(int value) {
		this.number = String.valueOf(value);
	}

	public void setNumber(String value) {
		this.number = value == null ? "" : value;
	}

	/** The digits shown so far (stars stand as '*'). */
	public String getShownText() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < getChildCount(); i++) {
			sb.append(getChildAt(i).getTag());
		}
		return sb.toString();
	}

	public void start() {
		removeAllViews();
		shown = 0;
		handler.removeCallbacks(step);
		handler.postDelayed(step, DIGIT_DELAY);
	}

	private final Runnable step = new Runnable() {
		@Override
		public void run() {
			if (shown < number.length()) {
				char c = number.charAt(shown++);
				ImageView digit = new ImageView(getContext());
				if (security || !Character.isDigit(c)) {
					digit.setImageResource(numberResImage.star);
					digit.setTag('*');
				} else {
					digit.setImageResource(numberResImage.getImgNumber()[c - '0']);
					digit.setTag(c);
				}
				addView(digit);
				handler.postDelayed(this, DIGIT_DELAY);
			} else if (onStopRollingListener != null) {
				onStopRollingListener.onStop();
			}
		}
	};
}

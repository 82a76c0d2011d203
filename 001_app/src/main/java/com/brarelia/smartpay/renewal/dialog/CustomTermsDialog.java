/*
 * Shows a full-width modal with a message and an OK button, plus a cancel button only when a
 * negative listener is given. The constructor stores the listeners and sets up an untitled,
 * transparent window; init then binds the text and buttons. Each button closes the dialog before
 * calling its listener, and touches outside the dialog are swallowed.
 */
package com.brarelia.smartpay.renewal.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.brarelia.smartpay.R;

public class CustomTermsDialog extends Dialog {

	final String TAG = CustomTermsDialog.class.getSimpleName();

	String message = null;

	DialogInterface.OnClickListener positiveListener = null;

	DialogInterface.OnClickListener negativeListener = null;

	public CustomTermsDialog(Context context, String message, DialogInterface.OnClickListener positiveListener,
			DialogInterface.OnClickListener negativeListener) {
		super(context);

		this.message = message;
		this.positiveListener = positiveListener;
		this.negativeListener = negativeListener;

		// This must run before setContentView, because the framework throws if a window feature is
		// requested after content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setContentView(R.layout.dialog_agree_terms);
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		getWindow().setAttributes(params);
		this.init();
	}

	private void init() {
		((TextView) this.findViewById(R.id.message)).setText(this.message);

		Button ibOk = (Button) this.findViewById(R.id.positive_button);
		ibOk.setText(R.string.ok);
		ibOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Closing first means a listener that opens another dialog does so only after this
				// one has been dismissed.
				dismiss();
				if (positiveListener != null) {
					positiveListener.onClick(CustomTermsDialog.this, DialogInterface.BUTTON_POSITIVE);
				}
			}
		});

		Button ibCancel = (Button) this.findViewById(R.id.negative_button);
		ibCancel.setText(R.string.cancel);
		// With no negative listener, the cancel button is hidden and back-press cancelling is
		// turned off, so OK is the only way out.
		if (this.negativeListener == null) {
			ibCancel.setVisibility(View.GONE);
			this.setCancelable(false);
		} else {
			ibCancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dismiss();

					if (negativeListener != null) {
						negativeListener.onClick(CustomTermsDialog.this, DialogInterface.BUTTON_NEGATIVE);
					}
				}
			});
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		Rect dialogBounds = new Rect();
		getWindow().getDecorView().getHitRect(dialogBounds);
		// Returning true consumes the event, so taps outside never reach the dialog's own
		// outside-touch handling.
		if (!dialogBounds.contains((int) ev.getX(), (int) ev.getY())) {
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}

}

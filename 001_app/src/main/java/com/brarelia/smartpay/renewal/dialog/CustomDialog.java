package com.brarelia.smartpay.renewal.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarelia.smartpay.R;

import app.text.StringDecoder;

public class CustomDialog extends Dialog {

	final String TAG = CustomDialog.class.getSimpleName();

	LinearLayout llbg;

	TextView tvContents;
	LinearLayout llContents;
	ImageView ivContents;
	Button ibOk, ibNeutral, ibCancel;

	String title = null;
	String message = null;
	Bitmap bitmap = null;
	String bitmapDesc = null;

	String positiveButtonName = null;
	String neutralButtonName = null;
	String negativeButtonName = null;

	boolean isCancelable = false;
	boolean pointplus = false;

	DialogInterface.OnClickListener positiveListener = null;
	DialogInterface.OnClickListener neutralListener = null;
	DialogInterface.OnClickListener negativeListener = null;
	DialogInterface.OnCancelListener cancelListener = null;
	Context context;

	/**
	 * 버튼이 최대 3개 있는 Dialog
	 * 
	 * @param context
	 * @param message
	 *            Dialog contents message
	 * @param positiveButtonName
	 *            first button name
	 * @param neutralButtonName
	 *            second button name (neutralListener 가 null 이면 안생긴다.)
	 * @param negativeButtonName
	 *            third button name (negativeListener 가 null 이면 안생긴다.)
	 * @param isCancelable
	 *            it can press backbutton true / not : false
	 * @param cancelListener
	 */
	public CustomDialog(Context context, String title, String message, Bitmap bitmap, String bitmapDesc,
			DialogInterface.OnClickListener positiveListener, String positiveButtonName,
			DialogInterface.OnClickListener neutralListener, String neutralButtonName,
			DialogInterface.OnClickListener negativeListener, String negativeButtonName, boolean isCancelable,
			OnCancelListener cancelListener, boolean pointplus) {
		super(context);

		this.context = context;

		this.title = title;
		this.message = message;
		this.bitmap = bitmap;
		this.bitmapDesc = bitmapDesc;
		this.positiveButtonName = positiveButtonName;
		this.neutralButtonName = neutralButtonName;
		this.negativeButtonName = negativeButtonName;
		this.positiveListener = positiveListener;
		this.neutralListener = neutralListener;
		this.negativeListener = negativeListener;
		this.isCancelable = isCancelable;
		this.cancelListener = cancelListener;
		this.pointplus = pointplus;

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setContentView(R.layout.dialog_custom);
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		getWindow().setAttributes(params);
		this.init();
	}

	private void init() {

		llbg = (LinearLayout) this.findViewById(R.id.ll_popbg);
		
		if (pointplus) {
			((TextView) this.findViewById(R.id.title)).setText(R.string.point_plus_subscribe_info);
			pointplus = false;
		}
		llContents = (LinearLayout) this.findViewById(R.id.ll_content);
		tvContents = (TextView) this.findViewById(R.id.tv_content);
		ivContents = (ImageView) this.findViewById(R.id.iv_content);
		ibOk = (Button) this.findViewById(R.id.btn_positive);
		ibOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
				if (positiveListener != null) {
					positiveListener.onClick(CustomDialog.this, DialogInterface.BUTTON_POSITIVE);
				}
			}
		});

		if (positiveButtonName != null && positiveButtonName.length() > 0) {
			ibOk.setText(positiveButtonName);
		} else {
			ibOk.setText(R.string.ok);
		}

		ibNeutral = (Button) this.findViewById(R.id.btn_neutral);
		ibNeutral.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
				if (neutralListener != null) {
					neutralListener.onClick(CustomDialog.this, DialogInterface.BUTTON_NEUTRAL);
				}
			}
		});

		if (neutralButtonName != null && neutralButtonName.length() > 0) {
			this.ibNeutral.setText(neutralButtonName);
		}
		if (this.neutralListener == null) {
			ibNeutral.setVisibility(View.GONE);
		}

		ibCancel = (Button) this.findViewById(R.id.btn_negative);
		ibCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
				if (negativeListener != null) {
					negativeListener.onClick(CustomDialog.this, DialogInterface.BUTTON_NEGATIVE);
				}
			}
		});

		if (this.negativeButtonName != null && this.negativeButtonName.length() > 0) {
			this.ibCancel.setText(negativeButtonName);
		} else {
			this.ibCancel.setText(R.string.cancel);
		}
		if (this.negativeListener == null) {
			this.ibCancel.setVisibility(View.GONE);
			this.setCancelable(false);
		}

		this.setCancelable(this.isCancelable);
		if (this.isCancelable) {
			this.setOnCancelListener(new OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					dismiss();
					if (cancelListener != null) {
						cancelListener.onCancel(CustomDialog.this);
					}
				}
			});
		}

		if (this.message != null) {
			tvContents.setText(Html.fromHtml(this.message));
			tvContents.setVisibility(View.VISIBLE);
		} else {
			tvContents.setVisibility(View.GONE);
		}

		if (this.bitmap != null) {
			WindowManager wm = (WindowManager) context.getSystemService(
					StringDecoder.decode("J=C:FO", '\u00d1', '\u0003'));
			Display display = wm.getDefaultDisplay();
			DisplayMetrics measure = new DisplayMetrics();
			display.getMetrics(measure); // 디바이스 스크린 사이즈를 가져오다
			float width = bitmap.getWidth();
			float height = bitmap.getHeight();
			double newWidth = measure.widthPixels
					- context.getResources().getDimension(R.dimen.dialog_padding_002) * 3.5d;

			// scale the image up to the available width
			if (newWidth >= width) {
				float multiple = (float) newWidth / width;
				bitmap = Bitmap.createScaledBitmap(bitmap, (int) (width * multiple), (int) (height * multiple), true);
			}

			this.ivContents.setImageBitmap(bitmap);
			this.ivContents.setVisibility(View.VISIBLE);
			this.ivContents.setContentDescription(this.bitmapDesc);
		} else {
			this.ivContents.setVisibility(View.GONE);
		}

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		Rect dialogBounds = new Rect();
		getWindow().getDecorView().getHitRect(dialogBounds);
		if (!dialogBounds.contains((int) ev.getX(), (int) ev.getY())) {
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}

}

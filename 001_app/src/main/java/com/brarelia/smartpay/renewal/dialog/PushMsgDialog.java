package com.brarelia.smartpay.renewal.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.NewEventActivity;
import com.brarelia.smartpay.activity.NewMainActivity;

import app.payment.DebugGuard;
import app.text.StringDecoder;

public class PushMsgDialog extends Activity implements View.OnClickListener {

	private static final String TAG = PushMsgDialog.class.getSimpleName();
	private long lCheckOKClickTime = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		DebugGuard.checkDebugger();
		Window window = getWindow();

		window.requestFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setContentView(R.layout.dialog);
		super.onCreate(savedInstanceState);

		// set Click Listeners to buttons
		((Button) findViewById(R.id.positive_button)).setOnClickListener(this);
		((Button) findViewById(R.id.negative_button)).setOnClickListener(this);

		Intent intent = getIntent();
		int errCD = intent.getIntExtra(StringDecoder.decode("",'/','\u00e1','\u0002'), 0);
		if( errCD != 0 ) {
			((TextView) findViewById(R.id.message)).setText(getIntent().getStringExtra(StringDecoder.transformInterned("",'\u00d7','\u0005')) +
					getString(R.string.dialog_push_txt));
		}
	}



	@Override
	public void onClick(View v) {
		Intent toIntent = null;

		switch (v.getId()) {
		case R.id.positive_button:
			long currTime = System.currentTimeMillis();
			if( Math.abs(lCheckOKClickTime - currTime) < 500 ) {
				return;
			}
			lCheckOKClickTime = currTime;

			int errCD = getIntent().getIntExtra(StringDecoder.decode("",'\u00a6','\u001e','\0'), 0);
			if( errCD != 0 ) {
				toIntent = new Intent(this, NewEventActivity.class);
				toIntent.putExtra(StringDecoder.transformInterned("",'7','\u0003'), getIntent().getIntExtra(StringDecoder.transformInterned("",'{','\u0001'), 0));
			}
			// falls through: start the event screen if prepared, then close
		case R.id.negative_button:

			if( toIntent != null ) {
				toIntent.putExtra(StringDecoder.decode("",'\u0083','~','\u0003'), NewMainActivity.class.getSimpleName());
				toIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(toIntent);
			}

			finish();
			break;
		default:
			break;
		}
	}
}

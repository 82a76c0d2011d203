package com.brarelia.smartpay.push;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.brarelia.smartpay.R;

import kr.co.dorrivio.smartpay.common.SecureActivity;

import m.client.push.library.PushManager;

import org.json.JSONObject;

import app.payment.LabelConstants;
import app.payment.NetworkDialogHelper;
import app.payment.PushResultListener;
import app.payment.PutCuidAction;
import app.payment.PushTestResultCallback;
import app.payment.SecureStore;
import app.text.StringDecoder;

public class PushTestActivity extends SecureActivity implements LabelConstants {

	public EditText etCuid;
	public CheckBox cbPush;
	public CheckBox cbAlarm;
	public TextView tvDesc;
	public Button button1;
	public Button button2;
	public Button button3;
	public Button button4;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_push_test);

		etCuid = (EditText)findViewById( R.id.et_cuid );
		cbPush = (CheckBox)findViewById( R.id.cb_push );
		cbAlarm = (CheckBox)findViewById( R.id.cb_alarm );
		tvDesc = (TextView)findViewById( R.id.tv_desc );

		button1 = (Button)findViewById( R.id.button1 );
		button2 = (Button)findViewById( R.id.button2 );
		button3 = (Button)findViewById( R.id.button3 );
		button4 = (Button)findViewById( R.id.button4 );

		if( TextUtils.isEmpty(SecureStore.getInstance().loadAccount()) ) {
			etCuid.setText("");
		} else {
			etCuid.setText(SecureStore.getInstance().loadAccount());
		}

		button1.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				new NetworkDialogHelper(PushTestActivity.this).requestDefault(new PushTestResultCallback(PushTestActivity.this));
			}

		});
		button2.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				String push = cbPush.isChecked() ? StringDecoder.transformInterned("\036", ']', '\u0005') : StringDecoder.decode("\u0002", '\u0098', 'e', '\u0002');
				String alarm = cbAlarm.isChecked() ? StringDecoder.transformInterned("l", '6', '\u0005') : StringDecoder.transformInterned("(", '\u0013', '\u0005');

				new NetworkDialogHelper(PushTestActivity.this).requestPair(push, alarm, new PushResultListener(PushTestActivity.this));
			}
		});
		button3.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				final String cuid = etCuid.getText().toString();

				SecureStore.getInstance().savePassword(cuid);

				PushManager.getInstance().initPushServer(getApplicationContext());
				PushManager.getInstance().registerPushService(getApplicationContext());

				try {
					JSONObject json = new JSONObject();
					json.put(
						StringDecoder.transformInterned("!2%\037", '`', '\0'),
						SecureStore.getInstance().loadPassword()
					);
					json.put(
						StringDecoder.transformInterned("NXJUL", 't', '\u0001'),
						""
					);

					PushManager.getInstance().registerPushUser(PushTestActivity.this.getApplicationContext(), json);
				} catch (Exception e) {
					// ignore
				}
			}
		});
		button4.setOnClickListener(new PutCuidAction(this));
	}



}

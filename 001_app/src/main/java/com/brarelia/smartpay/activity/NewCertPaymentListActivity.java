package com.brarelia.smartpay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import app.text.StringDecoder;

/**
 * The certificates to pay with: the payment screen hands its payment over, a tap hands it on
 * with the chosen certificate to the certificate password screen, whose answer goes back.
 */
public class NewCertPaymentListActivity extends NewCertListActivity {

	private static final int REQUEST_CERT_PASS = 9100;

	/** The certificate password screen (NewCertPassActivity), named so the list stands without it. */
	static final String CERT_PASS_SCREEN = "com.brarelia.smartpay.activity.NewCertPassActivity";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent pass = new Intent(getIntent());
				pass.setClassName(NewCertPaymentListActivity.this, CERT_PASS_SCREEN);
				// the certificate's index, under the name the password screen reads it by
				pass.putExtra(StringDecoder.transformInterned("", '$', '\u0005'), certificates.get(position).getIndex());
				startActivityForResult(pass, REQUEST_CERT_PASS);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CERT_PASS && resultCode == RESULT_OK) {
			setResult(resultCode, data);
			finish();
		}
	}
}

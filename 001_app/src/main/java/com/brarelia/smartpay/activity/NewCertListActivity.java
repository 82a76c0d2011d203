package com.brarelia.smartpay.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lordara.xsafe.cert.CertInfo;
import com.lordara.xsafe.cert.CertificateManager;
import com.brarelia.smartpay.R;

import java.util.ArrayList;

import kr.co.dorrivio.smartpay.common.SecureActivity;

import app.payment.ActivityInvokerThread;
import app.payment.CertListItemClickListener;
import app.payment.CertListPollThread;

/** The certificates stored on the device; a tap opens one certificate (or, in mode 9200, its password). */
public class NewCertListActivity extends SecureActivity implements View.OnClickListener {

	/** Intent extra: the mode the list was opened in (9200: choose a certificate to join with). */
	public static final String EXTRA_MODE = "mode";

	public final ArrayList<CertificateInfo> certificates = new ArrayList<CertificateInfo>();
	public int pollThreshold;
	private int mode;
	protected ListView listView;
	private TextView emptyView;

	private static ActivityInvokerThread invokerThread;
	private static CertListPollThread pollThread;

	public static int getPollThreshold(NewCertListActivity activity) {
		return activity.pollThreshold;
	}

	public static ActivityInvokerThread getInvokerThread() {
		return invokerThread;
	}

	public static CertListPollThread getPollThread() {
		return pollThread;
	}

	public static int getMode(NewCertListActivity activity) {
		return activity.mode;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cert_list);
		mode = getIntent().getIntExtra(EXTRA_MODE, 0);

		View titleBar = findViewById(R.id.ic_title_bar);
		Button leftButton = (Button) titleBar.findViewById(R.id.btn_title_left);
		leftButton.setOnClickListener(this);
		setTitleText((TextView) titleBar.findViewById(R.id.tv_title), R.string.certfications);

		listView = (ListView) findViewById(R.id.lv_cert_list);
		emptyView = (TextView) findViewById(R.id.tv_cert_empty);
		listView.setOnItemClickListener(new CertListItemClickListener(this));
	}

	@Override
	public void onResume() {
		super.onResume();
		loadCertificates();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_title_left) {
			finish();
		}
	}

	private void loadCertificates() {
		CertificateManager.reloadCertificates();
		new CertificateManager();
		certificates.clear();
		ArrayList<String> names = new ArrayList<String>();
		if (CertificateManager.CertStorage != null) {
			for (Object o : CertificateManager.CertStorage) {
				CertInfo info = (CertInfo) o;
				boolean expired;
				try {
					expired = Integer.parseInt(info.expire) == 0;
				} catch (NumberFormatException e) {
					expired = false;
				}
				certificates.add(new CertificateInfo(info.index, info.user, info.issuer, info.type, info.expireDate, expired));
				names.add(info.user);
			}
		}
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
		emptyView.setVisibility(certificates.isEmpty() ? View.VISIBLE : View.GONE);
	}
}

package com.brarelia.smartpay.renewal.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.melvivio.nfilter.NFilter;
import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;
import com.brarelia.smartpay.R;
import com.brarelia.smartpay.SHSmartPay;

import kr.co.dorrivio.smartpay.common.L;
import kr.co.dorrivio.smartpay.common.SecureActivity;

import app.text.StringCodec;

public class PayOnInputDialog extends SecureActivity{
	
	private static String shId = StringCodec.decode("D8\u0018\u0012", 'C', '\u00ea', '\u0001');
	private static String shPw = StringCodec.transformInterned("\u007fu^f", '\u0083', '\u0004');
	static String TAG  = PayOnInputDialog.class.getSimpleName();

	//	보안 2차 모듈
	NFilter nFilter = null;
	EditText etPayonCvc;
	EditText etPayonPw;
	
	String encPayonCvc;
	String encPayonPw;
	
	private TextWatcher mWatcher = new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			Button btn = (Button) findViewById(R.id.dialog_btn_ok2);
			if(etPayonCvc.length() == 3 && etPayonPw.length() == 4){
				btn.setEnabled(true);
			}else{
				btn.setEnabled(false);
			}
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}
		
		@Override
		public void afterTextChanged(Editable s) {
		}
	};
	
	
	private void initView(){
		etPayonCvc = (EditText) findViewById(R.id.et_payon_cvc);
		etPayonCvc.setInputType(InputType.TYPE_NULL);
		etPayonCvc.setTransformationMethod(new PasswordTransformationMethod());
		etPayonCvc.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_DOWN){
					etPayonCvc.setText("");
					etPayonCvc.requestFocus();
					if(nFilter.isNFilterViewVisibility() == View.VISIBLE) {
						nFilter.nFilterClose(View.GONE);
					}
					try {
						nFilter.setFieldName(StringCodec.decode("e[=9", '~', '\u00f1', '\u0003'));
						nFilter.setMaxLength(3);
						nFilter.setOnClickListener(new NFilterOnClickListener() {
							public void onNFilterClick(NFilterTO data) {
								nFilterResult(data);
							}
						});
						new Handler().postDelayed(new Runnable(){
							public void run(){try{ nFilter.onViewNFilter(-2516352365369848050L); }catch(Exception e){e.printStackTrace();}}
						}, 100);
					} catch(Exception e){
						e.printStackTrace();
					}
				}
				return true;
			}
		});
		etPayonCvc.addTextChangedListener(mWatcher);
		etPayonPw = (EditText) findViewById(R.id.et_payon_pw);
		etPayonPw.setInputType(InputType.TYPE_NULL);
		etPayonPw.setTransformationMethod(new PasswordTransformationMethod());
		etPayonPw.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_DOWN){
					etPayonPw.setText("");
					etPayonPw.requestFocus();
					if(nFilter.isNFilterViewVisibility() == View.VISIBLE) {
						nFilter.nFilterClose(View.GONE);
					}
					try {
						nFilter.setFieldName(StringCodec.decode("aW@H", '\u00d1', '\u001b', '\u0003'));
						nFilter.setMaxLength(4);
						nFilter.setOnClickListener(new NFilterOnClickListener() {

							@Override
							public void onNFilterClick(NFilterTO data) {
								nFilterResult(data);
							}
						});
						new Handler().postDelayed(new Runnable(){
							public void run(){try{ nFilter.onViewNFilter(-2516352365369848050L); }catch(Exception e){e.printStackTrace();}}
						}, 100);
					} catch(Exception e){
						e.printStackTrace();
					}
				}
				return false;
			}
		});
		etPayonPw.addTextChangedListener(mWatcher);
		
		Button textCvc = (Button) findViewById(R.id.dialog_btn_close2);
		textCvc.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(nFilter.isNFilterViewVisibility() == View.VISIBLE) {
					nFilter.nFilterClose(View.GONE);
				}
				setResult(RESULT_CANCELED);
				finish();
			}
		});
		
		Button close = (Button) findViewById(R.id.dialog_btn_ok2);
		close.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(nFilter.isNFilterViewVisibility() == View.VISIBLE) {
					nFilter.nFilterClose(View.GONE);
				}
				Intent data = new Intent();
				if(etPayonCvc.length() >= 3 &&etPayonPw.length() == 4){
					data.putExtra(StringCodec.transformInterned("{m\u0007}}S\bu", '.', '\u0004'), encPayonCvc);
					data.putExtra(StringCodec.decode("K;RGE&L", '\u00bb', '\u0017', '\0'), encPayonPw);
					setResult(RESULT_OK, data);
				}else 
				{
					L.p(TAG, StringCodec.transformInterned("PONMLKJIHGFEDC\uc70b\ub7aa#\uc5a7\ub8da=<;:9876543210/.-", '$', '\0'));
					setResult(RESULT_OK, data);
				}
				finish();
			}
		});
	
	}

	private Context mContext;

	public void nFilterResult(NFilterTO data) {
		String encData = "", dummyData= "";
		if (data.getFocus() == 660169175562888022L) {
			nFilter.nFilterClose(View.GONE);
		} else if (data.getFocus() == 7265331176354107495L) {
			nFilter.nFilterClose(View.GONE);
		} else if (data.getFocus() == -5743565934200411539L) {
			nFilter.nFilterClose(View.GONE);
		} else {
			if (data.getEncData() != null) {

				encData = data.getEncData();
				dummyData = data.getDummyData();
			}
			switch (dummyData.length()) {
			case 0:
				dummyData = "";
				break;
			case 1:
				dummyData = StringCodec.decode("\u269f", '1', '\u009f', '\u0003');
				break;
			case 2:
				dummyData = StringCodec.decode("\u26bc\u26bd", 'R', '\u009b', '\u0003');
				break;
			case 3:
				dummyData = StringCodec.transformInterned("\u25d9\u25da\u25db", '\n', '\u0003');
				break;
			case 4:
				dummyData = StringCodec.decode("\u266c\u266d\u266e\u266f", '\u00ce', '1', '\u0002');
				break;
			case 5:
				dummyData = StringCodec.transformInterned("\u268c\u268d\u268e\u268f\u2690", '?', '\u0004');
				break;
			case 6:
				dummyData = StringCodec.decode("\u2718\u2719\u271a\u271b\u271c\u271d", 'c', '\u00e6', '\u0003');
				break;
			case 7:
				dummyData = StringCodec.transformInterned("\u2710\u2711\u2712\u2713\u2714\u2715\u2716", 'k', '\u0004');
				break;
			case 8:
				dummyData = StringCodec.decode("\u25e2\u25e3\u25e4\u25e5\u25e6\u25e7\u25e8\u25e9", 'n', '[', '\u0002');
				break;
			case 9:
				dummyData = StringCodec.transformInterned("\u2637\u2638\u2639\u263a\u263b\u263c\u263d\u263e\u263f", '4', '\u0002');
				break;
			case 10:
				dummyData = StringCodec.transformInterned("\u277b\u277c\u277d\u277e\u277f\u2780\u2781\u2782\u2783\u2784", '\u00d6', '\u0002');
				break;
			case 11:
				dummyData = StringCodec.decode("\u253a\u2539\u2538\u2537\u2536\u2535\u2534\u2533\u2532\u2531\u2530", '\u00f6', 'a', '\0');
				break;
			case 12:
				dummyData = StringCodec.transformInterned("\u2672\u2673\u2674\u2675\u2676\u2677\u2678\u2679\u267a\u267b\u267c\u267d", '\u00a3', '\u0003');
				break;
			case 13:
				dummyData = StringCodec.transformInterned("\u2470\u246f\u246e\u246d\u246c\u246b\u246a\u2469\u2468\u2467\u2466\u2465\u2464", 'u', '\0');
				
				
				break;
			}
			if (new String(data.getFieldName()).equals(StringCodec.transformInterned("VJ*$", 'N', '\u0005'))) {
				etPayonCvc.setText(dummyData);
				encPayonCvc = encData;
			}else if(new String(data.getFieldName()).equals(StringCodec.transformInterned("* \t\u0011", '\u009a', '\u0002'))) {
				etPayonPw.setText(dummyData);
				encPayonPw = encData;
			}
		}
	}
	
	@Override
	public void onBackPressed() {
		if (nFilter.isNFilterViewVisibility() == View.VISIBLE) {
			nFilter.nFilterClose(View.GONE);
		} else {
			setResult(RESULT_CANCELED);
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_payon_input);
		mContext = this;
		//		보안 2차 모듈 초기화
		nFilter = new NFilter(this); // NFilter 객체 생성
		nFilter.setViewTopLayoutable(false); // 보안키패드 상단 레이아웃 사용여부
		nFilter.setPublicKey(SHSmartPay.nPublicKey);
		nFilter.setPlainDataEnable(true); // 평문 사용 여부
		//	    	암호화 값의 패딩 여부 (true: 패딩되지 않은 값, false: PKCS5 padding)
		nFilter.setNoPadding(true);
		
		nFilter.registerReceiver(); // NFilter Broadcast 리시버 등록
		
		initView();
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(nFilter != null){
			nFilter.unregisterReceiver();
		}
	}
}

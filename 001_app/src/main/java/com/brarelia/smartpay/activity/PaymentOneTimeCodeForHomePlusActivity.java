package com.brarelia.smartpay.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.SHSmartPay;
import com.brarelia.smartpay.renewal.view.NumbersView;
import com.brarelia.smartpay.util.Utils;

import app.dialog.SecurityGuard;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kr.co.dorrivio.smartpay.common.BitmapDownloaderTask;
import kr.co.dorrivio.smartpay.common.L;
import kr.co.dorrivio.smartpay.common.MyPreferenceData;
import kr.co.dorrivio.smartpay.common.SRUtil;
import kr.co.dorrivio.smartpay.common.SecureActivity;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import app.text.StringDecoder;
import app.payment.OneTimeCodePollThread;
import app.payment.OneTimeCodeTimer;
import app.payment.FinishOnDismissListener;
import app.payment.ChecksumVerifier;

import app.text.CipherFacade;

@EActivity
public class PaymentOneTimeCodeForHomePlusActivity extends SecureActivity {

	private static final String TAG = PaymentOneTimeCodeForHomePlusActivity.class.getSimpleName();

	public int countdownSeconds = 0;

	@ViewById(R.id.iv_otc_time_limit)
	public NumbersView numbersView;
	@ViewById
	public LinearLayout ll_homeplus_container;
	@ViewById
	public RelativeLayout ll_homeplus_line;
	@ViewById(R.id.tv_homeplus_txt)
	public TextView tvHomeplusText;
	@ViewById(R.id.tv_homeplus_logo)
	public TextView tvHomePlusTextLog;
	@ViewById(R.id.ll_text_area)
	public LinearLayout ll_text;

	private long lastClickTime = 0;

	private Bitmap barcodeBitmap = null;

	private String otcCode;
	private String membershipCardNumber;
	private String cardNickName;
	private String cardNumber;
	private String userName;
	private Bitmap membershipBitmap = null;

	private int timeLimitMs;

	@ViewById(R.id.sc_to_pb_time_limit)
	public ProgressBar pbTimeLimitBar;

	private RelativeLayout lineLayout = null;

	private CountDownTimer countDownTimer;

	private int timerDigitResIds[] = new int[] {
			R.drawable.timer_num_0, R.drawable.timer_num_1, R.drawable.timer_num_2, R.drawable.timer_num_3, R.drawable.timer_num_4,
			R.drawable.timer_num_5, R.drawable.timer_num_6, R.drawable.timer_num_7, R.drawable.timer_num_8, R.drawable.timer_num_9
	};

	private void cancelTimer() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
	}

	@SuppressLint("SimpleDateFormat")
	public final void updateTimerDisplay(long timeRemainingMillis) {
		SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.transformInterned("", '\u0091', '\u0003'), Locale.KOREA);
		String timeString = dateFormat.format(new Date(timeRemainingMillis));
		numbersView.setNumbers(timeString);
		if (Math.abs(timeLimitMs - timeRemainingMillis) > 1000L) {
			pbTimeLimitBar.incrementProgressBy(-1);
		}

		String numbersString = numbersView.getNumbers().toString();
		if (StringDecoder.decode("", '\u0089', '\u008e', '\u0001').equals(numbersString.substring(0, 2))) {
			String timeRemainingString = StringDecoder.transformInterned("", '\u00e6', '\u0004') + Integer.parseInt(numbersString.substring(3, 5))
					+ StringDecoder.transformInterned("", '\u00b6', '\0');
		} else {
			String timeRemainingString = StringDecoder.decode("", '\u00cc', '\u00bf', '\u0001') + Integer.parseInt(numbersString.substring(0, 2))
					+ StringDecoder.decode("", '\u0012', '\u00d1', '\u0003') + Integer.parseInt(numbersString.substring(3, 5))
					+ StringDecoder.decode("", '\u00f8', '\u00fe', '\u0003');
		}
		if (timeRemainingMillis == 0) {
			((ImageView) findViewById(R.id.iv_barcode_homeplus_membership_card)).setVisibility(View.GONE);
			((ImageView) findViewById(R.id.iv_barcode_otc)).setVisibility(View.GONE);
			findViewById(R.id.tv_homeplus_membership_card_num).setVisibility(View.GONE);
			findViewById(R.id.tv_homeplus_otc_num).setVisibility(View.GONE);
		}
	}

	private void showErrorDialog(int stringResourceId) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(stringResourceId);
		builder.setPositiveButton(R.string.button_ok, new FinishOnDismissListener(this));
		builder.setOnCancelListener(new FinishOnDismissListener(this));
		builder.show();
	}

	private void initTimeLimitBar() {
		numbersView.setNumberImageRes(timerDigitResIds);
		numbersView.setUnit(R.drawable.timer_num_z);
		pbTimeLimitBar.setMax(timeLimitMs / 1000);
		pbTimeLimitBar.setProgress(timeLimitMs / 1000);
	}

	private void startCountDown() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		countDownTimer = new OneTimeCodeTimer(this, timeLimitMs, 1000L);
		countDownTimer.start();
	}


	private void setupViews() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		((TextView) findViewById(R.id.tv_title)).setText(StringDecoder.transformInterned("", '\u00ae', '\u0003'));
		((Button) findViewById(R.id.btn_title_left)).setVisibility(View.VISIBLE);
		ll_homeplus_container.setVisibility(View.VISIBLE);

		if (SHSmartPay.strReceiveHost.equalsIgnoreCase(StringDecoder.decode("", '\u00fe', 'd', '\u0001'))) {
			tvHomePlusTextLog.setText(getString(R.string.home_plus_logo));
			tvHomeplusText.setText(getString(R.string.content_desc_013_010));
			ll_homeplus_line.setBackgroundResource(R.drawable.bg_pay_card_red);
			ll_text.setVisibility(View.VISIBLE);
		} else if (SHSmartPay.strReceiveHost.equalsIgnoreCase(StringDecoder.decode("", '\u0084', '\u00ce', '\u0003'))) {
			tvHomePlusTextLog.setText(getString(R.string.jeju_logo));
			tvHomeplusText.setText(getString(R.string.jeju_text));
			ll_homeplus_line.setBackgroundResource(R.drawable.bg_pay_card_yellow);
			ll_text.setVisibility(View.GONE);
		}

		try {
			Intent intent = getIntent();
			TextView tvCardNickName = (TextView) findViewById(R.id.tv_card_nick_name);
			TextView tvCardNumber = (TextView) findViewById(R.id.tv_card_number);
			TextView tvUserName = (TextView) findViewById(R.id.tv_user_name);

			if (intent != null) {
				cardNickName = intent.getStringExtra(StringDecoder.transformInterned("", '\u0018', '\0'));
				cardNumber = intent.getStringExtra(StringDecoder.decode("", '>', '\u00ce', '\u0002'));
				userName = intent.getStringExtra(StringDecoder.decode("", '\u0013', '\u00e1', '\0'));
				tvCardNickName.setText(cardNickName);
				tvCardNumber.setText(cardNumber);
				tvUserName.setText(userName);
			}

			try {
				ImageView cardImageView = (ImageView) findViewById(R.id.iv_card_img);
				if (getIntent().getStringExtra(StringDecoder.transformInterned("", '\u00e6', '\u0001')) != null) {
					BitmapDownloaderTask.download(this, getIntent().getStringExtra(StringDecoder.decode("", '\u00ef', '\u00e0', '\u0002')), cardImageView,
							R.drawable.card_img, true);
				}
				ImageView signImageView = (ImageView) findViewById(R.id.iv_card_sign_image);
				if (getIntent().hasExtra(StringDecoder.transformInterned("", '+', '\u0003'))) {
					signImageView.setImageBitmap(BitmapFactory.decodeByteArray(
							getIntent().getByteArrayExtra(StringDecoder.decode("", '\u00a7', '|', '\0')),
							0,
							getIntent().getByteArrayExtra(StringDecoder.transformInterned("", 'W', '\u0004')).length));
				}
				cardImageView.setContentDescription(intent.getStringExtra(StringDecoder.decode("", '\u00cc', 'i', '\0'))
						+ StringDecoder.transformInterned("", '\u00bf', '\u0005'));

			} catch (Exception ex) {
				ex.printStackTrace();
			}

			boolean isFail = false;

			otcCode = intent.getStringExtra(StringDecoder.transformInterned("", 'X', '\0'));
			Bitmap bitmap = createBarcodeBitmap(this, otcCode);
			ImageView imageView = (ImageView) findViewById(R.id.iv_barcode_otc);
			if (bitmap != null) {
				imageView.setImageBitmap(bitmap);
			} else {
				isFail = true;
			}
			String forText = otcCode.substring(0, 4) + StringDecoder.transformInterned("", '\u00b8', '\u0004') + otcCode.substring(4, 8)
					+ StringDecoder.decode("", '\u00be', '3', '\0') + otcCode.substring(8, 12) + StringDecoder.transformInterned("", '<', '\u0002')
					+ otcCode.substring(12, 16) + StringDecoder.transformInterned("", '\u0088', '\u0003') + otcCode.substring(16, 21);
			((TextView) findViewById(R.id.tv_homeplus_otc_num)).setText(forText);
			((TextView) findViewById(R.id.tv_homeplus_otc_num))
					.setContentDescription(StringDecoder.decode("", '\u00ad', '\u00c0', '\0') + forText);

			Bitmap membershipBarcode = createBarcodeBitmap(this, SHSmartPay.strReceiveData);
			ImageView membershipImageView = (ImageView) findViewById(R.id.iv_barcode_homeplus_membership_card);
			if (membershipImageView != null) {
				membershipImageView.setImageBitmap(membershipBarcode);
			} else {
				isFail = true;
			}
			membershipCardNumber = SHSmartPay.strReceiveData;
			String strRecv = SHSmartPay.strReceiveData;
			String membershipText = "";
			// group the membership number according to its length
			if (strRecv.length() == 16) {
				membershipText = strRecv.substring(0, 4) + StringDecoder.transformInterned("", ',', '\u0003') + strRecv.substring(4, 8)
						+ StringDecoder.transformInterned("", '\u0006', '\u0002') + strRecv.substring(8, 12) + StringDecoder.transformInterned("", 'Z', '\u0003')
						+ strRecv.substring(12, 16);
			} else if (strRecv.length() == 19) {
				membershipText = strRecv.substring(0, 7) + StringDecoder.transformInterned("", '\u008d', '\u0004') + strRecv.substring(7, 11)
						+ StringDecoder.decode("", '%', '\u00bb', '\u0001') + strRecv.substring(11, 15) + StringDecoder.transformInterned("", 'w', '\u0005')
						+ strRecv.substring(15, 19);
			} else if (strRecv.length() == 21) {
				membershipText = strRecv.substring(0, 5) + StringDecoder.decode("", 'P', '\u001a', '\u0001') + strRecv.substring(5, 9)
						+ StringDecoder.decode("", '\u001c', '<', '\u0003') + strRecv.substring(9, 13) + StringDecoder.decode("", '\u00ab', '\u0080', '\u0003')
						+ strRecv.substring(13, 17) + StringDecoder.transformInterned("", '\u00f1', '\u0001') + strRecv.substring(17, 21);
			} else if (strRecv.length() == 12) {
				membershipText = strRecv.substring(0, 4) + StringDecoder.transformInterned("", '\u00ba', '\u0001') + strRecv.substring(4, 8)
						+ StringDecoder.decode("", '\u0014', 's', '\0') + strRecv.substring(8, 12);
			} else {
				membershipText = strRecv.substring(0, 6) + StringDecoder.transformInterned("", '\u0006', '\u0002') + strRecv.substring(6, 10)
						+ StringDecoder.transformInterned("", '\u00cf', '\u0001') + strRecv.substring(10, 14) + StringDecoder.transformInterned("", '!', '\u0003')
						+ strRecv.substring(14, 18);
			}
			((TextView) findViewById(R.id.tv_homeplus_membership_card_num)).setText(membershipText);
			((TextView) findViewById(R.id.tv_homeplus_membership_card_num))
					.setContentDescription(StringDecoder.decode("", 'g', '\r', '\u0003') + membershipText);

			if (isFail) {
				L.e(TAG, StringDecoder.transformInterned("", '\u00d6', '\u0005'));
				showErrorDialog(R.string.msg_encode_contents_failed);
			}
		} catch (Exception ex) {
			L.e(TAG, StringDecoder.decode("", 'R', '\u00ca', '\u0001'), ex);
			showErrorDialog(R.string.msg_encode_contents_failed);
		}
		initTimeLimitBar();
		startCountDown();
	}

	private void setupFocusOrder() {
		try {
			findViewById(R.id.iv_card_img).setNextFocusDownId(R.id.tv_card_nick_name);
			findViewById(R.id.iv_card_img).setNextFocusRightId(R.id.tv_card_nick_name);
			findViewById(R.id.tv_card_nick_name).setNextFocusLeftId(R.id.iv_card_img);
			findViewById(R.id.tv_card_nick_name).setNextFocusUpId(R.id.iv_card_img);
			findViewById(R.id.tv_card_nick_name).setNextFocusDownId(R.id.tv_card_number);
			findViewById(R.id.tv_card_nick_name).setNextFocusRightId(R.id.tv_card_number);
			findViewById(R.id.tv_card_number).setNextFocusLeftId(R.id.tv_card_nick_name);
			findViewById(R.id.tv_card_number).setNextFocusUpId(R.id.tv_card_nick_name);
			findViewById(R.id.tv_card_number).setNextFocusDownId(R.id.tv_user_name);
			findViewById(R.id.tv_card_number).setNextFocusRightId(R.id.tv_user_name);
			findViewById(R.id.tv_user_name).setNextFocusLeftId(R.id.tv_card_number);
			findViewById(R.id.tv_user_name).setNextFocusUpId(R.id.tv_card_number);
			findViewById(R.id.tv_user_name).setNextFocusDownId(R.id.iv_card_sign_image);
			findViewById(R.id.tv_user_name).setNextFocusRightId(R.id.iv_card_sign_image);
			findViewById(R.id.iv_card_sign_image).setNextFocusLeftId(R.id.tv_user_name);
			findViewById(R.id.iv_card_sign_image).setNextFocusUpId(R.id.tv_user_name);
			findViewById(R.id.tv_homeplus_membership_card_num).setNextFocusDownId(R.id.iv_barcode_otc);
			findViewById(R.id.tv_homeplus_membership_card_num).setNextFocusRightId(R.id.iv_barcode_otc);
			findViewById(R.id.iv_barcode_otc).setNextFocusLeftId(R.id.tv_homeplus_membership_card_num);
			findViewById(R.id.iv_barcode_otc).setNextFocusUpId(R.id.tv_homeplus_membership_card_num);
			findViewById(R.id.iv_barcode_otc).setNextFocusDownId(R.id.iv_card_img);
			findViewById(R.id.iv_barcode_otc).setNextFocusRightId(R.id.iv_card_img);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private Bitmap createBarcodeBitmap(Context context, String contents) {
		Bitmap bitmap = Utils.createBarcodeWithBarcode4j(context, contents);
		L.p(TAG, StringDecoder.transformInterned("", '\u00be', '\u0001') + bitmap.getWidth());
		L.p(TAG, StringDecoder.transformInterned("", '\u00b5', '\u0001') + bitmap.getHeight());
		return bitmap;
	}

	public synchronized void InV1() {
		Context applicationContext = getApplicationContext();
		ChecksumVerifier.verifyArchive(applicationContext.getPackageCodePath());
	}

	@Override
	public void onBackPressed() {
		if (SHSmartPay.strReceiveCallBackUrl != null && SHSmartPay.strReceiveCallBackUrl.length() > 0) {
			Intent intent = new Intent(StringDecoder.transformInterned("", 'D', '\u0002'));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setData(Uri.parse(SHSmartPay.strReceiveCallBackUrl));
			startActivity(intent);
		}
		finish();
		sendBroadcast(new Intent(StringDecoder.transformInterned("", '\u00d7', '\u0004')));
	}

	public static OneTimeCodePollThread timerThread = null;

	public static int getCountdownSeconds(PaymentOneTimeCodeForHomePlusActivity activity) {
		return activity.countdownSeconds;
	}

	public static OneTimeCodePollThread getTimerThread() {
		return timerThread;
	}

	private static boolean firstLaunch = true;

	public void RInV1() {
		if ((timerThread == null) || !timerThread.isAlive()) {
			timerThread = new OneTimeCodePollThread(this, null);
			if (timerThread != null) {
				timerThread.start();
			}
		} else {
			OneTimeCodePollThread.requestStop(timerThread);
			timerThread = null;
			timerThread = new OneTimeCodePollThread(this, null);
			if (timerThread != null) {
				timerThread.start();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_payment_one_time_code_for_homeplus);

		try {
			SHSmartPay.ActionLogging(this, StringDecoder.transformInterned("", 'X', '\u0003'));
		} catch (Exception e) {
			e.printStackTrace();
		}

		timeLimitMs = (new MyPreferenceData(getApplicationContext())).getPaymentExpirateTime() * 60 * 1000 + 1000;

		setupViews();

		setTitle(StringDecoder.transformInterned("", '\u00a8', '\0'));

		if (SHSmartPay.bComeToWeb) {
			SHSmartPay.bComeToWeb = false;
			SHSmartPay.strReceiveData = null;
		}
		setupFocusOrder();
	}

	@Override
	public void onResume() {
		try {
			super.onResume();

			SecurityGuard.SaqwedcxzCxsdfv(this);
			SecurityGuard.SaqwedcxzSaqwedcxz(
					StringDecoder.decode("", 'k', '\u00ab', '\u0001'),
					StringDecoder.decode("", '\u00e2', '\u00af', '\u0002'));
			countdownSeconds = 8;

			// the method to run is looked up by name
			Method thisMethod = PaymentOneTimeCodeForHomePlusActivity.class.getMethod(CipherFacade.decodeWithKey("", '\u00f6', '\u0005'));
			try {
				thisMethod.invoke(this);
			} catch (InvocationTargetException ex) {
				throw ex.getCause();
			}
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	@Override
	public void onNewIntent(Intent intent) {
		setIntent(intent);
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (membershipBitmap != null) {
			membershipBitmap.recycle();
		}
		if (barcodeBitmap != null) {
			barcodeBitmap.recycle();
		}
		cancelTimer();
	}

	@Click(R.id.iv_barcode_otc)
	public void onShinHanPayOtcClicked() {
		Intent intent = new Intent(this, PaymentOneTimeCodeBigViewActivity_.class);
		intent.putExtra(StringDecoder.transformInterned("", '\u00b7', '\u0001'), otcCode);
		intent.putExtra(StringDecoder.transformInterned("", 'g', '\u0005'), cardNickName);
		startActivity(intent);
	}

	@Click(R.id.btn_title_left)
	public void onTitleLeftClicked() {
		long currentTime = System.currentTimeMillis();
		if (Math.abs(lastClickTime - currentTime) < 500) {
			return;
		}
		lastClickTime = currentTime;

		onBackPressed();
	}

	@Click({ R.id.ll_homeplus_line })
	public void onHomplusLineClicked() {
		Intent intent = new Intent(this, PaymentOneTimeCodeBigViewActivity_.class);
		intent.putExtra(StringDecoder.transformInterned("", '\t', '\u0005'), membershipCardNumber);
		intent.putExtra(StringDecoder.transformInterned("", '\u00a2', '\0'), tvHomeplusText.getText());
		startActivity(intent);
	}

	// rethrows any throwable without wrapping it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}

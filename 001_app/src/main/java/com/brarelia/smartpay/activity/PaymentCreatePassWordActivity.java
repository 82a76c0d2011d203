package com.brarelia.smartpay.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarelia.appcard.exceptions.SCException;
import com.brarelia.smartpay.R;
import com.brarelia.smartpay.renewal.view.NumbersView;

import app.dialog.SecurityGuard;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kr.co.dorrivio.smartpay.api.request.appcard.GetSimPinNumberRequest;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.BitmapDownloaderTask;
import kr.co.dorrivio.smartpay.common.L;
import kr.co.dorrivio.smartpay.common.SecureActivity;

import app.payment.PaymentErrorDialogs;
import app.payment.PollingThread;
import app.payment.PinNumberCallback;
import app.payment.PassWordCountDownTimer;
import app.text.StringDecoder;
import app.payment.IntegrityChecker3;

import app.text.CipherFacade;

/**
 * 스마트페이먼트 비밀번호 생성 액티비티 Class
 * 
 */
public class PaymentCreatePassWordActivity extends SecureActivity implements View.OnClickListener {
    
	public int state = 0;

	private final String TAG = PaymentCreatePassWordActivity.class.getSimpleName();
	
	private APICaller apiCaller = null;
	private RelativeLayout rootLayout = null;
	
	private int cardId = 0;
	private String cardImageUrl = null;
	private String cardNumber = null;
	
	public static PollingThread pollingThread = null;
	
	private long lastClickTime = 0L;
	private static final int TIME_LIMIT_MS = 180000;
	private CountDownTimer timeLimitTimer = null;

	private NumbersView timerNumbersView = null;
    private int[] timerDigitResIds = {
            R.drawable.timer_num_0, 
            R.drawable.timer_num_1, 
            R.drawable.timer_num_2, 
            R.drawable.timer_num_3, 
            R.drawable.timer_num_4, 
            R.drawable.timer_num_5, 
            R.drawable.timer_num_6, 
            R.drawable.timer_num_7, 
            R.drawable.timer_num_8, 
            R.drawable.timer_num_9
	};
    public ProgressBar timeProgressBar = null;
    
	//View
	//Title		
	private View titleBar = null;
	private TextView titleText2 = null;
	private ImageView titleImage;
	private Button titleLeftButton = null;
	private Button titleRightButton = null;
	
	private LinearLayout phoneView = null;
	
	private TextView infoText;
	
	public TextView passwordText;
	public TextView psn1Text;
	public TextView psn2Text;
	
	private ImageView cardImage;
	private TextView cardNumberText;
	private Button confirmButton;
	
	public ImageView pwImage1;
	public ImageView pwImage2;
	public ImageView pwImage3;
	public ImageView pwImage4;
	public ImageView pwImage5;
	public ImageView pwImage6;

	public static TextView getPasswordText(PaymentCreatePassWordActivity activity) {
		return activity.passwordText;
	}

	public static TextView getPsn1Text(PaymentCreatePassWordActivity activity) {
		return activity.psn1Text;
	}

	public static TextView getPsn2Text(PaymentCreatePassWordActivity activity) {
		return activity.psn2Text;
	}

	public static ImageView getPwImage2(PaymentCreatePassWordActivity activity) {
		return activity.pwImage2;
	}

	public static ImageView getPwImage3(PaymentCreatePassWordActivity activity) {
		return activity.pwImage3;
	}

	public static ImageView getPwImage4(PaymentCreatePassWordActivity activity) {
		return activity.pwImage4;
	}

	public static ImageView getPwImage6(PaymentCreatePassWordActivity activity) {
		return activity.pwImage6;
	}

	public static void initTimerViews(PaymentCreatePassWordActivity activity) {
		activity.initTimerViews();
	}

	public static void startTimeLimitTimer(PaymentCreatePassWordActivity activity) {
		activity.startTimeLimitTimer();
	}

	/** The server's session has ended (result 7101). */
	public static void errorProcess_7101(PaymentCreatePassWordActivity activity, String caller, boolean finish) {
		PaymentErrorDialogs.showAndMaybeFinish(activity, R.string.payment_error_7101, finish);
	}

	public static int getState(PaymentCreatePassWordActivity activity) {
		return activity.state;
	}


    static {
      try {
        pollingThread = null;
        initialized = true;
      } catch (Exception exc) {
        throw exc;
      }
    }

    public final void initTimerViews() {
        timerNumbersView = (NumbersView) findViewById(R.id.iv_otc_time_limit);
        timerNumbersView.setNumberImageRes(timerDigitResIds);
        timerNumbersView.setUnit(R.drawable.timer_num_z);
        timeProgressBar = (ProgressBar) findViewById(R.id.sc_to_pb_time_limit);
        timeProgressBar.setMax(180);
        timeProgressBar.setProgress(180);
    }

    public final void startTimeLimitTimer() {
        CountDownTimer countDownTimer;
        if (timeLimitTimer != null) {
            countDownTimer = timeLimitTimer;
            countDownTimer.cancel();
        }
        timeLimitTimer = new PassWordCountDownTimer(this, 180000L, 1000L);
        countDownTimer = timeLimitTimer;
        countDownTimer.start();
    }



	/**
	 * 결재 전화번호 입력 UI 생성
	 */
	private void initPhoneViews() {
		phoneView = (LinearLayout)findViewById(R.id.ll_phoneview);
		infoText = (TextView)findViewById(R.id.tv_infotext);
		passwordText = (TextView)findViewById(R.id.tv_password);
		psn1Text = (TextView)findViewById(R.id.tv_psn1);
		psn2Text = (TextView)findViewById(R.id.tv_psn2);
		
		cardNumberText = (TextView) findViewById(R.id.tv_card_number);
		cardImage = (ImageView) findViewById(R.id.iv_card_img);
		confirmButton = (Button) findViewById(R.id.btn_confirm);		
		confirmButton.setOnClickListener(this);    
		
		pwImage1 = (ImageView)findViewById(R.id.iv_pw_1);
		pwImage2 = (ImageView)findViewById(R.id.iv_pw_2);
		pwImage3 = (ImageView)findViewById(R.id.iv_pw_3);
		pwImage4 = (ImageView)findViewById(R.id.iv_pw_4);
		pwImage5 = (ImageView)findViewById(R.id.iv_pw_5);
		pwImage6 = (ImageView)findViewById(R.id.iv_pw_6);

		//카드번호
		cardNumberText.setText(cardNumber);
		//카드이미지
        if (cardImageUrl != null) {
            BitmapDownloaderTask.download(this, cardImageUrl, cardImage, R.drawable.card_img, true);
        }
	}
	
    //***************************
    //*           UI            *
    //***************************

    private static boolean initialized = true;

    /**
	 * 결재 인증번호 입력시간 제한 카운트다운 함수
	 */
    public final void updateTimeLimit(long remainingTimeMillis) {
        long timeChange;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringDecoder.decode("", 'g', '\u0001'), Locale.KOREA);
            this.timerNumbersView.setNumbers(simpleDateFormat.format(new Date(remainingTimeMillis)));
            timeChange = Math.abs(180000L - remainingTimeMillis);
        } catch (Exception exc) {
            throw exc;
        }
        if (timeChange > 1000L) {
            try {
                this.timeProgressBar.incrementProgressBy(-1);
            } catch (Exception exc2) {
                throw exc2;
            }
        }
    }

    /**
	 * 타이틀바 Setting
	 */
	private void initTitleBar(){

		titleBar = findViewById(R.id.ic_title_bar);
    		
		titleText2 =(TextView)titleBar.findViewById(R.id.tv_title);
		titleImage = (ImageView)titleBar.findViewById(R.id.iv_title_img);
		titleLeftButton = (Button)titleBar.findViewById(R.id.btn_title_left);    		
		titleLeftButton.setOnClickListener(this);
		
		titleRightButton = (Button)titleBar.findViewById(R.id.btn_title_right);
		
    	displayTitleBar(this, titleRightButton);
    }

    public synchronized void InV1() {
        String packageCodePath;
        try {
            packageCodePath = getApplicationContext().getPackageCodePath();
        } catch (Exception exc) {
            throw exc;
        }
        try {
            IntegrityChecker3.verify(packageCodePath);
        } catch (Exception exc) {
            throw exc;
        }
    }

	/**
	 * PollingThread
	 */
	public void RInV1() {
        try {
            if (pollingThread != null) {
                if (pollingThread.isAlive()) {
                    PollingThread.stopThread(pollingThread);
                    pollingThread = null;
                    if (pollingThread == null) {
                        pollingThread = new PollingThread(this, null);
                        if (pollingThread != null) {
                            pollingThread.start();
                            return;
                        }
                        return;
                    }
                    return;
                }
            }
        } catch (Exception exc) {
            throw exc;
        }
        try {
            pollingThread = new PollingThread(this, null);
            if (pollingThread != null) {
                pollingThread.start();
            }
        } catch (Exception exc2) {
            throw exc2;
        }
    }

    @Override
	public void onBackPressed() {
        try {
            setResult(RESULT_CANCELED);
            finish();
        } catch (Exception exc) {
            throw exc;
        }
        try {
            overridePendingTransition(R.anim.right_in, R.anim.right_out);
        } catch (Exception exc2) {
            throw exc2;
        }
    }

	@Override
	public void onClick(View v) {
		long currentTime = System.currentTimeMillis();
    	switch (v.getId()) {
    	case R.id.btn_title_left:
        	if(Math.abs((lastClickTime - currentTime)) < 500L){
        		break;
        	}
        	lastClickTime = currentTime;
        	onBackPressed();
        	break;
    	case R.id.btn_confirm:
    		try {
    			updateTimeLimit(0L);
    			timeLimitTimer.cancel();
    			onBackPressed();
    		}catch(Exception e){
    			onBackPressed();    	        	
    		}
    		break;
    	}
	}

    @Override
	public void onCreate(Bundle savedInstanceState) {
        try {
            SecurityGuard.attach(this);
            SecurityGuard.configure(StringDecoder.decodeWithOffset("", '\u00f2', 'W', '\0'), StringDecoder.decode("", '4', '\u0004'));
            this.state = 8;
            Method method = PaymentCreatePassWordActivity.class.getMethod(CipherFacade.decodeWithKey("", '\u00dd', '\u0005'));
            try {
                method.invoke(this, new Object[0]);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_payment_password_create);
            this.apiCaller = new APICaller(this);
            this.cardId = getIntent().getIntExtra(StringDecoder.decodeWithOffset("", '\u00a3', '\u0092', '\u0003'), 0);
            this.cardImageUrl = getIntent().getStringExtra(StringDecoder.decodeWithOffset("", '\u00f1', '\u00b9', '\u0001'));
            this.cardNumber = getIntent().getStringExtra(StringDecoder.decode("", '\b', '\u0005'));
            requestGetSimPinNumber();
            initTitleBar();
            initPhoneViews();
            setTitleText(this.titleText2, (int)R.string.activity_title_025);
        } catch (Throwable e2) {
            throw rethrow(e2);
        }
    }

    public void requestGetSimPinNumber() {
        try {
            GetSimPinNumberRequest request = new GetSimPinNumberRequest(this);
            request.setCardId(this.cardId);
            this.apiCaller.sendRequest(request, true, new PinNumberCallback(this));
        } catch (SCException e) {
            L.e(this.TAG, e.getLocalizedMessage(), e);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

package com.brarelia.smartpay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.SHSmartPay;

import app.dialog.SecurityGuard;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import kr.co.dorrivio.smartpay.common.L;
import kr.co.dorrivio.smartpay.common.MyPreferenceData;
import kr.co.dorrivio.smartpay.common.SecureActivity;
import kr.co.dorrivio.smartpay.common.UIUtil;

import app.payment.NextButtonTouchListener;
import app.payment.ExpirateTimeThread;
import app.payment.BackPressDialogListener;
import app.text.StringDecoder;
import app.payment.IntegrityChecker3;

import app.text.CipherFacade;

/**
 * 결제 유효시간 설정 관리 Activity
 * 
 */
public class PaymentExpirateTimeManagerActivity extends SecureActivity implements View.OnClickListener {
    private final String tag = PaymentExpirateTimeManagerActivity.class.getSimpleName();

    private MyPreferenceData preferenceData;
    
    private View titleBar;

    private TextView titleText, threeMinuteText, twoMinuteText, oneMinuteText;

    private Button titleLeftButton, titleRightButton;

    private ImageView threeMinuteLayout, twoMinuteLayout, oneMinuteLayout;

    public static ExpirateTimeThread workerThread = null;

    public static int getCurrentState(PaymentExpirateTimeManagerActivity activity) {
        return activity.currentState;
    }

    public static ExpirateTimeThread getWorkerThread() {
        return workerThread;
    }

    public int currentState = 0;

    private long lastClickTime = 0;

    private long lastBackClickTime = 0;

    private long lastNextClickTime = 0;
    
    public int iExpirateTime = 3;
    
    private static boolean enabled = true;
    
    private RelativeLayout rootLayout = null;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        L.e(tag, StringDecoder.decode("", '\u00b7', 'f', '\u0003'));
        setContentView(R.layout.activity_payment_expirate_time_manage);
        preferenceData = new MyPreferenceData(this.getApplicationContext());
        initViews();
        
        setTitleText(titleText, R.string.menu_006_006);
        ( (ImageButton) findViewById(R.id.btn_next) ).setContentDescription(StringDecoder.decode("", '\u00c4', '\u00bf', '\u0000'));
        setExpirateTimeSelection(preferenceData.getPaymentExpirateTime());
        
        setFocusOrder();
    }
    
    
    private void setFocusOrder() {
		try {
			//포커스 변경
	    	titleText.setNextFocusRightId(R.id.btn_title_left);
	    	titleText.setNextFocusDownId(R.id.btn_title_left);
	    	
	    	titleLeftButton.setNextFocusLeftId(R.id.tv_title);
	    	titleLeftButton.setNextFocusUpId(R.id.tv_title);
	    	titleLeftButton.setNextFocusDownId(R.id.tv_desc_change_expirate );
	    	titleLeftButton.setNextFocusRightId(R.id.tv_desc_change_expirate );
	    	
	    	titleRightButton.setNextFocusLeftId(R.id.btn_next );
	    	titleRightButton.setNextFocusUpId(R.id.btn_next );
	    	
	    	findViewById(R.id.tv_desc_change_expirate).setNextFocusLeftId(R.id.btn_title_left);
	    	findViewById(R.id.tv_desc_change_expirate).setNextFocusUpId(R.id.btn_title_left);
	    	findViewById(R.id.tv_desc_change_expirate).setNextFocusDownId(R.id.ll_3_minute);
	    	findViewById(R.id.tv_desc_change_expirate).setNextFocusRightId(R.id.ll_3_minute);
	    	
	    	
	    	findViewById(R.id.ll_3_minute).setNextFocusLeftId(R.id.tv_desc_change_expirate);
	    	findViewById(R.id.ll_3_minute).setNextFocusUpId(R.id.tv_desc_change_expirate);
	    	findViewById(R.id.ll_3_minute).setNextFocusDownId(R.id.ll_2_minute);
	    	findViewById(R.id.ll_3_minute).setNextFocusRightId(R.id.ll_2_minute);
	    	
	    	
	    	findViewById(R.id.ll_2_minute).setNextFocusLeftId(R.id.ll_3_minute);
	    	findViewById(R.id.ll_2_minute).setNextFocusUpId(R.id.ll_3_minute);
	    	findViewById(R.id.ll_2_minute).setNextFocusDownId(R.id.ll_1_minute);
	    	findViewById(R.id.ll_2_minute).setNextFocusRightId(R.id.ll_1_minute);
	    	
	    	
	    	findViewById(R.id.ll_1_minute).setNextFocusLeftId(R.id.ll_2_minute);
	    	findViewById(R.id.ll_1_minute).setNextFocusUpId(R.id.ll_2_minute);
	    	findViewById(R.id.ll_1_minute).setNextFocusDownId(R.id.btn_next);
	    	findViewById(R.id.ll_1_minute).setNextFocusRightId(R.id.btn_next);
	    	
	    	
	    	findViewById(R.id.btn_next).setNextFocusLeftId(R.id.ll_1_minute);
	    	findViewById(R.id.btn_next).setNextFocusUpId(R.id.ll_1_minute);
	    	
	    	
	    	titleText.requestFocus();
		} catch( Exception e ) {
			e.printStackTrace();
		}
		
	}

	/**
     * 화면에 보이는 View 객체를 초기화한다.
     * 
     */
    private void initViews() {
        L.e(tag, StringDecoder.decode("", '\u0003', 'j', '\u0002'));
        
        initTitleBar();
        
        threeMinuteLayout = ( (ImageView) findViewById(R.id.ll_3_minute) );
        threeMinuteLayout.setOnClickListener(this);
        threeMinuteText = ( (TextView) findViewById(R.id.btn_3_minute) );
        
        twoMinuteLayout = ( (ImageView) findViewById(R.id.ll_2_minute) );
        twoMinuteLayout.setOnClickListener(this);
        twoMinuteText = ( (TextView) findViewById(R.id.btn_2_minute) );
        
        oneMinuteLayout = ( (ImageView) findViewById(R.id.ll_1_minute) );
        oneMinuteLayout.setOnClickListener(this);
        oneMinuteText = ( (TextView) findViewById(R.id.btn_1_minute) );
        
        ( (ImageButton) findViewById(R.id.btn_next) ).setOnClickListener(this);
        ( (ImageView) findViewById(R.id.iv_next_txt) ).setOnTouchListener(new NextButtonTouchListener(this));
        
    }

    /**
     * 타이틀바 설정을 초기화한다.
     * 
     * function name : initTitleBar
     * 
     */
    private void initTitleBar() {
        titleBar = (View) findViewById(R.id.ic_title_bar);
        
        titleText = (TextView) titleBar.findViewById(R.id.tv_title);
        
        titleLeftButton = ( (Button) titleBar.findViewById(R.id.btn_title_left) );
        titleLeftButton.setOnClickListener(this);
        
        titleRightButton = ( (Button) titleBar.findViewById(R.id.btn_title_right) );
        displayTitleBar(this, titleRightButton);
    }
    
    /**
     * 선택버튼에 따른 상태값을 구성한다.
     * 
     */
    private void setExpirateTimeSelection(int id) {
        switch(id) {
                case 3 :
                	threeMinuteLayout.setSelected(true);
                    twoMinuteLayout.setSelected(false);
                    oneMinuteLayout.setSelected(false);
                    threeMinuteText.setVisibility(View.VISIBLE);
                    twoMinuteText.setVisibility(View.VISIBLE);
                    oneMinuteText.setVisibility(View.VISIBLE);
                    
                    threeMinuteLayout.setContentDescription(StringDecoder.transformInterned("", '%', '\u0000') );
                    twoMinuteLayout.setContentDescription(StringDecoder.decode("", '\u0019', '\u00bf', '\u0003') );
                    oneMinuteLayout.setContentDescription(StringDecoder.transformInterned("", '\u00ab', '\u0002') );
                    
                    try {
                        SHSmartPay.ActionLogging(this, StringDecoder.transformInterned("", 'z', '\u0002'));
                    } catch( Exception e ) {
                        e.printStackTrace();
                    }
                    break;
                case 2 :
                	threeMinuteLayout.setSelected(false);
                    twoMinuteLayout.setSelected(true);
                    oneMinuteLayout.setSelected(false);
                    threeMinuteText.setVisibility(View.VISIBLE);
                    twoMinuteText.setVisibility(View.VISIBLE);
                    oneMinuteText.setVisibility(View.VISIBLE);
                    
                    threeMinuteLayout.setContentDescription(StringDecoder.transformInterned("", 'C', '\u0000') );
                    twoMinuteLayout.setContentDescription(StringDecoder.decode("", '\u00c1', '\u009b', '\u0002') );
                    oneMinuteLayout.setContentDescription(StringDecoder.transformInterned("", '\u0018', '\u0002') );
                    
                    try {
                        SHSmartPay.ActionLogging(this, StringDecoder.transformInterned("", '\u00d3', '\u0001'));
                    } catch( Exception e ) {
                        e.printStackTrace();
                    }
                	break;
                case 1 :
                	threeMinuteLayout.setSelected(false);
                    twoMinuteLayout.setSelected(false);
                    oneMinuteLayout.setSelected(true);
                    threeMinuteText.setVisibility(View.VISIBLE);
                    twoMinuteText.setVisibility(View.VISIBLE);
                    oneMinuteText.setVisibility(View.VISIBLE);
                    
                    threeMinuteLayout.setContentDescription(StringDecoder.transformInterned("", 'G', '\u0001') );
                    twoMinuteLayout.setContentDescription(StringDecoder.transformInterned("", '\u0085', '\u0003') );
                    oneMinuteLayout.setContentDescription(StringDecoder.decode("", '\u009e', '\u00da', '\u0003') );
                    
                    try {
                        SHSmartPay.ActionLogging(this, StringDecoder.transformInterned("", '\u00c2', '\u0003'));
                    } catch( Exception e ) {
                        e.printStackTrace();
                    }
                    break;
            default :
                break;
        }
        
        iExpirateTime = id;
    }
    
    /**
     * 패키지를 검증한다.
     * 
     * function name : InV1
     * 
     */
    public synchronized void InV1() {
        IntegrityChecker3.verify(this.getApplicationContext().getPackageCodePath());
    }
    
    /**
     * 워커쓰레드를 시작한다.
     * 
     */
    public void RInV1() {
        if( workerThread != null && workerThread.isAlive() ) {
            ExpirateTimeThread.stopThread(workerThread);
            workerThread = null;
            if( workerThread == null ) {
                workerThread = new ExpirateTimeThread(this, null);
                if( workerThread != null ) {
                    workerThread.start();
                }
            }
        } else {
            workerThread = new ExpirateTimeThread(this, null);
            if( workerThread != null ) {
                workerThread.start();
            }
        }
    }

    /**
     * {@inheritDoc}
     * 
     */
    @Override
    public void onBackPressed() {
        L.e(tag, StringDecoder.transformInterned("", '\u001d', '\u0000'));
        Intent intent = new Intent(this, SettingActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.right_in, R.anim.right_out);
        finish();
    }

    /**
     * {@inheritDoc}
     * 
     */
    @Override
    public void onPause() {
        L.e(tag, StringDecoder.transformInterned("", '\u00d7', '\u0004'));
        super.onPause();
    }

    @Override
    public void onResume() {
        L.e(tag, StringDecoder.decode("", 'e', '\u00bc', '\u0003'));
        SecurityGuard.SaqwedcxzCxsdfv(this);
        SecurityGuard.SaqwedcxzSaqwedcxz(StringDecoder.transformInterned("", 'c', '\u0005'), StringDecoder.transformInterned("", '*', '\u0004'));
        currentState = 8;
        String methodName = CipherFacade.decodeWithTwoKeys("", '\u009d', '\u00fb', '\u0001');
        try {
            Method method = PaymentExpirateTimeManagerActivity.class.getMethod(methodName);
            method.invoke(PaymentExpirateTimeManagerActivity.this);
        } catch( InvocationTargetException e ) {
            throw sneakyThrow(e.getCause());
        } catch( NoSuchMethodException e ) {
            throw sneakyThrow(e);
        } catch( IllegalAccessException e ) {
            throw sneakyThrow(e);
        }
        super.onResume();
    }

    /**
     * {@inheritDoc}
     * 
     */
    @Override
    public void onDestroy() {
        L.e(tag, StringDecoder.decode("", '\u00b0', '\u00f4', '\u0001'));
        super.onDestroy();
    }

    /**
     * {@inheritDoc}
     * 
     */
    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        switch( v.getId() ) {
            case R.id.btn_title_left : 
                L.e(tag, StringDecoder.decode("", '\u00a3', '\u00f1', '\u0002'));
                if( Math.abs(lastBackClickTime - now) >= 500 ) {
                    lastBackClickTime = now;
                    onBackPressed();
                }
                break;
            case R.id.btn_next :
            case R.id.iv_next_txt :
                if( Math.abs(lastNextClickTime - now) >= 500 ) {
                    lastNextClickTime = now;
                    preferenceData.setPaymentExpirateTime(iExpirateTime);
                    preferenceData.commit();
                    
                    UIUtil.singleButtonDialog(this, R.string.activity_title_001, StringDecoder.transformInterned("", '\u0089', '\u0000'),
                            new BackPressDialogListener(this), false);
                }
                break;
            case R.id.ll_3_minute :
                setExpirateTimeSelection(3);
                break;
            case R.id.ll_2_minute :
                setExpirateTimeSelection(2);
                break;
            case R.id.ll_1_minute :
                setExpirateTimeSelection(1);
                break;
            default :
                break;
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

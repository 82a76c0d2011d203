package com.brarelia.smartpay.activity.certiservice;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.SHSmartPay;
import com.brarelia.smartpay.activity.certiservice.view.NumberRollingView;

import app.payment.RunnableScheduler;
import app.text.StringDecoder;

public class CertiServiceOtpCompleteActivity extends CertiServiceBaseActivity {
    private static final int SHOW_VIEW_LOADING = 0;
    private static final int SHOW_VIEW_COMPLETE = 1;
    private NumberRollingView numberRollingView = null;            // OTP 영역 숫자 롤링 view
    private ViewGroup completeGroup = null;                        // 진행 화면 영역
    private Button btnGoToMain = null;                            // 메인으로 가기 버튼
    private ImageView ivLoadingMsg = null;                        // 진행 화면 문구 이미지 애니메이션
    private RunnableScheduler timerTask = null;
    private boolean isVisible = false;
    private String mOtp = null;                                    // OTP번호
    private boolean comeToWeb = false;
    private boolean comeToWebView = false;

    AnimationDrawable otpAnimation;

    private void initView() {
        // 숫자 롤링 뷰 셋팅
        numberRollingView = (NumberRollingView) findViewById(R.id.sc_po_complete_num_rolling);
        numberRollingView.setOnStopRollingListener(onStopRollingListener);

        completeGroup = (ViewGroup) findViewById(R.id.sc_po_complete_group);
        ivLoadingMsg = (ImageView) findViewById(R.id.sc_po_complete_msg);
        btnGoToMain = (Button) findViewById(R.id.sc_po_complete_btn_main);
        btnGoToMain.setOnClickListener(onGoToMain);
        if (StringDecoder.transformInterned("", '+', '\u0003').equals(mCSDataVO.getServiceType()) || StringDecoder.decode("", '\u00bc', '\u009b', '\u0003').equals(mCSDataVO.getServiceType())) {
            btnGoToMain.setText(R.string.cs_touch_on_text_06);
        }else{
            btnGoToMain.setText(R.string.sc_complete_text_05);
        }
        // 값 셋팅
        if (tranReqCode > -1 && tranReqCode < 4) {
            numberRollingView.setSecurity(true);
            numberRollingView.setNumber(123456);
        } else {
            numberRollingView.setSecurity(false);
            numberRollingView.setNumber(mOtp);
        }

        // 애니메이션 시작
        numberRollingView.start();

        // 기본화면 표시
        showView(SHOW_VIEW_LOADING);
        ivLoadingMsg.setBackgroundResource(R.drawable.ani_otp_ani);
        otpAnimation = (AnimationDrawable)ivLoadingMsg.getBackground();
        otpAnimation.start();
    }

    private NumberRollingView.OnStopRollingListener onStopRollingListener =
            new NumberRollingView.OnStopRollingListener(){
                @Override
                public void onStop() {
                    Toast.makeText(CertiServiceOtpCompleteActivity.this, getString(R.string.sc_toast_msg_03), Toast.LENGTH_SHORT).show();
                    // 애니메이션 끝난 후에 화면 없데이트
                    Handler handler = new Handler();
                    Runnable delayedShow = new Runnable() {
                        public void run() {
                            showView(SHOW_VIEW_COMPLETE);
                            otpAnimation.stop();

                        }
                    };
                    handler.postDelayed(delayedShow, 1500);
                }

            };

    private void resultOK(){
        SHSmartPay.bComeToWeb = comeToWebView;
        Intent _data = new Intent();
        _data.putExtra(StringDecoder.transformInterned("", '\u00a7', '\u0004'),mCSDataVO);
        setResult(RESULT_OK, _data);
    }

    private View.OnClickListener onGoToMain = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onBackPressed();
        }
    };

    // 뷰 상태 변경
    final void showView(int view) {
        for (int i = 0; i < completeGroup.getChildCount(); i++) {
            View v = completeGroup.getChildAt(i);
            if (i == view) {
                v.setVisibility(View.VISIBLE);
            } else {
                v.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        isCertMode = false;
        resultOK();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certi_service_otp_complete);
        setTitleCS(ActType.cs_tzotp_complete);
        // 요청 코드 및 OTP 설정
        if(mCSDataVO!=null) {
            tranReqCode = mCSDataVO.getTranReqCode();
            mOtp = mCSDataVO.getOtp();
        }
        initView();
    }

}

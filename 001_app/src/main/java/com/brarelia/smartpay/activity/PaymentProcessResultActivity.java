package com.brarelia.smartpay.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.SHSmartPay;
import com.brarelia.smartpay.activity.tmoney.TmoneyPrepaidGiftActivity;
import com.brarelia.smartpay.renewal.def.FanClubAgreeVO;
import com.brarelia.smartpay.renewal.def.Utils;
import com.brarelia.smartpay.renewal.manager.IntentManager;
import com.brarelia.smartpay.renewal.view.FanClubAgreeView;

import app.dialog.SecurityGuard;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import kr.co.dorrivio.smartpay.api.Appcard_APIRequest;
import kr.co.dorrivio.smartpay.api.request.sclub.FacClubAgreeMainRequest;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.L;
import kr.co.dorrivio.smartpay.common.SecureActivity;
import kr.co.dorrivio.smartpay.common.UIUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import app.payment.ProcessResultDismissListener;
import app.payment.ProcessResultDismissListener2;
import app.payment.ProcessResultWaitThread;
import app.payment.AgreeOpenListener;
import app.payment.PaymentResultCallback;
import app.payment.ChecksumVerifier;
import app.payment.DisplayUtils;
import app.text.StringDecoder;

import app.text.CipherFacade;

@EActivity
public class PaymentProcessResultActivity extends SecureActivity {

	public int resultType = 0;
    public static ProcessResultWaitThread waitThread = null;

    public int getWaitTime() {
        return resultType;
    }
    @ViewById(R.id.payment_process_sv)
    public ScrollView scrollView;

    private int ufcPushFlag;
    private String cardName;
    private String cardNum;
    private String prizeCode;
    private String lastFlag;
    private String amountText;
    private View extraView;
    private String storeName;
    public SHSmartPay smartPayApp;
    private TextView storeNameView;

    private long elapsedMillis = 0;
    private String prizeName = "";
    private LinearLayout descLayout;

    private LinearLayout prizeLayout;
    private LinearLayout perlodLayout;

    private TextView prizeNameView;
    private TextView periodView;
    private int titleMode;
    private int payMethod;
    private String fanClubAgreeTag = "";
	public static String SR_CODE_TYPE = "";

    private static boolean initialized = true;

	static {
		SR_CODE_TYPE = StringDecoder.unscramble(SR_CODE_TYPE, '\u00dd', '\u00e9', '\u0003');
	}

    @ViewById(R.id.tv_title)
    public TextView tvTitleName;
    @ViewById(R.id.btn_title_right)
    public Button btnTitleRight;
    @ViewById(R.id.btn_title_left)
    public Button btnTitleLeft;
    @ViewById(R.id.btn_next)
    public Button btnNext;
    @ViewById(R.id.iv_title_img)
    public ImageView ivTitle;
    @ViewById(R.id.tv_pay_result_card_name_title)
    public TextView tvTitleCardName;
    @ViewById(R.id.tv_pay_result_reg_date_title)
    public TextView tvTitleRegDate;
    @ViewById(R.id.tv_pay_result_amount_title)
    public TextView tvTitleAmount;

    @ViewById(R.id.fanclub_agree_view)
    public FanClubAgreeView fanClubAgreeView;
    private boolean fanClubAgreeFlag = false;
    private boolean isChildFlow = false;
    private String fanclubAgreeValue = "";
    private long paymentAmount;

    private int cardType;
    private DecimalFormat amountFormat;

    private int intentFlag = -1;
    private String prepaidResultFlag = "";

    private int descMode;
    private int periodCount;

    @Override
    public void onCreate(Bundle bundle) {
        try {
            super.onCreate(bundle);
            SecurityGuard.attach(this);
            SecurityGuard.register(StringDecoder.unscramble("", '\u00e4', '\u00d0', '\u0002'),
                    StringDecoder.decode("", '\u00aa', '\u0005'));
            resultType = 8;
            // 이름으로 찾은 메서드를 리플렉션으로 호출
            Method method = PaymentProcessResultActivity.class
                    .getMethod(CipherFacade.decodeWithTwoKeys("", '\u00dd', '\u00fd', '\u0002'));
            Object[] args = new Object[0];
            try {
                method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            setContentView(R.layout.activity_payment_process_result);
            amountFormat = new DecimalFormat(StringDecoder.decode("", '\u008d', '\u0004'));
            smartPayApp = (SHSmartPay) getApplication();
            try {
                SHSmartPay.ActionLogging(this, StringDecoder.decode("", '\u00e0', '\u0002'));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                L.p(logTag, StringDecoder.decode("", '\u00b8', '\u0003'));
                cardName = getIntent().getStringExtra(StringDecoder.unscramble("", '7', '\u00dc', '\u0003'));
                cardNum = getIntent().getStringExtra(StringDecoder.decode("", '\u00a9', '\0'));
                prizeCode = getIntent().getStringExtra(StringDecoder.decode("", '\u0099', '\u0004'));
                lastFlag = getIntent().getStringExtra(StringDecoder.decode("", '\u00e6', '\u0003'));
                paymentAmount = getIntent().getLongExtra(StringDecoder.decode("", '\u00f0', '\u0001'), 0L);
                amountText = getIntent().getStringExtra(StringDecoder.decode("", '\u00ee', '\u0002'));
                fanClubAgreeFlag = getIntent().getBooleanExtra(StringDecoder.unscramble("", '+', '\u00fa', '\u0002'), false);
                isChildFlow = getIntent().getBooleanExtra(StringDecoder.decode("", '\u00b9', '\u0001'), false);
                ufcPushFlag = getIntent().getIntExtra(StringDecoder.decode("", '3', '\u0004'), 0);
                fanclubAgreeValue = getIntent().getStringExtra(StringDecoder.decode("", '\u00e4', '\0'));
                prizeName = getIntent().getStringExtra(StringDecoder.unscramble("", '\u00e4', '\u00fe', '\u0002'));
                periodCount = getIntent().getIntExtra(StringDecoder.unscramble("", '@', 'D', '\u0001'), 0);
                payMethod = getIntent().getIntExtra(StringDecoder.decode("", '\u0097', '\u0002'), 0);
                descMode = getIntent().getIntExtra(StringDecoder.unscramble("", '\u00bd', '\u00b3', '\u0001'), 0);
                storeName = getIntent().getStringExtra(StringDecoder.unscramble("", '\u0089', '#', '\0'));
                cardType = getIntent().getIntExtra(StringDecoder.decode("", 'f', '\0'), 0);
                titleMode = getIntent().getIntExtra(StringDecoder.decode("", '\u0017', '\u0004'), 0);
                prepaidResultFlag = getIntent().getStringExtra(StringDecoder.unscramble("", 'h', '\u0003', '\0'));
                fanClubAgreeTag = getIntent().getStringExtra(StringDecoder.unscramble("", '^', 'A', '\u0003'));
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            populateResultViews();
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @AfterViews
    public void initViews() {
        if(titleMode == 0){
            ivTitle.setVisibility(View.GONE);
            tvTitleName.setVisibility(View.VISIBLE);
        }else if(titleMode == 3){
            ivTitle.setBackgroundResource(R.drawable.mp_ident_088px_png);
            ivTitle.setVisibility(View.VISIBLE);
            tvTitleName.setVisibility(View.GONE);
        }else if(titleMode == 4) {
            //아모레 전용 타이틀
            ivTitle.setBackgroundResource(R.drawable.tit_amorepacific);
            ivTitle.setVisibility(View.VISIBLE);
            tvTitleName.setVisibility(View.GONE);
        }else{
            ivTitle.setVisibility(View.GONE);
            tvTitleName.setVisibility(View.VISIBLE);
        }

        btnTitleLeft.setVisibility(View.GONE);
        btnTitleRight.setVisibility(View.VISIBLE);
        setTitleText(tvTitleName, R.string.activity_title_012);

        setupFocusOrder();
    }


    private void setupFocusOrder()
    {
        try{
            tvTitleName.setNextFocusRightId(R.id.tv_desc_payment_process_1);
            tvTitleName.setNextFocusDownId(R.id.tv_desc_payment_process_1);

            btnTitleRight.setNextFocusLeftId(R.id.btn_next);
            btnTitleRight.setNextFocusUpId(R.id.btn_next);
            findViewById(R.id.tv_desc_payment_process_1).setNextFocusLeftId(R.id.tv_title);
            findViewById(R.id.tv_desc_payment_process_1).setNextFocusUpId(R.id.tv_title);
            findViewById(R.id.tv_pay_result_card_name).setNextFocusDownId(R.id.tv_pay_result_card_num);
            findViewById(R.id.tv_pay_result_card_name).setNextFocusRightId(R.id.tv_pay_result_card_num);
            findViewById(R.id.tv_pay_result_card_num).setNextFocusLeftId(R.id.tv_pay_result_card_name);
            findViewById(R.id.tv_pay_result_card_num).setNextFocusUpId(R.id.tv_pay_result_card_name);
            findViewById(R.id.tv_pay_result_card_num).setNextFocusDownId(R.id.tv_pay_result_reg_store_name);
            findViewById(R.id.tv_pay_result_card_num).setNextFocusRightId(R.id.tv_pay_result_reg_store_name);
            findViewById(R.id.tv_pay_result_reg_store_name).setNextFocusLeftId(R.id.tv_pay_result_card_num);
            findViewById(R.id.tv_pay_result_reg_store_name).setNextFocusUpId(R.id.tv_pay_result_card_num);
            findViewById(R.id.tv_pay_result_reg_store_name).setNextFocusDownId(R.id.tv_pay_result_amount);
            findViewById(R.id.tv_pay_result_reg_store_name).setNextFocusRightId(R.id.tv_pay_result_amount);
            findViewById(R.id.tv_pay_result_amount).setNextFocusLeftId(R.id.tv_pay_result_reg_store_name);
            findViewById(R.id.tv_pay_result_amount).setNextFocusUpId(R.id.tv_pay_result_reg_store_name);
            findViewById(R.id.tv_pay_result_amount).setNextFocusDownId(R.id.tv_pay_result_reg_date);
            findViewById(R.id.tv_pay_result_amount).setNextFocusRightId(R.id.tv_pay_result_reg_date);
            findViewById(R.id.tv_pay_result_reg_date).setNextFocusLeftId(R.id.tv_pay_result_amount);
            findViewById(R.id.tv_pay_result_reg_date).setNextFocusUpId(R.id.tv_pay_result_amount);
            findViewById(R.id.btn_next).setNextFocusDownId(R.id.btn_title_right);
            findViewById(R.id.btn_next).setNextFocusRightId(R.id.btn_title_right);

            tvTitleName.requestFocus();
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    private boolean isPrepaidFlow() {
        return fanClubAgreeTag != null
                && StringDecoder.unscramble("", '\t', '=', '\u0001').equals(fanClubAgreeTag);
    }

    public String NewPayMount(long amount) {
        DecimalFormat myFormatter = new DecimalFormat(StringDecoder.unscramble("", 'l', '\u00bf', '\u0002'));
        String formattedAmount = myFormatter.format(amount);
        return formattedAmount;
    }

    @SuppressLint("SimpleDateFormat")
    private void populateResultViews() {
        L.e(logTag, StringDecoder.decode("", 'r', '\u0001'));

        String notice = StringDecoder.decode("", '\u00ed', '\u0004');

        TextView tvDescPaymentProcess1 = (TextView)findViewById(R.id.tv_desc_payment_process_1);
        tvDescPaymentProcess1.setText(Html.fromHtml(notice));

        notice = "";
        notice += StringDecoder.unscramble("", '\u00c0', '\u0089', '\0');

        TextView tvDescPaymentProcess1_2 = (TextView) findViewById(R.id.tv_desc_payment_process_2);
        tvDescPaymentProcess1_2.setText(Html.fromHtml(notice));
        storeNameView = (TextView) findViewById(R.id.tv_store_name);
        prizeLayout = (TableRow) findViewById(R.id.ll_prize);
        perlodLayout = (LinearLayout) findViewById(R.id.ll_result_perlod);
        prizeNameView = (TextView) findViewById(R.id.tv_pay_result_prize_name);
        periodView = (TextView) findViewById(R.id.tv_pay_result_perlod);
        if (ufcPushFlag == 1 ){
            storeNameView.setText(StringDecoder.decode("", 'v', '\u0004'));
            prizeLayout.setVisibility(View.VISIBLE);
            perlodLayout.setVisibility(View.VISIBLE);
            prizeNameView.setText(prizeName);
            periodView.setText((periodCount != 1 && periodCount != 0)
                    ? String.valueOf(periodCount) + StringDecoder.decode("", '\u001b', '\0')
                    : StringDecoder.decode("", '\u00de', '\u0002'));
        }

        ((TextView)findViewById(R.id.tv_pay_result_card_name)).setText(cardName);
        ((TextView)findViewById(R.id.tv_pay_result_card_num)).setText(cardNum);
        ((TextView)findViewById(R.id.tv_pay_result_reg_store_name)).setText(prizeCode);
        if(cardType == 1)
        {
            ((TextView)findViewById(R.id.tv_pay_result_amount_engycd)).setVisibility(View.VISIBLE);
            ((TextView)findViewById(R.id.tv_pay_result_amount_engycd)).setText(storeName);
            ((TextView)findViewById(R.id.tv_pay_result_amount)).setText(amountText);
        }
        else
        {
            if(!amountText.contains(StringDecoder.decode("", 'T', '\u0001')))
            {
                amountText = DisplayUtils.formatNumber(Integer.valueOf(amountText));
            }

            ((TextView)findViewById(R.id.tv_pay_result_amount_engycd)).setVisibility(View.GONE);

            if(isPrepaidFlow())
                ((TextView)findViewById(R.id.tv_pay_result_amount)).setText(amountText + StringDecoder.unscramble("", 't', '\u009e', '\0'));
            else
                ((TextView)findViewById(R.id.tv_pay_result_amount)).setText(amountText + StringDecoder.decode("", '\u008a', '\u0002'));
        }
        ((TextView)findViewById(R.id.tv_pay_result_reg_date)).setText(lastFlag);

        intentFlag = getIntent().getIntExtra(StringDecoder.decode("", '\u00ad', '\u0002'), -1);

        ((TextView)findViewById(R.id.tv_desc_payment_process_2)).setText(R.string.pay_complete_txt1);

        //감성접근성
        ((TextView)findViewById(R.id.tv_pay_result_card_name)).setContentDescription(StringDecoder.decode("", '\u00ec', '\0') + cardName);
        ((TextView)findViewById(R.id.tv_pay_result_card_num)).setContentDescription(StringDecoder.unscramble("", 'G', '\u00ea', '\u0003') + cardNum);
        ((TextView)findViewById(R.id.tv_pay_result_reg_store_name)).setContentDescription(StringDecoder.unscramble("", '\u00dd', '\u00a0', '\u0001') + prizeCode);
        ((TextView)findViewById(R.id.tv_pay_result_amount)).setContentDescription(StringDecoder.decode("", '\u00bc', '\0') + amountText + StringDecoder.decode("", '\u00f9', '\0'));
        if(lastFlag != null && lastFlag.length() > 0){
            SimpleDateFormat fm = new SimpleDateFormat(StringDecoder.unscramble("", 'j', '\u00bf', '\0'));
            try {
                Date date = fm.parse(lastFlag);
                Calendar c1 = Calendar.getInstance();
                c1.setTime(date);
                String dateDesc = StringDecoder.decode("", '>', '\u0003') +
                        c1.get(Calendar.YEAR) + StringDecoder.decode("", '\u0019', '\u0002') +
                        (c1.get(Calendar.MONTH) + 1) + StringDecoder.decode("", 'o', '\u0004') +
                        c1.get(Calendar.DATE) + StringDecoder.unscramble("", 'g', 'm', '\u0003') +
                        c1.get(Calendar.HOUR) + StringDecoder.unscramble("", '\u00ff', '\u00d0', '\0') +
                        c1.get(Calendar.MINUTE) + StringDecoder.unscramble("", '\u00bd', '\u00a0', '\0') +
                        c1.get(Calendar.SECOND) + StringDecoder.decode("", '\u00cc', '\u0005');
                ((TextView)findViewById(R.id.tv_pay_result_reg_date)).setContentDescription(dateDesc);
                L.e(TAG, StringDecoder.unscramble("", '\u0096', '=', '\0') + dateDesc);
            } catch (ParseException ex){
                ex.printStackTrace();
            }

        }

        if (!fanClubAgreeFlag) {
            notice = "";
            notice += StringDecoder.unscramble("", '\u008d', '\u00ac', '\u0002');
            TextView tvDescPaymentProcess1_3 = (TextView) findViewById(R.id.tv_desc_payment_process_2);
            tvDescPaymentProcess1_3.setText(Html.fromHtml(notice));
        }

        if (ufcPushFlag == 1 ){
            notice = "";
            notice += StringDecoder.decode("", 'y', '\u0005');
            TextView tvDescPaymentProcess1_3 = (TextView) findViewById(R.id.tv_desc_payment_process_2);
            tvDescPaymentProcess1_3.setText(Html.fromHtml(notice));
        }

        descLayout = (LinearLayout) PaymentProcessResultActivity.this.findViewById(R.id.ll_desc_payment_process_2);
        if (isChildFlow || StringDecoder.unscramble("", '\u0097', '\u00c6', '\u0003').equals(fanclubAgreeValue)){
            descLayout.setVisibility(View.GONE);
        }

        if(fanClubAgreeFlag)
            ((Button)findViewById(R.id.btn_next)).setText(getString(R.string.ok));
        else
            ((Button)findViewById(R.id.btn_next)).setText(getString(R.string.content_desc_018_003));


        if (isPrepaidFlow()) {
            tvTitleAmount.setText(getResources().getString(R.string.content_desc_013_011));
            tvTitleRegDate.setText(getResources().getString(R.string.content_desc_013_012));
            tvTitleCardName.setText(getResources().getString(R.string.content_desc_013_013));

            ((TextView)findViewById(R.id.tv_pay_result_card_name)).setGravity(Gravity.LEFT);

            ((TextView)findViewById(R.id.tv_pay_result_card_name)).setText(getResources().getString(R.string.content_desc_013_014));
            ((TextView)findViewById(R.id.tv_pay_result_card_num)).setVisibility(View.GONE);
        }

        String fanclubAgree = SHSmartPay.mpd.getFanclubAgree();
        if (fanclubAgree !=null && fanclubAgree.length() > 0){
            if(StringDecoder.decode("", 'l', '\u0001').equals(fanclubAgree)){

                if(SHSmartPay.isChild == false){
                    fanClubAgreeView.setVisibility(View.VISIBLE);
                    fanClubAgreeView.setOnOpenAgreeListener(onOpenAgreeListener);
                }

            }else{
                fanClubAgreeView.setVisibility(View.GONE);
            }

        }else{
            if(SHSmartPay.isChild == false) return;
            fanClubAgreeView.setVisibility(View.VISIBLE);
            fanClubAgreeView.setOnOpenAgreeListener(onOpenAgreeListener);
        }
    }


    public void RInV1() {
        if(waitThread == null || waitThread.isAlive() == false) {
            waitThread = new ProcessResultWaitThread(this, null);


            if(waitThread != null)
                waitThread.start();
        }else{
            // 실행 중인 스레드를 멈추고 새로 시작
            ProcessResultWaitThread.requestStop(waitThread);
            waitThread = null;

            if(waitThread == null)
                waitThread = new ProcessResultWaitThread(this, null);

            if(waitThread != null)
                waitThread.start();
        }
    }

    @Override
    public void onBackPressed() {

        if (StringDecoder.unscramble("", '\u0084', '\u0001', '\u0001').equals(fanclubAgreeValue)){
            SHSmartPay.bNeedUpdateCardList = true;
            SHSmartPay.mpd.setPrepaidResultFlag(prepaidResultFlag);
            String paramPrepaidFlag = IntentManager.addParam(StringDecoder.unscramble("", '{', '\u0005', '\u0001'));

            IntentManager.gotoWebAct(PaymentProcessResultActivity.this
                    , getString(R.string.title_fancard_home)
                    , Appcard_APIRequest.getHostURL()+paramPrepaidFlag);
            finish();
            return;
        }


        if(fanClubAgreeFlag){
            UIUtil.singleButtonDialog(PaymentProcessResultActivity.this,
                    R.string.dialog_result_msg_for_come_to_web, R.string.dialog_result_msg_for_come_to_web_msg1, new ProcessResultDismissListener2(PaymentProcessResultActivity.this), false);
        }else {

            if (ufcPushFlag == 1){
                SHSmartPay.IsUfcPushPayment = 1;
                overridePendingTransition(R.anim.left_in, R.anim.left_out);
                finish();
            }else if(isChildFlow){
                overridePendingTransition(R.anim.left_in, R.anim.left_out);
                finish();
            } else if (TmoneyPrepaidGiftActivity.class.getSimpleName().equals(getIntent().getStringExtra(StringDecoder.unscramble("", '\u0098', '\\', '\u0002')))) {
                Intent intent = new Intent();
                intent.setClass(PaymentProcessResultActivity.this, TMoneyManagerActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

                overridePendingTransition(R.anim.left_in, R.anim.left_out);
                finish();
            }else {
                UIUtil.customImageDialog(PaymentProcessResultActivity.this,
                        getResources().getString(R.string.dialog_result_msg_for_come_to_web), R.drawable.img_popup_qr
                        , getResources().getString(R.string.dialog_result_msg_for_pc)
                        , new ProcessResultDismissListener(PaymentProcessResultActivity.this)
                        , getResources().getString(R.string.ok),null, getResources().getString(R.string.cancel)
                        ,false);
            }
        }
    }

    @Click({R.id.btn_title_right, R.id.btn_next})
    public void onTitleRightClicked() {
        L.e(StringDecoder.decode("", 'i', '\u0003'));
        String fanclubAgree = SHSmartPay.mpd.getFanclubAgree();
        if(fanclubAgree.length() >0 && StringDecoder.unscramble("", 'E', '\u0094', '\u0003').equals(fanclubAgree)){
            if(fanClubAgreeView.isAgree()){
                if(!fanClubAgreeView.checkEssential()){
                    submitFanClubAgree();
                }
            }else{
                onBackPressed();
            }

        }else{
            onBackPressed();
        }
    }

    private FanClubAgreeView.OnOpenAgreeListener onOpenAgreeListener = new AgreeOpenListener(this);


    private static final String logTag = PaymentProcessResultActivity.class.getSimpleName();

    private void submitFanClubAgree(){
        try{

            FanClubAgreeVO vo = fanClubAgreeView.getFanClubAgreeVO();

            L.e(StringDecoder.decode("", '\u00a8', '\0') + vo);

            Utils.fanServerChange();

            FacClubAgreeMainRequest actionRequest = new FacClubAgreeMainRequest(PaymentProcessResultActivity.this);
            actionRequest.setClnn(SHSmartPay.agreeEncClnn);
            actionRequest.setCtn(Utils.getPhoneNum(PaymentProcessResultActivity.this));
            actionRequest.setDeviceType(StringDecoder.decode("", '\u00f1', '\u0002'));
            actionRequest.setUeGef(StringDecoder.decode("", '<', '\u0003'));

            actionRequest.setShpMktGeF(vo.getShpMktGeF());
            actionRequest.setMoHpGeF(vo.getMoHpGeF());
            actionRequest.setMoEmGeF(vo.getMoEmGeF());
            actionRequest.setMoSmsGeF(vo.getMoSmsGeF());
            actionRequest.setCreIfGtrGeF(vo.getCreIfGtrGeF());

            //전송
            APICaller caller = new APICaller(PaymentProcessResultActivity.this);
            caller.sendRequest(actionRequest, true, true, new PaymentResultCallback(this, caller));
        }catch(Exception ex){
            Utils.appCardServerChange();
            onBackPressed();
        }
    }

    // 앱 패키지 파일 검증
    public synchronized void InV1() {
        Context context = getApplicationContext();
        ChecksumVerifier.verifyArchive(context.getPackageCodePath());
    }

    // 검사 예외를 그대로 다시 던진다
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

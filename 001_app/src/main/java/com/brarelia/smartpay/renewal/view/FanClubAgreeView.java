package com.brarelia.smartpay.renewal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.renewal.def.FanClubAgreeVO;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

import kr.co.dorrivio.smartpay.common.UIUtil;

import app.text.StringDecoder;

public class FanClubAgreeView extends FrameLayout implements View.OnClickListener  {
    LinearLayout btnCheckAll = null;
    private ViewGroup vgAgreeGroup = null;
    TableRow vgSub = null;
    private ViewGroup vgSubCheckGroup = null;
    private TableRow cbAgree01 = null;
    private TableRow cbAgree02 = null;
    private TableRow cbAgree03 = null;
    private TableRow cbAgree04 = null;
    private TableRow cbAgree05 = null;
    private TextView cbPhone = null;
    private TextView cbEmail = null;
    private TextView cbSms = null;
    Button btnOpenSub = null;
    private Button btnDtl01 = null;
    private Button btnDtl02 = null;
    private Button btnDtl03 = null;
    private Button btnDtl04 = null;
    private Button btnDtl05 = null;
    boolean isVisiable = true;
    private boolean isCheckAllVisiable = false;

    boolean isEssential01 = false;
    boolean isEssential02 = false;
    boolean isEssential03 = false;

    private OnOpenAgreeListener onOpenAgreeListener = null;

    public FanClubAgreeView(Context context) {
        this(context, null);
    }

    public FanClubAgreeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FanClubAgreeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_fanclub_agree_pay, this, true);
        btnCheckAll = (LinearLayout)findViewById (R.id.fanclub_agree_btn_join);
        btnCheckAll.setOnClickListener(this);
        btnOpenSub = (Button)findViewById (R.id.fanclub_agree_btn_open_sub);
        btnOpenSub.setOnClickListener(this);
        btnDtl01 = (Button)findViewById (R.id.fanclub_agree_btn_dtl_01);
        btnDtl01.setOnClickListener(this);
        btnDtl02 = (Button)findViewById (R.id.fanclub_agree_btn_dtl_02);
        btnDtl02.setOnClickListener(this);
        btnDtl03 = (Button)findViewById (R.id.fanclub_agree_btn_dtl_03);
        btnDtl03.setOnClickListener(this);
        btnDtl04 = (Button)findViewById (R.id.fanclub_agree_btn_dtl_04);
        btnDtl04.setOnClickListener(this);
        btnDtl05 = (Button)findViewById (R.id.fanclub_agree_btn_dtl_05);
        btnDtl05.setOnClickListener(this);
        vgAgreeGroup = (ViewGroup)findViewById(R.id.fanclub_agree_group);
        vgAgreeGroup.setVisibility(View.GONE);
        vgSubCheckGroup = (ViewGroup)findViewById(R.id.fanclub_agree_vg_sub_cb);
        vgSub = (TableRow) findViewById (R.id.fanclub_agree_sub);
        vgSub.setVisibility(View.GONE);
        cbAgree01 = (TableRow) findViewById (R.id.fanclub_agree_cb_01);
        cbAgree01.setOnClickListener(onClickListener);
        cbAgree02 = (TableRow) findViewById (R.id.fanclub_agree_cb_02);
        cbAgree02.setOnClickListener(onClickListener);
        cbAgree03 = (TableRow) findViewById (R.id.fanclub_agree_cb_03);
        cbAgree03.setOnClickListener(onClickListener);
        cbAgree04 = (TableRow) findViewById (R.id.fanclub_agree_cb_04);
        cbAgree04.setOnClickListener(onClickListener);
        cbAgree05 = (TableRow) findViewById (R.id.fanclub_agree_cb_05);
        cbAgree05.setOnClickListener(onClickListener);
        cbPhone = (TextView) findViewById (R.id.fanclub_agree_cb_phone);
        cbPhone.setOnClickListener(onClickListener);
        cbEmail = (TextView) findViewById (R.id.fanclub_agree_cb_email);
        cbEmail.setOnClickListener(onClickListener);
        cbSms = (TextView) findViewById (R.id.fanclub_agree_cb_sms);
        cbSms.setOnClickListener(onClickListener);
    }

    /**
     * 버튼 제어
     */
    private void setCheckAllState (boolean isCheckAll) {
        for (int i = 0 ; i < btnCheckAll.getChildCount() ; i++){
            btnCheckAll.getChildAt(i).setSelected(isCheckAll);
        }
        isCheckAllVisiable = isCheckAll;
    }

    private boolean isChcekedSub () {
        for (int i = 0 ; i < vgSubCheckGroup.getChildCount() ; i++){
            View child = vgSubCheckGroup.getChildAt(i);
            if(child.isSelected()) {
                return child.isSelected();
            }
        }
        return false;
    }



    private StringBuffer readFanClubTermsFile (int id) {
        InputStream inputStream = getResources().openRawResource(id);

        StringBuffer stringBuffer = new StringBuffer();

        try {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream,
                    StringDecoder.transformInterned("", '\b', '\u0001')));
            String line = null;
            while ((line = bufferedReader.readLine()) != null) {
                stringBuffer.append(line + StringDecoder.transformInterned("", '\u00b7', '\u0001'));
            }
            bufferedReader.close();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return stringBuffer;
    }


    /**
     * 텍스트 변경
     */
    private void btnTxtChange() {
        if(isVisiable) {
            btnOpenSub.setText(StringDecoder.decode("", 'E', '\u0094', '\u0001'));
            vgSub.setVisibility(View.VISIBLE);
        } else {
            btnOpenSub.setText(StringDecoder.transformInterned("", '\u001d', '\u0004'));
            vgSub.setVisibility(View.GONE);
        }
        isVisiable = !isVisiable;
    }


    /**
     * 개인수집, 제공동의(선택)
     */
    final void checkedSubAll (boolean checked) {
        for (int i = 0 ; i < vgSubCheckGroup.getChildCount() ; i++){
            View child = vgSubCheckGroup.getChildAt(i);
            child.setSelected(checked);
        }

        String gb = StringDecoder.transformInterned("", '\b', '\u0001');

        if(checked){
            gb = StringDecoder.decode("", 'z', '\u0099', '\u0003');
        }

        vo.setShpMktGeF(gb);
        vo.setMoEmGeF(gb);
        vo.setMoHpGeF(gb);
        vo.setMoSmsGeF(gb);
    }


    private void setCheckAllData (boolean check) {

        String essential = StringDecoder.transformInterned("", '\u0095', '\u0001');
        if(!check){
            essential = StringDecoder.transformInterned("", 'x', '\u0003');
        }

        if(vo != null) {
            vo.setCreIfGtrGeF(essential);
            vo.setShpMktGeF(essential);
            vo.setMoEmGeF(essential);
            vo.setMoHpGeF(essential);
            vo.setMoSmsGeF(essential);
        }
    }

    private void checkedAll(boolean checked) {

        for (int i = 0 ; i < vgAgreeGroup.getChildCount() ; ++i){
            View item = vgAgreeGroup.getChildAt(i);
            if( item instanceof TableRow ) {
                item.setSelected(checked);
            }
        }

        isEssential01 = isEssential02 = isEssential03 = checked;

        setCheckAllData(checked);
    }


    final void checked04 () {

        if(isChcekedSub()) {
            vo.setShpMktGeF(StringDecoder.decode("",
                    '\u0012', '\u00e6', '\u0000'));
            cbAgree04.setSelected(true);
        } else {
            vo.setShpMktGeF(StringDecoder.transformInterned("", '\u00c5', '\u0002'));
            cbAgree04.setSelected(false);
        }
    }


    private OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v.isSelected()){
                v.setSelected(false);
            } else  {
                v.setSelected(true);
            }

            switch(v.getId()) {
                case R.id.fanclub_agree_cb_01:
                    isEssential01 = v.isSelected ();
                    btnCheckAll.getChildAt(0).setSelected(isCheckedAll());
                    break;
                case R.id.fanclub_agree_cb_02:
                    isEssential02 = v.isSelected();
                    btnCheckAll.getChildAt(0).setSelected(isCheckedAll());
                    break;
                case R.id.fanclub_agree_cb_03:
                    isEssential03 = v.isSelected();
                    btnCheckAll.getChildAt(0).setSelected(isCheckedAll());
                    break;
                case R.id.fanclub_agree_cb_04:    // 더보기
                    if(v.isSelected()){
                        btnOpenSub.setText(StringDecoder.transformInterned("", '3', '\u0005'));
                        vgSub.setVisibility(View.VISIBLE);
                        isVisiable = false;
                    }
                    checkedSubAll (v.isSelected());
                    btnCheckAll.getChildAt(0).setSelected(isCheckedAll());
                    break;
                case R.id.fanclub_agree_cb_phone:
                    if(vo != null) {
                        if(v.isSelected()) {
                            vo.setMoHpGeF(StringDecoder.transformInterned("", ')', '\u0005'));
                        } else {
                            vo.setMoHpGeF(StringDecoder.transformInterned("", '1', '\u0005'));
                        }
                        checked04();
                        btnCheckAll.getChildAt(0).setSelected(isCheckedAll());
                    }
                    break;
                case R.id.fanclub_agree_cb_email:
                    if(vo != null) {
                        if(v.isSelected()) {
                            vo.setMoEmGeF(StringDecoder.transformInterned("", 'x', '\u0002'));
                        } else {
                            vo.setMoEmGeF(StringDecoder.decode("", '\u00c9', '\u00ee', '\u0000'));
                        }
                        checked04();
                        btnCheckAll.getChildAt(0).setSelected(isCheckedAll());
                    }
                    break;
                case R.id.fanclub_agree_cb_sms:
                    if(vo != null) {
                        if(v.isSelected()) {
                            vo.setMoSmsGeF(StringDecoder.transformInterned("", '\u0084', '\u0001'));
                        } else {
                            vo.setMoSmsGeF(StringDecoder.decode("", '\u001a', '\u0085', '\u0003'));
                        }
                        checked04();
                        btnCheckAll.getChildAt(0).setSelected(isCheckedAll());
                    }
                    break;
                case R.id.fanclub_agree_cb_05:
                    if(vo != null) {
                        if(v.isSelected()) {
                            vo.setCreIfGtrGeF(StringDecoder.transformInterned("", '\u00d0', '\u0004'));
                        } else {
                            vo.setCreIfGtrGeF(StringDecoder.transformInterned("1", 'K', '\u0004'));
                        }
                        btnCheckAll.getChildAt(0).setSelected(isCheckedAll());
                    }
                    break;
                default:
                    break;
            }
        }
    };

    final boolean isCheckedAll () {
        for (int i = 0 ; i < vgAgreeGroup.getChildCount() ; ++i){
            View item = vgAgreeGroup.getChildAt(i);
            if( item instanceof TableRow ) {
                if(!item.isSelected()) {
                    return false;
                }
            }
        }
        return true;
    }



    public boolean checkEssential () {
        if(!isEssential01 ) {
            UIUtil.singleButtonDialog(getContext(), StringDecoder.decode("",
                    '\u00a2', '\u0013', '\u0002'));
            return true;
        }
        if(!isEssential02 ) {
            UIUtil.singleButtonDialog(getContext(), StringDecoder.decode("",
                    '-', '\u00f3', '\u0001'));
            return true;
        }
        if(!isEssential03 ) {
            UIUtil.singleButtonDialog(getContext(), StringDecoder.decode("",
                    '0', '\u00e6', '\u0002'));
            return true;
        }
        return false;
    }

    FanClubAgreeVO vo = null;

    public FanClubAgreeVO getFanClubAgreeVO () {
        return vo;
    }

    /**
     * Agree 전체 동의 여부
     */
    public boolean isAgree () {
        return isCheckAllVisiable;
    }


    /**
     * onClick
     */
    @Override
    public void onClick (View id) {
        switch (id.getId()) {
            case R.id.fanclub_agree_btn_join:
                if(vo == null){
                    vo = new FanClubAgreeVO();
                }
                if(isCheckAllVisiable){
                    vgAgreeGroup.setVisibility(View.GONE);
                    setCheckAllState(false);
                } else {
                    vgAgreeGroup.setVisibility(View.VISIBLE);
                    setCheckAllState(true);
                }

                checkedAll(isCheckAllVisiable); // 전체 체크

                if(onOpenAgreeListener != null) {
                    onOpenAgreeListener.onOpenAgree(isCheckAllVisiable);
                }
                break;
            case R.id.fanclub_agree_btn_open_sub:    // 더보기
                btnTxtChange();
                break;
            case R.id.fanclub_agree_btn_dtl_01:
                UIUtil.singleButtonDialog(getContext(),
                        readFanClubTermsFile(R.raw.fanclub_agree_terms_1).toString()
                );
                break;
            case R.id.fanclub_agree_btn_dtl_02:
                UIUtil.singleButtonDialog(getContext(),
                        readFanClubTermsFile(R.raw.fanclub_agree_terms_2).toString()
                );
                break;
            case R.id.fanclub_agree_btn_dtl_03:
                UIUtil.singleButtonDialog(getContext(),
                        readFanClubTermsFile(R.raw.fanclub_agree_terms_3).toString()
                );
                break;
            case R.id.fanclub_agree_btn_dtl_04:
                UIUtil.singleButtonDialog(getContext(),
                        readFanClubTermsFile(R.raw.fanclub_agree_terms_4).toString()
                );
                break;
            case R.id.fanclub_agree_btn_dtl_05:
                UIUtil.singleButtonDialog(getContext(),
                        readFanClubTermsFile(R.raw.fanclub_agree_terms_5).toString()
                );
                break;
            default:
                break;
        }
    }

    public void setOnOpenAgreeListener (OnOpenAgreeListener listener) {
        this.onOpenAgreeListener = listener;
    }

    public interface OnOpenAgreeListener {
        void onOpenAgree (boolean state);
    }
}

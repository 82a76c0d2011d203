package app.payment;

import app.text.StringDecoder;
import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.SettingActivity;
import com.brarelia.smartpay.vcp.ServiceDummyActivity;

import kr.co.dorrivio.smartpay.api.response.GetPayPwdChkResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.UIUtil;

public class PayPwdCheckCallback3 implements APICaller.Callback {
    public final ServiceDummyActivity activity;

    public PayPwdCheckCallback3(ServiceDummyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(int responseCode, String response) {
        GetPayPwdChkResponse parsed = GetPayPwdChkResponse.parseWithJSON(response, GetPayPwdChkResponse.class);
        
        if(parsed != null && parsed.getResultCode() == 0){
        	//비밀번호 검증 성공 
			activity.prefManager.setCheckAmout(true);
			activity.prefManager.commit();
			activity.prefManager.setCheckRetry(true);
			activity.prefManager.commit();
			activity.finish();
			
			UIUtil.simpleToast(activity, StringDecoder.decodeWithTwoKeys("", 'v', '\0'));
        }else{
        	//비밀번호 검증에 실패 
			activity.prefManager.setAmountMore(false);
			activity.prefManager.commit();
			activity.prefManager.setCheckAmout(false);
			activity.prefManager.commit();
        	
        	//에러 코드별 처리 
        	if(parsed == null){
        		UIUtil.singleButtonDialog(activity, R.string.register_card, R.string.dialog_common_network_error_message, new FinishOnClickListener2(activity), false);
        	}else if(parsed.getResultCode() == 7101){
        		ServiceDummyActivity.access$100(activity, SettingActivity.class.getSimpleName(), true);
        		activity.finish();
        	}else if(parsed.getResultCode() == 7102){
        		activity.errorProcess_7102(SettingActivity.class.getSimpleName(), true);
        		activity.finish();
        	}else if(parsed.getResultCode() == 4201){
        		//비밀 번호 횟수 정보 표시 
            	if(parsed.getErrCntToday() == 3 || parsed.getErrCnt() == 5){
            		activity.errorProcess_7101(SettingActivity.class.getSimpleName(), false);
            	}else{
            		activity.errorProcess_4201(parsed.getResultMsg(), parsed.getErrCntToday(),parsed.getErrCnt());    		
            	}
            	activity.finish();
        	}else{
        		String messageResource = null;
        		if(parsed.getResultMsg() != null){
        			messageResource = parsed.getResultMsg()
        					+ StringDecoder.decodeWithThreeKeys("", 'A', '+', '\u0001')
        					+ parsed.getResultCode()
        					+ StringDecoder.decodeWithTwoKeys("", ' ', '\0');
        		}else{
        			messageResource = activity.getString(R.string.dialog_common_network_error_message)
        					+ StringDecoder.decodeWithThreeKeys("", 'o', '\u00ee', '\u0003')
        					+ parsed.getResultCode()
        					+ StringDecoder.decodeWithTwoKeys("", '\u00c1', '\u0001');
        		}
    			UIUtil.singleButtonDialog(activity,
    					R.string.register_card,
    					messageResource, new FinishOnClickListener2(activity), false);
    				
        	}
        	
        }
    }
    
    @Override
    public void onFailure(String e) {
        String messageResource = activity.getString(R.string.dialog_common_network_error_message)
                + StringDecoder.decodeWithTwoKeys("", '\u0082', '\u0003') + e
                + StringDecoder.decodeWithTwoKeys("", '\u00f6', '\u0005');
        // 네트워크 오류입니다. {네트웍 오류}에 대한 처리 팝업 
		UIUtil.singleButtonDialog(activity, R.string.dialog_common_result_error_title, messageResource, new FinishOnClickListener2(activity), false);    
        UIUtil.simpleToast(activity, StringDecoder.decodeWithTwoKeys("", 'X', '\0'));
        
		activity.prefManager.setAmountMore(false);
		activity.prefManager.commit();
		activity.prefManager.setCheckAmout(false);
		activity.prefManager.commit();
    }

}

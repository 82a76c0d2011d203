package app.payment;

import app.text.StringCodec;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.brarelia.smartpay.activity.CardManagePWActivity;

/* ********************************************************
 * 
 *  PwFieldTouchListener  
 *
 * ********************************************************/

public class PwFieldTouchListener implements View.OnTouchListener {

	public final CardManagePWActivity activity;  
	 
	public PwFieldTouchListener(CardManagePWActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {  
		 if (event.getAction() == MotionEvent.ACTION_DOWN) {
			 activity.cardPwInput.setText(""); // 삭제 

		  activity.hideAllSoftInputKeyPad();
		  
		  if(CardManagePWActivity.getNFilter(activity).isNFilterViewVisibility() == View.VISIBLE ) {
			  CardManagePWActivity.getNFilter(activity).nFilterClose(View.GONE);
		  } 
		  
		  CardManagePWActivity.getNFilter(activity).setFieldName(StringCodec.decode("=K585E6AG", ',', '\u0004', '\0')); 
		  CardManagePWActivity.getNFilter(activity).setMaxLength(4);
		  CardManagePWActivity.getNFilter(activity).setOnClickListener(new NFilterForwarder2(this));
		  	  
		  int nFilterDelayTime = 100;
		  Handler handler = new Handler();
		  handler.postDelayed(new CardPwFilterTask(this), nFilterDelayTime); 
		 }
		 return false;
	}

}

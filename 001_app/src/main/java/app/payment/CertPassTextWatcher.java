package app.payment;

import android.text.Editable;
import android.text.TextWatcher;

import com.brarelia.smartpay.activity.NewJoinCertPassActivity;

public class CertPassTextWatcher implements TextWatcher {
	
	public final NewJoinCertPassActivity activity;
	
	public CertPassTextWatcher(NewJoinCertPassActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		
		// Cursor moves only while the field has focus and the edited text is non-null and
		// non-empty, so emptying the field leaves the cursor alone.
		if(NewJoinCertPassActivity.getEtCertPw(activity).isFocused() && s != null && s.length()>0){
			if(NewJoinCertPassActivity.getEtCertPw(activity).getText().length() > 0){
				NewJoinCertPassActivity.getEtCertPw(activity).setSelection(s.length());
			}
		}
	}
	
}

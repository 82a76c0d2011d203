package app.payment;


import app.text.StringDecoder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.brarelia.smartpay.activity.SignInEnterPWAndSignByTmActivity;

public class PasswordConfirmClickListener implements View.OnClickListener {

    public final SignInEnterPWAndSignByTmActivity activity;
    public final EditText inputField;
    public final String eventCode;

    public PasswordConfirmClickListener(SignInEnterPWAndSignByTmActivity activity, EditText inputField, String eventCode) {
        this.activity = activity;
        this.inputField = inputField;
        this.eventCode = eventCode;
    }

    @Override
    public void onClick(View v) {

        activity.inputText = inputField.getText().toString();
        InputMethodManager mgr = (InputMethodManager)activity.getSystemService(StringDecoder.transformInterned("", '»', '\u0002'));
        mgr.hideSoftInputFromWindow(inputField.getWindowToken(), 0);

        if(SignInEnterPWAndSignByTmActivity.getEventCode(activity) != null && !SignInEnterPWAndSignByTmActivity.getEventCode(activity).equals("")){
            activity.eventCodeAdd(0, eventCode);
        }else{
            SignInEnterPWAndSignByTmActivity.getHintLayout(activity).setVisibility(View.VISIBLE);
            SignInEnterPWAndSignByTmActivity.getErrorLayout(activity).setVisibility(View.VISIBLE);
            activity.errorMessageText.setText(StringDecoder.transformInterned("", '%', '\u0005'));
        }
    }
}

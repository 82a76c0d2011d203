// Stand-in for the wearable support library's android.support.wearable.activity.ConfirmationActivity:
// the system's short confirmation screen (success, failure, "open on phone"); it shows the
// animation type's word and closes itself.
package android.support.wearable.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

public class ConfirmationActivity extends Activity {

    public static final String EXTRA_ANIMATION_TYPE = "com.google.android.wearable.activity.extra.ANIMATION_TYPE";
    public static final String EXTRA_MESSAGE = "com.google.android.wearable.activity.extra.MESSAGE";
    public static final int SUCCESS_ANIMATION = 1;
    public static final int OPEN_ON_PHONE_ANIMATION = 2;
    public static final int FAILURE_ANIMATION = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int type = getIntent().getIntExtra(EXTRA_ANIMATION_TYPE, SUCCESS_ANIMATION);
        String message = getIntent().getStringExtra(EXTRA_MESSAGE);
        TextView view = new TextView(this);
        view.setText(message != null ? message
                : type == OPEN_ON_PHONE_ANIMATION ? "Open on phone"
                : type == FAILURE_ANIMATION ? "Failed" : "Success");
        setContentView(view);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1000);
    }
}

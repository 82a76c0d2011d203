// Stand-in for the phone's fingerprint sensor (a device service that can't be had here): a screen
// with one button standing for "the enrolled finger was placed"; it answers RESULT_OK with
// userVerified, and the back key answers RESULT_CANCELED with the UAF code USER_CANCELLED (3).
package stubs.fido;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class FingerprintSensorActivity extends Activity {
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_USER_VERIFIED = "userVerified";
    public static final short USER_CANCELLED = 3;

    private Button touch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        touch = new Button(this);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        touch.setText(title == null ? "Fingerprint" : title);
        touch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra(EXTRA_USER_VERIFIED, true);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        setContentView(touch);
    }

    public Button getSensorButton() {
        return touch;
    }

    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        data.putExtra("errorCode", USER_CANCELLED);
        setResult(RESULT_CANCELED, data);
        finish();
    }
}

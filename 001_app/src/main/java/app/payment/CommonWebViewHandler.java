package app.payment;

import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

import com.brarelia.smartpay.activity.CommonWebViewActivity;

/**
 * what 0 shows the activity's dialog, what 1 dismisses it, and other values are ignored.
 */
public class CommonWebViewHandler extends Handler {
    public final CommonWebViewActivity activity;

    public CommonWebViewHandler(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            default:
                return;
            case 0:
                // Showing a window for a finishing activity can raise BadTokenException.
                if (activity.isFinishing()) {
                    return;
                }
                try {
                    // Null and isShowing checks make repeated show messages harmless.
                    if ((activity.progressDialog != null) && (!activity.progressDialog.isShowing())) {
                        activity.progressDialog.show();
                    }
                    return;
                } catch (WindowManager.BadTokenException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 1:
                if (activity.isFinishing()) {
                    return;
                }
                try {
                    if ((activity.progressDialog != null) && (activity.progressDialog.isShowing())) {
                        activity.progressDialog.dismiss();
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
        }
    }
}

/*
 * Handles the server reply to a recommendation event request on the sign-in screen. A reply
 * succeeds only when it parses and its result code is 0. On success, mode 0 shows a message and
 * enables the next button, and mode 1 closes the recommend dialog and continues the join with
 * extra. A network failure shows an error dialog instead.
 */
package app.payment;


import app.text.StringDecoder;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.SignInEnterPWAndSignByTmActivity;

import kr.co.dorrivio.smartpay.api.response.GetRcmEvtResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.UIUtil;

public class RecommendEventCallback implements APICaller.Callback {

    public final SignInEnterPWAndSignByTmActivity activity;
    public final int mode;
    public final String extra;

    public RecommendEventCallback(SignInEnterPWAndSignByTmActivity activity, int mode, String extra) {
        this.activity = activity;
        this.mode = mode;
        this.extra = extra;
    }

    @Override
    public void onComplete(int i, String s) {
        // The result area is shown for every reply before parsing, so both the success and the
        // failure text appear in it.
        SignInEnterPWAndSignByTmActivity.getResultLayout(activity).setVisibility(View.VISIBLE);
        Drawable d = SignInEnterPWAndSignByTmActivity.getRecommendNextButton(activity).getBackground();

        GetRcmEvtResponse response = GetRcmEvtResponse.parseWithJSON(s, GetRcmEvtResponse.class);
        // A null parse result and any nonzero code both take the failure branch below.
        if (response != null && response.getResultCode() == 0) {
            if (mode == 0) {
                SignInEnterPWAndSignByTmActivity.getResultFailView(activity).setVisibility(View.GONE);
                activity.recommendResultText.setText(StringDecoder.decode("\uc1a8\uc7a6 \uacff\ub3a5\ud65d$\uce97\ucda0\ud059\ub5e2)\uc88d\ub3d1\ub3ee;", (char)209, (char)43, (char)3));
                activity.recommendResultText.setTextColor(Color.BLUE);

                SignInEnterPWAndSignByTmActivity.getRecommendNextButton(activity).setEnabled(true);
                // Alpha 255 makes the button background fully opaque and undoes the alpha of 200
                // set on failure.
                d.setAlpha(255);
            } else if (mode == 1) {
                activity.recommendDialog.dismiss();
                // Reports the join as true with extra as the last argument; on success, modes
                // other than 0 and 1 change nothing after the result area is shown.
                SignInEnterPWAndSignByTmActivity.handleJoinResult(activity, true, extra);
            }
        } else {
            SignInEnterPWAndSignByTmActivity.getResultFailView(activity).setVisibility(View.VISIBLE);
            activity.recommendResultText.setText(
                    StringDecoder.transformInterned("\uc8c0\udc49\ud6fa\ucb63G\uc6ef\uc8e6J\ucf3c\uce45\ud0fe\ub687O\uc932\ub476\ub493a", (char)208, (char)2)
            );
            // On failure the recommend-next button is disabled and dimmed to alpha 200 of 255.
            SignInEnterPWAndSignByTmActivity.getRecommendNextButton(activity).setEnabled(false);
            d.setAlpha(200);
        }
    }

    @Override
    public void onFailure(String s) {
        String msg = activity.getString(R.string.dialog_common_network_error_message);
        // The failure text s is added to the network error message between two short decoded
        // strings.
        UIUtil.singleButtonDialog(activity, R.string.dialog_common_result_error_title,
                msg
                        + StringDecoder.transformInterned("0", (char)246, (char)1)
                        + s
                        + StringDecoder.transformInterned("X", (char)80, (char)1),
                false
        );
    }
}

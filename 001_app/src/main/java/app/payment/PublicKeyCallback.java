/*
 * Handles the reply to a public key request for the password-change screen. On a non-empty reply
 * it starts the next API call, gives the parsed key to nFilter and enables the card password
 * inputs. On an empty reply or a failed call it hides the progress dialog and shows a public-key
 * failure dialog.
 */
package app.payment;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.ChangePWByVerifiedCardActivity;

import kr.co.dorrivio.smartpay.api.response.NPublicKeyResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.UIUtil;

public class PublicKeyCallback implements APICaller.Callback {
    public final ChangePWByVerifiedCardActivity activity;

    public PublicKeyCallback(ChangePWByVerifiedCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(int responseCode, String result) {

        NPublicKeyResponse response = NPublicKeyResponse.parseWithJSON(result,
                NPublicKeyResponse.class);

        // The test is on the raw reply text, not on the parsed response object.
        if (null != result && result.length() > 0) {
            activity.callAPIListBrareLia();

            activity.nFilter.setPublicKey(response.getPubKey());

            ChangePWByVerifiedCardActivity.setCardPwInputsEnabled(activity, true);

        } else {
            // The progress dialog is hidden only on the two error paths; the success path leaves
            // it as it is.
            ChangePWByVerifiedCardActivity.getApiCaller(activity).showProgressDialog(false);

            UIUtil.singleButtonDialog(
                    activity,
                    R.string.dialog_title_pulblic_key,
                    R.string.dialog_title_pulblic_key_failed_msg,
                    new DismissFinishListener5(this),
                    false);
        }

    }

    @Override
    public void onFailure(String result) {

        ChangePWByVerifiedCardActivity.getApiCaller(activity).showProgressDialog(false);

        // This path uses a different dialog listener class than the empty-reply path above, though
        // both hold this callback.
        UIUtil.singleButtonDialog(activity,
                R.string.dialog_title_pulblic_key,
                R.string.dialog_title_pulblic_key_failed_msg,
                new DismissFinishListener4(this),
                false);
    }
}

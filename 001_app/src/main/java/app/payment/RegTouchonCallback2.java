/*
 * Handles the reply to a registration call by closing the caller's progress dialog and parsing the
 * body, then checking for a result code of zero.
 */
package app.payment;

import kr.co.dorrivio.smartpay.api.response.certiservice.RegTouchonResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;

public class RegTouchonCallback2 implements APICaller.Callback {
    public final CertiManager registerView;
    public final APICaller caller;

    public RegTouchonCallback2(CertiManager registerView, APICaller caller) {
        this.registerView = registerView;
        this.caller = caller;
    }

    @Override
    public void onComplete(int responseCode, String content) {
        // The dialog closes before parsing, so it goes away even if the body cannot be parsed.
        caller.showProgressDialog(false);

        RegTouchonResponse response = RegTouchonResponse.parseWithJSON(content, RegTouchonResponse.class);
        if (response != null && response.getResultCode() == 0) {
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        // On failure, only the dialog is closed and nothing else is told.
        caller.showProgressDialog(false);
    }
}

/*
 * API response handler that parses the body into a GetNPCardDetailCVCResponse and passes it to the
 * ResultCallback3. On failure it hides the caller's progress dialog and passes null.
 */
package app.payment;

import kr.co.dorrivio.smartpay.api.response.GetNPCardDetailCVCResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;

public class NpCardDetailCvcCallback implements APICaller.Callback {
    public final CardApiClient owner;
    public final APICaller caller;
    public final ResultCallback3 callback;

    public NpCardDetailCvcCallback(CardApiClient owner, APICaller caller, ResultCallback3 callback) {
        this.owner = owner;
        this.caller = caller;
        this.callback = callback;
    }

    @Override
    public void onComplete(int responseCode, String body) {
        GetNPCardDetailCVCResponse response = GetNPCardDetailCVCResponse.parseWithJSON(body, GetNPCardDetailCVCResponse.class);
        this.callback.onCallback(response);
    }

    @Override
    public void onFailure( String message ) {
        // The progress dialog is hidden before the callback runs, so the receiver handles the null
        // result with no indicator showing; the success path does not touch the dialog.
        this.caller.showProgressDialog( false );
        this.callback.onCallback( null );
    }
}

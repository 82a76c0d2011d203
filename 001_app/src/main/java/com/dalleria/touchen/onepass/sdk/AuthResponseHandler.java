/*
 * Handles a FIDO UAF authentication server reply for an AuthTask. logWithTag parses the reply as a
 * ReturnUAFRequest and checks it: an empty reply, a parse error, a null result or a status other
 * than 1200 is reported to the owner through showMessage and notifyResult. A 1200 reply is
 * forwarded, with any custom challenge applied, to OPClientListActivity, which runs the UAF
 * operation. Transport failures arrive through log and are reported as 6019.
 */
package com.dalleria.touchen.onepass.sdk;

import com.priretec.fido.uaf.application.FidoContext;
import android.content.Intent;

import com.priretec.fido.uaf.application.ReturnUAFRequest;
import com.priretec.fido.uaf.application.StatusCode;
import com.priretec.fido.uaf.auth.assertion.AuthAssertion;

import org.json.JSONException;
import org.json.JSONObject;

class AuthResponseHandler implements com.dalleria.touchen.onepass.sdk.raonhttps.LogSink {
        /**
         * AuthTask whose activity, custom challenge and result callbacks this handler drives.
         */
        final AuthTask owner;
        @Override
        public void logWithTag(String message, final String tag) {
            ReturnUAFRequest returnUAFRequest;

            // An empty or missing reply is reported as 6005 without attempting to parse it.
            if (message == null || message.isEmpty()) {
                AuthTask.showMessage(this.owner, "Error", FidoContext.decodeString(""));
                AuthTask.notifyResult(this.owner, 6005, AuthAssertion.xorText(""));
                return;
            }

            try {
                // Any exception thrown while parsing, not only a JSON error, ends here and is
                // reported as 6003.
                returnUAFRequest = ReturnUAFRequest.fromJson(message);
            } catch (Exception e) {
                com.dalleria.touchen.onepass.sdk.common.Logger2.logMessage(FidoContext.decodeString(""));
                AuthTask.showMessage(this.owner, "Error", AuthAssertion.xorText(""));
                AuthTask.notifyResult(this.owner, 6003, FidoContext.decodeString(""));
                return;
            }

            // A parse that returns null instead of throwing is reported separately as 6004.
            if (returnUAFRequest == null) {
                AuthTask.showMessage(this.owner, "Error", AuthAssertion.xorText(""));
                AuthTask.notifyResult(this.owner, 6004, FidoContext.decodeString(""));
            } else if (returnUAFRequest.getStatusCode() != 1200) {
                AuthTask.showMessage(this.owner, "Error", StatusCode.getStatusMessage((int) returnUAFRequest.getStatusCode()));
                String statusMessage = null;
                try {
                    // A field read from the UAF request JSON is preferred as the message. A
                    // JSONException, or a missing or empty value, falls back to the generic
                    // message for the status code.
                    statusMessage = new JSONObject(returnUAFRequest.getUafRequest()).getString(AuthAssertion.xorText(""));
                } catch (JSONException e2) {
                    // fall back to the status code's message below
                }
                if (statusMessage == null || statusMessage.isEmpty()) {
                    statusMessage = StatusCode.getStatusMessage((int) returnUAFRequest.getStatusCode());
                }
                AuthTask.notifyResult(this.owner, (int) returnUAFRequest.getStatusCode(), statusMessage);
            } else {
                String uafOpMessage = null;
                // Without a custom challenge version, the UAF request is forwarded unchanged, and
                // any custom challenge left on the owner by an earlier reply is cleared.
                if (returnUAFRequest.getCustomChallengeVersion() == null) {
                    com.dalleria.touchen.onepass.sdk.common.Logger2.logMessage(FidoContext.decodeString(""));
                    uafOpMessage = returnUAFRequest.getUafRequest();
                    this.owner.customChallenge = null;
                } else {
                    com.dalleria.touchen.onepass.sdk.common.Logger2.logMessage(AuthAssertion.xorText("") + returnUAFRequest.getCustomChallengeVersion());
                    // The parsed challenge is stored on the owner first, because the next line
                    // reads its bytes from owner.customChallenge to build the forwarded message.
                    this.owner.customChallenge = this.owner.parseCustomChallenge(returnUAFRequest.getUafRequest());
                    uafOpMessage = AuthTask.buildResultText(this.owner, returnUAFRequest.getUafRequest(), this.owner.customChallenge.getCustomChallengeBytes());
                }
                com.dalleria.touchen.onepass.sdk.common.Logger2.logMessage(FidoContext.decodeString("") + uafOpMessage);

                // The tag passed in travels as channelBindings, and the outcome returns to the
                // owner's activity under request code 3502.
                Intent intentService = new Intent(this.owner.activity, OPClientListActivity.class);
                intentService.putExtra("Type", "UAF_OPERATION");
                intentService.putExtra("message", uafOpMessage);
                intentService.putExtra("channelBindings", tag);
                this.owner.activity.startActivityForResult(intentService, 3502);
            }
        }

        @Override
        public void log(String message) {
            // Reports a transport-level failure as 6019, using the failure text both as the shown
            // message and as the description.
            AuthTask.showMessage(this.owner, AuthAssertion.xorText(""), message);
            AuthTask.notifyResult(this.owner, 6019, message);
        }

        AuthResponseHandler(AuthTask owner)
        {
            super();
            this.owner = owner;
        }
    }

/*
 * Handles a registration server reply for a RegTask. logWithTag parses the reply as a
 * ServerResponse and passes the server status to processUafResponse, together with either the new
 * UAF request or, when there is none, the tag wrapped as a UAF protocol message. It then shows a
 * message and notifies the status with the reply's description. An empty reply gives 6006, a parse
 * failure 6020, a ResultCodeException from processing 255, and transport failures arriving through
 * log give 6019.
 */
package com.dalleria.touchen.onepass.sdk;

import com.priretec.fido.uaf.application.GetUAFRequest;
import com.priretec.fido.uaf.application.ServerResponse;
import com.priretec.fido.uaf.application.UAFMessage;
import com.priretec.fido.uaf.util.Base64Helper;

class ServerResponseHandler implements com.dalleria.touchen.onepass.sdk.raonhttps.LogSink {
        final RegTask owner;
        @Override
        public void logWithTag(String message, final String tag) {
            if (message == null || message.isEmpty()) {
                RegTask.showMessage(this.owner, "Error", Base64Helper.unscramble(""));
                RegTask.notifyResult(this.owner, 6006, GetUAFRequest.decodeString(""));
                return;
            }

            ServerResponse sres = null;
            try {
                sres = ServerResponse.fromJson(message);
            } catch (Exception e) {
                // Unlike an empty reply, a parse failure shows no message and passes the exception
                // text as the description.
                RegTask.notifyResult(this.owner, 6020, e.getMessage());
                return;
            }

            int errorCode = sres.getStatusCode();
            try {
                if (sres.getNewUAFRequest() != null) {
                    // The status is cast to short for processUafResponse, while the untouched int
                    // is what gets notified afterwards.
                    this.owner.processUafResponse((short)errorCode, sres.getNewUAFRequest());
                } else {
                    // Without a new request, the tag itself becomes the UAF protocol message, so
                    // processing still runs.
                    UAFMessage uafMessage = new UAFMessage();
                    uafMessage.setUafProtocolMessage(tag);
                    this.owner.processUafResponse((short)errorCode, uafMessage.toJson());
                }

                String logMsg;
                // A status of 1200 shows the owner's detail with a fixed message; any other status
                // shows the raw reply text.
                switch (errorCode) {
                    case 1200:
                        logMsg = Base64Helper.unscramble("") + this.owner.detail;
                        RegTask.showMessage(this.owner, logMsg, GetUAFRequest.decodeString(""));
                        break;

                    default:
                        logMsg = Base64Helper.unscramble("");
                        RegTask.showMessage(this.owner, logMsg, message);
                        break;
                }

                RegTask.notifyResult(this.owner, errorCode, sres.getDescription());
            } catch (com.dalleria.touchen.onepass.sdk.exception.ResultCodeException e) {
                RegTask.showMessage(this.owner, "Error", e.getMessage());
                e.printStackTrace();
                RegTask.notifyResult(this.owner, 255, e.getMessage());
            }
        }

        @Override
        public void log(String message) {
            RegTask.showMessage(this.owner, "Error", message);
            RegTask.notifyResult(this.owner, 6019, message);
        }

        ServerResponseHandler(RegTask owner)
        {
            super();
            this.owner = owner;
        }
    }

/*
 * Fetches a fresh GCM registration token whenever Google Play services reports a token refresh,
 * then reports it to the push server through a GCMReceiverService. The work runs on an AsyncTask
 * background thread. The token and stored identity values are packed into a PushServiceInfo, then
 * PushHandler.sGcmRegType picks either the service-only registration or the combined
 * service-and-user registration. Each branch overrides taskCompleted to broadcast the result to
 * the app's own package, tagged with the path that ran. An IOException from the token request ends
 * the step with only a printed stack trace.
 */
package m.client.push.library.service;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.iid.InstanceID;
import com.google.android.gms.iid.InstanceIDListenerService;

import java.io.IOException;
import java.util.Map;

import m.client.push.library.PushHandler;
import m.client.push.library.common.PushConstants;
import m.client.push.library.common.PushLog;
import m.client.push.library.common.PushServiceInfo;
import m.client.push.library.utils.PushUtils;

/**
 * GCM InstanceID Listener Service
 */
public class GCMInstanceIDListenerService extends InstanceIDListenerService {
    
    /** PUSH 등록 token 생성/갱신시 호출된다. token정보를 reg update진행한다. */
    @Override
    public void onTokenRefresh() {
        // The token request is a blocking network call, so it runs off the calling thread. The
        // task returns null and has no onPostExecute, so the outcome reaches the app only through
        // the broadcast sent from taskCompleted.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                final Context c = GCMInstanceIDListenerService.this.getApplicationContext();
                try {
                    InstanceID instanceID = InstanceID.getInstance(GCMInstanceIDListenerService.this.getApplicationContext());
                    // Blocks until a token is issued. If it throws IOException, nothing after this
                    // line runs, so no registration request or broadcast happens for this refresh.
                    String registrationId = instanceID.getToken(PushConstants.GCM_SENDER_ID, "GCM", null);

                    PushServiceInfo pushServiceBean = new PushServiceInfo();
                    // CUID and CNAME fall back to "GUEST" when nothing is stored, so a device with
                    // no signed-in user still registers.
                    pushServiceBean.setCuid(PushUtils.getStringFromStorage("CUID", c, "GUEST"));
                    pushServiceBean.setCname(PushUtils.getStringFromStorage("CNAME", c, "GUEST"));
                    pushServiceBean.setAppId(PushUtils.getAppId(c));
                    pushServiceBean.setDeviceId(PushUtils.getDeviceId(c));
                    pushServiceBean.setPhoneNum(PushUtils.getPhoneNumber(c));
                    pushServiceBean.setPnsid("GCM");
                    // The fresh token goes in as psid. GCMReceiverService.registService compares
                    // it with the stored GCM_PSID to choose between first registration, token
                    // update, or a date-based check.
                    pushServiceBean.setPsid(registrationId);

                    // Any value other than REG_SERVICE_ONLY takes the service-and-user branch.
                    if (PushHandler.sGcmRegType == PushHandler.REG_SERVICE_ONLY) {
                        //APP Only
                        ReceiverService receiverService = new GCMReceiverService() {
                            @Override
                            public void taskCompleted(Map<String, String> result) {
                                PushLog.d("GCMInstanceIDListenerService", "#### task Completed! taskNo : " + result.toString());
                                // The action is prefixed with the package name and setPackage
                                // limits delivery to this app. The BUNDLE extra lets receivers
                                // tell which registration path produced the RESULT.
                                Intent sendIntent = new Intent(c.getPackageName() + ".ACTION_COMPLETED");
                                sendIntent.setPackage(c.getPackageName());
                                sendIntent.putExtra("API_TYPE", "GCM");
                                sendIntent.putExtra("BUNDLE", ".REG_PUSHSERVICE");
                                sendIntent.putExtra("RESULT", result.toString());
                                c.sendBroadcast(sendIntent);
                            }

                        };
                        receiverService.registService(c, pushServiceBean);
                    } else { 
                        //APP + User    
                        ReceiverService receiverService = new GCMReceiverService() {
                            @Override
                            public void taskCompleted(Map<String, String> result) {
                                Log.d("GCMInstanceIDListenerService", "#### task Completed! taskNo : " + result.toString());
                                Intent sendIntent = new Intent(c.getPackageName() + ".ACTION_COMPLETED");
                                sendIntent.setPackage(c.getPackageName());
                                sendIntent.putExtra("API_TYPE", "GCM");
                                sendIntent.putExtra("BUNDLE", ".REG_SERVICE_AND_USER");
                                sendIntent.putExtra("RESULT", result.toString());
                                c.sendBroadcast(sendIntent);
                            }
                        };
                        // Unlike registService, registServiceAndUser sends request code 13 at
                        // once, with no comparison against the stored token.
                        receiverService.registServiceAndUser(c, pushServiceBean);
                    }
                } 
                catch (IOException e) {
                    e.printStackTrace();
                }

                return null;
            }
        }.execute(null, null, null);
    }
}

/*
 * Runs FIDO authenticator discovery and reports how many of the found authenticators are on an
 * allowed AAID list. onCreate reads the extras, optionally applies a theme and layout, and then
 * launches OPClientListActivity with type DISCOVER under request code 3500. onActivityResult
 * checks the replying package and parses the discovery data, and reportDiscovery counts the
 * matches. sendResult packs code, message, count and support flag into a Bundle and posts it to
 * resultHandler, after a delay in most cases. Error paths also go through sendResult, with a count
 * of 0.
 */
package com.dalleria.touchen.onepass.sdk;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.priretec.fido.uaf.application.Authenticator;
import com.priretec.fido.uaf.application.DiscoveryData;
import com.priretec.fido.uaf.application.ReturnUAFRequest;

public class OPDiscoveryActivity extends OPBaseActivity {

    /**
     * Receives the result bundle posted by sendResult; it is created in the constructor, so it
     * exists before onCreate runs.
     */
    private Handler resultHandler;
    /**
     * Read from the response_key extra; it stays null when the extra is absent, and
     * readIntentExtras logs that case.
     */
    String responseKey;

    public Handler callbackHandler = new DiscoveryCallbackHandler(this);
    /**
     * Empty by default so that aaidList.length works when the aaidlist extra is missing;
     * reportDiscovery treats an empty list as nothing allowed.
     */
    private String[] aaidList = new String[0]; // list of
                                     // allowed
                                     // aaids
    private int allowedAaidCount; // count of
                                  // authenticators
                                  // found by
                                  // discovery
    private int layoutResId;
    

    public OPDiscoveryActivity() {

        resultHandler = new DiscoveryMessageHandler(this);
    }


	@Override
	public void onActivityResult(int arg0, int arg1, Intent arg2) {
		super.onActivityResult(arg0, arg1, arg2);
		// Only a successful reply to request 3500 is examined here. Any other request code or
		// result that carries data is reported as a failure using its errorCode extra.
		if(arg0 == 3500 && arg1 == RESULT_OK)
		{
			String packageName = arg2.getExtras().getString("componentName");
			if(packageName != null)
			{				
			    // The reply must come from a component whose name contains the target package;
			    // otherwise only a toast is shown and no result is sent.
			    if(packageName.indexOf(OPClientListActivity.getTargetPackage()) == -1)
			    {
			    	String commandName = com.dalleria.touchen.onepass.sdk.exception.ResultCodeException.decodeString("");
					Toast.makeText(this, commandName, Toast.LENGTH_SHORT).show();
			    }else
			    {			    	
			    	String uafType = arg2.getExtras().getString("UAFIntentType");
			    	
					if(uafType.equalsIgnoreCase("DISCOVER_RESULT"))
					{
						// The code is read as a short and widened. 0 means discovery succeeded;
						// any other value is reported as 6027 with no allowed authenticators.
						int errorCode = arg2.getExtras().getShort("errorCode");
						if(errorCode == 0)
						{
							String discoveryData = arg2.getExtras().getString("discoveryData");
							// With errorCode 0 but no discoveryData, no result is sent.
							if (discoveryData != null) {
					    		com.dalleria.touchen.onepass.sdk.common.Logger2.logMessage(com.priretec.fido.uaf.application.ReturnUAFRequest.decodeString("") + discoveryData);
					            DiscoveryData data = new DiscoveryData();
					            data.loadFromJson(discoveryData);
					            reportDiscovery(data);
					    	}
						}else
						{							
							String commandName = com.dalleria.touchen.onepass.sdk.exception.ResultCodeException.decodeString("");
							sendResult(6027, commandName, 0);
						}					
					}
				}
			}
		}else if (arg2 != null) {			
			// Covers cancelled or failed replies: the errorCode extra is described via
			// describeCode and sent with a count of 0.
			short errorCode = arg2.getExtras().getShort("errorCode");
			sendResult(errorCode, com.dalleria.touchen.onepass.sdk.exception.ResultCodeException.describeCode(errorCode), 0);
		}
	}

    

    /**
     * Must run before the layout step in onCreate, since it sets layoutResId and may call
     * setTheme.
     */
    private void readIntentExtras() {
        int resId;
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("response_key")) {
                responseKey = intent.getStringExtra("response_key");
            }

            if (responseKey == null) {
                com.dalleria.touchen.onepass.sdk.common.Logger2.logMessage(com.dalleria.touchen.onepass.sdk.exception.ResultCodeException.decodeString(""));
            }

            // Resets the total-found count, which sendResult uses to choose the delay, so error
            // paths see 0.
            allowedAaidCount = 0;
            if (intent.hasExtra("aaidlist")) {
                aaidList = intent.getStringArrayExtra("aaidlist");
            }

            // A default layout id is looked up by resource name and then overridden by
            // proglayoutresid when present. A value of -2 instead applies a theme looked up by
            // name and leaves layoutResId at -2, so onCreate sets no content view.
            layoutResId = com.dalleria.touchen.onepass.sdk.common.DeviceUtils.getResourceId(ReturnUAFRequest.decodeString(""),
                    com.dalleria.touchen.onepass.sdk.exception.ResultCodeException.decodeString(""), this);
            if (intent.hasExtra("proglayoutresid")) {
                layoutResId = intent.getIntExtra("proglayoutresid", 0);
                if (layoutResId == -2)
                {
                    resId = com.dalleria.touchen.onepass.sdk.common.DeviceUtils.getResourceId(ReturnUAFRequest.decodeString(""), com.dalleria.touchen.onepass.sdk.exception.ResultCodeException.decodeString(""), this);
                    setTheme(resId);                    
                }
                else if (layoutResId == -1) {
                    
                }
            }

            com.dalleria.touchen.onepass.sdk.common.Logger2.logMessage(com.priretec.fido.uaf.application.ReturnUAFRequest.decodeString("") + aaidList.length);
        } else {
            com.dalleria.touchen.onepass.sdk.common.Logger2.logMessage(com.priretec.fido.uaf.application.ReturnUAFRequest.decodeString(""));
        }
    }

    /**
     * DiscoverCallback => process discovery result and send the result
     * 
     * @param authenticatorList
     */
    private void reportDiscovery(DiscoveryData authenticatorList) {
        com.dalleria.touchen.onepass.sdk.common.Logger2.logMessage(com.dalleria.touchen.onepass.sdk.exception.ResultCodeException.decodeString(""));
        // This local counts the authenticators whose AAID appears in aaidList, compared
        // case-insensitively, and the break counts each authenticator at most once. The field
        // records how many authenticators were found in total. Example: 3 found, 2 of them listed,
        // gives a field of 3 and a local of 2.
        int allowedAaidCount = 0;
        String errMessage = "";

        // With no allowed list or no authenticators, a toast is shown, and the result still goes
        // out as 1200 with a count of 0.
        if (aaidList.length > 0 && authenticatorList != null && authenticatorList.getAvailableAuthenticators() != null) {
            this.allowedAaidCount = authenticatorList.getAvailableAuthenticators().length;
            for (Authenticator authenticator : authenticatorList.getAvailableAuthenticators()) {
                if (authenticator != null) {
                    for (String aaid : aaidList) {
                        if (aaid.equalsIgnoreCase(authenticator.getAaid())) {
                            allowedAaidCount++;
                            break;
                        }
                    }
                }
            }
        } else {
            errMessage = com.priretec.fido.uaf.application.ReturnUAFRequest.decodeString("");
            Toast.makeText(this, errMessage, Toast.LENGTH_SHORT).show();
        }
        com.dalleria.touchen.onepass.sdk.common.Logger2.logMessage(com.dalleria.touchen.onepass.sdk.exception.ResultCodeException.decodeString("") + allowedAaidCount);

        sendResult(1200, com.priretec.fido.uaf.application.ReturnUAFRequest.decodeString(""), allowedAaidCount);

        com.dalleria.touchen.onepass.sdk.common.Logger2.logMessage(com.dalleria.touchen.onepass.sdk.exception.ResultCodeException.decodeString(""));
    }

    /**
     * The device counts as supported when at least one allowed authenticator matched; extCode is
     * only logged.
     */
    private void sendResult(int code, String desc, int allowedAaidCount) {
        com.dalleria.touchen.onepass.sdk.common.Logger2.logMessage(com.priretec.fido.uaf.application.ReturnUAFRequest.decodeString(""));
        boolean isSupportedDevice = false;
        int extCode = com.dalleria.touchen.onepass.sdk.common.ErrorCodes.toExtendedCode(code);

        Bundle aaidBundle = new Bundle();
        if (allowedAaidCount > 0) {
            isSupportedDevice = true;
        }

        // delay before sending discovery result
        int duration = 1000;
        // The one-second delay is dropped when discovery found more than two authenticators in
        // total: 3 found gives 0 ms, 2 found gives 1000 ms. The total-found field decides this,
        // not the allowed count passed in.
        if (aaidList != null && this.allowedAaidCount > 2) {
            // more than two authenticators found, so no delay
            duration = 0;
        }

        com.dalleria.touchen.onepass.sdk.common.Logger2.logMessage(com.dalleria.touchen.onepass.sdk.exception.ResultCodeException.decodeString("") + extCode + com.priretec.fido.uaf.application.ReturnUAFRequest.decodeString("") + code + com.dalleria.touchen.onepass.sdk.exception.ResultCodeException.decodeString(""));
        com.dalleria.touchen.onepass.sdk.common.Logger2.logMessage(com.priretec.fido.uaf.application.ReturnUAFRequest.decodeString("") + desc);
        com.dalleria.touchen.onepass.sdk.common.Logger2.logMessage(com.dalleria.touchen.onepass.sdk.exception.ResultCodeException.decodeString("") + isSupportedDevice);
        aaidBundle.putInt("resultCode", code);
        aaidBundle.putString("resultMsg", desc);
        aaidBundle.putInt("allowedaaidcount", allowedAaidCount);
        aaidBundle.putBoolean("issupporteddevice", isSupportedDevice);

        // The message keeps the default what of 0, so the receiving handler tells results apart by
        // the bundle contents.
        Message aaidMessage = new Message();
        aaidMessage.setData(aaidBundle);

        resultHandler.sendMessageDelayed(aaidMessage, duration);
    }

    /**
     * Initializes the activity and starts the discovery
     * 
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);        
        // requestWindowFeature has to be called before setContentView, which is why it precedes
        // the layout step below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);                
        readIntentExtras();

        com.dalleria.touchen.onepass.sdk.common.Logger2.logMessage(com.priretec.fido.uaf.application.ReturnUAFRequest.decodeString("") + layoutResId);
        // A content view is set only for a positive layout id, and a theme looked up by name is
        // applied first; a non-positive id leaves the activity without a layout.
        if (layoutResId > 0) {
            com.dalleria.touchen.onepass.sdk.common.Logger2.logMessage(com.dalleria.touchen.onepass.sdk.exception.ResultCodeException.decodeString(""));   
            int resId;
        	resId = com.dalleria.touchen.onepass.sdk.common.DeviceUtils.getResourceId(ReturnUAFRequest.decodeString(""), com.dalleria.touchen.onepass.sdk.exception.ResultCodeException.decodeString(""), this);
            setTheme(resId);
            setContentView(layoutResId);
        }
        
        // Discovery is delegated to the client list activity, and its reply arrives in
        // onActivityResult under request code 3500.
        Intent intentService = new Intent(getApplicationContext(), OPClientListActivity.class);
		intentService.putExtra("Type", "DISCOVER");
		startActivityForResult(intentService, 3500);       
    }

    private TextView findTextView(View targetView, int targetTextViewId) {
        // A view with that id that is not a TextView makes the cast throw ClassCastException.
        return (TextView) targetView.findViewById(targetTextViewId);
    }

}

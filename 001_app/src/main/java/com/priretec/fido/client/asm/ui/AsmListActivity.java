/*
 * Lets the user choose which FIDO UAF authenticators receive a registration or authentication
 * request, and passes ASM results back to a calling activity. onCreate reads the operation type,
 * and prepareAuthenticators takes the grouped authenticator infos held by UAFProcessor. With
 * exactly one group, requests go out at once with no UI; otherwise buildTypeButtons lays out one
 * toggle button per router group. onClick keeps one toggle checked and stores the chosen
 * AuthenticatorInfo on it as a keyed tag, which sendCheckedRequests reads when requests are sent.
 * Sent AAIDs are recorded in order so onActivityResult can name a failing authenticator, and the
 * error and cancel paths clear ASMManager and UAFProcessor before returning RESULT_CANCELED to
 * UAFClient.procAct.
 */
package com.priretec.fido.client.asm.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.priretec.fido.client.asm.process.ASMManager;
import com.priretec.fido.client.asm.process.ASMRequester;
import com.priretec.fido.client.asm.protocol.ASMResponse;
import com.priretec.fido.client.process.UAFClient;
import com.priretec.fido.client.process.UAFProcessor;
import com.priretec.fido.uaf.application.ReturnUAFRequest;
import com.priretec.fido.uaf.exception.UAFException;
import com.priretec.fido.uaf.protocol.AAIDList;
import com.priretec.fido.uaf.protocol.AuthenticatorInfo;
import com.priretec.fido.uaf.util.ETRICertPathValidator;
import com.dalleria.touchen.onepass.sdk.BuildConfig;
import com.dalleria.touchen.onepass.sdk.OPBaseActivity;
import com.dalleria.touchen.onepass.sdk.common.DeviceUtils;
import com.dalleria.touchen.onepass.sdk.common.Logger2;
import com.dalleria.touchen.onepass.sdk.common.ThemedAlertBuilder;
import com.dalleria.touchen.onepass.sdk.settings.DeviceSession;
import com.dalleria.touchen.onepass.sdk.settings.ServerConfig;
import com.dalleria.touchen.onepass.sdk.structs.AuthenticatorList;
import com.dalleria.touchen.onepass.sdk.structs.AuthenticatorRouter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Activity class for UI for FIDO AuthenticatorInfos.
 * <p>If there is only one group of available authenticators, immediately send Requests to ASM.</p>
 * <p>If there are more, make GUI and show to user for authenticator selection.</p>
 *
 */

public class AsmListActivity extends OPBaseActivity implements View.OnClickListener {

	/**
	 * Intent extra key for the operation type; the sending methods act only on "Reg" and "Auth".
	 */
	public static final String uiUAFType = "uiUAFType";
	/**
	 * Intent extra key for the application ID that is passed to every ASM request.
	 */
	public static final String uiUAFAppID = "uiUAFAppID";

	static final String HeaderPrefix = "";

	private String uafType;
	/**
	 * Number of authenticator groups, reset to 0 and then set by prepareAuthenticators.
	 */
	static int uiheaders;
	/**
	 * Toggle buttons in creation order, built by buildTypeButtons; their ids run from 1000 upward.
	 */
	ArrayList<ToggleButton> listTypeButton;
	/**
	 * Authenticators grouped as delivered by UAFProcessor; the outer index is the group.
	 */
	private AuthenticatorInfo[][] arrAuthenticatorInfo;
	/**
	 * AAIDs in the order their requests were sent, sized in prepareAuthenticators to the total
	 * authenticator count.
	 */
	private String[] arrSendAAID;
	/**
	 * Looked up by type name in sendRequestsForTypes.
	 */
	private HashMap<String, AuthenticatorInfo[]> listDataChild;
	static ExpandableListView expListView;
	/**
	 * Next free slot in arrSendAAID, advanced only by addSendAAID.
	 */
	private int indexSendAAID = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		Logger2.logMessage(BuildConfig.decodeXor(""));
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		// uafType decides in every sending method whether registration or authentication requests
		// go out.
		uafType = getIntent().getExtras().getString(this.uiUAFType);
		getIntent().getExtras().getString(AsmListActivity.uiUAFAppID);
		// Returns the number of groups, or -1 after the flow has already been cancelled.
		int prepare = this.prepareAuthenticators();
		// A single group needs no choice, so every authenticator in it gets a request at once and
		// no layout is ever set.
		if (prepare == 1) {
			ArrayList<String> aaids = new ArrayList<String>();
			aaids.add(new String(ETRICertPathValidator.unscramble("")));
			try {
				sendRequests(arrAuthenticatorInfo[0]);
			} catch (UAFException e) {
				// An unknown operation type ends the flow with code 255 through cancelWithCode.
				cancelWithCode((short) 255);
				e.printStackTrace();
			}
			return;

		} else if (arrAuthenticatorInfo == null) {
			Logger2.logMessage(BuildConfig.decodeXor(""));
			return;
		}
		// Layout and theme ids are resolved by name at runtime through DeviceUtils.getResourceId
		// rather than from generated resource constants.
		setContentView(DeviceUtils.getResourceId(ETRICertPathValidator.unscramble(""),
				BuildConfig.decodeXor(""), this));
		setTheme(DeviceUtils.getResourceId(ETRICertPathValidator.unscramble(""),
				BuildConfig.decodeXor(""), this));


		// Must follow setContentView, because it looks up the button container inside the inflated
		// layout.
		this.buildTypeButtons(arrAuthenticatorInfo);
		Button CancelButton = (Button) findViewById(DeviceUtils.getResourceId(ETRICertPathValidator.unscramble(""),
				BuildConfig.decodeXor(""), this));

		Button RegistButton = (Button) findViewById(DeviceUtils.getResourceId(ETRICertPathValidator.unscramble(""),
				BuildConfig.decodeXor(""), this));
		// Both buttons go to onClick, which tells them apart by resource id.
		if (CancelButton != null)
			CancelButton.setOnClickListener(this);
		if (RegistButton != null)
			RegistButton.setOnClickListener(this);

		TextView uiDecription = (TextView) findViewById(DeviceUtils.getResourceId(ETRICertPathValidator.unscramble("")
				, BuildConfig.decodeXor(""), this));
		TextView uiPrompt = (TextView) findViewById(DeviceUtils.getResourceId(ETRICertPathValidator.unscramble("")
				, BuildConfig.decodeXor(""), this));
		//textview font set
		DeviceUtils.setTextStyle(this,uiDecription,true);
		DeviceUtils.setTextStyle(this,uiPrompt,false);
	}

	/**
	 * Records each AAID before sending, so its position in arrSendAAID matches the order of
	 * requests; an operation type other than "Reg" or "Auth" throws UAFException(255) at the first
	 * element.
	 */
	private void sendRequests(AuthenticatorInfo[] aList) throws UAFException {
		String appID = getIntent().getExtras().getString(AsmListActivity.uiUAFAppID);
		for (AuthenticatorInfo info : aList) {
			if (aList == null) {
				this.cancelWithCode((short) 3);
				break;
			} else if (uafType.equals("Reg")) {
				this.addSendAAID(info.getAaid());
				ASMRequester.requestRegistration(this, appID, info);
			} else if (uafType.equals("Auth")) {
				this.addSendAAID(info.getAaid());
				ASMRequester.requestAuthentication(this, appID, info);
			} else {
				throw new UAFException(255);
			}
		}
	}

	/**
	 * On RESULT_OK, request code 4112 carries a raw ASM response string that is parsed here, and
	 * any other code is handed to UAFProcessor.processActivityResult to continue the flow.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Logger2.logMessage(ETRICertPathValidator.unscramble(""));
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			try {
				Logger2.logMessage(BuildConfig.decodeXor(""));
				if (requestCode == 4112) {
					String asmResponse = data.getExtras().getString("");
					ASMResponse resp = new ASMResponse(null);
					resp.parse(asmResponse);
				} else {
					UAFProcessor.processActivityResult(this, requestCode, resultCode, data);
				}

			} catch (UAFException e) {
				Logger2.logMessage(ETRICertPathValidator.unscramble("") + e.getMessage());
				e.printStackTrace();
				ASMManager.clear();
				UAFProcessor.clear();
				Intent intent = new Intent();
				intent.putExtra("UAFIntentType", uafType);
				if (getComponentName() != null)
					intent.putExtra("componentName", getComponentName().flattenToString());
				else
					intent.putExtra("componentName", "");
				int appCode = -1;
				if (data.hasExtra(BuildConfig.decodeXor(""))) {
					appCode = data.getExtras().getInt(ETRICertPathValidator.unscramble(""));
					Logger2.logMessage(BuildConfig.decodeXor("") + appCode);
				}
				// Only app code 513 replaces the error code and adds the AAID that getSendAAID
				// finds for this request code; otherwise the exception's own code is reported.
				if (appCode == 513) {
					appCode = (short) appCode;
					Logger2.logMessage(ETRICertPathValidator.unscramble(""));
					intent.putExtra("errorCode", (short) appCode);
					intent.putExtra("message",
							this.getSendAAID(requestCode));
				} else {
					intent.putExtra("errorCode", (short) e.getErrorCode());
				}
				UAFClient.procAct.setResult(Activity.RESULT_CANCELED, intent);
				UAFClient.procAct.finish();
				this.finish();
			} catch (Exception e) {
				Logger2.logMessage(BuildConfig.decodeXor("") + e.getMessage());
				e.printStackTrace();
				ASMManager.clear();
				UAFProcessor.clear();
				Intent intent = new Intent();
				intent.putExtra("UAFIntentType", uafType);
				if (getComponentName() != null)
					intent.putExtra("componentName", getComponentName().flattenToString());
				else
					intent.putExtra("componentName", "");
				intent.putExtra("errorCode", (short) 255);
				UAFClient.procAct.setResult(Activity.RESULT_CANCELED, intent);
				UAFClient.procAct.finish();
				this.finish();
			}
		} else {
			// A non-OK result forwards the errorCode extra of the returned data, or 255 when there
			// is no data or no such extra.
			Logger2.logMessage(ETRICertPathValidator.unscramble(""));
			ASMManager.clear();
			UAFProcessor.clear();
			Intent intent = new Intent();
			intent.putExtra("UAFIntentType", uafType);
			if (getComponentName() != null)
				intent.putExtra("componentName", getComponentName().flattenToString());
			else
				intent.putExtra("componentName", "");

			intent.putExtra("errorCode", data != null ?
					data.getShortExtra("errorCode", (short) 255) :
					(short) 255);
			UAFClient.procAct.setResult(Activity.RESULT_CANCELED, intent);
			UAFClient.procAct.finish();
			this.finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (listTypeButton != null) listTypeButton = null;
	}

	/**
	 * Sends requests for every authenticator under each given type name; unlike the other senders
	 * it does not record AAIDs in arrSendAAID.
	 */
	private void sendRequestsForTypes(String[] typeArray) throws UAFException {
		String appID = getIntent().getExtras().getString(AsmListActivity.uiUAFAppID);
		if (uafType.equals("Reg")) {
			for (String type : typeArray) {
				AuthenticatorInfo[] list = listDataChild.get(type);
				for (AuthenticatorInfo info : list) {
					ASMRequester.requestRegistration(this, appID, info);
				}
			}
		} else if (uafType.equals("Auth")) {
			for (String type : typeArray) {
				AuthenticatorInfo[] list = listDataChild.get(type);
				for (AuthenticatorInfo info : list)
					ASMRequester.requestAuthentication(this, appID, info);
			}
		} else {
			throw new UAFException(255);
		}

	}

	/**
	 * Uses the AuthenticatorInfo stored under the keyed tag by onClick, not the group held in the
	 * plain tag.
	 */
	private void sendCheckedRequests() throws UAFException {
		AuthenticatorInfo info;
		String appID = getIntent().getExtras().getString(AsmListActivity.uiUAFAppID);
		int infoCount = 0;
		for (int i = 0; i < listTypeButton.size(); i++) {
			ToggleButton tb = listTypeButton.get(i);
			if (tb.isChecked()) {
				info = (AuthenticatorInfo) tb.getTag(DeviceUtils.getResourceId(ETRICertPathValidator.unscramble(""),
						BuildConfig.decodeXor(""), this));
				// A checked button with no stored selection ends the flow with code 6012.
				if (info == null) {
					this.cancelWithCode((short) 6012);
					return;
				}
				infoCount++;
				Logger2.logMessage(ETRICertPathValidator.unscramble("") + info.getAaid());
				if (uafType.equals("Reg")) {
					this.addSendAAID(info.getAaid());
					ASMRequester.requestRegistration(this, appID, info);
				} else if (uafType.equals("Auth")) {
					this.addSendAAID(info.getAaid());
					ASMRequester.requestAuthentication(this, appID, info);
				} else {
					// An unknown operation type here throws code 6013, which onClick turns into a
					// cancel with 255.
					throw new UAFException(6013);
				}
			}
		}
		// With nothing checked, a short toast appears and the activity stays open for another try.
		if (infoCount <= 0)
			Toast.makeText(this,
					DeviceUtils.getResourceId(BuildConfig.decodeXor(""),
							ETRICertPathValidator.unscramble(""), this), Toast.LENGTH_SHORT).show();
	}

	/**
	 * Finishes only procAct; cancelWithCode also finishes this activity. The component name sent
	 * is procAct's, not this activity's as in onActivityResult.
	 */
	private void setResultAndFinish(short resultCode) {
		Intent intent = new Intent();
		intent.putExtra("UAFIntentType", uafType);
		intent.putExtra("componentName", UAFClient.procAct.getComponentName().flattenToString());
		intent.putExtra("errorCode", resultCode);
		UAFClient.procAct.setResult(Activity.RESULT_CANCELED, intent);
		UAFClient.procAct.finish();
	}

	/**
	 * Counts every authenticator across groups to size arrSendAAID and returns the group count;
	 * groups of 2 and 3 authenticators give a return of 2 and an array of length 5. With no infos
	 * it cancels with code 5 and returns -1, leaving arrAuthenticatorInfo null.
	 */
	private int prepareAuthenticators() {
		int RETURNCODE;
		Logger2.logMessage(ETRICertPathValidator.unscramble(""));
		AsmListActivity.uiheaders = 0;
		if (UAFProcessor.getAuthenticatorInfos() != null) {
			this.arrAuthenticatorInfo = UAFProcessor.getAuthenticatorInfos();
			this.uiheaders = this.arrAuthenticatorInfo.length;
			int infoCount = 0;
			for (AuthenticatorInfo[] info : this.arrAuthenticatorInfo) {
				for (AuthenticatorInfo x : info)
					infoCount++;
			}

			this.arrSendAAID = new String[infoCount];
			Logger2.logMessage(BuildConfig.decodeXor("").concat(String.valueOf(this.uiheaders)));

			RETURNCODE = this.uiheaders;
		} else {
			this.cancelWithCode((short) 5);

			RETURNCODE = -1;
		}
		return RETURNCODE;
	}


	/**
	 * Feeds every authenticator into the session's AuthenticatorRouter, then creates one toggle
	 * button per router group, arranged in rows of about four.
	 */
	public void buildTypeButtons(AuthenticatorInfo[][] arr) {
		this.listTypeButton = new ArrayList<ToggleButton>();
		LinearLayout listLayout = (LinearLayout) findViewById(DeviceUtils.getResourceId(BuildConfig.decodeXor(""),
				ETRICertPathValidator.unscramble(""), this));
		LinearLayout rowLayout;
		LayoutInflater inflater = (LayoutInflater) getSystemService(BuildConfig.decodeXor(""));
		AuthenticatorRouter router = DeviceSession.getChannelInfo();

		for (AuthenticatorInfo[] x : arr)
			for (AuthenticatorInfo y : x)
				router.addFromInfo(y);

		// Rows are ceil(count / 4), split evenly, with one extra per row for odd counts: 5 groups
		// give 2 rows, first 5/2=2 plus 1 makes 3, then the remaining 2; 3 groups give one row of
		// 3.
		int buttonCount = router.countGroups();
		int maxButtonCount = 4;
		int maxRowCount = 1;
		int buttonsInRow = buttonCount;

		if (buttonCount / maxButtonCount > 0) {
			maxRowCount = buttonCount / maxButtonCount;
			maxRowCount += (buttonCount % maxButtonCount == 0) ? 0 : 1;
			buttonsInRow = buttonCount / maxRowCount;
			if (buttonCount % 2 != 0) {
				buttonsInRow++;
			}
		}

		int sumButtonCount = 0;
		for (int i = 0; i < maxRowCount; i++) {
			rowLayout = (LinearLayout) inflater.inflate(DeviceUtils.getResourceId(ETRICertPathValidator.unscramble(""),
					BuildConfig.decodeXor(""), this), null);
			for (int j = 0; j < buttonsInRow; j++) {
				View buttonLayout = inflater.inflate(DeviceUtils.getResourceId(ETRICertPathValidator.unscramble(""),
						BuildConfig.decodeXor(""), this), null);
				ToggleButton btn = (ToggleButton) buttonLayout.findViewById(DeviceUtils.getResourceId(ETRICertPathValidator
								.unscramble("")
						, BuildConfig.decodeXor(""), this));
				// Each button takes the next router group; its background comes from the group's
				// status, and the group becomes the plain tag that onClick reads.
				AuthenticatorList tempList = router.nextGroup();
				btn.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), tempList.status, null));
				btn.setText("");
				btn.setTextOff("");
				btn.setTextOn("");
				btn.setTag(tempList);
				// Distinct ids let uncheckOtherButtons skip the clicked button.
				btn.setId(sumButtonCount + 1000);
				rowLayout.addView(buttonLayout);
				this.listTypeButton.add(btn);
				sumButtonCount++;
				btn.setOnClickListener(this);
			}
			// The next row repeats the even share while at least four buttons remain, otherwise it
			// takes exactly the remainder.
			if ((buttonCount - sumButtonCount) / maxButtonCount > 0) {
				buttonsInRow = buttonCount / maxRowCount;
				if (buttonCount % 2 != 0)
					buttonsInRow++;
			} else {
				buttonsInRow = buttonCount - sumButtonCount;
			}
			listLayout.addView(rowLayout);
		}

	}

	/**
	 * Dispatches by view: one resource id sends the checked requests, the other cancels, with a
	 * confirmation dialog when ServerConfig.getFidoEnabled() is true, and any ToggleButton updates
	 * the selection.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == DeviceUtils.getResourceId(BuildConfig.decodeXor(""),
				ETRICertPathValidator.unscramble(""), this)) {
			try {
				this.sendCheckedRequests();
			} catch (UAFException e) {
				this.cancelWithCode((short) 255);
				e.printStackTrace();
			}
		} else if (v.getId() == DeviceUtils.getResourceId(BuildConfig.decodeXor(""),
				ETRICertPathValidator.unscramble(""), this)) {
			if (ServerConfig.getFidoEnabled()) {
				ThemedAlertBuilder cancel = new ThemedAlertBuilder(this);
				String desc = getString(DeviceUtils.getResourceId(BuildConfig.decodeXor(""),
						ETRICertPathValidator.unscramble(""), this));
				cancel.setTitle(DeviceUtils.getResourceId(BuildConfig.decodeXor(""),
						ETRICertPathValidator.unscramble(""), this))
						.setMessage(desc)
						.setNegativeButton(getString(DeviceUtils.getResourceId(BuildConfig.decodeXor(""),
								ETRICertPathValidator.unscramble(""), this)), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						})
						.setPositiveButton(getString(DeviceUtils.getResourceId(BuildConfig.decodeXor(""),
								ETRICertPathValidator.unscramble(""), this)), new DialogInterface.OnClickListener() {
							// Only the positive choice cancels, with code 3; the negative choice
							// just closes the dialog.
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								cancelWithCode((short) 3);
							}
						});

				cancel.show();
			} else {
				this.cancelWithCode((short) 3);
			}
		} else if (v.getClass() == ToggleButton.class) {
			final ToggleButton tb = (ToggleButton) v;
			if (tb.isChecked()) {
				final AuthenticatorList items = (AuthenticatorList) tb.getTag();
				final int count = items.recordCount();
				// Unchecking every other button keeps at most one group selected.
				uncheckOtherButtons(tb.getId());

				// A group of one is selected directly; a larger group lists each authenticator's
				// title and AAID so the user picks one, which is stored under the same keyed tag.
				if (count == 1)
					tb.setTag(DeviceUtils.getResourceId(BuildConfig.decodeXor(""),
							ETRICertPathValidator.unscramble(""), this), items.authenticatorInfos.get(0));
				else {
					String[] strItems = new String[count];
					for (int i = 0; i < count; i++) {
						strItems[i] = new StringBuilder().insert(0, items.getInfo(i).getTitle()).append(BuildConfig.decodeXor(""))
								.append(items.getInfo(i).getAaid()).append(ETRICertPathValidator.unscramble("")).toString();
					}

					ThemedAlertBuilder builder = new ThemedAlertBuilder(this);
					builder.setItems(strItems, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							AuthenticatorInfo selectedInfo = items.authenticatorInfos.get(which);
							tb.setTag(DeviceUtils.getResourceId(ReturnUAFRequest.decodeString(""),
									AAIDList.unscramble(""), AsmListActivity.this), selectedInfo);
						}
					});
					// Cancelling the list unchecks the button, so it never stays checked without a
					// selection.
					builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
							tb.setChecked(false);
						}
					});
					builder.create();
					builder.show();
				}
			} else {
				// Unchecking clears only the keyed selection; the plain tag keeps the group so the
				// button can be checked again.
				tb.setTag(DeviceUtils.getResourceId(BuildConfig.decodeXor(""),
						ETRICertPathValidator.unscramble(""), this), null);
			}
		}
		v.getId();
	}

	/**
	 * Clears the pending ASM and UAF state, returns the given code to the calling activity and closes this one.
	 */
	private void cancelWithCode(short errorCode) {
		ASMManager.clear();
		UAFProcessor.clear();
		setResultAndFinish(errorCode);
		this.finish();
	}

	/**
	 * The array holds one slot per authenticator counted in prepareAuthenticators, so each can be
	 * recorded once per activity.
	 */
	private void addSendAAID(String AAID) {
		this.arrSendAAID[indexSendAAID++] = AAID;
	}

	private String getSendAAID(int requestCode) {
		// the request code carries the index of the AAID the request was sent for
		String asmError = "";
		int nRequestCode = -1;
		// The flag bit is removed to get the index: 0x4002 gives index 2 and 0x2001 gives 1. Codes
		// with neither bit, or an index outside arrSendAAID, yield the empty string.
		if ((0x4000 & requestCode) == 0x4000) {
			nRequestCode = requestCode - 0x4000;
		} else if ((0x2000 & requestCode) == 0x2000) {
			nRequestCode = requestCode - 0x2000;
		}
		if (nRequestCode >= 0 && this.arrSendAAID.length > nRequestCode) {
			asmError = this.arrSendAAID[nRequestCode];
		}


		return asmError;
	}

	/**
	 * Also clears the keyed selection of each unchecked button, so sendCheckedRequests cannot send
	 * a stale choice.
	 */
	private void uncheckOtherButtons(int id) {
		for (int i = 0; i < this.listTypeButton.size(); i++) {
			ToggleButton btn = this.listTypeButton.get(i);
			if (btn.getId() != id) {
				btn.setChecked(false);
				btn.setTag(DeviceUtils.getResourceId(ETRICertPathValidator.unscramble(""),
						BuildConfig.decodeXor(""), this), null);
			}
		}
	}

}

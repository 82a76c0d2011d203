package app.payment;

import app.text.StringDecoder;
import com.brarelia.appcard.exceptions.SCException;
import com.brarelia.appcard.quaterel.QuateRel;
import com.brarelia.smartpay.SHSmartPay;
import com.brarelia.smartpay.wearable.lg.SHSmartPayWearableLGListenerService;

import kr.co.dorrivio.smartpay.api.response.ReqAppInfoResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.L;
import kr.co.dorrivio.smartpay.common.MyPreferenceData;

public class AppInfoCallback3 implements APICaller.Callback {

	public final SHSmartPayWearableLGListenerService service;

	public AppInfoCallback3(SHSmartPayWearableLGListenerService service) {
		super();
		this.service = service;
	}

	@Override
	public void onComplete(int tag, String response) {

		L.e(SHSmartPayWearableLGListenerService.logTag(), StringDecoder
				.decode("", '\u0098', '\r', '\u0001'));

		ReqAppInfoResponse appInfoResponse = ReqAppInfoResponse
				.parseWithJSON(response, ReqAppInfoResponse.class);

		if (appInfoResponse != null) {
			if (appInfoResponse.getResultCode() == 0) {

				L.e(SHSmartPayWearableLGListenerService.logTag(),
						StringDecoder
								.decode("", '\u00eb', '=', '\u0002'));

				MyPreferenceData pref = new MyPreferenceData(service
						.getApplicationContext());

				if (appInfoResponse.getNoticeIsNewChk() == 0)
					pref.setNotiNewIcon(StringDecoder.transformInterned("", '\u009b', '\0'));
				else
					
					pref.setNotiNewIcon(StringDecoder.transformInterned("", '\u00ef', '\u0001'));

				pref.setNotiNewIconAddFriend(appInfoResponse.getRcmIsNewChk());
				pref.commit();

				SHSmartPay.IsAppAuth = appInfoResponse.getIsAppAuth();
				SHSmartPay.IsRgVersion = appInfoResponse.getIsRgVersion();

				RsaKeyManager.setServerKeys(appInfoResponse.getPubKeyMod(),
						appInfoResponse.getPubKeyExp());

				service.shouldCheckIntegrity = true;
				service.randomKey = appInfoResponse.getRandomKey();

				if (appInfoResponse.getAppKeyID() != null
						&& appInfoResponse.getPubKeyMod() != null
						&& appInfoResponse.getPubKeyExp() != null) {
					try {
						QuateRel.storePublicKey(
								service.getApplicationContext(),
								appInfoResponse.getAppKeyID(),
								appInfoResponse.getPubKeyMod(),
								appInfoResponse.getPubKeyExp());
					} catch (SCException se) {
						se.printStackTrace();

						service.sendMessageToLGWear(StringDecoder
								.decode("", '\u00b8', '+', '\0'),
								StringDecoder
										.transformInterned("", '?', '\0'));

						return;
					}
				}

				if (appInfoResponse.getIsUpdate() == 2) {
					L.e(SHSmartPayWearableLGListenerService.logTag(),
							StringDecoder
									.transformInterned("", 'H', '\0'));

					service.sendMessageToLGWear(StringDecoder
							.decode("", 'l', '\u00a2', '\u0002'),
							StringDecoder
									.decode("", '\u000f', '\u00b7', '\u0001'));
				} else {
					SHSmartPayWearableLGListenerService.scheduleCheck(service,
							30);
				}
			} else {
				L.e(SHSmartPayWearableLGListenerService.logTag(),
						StringDecoder
								.decode("", '\u00b8', 'w', '\u0001')
								+ appInfoResponse.getResultCode());

				service.sendMessageToLGWear(StringDecoder
						.transformInterned("", '\u0086', '\0'),
						StringDecoder
								.transformInterned("", '\u0089', '\u0002'));
			}
		} else {
			L.e(SHSmartPayWearableLGListenerService.logTag(),
					StringDecoder
							.decode("", '\u00c1', '\u00ef', '\u0001'));

			service.sendMessageToLGWear(StringDecoder
					.transformInterned("", '\u00ca', '\0'),
					StringDecoder
							.decode("", '\u0088', '9', '\u0003'));
		}
	}

	@Override
	public void onFailure(String message) {
		try {
			L.e(SHSmartPayWearableLGListenerService.logTag(),
					StringDecoder
							.decode("", '&', '\u00f8', '\0'));
			service.sendMessageToLGWear(StringDecoder
					.transformInterned("", '\u00fd', '\u0005'),
					StringDecoder
							.transformInterned("", 't', '\u0003'));
		} catch (Exception e) {
			throw e;
		}
	}
}

package app.payment;

import app.text.StringDecoder;
import android.app.Activity;
import android.content.SharedPreferences;

import com.mideria.tam.sppa.ClientProgress;
import com.mideria.tam.sppa.ClientState;
import com.mideria.tam.sppa.StatusResult;

import kr.quamevan.otp.tz.TzConfig;
import kr.quamevan.otp.tz.exception.TzException;
import kr.quamevan.otp.tz.result.TzResult;
import kr.quamevan.otp.tz.sppa.InstallCallback;
import kr.quamevan.otp.tz.sppa.mideria.MideriaAgent;
import kr.quamevan.otp.tz.store.TaStoreFactory;

public class ProvisionResultListener implements ClientProgress {

	public final MideriaAgent agent;
	public final Activity activity;
	public final InstallCallback callback;
	
	public ProvisionResultListener(MideriaAgent agent, Activity activity, InstallCallback callback) {
		this.agent = agent;
		this.activity = activity;
		this.callback = callback;
	}
	
	@Override
	public void progress(ClientState state) {
		
	}

	@Override
	public void result(StatusResult status, String message) {
		
		TzException ex = null;
		
		if(status == StatusResult.SUCCESS) {
			
			TaStoreFactory.createInstance(activity).deleteTa(StringDecoder.decode("", '\u008d', '\u0004'));
			
			SharedPreferences preferences = TzConfig.getPreference(activity);
			SharedPreferences.Editor editor = preferences.edit();
			editor.remove(StringDecoder.decodeWithMode("", '\u0099', '\u0090', '\0'));
			editor.remove(StringDecoder.decodeWithMode("", '\u0091', 'd', '\0'));
			editor.remove(StringDecoder.decodeWithMode("", '\u00fc', '=', '\u0002'));
			editor.commit();
			
		} else {
			ex = new TzException(TzResult.PROVISION_FAILED, message);
		}
		
		if(callback != null) {
			agent.runOnNewThread(new InstallFinishRunnable(this, ex));
		}
		
		MideriaAgent.getClient(agent).exit();
	}

}

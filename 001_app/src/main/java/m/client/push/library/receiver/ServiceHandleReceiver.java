/*
 * Routes boot, package-replace, screen and package-scoped broadcasts to UPNSService. Boot and
 * start requests start the service, screen changes and restart requests reconnect it, and stop
 * requests stop it. Custom actions are prefixed with the app's package name, so for package a.b
 * the start action is a.b.START_PUSHSERVICE.
 */
package m.client.push.library.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import m.client.push.library.common.PushLog;
import m.client.push.library.service.UPNSService;

/**
 * SERVICE 관리 Receiver
 * 부팅, 재시작 BroadcastReceiver JavaDoc.
 *
 */
public class ServiceHandleReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Both a reboot and an update of this app start the service afresh and pass the received
		// intent along; any action not matched in this chain is ignored.
		if(intent.getAction().equals("android.intent.action.BOOT_COMPLETED") || intent.getAction().equals("android.intent.action.MY_PACKAGE_REPLACED")) {
			PushLog.i("ServiceHandleReceiver", "[ServiceHandleReceiver] BOOT_COMPLETED Intent received!");
			UPNSService.actionStart(context, intent);
		} else if (intent.getAction().equals("android.intent.action.USER_PRESENT")
				|| intent.getAction().equals("android.intent.action.SCREEN_OFF")
				|| intent.getAction().equals("android.intent.action.SCREEN_ON")) {
			// All three screen and unlock events share this one log message and each triggers a
			// reconnect.
			PushLog.i("ServiceHandleReceiver", "[ServiceHandleReceiver] USER_PRESENT Intent received!");
			
			UPNSService.actionReconnect(context);
		} else if (intent.getAction().equals(context.getPackageName() + ".START_PUSHSERVICE")) {
			PushLog.i("ServiceHandleReceiver", "[ServiceHandleReceiver] ACTION_START_PUSHSERVICE Intent received!");
			
			UPNSService.actionStart(context, intent);
		} else if (intent.getAction().equals(context.getPackageName() + ".STOP_PUSHSERVICE")) {
			PushLog.i("ServiceHandleReceiver", "[ServiceHandleReceiver] Stop Intent received!");
			
			UPNSService.actionStop(context);
		} else if (intent.getAction().equals(context.getPackageName() + ".RESTART_PUSHSERVICE")) {
			PushLog.i("ServiceHandleReceiver", "[ServiceHandleReceiver] Reconnect Intent received!");
			
			// A restart request maps to a reconnect, not to a stop followed by a start.
			UPNSService.actionReconnect(context);
		}
	}
}

/*
 * Bridges a peer-link API to a bound watch manager service. activate() checks that the peer
 * service is running and binds to it; onServiceConnected then registers a broadcast receiver for
 * the result actions, marks the object activated and notifies the activation listener, and
 * deactivate() undoes both. sendMessage and sendFile wrap a Bundle into three peer intents
 * (payload, success callback and failure callback) and pass them to the bound IPeerContext; any
 * RemoteException deactivates. Results come back through the receive* callbacks and go out to
 * weakly held message listeners. Property calls delegate to WmanProperties, keyed by
 * getApplicationId(), and rely on mContext and mWP, which activate() sets.
 */
package com.lge.watch.wman;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.lge.qpair.api.r2.IPeerContext;
import com.lge.qpair.api.r2.IPeerIntent;
import com.lge.watch.impl.DummyActivationListener;
import com.lge.watch.impl.PeerInterface;
import com.lge.watch.r1.PeerApp;
import com.lge.watch.r1.PeerLink;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Acts as the callback target for WatchReceiver (messages and results), WmanProperties (property
 * changes) and ConnectionDelegate (connection changes), and routes each one to the matching
 * registered listener.
 */
public class PeerForWman implements WatchReceiver.ICbWatchReceiver,
		WmanProperties.ICbWatchProperty, PeerInterface,
		ConnectionDelegate.ConnectionPropertyListener {
	static final String T = "PeerForWman";

	/**
	 * Set only in onServiceConnected; isActivated() needs both this binder and mIsActivated before
	 * any send is attempted.
	 */
	private IPeerContext mPeerContext;
	private Context mContext;
	/**
	 * Keeps the caller's own context because bindService and unbindService have to be called on
	 * the same context, while mContext holds the application context.
	 */
	private Context mBindingContext;
	private WmanProperties mWP;
	private WatchReceiver mWR;
	/**
	 * An empty id means no partner: the plain action names are used and getApplicationId() falls
	 * back to the package name. Otherwise the id is used and the actions get it as a suffix.
	 */
	private final String mPartnerApplicationId;
	/**
	 * Listeners are held weakly, so registering does not keep them alive; cleared references are
	 * purged in removeMessageListener. All access synchronizes on the collection itself.
	 */
	final Collection<WeakReference<PeerApp.MessageListener>> mMessageListeners = new ArrayList<WeakReference<PeerApp.MessageListener>>();
	private PeerApp.PropertyChangeListener mPropertyChangeListener;
	private PeerLink.ConnectionChangeListener mConnectionChangeListener;
	private ConnectionDelegate mConnectionDelegate;

	/**
	 * Kept non-null so that activate, deactivate and onServiceConnected can invoke it without null
	 * checks.
	 */
	PeerLink.ActivationListener mActivationListener = new DummyActivationListener();
	/**
	 * deactivate() uses getAndSet on this flag so the receiver registered in onServiceConnected is
	 * unregistered at most once per activation.
	 */
	AtomicBoolean mIsActivated = new AtomicBoolean(false);
	/**
	 * Holds the bindService result, so deactivate() can unbind a binding whose connection has not
	 * yet arrived.
	 */
	private boolean mBinding;

    @SuppressWarnings("unused")
    public PeerForWman() {
        // With this constructor the partner id stays empty and no id broadcast is sent.
        mPartnerApplicationId = "";
    }

    public PeerForWman(Context context, String partnerApplicationId) {
        mPartnerApplicationId = partnerApplicationId;
        // The id is broadcast at construction time, before activate() and independent of it.
        sendPartnerApplicationIdToWman(context, mPartnerApplicationId);
    }

	/**
	 * Broadcasts KEY_ACTION_ADD_PARTNER_APPLICATION_ID so that WMAN
	 * learns the caller's partner application id.
	 */
	private void sendPartnerApplicationIdToWman(Context context,
			String partnerApplicationId) {
		Log.d(T, "sendPartnerApplicationIdToWman");
		Intent intent = new Intent();
		intent.setAction("KEY_ACTION_ADD_PARTNER_APPLICATION_ID");
		intent.putExtra("PARTNER_APPLICATION_ID",
				partnerApplicationId);
		// Restricting the broadcast to the caller's own package keeps it from reaching other apps.
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
	}

	@Override
	public void activate(final Context context, PeerLink.ActivationListener listener) {
		Log.d(T, " + activate() context=" + context);
		mActivationListener = (listener != null) ? listener
				: new DummyActivationListener();

		// A repeat call on an active object only reports success to the new listener; it does not
		// rebind and does not re-register the receiver.
		if (mIsActivated.get()) {
			mActivationListener.onActivated();
			return;
		}

		// The application context outlives the caller, so the receiver and system-service lookups
		// use it.
		mContext = context.getApplicationContext();
		mBindingContext = context;
		mWP = new WmanProperties();
		mWR = new WatchReceiver();
		mConnectionDelegate = ConnectionDelegate.getInstance(mContext);

		// If the peer service is not running, activation fails at once and no binding is
		// attempted.
		if(!isPeerServiceStarted()) {
			Log.w(T, "PeerService isn't yet started.");
			mIsActivated.set(false);
			mActivationListener.onActivationFailed();
			return;
		}
		// Flag 0 means the bind does not create the service; activation completes asynchronously
		// in onServiceConnected, not here.
		mBinding = mBindingContext.bindService(new Intent("com.lge.wman.api.r1.WmanService")
				.setPackage("com.lge.wman"),
				mServiceConnection, 0);
	}

	private boolean isPeerServiceStarted() {
		boolean isStarted = false;
		ActivityManager am = (ActivityManager)mContext.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the first 100 running services are scanned; if the peer service is not among them,
		// the result is false.
		List<ActivityManager.RunningServiceInfo> rs = am.getRunningServices(100);
		Iterator<ActivityManager.RunningServiceInfo> it = rs.iterator();
		while( it.hasNext() ) {
			ActivityManager.RunningServiceInfo info = it.next();
			// The first entry whose class name matches decides the result through its started
			// flag.
			if( "com.lge.p2p.PeerServiceR1".equals(info.service.getClassName())) {
				isStarted = info.started;
				break;
			}
		}
		return isStarted;

	}

	@Override
	public void deactivate() {
		Log.d(T, " - deactivate()");
		// The receiver is registered only in onServiceConnected, which also set the flag, so it is
		// unregistered only when the flag was true. The else branch unbinds a pending binding that
		// never connected.
		if (mIsActivated.getAndSet(false)) {
			mBindingContext.unbindService(mServiceConnection);
			mContext.unregisterReceiver(mWR);
		} else if (mBinding) {
			mBindingContext.unbindService(mServiceConnection);
		}
		mBinding = false;
		// Called on every deactivate, even when nothing was active or bound.
		mActivationListener.onDeactivated();
	}

	@Override
	public boolean isActivated(){
		boolean activate = mIsActivated.get();
		if(!activate || mPeerContext == null){
			Log.d(T, "isActivated() return false: mIsActivated=" + activate + ", mPeerContext=" + mPeerContext);
			return false;
		} else{
			return true;
		}
	}

	@Override
	public boolean isConnected() {
		if (!mIsActivated.get()) {
			Log.e(T, "Watch Library is not activated! Call activate() first.");
			return false;
		}
		// The current connection state comes from the shared ConnectionDelegate, not from this
		// object's binding.
		boolean connected = mConnectionDelegate.getConnectionProperty();
		Log.d(T, "isConnected()=" + connected);
		return connected;
	}

	@Override
	public void addConnectionChangeListener(PeerLink.ConnectionChangeListener listener) {
		// Holds a single listener: a second add is ignored while one is held, and nothing is
		// stored before activate() creates the delegate.
		if(mConnectionChangeListener == null && mConnectionDelegate != null) {
			mConnectionDelegate.addListener(this);
			mConnectionChangeListener = listener;
		}
	}

	@Override
	public void removeConnectionChangeListener(PeerLink.ConnectionChangeListener listener) {
		// The argument is not compared; whichever listener is held is cleared and this object is
		// detached from the delegate.
		if(mConnectionChangeListener != null && mConnectionDelegate!= null) {
			mConnectionDelegate.removeListener(this);
			mConnectionChangeListener = null;
		}
	}

	private ServiceConnection mServiceConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			Log.d(T, "onServiceConnected()");
			mPeerContext = IPeerContext.Stub.asInterface(service);

			IntentFilter intentFilter = new IntentFilter();
			// With partner id "abc", the common action becomes
			// "com.lge.watch.WATCH_COMMON_ACTION_BUILT_INabc", and the two result actions get the
			// same suffix.
			if ("".equals(mPartnerApplicationId)) {
				intentFilter.addAction("com.lge.watch.WATCH_COMMON_ACTION");
				intentFilter
						.addAction("com.lge.watch.WATCH_RESULT_FAIL_CB_ACTION");
				intentFilter
						.addAction("com.lge.watch.WATCH_RESULT_SUCCESS_CB_ACTION");
			} else {
				intentFilter
						.addAction("com.lge.watch.WATCH_COMMON_ACTION_BUILT_IN"
								+ mPartnerApplicationId);
				intentFilter
						.addAction("com.lge.watch.WATCH_RESULT_FAIL_CB_ACTION_BUILT_IN"
								+ mPartnerApplicationId);
				intentFilter
						.addAction("com.lge.watch.WATCH_RESULT_SUCCESS_CB_ACTION_BUILT_IN"
								+ mPartnerApplicationId);
			}

			// The receiver and both callbacks are wired before the flag is set and the listener is
			// told, so activated state implies a live receiver.
			mContext.registerReceiver(mWR, intentFilter);
			mWR.setICbWatchReceiver(PeerForWman.this);
			mWP.setICbWatchProperty(PeerForWman.this);
			mIsActivated.set(true);
			mActivationListener.onActivated();
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			Log.e(T, "Lost binding to watch manager service");
			// Routes through deactivate so the receiver is unregistered and the binding released.
			deactivate();
		}
	};

	@Override
	public void sendMessage(Bundle param) {
		Log.d(T, "sendMessage() message=" + param);
		// When not activated the message is dropped silently, with no failure callback.
		if (!isActivated()) {
			return;
		}
		
		try {
			IPeerIntent peerIntent = newPeerIntent(mPeerContext);
			peerIntent.setAction("com.lge.watch.WATCH_COMMON_ACTION");
			// Only the payload intent carries the partner id; the callback intents carry just the
			// bundle.
			if (!"".equals(mPartnerApplicationId))
				peerIntent.putStringExtra(
						"com.lge.watch.KEY_PARTNER_APPLICATION_ID",
						mPartnerApplicationId);
			PeerIntentBundle.setExtra(peerIntent, param);

			IPeerIntent resultSuccessPeerIntent = newPeerIntent(mPeerContext);
			resultSuccessPeerIntent
					.setAction("com.lge.watch.WATCH_RESULT_SUCCESS_CB_ACTION");
			// Each result intent carries the same bundle, so the success or failure callback
			// receives the original parameters back.
			PeerIntentBundle.setExtra(resultSuccessPeerIntent, param);

			IPeerIntent resultFailPeerIntent = newPeerIntent(mPeerContext);
			resultFailPeerIntent
					.setAction("com.lge.watch.WATCH_RESULT_FAIL_CB_ACTION");
			PeerIntentBundle.setExtra(resultFailPeerIntent, param);

			Log.d(T, "sendMessage() sendBroadcastOnPeer2");
			mPeerContext.sendBroadcastOnPeer(peerIntent,
					resultSuccessPeerIntent, resultFailPeerIntent);
		} catch (RemoteException e) {
			Log.e(T, "Lost binding to watch manager service: " + e.getMessage());
			deactivate();
		}
	}

	private IPeerIntent newPeerIntent(IPeerContext peerContext) throws RemoteException {
		IPeerIntent peerIntent = peerContext.newPeerIntent();
		// Every outgoing peer intent is stamped with the library version name and code.
		peerIntent.putStringExtra("com.lge.watch.version_name", "1.0.13");
		peerIntent.putIntExtra("com.lge.watch.version_code", 100013);
		return peerIntent;
	}

	/**
	 * @param param
	 *            holds the source file uri (com.lge.watch.KEY_FILE_URI)
	 *            and the destination directory (com.lge.watch.KEY_FILE_DESTINATION)
	 */
	@Override
	public void sendFile(Bundle param) {
		Log.d(T, "sendFile() message=" + param);
		if (!isActivated()) {
			return;
		}

		try {
			Log.d(T, "sendFile: Service connected");
			// The caller's Bundle is modified in place: the sender id is added before it is copied
			// into the intents.
			param.putString("com.lge.wman.EXTRA_FILE_SENDER", getApplicationId());
			Log.d(T, "sendFile file_sender :" + getApplicationId());

			IPeerIntent peerIntent = newPeerIntent(mPeerContext);
			peerIntent.setAction("com.lge.watch.WATCH_COMMON_ACTION");
			if (!"".equals(mPartnerApplicationId))
				peerIntent.putStringExtra(
						"com.lge.watch.KEY_PARTNER_APPLICATION_ID",
						mPartnerApplicationId);
			PeerIntentBundle.setExtra(peerIntent, param);

			if(param.containsKey("com.lge.watch.KEY_FILE_URI")){
				String srcFilePath = Uri.parse(param.getString("com.lge.watch.KEY_FILE_URI")).getPath();
				Log.d("Watch", "srcFilePath=" + srcFilePath);
				peerIntent.setData(srcFilePath);
			}

			IPeerIntent resultSuccessPeerIntent = newPeerIntent(mPeerContext);
			resultSuccessPeerIntent
					.setAction("com.lge.watch.WATCH_RESULT_SUCCESS_CB_ACTION");
			PeerIntentBundle.setExtra(resultSuccessPeerIntent, param);

			IPeerIntent resultFailPeerIntent = newPeerIntent(mPeerContext);
			resultFailPeerIntent
					.setAction("com.lge.watch.WATCH_RESULT_FAIL_CB_ACTION");
			PeerIntentBundle.setExtra(resultFailPeerIntent, param);

			String sendFileName = "";
			// parse File name
			String srcFile = param.getString("com.lge.watch.KEY_FILE_URI");
			String destFilePath = param.getString("com.lge.watch.KEY_FILE_DESTINATION");

			if (srcFile != null) {
				int i = srcFile.lastIndexOf(File.separator);
				if (i == -1 || i == srcFile.length()) {
					sendFileName = "";
				} else {
					sendFileName = srcFile.substring(i + 1);
				}
			}
			// Example: destination "/storage/dir" and name "a.jpg" give "/storage/dir/a.jpg".
			destFilePath = destFilePath + "/" + sendFileName;


			Log.d(T, "sendFile() startServiceOnPeerWithFile2");
			mPeerContext
					.startServiceOnPeerWithFile(peerIntent, destFilePath, resultSuccessPeerIntent, resultFailPeerIntent);
		} catch (RemoteException e) {
			Log.e(T, "Lost binding to watch manager service: " + e.getMessage());
			deactivate();
		}
	}

	@Override
	public void addMessageListener(PeerApp.MessageListener messageListener) {
		Log.d(T, "addMessageListener(" + messageListener + ")");
		synchronized (mMessageListeners) {
			// Duplicates are not checked. A listener added twice is notified twice, and each
			// removeMessageListener call removes only one copy.
			WeakReference<PeerApp.MessageListener> ref = new WeakReference<PeerApp.MessageListener>(messageListener);
			mMessageListeners.add(ref);
		}
	}

	@Override
	public void addPropertyChangeListener(PeerApp.PropertyChangeListener propertyChangeListener) {
		// The observer for this application id is registered once; later adds are ignored until
		// removePropertyChangeListener clears the listener.
		if(mPropertyChangeListener == null) {
			mPropertyChangeListener = propertyChangeListener;
			Log.d(T, "addPropertyChangeListener(" + mPropertyChangeListener + ")");
			mWP.registerObserver(mContext, getApplicationId());
		} else {
			Log.d(T, "already added :: PropertyChangeListener");
		}
	}

	@Override
	public void removeMessageListener(PeerApp.MessageListener messageListener) {
		Log.d(T, "removeMessageListener(" + messageListener + ")");
		synchronized (mMessageListeners) {
			Iterator<WeakReference<PeerApp.MessageListener>> iterator = mMessageListeners.iterator();
			while (iterator.hasNext()) {
				PeerApp.MessageListener l = iterator.next().get();
				// Cleared weak references found during the pass are removed as a side effect.
				if (l == null) {
					iterator.remove();
					continue;
				}
				if (messageListener == l) {
					iterator.remove();
					// Nulling the argument stops further matches, so at most one entry is removed
					// per call.
					messageListener = null;
				}
			}
		}
	}

	@Override
	public void removePropertyChangeListener(PeerApp.PropertyChangeListener listener) {
		if(mPropertyChangeListener != null){
			// Must run before the field is cleared, because unregisterObserver only acts while a
			// listener is set.
			unregisterObserver();
			mPropertyChangeListener = null;
		}
	}

	@Override
	public void setLocalProperty(String key, int value) {
		// Keys are trimmed, so " volume " and "volume" address the same entry; the value goes in
		// ContentValues and the key is passed separately.
		String _key = key.trim();
		ContentValues values = new ContentValues();
		values.put("", value);
		mWP.setLocalProperty(mContext, getApplicationId(), _key, values);
	}

	@Override
	public void setLocalProperty(String key, String value) {
		String _key = key.trim();
		ContentValues values = new ContentValues();
		values.put("", value);
		mWP.setLocalProperty(mContext, getApplicationId(), _key, values);
	}

	@Override
	public void setLocalProperty(String key, float value) {
		String _key = key.trim();
		ContentValues values = new ContentValues();
		values.put("", value);
		mWP.setLocalProperty(mContext, getApplicationId(), _key, values);
	}

	@Override
	public void setLocalProperty(String key, long value) {
		String _key = key.trim();
		ContentValues values = new ContentValues();
		values.put("", value);
		mWP.setLocalProperty(mContext, getApplicationId(), _key, values);
	}

	/**
	 * Returns an empty string until activate() sets mContext; after that it returns the partner
	 * id, or the package name when no partner id is set.
	 */
	public String getApplicationId() {
		String application_id = "";
		if (mContext == null) {
			Log.e(T, "peerApp is not activated");
			return application_id;
		}
		if ("".equals(mPartnerApplicationId))
			application_id = mContext.getPackageName();
		else
			application_id = mPartnerApplicationId;
		return application_id;
	}

	@Override
	public int getLocalProperty(String key, int defaultValue) {
		String _key = key.trim();
		return mWP.getLocalProperty(mContext, getApplicationId(), _key,
				defaultValue);
	}

	@Override
	public String getLocalProperty(String key, String defaultValue) {
		String _key = key.trim();
		return mWP.getLocalProperty(mContext, getApplicationId(), _key, defaultValue);
	}

	@Override
	public float getLocalProperty(String key, float defaultValue) {
		String _key = key.trim();
		return mWP.getLocalProperty(mContext, getApplicationId(), _key,
				defaultValue);
	}

	@Override
	public long getLocalProperty(String key, long defaultValue) {
		String _key = key.trim();
		return mWP.getLocalProperty(mContext, getApplicationId(), _key, defaultValue);
	}

	@Override
	public void removeLocalProperty(String key) {
		String _key = key.trim();
		mWP.removeLocalProperty(mContext, getApplicationId(), _key);
	}

	/**
	 * Peer properties are read-only here; reads use the same trimmed key and application id as
	 * local ones.
	 */
	@Override
	public int getPeerProperty(String key, int defaultValue) {
		String _key = key.trim();
		return mWP.getPeerProperty(mContext, getApplicationId(), _key, defaultValue);
	}

	@Override
	public String getPeerProperty(String key, String defaultValue) {
		String _key = key.trim();
		return mWP.getPeerProperty(mContext, getApplicationId(), _key, defaultValue);
	}

	@Override
	public float getPeerProperty(String key, float defaultValue) {
		String _key = key.trim();
		return mWP.getPeerProperty(mContext, getApplicationId(), _key, defaultValue);
	}

	@Override
	public long getPeerProperty(String key, long defaultValue) {
		String _key = key.trim();
		return mWP.getPeerProperty(mContext, getApplicationId(), _key, defaultValue);
	}

	private void unregisterObserver() {
		if(mPropertyChangeListener != null){
			mWP.unregisterObserver(mContext);
		}
	}

	@Override
	public void receiveMessage(Bundle param) {
		if (param == null) {
			Log.e(T, "message is null");
			return;
		}
		// Listeners are called on a snapshot taken under the lock, so they can add or remove
		// listeners during the callback and the lock is not held while calling out.
		Collection<WeakReference<PeerApp.MessageListener>> set = cloneMessageListenerList();
		for (WeakReference<PeerApp.MessageListener> r : set) {
			PeerApp.MessageListener listener = r.get();
			if (listener != null) {
				Log.d(T, "call onReceiveMessage");
				listener.onReceiveMessage(param);
			}
		}
	}

	/**
	 * Reports a failed send; a known file transfer result overrides the
	 * error code carried in the message.
	 */
	@Override
	public void receiveFailMessage(Bundle param) {
		Collection<WeakReference<PeerApp.MessageListener>> set = cloneMessageListenerList();
		for (WeakReference<PeerApp.MessageListener> r : set) {
			PeerApp.MessageListener listener = r.get();
			if (listener != null) {
				// Defaults to 0 when the bundle has no error code. The same value is computed for
				// each listener.
				int error_code = param.getInt("com.lge.watch.KEY_ERROR_CODE", 0);
				String file_error = param.getString("extra_file_result");
				Log.d(T, "file_error_code :" + file_error);
				// When extra_file_result maps to a known code, that code replaces KEY_ERROR_CODE;
				// otherwise the bundle's code is reported unchanged.
				if (WmanContants.ERROR_CODE_MAP.get(file_error) != null) {
					error_code = WmanContants.ERROR_CODE_MAP.get(file_error);
				}
				Log.d(T, "converted error_code :" + error_code);
				listener.onSendFailure(param, error_code);
			}
		}
	}

	@Override
	public void receiveSuccessMessage(Bundle param) {
		Collection<WeakReference<PeerApp.MessageListener>> set = cloneMessageListenerList();
		for (WeakReference<PeerApp.MessageListener> r : set) {
			PeerApp.MessageListener listener = r.get();
			if (listener != null)
				listener.onSendSuccess(param);
		}
	}

	private Collection<WeakReference<PeerApp.MessageListener>> cloneMessageListenerList() {
		synchronized (mMessageListeners) {
			return new ArrayList<WeakReference<PeerApp.MessageListener>>(
					mMessageListeners);
		}
	}

	@Override
	public void onPropertyChange(boolean isLocalProperty, String key) {
		Log.d(T, "onChanged() isLocalProperty=" + isLocalProperty + ", key="
				+ key);
		// Changes reported by WmanProperties are forwarded only while a listener is registered.
		if (mPropertyChangeListener != null) {
			mPropertyChangeListener.onPropertyChange(isLocalProperty, key);
		}
	}

	@Override
	public void onConnectionPropertyChanged(boolean selfChange, Uri uri) {
		if(mConnectionChangeListener != null){
			// The state is read again through isConnected() rather than from the URI; before
			// activation that returns false, so onDisconnected is reported.
			boolean connected = isConnected();
			if(connected){
				mConnectionChangeListener.onConnected();
			} else{
				mConnectionChangeListener.onDisconnected();
			}
		}
	}
}

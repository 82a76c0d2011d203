/*
 * Keeps an MQTT connection to the push broker alive inside an Android service, with every request
 * arriving as an intent. Static action helpers store the caller's context and config, then send
 * intents that onStartCommand routes to start, stop, keep-alive, reconnect, ack or resubscribe.
 * start connects on an AsyncTask and subscribes to the client id topic. Success arms a repeating
 * keep-alive alarm; failure arms a one-shot reconnect alarm whose delay changes after a minute of
 * failures. A connectivity receiver reconnects or drops the client as the network changes, and
 * stop arms a repeating restart broadcast alarm that onCreate cancels.
 */
package m.client.push.library.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import java.util.Map;

import m.client.push.library.PushHandler;
import m.client.push.library.common.Logger;
import m.client.push.library.common.PushConfigInfo;
import m.client.push.library.common.PushConstants;
import m.client.push.library.common.PushLog;
import m.client.push.library.mqtt.UPNSCallback;
import m.client.push.library.network.PushConnectivityManager;
import m.client.push.library.receiver.ServiceHandleReceiver;
import m.client.push.library.utils.PushUtils;

import m.client.push.library.mqtt.MqttClient;
import m.client.push.library.mqtt.MqttConnectOptions;

import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public class UPNSService extends Service {
  private static final String TAG = UPNSService.class.getSimpleName();

  /**
   * The connect attempt last built by connect(); it is replaced on every attempt, and its status
   * is checked before it runs.
   */
  public static AsyncTask<Void, Void, Void> mConnectTask = null;

  /**
   * Client id read from the UPNS_PSID storage key in connect(); it is also the subscription topic,
   * so reSubscribe reuses it.
   */
  public static String mMqttClientId = "";

  private AlarmManager mAlarmManager;

  /**
   * Set while a connect task runs so connect() returns early; it is cleared in onPostExecute, on
   * failure, and by start() before connecting.
   */
  private static boolean isConnecting = false;

  /**
   * In-memory mirror of the persisted started flag, written only through setStarted; stop() reads
   * it to decide whether teardown is needed.
   */
  private static boolean mServiceStarted = false;

  private static final String KEY_UPNSSERVICE_STARTED = "isStarted";

  //config 정보 ex) receiver 서버 주소
  private static PushConfigInfo mPushConfigInfo;

  /**
   * Storage key for the last computed retry interval, written by scheduleReconnect.
   */
  private static final String KEY_RETRY_INTERVAL = "retryInterval";

  private static final long PING_MAX_IDLE_TIME = 5 * 60 * 1000;

  /**
   * Shared client; null means no client exists, and every user checks both null and isConnected
   * before touching it.
   */
  public static MqttClient mConnection = null;

  /**
   * Time of the first failed attempt in the current run of failures, or 0 when there is none;
   * scheduleReconnect uses it to pick the delay and a successful connect resets it.
   */
  private long mStartTime = 0;

  /**
   * Overwritten by every static entry point and by onCreate, so static helpers such as
   * isNetworkAvailable depend on one of them having run first.
   */
  private static Context mContext;

  private final IBinder mBinder = new LocalBinder();

  /**
   * Caches any config passed in the intent and copies its values to storage. KEEP_ALIVE_INTERVAL
   * becomes the restart interval in seconds times 1000, so "60" gives 60000; a non-numeric value
   * makes parseInt throw. With a network, the server config is fetched first and the service is
   * started from the completion callback; without one it is started at once. A push type of GCM
   * stops the service instead.
   */
  public static void actionStart(Context VContext, Intent VIntent) {

    mContext = VContext;

    PushLog.d(TAG, TAG + " upnsservice actionStart");

    if (VIntent.getSerializableExtra("push_config_info") != null) {
      mPushConfigInfo = (PushConfigInfo) VIntent.getSerializableExtra("push_config_info");

      // The receiver server URL is stored only when neither version check matches; the check reads
      // both the passed config and the handler's config.
      if (!mPushConfigInfo.getVersion().equals("4.0EE") && !PushHandler.getInstance().getPushConfigInfo(VContext).getVersion().equals("4.0")) {
        PushUtils.setStringToStorage("RECEIVER_SERVER_URL", mPushConfigInfo.getReceiverServerUrl(), VContext);
      }
      PushUtils.setStringToStorage("RESTART_INTERVAL", mPushConfigInfo.getUpnsRestartInterval(), VContext);
      PushUtils.setStringToStorage("API_TYPE", mPushConfigInfo.getPushType(), VContext);
      PushUtils.setStringToStorage("KEY_RECEIVE_CONFIRM_TYPE", mPushConfigInfo.getReceiveConfirmType(), VContext);
      PushConstants.KEEP_ALIVE_INTERVAL = Integer.parseInt(mPushConfigInfo.getUpnsRestartInterval()) * 1000;
    }

    //push_config_info set!
    if (mPushConfigInfo == null) {
      // Falls back to the handler's config when no intent has supplied one; the static cache then
      // serves later calls.
      PushHandler.getInstance().initPushConfigInfo(mContext);
      mPushConfigInfo = PushHandler.getInstance().getPushConfigInfo(mContext);
    }

    //push_type : UPNS
    if (mPushConfigInfo != null && !mPushConfigInfo.getPushType().equals("GCM")) {
      if (PushUtils.checkNetwork(mContext)) {
        // The start intent is sent only after the server config request completes, so the service
        // connects with the settings that request left in storage.
        UPNSReceiverService tempService = new UPNSReceiverService() {
          @Override
          public void taskCompleted(Map<String, String> resultCode) {
            PushLog.d(TAG, TAG + "SERVER CONFIG task Completed! resultCode:: " + resultCode.toString());

            Intent _serviceIntent = new Intent(mContext, UPNSService.class);
            _serviceIntent.setAction("ACTION_UPNS_START");

            mContext.startService(_serviceIntent);
          }
        };
        tempService.getServerConfig(mContext);
      } else {
        PushLog.d(TAG, TAG + " upnsservice actionStart network false");

        Intent _serviceIntent2 = new Intent(mContext, UPNSService.class);
        _serviceIntent2.setAction("ACTION_UPNS_START");

        mContext.startService(_serviceIntent2);
      }
    } else {
      actionStop(VContext);
      Logger.e("UPNS SERVICE ActionStop =====");
    }
  }

  /**
   * Like the other action helpers, this delivers the request as an intent with an action string,
   * so the work runs in onStartCommand on the service instance.
   */
  public static void actionStop(Context VContext) {

    mContext = VContext;

    Intent _serviceIntent = new Intent(VContext, UPNSService.class);
    _serviceIntent.setAction("ACTION_UPNS_STOP");
    VContext.startService(_serviceIntent);
  }

  public static void actionReconnect(Context VContext) {

    mContext = VContext;

    Intent _serviceIntent = new Intent(mContext, UPNSService.class);
    _serviceIntent.setAction("ACTION_UPNS_RECONNECT");
    mContext.startService(_serviceIntent);

  }

  /**
   * Unlike actionReconnect, this sends nothing when the network is down; the connectivity receiver
   * triggers the reconnect later.
   */
  public static void actionConfigReconnect(Context VContext) {

    mContext = VContext;

    if (PushUtils.checkNetwork(mContext)) {
      PushLog.d(TAG, TAG + "actionConfigReconnect!");

      Intent _serviceIntent = new Intent(mContext, UPNSService.class);
      _serviceIntent.setAction("ACTION_UPNS_RECONNECT");
      mContext.startService(_serviceIntent);
    }

  }

  /**
   * Passes the message id as the MSGID extra, which onStartCommand reads back for the ack.
   */
  public static void actionPubAck(Context VContext, String VMsgId) {

    mContext = VContext;

    Intent _serviceIntent = new Intent(mContext, UPNSService.class);
    _serviceIntent.setAction("ACTION_RECEIVE_ACK");
    _serviceIntent.putExtra("MSGID", VMsgId);

    mContext.startService(_serviceIntent);

  }

  public static void actionSubscribe(Context VContext) {

    mContext = VContext;

    Intent _serviceIntent = new Intent(mContext, UPNSService.class);

    _serviceIntent.setAction("ACTION_SUBSCRIBE");

    mContext.startService(_serviceIntent);

  }

  /**
   * push 네트워크가 끊어지면 다시 접속해준다.
   */
  private BroadcastReceiver mConnectReceiver = new BroadcastReceiver() {

    // Runs on every connectivity broadcast. When a network is available it reconnects only if the
    // client is not connected, and exceptions are logged so the receiver itself never throws.
    @Override
    public void onReceive(Context context, Intent intent) {
      //네트워크 변경시 재접속 시도!
      PushLog.d(TAG, "[UPNSService] 네트워크 상태:" + isNetworkAvailable() + " :: 브로커 연결상태 :" + mConnection);

      if (isNetworkAvailable()) {

        try {
          reconnectIfNecessary();
        } catch (Exception e) {
          e.printStackTrace();
        }
      } else if (mConnection != null) {
        try {
          // On network loss the client is disconnected and the reference dropped. The next
          // available-network broadcast builds a new client.
          mConnection.disconnect(0);
        } catch (Exception e) {
          e.printStackTrace();
        }
        mConnection = null;
      }
    }
  };

  /**
   * Clears the restart alarm armed by stop(), since the service is running again. It then resumes
   * the connection if the persisted flag says the service was started before the process died.
   */
  @Override
  public void onCreate() {
    super.onCreate();

    PushLog.d(TAG, TAG + " UPNSService Creating!");

    mContext = getApplicationContext();

    mAlarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

    cancelRestartServiceAlarm();

    /** Push Service 중지로 인해서 자동으로 서비스가 재시작된 것일 경우 Push 서비스를 start */
    handleCrashedService();
  }

  /**
   * Handles the Service having crashed
   */
  private void handleCrashedService() {
    PushLog.d(TAG, "[UPNSService] Handling crashed service: " + wasStarted());
    // The flag is set true in connect() and cleared only in stop(), so a process kill while
    // running leaves it true and the new instance starts again.
    if (wasStarted() == true) {
      start();
    }
  }

  @Override
  public void onDestroy() {
    PushLog.d(TAG, "[UPNSService] onDestroy (ServiceStared: " + mServiceStarted + ")");

    stop();
    super.onDestroy();
  }

  /**
   * Routes each action to its handler. A null intent, as after a sticky restart, has no action and
   * falls through to start(). When the push type is GCM the service stops and returns
   * START_NOT_STICKY so the system won't recreate it; otherwise it returns START_STICKY.
   */
  @Override
  public int onStartCommand(Intent VIntent, int flags, int startId) {

    String _action = null;

    if (VIntent != null) {
      _action = VIntent.getAction();

      if (VIntent.getSerializableExtra("push_config_info") != null) {
        mPushConfigInfo = (PushConfigInfo) VIntent.getSerializableExtra("push_config_info");
      }
    }

    //push_config_info set!
    if (mPushConfigInfo == null) {
      PushHandler.getInstance().initPushConfigInfo(mContext);
      mPushConfigInfo = PushHandler.getInstance().getPushConfigInfo(mContext);
    }

    //push_type : UPNS
    int _retCode = Service.START_STICKY;

    if (mPushConfigInfo != null && !mPushConfigInfo.getPushType().equals("GCM")) {
      PushLog.d(TAG, "[UPNSService] UPNS onStartCommand action:: " + _action);

      if ("ACTION_UPNS_START".equals(_action) == true) {
        start();
      } else if ("ACTION_UPNS_STOP".equals(_action) == true) {
        stop();
      } else if ("ACTION_UPNS_KEEPALIVE".equals(_action) == true) {
        keepAlive();
      } else if ("ACTION_UPNS_RECONNECT".equals(_action) == true) {
        reconnectIfNecessary();
      } else if ("ACTION_RECEIVE_ACK".equals(_action) == true) {
        // Only reached for ACTION_RECEIVE_ACK, whose intents come from actionPubAck with the MSGID
        // extra.
        Bundle _extra = VIntent.getExtras();
        String _txid = _extra.getString("MSGID");

        pubAckToServer(_txid);
      } else if ("ACTION_SUBSCRIBE".equals(_action) == true) {
        reSubscribe();
      } else {
        start();
      }
    } else {
      stop();
      Logger.i("upns stop");
      _retCode = Service.START_NOT_STICKY;
    }

    return _retCode;
  }

  /**
   * Acknowledges a received message id over the live connection; when disconnected, or on error,
   * the ack is dropped rather than queued.
   */
  private void pubAckToServer(String VTxid) {
    try {
      if (mConnection != null && mConnection.isConnected()) {
        mConnection.pubAck(VTxid);
      }

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Subscribes again to the client id topic at QoS 1, matching the subscription made in connect().
   */
  private void reSubscribe() {
    try {
      if (mConnection != null && mConnection.isConnected()) {
        mConnection.subscribe(mMqttClientId, 1);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public IBinder onBind(Intent intent) {
    return mBinder;
  }

  /**
   * Gives in-process bound clients the running service instance.
   */
  public class LocalBinder extends Binder {
    public UPNSService getService() {
      return UPNSService.this;
    }
  }

  private boolean wasStarted() {
    return PushUtils.getBoolFromStorage(KEY_UPNSSERVICE_STARTED, mContext, false);
  }

  /**
   * Writes both the persisted flag, which wasStarted reads after a restart, and the in-memory flag
   * that stop() reads.
   */
  private void setStarted(boolean started) {
    PushUtils.setBoolToStorage(KEY_UPNSSERVICE_STARTED, started, mContext);
    mServiceStarted = started;
  }

  /**
   * Clears isConnecting so a stale flag cannot block this attempt, then connects only if no
   * connected client exists. The connectivity receiver is registered each time a connection is
   * started here; stop() unregisters it inside a try because unregistering an unknown receiver
   * throws.
   */
  private synchronized void start() {
    PushLog.d(TAG, "[UPNSService] Starting service...");

    isConnecting = false;

    if (mConnection != null && mConnection.isConnected()) {
      PushLog.d(TAG, "[UPNSService] Attempt to start connection that is already active");

    } else {
      connect();
      registerReceiver(mConnectReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
  }

  /**
   * When the service never started, this only unregisters the receiver and stops the service.
   * Otherwise it clears the started flag, cancels keep-alives, arms the repeating restart alarm,
   * disconnects and drops the client, then unregisters and stops. The two try blocks are separate,
   * so a failure in teardown does not skip the unregister.
   */
  private synchronized void stop() {
    if (mServiceStarted == false) {
      PushLog.w(TAG, "Attempt to stop connection not active.");
      try {
        unregisterReceiver(mConnectReceiver);
      } catch (Exception e) {
        PushLog.w(TAG, "Atempt to stop unregisterReceiver.");
      }
      stopSelf();

    } else {
      try {
        setStarted(false);

        stopKeepAlives();
        registerRestartServiceAlarm();

        if (mConnection != null) {
          mConnection.disconnect(0);
          mConnection = null;
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
      try {
        unregisterReceiver(mConnectReceiver);
      } catch (Exception e) {
        PushLog.w(TAG, "Atempt to stop unregisterReceiver.");
      }

      stopSelf();
    }
  }

  /**
   * Returns early when a connect task is already running or there is no network; in the no-network
   * case no retry is scheduled, and the connectivity receiver brings it back. An empty stored
   * client id schedules a retry instead of connecting. The connect and subscribe run on a
   * background AsyncTask.
   */
  private void connect() {
    PushLog.d(TAG, "[UPNSService] Connecting...");
    if (isConnecting == true) {
      PushLog.d(TAG, "[UPNSService] isConnecting..." + isConnecting);

      return;
    }
    // Keep-alives are cancelled before each attempt and re-armed only after a successful
    // subscribe.
    stopKeepAlives();

    if (isNetworkAvailable() == false) {
      return;
    }

    // Marked started before the attempt, so even a failing connection counts as started for crash
    // recovery and for stop().
    setStarted(true);

    mMqttClientId = PushUtils.getStringFromStorage("UPNS_PSID", mContext);
    PushLog.d(TAG, "[UPNSService] connect mMqttClientId: " + mMqttClientId);

    if (mMqttClientId.equals("")) {
      scheduleReconnect();
    } else {
      mConnectTask = new AsyncTask<Void, Void, Void>() {

        @Override
        protected void onPreExecute() {
          isConnecting = true;
        }

        @Override
        protected Void doInBackground(Void... params) {

          try {

            // The broker URL comes from storage. The receive confirm type defaults to auto, and
            // only the exact value manual selects the four-argument client constructor.
            String _upnServerUrl = PushUtils.getStringFromStorage("UPNS_SERVER_URL", mContext);
            String _receiveConfirmType = PushUtils.getStringFromStorage("KEY_RECEIVE_CONFIRM_TYPE", mContext, "auto");

            if (!TextUtils.isEmpty(_receiveConfirmType) && "manual".equals(_receiveConfirmType)) {
              // auto 가 아닐때 대응
              mConnection = new MqttClient(_upnServerUrl, mMqttClientId, new MemoryPersistence(), true);
            } else {
              // auto 일때 대응
              mConnection = new MqttClient(_upnServerUrl, mMqttClientId, new MemoryPersistence());
            }
            mConnection.setCallback(new UPNSCallback(getApplication()));

            MqttConnectOptions _mqttConnectOptions = new MqttConnectOptions();
            // Requests a session that is not clean; the timeout is fixed, and both keep-alive
            // values come from stored settings through PushUtils.
            _mqttConnectOptions.setCleanSession(false);
            _mqttConnectOptions.setConnectionTimeout(10);
            _mqttConnectOptions.setKeepAliveInterval((int) PushUtils.getMqttKeepAliveTime(mContext));
            _mqttConnectOptions.setKeepAliveWaitSecs((int) PushUtils.getMqttKeepAliveWaitTime(mContext));

            mConnection.connect(_mqttConnectOptions);
            // The topic equals the client id, so each device listens on its own topic.
            mConnection.subscribe(mMqttClientId, 1);

            // A success ends the run of failures, so the next failure starts its retry timing from
            // scratch.
            mStartTime = 0;

            startKeepAlives();

            PushLog.d(TAG, "[UPNSService] 접속 성공!! 접속아이디:" + mMqttClientId + " ::: " + "구독정보:" + mMqttClientId);
            PushLog.d(TAG, "[UPNSService] 접속 성공!! " + "getMqttKeepAliveTime:" + (int) PushUtils.getMqttKeepAliveTime(mContext));
            PushLog.d(TAG, "[UPNSService] 접속 성공!! " + "setKeepAliveWaitSecs:" + (int) PushUtils.getMqttKeepAliveWaitTime(mContext));
          } catch (Exception e) {
            // Failures are only logged here; onPostExecute then finds the client not connected and
            // schedules the retry.
            isConnecting = false;
            if (e instanceof MqttException) {
              if (((MqttException) e).getReasonCode() == 6) {
                PushLog.d(TAG, "[UPNSService] ResponseCode: 6");
              }
              PushLog.d(TAG, "[UPNSService] ResponseCode: " + ((MqttException) e).getReasonCode());

              e.printStackTrace();
            } else {
              e.printStackTrace();
            }
          }
          return null;
        }

        @Override
        protected void onPostExecute(Void result) {
          isConnecting = false;

          // Covers both a thrown exception and a client that connected but dropped; the retry
          // alarm later fires ACTION_UPNS_RECONNECT.
          if (mConnection == null || !mConnection.isConnected()) {
            scheduleReconnect();
          }
        }
      };
      try {
        PushLog.d(TAG, "[UPNSService] Start 상태:" + mConnectTask.getStatus());
        // A freshly built task is always PENDING, so this runs it; the check keeps a task from
        // being executed twice, which AsyncTask rejects.
        if (mConnectTask != null && mConnectTask.getStatus() == AsyncTask.Status.PENDING) {
            /*
             * 접속중인 확인방법 mConnectTask의 상태 이용
             * mConnectTask.getStatus() - PENDING : 초기 상태
             * RUNNING : 실행 상태
             * FINISHED : 처리 완료
            */
          mConnectTask.execute();
        }

      } catch (Exception e) {
        PushLog.e(TAG, "[UPNSService] Connection Error: " + e.getMessage() + "::: mConnectTask.getStatus(): " + mConnectTask.getStatus() + " :::mConnection: " + mConnection);

        // Teardown happens only when no live connection exists. A cancelled task never reaches
        // onPostExecute, which is why this path schedules the retry itself.
        if (mConnection == null || !mConnection.isConnected()) {
          if (mConnectTask != null && mConnectTask.getStatus() == AsyncTask.Status.RUNNING) {
            mConnectTask.cancel(true);
          }
          isConnecting = false;
          mConnection = null;
          scheduleReconnect();
        }
      }

    }

  }

  /**
   * Arms a one-shot ACTION_UPNS_RECONNECT alarm. cancelReconnect zeroes mStartTime, so the value
   * is saved and restored around that call to keep the start of the failure run. Example: a first
   * failure at t sets mStartTime to t, elapsed is 0, and the delay is INITIAL_RETRY_INTERVAL. A
   * failure at t+61000 has elapsed 61000, which is above 60000, so the delay becomes 60000 ms
   * until a success resets mStartTime.
   */
  public void scheduleReconnect() {
    PushLog.d(TAG, "[UPNSService] scheduleReconnect...");
    long _startTime = mStartTime;
    cancelReconnect();
    mStartTime = _startTime;

    if (mStartTime == 0) {
      mStartTime = System.currentTimeMillis();
    }

    long _reconnectTime = System.currentTimeMillis();

    long _timeElapsed = _reconnectTime - mStartTime;

    long _retryInterval = PushConstants.INITIAL_RETRY_INTERVAL;

    PushLog.d(TAG, "[UPNSService] (현재시간-시작시간) = 경과시간: (" + _reconnectTime + "-" + mStartTime + ") =" + _timeElapsed + "ms.");
    PushUtils.getLongFromStorage(KEY_RETRY_INTERVAL, mContext, PushConstants.INITIAL_RETRY_INTERVAL);

    if (_timeElapsed > 60000L) {
      _retryInterval = 60000L;

    } else {
      _retryInterval = PushConstants.INITIAL_RETRY_INTERVAL;
    }

    PushLog.d(TAG, "[UPNSService] 재접속: " + _retryInterval + "ms.");

    PushUtils.setLongToStorage(KEY_RETRY_INTERVAL, _retryInterval, mContext);

    Intent i = new Intent();
    i.setClass(this, UPNSService.class);
    i.setAction("ACTION_UPNS_RECONNECT");
    PendingIntent pi = PendingIntent.getService(this, 0, i, 0);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      //4.4 부터는 정확한 AlarmManager 시간 동작을 위해 setExact함수 사용
      mAlarmManager.setExact(AlarmManager.RTC_WAKEUP, _reconnectTime + _retryInterval, pi);
    } else {
      mAlarmManager.set(AlarmManager.RTC_WAKEUP, _reconnectTime + _retryInterval, pi);
    }

  }

  /**
   * The PendingIntent is rebuilt with the same class, action and request code as in
   * scheduleReconnect, so it matches and cancels that alarm.
   */
  public void cancelReconnect() {
    mStartTime = 0;

    PushLog.d(TAG, "[UPNSService] cancelReconnect...");

    Intent i = new Intent();
    i.setClass(this, UPNSService.class);
    i.setAction("ACTION_UPNS_RECONNECT");
    PendingIntent pi = PendingIntent.getService(this, 0, i, 0);
    mAlarmManager.cancel(pi);

  }

  /**
   * Connects only when no connected client exists and a network is up; in every other case it does
   * nothing.
   */
  private synchronized void reconnectIfNecessary() {
    PushLog.d(TAG, "[UPNSService] Reconnecting...mServiceStarted:: " + mServiceStarted);

    if (mConnection != null && mConnection.isConnected()) {
      PushLog.d(TAG, "[UPNSService] reconnectIfNecessary else.");

    } else if (isNetworkAvailable()) {
      PushLog.d(TAG, "[UPNSService] Reconnecting...isNetworkAvailable");

      connect();
    }
  }

  /**
   * Reads the static context, so it works from the receiver and from static code once any entry
   * point has set mContext.
   */
  public static boolean isNetworkAvailable() {
    PushConnectivityManager mConnManager = new PushConnectivityManager(mContext);
    return mConnManager.isConnected();
  }

  /**
   * Driven by the repeating keep-alive alarm. A client that is no longer connected is dropped and
   * rebuilt through reconnectIfNecessary. A connected client is pinged only when
   * UPNSCallback.checkPingTime(300000) returns true, and errors are only logged.
   */
  private synchronized void keepAlive() {
    PushLog.d(TAG, "[UPNSService] keepAlive call..");

    PushLog.d(TAG, "[UPNSService] keepAlive mMqttClientId: " + mMqttClientId);

    if (mConnection != null) {
      PushLog.d(TAG, "[UPNSService] mConnection is not null.");
      if (mConnection.isConnected() == false) {
        mConnection = null;
        PushLog.d(TAG, "[UPNSService] mConnection is not connecting. Try connect.");
        reconnectIfNecessary();
      } else {
        try {
          if (UPNSCallback.checkPingTime(300000)) {
            mConnection.ping();
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    } else {
      PushLog.d(TAG, "[UPNSService] keepAlive else.");
      reconnectIfNecessary();
    }
  }

  /**
   * Arms a repeating broadcast alarm to ServiceHandleReceiver with the package-qualified
   * START_PUSHSERVICE action, using PushUtils.getKeepAliveTime as both the first delay and the
   * period.
   */
  private void registerRestartServiceAlarm() {
    PushLog.d(TAG, "[UPNSService] registerRestartServiceAlarm...");

    Intent i = new Intent();
    i.setClass(this, ServiceHandleReceiver.class);
    i.setAction(mContext.getPackageName() + ".START_PUSHSERVICE");
    PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, i, 0);

    long firstTime = System.currentTimeMillis();
    mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP, firstTime + PushUtils.getKeepAliveTime(mContext),
      PushUtils.getKeepAliveTime(mContext), pendingIntent);
  }

  /**
   * Builds the same intent as registerRestartServiceAlarm so the alarm matches and is cancelled.
   */
  private void cancelRestartServiceAlarm() {
    PushLog.d(TAG, "[UPNSService] cancelServiceAlarm...");

    Intent i = new Intent();
    i.setClass(this, ServiceHandleReceiver.class);
    i.setAction(mContext.getPackageName() + ".START_PUSHSERVICE");

    PendingIntent pi = PendingIntent.getBroadcast(this, 0, i, 0);
    mAlarmManager.cancel(pi);
  }

  /**
   * Repeating alarm that sends ACTION_UPNS_KEEPALIVE to this service every keep-alive period.
   * Request code 0 is shared with the reconnect alarm, but the actions differ, so neither replaces
   * the other.
   */
  private void startKeepAlives() {
    Intent i = new Intent();
    i.setClass(this, UPNSService.class);
    i.setAction("ACTION_UPNS_KEEPALIVE");
    long firstTime = System.currentTimeMillis();
    PendingIntent pendingIntent = PendingIntent.getService(this, 0, i, 0);
    mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP, firstTime + PushUtils.getKeepAliveTime(mContext),
      PushUtils.getKeepAliveTime(mContext), pendingIntent);
  }

  /**
   * Matches the intent from startKeepAlives, so only the keep-alive alarm is cancelled and a
   * pending reconnect alarm stays armed.
   */
  private void stopKeepAlives() {
    PushLog.d(TAG, "[UPNSService] Stop keepAlives...");

    Intent i = new Intent();
    i.setClass(this, UPNSService.class);
    i.setAction("ACTION_UPNS_KEEPALIVE");
    PendingIntent pi = PendingIntent.getService(this, 0, i, 0);
    mAlarmManager.cancel(pi);
  }

}

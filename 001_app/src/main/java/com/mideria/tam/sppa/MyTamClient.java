package com.mideria.tam.sppa;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The trusted-app manager client: loads and deletes trusted applications through the SPPA web
 * service and the device's OTA provisioning service (RootPA), reading the SUID on the way.
 * Construction connects to the OTA service; a load or delete asked for before that connection is
 * made starts once it is. Progress and the final result go to the ClientProgress. The service's
 * endpoint is the built-in one, or the setting SERVER_SETTING when set, or the one loadTA is given;
 * the service enabler's URL given to the last loadTA is kept for later sessions (a delete).
 */
public class MyTamClient {
    /** The largest icon image that loadTA accepts. */
    static final int MAX_IMAGE_SIZE = 64 * 1024;
    static final String PREFERENCES = "com.mideria.tam.sppa.store";
    /** Setting (system property) that points the SPPA web service's endpoint at another server. */
    public static final String SERVER_SETTING = "smartpay.tam.server.url";
    static final String KEY_SE_URL = "seUrl";

    final ClientProgress listener;
    final ProvisioningFsm fsm;
    final RootPa rootPa;
    final SoapService soap;
    final SharedPreferences preferences;
    private Runnable pending;
    private boolean connected = false;

    public MyTamClient(final Activity activity, final ClientProgress listener) {
        this.listener = listener;
        fsm = new ProvisioningFsm(this, activity);
        rootPa = new RootPa(activity, "", new OtaListener());
        soap = new SoapService(fsm);
        preferences = activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        rootPa.seUrl = preferences.getString(KEY_SE_URL, null);
        if (System.getProperty(SERVER_SETTING) != null) {
            soap.endpointUrl = System.getProperty(SERVER_SETTING);
        }
        IPersistentStore store = new SharedPreferencesStore(preferences);
        fsm.connectAndStart(rootPa, soap, store);
    }

    public void loggingLevel(final LoggingLevel level) {
        Config.logLevel = level.level;
        soap.logging = level == LoggingLevel.VERBOSE_LOGGING;
    }

    /**
     * Loads the trusted application appId for the user with the given receipt.
     *
     * @param serviceUrl the SPPA web service's endpoint
     * @param seUrl      the service enabler's enrollment URL (factory reset detection)
     * @param receipt    the user's receipt for the application
     * @param appId      the trusted application's id
     * @param image      the icon shown in the progress dialog
     */
    public void loadTA(final String serviceUrl, final String seUrl, final String receipt, final String appId,
                       final byte[] image) throws OperationInProgressException, InvalidImageSizeException {
        if (image == null || image.length == 0 || image.length > MAX_IMAGE_SIZE) {
            throw new InvalidImageSizeException("Icon image must be 1 to " + MAX_IMAGE_SIZE + " bytes");
        }
        begin();
        soap.endpointUrl = serviceUrl;
        rootPa.seUrl = seUrl;
        preferences.edit().putString(KEY_SE_URL, seUrl).commit();
        run(new Runnable() {
            @Override
            public void run() {
                fsm.startLoadTa(appId, null, null, receipt, image);
            }
        });
    }

    /** Deletes the trusted application appId (receipt may be null). */
    public void deleteTA(final String appId, final String receipt) throws OperationInProgressException {
        begin();
        run(new Runnable() {
            @Override
            public void run() {
                fsm.startDeleteTa(appId, receipt);
            }
        });
    }

    /**
     * Reports through result() whether this device can take trusted applications: SUCCESS once the
     * OTA service is connected with its SUID and the minimum versions are met.
     */
    public void isDeviceTEECapable() throws OperationInProgressException {
        begin();
        StringBuilder error = new StringBuilder();
        if (rootPa.getSuid(error) == null) {
            fsm.reportResult(StatusResult.GET_SUID_ERROR, error.toString());
        } else if (rootPa.minimumTbaseVersionFail() || rootPa.minimumRootPaVersionFail()) {
            fsm.reportResult(StatusResult.OTA_ERROR, "Minimum t-base or RootPA version not satisfied");
        } else {
            fsm.reportResult(StatusResult.SUCCESS, "The operation completed successfully");
        }
    }

    public byte[] getSUID() throws GetSuidException {
        StringBuilder error = new StringBuilder();
        byte[] suid = rootPa.getSuid(error);
        if (suid == null) {
            throw new GetSuidException(error.toString());
        }
        return suid;
    }

    /** Ends the session: stops the state machine and disconnects from the OTA service. */
    public void exit() {
        fsm.shutdown();
    }

    private synchronized void begin() throws OperationInProgressException {
        if (fsm.isBusy()) {
            throw new OperationInProgressException("Another operation is in progress");
        }
        fsm.setBusy(true);
    }

    private synchronized void run(final Runnable operation) {
        if (connected) {
            operation.run();
        } else {
            pending = operation;
        }
    }

    void updateClientProgress(final ClientState state) {
        Runnable start = null;
        synchronized (this) {
            if (state == ClientState.OTA_CONNECTED) {
                connected = true;
                start = pending;
                pending = null;
            } else if (state == ClientState.OTA_DISCONNECTED) {
                connected = false;
            }
        }
        if (listener != null) {
            listener.progress(state);
        }
        if (start != null) {
            start.run();
        }
    }

    void updateClientResult(final StatusResult result, final String description) {
        if (listener != null) {
            listener.result(result, description);
        }
    }

    /** Passes the OTA service's reports on to the state machine. */
    private class OtaListener implements RootPaListener {
        @Override
        public void progress(final RootPaState state) {
            switch (state) {
                case ROOTPA_CONNECTED:
                    fsm.onOtaConnected();
                    break;
                case ROOTPA_DISCONNECTED:
                    fsm.onOtaDisconnected();
                    break;
                case ROOTPA_FINISHED_PROVISIONING:
                    fsm.onProvisioningFinished();
                    break;
                default:
                    Logger2.debug("OTA progress: " + state);
                    break;
            }
        }

        @Override
        public void result(final RootPaError error, final String message) {
            if (error == RootPaError.ROOTPA_SERVICE_BIND_ERROR) {
                fsm.reportResult(StatusResult.OTA_CONNECTION_FAIL, message);
            } else {
                fsm.onRootPaError(message);
            }
        }
    }
}

package com.lge.watch.r1;

import android.os.Bundle;

/**
 * The app's side of the LG watch link: messages and files to the watch app, and the properties
 * that both sides share.
 */
public interface PeerApp {

    interface MessageListener {
        void onReceiveMessage(Bundle message);

        void onSendSuccess(Bundle message);

        void onSendFailure(Bundle message, int errorCode);
    }

    interface PropertyChangeListener {
        void onPropertyChange(boolean isLocalProperty, String key);
    }

    void sendMessage(Bundle data);

    void sendFile(Bundle data);

    void addMessageListener(MessageListener listener);

    void removeMessageListener(MessageListener listener);

    void addPropertyChangeListener(PropertyChangeListener listener);

    void removePropertyChangeListener(PropertyChangeListener listener);

    void setLocalProperty(String key, int value);

    void setLocalProperty(String key, float value);

    void setLocalProperty(String key, long value);

    void setLocalProperty(String key, String value);

    int getLocalProperty(String key, int defaultValue);

    float getLocalProperty(String key, float defaultValue);

    long getLocalProperty(String key, long defaultValue);

    String getLocalProperty(String key, String defaultValue);

    void removeLocalProperty(String key);

    int getPeerProperty(String key, int defaultValue);

    float getPeerProperty(String key, float defaultValue);

    long getPeerProperty(String key, long defaultValue);

    String getPeerProperty(String key, String defaultValue);
}

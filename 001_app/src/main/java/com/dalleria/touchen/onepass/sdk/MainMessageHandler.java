/*
 * A Handler bound to an OPMainActivity: messages with what 1001 are consumed with no action, and
 * every other message goes to the default Handler behaviour.
 */
package com.dalleria.touchen.onepass.sdk;

import android.os.Handler;
import android.os.Message;

class MainMessageHandler extends Handler
    {
        final OPMainActivity activity;

        MainMessageHandler(OPMainActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1001:
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    }

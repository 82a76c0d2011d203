package com.brarelia.smartpay.renewal.dialog;

import android.app.Activity;

/**
 * The payment password screen that a widget or another app opens. (Only what
 * FromExternalAccessActivity uses: the class that it starts and names.)
 */
public class PaymentPasswordForWidgetDialog extends Activity {
}

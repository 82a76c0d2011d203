package com.brarelia.smartpay.activity;

import kr.co.dorrivio.smartpay.common.SecureActivity;

/**
 * The app's settings screen. The screens that it leads to (the payment's expiry time, the payment
 * password) go back to it when they close, and the server's error answers name it.
 */
public class SettingActivity extends SecureActivity {
}

package com.brarelia.smartpay.activity;

import kr.co.dorrivio.smartpay.common.SecureActivity;

public class PaymentInfoAuthActivity extends SecureActivity {
}

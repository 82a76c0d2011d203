package com.brarelia.smartpay.activity;

import kr.co.dorrivio.smartpay.common.SecureActivity;

/**
 * The partner (alliance) NFC payment screen, which no file of the first commit holds: only its
 * back and dismiss listeners (BackClickListener, BackClickListener2, DismissClickListener2) name it,
 * and they call nothing of it but the back key's onBackPressed. Nothing opens it.
 */
public class AllianceNFCActivity extends SecureActivity {
}

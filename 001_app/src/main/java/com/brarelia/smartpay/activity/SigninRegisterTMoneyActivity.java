package com.brarelia.smartpay.activity;

import kr.co.dorrivio.smartpay.common.SecureActivity;

/**
 * 간편결제 : T-money 가입/등록 화면 (T-money 관리 화면의 가입 안내 다이얼로그가 연다)
 */
public class SigninRegisterTMoneyActivity extends SecureActivity {
}

package com.quarenex.secureelementframeworklib;

/**
 * Secure Element Framework 에러코드
 */
public class ErrorCode {
    /* 클라이언트 모듈 별 헤더 */
    public static final String ERRORCODE_CLIENT_HEADER				= "C";			// 공통 에러코드
    /**
     * Headers nest by prefix: "CFW" begins the TR, USIM and card headers, and "CAP" begins the UI
     * header. A prefix test on "CFW" therefore also matches those codes.
     */
    public static final String ERRORCODE_CLIENT_FRAMEWORK_HEADER	= "CFW";        // SEFramework
    public static final String ERRORCODE_CLIENT_APP_HEADER			= "CAP";		// SEApp
    /**
     * TR codes resolve to values like "CFWTR3001".
     */
    public static final String ERRORCODE_CLIENT_TR_HEADER			= "CFWTR";		// TR
    public static final String ERRORCODE_CLIENT_USIM_HEADER			= "CFWUS";		// SE_USIM
    public static final String ERRORCODE_CLIENT_CARD_HEADER			= "CFWCA";		// SE_CARD
    public static final String ERRORCODE_CLIENT_UI_HEADER			= "CAPUI";		// SEUI

    /* SEFramework 에러 코드 */
    public static final int ERRORCODE_CLIENT_FRAMEWORK_HEADER_CODE	= 1000;

    /* 성공*/
    public static final String ERRORCODE_SUCCESS					= ERRORCODE_CLIENT_HEADER + "0000";		// 성공/일반
    /* SEFramework */
    public static final String ERRORCODE_UNKNOWN					= ERRORCODE_CLIENT_FRAMEWORK_HEADER + "1001";		// empty 응답
    /**
     * Each code is a header plus four digits, e.g. "CFW" + "1002" = "CFW1002". Framework digits
     * run 1001–1010, just above the 1000 base. The digits are unique across every group even where
     * headers differ.
     */
    public static final String ERRORCODE_ERROR						= ERRORCODE_CLIENT_FRAMEWORK_HEADER + "1002";		// 서버에러
    public static final String ERRORCODE_WRONG_PARAMETER			= ERRORCODE_CLIENT_FRAMEWORK_HEADER + "1003";		// 파라메터 에러
    public static final String ERRORCODE_INVALID_KEY				= ERRORCODE_CLIENT_FRAMEWORK_HEADER + "1004";		// 인증서오류
    public static final String ERRORCODE_OUTDATED_KEY				= ERRORCODE_CLIENT_FRAMEWORK_HEADER + "1005";		// 유효기간만료
    public static final String ERRORCODE_ALREADY_BOUND				= ERRORCODE_CLIENT_FRAMEWORK_HEADER + "1006";		// 이미 binding 되어 있음
    public static final String ERRORCODE_NOT_SUPPORTED				= ERRORCODE_CLIENT_FRAMEWORK_HEADER + "1007";		// 지원되지않는 serviceMode
    public static final String ERRORCODE_NO_PERMISSION				= ERRORCODE_CLIENT_FRAMEWORK_HEADER + "1008";		// 권한없음
    public static final String ERRORCODE_NO_INSTALL_SKP_SEIO        = ERRORCODE_CLIENT_FRAMEWORK_HEADER + "1009";		// SEIO 설치 안되어 있음
    public static final String ERRORCODE_NOT_INSTALL                = ERRORCODE_CLIENT_FRAMEWORK_HEADER + "1010";	    // 번들 설치 안되어 있음

    /* SE_USIM 에러코드 */
    public static final int ERRORCODE_CLIENT_USIM_HEADER_CODE		= 2000;

    /**
     * USIM codes resolve to "CFWUS2001" through "CFWUS2009", above the 2000 base.
     */
    public static final String ERRORCODE_NO_USIM					= ERRORCODE_CLIENT_USIM_HEADER + "2001";			// usim 존재하지 않음
    public static final String ERRORCODE_NOT_CONNECTED				= ERRORCODE_CLIENT_USIM_HEADER + "2002";			// USIM 서비스 연결이 안되서 요청함수 에러
    public static final String ERRORCODE_COMMAND_BUFFER				= ERRORCODE_CLIENT_USIM_HEADER + "2003";			// 커맨드 길이오버
    public static final String ERRORCODE_RESPONSE_BUFFER			= ERRORCODE_CLIENT_USIM_HEADER + "2004";			// 리스폰스 길이오버
    public static final String ERRORCODE_BAD_COMMAND				= ERRORCODE_CLIENT_USIM_HEADER + "2005";			// 커맨드 파라메터에러
    public static final String ERRORCODE_USIM_BLOCK					= ERRORCODE_CLIENT_USIM_HEADER + "2006";			// usim block 되서 카드리셋 불가능할 때
    public static final String ERRORCODE_NOT_BOUND					= ERRORCODE_CLIENT_USIM_HEADER + "2007";			// Bind 되지 않음
    public static final String ERRORCODE_NO_EXCLUSIVE_MODE			= ERRORCODE_CLIENT_USIM_HEADER + "2008";			// Exclusive 설정 에러
    public static final String ERRORCODE_EXCLUSIVE_SERVICE_MODE		= ERRORCODE_CLIENT_USIM_HEADER + "2009";			// 이미 Exclusive 설정되어 있음

    /* TR 에러코드 */
    public static final int ERRORCODE_CLIENT_TR_HEADER_CODE			= 3000;

    /**
     * "CFWTR3001"; the TR group runs 3001–3006.
     */
    public static final String ERRORCODE_TIMEOUT					= ERRORCODE_CLIENT_TR_HEADER + "3001";				// 응답 타임아웃
    public static final String ERRORCODE_RESPONSE_FAIL				= ERRORCODE_CLIENT_TR_HEADER + "3002";				// 응답 에러
    public static final String ERRORCODE_JSON_FAIL					= ERRORCODE_CLIENT_TR_HEADER + "3003";				// JSON 파싱 에러
    public static final String ERRORCODE_ALREADY_CONNECTED_SERVER	= ERRORCODE_CLIENT_TR_HEADER + "3004";				// 서버와 연결되어 있음
    public static final String ERRORCODE_ALREADY_CONNECTED			= ERRORCODE_CLIENT_TR_HEADER + "3005";				// SEUI 서버와 연결되어 있음
    public static final String ERRORCODE_CANCEL_CERT_AUTH			= ERRORCODE_CLIENT_TR_HEADER + "3006";				// TR 화면 back 버튼 누른 경우

    /* SE_CARD 에러코드 */
    public static final int ERRORCODE_CLIENT_CARD_HEADER_CODE		= 4000;

	/* 신용카드 */
    public static final int ERRORCODE_CLIENT_CREDIT_CARD_HEADER_CODE= 4100;

    /**
     * The credit-card group mixes headers. 4101 and 4102 give "CFWCA4101" and "CFWCA4102", while
     * 4103–4106 use the USIM header and give "CFWUS4103" onward. The header alone does not
     * identify the group, so compare full strings.
     */
    public static final String ERRORCODE_PRIMARY_ISSUE_FAIL			= ERRORCODE_CLIENT_CARD_HEADER + "4101";			// 신용카드 Primary 발급 실패
    public static final String ERRORCODE_ERROR_PPSE_UPDATE          = ERRORCODE_CLIENT_CARD_HEADER + "4102";		    // PPSE 업데이트 실패
    public static final String ERRORCODE_ERROR_PPSE_PARAM_NULL      = ERRORCODE_CLIENT_USIM_HEADER + "4103";		    // PPSE APDU 처리 시 파라미터 없음
    public static final String ERRORCODE_ERROR_PPSE_SELECT_APDU     = ERRORCODE_CLIENT_USIM_HEADER + "4104";		    // PPSE APDU 처리 중 선택 오류
    public static final String ERRORCODE_ERROR_PPSE_VERIFY_ADMIN_PWD_APDU   = ERRORCODE_CLIENT_USIM_HEADER + "4105";  // PPSE APDU 처리 중 ADMIN 키 확인 오류
    public static final String ERRORCODE_ERROR_PPSE_STORE_DATA_APDU        = ERRORCODE_CLIENT_USIM_HEADER + "4106";  // PPSE APDU 처리 중 데이터 저장 오류

    /* 하이패스 */
    public static final int ERRORCODE_CLIENT_HIPASS_CARD_HEADER_CODE= 4200;

    /* T-Money */
    public static final int ERRORCODE_CLIENT_TRANS_CARD_HEADER_CODE= 4300;

    /**
     * The transport group also mixes headers. 4301, 4302 and 4311–4313 use the card header, e.g.
     * "CFWCA4301". 4303–4310 use the USIM header, e.g. "CFWUS4303".
     */
    public static final String ERRORCODE_ERROR_LOCK_TRANSPORTATION   = ERRORCODE_CLIENT_CARD_HEADER + "4301";      // 교통카드 미인증
    public static final String ERRORCODE_ERROR_SET_CONFIG_DF         = ERRORCODE_CLIENT_CARD_HEADER + "4302";      // 후불교통카드 미설정
    public static final String ERRORCODE_ERROR_CONFIGDF_GET_HANDLE       = ERRORCODE_CLIENT_USIM_HEADER + "4303";  // ConfigDF GetHandle 에러
    public static final String ERRORCODE_ERROR_CONFIGDF_ADD_POSTPAY_TRANS   = ERRORCODE_CLIENT_USIM_HEADER + "4304";  // ConfigDF Post-Pay 추가 에러
    public static final String ERRORCODE_ERROR_CONFIGDF_SELECT_APDU  = ERRORCODE_CLIENT_USIM_HEADER + "4305";  // ConfigDF APDU 처리 중 선택 에러
    public static final String ERRORCODE_ERROR_CONFIGDF_GET_DATA_APDU = ERRORCODE_CLIENT_USIM_HEADER + "4306";  // ConfigDF GetData APDU 에러
    public static final String ERRORCODE_ERROR_CONFIGDF_VERIFY_PIN1_APDU    = ERRORCODE_CLIENT_USIM_HEADER + "4307";  // ConfigDF PIN1 검증 에러
    public static final String ERRORCODE_ERROR_CONFIGDF_UPDATE_LIST_APDU     = ERRORCODE_CLIENT_USIM_HEADER + "4308";  // ConfigDF Myset List 업데이트 에러
    public static final String ERRORCODE_ERROR_CONFIGDF_VERIFY_PIN2_APDU     = ERRORCODE_CLIENT_USIM_HEADER + "4309";  // ConfigDF PIN2 검증 에러
    public static final String ERRORCODE_ERROR_CONFIGDF_UPDATE_CONFIG_APDU   = ERRORCODE_CLIENT_USIM_HEADER + "4310";  // ConfigDF 설정 업데이트 에러
    public static final String ERRORCODE_ERROR_CHECK_TRANS_STATUS    = ERRORCODE_CLIENT_CARD_HEADER + "4311";      // 사물카드 설정 미수신
    public static final String ERRORCODE_ERROR_ENABLE_TRANSPORTATION   = ERRORCODE_CLIENT_CARD_HEADER + "4312";     // enableTransportation 설정 오류
    public static final String ERRORCODE_ERROR_SET_MAIN_TRANS_CARD   = ERRORCODE_CLIENT_CARD_HEADER + "4313";      // setMainTransportationCard 설정 오류


}

package kr.co.dorrivio.smartpay.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.brarelia.smartpay.renewal.def.Sort;

import java.util.Map;

import app.text.StringDecoder;

@SuppressLint("CommitPrefEdits")
public class MyPreferenceData
{
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;

	public MyPreferenceData(Context context)
	{

		preferences = PreferenceManager.getDefaultSharedPreferences(context);
		editor = preferences.edit();
	}

	public void commit()
	{
		editor.commit();
	}

	public String getAllPreferenceData()
	{
		Map<String, ?> all = preferences.getAll();
		for (Map.Entry<String, ?> entry : all.entrySet())
		{
		}
		return  null;
	}

	private static final String SH_IS_FIRST_LAUNCH = "";
	private static final String SH_CURRENT_TAB_INDEX = "";
	private static final String SH_REGISTERED_CARD_EXIST = "";
	private static final String SH_REGISTERED_SMART_PAY2 = "";
	private static final String SH_PASSWORD = "";
	private static final String MEMNUM = "";
	private static final String SHOW_TERMS_POPUP = "";
	private static final String SMART_CERTI_SUID = "";
	private static final String SMART_CERTI_SERICAL = "";
	private static final String CERTI_SERVICE_DEVICE_TZOTP = "";
	private static final String FANCLUB_AGREE = "";
	private static final String FANCLUB_WEEK_DATE = "";
	private static final String FIRST_SERVICE_REG = "";
	private static final String IKD = "";
	private static final String IS_AP = "";
	private static final String IS_GOTOSCREEN = "";
	private static final String KUL = "";
	private static final String RETRY_CHECK = "";
	private static final String SHOW_WALLET_POPUP = "";
	private static final String SH_CHANGE_GCM_TOKEN = "";
	private static final String SH_IS_TEST_PHONE = "";
	private static final String SH_KEY_EXP = "";
	private static final String SH_KEY_ID = "";
	private static final String SH_KEY_MOD = "";
	private static final String SH_PERSONAL_IDENTIFICATION_FIRST = "";
	private static final String SH_PERSONAL_IDENTIFICATION_SECOND = "";
	private static final String SH_REGISTERED_SMART_PAY = "";
	private static final String SH_SHOW_TUTORIAL = "";
	private static final String SMART_CERTI_MSG_KEY = "";
	private static final String SMART_CERTI_TOUCHON_AGREE = "";
	private static final String SMART_CERTI_TOUCHON_READING_FAIL_COUNT = "";
	private static final String SMART_CERTI_TZOTP_AGREE = "";
	private static final String SOCAR_AGREE = "";
	private static final String SOCAR_JOIN_DATE = "";
	private static final String SOCAR_MEM_NUM = "";
	private static final String SOCAR_TOKEN = "";
	private static final String THREE_MORE = "";
	private static final String VERSION_CHECK = "";

	public synchronized void setshRegisteredCardExist(boolean isReg)
	{
		editor.putBoolean(StringDecoder.decode("", '\u00e5', '\u0002'), isReg);
	}
	public synchronized boolean getshRegisteredCardExist()
	{
		return preferences.getBoolean(StringDecoder.decode("", '\u00e2', '\u0001'), false);
	}

	public synchronized void setshRegisteredSmartPay2(boolean isReg)
	{
		editor.putBoolean(StringDecoder.decode("", '\u00ae', '\u0001'), isReg);
	}

	public synchronized boolean getshRegisteredSmartPay2()
	{
		return preferences.getBoolean(StringDecoder.transformInterned("", 'P', '\u00b2', '\u0002'), false);
	}

	private static final String AMOUNT_CHECK = "";
	private static final String AMOREMEMNUM         = "";
	private static final String IS_CHKCREC          = "";
	public synchronized void setAppVer(String appver)
	{
		editor.putString(StringDecoder.decode("", '\u00fb', '\0'), appver);
	}
	public synchronized String getAppVer(Context context)
	{
		return preferences.getString(StringDecoder.decode("", '\u00d0', '\u0001'), StringDecoder.transformInterned("", 'S', '\u00c1', '\u0002'));
	}

	public synchronized void setAmoreMemnum(String amoreMemnum)
	{
		editor.putString(StringDecoder.decode("", '0', '\u0001'), amoreMemnum);
	}
	public synchronized String getAmoreMemnum()
	{
		return preferences.getString(StringDecoder.decode("", 'p', '\u0003'), "");
	}

	public synchronized void setshChkCreC(boolean chkCrec)
	{
		editor.putBoolean(StringDecoder.decode("", '\u00e9', '\u0003'), chkCrec);
	}
	public synchronized boolean getshChkCrec()
	{
		return preferences.getBoolean(StringDecoder.decode("", '\u00d2', '\u0005'), false);
	}


	private static final String DISMISSED_IMG_POPUPID = "";
	public synchronized void setDismissedImgPopupId(String dismissedImgPopupId)
	{
		editor.putString(StringDecoder.decode("", '\u00f0', '\u0002'), dismissedImgPopupId);
	}
	public synchronized String getDismissedImgPopupId()
	{
		return preferences.getString(StringDecoder.decode("", '\u00f1', '\0'), "");
	}

	private static final String CA = "";
	private static final String TMONEY_CREDIT_CARD_ID = "";
	public synchronized void setCa(int ca)
	{
		editor.putInt(StringDecoder.transformInterned("", ';', 'J', '\u0002'), ca);
	}

	public synchronized int getCa()
	{
		return preferences.getInt(StringDecoder.transformInterned("", '\u00a0', '3', '\u0002'), 0);
	}

	public synchronized boolean getAmountMore()
	{
		return preferences.getBoolean(StringDecoder.decode("", '\u00a4', '\u0001'),false);
	}

	public synchronized void setAmountMore(boolean isAmountMore)
	{
		editor.putBoolean(StringDecoder.transformInterned("", '\u00f1', '\r', '\u0003'), isAmountMore);
	}

	public synchronized void setPassword(String password)
	{
		editor.putString(StringDecoder.decode("", '\u0014', '\u0003'), password);
	}

	public synchronized String getPassword()
	{
		return preferences.getString(StringDecoder.decode("", '\u008b', '\u0003'), "");
	}

	public synchronized void setmemNum(String memNum)
	{
		editor.putString(StringDecoder.transformInterned("", '\u0011', 'N', '\u0003'), memNum);
	}

	public synchronized String getmemNum()
	{
		return preferences.getString(StringDecoder.transformInterned("", ':', '\u00db', '\u0001'), "");
	}
	public synchronized void setFirstID(String first)
	{
		editor.putString(StringDecoder.decode("", '_', '\u0003'), first);
	}

	public synchronized String getFirstID()
	{
		return preferences.getString(StringDecoder.decode("", '\u00df', '\0'), null);
	}

	public synchronized void setSecondID(String second)
	{
		editor.putString(StringDecoder.transformInterned("", '(', '\u00d4', '\0'), second);
	}

	public synchronized String getSecondID()
	{
		return preferences.getString(StringDecoder.decode("", '\u0019', '\u0004'), null);
	}

	public synchronized void setIPA(String ip)
	{
		editor.putString(StringDecoder.decode("", '\u009b', '\0'), ip);
	}

	public synchronized String getIPA()
	{
		return preferences.getString(StringDecoder.decode("", 'f', '\u0003'), "");
	}

	public synchronized void setIKD(String ikd)
	{
		editor.putString(StringDecoder.transformInterned("", '\u00ea', '\u00f8', '\u0003'), ikd);
	}

	public synchronized String getIKD()
	{
		return preferences.getString(StringDecoder.decode("", '\u00ec', '\u0004'), "");
	}

	public synchronized void setKeyID(String keyId)
	{
		editor.putString(StringDecoder.decode("", '\u00e5', '\u0004'), keyId);
	}

	public synchronized String getKeyID()
	{
		return preferences.getString(StringDecoder.transformInterned("", '`', '.', '\u0003'), null);
	}

	public synchronized void setKeyExp(String exp)
	{
		editor.putString(StringDecoder.transformInterned("", '\u00dd', 'B', '\u0003'), exp);
	}

	public synchronized String getKeyExp()
	{
		return preferences.getString(StringDecoder.decode("", 'h', '\u0001'), null);
	}

	public synchronized void setKeyMod(String mod)
	{
		editor.putString(StringDecoder.transformInterned("", '\u00b7', '\u00da', '\u0001'), mod);
	}

	public synchronized String getKeyMod()
	{
		return preferences.getString(StringDecoder.decode("", '\u00fe', '\u0004'), null);
	}

	private static final String TTL = "";
	public synchronized void setTTL(int ttl)
	{
		editor.putInt(StringDecoder.decode("", '\u0086', '\u0004'), ttl);
	}

	public synchronized int getTTL()
	{
		return preferences.getInt(StringDecoder.decode("", '\u00ac', '\u0002'), 0);
	}

	public synchronized void setTodayDate(int date)
	{
		editor.putInt(StringDecoder.transformInterned("", '\u0013', '\u00dd', '\u0001'), date);
		commit();
	}

	public synchronized int getTodayDate()
	{
		return preferences.getInt(StringDecoder.decode("", '`', '\u0003'), -1);
	}

	public synchronized void setCheckAmout(boolean isCheck)
	{
		editor.putBoolean(StringDecoder.decode("", '\u0094', '\0'), isCheck);
	}

	public synchronized boolean getCheckAmout()
	{
		return preferences.getBoolean(StringDecoder.transformInterned("", '\f', '{', '\u0002'), false);
	}

	public synchronized void setCheckRetry(boolean isCheck)
	{
		editor.putBoolean(StringDecoder.transformInterned("", '\u0016', '\u00af', '\u0002'), isCheck);
	}

	public synchronized boolean getCheckRetry()
	{
		return preferences.getBoolean(StringDecoder.decode("", '?', '\0'), false);
	}

	public synchronized boolean isFirstCheckDevices()
	{
		return preferences.getBoolean(StringDecoder.decode("", '\u009f', '\u0003'), false);
	}

	public synchronized void setFirstCheckDevices(boolean value)
	{
		editor.putBoolean(StringDecoder.decode("", 'I', '\u0003'), value);
		commit();
	}

	private static final String MAX_TTL = "";
	public synchronized void setMaxTTL(int maxTTL)
	{
		editor.putInt(StringDecoder.decode("", '~', '\u0004'), maxTTL);
	}

	public synchronized int getMaxTTL()
	{
		return preferences.getInt(StringDecoder.decode("", ';', '\0'), 0);
	}

	private static final String MAX_ATC = "";
	public synchronized void setMaxAtc(String maxAtc)
	{
		editor.putString(StringDecoder.decode("", '\u0018', '\u0004'), maxAtc);
	}

	public synchronized String getMaxAtc()
	{
		return preferences.getString(StringDecoder.decode("", '\u00a8', '\u0003'), "");
	}

	private static final String MAX_CA = "";
	public synchronized void setMaxCa(int maxCa)
	{
		editor.putInt(StringDecoder.decode("", '"', '\u0005'), maxCa);
	}

	public synchronized int getMaxCa()
	{
		return preferences.getInt(StringDecoder.transformInterned("", '?', '\u00b9', '\0'), 0);
	}

	private static final String ATC = "";
	public synchronized void setAtc(String ai)
	{
		editor.putString(StringDecoder.decode("", '\u00f4', '\u0002'), ai);
	}

	public synchronized String getAtc()
	{
		return preferences.getString(StringDecoder.decode("", '\u000f', '\u0003'), "");
	}

	private static final String CVN = "";
	public synchronized void setCVN(String cvn)
	{
		editor.putString(StringDecoder.decode("", '\u00b9', '\u0004'), cvn);
	}

	public synchronized String getCVN()
	{
		return preferences.getString(StringDecoder.transformInterned("", '\u0081', ' ', '\u0003'), "");
	}

	private static final String IPA = "";
	public synchronized void setIAP(String iap)
	{
		editor.putString(StringDecoder.decode("", '\u00b8', '\u0001'), iap);
	}

	public synchronized String getIAP()
	{
		return preferences.getString(StringDecoder.transformInterned("", '\u0082', 'd', '\u0002'), "");
	}

	private static final String DWPI = "";
	public synchronized void setDWPI(String dwpi)
	{
		editor.putString(StringDecoder.decode("", '\u00ba', '\u0005'), dwpi);
	}

	public synchronized String getDWPI()
	{
		return preferences.getString(StringDecoder.decode("", 'f', '\u0002'), "");
	}

	public synchronized void setShowTermsPopup(boolean showTermsPopup)
	{
		editor.putBoolean(StringDecoder.decode("", 'V', '\u0002'), showTermsPopup);
	}
	public synchronized boolean getShowTermsPopup()
	{
		return preferences.getBoolean(StringDecoder.decode("", '\u00a1', '\u0004'), false);
	}

	public void setShowTutorial(int showTutorial)
	{
		editor.putInt(StringDecoder.decode("", '\u0097', '\0'), showTutorial);
	}
	public int getShowTutorial()
	{
		return preferences.getInt(StringDecoder.decode("", '\u00ea', '\u0001'), 0);
	}

	public synchronized void setShowWelletPopup(boolean showWalletPopup)
	{
		editor.putBoolean(StringDecoder.transformInterned("", 'd', '\u00f5', '\u0002'), showWalletPopup);
	}
	public synchronized boolean getShowWelletPopup()
	{
		return preferences.getBoolean(StringDecoder.transformInterned("", '\u0098', '\u00f6', '\u0001'), false);
	}

	public synchronized void setFanClubWeekDate(int fanclubweek)
	{
		editor.putInt(StringDecoder.transformInterned("", '\u001e', 't', '\u0001'), fanclubweek);
		commit();
	}

	public synchronized int getFanClubWeekDate()
	{
		return preferences.getInt(StringDecoder.decode("", 'X', '\u0002'), -1);
	}

	/***
	 * @param index
	 */
	public synchronized void setCurrentTabIndex(String index)
	{
		try
		{
			editor.putString(StringDecoder.decode("", '\u00af', '\u0003'), index);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/***
	 * @return
	 */
	public synchronized String getCurrentTabIndex()
	{
		String index = null;
		try
		{
			index = preferences.getString(StringDecoder.decode("", '\u0097', '\0'), StringDecoder.decode("", '\u00b9', '\0'));
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return index;
	}

	private static final String IS_VCP_PAUSE = "";
	public synchronized void setIsPause(boolean isPause)
	{
		editor.putBoolean(StringDecoder.decode("", '\u008e', '\u0004'), isPause);
	}

	public synchronized boolean getIsPause()
	{
		return preferences.getBoolean(StringDecoder.decode("", '\u00b1', '\u0002'), false);
	}

	private static final String IS_VCP_DATA = "";
	public synchronized void setIsVCPData(boolean isData)
	{
		editor.putBoolean(StringDecoder.decode("", '\u0080', '\0'), isData);
	}

	public synchronized boolean getIsVCPData()
	{
		return preferences.getBoolean(StringDecoder.transformInterned("", '\u00a2', '*', '\u0003'), false);
	}

	private static final String LEFT_MENU_LATELY_FLAG = "";
	public synchronized void setLatelyMenuFlag(boolean isLately)
	{
		editor.putBoolean(StringDecoder.decode("", '~', '\0'), isLately);
		commit();
	}
	public synchronized boolean getLatelyMenuFlag()
	{
		return preferences.getBoolean(StringDecoder.decode("", 'J', '\u0002'), false);
	}

	private static final String IS_NO_REGISTER_CARD_STATE = "";
	public synchronized void setIsNoRegisterCard(boolean isNoCard)
	{
		editor.putBoolean(StringDecoder.decode("", '*', '\u0002'), isNoCard);
	}

	public synchronized boolean getIsNoRegisterCard()
	{
		return preferences.getBoolean(StringDecoder.transformInterned("", 'b', 'R', '\u0003'), false);
	}

	private static final String LEFT_MENU_LATELY_LIST = "";
	public synchronized void setLatelyMenuList(String list)
	{
		editor.putString(StringDecoder.decode("", '\u008f', '\u0005'), list);
		commit();
	}

	public synchronized String getLatelyMenuList()
	{
		return preferences.getString(StringDecoder.decode("", '\b', '\u0001'), "");
	}

	private static final String FIRST_INSTALLED = "";
	public synchronized void setIsInstalled(boolean isInstalled)
	{
		editor.putBoolean(StringDecoder.decode("", '\u0084', '\0'), isInstalled);
	}

	public synchronized boolean getIsInstalled()
	{
		return preferences.getBoolean(StringDecoder.decode("", 'x', '\u0001'), false);
	}

	private static final String IS_ACCOUNT_SUPPLY = "";
	public synchronized void setIsAccountSupply(boolean hasAcc)
	{
		editor.putBoolean(StringDecoder.transformInterned("", '\u0083', 'm', '\u0001'), hasAcc);
	}

	public synchronized boolean getIsAccountSupply()
	{
		return preferences.getBoolean(StringDecoder.decode("", '\u009c', '\u0005'), false);
	}

	public synchronized void setIsGotoScreen(boolean isGoto)
	{
		editor.putBoolean(StringDecoder.decode("", '\u00f7', '\0'), isGoto);
	}

	public synchronized boolean getIsGotoScreen()
	{
		return preferences.getBoolean(StringDecoder.decode("", '\u009c', '\u0002'), false);
	}

	/**
	 * @explain 푸시 / 이 벤 트 / 친구목록 NEW
	 **/
	public static final String IS_NEW_NOTI_ICON = "";
	public synchronized void setNotiNewIcon(String isNew)
	{
		editor.putString(StringDecoder.decode("", 'y', '\u0001'), isNew);
	}

	public synchronized String getNotiNewIcon()
	{
		return preferences.getString(StringDecoder.decode("", 'I', '\u0004'), StringDecoder.transformInterned("\f", 'U', '\u0092', '\0'));
	}

	public static final String IS_NEW_EVENT_ICON = "";
	public synchronized void setEventNewIcon(String isNew)
	{
		editor.putString(StringDecoder.decode("", '\u00dd', '\u0004'), isNew);
	}

	public synchronized String getEventNewIcon()
	{
		return preferences.getString(StringDecoder.transformInterned("", '\u00d1', '\u00dc', '\u0002'), StringDecoder.decode("", '\u00bf', '\u0005'));
	}

	public static final String IS_NEW_ADDFRIEND_ICON = "";
	public synchronized void setNotiNewIconAddFriend(int isNew)
	{
		editor.putInt(StringDecoder.decode("", '\u0082', '\u0003'), isNew);
	}

	public synchronized int getNotiNewIconAddFriend()
	{
		return preferences.getInt(StringDecoder.transformInterned("", '?', 'k', '\0'), 0);
	}

	private static final String SH_INVOKED_SRCODE = "";

	public synchronized void setshInvokeSRCode(String srcode)
	{
		editor.putString(StringDecoder.transformInterned("", '\u00d7', '\u0099', '\u0003'), srcode);
	}

	public synchronized String getshInvokeSRCode()
	{
		return preferences.getString(StringDecoder.decode("", ':', '\u0003'), "");
	}

	private static final String NEW_MAIN_APPCCINTCD = "";
	public synchronized void setAppcCIntcd(String appcCIntcd)
	{
		editor.putString(StringDecoder.decode("", 'N', '\u0004'), appcCIntcd);
		commit();
	}

	public synchronized String getAppcCIntcd()
	{
		return preferences.getString(StringDecoder.decode("", '\u00d2', '\u0004'), StringDecoder.transformInterned("", '\u00cf', '(', '\u0002'));
	}

	public synchronized void setKUL(String amount)
	{
		editor.putString(StringDecoder.decode("", '[', '\0'), amount);
	}

	public synchronized String getKUL()
	{
		return preferences.getString(StringDecoder.decode("", '~', '\u0003'), "");
	}

	public synchronized void setCheckNewNoti(String key, String value)
	{
		editor.putString(key, value);
	}
	public synchronized String getCheckNewNoti(String key)
	{
		String noti = preferences.getString(key, StringDecoder.decode("", '\u0089', '\u0005'));
		return noti;
	}

	private static final String SH_GCM_TOKEN = "";
	public synchronized void setGCMToken(String token)
	{
		editor.putString(StringDecoder.decode("", '\u00a8', '\u0005'), token);
	}
	public synchronized String getGCMToken()
	{
		return preferences.getString(StringDecoder.transformInterned("", 'q', '\u00ab', '\u0002'), "");
	}
	private static final String SH_REGISTERED_GCM_TOKEN = "";
	public synchronized void setRegisteredGCMToken(boolean isRegistered)
	{
		editor.putBoolean(StringDecoder.transformInterned("", '%', '\u00f0', '\0'), isRegistered);
	}

	public synchronized boolean getRegisteredGCMToken()
	{
		return preferences.getBoolean(StringDecoder.transformInterned("", '\u00e3', '\u00a7', '\0'), false);
	}
	public synchronized void setIsChangeGCMToken(String isChanged)
	{
		editor.putString(StringDecoder.decode("", '<', '\u0005'), isChanged);
	}
	public synchronized String getIsChangeGCMToken()
	{
		return preferences.getString(StringDecoder.transformInterned("", '@', 'K', '\u0001'), StringDecoder.decode("", '\u008e', '\u0003'));
	}
	private static final String SH_RETRY_REGISTERED_GCM_TOKEN = "";
	public synchronized void setRetryRegisteredGCMToken(boolean isRegistered)
	{
		editor.putBoolean(StringDecoder.transformInterned("", ';', '\u00a4', '\u0002'), isRegistered);
	}
	public synchronized boolean getRetryRegisteredGCMToken()
	{
		return preferences.getBoolean(StringDecoder.decode("", '\u00fa', '\0'), false);
	}
	private static final String SH_RETRY_REGISTERED_GCM_TOKEN_SECOND = "";
	public synchronized void setRetryRegisteredGCMTokenSecond(boolean retry)
	{
		editor.putBoolean(StringDecoder.transformInterned("", '\u008f', '6', '\0'), retry);
	}

	public synchronized boolean getRetryRegisteredGCMTokenSecond()
	{
		return preferences.getBoolean(StringDecoder.decode("", '\u00d8', '\u0002'), false);
	}

	private static final String SH_IS_CANCEL_REGIST = "";
	public synchronized void setIsCancelRegist(boolean isCancel)
	{
		editor.putBoolean(StringDecoder.decode("", '\u0091', '\u0005'), isCancel);
	}

	public synchronized boolean getIsCancelRegist()
	{
		return preferences.getBoolean(StringDecoder.decode("", 's', '\u0004'), false);
	}

	public synchronized void setshRegisteredSmartPay(boolean share)
	{
		editor.putBoolean(StringDecoder.transformInterned("", 'L', 'Z', '\u0002'), share);
	}
	public synchronized boolean getshRegisteredSmartPay()
	{
		return preferences.getBoolean(StringDecoder.transformInterned("", '|', '\u008e', '\u0002'), false);
	}

	/**
	 * @explain 홈그리
	 *          드/리스트선택
	 **/
	private static final String HOME_GRID_VIEW_FLAG = "";
	public synchronized void setIsHomeGridView(boolean isHome)
	{
		editor.putBoolean(StringDecoder.transformInterned("", '\u00dd', 'h', '\u0002'), isHome);
		commit();
	}
	public synchronized boolean getIsHomeGridView()
	{
		return preferences.getBoolean(StringDecoder.transformInterned("", '\u00c1', 'e', '\u0002'), false);
	}

	public synchronized void setNewMainMenuFinancyList(String myfriend)
	{
		editor.putString(StringDecoder.decode("", '\u00e0', '\u0004'), myfriend);
		commit();
	}
	public synchronized String getNewMainMenuFinancyList()
	{
		return preferences.getString(StringDecoder.transformInterned("", '\u00e3', ':', '\u0002'), "");
	}
	public synchronized void setNewMainMenuLifeList(String myfriend)
	{
		editor.putString(StringDecoder.transformInterned("", '\u00e8', 'B', '\u0001'), myfriend);
		commit();
	}
	public synchronized String getNewMainMenuLifeList()
	{
		return preferences.getString(StringDecoder.decode("", '\u00d8', '\u0001'), "");
	}
	public synchronized void setNewMainMenuFriendsList(String myfriend)
	{
		editor.putString(StringDecoder.transformInterned("", 's', '\u00cb', '\0'), myfriend);
		commit();
	}
	public synchronized String getNewMainMenuFriendsList()
	{
		return preferences.getString(StringDecoder.decode("", '\u00f3', '\u0005'), "");
	}

	public synchronized void setNewMainMenuAllList(String myfriend)
	{
		editor.putString(StringDecoder.decode("", 'E', '\u0002'), myfriend);
		commit();
	}
	public synchronized String getNewMainMenuAllList()
	{
		return preferences.getString(StringDecoder.decode("", '\u00be', '\u0004'), "");
	}
	private static final String NEW_MAIN_MENU_ALL_LIST = "";

	private static final String NEW_MAIN_MENU_FINANCY_LIST = "";
	private static final String NEW_MAIN_MENU_LIFE_LIST = "";
	private static final String NEW_MAIN_MENU_FRIENDS_LIST = "";
	private static final String NEW_MAIN_MENU_FRIENDS_TYPE1_LIST = "";
	private static final String NEW_MAIN_MENU_FRIENDS_TYPE2_LIST = "";
	private static final String NEW_MAIN_MENU_FRIENDS_TYPE3_LIST = "";
	private static final String NEW_MAIN_MENU_FRIENDS_TYPE4_LIST = "";
	private static final String NEW_MAIN_MENU_FRIENDS_TYPE5_LIST = "";
	private static final String NEW_MAIN_MENU_MYBENEFIT_LIST = "";
	private static final String NEW_MAIN_MENU_HOME_FRIENDS_LIST = "";
	private static final String SERVICE_FAVORITE_INFO_1 = "";
	private static final String SERVICE_FAVORITE_INFO_2 = "";
	private static final String SERVICE_FAVORITE_INFO_3 = "";
	private static final String SERVICE_FAVORITE_INFO_4 = "";

	public synchronized void setNewMainMenuMyBenefitList(String myfriend)
	{
		editor.putString(StringDecoder.transformInterned("", '\u00da', 'R', '\0'), myfriend);
		commit();
	}
	public synchronized String getNewMainMenuMyBenefitList()
	{
		return preferences.getString(StringDecoder.transformInterned("", '&', 'J', '\0'), "");
	}
	public synchronized void setNewMainMenuHomeFriendsList(String myfriend)
	{
		editor.putString(StringDecoder.transformInterned("", '\u00e2', 'O', '\0'), myfriend);
		commit();
	}
	public synchronized String getNewMainMenuHomeFriendsList()
	{
		return preferences.getString(StringDecoder.decode("", '\\', '\u0004'), "");
	}

	public synchronized void setNewMainMenuFriendsTypeList(Sort sort, String myfriend)
	{
		String listname = null;
		if (sort == Sort.friends_type1)
			listname = StringDecoder.decode("", '\u00cd', '\u0003');
		if (sort == Sort.friends_type2)
			listname = StringDecoder.decode("", '\u00ef', '\u0004');
		if (sort == Sort.friends_type3)
			listname = StringDecoder.transformInterned("", 'F', '&', '\u0003');
		if (sort == Sort.friends_type4)
			listname = StringDecoder.transformInterned("", '\u00c3', '\u0019', '\u0001');
		if (sort == Sort.friends_type5)
			listname = StringDecoder.decode("", '\u009e', '\u0002');
		editor.putString(listname, myfriend);
		commit();
	}
	public synchronized String getNewMainMenuFriendsTypeList(Sort sort)
	{
		String listname = null;
		if (sort == Sort.friends_type1)
			listname = StringDecoder.transformInterned("", '\u00ae', '\u000e', '\u0001');
		if (sort == Sort.friends_type2)
			listname = StringDecoder.transformInterned("", '@', '8', '\0');
		if (sort == Sort.friends_type3)
			listname = StringDecoder.decode("", '\u0016', '\u0005');
		if (sort == Sort.friends_type4)
			listname = StringDecoder.decode("", '\u00b2', '\u0005');
		if (sort == Sort.friends_type5)
			listname = StringDecoder.decode("", '\u00a1', '\u0005');
		return preferences.getString(listname, "");
	}

	private static final String PROMOTION_TODAY_DATE = "";
	private static final String FANCLUB_VIEWPAGER_HEIGHT = "";
	private static final String FANCLUB_BOTTOM_MARGIN = "";

	public synchronized void setViewPagerHeight(int height)
	{
		editor.putInt(StringDecoder.transformInterned("", '\u0086', '\u00ab', '\u0003'), height);
		commit();
	}
	public synchronized int getViewPagerHeight()
	{
		return preferences.getInt(StringDecoder.decode("", '\u00c6', '\u0003'), 0);
	}
	public synchronized void setMainBottomMargin(int margin)
	{
		editor.putInt(StringDecoder.decode("", '^', '\u0002'), margin);
		commit();
	}
	public synchronized int getMainBottomMargin()
	{
		return preferences.getInt(StringDecoder.transformInterned("", 'T', '$', '\u0002'), 100);
	}

	public synchronized void setServiceFavoriteInfo1(String favinfo)
	{
		editor.putString(StringDecoder.transformInterned("", '\u00de', '\u0018', '\0'), favinfo);
		commit();
	}
	public synchronized String getServiceFavoriteInfo1()
	{
		return preferences.getString(StringDecoder.transformInterned("", '\u00a9', '}', '\0'), "");
	}

	public synchronized void setServiceFavoriteInfo2(String favinfo)
	{
		editor.putString(StringDecoder.decode("", 'z', '\u0005'), favinfo);
		commit();
	}
	public synchronized String getServiceFavoriteInfo2()
	{
		return preferences.getString(StringDecoder.decode("", '\\', '\0'), "");
	}

	public synchronized void setServiceFavoriteInfo3(String favinfo)
	{
		editor.putString(StringDecoder.transformInterned("", 'I', 'f', '\u0001'), favinfo);
		commit();
	}
	public synchronized String getServiceFavoriteInfo3()
	{
		return preferences.getString(StringDecoder.decode("", '\u0010', '\0'), "");
	}

	public synchronized void setServiceFavoriteInfo4(String favinfo)
	{
		editor.putString(StringDecoder.transformInterned("", '\u0087', '\u0005', '\u0003'), favinfo);
		commit();
	}
	public synchronized String getServiceFavoriteInfo4()
	{
		return preferences.getString(StringDecoder.transformInterned("", '2', '\u00a7', '\u0001'), "");
	}

	private static final String TMONEY_PROMOTION = "";
	//T 머니프로모션
	public synchronized void setTmoneyPromotion(String prom)
	{
		editor.putString(StringDecoder.decode("", '\u00b8', '\u0005'), prom);
	}
	public synchronized String getTmoneyPromotion()
	{
		return preferences.getString(StringDecoder.transformInterned("", '\u001d', '\u00a1', '\0'), "");
	}
	private static final String CERTI_SERVICE_FIRST_CHECK_DEVICE = "";
	public synchronized void setDeviceTouchOn(boolean isFirst)
	{
		editor.putBoolean(StringDecoder.transformInterned("", '\u00c5', 'Z', '\u0001'), isFirst);
		commit();
	}
	public synchronized boolean isDeviceTouchOn()
	{
		return preferences.getBoolean(StringDecoder.transformInterned("", '\u00c3', 'A', '\u0002'), false);
	}

	private static final String CERTI_SERVICE_DEVICE_TOUCHON = "";
	public synchronized void setDeviceOtp(boolean isOTP)
	{
		editor.putBoolean(StringDecoder.decode("", '\u0083', '\u0001'), isOTP);
		commit();
	}
	public synchronized boolean isDeviceOtp()
	{
		return preferences.getBoolean(StringDecoder.decode("", '\u0001', '\u0003'), false);
	}
	/**
	 * @explain 스마트인증 관련된 나의 정보
	 **/
	public synchronized boolean isSmartCertiTouchAgree()
	{
		return preferences.getBoolean(StringDecoder.decode("", '2', '\u0001'), false);
	}
	public synchronized void setSmartCertiTouchAgree(boolean istouchon)
	{
		editor.putBoolean(StringDecoder.transformInterned("", '\u0003', '\u00f7', '\u0003'), istouchon);
	}
	public synchronized boolean isSmartCertiPhoneotpAgree()
	{
		return preferences.getBoolean(StringDecoder.transformInterned("", 'M', '\u00f6', '\u0003'), false);
	}
	public synchronized void setSmartCertiPhoneotpAgree(boolean isphoneotpon)
	{
		editor.putBoolean(StringDecoder.transformInterned("", '?', '\u00ae', '\u0002'), isphoneotpon);
	}
	public synchronized void setSmartCertiSerical(String Serical)
	{
		editor.putString(StringDecoder.transformInterned("", '\u00d3', '}', '\u0003'), Serical);
	}
	public synchronized String getSmartCertiSerical()
	{
		return preferences.getString(StringDecoder.decode("", 'n', '\u0002'), null);
	}
	public synchronized void setSmartCertiSuid(String uid)
	{
		editor.putString(StringDecoder.decode("", '*', '\u0003'), uid);
		
	}
	public synchronized String getSmartCertiSuid()
	{
		return preferences.getString(StringDecoder.decode("", '\u00a9', '\u0004'), null);
	}
	public synchronized void setSCTouchOnReadingFailCount(int count)
	{
		editor.putInt(StringDecoder.decode("", '\u00b5', '\u0005'), count);
	}
	public synchronized int getSCTouchOnReadingFailCount()
	{
		return preferences.getInt(StringDecoder.decode("", '\u00d8', '\u0005'), 0);
	}
	public static final String PAYMENT_EXPIRATE_TIME = "";
	public static final String PAYMENT_PWD_STATE_LOCK = "";

	public synchronized void setPaymentPwdLockState(String isLock)
	{
		editor.putString(StringDecoder.decode("", '}', '\u0001'), isLock);
	}
	public synchronized String getPaymentPwdLockState()
	{
		return preferences.getString(StringDecoder.transformInterned("", '\u0083', '\u0016', '\u0001'), StringDecoder.decode("", '{', '\u0005'));
	}
	/**
	 * @explain 결제비밀번호초기화 최근날짜저장
	 **/
	public static final String RESET_PAYMENT_PWD_DATE = "";

	public synchronized void setReSetPaymentPwdDate(long ResetDate)
	{
		editor.putLong(StringDecoder.transformInterned("", '\u00a3', '\u00b1', '\u0002'), ResetDate);
	}
	public synchronized long getReSetPaymentPwdDate()
	{
		return preferences.getLong(StringDecoder.decode("", '\u0080', '\u0001'), -1000);
	}
	public synchronized void setPaymentExpirateTime(int time)
	{
		editor.putInt(StringDecoder.transformInterned("", '\u00f7', '\u0085', '\u0001'), time);
	}
	public synchronized int getPaymentExpirateTime()
	{
		return preferences.getInt(StringDecoder.decode("", '\u007f', '\0'), 3);
	}
	private static final String CTO = "";
	public synchronized void setCTOId(String id)
	{
		editor.putString(StringDecoder.decode("", 'U', '\u0002'), id);
	}

	public synchronized String getCTOId()
	{
		return preferences.getString(StringDecoder.decode("", '\u00c5', '\u0003'), "");
	}
	/**
	 * @explain CTA 정보
	 **/
	private static final String CTA = "";
	public synchronized void setCTA(String CTA_TOTP_ATC)
	{
		editor.putString(StringDecoder.decode("", 'm', '\u0001'), CTA_TOTP_ATC);
	}
	public synchronized String getCTA()
	{
		return preferences.getString(StringDecoder.transformInterned("", 'k', '\u00a6', '\u0001'), "");
	}

	public synchronized void setTmoneyCreditCard(int isHas)
	{
		editor.putInt(StringDecoder.decode("", '}', '\u0005'), isHas);
	}
	public synchronized int getTmoneyCreditCard()
	{
		return preferences.getInt(StringDecoder.transformInterned("", '\u00c4', '\\', '\u0003'), 0);
	}

	private static final String PREPAID_RESULT_FLAG = "";

	public synchronized void setVCPMainCard(int id)
	{
		editor.putInt(StringDecoder.decode("", '\u00b4', '\u0005'), id);
	}
	private static final String VCPMAIN_CARD_ID = "";
	public synchronized int getVCPMainCard()
	{
		return preferences.getInt(StringDecoder.decode("", '\u0087', '\u0005'), 0);
	}
	/**
	 * @explain 충전하기 결과 성공, 실패 여부 저장
	 **/

	public synchronized void setPrepaidResultFlag(String flag)
	{
		editor.putString(StringDecoder.decode("", '\u00f8', '\0'), flag);
		commit();
	}

	public synchronized String getPrepaidResultFlag()
	{
		return preferences.getString(StringDecoder.decode("", '\u008f', '\0'), StringDecoder.decode("", '\u00e4', '\u0002'));
	}

	public synchronized void setIsNFCSafetyPay(boolean isPay)
	{
		editor.putBoolean(StringDecoder.decode("", '?', '\u0001'), isPay);

	}

	public synchronized boolean getIsNFCSafetyPay()
	{
		return preferences.getBoolean(StringDecoder.transformInterned("", '\u00c3', '\u00fc', '\u0002'), false);
	}

	public synchronized void setIsNFCAutoPay(boolean isPay)
	{
		editor.putBoolean(StringDecoder.transformInterned("", '\u00ea', '\u00af', '\u0001'), isPay);
	}

	public synchronized boolean getIsNFCAutoPay()
	{
		return preferences.getBoolean(StringDecoder.decode("", '\u00e0', '\u0001'), false);
	}

	private static final String IS_NO_NFC_SAFETY_PAY = "";
	private static final String IS_NO_NFC_AUTO_PAY = "";
	/***
	 * @explain SE 엔피씨 폰인가? 여부
	 **/
	private static final String IS_NFC_USER_CHECK  = "";
	public synchronized void setIsTestPhone(boolean isTestPhone)
	{
		editor.putBoolean(StringDecoder.transformInterned("", '\u00d1', '\u00d6', '\u0001'), isTestPhone);
	}

	public synchronized boolean getIsTestPhone()
	{
		return preferences.getBoolean(StringDecoder.decode("", '@', '\0'), false);
	}
	/**
	 * @explain NFC 사용설정
	 **/
	private static final String IS_NO_NFC_USE_AGREE = "";

	public synchronized void setIsNFCUseAgree(boolean isUse)
	{
		editor.putBoolean(StringDecoder.transformInterned("", 'f', '\u00fb', '\u0001'), isUse);
	}

	public synchronized boolean getIsNFCUseAgree()
	{
		return preferences.getBoolean(StringDecoder.transformInterned("", 'S', 'P', '\0'), false);
	}
	public static final String IS_SHOW_APP_WIDGET = "";
	public synchronized void setIsShowAppWidget(boolean isShow)
	{
		editor.putBoolean(StringDecoder.transformInterned("", '\u00e3', '\u008b', '\u0003'), isShow);
	}
	public synchronized boolean getIsShowAppWidget()
	{
		return preferences.getBoolean(StringDecoder.transformInterned("", '\\', '\u00b6', '\0'), false);
	}

	private static final String IS_COUNT  = "";

	public synchronized void setVcpIsCount(int count)
	{
		editor.putInt(StringDecoder.decode("", '\u00b5', '\u0003'), count);
	}

	public synchronized int getVcpIsCount()
	{
		return preferences.getInt(StringDecoder.transformInterned("", '\u00d9', '"', '\u0002'), 0);
	}
	private static final String IS_PREREG = "";

	public synchronized void setPreReg(int reg)
	{
		editor.putInt(StringDecoder.transformInterned("", ')', '\u00e0', '\0'), reg);
	}

	public synchronized int getPreReg()
	{
		return preferences.getInt(StringDecoder.transformInterned("", 'F', '0', '\0'), 0);
	}
	/***
	 * @explain FAN클럽
	 **/
	public synchronized String getFanclubAgree()
	{
		return preferences.getString(StringDecoder.decode("", '\u00cb', '\u0004'), "");
	}
	public synchronized void setFanclubAgree(String agree)
	{
		editor.putString(StringDecoder.decode("", '\u00c9', '\u0002'), agree);
		commit();
	}

	public synchronized boolean getSocarAgree()
	{
		return preferences.getBoolean(StringDecoder.decode("", '\u00ed', '\0'), false);
	}
	public synchronized void setSocarAgree(boolean agree)
	{
		editor.putBoolean(StringDecoder.decode("", '\u00c9', '\u0004'), agree);
	}
	public synchronized String getSocarJoinDate()
	{
		return preferences.getString(StringDecoder.decode("", '\u00be', '\u0001'), "");
	}
	public synchronized void setSocarJoinDate(String date)
	{
		editor.putString(StringDecoder.decode("", '\u00ab', '\u0002'), date);
	}
	public synchronized String getSocarMemNum()
	{
		return preferences.getString(StringDecoder.transformInterned("", '\b', '\u0082', '\u0001'), "");
	}
	public synchronized void setSocarMemNum(String memNum)
	{
		editor.putString(StringDecoder.decode("", 'O', '\u0001'), memNum);
	}
	public synchronized String getSocarToken()
	{
		return preferences.getString(StringDecoder.decode("", '\u00b3', '\u0005'), "");
	}
	public synchronized void setSocarToken(String token)
	{
		editor.putString(StringDecoder.decode("", ')', '\u0001'), token);
	}

	/**
	 * Fido 설정값 추가..
	 */

	private static final String IS_FIDO_SETTING_STATE = "";
	private static final String IS_FIDO_FOBIDDEN = "";
	private static final String IS_FIDO_SETTIED = "";
	private static final String IS_FIDO_SUPPORT_DEVICE = "";
	private static final String FIDO_TOOLTIP_CWN   = "";

	public synchronized void setmFidoFobbiden(int fobbiden)
	{
		editor.putInt(StringDecoder.decode("", '\u00ff', '\u0004'), fobbiden);
	}

	public synchronized int getmFidoFobbiden()
	{
		return preferences.getInt(StringDecoder.transformInterned("", '\u00aa', '\u00cb', '\u0003'), 1);
	}

	public synchronized void setmFidoIsSetted(String isSetted)
	{
		editor.putString(StringDecoder.transformInterned("", '\r', '\u00ef', '\u0003'), isSetted);
	}

	public synchronized String getmFidoIsSetted()
	{
		return preferences.getString(StringDecoder.transformInterned("", '\u00ea', 'L', '\u0003'), StringDecoder.transformInterned("", '\u0015', '`', '\u0001'));
	}

	public synchronized void setFidoSupportDevice(String deveice)
	{
		editor.putString(StringDecoder.transformInterned("", '>', '\u008d', '\0'), deveice);
	}

	public synchronized String getFidoSupportDevice()
	{
		return preferences.getString(StringDecoder.decode("", 'i', '\u0005'), "");
	}

	public synchronized long getIsFidoToolTipShowCnt()
	{
		return preferences.getLong(StringDecoder.decode("", '\u00d0', '\u0003'),  1);
	}

	public synchronized void setIsFidoToolTipShowCnt(long cnt)
	{
		editor.putLong(StringDecoder.decode("", '\u0019', '\u0005'),  cnt);
	}

	public synchronized void setIsVcpUser(String transStatus)
	{
		editor.putString(StringDecoder.decode("", '+', '\0'), transStatus);
	}
	public synchronized String getIsVcpUser()
	{
		return preferences.getString(StringDecoder.transformInterned("", '&', 'C', '\0'), "");
	}

	public synchronized void setIsFirstLaunch(boolean isFisrst)
	{
		editor.putBoolean(StringDecoder.transformInterned("", '\u00fd', '\u0017', '\u0003'), isFisrst);
	}

	public synchronized boolean getIsFirstLaunch()
	{
		return preferences.getBoolean(StringDecoder.transformInterned("", '\u00e6', '\u001b', '\u0003'), true);
	}
}

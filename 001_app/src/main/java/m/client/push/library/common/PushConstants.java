/*
 * Holds the string keys, numeric defaults, endpoint names, action names and result codes that the
 * push library's classes share by name, so a value written under one of these strings is read back
 * under the same string. There are no methods and no instance state. Almost every member is a
 * compile-time constant, which Java copies into each class that uses it, so changing one needs
 * those classes rebuilt. Three fields are plain statics instead; they can be reassigned at runtime
 * and are read live.
 */
package m.client.push.library.common;

public class PushConstants {	
	/**
	 * The two modes differ only by this int, 1 for library and 0 for plugin, so the values must
	 * stay distinct.
	 */
	public static final int PUSH_LIBRARY_MODE = 1;

	public static final int PUSH_PLUGIN_MODE = 0;
	
	/**
	 * Versions are strings, and "4.0EE" is not numeric, so compare them with equals rather than
	 * parsing them as numbers.
	 */
	public static final String PUSH_LIBRARY_RELEASE_VERSION = "4.0.0.12";
	
	public static final String PUSH_SERVER_VERSION_36 = "3.6";
	
	public static final String PUSH_SERVER_VERSION_37 = "3.7";
	
	public static final String PUSH_SERVER_VERSION_40 = "4.0";
	
	public static final String PUSH_SERVER_VERSION_40EE = "4.0EE";

	public static final String PHSH_LIBRARY_RELEASE_DATE = "2016.08.08";
	
	/**
	 * Lookups match the exact string, so the lowercase names here and the uppercase KEY_* names
	 * must keep their case.
	 */
	public static final String PUSH_CONFIG_INFO = "push_config_info";

	public static final String REGIST_PUSH_INFO = "regist_push_info";

	public static final String KEY_UPNS_CONFIG = "UPNS_CONFIG";

    /**
     * Both scheme prefixes already end in "://", so a path can be appended directly after them.
     */
    public static final String UPNS_PUSH_SERVICE_SCHEME = "upnspushservice://";

    public static final String GCM_PUSH_SERVICE_SCHEME = "gcmpushservice://";

	/**
	 * The leading dot makes this a hidden name on Android's Linux file system.
	 */
	public static final String PUSH_CONFIG_FILE_NAME = ".PUSH_CONFIG";

	public static final String KEY_CUSTOM_UPNS_SERVER_URL = "CUSTOM_UPNS_SERVER_URL";

	public static final String KEY_CUSTOM_RECEIVER_SERVER_URL = "CUSTOM_RECEIVER_SERVER_URL";

	public static final String KEY_SERVICE_STOP = "SERVICE_STOP";

	public static final String KEY_GCM_PSID = "GCM_PSID";

	public static final String KEY_PUBLIC = "PUBLIC";

	public static final String KEY_UPNS_PSID = "UPNS_PSID";

	/**
	 * Not final, so any code in the process may assign it, and reads are not inlined but see the
	 * value last stored.
	 */
	public static String GCM_SENDER_ID = "";
	
	/**
	 * Mutable. Its starting 60000 equals MAXIMUM_RETRY_INTERVAL and SLOW_RETRY_INTRERVAL, but
	 * assigning it leaves those constants unchanged.
	 */
	public static int KEEP_ALIVE_INTERVAL = 60000;

	/**
	 * Mutable long starting at 10000, one sixth of MAXIMUM_RETRY_INTERVAL. Nothing here keeps it
	 * under that maximum after reassignment.
	 */
	public static long INITIAL_RETRY_INTERVAL = 10000L;

    public static final String KEY_MQTT_KEEPALIVE_INTERVAL = "KEY_MQTT_KEEPALIVE_INTERVAL";

    public static final String KEY_MQTT_KEEPALIVE_WAITSECS = "KEY_MQTT_KEEPALIVE_WAITSECS";

	public static final String KEY_RECEIVER_SERVER_TIMEOUT = "KEY_RECEIVER_SERVER_TIMEOUT";
	
	/**
	 * "KEEPALIVE_INTERVAL" differs from "KEY_MQTT_KEEPALIVE_INTERVAL" above, so the two name
	 * separate entries.
	 */
	public static final String KEY_KEEPALIVE_INTERVAL = "KEEPALIVE_INTERVAL";
	
	public static final String KEY_RECONNECT_PERIOD = "RECONNECT_PERIOD";

	/**
	 * The stored string is CBS_LASTCONNECTION_INTERVAL, not the Java name.
	 */
	public static final String KEY_LASTCONN_INTERVAL = "CBS_LASTCONNECTION_INTERVAL";
	
	public static final String KEY_RESTART_INTERVAL = "RESTART_INTERVAL";

	public static final String READ_MSG_INFO = "read_msg_info";

	public static final String KEY_GCM_AUTHKEY = "GCM_AUTHKEY";

	public static final String KEY_GCM_APPALIVE_UPDATE = "GCM_APPALIVE_UPDATE";

	/**
	 * KEY_GCM_UPDATEDATE, KEY_UPNS_UPDATEDATE and INITIAL_UPDATEDATE all hold "0", so as keys the
	 * first two address one shared entry.
	 */
	public static final String KEY_GCM_UPDATEDATE = "0";

	public static final String KEY_UPNS_UPDATEDATE = "0";

	/**
	 * The stored string is upns_checkon_info, which differs from the Java name.
	 */
	public static final String IS_REGISTERED_INFO = "upns_checkon_info";

	public static final String KEY_USE_PHONENUMBER = "USE_PHONE_NUMBER";

	public static final String KEY_CUID = "CUID";
	
	public static final String KEY_CUID_LIST = "CUID_LIST";

	public static final String KEY_PACKAGE_NAME = "PACKAGE_NAME";

	public static final String KEY_UPNS_AUTHKEY = "UPNS_AUTHKEY";

	public static final String KEY_UPNS_APPALIVE_UPDATE = "UPNS_APPALIVE_UPDATE";
	
	public static final String KEY_STATUS_KIND = "STATUS_KIND";

	public static final String KEY_ALARM = "ALARM";
		
	public static final String KEY_MSG_UNIQUE_KEY = "MESSAGEUNIQUEKEY";

	/**
	 * These day counts are ints, while the KEY_PSID_UPDATE_* pair holds the same counts as
	 * strings. Moving between them needs Integer.parseInt or String.valueOf.
	 */
	public static final int INITIAL_INTERVAL_UPDATEDAY = 1;
	
	public static final int INITIAL_INTERVAL_UPDATETWODAY = 2;
	
	public static final String INITIAL_UPDATEDATE = "0";

	public static final String KEY_PSID_UPDATE_INTERVALDAY = "1";
	
	public static final String KEY_PSID_UPDATE_INTERVALTWODAY = "2";
	
	/**
	 * 24*60*60 is computed as int 86400, and the 1000L factor then promotes the product to long,
	 * giving 86,400,000 ms. The two-day value doubles this to 172,800,000. As longs they add to
	 * millisecond timestamps without int overflow.
	 */
	public static final long ONE_DAYS_INTRERVAL = 24 * 60 * 60 * 1000L;

	public static final long TWO_DAYS_INTRERVAL = 24 * 60 * 60 * 1000L * 2L;
	
	public static final String KEY_DEVICE_ID = "DEVICE_ID";
	
	public static final String KEY_IS_PUBLIC_PUSH = "ISPUBLICPUSH";
	
	public static final String KEY_APP_ID = "APP_ID";

	public static final String KEY_DEVICE_TYPE = "DEVICE_TYPE";

	public static final String KEY_OS_VER = "OS_VER";

	public static final String KEY_APP_VER = "APP_VER";

	/**
	 * KEY_VERSION and KEY_UPNS_VERSION both hold "VERSION", so either name reads and writes one
	 * entry.
	 */
	public static final String KEY_VERSION = "VERSION";

	public static final String KEY_UPNS_VERSION = "VERSION";

	public static final String KEY_CONNECT_IP = "CONNECT_IP";

	public static final String KEY_CONNECT_PORT = "CONNECT_PORT";

	public static final String KEY_BADGE_NO = "BADGENO";

	public static final String KEY_VERSION_INSTALL = "INSTALL_VERSION";
	
	public static final String KEY_VERSION_UPDATE = "UPDATE_VERSION";
	
	public static final String KEY_PNSID = "PNSID";

	public static final String KEY_PSID = "PSID";

	public static final String KEY_PHONE_NUMBER = "PHONENUM";
	
	public static final String KEY_CNAME = "CNAME";

	public static final String KEY_CBSID = "CBSID";

	public static final String KEY_SENDER_CODE = "SENDERCODE";

	public static final String KEY_SERVICE_CODE = "SERVICECODE";

	public static final String KEY_TYPE = "TYPE";

	public static final String KEY_HEADER = "HEADER";

	/**
	 * The key written is API_TYPE, not the Java name.
	 */
	public static final String KEY_PUSH_TYPE = "API_TYPE";

	public static final String KEY_JSON_DATA = "JSON_DATA";

	public static final String KEY_BODY = "BODY";

	public static final String KEY_EXT = "EXT";

	public static final String KEY_RESERVED_DATE = "RESERVEDDATE";

	public static final String KEY_SEND_DATE = "SENDDATE";

	public static final String KEY_SOUND_FILE = "SOUNDFILE";

	public static final String KEY_SEQNO = "SEQNO";

	/**
	 * Message kinds are the strings "1" to "5". Compare them with equals, since == on strings
	 * tests identity, not content.
	 */
	public static final String PUSH_NORMAL_TYPE = "1";

	public static final String PUSH_WEB_TYPE = "2";

	public static final String PUSH_VIDEO_TYPE = "3";
	
	public static final String PUSH_IMAGE_TYPE = "4";
	
	public static final String PUSH_SECRET_TYPE = "5";

	public static final String KEY_MESSAGEID = "MESSAGEID";

	public static final String KEY_MSGKEY = "MSGKEY";

	public static final String KEY_ISREGISTER = "ISREGISTER";	

	public static final String KEY_MESSAGE = "MESSAGE";

	public static final String KEY_CALLBACK = "CALLBACK";

	public static final String KEY_APPID = "APPID";

	public static final String KEY_AUTHKEY = "AUTHKEY";

	public static final String KEY_RECEIVER_SERVER_URL = "RECEIVER_SERVER_URL";

	public static final String KEY_UPNS_SERVER_URL = "UPNS_SERVER_URL";

	public static final String KEY_UPNSIP = "UPNSIP";

	/**
	 * The value is only PORT, a different entry from CONNECT_PORT above.
	 */
	public static final String KEY_UPNSPORT = "PORT";

	public static final String KEY_UPNS_SERVICE_PATH = "SERVICE_PATH";

	public static final String KEY_ORIGINAL_PAYLOAD_BYTES = "ORIGINAL_PAYLOAD_BYTES";

	public static final String KEY_ORIGINAL_PAYLOAD_STRING = "ORIGINAL_PAYLOAD_STRING";

	public static final String KEY_PRIORITY = "PRIORITY";

	public static final String KEY_STB_ID = "STB_ID";

	public static final String KEY_RECEIVE_CONFIRM_TYPE = "KEY_RECEIVE_CONFIRM_TYPE";

	public static final String KEY_DEVICE_MD = "DEVICE_MD";	
	
	public static final String KEY_CONFIG_TYPE = "CONFIG_TYPE";

	public static final String KEY_ENCRYPT_VERSION = "ENCRYPT_VERSION";

	public static final int PUSH_ENCRYPT_VERSION = 1;

	public static final String KEY_ECN_TYPE = "enc";
	
	public static final String ENC_PVK = "PVK";
	
	public static final String ENC_PBK = "PBK";

	public static final String VALUE_ACTION_SENDMSG = "SENDMSG";

	/**
	 * Passing this name to getBytes or a String constructor encodes as UTF-8. A misspelt name
	 * there would throw UnsupportedEncodingException.
	 */
	public static final String NETWORK_CONTENT_CHARSET = "UTF-8";
	
	public static final String APP_TYPE_AGENT = "agent";

	public static final String APP_TYPE_INAPP = "inapp";

	/**
	 * Result codes are strings. RESULTCODE_OK and SUCCESS_RESULT_CODE both hold "200", and
	 * RESULTCODE_AUTHKEY_ERR2 has five digits, so prefix or length tests cannot replace equals.
	 */
	public static final String RESULTCODE_HTTP_ERR = "300";

	public static final String RESULTCODE_RESPONSE_ERR = "500";

	public static final String RESULTCODE_AUTHKEY_ERR = "400";

	public static final String RESULTCODE_AUTHKEY_ERR2 = "40100";

	public static final String RESULTCODE_INTERNAL_ERR = "600";

	public static final String RESULTCODE_OK = "200";

	public static final String KEY_SERVICE_NAME = "SERVICE_NAME";
	
	public static final String KEY_GROUP_SEQ = "GROUPSEQ";
	
	/**
	 * These endpoint names carry no scheme, host or slash, so a base address is needed to turn
	 * each into a full URL.
	 */
	public static final String SERVERCONFIG_URL = "rcv_comm_configuration.ctl";

	public static final String REGIST_URL = "rcv_register_service.ctl";

	public static final String REGUSERID_URL = "rcv_register_user.ctl";
	
	public static final String REGSERVICEANDUSER_URL = "rcv_register_service_and_user.ctl";

	public static final String INITBADGENO_URL = "rcv_init_badgeNo.ctl";

	public static final String UNREGIST_URL = "rcv_delete_service.ctl";

	public static final String REGGROUP_URL = "rcv_register_usergroup_user.ctl";

	public static final String UNREGGROUP_URL = "rcv_delete_usergroup_user.ctl";

	public static final String DELUSERID_URL = "rcv_delete_user.ctl"; 

	public static final String CHECKONPUSHSERVICE_URL = "rcv_get_service.ctl";

	public static final String SENDMESSAGE_URL = "rcv_register_message.ctl";

	public static final String READACK_URL = "rcv_register_send_result.ctl";

	public static final String SENTACK_URL = "rcv_register_sent_ack.ctl";

	public static final String GETAUTHKEY_URL = "asking_authorization.ctl";

	public static final String APPALIVE_URL = "rcv_appAlive.ctl";

	/**
	 * Values in this group begin with a dot, unlike the ACTION_*_UPNSSERVICE group below, so any
	 * match against them must include the dot.
	 */
	public static final String ACTION_START_PUSHSERVICE = ".START_PUSHSERVICE";

	public static final String ACTION_STOP_PUSHSERVICE = ".STOP_PUSHSERVICE";

	public static final String ACTION_RECONNECT_PUSHSERVICE = ".RESTART_PUSHSERVICE";

	public static final String ACTION_UPNS_MESSAGE_ARRIVED = ".UPNS_MESSAGE_ARRIVED";

	public static final String ACTION_GCM_MESSAGE_ARRIVED = ".GCM_MESSAGE_ARRIVED";

	public static final String ACTION_LOCAL_MESSAGE_ARRIVED = ".LOCAL_MESSAGE_ARRIVED";	

	public static final String ACTION_KEEPALIVE_UPNSSERVICE = "ACTION_UPNS_KEEPALIVE";

	public static final String ACTION_START_UPNSSERVICE = "ACTION_UPNS_START";

	public static final String ACTION_STOP_UPNSSERVICE = "ACTION_UPNS_STOP";
	
	public static final String ACTION_RECONNECT_UPNSSERVICE = "ACTION_UPNS_RECONNECT";

	public static final String ACTION_RECEIVE_ACK = "ACTION_RECEIVE_ACK";

	public static final String ACTION_SUBSCRIBE = "ACTION_SUBSCRIBE";
	
	public static final String KEY_PSID_DELETED = "PSID_DELETED";
			
	public static final String STR_GCM_PUSH_TYPE = "GCM";

	public static final String STR_UPNS_PUSH_TYPE = "UPNS";

	/**
	 * UPNS and UPNC differ by a single letter, so matching has to compare whole strings.
	 */
	public static final String STR_UPNC_PUSH_TYPE = "UPNC";
	
	public static final String STR_LOCAL_PUSH_TYPE = "LOCAL";

	public static final String STR_ALL_PUSH_TYPE = "ALL";

	/**
	 * STR_SUCCESS and KEY_SUCCESS hold the same "SUCCESS", one used as a status value and one as
	 * an entry name.
	 */
	public static final String STR_FAIL = "FAIL";

	public static final String STR_SUCCESS = "SUCCESS";

	public static final String STR_PROCESSING = "PROCESSING";

	/**
	 * The stages are "1", "2" and "3" as text. Ordering them as strings works only while each
	 * stays one digit, since "10" sorts before "2".
	 */
	public static final String STATUS_SENDID_CONFIRM = "1";

	public static final String STATUS_SEND_CONFIRM = "2";

	public static final String STATUS_READ_CONFIRM = "3";
	
	/**
	 * Both intervals are 60000, six times the starting INITIAL_RETRY_INTERVAL of 10000.
	 */
	public static final long MAXIMUM_RETRY_INTERVAL = 60000L;
	
	public static final long SLOW_RETRY_INTRERVAL = 60000L;

	public static final String KEY_RESULT = "RESULT";

	public static final String KEY_SUCCESS = "SUCCESS";

	public static final String KEY_RESULT_MSG = "RESULT_MSG";

	public static final String KEY_RESULT_CODE = "RESULT_CODE";

	public static final String KEY_RESULT_BODY = "RESULT_BODY";

	public static final String SEND_MSG_INFO = "send_msg_info";

	public static final String RECEIVE_MSG_INFO = "receive_msg_info";

	public static final String SUCCESS_RESULT_CODE = "200";	

	public static final String APP_STATUS_START = "START";

	public static final String APP_STATUS_BACKGROUND = "BACKGROUND";

	public static final String APP_STATUS_ACTIVE = "ACTIVE";

	public static final String APP_ALIVE_INFO = "app_alive_info";

	/**
	 * Shorts hold at most 32767. These are separate from the KEY_MQTT_* entry names, which hold
	 * stored values under their own strings.
	 */
	public static final short MQTT_KEEP_ALIVE_INTERVAL = 60;

    public static final short MQTT_KEEP_ALIVE_WAIT = 10;

    public static final String KEY_KEEPALIVE_PERIOD = "KEEPALIVE_PERIOD";
	
	public static final String KEY_DB_IN = "DB_IN";

	public static final String KEY_UPNS_STOP = "UPNS_STOP";

	public static final String BADGE_INFO = "badge_info";

	public static final String GROUP_INFO = "group_info";

	public static final String KEY_ACTION = "ACTION";

	/**
	 * Badge actions are the strings "1", "0" and "-1", not ints, so numeric use needs
	 * Integer.parseInt. "-1" is the only negative value.
	 */
	public static final String BADGE_TYPE_UPDATE = "1";

	public static final String BADGE_TYPE_RESET = "0";

	public static final String BADGE_TYPE_KEEP = "-1";	
}

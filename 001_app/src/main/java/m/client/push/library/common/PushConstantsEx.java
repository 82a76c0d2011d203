/*
 * Groups action-name suffixes into three nested interfaces, one each for GCM, UPNS and completion,
 * plus four top-level names. Interface fields are implicitly public static final, so every value
 * is a compile-time constant. Each suffix begins with a dot. A COMPLETE_BUNDLE value equals the
 * matching transport value with its GCM_ or UPNS_ part removed, so .GCM_REG_USER and
 * .UPNS_REG_USER pair with .REG_USER.
 */
package m.client.push.library.common;

public class PushConstantsEx {
	
	
	/**
	 * Twelve entries. Unlike UPNS_BUNDLE it has no group or subscribe names.
	 */
	public interface GCM_BUNDLE {
		public static final String REG_PUSHSERVICE = ".GCM_REG_PUSHSERVICE";

		public static final String UNREG_PUSHSERVICE = ".GCM_UNREG_PUSHSERVICE";

		public static final String REG_USER = ".GCM_REG_USER";

		public static final String UNREG_USER = ".GCM_UNREG_USER";
		
		public static final String REG_SERVICE_AND_USER = ".GCM_REG_SERVICE_AND_USER";		

		public static final String INITBADGENO = ".GCM_INITBADGENO";		

		public static final String SEND_MESSAGE = ".GCM_SEND_MESSAGE";

		public static final String RECEIVE_CONFIRM = ".GCM_RECEIVE_CONFIRM";

		public static final String READ_CONFIRM = ".GCM_READ_CONFIRM";

		public static final String APPALIVE = ".GCM_APPALIVE";

		public static final String IS_REGISTERED_SERVICE = ".GCM_IS_REGISTERED_SERVICE";

		public static final String UPDATE_PUSHSERVICE_DATE = ".GCM_UPDATE_PUSHSERVICE_DATE";
	}

	/**
	 * The twelve GCM operations plus REG_GROUP, UNREG_GROUP and SUBSCRIBE, fifteen in all.
	 */
	public interface UPNS_BUNDLE {
		public static final String REG_PUSHSERVICE = ".UPNS_REG_PUSHSERVICE";

		public static final String UNREG_PUSHSERVICE = ".UPNS_UNREG_PUSHSERVICE";

		public static final String REG_USER = ".UPNS_REG_USER";

		public static final String UNREG_USER = ".UPNS_UNREG_USER";
		
		public static final String REG_GROUP = ".UPNS_REG_GROUP";

		public static final String UNREG_GROUP = ".UPNS_UNREG_GROUP";

		public static final String REG_SERVICE_AND_USER = ".UPNS_REG_SERVICE_AND_USER";		

		public static final String INITBADGENO = ".UPNS_INITBADGENO";		
		
		public static final String SEND_MESSAGE = ".UPNS_SEND_MESSAGE";

		public static final String RECEIVE_CONFIRM = ".UPNS_RECEIVE_CONFIRM";

		public static final String READ_CONFIRM = ".UPNS_READ_CONFIRM";

		public static final String APPALIVE = ".UPNS_APPALIVE";

		public static final String IS_REGISTERED_SERVICE = ".UPNS_IS_REGISTERED_SERVICE";

		public static final String UPDATE_PUSHSERVICE_DATE = ".UPNS_UPDATE_PUSHSERVICE_DATE";

		public static final String SUBSCRIBE = ".UPNS_SUBSCRIBE";
	}

	/**
	 * Thirteen entries: the shared operations plus both group ones, but no APPALIVE or SUBSCRIBE,
	 * so those two have no completion name here.
	 */
	public interface COMPLETE_BUNDLE {		

		public static final String REG_PUSHSERVICE = ".REG_PUSHSERVICE";

		public static final String UNREG_PUSHSERVICE = ".UNREG_PUSHSERVICE";

		public static final String REG_USER = ".REG_USER";

		public static final String UNREG_USER = ".UNREG_USER";

		public static final String REG_GROUP = ".REG_GROUP";
		
		public static final String UNREG_GROUP = ".UNREG_GROUP";

		public static final String REG_SERVICE_AND_USER = ".REG_SERVICE_AND_USER";		

		public static final String INITBADGENO = ".INITBADGENO";		

		public static final String SEND_MESSAGE = ".SEND_MESSAGE";

		public static final String READ_CONFIRM = ".READ_CONFIRM";

		public static final String RECEIVE_CONFIRM = ".RECEIVE_CONFIRM";		

		public static final String IS_REGISTERED_SERVICE = ".IS_REGISTERED_SERVICE";

		public static final String UPDATE_PUSHSERVICE_DATE = ".UPDATE_PUSHSERVICE_DATE";
	}
	
	/**
	 * ACTION_GCM, ACTION_UPNS and ACTION_COMPLETED start with a dot like the bundle names, while
	 * KEY_BUNDLE is a plain key.
	 */
	public static final String ACTION_GCM = ".ACTION_GCM";
	
	public static final String ACTION_UPNS = ".ACTION_UPNS";
	
	public static final String KEY_BUNDLE = "BUNDLE";

	public static final String ACTION_COMPLETED = ".ACTION_COMPLETED";
	
}

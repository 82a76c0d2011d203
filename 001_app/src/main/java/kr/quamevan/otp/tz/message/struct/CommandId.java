/*
 * Plain int constants used as command ids rather than an enum; no two share a value, and
 * declaration order does not follow numeric order, so a new id must be checked against every
 * group.
 */
package kr.quamevan.otp.tz.message.struct;

/**
 * contains definitions for all the CommandIds
 * 
 *
 */
public class CommandId
{
	public static final int DRV                            = 0;
    public static final int INITIALIZE                     = 1;
	
	public static final int PREPARE_UPIN                   = 5;
	public static final int PREPARE_OPIN                   = 6;
	/**
	 * These TUI-prefixed ids (108, 110, 118, 121, 122) share the 101–122 range with the block
	 * under the TUI heading.
	 */
	public static final int TUI_UPDATE_OTP				   = 108;
	public static final int TUI_GET_LAST_OTP			   = 110;
	public static final int TUI_SHOW_OTP_INFO			   = 118;
	public static final int TUI_UNLOCK_UPIN                = 121;
	public static final int TUI_UNLOCK_OPIN                = 122;
	/**
	 * Ids 14 to 18 run consecutively, while 2 to 4 and 7 to 10 are used nowhere in this class.
	 */
	public static final int UPIN_TRY_LEFT                  = 14;
	public static final int OPIN_TRY_LEFT                  = 15;
	public static final int ISSUE                          = 16;
	public static final int HAS_CLIENT_AUTH                = 17;
	public static final int UPDATE_CLIENT_AUTH             = 18;
	public static final int GET_AUDIT_LOGS				   = 40;
	public static final int WRAP_USER_DATA				   = 50;
	public static final int UNWRAP_USER_DATA               = 51;
	/**
	 * DESTROY takes 11, between 6 and the 12 and 13 declared at the end.
	 */
	public static final int DESTROY						   = 11;
	
	/**
	 * TUI
	 */
	public static final int TUI_GET_PANEL_SIZE			   = 101;
	public static final int TUI_LOAD_RESOURCE			   = 102;
	public static final int TUI_INPUT_ISSUE_INFO		   = 103;
	public static final int TUI_INPUT_REISSUE_INFO		   = 104;
	public static final int TUI_INPUT_CHANGE_PIN		   = 105;
	public static final int TUI_LAUNCH_OTP				   = 106;
	
	/**
	 * NTUI Commands
	 */
	public static final int NTUI_SET_ISSUE_UPIN			   = 201;
	public static final int NTUI_UNLOCK_UPIN			   = 202;
	public static final int NTUI_UNLOCK_OPIN			   = 203;
	public static final int NTUI_GET_OTP_INFO			   = 218;
	/**
	 * NTUI ids are not sequential: 210 is declared between 218 and 220.
	 */
	public static final int NTUI_SET_CHANGE_PIN			   = 210;
	public static final int NTUI_GET_OTP			   	   = 220;
	
	/**
	 * The network encrypt and decrypt ids sit apart at 240 and 250.
	 */
	public static final int NTUI_NETWORK_ENCRYPT		   = 240;
	public static final int NTUI_NETWORK_DECRYPT		   = 250;

	public static final int LOCAL_UPDATE_KEY_PAIR          = 30;
	public static final int E2E_INIT_UPDATE                = 12;
	public static final int E2E_EXTERN_AUTH                = 13;
	
}

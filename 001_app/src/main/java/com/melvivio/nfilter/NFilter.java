/*
 * Provides the public API for an on-screen keypad that callers configure through setters and then
 * show in one of two ways. The first way is in place, as an NFilterView or NFilterDynamicView
 * built from an NFilterViewTO. The second starts the NFilterChar, NFilterNum or NFilterSerialNum
 * activity with every option copied into Intent extras. Either way can also be driven from a
 * WebView by parsing a keypad-request URL whose query supplies the field name, length, keypad type
 * and, for activities, description, title, masking and an extra value. Settings live in instance
 * fields and carry over between shows, but the second-description and ID-card settings are static
 * and shared by all instances. getLocalEncdata encrypts captured input through NFilterIP, first
 * hiding each digit's permuted position in a random digit string. Intent keys, resource names, URL
 * markers and log text are all rebuilt at run time by decodeString from the encodedChars table.
 */
package com.melvivio.nfilter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Debug;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

import com.melvivio.nfilter.command.view.NFilterDynamicView;
import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterView;
import com.melvivio.nfilter.command.view.NFilterViewTO;
import com.melvivio.nfilter.util.HeadSetIntentReceiver;
import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;
import com.melvivio.nfilter.util.RecycleUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * NFilterAPI NFilter 를 사용할 수 있도록 API 를 정의한 클래스
 */
public class NFilter {

	public static final int ALPHA_ALL = 0;
	public static final int ALPHA_LOWER = 1;
	public static final int ALPHA_UPPER = 2;

	public static final int PUBLIC_KEY_IS_INVALID = 990;
	public static final int VIEW_NOT_FOUND = 950;
	public static final int INTERNET_PERMISSION_DENIED = 985;

	/**
	 * cancel 처리 했을때 result값
	 */
	public static final int CANCELED = 110;

	public static final String COWORKER_CODE = "YOUR_COWORKER_CODE";

	/**
	 * 문자 키패드
	 */
	public static final long KEYPADCHAR = 6868156910171058480L;
	/**
	 * 숫자 키패드
	 */
	public static final long KEYPADNUM = -2516352365369848050L;
	/**
	 * 일련번호 키패드
	 */
	public static final long KEYPADSERIALNUM = -2515736638855147762L;

	public static final long FUNCTIONBAR_A = 2986451623921606016L;
	/**
	 * Holds the same value as the functionBar field's default, so an instance that never calls
	 * setFunctionBar forwards FUNCTIONBAR_TOGGLE.
	 */
	public static final long FUNCTIONBAR_TOGGLE = 4634733121445232331L;

	public static final long PREFOCUS = 7265331176354107495L;
	public static final long NEXTFOCUS = 660169175562888022L;
	public static final long DONEFOCUS = -5743565934200411539L;
	public static final long CLOSEFOCUS = 203009789166367937L;

	/**
	 * showNFilter applies any masking argument of zero or more, so MASKING_NON (0) is accepted,
	 * while the -1 passed by the shortcut overloads keeps the current mode. The masking field
	 * starts at 1, the value of MASKING_DEFAULT.
	 */
	public static final int MASKING_DEFAULT = 1;
	public static final int MASKING_ALL = 2;
	public static final int MASKING_NON = 0;
	public static final int MASKING_ID = 4;
	public static final int MASKING_ONE_FIELD_ID = 5;

	/**
	 * padOption starts at PAD_OPTION_1. The in-place paths forward it only for the character
	 * keypad, but every activity Intent carries it.
	 */
	public static final int PAD_OPTION_1 = 1;
	public static final int PAD_OPTION_2 = 2;

	public static final String NFILTER_ACTIVITY_RUN_FAILED_INFO = "nFilterActRunFailed";

	/**
	 * These are protected static, so subclasses and classes in this package can read these key
	 * names; this class builds its own Intent keys through decodeString instead.
	 */
	protected static final String DROIDX = "DroidX";
	protected static final String DESC = "desc";
	protected static final String NAME = "name";
	protected static final String LEN = "len";
	protected static final String PLAINTXT = "plaintxt";
	protected static final String PLAINTXTLENGTH = "plaintxtlength";
	protected static final String ENCDATA = "encdata";
	protected static final String IS_MASKING = "masking";
	protected static final String SKIN_BIGFONT = "bigfont";
	protected static final String KEYMODE = "keymode";
	protected static final String DUMMYDATA = "dummydata";
	protected static final String XMLURL = "xmlurl";
	protected static final String CUSTOMLOGO = "customlogo";
	protected static final String CUSTOMLOGOLAYOUT = "customlogoLayout";
	protected static final String HONEYCOMBFULLSCREEN = "honeycombFullscreen";
	protected static final String DESCCOLOR = "descColor";
	protected static final String DESCSECOND = "descSecond";

	/**
	 * These are the same numbers as the literals 200 and 100 that the deprecated int overload of
	 * onNFilter maps to the character and numeric keypads.
	 */
	protected static final int NFILTER_ACTIVITY_CHANGE_DISPLAY_1 = 100;
	protected static final int NFILTER_ACTIVITY_CHANGE_DISPLAY_2 = 200;

	protected static final int NFILTER_ACTIVITY_GET_INTENT = 2;
	protected static final int NFILTER_ACTIVITY_VIEW_INIT = 1;
	protected static final int NFILTER_ACTIVITY_SET_KEYPAD_LAYOUT = 4;
	protected static final int NFILTER_ACTIVITY_SET_DISPALY_LAYOUT = 3;
	protected static final int NFILTER_ACTIVITY_SET_TOP_WIDGET = 5;
	protected static final int NFILTER_ACTIVITY_TOP_VIEW_INIT = 6;
	protected static final int NFILTER_ACTIVITY_TOP_VIEW_ARRANGE = 7;
	protected static final int NFILTER_ACTIVITY_TOP_VIEW_VISIBLE = 8;
	/**
	 * This reuses 6, the value of NFILTER_ACTIVITY_TOP_VIEW_INIT, so a switch over these codes
	 * cannot give the two separate case labels without a compile error.
	 */
	protected static final int NFILTER_ACTIVITY_CONFIGURATION_CHANGED = 6;

	/** 난독화된 문자열 테이블 */
	private static final short[] encodedChars = {107, -78, -73, 95, -1123, -1133, -1143, -1131, -1128, -1132, -1145, -1134,
			-1089, -1133, -1119, -1118, -1152, -1141, -1127, -1132, -1151, -1129, -1137, -1098, -1153, -1146, -1126,
			-1123, -1135, -1131, -1148, -1096, -1173, -1126, -1123, -1137, -1147, -1129, -1208, -1134, -1046, 9594,
			-1166, -11830, -1211, -1126, -1149, -1122, -1141, -1123, -1066, -1218, -1127, -1137, -1097, -1160, -1154,
			-1093, -1151, -1137, -1066, -1164, -1134, -1104, -1126, -1137, -1137, -1142, -1119, -1147, -1115, -1149,
			-1141, -1126, -1120, -1146, -1128, -1154, -1108, -1157, -1121, -1130, -1152, -1131, -1128, -1058, -1164,
			-1134, -1134, -1134, -1126, -1127, -1149, -1141, -1126, -1120, -1154, -1120, -1147, -1125, -1126, -1145,
			-1121, -1157, -1121, -1130, -1152, -1120, -1147, -1138, -1117, -1147, -1100, -1171, -1115, -1144, -1131,
			-1128, -1142, -1102, -1160, -1154, -1152, -1132, -1135, -1129, -1132, -1132, -1128, -1154, -1125, -1119,
			-1137, -1137, -1145, -1117, -1155, -1121, -1145, -1139, -1130, -1123, -1142, -1139, -1092, -1163, -1153,
			-1115, -1127, -1143, -1123, -1145, -1126, -1127, -1094, -1150, -1150, -1119, -1130, -1138, -1137, -1129,
			-1122, -1151, -1123, -1136, -1139, -1096, -1163, -1138, -1132, -1135, -1146, -1132, -1125, -1128, -1142,
			-1102, -1160, -1154, -1074, -1136, -1129, -1134, -1133, -1137, -1136, -1133, -1102, -1150, -1149, -1121,
			-1134, -1143, -1100, -1155, -1151, -1123, -1132, -1116, -1150, -1149, -1121, -1134, -1143, -1139, -1147,
			-1131, -1130, -1149, -1054, -1199, -1145, -1134, -1137, -1122, -1132, -1153, -1119, -1133, -1066, -1217,
			-1124, -1151, -1113, -1126, -1073, -1135, -1103, -1151, -1137, -1134, -1139, -1139, -1127, -1120, -1147,
			-1125, -1126, -1145, -1104, -1173, -1126, -1135, -1148, -1118, -1118, -1152, -1132, -1146, -1133, -1124,
			-1130, -1123, -1142, -1139, -1140, -1138, -1130, -1126, -1127, -1143, -1127, -1147, -1122, -1121, -1146,
			-1126, -1094, -1094, -1169, -1137, -1142, -1119, -1147, -1052, -1220, -1117, -1147, -1066, -1120, -1143,
			-1122, -1152, -1132, -1116, -1135, -1144, -1127, -1171, -1115, -1144, -1131, -1128, -1067, -1177, -1160,
			-1154, -1045, -1207, -1144, -1051, -1171, -1174, -1137, -1138, -1139, -1045, -1188, -1145, -1145, -1143,
			-1118, -1079, -1139, -1140, -1119, -1143, -1140, -1050, -1212, -1141, -1125, -1134, -1058, -1164, -1134,
			-1104, 20402, -6447, -5201, 3906, 938, -20402, -1210, -1123, -1158, -1124, -1140, -1133, -1050, 20373,
			-9477, 3786, -19218, 12148, -496, -15054, 16631, -7963, -12084, -1120, -1199, -1136, -1151, -1123, -1147,
			-1121, -1145, -1139, -1045, -1213, -1137, -1052, -1220, -1121, -1130, -1152, -1047, 16265, -2850, -2313,
			-1718, -15054, 9565, 2671, -15638, 9838, 2626, -15880, -1154, -1131, -1065, -1199, -1151, -1123, -1148,
			-1126, -1126, -1143, -1140, -1050, -1207, -1144, -1051, -1151, -1117, -1200, -1137, -1149, -1137, -1116,
			-1134, -1143, -1056, -1151, -1133, -1134, -1123, -1135, -1131, -1148, -1086, -1177, -1140, -1115, -1144,
			-1127, -1117, -1147, -1149, -1120, -1131, -1137, -1098, -1175, -1121, -1135, -1144, -1127, -1133, -1126,
			-1127, -1149, -1141, -1126, -1120, -1157, -1121, -1130, -1152, -1130, -1123, -1142, -1139, -1140, -1138,
			-1130, -1130, -1093, -1185, -1133, -1134, -1129, -1133, -1104, -1151, -1151, -1117, -1146, -1133, -1110,
			-1153, -1130, -1152, -1080, -1168, -1151, -1123, -1147, -1121, -1145, -1139, -1091, -1126, -1169, -1137,
			-1142, -1119, -1147, -1081, -1134, -1134, -1134, -1134, -1134, -1134, -1134, -1134, -1134, -1152, -1132,
			-1135, -1129, -1132, -1112, -1152, -1129, -1150, -1122, -1137, -1122, -1132, -1145, -1127, -1102, -1175,
			-1121, -1135, -1144, -1127, -1141, -1133, -1125, -1154, -1112, -1146, -1132, -1123, -1106, -1181, -1125,
			-1134, -1141, -1118, -1149, -1121, -1134, -1143, -1126, -1169, -1137, -1142, -1119, -1147, -1052, -1180,
			-1126, -1169, -1137, -1142, -1119, -1147, -1152, -1132, -1135, -1129, -1132, -1133, -1137, -1126, -1142,
			-1152, -1132, -1135, -1129, -1132, -1093, -1171, -1144, -1131, -1130, -1123, -1158, -1126, -1169, -1137,
			-1142, -1119, -1147, -1052, -1213, -1133, -1089, -1168, -1151, -1123, -1147, -1121, -1145, -1139, -1091,
			-1126, -1169, -1137, -1142, -1119, -1147, -1052, -1127, -1135, -1148, -1088, -1169, -1130, -1141, -1126,
			-1141, -1126, -1105, -1151, -1137, -1100, -1165, -1136, -1142, -1130, -1145, -1131, -1140, -1127, -1124,
			-1135, -1148, -1118, -1067, -1164, -1134, -1134, -1134, -1122, -1157, -1089, -1160, -1154, -1093, -1151,
			-1137, -1106, -1163, -1138, -1132, -1135, -1146, -1122, -1152, -1126, -1132, -1139, -1127, -1130, -1133,
			-1132, -1140, -1180, -1089, -1178, -1088, -1133, -1178, -1135, -1090, -1178, -1088, -1129, -1139, -1132,
			-1133, -1183, -1088, -1137, -1128, -1184, -1082, -1143, -1132, -1177, -1086, -1135, -1181, -1091, -1141,
			-1132, -1133, -1143, -1133, -1140, -1136, -1151, -1123, -1147, -1121, -1145, -1139, -1045, -1164, -1134,
			-1134, -1134, -1134, -1134, -1134, -1134, -1134, -1134, -1134, -1104, -1144, -1125, -1095, -1138, -1130,
			-1141, -1126, -1100, -1160, -1154, -1093, -1151, -1137, -1100, -1185, -1133, -1134, -1129, -1133, -1096,
			-1163, -1138, -1132, -1135, -1146, -1139, -1127, -1151, -1135, -1148, -1118, -1096, -1135, -1148, -1118,
			-1102, -1178, -1131, -1137, -1137, -1119, -1209, -1128, -1154, -1125, -1119, -1137, -1066, -1164, -1134,
			-1104, -1141, -1126, -1152, -1132, -1135, -1129, -1132, -1097, -1163, -1138, -1132, -1135, -1146, -1119,
			-1137, -1113, -1167, -1138, -1123, -1140, -1133, -1152, -1132, -1135, -1129, -1132, -1133, -1137, -1126,
			-1142, -1099, -1155, -1158, -1124, -1140, -1133, -1135, -1148, -1118, -1118, -1152, -1132, -1146, -1133,
			-1124, -1101, -1178, -1131, -1137, -1137, -1152, -1118, -1140, -1134, -1130, -1094, -1164, -1147, -1123,
			-1136, -1141, -1093, -1171, -1127, -1147, -1127, -1132, -1152, -1132, -1135, -1129, -1132, -1132, -1128,
			-1154, -1125, -1119, -1137, -1153, -1120, -1129, -1150, -1122, -1126, -1137, -1137, -1142, -1119, -1147,
			-1115, -1149, -1141, -1126, -1120, -1154, -1120, -1147, -1125, -1126, -1145, -1121, -1146, -1128, -1154,
			-1108, -1157, -1121, -1130, -1152, -1147, -1131, -1130, -1149, -1054, -1204, -1146, -1121, -1134, -1126,
			-1073, -1135, -1148, -1118, -1118, -1156, -1151, -1113, -1136, -1123, -1135, -1139, -1127, -1151, -1095,
			-1160, -1154, -1093, -1151, -1137, -1100, -1185, -1133, -1134, -1129, -1133, -1096, -1163, -1138, -1132,
			-1135, -1146, -1081, -1189, -1126, -1137, -1137, -1142, -1119, -1147, -1115, -1138, -1139, -1127, -1151,
			-1115, -1146, -1128, -1154, -1108, -1157, -1121, -1130, -1152, -1120, -1147, -1125, -1126, -1145, -1104,
			-1173, -1126, -1123, -1137, -1147, -1089, -1165, -1139, -1145, -1104, -1153, -1130, -1152, -1126, -1169,
			-1137, -1142, -1119, -1147, -1052, -1213, -1133, -1089, -1168, -1151, -1123, -1147, -1121, -1145, -1139,
			-1091, -1126, -1169, -1137, -1142, -1119, -1147, -1131, -1123, -1132, -1140, -1126, -1145, -1106, -1151,
			-1137, -1095, -1139, -1106, -1160, -1154, -1093, -1151, -1137, -1101, -1178, -1131, -1137, -1137, -1133,
			-1139, -1145, -1102, -1151, -1153, -1130, -1098, -1151, -1151, -1117, -1146, -1135, -1148, -1118, -1118,
			-1152, -1132, -1146, -1133, -1124, -1117, -1156, -1151, -1113, -1136, -1129, -1134, -1133, -1137, -1136,
			-1133, -1102, -1150, -1149, -1121, -1134, -1143, -1107, -1160, -1122, -1145, -1134, -1109, -1150, -1149,
			-1121, -1134, -1143, -1139, -1133, -1120, -1109, -1145, -1152, -1132, -1135, -1129, -1132, -1132, -1128,
			-1154, -1125, -1119, -1137, -1148, -1125, -1132, -1135, -1146, -1127, -1122, -1151, -1123, -1136, -1139,
			-1143, -1123, -1135, -1131, -1153, -1115, -1134, -1134, -1168, -1147, -1136, -1093, -1160, -1154, -1125,
			-1119, -1137, -1128, -1154, -1125, -1119, -1137, -1066, -1163, -1134, -1105, -1177, -1128, -1154, -1125,
			-1119, -1137, -1133, -1139, -1127, -1151, -1133, -1139, -1145, -1104, -1153, -1130, -1152, -1087, -1163,
			-1138, -1132, -1135, -1146, -1123, -1141, -1142, -1127, -1133, -1135, -1139, -1129, -1133, -1110, -1153,
			-1130, -1152, -1080, -1168, -1151, -1123, -1147, -1121, -1145, -1139, -1091, -1126, -1169, -1137, -1142,
			-1119, -1147, -1121, -1146, -1126, -1152, -1132, -1135, -1129, -1132, -1132, -1128, -1154, -1125, -1119,
			-1137, -1142, -1127, -1135, -1148, -1127, -1122, -1151, -1123, -1136, -1139, -1135, -1148, -1118, -1123,
			-1141, -1142, -1122, -1128, -1154, -1125, -1119, -1137, -1120, -1147, -1125, -1126, -1145, -1136, -1141,
			-1126, -1137, -1125, -1132, -1136, -1139, -1121, -1145, -1101, -1160, -1154, -1093, -1151, -1137, -1152,
			-1132, -1135, -1129, -1132, -1093, -1171, -1144, -1131, -1130, -1123, -1158, -1096, -1156, -1151, -1113,
			-1187, -1123, -1121, -1146, -1130, -1128, -1102, -1184, -1132, -1135, -1129, -1132, -1101, -1169, -1126,
			-1142, -1099, -1155, -1158, -1124, -1140, -1133, -1136, -1123, -1135, -1094, -1128, -1141, -1127, -1144,
			-1124, -1137, -1119, -1151, -1121, -1143, -1140, -1098, -1151, -1136, -1142, -1124, -1140, -1132, -1111,
			-1153, -1146, -1126, -1135, -1148, -1118, -1137, -1143, -1133, -1140, -1123, -1145, -1126, -1127, -1137,
			-1122, -1132, -1145, -1127, -1143, -1122, -1152, -1132, -1051, -1207, -1144, -1051, -1160, -1108, -1120,
			-1147, -1138, -1117, -1147, -1100, -1171, -1115, -1144, -1131, -1128, -1142, -1102, -1160, -1154, -1098,
			-1131, -1128, -1130, -1123, -1142, -1139, -1102, -1167, -1137, -1129, -1122, -1145, -1094, -1163, -1153,
			-1115, -1139, -1098, -1178, -1131, -1137, -1137, -1141, -1126, -1105, -1151, -1137, -1106, -1163, -1138,
			-1132, -1135, -1146, -1151, -1126, -1134, -1146, -1113, -1131, -1153, -1115, -1125, -1132, -1135, -1146,
			-1088, -1169, -1130, -1141, -1126, -1171, -1115, -1144, -1131, -1128, -1067, -1177, -1160, -1154, -1045,
			-1207, -1144, -1051, -1212, -1141, -1125, -1134, -1072, -1139, -1140, -1119, -1143, -1140, -1050, -1203,
			-1143, -1124, -1126, -1169, -1137, -1142, -1119, -1147, -1052, -1213, -1133, -1102, -1126, -1169, -1137,
			-1142, -1119, -1147, -1133, -1139, -1145, -1104, -1153, -1130, -1152, -1098, -1156, -1151, -1113, -1143,
			-1127, -1133, -1139, -1145, -1104, -1153, -1130, -1152, -1091, -1155, -1158, -1124, -1140, -1133, -1149,
			-1127, -1123, -1151, -1123, -1140, -1133, -1090, -1165, -1151, -1147, -1131, -1130, -1149, -1054, -1217,
			-1124, -1151, -1113, -1126, -1073, -1134, -1134, -1134, -1134, -1134, -1134, -1134, -1134, -1151, -1126,
			-1169, -1137, -1142, -1119, -1147, -1052, -1217, -1135, -1115, -1151, -1136, -1079, -1134, -1134, -1134,
			-1134, -1122, -1152, -1126, -1132, -1139, -1127, -1092, -1144, -1116, -1147, -1145, -1113, -1135, -1143,
			-1139, -1124, -1145, -1139, -1123, -1158, -1124, -1140, -1133, -1128, -1154, -1122, -1136, -1123, -1135,
			-1126, -1127, -1140, -1133, -1139, -1145, -1104, -1153, -1130, -1152, -1110, -1154, -1120, -1147, -1125,
			-1126, -1145, -1121, -1149, -1141, -1126, -1123, -1137, -1147, -1115, -1095, -1116, -1123, -1145, -1126,
			-1127, -1065, -1164, -1134, -1134, -1134, -1132, -1147, -1123, -1136, -1141, -1092, -1185, -1133, -1134,
			-1129, -1133, -1104, -1151, -1151, -1117, -1146, -1171, -1115, -1144, -1131, -1128, -1067, -1177, -1160,
			-1154, -1045, -1178, -1159, -1143, -1127, -1147, -1122, -1062, -1207, -1144, -1051, -1175, -1171, -1142,
			-1113, -1145, -1131, -1129, -1080, -1144, -1106, -1152, -1131, -1137, -1126, -1108, -1169, -1126, -1142,
			-1126, -1169, -1137, -1142, -1119, -1147, -1145, -1117, -1155, -1121, -1145, -1139, -1180, -1131, -1128,
			-1129, -1122, -1123, -1158, -1124, -1140, -1133, -1113, -1144, -1139, -1126, -1140, -1123, -1153, -1119,
			-1147, -1129, -1101, -1164, -1151, -1120, -1112, -1173, -1126, -1136, -1129, -1134, -1133, -1137, -1136,
			-1133, -1084, -1179, -1145, -1081, -1167, -1143, -1139, -1124, -1145, -1139, -1094, -1169, -1137, -1142,
			-1119, -1147, -1085, -1168, -1151, -1100, -1169, -1127, -1094, -1161, -1142, -1137, -1127, -1133, -1126,
			-1127, -1138, -1139, -1127, -1151, -1115, -1157, -1121, -1130, -1152, -1127, -1143, -1085, -1138, -1130,
			-1079};
	/**
	 * Only read, never assigned, anywhere in this class, and private, so every expression built
	 * from it (such as cipherKey & 0x150 or cipherKey >>> 2) passes a fixed argument to
	 * decodeString.
	 */
	private static int cipherKey = 0xE6; /**암호화된 문자열 복호화를 위한 값*/

	private static NFilter instance = null; /**< NFilter instance */
	/**
	 * Static initializers run in textual order, and decodeString reads encodedChars while the
	 * class loads, so the table must stay declared above this and any other static field whose
	 * initializer calls decodeString.
	 */
	private static String version = decodeString(60, 17, 1234); /**< NFilter Version */
	protected static boolean existNFilter = false;
	/**
	 * descSecond, its color and size, and idCardNum are static. A value set through one instance
	 * is seen by every other and carries into later shows until initalize resets them.
	 */
	protected static String descSecond = "";
	protected static String descSecondColor = null;
	protected static int descSecondSize = 0;
	protected static boolean idCardNum = false;

	/**
	 * The no-argument Handler binds to the looper of the thread that constructs NFilter, so the
	 * keyboard-hiding runnables posted later run on that thread, and construction needs a thread
	 * with a looper, such as the main thread.
	 */
	private Handler handler = new Handler();
	/**
	 * Every show path casts this to Activity, so it must be an Activity. nFilterClear sets it to
	 * null, and only getInstance fills it again.
	 */
	private Context context = null; /**< Context */
	/**
	 * Set by setFieldName or by a non-null name passed to showNFilter, using the platform default
	 * charset. The WebView paths ignore it and take the field name from the URL instead.
	 */
	private byte[] fieldNameBytes = null; /**< 필드 이름 */
	/**
	 * Used only while xmlUrl is null or empty. getLocalEncdata with a key argument overwrites it
	 * as a side effect.
	 */
	private byte[] publicKeyBytes = null; /**< Public key */
	/**
	 * When non-empty, this takes precedence over publicKeyBytes in every show path and in
	 * buildEncData.
	 */
	private String xmlUrl = null; /**< Public key URL */
	/**
	 * Both plain-data flags are forwarded to the in-place views and to every activity Intent
	 * alike.
	 */
	private boolean plainNormalDataEnable = false;
	private boolean plainDataEnable = false;
	private View view = null; /**< NFilterView */
	private NFilterView nFilterView = null; /**< NFilterView */
	private NFilterDynamicView dynamicView = null;/**< NFilterDynamicView */
	/**
	 * The default is 18. setMaxLength caps it at 64, but showNFilter assigns a parsed length
	 * without that cap.
	 */
	private int maxLength = 18; /**< 최대 입력 길이 */
	private String desc = ""; /**< desc */
	private String descColor = null; /**< descColor */
	private int descSize = 0; /**< descSize */
	/**
	 * The charset name handed to URLDecoder.decode for WebView query values. If the platform lacks
	 * it, each decode throws UnsupportedEncodingException, which is swallowed and leaves the raw
	 * percent-encoded value in place.
	 */
	private String charEnc = decodeString(62, 50, 1032); /**< charEnc */
	/**
	 * The left and right field flags, like customDisplay and the wifi flags below, reach only the
	 * activity Intents, never the in-place views.
	 */
	private boolean rightField = false;
	private boolean leftField = false;
	private boolean honeycombFullscreen = true;
	private boolean shiftDoubleTap = false;
	private boolean noPadding = false;
	private boolean wifi = false;
	private boolean wifiEnabled = false;
	private boolean supportsScreenSmallScreens = true;
	private boolean supportsScreenLargeScreens = true;
	private boolean supportsAnyDensity = true;
	private boolean customDisplay = false;
	private boolean customLogoLayout = false;
	public String customEditViewLayout = "";
	private int charKeyMode = 0;
	/**
	 * parseUrlAndStart and showNFilter both overwrite this. A value taken from one request
	 * therefore stays in force for later shows unless replaced.
	 */
	private int masking = 1; /**< 마스킹 모드 */
	private boolean localeEnable = false;
	private boolean droidx = false;
	private String customLogo = null;
	private int buttonHeight = 10;
	private String fontName = "";
	private int padOption = 1; /**< 키패드 종류 */
	/**
	 * After this initializer the field is only ever assigned false. Its start value of true
	 * therefore suppresses just the first focus gain seen by a setOnNFilter focus listener.
	 */
	private boolean focusHandled = true;
	private String backgroundColor = null;
	private String backgroundKeyPadColor = null;
	private int editViewSize = 0;
	private int editViewHeight = 0;
	private int gravity = Gravity.LEFT;
	private int maxKeyPadHeight = 0;
	private int marginHeight = 0;
	private boolean dynamicCustomLogoLayout = false;
	private Bitmap nfLogo = null;
	/**
	 * Starts at FUNCTIONBAR_TOGGLE's value. The in-place paths forward it only for the character
	 * keypad, while every activity Intent carries it.
	 */
	private long functionBar = 4634733121445232331L;
	private boolean focusable = false;
	private boolean shiftNumber = false;
	private boolean ASCII = false;
	/**
	 * The default empty string is still sent, since both activity paths put this extra
	 * unconditionally.
	 */
	private String serialNumber8EditView = "";
	private boolean parentViewClickable = false;
	private boolean viewTopLayoutable = true;
	private boolean okCancelChange = false;
	private boolean bottomDoneButtonVisible = true;
	private boolean bottomReplaceButtonVisible = true;
	private boolean bottomDeleteButtonVisible = true;
	private boolean backgroundClickClose = false;
	private String locale = null;
	private boolean customDisplaySize = false;
	private int customHeight = 0;
	private int customWidth = 0;
	/**
	 * The root layout name, like the toolbar and button layout strings below, goes only into
	 * NFilterViewTO, so only the in-place keypad sees it.
	 */
	private String rootLayoutName = "";
	private int addToolTipYPos = 0;
	/**
	 * The in-place paths send this for every keypad type, but the activity paths send it only with
	 * the numeric keypad.
	 */
	private boolean originalKeyPad = false;
	private String okButtonParam = null;
	private String cancelButtonParam = null;
	private String editTextParam = null;
	/**
	 * The numeric-pad appearance fields are forwarded for both the numeric and the serial-number
	 * keypads; only the serial pad also gets emptyButtonRes.
	 */
	private String numPadBackground = null;
	private int numKeyPadButtonHeight = 0;
	private String numPadSrc = null;
	private boolean usingRootLinearLayout = false;
	private boolean customTopToolbar = false;
	private int topToolbarHeight = 0;
	private String preButtonLayout = null;
	private String nextButtonLayout = null;
	private String doneButtonLayout = null;
	/**
	 * Set to true by onDynamicViewNFilter and setOnDynamicViewNFilter and never set back to false
	 * in this class. Once either has been called, every later in-place show and
	 * configurationChanged work on NFilterDynamicView.
	 */
	private boolean dynamicMode = false;
	private int charKeyPadButtonHeight = 0;
	/**
	 * customKeypadWidth and customKeypadGravity reach only the activity Intents.
	 * customKeypadWidthPercent, customKeypadBottomMargin and customKeypadGravityArr reach only the
	 * in-place NFilterViewTO, while both margins go to both.
	 */
	private int customKeypadWidth = 0;
	private int customKeypadWidthPercent = 0;
	private int customKeypadLeftMargin = 0;
	private int customKeypadRightMargin = 0;
	private int customKeypadBottomMargin = 0;
	private int[] customKeypadGravityArr = null;
	private int customKeypadGravity = Gravity.CENTER_HORIZONTAL;
	private boolean anyDensity = true;
	private boolean showPopup = true;
	private boolean supportCertKeypad = false;
	private String emptyMessage = null;
	private boolean fakeBtnPress = false;
	/**
	 * The default is 0.4. setNumPadHeight only accepts values from 0.25 to 0.5.
	 */
	private float numPadHeight = 0.4f;
	private int bezelSize = 0;
	/**
	 * This and keypadBackgroundColor are parsed with Color.parseColor from the same decodeString
	 * arguments when each instance is created, so both start as the same color.
	 */
	private int bezelColor = Color.parseColor(decodeString(60, 0, 151));
	private int keypadBackgroundColor = Color.parseColor(decodeString(60, 0, 151));
	private String emptyButtonRes = null;
	protected NFilterOnClickListener mNFilterOnClickListener = null;
	/**
	 * Replaced by a new NFilterIP on every buildEncData call. genRandString reads it, so it only
	 * works after buildEncData has set it.
	 */
	NFilterIP ipProtocol = null;

	/**
	 * NFilter 객체 생성을 위한 생성자 
	 * @param context
	 * @return 객체
	 */
	public static synchronized NFilter getInstance(Context context) {
		// Later calls return the same object; they hand it their context only when nFilterClear
		// has cleared it. The public constructor creates objects outside this cache.
		if (instance == null) {
			instance = new NFilter(context);
		} else if (instance.context == null) {
			instance.context = context;
		}
		return instance;
	}

	/**
	 * NFilter 객체 생성을 위한 생성자 
	 * @param context
	 */
	public NFilter(Context context) {
		this.context = context;
		
		// Each construction logs the version and three native-heap figures from android.os.Debug
		// under the same tag.
		NFilterLOG.i(decodeString(52, 43, 525), decodeString(40, 26, 1438));
		NFilterLOG.i(decodeString(52, 43, 525), decodeString(54, 75, 265) + version);
		NFilterLOG.i(decodeString(52, 43, 525), decodeString(55, 56, 1427) + Debug.getNativeHeapSize());
		NFilterLOG.i(decodeString(52, 43, 525), decodeString(55, 56, 853) + Debug.getNativeHeapFreeSize());
		NFilterLOG.i(decodeString(52, 43, 525), decodeString(45, 56, 202) + Debug.getNativeHeapAllocatedSize());

		// Field initializers run before this body, so locale is still null here and always
		// receives the display language of the device's current locale. setLocale can replace it
		// later.
		if (locale == null || locale == "") locale = context.getResources().getConfiguration().locale.getDisplayLanguage(); // 디바이스 OS의 locale
	}

	/**
	 * Resets only the static fields to their declared defaults; none of the per-instance settings
	 * change.
	 */
	protected static void initalize() {
		idCardNum = false;
		descSecond = "";
		descSecondColor = null;
		descSecondSize = 0;
	}

	/**
	 * NFilter 버전 정보를 반환 한다.
	 * @return
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * 암호화할 대상 서버 공개키를 설정한다.
	 *    
	 * @param serverPublickKey
	 * @throws IllegalArgumentException
	 * 	빈 문자열일 경우 발생
	 * @throws NullPointerException
	 * 	NULL일 경우 발생
	 * @throws StringIndexOutOfBoundsException
	 * 	길이가 72가 아닐경우 발생
	 */
	public void setPublicKey(String serverPublickKey) throws IllegalArgumentException, NullPointerException, StringIndexOutOfBoundsException {
		// The checks run in this order. Null gives NullPointerException, and an empty string gives
		// IllegalArgumentException rather than the length error. Any other length than 72 gives
		// StringIndexOutOfBoundsException.
		if (serverPublickKey == null) throw new NullPointerException(decodeString(48, 45, 1348));
		if (serverPublickKey.equals("")) throw new IllegalArgumentException(decodeString(41, 45, 285));
		if (serverPublickKey.length() != 72) throw new StringIndexOutOfBoundsException(decodeString(NFilter.cipherKey & 0x3f, 45, 1545));
		// The key is stored as bytes in the platform default charset. Nothing about its content
		// beyond the length is checked.
		this.publicKeyBytes = serverPublickKey.getBytes(); 
	}

	/**
	 * 암호화할 대상 서버 공개키 URL을 설정한다.
	 *    
	 * @param serverPublickKeyURL
	 *            암호화할 대상 서버 공개키 URL
	 */
	public void setXmlURL(String serverPublickKeyURL) {
		// A null argument is ignored and keeps any earlier URL. An empty string is stored and
		// makes every show path fall back to publicKeyBytes.
		if (serverPublickKeyURL != null) this.xmlUrl = serverPublickKeyURL; 
	}

	/**
	 * NFilter bridge query스트링 값에 적용할 인코딩 타입을 지정한다.
	 * 
	 * @param charEnc
	 *            인코딩 타입
	 */
	public void setEnc(String charEnc) {
		// This writes the same field as the deprecated setCharEnc.
		this.charEnc = charEnc; 
	}

	/**
	 * NFilter Field name 값을 명시적으로 설정한다.
	 * 
	 * @param fieldName
	 *            필드명
	 */
	public void setFieldName(String fieldName) {
		// A null fieldName throws NullPointerException from getBytes.
		this.fieldNameBytes = fieldName.getBytes(); 
	}

	@Deprecated
	public void setPlainNormalDataEnable(boolean plainNormalDataEnable) {
		this.plainNormalDataEnable = plainNormalDataEnable;
	}

	public void setPlainDataEnable(boolean plainDataEnable) {
		this.plainDataEnable = plainDataEnable;
	} 

	/**
	 * maxLength 를 명시적으로 설정한다. 최대값은 64이다.
	 * 
	 * @param maxLength
	 *            최대 문자열 길이
	 */
	public void setMaxLength(int maxLength) {
		// Caps the value at 64 with no lower bound. For example, 100 becomes 64, 64 stays 64, and
		// zero or negative values pass through unchanged.
		this.maxLength = maxLength >= 64 ? 64 : maxLength;
	}

	/**
	 * 일련번호쪼개기의 editview에 들어가는 byte 설정
	 * @param editview01 첫번째 editview에 들어가는 byte
	 * @param editview02 두번째 editview에 들어가는 byte
	 * @param editview03 세번째 editview에 들어가는 byte
	 */
	public void setSerialNumber8EditView(int editview01, int editview02, int editview03) {
		// Builds one string from a prefix followed by the three counts, joined by the same
		// separator from decodeString. Only the activity Intents carry the result.
		this.serialNumber8EditView = new StringBuilder(decodeString(39, 75, 1493)).append(editview01).append(decodeString(NFilter.cipherKey & 0x15b, 3, 261)).append(editview02).append(decodeString(NFilter.cipherKey & 0x15b, 3, 261)).append(editview03).toString();
	}

	@Deprecated
	public void setASCII(boolean ASCII) {
		this.ASCII = ASCII;
	}

	@Deprecated
	public void setBackgroundColor(String bgColor) {
		this.backgroundColor = bgColor;
	}

	@Deprecated
	public void setBackgroundKeyPadColor(String bgKeyPadColor) {
		this.backgroundKeyPadColor = bgKeyPadColor;
	}

	/**
	 * descColor reaches only the activity Intents, in both the URL-driven and the direct path.
	 */
	public void setDescColor(String descColor) {
		this.descColor = descColor;
	}

	/**
	 * desc is sent only by showNFilter; parseUrlAndStart sends the URL's description instead but
	 * still uses this descColor and descSize. The in-place views receive none of the three.
	 */
	public void setDesc(String desc, String descColor, int descSize) {
		this.desc = desc;
		this.descColor = descColor;
		this.descSize = descSize;
	}

	@Deprecated
	public void setDescSecond(String descSecond) {
		// This writes a static field, so the text applies to every instance until initalize clears
		// it.
		NFilter.descSecond = descSecond;
	}

	@Deprecated
	public void setDescSecond(String descSecond, String descSecondColor, int descSecondSize) {
		NFilter.descSecond = descSecond;
		NFilter.descSecondColor = descSecondColor;
		NFilter.descSecondSize = descSecondSize;
	}

	/**
	 * 주민번호와 사업자 번호 입력 시 사용
	 * 
	 * @param idCardNum
	 *            default값 false
	 */
	public void setIDCardNum(boolean idCardNum) {
		// This is static like descSecond, so the flag is shared by all instances and is cleared
		// only by initalize.
		NFilter.idCardNum = idCardNum;
	}

	public void setCustomEditViewLayout(String customEditViewLayout){
		this.customEditViewLayout = customEditViewLayout;
	}

	/**
	 * 현재 NFilterView의 View Visibility 값을 반환한다.<br>
	 * View가 없을 경우 View.GONE(8)을 반환한다.
	 */
	public int isNFilterViewVisibility() {
		if (view == null) {
			return View.GONE;
		} 
		return view.getVisibility();
	}

	/**
	 * 현재 보이는 NFilterView를 닫는다.
	 *    
	 * @param nFilterClose
	 * 		NFilterView의 View Visibility 값 <br>
	 * 		View.INVISIBLE : 4 <br>
	 * 		View.GONE : 8 (View 내부의 객체 모두 삭제)
	 * @return View가 없거나 보이지 않는 상태이면 true
	 */
	public boolean nFilterClose(int nFilterClose) {
		// Returns true and changes nothing when there is no view or it is already hidden, so a
		// second call after a successful close returns true.
		if (view == null || view.getVisibility() != View.VISIBLE) {
			return true;
		}

		// GONE removes the NFilterView's button listeners, calls resetWithoutViewClear and drops
		// both keypad objects. The view field itself is kept, so isNFilterViewVisibility reports
		// GONE afterwards rather than relying on a null check.
		if (nFilterClose == View.GONE) {
			view.setVisibility(View.GONE);
			if (nFilterView != null) {
				nFilterView.removeButtonListener();
				nFilterView.resetWithoutViewClear();
				nFilterView = null;
			}
			
			if (dynamicView != null) {
				dynamicView = null;
			}
		} else if (nFilterClose == View.INVISIBLE) {
			view.setVisibility(nFilterClose);
		}
		return false;
	}

	/**
     * @deprecated
	 */
	@Deprecated
	public void nFilterVisibility(int nFilterClose) {
		// Unlike nFilterClose, this applies any visibility value, including VISIBLE, and keeps
		// both keypad objects; only GONE with a dynamic view also calls its reset.
		if (view != null) {
			if (nFilterClose == View.GONE && dynamicView != null) {
				dynamicView.reset();
			}
			view.setVisibility(nFilterClose);
		}
	}

	public void nFilterClear() {
		// Tears down in this order: listeners and keypad state first, then the drawing cache, then
		// RecycleUtils over the view tree, then removal from the parent. context is cleared too,
		// so methods that read it (dp setters, setLocale, onViewNFilter, setNfLogo) need the next
		// getInstance call to hand it a context again.
		if (view != null) {
			if (nFilterView != null) {
				nFilterView.removeButtonListener();
				nFilterView.resetWithViewClear();
				nFilterView = null;
			}
			
			if (dynamicView != null) {
				dynamicView.reset();
				dynamicView = null;
			}
			
			if (view.getDrawingCache() != null) {
				view.destroyDrawingCache();
			}
			
			RecycleUtils.recursiveRecycle(view);
			
			ViewGroup pVG = (ViewGroup)view.getParent();
			if (pVG != null) {
				pVG.removeView(view);
			}
			view = null;
			context = null;
		}
	}

	public void setMasking(int masking) {
		this.masking = masking;
	}

	@Deprecated
	public void setCharEnc(String charEnc) 
	{
		this.charEnc = charEnc;
	}

	@Deprecated
	public void setButtonHeight(int height)
	{
		// Converts dp to pixels with the current context, so it must run while context is set, not
		// after nFilterClear until getInstance supplies one. The other dp-based setters share this
		// rule.
		buttonHeight = (int)NFilterUtils.convertDpToPixel(height, this.context);
	}

	public void setPadOption(int padOption)
	{
		this.padOption = padOption;
	}

	public void setDesc(String customDesc) 
	{
		this.desc = customDesc;
	}

	@Deprecated
	public void setRightField(boolean rightField)
	{
		this.rightField = rightField;
	}

	@Deprecated
	public void setLeftField(boolean leftField) 
	{
		this.leftField = leftField;
	}

	public void setHoneycombFullscreen(boolean honeycombFullscreen) {
		this.honeycombFullscreen = honeycombFullscreen;
	}

	public void setShiftDoubleTap(boolean kDoubleTapCapslock) {
		this.shiftDoubleTap = kDoubleTapCapslock;
	}

	public void setSupportsScreenSmallScreens(boolean supportsScreenSmallScreens) 
	{
		this.supportsScreenSmallScreens = supportsScreenSmallScreens;
	}

	public void setSupportsScreenLargeScreens(boolean supportsScreenLargeScreens) 
	{
		this.supportsScreenLargeScreens = supportsScreenLargeScreens;
	}

	public void setSupportsAnyDensity(boolean supportsAnyDensity) 
	{
		this.supportsAnyDensity = supportsAnyDensity;
	}

	public void setCharKeyMode(int keyMode) 
	{
		this.charKeyMode = keyMode;
	}

	public void setCustomDisplay(boolean customDisplay)
	{
		this.customDisplay = customDisplay;
	}

	public void setWifi(boolean wifi) 
	{
		this.wifi = wifi;
	}

	public void setWifiEnabled(boolean wifiEnabled) 
	{
		this.wifiEnabled = wifiEnabled;
	}

	@Deprecated
	public void setDroidx(boolean droidx) {
		this.droidx = droidx;
	}

	public void setParentViewClickable(boolean viewClickable) 
	{
		this.parentViewClickable = viewClickable;
	}

	public void setOnClickListener(NFilterOnClickListener listener)
	{
		this.mNFilterOnClickListener = listener;
	}

	public void setCustomLogo(String customLogo) 
	{
		this.customLogo = customLogo;
	}

	/**
	 * NFilterCustomLogo
	 * image_url, margin, bottom_line_color, ok_button, cancel_button
	 */
	public void setCustomLogo(String image_url, int margin, String bottom_line_color, String ok_button, String cancel_button) {
		this.customLogo = new StringBuilder(String.valueOf(image_url)).append(decodeString(NFilter.cipherKey & 0x15b, 9, 310)).append(margin).append(decodeString(NFilter.cipherKey & 0x15b, 9, 310)).append(bottom_line_color).append(decodeString(NFilter.cipherKey & 0x15b, 9, 310)).append(ok_button).append(decodeString(NFilter.cipherKey & 0x15b, 9, 310)).append(cancel_button).toString();
	}

	/**
	 * ok, cancel 버튼만 설정
	 */	
	public void setCustomOkCancel(String ok_button, String cancel_button) {
		this.customLogo = new StringBuilder(decodeString(NFilter.cipherKey & 0x150, 9, 1064)).append(ok_button).append(decodeString(NFilter.cipherKey & 0x15b, 9, 310)).append(cancel_button).toString();
	}

	@Deprecated
	public void setCustomLogoLayout(boolean customlogo) {
		customLogoLayout = customlogo;
	}

	public void setDescSize(int descSize) 
	{
		this.descSize = descSize;
	}

	public void setEditViewHeight(int height) 
	{
		// Converts in the opposite direction from the dp setters: the argument is taken as pixels
		// and stored in dp.
		this.editViewHeight = (int) NFilterUtils.convertPixelsToDp(height, this.context);
	}

	public void setGravity(int gravity) 
	{
		this.gravity = gravity;
	}

	public void setEditViewSize(int editViewSize)
	{
		this.editViewSize = editViewSize;
	}

	public void setFunctionBar(long functionBar)
	{
		this.functionBar = functionBar;
	}

	public void setBottomDoneButtonVisible(boolean buttonVisible)
	{
		this.bottomDoneButtonVisible = buttonVisible;
	}

	public void setFocusable(boolean focusable) 
	{
		this.focusable = focusable;
	}

	/**
	 * 키패드를 표시하는 NFilterDynamicView의 View를 반환한다.
	 * @deprecated
	 * 
	 * @param keypad
	 * @return layout for NFilterView
	 */
	@Deprecated
	public View onDynamicViewNFilter(final long keypad) {
		// dynamicMode stays true afterwards. onViewNFilter then always builds an
		// NFilterDynamicView, so dynamicView is non-null on the next lines unless that call
		// throws.
		this.dynamicMode = true;
		onViewNFilter(keypad);
		// The keypad is sized to fill whatever parent the caller adds the returned view to.
		final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		dynamicView.getNFilterDynamicView().setLayoutParams(params);
		return dynamicView.getNFilterDynamicView();
	}

	public void onViewNFilter(long keypad) {
		// Current settings are copied into a new NFilterViewTO, so setter calls made afterwards do
		// not change a keypad already shown.
		NFilterViewTO to = new NFilterViewTO();
		// Requires context to be an Activity; any other Context fails this cast with
		// ClassCastException.
		LayoutInflater inflater = (LayoutInflater) ((Activity) context).getSystemService(decodeString(52, -encodedChars[2], 1600));
		to.setFieldName(fieldNameBytes);
		if (xmlUrl != null && !xmlUrl.equals("")) {
			to.setServerXMLPublickKey(xmlUrl);
		} else {
			to.setServerPublickKey(publicKeyBytes);
		}
		to.setMaxLength(maxLength);
		to.setPlainNormalData(plainNormalDataEnable);
		to.setPlainData(plainDataEnable);
		// The keypad type selects both the type-specific options and the layout. A value other
		// than the three KEYPAD constants sets no type-specific option and leaves view as it was
		// after the previous show.
		if (keypad == KEYPADCHAR) {
			to.setPadOption(padOption);
			to.setShiftDoubleTap(shiftDoubleTap);
			to.setKeyMode(charKeyMode);
			to.setFunctionBar(functionBar);
			to.setShiftNumber(shiftNumber);
			to.setSupportCertKeypad(supportCertKeypad);
			to.setAddToolTipYPos(addToolTipYPos);
			to.setCharKeyPadButtonHeight(charKeyPadButtonHeight);
			// Dynamic mode inflates a fresh layout with no parent. Normal mode looks the view up
			// by resource name in the Activity's current content, so that layout must contain it.
			if (dynamicMode) {
				this.view = inflater.inflate(context.getResources().getIdentifier(decodeString(46, 75, 897), decodeString(61, -encodedChars[2], 1482), context.getPackageName()), null);
			} else {
				this.view = ((Activity) context).findViewById(context.getResources().getIdentifier(decodeString(55, 75, 1657), decodeString(65, 70, 157), context.getPackageName()));
			}
		} else if (keypad == KEYPADNUM) {
			// The numeric and serial pads share these appearance options; only the serial branch
			// adds emptyButtonRes.
			to.setNumPadBackground(numPadBackground);
			to.setNumKeyPadButtonHeight(numKeyPadButtonHeight);
			to.setNumPadSrc(numPadSrc);
			to.setNumPadHeight(numPadHeight);
			to.setBezelSizeWithColor(bezelSize, bezelColor);
			to.setKeypadBackGroundColor(keypadBackgroundColor);
			if (dynamicMode) {
				this.view = inflater.inflate(context.getResources().getIdentifier(decodeString(47, 75, 60), decodeString(61, -encodedChars[2], 1482), context.getPackageName()), null);
			} else {
				this.view = ((Activity) context).findViewById(context.getResources().getIdentifier(decodeString(56, 75, 427), decodeString(65, 70, 157), context.getPackageName()));
			}
		} else if (keypad == KEYPADSERIALNUM) {
			to.setNumPadBackground(numPadBackground);
			to.setNumKeyPadButtonHeight(numKeyPadButtonHeight);
			to.setNumPadSrc(numPadSrc);
			to.setNumPadHeight(numPadHeight);
			to.setBezelSizeWithColor(bezelSize, bezelColor);
			to.setKeypadBackGroundColor(keypadBackgroundColor);
			to.setEmptyButtonRes(emptyButtonRes);
			if (dynamicMode) {
				this.view = inflater.inflate(context.getResources().getIdentifier(decodeString(40, 75, 827), decodeString(61, -encodedChars[2], 1482), context.getPackageName()), null);
			} else {
				this.view = ((Activity) context).findViewById(context.getResources().getIdentifier(decodeString(49, 75, 86), decodeString(65, 70, 157), context.getPackageName()));
			}
		}
		// The common options below apply to every keypad type, including an unmatched one.
		to.setNoPadding(noPadding);
		to.setButtonHeight(buttonHeight);
		to.setBackgroundClickable(parentViewClickable);
		to.setViewTopLayoutable(viewTopLayoutable);
		to.setBottomDoneButtonVisible(bottomDoneButtonVisible);
		to.setBottomDeleteButtonVisible(bottomDeleteButtonVisible);
		to.setBottomReplaceButtonVisible(bottomReplaceButtonVisible);
		to.setOkCancelChange(okCancelChange);
		to.setBackgroundClickClose(backgroundClickClose);
		to.setLocale(locale);
		to.setCustomDisplaySize(customDisplaySize);
		to.setCustomHeight(customHeight);
		to.setCustomWidth(customWidth);
		to.setKeypadType(keypad);
		to.setCustomDisplaySize(customDisplaySize);
		to.setCustomHeight(customHeight);
		to.setCustomWidth(customWidth);
		to.setRootLayoutName(rootLayoutName);
		to.setOriginalKeyPad(originalKeyPad);
		to.setCustomTopToolbar(customTopToolbar);
		to.setDoneButtonLayout(doneButtonLayout);
		to.setPreButtonLayout(preButtonLayout);
		to.setNextButtonLayout(nextButtonLayout);
		to.setTopToolbarHeight(topToolbarHeight);
		to.setAnyDensity(anyDensity);
		to.setShowPopup(showPopup);
		to.setCustomKeypadWidthPercent(customKeypadWidthPercent);
		to.setCustomKeypadLeftMargin(customKeypadLeftMargin);
		to.setCustomKeypadRightMargin(customKeypadRightMargin);
		to.setCustomKeypadBottomMargin(customKeypadBottomMargin);
		to.setCustomKeypadGravityArr(customKeypadGravityArr);
		to.setUsingRootLinearLayout(usingRootLinearLayout);
		to.setEmptyMessage(emptyMessage);
		to.setFakeBtnPress(fakeBtnPress);
		to.setView(this.view);
		to.setnFilterOnClickListener(mNFilterOnClickListener);
		// Zero means unset here, so the NFilterViewTO keeps its own default instead of receiving
		// zero.
		if (this.maxKeyPadHeight != 0) to.setMaxKeyPadHeight(this.maxKeyPadHeight);
		if (this.marginHeight != 0) to.setMarginHeight(this.marginHeight);

		// The new keypad object replaces the field's previous one. configurationChanged and
		// nFilterClose later act on whichever of the two this leaves.
		if (dynamicMode) dynamicView = new NFilterDynamicView(context, to);
		else nFilterView = new NFilterView(context, to);
	}

	/**
	 * WebView에서 전달된 URL 정보로 키패드 View를 표시한다.
	 * 
	 * @param v WebView
	 * @param sUrl WebView에 onClick 이벤트 발생시 생성되는 URL 정보
	 * @param requestCode
	 * @return URL이 키패드 요청이면 true
	 */
	public boolean setOnViewNFilter(WebView v, String sUrl, int requestCode) {
		// Delegates entirely to parseUrlAndShow. The return value tells the WebView client whether
		// the URL was a keypad request it should stop loading.
		return parseUrlAndShow(v, sUrl);
	}

	/**
	 * WebView에서 전달된 URL 정보로 키패드를 표시하는 NFilterDynamicView의 View를 반환한다.
	 * @deprecated
	 */
	@Deprecated
	public View setOnDynamicViewNFilter(WebView v, String sUrl, int requestCode) {
		// Sets dynamicMode before parsing so that parseUrlAndShow builds an NFilterDynamicView.
		// The result is null only when no dynamic view exists afterwards; for a non-keypad URL it
		// may be one left from an earlier request.
		dynamicMode = true;
		parseUrlAndShow(v, sUrl);
		if (dynamicView == null) return null;
		return dynamicView.getNFilterDynamicView();
	}

	private boolean parseUrlAndShow(WebView v, String sUrl) {
		// Closes any shown keypad first. nFilterClose leaves this.view set, so a later branch that
		// picks no layout reuses the previous view.
		if(view != null) {
			nFilterClose(View.GONE);
		}
		
		// This needs the same Activity context as onViewNFilter.
		LayoutInflater inflater = (LayoutInflater)((Activity)context).getSystemService(decodeString(52, -encodedChars[2], 1600));

		String targetUrl = sUrl.substring(sUrl.lastIndexOf('/') + 1);

		if (targetUrl.startsWith(decodeString(62, 64, 5))) {
			// The query after the last '?' is split on a separator from decodeString. Each
			// recognised parameter keeps only the text after its last '=', so a value that itself
			// contains '=' keeps just its final part.
			String[] tempStr = targetUrl.substring(targetUrl.lastIndexOf('?') + 1).split(decodeString(NFilter.cipherKey & 0x150, 56, 895));
			String nfLen = "";
			String nfField = "";
			String nfKeyPad = "";
			String nfViewStatus = "";
			// Parameters are matched by prefix in a fixed order and the first matching test wins.
			// A repeated parameter overwrites the earlier value.
			for (int i = 0; i < tempStr.length; i++) {
				if(tempStr[i].startsWith(decodeString(63, 64, 693))) {
					nfViewStatus = tempStr[i].substring(tempStr[i].lastIndexOf('=') + 1);
				} else if(tempStr[i].startsWith(decodeString(62, 74, 1230))) {
					nfKeyPad = tempStr[i].substring(tempStr[i].lastIndexOf('=') + 1);
				} else if(tempStr[i].startsWith(decodeString(62, 75, 261))) {
					nfField = tempStr[i].substring(tempStr[i].lastIndexOf('=') + 1);
					try {
						// On UnsupportedEncodingException the assignment is skipped, and nfField
						// keeps its raw percent-encoded text.
						nfField = URLDecoder.decode(nfField, charEnc);
					} catch (UnsupportedEncodingException e) {
					}
				} else if(tempStr[i].startsWith(decodeString(63, -encodedChars[2], 1668))) {
					nfLen = tempStr[i].substring(tempStr[i].lastIndexOf('=') + 1);
				} else if(tempStr[i].startsWith(decodeString(62, 65, 721))) {
					String paramValue = tempStr[i].substring(tempStr[i].lastIndexOf('=') + 1);
					try {
						URLDecoder.decode(paramValue, charEnc);
					} catch (UnsupportedEncodingException e) {
					}
				} else if(tempStr[i].startsWith(decodeString(61, 81, 146))) {
					String paramValue = tempStr[i].substring(tempStr[i].lastIndexOf('=') + 1);
					try {
						URLDecoder.decode(paramValue, charEnc);
					} catch (UnsupportedEncodingException e) {
					}
				} else if(tempStr[i].startsWith(decodeString(56, 80, 960))) {
					String paramValue = tempStr[i].substring(tempStr[i].lastIndexOf('=') + 1);
					try {
						URLDecoder.decode(paramValue, charEnc);
					} catch (UnsupportedEncodingException e) {
					}
				} else if(tempStr[i].startsWith(decodeString(58, 81, 169))) {
					String paramValue = tempStr[i].substring(tempStr[i].lastIndexOf('=') + 1);
					try {
						URLDecoder.decode(paramValue, charEnc);
					} catch (UnsupportedEncodingException e) {
					}
				} 
			}
			
			// Built from the URL's values plus the instance settings. The field name bytes use the
			// platform default charset.
			final NFilterViewTO to = new NFilterViewTO();
			to.setFieldName(nfField.getBytes());
			to.setPlainNormalData(this.plainNormalDataEnable);
			to.setPlainData(this.plainDataEnable);
			final String url = this.xmlUrl;
			if (url != null && !url.equals("")) {
				to.setServerXMLPublickKey(url);
			} else {
				to.setServerPublickKey(this.publicKeyBytes);
			}
			to.setButtonHeight(this.buttonHeight);
			// nfLen must be a decimal integer; a request without the length parameter leaves it
			// empty, and Integer.parseInt throws NumberFormatException. Unlike setMaxLength, no
			// cap of 64 applies here.
			to.setMaxLength(Integer.parseInt(nfLen));
			// A keypad type and layout are chosen only when the view-status parameter matches.
			// Otherwise a keypad object is still built below, around the previous view and with no
			// keypad type set.
			if (nfViewStatus.equals(decodeString(NFilter.cipherKey >>> 2, 80, 1162))) {
				final WebView webView = v;
				// postAtFrontOfQueue runs the runnable ahead of other queued messages on the
				// handler's thread, but only after this method returns. The context it uses is
				// read when it runs, not when it is posted.
				handler.postAtFrontOfQueue( new Runnable()
				{
					private final byte[] serviceNameData = {10, -94, 102, -26, -8, -5, -8, -2, 18, -17, 5, -18, 9, -10, 8};
					private int serviceNameSeed = 15;

					@Override
					public final void run() {
						Context ctx = NFilter.this.context;
						byte[] data = serviceNameData;
						byte[] serviceName = new byte[12];
						int dataIndex;
						int nameIndex;
						int value;
						if (data == null) {
							dataIndex = 3;
							nameIndex = 0;
							value = -11 + 105 - 3;
						} else {
							dataIndex = 3;
							value = 105;
							nameIndex = 0;
						}
						// 시스템 서비스 이름을 복원한 뒤 소프트 키보드를 숨긴다.
						while (true) {
							// The byte is stored before the end test, so position 11 is filled
							// before the name is used.
							serviceName[nameIndex] = (byte) value;
							// new String(bytes, 0) is the hibyte constructor: each char is the
							// byte's value with a zero high byte. intern then returns the
							// canonical String instance.
							if (nameIndex == 11) {
								((InputMethodManager)ctx.getSystemService(new String(serviceName, 0).intern())).hideSoftInputFromWindow(webView.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
								return;
							}
							// The index advances before each read, so starting at 3 the loop reads
							// data[4] through data[14]. Those are exactly the eleven bytes needed
							// for positions 1 to 11, ending at the array's last element.
							dataIndex++;
							byte b = data[dataIndex];
							nameIndex++;
							// Each next value is the previous value minus the data byte minus 3,
							// and the cast to byte keeps only the low eight bits.
							value = -b + value - 3;
						}
					}
				});
				// Each branch compares nfKeyPad with a fixed keypad name; no branch matching
				// leaves this.view unchanged.
				if (nfKeyPad.equals(decodeString(NFilter.cipherKey & 0x150, (NFilter.cipherKey & 0x150) | 0xb, 744))) {
					to.setKeypadType(KEYPADNUM);
					to.setKeypadBackGroundColor(this.keypadBackgroundColor);
					to.setNumPadBackground(this.numPadBackground);
					to.setNumKeyPadButtonHeight(this.numKeyPadButtonHeight);
					to.setNumPadSrc(this.numPadSrc);
					to.setNumPadHeight(this.numPadHeight);
					to.setBezelSizeWithColor(this.bezelSize, bezelColor);
					if (dynamicMode) {
						this.view = inflater.inflate(context.getResources().getIdentifier(decodeString(47, 75, 60), decodeString(61, -encodedChars[2], 1482), context.getPackageName()), null);										
					} else {
						this.view = ((Activity) context).findViewById(context.getResources().getIdentifier(decodeString(56, 75, 427), decodeString(65, 70, 157), context.getPackageName()));
					}
				} else if (nfKeyPad.equals(decodeString(58, 80, NFilter.cipherKey + 1))) {
					to.setKeypadType(KEYPADSERIALNUM);
					to.setNumPadBackground(this.numPadBackground);
					to.setNumKeyPadButtonHeight(this.numKeyPadButtonHeight);
					to.setNumPadSrc(this.numPadSrc);
					to.setNumPadHeight(this.numPadHeight);
					to.setBezelSizeWithColor(this.bezelSize, bezelColor);
					to.setKeypadBackGroundColor(this.keypadBackgroundColor);
					to.setEmptyButtonRes(this.emptyButtonRes);
					if (dynamicMode) {
						this.view = inflater.inflate(context.getResources().getIdentifier(decodeString(40, 75, 827), decodeString(61, -encodedChars[2], 1482), context.getPackageName()), null);
					} else {
						this.view = ((Activity) context).findViewById(context.getResources().getIdentifier(decodeString(49, 75, 86), decodeString(65, 70, 157), context.getPackageName()));
					}
				} else if (nfKeyPad.equals(decodeString(NFilter.cipherKey & 0x150, (NFilter.cipherKey & 0x150) + 2, ((NFilter.cipherKey & 0x150) + 2) | 0x538))) {
					to.setKeyMode(this.charKeyMode);
					to.setKeypadType(KEYPADCHAR);
					to.setPadOption(this.padOption);
					to.setShiftDoubleTap(shiftDoubleTap);
					to.setFunctionBar(functionBar);
					to.setShiftNumber(shiftNumber);
					to.setSupportCertKeypad(supportCertKeypad);
					// ASCII is forwarded here for the character keypad, but onViewNFilter never
					// sends it to the view.
					to.setASCII(ASCII);
					to.setAddToolTipYPos(this.addToolTipYPos);
					to.setCharKeyPadButtonHeight(this.charKeyPadButtonHeight);
					to.setKeypadBackGroundColor(this.keypadBackgroundColor);
					if (dynamicMode) {
						this.view = inflater.inflate(context.getResources().getIdentifier(decodeString(46, 75, 897), decodeString(61, -encodedChars[2], 1482), context.getPackageName()), null);
					} else {
						this.view = ((Activity) context).findViewById(context.getResources().getIdentifier(decodeString(55, 75, 1657), decodeString(65, 70, 157), context.getPackageName()));
					}
				}
			}
			// The common options apply whether or not a keypad type was chosen above.
			to.setNoPadding(noPadding);
			to.setBackgroundClickable(parentViewClickable);
			to.setViewTopLayoutable(viewTopLayoutable);
			to.setBottomDoneButtonVisible(bottomDoneButtonVisible);
			to.setBottomDeleteButtonVisible(bottomDeleteButtonVisible);
			to.setBottomReplaceButtonVisible(bottomReplaceButtonVisible);
			to.setOkCancelChange(okCancelChange);
			to.setBackgroundClickClose(backgroundClickClose);
			to.setLocale(locale);
			to.setCustomDisplaySize(customDisplaySize);
			to.setCustomHeight(customHeight);
			to.setCustomWidth(customWidth);
			to.setRootLayoutName(rootLayoutName);
			to.setOriginalKeyPad(this.originalKeyPad);
			to.setUsingRootLinearLayout(this.usingRootLinearLayout);
			to.setCustomTopToolbar(this.customTopToolbar);
			to .setDoneButtonLayout(doneButtonLayout);
			to.setPreButtonLayout(preButtonLayout);
			to.setNextButtonLayout(nextButtonLayout);
			to.setTopToolbarHeight(this.topToolbarHeight);
			to.setAnyDensity(anyDensity);
			to.setShowPopup(this.showPopup);
			to.setCustomKeypadWidthPercent(this.customKeypadWidthPercent);
			to.setCustomKeypadLeftMargin(this.customKeypadLeftMargin);
			to.setCustomKeypadRightMargin(this.customKeypadRightMargin);
			to.setCustomKeypadBottomMargin(customKeypadBottomMargin);
			to.setCustomKeypadGravityArr(this.customKeypadGravityArr);
			to.setEmptyMessage(this.emptyMessage);
			to.setFakeBtnPress(fakeBtnPress);
			to.setView(this.view);
			to.setnFilterOnClickListener(mNFilterOnClickListener);
			if (this.maxKeyPadHeight != 0) to.setMaxKeyPadHeight(this.maxKeyPadHeight);
			if (this.marginHeight != 0) to.setMarginHeight(this.marginHeight);
			
			// Returns true for every keypad request, even when no branch matched the keypad type.
			if (dynamicMode) dynamicView = new NFilterDynamicView(context, to);
			else nFilterView = new NFilterView(context, to);
			return true;
		}
		return false;
	}

	/**
	 * 화면 회전 시 키패드를 리사이징 할 수 있도록 지원한다.
	 */
	public void configurationChanged() {
		// Forwards only to the object matching the current mode. After dynamicMode has been set,
		// an NFilterView that is still present is not resized.
		if (dynamicMode) {
			if (dynamicView != null) {
				dynamicView.configurationChanged();
			}
		} else {
			if (nFilterView != null) {
				nFilterView.configurationChanged();
			}
		}
	}

	/**
	 * NFilterActivity 시작 / View.OnClickListener
	 * 이벤트가 발생 되었을 때 호출<br>
     * @deprecated
	 */
	@Deprecated
	public void setOnClick(final View v, final long keypad, final int len, final String desc, final String title, final int requestCode) {
		// Delegates with keymode 0, which showNFilter ignores because it only applies a keymode
		// above zero.
		setOnClick(v, keypad, null, len, desc, title, 0, requestCode);
	}

	/**
	 * NFilterActivity 시작 / View.OnClickListener
	 * 이벤트가 발생 되었을 때 호출<br>
     * @deprecated
	 */
	@Deprecated
	public void setOnClick(final View v, final long keypad, final String name, final int len, final String desc, final String title, final int keymode, final int requestCode) {
		v.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				// Each click passes masking 1, so showNFilter resets masking to MASKING_DEFAULT
				// before starting the activity.
				focusHandled = false;
				showNFilter(keypad, name, String.valueOf(len), desc, title, keymode, 1, requestCode);
			}
		});
	}

	/**
	 * NFilterActivity 시작 / View.OnClickListener
	 * 이벤트가 발생 되었을 때 호출<br>
     * @deprecated
	 */
	@Deprecated
	public void setOnNFilter(final View v, final int keypad, final int len, final String desc, final String title, final int keymode, final int requestCode) {
		setOnNFilter(v, keypad, null, len, desc, title, keymode, true, false, requestCode);
	}

	/**
	 * NFilterActivity 시작 / View.OnClickListener
	 * 이벤트가 발생 되었을 때 호출<br>
     * @deprecated
	 */
	@Deprecated
	public void setOnNFilter(final View v, final int keypad, final int len, final String desc, final String title, final int requestCode) {
		// this.charKeyMode is read when the listener is registered, so a later setCharKeyMode does
		// not reach clicks on this view.
		setOnNFilter(v, keypad, null, len, desc, title, this.charKeyMode, true, false, requestCode);
	}

	/**
	 * NFilterActivity 시작 / View.OnClickListener, View.OnFocusChangeListener
	 * 이벤트가 발생 되었을 때 호출<br>
     * @deprecated
	 */
	@Deprecated
	public void setOnNFilter(final View v, final int keypad, final String name, final int len, final String desc, final String title, final int keymode, final boolean specialPad, final boolean trickKey, final int requestCode) {
		v.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				focusHandled = false;
				showNFilter(keypad, name, String.valueOf(len), desc, title, keymode, 1, requestCode);
			}
		});

		// focusHandled starts true, so the first focus gain only clears the flag without opening
		// anything. Each later focus gain opens the keypad, and any focus loss also sets the flag
		// false.
		v.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public final void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus && !focusHandled) {
					showNFilter(keypad, name, String.valueOf(len), desc, title, keymode, 1, requestCode);
				}
				focusHandled = false;
			}
		});
	}

	/**
	 * WebView에서 전달된 URL 정보로 NFilterActivity를 시작한다.
	 * @param v WebView
	 * @param sUrl WebView에서 생성되는 URL 정보
	 * @param requestCode startActivityForResult에 사용할 requestCode
	 * @return URL이 키패드 요청이면 true
	 */
	public boolean setOnNFilter(final WebView v, final String sUrl, final int requestCode) {	
		return parseUrlAndStart(v, sUrl, requestCode);
	}

	private boolean parseUrlAndStart(WebView v, String sUrl, int requestCode) {
		// The last path segment is logged before it is checked for the keypad-request prefix.
		String targetUrl = sUrl.substring(sUrl.lastIndexOf('/') + 1);
		NFilterLOG.i(decodeString(41, 43, 560), decodeString(59, 82, 79) + targetUrl);
		if (targetUrl.startsWith(decodeString(62, 64, 5))) {
			String[] tempStr = targetUrl.substring(targetUrl.lastIndexOf('?') + 1).split(decodeString(NFilter.cipherKey & 0x150, 56, 895));
			String title = "";
			String nfExtraValue = "";
			String nfDesc = "";
			String nfLen = "";
			String nfField = "";
			String nfKeyPad = "";
			String nfViewStatus = "";
			String nfMasking = "";

			// Same prefix matching as parseUrlAndShow, with a description, masking, title and
			// extra value also kept for the Intent.
			for (int i = 0; i < tempStr.length; i++) {
				if(tempStr[i].startsWith(decodeString(63, 64, 693))) {
					nfViewStatus = tempStr[i].substring(tempStr[i].lastIndexOf('=') + 1);
				} else if(tempStr[i].startsWith(decodeString(62, 74, 1230))) {
					nfKeyPad = tempStr[i].substring(tempStr[i].lastIndexOf('=') + 1);
				} else if(tempStr[i].startsWith(decodeString(62, 75, 261))) {
					nfField = tempStr[i].substring(tempStr[i].lastIndexOf('=') + 1);
					try {
						nfField = URLDecoder.decode(nfField, charEnc);
					} catch (UnsupportedEncodingException e) {
					}
				} else if(tempStr[i].startsWith(decodeString(63, -encodedChars[2], 1668))) {
					nfLen = tempStr[i].substring(tempStr[i].lastIndexOf('=') + 1);
				} else if(tempStr[i].startsWith(decodeString(62, 65, 721))) {
					nfDesc = tempStr[i].substring(tempStr[i].lastIndexOf('=') + 1);
					try {
						nfDesc = URLDecoder.decode(nfDesc, charEnc);
					} catch (UnsupportedEncodingException e) {
					}
				} else if(tempStr[i].startsWith(decodeString(59, 74, 1464))) {
					// This overwrites the instance's masking. A non-numeric value throws
					// NumberFormatException, which the catch below does not handle.
					nfMasking = tempStr[i].substring(tempStr[i].lastIndexOf('=') + 1);
					try {
						nfMasking = URLDecoder.decode(nfMasking, charEnc);
						masking = Integer.parseInt(nfMasking);
					} catch (UnsupportedEncodingException e) {
					}
				} else if(tempStr[i].startsWith(decodeString(61, 81, 146))) {
					title = tempStr[i].substring(tempStr[i].lastIndexOf('=') + 1);
					try {
						title = URLDecoder.decode(title, charEnc);
					} catch (UnsupportedEncodingException e) {
					}
				} else if(tempStr[i].startsWith(decodeString(63, 81, 1671))) {
					nfExtraValue = tempStr[i].substring(tempStr[i].lastIndexOf('=') + 1);
					try {
						nfExtraValue = URLDecoder.decode(nfExtraValue, charEnc);
					} catch (UnsupportedEncodingException e) {
					}
				}
			}
			
			// The keyboard-hiding runnable is posted whenever the status matches, even if no
			// activity is started afterwards.
			if (nfViewStatus.equals(decodeString(NFilter.cipherKey >>> 2, 80, 1162))) {
				final WebView webView = v;
				handler.postAtFrontOfQueue( new Runnable()
				{
					private final byte[] serviceNameData = {89, 106, -46, -105, 8, 5, 8, 2, -18, 17, -5, 18, -9, 10, -8};
					private int serviceNameSeed = 17;

					@Override
					public final void run() {
						// As in parseUrlAndShow, the service name is built into 12 bytes and
						// resolved through the context read at run time.
						int initialIndex = 4;
						Context ctx = NFilter.this.context;
						byte[] data = serviceNameData;
						byte[] serviceName = new byte[12];
						int dataIndex;
						int nameIndex;
						int value;
						if (data == null) {
							dataIndex = 4;
							nameIndex = 0;
							dataIndex++;
							value = initialIndex + 105 - 3;
						} else {
							dataIndex = 4;
							value = 105;
							nameIndex = 0;
						}
						// 시스템 서비스 이름을 복원한 뒤 소프트 키보드를 숨긴다.
						while (true) {
							serviceName[nameIndex] = (byte) value;
							if (nameIndex == 11) {
								((InputMethodManager)ctx.getSystemService(new String(serviceName, 0).intern())).hideSoftInputFromWindow(webView.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
								return;
							}
							// Here the byte is read before the index moves, so starting at 4 the
							// loop reads data[4] through data[14]. Each next value adds the data
							// byte, where the other runnable subtracts it.
							byte b = data[dataIndex];
							nameIndex++;
							dataIndex++;
							value = b + value - 3;
						}
					}
				});
			}
		
			Intent intent = null;
			// The keypad name picks the activity class. Only the numeric pad gets originalKeyPad,
			// and only the character pad gets shiftNumber, ASCII and supportCertKeypad.
			if(nfKeyPad.equals(decodeString(NFilter.cipherKey & 0x150, (NFilter.cipherKey & 0x150) | 0xb, 744))){
				intent = new Intent(context, NFilterNum.class);										
				intent.putExtra(decodeString(53, 76, -encodedChars[1634]), originalKeyPad);
			}else if(nfKeyPad.equals(decodeString(58, 80, NFilter.cipherKey + 1))){
				intent = new Intent(context, NFilterSerialNum.class);										
			}else if(nfKeyPad.equals(decodeString(NFilter.cipherKey & 0x150, (NFilter.cipherKey & 0x150) + 2, ((NFilter.cipherKey & 0x150) + 2) | 0x538))){
				intent = new Intent(context, NFilterChar.class);										
				intent.putExtra(decodeString(56, 80, 23), shiftNumber);
				intent.putExtra(decodeString(62, 30, 794), ASCII);
				intent.putExtra(decodeString(NFilter.cipherKey >>> 2, (NFilter.cipherKey >>> 2) & 0xe0, -encodedChars[50]), supportCertKeypad);
			}
			// An unknown keypad name still counts as a keypad request: true is returned without
			// starting anything.
			if (intent == null) {
				return true;
			}
			if(this.xmlUrl != null && !this.xmlUrl.equals("")) {
				intent.putExtra(decodeString(48, 80, 1282), this.xmlUrl);
			} else {
				intent.putExtra(decodeString(51, 80, 103), publicKeyBytes);
			}
			
			NFilterLOG.i(decodeString(41, 43, 560), decodeString(NFilter.cipherKey >>> 2, 81, 1520) + title);
			// The title is an empty string when the URL has no title parameter.
			intent.putExtra(decodeString(62, 81, NFilter.cipherKey | 0x409), title); 
			
			NFilterLOG.i(decodeString(41, 43, 560), decodeString(58, 65, 608) + nfDesc);
			// The URL description replaces this.desc here, but descColor, descSize and the static
			// second-description fields come from stored state.
			intent.putExtra(decodeString(63, 65, -encodedChars[1560]), nfDesc);
			intent.putExtra(decodeString(58, 65, 725), descColor);
			intent.putExtra(decodeString(59, 65, 864), descSize);			
			intent.putExtra(decodeString(NFilter.cipherKey >>> 2, 65, 239), descSecond);
			intent.putExtra(decodeString(52, 65, 780), descSecondColor);
			intent.putExtra(decodeString(53, 65, 994), descSecondSize);
			if (nfField != null) {
				intent.putExtra(decodeString(63, 75, -encodedChars[28]), new String(nfField));							
			}
			intent.putExtra(decodeString(58, 67, 277), this.focusable);
			NFilterLOG.i(decodeString(42, 43, 936), decodeString(56, 67, 1272) + this.focusable);
			intent.putExtra(decodeString(63, 74, 871), nfKeyPad);				
			intent.putExtra(decodeString(58, 77, 757), this.padOption);
			// Length travels as a string. String.valueOf returns a String unchanged, so an absent
			// parameter sends an empty string.
			intent.putExtra(decodeString(NFilter.cipherKey & 0x150, -encodedChars[2], 144), String.valueOf(nfLen));
			// Always an empty string, in both activity paths.
			intent.putExtra(decodeString(50, 77, 1240), "");
			intent.putExtra(decodeString(58, -encodedChars[2], -encodedChars[2] | 0x200), this.leftField);
			intent.putExtra(decodeString(NFilter.cipherKey >>> 2, 79, 1339), this.rightField);
			intent.putExtra(decodeString(48, 69, 507), this.honeycombFullscreen);
			intent.putExtra(decodeString(53, 80, 404), shiftDoubleTap);
			intent.putExtra(decodeString(58, NFilter.cipherKey & 0x15f, (NFilter.cipherKey & 0x15f) | 0x608), idCardNum);
			intent.putExtra(decodeString(60, 72, 1487), this.charKeyMode);
			intent.putExtra(decodeString(52, 77, 1300), plainNormalDataEnable);
			intent.putExtra(decodeString(58, 77, 136), plainDataEnable);
			
			intent.putExtra(decodeString(49, 80, 1622), supportsAnyDensity);
			intent.putExtra(decodeString(41, 80, 177), supportsScreenLargeScreens);
			intent.putExtra(decodeString(41, 80, NFilter.cipherKey | 0x309), supportsScreenSmallScreens);
			intent.putExtra(decodeString(54, NFilter.cipherKey & 0x150, 548), customDisplay);
			intent.putExtra(decodeString(61, NFilter.cipherKey & 0x15f, 1573), wifi);
			intent.putExtra(decodeString(56, 84, 417), wifiEnabled);
			intent.putExtra(decodeString(61, 33, 1595), droidx);
			// Masking is sent as a decimal string; for example, masking 2 becomes "2".
			intent.putExtra(decodeString(60, 74, 630), String.valueOf(this.masking));
			intent.putExtra(decodeString(60, 63, 1314), this.backgroundColor);
			intent.putExtra(decodeString(54, 63, 970), this.backgroundKeyPadColor);
			
			intent.putExtra(decodeString(NFilter.cipherKey >>> 2, NFilter.cipherKey & 0x150, 539), customLogo);
			intent.putExtra(decodeString(51, NFilter.cipherKey & 0x150, (NFilter.cipherKey & 0x150) | 0x2bd), customLogoLayout);
			intent.putExtra(decodeString(56, 67, 1417), functionBar);
			intent.putExtra(decodeString(55, NFilter.cipherKey & 0x15b, (NFilter.cipherKey & 0x15b) | 0x52d), editViewSize);
			intent.putExtra(decodeString(53, NFilter.cipherKey & 0x15b, -encodedChars[154]), editViewHeight);
			intent.putExtra(decodeString(60, NFilter.cipherKey & 0x15d, 1589), this.gravity);
			// Only this URL-driven path sends an extra value; showNFilter has no counterpart for
			// it.
			intent.putExtra(decodeString(NFilter.cipherKey & 0x150, (NFilter.cipherKey & 0x150) | 0x11, 696), nfExtraValue);
			
			intent.putExtra(decodeString(53, NFilter.cipherKey & 0x15b, 1404), this.customEditViewLayout);
			
			intent.putExtra(decodeString(47, 80, 917), this.serialNumber8EditView);	
			intent.putExtra(decodeString(53, 76, 798), this.okCancelChange);
			
			intent.putExtra(decodeString(44, 33, -encodedChars[38]), this.dynamicCustomLogoLayout);
			// nfLogo is a Bitmap passed as a Parcelable extra; it is null unless setNfLogo has
			// stored one.
			intent.putExtra(decodeString(61, 75, 1578), this.nfLogo);
			
			intent.putExtra(decodeString(61, -encodedChars[2], 1267), this.locale);
			intent.putExtra(decodeString(50, NFilter.cipherKey & 0x150, 1192), this.customDisplaySize);
			intent.putExtra(decodeString(55, NFilter.cipherKey & 0x150, (NFilter.cipherKey & 0x150) | 0x2aa), this.customHeight);
			intent.putExtra(decodeString(56, NFilter.cipherKey & 0x150, (NFilter.cipherKey & 0x150) | 0x1a6), this.customWidth);
			
			intent.putExtra(decodeString(55, -encodedChars[2], -encodedChars[346]), this.localeEnable);
			
			intent.putExtra(decodeString(54, 76, 444), this.okButtonParam);
			intent.putExtra(decodeString(50, NFilter.cipherKey & 0x150, (NFilter.cipherKey & 0x150) | 0x5b9), this.cancelButtonParam);
			intent.putExtra(decodeString(54, NFilter.cipherKey & 0x15b, (NFilter.cipherKey & 0x15b) | 0x394), this.editTextParam);
			intent.putExtra(decodeString(52, 74, 616), this.maxKeyPadHeight);
			intent.putExtra(decodeString(55, 74, 158), this.marginHeight);
			intent.putExtra(decodeString(51, 75, 593), this.numPadBackground);

			intent.putExtra(decodeString(46, 75, 698), this.numKeyPadButtonHeight);
			intent.putExtra(decodeString(45, NFilter.cipherKey & 0x150, (NFilter.cipherKey & 0x150) | 0x32a), this.charKeyPadButtonHeight);
			
			intent.putExtra(decodeString(52, 80, 9), this.numPadSrc);
			
			intent.putExtra(decodeString(55, 75, 1320), numPadHeight);
			intent.putExtra(decodeString(58, 75, 223), noPadding);
			intent.putExtra(decodeString(59, 65, 1256), this.fontName);
			intent.putExtra(decodeString(50, NFilter.cipherKey & 0x150, 811), customKeypadWidth);
			intent.putExtra(decodeString(45, NFilter.cipherKey & 0x150, -encodedChars[109]), customKeypadLeftMargin);
			intent.putExtra(decodeString(44, NFilter.cipherKey & 0x150, 1036), customKeypadRightMargin);
			intent.putExtra(decodeString(48, NFilter.cipherKey & 0x150, (NFilter.cipherKey & 0x150) | 0x36), customKeypadGravity);
			intent.putExtra(decodeString(55, NFilter.cipherKey & 0x15f, 1471), anyDensity);
			intent.putExtra(decodeString(58, 80, -encodedChars[1024]), this.showPopup);
			Activity activity = ((Activity)context);
			if (intent != null) {
				// startActivityForResult delivers the activity's result to this Activity's
				// onActivityResult with the given requestCode.
				activity.startActivityForResult(intent, requestCode);
			}
			return true;
		}
		return false;
	}

	/**
	 * NFilterActivity 시작
     * @deprecated
	 */	
	@Deprecated	
	public void onNFilter(final View v, final int keypad, final int len, final String desc, final String title, final int requestCode) {
		long keypadType = NFilter.KEYPADCHAR;
		// 200, and every value other than 100, maps to KEYPADCHAR, while 100 maps to KEYPADNUM.
		// The serial-number keypad cannot be reached through this overload.
		if(keypad == 200) {
			keypadType = NFilter.KEYPADCHAR;
		}else if(keypad == 100) {
			keypadType = NFilter.KEYPADNUM;
		}
		
		NFilterLOG.i(decodeString(50, 43, 1375), decodeString(39, 16, 33) + keypadType + decodeString(55, 12, 733) + keypad);
		
		onNFilter(v, keypadType, len, desc, title, requestCode);
	}

	/**
	 * NFilterActivity 시작
     * @deprecated
	 */	
	@Deprecated
	public void onNFilter(final View v, final long keypad, final int len, final String desc, final String title, final int requestCode) {
		// Passes keymode 0, so the current charKeyMode stays.
		onNFilter(v, keypad, null, len, desc, title, 0, requestCode);
	}

	/**
	 * NFilterActivity 시작
     * @deprecated
	 */	
	@Deprecated
	public void onNFilter(final View v, final long keypad, final int len, final String desc, final String title, final int masking, final int requestCode) {
		onNFilter(v, keypad, null, len, desc, title, 0, masking, requestCode);
	}

	/**
	 * NFilterActivity 시작
     * @deprecated
	 */		
	@Deprecated
	public void onNFilter(final View v, final long keypad, final String name, final int len, final String desc, final String title, final int keymode, final int requestCode) {
		// Masking -1 keeps the current masking mode.
		showNFilter(keypad, name, String.valueOf(len), desc, title, keymode, -1, requestCode);
	}

	/**
	 * NFilterActivity 시작
     * @deprecated
	 */		
	@Deprecated
	public void onNFilter(final View v, final long keypad, final String name, final int len, final String desc, final String title, final int keymode, final int masking, final int requestCode) {
		showNFilter(keypad, name, String.valueOf(len), desc, title, keymode, masking, requestCode);
	}

	/**
	 * NFilterActivity 시작
     * @deprecated
	 */	
	@Deprecated
	public void onNFilter(final View v, final long keypad, final String name, final int len, final String desc, final String title, final int keymode, final boolean specialPad, final int requestCode) {
		showNFilter(keypad, name, String.valueOf(len), desc, title, keymode, -1, requestCode);
	}

	/**
	 * NFilterActivity 시작
     * @deprecated
	 */	
	@Deprecated
	public void onNFilter(final View v, final long keypad, final String name, final int len, final String desc, final String title, final int keymode, final boolean specialPad, final boolean trickKey, final int requestCode) {
		showNFilter(keypad, name, String.valueOf(len), desc, title, keymode, -1, requestCode);
	}

	/**
	 * NFilterActivity 시작
     * @deprecated
	 */	
	@Deprecated
	public void onNFilter(final View v, final long keypad, final String name, final int len, final String desc, final String title, final int keymode, final boolean specialPad, final int masking, final int requestCode) {
		showNFilter(keypad, name, String.valueOf(len), desc, title, keymode, masking, requestCode);
	}

	public void onNFilter(final View v, final long keypad, final int requestCode) {
		// All nulls and -1 keep every field as it is, so the activity shows with exactly the
		// settings made through the setters.
		showNFilter(keypad, null, null, null, null, -1, -1, requestCode);
	}

	private void showNFilter(long keypad, String name, String len, String desc, String title, int keymode, int masking, int requestCode) {
		NFilterLOG.i(decodeString(60, 43, 1583), decodeString(NFilter.cipherKey & 0x3d, 76, 456));				
		// Supplied arguments overwrite the instance fields rather than applying to this launch
		// alone, so they carry over to later shows.
		if (name != null) fieldNameBytes = name.getBytes();
		// len must parse as an integer. It is stored without setMaxLength's cap of 64, so "100"
		// stays 100.
		if (len != null) maxLength = Integer.parseInt(len.toString());
		if (desc != null) this.desc = desc;
		// A keymode of 0 or below keeps charKeyMode. A masking of -1 or below keeps masking, while
		// 0 is applied.
		if (keymode > 0) charKeyMode = keymode;
		if(masking >= 0) this.masking = masking;
		
		Intent intent = null;
		if (keypad == KEYPADCHAR) {
			intent = new Intent(context, NFilterChar.class);		
			NFilterLOG.i(decodeString(60, 43, 1583), decodeString(47, 72, 1075));
			// Each branch also sets the keypad-type extra to a fixed name, where parseUrlAndStart
			// takes that value from the URL instead.
			intent.putExtra(decodeString(63, 74, 871), decodeString(63, 64, 718));
			intent.putExtra(decodeString(56, 80, 23), shiftNumber);
			intent.putExtra(decodeString(62, 30, 794), ASCII);
			intent.putExtra(decodeString(NFilter.cipherKey >>> 2, (NFilter.cipherKey >>> 2) & 0xe0, -encodedChars[50]), supportCertKeypad);
		} else if (keypad == KEYPADNUM) {
			intent = new Intent(context, NFilterNum.class);
			intent.putExtra(decodeString(63, 74, 871), decodeString(NFilter.cipherKey & 0x150, (NFilter.cipherKey & 0x150) | 0xb, 744));
			intent.putExtra(decodeString(53, 76, -encodedChars[1634]), originalKeyPad);
		} else if (keypad == KEYPADSERIALNUM) {
			intent = new Intent(context, NFilterSerialNum.class);
			intent.putExtra(decodeString(63, 74, 871), decodeString(58, 80, -encodedChars[113]));
		}
		// A keypad value other than the three KEYPAD constants logs a message and returns without
		// starting anything.
		if (intent == null) {
			NFilterLOG.i(decodeString(46, 76, -encodedChars[70]), decodeString(0, 70, 310));
			return;
		}
		if(this.xmlUrl != null && !this.xmlUrl.equals("")) {
			intent.putExtra(decodeString(48, 80, 1282), this.xmlUrl);
		} else {
			intent.putExtra(decodeString(51, 80, 103), publicKeyBytes);
		}
		// title is sent as given and is null when the call comes through the three-argument
		// onNFilter.
		intent.putExtra(decodeString(62, 81, NFilter.cipherKey | 0x409), title);
		intent.putExtra(decodeString(63, 65, -encodedChars[1560]), this.desc);
		if(fieldNameBytes != null) {
			intent.putExtra(decodeString(63, 75, -encodedChars[28]), new String(fieldNameBytes));						
		}		
		intent.putExtra(decodeString(58, 77, 757), this.padOption);
		// maxLength is sent as a decimal string; for example, 18 becomes "18".
		intent.putExtra(decodeString(NFilter.cipherKey & 0x150, -encodedChars[2], 144), String.valueOf(maxLength));
		intent.putExtra(decodeString(50, 77, 1240), "");
		intent.putExtra(decodeString(58, -encodedChars[2], -encodedChars[2] | 0x200), this.leftField);
		intent.putExtra(decodeString(NFilter.cipherKey >>> 2, 79, 1339), this.rightField);	
		intent.putExtra(decodeString(48, 69, 507), this.honeycombFullscreen);
		intent.putExtra(decodeString(53, 80, 404), shiftDoubleTap);
		intent.putExtra(decodeString(58, NFilter.cipherKey & 0x15f, (NFilter.cipherKey & 0x15f) | 0x608), idCardNum);
		intent.putExtra(decodeString(60, 72, 1487), this.charKeyMode);
		intent.putExtra(decodeString(52, 77, 1300), plainNormalDataEnable);
		intent.putExtra(decodeString(58, 77, 136), plainDataEnable);
		
		intent.putExtra(decodeString(49, 80, 1622), this.supportsAnyDensity);
		intent.putExtra(decodeString(41, 80, 177), supportsScreenLargeScreens);
		intent.putExtra(decodeString(41, 80, NFilter.cipherKey | 0x309), supportsScreenSmallScreens);
		intent.putExtra(decodeString(54, NFilter.cipherKey & 0x150, 548), this.customDisplay);
		intent.putExtra(decodeString(61, NFilter.cipherKey & 0x15f, 1573), wifi);
		intent.putExtra(decodeString(56, 84, 417), wifiEnabled);
		intent.putExtra(decodeString(61, 33, 1595), droidx);
		intent.putExtra(decodeString(58, 67, 277), this.focusable);
		NFilterLOG.i(decodeString(42, 43, 936), decodeString(56, 67, 1272) + this.focusable);
		intent.putExtra(decodeString(60, 74, 630), String.valueOf(this.masking));
		intent.putExtra(decodeString(60, 63, 1314), this.backgroundColor);
		intent.putExtra(decodeString(58, 65, 725), this.descColor);
		intent.putExtra(decodeString(54, 63, 970), this.backgroundKeyPadColor);
		
		intent.putExtra(decodeString(NFilter.cipherKey >>> 2, NFilter.cipherKey & 0x150, 539), customLogo);
		intent.putExtra(decodeString(51, NFilter.cipherKey & 0x150, (NFilter.cipherKey & 0x150) | 0x2bd), customLogoLayout);
		intent.putExtra(decodeString(56, 67, 1417), functionBar);
		intent.putExtra(decodeString(59, 65, 864), descSize);
		intent.putExtra(decodeString(55, NFilter.cipherKey & 0x15b, (NFilter.cipherKey & 0x15b) | 0x52d), editViewSize);
		intent.putExtra(decodeString(53, NFilter.cipherKey & 0x15b, -encodedChars[154]), editViewHeight);
		intent.putExtra(decodeString(60, NFilter.cipherKey & 0x15d, 1589), this.gravity);
		intent.putExtra(decodeString(NFilter.cipherKey >>> 2, 65, 239), descSecond);
		intent.putExtra(decodeString(52, 65, 780), descSecondColor);
		intent.putExtra(decodeString(53, 65, 994), descSecondSize);
		intent.putExtra(decodeString(53, NFilter.cipherKey & 0x15b, 1404), this.customEditViewLayout);
		intent.putExtra(decodeString(47, 80, 917), this.serialNumber8EditView);	
		intent.putExtra(decodeString(53, 76, 798), this.okCancelChange);
		
		intent.putExtra(decodeString(44, 33, -encodedChars[38]), this.dynamicCustomLogoLayout);
		intent.putExtra(decodeString(61, 75, 1578), this.nfLogo);
		
		intent.putExtra(decodeString(61, -encodedChars[2], 1267), this.locale);	
		intent.putExtra(decodeString(50, NFilter.cipherKey & 0x150, 1192), this.customDisplaySize);
		intent.putExtra(decodeString(55, NFilter.cipherKey & 0x150, (NFilter.cipherKey & 0x150) | 0x2aa), this.customHeight);
		intent.putExtra(decodeString(56, NFilter.cipherKey & 0x150, (NFilter.cipherKey & 0x150) | 0x1a6), this.customWidth);	
		intent.putExtra(decodeString(55, -encodedChars[2], -encodedChars[346]), this.localeEnable);
		
		intent.putExtra(decodeString(54, 76, 444), this.okButtonParam);
		intent.putExtra(decodeString(50, NFilter.cipherKey & 0x150, (NFilter.cipherKey & 0x150) | 0x5b9), this.cancelButtonParam);
		intent.putExtra(decodeString(54, NFilter.cipherKey & 0x15b, (NFilter.cipherKey & 0x15b) | 0x394), this.editTextParam);
		intent.putExtra(decodeString(52, 74, 616), this.maxKeyPadHeight);
		intent.putExtra(decodeString(55, 74, 158), this.marginHeight);
		intent.putExtra(decodeString(51, 75, 593), this.numPadBackground);
		intent.putExtra(decodeString(46, 75, 698), this.numKeyPadButtonHeight);
		intent.putExtra(decodeString(45, NFilter.cipherKey & 0x150, (NFilter.cipherKey & 0x150) | 0x32a), this.charKeyPadButtonHeight);
		intent.putExtra(decodeString(52, 80, 9), this.numPadSrc);
		intent.putExtra(decodeString(55, 75, 1320), numPadHeight);
		intent.putExtra(decodeString(58, 75, 223), noPadding);
		intent.putExtra(decodeString(59, 65, 1256), this.fontName);
		intent.putExtra(decodeString(50, NFilter.cipherKey & 0x150, 811), customKeypadWidth);
		intent.putExtra(decodeString(45, NFilter.cipherKey & 0x150, -encodedChars[109]), customKeypadLeftMargin);
		intent.putExtra(decodeString(44, NFilter.cipherKey & 0x150, 1036), customKeypadRightMargin);
		intent.putExtra(decodeString(48, NFilter.cipherKey & 0x150, (NFilter.cipherKey & 0x150) | 0x36), customKeypadGravity);
		intent.putExtra(decodeString(55, NFilter.cipherKey & 0x15f, 1471), anyDensity);
		intent.putExtra(decodeString(58, 80, -encodedChars[1024]), this.showPopup);
		NFilterLOG.i(decodeString(60, 43, 1583), decodeString(NFilter.cipherKey >>> 2, NFilter.cipherKey & 0x15f, (NFilter.cipherKey & 0x15f) | 0x510));
		Activity activity = ((Activity)context);
		NFilterLOG.i(decodeString(60, 43, 1583), decodeString(46, 62, 673));
		if (intent != null) {
			activity.startActivityForResult(intent, requestCode);
		}
	}

	/**
	 * 전달받은 서버 공개키로 plainData를 암호화한다.
	 * 
	 * @param serverPublicKeyStr
	 * @param keypadType
	 *            키패드 타입
	 * @param plainData
	 *            암호화할 데이터
	 * @return 암호화된 String, keypadType 또는 plainData가 null이면 빈 문자열
	 */
	public String getLocalEncdata(final String serverPublicKeyStr, final String keypadType, final byte[] plainData) {
		// The null checks cover keypadType and plainData only, so a null serverPublicKeyStr throws
		// NullPointerException. The key replaces publicKeyBytes for later calls too, but it is
		// ignored while xmlUrl is non-empty.
		if (keypadType == null || plainData == null) return "";
		this.publicKeyBytes = serverPublicKeyStr.getBytes();
		return buildEncData(keypadType, plainData);
	}

	/**
	 * 설정된 서버 공개키로 plainData를 암호화한다.
	 * @param keypadType
	 * @param plainData
	 * @return 암호화된 String, keypadType 또는 plainData가 null이면 빈 문자열
	 */
	public String getLocalEncdata(final String keypadType, final byte[] plainData) {
		if (keypadType == null || plainData == null) return "";	
		return buildEncData(keypadType, plainData);
	}

	private String buildEncData(final String keypadType, final byte[] plainData) {
		// A fresh NFilterIP is created on each call, and genRandString reads it through this
		// field.
		ipProtocol = new NFilterIP(null);
		final String url = this.xmlUrl;
		if(url != null && !url.equals("")){
			// With a key URL, a false result from ECDHProtocol returns an empty string before any
			// encryption. Otherwise the stored key bytes are turned back into a String with the
			// default charset.
			if (!ipProtocol.ECDHProtocol(url)) {
				return "";
			}
			ipProtocol.Rensponder();
		}else{
			ipProtocol.setServerPublicKey(new String(this.publicKeyBytes));
			ipProtocol.Rensponder();
		}

		// Permutation bytes become unsigned ints from 0 to 255, so a byte of -1 reads as 255.
		// index has room for exactly ten values.
		byte[] indexSet = ipProtocol.GenPermutation(10);
		int[] index = new int[10];
		for (int i = 0; i < indexSet.length; i++) index[i] = ((int) indexSet[i]) & 0x000000ff;

		String rs;
		if (keypadType.equals(decodeString(NFilter.cipherKey & 0x150, (NFilter.cipherKey & 0x150) | 0xb, 744))) {
			// 각 숫자를 순열 내 위치로 바꾼 뒤 난수열에 숨긴다.
			int dataLen = plainData.length;
			String plain = "";
			for (int i = 0; i < dataLen; i++) {
				// Each input byte is read as a one-character string and parsed as a digit, so a
				// non-digit throws NumberFormatException. For example, with index {4, 0, 7, ...}
				// the digit 7 sits at position 2, so genRandString(2) appends a digit string
				// carrying 2; a digit absent from index gives -1.
				String tmp = new String(plainData, i, 1);
				plain = plain + genRandString(indexOf(index, Integer.parseInt(tmp)));
			}

			// The output is GetPublicKey's string followed by the encrypted text, with no
			// separator.
			rs = new StringBuilder(String.valueOf(ipProtocol.GetPublicKey())).append(ipProtocol.encrypt(plain.getBytes())).toString();
			
		} else if (keypadType.equals(decodeString(63, 64, 718))) {
			// Character input is encrypted as given, without the permutation step.
			rs = new StringBuilder(String.valueOf(ipProtocol.GetPublicKey())).append(ipProtocol.encrypt(plainData)).toString();
		} else {
			// Any other keypad name yields an empty string.
			rs = "";
		}

		return rs;
	}

	private static int indexOf(int[] data, int ch) {
		// Scans only the first ten entries and returns the position of the first match, or -1 when
		// none matches.
		for (int i = 0; i < 10; i++) {
			if (data[i] == ch) return i;
		}
		return -1;
	}

	private String genRandString(int index) {
		// GenPadString(1, 10) must return at least two bytes. The first, read as 0 to 255, seeds
		// GenRandFromSeed; the second picks the slot to overwrite.
		byte[] seed =ipProtocol.GenPadString(1, 10);
		int s = ((int)seed[0]) & 0x000000ff;
		int idx = ((int)seed[1]) & 0x000000ff;
		int[] rand =ipProtocol.GenRandFromSeed(s);
		// The real value replaces one random entry, so its position is known only from idx.
		rand[idx] = index;
		
		String newrandstr = "";
		// Entries are concatenated in decimal with no separator. For example, rand {4, 9, 2} with
		// idx 1 and index 5 gives "452".
		for (int i = 0; i < rand.length; i++) {
			newrandstr += rand[i];
		}
		
		return newrandstr;
	}

	public void setShiftNumber(boolean shiftNumber) {
		this.shiftNumber = shiftNumber;
	}

	public void setViewTopLayoutable(boolean viewTopLayoutable) {
		this.viewTopLayoutable = viewTopLayoutable;
	}

	/**
	 * 키패드에 cancel, ok 버튼 바꾸기
	 * @param okCancelButtonChange
	 */
	public void setOkCancelChange(boolean okCancelButtonChange) {
		this.okCancelChange = okCancelButtonChange;
	}

	@Deprecated
	public void setMaxKeyPadHeight(int maxKeyPadHeight) {
		this.maxKeyPadHeight = (int) NFilterUtils.convertDpToPixel(maxKeyPadHeight, this.context);
	}

	@Deprecated
	public void setMarginHeight(int marginHeight) {
		this.marginHeight = (int) NFilterUtils.convertDpToPixel(marginHeight, this.context);
	}

	@Deprecated
	public void setDynamicCustomLogoLayout(boolean dynamicCustomLogoLayout) {
		// customLogoLayout is forced on whatever the argument is; only dynamicCustomLogoLayout
		// takes the passed value.
		setCustomLogoLayout(true);
		this.dynamicCustomLogoLayout = dynamicCustomLogoLayout;
	}

	/**
	 * 화면 크기에 맞춰 로고 이미지를 리사이징하여 설정한다.
	 * @param nfLogo
	 */
	@Deprecated
	public void setNfLogo(Bitmap nfLogo) {
		// Needs a context for the real display size. The display is classed first by width plus
		// height, then by height within each sum.
		int[] displaySize = NFilterUtils.getRealDisplaySize(context);
		int widthSize = displaySize[0];
		int heightSize = displaySize[1];
		
		int sizeMatch = 0;
		// Example: 320 wide by 480 high sums to 800 with height 480, giving case 1 and a
		// 30-pixel-high logo. For 480 by 800 the sum is 1280 with height 800, giving case 3 and 44
		// pixels.
		if((widthSize+ heightSize) == 800) {
			if(heightSize == 480)	sizeMatch = 1;
			else 					sizeMatch = 2;
		} else if ((widthSize+ heightSize) == 1280) {
			if(heightSize == 800) sizeMatch = 3;
			else				  sizeMatch = 4;
		} else if ((widthSize+ heightSize) == 1624) {
			if(heightSize == 1024) sizeMatch = 5;
			else				   sizeMatch = 6;
		} else if ((widthSize+ heightSize) == 1792) {
			if(heightSize == 1024) sizeMatch = 7;
			else				   sizeMatch = 8;
		} else if ((widthSize+ heightSize) == 2000) { 
			// Example: 720 by 1280 sums to 2000 with height 1280, giving case 9 and a
			// 66-pixel-high logo. 1280 by 720 has the same sum but gives case 10 and 55 pixels.
			if(heightSize == 1280) sizeMatch = 9;
			else				   sizeMatch = 10;
		} else if ((widthSize+ heightSize) == 2080) {
			if(heightSize == 1280) sizeMatch = 11;
			else				   sizeMatch = 12;
		} else if ((widthSize+ heightSize) == 3000) { 
			if(heightSize == 1920) sizeMatch = 13;
			else				   sizeMatch = 14;
		}else{
			// Any other sum leaves the bitmap as passed, unscaled.
			sizeMatch = 15;
		}
		
		switch (sizeMatch) {
		case 1:
			nfLogo = scaleBitmap(nfLogo, 30);
			break;				
		case 2:
			nfLogo = scaleBitmap(nfLogo,25);
			break;					
		case 3:
			nfLogo = scaleBitmap(nfLogo,44);
			break;					
		case 4:
			nfLogo = scaleBitmap(nfLogo,36);
			break;					
		case 5:
			nfLogo = scaleBitmap(nfLogo,60);
			break;					
		case 6:
			nfLogo = scaleBitmap(nfLogo,48);
			break;					
		case 7:
			nfLogo = scaleBitmap(nfLogo,60);
			break;					
		case 8:
			nfLogo = scaleBitmap(nfLogo,54);
			break;					
		case 9:
			nfLogo = scaleBitmap(nfLogo,66);
			break;					
		case 10:
			nfLogo = scaleBitmap(nfLogo,55);
			break;					
		case 11:
			nfLogo = scaleBitmap(nfLogo,66);
			break;					
		case 12:
			nfLogo = scaleBitmap(nfLogo,66);
			break;					
		case 13:
			nfLogo = scaleBitmap(nfLogo,98);
			break;					
		case 14:
			nfLogo = scaleBitmap(nfLogo,72);
			break;					
		case 15:	
			break;
		default:
			nfLogo = null;
			break;
		}
		// Stored for the activity Intents only; the in-place views never receive it.
		this.nfLogo = nfLogo;
	}

	/**
	 * 키패드를 밖을 클릭 했을때 동작(default : false)
	 * @param clickClose
	 */
	public void setBackgroundClickClose(boolean clickClose) {
		this.backgroundClickClose = clickClose;
	}

	/**
	 * 키패드 언어 설정. null 또는 빈 문자열이면 디바이스 언어를 사용한다.
	 * @param locale
	 */
	public void setLocale(String locale) {
		// Reads context, so with no argument value it fails with NullPointerException after
		// nFilterClear until getInstance supplies a context.
		if (locale == null || locale.equals("")) this.locale = context.getResources().getConfiguration().locale.getDisplayLanguage();
		else this.locale = locale;
	}

	/**
	 * @param localeEnable true : 설정언어 변경 , false : 디바이스 기본설정 언어 
	 */
	public void setLocaleEnable(boolean localeEnable) {
		this.localeEnable = localeEnable;
	}

	/**
	 * 커스텀 디스플레이 사이즈 변경
	 * @param customDisplaySize
	 * @param height
	 * @param width
	 */
	@Deprecated
	public void setCustomDisplaySize(boolean customDisplaySize, int height, int width) {
		this.customDisplaySize = customDisplaySize;
		this.customHeight = height;
		this.customWidth = width;
	}

	@Deprecated
	public void setRootLayoutName(String rootLayoutName) {
		this.rootLayoutName = rootLayoutName;
	}

	@Deprecated
	public void setAddToolTipYPos(int addToolTipYPos) {
		this.addToolTipYPos = addToolTipYPos;
	}

	private static Bitmap scaleBitmap(Bitmap bitmap, int target) {
		Bitmap resized = null;
		try {    		
			float widthSize = bitmap.getWidth();
			float heightSize = bitmap.getHeight();
			// Scales so that the height becomes target pixels while keeping the aspect ratio. For
			// example, a 200 by 100 bitmap with target 44 gets a factor of 44 percent, giving 88
			// by 44.
			float sizeMatch = (float)target / ((float)heightSize/(float)100);
			widthSize = widthSize * (sizeMatch / (float) 100);
			heightSize = heightSize * (sizeMatch / (float) 100);
			resized = Bitmap.createScaledBitmap(bitmap, (int)widthSize, (int)heightSize, true);
		} catch (NullPointerException e) {
			// A null bitmap makes getWidth throw, and a blank 60 by 100 ARGB_8888 bitmap is
			// returned in its place.
			resized = Bitmap.createBitmap(60, 100, Bitmap.Config.ARGB_8888);
		}
		
		return resized;
	}

	/**
     * @deprecated
	 */
	@Deprecated
	public void setOriginalKeyPad(boolean originalKeyPad) {
		this.originalKeyPad = originalKeyPad;
	}

	public void setOkButtnParam(int width, int height) {
		// Stored as width, separator and height in one string of raw values, and sent only in the
		// activity Intents.
		this.okButtonParam = new StringBuilder(String.valueOf(width)).append(decodeString(NFilter.cipherKey & 0x15b, 3, 261)).append(height).toString();
	}

	public void setCancelButtnParam(int width, int height) {
		this.cancelButtonParam = new StringBuilder(String.valueOf(width)).append(decodeString(NFilter.cipherKey & 0x15b, 3, 261)).append(height).toString();
	}

	/**
	 * 암호화 필드 사이즈 조절
	 */
	public void setEditTextParam(int width, int height, int bottomMargin) {
		// Three raw values joined by the same separator, sent only in the activity Intents.
		this.editTextParam = new StringBuilder(String.valueOf(width)).append(decodeString(NFilter.cipherKey & 0x15b, 3, 261)).append(height).append(decodeString(NFilter.cipherKey & 0x15b, 3, 261)).append(bottomMargin).toString();
	}

	/**
	 * @param numPadBackground
     * @deprecated
	 */
	@Deprecated
	public void setNumPadBackground(String numPadBackground) {
		this.numPadBackground = numPadBackground;
	}

	/**
	 * @param buttonHeight dp 단위
	 */
	public void setNumKeyPadButtonHeight(int buttonHeight) {
		// Stored in pixels, converted from the dp argument with the current context.
		this.numKeyPadButtonHeight = (int)NFilterUtils.convertDpToPixel(buttonHeight, this.context);
	}

	/**
	 * @param buttonHeight dp 단위
	 */
	public void setCharKeyPadButtonHeight(int buttonHeight) {
		this.charKeyPadButtonHeight = (int)NFilterUtils.convertDpToPixel(buttonHeight, this.context);
	}

	@Deprecated
	public void setNumPadSrc(String background) {
		this.numPadSrc = background;
	}

	public void setUsingRootLinearLayout(boolean usingRootLinearLayout) {
		this.usingRootLinearLayout = usingRootLinearLayout;
	}

	public void setNoPadding(boolean no) {
		this.noPadding = no;
	}

	public void setCustomTopToolbar(boolean customKeypad) {
		this.customTopToolbar = customKeypad;
	}

	public void setTopToolbarHeight(int height) {
		this.topToolbarHeight = (int) NFilterUtils.convertDpToPixel(height, this.context);
	}

	public void setPreButtonLayout(int width, int height) {	
		// Both sides are converted from dp to pixels before joining, unlike setOkButtnParam, which
		// keeps raw values; the result goes only to the in-place view.
		this.preButtonLayout = new StringBuilder(String.valueOf((int) NFilterUtils.convertDpToPixel(width, this.context))).append(decodeString(NFilter.cipherKey & 0x15b, 9, 310)).append((int) NFilterUtils.convertDpToPixel(height, this.context)).toString();
	}

	public void setNextButtonLayout(int width, int height) {
		this.nextButtonLayout = new StringBuilder(String.valueOf((int) NFilterUtils.convertDpToPixel(width, this.context))).append(decodeString(NFilter.cipherKey & 0x15b, 9, 310)).append((int) NFilterUtils.convertDpToPixel(height, this.context)).toString();
	}

	public void setDoneButtonLayout(int width, int height) {
		this.doneButtonLayout = new StringBuilder(String.valueOf((int) NFilterUtils.convertDpToPixel(width, this.context))).append(decodeString(NFilter.cipherKey & 0x15b, 9, 310)).append((int) NFilterUtils.convertDpToPixel(height, this.context)).toString();
	}

	/**
	 * 키패드 폰트 변경
	 * @param customFontName
	 */
	public void setFontName(String customFontName) 
	{
		this.fontName = customFontName;
	}

	@Deprecated
	public void unregisterReceiver() {
		// The static flag is cleared before unregistering, so it reads false even if unregister
		// throws.
		if (HeadSetIntentReceiver.isRegistered()) {
			HeadSetIntentReceiver.setRegistered(false);
			HeadSetIntentReceiver.getInstance(this.context).unregister();
		}
	}

	@Deprecated
	public void registerReceiver() {
		// The flag is set before registering, so a second call returns early even if the first
		// register threw.
		if (!HeadSetIntentReceiver.isRegistered()) {
			HeadSetIntentReceiver.setRegistered(true);
			HeadSetIntentReceiver.getInstance(this.context).register();
		}
	}

	/**
	 * customKeypad custom width setting<br>
	 * @param percent : width_screen percent 
	 * @param marginL : left_margin
	 * @param marginR : right_margin
	 * @param gravity
	 * @exception IllegalArgumentException
	 * percent <= 0 || percent > 100 일 경우 발생
	 */
	public void setCustomKeypadWidth(int percent, int marginL, int marginR, int gravity) throws IllegalArgumentException {
		// percent must lie from 1 to 100. The width is computed at once from the real display
		// width, so 50 on a 1080-pixel-wide display stores 540, and this class does not recompute
		// it on rotation.
		if (percent <= 0 || percent > 100) throw new IllegalArgumentException(decodeString(NFilter.cipherKey & 0x3f, 49, 376));
		customKeypadWidth = (int) ((float)NFilterUtils.getRealDisplaySize(this.context)[0] * percent / 100);		
		// Zero margins or a zero gravity keep the earlier values, so this method cannot reset them
		// to zero.
		if (marginL != 0) customKeypadLeftMargin = marginL;
		if (marginR != 0) customKeypadRightMargin = marginR;
		if (gravity != 0) customKeypadGravity = gravity;
	}

	/**
	 * customKeypad custom width setting<br>
	 * @param percent : width_screen percent 
	 * @param leftMargin : left_margin
	 * @param rightMargin : right_margin
	 * @param bottomMargin
	 * @param gravity
	 * @exception IllegalArgumentException
	 * percent <= 0 || percent > 100 일 경우 발생
	 */
	public void setCustomKeypadWidthWithPosition(int percent, int leftMargin, int rightMargin, int bottomMargin, int[] gravity) throws IllegalArgumentException {
		if (percent <= 0 || percent > 100) throw new IllegalArgumentException(decodeString(NFilter.cipherKey & 0x3f, 49, 376));
		// Stores the percent itself for the in-place path, whereas setCustomKeypadWidth stores
		// pixels for the activity path.
		customKeypadWidthPercent = (int) percent;
		if (leftMargin != 0) customKeypadLeftMargin = leftMargin;
		if (rightMargin != 0) customKeypadRightMargin = rightMargin;
		if (bottomMargin != 0) customKeypadBottomMargin = bottomMargin;
		if (gravity != null) customKeypadGravityArr = gravity;
	}

	public void setAnyDensity(boolean anyDensity) {
		this.anyDensity = anyDensity;
	}

	public void setShowPopup(boolean showPopup) {
		this.showPopup = showPopup;
	}

	public void setSupportCertKeypad(boolean certification) {
		this.supportCertKeypad = certification;
	}

	public void setEmptyClipDataMessage(String emptyMessage) {
		this.emptyMessage = emptyMessage;
	}

	public void setFakeButtonPress(boolean fakeBtnPress) {
		this.fakeBtnPress = fakeBtnPress;
	}

	/**
	 * 숫자 키패드 높이 비율설정
	 * default 0.4, 0.25 ~ 0.5 범위만 적용
	 * @param height
	 */
	public void setNumPadHeight(float height) {
		// Out-of-range values are ignored without notice. For example, 0.6 or 0.2 keep the
		// previous height, while 0.3 is stored.
		if (height > 0.5 || height < 0.25) return;
		this.numPadHeight = height;
	}

	/**
	 * 키보드 하단 공백 컬러, 사이즈 설정
	 * @param bezelDpSize
	 * @param bezelColor
	 */
	public void setBezelSizeWithColor(float bezelDpSize, String bezelColor) {
		// The size is stored before the color is parsed, so an unrecognised color string throws
		// IllegalArgumentException after the size has already changed.
		this.bezelSize = (int) NFilterUtils.convertDpToPixel(bezelDpSize, this.context);
		this.bezelColor = Color.parseColor(bezelColor);
	}

	/**
	 * 키패드 배경색 설정
	 * @param keypadBackgroundColor
	 */
	public void setNumKeyPadBackGourndColor(String keypadBackgroundColor) {
		// Color.parseColor throws IllegalArgumentException for an unrecognised string, leaving the
		// previous color in place.
		this.keypadBackgroundColor = Color.parseColor(keypadBackgroundColor);
	}

	public void setBottomReplaceButtonVisible(boolean buttonVisible) {
		this.bottomReplaceButtonVisible = buttonVisible;
	}

	public void setBottomDeleteButtonVisible(boolean buttonVisible) {
		this.bottomDeleteButtonVisible = buttonVisible;
	}

	public void setEmptyButtonRes(String emptyButton) {
		this.emptyButtonRes = emptyButton;
	}

	/**
	 * encodedChars 테이블에서 난독화된 문자열을 복원한다.
	 */
	private static String decodeString(int lengthSeed, int charSeed, int offset) {
		// Produces 67 minus lengthSeed characters. The first is charSeed plus 35, and each next
		// one is the previous value minus the table entry at the current index minus 1134, with
		// the index starting at offset plus 4. For example, lengthSeed 60 gives seven characters
		// read from six entries.
		int index = offset + 4;
		short[] table = encodedChars;
		int length = 67 - lengthSeed;
		int value = charSeed + 35;
		char[] chars = new char[length];
		int last = length - 1;
		int pos;
		if (table == null) {
			pos = -1;
			value = -index + last - 1134;
			index++;
		} else {
			pos = -1;
		}
		while (true) {
			pos++;
			// The cast to char keeps only the low 16 bits of value.
			chars[pos] = (char) value;
			if (pos == last) {
				// Interned, so repeated calls with the same arguments return the same String
				// instance.
				return new String(chars).intern();
			}
			// Reads entries offset + 4 through offset + length + 2, so the table must be longer
			// than that or ArrayIndexOutOfBoundsException is thrown.
			value = -table[index] + value - 1134;
			index++;
		}
	}
}

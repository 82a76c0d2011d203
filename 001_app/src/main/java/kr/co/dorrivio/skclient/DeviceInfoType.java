package kr.co.dorrivio.skclient;

/**
 * The commands that {@link SKClient#exec(String, Object...)} runs, looked up by name (NONE when the
 * name isn't registered), and the four kinds of device report that the report commands build.
 */
enum DeviceInfoType {
	NONE,
	ITEM_01,
	ITEM_02,
	ITEM_03,
	ITEM_04,
	ITEM_05,
	ITEM_06,
	ITEM_07,
	ITEM_08,
	ITEM_09,
	ITEM_10,
	ITEM_11,
	ITEM_12,
	ITEM_13,
	ITEM_14,
	ITEM_15,
	ITEM_16,
	ITEM_17,
	ITEM_18,
	ITEM_19,
	ITEM_20,
	ITEM_21,
	ITEM_22,
	ITEM_23,
	ITEM_24,
	ITEM_25,
	ITEM_26,
	ITEM_27,
	ITEM_28,
	ITEM_29,
	ITEM_30,
	ITEM_31,
	ITEM_32,
	ITEM_33,
	ITEM_34,
	WRAPPED_REPORT,
	WRAPPED_EXTRA_REPORT,
	RAW_REPORT,
	RAW_EXTRA_REPORT
}

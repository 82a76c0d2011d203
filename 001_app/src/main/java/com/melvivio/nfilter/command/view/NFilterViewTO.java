package com.melvivio.nfilter.command.view;


import android.view.View;

/**
 * Settings of one keypad build, copied from NFilter (or a keypad screen's intent) and read by
 * the keypad classes; also carries the typed index data (clickData).
 */
public class NFilterViewTO {
	private byte[] fieldName;
	private String serverXMLPublickKey;
	private byte[] serverPublickKey;
	private int maxLength = 18;
	private boolean plainNormalData;
	private boolean plainData;
	private int padOption = 1;
	private boolean shiftDoubleTap;
	private int keyMode;
	private long functionBar;
	private boolean shiftNumber;
	private boolean supportCertKeypad;
	private int addToolTipYPos;
	private int charKeyPadButtonHeight;
	private String numPadBackground;
	private int numKeyPadButtonHeight;
	private String numPadSrc;
	private float numPadHeight;
	private int keypadBackGroundColor;
	private String emptyButtonRes;
	private boolean noPadding;
	private int buttonHeight;
	private boolean backgroundClickable;
	private boolean viewTopLayoutable = true;
	private boolean bottomDoneButtonVisible = true;
	private boolean bottomDeleteButtonVisible = true;
	private boolean bottomReplaceButtonVisible = true;
	private boolean okCancelChange;
	private boolean backgroundClickClose;
	private String locale;
	private boolean customDisplaySize;
	private int customHeight;
	private int customWidth;
	private long keypadType;
	private String rootLayoutName = "";
	private boolean originalKeyPad;
	private boolean customTopToolbar;
	private String doneButtonLayout;
	private String preButtonLayout;
	private String nextButtonLayout;
	private int topToolbarHeight;
	private boolean anyDensity = true;
	private boolean showPopup = true;
	private int customKeypadWidthPercent;
	private int customKeypadLeftMargin;
	private int customKeypadRightMargin;
	private int customKeypadBottomMargin;
	private int[] customKeypadGravityArr;
	private boolean usingRootLinearLayout;
	private String emptyMessage;
	private boolean fakeBtnPress;
	private View view;
	private NFilterOnClickListener nFilterOnClickListener;
	private int maxKeyPadHeight;
	private int marginHeight;
	private String runMode = "";
	private boolean tooltip = true;
	private byte[] clickData;
	private int masking = 1;
	private boolean ASCII;
	private boolean IDCardNum;
	private String okButtonParam;
	private String cancelButtonParam;
	private int bezelSize;
	private int bezelColor;

	public byte[] getFieldName() {
		return fieldName;
	}

	public void setFieldName(byte[] fieldName) {
		this.fieldName = fieldName;
	}

	public String getServerXMLPublickKey() {
		return serverXMLPublickKey;
	}

	public void setServerXMLPublickKey(String serverXMLPublickKey) {
		this.serverXMLPublickKey = serverXMLPublickKey;
	}

	public byte[] getServerPublickKey() {
		return serverPublickKey;
	}

	public void setServerPublickKey(byte[] serverPublickKey) {
		this.serverPublickKey = serverPublickKey;
	}

	public int getMaxLength() {
		return maxLength;
	}

	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
	}

	public boolean isPlainNormalData() {
		return plainNormalData;
	}

	public void setPlainNormalData(boolean plainNormalData) {
		this.plainNormalData = plainNormalData;
	}

	public boolean isPlainData() {
		return plainData;
	}

	public void setPlainData(boolean plainData) {
		this.plainData = plainData;
	}

	public int getPadOption() {
		return padOption;
	}

	public void setPadOption(int padOption) {
		this.padOption = padOption;
	}

	public boolean isShiftDoubleTap() {
		return shiftDoubleTap;
	}

	public void setShiftDoubleTap(boolean shiftDoubleTap) {
		this.shiftDoubleTap = shiftDoubleTap;
	}

	public int getKeyMode() {
		return keyMode;
	}

	public void setKeyMode(int keyMode) {
		this.keyMode = keyMode;
	}

	public long getFunctionBar() {
		return functionBar;
	}

	public void setFunctionBar(long functionBar) {
		this.functionBar = functionBar;
	}

	public boolean isShiftNumber() {
		return shiftNumber;
	}

	public void setShiftNumber(boolean shiftNumber) {
		this.shiftNumber = shiftNumber;
	}

	public boolean isSupportCertKeypad() {
		return supportCertKeypad;
	}

	public void setSupportCertKeypad(boolean supportCertKeypad) {
		this.supportCertKeypad = supportCertKeypad;
	}

	public int getAddToolTipYPos() {
		return addToolTipYPos;
	}

	public void setAddToolTipYPos(int addToolTipYPos) {
		this.addToolTipYPos = addToolTipYPos;
	}

	public int getCharKeyPadButtonHeight() {
		return charKeyPadButtonHeight;
	}

	public void setCharKeyPadButtonHeight(int charKeyPadButtonHeight) {
		this.charKeyPadButtonHeight = charKeyPadButtonHeight;
	}

	public String getNumPadBackground() {
		return numPadBackground;
	}

	public void setNumPadBackground(String numPadBackground) {
		this.numPadBackground = numPadBackground;
	}

	public int getNumKeyPadButtonHeight() {
		return numKeyPadButtonHeight;
	}

	public void setNumKeyPadButtonHeight(int numKeyPadButtonHeight) {
		this.numKeyPadButtonHeight = numKeyPadButtonHeight;
	}

	public String getNumPadSrc() {
		return numPadSrc;
	}

	public void setNumPadSrc(String numPadSrc) {
		this.numPadSrc = numPadSrc;
	}

	public float getNumPadHeight() {
		return numPadHeight;
	}

	public void setNumPadHeight(float numPadHeight) {
		this.numPadHeight = numPadHeight;
	}

	public void setKeypadBackGroundColor(int keypadBackGroundColor) {
		this.keypadBackGroundColor = keypadBackGroundColor;
	}

	public void setEmptyButtonRes(String emptyButtonRes) {
		this.emptyButtonRes = emptyButtonRes;
	}

	public boolean isNoPadding() {
		return noPadding;
	}

	public void setNoPadding(boolean noPadding) {
		this.noPadding = noPadding;
	}

	public void setButtonHeight(int buttonHeight) {
		this.buttonHeight = buttonHeight;
	}

	public boolean isBackgroundClickable() {
		return backgroundClickable;
	}

	public void setBackgroundClickable(boolean backgroundClickable) {
		this.backgroundClickable = backgroundClickable;
	}

	public boolean isViewTopLayoutable() {
		return viewTopLayoutable;
	}

	public void setViewTopLayoutable(boolean viewTopLayoutable) {
		this.viewTopLayoutable = viewTopLayoutable;
	}

	public boolean isBottomDoneButtonVisible() {
		return bottomDoneButtonVisible;
	}

	public void setBottomDoneButtonVisible(boolean bottomDoneButtonVisible) {
		this.bottomDoneButtonVisible = bottomDoneButtonVisible;
	}

	public void setBottomDeleteButtonVisible(boolean bottomDeleteButtonVisible) {
		this.bottomDeleteButtonVisible = bottomDeleteButtonVisible;
	}

	public void setBottomReplaceButtonVisible(boolean bottomReplaceButtonVisible) {
		this.bottomReplaceButtonVisible = bottomReplaceButtonVisible;
	}

	public void setOkCancelChange(boolean okCancelChange) {
		this.okCancelChange = okCancelChange;
	}

	public boolean isBackgroundClickClose() {
		return backgroundClickClose;
	}

	public void setBackgroundClickClose(boolean backgroundClickClose) {
		this.backgroundClickClose = backgroundClickClose;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}

	public void setCustomDisplaySize(boolean customDisplaySize) {
		this.customDisplaySize = customDisplaySize;
	}

	public void setCustomHeight(int customHeight) {
		this.customHeight = customHeight;
	}

	public void setCustomWidth(int customWidth) {
		this.customWidth = customWidth;
	}

	public long getKeypadType() {
		return keypadType;
	}

	public void setKeypadType(long keypadType) {
		this.keypadType = keypadType;
	}

	public String getRootLayoutName() {
		return rootLayoutName;
	}

	public void setRootLayoutName(String rootLayoutName) {
		this.rootLayoutName = rootLayoutName;
	}

	public boolean isOriginalKeyPad() {
		return originalKeyPad;
	}

	public void setOriginalKeyPad(boolean originalKeyPad) {
		this.originalKeyPad = originalKeyPad;
	}

	public boolean isCustomTopToolbar() {
		return customTopToolbar;
	}

	public void setCustomTopToolbar(boolean customTopToolbar) {
		this.customTopToolbar = customTopToolbar;
	}

	public String getDoneButtonLayout() {
		return doneButtonLayout;
	}

	public void setDoneButtonLayout(String doneButtonLayout) {
		this.doneButtonLayout = doneButtonLayout;
	}

	public String getPreButtonLayout() {
		return preButtonLayout;
	}

	public void setPreButtonLayout(String preButtonLayout) {
		this.preButtonLayout = preButtonLayout;
	}

	public String getNextButtonLayout() {
		return nextButtonLayout;
	}

	public void setNextButtonLayout(String nextButtonLayout) {
		this.nextButtonLayout = nextButtonLayout;
	}

	public int getTopToolbarHeight() {
		return topToolbarHeight;
	}

	public void setTopToolbarHeight(int topToolbarHeight) {
		this.topToolbarHeight = topToolbarHeight;
	}

	public boolean isAnyDensity() {
		return anyDensity;
	}

	public void setAnyDensity(boolean anyDensity) {
		this.anyDensity = anyDensity;
	}

	public void setShowPopup(boolean showPopup) {
		this.showPopup = showPopup;
	}

	public int getCustomKeypadWidthPercent() {
		return customKeypadWidthPercent;
	}

	public void setCustomKeypadWidthPercent(int customKeypadWidthPercent) {
		this.customKeypadWidthPercent = customKeypadWidthPercent;
	}

	public int getCustomKeypadLeftMargin() {
		return customKeypadLeftMargin;
	}

	public void setCustomKeypadLeftMargin(int customKeypadLeftMargin) {
		this.customKeypadLeftMargin = customKeypadLeftMargin;
	}

	public int getCustomKeypadRightMargin() {
		return customKeypadRightMargin;
	}

	public void setCustomKeypadRightMargin(int customKeypadRightMargin) {
		this.customKeypadRightMargin = customKeypadRightMargin;
	}

	public int getCustomKeypadBottomMargin() {
		return customKeypadBottomMargin;
	}

	public void setCustomKeypadBottomMargin(int customKeypadBottomMargin) {
		this.customKeypadBottomMargin = customKeypadBottomMargin;
	}

	public int[] getCustomKeypadGravityArr() {
		return customKeypadGravityArr;
	}

	public void setCustomKeypadGravityArr(int[] customKeypadGravityArr) {
		this.customKeypadGravityArr = customKeypadGravityArr;
	}

	public boolean isUsingRootLinearLayout() {
		return usingRootLinearLayout;
	}

	public void setUsingRootLinearLayout(boolean usingRootLinearLayout) {
		this.usingRootLinearLayout = usingRootLinearLayout;
	}

	public String getEmptyMessage() {
		return emptyMessage;
	}

	public void setEmptyMessage(String emptyMessage) {
		this.emptyMessage = emptyMessage;
	}

	public boolean isFakeBtnPress() {
		return fakeBtnPress;
	}

	public void setFakeBtnPress(boolean fakeBtnPress) {
		this.fakeBtnPress = fakeBtnPress;
	}

	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}

	public NFilterOnClickListener getnFilterOnClickListener() {
		return nFilterOnClickListener;
	}

	public void setnFilterOnClickListener(NFilterOnClickListener nFilterOnClickListener) {
		this.nFilterOnClickListener = nFilterOnClickListener;
	}

	public void setMaxKeyPadHeight(int maxKeyPadHeight) {
		this.maxKeyPadHeight = maxKeyPadHeight;
	}

	public void setMarginHeight(int marginHeight) {
		this.marginHeight = marginHeight;
	}

	public String getRunMode() {
		return runMode;
	}

	public void setRunMode(String runMode) {
		this.runMode = runMode;
	}

	public boolean isTooltip() {
		return tooltip;
	}

	public void setTooltip(boolean tooltip) {
		this.tooltip = tooltip;
	}

	public byte[] getClickData() {
		return clickData;
	}

	public void setClickData(byte[] clickData) {
		this.clickData = clickData;
	}

	public int getMasking() {
		return masking;
	}

	public void setMasking(int masking) {
		this.masking = masking;
	}

	public void setASCII(boolean ASCII) {
		this.ASCII = ASCII;
	}

	public void setIDCardNum(boolean IDCardNum) {
		this.IDCardNum = IDCardNum;
	}

	public void setOkButtonParam(String okButtonParam) {
		this.okButtonParam = okButtonParam;
	}

	public void setCancelButtonParam(String cancelButtonParam) {
		this.cancelButtonParam = cancelButtonParam;
	}

	public void setBezelSizeWithColor(int bezelSize, int bezelColor) {
		this.bezelSize = bezelSize;
		this.bezelColor = bezelColor;
	}

}

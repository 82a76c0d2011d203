package com.talnobex.android.tbaseinfo;

/**
 * This class is used to obtain information about the currently installed product.
 */
public class InfoAdapter {

	// Result of the native query made when the object is created
	private int returnCode = getInfo(3, 0);
	private String mProductId;
	private String mSuid;
	private String mCmp;
	private String mMclf;
	private String mSo;
	private String mContainer;
	private String mMci;
	private String mTlApi;
	private String mDrApi;
	private String mMcConfig;

	/**
	 * Gets the product ID
	 * @return the product ID
	 */
	public String getProductId() {
		return mProductId;
	}

	/**
	 * Gets the return code of the native query.
	 * @return the return code
	 */
	public int getReturnCode() {
		return returnCode;
	}

	static {
		// The library must be loaded before any instance exists, because each new object calls the
		// native getInfo from a field initializer.
		System.loadLibrary("TBaseInfo");
	}

	/**
	 * Queries a piece of information by ID from the native library.
	 * @param id the information ID
	 * @param additionalInfo an additional parameter for the query
	 * @return return code
	 */
	public native int getInfo(int id, int additionalInfo);
}

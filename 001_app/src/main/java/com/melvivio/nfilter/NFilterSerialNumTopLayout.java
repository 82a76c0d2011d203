/*
 * Builds the top area of an input screen (description text, input fields, title or logo, and OK
 * and Cancel buttons) by finding views in the hosting activity by resource name and then changing
 * their visibility, colours and layout parameters. The constructor stores the activity, the
 * package and the screen's density and size class. init must run next, after the activity's
 * content view is set, because it fills the view fields that every orientation method reads. The
 * orientation methods (normal, small, xlarge full-screen and xlarge half-screen) then apply
 * margins and sizes for each case through the private setters at the bottom. Resource names, log
 * text and delimiters come from decodeString, which rebuilds strings from the static encodedTable;
 * button and edit sizes pass through the okButtonParam, cancelButtonParam and editTextParam
 * strings, which the orientation methods may fill with defaults and the setters parse.
 */
package com.melvivio.nfilter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;
import com.melvivio.nfilter.util.StringMisc;

import java.lang.reflect.Method;

/**
 * 
 * <pre>
 * 1. 개요 : NFilter Layout Class.
 * 2. 처리내용 : portrait과 landscape에 대한 layout 정보를 동적으로 구성하여 설정한다.
 * </pre>
 */
public class NFilterSerialNumTopLayout {
	// 문자열 디코딩 테이블
	private static final short[] encodedTable = {80,86,-67,-99,1852,1853,1880,1846,1873,1851,1852,1871,1847,1875,1867,1852,1846,1864,1878,1858,1861,1855,1858,1846,1873,1863,1852,1868,1852,1853,1865,1861,1874,1844,1856,1863,1865,1852,1853,1880,1846,1873,1851,1852,1871,1847,1875,1867,1852,1846,1873,1863,1852,1868,1844,1870,1864,1848,1866,1858,1852,1853,1880,1846,1873,1851,1852,1871,1847,1875,1867,1852,1846,1881,1855,1861,1843,1873,1849,1884,1850,1866,1859,1852,1853,1880,1846,1873,1851,1852,1871,1847,1875,1867,1852,1846,1866,1859,1865,1871,1828,1877,1879,1856,1852,1853,1875,1867,1852,1846,1865,1871,1865,1839,1873,1853,1861,1874,1855,1852,1853,1880,1846,1873,1851,1852,1871,1847,1875,1867,1852,1846,1873,1863,1852,1868,1852,1853,1880,1846,1873,1851,1852,1871,1847,1875,1867,1852,1846,1862,1862,1877,1849,1873,1847,1871,1865,1865,1855,1871,1874,1843,1882,1838,1861,1870,1853,1890,1873,1849,1862,1867,1818,1911,1859,1860,1855,1859,1830,1877,1877,1843,1872,1783,1890,1830,1852,1853,1875,1867,1852,1846,1865,1871,1865,1839,1879,1851,1858,1861,1872,1852,1853,1872,1854,1880,1834,1879,1857,1868,1836,1880,1846,1873,1851,1852,1871,1801,1852,1853,1870,1855,1859,1858,1877,1846,1855,1863,1859,1877,1852,1895,1863,1868,1845,1873,1824,1899,1852,1835,1887,1861,1824,1881,1884,1850,1866,1859,1852,1853,1880,1846,1873,1851,1852,1871,1847,1875,1867,1852,1846,1865,1861,1874,1844,1852,1853,1875,1867,1852,1846,1864,1878,1858,1861,1855,1858,1846,1866,1859,1865,1871,1862,1847,1856,1878,1863,1852,1868,1822,1897,1852,1869,1795,1922,1853,1869,1853,1873,1848,1788,1890,1860,1830,1852,1895,1863,1868,1845,1873,1824,1899,1852,1783,1939,1859,1834,1887,1861,1834,1879,1856,1878,1781,1861,1863,1852,1868,1822,1897,1852,1869,1840,1818,1904,1799,1890,1860,1830,1863,1852,1868,1822,1897,1852,1869,1840,1819,1903,1799,1890,1860,1830,1878,1858,1861,1855,1858,1820,1891,1865,1871,1830,1879,1856,1878,1817,1881,1884,1850,1866,1859,1811,1904,1866,1853,1866,1776,1890,1860,1860,1830,1933,1857,1790,1860,1852,1853,1880,1846,1873,1851,1852,1871,1847,1875,1867,1852,1846,1876,1856,1852,1858,1873,1849,1862,1867,1847,1873,1849,1884,1850,1866,1859,1852,1895,1863,1868,1845,1873,1829,1878,1873,1851,1852,1871,1847,1843,1899,1852,1835,1887,1861,1824,1881,1884,1850,1866,1859,1776,1933,1865,1855,1871,1784,1861,1945,1853,1852,1863,1865,1850,1846,1875,1811,1910,1858,1861,1855,1858,1834,1878,1867,1853,1858,1877,1849,1866,1859,1815,1894,1877,1849,1866,1859,1827,1894,1849,1861,1826,1890,1871,1860,1850,1859,1862,1868,1785,1933,1870,1777,1929,1879,1845,1870,1861,1867,1858,1859,1869,1859,1866,1852,1895,1863,1868,1845,1873,1829,1878,1873,1851,1852,1871,1830,1899,1852,1835,1887,1861,1824,1881,1884,1850,1866,1859,1856,1819,1911,1859,1860,1855,1859,1830,1877,1877,1843,1872,1783,1890,1830,1861,1874,1844,1844,1882,1877,1839,1791,1890,1860,1860,1830,1852,1895,1863,1868,1845,1873,1829,1878,1873,1851,1852,1871,1836,1887,1861,1824,1881,1884,1850,1866,1859,1776,1933,1865,1855,1871,1878,1858,1861,1855,1858,1820,1891,1865,1871,1830,1879,1856,1878,1817,1881,1884,1850,1866,1859,1811,1904,1866,1853,1866,1776,1890,1860,1860,1830,1929,1867,1867,1846,1791,1860,1873,1850,1874,1857,1854,1855,1806,1933,1846,1855,1863,1858,1875,1790,1883,1891,1865,1871,1828,1877,1879,1856,1852,1853,1880,1846,1873,1851,1852,1871,1847,1875,1867,1852,1846,1866,1859,1865,1871,1828,1877,1879,1856,1839,1813,1862,1869,1848,1878,1858,1842,1861,1870,1853,1791,1944,1858,1863,1844,1817,1834,1859,1863,1862,1841,1868,1871,1852,1895,1863,1868,1845,1873,1813,1897,1853,1877,1830,1887,1861,1824,1881,1884,1850,1866,1859,1776,1933,1865,1855,1871,1878,1858,1861,1855,1858,1820,1891,1865,1871,1830,1879,1856,1878,1817,1881,1884,1850,1866,1859,1822,1879,1872,1852,1791,1890,1860,1860,1830,1863,1852,1868,1826,1880,1877,1849,1862,1865,1782,1900,1885,1878,1777,1938,1861,1865,1776,1926,1863,1860,1869,1782,1928,1861,1861,1863,1865,1851,1859,1806,1865,1857,1858,1868,1854,1859,1852,1853,1880,1846,1873,1851,1852,1871,1847,1875,1867,1852,1846,1864,1858,1873,1849,1862,1867,1852,1853,1880,1846,1873,1851,1852,1871,1847,1875,1867,1852,1846,1873,1863,1852,1868,1844,1881,1849,1871,1852,1853,1852,1853,1880,1846,1873,1851,1852,1871,1847,1875,1867,1852,1846,1876,1856,1878,1858,1861,1855,1858,1827,1895,1852,1830,1897,1852,1869,1781,1890,1860,1830,1859,1865,1871,1828,1877,1879,1856,1824,1877,1877,1843,1872,1783,1890,1830,1852,1853,1863,1865,1852,1866,1859,1865,1871,1839,1881,1845,1879,1856,-1304,1852,1853,1880,1846,1873,1851,1852,1871,1847,1875,1867,1852,1846,1881,1855,1861,1843,1877,1845,1877,1847,1869,1866,1839,1873,1849,1884,1850,1866,1859,1849,1884,1850,1866,1859,1776,1914,1875,1873,1861,1850,1866,1859,1782,1886,1860,1852,1853,1864,1878,1858,1861,1855,1858,1846,1873,1863,1852,1868,1846,1875,1811,1910,1858,1861,1855,1858,1834,1878,1867,1853,1858,1877,1849,1866,1859,1815,1894,1877,1849,1866,1859,1827,1894,1849,1861,1826,1890,1871,1860,1850,1859,1862,1868,1852,1895,1863,1868,1845,1873,1813,1897,1853,1877,1830,1887,1861,1824,1881,1884,1850,1866,1859,1776,1933,1865,1855,1871,1776,1933,1865,1866,1845,1873,1848,1855,1862,1862,1852,1853,1880,1846,1873,1851,1852,1871,1847,1875,1867,1852,1846,1864,1878,1858,1861,1855,1858,1846,1866,1859,1865,1871,1862,1847,1856,1878,-1945,1820,1895,1863,1868,1845,1873,1852,1853,1880,1846,1873,1851,1852,1871,1847,1875,1867,1852,1846,1870,1865,1862,1865,1859,1842,1873,1869,1835,1873,1849,1884,1850,1866,1859,1852,1853,1880,1846,1873,1851,1852,1871,1847,1875,1867,1852,1846,1865,1861,1874,1844,1856,1880,1846,1858,1872,1859,1850,1863,1865,1852,1853,1880,1846,1873,1851,1852,1871,1847,1875,1867,1852,1846,1873,1849,1884,1850,1866,1859,1846,1873,1851,1852,1871,1830,1899,1852,1849,1863,1873,1815,1891,1865,1871,1830,1879,1856,1878,1817,1881,1884,1850,1866,1859,1822,1879,1872,1852,1791,1890,1860,1860,1830,1852,1853,1875,1867,1852,1846,1873,1863,1852,1868,1844,1863,1873,1865,1860,1855,1858,1846,1873,1857,1865,1851,1878,1858,1861,1855,1858,1820,1891,1865,1871,1830,1879,1856,1878,1817,1881,1884,1850,1866,1859,1811,1904,1866,1853,1866,1776,1890,1860,1860,1830,1869,1848,1878,1858,1842,1861,1870,1853,1791,1930,1855,1871,1867,1846,1817,1834,1863,1852,1868,1822,1897,1852,1869,1840,1817,1905,1799,1890,1860,1830};
	/**
	 * Every decodeString call site builds some of its arguments from this value (seedValue-3 is
	 * 43, seedValue>>>1 is 23, seedValue&31 is 14), so changing it changes which slice of
	 * encodedTable each call reads and how long the result is. Nothing in the class assigns it
	 * after initialization.
	 */
	private static int seedValue = 46;

	// 메인 화면(para : web)으로 전달되는 사용자가 입력한 값(입력키패드에 의해 나온)
	protected EditText _editText;
	/**
	 * Set from the constructor's Context by a cast. Every view lookup goes through findViewById on
	 * it, so it must be the activity whose content view holds these layouts.
	 */
	private Activity activity = null;
	/**
	 * Package passed to every getIdentifier call. If no resource with the requested name exists
	 * under it, getIdentifier returns 0, findViewById yields null, and the next method call on
	 * that view throws.
	 */
	private String appPackage = "";
	
	// 입력 텍스트 창 관련
	protected EditText _editText2 = null;

	// keypad의 버튼 관련
	protected ImageButton _ok_btn = null;
	protected ImageButton _cancel_btn = null;

	// keypad 안내 문구 관련
	protected TextView _tv_desc = null;
	/**
	 * Parsed with Color.parseColor in init, which throws IllegalArgumentException if the text is
	 * not a colour it accepts. Null or empty leaves the layout colour unchanged.
	 */
	protected String descColor = null;
	/**
	 * Applied with COMPLEX_UNIT_PX, so the value is in raw pixels. 0 keeps the size from the
	 * layout.
	 */
	protected int descSize = 0;

	// keypad 안내 문구 관련(두번째 문구 보여주기)
	protected TextView _tv_desc_second = null;
	/**
	 * A non-empty value makes init look up, fill and show the second description view. Otherwise
	 * _tv_desc_second stays null, and each orientation method checks for null before touching it.
	 */
	protected String descSecond = null;
	protected String descSecondColor = null;
	protected int descSecondSize = 0;
	protected TextView _tv_descSecond = null;

	//title
	protected String title = null;

	// 의미 있는 View들
	private RelativeLayout rootLayout = null;
	private LinearLayout bottomLayout = null;
	private LinearLayout tagLayout = null;
	private LinearLayout descLayout = null;
	private LinearLayout buttonRowLayout = null;
	private LinearLayout titleLayout = null;
	private LinearLayout editLayout = null;
	
	// 주민번호 입력에 따른 View
	protected boolean isIDCardNum = false;
	/**
	 * Found and shown only when isIDCardNum is set during init. The portrait and landscape methods
	 * read its layout params without a null check, so they depend on that flag having been set
	 * before init.
	 */
	private ImageView idCardImage = null;

	// 입력키패드 layout 커스터마이징 관련
	protected boolean isCustomDisplay = false;
	/**
	 * When non-empty, init zeroes the background layout's top margin and paints the root layout
	 * with this colour. xlargeHalfScreenOrientation makes the root transparent again whenever it
	 * is non-null.
	 */
	protected String bgColor = null;
	
	// custom logo 관련
	protected String customLogoInfo = null;
	/**
	 * Chooses the alternate logo layout when customLogoInfo is empty. It also stops setLogoHeight
	 * from forcing the title height.
	 */
	protected boolean isCustomLogoLayout = false;
	
	// 각 버튼(확인, 취소)의 좌우배치 변경
	protected boolean isOkCancelChange = false;
	
	// dynamic CustomLogo 관련
	protected boolean isDynamicCustomLogoLayout = false;
	/**
	 * Shown only when isDynamicCustomLogoLayout and isCustomLogoLayout are both set and
	 * customLogoInfo is empty.
	 */
	protected Bitmap nfLogo = null;

	// 커스텀 입력창들
	protected EditText[] customEditText = null;

	// edit layout에 적용되는 값 
	protected int editViewSize = 0;				// 폰트 사이즈
	/**
	 * When non-zero, setEditLayoutParams uses this height in place of any height a caller passes,
	 * unless editTextParam is set.
	 */
	protected int editViewHeight = 0;			// 높이

	/**
	 * init pushes this to the edit fields only when it differs from Gravity.LEFT, so the default
	 * leaves the gravity defined in the layout untouched.
	 */
	protected int gravity = 3; // Gravity.LEFT 디폴트
	
	// custom edit 관련
	protected String customEditViewLayoutName = "";
	/**
	 * Number of edit fields init looks up inside the custom layout. Their ids are the layout name,
	 * a decoded separator and an index from 0 to count-1.
	 */
	protected int customEditViewLayoutCount = 0;
	
	// serial number edit 관련
	protected String serialNumberEditViewLayoutName = "";
	protected int serialNumberEditViewLayoutCount = 0;
	/**
	 * Holds 1-based positions. init subtracts 1 to build each id suffix, so an array {1,3} with
	 * count 2 looks up suffixes 0 and 2. It must have at least serialNumberEditViewLayoutCount
	 * entries.
	 */
	protected int[] serialNumberEditViewLayoutInput = null;
	
	// Handler for Focusable
	protected boolean focusable = false;
	/**
	 * Tag text of the tag layout, read in init. The small-screen methods compare it with a decoded
	 * value to decide whether to apply their extra margins.
	 */
	private String tagValue = "";
	/**
	 * The no-argument Handler binds to the looper of the thread that constructs this object, so
	 * construction must happen on the UI thread for the posted keyboard-hiding runnables to touch
	 * views.
	 */
	private Handler mainHandler = new Handler();
	
	// linear 크기 조정 관련
	protected String okButtonParam = null;
	protected String cancelButtonParam = null;
	/**
	 * Expected as three integers in dp joined by the decoded one-character delimiter: width,
	 * height and bottom margin. When non-null it overrides the height logic in
	 * setEditLayoutParams.
	 */
	protected String editTextParam = null;
	
	// Full screen 대응(Small & xlarge)
	protected int densityDpi = 0;
	
	// 키보드의 가로길이를 조정하는 변수
	protected int customKeypadWidth = 0;
	protected int customKeypadLeftMargin = 0;
	protected int customKeypadRightMargin = 0;
	/**
	 * Used with customKeypadWidth, customKeypadLeftMargin and customKeypadRightMargin only when
	 * the width is positive and the screen is xlarge.
	 */
	protected int customKeypadGravity = Gravity.CENTER_HORIZONTAL;

	// xlarge screen 여부
	private boolean xlargeScreen = false;
	
	// 입력 텍스트 창이 좌측 또는 우측에 있는지 체크(가로길이 조정에 쓰임)
	protected boolean leftField = false;
	/**
	 * leftField and rightField choose which decoded image gets wide margins in the xlarge layouts.
	 * leftField is checked first in landscape.
	 */
	protected boolean rightField = false;
	
	//--------------------------------------------------------------------
	// Constructor
	//--------------------------------------------------------------------

	/**
	 * Constructor
	 * @param act
	 * @param pkg
	 */
	public NFilterSerialNumTopLayout(Context act, String pkg){
		// The cast throws ClassCastException unless the Context passed in is an Activity.
		this.activity = (Activity)act;
		this.appPackage = pkg;
		
		// get density information - small, xlarge screen 대응
		DisplayMetrics metrics = new DisplayMetrics();
		((Activity)act).getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Stored so the xlarge methods can compare it with DENSITY_MEDIUM when they choose
		// margins, text scaling and button heights.
		densityDpi = metrics.densityDpi;
		
        // Masks out the screen-size bits of screenLayout. Only SCREENLAYOUT_SIZE_XLARGE sets the
        // flag, so large, normal and small screens all leave it false.
        xlargeScreen = (act.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE;
	}
	
	//--------------------------------------------------------------------
	// Initialize
	//--------------------------------------------------------------------

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void init(){
		// Every view lookup below is guarded by descLayout being null. Once descLayout is found,
		// later calls to init do nothing, so flags must be set before the first call.
		NFilterLOG.i(decodeString(54791,20,708), decodeString(54764,seedValue-5,1053));

		// edittext 설정
		if(descLayout==null){

			// root layout 설정
			rootLayout = (RelativeLayout) this.activity.findViewById(this.activity.getResources().getIdentifier(decodeString(54759,25,120), decodeString(54764,seedValue-3,1092), this.appPackage));
			if(bgColor!=null && !bgColor.equals("")){
				// Both this lookup and the root lookup above use the same decoded resource type.
				// The cast to LinearLayout.LayoutParams requires this layout's parent to be a
				// LinearLayout.
				LinearLayout backgroundLayout = (LinearLayout) this.activity.findViewById(this.activity.getResources().getIdentifier(decodeString(54759,27,1009), decodeString(54764,seedValue-3,1092), this.appPackage));
				// reset backgroundLayout margin
				LinearLayout.LayoutParams backgroundLayoutParam = (LinearLayout.LayoutParams)backgroundLayout.getLayoutParams();
				// Clears the top margin before the root gets a solid colour; the margin is not
				// restored if bgColor later changes.
				backgroundLayoutParam.topMargin = 0;
				backgroundLayout.setLayoutParams(backgroundLayoutParam);
				
				rootLayout.setBackgroundColor(Color.parseColor(bgColor));
			}
			
            // The new FrameLayout.LayoutParams replaces the root's params entirely, so the root's
            // parent must be a FrameLayout. Width and margins are raw pixels.
            if(customKeypadWidth > 0 && xlargeScreen){
                FrameLayout.LayoutParams rootLayoutParam = new FrameLayout.LayoutParams(
                        customKeypadWidth, FrameLayout.LayoutParams.MATCH_PARENT);

                rootLayoutParam.gravity = customKeypadGravity;
                rootLayoutParam.leftMargin = customKeypadLeftMargin;
                rootLayoutParam.rightMargin = customKeypadRightMargin;
                rootLayout.setLayoutParams(rootLayoutParam);  
            }					

			// View 설정
			tagLayout = (LinearLayout)this.activity.findViewById(this.activity.getResources().getIdentifier(decodeString(54759,seedValue>>>1,1074), decodeString(54764,seedValue-3,1092), this.appPackage));
			
			// The tag is cast to String, so a non-String tag throws ClassCastException. The result
			// goes through StringMisc.fixNull before it is stored.
			tagValue = StringMisc.fixNull((String) tagLayout.getTag());
			NFilterLOG.i(decodeString(54791,18,657), decodeString(54761,28,307)+tagValue);

			bottomLayout = (LinearLayout) activity.findViewById(activity.getResources().getIdentifier(decodeString(54759,seedValue&31,337), decodeString(54764,seedValue-3,1092), appPackage));
			// Assigning descLayout is what makes later init calls skip this whole block.
			descLayout = (LinearLayout) activity.findViewById(activity.getResources().getIdentifier(decodeString(54759,21,seedValue|1104), decodeString(54764,seedValue-3,1092), appPackage));

			buttonRowLayout = (LinearLayout) activity.findViewById(activity.getResources().getIdentifier(decodeString(54759,16,seedValue|128), decodeString(54764,seedValue-3,1092), appPackage));
			editLayout = (LinearLayout) activity.findViewById(activity.getResources().getIdentifier(decodeString(54759,16,824), decodeString(54764,seedValue-3,1092), appPackage));
			
			_tv_desc = (TextView) activity.findViewById(activity.getResources().getIdentifier(decodeString(54759,27,962), decodeString(54764,seedValue-3,1092), appPackage));

			// Applies only when a colour was given; otherwise the text keeps the layout's colour.
			if(descColor!=null && !descColor.equals("")) {
				_tv_desc.setTextColor(Color.parseColor(descColor));
			}

			if(descSize!=0) {
				NFilterLOG.i(decodeString(54791,seedValue&29,seedValue&29|784), decodeString(54769,32,669)+descSize);
				_tv_desc.setTextSize(TypedValue.COMPLEX_UNIT_PX, descSize);
			}
			
			// The second description is centred here. The small and xlarge methods change its
			// gravity later for their layouts.
			if(descSecond!=null && !descSecond.equals("")) {
				_tv_desc_second = (TextView) activity.findViewById(activity.getResources().getIdentifier(decodeString(54759,20,146), decodeString(54764,seedValue-3,1092), appPackage));

				_tv_desc_second.setText(descSecond);
				_tv_desc_second.setGravity(Gravity.CENTER);
				_tv_desc_second.setVisibility(View.VISIBLE);

				if(descSecondColor!=null && !descSecondColor.equals("")) {
					_tv_desc_second.setTextColor(Color.parseColor(descSecondColor));
				}

				if(descSecondSize!=0) {
					_tv_desc_second.setTextSize(TypedValue.COMPLEX_UNIT_PX, descSecondSize);
				}
			 }
			
			// The default edit field. It is hidden when a custom or serial-number layout is used,
			// and stays the target of the focus and keyboard handling otherwise.
			_editText = (EditText) activity.findViewById(activity.getResources().getIdentifier(decodeString(54759,seedValue>>>1,1127), decodeString(54764,seedValue-3,1092), appPackage));
			
			NFilterLOG.i(decodeString(54791,20,708), decodeString(54770,16,505)+customEditViewLayoutName);
			NFilterLOG.i(decodeString(54791,20,708), decodeString(54770,15,seedValue-1)+customEditViewLayoutCount);
			LinearLayout customEditLayout = null; 
			try{
				// Any exception from the lookup is swallowed, so a missing container leaves
				// customEditLayout null and falls through to the default edit branch.
				customEditLayout = (LinearLayout) activity.findViewById(activity.getResources().getIdentifier(decodeString(54759,16,209), decodeString(54764,seedValue-3,1092), appPackage));
			}catch(Exception e){
			}
			// The custom edit layout takes precedence over the serial-number layout when both
			// names are set.
			if (customEditLayout != null && customEditViewLayoutName != null && !customEditViewLayoutName.equals("")) {
				// custom edit
				NFilterLOG.i(decodeString(54791,20,708), decodeString(54770,seedValue>>>2,857));
				_editText.setVisibility(View.GONE);
				customEditLayout.setVisibility(View.VISIBLE);
				
				LinearLayout customEditViewLayout = (LinearLayout) activity.findViewById(activity.getResources().getIdentifier(customEditViewLayoutName, decodeString(54764,seedValue-3,1092), appPackage));
				customEditViewLayout.setVisibility(View.VISIBLE);
				
				// The array is replaced on every pass. Entries are null for any index whose id
				// does not resolve.
				customEditText = new EditText[customEditViewLayoutCount];
				for (int i = 0; i < customEditViewLayoutCount; i++) {
					customEditText[i] = (EditText) activity.findViewById(activity.getResources().getIdentifier(customEditViewLayoutName+decodeString(54774,seedValue-2,758)+i, decodeString(54764,seedValue-3,1092), appPackage));
				}
			} else if (customEditLayout != null && serialNumberEditViewLayoutName != null && !serialNumberEditViewLayoutName.equals("")) {
				// serialnumber
				NFilterLOG.i(decodeString(54791,20,708), decodeString(54754,seedValue&27,101)+serialNumberEditViewLayoutName);
				_editText.setVisibility(View.GONE);
				customEditLayout.setVisibility(View.VISIBLE);
				
				LinearLayout customSerialNumberEdit = (LinearLayout) activity.findViewById(activity.getResources().getIdentifier(serialNumberEditViewLayoutName, decodeString(54764,seedValue-3,1092), appPackage));
				customSerialNumberEdit.setVisibility(View.VISIBLE);
				
				// Same container as the custom branch, but ids come from
				// serialNumberEditViewLayoutInput, and each field also gets a decoded drawable as
				// its background.
				customEditText = new EditText[serialNumberEditViewLayoutCount];
				for (int i = 0; i < serialNumberEditViewLayoutCount; i++) {
					NFilterLOG.i(decodeString(54791,20,708), decodeString(54754,seedValue&27,101)+serialNumberEditViewLayoutName+decodeString(54774,seedValue-2,758)+(serialNumberEditViewLayoutInput[i]-1));
					
					// Example: name "S" with input value 2 gives the id name "S" plus the
					// separator plus 1.
					customEditText[i] = (EditText) activity.findViewById(activity.getResources().getIdentifier(serialNumberEditViewLayoutName+decodeString(54774,seedValue-2,758)+(serialNumberEditViewLayoutInput[i]-1), decodeString(54764,seedValue-3,1092), appPackage));
					
					// getIdentifier returns 0 for an unknown drawable name. This line does not
					// catch what setBackgroundResource then does.
					customEditText[i].setBackgroundResource(this.activity.getResources().getIdentifier(decodeString(54759,30,352), decodeString(54769,37,1050), appPackage));
				}
			} else {
				NFilterLOG.i(decodeString(54791,20,708), decodeString(54770,9,631));
				if(customEditLayout != null){
					customEditLayout.setVisibility(View.GONE);
				}
				_editText.setVisibility(View.VISIBLE);
				// When not focusable, the field can neither focus nor open a soft keyboard,
				// because TYPE_NULL turns off the input method. Input then arrives only through
				// code that sets its text.
				if (!focusable) {
					NFilterLOG.i(decodeString(54791,20,708), decodeString(seedValue|54721,28,16)+focusable);
					_editText.setFocusable(false);
					_editText.setInputType(InputType.TYPE_NULL);
				} else {
					NFilterLOG.i(decodeString(54791,20,708), decodeString(seedValue|54721,29,550)+focusable);
					// Focusable but not clickable keeps the cursor visible while the runnables
					// below hide any soft keyboard the focus would open.
					_editText.setFocusable(true);
					_editText.setClickable(false);
					// postAtFrontOfQueue puts the runnable ahead of messages already waiting on
					// the main thread, so the keyboard is hidden before they run.
					mainHandler.postAtFrontOfQueue(new Runnable() {
						private final byte[] serviceNameTable = {126, -116, -6, 60, -8, -5, -8, -2, 18, -17, 5, -18, 9, -10, 8};
						
						@Override
						public final void run() {
							// 시스템 서비스 이름을 복원한 뒤 소프트 키보드를 숨긴다
							byte[] table = serviceNameTable;
							// Fills 12 bytes, starting from a fixed value. Each later byte is the
							// previous byte minus the next table entry minus 3, reading table
							// slots 4 through 14.
							byte[] name = new byte[12];
							int index;
							int pos;
							int value;
							if (table == null) {
								index = 3;
								pos = 0;
								value = -105 + 3 - 3;
							} else {
								index = 3;
								value = 105;
								pos = 0;
							}
							while (true) {
								name[pos] = (byte) value;
								if (pos == 11) {
									// The 12 bytes become the system service name. The
									// two-argument String constructor puts 0 in the high byte of
									// each char, and the result is cast to InputMethodManager.
									InputMethodManager imm= (InputMethodManager)activity.getSystemService(new String(name, 0).intern());
									// Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS. The window
									// token comes from _editText, so the field must be attached
									// when this runs.
									imm.hideSoftInputFromWindow(_editText.getWindowToken(), 2);
									return;
								}
								index++;
								byte b = table[index];
								pos++;
								value = -b + value - 3;
							}
						}
						
					});
					// Every touch queues another hide at the front of the queue.
					_editText.setOnTouchListener(new View.OnTouchListener() {
						
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							mainHandler.postAtFrontOfQueue(new Runnable() {
								private final byte[] serviceNameTable = {104, -108, 89, 21, 8, 5, 8, 2, -18, 17, -5, 18, -9, 10, -8};
								
								@Override
								public void run() {
									byte[] table = serviceNameTable;
									// Unlike the runnable above, this one adds each table entry
									// instead of subtracting it. It reads slots 4 through 14 and
									// stops after writing 12 bytes.
									byte[] name = new byte[12];
									int index;
									int pos;
									int value;
									if (table == null) {
										index = 4;
										pos = 0;
										index++;
										value = 105 + 12 - 3;
									} else {
										index = 4;
										value = 105;
										pos = 0;
									}
									while (true) {
										name[pos] = (byte) value;
										pos++;
										if (pos == 12) {
											InputMethodManager imm= (InputMethodManager)activity.getSystemService(new String(name, 0).intern());
											// Uses the touched view's token rather than the field
											// reference.
											imm.hideSoftInputFromWindow(v.getWindowToken(), 2);
											return;
										}
										byte b = table[index];
										index++;
										value = b + value - 3;
									}
								}
							});
							// Returning false lets the EditText still handle the touch, such as
							// placing the cursor, before the queued hide runs.
							return false;
						}
					});
					
					try {
						// Looks up a class by decoded name and scans its public methods for a
						// decoded method name. The result only decides whether the selection
						// callback below is installed.
						Class<?> clazz = Class.forName(decodeString(54772,22,596));
						Method[] methods = clazz.getMethods();
						Method foundsmd = null;
						for(Method method : methods){
							if (method.getName().equals(decodeString(54754,9,278))) {
								// The loop does not break, so if several methods share the name,
								// the last match wins; any match is enough.
								foundsmd = method;
								NFilterLOG.i(decodeString(54791,seedValue&27,243), decodeString(54770,seedValue&247,(seedValue&247)|408));
							}
						}
						if (foundsmd != null) {
							NFilterLOG.i(decodeString(54791,20,529), decodeString(54754,0,758));
							// Returning false from onCreateActionMode stops the text-selection
							// action mode from starting, so no copy or paste menu appears on this
							// field.
							_editText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
						        @Override
						        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
						            return false;
						        }
						         
						        @Override
						        public void onDestroyActionMode(ActionMode mode) {
						        }
						         
						        @Override
						        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
						            return false;
						        }
						         
						        @Override
						        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
						            return false;
						        }
						    });								
						} else {
							Log.w(decodeString(54791,20,529), decodeString(54754,0,758));
						}
						
					} catch (ClassNotFoundException e) {

					}
				}
				if(gravity != Gravity.LEFT)
					_editText.setGravity(gravity);
				
				if(editViewSize != 0) {
					// setTextSize with one argument interprets editViewSize as scaled pixels.
					_editText.setTextSize(editViewSize);
				}
			}
			
			// The title layout is looked up on every path because the logo and title branches
			// below all use it.
			titleLayout = (LinearLayout) activity.findViewById(activity.getResources().getIdentifier(decodeString(54759,27,1091), decodeString(54764,seedValue-3,1092), appPackage));
			String[] desc = null;
			if (customLogoInfo != null && !customLogoInfo.equals("")) {
				NFilterLOG.i(decodeString(54791,20,708), decodeString(54770,28,383)+customLogoInfo);
				// Splits on a decoded delimiter. Piece 0 is a drawable name for the logo. When
				// more pieces exist, piece 1 is the title's vertical margin in pixels, piece 2 a
				// colour for the logo layout, and pieces 3 and 4 drawable names for the OK and
				// Cancel buttons.
				desc = customLogoInfo.split(decodeString(54825,seedValue-2,1024));
				NFilterLOG.i(decodeString(54791,20,708), decodeString(54761,30,0)+desc[0]);
				NFilterLOG.i(decodeString(54791,20,708), decodeString(54761,26,924)+desc.length);
				
				ImageView customLogoImage = (ImageView) activity.findViewById(activity
						.getResources().getIdentifier(decodeString(54759,21,1173), decodeString(54764,seedValue-3,1092),
								appPackage));
				customLogoImage.setVisibility(View.VISIBLE);
				
				// Clearing the title background lets the custom logo image show without the
				// default drawable behind it.
				titleLayout.setBackgroundDrawable(null);
				customLogoImage.setImageResource(activity.getResources().getIdentifier(desc[0], decodeString(54769,37,1050), appPackage));
				
				if(desc.length > 1){
					NFilterLOG.i(decodeString(54791,26,980), decodeString(54761,30,885)+desc[1]);
					NFilterLOG.i(decodeString(54791,26,980), decodeString(54761,30,871)+desc[2]);

					LinearLayout.LayoutParams logoParams = (LinearLayout.LayoutParams) titleLayout.getLayoutParams();
					try{
						// The same number goes to both the top and bottom margins. A non-numeric
						// value is logged and leaves the existing margins.
						logoParams.topMargin = logoParams.bottomMargin = Integer.parseInt(desc[1]);
					}catch(NumberFormatException e){
						Log.e(decodeString(54759,38,180), decodeString(54761,13,477));
					}
					titleLayout.setLayoutParams(logoParams);
					
					// An empty piece 2 leaves the logo layout hidden. Any other value goes through
					// Color.parseColor, which throws if it is not a valid colour.
					if(!desc[2].equals("")){
						LinearLayout logoLayout = (LinearLayout) activity.findViewById(activity
								.getResources().getIdentifier(decodeString(54759,22,-encodedTable[2]),
										decodeString(54764,seedValue-3,1092), appPackage));
						logoLayout.setVisibility(View.VISIBLE);
						logoLayout.setBackgroundColor(Color.parseColor(desc[2]));
					}
				}
			} else {
				// Reached only when customLogoInfo is empty. desc stays null on both branches, so
				// the button image overrides below are skipped.
				if (isCustomLogoLayout) {
					LinearLayout customLogoLayout = (LinearLayout) activity.findViewById(activity.getResources().getIdentifier(decodeString(54759,20,1206), decodeString(54764,seedValue-3,1092), appPackage));
					if(isDynamicCustomLogoLayout && nfLogo != null){
						ImageView customImageView = (ImageView) activity.findViewById(activity.getResources().getIdentifier(decodeString(54759,31,291), decodeString(54764,seedValue-3,1092), appPackage));
						customImageView.setImageBitmap(nfLogo);
					}
					customLogoLayout.setVisibility(View.VISIBLE);
					// The custom logo layout replaces the title layout here. The xlarge
					// half-screen method also hides the title layout for its own reasons.
					titleLayout.setVisibility(View.GONE);
					desc = null;
				} else {
					desc = null;
				}
			}
			
			// The title text is centred in the title layout only when a title is given; otherwise
			// the title view keeps its layout visibility.
			if(title != null && !title.equals("")){
				TextView titleView = (TextView) activity.findViewById(activity
						.getResources().getIdentifier(decodeString(54759,21,421), decodeString(54764,seedValue-3,1092),
								appPackage));
				titleView.setVisibility(View.VISIBLE);
				titleView.setText(title);
				titleLayout.setGravity(Gravity.CENTER);
			}
			
			_ok_btn = (ImageButton) activity.findViewById(activity.getResources().getIdentifier(decodeString(54759,29,398), decodeString(54764,seedValue-3,1092), appPackage));
			// The content description comes from a decoded string and is what accessibility
			// services read for this button.
			_ok_btn.setContentDescription(decodeString(0,43,181));	
			
			// Reached only through the customLogoInfo branch. desc[3] names the image, and the
			// background uses the same name plus a decoded suffix.
			if(desc != null && desc.length > 1 && !desc[3].equals(""))
			{
				try{
					_ok_btn.setImageResource(activity.getResources().getIdentifier(desc[3], decodeString(54769,37,1050), appPackage));
				}
				catch(Exception e){
				}
				// Each setter has its own try block, so a failure on the image still lets the
				// background be tried.
				try{
				_ok_btn.setBackgroundResource(activity.getResources().getIdentifier(
						desc[3]+decodeString(54774,seedValue-4,seedValue-4|80), decodeString(54769,37,1050), appPackage));
				}
				catch(Exception e){
				}
			}
			_cancel_btn = (ImageButton) activity.findViewById(activity.getResources().getIdentifier(decodeString(54759,25,440), decodeString(54764,seedValue-3,1092), appPackage));
			_cancel_btn.setContentDescription(decodeString(2157,seedValue-3,338));
			// Same rules as the OK button, using desc[4].
			if(desc != null && desc.length > 1 && !desc[4].equals(""))
			{
				try{
					_cancel_btn.setImageResource(activity.getResources().getIdentifier(desc[4], decodeString(54769,37,1050), appPackage));
				}
				catch(Exception e){
					
				}
				try{
				_cancel_btn.setBackgroundResource(activity.getResources().getIdentifier(
						desc[4]+decodeString(54774,seedValue-4,seedValue-4|80), decodeString(54769,37,1050), appPackage));
				}
				catch(Exception e){
				}
			}
			
			// idcard num
			if (isIDCardNum) {   //주민번호를 입력받는 경우
				// The second field mirrors the first field's gravity, size and focus handling. It
				// must exist in the layout whenever isIDCardNum is set.
				_editText2 = (EditText) activity.findViewById(activity.getResources().getIdentifier(decodeString(54759,20,574), decodeString(54764,seedValue-3,1092), appPackage));
				
				if(gravity != Gravity.LEFT)
					_editText2.setGravity(gravity);
				
				if(editViewSize != 0) {
					_editText2.setTextSize(editViewSize);
				}
				
				_editText2.setVisibility(View.VISIBLE);
				
				if (!focusable) {
					_editText2.setFocusable(false);
					_editText2.setInputType(InputType.TYPE_NULL);
				} else {
					_editText2.setFocusable(true);
					_editText2.setClickable(false);
					// Same hiding scheme as for the first field. It starts at the same value and
					// adds the entries from table slots 4 through 14.
					mainHandler.postAtFrontOfQueue(new Runnable() {
						private final byte[] serviceNameTable = {47, -26, -8, 100, 8, 5, 8, 2, -18, 17, -5, 18, -9, 10, -8};
						
						@Override
						public final void run() {
							byte[] table = serviceNameTable;
							byte[] name = new byte[12];
							int index;
							int pos;
							int value;
							if (table == null) {
								index = 3;
								pos = 0;
								value = 11 + 105 - 3;
							} else {
								index = 3;
								value = 105;
								pos = 0;
							}
							while (true) {
								index++;
								name[pos] = (byte) value;
								if (pos == 11) {
									InputMethodManager imm= (InputMethodManager)activity.getSystemService(new String(name, 0).intern());
									imm.hideSoftInputFromWindow(_editText2.getWindowToken(), 2);
									return;
								}
								byte b = table[index];
								pos++;
								value = b + value - 3;
							}
						}
						
					});
					// Touching the second field queues the same kind of front-of-queue hide, and
					// returning false keeps the field's normal touch handling.
					_editText2.setOnTouchListener(new View.OnTouchListener() {
						
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							mainHandler.postAtFrontOfQueue(new Runnable() {
								private final byte[] serviceNameTable = {100, -109, 49, 15, 8, 5, 8, 2, -18, 17, -5, 18, -9, 10, -8};
								
								@Override
								public void run() {
									byte[] table = serviceNameTable;
									byte[] name = new byte[12];
									int index;
									int pos;
									int value;
									if (table == null) {
										index = 3;
										pos = 0;
										value = 3 + 105 - 3;
									} else {
										value = 105;
										index = 3;
										pos = 0;
									}
									while (true) {
										// index advances before the read, so the first byte read
										// is slot 4. Bytes 1 through 11 are built from slots 4
										// through 14.
										name[pos] = (byte) value;
										index++;
										int next = pos + 1;
										if (pos == 11) {
											InputMethodManager imm= (InputMethodManager)activity.getSystemService(new String(name, 0).intern());
											imm.hideSoftInputFromWindow(v.getWindowToken(), 2);
											return;
										}
										byte b = table[index];
										pos = next;
										value = b + value - 3;
									}
								}
							});
							return false;
						}
					});
				}
				
				// Shown together with the second field. The orientation methods change only its
				// top margin.
				idCardImage = (ImageView) activity.findViewById(activity.getResources().getIdentifier(decodeString(54759,32,992), decodeString(54764,seedValue-3,1092), appPackage));
				
				idCardImage.setVisibility(View.VISIBLE);
			} else {
				// Hides the ID-card views only if they were already found; on the first init they
				// are still null and nothing happens.
				if(_editText2 != null){
					_editText2.setVisibility(View.GONE);
				}
				
				if (idCardImage != null) {
					idCardImage.setVisibility(View.GONE);
				}
			}
		}
	}
	
	/**
	 * Portrait on a normal screen. The description and second description are shown and the
	 * buttons are stacked vertically. When isCustomDisplay is set, only these visibility and
	 * orientation changes happen.
	 */
	protected void normalOrientationPortait(int typedHeight) {
		descLayout.setVisibility(View.VISIBLE);
		if (_tv_desc_second != null) {
			_tv_desc_second.setVisibility(View.VISIBLE);
		}
		buttonRowLayout.setOrientation(LinearLayout.VERTICAL);
		
		if (!isCustomDisplay) {
			// Example: typedHeight 90 gives an edit container top margin of 18 pixels and, through
			// typedHeight / 1.5, an edit height of 60.
			this.setEditTopMargin((typedHeight / 5));

			if (!isIDCardNum) {
				this.setEditLayoutParams(_editText, (int) (typedHeight / 1.5), 15, 40, 40);
			} else {
				// With two fields, the inner margins shrink to 5 so the fields sit close together
				// with the ID-card image between them.
				this.setEditLayoutParams(_editText, (int) (typedHeight / 1.5), 15, 30, 5);
				this.setEditLayoutParams(_editText2, (int) (typedHeight / 1.5), 15, 5, 30);
				
				LinearLayout.LayoutParams idCardParams = (LinearLayout.LayoutParams) idCardImage.getLayoutParams();
				idCardParams.topMargin = 10;
				idCardImage.setLayoutParams(idCardParams);
			}
			
			// isOkCancelChange swaps which button carries the 80-pixel outer margin, which mirrors
			// their visual order.
			if(isOkCancelChange){
				this.setOkButtonMargins(5, 80);
				this.setCancelButtonMargins(80, 5);
			}else{
				this.setOkButtonMargins(80, 5);
				this.setCancelButtonMargins(5, 80);
			}
			
			// Fills the button size strings only if they are empty. Because this runs after the
			// margin setters, the default height it stores takes effect only the next time those
			// setters run.
			this.initButtonParams(typedHeight);
		}		
	}
	
	/**
	 * Landscape on a normal screen. The description is hidden and the buttons are laid out in a
	 * row, centred vertically.
	 */
	protected void normalOrientationLandscape() {
		descLayout.setVisibility(View.GONE);
		if (_tv_desc_second != null) {
			_tv_desc_second.setVisibility(View.GONE);
		}
		buttonRowLayout.setOrientation(LinearLayout.HORIZONTAL);
		buttonRowLayout.setGravity(Gravity.CENTER_VERTICAL);

		if (!isCustomDisplay) {
			// This cast requires buttonRowLayout's parent to be a LinearLayout.
			LinearLayout.LayoutParams buttonRowParams = (LinearLayout.LayoutParams) buttonRowLayout.getLayoutParams();
			buttonRowParams.topMargin = 15;
			buttonRowLayout.setLayoutParams(buttonRowParams);
			
			this.setEditTopMargin(0);

			if (!isIDCardNum) {
				// Height -1 keeps the current height unless editViewHeight or editTextParam
				// overrides it.
				this.setEditLayoutParams(_editText, -1, 0, 10, 0);
			} else {
				this.setEditLayoutParams(_editText, -1, 0, 0, 5);
				this.setEditLayoutParams(_editText2, -1, 0, 5, 0);
			
				LinearLayout.LayoutParams idCardParams = (LinearLayout.LayoutParams) idCardImage.getLayoutParams();
				idCardParams.topMargin = 0;
				idCardImage.setLayoutParams(idCardParams);				
			}
			
			this.setOkButtonMargins(5, 5);
			this.setCancelButtonMargins(5, 5);
		}		
	}
	/**
	 * Portrait on a small screen hides the title to save height. The edit margins are applied only
	 * when the tag matches a decoded value.
	 */
	protected void smallOrientationPortait(int typedHeight) {
		titleLayout.setVisibility(View.GONE);
		if (_tv_desc_second != null) {
			_tv_desc_second.setGravity(Gravity.NO_GRAVITY);
		}
		
		if (!isCustomDisplay) {
			if(isOkCancelChange){
				this.setOkButtonMargins(5, 40);
				this.setCancelButtonMargins(40, 5);
			}else{
				this.setOkButtonMargins(40, 5);
				this.setCancelButtonMargins(5, 40);
			}
			
			// Here the defaults are stored after the margin setters have already run, as in normal
			// portrait.
			this.initButtonParams(typedHeight);

			// On a tag match, both the edit field and its container get a 5-pixel top margin, and
			// then the container's margin is overwritten with typedHeight / 5.
			if (tagValue.equals(decodeString(54771,seedValue&247,714))) {
				LinearLayout.LayoutParams serialLayoutParams = (LinearLayout.LayoutParams) _editText.getLayoutParams();
				serialLayoutParams.topMargin = 5;
				_editText.setLayoutParams(serialLayoutParams);
				
				serialLayoutParams = (LinearLayout.LayoutParams) editLayout.getLayoutParams();
				serialLayoutParams.topMargin = 5;
				editLayout.setLayoutParams(serialLayoutParams);	
				
				this.setEditTopMargin((typedHeight / 5));
				
				if (!isIDCardNum) {
					this.setEditLayoutParams(_editText, (int) (typedHeight / 1.5), 15, 40, 40);
				} else {
					this.setEditLayoutParams(_editText, (int) (typedHeight / 1.5), 15, 30, 5);
					this.setEditLayoutParams(_editText2, (int) (typedHeight / 1.5), 15, 5, 30);
					
					LinearLayout.LayoutParams idCardParams = (LinearLayout.LayoutParams) idCardImage.getLayoutParams();
					idCardParams.topMargin = 10;
					idCardImage.setLayoutParams(idCardParams);				
				}
			}
		}
	}
	
	/**
	 * Landscape on a small screen changes only the second description's gravity and, on a tag
	 * match, tightens the button row's top margin to 2 pixels.
	 */
	protected void smallOrientationLandscape() {
		if (_tv_desc_second != null) {
			_tv_desc_second.setGravity(8);
		}
		
		if (!isCustomDisplay) {
			if (tagValue.equals(decodeString(54771,seedValue&247,714))) {
				LinearLayout.LayoutParams buttonRowParams = (LinearLayout.LayoutParams) buttonRowLayout.getLayoutParams();
				buttonRowParams.topMargin = 2;
				buttonRowLayout.setLayoutParams(buttonRowParams);
			}
		}
	}
	/**
	 * Landscape on an xlarge full screen. The title height is fixed, and the edit margins depend
	 * on leftField, rightField and isIDCardNum, checked in that order.
	 */
	protected void xlargeFullScreenOrientationLandscape(int typedHeight) {
		if (_tv_desc_second != null) {
			_tv_desc_second.setGravity(8);
		}

		if (!isCustomDisplay) {
			// Sets the title height to 65 pixels unless a custom logo layout is in use.
			setLogoHeight();
			
			// A left field gets a 500-pixel right margin, pushing it to the left side, and a
			// decoded image is shown beside it. Example: typedHeight 100 gives an edit height of
			// 70.
			if(leftField){
				this.setViewMargins(decodeString(54759,30,1106), 500, 1);
				this.setEditLayoutParams(_editText, (int)(typedHeight * 0.7), 0, 40, 500);
			}else if(rightField){
				this.setViewMargins(decodeString(54759,29,1024), 1, 500);
				this.setEditLayoutParams(_editText, (int)(typedHeight * 0.7), 0, 500, 40);
			}else if(isIDCardNum){
				this.setEditLayoutParams(_editText, (int)(typedHeight * 0.7), 0, 200, 10);
				this.setEditLayoutParams(_editText2, (int)(typedHeight * 0.7), 0, 10, 200);
			
				LinearLayout.LayoutParams idCardParams = (LinearLayout.LayoutParams) idCardImage.getLayoutParams();
				idCardParams.topMargin = 0;
				idCardImage.setLayoutParams(idCardParams);
			}else{
				this.setEditLayoutParams(_editText, (int)(typedHeight * 0.7), 0, 200, 200);
			}
			
			LinearLayout.LayoutParams descParams = (LinearLayout.LayoutParams) _tv_desc.getLayoutParams();
			descParams.topMargin = 25;
			descParams.bottomMargin = 25;
			_tv_desc.setLayoutParams(descParams);
			
			if(isOkCancelChange){
				this.setOkButtonMargins(10, 300);
				this.setCancelButtonMargins(300, 10);
			}else{
				this.setOkButtonMargins(300, 10);
				this.setCancelButtonMargins(10, 300);
			}
		}
	}
	
	/**
	 * Portrait on an xlarge full screen. On screens that are not medium density, it also enlarges
	 * the description, doubles the edit top margin and derives button sizes from measurement.
	 */
	protected void xlargeFullScreenOrientationPortait(int typedHeight) {
		if (_tv_desc_second != null) {
			_tv_desc_second.setGravity(Gravity.NO_GRAVITY);
		}

		if (!isCustomDisplay) {
			setLogoHeight();
			
			if(leftField || rightField){
				// The image margin is 150 pixels on medium-density screens and 300 otherwise.
				this.setViewMargins(decodeString(54759,seedValue>>>1,945), (densityDpi == DisplayMetrics.DENSITY_MEDIUM) ? 150 : 300, 20);
				this.setEditLayoutParams(_editText, -1, 0, 30, 290);
			} else {
				if(isIDCardNum){
					this.setEditLayoutParams(_editText, (int)(typedHeight * 0.4), 0, 100, 10);
					this.setEditLayoutParams(_editText2, (int)(typedHeight * 0.4), 0, 10, 100);
				
					LinearLayout.LayoutParams idCardParams = (LinearLayout.LayoutParams) idCardImage.getLayoutParams();
					idCardParams.topMargin = 0;
					idCardImage.setLayoutParams(idCardParams);
				}else{
					this.setEditLayoutParams(_editText, (int)(typedHeight * 0.4), 0, 100, 100);
				}
			}
			
			LinearLayout.LayoutParams descParams = (LinearLayout.LayoutParams) _tv_desc.getLayoutParams();
			descParams.topMargin = 50;
			descParams.bottomMargin = 50;
			_tv_desc.setLayoutParams(descParams);

			if (densityDpi != DisplayMetrics.DENSITY_MEDIUM) {
				// getTextSize returns pixels, so scaling it and setting it back with
				// COMPLEX_UNIT_PX keeps the units consistent. Each call grows the text by another
				// half.
				_tv_desc.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (_tv_desc.getTextSize() * 1.5));
				
				// Doubles the current margin, so repeated calls keep doubling it.
				this.setEditTopMargin(((LinearLayout.LayoutParams) editLayout.getLayoutParams()).topMargin * 2);
				
				// A measure spec of 0 is UNSPECIFIED, so the buttons report their natural size
				// before layout.
				_ok_btn.measure(0, 0);
				_cancel_btn.measure(0, 0);
				
				if(this.okButtonParam == null || this.okButtonParam.equals("")){
					// Stores the measured width and half the measured height, joined by the
					// decoded one-character delimiter. Example: a 120 by 80 measurement gives 120,
					// the delimiter, then 40.
					okButtonParam = String.valueOf(_ok_btn.getMeasuredWidth()) + decodeString(seedValue|54785,(seedValue|54785)&252,1024) + _ok_btn.getMeasuredHeight()/2;
				}
				
				if(this.cancelButtonParam == null || this.cancelButtonParam.equals("")){
					cancelButtonParam = String.valueOf(_cancel_btn.getMeasuredWidth()) + decodeString(seedValue|54785,(seedValue|54785)&252,1024) + _cancel_btn.getMeasuredHeight()/2;
				}
			}
			if(isOkCancelChange){
				this.setOkButtonMargins(10, 100);
				this.setCancelButtonMargins(100, 10);
			}else{
				this.setOkButtonMargins(100, 10);
				this.setCancelButtonMargins(10, 100);
			}
		}
	}
	
	/**
	 * Layout for an xlarge half screen. When isCustomDisplay is not set, it adjusts margins and
	 * weights and pins the bottom layout after layout; the background, title and button row
	 * changes at the end always run.
	 */
	protected void xlargeHalfScreenOrientation(String orientation, int typedHeight, final int screenHeight) {
		if (_tv_desc_second != null) {
			_tv_desc_second.setGravity(8);
		}

		if (!isCustomDisplay) {
			// description 설정
			LinearLayout.LayoutParams tvDescParams = (LinearLayout.LayoutParams) _tv_desc.getLayoutParams();
			tvDescParams.topMargin = 0;
			tvDescParams.bottomMargin = 10;
			_tv_desc.setLayoutParams(tvDescParams);
			
			// editText1 설정
			LinearLayout.LayoutParams editParams = (LinearLayout.LayoutParams) _editText.getLayoutParams();
			editParams.topMargin = 10;
			// The bottom margin is 20 when the orientation string equals a decoded value and 10
			// otherwise.
			editParams.bottomMargin = (orientation.equals(decodeString(54757,seedValue&247,535))) ? 20 : 10;
			// Weights 1 for the field and 2 for its container split the space the parent's weight
			// sum allows.
			editParams.weight = 1;
			_editText.setLayoutParams(editParams);
			
			// editLayout 설정
			LinearLayout.LayoutParams editLayoutParams = (LinearLayout.LayoutParams) editLayout.getLayoutParams();
			editLayoutParams.topMargin = 10;
			editLayoutParams.bottomMargin = (orientation.equals(decodeString(54757,seedValue&247,535))) ? 20 : 10;
			editLayoutParams.weight = 2;
			editLayout.setLayoutParams(editLayoutParams);
			
			// Measures with unspecified specs so the field's natural height is known before
			// layout.
			_editText.measure(0, 0);
			
			if(this.okButtonParam == null || this.okButtonParam.equals("")){
				// The width piece is left empty, so the setters keep the current width and change
				// only the height. The height is the field's full measured height on
				// medium-density screens and half of it on others.
				okButtonParam = decodeString(seedValue|54785,(seedValue|54785)&252,1024);
				okButtonParam = okButtonParam + ((densityDpi == DisplayMetrics.DENSITY_MEDIUM) ? _editText.getMeasuredHeight() : _editText.getMeasuredHeight()/2);
			}
			
			if(this.cancelButtonParam == null || this.cancelButtonParam.equals("")){
				cancelButtonParam = decodeString(seedValue|54785,(seedValue|54785)&252,1024);
				cancelButtonParam = cancelButtonParam + ((densityDpi == DisplayMetrics.DENSITY_MEDIUM) ? _editText.getMeasuredHeight() : _editText.getMeasuredHeight()/2);
			}

			this.setOkButtonMargins(10, 10);
			this.setCancelButtonMargins(10, 10);
			
			// post runs the block after the current layout pass, so bottomLayout.getHeight()
			// reports a real height.
			bottomLayout.post(new Runnable() {
				
				@Override
				public void run() {
					bottomLayout.postInvalidate();
					rootLayout.postInvalidate();
					
					RelativeLayout.LayoutParams bottomLayoutParam = new RelativeLayout.LayoutParams(
			    			RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	            	// Pins the bottom layout to the screen bottom. Example: screenHeight 1280, a
	            	// 50-pixel status bar and a 400-pixel layout give a top margin of 830.
	            	bottomLayoutParam.topMargin = screenHeight - NFilterUtils.getStatusBarHeight(activity) - bottomLayout.getHeight();
	            	// The new RelativeLayout params replace the old ones, dropping any rules from
	            	// the layout, and require the parent to be a RelativeLayout.
	            	bottomLayout.setLayoutParams(bottomLayoutParam);
	            	bottomLayout.setVisibility(View.VISIBLE);
	            	tagLayout.setVisibility(View.VISIBLE);
				}
			});
		}

		// 배경 바꾸기
		descLayout.setBackgroundResource(this.activity.getResources().getIdentifier(decodeString(54759,35,1182), decodeString(54769,37,1050), appPackage));
		// Only a null check here, so an empty bgColor also turns the root transparent.
		if(bgColor != null)
			rootLayout.setBackgroundColor(Color.TRANSPARENT);
		
		titleLayout.setVisibility(View.GONE);
		buttonRowLayout.setOrientation(LinearLayout.HORIZONTAL);
		buttonRowLayout.setBackgroundColor(Color.WHITE);

	}

	//======================================================
	// 만들어진 layout 값들의 서브 메소드 영역
	//======================================================

	private void setEditTopMargin(int topMargin){
		// Shared by every orientation path. -1 keeps the container's current top margin.
		LinearLayout.LayoutParams editParams = (LinearLayout.LayoutParams) editLayout.getLayoutParams();
		editParams.topMargin = (topMargin == -1) ? editParams.topMargin : topMargin;
		editLayout.setLayoutParams(editParams);
	}
	
	/**
	 * Only the title layout's height is changed. Custom logo layouts keep their own size.
	 */
	private void setLogoHeight(){
		if(!isCustomLogoLayout){
			LinearLayout.LayoutParams tvTitleParams = (LinearLayout.LayoutParams) titleLayout.getLayoutParams();
			tvTitleParams.height = 65;
			titleLayout.setLayoutParams(tvTitleParams);
		}
	}
	
	/**
	 * Margins of -1 keep the current value. Height and, when set, width and bottom margin come
	 * from editTextParam, editViewHeight or the argument, in that order of priority.
	 */
	private void setEditLayoutParams(EditText editText, int height, int top, int left, int right){
		LinearLayout.LayoutParams editLayoutParams = (LinearLayout.LayoutParams) editText.getLayoutParams();
		editLayoutParams.topMargin = (top == -1) ? editLayoutParams.topMargin : top;
		editLayoutParams.leftMargin = (left == -1) ? editLayoutParams.leftMargin : left;
		editLayoutParams.rightMargin = (right == -1) ? editLayoutParams.rightMargin : right;
		
		if(this.editTextParam != null){
			NFilterLOG.i(decodeString(54791,20,708), decodeString(54768,29,seedValue|321)+this.editTextParam);
			// editTextParam must split into at least three numeric pieces. Integer.parseInt throws
			// NumberFormatException on anything else, and a missing piece throws
			// ArrayIndexOutOfBoundsException.
			String[] param = this.editTextParam.split(decodeString(seedValue|54785,(seedValue|54785)&252,1024));

			if(param[0] != null) editLayoutParams.width = (int) NFilterUtils.convertDpToPixel(Integer.parseInt(param[0]), this.activity.getApplicationContext());
			if(param[1] != null) editLayoutParams.height = (int) NFilterUtils.convertDpToPixel(Integer.parseInt(param[1]), this.activity.getApplicationContext());
			if(param[2] != null) editLayoutParams.bottomMargin = (int) NFilterUtils.convertDpToPixel(Integer.parseInt(param[2]), this.activity.getApplicationContext());
		}else{
			// Example: editViewHeight 0 and height 60 set 60; height -1 keeps the current height;
			// editViewHeight 48 sets 48 whatever the argument.
			height = (editViewHeight != 0) ? editViewHeight : ((height == -1) ? editLayoutParams.height : height);
			editLayoutParams.height = height; 
		}

		editText.setLayoutParams(editLayoutParams);
	}
	
	/**
	 * Margins are raw pixels, while sizes parsed from okButtonParam are treated as dp and
	 * converted to pixels.
	 */
	private void setOkButtonMargins(int left, int right){
		LinearLayout.LayoutParams btnParams = (LinearLayout.LayoutParams) _ok_btn.getLayoutParams();
		btnParams.leftMargin = left;
		btnParams.rightMargin = right;

		if(this.okButtonParam != null){
			NFilterLOG.i(decodeString(54791,20,708), decodeString(54758,29,684)+this.okButtonParam);
			// An empty width piece, as stored by initButtonParams, leaves the width unchanged. The
			// string must still split into at least two pieces, or reading piece 1 throws.
			String[] param = this.okButtonParam.split(decodeString(seedValue|54785,(seedValue|54785)&252,1024));
			
			if(param[0] != null && !param[0].equals("")) btnParams.width = (int) NFilterUtils.convertDpToPixel(Integer.parseInt(param[0]), this.activity.getApplicationContext());
			if(param[1] != null && !param[1].equals("")) btnParams.height = (int) NFilterUtils.convertDpToPixel(Integer.parseInt(param[1]), this.activity.getApplicationContext());
		}
		
		_ok_btn.setLayoutParams(btnParams);
	}
	
	/**
	 * Same scheme as the OK button, using cancelButtonParam.
	 */
	private void setCancelButtonMargins(int left, int right){
		LinearLayout.LayoutParams btnParams = (LinearLayout.LayoutParams) _cancel_btn.getLayoutParams();
		btnParams.leftMargin = left;
		btnParams.rightMargin = right;

		if(this.cancelButtonParam != null){
			NFilterLOG.i(decodeString(54791,20,708), decodeString(54802,25,1043)+this.cancelButtonParam);
			String[] param = this.cancelButtonParam.split(decodeString(seedValue|54785,(seedValue|54785)&252,1024));
			
			if(param[0] != null && !param[0].equals("")) btnParams.width = (int) NFilterUtils.convertDpToPixel(Integer.parseInt(param[0]), this.activity.getApplicationContext());
			if(param[1] != null && !param[1].equals("")) btnParams.height = (int) NFilterUtils.convertDpToPixel(Integer.parseInt(param[1]), this.activity.getApplicationContext());
		}
		
		_cancel_btn.setLayoutParams(btnParams);
	}
	
	/**
	 * Finds an image by resource name and changes its margins on the existing params object
	 * without calling setLayoutParams, then makes the image visible.
	 */
	private void setViewMargins(String resName, int left, int right){
		ImageView imageView = (ImageView)activity.findViewById(activity.getResources().getIdentifier(resName, decodeString(54764,seedValue-3,1092), this.appPackage));
		if(imageView != null){
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
			layoutParams.leftMargin = (left == -1) ? layoutParams.leftMargin : left;
			layoutParams.rightMargin = (right == -1) ? layoutParams.rightMargin : right;
			imageView.setVisibility(View.VISIBLE);
		}else{
			// A missing image is only logged, so the layout is left as it was.
			NFilterLOG.i(decodeString(54791,seedValue>>>1,906), resName+decodeString(54837,seedValue&247,764));
		}
	}
	
	/**
	 * Stores a default of an empty width piece, the delimiter and a height in dp. Example:
	 * typedHeight 90 gives 60 pixels, converted to dp for the current density.
	 */
	private void initButtonParams(int typedHeight){
		if(this.okButtonParam == null || this.okButtonParam.equals("")){
			this.okButtonParam = decodeString(seedValue|54785,(seedValue|54785)&252,1024);
			this.okButtonParam = this.okButtonParam + (int) NFilterUtils.convertPixelsToDp((int) (typedHeight / 1.5), this.activity.getApplicationContext());
		}
		
		if(this.cancelButtonParam == null || this.cancelButtonParam.equals("")){
			this.cancelButtonParam = decodeString(seedValue|54785,(seedValue|54785)&252,1024);
			this.cancelButtonParam = this.cancelButtonParam + (int) NFilterUtils.convertPixelsToDp((int) (typedHeight / 1.5), this.activity.getApplicationContext());
		}
	}

	// 인코딩된 테이블에서 문자열을 복원한다
	private static String decodeString(int a, int b, int c){
		// Rebuilds a string of 45-b chars. The first char code is 54869-a, and each next code adds
		// table[index] minus 1860 to the previous one, with index starting one past 1209-c.
		// Example: b=20 gives 25 chars; c=708 starts reading at slot 502.
		short[] table = encodedTable;
		int value = 54869-a;
		int length = 45-b;
		int index = 1209-c;
		// index plus length must stay inside encodedTable, or the read throws
		// ArrayIndexOutOfBoundsException. b must be below 45 so the length is positive.
		char[] chars = new char[length];
		int pos;
		if(table == null){
			value = index + length - 1860;
			pos = 0;
		}else{
			pos = 0;
		}
		while(true){
			int next = pos + 1;
			chars[pos] = (char) value;
			index++;
			if(next == length){
				// interned so that repeated calls with the same arguments share one String
				// instance.
				return new String(chars).intern();
			}
			// Each step is a running sum of table differences, so any change to one table entry
			// shifts every later char of every string that reads past it.
			value = table[index] + value - 1860;
			pos = next;
		}
	}
}

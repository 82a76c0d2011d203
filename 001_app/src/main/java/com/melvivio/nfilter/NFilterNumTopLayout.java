/*
 * Sets up the views of a numeric keypad screen that the hosting Activity has already inflated.
 * init() finds each view by resource name and applies colours, text sizes, logo and button images.
 * It then picks a single input field, a set of custom fields or a set of serial-number fields, and
 * for focusable fields it hides the soft keyboard and blocks the text-selection menu. The
 * orientation methods set margins, heights and visibility for normal, small, extra-large and
 * half-screen layouts; they must run after init(), because they use the views it stores in fields.
 * The fixed resource names, log texts and separators come from decodeString(), which rebuilds
 * strings from the ENCODED table.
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

/**
 * Holds the keypad screen's views and the settings that shape them; the protected settings fields
 * are read by init() and the orientation methods, so they take effect only when set before those
 * calls.
 */
public class NFilterNumTopLayout
{
	// Encoded string table read by decodeString()
	private static final short[] ENCODED = {2, 48, 85, -78, 1852, 1853, 1875, 1867, 1852, 1846, 1865, 1861, 1874, 1844, 1852,
			1853, 1865, 1861, 1874, 1844, 1856, 1863, 1865, 1852, 1853, 1875, 1867, 1852, 1846, 1881, 1855, 1861, 1843,
			1877, 1845, 1877, 1847, 1869, 1866, 1839, 1873, 1849, 1884, 1850, 1866, 1859, 1852, 1853, 1875, 1867, 1852,
			1846, 1873, 1849, 1884, 1850, 1866, 1859, 1852, 1853, 1875, 1867, 1852, 1846, 1864, 1878, 1858, 1861, 1855,
			1858, 1846, 1873, 1863, 1852, 1868, 1855, 1865, 1855, 1871, 1874, 1843, 1882, 1838, 1861, 1870, 1853, 1890,
			1873, 1849, 1862, 1867, 1818, 1911, 1859, 1860, 1855, 1859, 1830, 1877, 1877, 1843, 1872, 1783, 1890, 1830,
			1852, 1853, 1870, 1855, 1859, 1858, 1877, 1846, 1855, 1863, 1859, 1877, 1852, 1895, 1863, 1868, 1845, 1873,
			1824, 1899, 1852, 1835, 1887, 1861, 1824, 1881, 1884, 1850, 1866, 1859, 1852, 1853, 1875, 1867, 1852, 1846,
			1864, 1878, 1858, 1861, 1855, 1858, 1846, 1866, 1859, 1865, 1871, 1862, 1847, 1856, 1878, 1852, 1853, 1875,
			1867, 1852, 1846, 1873, 1863, 1852, 1868, 1852, 1895, 1863, 1868, 1845, 1873, 1824, 1899, 1852, 1783, 1939,
			1859, 1834, 1887, 1861, 1834, 1879, 1856, 1878, 1781, 1861, 1852, 1853, 1875, 1867, 1852, 1846, 1865, 1861,
			1874, 1844, 1856, 1880, 1846, 1858, 1872, 1859, 1850, 1863, 1852, 1868, 1822, 1897, 1852, 1869, 1840, 1818,
			1904, 1799, 1890, 1860, 1830, 1852, 1895, 1863, 1868, 1845, 1873, 1824, 1899, 1852, 1835, 1887, 1861, 1824,
			1881, 1884, 1850, 1866, 1859, 1776, 1933, 1865, 1855, 1871, 1784, 1861, 1852, 1853, 1875, 1867, 1852, 1846,
			1866, 1859, 1865, 1871, 1828, 1877, 1879, 1856, 1863, 1852, 1868, 1822, 1897, 1852, 1869, 1840, 1819, 1903,
			1799, 1890, 1860, 1830, 1878, 1858, 1861, 1855, 1858, 1820, 1891, 1865, 1871, 1830, 1879, 1856, 1878, 1817,
			1881, 1884, 1850, 1866, 1859, 1811, 1904, 1866, 1853, 1866, 1776, 1890, 1860, 1860, 1830, 1933, 1857, 1790,
			1860, 1945, 1853, 1852, 1863, 1865, 1850, 1846, 1875, 1811, 1910, 1858, 1861, 1855, 1858, 1834, 1878, 1867,
			1853, 1858, 1877, 1849, 1866, 1859, 1815, 1894, 1877, 1849, 1866, 1859, 1827, 1894, 1849, 1861, 1826, 1890,
			1871, 1860, 1850, 1859, 1862, 1868, 1785, 1933, 1870, 1777, 1929, 1879, 1845, 1870, 1861, 1867, 1858, 1859,
			1869, 1859, 1866, 1852, 1853, 1872, 1854, 1880, 1834, 1879, 1857, 1868, 1836, 1875, 1862, 1797, 1856, 1819,
			1911, 1859, 1860, 1855, 1859, 1830, 1877, 1877, 1843, 1872, 1783, 1890, 1830, 1861, 1874, 1844, 1844, 1882,
			1877, 1839, 1791, 1890, 1860, 1860, 1830, 1852, 1853, 1875, 1867, 1852, 1846, 1876, 1856, 1852, 1853, 1875,
			1867, 1852, 1846, 1870, 1865, 1862, 1865, 1859, 1842, 1873, 1869, 1835, 1873, 1849, 1884, 1850, 1866, 1859,
			1878, 1858, 1861, 1855, 1858, 1820, 1891, 1865, 1871, 1830, 1879, 1856, 1878, 1817, 1881, 1884, 1850, 1866,
			1859, 1811, 1904, 1866, 1853, 1866, 1776, 1890, 1860, 1860, 1830, 1929, 1867, 1867, 1846, 1791, 1860, 1852,
			1853, 1875, 1867, 1852, 1846, 1873, 1863, 1852, 1868, 1844, 1881, 1849, 1871, 1852, 1853, 1873, 1850, 1874,
			1857, 1854, 1855, 1806, 1933, 1846, 1855, 1863, 1858, 1875, 1790, 1883, 1891, 1865, 1871, 1828, 1877, 1879,
			1856, 1869, 1848, 1878, 1858, 1842, 1861, 1870, 1853, 1791, 1944, 1858, 1863, 1844, 1817, 1834, 1859, 1863,
			1862, 1841, 1868, 1871, 1878, 1858, 1861, 1855, 1858, 1820, 1891, 1865, 1871, 1830, 1879, 1856, 1878, 1817,
			1881, 1884, 1850, 1866, 1859, 1822, 1879, 1872, 1852, 1791, 1890, 1860, 1860, 1830, 1863, 1852, 1868, 1826,
			1880, 1877, 1849, 1862, 1865, 1782, 1900, 1885, 1878, 1777, 1938, 1861, 1865, 1776, 1926, 1863, 1860, 1869,
			1782, 1928, 1861, 1861, 1863, 1865, 1851, 1859, 1806, 1865, 1857, 1858, 1868, 1854, 1859, 1878, 1858, 1861,
			1855, 1858, 1827, 1895, 1852, 1830, 1897, 1852, 1869, 1781, 1890, 1860, 1830, 1852, 1853, 1875, 1867, 1852,
			1846, 1864, 1858, 1873, 1849, 1862, 1867, 1859, 1865, 1871, 1828, 1877, 1879, 1856, 1824, 1877, 1877, 1843,
			1872, 1783, 1890, 1830, 1852, 1853, 1863, 1865, 1852, 1866, 1859, 1865, 1871, 1839, 1881, 1845, 1879, 1856,
			-1304, 1852, 1853, 1875, 1867, 1852, 1846, 1866, 1859, 1865, 1871, 1828, 1877, 1879, 1856, 1839, 1813, 1862,
			1849, 1884, 1850, 1866, 1859, 1776, 1914, 1875, 1873, 1861, 1850, 1866, 1859, 1782, 1886, 1860, 1852, 1853,
			1864, 1878, 1858, 1861, 1855, 1858, 1846, 1873, 1863, 1852, 1868, 1846, 1875, 1811, 1910, 1858, 1861, 1855,
			1858, 1834, 1878, 1867, 1853, 1858, 1877, 1849, 1866, 1859, 1815, 1894, 1877, 1849, 1866, 1859, 1827, 1894,
			1849, 1861, 1826, 1890, 1871, 1860, 1850, 1859, 1862, 1868, 1852, 1853, 1875, 1867, 1852, 1846, 1862, 1862,
			1877, 1849, 1873, 1847, 1871, 1865, -1945, 1852, 1895, 1863, 1868, 1845, 1873, 1824, 1899, 1852, 1835, 1887,
			1861, 1824, 1881, 1884, 1850, 1866, 1859, 1776, 1933, 1865, 1855, 1871, 1776, 1933, 1865, 1866, 1845, 1873,
			1848, 1855, 1862, 1862, 1820, 1895, 1863, 1868, 1845, 1873, 1852, 1853, 1875, 1867, 1852, 1846, 1873, 1863,
			1852, 1868, 1844, 1870, 1864, 1848, 1866, 1858, 1863, 1865, 1852, 1853, 1875, 1867, 1852, 1846, 1876, 1856,
			1852, 1858, 1873, 1849, 1862, 1867, 1847, 1873, 1849, 1884, 1850, 1866, 1859, 1852, 1853, 1875, 1867, 1852,
			1846, 1881, 1855, 1861, 1843, 1873, 1849, 1884, 1850, 1866, 1859, 1846, 1873, 1851, 1852, 1871, 1830, 1899,
			1852, 1849, 1863, 1873, 1815, 1891, 1865, 1871, 1830, 1879, 1856, 1878, 1817, 1881, 1884, 1850, 1866, 1859,
			1822, 1879, 1872, 1852, 1791, 1890, 1860, 1860, 1830, 1852, 1853, 1875, 1867, 1852, 1846, 1873, 1863, 1852,
			1868, 1844, 1863, 1873, 1865, 1860, 1855, 1858, 1846, 1873, 1857, 1865, 1851, 1852, 1895, 1863, 1868, 1845,
			1873, 1824, 1899, 1852, 1835, 1887, 1861, 1824, 1881, 1884, 1850, 1866, 1859, 1776, 1933, 1865, 1855, 1871,
			1878, 1858, 1861, 1855, 1858, 1820, 1891, 1865, 1871, 1830, 1879, 1856, 1878, 1817, 1881, 1884, 1850, 1866,
			1859, 1811, 1904, 1866, 1853, 1866, 1776, 1890, 1860, 1860, 1830, 1869, 1848, 1878, 1858, 1842, 1861, 1870,
			1853, 1791, 1930, 1855, 1871, 1867, 1846, 1817, 1834, 1863, 1852, 1868, 1822, 1897, 1852, 1869, 1840, 1817,
			1905, 1799, 1890, 1860, 1830};
	/**
	 * Used only to derive arguments for decodeString(). Offsets and lengths are computed from it
	 * (seed + 2 = 21, seed << 1 = 38, seed >>> 1 = 9), so changing its value changes which strings
	 * are built.
	 */
	private static int seed = 19;

	/**
	 * The default single input field; init() hides it when a custom or serial-number field layout
	 * is used instead.
	 */
	protected EditText _editText;
	/**
	 * Also the Context for getSystemService, getIdentifier and the dp conversions; set once in the
	 * constructor.
	 */
	private Activity activity = null;
	/**
	 * Package passed to every getIdentifier call, so each resource name resolves against this
	 * package.
	 */
	private String packageName = ""; 	
	/**
	 * Second input field, looked up and shown only when isIDCardNum is true during init(); it
	 * stays null otherwise.
	 */
	protected EditText _editText2 = null;
	protected ImageButton _ok_btn = null;
	protected ImageButton _cancel_btn = null;
	protected TextView _tv_desc  = null;
	/**
	 * Colour string for the description, parsed by Color.parseColor; null or empty leaves the
	 * layout's colour.
	 */
	protected String descColor = null;
	/**
	 * Description text size in pixels; 0 keeps the layout's size.
	 */
	protected int descSize = 0;	
	protected TextView _tv_desc_second  = null;
	/**
	 * Text for the second description view. When it is null or empty, that view is never looked up
	 * and _tv_desc_second stays null, which the orientation methods check before using it.
	 */
	protected String descSecond = null;
	protected String descSecondColor = null;
	protected int descSecondSize = 0;
	protected TextView _tv_descSecond  = null;
	protected String title = null;

	private RelativeLayout rootLayout = null;
	private LinearLayout keypadLayout = null;
	private LinearLayout titleLayout = null;
	private LinearLayout bottomLayout = null;
	private LinearLayout buttonsLayout = null;
	private LinearLayout logoLayout = null;
	private LinearLayout inputRowLayout = null;
	protected boolean isIDCardNum = false;
	private ImageView separatorImage = null;

	/**
	 * When true, the orientation methods still switch visibility and orientation but skip the
	 * blocks that set margins, heights and button sizes.
	 */
	protected boolean isCustomDisplay = false;
	/**
	 * Background colour for the root layout; when set, init() also clears the parent layout's top
	 * margin.
	 */
	protected String bgColor = null;
	/**
	 * Logo settings as one string split on a one-character separator: [0] logo image name, [1]
	 * margin, [2] colour of the area below the logo, [3] and [4] ok and cancel image names.
	 */
	protected String customLogoInfo = null;
	protected boolean isCustomLogoLayout = false;
	/**
	 * Swaps the left and right margin pairs that the orientation methods give the ok and cancel
	 * buttons.
	 */
	protected boolean isOkCancelChange = false;
	/**
	 * Together with isCustomLogoLayout, shows nfLogo in the custom logo image in place of the
	 * layout's own image.
	 */
	protected boolean isDynamicCustomLogoLayout = false;
	
	protected Bitmap nfLogo = null;
	
	/**
	 * Fields of the custom or serial-number layout in lookup order; null when the default
	 * _editText is used.
	 */
	protected EditText[] customEditText = null;
	/**
	 * Applied with setTextSize(float), which the platform reads as scaled sp units; 0 keeps the
	 * layout's size.
	 */
	protected int editViewSize = 0;
	/**
	 * Field height in pixels; when nonzero it overrides the height passed to layoutEditText,
	 * although editTextParam takes precedence over it.
	 */
	protected int editViewHeight = 0;
	/**
	 * Gravity.LEFT acts as unset: only other values are applied to the edit fields.
	 */
	protected int gravity = Gravity.LEFT;
	/**
	 * Base resource name of the custom field layout; its fields are named with this base, a
	 * one-character joiner and an index from 0 to customEditViewLayoutCount - 1.
	 */
	protected String customEditViewLayoutName = "";
	protected int customEditViewLayoutCount = 0;
	/**
	 * Serial-number layout base name; serialNumberEditViewLayoutInput holds one-based field
	 * positions and needs at least serialNumberEditViewLayoutCount entries.
	 */
	protected String serialNumberEditViewLayoutName = "";
	protected int serialNumberEditViewLayoutCount = 0;
	protected int[] serialNumberEditViewLayoutInput = null;
	/**
	 * false gives fields no focus and TYPE_NULL input; true lets them take focus while the soft
	 * keyboard is hidden and the selection menu blocked.
	 */
	protected boolean focusable = false;
	
	/**
	 * Tag of the title layout, read once in init() and compared in the small-screen methods to
	 * pick a taller field layout.
	 */
	private String layoutTag = "";
	/**
	 * Bound to the constructing thread's Looper; init() and the touch listeners post the
	 * keyboard-hiding Runnables to it.
	 */
	Handler handler = new Handler();

	/**
	 * Ok button size as width, separator, height, in dp; an empty part keeps that dimension. Some
	 * orientation methods fill in defaults when it is null or empty.
	 */
	protected String okButtonParam = null;
	protected String cancelButtonParam = null;
	/**
	 * Field width, height and bottom margin in dp, joined by the separator; when set, it replaces
	 * the height logic in layoutEditText.
	 */
	protected String editTextParam = null;
	
	/**
	 * Screen density from the constructor; 160 selects smaller margins and unscaled sizes in the
	 * extra-large methods.
	 */
	protected int densityDpi = 0;
	/**
	 * Fixed keypad width in pixels, with its gravity and margins, applied only on extra-large
	 * screens.
	 */
	protected int customKeypadWidth = 0;
	protected int customKeypadLeftMargin = 0;
	protected int customKeypadRightMargin = 0;
	protected int customKeypadGravity = Gravity.CENTER_HORIZONTAL;
	
	/**
	 * True when the configuration's screen size class is XLARGE.
	 */
	private boolean isLargeScreen = false;

	/**
	 * In the extra-large methods these flags push the single field to one side by giving it a
	 * large margin on the opposite side.
	 */
	protected boolean leftField = false;
	protected boolean rightField = false;
	
	/**
	 * The context must be an Activity, because it is cast for window metrics and for later view
	 * lookups; a plain Context throws ClassCastException here.
	 */
	public NFilterNumTopLayout(Context context, String packageName)
	{
		this.activity = (Activity)context;
		this.packageName = packageName;
		
		DisplayMetrics displayMetrics = new DisplayMetrics();
		((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		densityDpi = displayMetrics.densityDpi;
		
		// Masking screenLayout with SCREENLAYOUT_SIZE_MASK isolates the size class; only XLARGE
		// sets the flag, so customKeypadWidth is ignored on smaller screens.
		if((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)	== Configuration.SCREENLAYOUT_SIZE_XLARGE)	isLargeScreen = true;
	}

	/**
	 * TargetApi covers setCustomSelectionActionModeCallback, which API level 11 introduced.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void init()
	{
		NFilterLOG.i(decodeString(843, 26, 46), decodeString(884, 41, 73));
		
		// bottomLayout is set during the first run, so later calls do nothing, and settings
		// changed after the first init() are not applied by it. If a lookup throws before
		// bottomLayout is set, the next call starts over.
		if(bottomLayout == null)
		{
			// Each lookup resolves a fixed name with a two-character resource type and packageName
			// through getIdentifier, which returns 0 for an unknown name; every fixed name looked
			// up below must exist in the Activity's current layout.
			rootLayout = (RelativeLayout)activity.findViewById(activity.getResources().getIdentifier(decodeString(914, 32, -ENCODED[3]), decodeString(885, 43, 73), packageName));
			
			if(bgColor != null && !bgColor.equals("")) 
			{
				// The parent layout's top margin is cleared before the root gets the colour;
				// parseColor throws IllegalArgumentException for an unknown colour string.
				LinearLayout parentLayout = (LinearLayout)activity.findViewById(activity.getResources().getIdentifier(decodeString(600, seed | 0xc, -ENCODED[3]), decodeString(885, 43, 73), packageName));
				
				LinearLayout.LayoutParams parentParams = (LinearLayout.LayoutParams)parentLayout.getLayoutParams();
				parentParams.topMargin = 0;
				parentLayout.setLayoutParams(parentParams);
				
				rootLayout.setBackgroundColor(Color.parseColor(bgColor));
			}
			
			if(customKeypadWidth > 0 && isLargeScreen) 
			{
				// FrameLayout params require the root's parent to be a FrameLayout; the width is
				// in pixels and the height fills the parent.
				FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(customKeypadWidth, FrameLayout.LayoutParams.MATCH_PARENT);
				layoutParams.gravity = customKeypadGravity;
				layoutParams.leftMargin = customKeypadLeftMargin;
				layoutParams.rightMargin = customKeypadRightMargin;
				rootLayout.setLayoutParams(layoutParams);
			}
			
			titleLayout = (LinearLayout)activity.findViewById(activity.getResources().getIdentifier(decodeString(233, 30, -ENCODED[3]), decodeString(885, 43, 73), packageName)); 
			// The tag is read once here and kept for smallOrientationPortait and
			// smallOrientationLandscape.
			layoutTag = StringMisc.fixNull((String)titleLayout.getTag());
			NFilterLOG.i(decodeString(68, seed + 2, 46), decodeString(297, 28, seed << 2)+layoutTag);
			
			keypadLayout = (LinearLayout)activity.findViewById(activity.getResources().getIdentifier(decodeString(937, seed + 2, -ENCODED[3]), decodeString(885, 43, 73), packageName));
			bottomLayout = (LinearLayout)activity.findViewById(activity.getResources().getIdentifier(decodeString(140, 28, -ENCODED[3]), decodeString(885, 43, 73), packageName));
			buttonsLayout = (LinearLayout)activity.findViewById(activity.getResources().getIdentifier(decodeString(552, seed + 4, -ENCODED[3]), decodeString(885, 43, 73), packageName)); 
			inputRowLayout = (LinearLayout)activity.findViewById(activity.getResources().getIdentifier(decodeString(161, seed + 4, -ENCODED[3]), decodeString(885, 43, 73), packageName)); 
			_tv_desc = (TextView)activity.findViewById(activity.getResources().getIdentifier(decodeString(956, 34, -ENCODED[3]), decodeString(885, 43, 73), packageName));
			
			if(descColor != null && !descColor.equals("")) {
				_tv_desc.setTextColor(Color.parseColor(descColor));
			}
			if(descSize != 0) {
				// text size is given in pixels
				NFilterLOG.i(decodeString(742, seed, 46), decodeString(572, 32, 68)+descSize); 
				_tv_desc.setTextSize(TypedValue.COMPLEX_UNIT_PX, descSize);
			}
			if (descSecond != null && !descSecond.equals("")) {
				// The second description view is looked up only when there is text for it, then
				// centred and made visible.
				_tv_desc_second = (TextView) activity.findViewById(activity.getResources().getIdentifier(decodeString(773, seed | 8, -ENCODED[3]), decodeString(885, 43, 73), packageName));
				_tv_desc_second.setText(descSecond);
				_tv_desc_second.setGravity(Gravity.CENTER);
				_tv_desc_second.setVisibility(View.VISIBLE);
				
				if (descSecondColor != null && !descSecondColor.equals("")) {
					_tv_desc_second.setTextColor(Color.parseColor(descSecondColor));
				}
				if(descSecondSize != 0) {
					_tv_desc_second.setTextSize(TypedValue.COMPLEX_UNIT_PX, descSecondSize);
				}
			}
			_editText = (EditText)activity.findViewById(activity.getResources().getIdentifier(decodeString(717, 30, -ENCODED[3]), decodeString(885, 43, 73), packageName));
			
			NFilterLOG.i(decodeString(843, 26, 46), decodeString(437, 16, 67)+customEditViewLayoutName);
			NFilterLOG.i(decodeString(843, 26, 46), decodeString(45, seed - 4, 67)+customEditViewLayoutCount);
			LinearLayout customEditViewLayout = null;
			// The wrapper for custom fields is optional: a missing view gives null and any
			// exception from the lookup is swallowed, and both cases lead to the default branch.
			try {
				customEditViewLayout = (LinearLayout)activity.findViewById(activity.getResources().getIdentifier(decodeString(825, seed + 4, -ENCODED[3]), decodeString(885, 43, 73), packageName));
			} catch(Exception e) {
			}
			// Three cases, in order: named custom field layout, named serial-number layout,
			// otherwise the single _editText. The custom name wins when both names are set.
			if (customEditViewLayout != null && customEditViewLayoutName != null && !customEditViewLayoutName.equals("")) {
				NFilterLOG.i(decodeString(843, 26, 46), decodeString(689, 11, 67));
				_editText.setVisibility(View.GONE);
				customEditViewLayout.setVisibility(View.VISIBLE);
				LinearLayout editLayout = (LinearLayout)activity.findViewById(activity.getResources().getIdentifier(customEditViewLayoutName, decodeString(885, 43, 73), packageName));
				editLayout.setVisibility(View.VISIBLE);
				// Custom fields are found by base name, the joiner from decodeString(650, 44, 63)
				// and the index; with a count of 3 the names end in 0, 1 and 2.
				customEditText = new EditText[customEditViewLayoutCount];
				for(int i=0; i<customEditViewLayoutCount; i++)
				{
					customEditText[i] = (EditText)activity.findViewById(activity.getResources().getIdentifier(customEditViewLayoutName+decodeString(650, 44, 63)+i, decodeString(885, 43, 73), packageName));
				}
			}
			else if(customEditViewLayout != null && serialNumberEditViewLayoutName != null && !serialNumberEditViewLayoutName.equals("")) {
				NFilterLOG.i(decodeString(843, 26, 46), decodeString(124, 10, seed | 0x40)+serialNumberEditViewLayoutName);
				_editText.setVisibility(View.GONE);
				customEditViewLayout.setVisibility(View.VISIBLE);
				LinearLayout serialEditLayout = (LinearLayout)activity.findViewById(activity.getResources().getIdentifier(serialNumberEditViewLayoutName, decodeString(885, 43, 73), packageName));
				serialEditLayout.setVisibility(View.VISIBLE);
				// One field per entry. The name suffix is the one-based position minus one, so
				// inputs {1, 3, 4} look up suffixes 0, 2 and 3 and skip field 1.
				customEditText = new EditText[serialNumberEditViewLayoutCount];
				for(int i=0; i<serialNumberEditViewLayoutCount; i++)
				{
					NFilterLOG.i(decodeString(843, 26, 46), decodeString(124, 10, seed | 0x40)+serialNumberEditViewLayoutName+decodeString(650, 44, 63)+(serialNumberEditViewLayoutInput[i]-1));
					customEditText[i] = (EditText)activity.findViewById(activity.getResources().getIdentifier(serialNumberEditViewLayoutName+decodeString(650, 44, 63)+(serialNumberEditViewLayoutInput[i]-1), decodeString(885, 43, 73), packageName));
					// Every serial field gets the same background, looked up under an
					// eight-character resource type.
					customEditText[i].setBackgroundResource((activity.getResources().getIdentifier(decodeString(329, 30, -ENCODED[3]), decodeString(881, 37, 68), packageName)));
				}
			}
			else {
				NFilterLOG.i(decodeString(843, 26, 46), decodeString(seed | 0x200, seed >>> 1, 67));
				if(customEditViewLayout != null)
					customEditViewLayout.setVisibility(View.GONE);
				_editText.setVisibility(View.VISIBLE);
				// When not focusable, input type TYPE_NULL keeps the system keyboard from
				// attaching, so input comes only from this keypad.
				if(!focusable) 
				{
					int offset;
					// offset is 16, so the log text has 45 - (16 | 12) = 45 - 28 = 17 characters.
					NFilterLOG.i(decodeString(843, 26, 46), decodeString(offset = seed - 3, offset | 0xc, 70)+focusable);
					_editText.setFocusable(false);
					_editText.setInputType(InputType.TYPE_NULL); 
				}
				else 
				{
					NFilterLOG.i(decodeString(843, 26, 46), decodeString(458, 29, 70)+focusable);
					// Focusable but not clickable: the field can hold the cursor while the soft
					// keyboard is hidden right away and again on each touch.
					_editText.setFocusable(true);
					_editText.setClickable(false);
					
					// Queued ahead of messages already waiting, so the keyboard is hidden soon
					// after init(). The service name passed to getSystemService is rebuilt from
					// the key bytes, and the result is cast to InputMethodManager.
					handler.postAtFrontOfQueue(new Runnable() {
						private final byte[] key = {51, -126, 0, 106, -8, -5, -8, -2, 18, -17, 5, -18, 9, -10, 8};
						private int seed = 25;

						@Override
						public final void run() {
							Activity activity = NFilterNumTopLayout.this.activity;
							// key[2] is 0, so start is -1, keyIndex is 3, the first byte is 105
							// and the length is 0 * 3 + 12 = 12.
							int start = key[2] - 1;
							byte base = key[2];
							int keyIndex = start + 4;
							int value = 105 - base * 3;
							int length = base * 3 + 12;
							byte[] data = key;
							byte[] chars = new byte[length];
							int pos;
							if (data == null) {
								value = -keyIndex + length - 3;
								pos = 0;
							} else {
								pos = 0;
							}
							while (true) {
								int next = pos + 1;
								chars[pos] = (byte) value;
								// After the twelfth byte the name is complete; new String(bytes,
								// 0) turns each byte into a char with a zero high byte, and the
								// keyboard is hidden for _editText's window.
								if (next == length) {
									((InputMethodManager) activity.getSystemService(new String(chars, 0).intern()))
											.hideSoftInputFromWindow(NFilterNumTopLayout.this._editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
									return;
								}
								keyIndex++;
								// keyIndex rises before the read, so key[4] through key[14] are
								// used; each new byte is the previous one minus the key byte minus
								// 3.
								value = -data[keyIndex] + value - 3;
								pos = next;
							}
						}
					});
					
					// Each touch queues another hide at the front of the queue; returning false
					// leaves the event to the field's normal handling.
					_editText.setOnTouchListener(new View.OnTouchListener() {
						@Override
						public boolean onTouch(final View v, MotionEvent event) {
							handler.postAtFrontOfQueue(new Runnable() {
								// Builds the same twelve bytes as the Runnable above: the key
								// bytes from index 4 match and the same subtract rule is used.
								private final byte[] key = {23, -34, -41, -83, -8, -5, -8, -2, 18, -17, 5, -18, 9, -10, 8};
								private int seed = 64;

								@Override
								public final void run() {
									Activity activity = NFilterNumTopLayout.this.activity;
									byte[] data = key;
									byte[] chars = new byte[12];
									int pos;
									int keyIndex;
									int value;
									if (data == null) {
										pos = 0;
										keyIndex = 4;
										keyIndex++;
										value = -11 + 4 - 3;
									} else {
										keyIndex = 4;
										value = 105;
										pos = 0;
									}
									while (true) {
										chars[pos] = (byte) value;
										// Flag 2 equals InputMethodManager.HIDE_NOT_ALWAYS, the
										// flag used above, applied here to the touched view's
										// window.
										if (pos == 11) {
											((InputMethodManager) activity.getSystemService(new String(chars, 0).intern()))
													.hideSoftInputFromWindow(v.getWindowToken(), 2);
											return;
										}
										byte b = data[keyIndex];
										pos++;
										keyIndex++;
										value = -b + value - 3;
									}
								}
							});
							
							return false;
						}
					});
					
					// Loads a class named by decodeString(480, 22, 65) and scans its public
					// methods for a name from decodeString(268, 9, 83), keeping the last match.
					// When the class is missing, the exception is ignored and the field keeps its
					// default selection behaviour.
					try {
						java.lang.reflect.Method[] methods = Class.forName(decodeString(480, seed + 3, 65)).getMethods();
						java.lang.reflect.Method targetMethod = null; 
						for(java.lang.reflect.Method m : methods) {
							if(m.getName().equals(decodeString(268, seed >>> 1, seed | 0x40))) {
								NFilterLOG.i(decodeString(218, 11, 46), decodeString(378, seed << 1, 67));
								targetMethod = m;
							}
						}
						if(targetMethod != null) {
							NFilterLOG.i(decodeString(68, seed + 2, 46), decodeString(650, 0, 83));
							// onCreateActionMode returns false, which stops the text-selection
							// action mode from starting, so no selection menu appears on this
							// field.
							_editText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {

								@Override
								public boolean onCreateActionMode(ActionMode mode, Menu menu) {
									return false;
								}
								@Override
								public void onDestroyActionMode(ActionMode mode) {
								}
								@Override
								public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
									return false;
								}
								@Override
								public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
									return false;
								} 
							  });
						}
						else {
							// With no matching method the callback is not installed and only a
							// warning is logged.
							Log.w(decodeString(68, seed + 2, 46), decodeString(650, 0, 83));
						}
					} catch (ClassNotFoundException e) { 
					}
				}
				if(gravity != Gravity.LEFT) 
				{
					_editText.setGravity(gravity);
				}
				if(editViewSize != 0)
				{
					// Applied only in the default branch; custom and serial fields keep their
					// layout sizes.
					_editText.setTextSize(editViewSize);
				}
			}
			
			String[] logoParam;
			// logoLayout is looked up in every case because the title code and the orientation
			// methods change it later.
			logoLayout = (LinearLayout)activity.findViewById(activity.getResources().getIdentifier(decodeString(804, 34, -ENCODED[3]), decodeString(885, 43, 73), packageName));
			
			if(customLogoInfo != null && !customLogoInfo.equals(""))
			{
				NFilterLOG.i(decodeString(843, 26, 46), decodeString(372, 28, 67) + customLogoInfo);
				// Split on a one-character separator built from base 12 alone. Index 0 is read
				// without a check; with more than one part, indexes 1 to 4 are read, so the string
				// must then have five parts, and split drops trailing empty parts.
				logoParam = customLogoInfo.split(decodeString(seed | 0x344, 44, 12)); 
				NFilterLOG.i(decodeString(843, 26, 46), decodeString(0, 30, seed << 2) + logoParam[0]);
				
				// The named image resource is shown in the custom logo view, and the logo layout's
				// own background is cleared.
				ImageView customLogo = (ImageView)activity.findViewById(activity.getResources().getIdentifier(decodeString(seed | 0xa0, 28, -ENCODED[3]), decodeString(885, 43, 73), packageName));
				customLogo.setVisibility(View.VISIBLE);
				logoLayout.setBackgroundDrawable(null);
				customLogo.setImageResource(activity.getResources().getIdentifier(logoParam[0], decodeString(881, 37, 68), packageName));
				
				// optional parts: [1] top and bottom margin of the logo, [2] colour of the area below the logo
				if(logoParam.length > 1) {
					NFilterLOG.i(decodeString(843, 26, 46), decodeString(756, 30, seed << 2) + logoParam[1]);
					int offset;
					// offset is 19 | 0x2ac = 703, so the length is 45 - (703 & 0x5e) = 45 - 30 =
					// 15.
					NFilterLOG.i(decodeString(843, 26, 46), decodeString(offset = seed | 0x2ac, offset & 0x5e, seed << 2) + logoParam[2]);

					LinearLayout.LayoutParams logoMarginParams = (LinearLayout.LayoutParams)logoLayout.getLayoutParams();

					try{
						// One value sets both top and bottom margin in pixels; a non-numeric part
						// leaves both margins unchanged and logs an error.
						logoMarginParams.topMargin = logoMarginParams.bottomMargin = Integer.parseInt(logoParam[1]);
					}catch(NumberFormatException e) {
						Log.e(decodeString(185, seed << 1, -ENCODED[3]), decodeString(409, 13, seed << 2));
					}
					
					logoLayout.setLayoutParams(logoMarginParams);
					
					// An empty colour part leaves the area below the logo untouched.
					if(!logoParam[2].equals("")) 
					{
						LinearLayout logoBottomLayout = (LinearLayout)activity.findViewById(activity.getResources().getIdentifier(decodeString(90, 22, -ENCODED[3]), decodeString(885, 43, 73), packageName));
						logoBottomLayout.setVisibility(View.VISIBLE);
						logoBottomLayout.setBackgroundColor(Color.parseColor(logoParam[2]));
					}
				}
			}
			else
			{
				// Without a logo string, the optional custom logo layout replaces the standard
				// one. logoParam becomes null, which turns off the button image overrides below.
				if(isCustomLogoLayout)
				{
					LinearLayout customLogoLayout = (LinearLayout)activity.findViewById(activity.getResources().getIdentifier(decodeString(902, seed | 8, -ENCODED[3]), decodeString(885, 43, 73), packageName));
					if(isDynamicCustomLogoLayout && nfLogo != null)
					{
						ImageView customLogo = (ImageView)activity.findViewById(activity.getResources().getIdentifier(decodeString(281, seed | 0xc, -ENCODED[3]), decodeString(885, 43, 73), packageName));
						customLogo.setImageBitmap(nfLogo);
					}
					customLogoLayout.setVisibility(View.VISIBLE);
					logoLayout.setVisibility(View.GONE);
				}
				logoParam = null;
			}
			
			if(title == null || title.equals("")) {}
			else {
				TextView titleTextView = (TextView)activity.findViewById(activity.getResources().getIdentifier(decodeString(496, 28, -ENCODED[3]), decodeString(885, 43, 73), packageName));
				titleTextView.setVisibility(View.VISIBLE);
				titleTextView.setText(title);
				logoLayout.setGravity(Gravity.CENTER);
			}
			
			_ok_btn = (ImageButton)activity.findViewById(activity.getResources().getIdentifier(decodeString(560, 36, -ENCODED[3]), decodeString(885, 43, 73), packageName));
			_ok_btn.setContentDescription(decodeString(seed | 0xc8, 43, 54837));
			// Button images come from logoParam[3] only when the logo string had several parts.
			// The background uses the same name plus a three-character suffix, and any exception
			// leaves the layout's images.
			if(logoParam != null && logoParam.length > 1 && !logoParam[3].equals("")) {
				try {
					_ok_btn.setImageResource(activity.getResources().getIdentifier(logoParam[3], decodeString(881, 37, 68), packageName));
					_ok_btn.setBackgroundResource((activity.getResources().getIdentifier(logoParam[3]+decodeString(163, 42, 63), decodeString(881, 37, 68), packageName)));
				} catch (Exception e) {
				}
			}
			_cancel_btn = (ImageButton)activity.findViewById(activity.getResources().getIdentifier(decodeString(356, 32, -ENCODED[3]), decodeString(885, 43, 73), packageName));
			// offset is 19 | 0x128 = 315, so the length is 45 - (315 & 0xef) = 45 - 43 = 2.
			int offset = seed | 0x128;
			_cancel_btn.setContentDescription(decodeString(offset, offset & 0xef, 52680));
			if(logoParam != null && logoParam.length > 1 && !logoParam[4].equals("")) {
				try {
					_cancel_btn.setImageResource(activity.getResources().getIdentifier(logoParam[4], decodeString(881, 37, 68), packageName));
					_cancel_btn.setBackgroundResource((activity.getResources().getIdentifier(logoParam[4]+decodeString(163, 42, 63), decodeString(881, 37, 68), packageName)));
				} catch (Exception e) {
				}
			}
			// The second field repeats the default field's setup: gravity, size, visibility, and
			// either TYPE_NULL input or the focus, keyboard and selection-menu handling. A
			// separator image is shown as well.
			if(isIDCardNum)
			{
				_editText2 = (EditText)activity.findViewById(activity.getResources().getIdentifier(decodeString(314, seed | 8, -ENCODED[3]), decodeString(885, 43, 73), packageName));
				if(gravity != Gravity.LEFT) 
				{
					_editText2.setGravity(gravity);
				}
				if(editViewSize != 0) 
				{
					_editText2.setTextSize(editViewSize);
				}
				_editText2.setVisibility(View.VISIBLE);
				if(!focusable) 
				{
					_editText2.setFocusable(false);
					_editText2.setInputType(InputType.TYPE_NULL); 
				}
				else {
					_editText2.setFocusable(true);
					_editText2.setClickable(false);
					handler.postAtFrontOfQueue(new Runnable() {
						// From index 4 these key bytes are the negatives of the first Runnable's,
						// and the loop below adds instead of subtracting, so the same twelve bytes
						// are built.
						private final byte[] key = {21, 9, 125, -58, 8, 5, 8, 2, -18, 17, -5, 18, -9, 10, -8};
						private int seed = 126;

						@Override
						public final void run() {
							Activity activity = NFilterNumTopLayout.this.activity;
							byte[] data = key;
							byte[] chars = new byte[12];
							int keyIndex;
							int pos;
							int value;
							if (data == null) {
								keyIndex = 3;
								pos = 0;
								value = 3 + 105 - 3;
							} else {
								value = 105;
								keyIndex = 3;
								pos = 0;
							}
							while (true) {
								keyIndex++;
								chars[pos] = (byte) value;
								int next = pos + 1;
								if (pos == 11) {
									((InputMethodManager) activity.getSystemService(new String(chars, 0).intern()))
											.hideSoftInputFromWindow(NFilterNumTopLayout.this._editText2.getWindowToken(), 2);
									return;
								}
								byte b = data[keyIndex];
								pos = next;
								// keyIndex starts at 3 and rises before each read, so key[4] to
								// key[14] are used, as in the other Runnables.
								value = b + value - 3;
							}
						}
					});
					
					_editText2.setOnTouchListener(new View.OnTouchListener() {
						@Override
						public boolean onTouch(final View v, MotionEvent event) {
							handler.postAtFrontOfQueue(new Runnable() {
								// Same key bytes and add rule as the Runnable above; flag 2 is
								// HIDE_NOT_ALWAYS.
								private final byte[] key = {84, -87, 24, -78, 8, 5, 8, 2, -18, 17, -5, 18, -9, 10, -8};
								private int seed = 72;

								@Override
								public final void run() {
									Activity activity = NFilterNumTopLayout.this.activity;
									byte[] data = key;
									byte[] chars = new byte[12];
									int pos;
									int value;
									int keyIndex;
									if (data == null) {
										pos = 0;
										value = 12 + 105 - 3;
										keyIndex = 4 + 1;
									} else {
										value = 105;
										keyIndex = 4;
										pos = 0;
									}
									while (true) {
										int next = pos + 1;
										chars[pos] = (byte) value;
										if (next == 12) {
											((InputMethodManager) activity.getSystemService(new String(chars, 0).intern()))
													.hideSoftInputFromWindow(v.getWindowToken(), 2);
											return;
										}
										byte b = data[keyIndex];
										pos = next;
										value = b + value - 3;
										keyIndex++;
									}
								}
							});
							return false;
						}
					});
					
					try {
						java.lang.reflect.Method[] methods = Class.forName(decodeString(480, seed + 3, 65)).getMethods();
						java.lang.reflect.Method targetMethod = null; 
						for(java.lang.reflect.Method m : methods) {
							if(m.getName().equals(decodeString(268, seed >>> 1, seed | 0x40))) {
								NFilterLOG.i(decodeString(218, 11, 46), decodeString(378, seed << 1, 67));
								targetMethod = m;
							}
						}
						if(targetMethod != null) {
							NFilterLOG.i(decodeString(68, seed + 2, 46), decodeString(650, 0, 83));
							_editText2.setCustomSelectionActionModeCallback(new ActionMode.Callback() {

								@Override
								public boolean onCreateActionMode(ActionMode mode, Menu menu) {
									return false;
								}
								@Override
								public void onDestroyActionMode(ActionMode mode) {
								}
								@Override
								public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
									return false;
								}
								@Override
								public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
									return false;
								} 
							  });
						}
						else {
							Log.w(decodeString(68, seed + 2, 46), decodeString(650, 0, 83));
						}
					} catch (ClassNotFoundException e) { 
					}
				}
				// Offset 19 | 0x344 = 855 is the same as the split separator's, but with a
				// different length and base, so a different name is built.
				separatorImage = (ImageView)activity.findViewById(activity.getResources().getIdentifier(decodeString(seed | 0x344, 32, -ENCODED[3]), decodeString(885, 43, 73), packageName));
				separatorImage.setVisibility(View.VISIBLE);
			}
			else 
			{
				// Both may still be null here, hence the checks.
				if(_editText2 != null) 	_editText2.setVisibility(View.GONE);
				if(separatorImage != null) separatorImage.setVisibility(View.GONE);
			}
		}
	}
	
	
	/**
	 * Portrait layout for normal screens: shows the bottom area and second description, stacks the
	 * buttons vertically and, unless isCustomDisplay is set, sizes fields and buttons from
	 * deviceHeight. With deviceHeight 1200 the input row gets a 240 px top margin and each field
	 * is 800 px high, unless editViewHeight or editTextParam overrides the height.
	 */
	protected void normalOrientationPortait(int deviceHeight)
	{
		bottomLayout.setVisibility(View.VISIBLE);
		if(_tv_desc_second != null) _tv_desc_second.setVisibility(View.VISIBLE);
		
		buttonsLayout.setOrientation(LinearLayout.VERTICAL);
		
		if(!isCustomDisplay) 
		{
			int nf_default_edit_row_topmargin = deviceHeight/5;
			setEditRowTopMargin(nf_default_edit_row_topmargin);
			
			if(!isIDCardNum) {
				layoutEditText(_editText, (int)(deviceHeight/1.5)
						, 15
						, 40
						, 40
						);
			}
			else {
				layoutEditText(_editText, (int)(deviceHeight/1.5)
						, 15
						, 30
						, 5
						);
				layoutEditText(_editText2, (int)(deviceHeight/1.5)
						, 15
						, 5
						, 30
						);
				
				// The separator between the two ID fields gets a 10 px top margin in this layout.
				ImageView sImage = this.separatorImage;
				LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams)sImage.getLayoutParams();
				layoutParam.topMargin = 10;
				sImage.setLayoutParams(layoutParam);
			}
			
			// Gives both buttons a default height when none is set; the value stays in the fields,
			// so later orientation calls reuse it.
			fillDefaultButtonParams(deviceHeight);
			
			// Mirrors the margins: the ok button gets left 5 and right 80 in place of left 80 and
			// right 5, and the cancel button the reverse.
			if(isOkCancelChange) 
			{
				layoutOkButton(5, 80);
				layoutCancelButton(80, 5);
			}
			else
			{
				layoutOkButton(80, 5);
				layoutCancelButton(5, 80);
			}
			
		}
	}
	
	/**
	 * Landscape layout for normal screens: hides the bottom area and second description and lines
	 * the buttons up horizontally; unless isCustomDisplay is set, margins shrink and the input
	 * row's top margin becomes 0.
	 */
	protected void normalOrientationLandscape()
	{	    		
		bottomLayout.setVisibility(View.GONE);
		
		if(_tv_desc_second != null) _tv_desc_second.setVisibility(View.GONE);
		
		buttonsLayout.setOrientation(LinearLayout.HORIZONTAL);
		buttonsLayout.setGravity(Gravity.CENTER_VERTICAL);
		
		if(!isCustomDisplay) 
		{
			LinearLayout.LayoutParams buttonsParams = (LinearLayout.LayoutParams)buttonsLayout.getLayoutParams();
			buttonsParams.topMargin = 15;
			buttonsLayout.setLayoutParams(buttonsParams);

			int nf_default_edit_row_topmargin = 0;
			setEditRowTopMargin(nf_default_edit_row_topmargin);
				
			if(!isIDCardNum) {
				// MATCH_PARENT is -1, which layoutEditText treats as keep the current height, so
				// this call changes only margins unless editViewHeight or editTextParam is set.
				layoutEditText(_editText, LinearLayout.LayoutParams.MATCH_PARENT
						, 0
						, 10
						, 0
						);
			}
			else {
				layoutEditText(_editText, LinearLayout.LayoutParams.MATCH_PARENT
						, 0
						, 0
						, 5
						);
				layoutEditText(_editText2, LinearLayout.LayoutParams.MATCH_PARENT
						, 0
						, 5
						, 0
						);
				ImageView sImage = this.separatorImage;
				LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams)sImage.getLayoutParams();
				layoutParam.topMargin = 0;
				sImage.setLayoutParams(layoutParam);				
			}
			
			// Equal 5 px margins on both sides, so isOkCancelChange has no effect in this layout.
			layoutOkButton(5, 5);
			layoutCancelButton(5, 5);
		}
	}
	
	
	/**
	 * Portrait layout for small screens: the logo is hidden, the second description's gravity is
	 * reset to 0 (Gravity.NO_GRAVITY), and the buttons get 40 px outer margins.
	 */
	protected void smallOrientationPortait(int deviceHeight)
	{
		logoLayout.setVisibility(View.GONE);
		
		if(_tv_desc_second != null) _tv_desc_second.setGravity(0);
		
		if(!isCustomDisplay) 
		{
			int nf_default_button_left_right_margin = 40;
			if(isOkCancelChange) 
			{
				layoutOkButton(5, nf_default_button_left_right_margin);
				layoutCancelButton(nf_default_button_left_right_margin, 5);
			}
			else
			{
				layoutOkButton(nf_default_button_left_right_margin, 5);
				layoutCancelButton(5, nf_default_button_left_right_margin);
			}
			
			fillDefaultButtonParams(deviceHeight); 
		
			// Only a title layout whose tag equals the seven-character string from
			// decodeString(606, 38, 66) gets the taller field layout, with the same sizes as
			// normalOrientationPortait.
			if(layoutTag.equals(decodeString(606, seed << 1, 66)))
			{
				LinearLayout.LayoutParams et = (LinearLayout.LayoutParams)_editText.getLayoutParams();
				et.topMargin = 5;
				_editText.setLayoutParams(et);
				
				LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams)inputRowLayout.getLayoutParams();
				layoutParam.topMargin = 5;
				inputRowLayout.setLayoutParams(layoutParam);
				
				int nf_default_edit_row_topmargin = deviceHeight/5;
				setEditRowTopMargin(nf_default_edit_row_topmargin);
					
				if(!isIDCardNum) {
					layoutEditText(_editText, (int)(deviceHeight/1.5)
							, 15
							, 40
							, 40
							);
				}
				else {
					layoutEditText(_editText, (int)(deviceHeight/1.5)
							, 15
							, 30
							, 5
							);
					layoutEditText(_editText2, (int)(deviceHeight/1.5)
							, 15
							, 5
							, 30
							);
					
					ImageView sImage = this.separatorImage;
					LinearLayout.LayoutParams separatorParam = (LinearLayout.LayoutParams)sImage.getLayoutParams();
					separatorParam.topMargin = 10;
					sImage.setLayoutParams(separatorParam);
				}
			}
		}
	}
	/**
	 * Small-screen landscape: the second description's gravity changes and, for the same tagged
	 * layout, the buttons get a 2 px top margin.
	 */
	protected void smallOrientationLandscape()
	{
		if(_tv_desc_second != null) _tv_desc_second.setGravity(8);
		
		if(!isCustomDisplay) 
		{
			if(layoutTag.equals(decodeString(606, seed << 1, 66)))
			{
				LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams)buttonsLayout.getLayoutParams();
				layoutParam.topMargin = 2;
				buttonsLayout.setLayoutParams(layoutParam);
			}
		}
	}

	/**
	 * Full-screen landscape on extra-large screens: the logo height is fixed and fields get 70% of
	 * deviceHeight, e.g. 1600 gives 1120 px. leftField puts 500 px on the right, rightField 500 px
	 * on the left; otherwise 200 px outer margins frame one field or the two ID fields.
	 */
	protected void xlargeFullScreenOrientationLandscape(int deviceHeight)
	{
		if(_tv_desc_second != null) _tv_desc_second.setGravity(8);
		
		if(!isCustomDisplay) 
		{
			fixLogoHeight();
			
			if(leftField) {
				layoutEditText(_editText, (int)(deviceHeight*0.7)
						, 0
						, 40
						, 500
						);
			}
			else if(rightField) {
				layoutEditText(_editText, (int)(deviceHeight*0.7)
						, 0
						, 500
						, 40
						);
			}
			else if(!isIDCardNum) {
				layoutEditText(_editText, (int)(deviceHeight*0.7)
						, 0
						, 200
						, 200
						);
			}
			else {
				layoutEditText(_editText, (int)(deviceHeight*0.7)
						, 0
						, 200
						, 10
						);
				layoutEditText(_editText2, (int)(deviceHeight*0.7)
						, 0
						, 10
						, 200
						);
				ImageView sImage = this.separatorImage;
				LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams)sImage.getLayoutParams();
				layoutParam.topMargin = 0;
				sImage.setLayoutParams(layoutParam);	
			}
			
			// The description gets 25 px above and below.
			LinearLayout.LayoutParams titleParam = (LinearLayout.LayoutParams)_tv_desc.getLayoutParams();
			int topBottomMargin = 25;
			titleParam.topMargin = topBottomMargin;
			titleParam.bottomMargin = topBottomMargin; 
			_tv_desc.setLayoutParams(titleParam);
			
			// 300 px outer button margins, mirrored when isOkCancelChange is set.
			int nf_default_button_left_right_margin = 300;
			if(isOkCancelChange) {
				layoutOkButton(10, nf_default_button_left_right_margin);
				layoutCancelButton(nf_default_button_left_right_margin, 10);
			}
			else
			{
				layoutOkButton(nf_default_button_left_right_margin, 10);
				layoutCancelButton(10, nf_default_button_left_right_margin);
			}
		}
	}
	/**
	 * Full-screen portrait on extra-large screens: fields get 40% of deviceHeight (2000 gives 800
	 * px) unless leftField or rightField is set. In that case the custom field wrapper is shown
	 * with a density-based left margin, and the single field gets margins 30 and 290.
	 */
	protected void xlargeFullScreenOrientationPortait(int deviceHeight)
	{
		if(_tv_desc_second != null) _tv_desc_second.setGravity(0);
		
		if(!isCustomDisplay) 
		{
			fixLogoHeight();
			
			if(!leftField && !rightField) {
				if(isIDCardNum) {
					layoutEditText(_editText, (int)(deviceHeight*0.4)
							, 0
							, 100
							, 10
							);
					layoutEditText(_editText2, (int)(deviceHeight*0.4)
							, 0
							, 10
							, 100
							);
					ImageView sImage = this.separatorImage;
					LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams)sImage.getLayoutParams();
					layoutParam.topMargin = 0;
					sImage.setLayoutParams(layoutParam);
				}
				else {
					layoutEditText(_editText, (int)(deviceHeight*0.4)
							, 0
							, 100
							, 100
							);
				}
			}
			else {
				// Same wrapper name that init() uses for customEditViewLayout.
				String subLayoutID = decodeString(825, seed + 4, -ENCODED[3]);
				// At 160 dpi the left margin is 150 px; at any other density it is 300 px.
				int leftMargin = densityDpi == 160 ? 150 : 300;
				LinearLayout subLayout = (LinearLayout)activity.findViewById(activity.getResources().getIdentifier(subLayoutID, decodeString(885, 43, 73), packageName));
				if(subLayout != null) {
					LinearLayout.LayoutParams subParams = (LinearLayout.LayoutParams)subLayout.getLayoutParams();
					subParams.leftMargin = leftMargin;
					subParams.rightMargin = 20;
					subLayout.setVisibility(View.VISIBLE);
				}
				else {
					int offset = seed + 4;
					// A missing wrapper only logs its name followed by a fixed text.
					NFilterLOG.i(decodeString(794, offset, offset << 1), subLayoutID + decodeString(656, seed << 1, 0));
				}

				layoutEditText(_editText, LinearLayout.LayoutParams.MATCH_PARENT
						, 0
						, 30
						, 290
						);
			}
			
			LinearLayout.LayoutParams titleParam = (LinearLayout.LayoutParams) _tv_desc.getLayoutParams();
			int topBottomMargin = 50;
			titleParam.topMargin = topBottomMargin;
			titleParam.bottomMargin = topBottomMargin; 
			_tv_desc.setLayoutParams(titleParam);
					
			// Any density other than 160 enlarges sizes: the description text is scaled by 1.5 (30
			// px becomes 45 px) and the input row's top margin is doubled. Both are relative to
			// current values, so repeated calls compound.
			if(densityDpi != 160) 
			{
				_tv_desc.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(1.5*_tv_desc.getTextSize()));
				setEditRowTopMargin(((LinearLayout.LayoutParams)inputRowLayout.getLayoutParams()).topMargin*2);
				
				// measure(0, 0) uses UNSPECIFIED specs, so the buttons report their natural size
				// before layout.
				_ok_btn.measure(0, 0);
				_cancel_btn.measure(0, 0);
				
				if(okButtonParam == null || okButtonParam.equals(""))
				{
					// Only when no size was given, the measured pixels are stored as width plus
					// half the height: 120 by 80 gives width 120 and height 40, and layoutOkButton
					// then converts these numbers as dp.
					okButtonParam = _ok_btn.getMeasuredWidth() + decodeString(seed | 0x344, 44, 6) + (_ok_btn.getMeasuredHeight()/2);
				}
				
				if(cancelButtonParam == null || cancelButtonParam.equals(""))
				{
					cancelButtonParam = _cancel_btn.getMeasuredWidth() + decodeString(seed | 0x344, 44, 6) + (_cancel_btn.getMeasuredHeight()/2);
				}
			}
			
			if(isOkCancelChange) 
			{
				layoutOkButton(10, 100);
				layoutCancelButton(100, 10);
			}
			else
			{
				layoutOkButton(100, 10);
				layoutCancelButton(10, 100);
			}
		}
	}
	
	
	/**
	 * Half-screen mode on extra-large screens: the field and input row take weights 1 and 2,
	 * button heights follow the field's measured height, and the keypad is moved after layout. The
	 * background, logo and button-row changes at the end apply even with isCustomDisplay.
	 */
	protected void xlargeHalfScreenOrientation(String orientation, int navigationHeight, final int deviceHeight)
	{
		if(_tv_desc_second != null) _tv_desc_second.setGravity(8);
		
		if(!isCustomDisplay) 
		{
			LinearLayout.LayoutParams rowLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)_editText.getLayoutParams();
			layoutParams.topMargin = 10;
			// Bottom margin is 20 px when orientation equals the seven-character string from
			// decodeString(443, 38, 80), and 10 px otherwise.
			layoutParams.bottomMargin = orientation.equals(decodeString(seed | 0x1a8, seed << 1, 80)) ? 20 : 10; 
			layoutParams.weight = 1;
			_editText.setLayoutParams(layoutParams);
			
			LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams)inputRowLayout.getLayoutParams();
			layoutParams2.topMargin = 10;
			layoutParams2.bottomMargin = orientation.equals(decodeString(seed | 0x1a8, seed << 1, 80)) ? 20 : 10; 
			layoutParams2.weight = 2;
			inputRowLayout.setLayoutParams(layoutParams2);
			
			// Measured with unspecified specs to read the field's natural height before layout.
			_editText.measure(0, 0);
			
			if(okButtonParam == null || okButtonParam.equals(""))
			{
				// The string starts with the separator, so the width part is empty and only the
				// height is set: a measured height of 90 gives 90 at 160 dpi and 45 at other
				// densities.
				okButtonParam = decodeString(seed | 0x344, 44, 6) + (densityDpi == 160 ? _editText.getMeasuredHeight() : _editText.getMeasuredHeight()/2);
			}
			if(cancelButtonParam == null || cancelButtonParam.equals(""))
			{
				cancelButtonParam = decodeString(seed | 0x344, 44, 6) + (densityDpi == 160 ? _editText.getMeasuredHeight() : _editText.getMeasuredHeight()/2);
			}
			
			layoutOkButton(10, 10);
			layoutCancelButton(10, 10);
			
			// place the keypad at the bottom once its height is known
			keypadLayout.post(new Runnable() {
				@Override
				public final void run() {
					// Runs after the keypad has been laid out, when getHeight() holds its real
					// height.
					keypadLayout.postInvalidate();
					rootLayout.postInvalidate();
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					// With deviceHeight 1280, a 50 px status bar and a 500 px keypad, the top
					// margin is 1280 - 50 - 500 = 730. The new params replace any earlier ones on
					// keypadLayout.
					params.topMargin = deviceHeight - NFilterUtils.getStatusBarHeight(activity) - keypadLayout.getHeight();
					keypadLayout.setLayoutParams(params);
					keypadLayout.setVisibility(View.VISIBLE);
					titleLayout.setVisibility(View.VISIBLE);
				}
			});
		}
		// The bottom background uses the same eight-character resource type as the button images;
		// a set bgColor is replaced by transparency on the root.
		bottomLayout.setBackgroundResource(activity.getResources().getIdentifier(decodeString(946, 35, -ENCODED[3]), decodeString(881, 37, 68), packageName));
		if(bgColor != null) rootLayout.setBackgroundColor(Color.TRANSPARENT);
		logoLayout.setVisibility(View.GONE);
		buttonsLayout.setOrientation(LinearLayout.HORIZONTAL);
		buttonsLayout.setBackgroundColor(Color.WHITE);
	}
	
	/**
	 * -1 keeps the row's current top margin; any other value, in pixels, replaces it.
	 */
	private void setEditRowTopMargin(int topMargin) {
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) inputRowLayout.getLayoutParams();
		layoutParams.topMargin = topMargin == -1 ? layoutParams.topMargin : topMargin;
		inputRowLayout.setLayoutParams(layoutParams); 
	}
	
	/**
	 * Sets a 65 px logo height unless the custom logo layout is in use, whose size is left alone.
	 */
	private void fixLogoHeight()
	{
		if(!isCustomLogoLayout) {
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)logoLayout.getLayoutParams();
			layoutParams.height = 65;
			logoLayout.setLayoutParams(layoutParams);
		}
	}
			
	/**
	 * Sets one field's margins and height; -1 in any argument keeps the current value.
	 * editTextParam, when set, overrides width, height and bottom margin; otherwise a nonzero
	 * editViewHeight overrides the height argument.
	 */
	private void layoutEditText(EditText et, int height, int margintop, int margionleft, int marginright)
	{
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)et.getLayoutParams();
		layoutParams.topMargin = margintop == -1 ? layoutParams.topMargin : margintop;
		layoutParams.leftMargin = margionleft == -1 ? layoutParams.leftMargin : margionleft;
		layoutParams.rightMargin = marginright == -1 ? layoutParams.rightMargin : marginright;
		
		// editTextParam holds width, height and bottom margin in dp
		if(editTextParam != null) {
			NFilterLOG.i(decodeString(843, 26, 46), decodeString(344, 29, 69)+editTextParam);
			
			// editTextParam must hold three numeric parts, e.g. 300, 48 and 8 for 300 dp wide, 48
			// dp high and an 8 dp bottom margin; fewer parts or non-numeric parts throw.
			String[] properties = editTextParam.split(decodeString(seed | 0x344, 44, 6));
			if(properties[0] != null) layoutParams.width = (int)NFilterUtils.convertDpToPixel(Integer.parseInt(properties[0]), activity.getApplicationContext());
			if(properties[1] != null) layoutParams.height = (int)NFilterUtils.convertDpToPixel(Integer.parseInt(properties[1]), activity.getApplicationContext());
			if(properties[2] != null) layoutParams.bottomMargin = (int)NFilterUtils.convertDpToPixel(Integer.parseInt(properties[2]), activity.getApplicationContext());
		}
		else {
			// Height priority: editViewHeight if nonzero, then the height argument unless it is
			// -1, then the current height.
			layoutParams.height = editViewHeight != 0 ? editViewHeight : height == -1 ? layoutParams.height : height;
		}
		
		et.setLayoutParams(layoutParams);
	}

	
	/**
	 * Margins are pixels. The size string's parts are dp, and an empty part keeps that dimension,
	 * so separator plus 50 sets only a 50 dp height. A non-numeric part throws
	 * NumberFormatException.
	 */
	private void layoutOkButton(int marginleft, int marginright)
	{
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)_ok_btn.getLayoutParams();
		layoutParams.leftMargin = marginleft;
		layoutParams.rightMargin = marginright;
		
		// okButtonParam holds width and height in dp
		if(okButtonParam != null) {
			NFilterLOG.i(decodeString(843, 26, 46), decodeString(587, 29, 79)+okButtonParam);
			
			String[] properties = okButtonParam.split(decodeString(seed | 0x344, 44, 6));
			if(properties[0] != null && !properties[0].equals("")) layoutParams.width = (int)NFilterUtils.convertDpToPixel(Integer.parseInt(properties[0]), activity.getApplicationContext());
			if(properties[1] != null && !properties[1].equals("")) layoutParams.height = (int)NFilterUtils.convertDpToPixel(Integer.parseInt(properties[1]), activity.getApplicationContext());
		}
		
		_ok_btn.setLayoutParams(layoutParams);
	}

	/**
	 * Same rules as layoutOkButton, applied to the cancel button and cancelButtonParam.
	 */
	private void layoutCancelButton(int marginleft, int marginright)
	{
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)_cancel_btn.getLayoutParams();
		layoutParams.leftMargin = marginleft;
		layoutParams.rightMargin = marginright;
		
		// cancelButtonParam holds width and height in dp
		if(cancelButtonParam != null) {
			NFilterLOG.i(decodeString(843, 26, 46), decodeString(874, 25, 35)+cancelButtonParam);
			
			String[] properties = cancelButtonParam.split(decodeString(seed | 0x344, 44, 6));
			if(properties[0] != null && !properties[0].equals("")) layoutParams.width = (int)NFilterUtils.convertDpToPixel(Integer.parseInt(properties[0]), activity.getApplicationContext());
			if(properties[1] != null && !properties[1].equals("")) layoutParams.height = (int)NFilterUtils.convertDpToPixel(Integer.parseInt(properties[1]), activity.getApplicationContext());
		}
		
		_cancel_btn.setLayoutParams(layoutParams);
	}	
	

	/**
	 * Fills only missing sizes: each becomes the separator plus deviceHeight / 1.5 converted to
	 * dp, so the width stays as laid out and only the height is set. deviceHeight 1200 gives 800
	 * px before conversion; sizes the caller set are kept.
	 */
	private void fillDefaultButtonParams(int deviceHeight)
	{
		if(okButtonParam == null || okButtonParam.equals("")) {
			okButtonParam = decodeString(seed | 0x344, 44, 6)+(int)NFilterUtils.convertPixelsToDp((int)(deviceHeight/1.5), activity.getApplicationContext());
		}
		if(cancelButtonParam == null || cancelButtonParam.equals("")) {
			cancelButtonParam = decodeString(seed | 0x344, 44, 6)+(int)NFilterUtils.convertPixelsToDp((int)(deviceHeight/1.5), activity.getApplicationContext());
		}
	}

	// Builds a string from a slice of ENCODED
	private static String decodeString(int offset, int lengthKey, int base)
	{
		// Builds 45 - lengthKey characters. The first char code is base + 32; each next one is the
		// previous plus ENCODED[index] - 1860, with index starting at 959 - offset + 1.
		// decodeString(843, 26, 46) gives 19 chars and reads ENCODED[117] to ENCODED[134].
		int value = base + 32;
		short[] data = ENCODED;
		// lengthKey must be below 45: 45 gives a zero-length array that the first store overruns,
		// and larger values give a negative size.
		int length = 45 - lengthKey;
		// offset and lengthKey must keep 959 - offset + length - 1 within ENCODED.
		int index = 959 - offset;
		char[] chars = new char[length];
		int pos;
		if (data == null) {
			pos = 0;
			value = index + length - 1860;
		} else {
			pos = 0;
		}
		while (true) {
			chars[pos] = (char) value;
			if (++pos == length) {
				// intern() returns the shared instance, so equal results are the same String
				// object.
				return new String(chars).intern();
			}
			index++;
			value = data[index] + value - 1860;
		}
	}
}

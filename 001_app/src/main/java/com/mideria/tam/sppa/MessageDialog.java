package com.mideria.tam.sppa;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * A Dialog box for displaying messages to the user
 */
final class MessageDialog {

	private FsmRequest config;
	private AlertDialog dialog;
	private Context themedContext;
	private float density;
	private final int iconSize = 96;
    private BitmapDrawable defaultIcon;
    private BitmapDrawable customIcon = null;

	/**
	 * Convert a scalable pixel value to an absolute pixel integer
	 * @param density - can be taken from resources.getDisplayMetrics().density of the current context
	 * @param scaledPixel - a scalable pixel value
	 * @return an absolute pixel value
	 */
	public static int scaleByDensity(final float density, final int scaledPixel) {
		// Adding 0.5 before truncation rounds to the nearest pixel for non-negative values. For
		// example, 10 at density 1.75 gives 17.5 + 0.5 = 18, and 10 at 1.33 gives 13.8, which
		// becomes 13.
		return (int) ((scaledPixel * density) + 0.5f);
	}

	/**
	 * Converts a scalable pixel value to an absolute pixel value
	 * @param sizePixel - a value derived from the getResources().getDisplayMetrics().density method
	 * @return an integer value which represents an absolute pixel count
	 */
	private int scalePixel( final int sizePixel ) {
		return MessageDialog.scaleByDensity(density, sizePixel);
	}

	/**
	 * Create a dialog box which can be used for message display
	 * @param context - the context of the display ( usually the main screen context )
	 * @param config - Details of the dialog
	 */
	public MessageDialog( final Context context, final FsmRequest config ) {
		// The dialog views are themed from this wrapper, not the caller's own theme.
		themedContext = new ContextThemeWrapper(context, android.R.style.Theme_Holo_Dialog);
		density = themedContext.getResources().getDisplayMetrics().density;

		this.config = config;
	}

	/**
	 * Loads a built-in icon image, scaled to a passed size
	 *
     * @param density - usually taken from the resources of the current context
     * @param id - an id of one of the built-in icons
	 * @param sizeInPixels - the size the icon is to be scaled to.
	 * @return a Bitmap containing the scaled icon, or null if no image data was found
	 */
	static public Bitmap loadScaledIcon(final float density, final int id, final int sizeInPixels ) {
        Bitmap dialogImage = null;
		final byte[] rawImage = MessageDialog.decodeIconBytes( id );
		if( rawImage != null ) {
	        final InputStream istream = new ByteArrayInputStream(rawImage);
			// The bytes must decode to an image. A failed decode leaves getBitmap null, and
			// createScaledBitmap does not accept null.
			final Drawable drawable = new BitmapDrawable(Resources.getSystem(),istream);
	        final Bitmap	 rawBitmap = ((BitmapDrawable) drawable).getBitmap();
	        // Density is applied here, so callers pass unscaled sizes. iconSize 96 at density 2
	        // gives 192 px, the same size prepareIcons gives the custom icon.
	        final int scaledSize = scaleByDensity(density, sizeInPixels);
	        dialogImage = Bitmap.createScaledBitmap(rawBitmap, scaledSize, scaledSize, false);
		}

        return dialogImage;
	}

    /**
     * Loads a built-in icon image, scaled to a passed size
     *
     * @param id - an id of one of the built-in icons
     * @param sizeInPixels - the size the icon is to be scaled to.
     * @return a Bitmap containing the scaled icon
     */
    private final Bitmap loadIcon( final int id, final int sizeInPixels ) {
        return loadScaledIcon(this.density, id, sizeInPixels);
    }

	/**
	 * Builds a layout holding both the customised and the predefined icon side by side
	 * @param theMessage - the message of the dialog
	 */
	private LinearLayout buildMessageLayout(final String theMessage) {
		final LinearLayout outerLayout = new LinearLayout(this.themedContext);
		outerLayout.setOrientation(LinearLayout.HORIZONTAL);
		outerLayout.setBackgroundColor(Color.DKGRAY);
		// Both inner layouts get weight 50, so each takes half the row width.
		final LinearLayout.LayoutParams fillParent = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		outerLayout.setLayoutParams(fillParent);

		// Callback layout ( for data from callback )
		final LinearLayout callbackLayout = new LinearLayout(this.themedContext);
		callbackLayout.setOrientation(LinearLayout.VERTICAL);
		callbackLayout.setBackgroundColor(Color.DKGRAY);
		callbackLayout.setLayoutParams(new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT,
										(float)50));
		// Display Callback data ( custom icon from script )
		addCustomIconTo( callbackLayout );

		// Internal icon layout ( for predefined icons )
		final LinearLayout internalIconLayout = new LinearLayout(this.themedContext);
		internalIconLayout.setOrientation(LinearLayout.VERTICAL);
		internalIconLayout.setBackgroundColor(Color.DKGRAY);
		internalIconLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT,
				(float) 50));

		addDefaultIconTo( internalIconLayout );

		// add external and internal icon to view
		outerLayout.addView(callbackLayout);
		outerLayout.addView(internalIconLayout);

		return outerLayout;
	}

	/**
	 * Adds the standard icon used for most dialogs to a LinearLayout
	 * @param containingLayout - the LinearLayout to add the default icon to
	 */
	private void addDefaultIconTo( final LinearLayout containingLayout ) {
		final ImageView iconArea = new ImageView(this.themedContext);
		iconArea.setImageDrawable(this.defaultIcon);
		iconArea.setScaleType(ImageView.ScaleType.CENTER );

		final LinearLayout.LayoutParams matchParent = new LinearLayout.LayoutParams(		// icon picture dimensions
			android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
			android.widget.LinearLayout.LayoutParams.MATCH_PARENT);
		// Margins are density-scaled: 10 at density 2 gives 20 px.
		matchParent.setMargins(scalePixel(10),scalePixel(10),scalePixel(10),scalePixel(10));
		matchParent.gravity = Gravity.CENTER;

		containingLayout.addView(iconArea, matchParent);
	}

	/**
	 * Builds a layout holding only the standard icon
	 * @param theMessage - the message of the dialog
	 */
	private LinearLayout buildContentLayout( final String theMessage ) {
		final LinearLayout outerLayout = new LinearLayout(this.themedContext);
		outerLayout.setOrientation(LinearLayout.VERTICAL);
		outerLayout.setBackgroundColor(Color.DKGRAY);

		addDefaultIconTo( outerLayout );
		return outerLayout;
	}

	/**
	 * Adds the customised icon from the script ( i.e. the SP container ) to a LinearLayout
	 * @param containingLayout - the layout to add the customised icon to.
	 */
	private void addCustomIconTo( final LinearLayout containingLayout ) {
		final ImageView iconArea = new ImageView(this.themedContext);
		iconArea.setImageDrawable(this.customIcon);
		iconArea.setScaleType(ImageView.ScaleType.CENTER );

		final LinearLayout.LayoutParams matchParent = new LinearLayout.LayoutParams(		// icon picture dimensions
				android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
				android.widget.LinearLayout.LayoutParams.MATCH_PARENT);
		matchParent.setMargins(scalePixel(10),scalePixel(10),scalePixel(10),scalePixel(10));
		matchParent.gravity=Gravity.CENTER;

		containingLayout.addView(iconArea, matchParent);
	}

	/**
	 * Compiles both default and customised icons to be used for this dialog
	 * @return false if an icon could not be created
	 */
	private boolean prepareIcons() {
		// The default icon is built once and reused across shows. The custom icon is rebuilt on
		// each call while iconData is set.
		if( this.defaultIcon == null ) {
			final Bitmap iconImage = loadIcon(2, iconSize);
            if( iconImage == null )
                return false;
            this.defaultIcon = new BitmapDrawable(Resources.getSystem(), iconImage);
		}
		if( config.iconData != null ) {
			final InputStream istream = new ByteArrayInputStream(config.iconData);
			final Drawable drawable = new BitmapDrawable(Resources.getSystem(),istream);
			final Bitmap rawBitmap = ((BitmapDrawable) drawable).getBitmap();
			if( rawBitmap == null )
				return false;
			// Scaled with the same density as the default icon, so both appear the same size.
			final Bitmap iconImage = Bitmap.createScaledBitmap(rawBitmap, scalePixel(iconSize), scalePixel(iconSize), false);
            if( iconImage == null )
                return false;
            this.customIcon = new BitmapDrawable(Resources.getSystem(),iconImage);
		}
        return true;
	}

	/**
	 * Decode icon bytes for use in the dialog
	 * @param id - the id of the built-in icon to load
	 * @return the decoded bytes of the selected icon
	 */
	private static byte[] decodeIconBytes(final int id) {
		final byte[] decoded = Base64.decode(ImageResources.getImageData(id), Base64.NO_WRAP );
		return decoded;
	}

	/**
	 * Hide the dialog and return control to the calling program
	 */
	public void dismiss(){
		// dialog is assigned only when the posted task runs on the main thread. A dismiss before
		// then finds null and does nothing.
		if(this.dialog!=null) {
            this.dialog.dismiss();
		}
	}

    /**
     * Display a message
     * @param theTitle - title of the dialog
     * @param theMessage - text message to be displayed
	 */
	public void show( final String theTitle, String theMessage ) {
        // If the default icon cannot be loaded, nothing is shown and the caller is not told.
        if( prepareIcons() == false )
            return;
		themedContext.setTheme(android.R.style.Theme_Holo_Dialog);
		final AlertDialog.Builder builder = new AlertDialog.Builder(themedContext,AlertDialog.THEME_HOLO_DARK);

		final TextView tv = new TextView(themedContext);
		tv.setText(theTitle);
		tv.setBackgroundColor(Color.DKGRAY); // Titlebar back
		// Padding is in raw pixels, unlike the density-scaled margins of the icons.
		tv.setPadding(10,10,10,10);
		tv.setGravity(Gravity.CENTER | Gravity.CENTER);
		tv.setTextColor(Color.WHITE);
		// The size is in scaled pixels.
		tv.setTextSize(20);

		builder.setCustomTitle(tv);
		builder.setMessage(theMessage);

		// the dialog is built and shown on the main thread
		final Handler mHandler = new Handler(Looper.getMainLooper());

		// prepareIcons has already built customIcon whenever iconData is set, which
		// ImageDialogTask relies on.
		if( this.config.iconData != null ) {
			mHandler.post( new ImageDialogTask( builder, theMessage ));
		} else {
			mHandler.post( new PlainDialogTask( builder, theMessage ));
		}
	}
	private class ImageDialogTask implements Runnable {
		private AlertDialog.Builder builder;
		private String message;

		ImageDialogTask( final AlertDialog.Builder builder, final String theMessage ) {
			this.builder = builder;
			this.message = theMessage;
		}

		@Override
		public void run() {
			// Runs on the main thread, where views must be created and the dialog shown.
			this.builder.setView(com.mideria.tam.sppa.MessageDialog.this.buildMessageLayout(this.message));

			com.mideria.tam.sppa.MessageDialog.this.dialog = this.builder.create();
			com.mideria.tam.sppa.MessageDialog.this.dialog.show();
		}
	}
	private class PlainDialogTask implements Runnable {
		private AlertDialog.Builder builder;
		private String message;

		PlainDialogTask( final AlertDialog.Builder builder, final String theMessage ) {
			this.builder = builder;
			this.message = theMessage;
		}

		@Override
		public void run() {
			this.builder.setView(com.mideria.tam.sppa.MessageDialog.this.buildContentLayout(this.message));

			com.mideria.tam.sppa.MessageDialog.this.dialog = this.builder.create();
			com.mideria.tam.sppa.MessageDialog.this.dialog.show();
		}
	}
}

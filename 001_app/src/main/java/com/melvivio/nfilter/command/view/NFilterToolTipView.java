/*
 * Draws up to three groups of images on its canvas from sizes, positions and drawable ids that
 * callers set: a frame with an inset inner bitmap, a main background with a top image, and a
 * second set with its own position and background size. Building the view reads the pixel size of
 * one drawable whose name and type are decoded from DATA. Each dispatchDraw decodes, scales, draws
 * and frees the bitmaps, then invalidates, so drawing repeats. Its measure rule fixes AT_MOST
 * sizes at 100 wide by 20 high.
 */
package com.melvivio.nfilter.command.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

public class NFilterToolTipView extends View {
    private static final byte[] DATA = {80, 86, -67, -99, -13, 21, -2, 16, -15, 24, -20, 3, 12, -5, -6, -5, 5, 20, -4,
            -13, 14, -4, 22, -24, 5, 21, -17, 2, 12, -5, -4, 6};
    private static int seed = 234;
    /**
     * Box size in pixels, set by callers; the main background is scaled to it and the top images
     * take its full width and a quarter of its height.
     */
    private int bitmapWidth;
    private int bitmapHeight;
    private int fakeBitmapWidth;
    private int fakeResourceId;
    private int fakeBgResourceId;
    private int bgResourceId;
    private int positionX;
    /**
     * Natural pixel size of the named drawable, filled by measureImage when the view is built.
     */
    private int imageWidth;
    private int positionY;
    private int fakePositionX;
    private int imageHeight;
    private int fakeBitmapHeight;
    private Bitmap innerBitmap;
    private int fakePositionY;
    private Bitmap frameBitmap;
    private int resourceId;
    /**
     * Holds the attribute read in the three-argument constructor, or null when that attribute is
     * absent.
     */
    private String str = null;
    private int resourceType = 0;
    private int fakeResourceType = 0;

    public NFilterToolTipView(Context context) {
        super(context);
        measureImage(context);
    }

    public NFilterToolTipView(Context context, AttributeSet attributeSet) {
        // attributeSet must not be null, since the three-argument constructor reads an attribute
        // from it.
        this(context, attributeSet, 0);
        measureImage(context);
    }

    public NFilterToolTipView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        measureImage(context);
        // DATA[8] is -15, so lengthKey 15 gives a four-byte name read from index 4, looked up with
        // no namespace.
        this.str = attributeSet.getAttributeValue(null, decode(-DATA[8], 0, 0).intern());
    }

    private void measureImage(Context context) {
        // seed is 234, so seed & 0x1f is 10 and reading starts at index 14; the 19 bytes use
        // entries 14 through 31, the last of DATA.
        String name = decode(0, DATA[11], seed & 0x1f).intern();
        // offset is 11, so the resource type string has 8 bytes and is read from index 7.
        int offset = DATA[12] - 1;
        // The resource must exist in the app's package: getIdentifier gives 0 otherwise and
        // decodeResource yields no bitmap to measure.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), getResources().getIdentifier(name, decode(offset, offset - 3, DATA[11]).intern(), context.getPackageName()));
        this.imageWidth = bitmap.getWidth();
        this.imageHeight = bitmap.getHeight();
        // The bitmap is decoded only for its size, so it is freed at once.
        bitmap.recycle();
    }

    @Override // android.view.View
    protected void onFinishInflate() {
        setClickable(true);
    }

    @Override // android.view.View
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height;
        int mode = View.MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        int width = widthMeasureSpec;
        switch (mode) {
            // Integer.MIN_VALUE is the AT_MOST mode bit; the offered limit is ignored and 20 px is
            // used.
            case Integer.MIN_VALUE:
                height = 20;
                break;
            case View.MeasureSpec.UNSPECIFIED:
                // Its mode bits are zero, so the raw spec equals its size.
                height = heightMeasureSpec;
                break;
            // The offered size is used as is.
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
                break;
            default:
                height = 0;
                break;
        }
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        switch (widthMode) {
            // AT_MOST width is likewise a fixed 100 px whatever the limit.
            case Integer.MIN_VALUE:
                width = 100;
                break;
            // Mode 0 is UNSPECIFIED: width keeps its start value, the raw spec, which equals its
            // size.
            case 0:
                break;
            case 1073741824:
                width = widthSize;
                break;
            default:
                width = 0;
                break;
        }
        setMeasuredDimension(width, height);
    }

    @Override // android.view.View
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }

    @Override // android.view.View
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    }

    @Override // android.view.View
    public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super.setLayoutParams(layoutParams);
    }

    @Override // android.view.View
    protected void dispatchDraw(Canvas canvas) {
        // This group draws only when innerBitmap is set, and frameBitmap must then be set too.
        if (this.innerBitmap != null) {
            canvas.drawBitmap(this.frameBitmap, null, new Rect(this.positionX, this.positionY, this.bitmapWidth + this.positionX, this.bitmapHeight + this.positionY), null);
            // The inner image is inset 10 px on each side: with x 0 and bitmapWidth 100 it spans
            // 10 to 90.
            canvas.drawBitmap(this.innerBitmap, null, new Rect(this.positionX + 10, this.positionY + 10, (this.bitmapWidth - 10) + this.positionX, (this.bitmapHeight - 10) + this.positionY), null);
        }
        if (this.resourceId > 0 && this.bgResourceId > 0) {
            Bitmap decodeResource = BitmapFactory.decodeResource(getResources(), this.resourceId);
            Bitmap decodeResource2 = BitmapFactory.decodeResource(getResources(), this.bgResourceId);
            int i = this.bitmapWidth;
            // Top image height is a quarter of bitmapHeight: 200 gives 50.
            int i2 = (int) (this.bitmapHeight * 0.25d);
            // The background is scaled to the full box and drawn first, so the top image lies over
            // its upper part.
            Bitmap createScaledBitmap = Bitmap.createScaledBitmap(decodeResource2, this.bitmapWidth, this.bitmapHeight, true);
            Bitmap createScaledBitmap2 = Bitmap.createScaledBitmap(decodeResource, i, i2, true);
            canvas.drawBitmap(createScaledBitmap, null, new Rect(this.positionX, this.positionY, this.positionX + this.bitmapWidth, this.positionY + this.bitmapHeight), null);
            if (this.resourceType == 1) {
                // Type 1 shows only the upper part of the scaled image.
                int i3 = (int) (i2 * 0.65d);
                // With i2 of 50, i3 is (int) 32.5 = 32, so the top 32 rows of the scaled image are
                // copied and drawn at that height, not stretched.
                Bitmap createBitmap = Bitmap.createBitmap(createScaledBitmap2, 0, 0, i, i3, null, true);
                canvas.drawBitmap(createBitmap, null, new Rect(this.positionX, this.positionY, this.positionX + i, this.positionY + i3), null);
                createBitmap.recycle();
            } else {
                canvas.drawBitmap(createScaledBitmap2, null, new Rect(this.positionX, this.positionY, this.positionX + i, this.positionY + i2), null);
            }
            // All four bitmaps are freed after drawing; each pass decodes and scales them again.
            decodeResource.recycle();
            decodeResource2.recycle();
            createScaledBitmap2.recycle();
            createScaledBitmap.recycle();
        }
        // Only fakeResourceId is checked, so fakeBgResourceId must also name a drawable whenever
        // it is positive.
        if (this.fakeResourceId > 0) {
            Bitmap decodeResource3 = BitmapFactory.decodeResource(getResources(), this.fakeResourceId);
            Bitmap decodeResource4 = BitmapFactory.decodeResource(getResources(), this.fakeBgResourceId);
            int i4 = this.bitmapWidth;
            int i5 = (int) (this.bitmapHeight * 0.25d);
            // The fake background uses its own width and height, while the fake top image is sized
            // from the main bitmapWidth and bitmapHeight.
            Bitmap createScaledBitmap3 = Bitmap.createScaledBitmap(decodeResource4, this.fakeBitmapWidth, this.fakeBitmapHeight, true);
            Bitmap createScaledBitmap4 = Bitmap.createScaledBitmap(decodeResource3, i4, i5, true);
            canvas.drawBitmap(createScaledBitmap3, null, new Rect(this.fakePositionX, this.fakePositionY, this.fakePositionX + this.fakeBitmapWidth, this.fakePositionY + this.fakeBitmapHeight), null);
            if (this.fakeResourceType == 1) {
                int i6 = (int) (i5 * 0.65d);
                Bitmap createBitmap2 = Bitmap.createBitmap(createScaledBitmap4, 0, 0, i4, i6, null, true);
                canvas.drawBitmap(createBitmap2, null, new Rect(this.fakePositionX, this.fakePositionY, this.fakePositionX + i4, this.fakePositionY + i6), null);
                createBitmap2.recycle();
            } else {
                canvas.drawBitmap(createScaledBitmap4, null, new Rect(this.fakePositionX, this.fakePositionY, this.fakePositionX + i4, this.fakePositionY + i5), null);
            }
            decodeResource3.recycle();
            decodeResource4.recycle();
            createScaledBitmap4.recycle();
            createScaledBitmap3.recycle();
        }
        // Calling invalidate while drawing schedules another draw, so the view redraws and
        // re-decodes its images frame after frame.
        invalidate();
        super.dispatchDraw(canvas);
    }

    @Override // android.view.View
    protected void onDraw(Canvas canvas) {
    }

    @Override // android.view.View
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        return super.onKeyDown(keyCode, keyEvent);
    }

    /**
     * This int overload sits beside View.setX(float); an int argument picks it and only stores the
     * draw offset without moving the view.
     */
    public void setX(int x) {
        this.positionX = x;
    }

    public void setY(int y) {
        this.positionY = y;
    }

    public void setFakeX(int fakeX) {
        this.fakePositionX = fakeX;
    }

    public void setFakeY(int fakeY) {
        this.fakePositionY = fakeY;
    }

    public int getBitmapWidth() {
        return this.bitmapWidth;
    }

    public void setBitmapWidth(int bitmapWidth) {
        this.bitmapWidth = bitmapWidth;
    }

    public int getBitmapHeight() {
        return this.bitmapHeight;
    }

    public void setBitmapHeight(int bitmapHeight) {
        this.bitmapHeight = bitmapHeight;
    }

    /**
     * A positive id is needed for this layer to draw; the default 0 leaves it out.
     */
    public void setResourceID(int resourceID) {
        this.resourceId = resourceID;
    }

    public void setFakeResourceID(int resourceID) {
        this.fakeResourceId = resourceID;
    }

    public void setBgResourceID(int bgResourceID) {
        this.bgResourceId = bgResourceID;
    }

    public void setFakeBgResourceID(int fakeBgResourceID) {
        this.fakeBgResourceId = fakeBgResourceID;
    }

    /**
     * Type 1 crops the top image to 65% of its height; any other value draws it whole.
     */
    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public void setFakeResourceType(int fakeResourceType) {
        this.fakeResourceType = fakeResourceType;
    }

    public void setFakeBitmapWidth(int fakeBitmapWidth) {
        this.fakeBitmapWidth = fakeBitmapWidth;
    }

    public void setFakeBitmapHeight(int fakeBitmapHeight) {
        this.fakeBitmapHeight = fakeBitmapHeight;
    }

    // Rebuilds a string from the encoded byte table.
    private static String decode(int lengthKey, int valueKey, int offsetKey) {
        // The first entry read is DATA[offsetKey + 4] itself, with no pre-increment, the first
        // byte is 116 - 2 * valueKey, and each step adds the entry minus 2.
        int start = offsetKey + 4;
        int value = 116 - valueKey * 2;
        byte[] data = DATA;
        int length = 19 - lengthKey;
        byte[] chars = new byte[length];
        int index;
        int pos;
        if (data == null) {
            index = start;
            index++;
            value = start + length - 2;
            pos = 0;
        } else {
            index = start;
            pos = 0;
        }
        while (true) {
            int next = pos + 1;
            chars[pos] = (byte) value;
            if (next == length) {
                // No intern here; the callers in this class intern the result themselves.
                return new String(chars, 0);
            }
            byte delta = data[index];
            index++;
            value = delta + value - 2;
            pos = next;
        }
    }
}

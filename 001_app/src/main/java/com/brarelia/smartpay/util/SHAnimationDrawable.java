/*
 * Frame animation inflated from an animation-list XML resource that reports its progress to an
 * optional AnimationListener. The framework calls selectDrawable on each frame step. That method
 * turns the first and last frame indices into start, repeat and end callbacks, tracked by an
 * isStarted flag that stop also clears.
 */
package com.brarelia.smartpay.util;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.util.Xml;

import com.brarelia.smartpay.common.L;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SHAnimationDrawable extends AnimationDrawable {
	private AnimationListener mAnimationListener;
	public SHAnimationDrawable(Context context, int animId)
	{
		super();
		mAnimationListener = null;
		mAnimId = animId;

		// Parse errors are only printed, which leaves the drawable with no frames; a root tag
		// other than animation-list is ignored.
		XmlResourceParser parser = context.getResources().getXml(mAnimId);
		try
		{
	        AttributeSet attrs = Xml.asAttributeSet(parser);
	        int type;
	        while ((type=parser.next()) != XmlPullParser.START_TAG &&
	                type != XmlPullParser.END_DOCUMENT) {
	            // Empty loop
	        }

	        if (type != XmlPullParser.START_TAG) {
	            throw new XmlPullParserException("No start tag found");
	        }

	        if(parser.getName().equals("animation-list"))
	        {
	        	inflate(context.getResources(), parser, attrs);
	        	isStarted = false;
	        }
		} catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            parser.close();
        }
	}

	/**
	 * These initializers run before the constructor body, so the assignments made there are kept.
	 */
	private int mAnimId = 0;
	private int mloop = 0;
	private boolean isStarted = false;

	@Override
	public void stop() {
		super.stop();
		isStarted = false;
		L.d("----- Animation Stop");
	}

	@Override
	public boolean selectDrawable(int idx) {
		boolean ret = super.selectDrawable(idx);
		// onStart fires once per run: while looping, isStarted stays true, so returning to frame 0
		// fires nothing.
		if( idx == 0 && !isStarted )
		{
			L.d("----- Start");
			isStarted = true;
			if( mAnimationListener != null)
				mAnimationListener.onStart();
		}
		else if( idx == getNumberOfFrames() - 1)
		{
			if( isOneShot() )
			{
				L.d("----- END");
				if( mAnimationListener != null)
				{
					mAnimationListener.onEnd();
					isStarted = false;
				}
			}
			else {
				// With three looping frames, each selection of index 2 raises mloop, giving
				// onRepeat(this, 1), then onRepeat(this, 2); stop does not reset mloop.
				L.d("----- Repeat -- " + mloop);
				if( mAnimationListener != null)
				{
					mloop++;
					mAnimationListener.onRepeat(this, mloop);
				}
			}
		}
		return ret;
	}

	public void setmAnimationListener(AnimationListener onAnimationListener) {
		mAnimationListener = onAnimationListener;
	}
	public AnimationListener getAnimationListener() {
		return mAnimationListener;
	}
	public interface AnimationListener
	{
		void onStart();
		void onRepeat(SHAnimationDrawable drawable, int loop);
		void onEnd();
	}
}

/*
 * Supplies 200 ms slide animations whose offsets are measured in multiples of the view's own size.
 * Fill-after is set, so the view stays at the end position when the animation finishes.
 */
package com.melvivio.nfilter.util;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class NFAnimationUtils {

	private static NFAnimationUtils instance = null;
	
	/**
	 * The constructor is public, so other instances can exist beside this shared one.
	 */
	public synchronized static NFAnimationUtils getInstance(){
		if(instance == null){
			instance = new NFAnimationUtils();
		}
		
		return instance;
	}
	
	public NFAnimationUtils(){
	}

	public Animation slideInRight(){
		// Starts one full width to the right and one full height down and ends at the view's own
		// place, so the view moves in diagonally.
		TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 1.0f, 
																	TranslateAnimation.RELATIVE_TO_SELF, 0.0f, 
																	TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
																	TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
		animation.setFillAfter(true);
		animation.setDuration(200);
		
		return animation;
	}
	
	public Animation slideOutRight(){
		// The reverse path: it ends offset by one width and one height and stays there because
		// fill-after is set.
		TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, 
																	TranslateAnimation.RELATIVE_TO_SELF, 1.0f, 
																	TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
																	TranslateAnimation.RELATIVE_TO_SELF, 1.0f);
		animation.setFillAfter(true);
		animation.setDuration(200);
		
		return animation;
	}

}

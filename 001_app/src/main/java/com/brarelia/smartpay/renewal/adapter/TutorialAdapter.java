/*
 * Shows a fixed three-page tutorial in a ViewPager, each page inflated with its own background
 * drawable and a text image that appears only on the last page.
 */
package com.brarelia.smartpay.renewal.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brarelia.smartpay.R;

/**
 * 튜토리얼 어댑터
 */
public class TutorialAdapter extends PagerAdapter {

	private Context context;

	/**
	 * Hold the views of whichever page was instantiated most recently; each instantiateItem call
	 * overwrites them.
	 */
	private ImageView tutorialBg;
	private ImageView tutorialText;
	private int[] tutorial = { R.drawable.tutorial_screen_01, R.drawable.tutorial_screen_02, R.drawable.tutorial_screen_03 };

	public TutorialAdapter(Context context) {

		tutorialBg = null;
		tutorialText = null;
		this.context = context;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {

		return view == object;
	}

	@Override
	public int getCount() {

		return tutorial.length;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		LayoutInflater inflater = (LayoutInflater) LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.view_tutorial_item, container, false);

		// The position indexes the tutorial array directly, so it must stay below getCount, which
		// is the array length of three.
		int mTutorial = tutorial[position];
		tutorialBg = (ImageView) view.findViewById(R.id.tutorial_item_bg);
		tutorialBg.setBackgroundResource(mTutorial);

		tutorialText = (ImageView) view.findViewById(R.id.tutorial_item_text);

		// the text overlay is shown only on the last page
		if (position == 2) {

			tutorialText.setVisibility(View.VISIBLE);
		} else {

			tutorialText.setVisibility(View.GONE);
		}

		((ViewPager) container).addView(view);
		// The inflated page is added to the pager and returned as its key, which isViewFromObject
		// matches by identity.
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {

		((ViewPager) container).removeView((FrameLayout) object);
	}
}

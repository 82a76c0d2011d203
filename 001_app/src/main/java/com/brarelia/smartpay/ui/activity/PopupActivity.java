/*
 * Shows a message in a GridViewPager whose adapter is built from intent extras for the text, a
 * detail flag and a detail type. The column dots appear only in detail mode. They fade in while
 * the user drags and fade out once the pager is idle. When the message fragment reports a click,
 * the activity returns RESULT_OK to its caller and finishes.
 */
package com.brarelia.smartpay.ui.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.wearable.view.GridViewPager;
import android.view.View;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.common.L;
import com.brarelia.smartpay.ui.adapter.PopupAdapter;
import com.brarelia.smartpay.ui.fragment.MsgFragment;
import com.brarelia.smartpay.ui.view.ShDotsPageIndicator;

public class PopupActivity extends Activity implements MsgFragment.OnMessagePopupListener,
GridViewPager.OnPageChangeListener{

    private static final String TAG = PopupActivity.class.getSimpleName();
    
    private GridViewPager pager = null;
    private ShDotsPageIndicator mColumIndicator = null; 
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.popup_activity);
        
        // Missing extras fall back to a null message, a null type and a false detail flag.
        if (getIntent() != null) {
            String msg = getIntent().getStringExtra("EXTRA_KEY_MESSAGE");
            boolean isDetail = getIntent().getBooleanExtra("EXTRA_KEY_DETAIL", false);
            String type = getIntent().getStringExtra("DETAIL_TYPE");
            
            mColumIndicator = (ShDotsPageIndicator) findViewById(R.id.popup_indicator);
            mColumIndicator.setDotColor(Color.parseColor("#d6d6d6"));
            mColumIndicator.setDotColorSelected(Color.parseColor("#0077ff"));
            mColumIndicator.setDotShadowColor(0);
            mColumIndicator.setDotRadius(5);
            mColumIndicator.setDotRadiusSelected(5);
            mColumIndicator.setDotSpacing(13);
            
            pager = (GridViewPager) findViewById(R.id.popup_pager);
            // The detail flag and type go to the adapter, which decides which pages exist.
            PopupAdapter adapter = new PopupAdapter(getFragmentManager(), msg, isDetail, type);
            
            pager.setAdapter(adapter);
            
            mColumIndicator.setPager(pager);
            
            // Outside detail mode the dots are removed from layout, not just hidden.
            if (isDetail) {
                mColumIndicator.setVisibility(View.VISIBLE);
            } else {
                mColumIndicator.setVisibility(View.GONE);
            }
            // Page events reach this activity through the indicator, which passes on the pager's
            // callbacks.
            mColumIndicator.setOnPageChangeListener(this);
        }
    }

    @Override
    public void onMessagePopupClicked() {
        L.e(TAG, "Wearable >>> onMessagePopupClicked");
        
        // RESULT_OK reaches the caller's onActivityResult once this activity finishes.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onPageScrolled(int SelectedPageIndex, int y, float pixelOffsetRatio,
            float pixelOffsetX, int pixeloffsetY, int prevPageY) {

    }

    @Override
    public void onPageSelected(int SelectedPageIndex, int y) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Same fade as the payment screen: the dots fade out over a second when idle and back in
        // when dragging starts.
        switch (state) {
        case GridViewPager.SCROLL_STATE_IDLE:

            mColumIndicator.animate().alpha(0f).setStartDelay(0).setDuration(1000).start();
            break;
        case GridViewPager.SCROLL_STATE_DRAGGING:

            mColumIndicator.animate().alpha(1f).setStartDelay(0).setDuration(1000).start();
            break;
        }
    }
}

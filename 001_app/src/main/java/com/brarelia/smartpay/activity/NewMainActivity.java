package com.brarelia.smartpay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.renewal.NewMainPageAdapter;
import com.brarelia.smartpay.renewal.def.NewMainHandler;
import com.brarelia.smartpay.renewal.view.BottomSlideView;
import com.brarelia.smartpay.renewal.view.NewMainBottomView;
import com.brarelia.smartpay.renewal.view.NewMainLeftMenu;
import com.brarelia.smartpay.renewal.view.TabPageIndicator;
import com.brarelia.smartpay.renewal.view.TooltipView;

/**
 * The main screen: its pages under a tab strip (a menu click on a page opens the menu's web page), the left menu in a drawer, and the bottom bar whose
 * buttons open the barcode, NFC and MST payment screens.
 */
public class NewMainActivity extends FragmentActivity {

    static final String BARCODE_SCREEN = "com.brarelia.smartpay.activity.PaymentOneTimeCodeActivity_";
    static final String NFC_SCREEN = "com.brarelia.smartpay.activity.PaymentNFCActivity_";
    static final String MST_SCREEN = "com.brarelia.smartpay.activity.samsungpay.SamsungPayMstCardSelectionActivity";

    public TabPageIndicator pageIndicator;
    public ViewPager viewPager;
    public DrawerLayout drawerLayout;
    public NewMainLeftMenu leftMenu;
    public NewMainBottomView bottomView;
    public TooltipView tooltipView;
    public BottomSlideView slideView;
    public View dummyBottomView;

    private NewMainHandler mainHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_main);
        mainHandler = new NewMainHandler(this);
        viewPager.setAdapter(new NewMainPageAdapter(getSupportFragmentManager()));
        pageIndicator.setViewPager(viewPager);
    }

    /** takes the clicks on the pages' menus */
    public NewMainHandler getMainHandler() {
        return mainHandler;
    }

    /** Non-generic, as the generated screen's HasViews (androidannotations 4.3) declares it. */
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    public void onClickLeft() {
        drawerLayout.openDrawer(leftMenu);
    }

    public void onClickBarCode() {
        startActivity(new Intent().setClassName(this, BARCODE_SCREEN));
    }

    public void onClickNFC() {
        startActivity(new Intent().setClassName(this, NFC_SCREEN));
    }

    public void onClickMST() {
        startActivity(new Intent().setClassName(this, MST_SCREEN));
    }
}

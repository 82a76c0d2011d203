/*
 * Extends NewMainActivity so that its layout views and click handlers are bound through the
 * AndroidAnnotations view-change notifier, and provides builders for intents that start it. During
 * onCreate this class's notifier is made current, the activity registers itself as a listener on
 * it, and then the superclass onCreate runs. Each setContentView call afterwards notifies the
 * listener. onViewChanged then fills the superclass view fields and wires four buttons to their
 * click methods. The nested IntentBuilder_ starts the activity from either a Context or a support
 * Fragment.
 */
package com.brarelia.smartpay.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.renewal.view.BottomSlideView;
import com.brarelia.smartpay.renewal.view.NewMainBottomView;
import com.brarelia.smartpay.renewal.view.NewMainLeftMenu;
import com.brarelia.smartpay.renewal.view.TabPageIndicator;
import com.brarelia.smartpay.renewal.view.TooltipView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewMainActivity_
    extends NewMainActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Each instance has its own notifier. It only learns about this activity because onCreate
     * makes it current before init_ registers the listener.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public NewMainActivity_() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters here. The swap has to happen before init_, because registration attaches
        // to whichever notifier is current. It also has to happen before super.onCreate, so that a
        // setContentView call inside it already has a listener to notify.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        this.init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The previous notifier is restored, so that later registrations from other activities do
        // not attach to this one.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The notification comes after super.setContentView, so the views exist by the time
        // onViewChanged looks them up by id.
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static NewMainActivity_.IntentBuilder_ intent(Context context) {
        return new NewMainActivity_.IntentBuilder_(context);
    }

    public static NewMainActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new NewMainActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // These assignments fill fields declared in NewMainActivity. Any id that is missing from
        // the current layout leaves its field null.
        pageIndicator = ((TabPageIndicator) hasViews.findViewById(R.id.new_main_indicator));
        viewPager = ((ViewPager) hasViews.findViewById(R.id.new_main_viewpager));
        drawerLayout = ((DrawerLayout) hasViews.findViewById(R.id.new_main_drawer));
        leftMenu = ((NewMainLeftMenu) hasViews.findViewById(R.id.new_main_left_menu));
        bottomView = ((NewMainBottomView) hasViews.findViewById(R.id.new_main_bottom));
        tooltipView = ((TooltipView) hasViews.findViewById(R.id.main_tooltip));
        slideView = ((BottomSlideView) hasViews.findViewById(R.id.new_main_slide));
        dummyBottomView = hasViews.findViewById(R.id.bottom_view_area);
        View view_btn_topmenu_left = hasViews.findViewById(R.id.new_main_btn_topmenu_left);
        View view_btn_bottom_bar = hasViews.findViewById(R.id.new_main_bottom_btn_bar);
        View view_btn_bottom_nfc = hasViews.findViewById(R.id.new_main_bottom_btn_nfc);
        View view_btn_bottom_mst = hasViews.findViewById(R.id.new_main_bottom_btn_mst);
        // Each button is wired only if its view exists, so a layout without one of these ids
        // simply leaves that action unbound.
        if (view_btn_topmenu_left!= null) {
            view_btn_topmenu_left.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NewMainActivity_.this.onClickLeft();
                }

            }
            );
        }
        if (view_btn_bottom_bar!= null) {
            view_btn_bottom_bar.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NewMainActivity_.this.onClickBarCode();
                }

            }
            );
        }
        if (view_btn_bottom_nfc!= null) {
            view_btn_bottom_nfc.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NewMainActivity_.this.onClickNFC();
                }

            }
            );
        }
        if (view_btn_bottom_mst!= null) {
            view_btn_bottom_mst.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NewMainActivity_.this.onClickMST();
                }

            }
            );
        }
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<NewMainActivity_.IntentBuilder_>
    {

        /**
         * This field stays null when the builder is created from a Context. That is what sends
         * startForResult down its non-fragment paths.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, NewMainActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The context comes from the fragment's host activity, while the fragment itself is
            // kept so that the result can be delivered to it.
            super(fragment.getActivity(), NewMainActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}

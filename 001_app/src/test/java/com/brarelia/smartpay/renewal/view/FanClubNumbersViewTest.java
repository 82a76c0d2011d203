package com.brarelia.smartpay.renewal.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brarelia.smartpay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FanClubNumbersViewTest {

    private static int image(FanClubNumbersView view, int i) {
        return shadowOf(((ImageView) view.getChildAt(i)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void eachCharacterBecomesItsImageAndACommaHalfADigit() {
        FanClubNumbersView view = new FanClubNumbersView(RuntimeEnvironment.getApplication());
        view.setNumbers("-1,20");

        assertEquals(5, view.getChildCount());
        assertEquals(R.drawable.point_number_minus, image(view, 0));
        assertEquals(R.drawable.price_number_1, image(view, 1));
        assertEquals(R.drawable.price_number_rest, image(view, 2));
        assertEquals(0.5f, ((LinearLayout.LayoutParams) view.getChildAt(2).getLayoutParams()).weight, 0f);
        assertEquals(R.drawable.price_number_0, image(view, 4));

        // a time: with the colon image as unit, a colon shows it in its place and none is added at the end
        view.setUnit(R.drawable.timer_num_z);
        view.setNumbers("1:05");
        assertEquals(4, view.getChildCount());
        assertEquals(R.drawable.timer_num_z, image(view, 1));
        assertEquals(R.drawable.price_number_5, image(view, 3));
    }
}

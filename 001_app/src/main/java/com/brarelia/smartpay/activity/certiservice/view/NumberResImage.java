/*
 * Holds drawable ids for the digit images 0 through 9 in index order, so getImgNumber()[d] is the
 * image for digit d, plus a separate star image id.
 */
package com.brarelia.smartpay.activity.certiservice.view;

import com.brarelia.smartpay.R;

public class NumberResImage {

    private int[] number;
    public int star;

    public NumberResImage() {
        number = new int[] {
                R.drawable.pw_number_0, R.drawable.pw_number_1, R.drawable.pw_number_2, R.drawable.pw_number_3, R.drawable.pw_number_4,
                R.drawable.pw_number_5, R.drawable.pw_number_6, R.drawable.pw_number_7, R.drawable.pw_number_8, R.drawable.pw_number_9
        };
        star = R.drawable.img_otp_num_star;
    }

    public int[] getImgNumber() {
        return number;
    }
}

/*
 * Toggles the banner's auto-rotation from the play area: restarts it when stopped, otherwise stops
 * it and records that a click stopped it.
 */
package com.brarelia.smartpay.renewal.view;

import android.view.View;

class BannerClickListener implements View.OnClickListener {

    final HomeBannerView banner;

    BannerClickListener(HomeBannerView banner) {
        this.banner = banner;
    }

    @Override
    public void onClick(View arg0) {

        if(!banner.isLooping) {
            banner.reStart();
        } else {
            banner.stop();
            banner.isBtnClickStop = true;
        }
    }
}

/*
 * Holds the top banner view of a list row and wires its fan question click to the shared handler.
 * A tap builds a MainVO named with the fan-friends menu constant and sends it as a Message,
 * leaving the response to whatever handles that Message.
 */
package com.brarelia.smartpay.renewal.fragment.friends;

import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.renewal.def.MainVO;
import com.brarelia.smartpay.renewal.def.NewMainHandler;
import com.brarelia.smartpay.renewal.def.NewMainUtil;
import com.brarelia.smartpay.renewal.view.BenefitPlusBannerView;

public class ListItemViewType0Holder  extends RecyclerView.ViewHolder {
    BenefitPlusBannerView mBanner = null;
    public ListItemViewType0Holder(View itemView, final NewMainHandler handler) {
        super(itemView);
        mBanner = (BenefitPlusBannerView)itemView.findViewById(R.id.friends_top_banner);
        mBanner.setFanQuestionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh MainVO per tap, so no earlier message's data is reused.
                final MainVO data = new MainVO();
                data.setName(NewMainUtil.MENU_NAME_FANFRIENDS);
                Message msg = new Message();
                msg.obj = data;
                handler.sendMessage(msg);
            }
        });
    }

    public BenefitPlusBannerView getBanner() { return mBanner; }
}

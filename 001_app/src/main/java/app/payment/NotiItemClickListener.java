package app.payment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brarelia.smartpay.SHSmartPay;
import com.brarelia.smartpay.activity.NotiDetailActivity;
import com.brarelia.smartpay.activity.NotiListActivity;
import app.text.StringDecoder;

public class NotiItemClickListener implements AdapterView.OnItemClickListener {
    public final NotiListActivity activity;

    public NotiItemClickListener(NotiListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        if(SHSmartPay.lNotiInfoList != null) {
            NotiListActivity.getPreferenceData(this.activity).setCheckNewNoti(
                    "" + SHSmartPay.lNotiInfoList.get(pos).getNoticeID(),
                    StringDecoder.decode("", 's', '.', '\0'));

            Intent intent = new Intent(this.activity, NotiDetailActivity.class);
            intent.putExtra(StringDecoder.transformInterned("", '\u00a0', '\u0003'), pos);
            intent.putExtra(StringDecoder.transformInterned("", '\u008c', '\u0002'), NotiListActivity.getCallerName(this.activity));
            this.activity.startActivity(intent);
            this.activity.finish();
        }

    }
}

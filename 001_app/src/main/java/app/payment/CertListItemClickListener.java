package app.payment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.text.StringDecoder;
import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.CertificateInfo;
import com.brarelia.smartpay.activity.NewCertDetailActivity;
import com.brarelia.smartpay.activity.NewCertListActivity;
import com.brarelia.smartpay.activity.NewJoinCertPassActivity;

public class CertListItemClickListener implements AdapterView.OnItemClickListener {
    public final NewCertListActivity activity;

    public CertListItemClickListener(NewCertListActivity param) {
        activity = param;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        Intent intent;
        String date;

        try {
            if(NewCertListActivity.getMode(activity) == 9200) {
                intent = new Intent();
                intent.setClass(activity, NewJoinCertPassActivity.class);

                intent.putExtra(StringDecoder.transformInterned("", 'p', '\0'),
                        ((CertificateInfo) activity.certificates.get(index)).getIndex());
                activity.startActivityForResult(intent, 9200);
                activity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
                return;
            }

            intent = new Intent();
            intent.setClass(activity, NewCertDetailActivity.class);
            intent.putExtra(StringDecoder.transformInterned("", '\u001b', '\u0004'), NewCertListActivity.class.getSimpleName());
            intent.putExtra(StringDecoder.transformInterned("", '\u00c7', '\u0004'),
                    ((CertificateInfo) activity.certificates.get(index)).getIndex());
            intent.putExtra(StringDecoder.transformInterned("", '^', '\0'),
                    ((CertificateInfo) activity.certificates.get(index)).getUser());
            intent.putExtra(StringDecoder.transformInterned("", '\u00c7', '\u0001'),
                    ((CertificateInfo) activity.certificates.get(index)).getIssuer());
            date = ((CertificateInfo) activity.certificates.get(index)).getDate();
        } catch (Exception e) {
            throw e;
        }

        try {
            intent.putExtra(StringDecoder.transformInterned("", '\u0004', '\u0001'), date);
            intent.putExtra(StringDecoder.transformInterned("", 'i', '\0'),
                    ((CertificateInfo) activity.certificates.get(index)).getDate());
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.left_in, R.anim.left_out);
            return;
        } catch (Exception e) {
            throw e;
        }
    }
}

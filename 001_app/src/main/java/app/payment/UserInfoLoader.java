package app.payment;

import app.text.StringDecoder;
import com.brarelia.smartpay.R;

import kr.co.dorrivio.smartpay.common.UIUtil;

public class UserInfoLoader implements Runnable {
    public final ResultDeliveryTask owner;

    public UserInfoLoader(ResultDeliveryTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.owner.activity.hideProgress();
        new StringBuffer();
        if (this.owner.resultCode == 0) {
            // Copy the returned fields into the activity's user info map
            this.owner.owner.activity.userInfo.put(StringDecoder.transformInterned("", '.', '\u0002'), this.owner.extras.getString(StringDecoder.decode("", 'c', 'x', '\u0002')));
            this.owner.owner.activity.userInfo.put(StringDecoder.decode("", 'z', 'i', '\0'), this.owner.extras.getString(StringDecoder.decode("", '\u00fd', '\u00dc', '\u0002')));
            this.owner.owner.activity.userInfo.put(StringDecoder.decode("", ',', '9', '\u0002'), this.owner.extras.getString(StringDecoder.transformInterned("", '~', '\u0005')));
            this.owner.owner.activity.userInfo.put(StringDecoder.decode("", '\u0015', '\u00d9', '\u0001'), this.owner.extras.getString(StringDecoder.transformInterned("", '\u00f2', '\u0004')));
            this.owner.owner.activity.userInfo.put(StringDecoder.transformInterned("", '\u00f5', '\u0002'), this.owner.extras.getString(StringDecoder.transformInterned("", '\u00ad', '\u0005')));
            this.owner.owner.activity.userInfo.put(StringDecoder.decode("", '\t', 'k', '\u0001'), this.owner.extras.getString(StringDecoder.transformInterned("", '\u00ce', '\u0005')));
            this.owner.owner.activity.userInfo.put(StringDecoder.decode("", '\u0088', 'G', '\u0001'), this.owner.extras.getString(StringDecoder.transformInterned("", '3', '\u0001')));
            this.owner.owner.activity.userInfo.put(StringDecoder.decode("", '\u00c6', 'K', '\u0002'), this.owner.extras.getString(StringDecoder.transformInterned("", '\u0096', '\0')));
            this.owner.owner.activity.userInfo.put(StringDecoder.decode("", '\u0097', '\u008d', '\u0002'), this.owner.extras.getString(StringDecoder.decode("", ' ', '\u00b0', '\0')));
            this.owner.owner.activity.userInfo.put(StringDecoder.transformInterned("", '\u00bc', '\u0001'), this.owner.extras.getString(StringDecoder.decode("", '\u00f8', '6', '\u0002')));
            return;
        }
        UIUtil.singleButtonDialog(this.owner.owner.activity, R.string.tmoney_error_msg_01, this.owner.message, false);
    }
}

package app.payment;

import android.widget.CheckBox;
import android.widget.TextView;

import com.brarelia.smartpay.push.PushTestActivity;

import org.json.JSONException;
import org.json.JSONObject;
import app.text.StringCodec;

public class PushTestResultCallback implements PushCallback{

    public final PushTestActivity owner;

    public PushTestResultCallback(PushTestActivity o)
    {
        owner = o;
    }

    @Override
    public void onError(String s, String s1)
    {
        owner.tvDesc.setText(s1);
    }

    @Override
    public void onSuccess(String s, JSONObject jsonobject)
    {
        try
        {
            PushTestActivity activity = owner;
            boolean pushOn = StringCodec.decode("", '<', '|', '\u0002').equals(jsonobject.getString(StringCodec.decode("", '5', '\u00c3', '\0')));
            activity.cbPush.setChecked(pushOn);
            CheckBox alarmBox = owner.cbAlarm;
            boolean alarmOn = StringCodec.decodeCompact("", '\u0080', '\u0001').equals(jsonobject.getString(StringCodec.decodeCompact("", '4', '\u0004')));
            alarmBox.setChecked(alarmOn);
            TextView textview = owner.tvDesc;
            textview.setText(jsonobject.toString());
        }
        catch(JSONException jsonexception) { return; }
    }
}

package app.payment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brarelia.smartpay.activity.NotiListActivity;
import com.brarelia.smartpay.activity.PushDetailActivity;
import com.brarelia.smartpay.activity.PushListActivity;
import app.text.StringDecoder;

public class PushItemClickListener
  implements AdapterView.OnItemClickListener
{
  public final PushListActivity activity;

  public PushItemClickListener(PushListActivity paramPushListActivity)
  {
    this.activity = paramPushListActivity;
  }

  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    Intent localIntent = new Intent(this.activity, PushDetailActivity.class);
    localIntent.putExtra(StringDecoder.decodeShort("", 'o', '\0'), this.activity.alPushInfoList.get(paramInt).getMsgUqeKeyVal());
    localIntent.putExtra(StringDecoder.decodeShort("", '8', '\u0005'), NotiListActivity.class.getSimpleName());
    localIntent.putExtra(StringDecoder.decodeShort("", '\u00f1', '\0'), PushListActivity.getPreActivity(this.activity));
    this.activity.startActivity(localIntent);
    this.activity.finish();
  }
}

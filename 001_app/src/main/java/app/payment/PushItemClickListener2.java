package app.payment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brarelia.smartpay.push.NewPushDetailActivity;
import com.brarelia.smartpay.push.NewPushListActivity;
import app.text.StringDecoder;

/**
 * Push 목록 항목 클릭 시 상세 Activity로 이동
 */
public class PushItemClickListener2 implements AdapterView.OnItemClickListener {

	public final NewPushListActivity activity;

	public PushItemClickListener2(NewPushListActivity _activity) {
		activity = _activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int _pos, long id) {

		Intent intent = new Intent(activity, NewPushDetailActivity.class);
		intent.putExtra(StringDecoder.decode("", '{', '\u00dd', '\0'), 
				((PushMessage) activity.alPushDataList.get(_pos)).getPayload());
		intent.putExtra(StringDecoder.decode("", '\u0002', '\u00c5', '\u0001'), 
				activity.preActivity);
		activity.startActivity(intent);
		activity.finish();

	}

}

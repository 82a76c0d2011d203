package app.payment;


import app.text.StringDecoder;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.ChangePWByVerifiedCardActivity;

import java.util.ArrayList;
import java.util.List;

import kr.co.dorrivio.smartpay.model.Card;

public class CardListAdapter extends ArrayAdapter<Card> {
	private List<Card> cards = new ArrayList<>();
	private final int layoutResId;
	public Context context;
	public final ChangePWByVerifiedCardActivity.CardListDialog dialog;

	public CardListAdapter(ChangePWByVerifiedCardActivity.CardListDialog dialog, Context context, int layoutResourceId, List objects) {
		super(context, layoutResourceId, objects);

		this.dialog = dialog;
		this.context = context;
		layoutResId = layoutResourceId;
		cards = objects;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		{
			LayoutInflater vi;

			if (convertView == null) {
				vi = (LayoutInflater) context.getSystemService(StringDecoder.decode("", '\u00be', '_','\u0003'));
				convertView = vi.inflate(R.layout.dialog_card_list_row, null);
				convertView.setTag(dialog.viewWrapper);
			} else {
				dialog.viewWrapper = (ChangePWByVerifiedCardActivity.CardListDialog.ViewWrapper) convertView
						.getTag();
			}
		}
		return convertView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {

            LayoutInflater vi = (LayoutInflater) context.getSystemService(StringDecoder.transformInterned("", 'Q', '\u0005'));
			convertView = vi.inflate(layoutResId, null);
		}
		dialog.viewWrapper = dialog.new ViewWrapper(convertView);

		Card card = cards.get(position);

		if (card != null) {
			dialog.viewWrapper.getCardName().setText(card.getCardNick());
			dialog.viewWrapper.getCardNum().setText(card.getCardNum());

			if ((Boolean) dialog.badgeStates.get(position))
				dialog.viewWrapper.getCard().setBackgroundResource(R.drawable.main_card_badge_off);
			else
				dialog.viewWrapper.getCard().setBackgroundResource(R.drawable.badge_maincard_grey);
		}

		return convertView;
	}

}

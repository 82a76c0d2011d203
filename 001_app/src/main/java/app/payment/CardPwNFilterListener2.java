/*
 * Passes the NFilterTO from each nFilter keypad click to nFilterResult on the activity that its
 * PwFocusListener owner exposes, adding nothing itself.
 */
package app.payment;

import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;

/**
 *
 * nFilter 입력버튼 눌렀을때 여기 이벤트를 탄다...
 *
 */
public class CardPwNFilterListener2 implements NFilterOnClickListener {

    public final  PwFocusListener owner;

	public CardPwNFilterListener2(PwFocusListener owner) {
		this.owner = owner;
	}

	@Override
	public void onNFilterClick(NFilterTO info) {
		owner.activity.nFilterResult(info);
	}
}

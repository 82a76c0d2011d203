package app.payment;


import app.text.StringDecoder;
import android.os.Bundle;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.activity.TMoneyServiceActivity;
import com.brarelia.smartpay.renewal.view.NumbersView;

import java.text.DecimalFormat;

import kr.co.dorrivio.smartpay.common.UIUtil;

/*======================================================================================*
 *	[교통카드 > 잔액표시] Runnable 서브클래스
 *======================================================================================*/
public class TMoneyBalanceUpdater implements Runnable {

	public final UiPostRunnable owner;

	public TMoneyBalanceUpdater(final UiPostRunnable owner) {

		super();
		this.owner = owner;

	}

	@Override
	public void run() {
		this.owner.holder.activity.hideProgressDialog();
		if (this.owner.code == 0) {
			final NumbersView cardBalance = this.owner.holder.activity.balanceView;
			final DecimalFormat format = TMoneyServiceActivity.getFormat(this.owner.holder.activity);
			final Bundle bundle = this.owner.bundle;
			// response 값으로 코드의 대한 뷰 표시
			cardBalance.setNumbers(format
					.format((double) bundle.getInt(StringDecoder.decode("", '§', '\t', '\u0002'))));
			UIUtil.simpleToast(this.owner.holder.activity.getApplicationContext(), R.string.tmoney_toast_msg_04);
		} else {
            UIUtil.singleButtonDialog(this.owner.holder.activity, R.string.tmoney_error_msg_01,
                    this.owner.key, false);
		}
	}

}

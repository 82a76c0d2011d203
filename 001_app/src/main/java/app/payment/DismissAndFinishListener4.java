package app.payment;

import android.content.DialogInterface;

/**
 * 다이얼로그를 닫고 액티비티를 종료하는 리스너.
 *
 */
public class DismissAndFinishListener4 implements DialogInterface.OnClickListener {
	/** 콜백 홀더. */
	public final ArsResultCallback holder;
	
	/**
	 * 생성자.
	 *
	 * @param holder - 콜백
	 */
	public DismissAndFinishListener4(ArsResultCallback holder) {
		this.holder = holder;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		holder.activity.finish();
	}
}

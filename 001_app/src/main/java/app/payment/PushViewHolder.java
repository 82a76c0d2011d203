/*
 * Pairs a PushItem, fixed at construction, with the row views that show it; the view fields stay
 * null until assigned.
 */
package app.payment;

import android.view.View;
import android.widget.TextView;

/**
 * 
 * UI를 구성하는 View에 대한 구성 클래스
 *   
 */

public class PushViewHolder {
	
	public TextView titleView;
	public TextView subtitleView;
	public TextView dateView;
	public View rootView;
	public final PushItem source;

	public PushViewHolder(PushItem pushItem) {
		
		this.source = pushItem;
	}

}

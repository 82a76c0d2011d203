/*
 * Holds one event list row's icon, title and subtitle views together with its adapter; the view
 * fields stay null until the caller assigns them.
 */
package app.payment;

import android.widget.ImageView;
import android.widget.TextView;

import com.brarelia.smartpay.activity.NewEventActivity;

public class EventViewHolder {

    public EventViewHolder(NewEventActivity.EventAdapter adapter)
    {
        this.adapter = adapter;
    }

    public final NewEventActivity.EventAdapter adapter;
    public ImageView iconView;
    public TextView subtitleView;
    public TextView titleView;
}

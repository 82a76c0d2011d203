/*
 * Maps a tapped list row to an EventModel from the activity's event list and hands it to
 * selectEvent.
 */
package app.payment;

import android.view.View;
import android.widget.AdapterView;

import com.brarelia.smartpay.activity.NewEventActivity;

public class EventItemClickListener implements AdapterView.OnItemClickListener {

    public final NewEventActivity activity;

    public EventItemClickListener(NewEventActivity newEventActivity) {
        this.activity = newEventActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // Position i indexes the event list directly, so list order must match the adapter rows;
        // tapping the third row selects entry 2.
        NewEventActivity.EventModel model = (NewEventActivity.EventModel) NewEventActivity.getEventList(this.activity).get(i);
        this.activity.selectEvent(model);
    }
}

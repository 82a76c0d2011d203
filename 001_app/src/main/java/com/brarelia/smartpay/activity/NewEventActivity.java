package com.brarelia.smartpay.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brarelia.appcard.exceptions.SCException;
import com.brarelia.smartpay.R;
import com.brarelia.smartpay.renewal.def.HomeBannerVO;
import com.brarelia.smartpay.renewal.manager.IntentManager;

import java.util.ArrayList;
import java.util.List;

import app.payment.EventItemClickListener;
import app.payment.EventLooperThread;
import app.payment.EventViewHolder;
import app.payment.NewEventThread;
import kr.co.dorrivio.smartpay.api.APIResponse;
import kr.co.dorrivio.smartpay.api.request.appcard.GetEventBannerRequest;
import kr.co.dorrivio.smartpay.api.response.GetEventBannerResponse;
import kr.co.dorrivio.smartpay.apicaller.APICaller;
import kr.co.dorrivio.smartpay.common.BitmapDownloaderTask;
import kr.co.dorrivio.smartpay.common.L;

/**
 * The event list: the events that the card company's server lists (its event banners); a tapped
 * event opens its page in the web screen. The push message dialog opens it for an event message.
 */
public class NewEventActivity extends Activity {

    static final String OS_TYPE = "android";

    public static NewEventThread eventThread;
    public static EventLooperThread looperThread;

    public int eventChance;

    private final List<EventModel> eventList = new ArrayList<EventModel>();
    private EventAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_event);
        adapter = new EventAdapter();
        ListView list = (ListView) findViewById(R.id.new_event_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new EventItemClickListener(this));
        showEvents();
        try {
            GetEventBannerRequest request = new GetEventBannerRequest(this);
            request.setOsType(OS_TYPE);
            new APICaller(this, false).sendRequest(request, true, new EventCallback());
        } catch (SCException e) {
            L.e(getClass().getSimpleName(), String.valueOf(e));
        }
    }

    /** Opens the event's page in the web screen. */
    public void selectEvent(EventModel model) {
        IntentManager.gotoWebAct(this, model.title, model.linkUrl);
    }

    private void showEvents() {
        findViewById(R.id.new_event_empty).setVisibility(eventList.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    public static int getEventChance(NewEventActivity activity) {
        return activity.eventChance;
    }

    public static NewEventThread getEventThread() {
        return eventThread;
    }

    public static EventLooperThread getLooperThread() {
        return looperThread;
    }

    public static List<EventModel> getEventList(NewEventActivity activity) {
        return activity.eventList;
    }

    /** Lists the events of the server's answer. */
    public class EventCallback implements APICaller.Callback {

        @Override
        public void onComplete(int resultCode, String resultBody) {
            GetEventBannerResponse response = APIResponse.parseWithJSON(resultBody, GetEventBannerResponse.class);
            if (response != null && response.getResultCode() == 0 && response.getBannerList() != null) {
                eventList.clear();
                for (HomeBannerVO banner : response.getBannerList()) {
                    eventList.add(new EventModel(banner));
                }
                showEvents();
            }
        }

        @Override
        public void onFailure(String message) {
            L.e(NewEventActivity.class.getSimpleName(), message);
        }
    }

    /** An event: its title, the address of its page and its image. */
    public static class EventModel {
        public final String title;
        public final String linkUrl;
        public final String imageUrl;

        public EventModel(HomeBannerVO banner) {
            this.title = banner.getBannerImageText();
            this.linkUrl = banner.getBannerLnkUrl();
            this.imageUrl = banner.getBannerImageUrl();
        }
    }

    /** The rows of the list: the event's image, its title and its page address. */
    public class EventAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return eventList.size();
        }

        @Override
        public Object getItem(int position) {
            return eventList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EventViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(NewEventActivity.this).inflate(R.layout.item_new_event, parent, false);
                holder = new EventViewHolder(this);
                holder.iconView = (ImageView) convertView.findViewById(R.id.new_event_icon);
                holder.titleView = (TextView) convertView.findViewById(R.id.new_event_title);
                holder.subtitleView = (TextView) convertView.findViewById(R.id.new_event_subtitle);
                convertView.setTag(holder);
            } else {
                holder = (EventViewHolder) convertView.getTag();
            }
            EventModel model = eventList.get(position);
            holder.titleView.setText(model.title);
            holder.subtitleView.setText(model.linkUrl);
            BitmapDownloaderTask.download(NewEventActivity.this, model.imageUrl, holder.iconView, R.drawable.bg_white);
            return convertView;
        }
    }
}

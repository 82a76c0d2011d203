/*
 * Shows a list of rows, each with a text label and an icon taken from one item. The constructor
 * takes a list of CSListVO and reads it as TransactionInfo through an unchecked raw cast, so
 * getView reads each element's label and count fields. Each row view is inflated once, and a
 * holder with its title and icon views is stored as the view's tag so recycled views skip the
 * lookups.
 */
package app.payment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.certiservice.CSListVO;

import java.util.List;

public class CSListAdapter extends BaseAdapter {
	private Context context=null;
	private List<TransactionInfo> items=null; 
	
	public CSListAdapter(Context context, List<CSListVO> items) {
		this.context = context;
		this.items = (List<TransactionInfo>) (List) items;
	}

	@Override
	public int getCount() {		
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CardViewHolder holder;
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.view_row, parent, false);
			holder = new CardViewHolder(this);
			CardViewHolder.setTextView(holder, (TextView)convertView.findViewById(R.id.row_title) );
			CardViewHolder.setImageView(holder, (ImageView)convertView.findViewById(R.id.row_icon) );
			convertView.setTag(holder);
		}else{
			holder = (CardViewHolder) convertView.getTag();
		}
		
		// set view contents
		TransactionInfo vo = items.get(position);
		CardViewHolder.getTextView(holder).setText(vo.label);
		// The count field is passed as a drawable resource id, so it must hold a valid resource.
		CardViewHolder.getImageView(holder).setImageResource(vo.count);
		return convertView;
	}
}

package com.brarelia.smartpay.renewal.fragment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.renewal.def.MainVO;
import com.brarelia.smartpay.renewal.def.NewMainUtil;
import com.brarelia.smartpay.renewal.def.Sort;

import java.util.ArrayList;
import java.util.List;

/**
 * A main screen page's menu icons: a click opens the menu, a long press drags it to another place,
 * and the new order is kept.
 */
public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.MenuHolder> implements ItemTouchHelperAdapter {

    private final Sort sort;
    private final RecyelerOnItemClickListener listener;
    private List<MainVO> list = new ArrayList<MainVO>();
    private ItemTouchHelper itemTouchHelper;

    public RecyclerAdapter(Sort sort, RecyelerOnItemClickListener listener) {
        this.sort = sort;
        this.listener = listener;
    }

    public void setList(List<MainVO> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setItemTouchHelper(ItemTouchHelper itemTouchHelper) {
        this.itemTouchHelper = itemTouchHelper;
    }

    @Override
    public MenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MenuHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_main_menu_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final MenuHolder holder, int position) {
        final MainVO vo = list.get(position);
        holder.icon.setImageResource(vo.getResId());
        holder.name.setText(vo.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, holder.getAdapterPosition(), vo);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemTouchHelper != null) {
                    itemTouchHelper.startDrag(holder);
                }
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        list.add(toPosition, list.remove(fromPosition));
        notifyItemMoved(fromPosition, toPosition);
        NewMainUtil.savePrefList(sort, list);
        return true;
    }

    static class MenuHolder extends RecyclerView.ViewHolder implements RecyclerItemTouchHelperCallback.ItemTouchHelperViewHolder {
        final ImageView icon;
        final TextView name;

        MenuHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.main_menu_icon);
            name = (TextView) itemView.findViewById(R.id.main_menu_name);
        }

        @Override
        public void onItemSelected() {
            itemView.setSelected(true);
        }

        @Override
        public void onItemClear() {
            itemView.setSelected(false);
        }
    }
}

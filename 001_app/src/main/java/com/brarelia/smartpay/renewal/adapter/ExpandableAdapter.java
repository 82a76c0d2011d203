package com.brarelia.smartpay.renewal.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.renewal.adapter.expandable.ExpandableVO;

import java.util.ArrayList;
import java.util.List;

import app.text.StringDecoder;

public class ExpandableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ExpandableVO> data = null;
    Context context;

    public ExpandableAdapter(List<ExpandableVO> data) {
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        ExpandableVO item = data.get(position);
        return item.epdType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        context = parent.getContext();

        switch (viewType) {

            case 0:
                View headerLayout = LayoutInflater.from(context).inflate(R.layout.view_expandable_header, parent, false);
                return new HeaderViewHolder(headerLayout);

            case 1:
                View childLayout = LayoutInflater.from(context).inflate(R.layout.view_expandable_child, parent, false);
                return new ChildViewHolder(childLayout);

            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        final ExpandableVO vo = data.get(position);
        switch (vo.epdType) {

            case 0: {

                final HeaderViewHolder headerHolder = (HeaderViewHolder) holder;

                headerHolder.refferalVO = vo;
                headerHolder.tvHeader.setText(vo.epdText);
                if (vo.invisibleChildren == null) {
                    headerHolder.ivEpdTgl.setImageResource(android.R.drawable.arrow_up_float);
                } else if (vo.invisibleChildren.size() > 0) {
                    headerHolder.ivEpdTgl.setImageResource(android.R.drawable.arrow_down_float);
                    headerHolder.ivEpdTgl.setVisibility(View.VISIBLE);
                } else {
                    headerHolder.ivEpdTgl.setVisibility(View.INVISIBLE);
                }

                headerHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (vo.invisibleChildren == null) {
                            // collapse: move the following child rows into invisibleChildren
                            vo.invisibleChildren = new ArrayList<ExpandableVO>();
                            int count = 0;
                            int pos = data.indexOf(headerHolder.refferalVO);
                            while (data.size() > pos + 1 && data.get(pos + 1).epdType == 1) {
                                vo.invisibleChildren.add(data.remove(pos + 1));
                                count++;
                            }
                            notifyItemRangeRemoved(pos + 1, count);
                            headerHolder.ivEpdTgl.setImageResource(android.R.drawable.arrow_down_float);
                        } else if (vo.invisibleChildren.size() > 0) {
                            // expand: put the hidden child rows back after the header
                            int pos = data.indexOf(headerHolder.refferalVO);
                            int index = pos + 1;
                            for (ExpandableVO j : vo.invisibleChildren) {
                                data.add(index, j);
                                index++;
                            }
                            notifyItemRangeInserted(pos + 1, index - pos - 1);
                            headerHolder.ivEpdTgl.setImageResource(android.R.drawable.arrow_up_float);
                            vo.invisibleChildren = null;

                        } else {
                            Toast.makeText(context, StringDecoder.b044Eюю044Eюю044E("", '\u00a2', '\u0092', '\0') + holder.getAdapterPosition() + StringDecoder.bю044Eю044Eюю044E("", 'o', '\u0005') + vo.epdText, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;
            }

            case 1: {
                final ChildViewHolder childVieHolder = (ChildViewHolder) holder;

                childVieHolder.refferalVO = vo;
                childVieHolder.tvChild.setText(vo.epdText);

                childVieHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(context, StringDecoder.bю044Eю044Eюю044E("", '\u00aa', '\u0003') + holder.getAdapterPosition() + StringDecoder.b044Eюю044Eюю044E("", '\u0091', '\u0082', '\u0003') + vo.epdText, Toast.LENGTH_SHORT).show();
                    }
                });

                break;
            }

        }

    }

    private static class HeaderViewHolder extends RecyclerView.ViewHolder {

        public ExpandableVO refferalVO;
        public TextView tvHeader;
        public ImageView ivEpdTgl;

        public HeaderViewHolder(View itemView) {
            super(itemView);

            tvHeader = (TextView) itemView.findViewById(R.id.expandable_header_text);
            ivEpdTgl = (ImageView) itemView.findViewById(R.id.expandable_header_toggle);
        }
    }

    private static class ChildViewHolder extends RecyclerView.ViewHolder {

        public ExpandableVO refferalVO;
        public TextView tvChild;

        public ChildViewHolder(View itemView) {
            super(itemView);

            tvChild = (TextView) itemView.findViewById(R.id.expandable_child_text);
        }
    }

}

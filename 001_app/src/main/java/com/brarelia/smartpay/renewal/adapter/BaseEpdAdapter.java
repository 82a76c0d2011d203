/*
 * Backs an ExpandableListView with a list of header strings and a map from group index to that
 * group's child strings. It inflates header and child rows and reuses recycled rows through a
 * ViewHolder kept in each row's tag. Group and child lookups index straight into these
 * collections, so every group index in the list needs a child list in the map. Headers swap an
 * arrow drawable by expansion state, and children get one shared background color.
 */
package com.brarelia.smartpay.renewal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarelia.smartpay.R;

import java.util.List;
import java.util.Map;

/**
 * Expandable list adapter with text groups and text children.
 */
public class BaseEpdAdapter extends BaseExpandableListAdapter {

    /**
     * context
     */
    private Context context = null;
    /**
     * group
     */
    private List<String> group = null;
    /**
     * child
     */
    private Map<Integer, List<String>> child = null;
    /**
     * viewHolder
     */
    private ViewHolder viewHolder = null;
    /**
     * Background Color
     */
    private int childBgColor = 0;

    /**
     * BaseEpdAdapter
     * @param context - context
     * @param group - group
     * @param child - child
     * @param childBgColor - Background color
     */
    public BaseEpdAdapter(final Context context, final List<String> group, final Map<Integer, List<String>> child, int childBgColor) {
        super();
        // The list and map are held by reference and read on every adapter call, not copied.
        this.context = context;
        this.group = group;
        this.child = child;
        this.childBgColor = childBgColor;
    }

    @Override
	public Object getChild(final int groupPosition, final int childPosition) {
        // Returns the child text itself, so callers of getChild get a String.
        return getChildText(groupPosition, childPosition);
    }

    /**
     * get Child Text
     * @param groupPosition - groupPosition
     * @param childPosition - childPosition
     * @return String - child data
     */
    public String getChildText(final int groupPosition, final int childPosition) {
        // Throws NullPointerException when the map has no entry for groupPosition, and
        // IndexOutOfBoundsException for a child index past the end of that group's list.
        return child.get(groupPosition).get(childPosition);
    }

    @Override
	public long getChildId(final int groupPosition, final int childPosition) {
        // Ids are just positions, unique only within one group; hasStableIds returns false, so the
        // list does not rely on them across data changes.
        return childPosition;
    }

    @Override
	public View getChildView(final int groupPosition, final int childPosition, final boolean isLastChild, final View convertView, final ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // The single viewHolder field is overwritten on every call, so it only refers to the
            // row currently being bound.
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.view_expandable_child, parent, false);
            viewHolder.tv = (TextView) view.findViewById(R.id.expandable_child_text);
            view.setTag(viewHolder);
        } else {
            // For a recycled row, the holder was stored as its tag when the row was first
            // inflated.
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.tv.setText(getChildText(groupPosition, childPosition));
        // The color is reapplied on every bind because a recycled row keeps whatever was set on it
        // before.
        viewHolder.tv.setBackgroundColor(childBgColor);
        return view;
    }

    @Override
	public int getChildrenCount(final int groupPosition) {
        // Uses the same map lookup as getChildText, so a group with no map entry fails here as
        // soon as the list counts its children.
        return child.get(groupPosition).size();
    }

    @Override
	public String getGroup(final int groupPosition) {
        return group.get(groupPosition);
    }

    @Override
	public int getGroupCount() {
        return group.size();
    }

    @Override
	public long getGroupId(final int groupPosition) {
        return groupPosition;
    }

    @Override
	public View getGroupView(final int groupPosition, final boolean isExpanded, final View convertView, final ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.view_expandable_header, parent, false);
            viewHolder.tv = (TextView) view.findViewById(R.id.expandable_header_text);
            viewHolder.arrow = (ImageView) view.findViewById(R.id.expandable_header_toggle);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.tv.setText(getGroup(groupPosition));

        // The arrow is set on every bind because a recycled header keeps its last image, and
        // expanded and collapsed groups use different drawables.
        if (isExpanded) {
            viewHolder.arrow.setImageResource(R.drawable.btn_allow_fanclub_no);
        } else {
            viewHolder.arrow.setImageResource(R.drawable.btn_allow_fanclub_ov);
        }
        return view;
    }

    @Override
	public boolean hasStableIds() {
        return false;
    }

    @Override
	public boolean isChildSelectable(final int groupPosition, final int childPosition) {
        // Children cannot be selected, so the list delivers no child click events.
        return false;
    }

    /**
     * ViewHolder
     */
    class ViewHolder {
        /**
         * TextView
         */
        public TextView tv = null;
        /**
         * ImageView
         */
        public ImageView arrow = null;
    }
}

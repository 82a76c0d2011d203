package com.brarelia.smartpay.renewal.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.renewal.adapter.expandable.EpdType;
import com.brarelia.smartpay.renewal.adapter.expandable.ExpandableVO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExpandableAdaptersTest {

    @Test
    public void aHeaderTapHidesItsChildRowsAndASecondTapPutsThemBack() {
        List<ExpandableVO> data = new ArrayList<ExpandableVO>(Arrays.asList(
                new ExpandableVO(EpdType.HEADER, "A"),
                new ExpandableVO(EpdType.CHILD, "a1"),
                new ExpandableVO(EpdType.CHILD, "a2"),
                new ExpandableVO(EpdType.HEADER, "B"),
                new ExpandableVO(EpdType.CHILD, "b1")));
        ExpandableAdapter adapter = new ExpandableAdapter(data);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        RecyclerView.ViewHolder header = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        adapter.onBindViewHolder(header, 0);
        assertEquals("A", ((TextView) header.itemView.findViewById(R.id.expandable_header_text)).getText().toString());

        header.itemView.performClick();
        assertEquals(3, adapter.getItemCount());
        assertEquals("B", data.get(1).epdText);

        header.itemView.performClick();
        assertEquals(5, adapter.getItemCount());
        assertEquals("a2", data.get(2).epdText);
        assertNull(data.get(0).invisibleChildren);
    }

    @Test
    public void theListAdapterCountsEachGroupsOwnChildrenAndMarksTheOpenGroup() {
        Map<Integer, List<String>> children = new HashMap<Integer, List<String>>();
        children.put(0, Arrays.asList("a1", "a2", "a3"));
        children.put(1, Arrays.asList("b1"));
        BaseEpdAdapter adapter = new BaseEpdAdapter(RuntimeEnvironment.getApplication(), Arrays.asList("A", "B"), children, 0xFFEEEEEE);
        assertEquals(3, adapter.getChildrenCount(0));
        assertEquals(1, adapter.getChildrenCount(1));

        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        View open = adapter.getGroupView(0, true, null, parent);
        assertEquals(R.drawable.btn_allow_fanclub_no,
                shadowOf(((ImageView) open.findViewById(R.id.expandable_header_toggle)).getDrawable()).getCreatedFromResId());
        View closed = adapter.getGroupView(1, false, open, parent);
        assertEquals("B", ((TextView) closed.findViewById(R.id.expandable_header_text)).getText().toString());
        assertEquals(R.drawable.btn_allow_fanclub_ov,
                shadowOf(((ImageView) closed.findViewById(R.id.expandable_header_toggle)).getDrawable()).getCreatedFromResId());
        View child = adapter.getChildView(0, 2, true, null, parent);
        assertEquals("a3", ((TextView) child.findViewById(R.id.expandable_child_text)).getText().toString());
    }
}

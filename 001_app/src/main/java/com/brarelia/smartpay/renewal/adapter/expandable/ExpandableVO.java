/*
 * One expandable list row, holding its kind, its text and an optional list of hidden child rows.
 */
package com.brarelia.smartpay.renewal.adapter.expandable;

import java.util.List;

public class ExpandableVO 
{
    public int epdType;
    public String epdText;
    public List<ExpandableVO> invisibleChildren;

    public ExpandableVO(int epdType, String epdText) 
    {
        this.epdType = epdType;
        this.epdText = epdText;
    }
}

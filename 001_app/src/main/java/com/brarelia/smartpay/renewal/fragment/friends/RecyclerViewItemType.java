/*
 * Base row model for the list: dataType selects one of the four row types below, and itemView
 * holds an int item view value set by the caller.
 */
package com.brarelia.smartpay.renewal.fragment.friends;

public class RecyclerViewItemType {
    public static final int RECYCLERVIEW_ITEM_TYPE0 = 0;    // 탑배너
    public static final int RECYCLERVIEW_ITEM_TYPE1 = 1;

    public static final int RECYCLERVIEW_ITEM_TYPE2 = 2;
    public static final int RECYCLERVIEW_ITEM_TYPE3 = 3;

    int dataType;

    public int getDataType() { return dataType; }
    public int getItemView() { return itemView; }

    public void setDataType(int _type) { dataType = _type; }
    public void setItemView(int iv) { itemView = iv; }

    int itemView;
}

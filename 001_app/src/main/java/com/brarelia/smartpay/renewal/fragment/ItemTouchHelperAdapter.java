package com.brarelia.smartpay.renewal.fragment;

/**
 * 리사이클러뷰의 Adapter가 상속받아야 할 인터페이스
 */
public interface ItemTouchHelperAdapter {

    boolean onItemMove(int fromPosition, int toPosition);
}

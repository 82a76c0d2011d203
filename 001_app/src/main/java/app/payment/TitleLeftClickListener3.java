/*
 * Click listener that forwards every click to the VcpCardManagerActivity_'s onTitleLeftClicked,
 * whichever view was clicked.
 */
package app.payment;

import android.view.View;

import com.brarelia.smartpay.activity.VcpCardManagerActivity_;

public class TitleLeftClickListener3 implements View.OnClickListener {
    public final VcpCardManagerActivity_ activity;

    public TitleLeftClickListener3(VcpCardManagerActivity_ vcpCardManagerActivity) {
        this.activity = vcpCardManagerActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onTitleLeftClicked();
    }
}

/*
 * An ImageView used as a password dot that plays a fade-and-scale entrance or exit through its
 * ViewPropertyAnimator. Each animation method first snaps alpha and scale to its start values,
 * then queues the target values, and callers such as CircularKeypadView add start delay and
 * duration afterwards.
 */
package com.brarelia.smartpay.ui.view;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 동그라미 패스워드 Animator Custom View
 *
 */
public class AnimatorImageView extends ImageView implements Animator.AnimatorListener{
    public AnimatorImageView(Context context) {
        this(context, null);
    }

    public AnimatorImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimatorImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Starts every instance with wrap-content width and height.
        ViewGroup.LayoutParams layoutParams
                = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        setLayoutParams(layoutParams);
    }

    private void init() {
        setAlpha(0f);
        setScaleX(0.3f);
        setScaleY(0.3f);
        animate()
                .alpha(1f)
                .scaleX(1f)
                .scaleY(1f)
                .setListener(this);
    }

    public void setInAnim(){
        // Snapping to alpha 0 and 30% scale first makes the entrance start from the same point
        // even if an earlier animation stopped half-way.
        setAlpha(0f);
        setScaleX(0.3f);
        setScaleY(0.3f);
        animate()
                .alpha(1f)
                .scaleX(1f)
                .scaleY(1f);
    }

    public void setOutAnim(){
        // The exit ends fully transparent at 40% scale, slightly larger than the entrance's 30%
        // start.
        setAlpha(1f);
        setScaleX(1f);
        setScaleY(1f);
        animate()
                .alpha(0f)
                .scaleX(0.4f)
                .scaleY(0.4f);
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}

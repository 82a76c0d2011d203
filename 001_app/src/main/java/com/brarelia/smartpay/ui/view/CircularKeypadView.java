/*
 * A FrameLayout that inflates a circular PIN pad: ten digit buttons in shuffled order placed on a
 * ring, a row of dot indicators, a central text image and a cancel button. Construction runs init,
 * which shuffles the digits, looks up the inflated views and creates the digit buttons, and
 * onLayout then moves each button onto the ring. A digit tap reports the digit to
 * OnCircularKeypadListener, raises mCurrentIndex, flashes the large digit image and fills the
 * dots, and the sixth digit triggers onComplete. The in, out, fail and success animations drive
 * the same views, and the fail animation ends by rerunning init.
 */
package com.brarelia.smartpay.ui.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.common.L;
import com.brarelia.smartpay.util.SHAnimationDrawable;
import com.brarelia.smartpay.util.TimerTask;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * 원형 비밀번호 custom view
 */
public class CircularKeypadView extends FrameLayout {

    private static final String TAG = CircularKeypadView.class.getSimpleName();

    private final float VALUE_ALPHA_MIN = 0.0f;
    private final float VALUE_ALPHA_MAX = 1.0f;
    /**
     * Delays are in milliseconds: digit buttons start 50 ms apart, the text and cancel button wait
     * 300 ms, and the in animation adds 400 ms to each, so the text fades in at 700 ms.
     */
    private final int ANIMATION_START_DELAY_NUMBER = 50;
    private final int ANIMATION_START_DELAY_TEXT = 300;
    private final int COMMON_START_DELAY = 400;

    /**
     * Number of digits entered so far; dots with an index below it are shown selected.
     */
    private int mCurrentIndex;

    /**
     * Captured in onMeasure and used by onLayout to centre the digit ring.
     */
    private int viewWidth = 0;
    private int viewHeight = 0;

    private final int DEFAULT_NUM_COUNT = 10;
    private final int DEFAULT_CENTER_X = 128;
    private final int DEFAULT_CENTER_Y = 136;
    private final int DEFAULT_RADUIS = 135;

    private final int MAX_INPUT_PW = 6;

    /**
     * Shuffled digits 0 to 9; position i is ring slot i, and its value is the digit shown and
     * stored as that button's tag.
     */
    private int[] keypadNumber = null;

    private FrameLayout flNumbers = null;

    private LinearLayout llDots = null;

    private ImageView textImg = null;
    private ImageView btnCancel = null;

    private NumberResImage numberResImage = null;

    private OnCircularKeypadListener onCircularKeypadListener = null;

    public CircularKeypadView(Context context) {
        this(context, null);
    }

    public CircularKeypadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularKeypadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // attachToRoot true makes the layout's views children of this frame, which initView's
        // lookups and onMeasure's child loop depend on.
        LayoutInflater.from(context).inflate(R.layout.circular_keypad_view, this, true);

        init();
    }

    /**
     * view init
     */
    private void init() {
        // init also runs after a failed entry and on reset, so the count must start again from
        // zero here.
        mCurrentIndex = 0;
        numberResImage = new NumberResImage();
        numberResImage.setNumberType(NumberResImage.NUMBER_TYPE.white);

        // setKeypadOrder and initView must both precede addNumberView, which reads keypadNumber
        // and adds to flNumbers.
        setKeypadOrder();

        initView();

        addNumberView();
    }

    /**
     * view init
     */
    private void initView() {
        flNumbers = (FrameLayout) findViewById(R.id.circular_keypad_num);
        llDots = (LinearLayout) findViewById(R.id.circular_keypad_dot);
        textImg = (ImageView) findViewById(R.id.circular_keypad_img);

        btnCancel = (ImageView) findViewById(R.id.input_pw_btn_cancel);

        btnCancel.setOnClickListener(onClickBack);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view takes whatever size the parent offers, whatever the spec mode, and measures
        // each direct child against it.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);

        final int childCount = getChildCount();
        int widthSize;
        int heightSize;

        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            ViewGroup.LayoutParams lp = child.getLayoutParams();

            // Wrap-content children get AT_MOST the full width; match-parent and fixed-size
            // children both get EXACTLY the full width.
            if (lp.width == LayoutParams.WRAP_CONTENT) {
                widthSize = MeasureSpec.makeMeasureSpec(viewWidth, MeasureSpec.AT_MOST);
            } else if (lp.width == LayoutParams.MATCH_PARENT) {
                widthSize = MeasureSpec.makeMeasureSpec(viewWidth, MeasureSpec.EXACTLY);
            } else {
                widthSize = MeasureSpec.makeMeasureSpec(viewWidth, MeasureSpec.EXACTLY);
            }

            if (lp.width == LayoutParams.WRAP_CONTENT) {
                heightSize = MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.AT_MOST);
            } else if (lp.width == LayoutParams.MATCH_PARENT) {
                heightSize = MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.EXACTLY);
            } else {
                heightSize = MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.EXACTLY);
            }

            child.measure(widthSize, heightSize);
        }

        setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // super positions the children first; the loop below only adds translations, which shift
        // each digit from its laid-out place.
        super.onLayout(changed, left, top, right, bottom);

        for (int i = 0; i < flNumbers.getChildCount(); i++) {
            View child = flNumbers.getChildAt(i);

            // Integer arithmetic gives i*36 before the float conversion; subtracting 90 puts slot
            // 0 at the top, and since y grows downward the slots run clockwise.
            float angleDeg = i * 360 / DEFAULT_NUM_COUNT - 90;
            float angleRad = (float) (angleDeg * Math.PI / 180);

            // centerX and centerY are the offsets that centre a child in the view, and centerY
            // also serves as the ring radius on both axes. Example: a 300x300 view and a 60x60
            // child give 120 and 120, so slot 0 lands at (120, 0) and slot 5 at (120, 240).
            int centerX = (viewWidth/2) - (child.getMeasuredWidth()/2);
            int centerY =   (viewHeight/2) - (child.getMeasuredHeight()/2);

            child.setTranslationX(centerX + centerY * (float) Math.cos(angleRad));
            child.setTranslationY(centerY + centerY * (float) Math.sin(angleRad));
        }
    }

    /**
     * 자식 View (Number View) 생성
     */
    private void addNumberView() {
        // Clearing first lets init rerun after a failure without stacking a second set of ten
        // buttons.
        if(flNumbers.getChildCount() > 0){
            flNumbers.removeAllViews();
        }

        for(int i = 0; i < DEFAULT_NUM_COUNT; i++){
            NumberSwitcher numView = new NumberSwitcher(getContext());
            numView.setNumberResImage(numberResImage);
            // Slot i shows keypadNumber[i], and the same digit goes into the tag that
            // onClickNumber and showNumAnimation read.
            numView.setNumber(keypadNumber[i]);
            numView.setTimerTask(new TimerTask());
            numView.setBackgroundResource(R.drawable.btn_pwnum_bg);
            numView.setOnClickListener(onClickNumber);
            numView.setTag(keypadNumber[i]);

            flNumbers.addView(numView);
        }
    }

    /**
     * 자식 View (Number View) 생성
     */
    private void createNumberView() {
        L.e(TAG, "createNumberView !!");
        if(flNumbers.getChildCount() > 0){
            flNumbers.removeAllViews();
        }

        for(int i = 0; i < DEFAULT_NUM_COUNT; i++){
            NumberSwitcher numView = new NumberSwitcher(getContext());
            numView.setNumberResImage(numberResImage);
            numView.setNumber(keypadNumber[i]);
            numView.setTimerTask(new TimerTask());
            numView.setBackgroundResource(R.drawable.btn_pwnum_bg);
            numView.setTag(keypadNumber[i]);
            numView.setOnClickListener(onClickNumber);

            float angleDeg = i * 360 / DEFAULT_NUM_COUNT - 90;
            float angleRad = (float) (angleDeg * Math.PI / 180);

            int centerX = (viewWidth/2) - (numView.getMeasuredWidth()/2);
            int centerY =   (viewHeight/2) - (numView.getMeasuredHeight()/2);

            L.e(TAG, "wearable >>> createNumberView : numView :: "+ numView.getMeasuredWidth() +", " + numView.getMeasuredHeight());

            L.e(TAG, "wearable >>> createNumberView : center :: "+ centerX +", " + centerY);

            numView.setTranslationX(DEFAULT_CENTER_X + DEFAULT_RADUIS * (float) Math.cos(angleRad));
            numView.setTranslationY(DEFAULT_CENTER_Y + DEFAULT_RADUIS * (float) Math.sin(angleRad));

            flNumbers.addView(numView);
        }
    }

    /**
     * in animation
     */
    public void startInAnimation(){
        // Resets the centre image to the prompt, since a digit tap or the fail or success
        // animation may have replaced it.
        textImg.setImageResource(R.mipmap.txt_pwpay);
        textImg.setAlpha(VALUE_ALPHA_MIN);
        textImg.animate().alpha(VALUE_ALPHA_MAX).setStartDelay(COMMON_START_DELAY + ANIMATION_START_DELAY_TEXT);

        btnCancel.setAlpha(VALUE_ALPHA_MIN);
        btnCancel.animate().alpha(VALUE_ALPHA_MAX).setStartDelay(COMMON_START_DELAY + ANIMATION_START_DELAY_TEXT);

        // Dots restart unselected and pop in 60 ms apart after 400 ms, each over 300 ms; dot 5
        // starts at 700 ms.
        for(int i = 0; i < llDots.getChildCount(); i++){
            AnimatorImageView view = (AnimatorImageView) llDots.getChildAt(i);
            view.setInAnim();
            view.setSelected(false);
            view.animate().setStartDelay(COMMON_START_DELAY + (i*60)).setDuration(300);
        }

        // Digit button i starts at 400 + 50*i ms and runs 500 ms, so the last, i = 9, starts at
        // 850 ms.
        for(int i = 0; i < flNumbers.getChildCount(); i++){
            NumberSwitcher view = (NumberSwitcher) flNumbers.getChildAt(i);
            view.setInAnim();
            view.animate().setStartDelay(COMMON_START_DELAY + (i * ANIMATION_START_DELAY_NUMBER)).setDuration(500);
        }
    }

    public void startOutAnimation(final Animator.AnimatorListener listener){
        textImg.setAlpha(VALUE_ALPHA_MAX);
        textImg.animate().alpha(VALUE_ALPHA_MIN).setStartDelay(ANIMATION_START_DELAY_TEXT);

        btnCancel.setAlpha(VALUE_ALPHA_MAX);
        btnCancel.animate().alpha(VALUE_ALPHA_MIN).setStartDelay(ANIMATION_START_DELAY_TEXT);


        for(int i = 0; i < llDots.getChildCount(); i++){
            AnimatorImageView view = (AnimatorImageView) llDots.getChildAt(i);
            view.setOutAnim();
        }

        // Digits leave in reverse: the loop starts at child 9 with no delay and child 0 starts
        // last, after 9*50 = 450 ms, so the caller's listener is attached to the animator that
        // starts last.
        for(int i = 0; i < flNumbers.getChildCount(); i++){
            int index = flNumbers.getChildCount() - 1 - i;
            NumberSwitcher view = (NumberSwitcher) flNumbers.getChildAt(index);
            view.setOutAnim();
            view.animate().setStartDelay(i*ANIMATION_START_DELAY_NUMBER);

            if(index == 0){
                view.animate().setListener(listener);
            }
        }
    }

    /**
     * text animation : show and hide
     */
    private void showNumAnimation(int index){
        // index is the digit value, not the ring slot; the large image appears at full opacity and
        // fades out after 250 ms.
        textImg.setAlpha(VALUE_ALPHA_MAX);
        textImg.animate().alpha(VALUE_ALPHA_MIN).setStartDelay(250);
        textImg.setImageResource(numberBigResId[index]);
    }

    /**
     * 입력한 비밀번호 view 변경
     */
    private void changePassword(){
        // Example: with mCurrentIndex 3, dots 0 to 2 are selected and the rest cleared.
        for(int i = 0; i < llDots.getChildCount(); i++){
            View view = llDots.getChildAt(i);
            if(i < mCurrentIndex){
                view.setSelected(true);
            } else {
                view.setSelected(false);
            }
        }

        // onComplete fires only when the count equals six and a listener is set.
        if(MAX_INPUT_PW == mCurrentIndex && onCircularKeypadListener != null){
            onCircularKeypadListener.onComplete();
        }
    }


    /**
     * 비밀번호 번호 SHA1PRNG 사용해서 생성
     */
    private void setKeypadOrder(){
        SecureRandom randGenerator = null;
        try {
            randGenerator = SecureRandom.getInstance("SHA1PRNG");
        } catch (NoSuchAlgorithmException nsae) {
            nsae.printStackTrace();
        }

        final int COUNT_NUMBER = DEFAULT_NUM_COUNT;

        int origin[] = new int[COUNT_NUMBER];
        // The loop starts at 1 because origin[0] already holds 0 by default, so the array begins
        // as 0 to 9 in order.
        for (int orig=1; orig < COUNT_NUMBER; orig++) {
            origin[orig] = orig;
        }
        // the loop bound is drawn anew on every pass
        for (int i=0; i < randGenerator.nextInt(100); i++) {
            // Random pairwise swaps keep each digit exactly once; when both indexes match, the
            // swap changes nothing.
            int ind1 = randGenerator.nextInt(COUNT_NUMBER);
            int ind2 = randGenerator.nextInt(COUNT_NUMBER);
            int tmp = origin[ind1];
            origin[ind1] = origin[ind2];
            origin[ind2] = tmp;
        }
        this.keypadNumber = origin;
    }

    private int[] numberResId = {
            R.mipmap.txt_pwnum0, R.mipmap.txt_pwnum1, R.mipmap.txt_pwnum2, R.mipmap.txt_pwnum3, R.mipmap.txt_pwnum4
            , R.mipmap.txt_pwnum5, R.mipmap.txt_pwnum6 , R.mipmap.txt_pwnum7, R.mipmap.txt_pwnum8, R.mipmap.txt_pwnum9
    };

    /**
     * Large digit images indexed by digit value, shown in the centre after each tap.
     */
    private int[] numberBigResId = {
            R.mipmap.ani_pwtab00001, R.mipmap.ani_pwtab10001, R.mipmap.ani_pwtab20001, R.mipmap.ani_pwtab30001, R.mipmap.ani_pwtab40001
            , R.mipmap.ani_pwtab50001, R.mipmap.ani_pwtab60001, R.mipmap.ani_pwtab70001, R.mipmap.ani_pwtab80001, R.mipmap.ani_pwtab90001
    };

    private OnClickListener onClickNumber = new OnClickListener() {
        @Override
        public void onClick(View view) {
            L.e(TAG, "Wearable >>> onClickNumber >  mCurrentIndex : "+ mCurrentIndex);
            // Without a listener a tap does nothing, not even advancing the count. The tag holds
            // the Integer digit, passed on as a decimal string such as "7".
            if(onCircularKeypadListener != null){
                onCircularKeypadListener.onKeyClicked(String.valueOf(view.getTag()));

                mCurrentIndex++;

                showNumAnimation((Integer) view.getTag());

                changePassword();
            }
        }
    };

    private OnClickListener onClickBack = new OnClickListener() {
        @Override
        public void onClick(View view) {
            L.e(TAG, "Wearable >>> onClickBack >  mCurrentIndex : "+ mCurrentIndex);
            // Backspace is ignored when nothing is entered, so the count never drops below zero;
            // unlike a digit tap, it lowers the count even without a listener.
            if(mCurrentIndex > 0){
                if(onCircularKeypadListener != null){
                    onCircularKeypadListener.onKeyDeleted();
                }

                mCurrentIndex--;

                changePassword();
            }
        }
    };

    public void setOnCircularKeypadListener(OnCircularKeypadListener listener){
        onCircularKeypadListener = listener;
    }

    private Animator.AnimatorListener failAnim = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Rerunning init clears the count and rebuilds the digit buttons in a fresh shuffled
            // order once the fail animation ends.
            L.e("onAnimationEnd !");
            init();
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    /**
     * 비밀번호 fail animation start
     */
    public void startFailAnimation(){
        L.e("startFail !");
        textImg.setImageResource(R.mipmap.ani_pwfail0010);

        // The centre image scales from 40% up to 140% and settles at 100% over 500 ms, with the
        // interpolator adding a pull-back at the start and an overshoot at the end.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(textImg, "scaleX", 0.4f, 1.4f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(textImg, "scaleY", 0.4f, 1.4f, 1.0f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleX, scaleY);
        set.setInterpolator(new AnticipateOvershootInterpolator());
        set.setDuration(500);
        set.addListener(failAnim);
        set.start();
    }

    /**
     * 비밀번호 success animation start
     */
    public void startSuccessAnimation(final Animator.AnimatorListener listener){
        // Plays the success drawable in the centre image; when it reports its end, the out
        // animation runs and hands the caller's listener to the last digit to leave.
        SHAnimationDrawable animDrawable = new SHAnimationDrawable(getContext(), R.drawable.anim_success);


        animDrawable.setmAnimationListener(new SHAnimationDrawable.AnimationListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onRepeat(SHAnimationDrawable anim, int loopNumber) {

            }

            @Override
            public void onEnd() {
                startOutAnimation(listener);
            }
        });

        textImg.setImageDrawable(animDrawable);
        textImg.setAlpha(1.0f);
        animDrawable.start();
    }

    /**
     * 비밀번호 reset
     */
    public void reset(){
        // Reshuffles and rebuilds the keypad, then replays the entrance.
        init();
        startInAnimation();
    }

    /**
     * 비밀번호 입력 완료 이벤트 lisener
     */
    public interface OnCircularKeypadListener{
        /**
         * key is the tapped digit as a decimal string; onKeyDeleted follows a backspace with at
         * least one digit entered, and onComplete follows the sixth digit.
         */
        void onKeyClicked(String key);
        void onKeyDeleted();
        void onComplete();
    }
}

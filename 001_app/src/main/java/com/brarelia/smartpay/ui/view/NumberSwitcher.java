package com.brarelia.smartpay.ui.view;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import com.brarelia.smartpay.common.L;
import com.brarelia.smartpay.util.TimerTask;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * 롤링되는 하나의 숫자를 표시하는 <b>View</b>.
 *
 * 내부적으로 0 ~ 9 까지 번호 순서를 난수를 이용해 변경한다.
 *
 * @see android.widget.ImageSwitcher
 * @see android.widget.ViewSwitcher.ViewFactory
 */
public class NumberSwitcher extends ImageSwitcher implements ViewSwitcher.ViewFactory {

    /**
     * 기본 값 Count.
     */
    public static final int DEFAULT_VALUE_COUNT = 10;

    /**
     * 기본 값 변경 Duration 시간.
     */
    public static final int DEFAULT_VALUE_ANIM_DURATION = 80;

    private static final String TAG = NumberSwitcher.class.getSimpleName();

    private TimerTask timerTask = null;
    private ImageSwitcher imageSwitcher = null;

    /**
     * A shuffled order of 0 to 9 used only for the images shown while rolling. The final image
     * always comes from number.
     */
    private int[] keypadNumber = null;  //keypad seq for rand.
    private int rollingCount = DEFAULT_VALUE_COUNT;
    private int animDuration = DEFAULT_VALUE_ANIM_DURATION;
    private int number = 0;
    private int tempCount = 0;

    private NumberResImage numberResImage = null;

	public NumberSwitcher(Context context) {
		this(context, null);
	}

	public NumberSwitcher(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setLayoutParams(lp);
		
		imageSwitcher = this;
		// ImageSwitcher builds its two child image views through the factory, so the factory is
		// set before any setImageResource call.
		imageSwitcher.setFactory(this);
		
		setKeypadOrder();
	}
	
	@Override
	public View makeView() {
	    ImageView imageView = new ImageView(getContext());
	    imageView.setLayoutParams(new FrameLayout.LayoutParams(
	    		FrameLayout.LayoutParams.WRAP_CONTENT,
	    		FrameLayout.LayoutParams.WRAP_CONTENT));
	    return imageView;
	}

	/**
	 * Number의 이미지 Resource 설정.
	 *
	 * @param numberResImage 이미지 Resource.
	 */
    public void setNumberResImage(NumberResImage numberResImage) {
        this.numberResImage = numberResImage;
    }

	/**
	 * 실제 표시될 숫자 값 정보 설정.
	 *
	 * @param number 표시될 숫자.
	 */
	public void setNumber(int number) {
		this.number = number;
	}

	/**
	 * 한 종류의 숫자가 보여지는 Duration 시간 설정.
	 * 
	 * @param duration 설정할 시간.
	 */
	public void setItemAnimDuration(int duration) {
		this.animDuration = duration;
	}
	
	/**
	 * 롤링 동작 수행될 Count 설정.
	 * 
	 * @param count 롤링동작이 수행될 Count.
	 */
	public void setRollingCount(int count) {
		this.rollingCount = count;
	}
	
	/**
	 * 애니메이션이 시작되어 끝날때 까지의 전체 Duration 시간 반환.
	 * 
	 * @see NumberSwitcher#start()
	 * @return 애니메이션이 끝날때 까지의 Duration 시간.
	 */
	public int getAnimDuration() {
		// Total rolling time in ms. With the defaults this is 80 * 10 = 800. NumberRollingView
		// uses it to decide when the next digit starts.
		return animDuration * rollingCount;
	}

	/**
	 * 애니메이션이 처음 생성되어 시작시 보여질 Animation 설정.
	 */
	public void setInAnim() {
		// Starts hidden at 30% scale and grows to full size. The digit only begins rolling once
		// this animation ends, through inAnimListener.
		this.setAlpha(0);
		this.setScaleX(0.3f);
		this.setScaleY(0.3f);
		this.animate().alpha(1).scaleX(1).scaleY(1).setListener(inAnimListener);
		
	}

	/**
	 * 애니메이션이 종료시 보여질 Animation 설정.
	 */
	public void setOutAnim() {
		this.setAlpha(1);
		this.setScaleX(1);
		this.setScaleY(1);
		this.animate().alpha(0).scaleX(0.4f).scaleY(0.4f).setListener(outAnimListener);
	}
	
	/**
	 * 설정된 숫자의 롤링 Animation를 시작.
	 */
	public void start() {
	    if (timerTask != null) {
	        timerTask.startTimer(runnable);
	    } else {
	        L.e(TAG, "timerTask is null..");
	    }
	}

	/**
	 * Animation 실행을 위한 Timer 설정.
	 * 
	 * @param timerTask 설정할 Timer.
	 */
	public void setTimerTask(TimerTask timerTask) {
		this.timerTask = timerTask;
	}
	
	/*
	 * Number Viewing의 동작을 위한 Rolling 변화 Runnable.
	 */
	private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Each run shows one image and schedules the next run after animDuration. A full roll
            // is rollingCount images, and on the last run the real digit replaces the shuffled
            // one.
            int[] number = numberResImage.getCurrentNumber();
            // The modulo lets rollingCount go above the array length and wrap around. For example,
            // image 12 of a 10-image set uses index 2.
            int index = (tempCount % number.length);
            imageSwitcher.setImageResource(number[keypadNumber[index]]);
            tempCount++;
            if (tempCount < rollingCount) {
                if (timerTask != null) {
                    timerTask.startTimer(runnable, animDuration);
                } else {
                    L.e(TAG, "timerTask is null..");
                }
            } else {
                // number is used as an array index, so it must be a digit within the bounds of the
                // current image set.
                imageSwitcher.setImageResource(number[NumberSwitcher.this.number]);
                // The count is reset so a later start() rolls the full count again.
                tempCount = 0;
                if (timerTask != null) {
                    timerTask.stopTimer(runnable);
                } else {
                    L.e(TAG, "timerTask is null..");
                }
            }
        }
    };

    /**
     * 키패드 숫자 순서를 난수를 이용해 섞는다.
     */
	private void setKeypadOrder() {
		SecureRandom randGenerator = null;
		try {
			randGenerator = SecureRandom.getInstance("SHA1PRNG");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		
		// Java zero-fills the array, so slot 0 already holds 0. Together with the loop this gives
		// the values 0 to 9.
		int[] keypadOrder = new int[10];
		
		for(int loop=1; loop<10; loop++) {
			keypadOrder[loop] = loop;
		}
		
		for(int loop=0; loop<randGenerator.nextInt(100); loop++) {
			int num1 = randGenerator.nextInt(10);
			int num2 = randGenerator.nextInt(10);
			
			// Each step only swaps two slots, so the array stays a permutation of 0 to 9 and each
			// digit appears once per cycle.
			int temp = keypadOrder[num1];
			keypadOrder[num1] = keypadOrder[num2];
			keypadOrder[num2] = temp;
		}
		keypadNumber = keypadOrder;
	}

	/*
	 * In Animation Listener. 애니메이션 종료 시 롤링을 시작한다.
	 */
	private Animator.AnimatorListener inAnimListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            NumberSwitcher.this.start();
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

	/*
	 * Out Animation Listener.
	 */
	private Animator.AnimatorListener outAnimListener = new Animator.AnimatorListener() {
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
    };
}

package com.brarelia.smartpay.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brarelia.smartpay.R;
import com.brarelia.smartpay.util.TimerTask;

/**
 * 가격을 롤링되는 숫자 이미지로 보여주기 위한 <b>View</b>.
 *
 */
public class NumberRollingView extends FrameLayout {

	/**
     * 기본 Anim Offset 값.
     */
    public static final int DEFAULT_ANIM_OFFSET = 400;

	private TimerTask timerTask = null;					// Timer 관련 동작 객체. (NumberSwitcher 와 공유 객체)
	private ViewGroup rootView = null;
	private int curIndex = 0;							// 현재 Number의 자리수.
	private int numValue = 0;							// 설정된 금액 값.
	private int animOffset = DEFAULT_ANIM_OFFSET;		// 다음 자리 숫자의 애니메이션 시작을 앞당기는 offset 시간.
	private NumberResImage.NUMBER_TYPE type = null; 	// 설정된 숫자 Type.
    private NumberResImage numberResImage = null;

	public NumberRollingView(Context context) {
		this(context, null);
	}

	public NumberRollingView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public NumberRollingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Inflating with attachToRoot true puts the layout's views inside this view, so
		// findViewById below can find the container the digits are added to.
		LayoutInflater.from(context).inflate(R.layout.number_rolling_view, this, true);
		rootView = (ViewGroup) findViewById(R.id.number_rooling);
		// One timer object is passed to every digit switcher, so all digit rolls and the
		// digit-to-digit steps run on it.
		timerTask = new TimerTask();
        numberResImage = new NumberResImage();
	}

	/**
	 * UI에 표시할 금액 정보 설정.
	 *
	 * @param value 설정할 금액 정보.
	 */
	public void setNumber(int value) {
		numValue = value;
	}

	/**
	 * 표시할 숫자 리스트 타입 설정.
	 *
	 * @param type 표시할 숫자 리스트 타입.
	 */
	public void setNumberType(NumberResImage.NUMBER_TYPE type) {
		this.type = type;
        this.numberResImage.setNumberType(this.type);
	}

	/**
	 * 애니메이션이 정지되는 시간 offset 설정.
	 *
	 * @param offset 설정할 애니메이션 정지 offset 값.
	 */
	public void setAnimOffset(int offset) {
		this.animOffset = offset;
	}

	/**
	 * 숫자 롤링 애니메이션 시작.
	 */
	public void start() {
		timerTask.stopTimer(runStart);
		curIndex = 0;
		rootView.removeAllViews();
		timerTask.startTimer(runStart);
	}

	/**
	 * 롤링될 하나의 숫자를 표시하는 Switcher 객체 생성.
	 *
	 * @param num 롤링 후 결과 값으로 보여질 숫자.
	 */
	private NumberSwitcher createNumberSwitcher(int num) {
		NumberSwitcher numberSwitcher = new NumberSwitcher(this.getContext());
		numberSwitcher.setNumber(num);
		numberSwitcher.setTimerTask(this.timerTask);
        numberSwitcher.setNumberResImage(this.numberResImage);
		return numberSwitcher;
	}

	/**
	 * 실제 View에 표시될 숫자를 설정하고 애니메이션 시작.
	 */
	private Runnable runStart = new Runnable() {
        @Override
        public void run() {
            // Each run places one digit, working from the rightmost. For 12345, curIndex 0 picks
            // '5' and curIndex 3 picks '2'.
            char[] inputChars = String.valueOf(numValue).toCharArray();
            int index = inputChars.length-1 - curIndex;
            char inputChar = inputChars[index];
            int value = getCharToInteger(inputChar);
            NumberSwitcher numberSwitcher = createNumberSwitcher(value);
            int animDuration = numberSwitcher.getAnimDuration();
            if (curIndex == 0) {
                rootView.addView(numberSwitcher);
            } else {
                //Comma please attach..
                if (curIndex % 3 == 0) {
                    ImageView comma = new ImageView(getContext());
                    comma.setImageResource(numberResImage.getCurrentComma());
                    rootView.addView(comma, 0);
                }
                // Inserting at position 0 keeps the normal reading order while digits are revealed
                // right to left.
                rootView.addView(numberSwitcher, 0);
            }
            numberSwitcher.start();

            curIndex++;
            // The next digit starts before this one stops rolling. With the defaults, 800 - 400
            // gives 400 ms. If the offset is not smaller than the duration, the 400 ms default is
            // used.
            int startDuration = DEFAULT_ANIM_OFFSET;
            if (animDuration > animOffset) {
                startDuration = animDuration - animOffset;
            }
            if (curIndex < inputChars.length) {
                timerTask.startTimer(runStart, startDuration);
            } else {
                timerTask.stopTimer(runStart);
            }
        }
    };

	/*
	 * Char to Integer Value.
	 */
	private int getCharToInteger(char _char) {
		String strChar = new Character(_char).toString();
		return Integer.parseInt(strChar);
	}
}

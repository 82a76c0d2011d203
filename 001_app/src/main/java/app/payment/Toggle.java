package app.payment;

/**
 * 토글 객체
 *
 */
public final class Toggle {
    /**
     * 토글 상태 ON
     */
    public static final Toggle ON_STATE = new Toggle(1);

    /**
     * 토글 상태 OFF
     */
    public static final Toggle OFF_STATE = new Toggle(0);

    /**
     * 내부 변수 ON
     */
    public static final int ON = 1;

    /**
     * 내부 변수 OFF
     */
    public static final int OFF = 0;

    public int value = OFF;

    public Toggle(int $state) {
        value = $state;
    }
}

package app.payment;

/**
 * 페이 예외 처리용 예외 클래스
 *
 */
public class PayException extends Exception {
    /**
     * 생성자
     * @param msg 에러 메시지
     */
    public PayException(String msg) {
        super(msg);
    }
}

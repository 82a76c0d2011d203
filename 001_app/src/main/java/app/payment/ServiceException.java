package app.payment;

/**
 * <p>
 * 서비스 예외 처리용 예외 클래스
 * </p>
 */
public class ServiceException extends Exception {
    /**
     * 생성자
     * @param msg 에러 메시지
     */
    public ServiceException(String msg) {
        super(msg);
    }
}

package kr.quamevan.otp.tz.message;

/**
 * TA(Trusted Application)와 주고받는 요청/응답 메시지의 상위 클래스. 필드는
 * {@link TaMessageInfo}로 표시되고 {@link TaMessageParser}가 직렬화 순서를 정한다.
 */
public class TaMessage
{
    /** 명령 번호 ({@link kr.quamevan.otp.tz.message.struct.CommandId}). */
    protected int mCommandId;

    public int getCommandId()
    {
        return mCommandId;
    }
}

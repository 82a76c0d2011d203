package kr.quamevan.otp.usim.javacard;

import java.io.IOException;

// 암호화 전송을 위한 인터페이스
public interface E2EInterface {
    public void initialize(String s) throws IOException;
}

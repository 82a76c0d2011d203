package kr.quamevan.otp.app;

import kr.quamevan.otp.e2e.DeviceException;

import app.text.StringDecoder;

public class AppException extends DeviceException {
	private static final long serialVersionUID = 1L;

	// 에러 코드 차원에서 전달할 에러 객체
	private AppError error;

	public AppError getError() { return this.error; }

	@Override
	public String getMessage() 
	{
		String message = StringDecoder.transformInterned("7", '\u0012', '\u0005') + error.getCode() + StringDecoder.decode("3t", '\u00c8', '\u009e', '\0');
		message += StringDecoder.transformInterned("\u0017", '"', '\u0005') + error.getMessage() + StringDecoder.transformInterned("x", '2', '\u0005');
		if (this.getCause() != null) 
			message += StringDecoder.transformInterned("\r", 'X', '\u0002') + this.getCause() + StringDecoder.decode("\u0005", 'j', '<', '\u0003');
		return message;
	}
	
	public AppException(AppError error, Throwable t) {
		super(t);
		this.error = error;
	}

	public AppException(AppError error) {
		this.error = error;
	}
}

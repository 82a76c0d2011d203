package com.lordara.cpv.util;

import java.net.Socket;

/**
 * 
 * 소켓 정보 및 Connection 상태를 관리하는 클래스이다.
 *
 */
public class ConnectionInfo extends Thread {
	private Socket socket = null;
	/**
	 * -1 means the connect thread has not finished. 0 means it failed, or the socket was destroyed
	 * or handed out. Positive is the connect time in ms.
	 */
	private long creationTime = -1; 
	private long trialTime = 0; 
	private String ipAddr = null;
	private int port = 0;

	
	/**
	 * 소켓정보를 생성하고 초기화하는 생성자 함수이다.
	 * 
	 * @param ipAddr 접속 IP Address
	 * @param port 접속 PORT번호
	 */
	public ConnectionInfo(String ipAddr, int port) {
		this.ipAddr = ipAddr;
		this.port = port;
	}

	
	/**
	 * 소켓을 닫고 소켓정보를 초기화하는 함수이다.
	 * 
	 */
	public void destory() {
		try {
			if (socket != null) socket.close();
		} catch (Exception e) {
		}

		socket = null;
		creationTime = 0;
		ipAddr = null;
		port = 0;
	}

	
	/**
	 * Socket이 열려진 시점을 반환하는 함수이다.
	 * 
	 * @return Socket이 열려진 시점
	 */
	public long getCreationTime() {
		return creationTime;
	}
	
	
	/**
	 * Socket 정보(addr, port)를 반환하는 함수 이다. 
	 * "addr:port" 형식으로 문자열을 반환한다.
	 * 
	 * @return Socket 정보
	 */
	public String getHostInfo() {
		// encodedBytes is never null, so the 58 branch is always taken.
		return this.ipAddr + new String(
				new byte[]{(byte) (encodedBytes == null ? 3 : 58)}, 0) + this.port;
	}
	
	
	/**
	 * Socket의 IP정보(Address)를 반환하는 함수 이다.
	 * 
	 * @return Socket의 IP정보(Address)
	 */
	public String getIPAddr() {
		return this.ipAddr;
	}
	
	
	/**
	 * Socket의 Port정보를 반환하는 함수 이다.
	 * 
	 * @return Socket의 Port정보
	 */
	public int getPort() {
		return this.port;
	}

	
	/**
	 * 현재 오픈되어있는 Socket을 반환하는 함수이다.
	 * 
	 * @return 사용 가능한 Socket, 없으면 null
	 */
	public Socket getSocket() {
		// Ownership moves to the caller: the field is cleared, so this object never closes the
		// returned socket. An expired socket is closed here and null is returned.
		Socket s = null;

		if(socket != null) {
			if(isValid()) {
				/* Transfer socket to caller */
				s = socket;
	
				socket = null;
				creationTime =  0;
				ipAddr = null;
				port = 0;
			} else {
				destory();
			}
		}
		return s;
	}

	
	/**
	 * init()이 호출된 시점을 반환하는 함수이다.
	 * 
	 * @return 접속 시도 시점
	 */
	public long getTrialTime() {
		return trialTime;
	}
	
	
	/**
	 * 현재 사용이 가능한 시간을 반환하는 함수 이다.
	 * 
	 * @return 사용가능 시간(milliseconds)
	 */
	public long getValidTime() {
		long currentTime =
			System.currentTimeMillis();
		// E.g. alive time 30 s, created 10 000 ms ago: 10 000 + 30 000 - 20 000 gives 20 000 ms.
		// Negative results are clamped to 0.
		long validTime =
			this.creationTime +
			(SocketManager.getSocketAliveTime()*1000) - currentTime;

		return (validTime >= 0) ? validTime : 0;
	}
	
	
	/**
	 * 현재 시간을 시작 시간으로 설정하고 
	 * Socket 생성을 위한 쓰레드를 시작하는 함수 이다.
	 * 
	 */
	public void init() {
		this.trialTime = System.currentTimeMillis();
		// A Thread starts once, so a second init throws IllegalThreadStateException.
		this.start();
	}
	

	/**
	 * 현재 Socket 정보가 ready 상태인지 확인하는 함수 이다.
	 * <code>true</code> ready상태인 경우
	 * <code>false</code> 그 외의 경우
	 * 
	 * @return 현재 Socket 정보 ready 상태 값
	 */
	public boolean isReady() {
		return creationTime < 0;
	}
	

	/**
	 * 현재 Socket 정보가 사용가능 한지 확인하는 함수이다.
	 * <code>true</code>	Socket이 사용 가능한 경우
	 * <code>false</code>	Socket 정보가 없거나 시간이 만료된 경우
	 * 
	 * @return 현재 Socket 정보 사용여부
	 */
	public boolean isValid() {
		return (creationTime > 0) && (getValidTime() > 0);
	}

	
	/**
	 * Socket을 생성하는 쓰레드 작업이다.
	 * 생성에 실패하면 소켓정보를 초기화한다.
	 */
	@Override
	public void run() {
		try {
			// consuming time
			socket = new Socket(this.ipAddr, this.port);
			// Linger on with timeout 0 makes close reset the connection at once instead of
			// waiting.
			socket.setSoLinger(true, 0);
			creationTime = System.currentTimeMillis();
		} catch (Exception e) {
			// After a failure, isReady and isValid are both false.
			socket = null;
			creationTime = 0;
			ipAddr = null;
			port = 0;
		}
	}
	
	private static final byte[] encodedBytes = {
        5, -55, -80, 103
	};
}

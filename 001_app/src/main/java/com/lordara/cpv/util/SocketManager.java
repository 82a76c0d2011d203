package com.lordara.cpv.util;

import com.lordara.core.INISAFECore;

import java.io.IOException;
import java.net.Socket;
import java.util.Vector;

/**
 * 등록된 Host를 기준으로 socketPoolSize 에 설정된 갯수만큼의 
 * Socket을 생성하여 재활용한다.
 * <pre>
 * 흐름을 보면,
 * 1. SocketManager.startPool() 로 풀링 시작
 * 2. SocketManager.addHost( "[host]", [port], "host name" ) 로 접속할 server와 port 세팅
 * 3. SocketManager.setSocketPoolSize( [size] ) 로 풀링의 크기 조절
 * 4. SocketManager.getSocket( "[host]", [port] ) 로 Socket 을 얻음
 * 5. 해당 어플리케이션 종료시 SocketManager.stopPool() 로 종료 시 작업.
 * </pre>
 * @see ConnectionInfo
 * @see #startPool()
 */
public class SocketManager extends SafeThread
{
	private static final short[] stringTable = { 70, 95, 109, -106, 3449, 12543, -11182, -3774, -1218, 16118, -16034, 3449, 12543, -14963, -6041, 20962, -16125, -5194, 21278, -14, -3686, 14438, -16034, 3449, 12543, -11182, 11154, -21521, 8329, 13150, -15894, 15866, 12, -40, 14, -26, -6, -20, 1, -98, 31, 6, -1, -27, -8, -16, -1, -26, 66, -18, -5, -28, -12, -9, -92, 12, -40, -11, -14, -42, 25, -10, -13, -98, 12, -40, 14, -26, -6, -20, 1, -98, 34, 17, -14, -17, -90, -14354, -7098, 21410, -1, -27, -27, -6, -12, -7, -31, -43, 25, -10, -13, -98, 12, -40, 14, -26, -6, -20, 1, -98, 34, 17, -14, -17, -90, -12954, -8610, 21522, -1, -27 };
	private static int stringSeed = 138;

	/**
	 * hosts, ports and hostLabels are parallel lists. Index i in each describes one entry, and
	 * every add or remove must touch all three at the same index.
	 */
	private static Vector hosts = new Vector();
	private static Vector ports = new Vector();
	private static Vector hostLabels = new Vector();	
	private static Vector pool = new Vector();
	public static int socketAliveTime = 20;
	/**
	 * Target number of pooled connections for each host/port entry. run() tops each entry up to
	 * this count on every pass.
	 */
	public static int socketPoolSize = 5; // default socket pool size
	private static SocketManager instance = null;

	/** Trun ON/OFF of the Thread 
	 */
	protected volatile boolean stop = false;

	// stringTable 로부터 문자열을 만든다.
	private static String decodeString( int valueKey, int lastIndex, int offsetKey )
	{
		// Builds lastIndex + 1 chars. The first char comes from valueKey, and each later char adds
		// stringTable[pos] + 14, starting at pos = 94 - offsetKey.
		int value = -10748 - valueKey;
		int pos = 94 - offsetKey;
		char[] cs = new char[lastIndex + 1];
		if ( stringTable == null ) {
			value = lastIndex + pos + 14;
			pos++;
		}
		int i = 0;
		while ( true ) {
			cs[i] = (char) value;
			if ( i == lastIndex ) break;
			i++;
			value += stringTable[pos++] + 14;
		}
		return new String( cs );
	}

	/**
	 * Replaces all four lists with empty ones, so the parallel lists cannot stay out of step after
	 * a failure. The pool is emptied as well.
	 */
	private static void resetLists()
	{
		synchronized ( pool ) {
			for ( int i = 0; i < pool.size(); i++ ) ((ConnectionInfo) pool.elementAt( i )).destory();
		}
		hosts = new Vector();
		ports = new Vector();
		hostLabels = new Vector();
		pool = new Vector();
	}
	
	/***********************************************************************
	 * 정보를 저장하는 Vector 에 host 정보를 추가하는 함수		
	 * @param host 		host 주소 
	 * @param port		port 번호
	 * @param label		host 재사용시에 구분하는 label
	 *
	 * <pre>
	 * addHost(HOST, PORT, LABEL) 이런식으로 추가해 주면 
	 * host 정보를 vector 형태로 저장한다.
	 * </pre>
	 */
	public static synchronized void addHost( String host, int port, String label )
	{
		// A host/port pair that is already registered is not added again, and the new label is
		// then ignored.
		for ( int i = 0; i < hosts.size(); i++ ) {
			try {
				if ( host.equals( hosts.elementAt( i ) ) && ports.size() > 0 && ((Integer) ports.elementAt( i )).intValue() == port ) return;
			} catch ( Exception e ) {
				INISAFECore.CoreLogger( 2, decodeString( -10845, -stringTable[53], 37 ) + e.toString() );
			}
		}
		hosts.addElement( host );
		ports.addElement( new Integer( port ) );
		hostLabels.addElement( label );
		INISAFECore.CoreLogger( 4, decodeString( -10831, -stringTable[45], stringTable[38] - 1 ) + host
				+ decodeString( stringSeed | 0xffffd540, stringTable[38] - 1, ( stringTable[38] - 1 ) | 0x2f ) + port
				+ decodeString( -10792, -stringTable[61], -stringTable[61] | 0x25 ) + label );
	}
	
	
	/***********************************************************************
	 * Socket 을 반환하는 함수
	 * @param host 		접속 host 주소 
	 * @param port		접속 port 번호
	 */
	public static Socket getSocket( String host, int port ) throws IOException
	{
		// The whole scan and any new connect run under the pool lock, so run() cannot prune
		// entries mid-scan. A slow connect holds back other callers.
		synchronized ( pool ) {
			Socket sock = null;
			ConnectionInfo info;
			try {
				/***************************************************************************
				 * pool 에서 사용가능한 소켓을 검색하여
				 * pool 에서 제거한 후 돌려준다.
				 */
				int size = pool.size();
				int i=0;
				INISAFECore.CoreLogger( 4, decodeString( stringTable[38] - 1, stringTable[34], 74 ) + size );
				while ( i < size ) {
					info = (ConnectionInfo) pool.elementAt( i );
					if ( info.getIPAddr().equals( host ) && info.getPort() == port && info.isValid() ) {
						try {
							// A matching entry leaves the pool before its socket is returned, so a
							// pooled connection is handed out at most once.
							pool.removeElementAt( i );
							sock = info.getSocket();
							if ( sock != null ) {
								INISAFECore.CoreLogger( 4, decodeString( 5240, -stringTable[45], -stringTable[76] ) );
								return sock;
							}
						} catch ( Exception ignored ) {}
					}
					i++;
				}
			} catch ( Exception e ) { ; }
			// If nothing in the pool matches, or the scan throws, a fresh socket is opened. It is
			// not added to the pool here.
			sock = new Socket( host, port );
			// SO_LINGER is disabled for the new socket.
			sock.setSoLinger( false, 0 );
			return sock;
		}
	}
	
	/**
	 * 현재 설정된 socketAliveTime 값을 반환하는 함수
	 *
	 * @see #socketAliveTime
	 */
	public static int getSocketAliveTime()
	{
		return socketAliveTime;
	}
	
	/**
	 * 
	 * @return <pre>
	 * 현재 pool 에 담겨있는 Connection 정보의 총 개수
	 * </pre>
	 */
	public static int getSocketCount()
	{
		return pool.size();
	}
	
	/**
	 * 현재 설정된 socketPoolSize 값을 반환하는 함수
	 *
	 * @see #socketPoolSize
	 */
	public static int getSocketPoolSize()
	{
		return socketPoolSize;
	}

	/***********************************************************************
	 * 정보를 저장하는 Vector에서 label 명과 일치하는 host 정보를 삭제하는 함수 
	 * @param label		host 삭제시 검색하기 위한 label
	 */
	public static synchronized void removeHost( String label )
	{
		// Walks backwards so removals keep lower indices valid. Every entry with this label is
		// removed, not only the first one.
		for ( int i = hostLabels.size() - 1; i >= 0; i-- ) {
			try {
				if ( label.equals( hostLabels.elementAt( i ) ) && hosts.size() > 0 && ports.size() > 0 ) {
					String host = (String) hosts.elementAt( i );
					int port = ((Integer) ports.elementAt( i )).intValue();
					hosts.removeElementAt( i );
					ports.removeElementAt( i );
					hostLabels.removeElementAt( i );
					INISAFECore.CoreLogger( 4, decodeString( -10831, -stringTable[45], -stringTable[51] ) + host
							+ decodeString( stringSeed | 0xffffd540, stringTable[38] - 1, ( stringTable[38] - 1 ) | 0x2f ) + port
							+ decodeString( -10792, -stringTable[61], -stringTable[61] | 0x25 ) + label );
				}
			} catch ( Exception e ) {
				INISAFECore.CoreLogger( 2, decodeString( -10862, stringTable[32], stringTable[32] ) + e.toString() );
				resetLists();
			}
		}
	}
	
	/***********************************************************************
	 * 정보를 저장하는 Vector에서 host와 port 정보를 삭제하는 함수 
	 * 
	 * @param host 	삭제할 host 정보 
	 * @param port 	삭제할 port 정보
	 *
	 * @see #removeHost(String)
	 */
	public static synchronized void removeHost( String host, int port )
	{
		// Stops at the first match because addHost keeps each host/port pair unique.
		for ( int i = 0; i < hosts.size(); i++ ) {
			try {
				if ( host.equals( hosts.elementAt( i ) ) && ((Integer) ports.elementAt( i )).intValue() == port ) {
					String label = (String) hostLabels.elementAt( i );
					hosts.removeElementAt( i );
					ports.removeElementAt( i );
					hostLabels.removeElementAt( i );
					INISAFECore.CoreLogger( 4, decodeString( -10831, -stringTable[45], -stringTable[51] ) + host
							+ decodeString( stringSeed | 0xffffd540, stringTable[38] - 1, ( stringTable[38] - 1 ) | 0x2f ) + port
							+ decodeString( -10792, -stringTable[61], -stringTable[61] | 0x25 ) + label );
					break;
				}
			} catch ( Exception e ) {
				INISAFECore.CoreLogger( 2, decodeString( -10862, stringTable[32], stringTable[32] ) + e.toString() );
				resetLists();
			}
		}
	}
	
	/**
	 * 현재 설정된 socketAliveTime 값을 변경하는 함수
	 *
	 * @param socketAliveTime 현재 설정된 socketAliveTime 값을 설정
	 * @see #socketAliveTime
	 */
	public static void setSocketAliveTime( int socketAliveTime )
	{
		SocketManager.socketAliveTime = socketAliveTime;
	}
	
	/**
	 * 현재 설정된 사이즈 값을 변경하는 함수
	 *
	 * @param socketPoolSize 현재 설정된 socketPoolSize 값을 설정
	 * @see #socketPoolSize
	 */
	public static void setSocketPoolSize( int socketPoolSize )
	{
		SocketManager.socketPoolSize = socketPoolSize;
	}
	
	
	/***********************************************************************
	 * Thread 를 시작 시키는 함수 
	 *
	 * <pre>
	 * startPool()함수를 호출하게 되면, Thread 를 생성하여 run() method 를 실행시키고,
	 * run() 함수는 정의된 정보(host, port) 별로 유효하지 않은 연결 정보를
	 * 재사용 pool 에서 제거하고,
	 * 정해진 host, port 별 socket 수( = socketPoolSize )를 유지하기 위해 
	 * 연결 정보를 새로 생성한다.
	 * </pre> 
	 *
	 * @see #stopPool()
	 */
	public static void startPool()
	{
		try {
			// Same restart sequence as SafeThreadManager: signal, wait one 1500 ms period,
			// destroy, replace.
			if ( instance != null && !instance.stop ) {
				instance.stop = true;
				Thread.sleep( 1500 );
				instance.destroy();
				instance = null;
			}
		} catch ( Exception ignore ) { ; }
		instance = new SocketManager();

		instance.setName( decodeString( -10831, -stringTable[62], 60 ) );
		instance.stop = false;
		instance.start();
	}
	
	/***********************************************************************
	 * Thread 를 종료 시키는 함수 
	 *
	 * @see #startPool()
	 */
	public static void stopPool()
	{
		// Pooled connections stay in the pool. The thread exits after its current sleep.
		if ( instance != null ) instance.stop = true;
		instance = null;
	}
	
	@Override
	public void run()
	{
		int[] check_pool;
		ConnectionInfo info;
		while ( !stop ) {
			// Lock order is the class, then pool. getSocket takes only pool.
			synchronized ( SocketManager.class ) { // valid check 하기 위해서 동기화 시킴
				check_pool = new int[hosts.size()];
				for ( int i = 0; i < check_pool.length; i++ ) {
					String host = (String) hosts.elementAt( i );
					int port = ((Integer) ports.elementAt( i )).intValue();
					synchronized ( pool ) {
						for ( int j = pool.size() - 1; j >= 0; j-- ) {
							info = (ConnectionInfo) pool.elementAt( j );
							// Entries that are neither ready nor valid are destroyed and dropped
							// whatever their host. Live entries are counted only for the matching
							// host/port. With no hosts registered, the check after this loop prunes.
							if ( info.isReady() || info.isValid() ) {
								if ( info.getIPAddr() != null && info.getIPAddr().equals( host ) && info.getPort() == port ) {
									check_pool[i]++;
								}
							} else {
								info.destory();
								pool.removeElementAt( j );
							}
						}
					}
				}
				if ( check_pool.length == 0 ) {
					synchronized ( pool ) {
						for ( int j = pool.size() - 1; j >= 0; j-- ) {
							info = (ConnectionInfo) pool.elementAt( j );
							if ( !info.isReady() && !info.isValid() ) {
								info.destory();
								pool.removeElementAt( j );
							}
						}
					}
				}
				for ( int i = 0; i < check_pool.length; i++ ) {
					String host = (String) hosts.elementAt( i );
					int port = ((Integer) ports.elementAt( i )).intValue();
					// Example: socketPoolSize 5 with 3 counted opens 2 connections. If the count
					// exceeds the size, nothing is removed.
					for ( int j = 0; j < socketPoolSize - check_pool[i]; j++ ) {
						try {
							info = new ConnectionInfo( host, port );
							info.init();
							// A failed init leaves the entry out of the pool. The next pass, 1500
							// ms later, tries again.
							pool.addElement( info );
						} catch ( Exception ignore ) {} // It will be repair at the next loop.
					}
				}
			}

			try {
				sleep( 1500 );
			} catch ( Exception e ) { ; }
		} // stop
	}
}

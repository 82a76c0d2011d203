package com.lordara.cpv.util;

import java.util.Vector;

/**
 * 미리 지정된 시간 간격으로, 등록된 Thread
 * 들 중 종료된 Thread 들을 목록에서 제거하는 Thread.
 * static method 인 startManager()를 
 * 호출하면 Thread 가 생성되어 시작된다.
 */
public class SafeThreadManager extends SafeThread
{
	private static final byte[] threadNameBytes = { 51, -84, 36, 99, -22, -13, -7, 61, -60, -28, -18, 5, -4, -11, 60, -53, -28, -21, 5, -14, -6, -21 };

	/**
	 * Registered threads, shared by the static methods and the manager thread. run() prunes this
	 * list while holding its lock.
	 */
	private static Vector threads = new Vector();
	private static SafeThreadManager instance = null;	
	/** Trun ON/OFF of the Thread 
	 */
	protected volatile boolean stop = false;

	/***********************************************************************
	 * Thread 를 등록하는 함수
	 * @param thread 등록될 Thread
	 * @see #allStop()
	 */
	public static void addThread( SafeThread thread )
	{
		threads.add( thread );
	}
	
	/***********************************************************************
	 * 등록된 모든 Thread를 종료 시킨다.
	 * @see #allStop()
	 */
	public static void allStop()
	{
		synchronized ( threads ) {
		for ( int i = 0; i < threads.size(); i++ ) {
			Thread t = (Thread) threads.elementAt( i );
			// An exception from one thread is ignored so the remaining threads are still stopped.
			try { if ( t != null ) t.stop(); } catch ( Exception e ) { ; }
		}
		threads.clear();
		}
	}
	
	/***********************************************************************
	 * Thread Manager를 생성하여 시작 시키는 함수
	 * @see #stopManager()
	 */
	public static void startManager()
	{		
		try {
			// A running manager is told to stop and given 1500 ms, one sleep period of run(), to
			// leave its loop before it is destroyed and replaced.
			if ( instance != null && !instance.stop ) {
				instance.stop = true;
				Thread.sleep( 1500 );
				instance.destroy();
				instance = null;			
			}
		} catch ( Exception e ) { ; }
		instance = new SafeThreadManager();
		
		// threadNameBytes 로부터 Thread 이름을 만든다.
		byte[] tmp = new byte[19];
		int keyIndex = 3;
		int value = 83;
		// Fills tmp[0..18] while reading threadNameBytes[4..21]. The loop breaks before the read
		// when i is 18, so index 22 is never reached.
		for ( int i = 0; ; i++ ) {
			tmp[i] = (byte) value;
			keyIndex++;
			if ( i == 18 ) break;
			value = value - threadNameBytes[keyIndex] - 8;
		}
		instance.setName( new String( tmp, 0 ) );

		instance.stop = false;
		instance.start();
	}
	
	/***********************************************************************
	 * Thread Manager를 종료 시키는 함수
	 * @see #startManager()
	 */
	public static void stopManager()
	{		
		// This only raises the flag. The thread leaves after its current sleep of up to 1500 ms,
		// but the static reference is cleared at once.
		if ( instance != null ) instance.stop = true;
		instance = null;
	}
	
	@Override
	public void run()
	{
		Thread t;
		while ( !stop ) {
			synchronized ( threads ) {
				// Walks backwards so that removeElementAt(i) does not shift entries that have not
				// been visited yet.
				for ( int i = threads.size() - 1; i >= 0; i-- ) {
					t = (Thread) threads.elementAt( i );
					if ( t != null && !t.isAlive() ) {
						threads.removeElementAt( i );
					}
				}
			}
			try {
				sleep( 1500 );
			} catch ( Exception ignore ) {}
		} // stop
	}
}

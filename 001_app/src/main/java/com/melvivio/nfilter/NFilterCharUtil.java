/*
 * Runs a full character security keypad of 36 keys in rows of 10, 10, 9 and 7. It swaps between
 * lower-case, shift and symbol label sets and spreads the keys with random margins. Each tap
 * becomes an encrypted byte, plus a padded block unless padding is off. getResource sets things up
 * in order: the nFilterIP engine, a random key order, an optional tooltip, sizes, the top and
 * bottom buttons, then changeState(returnState). changeState feeds setupKeys, which binds
 * setKeyImage and the touch handlers of setKeyMargins to every key. A key release goes through
 * handleKeyClick into encryptedData, paddedData and the view object's click data, and
 * notifyListeners then sends an NFilterTO with the encrypted result to every registered listener.
 * currentState, dataIndex and the buffers are shared by all these steps, so input is only valid
 * after getResource has returned true.
 */
package com.melvivio.nfilter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Debug;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;
import com.melvivio.nfilter.command.view.NFilterToolTipView;
import com.melvivio.nfilter.command.view.NFilterViewTO;
import com.melvivio.nfilter.util.DisplaySizeManager;
import com.melvivio.nfilter.util.NFAESEncryptor;
import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;
import com.melvivio.nfilter.util.StringMisc;

import java.util.Arrays;

/**
 * 보안키패드중 Full키패드(문자키패드) class
 * 
 * 이 클래스의 역활은 문자 키패드의 View 와 Event 를 처리 한다.
 * 그리고 입력받은 값을 암호화 엔진을 통해 암호화하고 결과값을 무결성 프로토콜로 조립하여 결과를 리턴한다.
 */
public class NFilterCharUtil extends NFilterCommonUtil {

	/**
	 * 문자열 복원용 테이블
	 */
	private static final short[] stringTable = {56, -7, -92, 67, -8, -7, 3, 18, -6, -15, 12, -6, 20, -26, 7, 15, -7, -15, 20,
			-11, 1, -3, 14, -21, 10, -6, 12, -1, -15, 16, -1, -8, -7, 3, 18, -6, -15, 15, 7, -8, -14, 12, -6, 20, -26,
			3, 19, -19, 0, 10, -7, -6, 4, -2, 15, -38, 19, 19, -11, 13, -17, -29, 29, -4, 15, -29, 22, 17, -21, -69, 26,
			-26, -8, -7, 3, 18, -6, -15, 15, 7, -8, -14, 12, -6, 20, -26, 3, 19, -19, 0, 10, -7, -6, 13, -8, -7, 7, 15,
			-7, -15, 21, -5, 1, -2, 15, -38, 19, 19, -11, 13, -17, -29, 29, -4, 15, -47, 43, 0, 3, -12, -2, 19, -15, -1,
			-17, 22, 17, -21, -69, 26, -26, 1, 1, 1, 1, 1, 1, 1, 1, -9, -69, 1, -8, -7, 7, 15, -7, -15, 12, -6, 20, -26,
			5, 11, -1, -9, 1903, -69, 2, -13, 11, -4, -11, 2, 2, -19, 19, 14, -4, 6, -3, -15, 2, 14, -4, 14, -17, 22,
			-22, 1, 10, -7, -8, -7, 7, 15, -7, -15, 12, -6, 20, -26, 20, -3, -15, 2, 2, 12, 13, -4, -8, 25, -12, 1, -2,
			-13, 14, 2, -9, 8, -34, 19, 15, 1, -3, -4, -8, -7, 3, 18, -6, -15, 15, 7, -8, -14, 12, -6, 20, -26, 3, 19,
			-19, 0, 10, -7, -6, 19, -5, 5, -19, 11, -44, 45, -8, 8, 2, 3, 7, -57, 26, -26, 5, -7, 13, -7, -2, 8, 2, -11,
			1, -37, 30, 0, -30, -69, 26, -8, -7, 7, 15, -7, -15, 12, -6, 20, -26, 5, 1, 7, -7, 15, -15, -3293, -1695,
			19460, -15052, 4324, 28, 10700, -21518, 21518, -14491, -3936, -14, 15, -36, 28, -11, 8, 5, -42, 29, 19, -19,
			-65, 78, 7, -9, 0, 2, 17, -11, 13, -13, 11, 5, 5, -7, 17, -82, 83, -14, 15, -84, 78, 7, -9, 0, -76, 26, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 53, -13, 14, 2, -9, 8, -34, 19, 15, 1, -3, -4, -49, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 5, -7, 17, 1, -83, 78, 7, -9, 0, -76, 26, 0, -26, -8, -7, 3, 18, -6, -15, 12, -6,
			20, -26, 3, 19, -19, 0, 10, -7, -6, 13, -4257, -8, -7, 3, 18, -6, -15, 12, -6, 20, -26, 3, 19, -19, 0, 10,
			-7, -6, 19, -8, -7, 12, -6, 20, -26, -8, 35, 3, 8, -15, 13, -47, 37, -7, 17, -29, 31, -11, 3, -76, 67, 5,
			-7, 13, -7, -2, -19, 19, 14, -4, 6, -3, -15, 2, 14, -2940, 2500, 1, 5, -84, 70, 9, 6, -7, -10, -68, 82, -13,
			14, -4, 6, -3, -15, 2, -69, 17, 9, -26, 1, 5, -84, 70, 9, 6, -7, -10, -68, 78, -8, -7, 4, 5, -7, 17, -19,
			23, -13, -4, 18, 11, 0, 3, -12, -2, 19, -11, 6, -1, -46, 45, -8, 8, 2, 3, 7, -57, 26, -26, 5, -7, 13, -7,
			-2, -19, 19, 14, -4, 6, -3, -15, 2, 14, -13, 11, -4, -11, 2, 2, -19, 19, 14, -33, 23, -2, 1, 12, -39, 20,
			17, -11, 2, 5, -78, 30, 0, -30, -8, 35, 3, 8, -15, 13, -47, 37, -7, 17, -29, 31, -11, 3, -62, 60, -9, 21,
			-21, -39, -8, -1, 0, -8, -7, 7, 15, -7, -15, 12, -6, 20, -26, 17, 2, -13, -13, 11, -4, -11, 2, 2, 6552, -8,
			-7, 15, -11, -8, -7, 13, -12, 23, -56, 45, -8, 8, 2, 3, 7, -57, 26, -26, -8, -7, 3, 18, -6, -15, 12, -6, 20,
			-26, 3, 19, -19, 0, 10, -7, -6, 4, -8, -7, 22, -8, -7, 20, 21, 1, -3, 14, 12, -13, 0, -37, 45, -8, 8, 2, 3,
			7, -57, 26, -26, -8, 35, 3, 8, -15, 13, -47, 37, -7, 17, -29, 31, -11, 3, -62, 60, -9, 21, -21, -39, -8, -2,
			2, -8, -7, 7, 15, -7, -15, 12, -6, 20, -26, 17, -15, 18, 1, -15, -2, 20, -2, -14, -69, 66, 23, -89, 26, -26,
			-8, -7, 7, 15, -7, -15, 12, -6, 20, -26, 20, -11, 1, -3, 14, -8, 35, 3, 8, -15, 13, -47, 37, -7, 17, -29,
			31, -11, 3, -62, 60, -9, 21, -21, -39, -8, -2, 6, 12, -1, -8, 3, -2, 14, -3, -17, 19, -11, 6, -1, -43, 37,
			-7, 13, -7, -2, -1, -2, 15, -38, 19, 19, -11, 13, -17, -29, 29, -4, 15, -42, 44, -13, 0, -18, 22, 17, -21,
			-69, 26, -26, -8, -7, 7, 15, -7, -15, 12, -6, 20, -26, 19, -13, 11, -4, -11, 2, 2, -11, 24, -10, 6, -1, -84,
			54, 15, 13, 1, -10, 6, -1, -78, 26, 0, 1, 5, -84, 70, 9, 6, -7, -10, -68, 82, -13, 14, -4, 6, -3, -15, 2,
			-28, -5, 3900, -8, 35, 3, 8, -15, 13, -47, 37, -7, 17, -29, 31, -11, 3, -76, 0, 82, -13, 14, 2, -9, 8, -34,
			19, 15, 1, -3, -4, -8, -7, 7, 15, -7, -15, 12, -6, 20, -26, 20, -3, -11, -2, 6, -8, 11, -8, -7, 7, 15, -7,
			-15, 12, -6, 20, -26, 4, 5, -7, 13, -7, -2, -8, -7, 7, 15, -7, -15, 12, -6, 20, -26, 15, -9, 19, -4, -3805,
			-8, -7, 4, 5, -7, 17, -19, 2, 2, 17, -11, 13, -13, 11, 5, 1, 5, -84, 70, 9, 6, -7, -10, -68, 78, -8, -7, 4,
			5, -7, 17, -19, 2, 2, 17, -11, 13, -13, 11, 5, -40, 35, 3, 8, -15, 13, 1, 5, -84, 70, 9, 6, -7, -10, -68,
			82, -13, 14, -4, 6, -3, -15, 2, -28, -5, -36, 26, 0, -8, 35, 3, 8, -15, 13, -47, 37, -7, 17, -29, 31, -11,
			3, -76, 82, -13, 11, -4, -11, 2, 2, -19, 19, 14, -4, 6, -3, -15, 2, 14, -83, 30, 0, 3, 0, -16, 27, 0, -3, 8,
			-11, 7, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, -3, 26, -26, -8, -7, 7, 15, -7, -15, 3, 13, 5, 0, -5, -2,
			-14, 12, -6, 20, -26, 5, 11, -1, -9, -8, -7, 4, 5, -7, 17, -19, 23, -13, -4, 18, -8, -7, 3, 18, -6, -15, 12,
			-6, 20, -26, 7, 15, -7, -15, 20, -11, 1, -3, 14, -21, 10, -6, 12, -1};
	/**
	 * Bit-masked with constants (for example seedKey & 0x17e) to build the key argument of many
	 * decodeString calls. Changing it changes every string built from such an expression.
	 */
	private static int seedKey = 215;
	private static int dummy = 0;

	/**
	 * 부드러운 한글 전환을 위한 키패드 라인
	 */
	private static LinearLayout.LayoutParams linear = null;

	/**
	 * 특수키 제스쳐.. shift 버튼 더블탭 등등.
	 */
	private GestureDetector gestureDetector;

	/**
	 * 삭제 버튼
	 */
	private ImageButton deleteButton;

	/**
	 * 하단 완료버튼
	 */
	private ImageButton bottomDoneButton;

	/**
	 * 하단 전환 버튼
	 */
	private ImageButton layoutToggleButton;

	/**
	 * 특수기호 전환 버튼
	 */
	private ImageButton symbolToggleButton;

	/**
	 * 입력 버튼
	 */
	private ImageButton inputButton;

	/**
	 * 백버튼
	 */
	private ImageButton backButton;

	/**
	 * Full 키패드의 키 개수.
	 */
	private final int keyCount = 36;

	/**
	 * 쉬프트 상태
	 */
	private final long shiftState = -6247240307665525874L;

	/**
	 * 소문자 상태
	 */
	private final long lowerState = -4249568308525616876L;

	/**
	 * 특수기호 상태
	 */
	private final long symbolState = -7938207085153043026L;

	/**
	 * 쉬프트키인 경우
	 */
	private final long shiftKeyCode = 854218771530054135L;

	/**
	 * 전환키
	 */
	private final long switchState = -8357371130264045198L;

	/**
	 * 현재 상태로 복귀
	 */
	private final long returnState = -339311549335331991L;

	/**
	 * 입력값 초기화 대기 여부
	 */
	private boolean clearPending = false;

	/**
	 * 현재 키패드 상태값.
	 */
	private long currentState = -4249568308525616876L;

	private final long initialState = 2986451623921606016L;

	/**
	 * 고정된 기능바 상태값
	 */
	private final long lockedState = 4634733121445232331L;

	/**
	 * 기능바 상태
	 */
	private long functionBarState = 4634733121445232331L;

	// 키패드 레이아웃 알파벳, 숫자 구분
	private final int alphaLayoutId = 1001;
	private final int symbolLayoutId = 2001;
	private final int shiftSymbolLayoutId = 2002;
	private final int numberLayoutId = 3001;
	/**
	 * Length of the permutation that createRandomOrder asks nFilterIP for. handleKeyClick searches
	 * it for the key index from mapKeyIndex minus one. The largest index mapKeyIndex can return is
	 * 94 (position 31 in the number layout, 31 + 63), so every searched value stays below 95.
	 */
	private final int permutationSize = 95;

	/**
	 * 레이아웃 타입
	 */
	private int layoutId = 1001;

	/**
	 * Full 키패드의 라벨값. 소문자 상태에서 쓰이는 라벨 배열
	 */
	private final String[][] lowerCaseLabels = new String[][] {
		{
			decodeString(stringTable[48], 200, stringTable[67]),
			decodeString(stringTable[48], 200, stringTable[7]),
			decodeString(stringTable[48], 211, stringTable[46]),
			decodeString(stringTable[48], 211, stringTable[12]),
			decodeString(stringTable[48], 211, stringTable[100]),
			decodeString(stringTable[48], 211, stringTable[66]),
			decodeString(stringTable[48], 233, stringTable[499]),
			decodeString(stringTable[48], 247, stringTable[809]),
			decodeString(stringTable[48], 260, stringTable[201]),
			decodeString(stringTable[48], 200, stringTable[29])
		},
		{
			decodeString(stringTable[48], 424, seedKey & 0x179),
			decodeString(stringTable[48], 498, seedKey & 0x17f),
			decodeString(stringTable[48], 399, -stringTable[69]),
			decodeString(stringTable[48], 424, stringTable[470]),
			decodeString(stringTable[48], 454, -stringTable[324]),
			decodeString(stringTable[48], 517, -stringTable[708]),
			decodeString(stringTable[48], 454, seedKey & 0x17d),
			decodeString(stringTable[48], 400, 73),
			decodeString(stringTable[48], 418, stringTable[306] + 1),
			decodeString(stringTable[48], 424, seedKey & 0x178)
		},
		{
			decodeString(stringTable[48], 399, -stringTable[305]),
			decodeString(stringTable[48], 454, stringTable[321]),
			decodeString(stringTable[48], 399, -stringTable[469]),
			decodeString(stringTable[48], 400, stringTable[464]),
			decodeString(stringTable[48], 400, seedKey & 0x16f),
			decodeString(stringTable[48], 400, 72),
			decodeString(stringTable[48], 400, 74),
			decodeString(stringTable[48], 418, 75),
			decodeString(stringTable[48], 418, -stringTable[329])
		},
		{
			decodeString(stringTable[48], 517, 90),
			decodeString(stringTable[48], 498, 88),
			decodeString(stringTable[48], 399, stringTable[3]),
			decodeString(stringTable[48], 477, seedKey & 0x17e),
			decodeString(stringTable[48], 399, stringTable[706]),
			decodeString(stringTable[48], 418, stringTable[306]),
			decodeString(stringTable[48], 418, stringTable[306] - 1)
		}
	};

	/**
	 * Full 키패드의 라벨값. 시프트 상태에서 쓰이는 라벨 배열
	 */
	private final String[][] alternateLabels = new String[][] {
		{
			decodeString(stringTable[48], 170, stringTable[20]),
			decodeString(stringTable[48], 262, stringTable[440] + 1),
			decodeString(stringTable[48], 177, stringTable[6]),
			decodeString(stringTable[48], 177, stringTable[52]),
			decodeString(stringTable[48], 177, stringTable[152]),
			decodeString(stringTable[48], 381, -stringTable[574]),
			decodeString(stringTable[48], 192, stringTable[169]),
			decodeString(stringTable[48], 195, stringTable[24]),
			decodeString(stringTable[48], 195, stringTable[209]),
			decodeString(stringTable[48], 195, stringTable[465])
		},
		{
			decodeString(stringTable[48], 368, -stringTable[359]),
			decodeString(stringTable[48], 381, stringTable[0] - 1),
			decodeString(stringTable[48], 312, stringTable[436]),
			decodeString(stringTable[48], 368, 50),
			decodeString(stringTable[48], 381, 52),
			decodeString(stringTable[48], 381, -stringTable[249]),
			decodeString(stringTable[48], 381, stringTable[347]),
			decodeString(stringTable[48], 312, 41),
			decodeString(stringTable[48], 368, -stringTable[115]),
			decodeString(stringTable[48], 368, 48)
		},
		{
			decodeString(stringTable[48], 289, -stringTable[545]),
			decodeString(stringTable[48], 368, 51),
			decodeString(stringTable[48], 305, -stringTable[296]),
			decodeString(stringTable[48], 312, -stringTable[55]),
			decodeString(stringTable[48], 312, -stringTable[550]),
			decodeString(stringTable[48], 312, -stringTable[960]),
			decodeString(stringTable[48], 323, -stringTable[301]),
			decodeString(stringTable[48], 323, stringTable[116]),
			decodeString(stringTable[48], 323, stringTable[781])
		},
		{
			decodeString(stringTable[48], 381, 58),
			decodeString(stringTable[48], 381, stringTable[0]),
			decodeString(stringTable[48], 305, stringTable[430]),
			decodeString(stringTable[48], 381, stringTable[814]),
			decodeString(stringTable[48], 289, -stringTable[210]),
			decodeString(stringTable[48], 323, -stringTable[512]),
			decodeString(stringTable[48], 323, stringTable[243])
		}
	};

	/**
	 * Full 키패드의 라벨값. shiftNumber 상태에서 쓰이는 라벨 배열
	 */
	private final String[][] shiftNumberLabels = new String[][] {
		{
			decodeString(stringTable[48], 200, stringTable[67]),
			decodeString(stringTable[48], 200, stringTable[7]),
			decodeString(stringTable[48], 211, stringTable[46]),
			decodeString(stringTable[48], 211, stringTable[12]),
			decodeString(stringTable[48], 211, stringTable[100]),
			decodeString(stringTable[48], 211, stringTable[66]),
			decodeString(stringTable[48], 233, stringTable[499]),
			decodeString(stringTable[48], 247, stringTable[809]),
			decodeString(stringTable[48], 260, stringTable[201]),
			decodeString(stringTable[48], 200, stringTable[29])
		},
		{
			decodeString(stringTable[48], 368, -stringTable[359]),
			decodeString(stringTable[48], 381, stringTable[0] - 1),
			decodeString(stringTable[48], 312, stringTable[436]),
			decodeString(stringTable[48], 368, 50),
			decodeString(stringTable[48], 381, 52),
			decodeString(stringTable[48], 381, -stringTable[249]),
			decodeString(stringTable[48], 381, stringTable[347]),
			decodeString(stringTable[48], 312, 41),
			decodeString(stringTable[48], 368, -stringTable[115]),
			decodeString(stringTable[48], 368, 48)
		},
		{
			decodeString(stringTable[48], 289, -stringTable[545]),
			decodeString(stringTable[48], 368, 51),
			decodeString(stringTable[48], 305, -stringTable[296]),
			decodeString(stringTable[48], 312, -stringTable[55]),
			decodeString(stringTable[48], 312, -stringTable[550]),
			decodeString(stringTable[48], 312, -stringTable[960]),
			decodeString(stringTable[48], 323, -stringTable[301]),
			decodeString(stringTable[48], 323, stringTable[116]),
			decodeString(stringTable[48], 323, stringTable[781])
		},
		{
			decodeString(stringTable[48], 381, 58),
			decodeString(stringTable[48], 381, stringTable[0]),
			decodeString(stringTable[48], 305, stringTable[430]),
			decodeString(stringTable[48], 381, stringTable[814]),
			decodeString(stringTable[48], 289, -stringTable[210]),
			decodeString(stringTable[48], 323, -stringTable[512]),
			decodeString(stringTable[48], 323, stringTable[243])
		}
	};

	/**
	 * Full 키패드의 라벨값. 특수기호 상태에서 쓰이는 라벨 배열
	 */
	private final String[][] symbolLabels = new String[][] {
		{
			decodeString(stringTable[48], 170, stringTable[20]),
			decodeString(stringTable[48], 262, stringTable[440] + 1),
			decodeString(stringTable[48], 177, stringTable[6]),
			decodeString(stringTable[48], 177, stringTable[52]),
			decodeString(stringTable[48], 177, stringTable[152]),
			decodeString(stringTable[48], 381, -stringTable[574]),
			decodeString(stringTable[48], 192, stringTable[169]),
			decodeString(stringTable[48], 195, stringTable[24]),
			decodeString(stringTable[48], 195, stringTable[209]),
			decodeString(stringTable[48], 195, stringTable[465])
		},
		{
			decodeString(stringTable[48], 200, stringTable[59]),
			decodeString(stringTable[48], 260, stringTable[62]),
			decodeString(stringTable[48], 200, stringTable[153]),
			decodeString(stringTable[48], 517, 91),
			decodeString(stringTable[48], 517, 93),
			decodeString(stringTable[48], 381, stringTable[575] - 1),
			decodeString(stringTable[48], 381, 61),
			decodeString(stringTable[48], 381, stringTable[575]),
			decodeString(stringTable[48], 260, stringTable[70]),
			decodeString(stringTable[48], 260, stringTable[1025])
		},
		{
			decodeString(stringTable[48], 170, stringTable[158]),
			decodeString(stringTable[48], 192, stringTable[14]),
			decodeString(stringTable[48], 260, stringTable[288]),
			decodeString(stringTable[48], 260, stringTable[262]),
			decodeString(stringTable[48], 200, stringTable[10]),
			decodeString(stringTable[48], 200, stringTable[22]),
			decodeString(stringTable[48], 200, stringTable[15]),
			decodeString(stringTable[48], 262, stringTable[440]),
			decodeString(stringTable[48], 517, -stringTable[2])
		},
		{
			decodeString(stringTable[48], 517, 94),
			decodeString(stringTable[48], 381, 64),
			decodeString(stringTable[48], 381, 63),
			decodeString(stringTable[48], 381, stringTable[575]),
			decodeString(stringTable[48], 177, stringTable[6]),
			decodeString(stringTable[48], 262, stringTable[440] + 1),
			decodeString(stringTable[48], 170, stringTable[20])
		}
	};

	/**
	 * 특수키 라벨
	 */
	private final String[] functionLabels = new String[] {
			decodeString(stringTable[48], 424, seedKey & 0x179),
			decodeString(stringTable[48], 498, seedKey & 0x17f),
			decodeString(stringTable[48], 399, -stringTable[69]),
			decodeString(stringTable[48], 424, stringTable[470]),
			decodeString(stringTable[48], 454, -stringTable[324]),
			decodeString(stringTable[48], 517, -stringTable[708]),
			decodeString(stringTable[48], 454, seedKey & 0x17d),
			decodeString(stringTable[48], 400, 73),
			decodeString(stringTable[48], 418, stringTable[306] + 1),
			decodeString(stringTable[48], 424, seedKey & 0x178),
			decodeString(stringTable[48], 289, -stringTable[545]),
			decodeString(stringTable[48], 368, 51),
			decodeString(stringTable[48], 305, -stringTable[296]),
			decodeString(stringTable[48], 312, -stringTable[55]),
			decodeString(stringTable[48], 312, -stringTable[550]),
			decodeString(stringTable[48], 312, -stringTable[960]),
			decodeString(stringTable[48], 323, -stringTable[301]),
			decodeString(stringTable[48], 323, stringTable[116]),
			decodeString(stringTable[48], 323, stringTable[781]),
			decodeString(stringTable[48], 517, 94),
			decodeString(stringTable[48], 381, 64),
			decodeString(stringTable[48], 517, -stringTable[2]),
			decodeString(stringTable[48], 381, stringTable[575] - 1),
			decodeString(stringTable[48], 381, 61),
			decodeString(stringTable[48], 517, 91),
			decodeString(stringTable[48], 517, 93),
			decodeString(stringTable[48], 260, stringTable[288]),
			decodeString(stringTable[48], 260, stringTable[262])
	};

	/**
	 * 디바이스의 dpi에 따른 키의 높이.
	 */
	private int keyHeight = 0;
	/**
	 * 디바이스의 dpi에 따른 키의 너비.
	 */
	private int keyWidth = 0;
	/**
	 * 키마다 붙는 여백
	 */
	private int keyGap = 0;
	private int tempSpacer = 0;
	/**
	 * Full 키패드용 입력값 최대 길이
	 */
	private int maxLength = 18;

	/**
	 * 호스트에 전달할 고유키값.
	 */
	private String encodedPrefix = NFilterUtils.base64Encode(decodeString(stringTable[158], stringTable[158] | 0x85, seedKey & 0x17e).getBytes());
	/**
	 * 호스트에 전달할 고유키값.
	 */
	private String encodedSuffix = NFilterUtils.base64Encode(decodeString(stringTable[152], seedKey & 0x3eb, -stringTable[512]).getBytes());

	/**
	 * 더블탭한 상태값.
	 */
	private boolean doubleTapped = false;
	/**
	 * Full 키패드 입력값을 암호화한 데이터 저장 공간
	 */
	private byte[] encryptedData = null;
	/**
	 * Full 키패드 입력값에 일정 크기의 dummy 데이터를 추가한 데이터 저장 공간
	 */
	private String[] paddedData = null;
	/**
	 * 일반 데이터
	 */
	private char[] plainChars = null;
	/**
	 * 데이터 입력 인덱스
	 */
	private int dataIndex = -1;

	private String currentText = "";

	/**
	 * 일반 데이터 보내주기 여부
	 */
	private boolean plainNormalData = false;

	/**
	 * 삭제 중인지 여부
	 */
	private boolean masking = false;

	/**
	 * 쉬프트키 버튼
	 */
	private ImageButton shiftButton = null;

	/**
	 * 루트레이아웃태그.
	 */
	private String rootTag = "";

	/**
	 * When true, the shift state uses shiftNumberLabels and shiftSymbolLayoutId in place of
	 * alternateLabels and symbolLayoutId. Set once from the view object in initdata.
	 */
	private boolean shiftNumber = false;

	/**
	 * 일반 데이터 보내주기 여부
	 */
	private boolean plainData = false;

	/**
	 * 인증서 보안 지원 여부
	 */
	private boolean supportCertKeypad = false;

	/**
	 * Holds -1 until getResource or configurationChanged copies the display orientation.
	 * setKeyMargins changes no margins for any value other than portrait or landscape.
	 */
	private int orientation = -1;

	/**
	 * 키 좌표섞기 랜덤 순서집합값
	 */
	private int[] randomOrder = null;

	/**
	 * 툴팁.
	 */
	private NFilterToolTipView toolTipView = null;

	/**
	 * rootLayout 접근 속도 개선위함
	 */
	private ViewGroup rootLayout = null;

	/**
	 * Makes setKeyMargins log the right margin it found only for the first key it handles, not for
	 * all 36.
	 */
	private boolean marginLogged = false;
	/**
	 * Index of the decoy key shown as pressed with the real one. It is set on ACTION_DOWN and read
	 * again on ACTION_UP to release the same key, so the two events must come in that order.
	 */
	private int fakeIndex = -1;

	/**
	 * GestureDetector needs an OnGestureListener to be built. Every callback here does nothing and
	 * returns false, so only the double-tap listener below acts on shift touches.
	 */
	private GestureDetector.OnGestureListener gestureListener = new GestureDetector.OnGestureListener() {

		@Override
		public final boolean onSingleTapUp(MotionEvent e) {
			return false;
		}

		@Override
		public final void onShowPress(MotionEvent e) {
		}

		@Override
		public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			return false;
		}

		@Override
		public final void onLongPress(MotionEvent e) {
		}

		@Override
		public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			return false;
		}

		@Override
		public final boolean onDown(MotionEvent e) {
			return false;
		}
	};

	/**
	 * Used only when shift double-tap mode is on. A single tap toggles shift and clears
	 * doubleTapped, so the key touch handler flips shift back after one character. A double tap
	 * toggles shift and sets doubleTapped, so shift stays on until the shift key is tapped again.
	 */
	private GestureDetector.OnDoubleTapListener doubleTapListener = new GestureDetector.OnDoubleTapListener() {
		@Override
		public final boolean onSingleTapConfirmed(MotionEvent event) {
			changeState(shiftKeyCode);
			doubleTapped = false;
			return false;
		}

		@Override
		public final boolean onDoubleTapEvent(MotionEvent event) {
			return false;
		}

		@Override
		public final boolean onDoubleTap(MotionEvent event) {
			changeState(shiftKeyCode);
			doubleTapped = true;
			return true;
		}
	};

	/**
	 * 생성자 보안 가이드용
	 * 
	 * @param context
	 *            Context
	 * @param nFilterParam
	 *            NFilterViewTO
	 */
	public NFilterCharUtil(Context context, NFilterViewTO nFilterParam) {
		// initdata reads nFilterViewTO, so it has to run after the super call.
		super(context, nFilterParam);
		initdata();
	}

	public NFilterCharUtil(Context context, String packageName, NFilterViewTO nFilterParam) {
		super(context, packageName, nFilterParam);
		initdata();
	}

	/**
	 * Sizes all three input buffers to maxLength. A slot is taken per character up to that length:
	 * with maxLength 18, dataIndex can reach 17. With maxLength 0, handleKeyClick's test maxLength
	 * != dataIndex + 1 compares 0 with 0 and no key is ever accepted. encodedPrefix is rebuilt
	 * here with a different offset argument when plainData is false, which replaces the value set
	 * at field initialisation.
	 */
	private void initdata() {
		keyButton = new ImageButton[keyCount];
		maxLength = nFilterViewTO.getMaxLength();
		plainNormalData = nFilterViewTO.isPlainNormalData();
		functionBarState = nFilterViewTO.getFunctionBar();
		shiftNumber = nFilterViewTO.isShiftNumber();
		encryptedData = new byte[maxLength];
		paddedData = new String[maxLength];
		plainChars = new char[maxLength];
		plainData = this.nFilterViewTO.isPlainData();
		if (plainData) {
			this.encodedPrefix = NFilterUtils.base64Encode(decodeString(stringTable[158], stringTable[158] | 0x85, seedKey & 0x17e).getBytes());
		} else {
			this.encodedPrefix = NFilterUtils.base64Encode(decodeString(stringTable[158], 152, seedKey & 0x17e).getBytes());
		}
		this.supportCertKeypad = nFilterViewTO.isSupportCertKeypad();
	}

	/**
	 * 일반, 커스텀 공통 리소스 정보 가져오기
	 * 
	 * @param displaySizeManager
	 * @return boolean
	 */
	@Override
	public boolean getResource(DisplaySizeManager displaySizeManager) {
		// Order matters. nFilterIP must be ready before createRandomOrder and genKeyGaps use it,
		// initButtons must find shiftButton before changeState uses it, and returning false builds
		// nothing.
		final boolean successNsafer = init_nsafer();
		if (!successNsafer) {
			return false;
		}
		// A new permutation is drawn before any key is tagged, because handleKeyClick searches
		// randomOrder for each key's index.
		randomOrder = createRandomOrder();
		if (nFilterViewTO.isTooltip()) {
			setupToolTip();
		}
		// A button height of 0 in the view object means no override, so the height from
		// DisplaySizeManager is used.
		if (nFilterViewTO.getCharKeyPadButtonHeight() == 0)
			keyHeight = displaySizeManager.getBtnHeight();
		else
			keyHeight = nFilterViewTO.getCharKeyPadButtonHeight();
		keyWidth = displaySizeManager.getBtnWidth();
		keyGap = displaySizeManager.getKeyGap();
		orientation = displaySizeManager.orientation;
		layoutButtons(displaySizeManager);
		initButtons();
		// returnState redraws the current state without switching it. On first load currentState
		// is lowerState, so the lower-case labels are shown with random margins.
		changeState(returnState);
		return true;
	}

	/**
	 * Puts a full-size NFilterToolTipView into the root layout. The root id comes from a fixed
	 * name in one run mode. Otherwise it comes from the configured root layout name, or a default
	 * name when that is empty. If no root id resolves, it logs and calls close(950) instead of
	 * adding the view.
	 */
	private void setupToolTip() {

		ViewGroup.LayoutParams toolTipLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		this.toolTipView = new NFilterToolTipView(context);
		this.toolTipView.setLayoutParams(toolTipLayoutParams);

		int rootLayoutId;
		if (nFilterViewTO.getRunMode().equals(decodeString(stringTable[14], 305, -stringTable[305]))) {
			rootLayoutId = getIdentifier(decodeString(stringTable[15], 915, stringTable[306]), type.id);
			if (rootLayoutId == 0) {
				NFilterLOG.i(decodeString(stringTable[499], 658, -stringTable[512]), decodeString(stringTable[201], 930, stringTable[306]));
			}
		} else {
			rootLayoutId = getIdentifier(nFilterViewTO.getRootLayoutName().equals("") ? decodeString(stringTable[153], 1063, stringTable[306]) : nFilterViewTO.getRootLayoutName(), type.id);
			if (rootLayoutId == 0) {
				NFilterLOG.i(decodeString(stringTable[499], 721, -stringTable[512]), decodeString(stringTable[100], stringTable[100] | 0x1c8, stringTable[306]));
			}
		}

		if (rootLayoutId != 0) {
			rootLayout = ((ViewGroup) findViewById(rootLayoutId));
			// Any NFilterToolTipView left by an earlier call, for example before a configuration
			// change, is removed first so that the new one is the one on screen.
			for (int i = 0; i < rootLayout.getChildCount(); i++) {
				Class<?> clazz = rootLayout.getChildAt(i).getClass();
				if (clazz.equals(NFilterToolTipView.class)) {
					rootLayout.removeView(rootLayout.getChildAt(i));
				}
			}
			rootLayout.addView(toolTipView, toolTipLayoutParams);
			if (!nFilterViewTO.getRunMode().equals(decodeString(stringTable[14], 305, -stringTable[305])) && nFilterViewTO.isUsingRootLinearLayout()) {
				ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) rootLayout.getLayoutParams();
				// A negative top margin equal to the window's decor view height moves the root
				// layout up by a full window height when a root LinearLayout is in use.
				margin.topMargin = -activity.getWindow().getDecorView().getHeight();
				rootLayout.setLayoutParams(margin);
			}
			if (!nFilterViewTO.getRunMode().equals(decodeString(stringTable[14], 305, -stringTable[305])) && backgroundClickable) {
				// When the background is meant to be clickable, the root is made non-clickable and
				// transparent, so taps outside the keys are not taken by the root.
				rootLayout.setClickable(!backgroundClickable);
				rootLayout.setBackgroundColor(Color.TRANSPARENT);
			}
			// With a non-clickable background and close-on-background-click turned on, a tap on
			// the root hides it and notifies listeners with its own focus code and no key data.
			if (!backgroundClickable && BackgroundClickClose) {
				rootLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public final void onClick(View view) {
						rootLayout.setVisibility(View.GONE);
						notifyListeners(203009789166367937L);
					}
				});
			}
			// The root's tag is kept as a string, with null turned into a string by fixNull,
			// before it is logged.
			rootTag = StringMisc.fixNull((String) rootLayout.getTag());
			NFilterLOG.i(decodeString(stringTable[465], stringTable[465] | 0x3f0, -stringTable[305]), new StringBuilder(decodeString(stringTable[29], 803, -stringTable[329])).append(rootTag).toString());
			return;
		}
		NFilterLOG.i(decodeString(stringTable[465], stringTable[465] | 0x3f0, -stringTable[305]), new StringBuilder(decodeString(stringTable[66], 961, stringTable[306])).append(rootLayoutId).toString());
		Log.e(decodeString(stringTable[499], 555, -stringTable[512]), decodeString(stringTable[46], stringTable[46] | 0x320, stringTable[306]));
		close(950);
	}

	@Override
	public void configurationChanged(DisplaySizeManager displaySizeManager) {
		// Repeats the sizing and layout steps of getResource without setting up nFilterIP again. A
		// new random order is drawn, so the key spacing after a rotation differs from before.
		// changeState(returnState) keeps the current label set.
		randomOrder = createRandomOrder();
		if (nFilterViewTO.isTooltip()) {
			setupToolTip();
		}
		if (nFilterViewTO.getCharKeyPadButtonHeight() == 0) {
			keyHeight = displaySizeManager.getBtnHeight();
		} else {
			keyHeight = nFilterViewTO.getCharKeyPadButtonHeight();
		}
		keyWidth = displaySizeManager.getBtnWidth();
		keyGap = displaySizeManager.getKeyGap();
		// 디바이스 방향 재설정.
		orientation = displaySizeManager.orientation;
		layoutButtons(displaySizeManager);
		initButtons();
		NFilterLOG.i(decodeString(stringTable[46], 744, stringTable[3]), new StringBuilder(decodeString(stringTable[59], seedKey | 0x20, stringTable[430])).append(currentState).toString());
		changeState(returnState);
	}

	/**
	 * Shows the tooltip for a pressed key, and for the decoy key if fakeResourceInfo is not null.
	 * pos follows computeToolTipPosition: 0 and 1 are x and y, 2 and 3 are width and height, 4 is
	 * the side code, and 5 to 9 are the same values for the decoy.
	 */
	private void showToolTip(int[] existResourceInfo, int[] fakeResourceInfo, int[] pos) {
		// addView fails if the tooltip already has a parent. The catch removes it and adds it
		// again, so a second call while the tooltip is attached still works.
		try {
			toolTipView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			rootLayout.addView(toolTipView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		} catch (Exception e) {
			rootLayout.removeView(toolTipView);
			toolTipView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			rootLayout.addView(toolTipView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}

		toolTipView.invalidate();

		int existResourceID = existResourceInfo[0];
		int existResourceType = existResourceInfo[1];
		toolTipView.setVisibility(View.VISIBLE);
		toolTipView.setResourceID(existResourceID);
		toolTipView.setResourceType(existResourceType);
		toolTipView.setX(pos[0]);
		toolTipView.setY(pos[1]);
		toolTipView.setBitmapWidth(pos[2]);
		toolTipView.setBitmapHeight(pos[3]);
		// With no decoy key, the fake resource, position and background are set to zero so that a
		// decoy from an earlier press is not drawn again.
		if (fakeResourceInfo != null) {
			int fakeResourceID = fakeResourceInfo[0];
			int fakeResourceType = fakeResourceInfo[1];
			toolTipView.setFakeResourceID(fakeResourceID);
			toolTipView.setFakeResourceType(fakeResourceType);
			toolTipView.setFakeX(pos[5]);
			toolTipView.setFakeY(pos[6]);
			String fakeImageName = buildImageName(pos[7], fakeResourceType);
			int fakeToolTipBackgroundResourceID = resources.getIdentifier(fakeImageName, decodeString(stringTable[14], 170, -stringTable[469]), defPackage);
			toolTipView.setFakeBgResourceID(fakeToolTipBackgroundResourceID);
			toolTipView.setFakeBitmapWidth(pos[8]);
			toolTipView.setFakeBitmapHeight(pos[9]);
		} else {
			toolTipView.setFakeResourceID(0);
			toolTipView.setFakeX(0);
			toolTipView.setFakeY(0);
			toolTipView.setFakeBgResourceID(0);
		}
		// The background image is chosen from the side code in pos[4] and the resource type, which
		// resolveKeyTarget computes as 0, 1 or 2.
		String imageFile = buildImageName(pos[4], existResourceType);
		int existToolTipResourceID = resources.getIdentifier(imageFile, decodeString(stringTable[14], 170, -stringTable[469]), defPackage);
		toolTipView.setBgResourceID(existToolTipResourceID);
	}

	/**
	 * 툴팁 위치와 리소스 타입에 맞는 배경 이미지 이름
	 */
	private static String buildImageName(int pos4, int resourceType) {
		String imageName;
		// Side code 1 means the key is near the left edge and 2 means near the right edge, as
		// computeToolTipPosition sets them. Any other value, 0 in practice, takes the centred
		// image. Resource type 2 picks a different image family for each side.
		switch (pos4) {
		case 1: {
			if (resourceType == 2) {
				imageName = decodeString(stringTable[66], stringTable[3], stringTable[306]);
			} else {
				imageName = decodeString(stringTable[7], 381, stringTable[306]);
			}
			break;
		}
		case 2: {
			if (resourceType == 2) {
				imageName = decodeString(stringTable[66], seedKey - 4, stringTable[306]);
			} else {
				imageName = decodeString(stringTable[7], 400, stringTable[306]);
			}
			break;
		}
		default: {
			if (resourceType == 2) {
				imageName = decodeString(stringTable[66], stringTable[70], stringTable[306]);
			} else {
				imageName = decodeString(stringTable[7], 617, stringTable[306]);
			}
			break;
		}
		}
		return imageName;
	}

	/**
	 * Sizes and binds the optional top toolbar buttons, then sets keyHeight, keyWidth and keyGap
	 * the same way getResource does. The local keyHeight hides the field and always comes from
	 * DisplaySizeManager, even when a button height override is set.
	 */
	private void layoutButtons(DisplaySizeManager displaySizeManager) {
		displaySizeManager.getBtnWidth();
		int keyHeight = displaySizeManager.getBtnHeight();
		// Default toolbar button size. For example, a status bar of 48 px gives a width of 96, and
		// a key height of 140 gives 140 - 140/7 = 120.
		int buttonWidth = NFilterUtils.getStatusBarHeight(activity) * 2;
		int btnHeight = keyHeight - keyHeight / 7;
		RelativeLayout layoutTop = ((RelativeLayout) findViewById(decodeString(stringTable[465], -stringTable[708], stringTable[306])));
		if (null != layoutTop) {
			// When the top layout is not wanted it is hidden and none of its buttons get listeners
			// or sizes.
			if (!viewTopLayoutable) {
				layoutTop.setVisibility(View.GONE);
			} else {
				if (!nFilterViewTO.isCustomTopToolbar()) {
					LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layoutTop.getLayoutParams();
					layoutParams.height = nFilterViewTO.getTopToolbarHeight() == 0 ? NFilterUtils.getStatusBarHeight(activity) * 2 : nFilterViewTO.getTopToolbarHeight();
					layoutTop.setLayoutParams(layoutParams);
				}

				ImageButton buttonSecurity = ((ImageButton) findViewById(decodeString(stringTable[59], 578, stringTable[306])));
				if (null != buttonSecurity) {
					buttonSecurity.setOnClickListener(new View.OnClickListener() {
						@Override
						public final void onClick(View view) {
							notifyListeners(7265331176354107495L);
						}
					});
					if (nFilterViewTO.getPreButtonLayout() == null) {
						setButtonSize(buttonSecurity, buttonWidth, btnHeight);
					} else {
						// A configured layout string is split into at least two integer parts,
						// width then height. A part that is not a number throws
						// NumberFormatException from parseInt.
						String[] strSplited = nFilterViewTO.getPreButtonLayout().split(decodeString(stringTable[48], 200, stringTable[10]));
						setButtonSize(buttonSecurity, Integer.parseInt(strSplited[0]), Integer.parseInt(strSplited[1]));
					}
				}

				buttonSecurity = ((ImageButton) findViewById(decodeString(stringTable[22], 900, stringTable[306])));
				if (null != buttonSecurity) {
					buttonSecurity.setOnClickListener(new View.OnClickListener() {
						@Override
						public final void onClick(View view) {
							notifyListeners(660169175562888022L);
						}
					});
					if (nFilterViewTO.getNextButtonLayout() == null) {
						setButtonSize(buttonSecurity, buttonWidth, btnHeight);
					} else {
						String[] strSplited = nFilterViewTO.getNextButtonLayout().split(decodeString(stringTable[48], 200, stringTable[10]));
						setButtonSize(buttonSecurity, Integer.parseInt(strSplited[0]), Integer.parseInt(strSplited[1]));
					}
				}

				buttonSecurity = ((ImageButton) findViewById(decodeString(stringTable[15], 681, stringTable[306])));
				if (null != buttonSecurity) {
					// 클립보드의 숫자를 입력값으로 붙여넣음
					buttonSecurity.setOnClickListener(new View.OnClickListener() {
						private final short[] localTable = {33, 45, -45, 90, -1, -1, -1, -1, -1, -1, -1, -1, 9, 3293,
								1695, -19460, 15052, -4324, -28, -10700, 21518, -21518, 14491, 3936, 40, -35, -3, -8,
								15, -13};
						private int localSeed = 41;

						// Replaces the whole input with the digits from the clipboard. resetData
						// runs first, then each digit is padded, encrypted and reported as if it
						// had been typed, stopping once maxLength characters are held. An empty
						// clipboard shows the optional empty-input toast. The last check notifies
						// once more when nothing was entered, so listeners also see the cleared
						// input.
						@Override
						public final void onClick(View view) {
							resetData();
							String clipString = readFromClipboard(NFilterCharUtil.this.context);
							if (clipString != null && !clipString.equals("")) {
								byte[] byteArrayInput = getOnlyDigit(clipString);
								for (int i = 0; i < byteArrayInput.length; i++) {
									// Stops before dataIndex would go past the last buffer slot.
									// For example, with maxLength 18 and 17 characters already
									// held, one more digit is taken and the rest are dropped.
									if (dataIndex + 1 >= maxLength) {
										break;
									}
									dataIndex++;
									// The pad block is built as in handleKeyClick, except that the
									// raw digit byte is placed at slot z in place of a key
									// position.
									if (!nFilterViewTO.isNoPadding()) {
										byte[] byteGenPadValues = nFilterIP.GenPadString(1, 10);
										int seed = byteGenPadValues[0] & 0xFF;
										int z = byteGenPadValues[1] & 0xFF;
										byte[] byteGenRandFromSeedChars = nFilterIP.GenRandFromSeedChar(seed);
										byteGenRandFromSeedChars[z] = byteArrayInput[i];
										StringBuffer stringBuffer = new StringBuffer();
										for (int j = 0; j < byteGenRandFromSeedChars.length; j++) {
											// Every slot except z is mapped into the range 33 to
											// 126 by (b % 94) + 33. For example, a random byte of
											// 200 gives 200 % 94 = 12, then 45. The real byte at z
											// is kept unmapped.
											stringBuffer.append((char) ((j == z) ? byteGenRandFromSeedChars[j] & 0xFF : (byteGenRandFromSeedChars[j] & 0xFF) % 94 + 33));
										}
										paddedData[dataIndex] = stringBuffer.toString();
									}
									String strClipChar = new StringBuilder(String.valueOf((char) byteArrayInput[i])).toString();
									// Only the first byte of the encryption result is kept per
									// digit. handleKeyClick instead encrypts a block and keeps the
									// byte at dataIndex % 16.
									encryptedData[dataIndex] = NFilterUtils.getInstance().encrypt(decodeLocal(localTable[4] + 1, localTable[4], -localTable[26]).intern(), strClipChar.getBytes())[0];
									if (toolTipView != null)
										toolTipView.invalidate();
									if (!nFilterViewTO.isNoPadding()) {
										String k = "";
										for (int l = 0; l < dataIndex + 1; l++) {
											if (!paddedData[l].equals(null)) {
												k = new StringBuilder(String.valueOf(k)).append(paddedData[l]).toString();
											} else {
												String logTag = decodeLocal(localSeed | 0x14, 19, localTable[4] + 1).intern();
												int logLength = -localTable[27];
												NFilterLOG.i(logTag, decodeLocal(51047, logLength, logLength - 3).intern());
											}
										}
										nFilterViewTO.setClickData(k.getBytes());
									}
									notifyListeners(0L);
								}
							} else if (nFilterViewTO.getEmptyMessage() != null) {
								Toast.makeText(NFilterCharUtil.this.context, nFilterViewTO.getEmptyMessage(), Toast.LENGTH_SHORT).show();
							}
							// When the clipboard gave no digits, listeners still get one empty
							// update, since dataIndex stayed -1 after resetData.
							if (dataIndex == -1) {
								notifyListeners(0L);
							}
						}

						// Builds length + 7 characters. The first is start + 49, and each next one
						// subtracts localTable at an index that starts at offset + 5 and goes up
						// by one. For example, the second character is start + 49 -
						// localTable[offset + 5].
						private String decodeLocal(int start, int offset, int length) {
							short[] table = localTable;
							int count = length + 7;
							int index = offset + 4;
							int value = start + 49;
							char[] chars = new char[count];
							int last = count - 1;
							int pos;
							if (table == null) {
								pos = 0;
								value += -last;
							} else {
								pos = 0;
							}
							while (true) {
								index++;
								chars[pos] = (char) value;
								if (pos == last) {
									return new String(chars);
								}
								pos++;
								value += -table[index];
							}
						}
					});
					// The done button gets one and a half times the normal width. For example, a
					// width of 96 becomes 144. A configured width is scaled the same way and
					// truncated to int.
					if (nFilterViewTO.getDoneButtonLayout() == null) {
						setButtonSize(buttonSecurity, (int) (buttonWidth * 1.5), btnHeight);
					} else {
						String[] strSplited = nFilterViewTO.getDoneButtonLayout().split(decodeString(stringTable[48], 200, stringTable[10]));
						setButtonSize(buttonSecurity, (int) (Integer.parseInt(strSplited[0]) * 1.5), Integer.parseInt(strSplited[1]));
					}
				}

				// This button reuses the done layout string for its size but notifies with its own
				// focus code.
				buttonSecurity = ((ImageButton) findViewById(decodeString(stringTable[22], 137, stringTable[306])));
				if (null != buttonSecurity) {
					buttonSecurity.setOnClickListener(new View.OnClickListener() {
						@Override
						public final void onClick(View view) {
							notifyListeners(-5743565934200411539L);
						}
					});
					if (nFilterViewTO.getDoneButtonLayout() == null) {
						setButtonSize(buttonSecurity, buttonWidth, btnHeight);
					} else {
						String[] strSplited = nFilterViewTO.getDoneButtonLayout().split(decodeString(stringTable[48], 200, stringTable[10]));
						setButtonSize(buttonSecurity, Integer.parseInt(strSplited[0]), Integer.parseInt(strSplited[1]));
					}
				}
			}
		}

		// The field keyHeight takes the button height override when one is set, unlike the local
		// variable used for the toolbar buttons above.
		this.keyHeight = nFilterViewTO.getCharKeyPadButtonHeight() == 0 ? displaySizeManager.getBtnHeight() : nFilterViewTO.getCharKeyPadButtonHeight();
		this.keyWidth = displaySizeManager.getBtnWidth();
		this.keyGap = displaySizeManager.getKeyGap();
	}

	/**
	 * Sizes are not changed when the host supplies a custom top toolbar, so that toolbar keeps its
	 * own layout.
	 */
	private void setButtonSize(ImageButton buttonSecurity, int width, int height) {
		if (!nFilterViewTO.isCustomTopToolbar()) {
			ViewGroup.LayoutParams layoutParams = buttonSecurity.getLayoutParams();
			layoutParams.width = width;
			layoutParams.height = height;
			buttonSecurity.setLayoutParams(layoutParams);
		}
	}

	/**
	 * 버튼 크기 지정. 0이면 기존 값 유지.
	 */
	private void setButtonLayoutParams(ImageButton imageButton, int width, int height) {
		// In portrait with no height override, buttons keep their XML sizes. Otherwise a width or
		// height of 0 leaves that dimension as it is, which is how callers change only the height.
		if (orientation != Configuration.ORIENTATION_PORTRAIT || nFilterViewTO.getCharKeyPadButtonHeight() != 0) {
			ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) imageButton.getLayoutParams();
			if (width != 0) lp.width = width;
			if (height != 0) lp.height = height;
			imageButton.setLayoutParams(lp);
		}
	}

	/**
	 * 패키지에 있는 버튼들에 대한 정보를 불러옴.
	 */
	private void initButtons() {
		// The gesture detector is only built in double-tap mode. The shift touch handler below
		// checks for null, so no detector means shift touches are consumed and nothing happens.
		if (nFilterViewTO.isShiftDoubleTap()) {
			gestureDetector = new GestureDetector(context, gestureListener);
			gestureDetector.setOnDoubleTapListener(doubleTapListener);
		}

		new LinearLayout.LayoutParams(keyWidth + keyGap, keyHeight);
		// Each optional button is looked up by resource name. A button missing from the layout is
		// skipped without error, but removeListener later expects all of them to exist.
		deleteButton = (ImageButton) findViewById(decodeString(stringTable[29], 262, stringTable[306]));
		if (deleteButton != null) {
			setButtonLayoutParams(deleteButton, keyWidth + keyGap, keyHeight);
			deleteButton.setContentDescription(decodeString(stringTable[20], stringTable[20] | 0x96, 49293));
			deleteButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View arg0) {
					remove();
				}
			});
			// A long press clears any pending message 0 and queues one new one on mHandler.
			// ACTION_UP removes it again, so whatever that message drives stops when the finger
			// lifts.
			deleteButton.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public final boolean onLongClick(View arg0) {
					mHandler.removeMessages(0);
					mHandler.sendEmptyMessage(0);
					return true;
				}
			});
			// Returns false so the click and long-click listeners above still receive the touch.
			deleteButton.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public final boolean onTouch(View view, MotionEvent event) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_UP:
						mHandler.removeMessages(0);
						break;
					default:
						break;
					}
					return false;
				}
			});
		}

		backButton = (ImageButton) findViewById(decodeString(stringTable[67], 786, stringTable[306]));
		if (null != backButton) {
			setButtonLayoutParams(backButton, 0, keyHeight);
			backButton.setContentDescription(decodeString(stringTable[158], stringTable[158] | 0x1c4, 51084));
			// returnState redraws the current label set. A back press does not change the mode, it
			// only shuffles the margins again.
			backButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View arg0) {
					changeState(returnState);
				}
			});
		}

		bottomDoneButton = ((ImageButton) findViewById(decodeString(stringTable[100], 1042, stringTable[306])));
		if (null != bottomDoneButton) {
			// The bottom done button is shown only when enabled and the run mode is not the one
			// compared here. It sends the same focus code as the top done button.
			if (bottomDoneButtonVisible && !nFilterViewTO.getRunMode().equals(decodeString(stringTable[14], 305, -stringTable[305]))) {
				bottomDoneButton.setVisibility(View.VISIBLE);
				setButtonLayoutParams(bottomDoneButton, 0, keyHeight);
				bottomDoneButton.setContentDescription(decodeString(stringTable[20], 914, 54837));
				bottomDoneButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public final void onClick(View arg0) {
						notifyListeners(-5743565934200411539L);
					}
				});
			} else {
				bottomDoneButton.setVisibility(View.GONE);
			}
		}

		shiftButton = (ImageButton) findViewById(decodeString(stringTable[15], 706, stringTable[306]));
		if (shiftButton != null) {
			setButtonLayoutParams(shiftButton, keyWidth + keyGap, keyHeight);
			shiftButton.setContentDescription(decodeString(stringTable[52], 641, 51));
			// Without double-tap mode a click toggles shift, except in key modes 1 and 2, where
			// changeState holds the pad in lower case or shift.
			if (!nFilterViewTO.isShiftDoubleTap()) {
				shiftButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public final void onClick(View v) {
						if (nFilterViewTO.getKeyMode() != 2 && nFilterViewTO.getKeyMode() != 1)
							changeState(shiftKeyCode);
					}
				});
			} else {
				// Returning true consumes every touch, so the shift key in this mode reacts only
				// through the gesture detector, and not at all in key mode 2.
				shiftButton.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public final boolean onTouch(View view, MotionEvent event) {
						if (nFilterViewTO.getKeyMode() != 2 && gestureDetector != null) gestureDetector.onTouchEvent(event);
						return true;
					}
				});
			}
		}

		symbolToggleButton = ((ImageButton) findViewById(decodeString(stringTable[67], 867, stringTable[306])));
		if (null != symbolToggleButton) {
			setButtonLayoutParams(symbolToggleButton, 0, keyHeight);
			symbolToggleButton.setContentDescription(decodeString(stringTable[20], stringTable[20] | 0x18e, 53913));
			// padOption 2 removes the symbol layer and hides this button.
			if (nFilterViewTO.getPadOption() != 2) {
				symbolToggleButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public final void onClick(View arg0) {
						// With the function bar locked, this one button toggles between symbols
						// and letters, because the layout toggle is hidden in that case. Unlocked,
						// it only enters symbol mode and the layout toggle leads back.
						if (functionBarState == lockedState) {
							if (currentState == symbolState) {
								changeState(switchState);
							} else if (currentState == lowerState || currentState == shiftState) {
								changeState(symbolState);
							}
						} else {
							if (currentState != symbolState) {
								changeState(symbolState);
							}
						}
					}
				});
			} else {
				symbolToggleButton.setVisibility(View.GONE);
			}
		}

		layoutToggleButton = ((ImageButton) findViewById(decodeString(stringTable[29], stringTable[29] | 0x364, stringTable[306])));
		if (null != layoutToggleButton) {
			int padOption = nFilterViewTO.getPadOption();
			setButtonLayoutParams(layoutToggleButton, 0, keyHeight);
			layoutToggleButton.setContentDescription(decodeString(stringTable[20], stringTable[20] | 0x254, 48288));
			// Since && binds tighter than ||, the toggle is hidden when the function bar is
			// locked, or when padOption is 2 and keyMode is not 0.
			if ((padOption == 2) && nFilterViewTO.getKeyMode() != 0 || functionBarState == lockedState) {
				layoutToggleButton.setVisibility(View.GONE);
			} else {
				// From symbols this returns to lower case. From shift it returns to lower case
				// only when keyMode is not 2. In lower case a click does nothing.
				layoutToggleButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public final void onClick(View arg0) {
						if (currentState == symbolState) {
							changeState(switchState);
						} else if (nFilterViewTO.getKeyMode() != 2 && currentState != lowerState) {
							changeState(switchState);
						}
					}
				});
			}
		}

		inputButton = ((ImageButton) findViewById(decodeString(stringTable[15], 177, stringTable[306])));
		if (null != inputButton) {
			int padOption = nFilterViewTO.getPadOption();
			setButtonLayoutParams(inputButton, 0, keyHeight);
			inputButton.setContentDescription(decodeString(stringTable[20], 838, 44245));
			// The input key gets a fixed tag whose last segment getKeyBytes checks for, so it
			// enters a fixed label and not a grid key.
			if (padOption != 2) {
				inputButton.setTag(decodeString(stringTable[6], seedKey & 0x3e0, stringTable[48]));
				inputButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public final void onClick(View view) {
						handleKeyClick(view);
					}
				});
			} else {
				inputButton.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 마지막 입력값 한글자 삭제.
	 */
	@Override
	protected void remove() {
		// Removes the last character. The encrypted byte and plain char are zeroed and dataIndex
		// drops by one. The click data is rebuilt from the remaining pad blocks and listeners are
		// told. With no input (dataIndex -1) nothing happens and no notice is sent. Any exception
		// is caught and ignored.
		try {
			if (dataIndex >= 0) {
				// Marks the update as a deletion for listeners through setDeleting. handleKeyClick
				// clears the flag on the next key.
				if (nFilterViewTO.getMasking() != 0) masking = true;
				encryptedData[dataIndex] = 0;
				plainChars[dataIndex] = '\0';
				dataIndex--;
				// The old pad block stays in paddedData at the freed slot. It is left out because
				// the loop stops at the new dataIndex, and it is overwritten by the next key.
				if (!nFilterViewTO.isNoPadding()) {
					String k = "";
					for (int i = 0; i < dataIndex + 1; i++) {
						if (paddedData[i] != null) {
							k = new StringBuilder(String.valueOf(k)).append(paddedData[i]).toString();
						} else {
							NFilterLOG.i(decodeString(stringTable[169], 955, stringTable[306]), decodeString(stringTable[153], 278, 51064));
						}
					}
					// The engine's own remove step runs only in padding mode, together with the
					// rebuilt click data.
					nFilterIP.remove();
					nFilterViewTO.setClickData(k.getBytes());
				}
				notifyListeners(0L);
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void resetData() {
		// Starts empty buffers of the current maxLength without telling listeners and without
		// touching the view object's click data.
		encryptedData = new byte[maxLength];
		paddedData = new String[maxLength];
		plainChars = new char[maxLength];
		dataIndex = -1;
	}

	@Override
	public void resetWithViewClear() {
		// Unbinds and detaches every key, then nulls the array. setupKeys looks a key up again
		// only if its slot is null, but here the array itself is gone.
		for (int i = 0, length = keyButton.length; i < length; ++i) {
			resetView(keyButton[i]);
			keyButton[i] = null;
		}
		keyButton = null;

		resetView(deleteButton);
		resetView(backButton);
		resetView(bottomDoneButton);
		resetView(layoutToggleButton);
		resetView(inputButton);
		resetView(shiftButton);
		resetView(symbolToggleButton);
		rootLayout.setOnClickListener(null);
		rootLayout.setOnTouchListener(null);
		rootLayout.setOnLongClickListener(null);
		rootLayout.setAnimation(null);

		resetWithOutViewClear();
	}

	/**
	 * Unbinds listeners and animation and releases drawing cache, drawable callbacks and
	 * background bitmap. The view must be an ImageButton, or the casts throw ClassCastException.
	 * It is removed from its parent only when it had a background.
	 */
	@SuppressLint("NewApi")
	public void resetView(View imageButton) {
		imageButton.setOnClickListener(null);
		imageButton.setOnTouchListener(null);
		imageButton.setOnLongClickListener(null);
		imageButton.setAnimation(null);
		if (imageButton.getDrawingCache() != null) {
			imageButton.destroyDrawingCache();
			imageButton.getDrawingCache().recycle();
		}

		if (((ImageButton) imageButton).getDrawable() != null) ((ImageButton) imageButton).getDrawable().setCallback(null);
		if (((ImageButton) imageButton).getBackground() != null) {
			((ImageButton) imageButton).getBackground().setCallback(null);
			Drawable drawable = imageButton.getBackground();
			if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) ((BitmapDrawable) drawable).getBitmap().recycle();
			((ImageButton) imageButton).setBackgroundResource(0);
			// setBackground is only called on API levels above 16, and setBackgroundResource(0)
			// has already cleared the background on older ones.
			if (Build.VERSION.SDK_INT > 16) ((ImageButton) imageButton).setBackground(null);

			if (imageButton.getParent() instanceof ViewGroup) {
				((ViewGroup) imageButton.getParent()).removeView(imageButton);
			}
		}
	}

	@Override
	public void removeListener() {
		// Expects all 36 keys and every optional button to exist. A null entry or a button missing
		// from the layout throws NullPointerException before super.removeListener runs.
		for (int i = 0; i < keyButton.length; i++) {
			keyButton[i].setOnClickListener(null);
			keyButton[i].setOnTouchListener(null);
		}
		deleteButton.setOnClickListener(null);
		deleteButton.setOnTouchListener(null);
		deleteButton.setOnLongClickListener(null);
		backButton.setOnClickListener(null);
		bottomDoneButton.setOnClickListener(null);
		layoutToggleButton.setOnClickListener(null);
		inputButton.setOnClickListener(null);
		shiftButton.setOnClickListener(null);
		inputButton.setOnLongClickListener(null);

		super.removeListener();
	}

	/**
	 * 객체환경에서 모든 자원해재
	 */
	@Override
	public void resetWithOutViewClear() {
		// Clears the input buffers before releasing them. Afterwards paddedData and encryptedData
		// are null, so key input needs resetData to allocate them again.
		for (int i = 0, length = paddedData.length; i < length; ++i) {
			paddedData[i] = null;
		}
		for (int i = 0, length = encryptedData.length; i < length; ++i) {
			encryptedData[i] = 0;
		}
		paddedData = null;
		encryptedData = null;
		keyButton = null;
		encodedSuffix = null;

		super.resetWithOutViewClear();
	}

	/**
	 * 전환키에 대한 상태값을 가변시킴.
	 */
	private void changeState(long state) {
		// Key modes change the request first. In mode 2 a switch becomes a redraw in shift and a
		// lower-case state is moved to shift. In mode 1 a lower-case or symbol-to-letters request
		// becomes a switch to lower case. A symbol request is left as it is.
		if (state != symbolState) {
			if (nFilterViewTO.getKeyMode() == 2 && currentState == symbolState && state == switchState) {
				state = returnState;
				currentState = shiftState;
			} else if (nFilterViewTO.getKeyMode() == 2 && state == switchState) {
				state = returnState;
				currentState = shiftState;
			} else if (nFilterViewTO.getKeyMode() == 2 && currentState == lowerState) {
				currentState = shiftState;
			} else if (nFilterViewTO.getKeyMode() == 1 && currentState == symbolState && state == switchState) {
				state = switchState;
				currentState = lowerState;
			} else if (nFilterViewTO.getKeyMode() == 1 && currentState == lowerState) {
				state = switchState;
				currentState = lowerState;
			}
		}

		boolean withMargins = true;
		int padOption = nFilterViewTO.getPadOption();
		String prefix;
		String[][] labels;
		// With padOption 2 the symbol request becomes a redraw of the current state through a
		// nested call. This outer call then passes null labels, so setupKeys only logs.
		if (state == symbolState) {
			if (padOption != 2) {
				currentState = symbolState;
				labels = symbolLabels;
				prefix = decodeString(stringTable[6], 638, stringTable[306]);
				layoutId = numberLayoutId;
				withMargins = true;
			} else {
				changeState(returnState);
				prefix = "";
				labels = null;
				withMargins = true;
			}
		} else if (state == switchState) {
			if (currentState == lowerState || currentState == shiftState) {
				currentState = lowerState;
				labels = lowerCaseLabels;
				prefix = decodeString(stringTable[6], 602, stringTable[306]);
				layoutId = alphaLayoutId;
				withMargins = true;
			} else if (currentState == symbolState) {
				currentState = lowerState;
				labels = lowerCaseLabels;
				prefix = decodeString(stringTable[6], 602, stringTable[306]);
				layoutId = alphaLayoutId;
				withMargins = true;
			} else {
				prefix = "";
				labels = null;
			}
		} else if (state == shiftKeyCode) {
			// Shift toggles lower and shift without new margins, so keys stay where they are and
			// only their images change. For example, from lowerState with shiftNumber false,
			// currentState becomes shiftState, the labels become alternateLabels and layoutId
			// becomes symbolLayoutId.
			withMargins = false;
			if (currentState == lowerState || currentState == shiftState) {
				currentState = currentState == lowerState ? shiftState : lowerState;
				labels = currentState == lowerState ? lowerCaseLabels : (shiftNumber ? shiftNumberLabels : alternateLabels);
				layoutId = currentState == lowerState ? alphaLayoutId : (shiftNumber ? shiftSymbolLayoutId : symbolLayoutId);
				if (currentState == lowerState) {
					prefix = decodeString(stringTable[6], 602, stringTable[306]);
				} else {
					prefix = decodeString(stringTable[6], stringTable[6] | 0x278, stringTable[306]);
				}
				withMargins = false;
			} else {
				prefix = "";
				labels = null;
			}
		} else if (state == returnState) {
			if (currentState == lowerState || currentState == shiftState) {
				labels = currentState == lowerState ? lowerCaseLabels : (shiftNumber ? shiftNumberLabels : alternateLabels);
				layoutId = currentState == lowerState ? alphaLayoutId : (shiftNumber ? shiftSymbolLayoutId : symbolLayoutId);
				if (currentState == lowerState) {
					prefix = decodeString(stringTable[6], 602, stringTable[306]);
				} else {
					prefix = decodeString(stringTable[6], stringTable[6] | 0x278, stringTable[306]);
				}
				withMargins = true;
			} else if (currentState == symbolState) {
				labels = symbolLabels;
				prefix = decodeString(stringTable[6], 638, stringTable[306]);
				layoutId = numberLayoutId;
				withMargins = true;
			} else {
				prefix = "";
				labels = null;
			}
		} else {
			prefix = "";
			labels = null;
		}

		// The shift key image shows whether shift is on. Outside shift, a missing shift button or
		// image is caught, but in shift a missing shiftButton throws.
		if (currentState == shiftState) {
			shiftButton.setImageResource(getIdentifier(decodeString(stringTable[1025], stringTable[27], stringTable[306]), type.drawable));
		} else {
			try {
				shiftButton.setImageResource(getIdentifier(decodeString(stringTable[809], 1074, stringTable[306]), type.drawable));
			} catch (Exception e) {
			}
		}
		// Resets the pending-clear flag before setupKeys reads it, so a redraw does not clear the
		// input.
		clearPending = false;
		setupKeys(labels, prefix, withMargins);
	}

	/**
	 * 키 이미지 설정.
	 */
	private void setKeyImage(String[][] labels, String prefix, int position, int row, int keyIndex) {
		// Null labels mean an unknown state. Nothing is drawn for the key and only a log entry is
		// written.
		if (labels == null) {
			NFilterLOG.i(decodeString(stringTable[22], 517, stringTable[3]), new StringBuilder(decodeString(stringTable[15], 312, stringTable[3])).append(prefix).toString());
		} else {
			String keyImageName;
			// Symbol images are named by key position. Letter and shift images are named by the
			// lower-case label at the same row and column, so both cases share one set of names.
			if (currentState == symbolState) keyImageName = new StringBuilder(String.valueOf(prefix)).append(position).toString();
			else keyImageName = new StringBuilder(String.valueOf(prefix)).append(lowerCaseLabels[row][keyIndex]).toString();

			int foundID = getIdentifier(keyImageName, type.drawable);
			int resourceID;
			// When the image is missing, only keys 0 to 9 in letter or shift state get a second
			// lookup under another prefix. Any other missing image gets resource 0, which clears
			// the key image.
			if (foundID <= 0) {
				try {
					// Letter state, and shift with shiftNumber, look up the prefix plus the label.
					// Shift without shiftNumber looks up the prefix plus the position.
					if (currentState != lowerState && currentState != shiftState || position >= 10) {
						resourceID = 0;
					} else {
						if (currentState != lowerState && (currentState != shiftState || !shiftNumber)) {
							keyImageName = decodeString(stringTable[6], 638, stringTable[306]);
						} else {
							keyImageName = decodeString(stringTable[6], 598, stringTable[306]);
						}
						if (currentState == shiftState && !shiftNumber) {
							resourceID = getIdentifier(new StringBuilder(String.valueOf(keyImageName)).append(position).toString(), type.drawable);
						} else {
							resourceID = getIdentifier(new StringBuilder(String.valueOf(keyImageName)).append(labels[row][position]).toString(), type.drawable);
						}
						if (resourceID <= 0) {
							NFilterLOG.i(decodeString(stringTable[22], 517, stringTable[3]), new StringBuilder(decodeString(stringTable[100], 456, stringTable[306])).append(keyImageName).append(labels[row][keyIndex]).toString());
							Log.e(decodeString(stringTable[262], 424, -stringTable[512]), new StringBuilder(decodeString(stringTable[100], 456, stringTable[306])).append(keyImageName).append(labels[row][keyIndex]).toString());
						}
					}
				} catch (Exception e) {
					Log.e(decodeString(stringTable[262], 424, -stringTable[512]), new StringBuilder(decodeString(stringTable[100], 456, stringTable[306])).append(keyImageName).append(labels[row][keyIndex]).append(decodeString(stringTable[24], 696, stringTable[3])).append(e.getMessage()).toString());
					resourceID = foundID;
				}
			} else {
				resourceID = foundID;
			}

			// On OutOfMemoryError the key keeps its old image. GC is requested, and heap and
			// runtime memory are logged in megabytes by dividing bytes by 1048576.
			try {
				keyButton[position].setImageResource(resourceID);
			} catch (OutOfMemoryError e) {
				System.gc();
				Log.e(decodeString(stringTable[169], 955, stringTable[306]), new StringBuilder(decodeString(stringTable[158], 260, -stringTable[69])).append(e.getMessage()).toString());
				Log.d(decodeString(stringTable[169], 955, stringTable[306]), new StringBuilder(decodeString(stringTable[46], 48, seedKey & 0x16f)).append(Debug.getNativeHeapSize()).toString());
				Log.d(decodeString(stringTable[169], 955, stringTable[306]), new StringBuilder(decodeString(stringTable[499], 763, seedKey & 0x16f)).append(Debug.getNativeHeapFreeSize()).toString());
				Log.d(decodeString(stringTable[169], 955, stringTable[306]), new StringBuilder(decodeString(stringTable[288], 98, seedKey & 0x16f)).append(Debug.getNativeHeapAllocatedSize()).toString());
				Log.d(decodeString(stringTable[169], 955, stringTable[306]), new StringBuilder(decodeString(stringTable[22], 233, stringTable[347] - 1)).append(Runtime.getRuntime().totalMemory() / 1048576L).append(decodeString(stringTable[20], stringTable[20] | 0x258, stringTable[243])).toString());
				Log.d(decodeString(stringTable[169], 955, stringTable[306]), new StringBuilder(decodeString(stringTable[10], stringTable[10] | 0x251, stringTable[243])).append(Runtime.getRuntime().maxMemory() / 1048576L).append(decodeString(stringTable[20], stringTable[20] | 0x258, stringTable[243])).toString());
				Log.d(decodeString(stringTable[169], 955, stringTable[306]), new StringBuilder(decodeString(stringTable[59], 645, -stringTable[55])).append(Runtime.getRuntime().freeMemory() / 1048576L).append(decodeString(stringTable[20], stringTable[20] | 0x258, stringTable[243])).toString());
				Log.d(decodeString(stringTable[169], 955, stringTable[306]), new StringBuilder(decodeString(stringTable[59], 645, -stringTable[55])).append(Runtime.getRuntime().freeMemory()).toString());
				Log.d(decodeString(stringTable[169], 955, stringTable[306]), new StringBuilder(decodeString(stringTable[46], 498, -stringTable[545])).append((Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) / 1048576L).append(decodeString(stringTable[20], stringTable[20] | 0x258, stringTable[243])).toString());
			} catch (Exception e) {
				Log.e(decodeString(stringTable[262], 424, -stringTable[512]), new StringBuilder(decodeString(stringTable[100], 456, stringTable[306])).append(keyImageName).append(labels[row][keyIndex]).append(decodeString(stringTable[24], 696, stringTable[3])).append(e.getMessage()).toString());
			}
		}
	}

	/**
	 * Converts the signed engine bytes to 0 to 255 with & 0xFF. If the engine returns fewer than
	 * 95 bytes, the remaining slots stay 0.
	 */
	private int[] createRandomOrder() {
		int[] order = new int[permutationSize];
		byte[] random = nFilterIP.GenPermutation(permutationSize);
		for (int i = 0; i < random.length; i++) order[i] = random[i] & 0xFF;
		return order;
	}

	private void setKeyMargins(final int index, int[] gaps, final int num) {

		// Sets the spacing of one key and binds its input handlers. num is the key's column. Each
		// entry of gaps, except the last, that equals num adds one keyGap of extra margin on a
		// randomly chosen side.
		final ImageButton b = keyButton[index];
		b.invalidate();
		int count = 0;
		LinearLayout.LayoutParams params;

		// The last sorted gap value is never counted. For example, gaps {1, 3, 3, 7} with num 3
		// give count 2, and the 7 is skipped.
		for (int j = 0; j < gaps.length - 1; j++) {
			if (gaps[j] == num) count += 1;
		}

		// Orientations other than portrait and landscape leave the margins as they are but still
		// bind the handlers below.
		switch (orientation) {
			case Configuration.ORIENTATION_PORTRAIT:
				params = (LinearLayout.LayoutParams) b.getLayoutParams();

				if (!marginLogged) {
					int prevRightMargin = params.rightMargin;
					marginLogged = true;
					NFilterLOG.i(decodeString(-stringTable[210], seedKey | 0x300, -stringTable[512]), new StringBuilder(decodeString(stringTable[809], 531, stringTable[470])).append(prevRightMargin).toString());
				}
				// The portrait base margin is 0.5 dp on each side. Width and height keep their
				// layout values unless a button height override is set.
				params.leftMargin = (int) NFilterUtils.convertDpToPixel(0.5F, context);
				params.rightMargin = (int) NFilterUtils.convertDpToPixel(0.5F, context);
				// (int)(Math.random() * 3) gives 0, 1 or 2, and dividing by 2 sends 0 and 1 to the
				// right branch and 2 to the left. The extra space goes right about two times in
				// three. For example, count 2 and keyGap 10 add 20 px to that margin.
				if (count != 0) {
					// 랜덤한 쪽에 margin 을 넣음
					if ((int) (Math.random() * 3.0) / 2 == 0) {
						int right = params.rightMargin;
						params.rightMargin = count * keyGap + right;
					} else {
						int left = params.leftMargin;
						params.leftMargin = count * keyGap + left;
					}
				} else {
					params.rightMargin = (int) NFilterUtils.convertDpToPixel(0.5F, context);
				}
				params.height = nFilterViewTO.getCharKeyPadButtonHeight() == 0 ? params.height : nFilterViewTO.getCharKeyPadButtonHeight();
				b.setLayoutParams(params);
				break;
			// Landscape forces the computed key width and height and uses a 1 dp base margin
			// before the same random placement.
			case Configuration.ORIENTATION_LANDSCAPE:
				params = (LinearLayout.LayoutParams) b.getLayoutParams();
				params.width = keyWidth;
				params.height = keyHeight;
				if (!marginLogged) {
					int prevRightMargin = params.rightMargin;
					marginLogged = true;
					NFilterLOG.i(decodeString(-stringTable[210], seedKey | 0x300, -stringTable[512]), new StringBuilder(decodeString(stringTable[809], 531, stringTable[470])).append(prevRightMargin).toString());
				}
				params.leftMargin = (int) NFilterUtils.convertDpToPixel(1.0f, context);
				params.rightMargin = (int) NFilterUtils.convertDpToPixel(1.0f, context);
				if (count != 0) {
					if ((int) (Math.random() * 3.0) / 2 == 0) {
						params.rightMargin = count * keyGap + (int) NFilterUtils.convertDpToPixel(1.0f, context);
						b.setLayoutParams(params);
					} else {
						params.leftMargin = count * keyGap + (int) NFilterUtils.convertDpToPixel(1.0f, context);
						b.setLayoutParams(params);
					}
				} else {
					params.rightMargin = (int) NFilterUtils.convertDpToPixel(1.0f, context);
					b.setLayoutParams(params);
				}
				break;
			default:
				break;
		}

		// The empty click listener keeps the key clickable while the touch handler below does the
		// work. Sound effects are turned off so taps make no click sound.
		b.setSoundEffectsEnabled(false);
		b.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {}
		});
		// Reads the orientation again at touch time, since it can differ from the stored one. The
		// handler returns false so the pressed state and click still reach the button.
		b.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public final boolean onTouch(View view, MotionEvent event) {
				int orientation = context.getResources().getConfiguration().orientation;
				int versionCode = NFilterUtils.getReleaseVersion(Build.VERSION.SDK_INT);
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					// The decoy key is shown as pressed together with the real one, from
					// getFakeIndex over all 36 keys.
					if (nFilterViewTO.isFakeBtnPress()) {
						fakeIndex = getFakeIndex(keyCount, index);
						keyButton[fakeIndex].setPressed(true);
					}
					// The tooltip appears only when the release-version code is not 3, the screen
					// is not in landscape and tooltips are enabled. The same test on ACTION_UP
					// removes it.
					if (versionCode != 3 && orientation != Configuration.ORIENTATION_LANDSCAPE && nFilterViewTO.isTooltip()) {
						NFilterCharUtil.this.toolTipView.invalidate();
						if (nFilterViewTO.isFakeBtnPress()) {
							int[] realPos = computeToolTipPosition(view, keyButton[fakeIndex]);
							int[] existResourceInfo = resolveKeyTarget(view, index);
							int[] fakeResourceInfo = resolveKeyTarget(keyButton[fakeIndex], fakeIndex);
							showToolTip(existResourceInfo, fakeResourceInfo, realPos);
						} else {
							int[] realPos = computeToolTipPosition(view, null);
							int[] existResourceInfo = resolveKeyTarget(view, index);
							showToolTip(existResourceInfo, null, realPos);
						}
					}
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					// fakeIndex from ACTION_DOWN is reused, so a release without an earlier press
					// in decoy mode releases key -1 and throws.
					if (nFilterViewTO.isFakeBtnPress()) {
						keyButton[fakeIndex].setPressed(false);
					}
					if (versionCode != 3 && orientation != Configuration.ORIENTATION_LANDSCAPE && nFilterViewTO.isTooltip()) {
						rootLayout.removeView(toolTipView);
					}
					// A key is taken on release, not on press, and only while the buffer has room.
					// In one-shot shift mode, shift is turned off after the key even when the
					// buffer is full.
					if (maxLength != dataIndex + 1) {
						handleKeyClick(view);
						if (currentState == shiftState && !doubleTapped && nFilterViewTO.isShiftDoubleTap()) {
							changeState(shiftKeyCode);
						}
					} else {
						if (currentState == shiftState && !doubleTapped && nFilterViewTO.isShiftDoubleTap()) {
							changeState(shiftKeyCode);
						}
					}
				}
				return false;
			}
		});
	}

	/**
	 * 키 입력 처리. 최대 길이에 도달하지 않았으면 입력값을 암호화하여 저장함.
	 */
	private void handleKeyClick(View view) {
		// Stores one character. The key's label bytes come from its tag and current state. An
		// optional pad block holds the key's position in randomOrder, or the raw byte in plainData
		// mode. One encrypted byte goes to encryptedData. The click data is rebuilt and listeners
		// get a focus-0 update.
		if (maxLength != dataIndex + 1) {
			masking = false;
			dataIndex++;
			byte[] keyByte = getKeyBytes(view.getTag());
			if (!nFilterViewTO.isNoPadding()) {
				NFilterLOG.i(decodeString(stringTable[15], 154, stringTable[470]), decodeString(stringTable[15], 154, stringTable[470]));
				Object tag = view.getTag();
				int[] order = randomOrder;
				String[] tagArr = ((String) tag).split(decodeString(stringTable[48], 200, stringTable[10]));
				// The last tag segment is the index from mapKeyIndex. Minus one it is looked up in
				// randomOrder, and its position there, not the label, is what the pad block
				// carries.
				int randomPosition = Integer.parseInt(tagArr[tagArr.length - 1]) - 1;
				int foundIndex = -1;
				for (int j = 0; j < order.length; j++) {
					if (order[j] == randomPosition) {
						foundIndex = j;
						break;
					}
				}
				// The found position is shifted into the printable range. For example, position 5
				// becomes char 38. A missing value leaves foundIndex at -1, which gives 32.
				char position = (char) (foundIndex + 33);
				// Two random bytes: the first seeds the filler block and the second picks slot z
				// for the real value. z must be inside the block that GenRandFromSeedChar returns.
				byte[] byteGenPadValues = nFilterIP.GenPadString(1, 10);
				int seed = byteGenPadValues[0] & 0xFF;
				int z = byteGenPadValues[1] & 0xFF;
				byte[] byteGenRandFromSeedChars = nFilterIP.GenRandFromSeedChar(seed);
				byteGenRandFromSeedChars[z] = (plainData) ? keyByte[0] : (byte) position;
				StringBuffer stringBuffer = new StringBuffer();
				for (int j = 0; j < byteGenRandFromSeedChars.length; ++j) {
					stringBuffer.append((char) ((j == z) ? byteGenRandFromSeedChars[j] & 0xFF : (byteGenRandFromSeedChars[j] & 0xFF) % 94 + 33));
				}
				paddedData[dataIndex] = stringBuffer.toString();
			}
			String targetData = "";
			// The key character is placed at offset dataIndex % 16 after that many filler
			// characters, and the encrypted byte is taken from the same offset. For example,
			// dataIndex 17 gives one filler character and byte index 1.
			for (int i = 0; i < dataIndex % 16; i++) targetData = new StringBuilder(String.valueOf(targetData)).append(decodeString(stringTable[48], 170, stringTable[48])).toString();
			encryptedData[dataIndex] = NFilterUtils.getInstance().nSaferEncrypt(new StringBuilder(String.valueOf(targetData)).append((char) keyByte[0]).toString().getBytes())[dataIndex % 16];
			if (toolTipView != null) toolTipView.invalidate();

			// The click data is the concatenation of all pad blocks so far and is rebuilt in full
			// on every key.
			if (!nFilterViewTO.isNoPadding()) {
				String k = "";
				for (int i = 0; i < dataIndex + 1; i++) {
					if (!paddedData[i].equals(null)) {
						k = new StringBuilder(String.valueOf(k)).append(paddedData[i]).toString();
					} else {
						NFilterLOG.i(decodeString(stringTable[169], 955, stringTable[306]), decodeString(stringTable[153], 278, 51064));
					}
				}
				nFilterViewTO.setClickData(k.getBytes());
			}
			notifyListeners(0L);
		}
	}

	/**
	 * 툴팁에 표시할 키 이미지 리소스 ID와 리소스 타입 반환.
	 */
	private int[] resolveKeyTarget(View view, int position) {
		// Picks the image prefix by state and by whether the key is in the top row (position 0 to
		// 9). Symbol state, and the top row in shift without shiftNumber, use the prefix that is
		// named by position.
		String keyImageName = "";
		if (currentState == lowerState) {
			if (position > 9) {
				keyImageName = decodeString(stringTable[6], 602, stringTable[306]);
			} else {
				keyImageName = decodeString(stringTable[6], 598, stringTable[306]);
			}
		} else if (currentState == shiftState) {
			if (shiftNumber) {
				if (position > 9) {
					keyImageName = decodeString(stringTable[6], stringTable[6] | 0x278, stringTable[306]);
				} else {
					keyImageName = decodeString(stringTable[6], 598, stringTable[306]);
				}
			} else {
				if (position > 9) {
					keyImageName = decodeString(stringTable[6], stringTable[6] | 0x278, stringTable[306]);
				} else {
					keyImageName = decodeString(stringTable[6], 638, stringTable[306]);
				}
			}
		} else if (currentState == symbolState) {
			keyImageName = decodeString(stringTable[6], 638, stringTable[306]);
		}
		// Keys named by position look up their position digits. All others look up their label,
		// lower-cased so that shift keys share the same image names.
		byte[] byteArray;
		if (keyImageName.equals(decodeString(stringTable[6], 638, stringTable[306]))) {
			byteArray = new StringBuilder(String.valueOf(position)).toString().getBytes();
		} else {
			byteArray = getKeyBytes(view.getTag());
		}

		int resourceID = resources.getIdentifier(new StringBuilder(String.valueOf(keyImageName)).append(new String(byteArray).toLowerCase()).toString(), decodeString(stringTable[14], 170, -stringTable[469]), defPackage);
		int[] existToolTipResourceInfo = new int[2];
		existToolTipResourceInfo[0] = resourceID;
		// Type 1 marks the two prefixes used for rows below the top, type 2 marks the top-row
		// prefix, and type 0 marks the position-named prefix. buildImageName and the tooltip use
		// this type.
		if (keyImageName.equals(decodeString(stringTable[6], 602, stringTable[306])) || keyImageName.equals(decodeString(stringTable[6], stringTable[6] | 0x278, stringTable[306]))) {
			existToolTipResourceInfo[1] = 1;
		} else if (keyImageName.equals(decodeString(stringTable[6], 598, stringTable[306]))) {
			existToolTipResourceInfo[1] = 2;
		} else {
			existToolTipResourceInfo[1] = 0;
		}
		return existToolTipResourceInfo;
	}

	/**
	 * 키 태그(행, 열, 인덱스)에 해당하는 라벨의 바이트 배열 반환.
	 */
	private byte[] getKeyBytes(Object tag) {
		// The tag is row, column and key index joined by one separator, as setupKeys writes it.
		// Row and column index the label array of the current state.
		String[] str = ((String) tag).split(decodeString(stringTable[48], 200, stringTable[10]));
		byte[] keyByte;
		// A last segment equal to this fixed value gives one fixed string whatever the state,
		// which is how the tagged input key works.
		if (str[str.length - 1].equals(decodeString(stringTable[20], stringTable[20] | 0xa8, stringTable[201]))) {
			keyByte = decodeString(stringTable[48], 170, stringTable[48]).getBytes();
		} else if (currentState == lowerState) {
			keyByte = lowerCaseLabels[Integer.parseInt(str[0])][Integer.parseInt(str[1])].getBytes();
		} else if (currentState == shiftState) {
			if (shiftNumber) {
				keyByte = shiftNumberLabels[Integer.parseInt(str[0])][Integer.parseInt(str[1])].getBytes();
			} else {
				keyByte = alternateLabels[Integer.parseInt(str[0])][Integer.parseInt(str[1])].getBytes();
			}
		} else if (currentState == symbolState) {
			keyByte = symbolLabels[Integer.parseInt(str[0])][Integer.parseInt(str[1])].getBytes();
		} else {
			// An unknown state gives null. Callers that read keyByte[0] or build a String from it
			// then throw NullPointerException.
			keyByte = null;
		}
		return keyByte;
	}

	/**
	 * 키 위치를 현재 레이아웃 타입에 따른 키 인덱스로 변환
	 */
	private int mapKeyIndex(int random) {
		// Turns a grid position (0 to 35) into the index placed in the key's tag. Alpha gives
		// position + 1, so 0 becomes 1. Shift-number gives +1 below 10 and +27 from 10, so 10
		// becomes 37. Unknown layouts give 0.
		switch (layoutId) {
			case alphaLayoutId:
				return random + 1;
			case symbolLayoutId:
				// In the symbol layout, positions from 10 return position + 27. Positions 0 to 9
				// fall through to position + 63, so 0 becomes 63.
				if (random >= 10) return random + 27;
				break;
			case shiftSymbolLayoutId:
				return random < 10 ? random + 1 : random + 27;
			case numberLayoutId:
				// In the number layout, positions 32 to 35 are mirrored to 3 to 0 before + 63. For
				// example, 33 becomes 2 and then 65, while 31 becomes 94.
				if (random > 31) random = 35 - random;
				break;
			default:
				return 0;
		}
		return random + 63;
	}

	/**
	 * 키패드 자판 라벨 설정.
	 */
	private void setupKeys(final String[][] labels, final String prefix, final boolean withMargins) {
		if (labels != null) {
			// The row sizes add up to 36, matching keyCount. keyGabArr gives the spare-gap count
			// that genKeyGaps draws for each row.
			int[] rowkeySizeArr = { 10, 10, 9, 7 };
			int[] keyGabArr = { 2, 2, 4, 2 };
			int position = 0;
			for (int i = 0; i < 4; i++) {
				// Each row draws gap values over twice its key count, for example 20 for a 10-key
				// row. One set is shared by every key of that row.
				final int[] spacerRand = genKeyGaps(keyGabArr[i], rowkeySizeArr[i] * 2);
				for (int k = 0; k < rowkeySizeArr[i]; k++) {
					// Keys are found lazily by a name prefix plus a 1-based number, so a slot
					// cleared by recycle is looked up again.
					if (keyButton[position] == null) keyButton[position] = (ImageButton) findViewById(getIdentifier(new StringBuilder(decodeString(stringTable[169], 418, stringTable[306])).append((position + 1)).toString(), type.id));
					// The tag is written before the content description so that getKeyBytes can
					// read it for the accessibility label.
					keyButton[position].setTag(new StringBuilder(String.valueOf(i)).append(decodeString(stringTable[48], 200, stringTable[10])).append(k).append(decodeString(stringTable[48], 200, stringTable[10])).append(mapKeyIndex(position)).toString());
					keyButton[position].setContentDescription(new String(getKeyBytes(keyButton[position].getTag())));

					setKeyImage(labels, prefix, position, i, k);
					if (withMargins) setKeyMargins(position, spacerRand, k);

					// With the certificate keypad, symbol keys at row 1 column 7, row 2 columns 0,
					// 1 and 8, and row 3 column 3 stay visible but are disabled and blank. Other
					// symbol keys keep their enabled state from earlier redraws.
					if (currentState == symbolState && supportCertKeypad) {
						if (i == 1 && k == 7) {
							keyButton[position].setVisibility(View.VISIBLE);
							keyButton[position].setEnabled(false);
							keyButton[position].setImageResource(0);
						}
						if (i == 2 && (k == 0 || k == 1 || k == 8)) {
							keyButton[position].setVisibility(View.VISIBLE);
							keyButton[position].setEnabled(false);
							keyButton[position].setImageResource(0);
						}
						if (i == 3 && k == 3) {
							keyButton[position].setVisibility(View.VISIBLE);
							keyButton[position].setEnabled(false);
							keyButton[position].setImageResource(0);
						}
					} else {
						keyButton[position].setVisibility(View.VISIBLE);
						keyButton[position].setEnabled(true);
					}
					++position;
				}
			}
			// When a clear is pending, stored bytes are zeroed, dataIndex returns to -1 and
			// listeners get an empty update after the redraw.
			if (clearPending) {
				for (int i = 0; i < dataIndex; i++) {
					encryptedData[i] = 0;
				}
				dataIndex = -1;
				notifyListeners(0L);
			}
			return;
		}
		NFilterLOG.i(decodeString(stringTable[169], stringTable[169] | 0x249, stringTable[470]), new StringBuilder(decodeString(stringTable[59], 368, stringTable[3])).append(currentState).toString());
	}

	/**
	 * 좌표 섞기용 키 간격 위치 생성
	 */
	private int[] genKeyGaps(int spare, int pos) {
		// The engine bytes are taken as 0 to 255 and sorted ascending, so equal values sit next to
		// each other. setKeyMargins counts how often each column number appears.
		byte[] byteRandom = nFilterIP.GenKeyGapString(spare, pos);
		int[] keyLocHopSpareRand = new int[byteRandom.length];
		for (int i = 0; i < byteRandom.length; i++) keyLocHopSpareRand[i] = byteRandom[i] & 0xFF;
		Arrays.sort(keyLocHopSpareRand);
		return keyLocHopSpareRand;
	}

	private void notifyListeners(long focus) {
		NFilterLOG.i(decodeString(stringTable[288], 839, -stringTable[512]), decodeString(41, 327, stringTable[62]));
		// A new NFilterTO is built for each listener. Focus 0 carries the current input and any
		// other focus is an action code with no data.
		for (int i = 0, size = listeners.size(); i < size; ++i) {
			NFilterOnClickListener e = listeners.elementAt(i);
			NFilterTO keyData = new NFilterTO();
			keyData.setFieldName(nFilterViewTO.getFieldName());
			keyData.setKeyPadType(6868156910171058480L);
			keyData.setFocus(focus);

			if (focus == 0L) {
				if (dataIndex != -1) {
					// Copies only the used slots. For example, dataIndex 2 copies three bytes.
					byte[] encData = new byte[dataIndex + 1];
					for (int j = 0; j < (dataIndex + 1); j++) encData[j] = encryptedData[j];
					byte[] decryptData = NFilterUtils.getInstance().decrypt(decodeString(stringTable[465], 126, stringTable[67]), encData);
					String encryptedBase64 = NFilterUtils.getInstance().encryptBase64(decodeString(stringTable[465], 126, stringTable[67]), decryptData);
					// The stored bytes are decrypted, base64-encrypted again and then decrypted by
					// the nSafer engine, which gives generatedBytes for the AES step and the
					// no-padding payload.
					byte[] generatedBytes = NFilterUtils.getInstance().nSaferDecryptWithBase64(encryptedBase64);

					String clientData;
					// Without padding, the payload is the public key plus the encrypted generated
					// bytes. With padding, it is the public key, encodedSuffix, encodedPrefix and
					// the encrypted click data of pad blocks.
					if (nFilterViewTO.isNoPadding()) {
						NFilterLOG.i(decodeString(stringTable[153], 200, stringTable[470]), decodeString(stringTable[29], 1026, stringTable[6]));
						clientData = nFilterIP.encrypt(generatedBytes);
						keyData.setEncData(new StringBuilder(String.valueOf(nFilterIP.GetPublicKey())).append(clientData).toString());
					} else {
						NFilterLOG.i(decodeString(stringTable[153], 200, stringTable[470]), decodeString(stringTable[29], 1026, stringTable[6]));
						clientData = nFilterIP.encrypt(nFilterViewTO.getClickData());
						keyData.setEncData(new StringBuilder(String.valueOf(nFilterIP.GetPublicKey())).append(encodedSuffix).append(encodedPrefix).append(clientData).toString());
					}
					// AES 적용
					String aesEncData = "";
					try {
						// AES uses a key derived from the server public key. If it fails the stack
						// trace is printed and aesEncData stays empty, so the dummy data is then
						// built from a hash of the empty string.
						aesEncData = NFAESEncryptor.getInstance().encrypt(AESKeyGenerator(nFilterIP.getServerPublicKey()), generatedBytes);
						keyData.setAESEncData(aesEncData);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					keyData.setPlainLength(dataIndex + 1);
					// The dummy data is as many characters of the SHA-256 string as there are
					// input characters, taken at positions from a random permutation.
					keyData.setDummyData(shuffleChars(NFilterUtils.getInstance().getSHA256(aesEncData), dataIndex + 1));

					if (plainData) keyData.setPlainData(NFilterUtils.base64Encode(encData));
					if (plainNormalData) keyData.setPlainNormalData(encryptedBase64);

					keyData.setDeleting(masking);
					// generatedBytes is zeroed once the payloads and dummy data are built.
					for (int j = 0; j < generatedBytes.length; j++) generatedBytes[j] = 0;
				} else {
					// With no input, the fields are cleared so that listeners get an empty,
					// zero-length result.
					NFilterLOG.i(decodeString(stringTable[153], 200, stringTable[470]), decodeString(stringTable[29], 289, stringTable[321]));
					keyData.setEncData("");
					keyData.setPlainLength(0);
					keyData.setDummyData("");
					keyData.setPlainData(null);
				}
			}
			e.onNFilterClick(keyData);
		}
	}

	/**
	 * 툴팁 표시 좌표 계산. nextView가 있으면 가짜 키 툴팁 좌표도 함께 계산함.
	 */
	private int[] computeToolTipPosition(View view, ImageButton nextView) {
		int[] pos = new int[2];
		// Gives ten ints. Slots 0 to 4 are x, y, width, height and side code for the pressed key,
		// and slots 5 to 9 are the same for the decoy key when nextView is not null.
		view.getLocationOnScreen(pos);

		rootLayout.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		int viewWidth = view.getWidth();
		int viewHeight = view.getHeight();
		int mobileWidth = NFilterUtils.getRealDisplaySize(context)[0];
		// The side code comes from the key's screen position. For example, on a 1080 px screen a
		// 100 px key at x 950 has 1050 > 1080 - 50, so the tooltip moves one key width left to x
		// 850 with code 2. A key at x 20 is below 50 and keeps x 20 with code 1.
		int absX;
		int result;

		// x좌표 계산
		if (pos[0] + viewWidth > mobileWidth - viewWidth / 2) {
			absX = pos[0] - viewWidth;
			result = 2;
		} else if (pos[0] < viewWidth / 2) {
			absX = pos[0];
			result = 1;
		} else {
			absX = pos[0] - viewWidth / 2;
			result = 0;
		}

		// y좌표 계산
		int statusBarHeight = NFilterUtils.getStatusBarHeight(activity);
		// The tooltip is raised to 2.5 key heights above the key's top. For example, y 1500 and
		// height 100 give 1250. Any gap between the visible frame top and the content top is then
		// subtracted.
		int absY = pos[1] + viewHeight - (int) (viewHeight * 3.5);

		Rect rect = new Rect();
		Window w = ((Activity) context).getWindow();
		w.getDecorView().getWindowVisibleDisplayFrame(rect);
		int titleBarHeight = rect.top;
		int actualtitleBarHeight = w.findViewById(android.R.id.content).getTop() - titleBarHeight;

		int[] toolTipPos = new int[10];
		toolTipPos[0] = absX;
		toolTipPos[1] = actualtitleBarHeight != 0 ? absY - actualtitleBarHeight : absY;
		toolTipPos[2] = viewWidth * 2;
		toolTipPos[3] = actualtitleBarHeight != 0 ? pos[1] + viewHeight - statusBarHeight - actualtitleBarHeight : pos[1] + viewHeight - statusBarHeight;
		toolTipPos[4] = result;
		if (nextView != null) {
			int[] fakeKeyPos = new int[2];
			nextView.getLocationOnScreen(fakeKeyPos);
			int fakeViewWidth = nextView.getWidth();
			int fakeViewHeight = nextView.getHeight();
			int fakeRight = fakeKeyPos[0] + fakeViewWidth;
			int fakeAbsY = fakeKeyPos[1] + fakeViewHeight - (int) (fakeViewHeight * 3.5);
			int fakeAbsX;
			int fakeResult;
			if (fakeRight > mobileWidth - fakeViewWidth / 2) {
				fakeAbsX = fakeKeyPos[0] - fakeViewWidth;
				fakeResult = 2;
			} else if (fakeKeyPos[0] < fakeViewWidth / 2) {
				fakeAbsX = fakeKeyPos[0];
				fakeResult = 1;
			} else {
				fakeAbsX = fakeKeyPos[0] - fakeViewWidth / 2;
				fakeResult = 0;
			}

			toolTipPos[5] = fakeAbsX;
			toolTipPos[6] = actualtitleBarHeight != 0 ? fakeAbsY - actualtitleBarHeight : fakeAbsY;
			toolTipPos[7] = fakeResult;
			toolTipPos[8] = fakeViewWidth * 2;
			toolTipPos[9] = actualtitleBarHeight != 0 ? fakeKeyPos[1] + fakeViewHeight - statusBarHeight - actualtitleBarHeight : fakeKeyPos[1] + fakeViewHeight - statusBarHeight;
		}
		return toolTipPos;
	}

	/**
	 * Takes size characters from input at the first size positions of a permutation of maxLength.
	 * size must not exceed maxLength, and every permuted index must be within the input.
	 */
	private String shuffleChars(String input, int size) {
		char[] specChars = new char[size];
		int[] permut = NFilterUtils.getInstance().permutation(maxLength);
		for (int i = 0; i < size; i++) {
			specChars[i] = input.charAt(permut[i]);
		}
		return new String(specChars);
	}

	/**
	 * 리소스 회수.
	 */
	public void recycle() {
		// Expects all 36 keys to exist. Slots are nulled, so a later setupKeys looks the keys up
		// again by name.
		for (int i = 0, length = keyButton.length; i < length; ++i) {
			keyButton[i].destroyDrawingCache();
			keyButton[i].setImageBitmap(null);
			keyButton[i] = null;
		}
	}

	/**
	 * Builds length + 1 characters. The first is key + 32, and each next one adds stringTable at
	 * an index that starts at offset + 5 and goes up by one. For example, the second character is
	 * key + 32 + stringTable[offset + 5]. The result is interned, so equal results are the same
	 * String instance.
	 */
	private static String decodeString(int length, int offset, int key) {
		int count = length + 1;
		int value = key + 32;
		int index = offset + 4;
		short[] localStringTable = stringTable;
		char[] charBuffer = new char[count];
		int last = count - 1;
		int counter;
		if (localStringTable == null) {
			counter = -1;
			value = last + value;
		} else {
			counter = -1;
		}
		// The loop ends after writing the last character. A negative length fails earlier with
		// NegativeArraySizeException, and an index past the table throws
		// ArrayIndexOutOfBoundsException.
		while (true) {
			counter++;
			charBuffer[counter] = (char) value;
			if (counter == last) {
				return new String(charBuffer).intern();
			}
			index++;
			value += localStringTable[index];
		}
	}
}

package com.melvivio.nfilter;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;

import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterViewTO;
import com.melvivio.nfilter.util.DisplaySizeManager;
import com.melvivio.nfilter.util.NFAESEncryptor;

import java.security.SecureRandom;
import java.util.Vector;

/**
 * What every keypad (number, character, serial number; in a screen of its own or in the host
 * screen's view) shares: its settings, its key agreement, its listeners and resource lookups.
 */
public abstract class NFilterCommonUtil {

	/** Resource types looked up by name. */
	protected enum type { id, layout, drawable }

	private static final SecureRandom RANDOM = new SecureRandom();
	/** Same value as NFilter.COWORKER_CODE. */
	static final String COWORKER_CODE = "YOUR_COWORKER_CODE";

	protected Context context;
	protected Activity activity;
	protected NFilterViewTO nFilterViewTO;
	protected Resources resources;
	protected String defPackage;
	protected ImageButton[] keyButton;
	protected NFilterIP nFilterIP;
	protected Vector<NFilterOnClickListener> listeners = new Vector<NFilterOnClickListener>();
	protected boolean backgroundClickable;
	protected boolean BackgroundClickClose;
	protected boolean viewTopLayoutable;
	protected boolean bottomDoneButtonVisible;

	/** Message 0 (sent on a long press of delete) deletes one key and repeats until removed. */
	protected Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				remove();
				sendEmptyMessageDelayed(0, 100);
			}
		}
	};

	public NFilterCommonUtil(Context context, NFilterViewTO nFilterViewTO) {
		this(context, context.getPackageName(), nFilterViewTO);
	}

	public NFilterCommonUtil(Context context, String defPackage, NFilterViewTO nFilterViewTO) {
		this.context = context;
		this.activity = (context instanceof Activity) ? (Activity) context : null;
		this.nFilterViewTO = nFilterViewTO;
		this.resources = context.getResources();
		this.defPackage = defPackage;
		this.backgroundClickable = nFilterViewTO.isBackgroundClickable();
		this.BackgroundClickClose = nFilterViewTO.isBackgroundClickClose();
		this.viewTopLayoutable = nFilterViewTO.isViewTopLayoutable();
		this.bottomDoneButtonVisible = nFilterViewTO.isBottomDoneButtonVisible();
	}

	public abstract boolean getResource(DisplaySizeManager displaySizeManager);

	public abstract void configurationChanged(DisplaySizeManager displaySizeManager);

	public abstract void resetData();

	public void resetWithViewClear() {
		resetWithOutViewClear();
	}

	/** Deletes the last key. */
	protected abstract void remove();

	/**
	 * Registers who hears the keypad: the keypad screen itself when it listens (its own screen), and
	 * the listener set on NFilter (the host screen's keypad).
	 */
	public void nFilterAddListener() {
		if (context instanceof NFilterOnClickListener && !listeners.contains(context)) {
			listeners.addElement((NFilterOnClickListener) context);
		}
		NFilterOnClickListener listener = nFilterViewTO.getnFilterOnClickListener();
		if (listener != null && !listeners.contains(listener)) {
			listeners.addElement(listener);
		}
	}

	public void removeListener() {
		mHandler.removeMessages(0);
		listeners.removeAllElements();
	}

	public void resetWithOutViewClear() {
		mHandler.removeMessages(0);
		if (nFilterIP != null) {
			nFilterIP.remove();
			nFilterIP = null;
		}
		listeners.removeAllElements();
	}

	/** Agrees the session key with the server key (or the one at the key URL). */
	protected boolean init_nsafer() {
		try {
			nFilterIP = new NFilterIP(activity);
			String xmlUrl = nFilterViewTO.getServerXMLPublickKey();
			if (xmlUrl != null && !xmlUrl.equals("")) {
				if (!nFilterIP.ECDHProtocol(xmlUrl)) {
					return false;
				}
			} else {
				if (nFilterViewTO.getServerPublickKey() == null) {
					return false;
				}
				nFilterIP.setServerPublicKey(new String(nFilterViewTO.getServerPublickKey()));
			}
			nFilterIP.Rensponder();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/** The view with id inside the keypad's view, else in the screen. */
	public View findViewById(int id) {
		View view = nFilterViewTO.getView();
		if (view != null) {
			View found = view.findViewById(id);
			if (found != null) {
				return found;
			}
		}
		return (activity != null) ? activity.findViewById(id) : null;
	}

	public View findViewById(String name) {
		return findViewById(getIdentifier(name, type.id));
	}

	protected int getIdentifier(String name, type resourceType) {
		return resources.getIdentifier(name, resourceType.name(), defPackage);
	}

	/** Closes the keypad's own screen with resultCode. */
	protected void close(int resultCode) {
		if (activity != null && activity.getClass().getPackage() == NFilterCommonUtil.class.getPackage()) {
			activity.setResult(resultCode);
			activity.finish();
		}
	}

	/** Height of one key row with its share of the gap. */
	protected int funKeyTOPHeight(DisplaySizeManager displaySizeManager, int rows, int funKeyMode) {
		int height = displaySizeManager.getBtnHeight();
		return height + height / 6;
	}

	/** The digits of text, as ASCII bytes. */
	protected byte[] getOnlyDigit(String text) {
		StringBuilder digits = new StringBuilder();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c >= '0' && c <= '9') {
				digits.append(c);
			}
		}
		return digits.toString().getBytes();
	}

	/** Another key than index, picked at random, to show pressed in its place. */
	protected int getFakeIndex(int keyCount, int index) {
		int fake = RANDOM.nextInt(keyCount - 1);
		return (fake >= index) ? fake + 1 : fake;
	}

	/** The text on the clipboard, or "". */
	protected String readFromClipboard(Context context) {
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		if (clipboard == null || !clipboard.hasPrimaryClip() || clipboard.getPrimaryClip().getItemCount() == 0) {
			return "";
		}
		CharSequence text = clipboard.getPrimaryClip().getItemAt(0).getText();
		return (text == null) ? "" : text.toString();
	}

	/** AES key of the plain-data copy, made from the server key. */
	protected byte[] AESKeyGenerator(String serverPublicKey) {
		NFAESEncryptor encryptor = NFAESEncryptor.getInstance();
		return encryptor.hexToByteArray(encryptor.getAESKey(COWORKER_CODE, serverPublicKey));
	}
}

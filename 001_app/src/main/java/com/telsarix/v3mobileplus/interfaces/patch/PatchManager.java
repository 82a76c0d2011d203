/*
 * Checks whether a newer build of a package exists by downloading a build-info INI file on a
 * worker thread and reading the Build/BuildNumber value. The fourth field of that value is
 * compared with the installed versionCode. The outcome is pushed to every listener in the list
 * given to checkPatch, and is true only when the remote number is higher. stopPatch interrupts a
 * running check and reports false instead.
 */
package com.telsarix.v3mobileplus.interfaces.patch;

import android.content.Context;

import com.telsarix.v3mobileplus.interfaces.V3MobilePlusResultListener;
import com.telsarix.v3mobileplus.interfaces.http.HttpConnectionMgr;
import com.telsarix.v3mobileplus.interfaces.installer.INIFileParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

public class PatchManager {

	private static final String	DELIM			= "";
	private static final String	BLDINFO_URL		= "";
	private static final String	V3_M_P_PACKAGE	= "";

	private static final String	SECTION_NAME	= "Build";
	private static final String	KEY_NAME		= "BuildNumber";

	private static final int	TIMEOUT_MAX		= 20000;

	/**
	 * Used as the connection timeout when getNewVersion runs, so setTimeout affects only checks
	 * that have not yet connected.
	 */
	private int					mTimeOut		= TIMEOUT_MAX;

	private ThreadDownLoadVerFile mThreadDnFile = null;

	/**
	 * The caller's list is kept by reference, not copied.
	 */
	private ArrayList<V3MobilePlusResultListener> mListener = null;

	public void checkPatch(Context aContext, ArrayList<V3MobilePlusResultListener> aListener)
	{
		mListener = aListener;
		mThreadDnFile = new ThreadDownLoadVerFile(aContext);
		mThreadDnFile.start();
	}

	public void setTimeout(int aTimeout)
	{
		mTimeOut = aTimeout;
	}

	public void stopPatch()
	{
		if (mThreadDnFile != null && mThreadDnFile.isAlive())
		{
			mThreadDnFile.interrupt();
			notify(false);
		}
	}

	/**
	 * Calls OnPatchState on each listener on the calling thread, which is the worker thread when a
	 * check completes.
	 */
	private void notify(boolean aPatchState)
	{
		if (mListener != null && mListener.size() > 0)
		{
			V3MobilePlusResultListener obv = null;
			for (Iterator<V3MobilePlusResultListener> i = mListener.iterator(); i.hasNext();)
			{
				obv = i.next();
				obv.OnPatchState(aPatchState);
			}
		}
	}

	class ThreadDownLoadVerFile extends Thread {

		private Context mContext = null;

		ThreadDownLoadVerFile(Context aContext)
		{
			mContext = aContext;
		}

		public void run()
		{
			boolean patchState = false;
			int newVerion;
			int curVersion;

			try
			{
				newVerion = getNewVersion();
				curVersion = getCurrentVersion();

				if (newVerion > curVersion)
				{
					patchState = true;
				}

				// Skips the notification if stopPatch interrupted the thread, because stopPatch
				// has already reported false.
				if (!Thread.currentThread().isInterrupted())
				{
					PatchManager.this.notify(patchState);
				}
			}
			catch (Exception e)
			{
			}
		}

		private int getNewVersion()
		{

			int newVerion = 0;
			InputStream in;
			String buildNumber;
			String[] bnStr = null;

			try
			{
				HttpConnectionMgr conn = new HttpConnectionMgr();
				// A failed connection or a null stream yields version 0, which is never greater
				// than an installed version of 0 or more, so the outcome is false.
				if (conn.setUrlAndConnection(BLDINFO_URL, mTimeOut) < 0)
				{
					return newVerion;
				}

				in = conn.getInputStreamFromInternet();
				if (in == null)
				{
					return newVerion;
				}
			}
			catch (Exception e)
			{
				return newVerion;
			}

			INIFileParser parser = new INIFileParser();
			try
			{
				parser.doParsing(in);

				buildNumber = parser.getValue(SECTION_NAME, KEY_NAME);
				if (buildNumber != null && buildNumber.length() > 0)
				{
					bnStr = buildNumber.split(DELIM);
				}

				// A missing value, too few fields or a non-numeric fourth field ends in the catch
				// and leaves 0.
				newVerion = Integer.valueOf(bnStr[3]);
			}
			catch (Exception e)
			{
			}

			return newVerion;
		}

		private int getCurrentVersion()
		{
			int result = 0;

			try
			{
				// If the package is not installed the lookup throws and 0 is returned, so any
				// positive remote number reports true.
				result = mContext.getPackageManager().getPackageInfo(V3_M_P_PACKAGE, 128).versionCode;
			}
			catch (Exception e)
			{
			}

			return result;
		}
	}
}

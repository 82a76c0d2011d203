/*
 * Listens on the microphone for audio-borne codes: a background recording thread reads 16-bit mono
 * PCM, turns each block into a decibel spectrum with STFT, and hands every spectrum to the native
 * HETAreceive engine, which returns a candidate code string. Codes ending in flag 1, 2 or 3 are
 * counted per distinct string, and a string fills its slot once it has been seen pinThreshold
 * times. When the engine reports a pin and two slots are filled (or all three, passing a
 * checksum), the result goes to onHETAcode. Callers override the onHETA* and onStop hooks, call
 * run to start and Destroy to stop; Destroy drops the thread so the next run builds a new one.
 */
package com.dortemex.hetawave;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.util.HashMap;

public class HetaInterface {

	/**
	 * Static settings shared by every instance; sampleRate is later overwritten with the rate the
	 * recorder actually reports.
	 */
	private static int		bufferSize	= 8192;
	private static int		sampleRate	= 44100;
	/**
	 * A spectrum is handed to the engine only once the STFT holds at least this many spectrum
	 * elements.
	 */
	private static int		minElemCount		= 1;	
	private static String	stftConfig	= "";
	private static int		audioSource	= 1;

	/**
	 * Static, so one instance's run or Destroy changes what isRun reports for all instances.
	 */
	private static boolean	running		= false;

	private boolean			aWeighting	= false;
	private double[]		spectrumDb;

	private RecordThread	recordThread;

	private int				frameIndex	= 0;
	/**
	 * How many times the engine must return the same code string before that string fills its
	 * slot.
	 */
	private int				pinThreshold	= 3;
	/**
	 * Frames processed without a result before the thread gives up and reports not-found or an
	 * error.
	 */
	private int				maxFrames	= 100;

	private double			sampleRateHz	= 44100.0;
	private double			frameSize		= bufferSize;
	private int				initParam1;
	private int				initParam2;
	private int				initParam3;
	private int				initParam4;

	/**
	 * ************************************************************** load
	 * library *************************************************************
	 */
	static {
		System.loadLibrary("HETAreceive");
	}
	

	/***
	 * 엔진관련 기능
	 */

	private native void HETAinit(double sampleRateHz, double inputFrameSize, double aWeighting, int freqW, int code, int timeW,
			int pin);
	private native void HETAexit();
	private native String HETAcode(double[] array, int size);
	private native boolean HETApin();
	private native String HETApincode();
	

	/**
	 * Creates the recording thread in a paused, unstarted state; nothing is recorded until run is
	 * called.
	 */
	public HetaInterface(int pinThreshold, int maxFrames, int initParam1, int initParam2, int initParam3, int initParam4) {
		this.initParam1 = initParam1;
		this.initParam2 = initParam2;
		this.initParam3 = initParam3;
		this.initParam4 = initParam4;
		this.pinThreshold = pinThreshold;
		this.maxFrames = maxFrames;
		this.initThread();
	}
	

	/***
	 * 녹음 스레드를 생성하고, 스레드의 콜백을 이 클래스의 이벤트 메서드로 전달한다.
	 */

	private void initThread() {
		// The anonymous subclass pauses the loop on failure and forwards each thread callback to
		// this class's overridable hooks, calling onStop after any final outcome.
		recordThread = new RecordThread() {
			protected void onNotFound() {
				setPaused(true);
				HetaInterface.this.onHETAnotfound();
				HetaInterface.this.onStop();
				super.onNotFound();
			}

			protected void onCount(int count) {
				HetaInterface.this.onHETAcount(count);
				super.onCount(count);
			}

			protected void onError(int code, String message) {
				setPaused(true);
				HetaInterface.this.onHETAerror(code, message);
				HetaInterface.this.onStop();
				super.onError(code, message);
			}

			protected void onCode(int code, String[] message) {
				setPaused(false);
				super.onCode(code, message);

				// Keeps only the first 11 characters, dropping the flag character; this writes
				// into the thread's own codes array, because the same array is passed in, and it
				// throws if either string is shorter than 11.
				message[0] = message[0].substring(0, 11);
				message[1] = message[1].substring(0, 11);

				HetaInterface.this.onHETAcode(code, message);
				HetaInterface.this.onStop();
			}
		};
	}

	public void onHETAnotfound() {
	}

	public void onHETAcount(int count) {

	}

	public void onHETAerror(int retCode, String message) {

	}

	public void onHETAcode(int count, String[] message) {

	}

	public void onStop() {

	}
	

	/***
	 * @method getter 녹음 정지 및 종료
	 */

	public boolean getPause() {
		return recordThread.isPaused();
	}

	public boolean isRun() {
		return running;
	}


	/**
	 * If already running, only the two- or three-code mode changes; otherwise the thread is
	 * unpaused and started.
	 */
	public void run(boolean value) {
		if (running) {
			recordThread.setCheckAll(value);
		} else {
			if (recordThread == null) {
				this.initThread();
			}
			running = true;
			recordThread.setPaused(false);
			recordThread.setCheckAll(value);
			recordThread.start();
		}
	}

	/***
	 * @method setter 녹음 정지 및 종료
	 */

	public void setPause(boolean pause) {
		recordThread.setPaused(pause);
	}

	/**
	 * Clears running, stops the loop and drops the thread reference, so a later run creates a
	 * fresh thread, then shuts down the native engine.
	 */
	public void Destroy() {
		running = false;
		if (recordThread != null) {
			recordThread.setPaused(true);
			recordThread.stopRecording();
			recordThread = null;
		}
		HETAexit();
	}
	
	/***
	 * @class RecordThread 녹음 기능을 구현한다.
	 */
	private class RecordThread extends Thread {
		AudioRecord			recorder;
		private STFT		stft;

		volatile boolean	running	= true;
		volatile boolean	paused	= false;
		
		/**
		 * Each flag turns true when its slot's string reaches pinThreshold and is reset after
		 * every result or timeout.
		 */
		volatile boolean hasCode1 = false;
		volatile boolean hasCode2 = false;
		volatile boolean hasCode3 = false;
		volatile boolean checkAll = false; // default: no check the third code
		
		/**
		 * Slots 0, 1 and 2 hold the latest accepted code for flags 1, 2 and 3; the whole array is
		 * passed to onCode.
		 */
		private String[] codes;

		RecordThread() {
			super();
			// Starts paused, so the loop idles until run or setPause unpauses it.
			paused = true;
		}

		protected void onNotFound() {
		}

		protected void onCount(int count) {

		}

		protected void onError(int retCode, String message) {

		}

		protected void onCode(int count, String[] message) {

		}

		protected void setPaused(boolean pause) {
			this.paused = pause;
		}
		
		// false => 2 codes
		// true => 3 codes
		protected void setCheckAll(boolean value) {
			this.checkAll = value;
		}

		protected boolean isPaused() {
			return paused;
		}

		/**
		 * Clearing running lets the loop exit, after which run() shuts down the engine and
		 * releases the recorder.
		 */
		protected void stopRecording() {
			HETAexit();
			running = false;
			this.interrupt();
		}

		public void run() {
			// Check minimum buffer size
			int samplerate = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO,
					AudioFormat.ENCODING_PCM_16BIT);
			// Despite its name, samplerate holds the minimum buffer size in bytes returned by
			// getMinBufferSize.
			if (samplerate == AudioRecord.ERROR_BAD_VALUE) {
				onError(-1, "run(): Invalid AudioRecord parameter.");
				return;
			}

			// set block size.
			int segmentSize = Math.min(bufferSize / 2, 2048);
			// E.g. a minimum of 3528 bytes gives max(1764, 4096) * 2 = 8192.
			int bufferSamples = Math.max(samplerate / 2, bufferSize / 2) * 2;
			// Rounds 20 ms of audio up to a whole multiple of bufferSamples: at 44100 Hz, 882 /
			// 8192 rounds up to 1, so blockSize is 8192 and the recorder buffer is 16384 bytes.
			int blockSize = (int) (Math.ceil((double) 0.02d * sampleRate / bufferSamples)) * bufferSamples;

			// intialize audio recorder.
			if (audioSource < 1000) {
				recorder = new AudioRecord(audioSource, sampleRate, AudioFormat.CHANNEL_IN_MONO,
						AudioFormat.ENCODING_PCM_16BIT, blockSize * 2);
			} else {
				recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, AudioFormat.CHANNEL_IN_MONO,
						AudioFormat.ENCODING_PCM_16BIT, blockSize * 2);
			}
			sampleRate = recorder.getSampleRate();

			// check recorder state
			if (recorder.getState() == AudioRecord.STATE_UNINITIALIZED) {
				onError(-2, "run(): Fail to initialize AudioRecord()");
				return;
			}

			short[] audioData = new short[segmentSize];

			// initialize STFT.
			stft = new STFT(bufferSize, sampleRate, stftConfig);
			stft.setAWeighting(aWeighting);

			// initialize attributes.
			if (spectrumDb == null || spectrumDb.length != bufferSize / 2 + 1) {
				spectrumDb = new double[bufferSize / 2 + 1];
			}

			// success recorder.start.
			HashMap<String, String> valid = new HashMap<String, String>();
			codes = new String[3];
			
			recorder.startRecording();
			
			HETAinit(130.0d, sampleRateHz, frameSize,  initParam1, initParam2, initParam3, initParam4); 

			int code = 0;
			
			// Recording
			while (running) {
					
				if (!paused) {
					// Read audio data
					int retVal = recorder.read(audioData, 0, segmentSize /2);

					// Feed data into STFT
					stft.feedData(audioData, retVal);

					// Check data length
					if (stft.nElemSpectrumAmp() >= minElemCount) {

						double spectrumAmp[] = stft.getSpectrumAmpDB();
						String ret = null;

						ret = HETAcode(spectrumAmp, spectrumAmp.length);
						// Results equal to any of these three sentinel strings are ignored and
						// count only as a frame.
						if(!ret.equals("000000000000") && !ret.equals("ERR_P") && !ret.equals("ERR_V")) {
							// The last character selects the slot the code belongs to.
							String flag = ret.substring(ret.length()-1);
							int cnt;
							
							if(flag.equals("1")) {
								if(valid.get(ret) == null) {
									cnt = 1;
								} else {
									cnt = Integer.parseInt(valid.get(ret))+1;
								}
								// With a threshold of 3, the third identical return sets hasCode1;
								// a different flag-1 string below the threshold clears it again
								// while codes[0] keeps its older value.
								if (cnt >= pinThreshold) {
									hasCode1 = true;
									codes[0] = ret;
								} else {
									hasCode1 = false;
								} 
								valid.put(ret, String.valueOf(cnt));
								
							} else if (flag.equals("2")) {
								if(valid.get(ret) == null) {
									cnt = 1;
								} else {
									cnt = Integer.parseInt(valid.get(ret))+1;
								}
								if (cnt >= pinThreshold) {
									hasCode2 = true;
									codes[1] = ret;
								} else {
									hasCode2 = false;
								} 
								valid.put(ret, String.valueOf(cnt));
								
							} else if (flag.equals("3")) {
								if(valid.get(ret) == null) {
									cnt = 1;
								} else {
									cnt = Integer.parseInt(valid.get(ret))+1;
								}
								if (cnt >= pinThreshold) {
									hasCode3 = true;
									codes[2] = ret;
								} else {
									hasCode3 = false;
								} 
								valid.put(ret, String.valueOf(cnt));
								
							}
							
							if(checkAll) {
								if(HETApin() && hasCode1 && hasCode2 && hasCode3) {
									// Checksum: the first 11 digits of the pin code plus those of
									// codes 0 and 1, modulo 1e11, must equal code 2's first 11
									// digits; e.g. 60000000000 + 50000000000 + 1 = 110000000001,
									// leaving 10000000001.
									if((Double.parseDouble(HETApincode().substring(0, 11)) + Double.parseDouble(codes[0].substring(0, 11)) + Double.parseDouble(codes[1].substring(0, 11))) % 100000000000d == Double.parseDouble(codes[2].substring(0, 11))) {
										onCode(code, codes);

										// After a result, every slot and count is reset, the loop
										// pauses, and continue skips the frame counting below.
										hasCode1 = false;
										hasCode2 = false;
										hasCode3 = false;
										paused = true;
										valid.clear();
										stft.clear();
										HETAexit();
										code = 0;
										continue;
									}
								}
							} else {
								// Two-code mode needs neither the third slot nor the checksum.
								if(HETApin() && hasCode1 && hasCode2) {
									onCode(code, codes);

									hasCode1 = false;
									hasCode2 = false;
									hasCode3 = false;
									paused = true;
									valid.clear();
									stft.clear();
									HETAexit();
									code = 0;
									continue;
								}
							}	
						}

						onCount(code);
						
						code++;
						
						// With maxFrames 100, the 101st frame without a result triggers this; with
						// no pin reported the outcome is not-found, otherwise an error with code
						// 0.
						if (code > maxFrames) {   // time out and end
							hasCode1 = false;
							hasCode2 = false;
							hasCode3 = false;
							paused = true;
							code = 0;
							valid.clear();
							if (!HETApin()) {
								onNotFound();
								continue;
							} else {
								onError(0, "run(): data frame request error.");
								continue;
							}
						}
					}
				}
			}

			// Reached only after stopRecording clears running; the recorder is stopped and
			// released here.
			HETAexit();
			recorder.stop();
			recorder.release();
			recorder = null;
			return;
		}
	}
}

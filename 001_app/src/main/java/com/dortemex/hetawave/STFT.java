package com.dortemex.hetawave;

/**
 * Short-time Fourier transform of the recorded sound: 16-bit samples are cut into frames of fftLen
 * samples (half-overlapping, Hann window), and the amplitude spectra of the frames fed since the
 * last read are averaged. getSpectrumAmpDB gives the fftLen / 2 + 1 bins in dB (full scale = 0 dB),
 * A-weighted when setAWeighting(true).
 */
public class STFT {

	private final int fftLen;
	private final int sampleRate;
	private final double[] window;
	private final double[] frame;
	private int frameFill = 0;
	private final double[] spectrumAmpSum;
	private final double[] spectrumAmpDB;
	private int nAnalysed = 0;
	private boolean aWeighting = false;

	/** config names the window: "" or "hanning" (Hann), "rectangular". */
	public STFT(int fftLen, int sampleRate, String config) {
		if (fftLen <= 1 || (fftLen & (fftLen - 1)) != 0) {
			throw new IllegalArgumentException("fftLen must be a power of two: " + fftLen);
		}
		this.fftLen = fftLen;
		this.sampleRate = sampleRate;
		this.window = new double[fftLen];
		boolean rectangular = "rectangular".equals(config);
		for (int i = 0; i < fftLen; i++) {
			window[i] = rectangular ? 1.0 : 0.5 * (1 - Math.cos(2 * Math.PI * i / (fftLen - 1)));
		}
		this.frame = new double[fftLen];
		this.spectrumAmpSum = new double[fftLen / 2 + 1];
		this.spectrumAmpDB = new double[fftLen / 2 + 1];
	}

	public void setAWeighting(boolean aWeighting) {
		this.aWeighting = aWeighting;
	}

	/** Feeds the first count samples of data; each full frame is analysed, the next frame starts half-way in. */
	public void feedData(short[] data, int count) {
		count = Math.min(count, data.length);
		for (int i = 0; i < count; i++) {
			frame[frameFill++] = data[i] / 32768.0;
			if (frameFill == fftLen) {
				analyse();
				System.arraycopy(frame, fftLen / 2, frame, 0, fftLen / 2);
				frameFill = fftLen / 2;
			}
		}
	}

	/** How many frames have been analysed since the last read or clear. */
	public int nElemSpectrumAmp() {
		return nAnalysed;
	}

	/** The averaged spectrum in dB; starts a new average. */
	public double[] getSpectrumAmpDB() {
		double windowGain = 0;
		for (double w : window) {
			windowGain += w;
		}
		for (int k = 0; k < spectrumAmpDB.length; k++) {
			double amp = (nAnalysed == 0) ? 0 : spectrumAmpSum[k] / nAnalysed;
			// one-sided amplitude: a full-scale sine gives 1 (0 dB)
			amp = amp * ((k == 0 || k == fftLen / 2) ? 1 : 2) / windowGain;
			double db = 20 * Math.log10(Math.max(amp, 1e-12));
			if (aWeighting) {
				db += aWeightingDB(k * (double) sampleRate / fftLen);
			}
			spectrumAmpDB[k] = db;
			spectrumAmpSum[k] = 0;
		}
		nAnalysed = 0;
		return spectrumAmpDB;
	}

	public void clear() {
		frameFill = 0;
		nAnalysed = 0;
		for (int k = 0; k < spectrumAmpSum.length; k++) {
			spectrumAmpSum[k] = 0;
		}
	}

	private void analyse() {
		double[] re = new double[fftLen];
		double[] im = new double[fftLen];
		for (int i = 0; i < fftLen; i++) {
			re[i] = frame[i] * window[i];
		}
		fft(re, im);
		for (int k = 0; k < spectrumAmpSum.length; k++) {
			spectrumAmpSum[k] += Math.hypot(re[k], im[k]);
		}
		nAnalysed++;
	}

	/** In-place radix-2 FFT. */
	private static void fft(double[] re, double[] im) {
		int n = re.length;
		for (int i = 1, j = 0; i < n; i++) {
			int bit = n >> 1;
			for (; (j & bit) != 0; bit >>= 1) {
				j ^= bit;
			}
			j ^= bit;
			if (i < j) {
				double t = re[i]; re[i] = re[j]; re[j] = t;
				t = im[i]; im[i] = im[j]; im[j] = t;
			}
		}
		for (int len = 2; len <= n; len <<= 1) {
			double angle = -2 * Math.PI / len;
			for (int i = 0; i < n; i += len) {
				for (int k = 0; k < len / 2; k++) {
					double wr = Math.cos(angle * k), wi = Math.sin(angle * k);
					int a = i + k, b = i + k + len / 2;
					double xr = re[b] * wr - im[b] * wi;
					double xi = re[b] * wi + im[b] * wr;
					re[b] = re[a] - xr; im[b] = im[a] - xi;
					re[a] += xr; im[a] += xi;
				}
			}
		}
	}

	/** IEC 61672 A-weighting in dB at frequency f. */
	private static double aWeightingDB(double f) {
		if (f <= 0) {
			return -200;
		}
		double f2 = f * f;
		double ra = (12194.0 * 12194.0 * f2 * f2)
				/ ((f2 + 20.6 * 20.6) * Math.sqrt((f2 + 107.7 * 107.7) * (f2 + 737.9 * 737.9)) * (f2 + 12194.0 * 12194.0));
		return 20 * Math.log10(ra) + 2.0;
	}
}

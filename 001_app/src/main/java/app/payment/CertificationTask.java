package app.payment;

import android.os.AsyncTask;

import com.brarelia.smartpay.SHSmartPay;
import com.brarelia.smartpay.activity.NewCertPassActivity;
import com.brarelia.smartpay.activity.tmoney.TmoneyPrepaidGiftActivity;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.ProtocolException;

import kr.co.dorrivio.smartpay.apicaller.SSLServerConnector;

import org.apache.http.HttpResponse;
import app.text.StringDecoder;

/**
 * Certification task. Performs the certification HTTP request in background.
 */
public class CertificationTask extends AsyncTask {
    public final NewCertPassActivity activity;
    private int attempts;

    public String fetchBody(Object... params) {
        // The connector target depends on SHSmartPay.bDevMode
        SSLServerConnector conn;
		try {
			conn = new SSLServerConnector(SHSmartPay.bDevMode ? StringDecoder.decode("", '\u00d0', '\u0005') : StringDecoder.decode("", '\u0096', '\u0001'));
		} catch (MalformedURLException e) {
			e.printStackTrace();
			return null;
		}

        HttpResponse response;
		try {
			response = conn.getNetResponse();
		} catch (ProtocolException e) {
			e.printStackTrace();
			return null;
		} catch (MalformedURLException e) {
			e.printStackTrace();
			return null;
		}

        java.io.BufferedReader in = null;

        if (response.getEntity().getContentType().toString().toUpperCase().indexOf(StringDecoder.decode("", '@', '\0')) != -1)
        {
            try {
                in = new java.io.BufferedReader(new InputStreamReader(response.getEntity().getContent(),
                        StringDecoder.decode("", 'q', '\u0002')));
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        } else {
            try {
                in = new java.io.BufferedReader(new InputStreamReader(response.getEntity().getContent(),
                        StringDecoder.decodeExtended("", '\u008b', '\u00b1', '\u0001')));
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        StringBuffer sb = new StringBuffer();

        try {
            int ch;
            while ((ch = in.read()) != -1) {
                sb.append((char) ch);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return sb.toString();
    }

    public void onPostExecute(String body) {
        if (TmoneyPrepaidGiftActivity.class.getSimpleName().equals(activity.getIntent().getStringExtra(StringDecoder.decodeExtended("", 'x', '\u00a4', '\u0002')))) {
            activity.tmoneyCallApiCertification(body);
        } else {
            activity.callApiCertification(body);
        }
    }
    private CertificationTask(NewCertPassActivity activity) {
        this.activity = activity;
        this.attempts = 0;
    }

    public CertificationTask(NewCertPassActivity activity, AccessMarker marker) {
        this(activity);
    }
	@Override
	public Object doInBackground(Object[] params) {
		return fetchBody(params);
	}
	@Override
	public void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	public void onPostExecute(Object result) {
		onPostExecute((String)result);
	}
}

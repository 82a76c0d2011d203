package app.payment;

import android.os.AsyncTask;

import com.brarelia.smartpay.SHSmartPay;
import com.brarelia.smartpay.activity.NewJoinCertPassActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.ProtocolException;

import kr.co.dorrivio.smartpay.apicaller.SSLServerConnector;

import org.apache.http.HttpResponse;
import app.text.StringDecoder;

public class ServerFetchTask extends AsyncTask {
    public final NewJoinCertPassActivity activity;
    private int attempts;

    private ServerFetchTask(NewJoinCertPassActivity newJoinCertPassActivity) {
        this.activity = newJoinCertPassActivity;
        this.attempts = 0;
    }


    public ServerFetchTask(NewJoinCertPassActivity newJoinCertPassActivity, CertPassTextWatcher certPassTextWatcher) {
        this(newJoinCertPassActivity);
    }

    public void onPostExecute(String str) {
        NewJoinCertPassActivity newJoinCertPassActivity = this.activity;
        newJoinCertPassActivity.callApiCertification(str);
    }

    // Reads the whole server response as text, picking the charset from the content type.
    public String fetchServerResponse(Object... objArr) {
        String str;
        String str2 = null;
        try {
            if (SHSmartPay.bDevMode) {
                str = StringDecoder.transformInterned("", '\u00a2', '\u0003');
            } else {
                str = StringDecoder.transformInterned("", '`', '\u0005');
            }
            SSLServerConnector sSLServerConnector = new SSLServerConnector(str);
            try {
                HttpResponse netResponse = sSLServerConnector.getNetResponse();
                BufferedReader bufferedReader = null;
                if (netResponse.getEntity().getContentType().toString().toUpperCase().indexOf(StringDecoder.decode("", '\u0092', ' ', '\u0002')) != -1) {
                    try {
                        bufferedReader = new BufferedReader(new InputStreamReader(netResponse.getEntity().getContent(), StringDecoder.transformInterned("", '\u0086', '\0')));
                    } catch (IOException e) {
                        e.printStackTrace();
                        return null;
                    }
                } else {
                    try {
                        bufferedReader = new BufferedReader(new InputStreamReader(netResponse.getEntity().getContent(), StringDecoder.decode("", 'Z', '\u008a', '\0')));
                    } catch (IOException e) {
                        e.printStackTrace();
                        return null;
                    }
                }
                StringBuffer stringBuffer = new StringBuffer();
                try {
                    while (true) {
                        int read = bufferedReader.read();
                        if (read == -1) {
                            break;
                        }
                        stringBuffer.append((char) read);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                str2 = stringBuffer.toString();
            } catch (ProtocolException e) {
                e.printStackTrace();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        return str2;
    }

    @Override
    public Object doInBackground(Object[] objArr) {
        return fetchServerResponse(objArr);
    }

    @Override
    public void onPostExecute(Object obj) {
        onPostExecute((String) obj);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }
}

package app.payment;

import app.text.StringDecoder;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import kr.co.dorrivio.smartpay.apicaller.SSLServerConnector;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class JsonRequestTask extends AsyncTask<Void, Void, JSONObject> {
	
	private PushCallback callback;
	private RequestType request;
	private LinkedHashMap<String, String> params;
	private String errorMessage;
	public final NetworkDialogHelper activity;
	
	

	public JsonRequestTask(NetworkDialogHelper activity, RequestType request, LinkedHashMap<String, String> params,
			PushCallback callback) {
		super();
		this.activity = activity;
		this.request = request;
		this.params = params;
		this.callback = callback;
	
	}

	@Override
	public void onPreExecute() {
		
		NetworkDialogHelper.getDialog(this.activity).show();
	}

	@Override
	public JSONObject doInBackground(Void... arg0) {
		
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		Iterator<String> itKeys = params.keySet().iterator();
		
		String key = null;
		
		while (itKeys.hasNext()) {
			key = itKeys.next();
			pairs.add(new BasicNameValuePair(key, params.get(key)));
			
		}
		
		try {
			
			SSLServerConnector netConnector = new SSLServerConnector(request.getUrl());
			
			netConnector.setURL(request.getUrl());
			netConnector.setPairs(pairs);
			HttpResponse response = netConnector.getNetResponse();
			
			HttpEntity entity = response.getEntity();
			
			if (entity != null) {
				StringBuffer contentBuff = null;
				BufferedReader reader = null;

				int read = 0;

				String header = entity.getContentType().toString().toUpperCase();
				if( header.indexOf(StringDecoder.transformInterned("", '\u007f', '\0')) != -1) {
					reader = new BufferedReader(
							new InputStreamReader(response.getEntity().getContent(),
									StringDecoder.decode("", '\u00fb', '<', '\0')));
					
				} else {
					reader = new BufferedReader(
							new InputStreamReader(response.getEntity().getContent(),
									StringDecoder.transformInterned("", '\u00b2', '\u0002')));
				}

				contentBuff = new StringBuffer();
				
				   // 하나씩 읽어서 contentBuff에 저장
				while ((read = reader.read()) != -1) {
					contentBuff.append((char) read);
				}
				
				
				
				
				JSONObject resultObject = null;
				String resultString = null;
				if (contentBuff != null)
					resultString = contentBuff.toString();

						
				resultObject = new JSONObject(resultString);
				
				
				if (resultObject == null || !resultObject.has(StringDecoder.transformInterned("", 'O', '\u0001'))) {
					errorMessage = StringDecoder.decode("", 'O', '\u00b4', '\0');
					return null;
				} 
				else {
					JSONObject result = resultObject.getJSONObject(StringDecoder.transformInterned("", '6', '\u0003'));
					String errMsg = result.getString(StringDecoder.decode("", 'i', '\u00a3', '\u0001'));
					String errCode = result.getString(StringDecoder.transformInterned("", '\\', '\0'));
					
					if (StringDecoder.transformInterned("", '\u00f4', '\003').equals(errCode)) {
						return resultObject.getJSONObject(StringDecoder.transformInterned("", 'l', '\u0003'));
					} else {
						errorMessage = errMsg + StringDecoder.transformInterned("", '1', '\u0002') + errCode;
						return null;
					}
				}
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
			
			if(NetworkDialogHelper.getDialog(activity) != null && NetworkDialogHelper.getDialog(activity).isShowing())
				NetworkDialogHelper.getDialog(activity).dismiss();
    		
			errorMessage = StringDecoder.decode("", '\u00d3', '\u00a4', '\003');
		} catch (ProtocolException e) {
			e.printStackTrace();
			
			if(NetworkDialogHelper.getDialog(activity) != null && NetworkDialogHelper.getDialog(activity).isShowing())
				NetworkDialogHelper.getDialog(activity).dismiss();
    		
			errorMessage = StringDecoder.transformInterned("", 'g', '\001');
		} catch (Exception e) {
			e.printStackTrace();
			
			if(NetworkDialogHelper.getDialog(activity) != null && NetworkDialogHelper.getDialog(activity).isShowing())
				NetworkDialogHelper.getDialog(activity).dismiss();
    		
			errorMessage = StringDecoder.transformInterned("", '\u008d', '\002');
		}
		return null;
	}

	@Override
	public void onPostExecute(JSONObject result) {

		deliverResult(result);
	}

	public void deliverResult(JSONObject response) {
		if (TextUtils.isEmpty(errorMessage))
			callback.onSuccess(request.requestCode, response);
		else
			callback.onError(request.requestCode, errorMessage);

		NetworkDialogHelper.getDialog(activity).dismiss();
	}

}

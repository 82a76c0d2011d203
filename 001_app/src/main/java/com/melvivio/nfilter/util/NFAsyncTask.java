/*
 * Fetches XML from the URL given as the first parameter on a background thread, parses it with
 * NFilterXmlHandler and keeps the parsed result as the public key. HttpConnection supplies the
 * body stream using this task's timeout, and the SAX reader feeds that stream to the handler. The
 * parsed text is both stored and returned. On any exception the key becomes an empty string and
 * the returned text stays empty, and the outcome is logged through NFilterLOG. The lifecycle
 * overrides only delegate to AsyncTask.
 */
package com.melvivio.nfilter.util;

import android.os.AsyncTask;

import com.melvivio.nfilter.NFilterXmlHandler;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import java.io.InputStream;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class NFAsyncTask extends AsyncTask<String, Integer, String> {
	private String publicKey;
	private int timeout = 300000;
	
	
	@Override
	protected void onCancelled() { super.onCancelled(); }
	@Override
	protected void onPostExecute(String result) { super.onPostExecute(result); }
	@Override
	protected void onPreExecute() { super.onPreExecute(); }
	@Override
	protected void onProgressUpdate(Integer... values) { super.onProgressUpdate(values); }

	@Override
	protected String doInBackground(String... params) {
		// With no parameters the task returns early, and publicKey keeps its previous value, which
		// is null on a fresh task.
		if(params.length == 0){
			return "";
		}
		
		String url = params[0];

    	String xml = "";
		try{
	    	SAXParserFactory spf = SAXParserFactory.newInstance();
	    	SAXParser sp = spf.newSAXParser();
    	
	    	XMLReader xr = sp.getXMLReader();
	    	// External entities are turned off where the parser allows it. A parser that rejects
	    	// these feature names keeps its default behaviour.
	    	try{
	    		xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
	    		xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	    	}catch(Exception e){
	    		// the parser does not support these features; its defaults apply
	    	}
	    	NFilterXmlHandler xmlHandler = new NFilterXmlHandler();
	    	xr.setContentHandler(xmlHandler);
	    	
	    	HttpConnection con = new HttpConnection();

	    	con.setTimeout(timeout);
        
	    	// getInputStream returns null on failure, so the finally block closes the stream only
	    	// when one exists.
	    	InputStream in = con.getInputStream(url);
	    	try{
	    		xr.parse(new InputSource(in));
	    	}finally{
	    		if(in != null){
	    			in.close();
	    		}
	    	}

	    	// getParsedData is read only after parse returns, so it reflects the whole document.
	    	setPublicKey( xmlHandler.getParsedData() );
	    	
	    	xml = xmlHandler.getParsedData().toString();
		}catch(SecurityException e){
			NFilterLOG.i(decodeString(encodedBytes[53],encodedBytes[11],encodedBytes[11] | 0x2f).intern(), decodeString(encodedBytes[11],-encodedBytes[23],encodedBytes[13]).intern() + e);
			
			setPublicKey( "" );
		}catch(Exception e){
			NFilterLOG.i(decodeString(encodedBytes[53],encodedBytes[11],encodedBytes[11] | 0x2f).intern(), decodeString(encodedBytes[11],-encodedBytes[23],encodedBytes[13]).intern() + e);
			
			setPublicKey( "" );
		}
		// Runs on every path, so a failed run logs the empty text.
		NFilterLOG.i(decodeString(encodedBytes[53],encodedBytes[11],encodedBytes[11] | 0x2f).intern(),decodeString(encodedBytes[11],encodedBytes[11] + 5,encodedBytes[30]).intern()+xml);
		
		return xml;
	}
	

	/**
	 * Meant to be read after execution finishes; after a failure it holds an empty string.
	 */
	public String getPublicKey() { return publicKey; }
	public void setPublicKey(String publicKey) { this.publicKey = publicKey; }	

	private final static byte[] encodedBytes = {
			(byte)105,(byte)138,(byte)140,(byte)46,(byte)241,(byte)34,(byte)215,(byte)40,(byte)221,(byte)250,
			(byte)244,(byte)0,(byte)241,(byte)255,(byte)246,(byte)3,(byte)6,(byte)64,(byte)183,(byte)233,
			(byte)17,(byte)250,(byte)241,(byte)248,(byte)7,(byte)246,(byte)253,(byte)74,(byte)222,(byte)252,
			(byte)26,(byte)241,(byte)34,(byte)215,(byte)40,(byte)221,(byte)250,(byte)244,(byte)0,(byte)241,
			(byte)255,(byte)246,(byte)3,(byte)6,(byte)64,(byte)183,(byte)243,(byte)6,(byte)64,(byte)222,
			(byte)252,(byte)26,(byte)4,(byte)1,(byte)202,(byte)246,(byte)7,(byte)7,(byte)11,(byte)239,
			(byte)234,(byte)4,(byte)71
	};
	private static int seed = 99;

	// Decodes an obfuscated string from encodedBytes.
	private static String decodeString(int off, int num, int var) {
		int length = num * 2 + 12;
		int value = 100 - off * 22;
		byte[] table = encodedBytes;
		int index = var + 4;
		byte[] result = new byte[length];
		int pos;
		if (table == null) {
			value = -length + value - 4;
			pos = 0;
		} else {
			pos = 0;
		}
		while (true) {
			int next = pos + 1;
			result[pos] = (byte) value;
			if (next == length) {
				return new String(result, 0);
			}
			index++;
			value = -table[index] + value - 4;
			pos = next;
		}
	}
}

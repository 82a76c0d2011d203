/*
 * Provides helpers for plugin data: hex and 5-bit encodings of byte arrays, Base64 delegation,
 * charset re-encoding, splitting delimited key/value strings into Properties, building form data
 * and script text, and loading resources or properties files. Fixed text such as charset names,
 * markers, property keys, messages and script fragments is not written literally; decodeString
 * rebuilds it at run time from the static encodedData table, often with arguments read from bytes
 * of that same table. The methods share no state except that table and seed, so they can be called
 * in any order. convertHex and reconvertHex undo each other, and etk and kte apply the same two
 * charsets in opposite directions.
 */
package com.lordara.xsafe.iniplugin;

import com.lordara.core.util.Base64Util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

public class INIPluginDataUtil
{
	/**
	 * Byte table read in two ways: single bytes at fixed indexes supply the length and seed
	 * arguments passed to decodeString, and decodeString walks runs of it as deltas, so changing
	 * any byte changes every string that depends on it.
	 */
	private static final byte[] encodedData = {
		0x58, (byte)0x94, 0x2E, 0x6B, 0x27, 0x0C, (byte)0xF3, 0x3D, 
		(byte)0xC4, 0x04, 0x1C, 0x1A, 0x0B, 0x12, 0x0B, 0x03, 
		(byte)0xFA, 0x58, (byte)0xF3, 0x3D, 0x0E, 0x04, (byte)0xFF, (byte)0xF3,
		0x3D, (byte)0xC6, 0x09, 0x09, 0x13, 0x51, 
		(byte)0xBE, 0x0B, 0x07, 0x60, (byte)0xC6, 0x03, 0x06, 0x13, 
		0x16, 0x0C, 0x0F, 0x08, (byte)0xE6, 0x3A,
		(byte)0xFA, 0x27, (byte)0xF0, 0x0E, 0x19, (byte)0xC8, 0x1C, (byte)0xFD, 0x15, 0x05, 
		0x08, 0x42, 0x40, 0x0F, 0x07, 0x15,
		0x43, (byte)0xC7, 0x1A, 0x01, 0x1B, (byte)0xFB, 0x1D, (byte)0xF9, 0x11, 0x09, 0x01, 0x06,
		0x11, 0x04, 0x09, 0x58, (byte)0xB8, 0x11, 0x5B, (byte)0xC0, 
		0x09, 0x1A, 0x09, 0x50, (byte)0xE3, (byte)0xE7, 0x0A, 0x07, 0x0D, 0x2D, (byte)0xEB, 0x0E, 
		0x19, 0x10, 0x00, (byte)0xD5, 0x1C, (byte)0xFD, 0x15, 0x05, 
		0x08, 0x60, (byte)0xC0, 0x17, (byte)0xFF, 0x13, (byte)0xFE, 0x20, 
		0x06, 0x0E, 0x34, 0x27, (byte)0xC4, 0x15, (byte)0xF7, 0x21, (byte)0xFA, 0x1C, (byte)0xFD, 
		0x15, 0x05, 0x08, 0x5E, (byte)0xF0, 0x40, (byte)0xA0, 0x21, (byte)0xFB, 0x5E, 
		(byte)0xB9, 0x42, 0x27, 0x0C, (byte)0xF3, 0x3D, (byte)0xD5, 0x1C,
		(byte)0xFD, 0x15, 0x05, 0x08, 0x60, (byte)0xC0, 0x17, (byte)0xFF, 0x13, (byte)0xFE, 
		0x20, 0x06, 0x0E, 0x34, (byte)0xDF, 0x15, (byte)0xF7, 0x21,
		(byte)0xFA, 0x1C, (byte)0xFD, 0x15, 0x05, 0x08, 0x60, (byte)0xB9, 0x0D, 0x1B, 
		0x32, 0x27, 0x5F, 0x01, (byte)0xFA, 0x27, 0x01, 0x06, 0x43, 0x01, 
		0x18, (byte)0xFA, 0x14, 0x14, 0x03, 0x06, 0x52, (byte)0xC3, 0x11, 0x15, 0x01, 0x1B,
		0x49, (byte)0xEB, (byte)0xF1, 0x0B, 0x0E, (byte)0xFD, 0x05, 0x15, 
		0x08, 0x58, (byte)0xC1, 0x56, 0x0C, (byte)0xFA, 0x3D, (byte)0xDA, 0x19, (byte)0xC8, 0x1C,
		(byte)0xFD, 0x15, 0x05, 0x08, 0x42
	};
	
	/**
	 * Only read in the shown code, always masked with 0xbe before being passed to decodeString.
	 */
	private static int seed = 0x68;

	// Decodes strLen + 1 characters: the first is 115 - secondSeed, each next one
	// is the previous plus 12 minus the following table byte after firstSeed + 4.
	private static String decodeString(int strLen, int firstSeed, int secondSeed)
	{
		// One extra slot because the loop writes indexes 0 through strLen inclusive; a negative
		// strLen throws NegativeArraySizeException.
		char[] decodedData = new char[strLen + 1];
		
		// Because of the pre-increment below, the first byte consumed is at firstSeed + 5, and the
		// last at firstSeed + 4 + strLen, which must lie inside the table or the loop throws
		// ArrayIndexOutOfBoundsException.
		int sp = firstSeed + 4;
		int x = 115 - secondSeed;
		
		// never true, the table is always present
		if(encodedData == null)
			x = strLen - sp + 12;
						
		for(int i = 0; ; ++i){
			// Only the low 8 bits are kept, so every produced char is in the range 0 to 255.
			decodedData[i] = (char)(x & 0xFF);
			if(i == strLen) break;
			// Table bytes are signed, so a byte such as (byte)0xFA is -6 and raises x by 18
			// instead of lowering it.
			x = x + 12 - encodedData[++sp];
		}
	
		return new String(decodedData);
	}
	
	public INIPluginDataUtil()
	{
	}
	
	
	public byte[] base64Decode(byte[] data) throws Exception
	{
		return com.lordara.core.util.Base64Util.decode(data);
	}
	
	public byte[] base64Encode(byte[] data) throws Exception
	{
		return com.lordara.core.util.Base64Util.encode(data);
	}
	
	/**
	 * Returns null when the local host matches an allowed address; any other result, including an
	 * error message, means no match or failure.
	 */
	public String checkServerIP(String[] allowedServerIP)
	{	
		String allowedIP;	
		try
		{
			String returnStr = "";
			// Every address bound to the local host name is checked, so a machine with several
			// interfaces passes if any one of them is listed; a failed lookup lands in the catch
			// below.
			InetAddress[] arrIP = InetAddress.getAllByName(InetAddress.getLocalHost().getHostName());

			// the local host is allowed if any of its addresses is in the list
			for(int i=0; i<arrIP.length; i++) {
				
				for(int j=0; j<allowedServerIP.length; j++){
					if(arrIP[i].getHostAddress().equals(allowedServerIP[j])) 
						return null;
				}
			}
			
			// With no match, each allowed IP is wrapped in two decoded fragments and appended; an
			// empty list yields an empty string.
			for(int i=0; i<allowedServerIP.length; i++){
				
				allowedIP = allowedServerIP[i];
				returnStr = returnStr + decodeString(encodedData[94], encodedData[9], encodedData[175]);
				returnStr = returnStr + allowedIP;
				returnStr = returnStr + decodeString(encodedData[94], encodedData[9], encodedData[38]);
			}
			
			return returnStr;
			
		} catch (Exception e) {
			// Failures are reported as the exception text rather than thrown, so callers see them
			// as a non-null result like a mismatch.
			return e.toString();
		}
	}
	
	public byte[] convertHex(byte[] data)
	{	
		char[] hex 	= 	{'0', '1', '2', '3', '4', '5', '6', '7',
						 '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'}; 
		int di = 0;
		int length = data.length;
		int hexLen = length << 1;
		byte[] retHex = new byte[hexLen];
		
		for(int i = 0; i < length; i++){
		    int l = data[i];      
		    // The byte is sign-extended into l, but masking with 0xF keeps just one nibble; for
		    // example 0xAB gives r = 10 and kr = 11, written as 'a' and 'b'.
		    int r = l >>> 4 & 0xF;
		    retHex[di++] = (byte)hex[r];
		    int kr = l & 0xF;
		    retHex[di++] = (byte)hex[kr];      
		}
		
		return retHex;
	}
	
	public String etk(String inputString) throws Exception
	{
		// Both charset names come from decodeString; an unsupported name makes getBytes or the
		// String constructor throw UnsupportedEncodingException.
		String recodeSet = decodeString(encodedData[53], encodedData[115] + 1, 0x19 | encodedData[115] + 1);
		String residentSet = decodeString(encodedData[36], encodedData[9], seed & 0xbe);
		
		return new String(inputString.getBytes(recodeSet), residentSet);
	}
	
	public String getInputString(InputStream stream) throws Exception
	{
		StringBuffer strBuf = new StringBuffer();
		int val;
		
		while(true){
			// Each byte read becomes one char with the same numeric value 0 to 255, and the stream
			// is read to its end but left open for the caller.
			val = stream.read();
			
			if(val == -1) break;
			else strBuf.append((char)val);
		}
		
		return strBuf.toString();
	}
	
	public String kte(String inputString) throws Exception
	{
		// Same two charsets as etk with their roles swapped.
		String recodeSet = decodeString(encodedData[36], encodedData[9], seed & 0xbe);
		String residentSet = decodeString(encodedData[53], encodedData[115] + 1, 0x19 | encodedData[115] + 1);
		
		return new String(inputString.getBytes(recodeSet), residentSet);
	}
	
	public InputStream loadInputStream(Object invoker, String fileName) throws Exception
	{
		InputStream in = null;
		
		in = (InputStream)invoker.getClass().getResourceAsStream(fileName);
		
		if(in == null)
			throw new Exception(decodeString(encodedData[103], encodedData[60], encodedData[88]));
		
		return in;
	}
	
	public InputStream loadInputStream(String pluginClassName) throws Exception
	{
		// Looks the name up relative to this class's package as a resource name.
		return loadInputStream(this, pluginClassName);
	}
	
	public Properties loadProperties(String fileName) throws Exception
	{
		InputStream in = null;
		Properties props = null;
		String exmsg = "";
		
		BufferedInputStream bin = null;
		File f = new File(fileName);
		// A missing file is rejected before any stream is opened.
		if(!f.exists()){
			exmsg += decodeString(encodedData[20], encodedData[177], encodedData[181] + 1);
			throw new IllegalArgumentException(exmsg);
		}
		props = new Properties();
		
		try{
			in = new FileInputStream(f);
			bin = new BufferedInputStream(in);
			
			props.load(bin);
		}
		finally
		{
			// Each close is guarded separately so a null stream after a failed open, or a second
			// close of the wrapped stream, is ignored.
			try{
				bin.close();}catch(Exception e){}
			
			try{
				in.close();	}catch(Exception e){}
		}
		
		return props;
	}
	/**
	 * Splits every 5 bytes into eight 5-bit values and writes each of them as a hex number.
	 * Input whose length is not a multiple of 5 is padded with zero bytes.
	 */
	public String make5BitToString(byte[] data)
	{
		int strLen = data.length;
		int groupNum = strLen / 5;
		int rest = strLen % 5;
		StringBuffer strBuf = new StringBuffer();
		int totalLen = 0;
		
		if(rest != 0){
			
			int paddedLen = (groupNum + 1) * 5;
			int nextPos = strLen;
			byte[] re = new byte[paddedLen];
			System.arraycopy(data, 0, re, 0, strLen); 
			
			while(nextPos < paddedLen)
			{
				re[nextPos++] = 0;
			}
			
			data = re;
			totalLen = (groupNum + 1) * 8;
		}
		else{
			totalLen = groupNum * 8;
		}
		
		int p = 0, q = 0;
		byte[] arForm = new byte[totalLen];
		
		while(p < totalLen){
			
			// Each pass takes five bytes and produces eight 5-bit values, advancing q by five; for
			// example five 0xFF bytes give eight values of 31.
			arForm[p++] = (byte)(((data[q]&0xf8) >>> 3));
			arForm[p++] = (byte)(((data[q]&0x07)<<2)|(((data[++q]&0xc0))>>>6));
			arForm[p++] = (byte)(((data[q]&0x3e)>>1)); 
			arForm[p++] = (byte)(((data[q]&0x01)<<4)|(((data[++q]&0xf0))>>>4));
			arForm[p++] = (byte)(((data[q]&0x0f)<<1)|(((data[++q]&0x80))>>>7));
			arForm[p++] = (byte)(((data[q]&0x7c)>>2)); 
			arForm[p++] = (byte)(((data[q]&0x03)<<3)|(((data[++q]&0xe0))>>>5)); 
			arForm[p++] = (byte)(data[q++]&0x1f); 
		}
				
		for(int n = 0; n < totalLen; n++)
		{
			// Values 0 to 15 print as one digit and 16 to 31 as two, so the output length varies
			// and cannot be split back by fixed width.
			strBuf.append(Integer.toString(arForm[n], 16));
		}

		return strBuf.toString();
	}
	
	public String makeByteToHexa(byte[] data)
	{
		int strLen = data.length;
		int hexaLen = strLen << 1;
		int cp = 0;
		StringBuffer strBuf = new StringBuffer();
		byte[] arForm = new byte[hexaLen];
		
		/// BYTE <-> HEXA
		
		for(int i = 0; i < hexaLen; i++){
			// i is advanced once here and once by the loop, so each pass fills two slots from one
			// byte; for example 0x3C yields 3 and 12, printed as "3c".
			arForm[i++] = (byte)((data[cp] & 0xF0) >>> 4);
			arForm[i] = (byte)(data[cp++] & 0x0F);
		}
		
		for(int i = 0; i < hexaLen; i++){
			strBuf.append(Integer.toString(arForm[i], 16));
		}
		
		return strBuf.toString();
	}
	
	public String makeFileToFormData(String filePath) 
	{
		String itemDelimit = decodeString(encodedData[94], encodedData[22], 0x4d & encodedData[22]);
		String keyValDelimit = decodeString(encodedData[94], encodedData[22], 0x36 & encodedData[22]);
		String sptLine = System.getProperty
							(decodeString(encodedData[88], encodedData[110], encodedData[32]));

		// The input string itself is split on the characters of a system property whose name is
		// decoded; no file is read.
		StringTokenizer lineToken = new StringTokenizer(filePath, sptLine);
		StringBuffer tempFormData = new StringBuffer();
		String key, val;
									
		while (lineToken.hasMoreElements()) {
			String line = lineToken.nextToken();
			// Only the first delimiter splits, so later delimiters stay inside the value and are
			// URL-encoded with it; keys are appended unencoded.
			int delPos = line.indexOf(keyValDelimit);			
			if (delPos == -1) {
				key = line;
				val = "";
			} else {
				key = line.substring(0, delPos);
				// URLEncoder.encode(String) uses the platform default charset.
				val = URLEncoder.encode(line.substring(delPos + 1));
			}
			tempFormData.append(key);
			tempFormData.append(keyValDelimit);
			tempFormData.append(val);
			tempFormData.append(itemDelimit);
		}
		String resultFormData = tempFormData.toString();
		int formDataLen = resultFormData.length();
		
		// Drops one trailing character, the end of the item delimiter appended after the last
		// item; results of length 0 or 1 are returned as is.
		if(formDataLen > 1)
			resultFormData = resultFormData.substring(0, formDataLen - 1);
		
		return resultFormData;
	}	
	
	public String makeJavaScript(String dataString, String forName, String delimit) throws Exception {
		return makeJavaScript(dataString, forName, delimit, true);
	}
	
	public String makeJavaScript(String dataString, String forName, String delimit, boolean parse) throws Exception
	{
		StringBuffer jsStrBuf = new StringBuffer();		
		// Every character of delimit separates tokens, and empty tokens between adjacent
		// delimiters are skipped.
		StringTokenizer lineBreaks = new StringTokenizer(dataString, delimit);		

		// When parse is true, forName is placed between two decoded fragments ahead of the body.
		if(parse) {
			jsStrBuf.append(decodeString(encodedData[107], 130, 55));
			jsStrBuf.append(forName);
			jsStrBuf.append(decodeString(encodedData[12], 41, encodedData[29]));
		}
		
		jsStrBuf.append(decodeString(seed & 0xbe, encodedData[78] - 1, 55));
		
		while(lineBreaks.hasMoreTokens())
		{
			// Each token is wrapped between two decoded fragments.
			jsStrBuf.append(decodeString(encodedData[9], 162, encodedData[94]));
			jsStrBuf.append((String)lineBreaks.nextToken());
			jsStrBuf.append(decodeString(encodedData[9], encodedData[12], encodedData[103]));
		}
		
		jsStrBuf.append(decodeString(37, 169, encodedData[40]));
		
		return jsStrBuf.toString();		
	}	
	
	public String makeScriptString(String str, String delimit)
	{
		return makeScriptString(str, delimit, 64);
	}
	
	public String makeScriptString(String str, String delimit, int blockSize)
	{		
		StringBuffer jsStrBuf = new StringBuffer();
		int len = str.length();		
		// For example a 150-character string with blockSize 64 gives two full blocks, 0–63 and
		// 64–127, plus a 22-character remainder; a blockSize of 0 throws ArithmeticException.
		int blockNum = len / blockSize;
		int lastBlockSize = len % blockSize;
				
		jsStrBuf.append(delimit);
		jsStrBuf.append(decodeString(encodedData[9], encodedData[22], 0x36 & encodedData[22]));
		
		// one quoted piece per full block, then the remainder
		for (int i = 0; i < blockNum; i++) {
			jsStrBuf.append(delimit);
			jsStrBuf.append
			(
				decodeString(-encodedData[106], encodedData[4], -encodedData[76]) +
				str.substring(i * blockSize, (i + 1) * blockSize) +
				decodeString(-encodedData[106], encodedData[13], encodedData[29])
			);
		}
		
		if(lastBlockSize != 0){
			jsStrBuf.append(delimit);
			jsStrBuf.append(decodeString(-encodedData[106], encodedData[4], -encodedData[76])
					+ str.substring(blockNum * blockSize)
					+ decodeString(-encodedData[106], encodedData[13], encodedData[29]));
		}
		
		return jsStrBuf.toString();
	}
	
	public Properties parseFileToken(String token, boolean encodeFlag, String spt, String valSpt) throws Exception
	{
		Properties props = new Properties();
		String firstFieldKey = decodeString(encodedData[63], encodedData[86], encodedData[20]);
		String secondFieldKey = decodeString(encodedData[63], encodedData[93], encodedData[88]);
		String thirdFieldKey = decodeString(encodedData[63], encodedData[40], encodedData[88]);
		String fourthFieldKey = decodeString(encodedData[63], encodedData[68], encodedData[88]);
		
		
		// The count begins four characters after where the decoded marker starts and runs to the
		// next spt; a non-numeric count throws NumberFormatException.
		int fileNumStartPos = token.indexOf(decodeString(encodedData[15], 166, encodedData[93]));
		int fileNumEndPos = token.indexOf(spt, fileNumStartPos);
		int fileCount = 0;
		String fileNumStr = token.substring(fileNumStartPos + 4, fileNumEndPos);
		
		props.put(decodeString(-encodedData[106], encodedData[55] - 1, encodedData[93]), fileNumStr);
		fileCount = Integer.parseInt(fileNumStr);
		
		int idenStartPos = fileNumEndPos + 1;
		for(int i = 0; i < fileCount; i++)
		{
			int start, end;
			int curNum = i + 1;
			// Each of the four decoded base keys gets the 1-based file number appended, so file 2
			// stores its fields under the four base keys followed by "2".
			String lmFirstFieldKey = firstFieldKey + curNum;
			String lmSecondFieldKey = secondFieldKey + curNum;
			String lmThirdFieldKey = thirdFieldKey + curNum;
			String lmFourthFieldKey = fourthFieldKey + curNum; 
			
			// Each field starts just after the next valSpt and ends at the following spt.
			start = token.indexOf(valSpt, idenStartPos) + 1;
			end = token.indexOf(spt, start);
			props.put(lmFirstFieldKey, token.substring(start, end));
			
			start = token.indexOf(valSpt, start) + 1;
			end = token.indexOf(spt, start);
			props.put(lmSecondFieldKey, token.substring(start, end));
			
			start = token.indexOf(valSpt, start) + 1;
			end = token.indexOf(spt, start);
			props.put(lmThirdFieldKey, token.substring(start, end));
			
			start = token.indexOf(valSpt, start) + 1;
			// The search for the next file starts at this fourth field, so its valSpt is found
			// after it.
			idenStartPos = start;
			end = token.indexOf(spt, start);
			
			// The last field of the last file may end the token without a closing spt.
			if(end == -1) end = token.length();
			
			props.put(lmFourthFieldKey, token.substring(start, end));
		}
		
		return props;
	}
	
	public Properties parseToken(String token, String spt ,String valSpt) throws Exception
	{
		return parseToken(token, false, spt, valSpt);
	}
	
	public Properties parseToken(String token, boolean decodeFlag, String spt ,String valSpt) throws Exception 
	{
		Properties props = new Properties();
		StringTokenizer valTokenArray = new StringTokenizer(token, spt);
		
		while (valTokenArray.hasMoreTokens()) {
			String curData = valTokenArray.nextToken();
			StringTokenizer kvToken = new StringTokenizer(curData, valSpt);
			
			// Only the first two tokens of a pair are used, so text after a second valSpt is
			// dropped; a pair made only of valSpt characters throws NoSuchElementException.
			String key = kvToken.nextToken();
			String val;
			
			if( kvToken.hasMoreTokens() )
				val = kvToken.nextToken();
			else
				val = "";
			
			if(decodeFlag)
				val = URLDecoder.decode(val);
						
			// repeated keys collect their values in a Vector
			Object alreadyObj = props.get(key);
			if(alreadyObj == null){
				props.put(key, val);
			}
			else{
				// The first repeat turns the stored String into a Vector of both values; later
				// repeats append, so values keep their input order.
				if(alreadyObj instanceof String)
				{
					Vector vec = new Vector();
											
					vec.addElement(alreadyObj);
					vec.addElement(val);
					
					alreadyObj = vec;
				}
				else
				{
					((Vector)alreadyObj).addElement(val);
				}
				props.put(key, alreadyObj);
			}
		}
		
		return props;
	}
	
	public void printHex(byte[] data)
	{
		int dataLen = data.length;
		
		for(int i = 0; i < dataLen; i++){
			// Each byte is printed unsigned without zero padding, so 0x0A prints as "a" between
			// the decoded prefix and suffix.
			System.out.print(decodeString(encodedData[63], encodedData[15], encodedData[60]) + Integer.toHexString(data[i] & 0xFF) + decodeString(encodedData[94], encodedData[22], -encodedData[129]));
		}
		System.out.println();
	}
	
	public byte[] reconvertHex(byte[] convertedData)
	{
		int strIdx = 0;
		// Two hex characters make one byte; an odd trailing character is ignored.
		int arLen = convertedData.length >> 1;
		byte[] arReform = new byte[arLen];
		
		for(int reFormIdx = 0; reFormIdx < arLen; reFormIdx++){
			// For example the characters '3' and 'c' give 3 << 4 | 12 = 0x3C.
			arReform[reFormIdx] = (byte)((((byte)Character.digit((char)convertedData[strIdx], 16) << 4) & 0xF0) | 
				(((byte)Character.digit((char)convertedData[++strIdx], 16)) & 0x0F));
			
			++strIdx;
		}

		return arReform;
	}
	
	public String replaceString(String baseStr, String pregString, String newString) {		
		int preLen = pregString.length();
		int startPos = 0, curPos = 0;
		StringBuffer strBuf = new StringBuffer();
		do{
			// Matching restarts after the replaced text, so replacements don't overlap: in "aaa",
			// replacing "aa" with "b" gives "ba".
			if((startPos = baseStr.indexOf(pregString, curPos)) == -1) break;
			strBuf.append(baseStr.substring(curPos, startPos));
			strBuf.append(newString);
			curPos = startPos + preLen;
		}while(true);
		
		strBuf.append(baseStr.substring(curPos));
		
		return strBuf.toString();
	}
}

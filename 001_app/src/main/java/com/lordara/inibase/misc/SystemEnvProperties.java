package com.lordara.inibase.misc;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Properties;

/**
 * 시스템 환경 정보를 취급하기 위한 클래스.
 */
public class SystemEnvProperties extends Properties {
    private static final long serialVersionUID = 6843971401591801313L;
    private static final short[] decodeTable = {
            55, -12, -24, -74, 573, 697, 657, 647, 639, 694, 657, 661, 649, 673, 662, 649,
            656, 674, 662, 657, 661, 649, 673, 662, 649, 656, 674, 672, 635, 663, 663, 653, 686, 645, 645, 679, 648,
            646, 675, 664, 591, 724, 647, 672, 652, 646, 665, 650, 671, 668, 656, 669, 668, 698, 654, 661, 645, 668,
            631, 694, 657, 661, 649, 673, 662, 649, 656, 674, 591, 722, 663, 646, 663, 592, -10276, -4284, -3312, 20512,
            -13680, 4052, -7856, 5168, 15616, -13828, -575, -3417, 688, 20446, 646, -15535, 744, 2291, 212, -544, 16792,
            736, 663, 646, 663, 592, -10292, -7936, 1837, 19031, -20512, 11052, 11440, -10292, -4055, 643, 1500, 670,
            651, 606, 715, 679, 641
    };
    protected static final String PROPERTIES_FILE_PATH="PROPERTIES_FILE_PATH";

    private File file = null;
    /**
     * environment stays null unless the constructor loads the system environment, and
     * getSystemProperty requires it to be set.
     */
    private HashMap environment = null;

    /**
     * 생성자.
     * 설정파일에 대한 정보文 Property로 저장하기 위해 스트림을 생성하고,
     * 시스템 환경 정보를 로딩하기 위해 loadSystemEnv메소드 호출.
     * @param file SystemEnvProperties 설정파일 로딩.
     * @throws FileNotFoundException 시스템 환경 정보 로딩중 파일을 찾을 수 없을 경우 예외발생.
     * @throws IOException 시스템 환경 정보 로딩중 예외사항 발생시 예외발생.
     */
    public SystemEnvProperties(File file) throws FileNotFoundException,IOException {
    	this.file = file;
        String file_dir=file.getAbsolutePath();
        // Drops the file name and one separator, e.g. /opt/app/env.properties becomes /opt/app.
        file_dir = file_dir.substring(0, file_dir.length() - file.getName().length() - 1);// 파일의 상위 디렉터리 명
        // This is set before loading, so an entry with the same key in the file overrides it.
        // Either way it can be referenced during substitution.
        setProperty(decodeString(93, 31, 39), file_dir);
        FileInputStream in = null;
        try {
            try {
                in = new FileInputStream(file);
                // super.load is required because this class's load always throws. A missing file
                // is only printed, and construction continues with just the directory entry.
                super.load(in);
            } catch (Exception e) {// 파일이 없는 경우 이 부분에서 예외 발생
                e.printStackTrace();
            }
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignore) {}
            }
        }
        // The default equals the compared value, so environment loading and substitution run only
        // when the property holds something else.
        String system_env = getProperty(decodeString(106, 31, 45), decodeString(106, 0, 58));
        if (!system_env.equals(decodeString(106, 0, 58))) {
            try {
                environment = new HashMap();
                loadSystemEnv();
            } catch (FileNotFoundException e) {
                // This condition already held on entry, so load failures always propagate out of
                // the constructor.
                if (!system_env.equals(decodeString(106, 0, 58))) {
                    throw e;
                }
            } catch (IOException e) {
                if (!system_env.equals(decodeString(106, 0, 58))) {
                    throw e;
                }
            }
            // This runs after the environment is filled, so lookups check environment values
            // first.
            supportDynamicProperties();
        }
    }

	// 인코딩된 테이블로부터 문자열을 복원한다.
	private static final String decodeString(int tableOffset, int initialValue, int lengthOffset) {
		int value = initialValue + 49;
		short[] oset = decodeTable;
		int start = 111 - tableOffset;
		int length = 59 - lengthOffset;
		int i = 0;
		char[] sa1 = new char[length];
		int last = length - 1;
		int index;
		if (oset == null) {
			index = start;
			index++;
			value = start + value - 660;
		} else {
			index = start;
		}
		while (true) {
			sa1[i] = (char) value;
			if (i == last) {
				return new String(sa1);
			}
			i++;
			short s = oset[index];
			index++;
			value = s + value - 660;
		}
	}

	/* 환경변수 정보를 조회.
	 * @param key 환경 변수 조회를 위한 문자열키.
	 * @return 환경변수를 문자열로 리턴.
	 */
    public String getSystemProperty(String key) {
        return (String) environment.get(key);
    }

	/**
	 * Reads a property list (key and element pairs) from the input stream.
	 * This Operation is not allowed in <code>SystemEnvProperties</code>.
	 * In about this operation, Please see the documentation of java.util.Properties
	 * @param in the input stream.
	 * @throws IOException This operation is not allowed
	 */
    @Override
    public void load(InputStream in) throws IOException {
        // Further streams cannot be loaded; content comes only from the constructor's file.
        throw new IOException(decodeString(58, 34, 0));
    }

    /**
     * 시스템 환경 정보를 로딩.
     * 로딩하고자 하는 OS인 UNIX와 윈도우즈의 시스템 환경 파악 후 해당하는 시스템 환경을 로딩.
     * @throws IOException 시스템 환경 정보 로딩중 에러 발생시 예외처리.
     */
    public void loadSystemEnv() throws IOException {
        if (System.getProperty(decodeString(72, 62, 52)).toLowerCase().startsWith(decodeString(66, 70, 52))) { // for windows
            loadWin32SystemEnv();
        } else { // for *nix
            loadUnixSystemEnv();
        }
    }

    /**
     * UNIX 시스템 환경 정보 로딩.
     * 수행중인 환경과 매칭하는 UNIX 환경을 시스템과 매치하여 시스템 환경 정보를 가져온다.
     * 이때, <code><b>java.lang.Process</b></code>를 이용한다.
     * @throws IOException 시스템 환경 정보 로딩중 에러 발생시 예외처리.
     */
    protected void loadUnixSystemEnv() throws IOException {
        Process process = Runtime.getRuntime().exec(decodeString(60, 52, 56));
        InputStream is = process.getInputStream();
        try {
            parseSystemEnv(is);
            is.close();
            process.destroy();
        } catch (Exception e) {
            throw new IOException();
        } finally {
            if (is != null)  {
                try {
                    is.close();
                } catch (Exception ignore) {
                }
            }
        }
    }

    /**
     * 윈도우즈 시스템 환경 정보 로딩.
     * 수행중인 환경과 매칭하는 윈도우즈 환경을 시스템과 매치하여 시스템 환경 정보를 가져온다.
     * 이때 <code><b>java.lang.Process</b></code>를 이용한다.
     * @throws IOException 시스템 환경 정보 로딩중 에러 발생시 예외처리.
     */
    protected void loadWin32SystemEnv() throws IOException {
        Process process = Runtime.getRuntime().exec(decodeString(0, 50, 52));
        InputStream is = process.getInputStream();
        BufferedWriter br = new BufferedWriter(new OutputStreamWriter(process.getOutputStream()));
        try {
            // The command is written to the process's standard input, which is then closed so that
            // end of input is signalled before the output is read.
            br.write(decodeString(-decodeTable[3], -decodeTable[3] & 0x1f7, decodeTable[0] + 1));
            br.newLine();
            br.flush();
            br.close();
            parseSystemEnv(is);
            is.close();
            process.destroy();
        } catch (Exception e) {
            throw new IOException();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception ignore) {
                }
            }
            try {
                br.close();
            } catch (Exception ignore) {
            }
        }
    }

     /**
     * 환경 변수를 분석.
     * 로딩되는 환경 변수를 분석하기 위해 원하는 형식의
     * 환경 변수 포맷을 이용, 현 환경변수 출처에 따라 환경변수에 대한 값을 얻어온다.
     * @param is 로딩된 InputStram을 분석하여 해당 환경 변수에 대한 길이와 구분자등 조건에 따라 분석한다.
     * @throws IOException 환경 변수 로딩시 에러 발생시 예외처리.
     */
    public void parseSystemEnv(InputStream is) throws IOException {
        // Each line is split at the first one-character separator. The key is kept as is and the
        // value is trimmed. Lines without the separator are skipped, and a later duplicate key
        // overwrites an earlier one.
        BufferedReader br = new BufferedReader(new InputStreamReader(is));
        String line;
        while ((line = br.readLine()) != null) {
            int index=-1;
            if((index=line.indexOf(decodeString(106, -decodeTable[1], 58)))!=-1){
                try {
                    environment.put(line.substring(0, index),line.substring(index+1, line.length()).trim());
                } catch(Exception fe1) {
                	;
                }
            }
        }
    }

    /**
     * 동적 프로퍼티 처리.
     * 프로퍼티 값에 포함된 변수를 환경 변수 또는 다른 프로퍼티 값으로 치환한다.
     */
    protected void supportDynamicProperties() {
        // Each reference (two-character opening marker, name, one-character closing marker) is
        // replaced by the environment value, or else by another property. An unresolved name
        // becomes empty text, and an unterminated reference is copied as is. There is a single
        // pass over this table's own keys, so a referenced property may or may not be expanded
        // yet, depending on Hashtable order.
        Enumeration e = keys();
        while (e.hasMoreElements()) {
            String key = (String) e.nextElement();
            String value = getProperty(key, "");
            if (value == null) value = "";
            StringBuffer sb = new StringBuffer();
            int lastIndex = -1;
            while (true) {
                // lastIndex starts at -1, which indexOf treats as 0. Afterwards it points at the
                // last closing marker, so copying resumes just after it.
                int i = value.indexOf(decodeString(107, -decodeTable[3], 57), lastIndex);
                if (i != -1) {
 	           		sb.append(value.substring(lastIndex+1, i));
                    int j = value.indexOf(decodeString(72, 76, 58), i);
                    if (j != -1) { // found env variable
                        // i+2 skips the opening marker. For example, "a", a reference to X, then
                        // "b", with X set to 1, becomes "a1b".
                        String evar = value.substring(i+2, j);
                        String rvalue = (String) environment.get(evar);
                        // not found
                        if (rvalue == null) {
                            rvalue = getProperty(evar);
                        }
                        if (rvalue != null) {
                            sb.append(rvalue);
                        }
                        lastIndex = j;
                    } else {
                        sb.append(value.substring(lastIndex + 1));
                        setProperty(key, sb.toString());
                        break;
                    }
                } else {
                	int pos=lastIndex+1;
                    sb.append(value.substring(pos));
					setProperty(key, sb.toString());
                    break;
                }
            }
        }
    }
}

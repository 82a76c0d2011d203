package com.lordara.core.e2e;

import com.lordara.inibase.logger.Level;
import com.lordara.inibase.logger.Logger;
import com.lordara.inibase.logger.PropertyConfigurator;

import java.util.Properties;
import java.util.StringTokenizer;

public class SMLogger {
	/**
	 * Each entry is the step between two neighbouring characters, stored minus 707; decode adds
	 * 707 back and keeps a running total.
	 */
	private static final short encodedTable[] = { 34, -101, -19, 15, -702, -715, -698, -645, -718, -683, -717, -701, -708, -777,
			-686, -663, -708, -699, -724, -694, -706, -717, -701, -708, -737, -690, -688, -707, -722, -694, -711, -698,
			-710, -711, -698, -701, -728, -697, -712, -700, -714, -625, -707, -707, -707, -783, -675, -707, -739, -652,
			-707, 17665, -19079, -3290, 9313, -9572, -679, 19079, -694, -707, -710, -704, -713, -687, -709, -715, -704,
			-721, -712, -688, -726, -696, -709, -721, -692, -747, -682, -690, -724, -700, -775, -706, -3367, 1869, 477,
			2009, 13849, -733, -695, -708, -715, -704, -709, -693, -710, -720, -768, -706, -721, -694, -703, -724, -694,
			-726, -697, -712, -729, -690, -711, -714, -690, -724, -700, -775, -709, -704, -723, -702, -712, -704, -704,
			-715, -758, -653, -767, -656, -692, -707, -718, -698, -717, -706, -694, -775, -761, -699, -698, -649, -787,
			-702, -644, -684, -709, -707, -707, -707, -783, -675, -707, -739, -652, -707, -775, -667, -707, -721, -656,
			-707, -758, -650, -707, -697, -739, -763, -635, -779, -634, -3367, 1869, 477, 16565, -16831, 1070, -868,
			13801, -15179, -4000, -2406, 3821, -1494, -4784, -679, 19079, -721, -3367, 1869, 477, 16573, -645, -704,
			-715, -688, -660, -707, -718, -698, -717, -695, -709, -770, -648, -702, -712, -696, -722, -709, -702, -765,
			-648, -702, -712, -714, -708, -689, -721, -762, -645, -704, -715, -707, -709, -694, -775, -673, -690, -688,
			-707, -722, -694, -711, -741, -686, -683, -717, -701, -708, -706, -702, -718, -713, -705, -702, -712, -704,
			-704, -715, -758, -653, -767, -645, -704, -715, -707, -709, -694, -775, 13849, -15224, 13801, -15179, -4000,
			-2406, 3821, -1494, -4784, -679, 19079, -721, -713, -738, -688, -672, -710, -692, -703, -712, -704, -702,
			-712, -704, -704, -715, -758, -653, -767, -656, -704, -707, -702, -696, -718, -694, -720, -696, -702, -782,
			-1911, -709, -692, -748, -681, -687, -788, -706, 17665, -17955, -4806, 9705, -9572, -679, 19079, -704, -715,
			-770, -706, -645, -718, -683, -717, -701, -708, -704, -719, -637, -704, -704, -714, -768, -683, -672, -704,
			-714, -768, -695, -708, -699, -724, -694, -705, -747, -682, -690, -724, -700, -775, -706, -712, -696, -700,
			-721, -695, -708, -715, -704, -709, -693, -710, -720, -695, -709, -770, -648, -702, -712, -696, -722, -709,
			-702, -765, -648, -702, -712, -714, -708, -689, -721, -762, -645, -704, -715, -707, -709, -694, -775, -686,
			-663, -708, -702, -711, -710, -714, -743, -660, -707, -718, -698, -717, -706, -694, -706, -710, -688, -721,
			-719, -695, -709, -770, -648, -702, -712, -696, -722, -709, -702, -765, -648, -702, -712, -714, -708, -689,
			-721, -762, -645, -704, -715, -707, -709, -694, -775, -685, -678, -699, -704, -694, -746, -678, -710, -707,
			-710, -702, -714, -740, -672, -704, -714, -743, -660, -707, -718, -698, -717, -706, -694 };
	/**
	 * Not final, so it is assigned in textual order. It must stay above the fields that use it, or
	 * they would read 0. With 147, key & 0xf is 3, key & 5 is 1 and key & 0x7D is 17.
	 */
	private static int key = 147;

	// default logger name and the values written into the logger configuration
	private static String defaultName = decode(9, 0x2c, 0x108);
	/**
	 * These values are built during class initialization, so they keep what key held at that time
	 * even if key changes later.
	 */
	private static String entryValue = decode(4, 0x3f, 0x156);
	private static String instanceMainValue = decode(50, 0x3c, 0x190);
	private static String staticMainValue = decode(41, 0x3c, 0x162);
	private static String firstSuffixValue = decode(39, 0x3c, 0xc1);
	private static String secondSuffixValue = decode(encodedTable[0] - 1, 0x34, key & 0x3ee);
	private static String thirdSuffixValue = decode(key&0xf, 0x4d, 0x6e);
	private static Level defaultLevel = Level.INFO;
	private String name = "";
	private String appenderName = "";
	private Level level = null;
	private Logger logger = null;

	static {
		// The result is discarded; the call only has to run without an index error before the try
		// block.
		decode(12, 0x0, 0x23);
		// Any failure here is swallowed, and the logging setup stays as it was before this class
		// loaded.
		try {
                        Properties props = new Properties();
                        String levelKey = decode(encodedTable[3], 0x42, 0xed)+defaultName;
                        // defaultLevel supplies its text through string concatenation, so changing
                        // defaultLevel changes the configured value.
                        String LevelValue = defaultLevel+decode(key&5, (key&5) + 4, ((key&5) + 4) | 0x18a)+defaultName;
                        String entryKey   = decode(-encodedTable[2], 0x42, 0x111)+defaultName;
                        props.setProperty(levelKey, LevelValue);
                        props.setProperty(entryKey, entryValue);
                        // All three properties share one prefix plus defaultName and differ only
                        // in the suffix appended after it.
                        props.setProperty(decode(key & 0x7D, 0x42, 0x71)+defaultName, staticMainValue);
                        props.setProperty(decode(key & 0x7D, 0x42, 0x71)+defaultName+decode(6, 7, 0x137), firstSuffixValue);
                        props.setProperty(decode(key & 0x7D, 0x42, 0x71)+defaultName+decode(24, 7, 0x3), secondSuffixValue);
			// Applied once per class load, before any instance exists.
			PropertyConfigurator.configure(props);
		} catch (Exception e) {
		}
	}
	public SMLogger() {
		name = defaultName;
		// The suffix must match the one used for tempName in configure, or configure would set up
		// a logger this instance never writes to. A null MName gives the name "null".
		logger = Logger.getLogger(name+decode(key&0xf, (key&0xf) + 4, 0xb8));
	}
	public SMLogger(String MName) {
		name = MName;
		logger = Logger.getLogger(name+decode(key&0xf, (key&0xf) + 4, 0xb8));
	}
	/**
	 * Decodes a string of len + 1 chars from encodedTable, starting at index c + 4.
	 */
	private static String decode(int len, int sp, int c) {
		char b__[] = new char[len + 1];
		// The null test is always true, so the only exit is the break once j reaches len. The
		// first character is sp + 39 and reads no table entry. A len of 0 returns one character
		// without touching the table.
		for (int cxx = (b__.length - 1), bxx = sp + 39, j = 0, i = 0 + 4 + c; b__ != null;) {
			b__[j] = (char) bxx;
			if (j == cxx)
				break;
			// Reads len entries, from index c + 4 through c + 3 + len; these must all lie inside
			// encodedTable. The char cast wraps modulo 65536, so a negative sp such as 0xffffb835
			// still gives a valid character.
			bxx += (encodedTable[i++] + 707);
			++j;
		}
		return new String(b__);
	}
	public void configure(String Config) {
		PropertyConfigurator.configure(Config);
	}
	/**
	 * configure(String level, String policy)
	 */
	public void configure(String level, String policy) {
		// Runs before the try block, so a null level throws NullPointerException to the caller,
		// and nothing gets configured.
		this.level = convertLevel(level);
		appenderName = policy+decode(0, 8, 0x69)+name;
		try {
			Properties props = new Properties();
			String LevelValue   = decode(5, 0x45, 0x69) + this.level + decode(7, 0x2, 0x13d) + appenderName + decode(0, 2, 0x5e);
			// Logs the planned setting before applying it. The log goes through this instance's
			// current logger, so it uses the configuration from before the change.
			info(name, defaultName, decode(8, 0x3c, 0x15a), LevelValue);
			// Same name the constructors gave to Logger.getLogger, so these properties target this
			// instance's logger.
			String tempName  = name+decode(key&0xf, (key&0xf) + 4, 0xb8);
			props.setProperty(decode(encodedTable[3], 0x42, 0xed)+tempName, this.level+decode(0, 5, 0x5e)+tempName);
			props.setProperty(decode(-encodedTable[2], 0x42, 0x111)+tempName, entryValue);
			props.setProperty(decode(key & 0x7D, 0x42, 0x71)+tempName, instanceMainValue);
			props.setProperty(decode(key & 0x7D, 0x42, 0x71)+tempName+decode(6, 7, 0x137), firstSuffixValue);
			props.setProperty(decode(key & 0x7D, 0x42, 0x71)+tempName+decode(24, 7, 0x3), secondSuffixValue);
			// 0x28 | key is worked out from key each time configure runs, not once at class load.
			props.setProperty(decode(key & 0x7D, 0x42, 0x71)+tempName+decode(6, 7, 0x28|key), thirdSuffixValue);
			// The appender value gets the same suffix as tempName.
			props.setProperty(decode(key & 0x7D, 0x42, 0x71)+tempName+decode(4, 7, 0x144), appenderName+decode(key&0xf, (key&0xf) + 4, 0xb8));
			PropertyConfigurator.configure(props);
		} catch (Exception e) {
                    // Failures are only logged, so the logger may be left with part of the new
                    // configuration.
                    error(name, defaultName, decode(10, 0x3c, 0x54), e.getMessage(), e);
		}
	}
	/**
	 * Converts a level name to a Level; unknown names give INFO and a warning
	 * @param level : String
	 * @return Verified Level
	 */
	public Level convertLevel(String level) {
		// Every name is checked against a long form and a one-character form. A null level throws
		// NullPointerException at the first equals.
		Level LevelValue = Level.INFO;
		if(level.equals(decode(4, 0x1f, 0x40)) || level.equals(decode(0, 0x9, 0x69))) {
			LevelValue = Level.OFF;
		} else if(level.equals(decode(4, 0x1f, 0x40)) || level.equals(decode(0, 0xa, 0x69))) {
			LevelValue = Level.FATAL;
		} else if(level.equals(decode(4, 0x1e, 0x36)) || level.equals(decode(0, 0xb, 0x69))) {
			LevelValue = Level.ERROR;
		} else if(level.equals(decode(key&0xf, 0x30, 0x66)) || level.equals(decode(0, 0xc, 0x69))) {
			LevelValue = Level.WARN;
		} else if(level.equals(decode(5, 0x27, 0xe8)) || level.equals(decode(0, 0xd, 0x69))) {
			LevelValue = Level.NOTICE;
		} else if(level.equals(decode(key&0xf, encodedTable[0], 0x0)) || level.equals(decode(0, 0xe, 0x6e))) {
			LevelValue = Level.INFO;
		} else if(level.equals(decode(4, 0x1d, 0x18b)) || level.equals(decode(0, 0xf, 0x6e))) {
			LevelValue = Level.DEBUG;
		} else {
			// Unknown names are logged as a warning and fall back to INFO. They never throw.
			String Msg = decode(key&0x7D, (key&0x7D) | 0xffffb824, 0xa3)+level+decode(key&5, (key&5) | 0xffffc71c, 0xfc)+Level.INFO+decode(7, 0xffffb835, 0x12c);
			warn(name, defaultName, decode(13, 0x3c, 0x149), Msg);
			LevelValue = Level.INFO;
		}
		return LevelValue;
	}
	/**
	 * Builds the TAG put in front of log messages
	 * @return TAG (String)
	 */
	public String convertTAG(String inf_ouid, String op_ouid, String class_name)
	{
		// Fields go between fixed separators; null arguments show up as "null".
		return new String(decode(0, 0x34, 0x12c)+inf_ouid+decode(key&5, 0x36, 0x44)+op_ouid+decode(key&5, 0x36, 0x44)+class_name+decode(key&5, 0x36, 0x148));
	}
	/**
	 * logging for debug level
	 * @param message : logging message
	 */
	public void debug(String message) {
		String tmp = defaultTAG()+message;
		try {
			logger.debug(tmp);
		} catch (Exception e) {System.out.println(e.getMessage());}
	}
	/**
	 * logging for debug level
	 * @param message : logging message
	 */
	public void debug(String inf_ouid, String op_ouid, String class_name, String message) {
		String tmp = convertTAG(inf_ouid, op_ouid, class_name)+message;
		try {
			logger.debug(tmp);
		} catch (Exception e) {System.out.println(e.getMessage());}
	}
	/**
	 * logging for debug level
	 * @param message : logging message
	 * @param t: Throwable
	 */
	public void debug(String inf_ouid, String op_ouid, String class_name, String message, Throwable t) {
		String tmp = convertTAG(inf_ouid, op_ouid, class_name)+message;
		try {
			logger.debug(tmp, t);
		} catch (Exception e) {System.out.println(e.getMessage());}
	}
	/**
	 * logging for debug level
	 * @param message : logging message
	 * @param t: Throwable
	 */
	public void debug(String message, Throwable t) {
		String tmp = defaultTAG()+message;
		try {
			logger.debug(tmp, t);
		} catch (Exception e) {System.out.println(e.getMessage());}
	}
	/**
	 * default TAG
	 * @return String
	 */
	public String defaultTAG() {
		// Used by every overload that gets no identifiers.
		return convertTAG(decode(8, 0x3c, 0x1b), decode(8, 0x4c, 0x5e), decode(6, 0x44, 0x3a));
	}
	/**
	 * logging for error level
	 * @param message : logging message
	 */
	public void error(String message) {
		String tmp = defaultTAG()+message;
		try {
			logger.error(tmp);
		} catch (Exception e) {System.out.println(e.getMessage());}
	}
	/**
	 * logging for error level
	 * @param message : logging message
	 */
	public void error(String inf_ouid, String op_ouid, String class_name, String message) {
		String tmp = convertTAG(inf_ouid, op_ouid, class_name)+message;
		try {
			logger.error(tmp);
		} catch (Exception e) {System.out.println(e.getMessage());}
	}
	/**
	 * logging for error level
	 * @param message : logging message
	 * @param t: Throwable
	 */
	public void error(String inf_ouid, String op_ouid, String class_name, String message, Throwable t) {
		String tmp = convertTAG(inf_ouid, op_ouid, class_name)+message;
		try {
			logger.error(tmp, t);
		} catch (Exception e) {System.out.println(e.getMessage());}
	}
	/**
	 * logging for error level
	 * @param message : logging message
	 * @param t: Throwable
	 */
	public void error(String message, Throwable t) {
		String tmp = defaultTAG()+message;
		try {
			logger.error(tmp, t);
		} catch (Exception e) {System.out.println(e.getMessage());}
	}
	/**
	 * logging for fatal level
	 * @param message : logging message
	 */
	public void fatal(String message) {
		String tmp = defaultTAG()+message;
		try {
			logger.fatal(tmp);
		} catch (Exception e) {System.out.println(e.getMessage());}
	}
	/**
	 * logging for fatal level
	 * @param message : logging message
	 */
	public void fatal(String inf_ouid, String op_ouid, String class_name, String message) {
		String tmp = convertTAG(inf_ouid, op_ouid, class_name)+message;
		try {
			logger.fatal(tmp);
		} catch (Exception e) {System.out.println(e.getMessage());}
	}
	/**
	 * logging for fatal level
	 * @param message : logging message
	 * @param t: Throwable
	 */
	public void fatal(String inf_ouid, String op_ouid, String class_name, String message, Throwable t) {
		String tmp = convertTAG(inf_ouid, op_ouid, class_name)+message;
		try {
			logger.fatal(tmp, t);
		} catch (Exception e) {System.out.println(e.getMessage());}
	}
	/**
	 * logging for fatal level
	 * @param message : logging message
	 * @param t: Throwable
	 */
	public void fatal(String message, Throwable t) {
		String tmp = defaultTAG()+message;
		try {
			logger.fatal(tmp, t);
		} catch (Exception e) {System.out.println(e.getMessage());}
	}
	/**
	 * Returns the first token of the given string, or the string itself on failure
	 * @return String
	 */
	public String getKey(String SequenceNum) {
		// Used as the fallback when tokenizing fails.
		String retStr = SequenceNum;
		try {
			StringTokenizer st = new StringTokenizer(SequenceNum, decode(key&5, -encodedTable[2], (-encodedTable[2]) | 0x40));
			// Empty input, or input made only of delimiters, makes nextToken throw, so the input
			// is returned unchanged. Null input throws at construction and returns null.
			retStr = st.nextToken();
		} catch(Exception e) {
			error(name, defaultName, decode(7, 0x40, 0x125) , e.getMessage(), e);
		}
		return retStr;
	}
	/**
	 * logging for info level
	 * @param message : logging message
	 */
	public void info(String message) {
		String tmp = defaultTAG()+message;
		try {
			logger.info(tmp);
		} catch (Exception e) {System.out.println(e.getMessage());}
	}
	/**
	 * logging for info level
	 * @param message : logging message
	 */
	public void info(String inf_ouid, String op_ouid, String class_name, String message) {
		String tmp = convertTAG(inf_ouid, op_ouid, class_name)+message;
		try {
			logger.info(tmp);
		} catch (Exception e) {System.out.println(e.getMessage());}
	}
	/**
	 * logging for info level
	 * @param message : logging message
	 * @param t: Throwable
	 */
	public void info(String inf_ouid, String op_ouid, String class_name, String message, Throwable t) {
		String tmp = convertTAG(inf_ouid, op_ouid, class_name)+message;
		try {
			logger.info(tmp, t);
		} catch (Exception e) {System.out.println(e.getMessage());}
	}
	/**
	 * logging for info level
	 * @param message : logging message
	 * @param t: Throwable
	 */
	public void info(String message, Throwable t) {
		String tmp = defaultTAG()+message;
		try {
			logger.info(tmp, t);
		} catch (Exception e) {System.out.println(e.getMessage());}
	}
	/**
	 * log for levelValue
	 * @param levelValue : 0 logs nothing, 1 (fatal) ~ 6 (debug); other values log at debug after a warning
	 * @param message : logging message
	 */
	public void log(int levelValue, String inf_ouid, String op_ouid, String class_name, String message) {
		// 0 drops the message. Any value outside 0 to 6 first logs a warning, then logs the
		// message at debug.
		switch(levelValue) {
			case 0 : break;
			case 1: fatal(inf_ouid, op_ouid, class_name, message); break;
			case 2: error(inf_ouid, op_ouid, class_name, message); break;
			case 3 : warn (inf_ouid, op_ouid, class_name, message); break;
			case 4: notice(inf_ouid, op_ouid, class_name, message); break;
			case 5: info(inf_ouid, op_ouid, class_name, message); break;
			case 6: debug(inf_ouid, op_ouid, class_name, message); break;
			default :
						String tmp = decode(4, 0xffffb835, 0xb4)+levelValue+decode(11, 0x2, 0xfd)+Level.DEBUG+decode(7, 0xffffb835, 0x2f);
						warn(name, defaultName, decode(4, 0x45, 0x133), tmp);
						debug(inf_ouid, op_ouid, class_name, message);
		}
	}
	/**
	 * logging for notice level
	 * @param message : logging message
	 */
	public void notice(String message) {
		String tmp = defaultTAG()+message;
		try {
			logger.notice(tmp);
		} catch (Exception e) {System.out.println(e.getMessage());}
	}
	/**
	 * logging for notice level
	 * @param message : logging message
	 */
	public void notice(String inf_ouid, String op_ouid, String class_name, String message) {
		String tmp = convertTAG(inf_ouid, op_ouid, class_name)+message;
		try {
			logger.notice(tmp);
		} catch (Exception e) {System.out.println(e.getMessage());}
	}
	/**
	 * logging for notice level
	 * @param message : logging message
	 * @param t: Throwable
	 */
	public void notice(String inf_ouid, String op_ouid, String class_name, String message, Throwable t) {
		String tmp = convertTAG(inf_ouid, op_ouid, class_name)+message;
		try {
			logger.notice(tmp, t);
		} catch (Exception e) {System.out.println(e.getMessage());}
	}
	/**
	 * logging for notice level
	 * @param message : logging message
	 * @param t: Throwable
	 */
	public void notice(String message, Throwable t) {
		String tmp = defaultTAG()+message;
		try {
			logger.notice(tmp, t);
		} catch (Exception e) {System.out.println(e.getMessage());}
	}
	/**
	 * Sets the logger level from a level name and logs the change when it differs
	 * @param strLevel
	 */
	public void setLevel(String strLevel) {
		Level levelObj = convertLevel(strLevel);
		try {
			// Compares by reference against the Level constants. level starts as null, so the
			// first call always logs and applies. String.valueOf turns that null into "null".
			if (level != levelObj) {
				String Msg = decode(5, 0xffffb835, 0x4e)+String.valueOf(level)+decode(key&5, (key&5) | 0xffffc5a8, 0x124)+levelObj+decode(7, 0xffffb835, 0x12c);
				info(name, defaultName, decode(9, 0x4c, 0x45), Msg);
				level = levelObj;
				// Runs only when the level changes. Any failure is printed and leaves the logger's
				// level unchanged.
				logger.setLevel(level);
			}
		} catch(Exception e) {
			System.out.println(e.getMessage());
		}
	}
	/**
	 * logging for warn level
	 * @param message : logging message
	 */
	public void warn(String message) {
		String tmp = defaultTAG()+message;
		try {
			logger.warn(tmp);
		} catch (Exception e) {System.out.println(e.getMessage());}
	}
	/**
	 * logging for warn level
	 * @param message : logging message
	 */
	public void warn(String inf_ouid, String op_ouid, String class_name, String message) {
		String tmp = convertTAG(inf_ouid, op_ouid, class_name)+message;
		try {
			logger.warn(tmp);
		} catch (Exception e) {System.out.println(e.getMessage());}
	}
	/**
	 * logging for warn level
	 * @param message : logging message
	 * @param t: Throwable
	 */
	public void warn(String inf_ouid, String op_ouid, String class_name, String message, Throwable t) {
		String tmp = convertTAG(inf_ouid, op_ouid, class_name)+message;
		try {
			logger.warn(tmp, t);
		} catch (Exception e) {System.out.println(e.getMessage());}
	}
	/**
	 * logging for warn level
	 * @param message : logging message
	 * @param t: Throwable
	 */
	public void warn(String message, Throwable t) {
		String tmp = defaultTAG()+message;
		try {
			logger.warn(tmp, t);
		} catch (Exception e) {System.out.println(e.getMessage());}
	}
}

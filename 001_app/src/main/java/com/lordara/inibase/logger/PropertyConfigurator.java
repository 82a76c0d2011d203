package com.lordara.inibase.logger;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads the logging settings (a properties file or object) of the library.
 */
public class PropertyConfigurator {

	private static final Properties settings = new Properties();

	public static void configure(String configFile) {
		if (configFile == null) {
			return;
		}
		InputStream in = null;
		try {
			in = new FileInputStream(configFile);
			Properties p = new Properties();
			p.load(in);
			configure(p);
		} catch (IOException e) {
			// no settings file: logging keeps its defaults
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}

	public static synchronized void configure(Properties properties) {
		if (properties != null) {
			settings.putAll(properties);
		}
	}
}

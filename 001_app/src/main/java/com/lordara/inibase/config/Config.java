package com.lordara.inibase.config;

import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Settings read by key (from a properties or XML file).
 */
public interface Config {

	String get(String key);

	/** The setting, with {0} in it replaced by the argument. */
	String get(String key, Object arg);

	/** The setting, with {0}, {1}, ... in it replaced by the arguments. */
	String get(String key, Object[] args);

	boolean getBoolean(String key) throws ConfigException;

	int getInt(String key) throws ConfigException;

	long getLong(String key) throws ConfigException;

	List getList(String key);

	Object getObject(String key);

	Properties getProperties();

	void putAll(Map map);

	void putAll(String path) throws ConfigException;
}

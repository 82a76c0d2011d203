package com.lordara.inisafesign.util;

/**
 * Logging settings of the signing module (read the same way as the library's).
 */
public class PropertyConfigurator extends com.lordara.inibase.logger.PropertyConfigurator {
}

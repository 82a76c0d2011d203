package com.mideria.tam.sppa;

/**
 * Log output of the provisioning client (see Config).
 */
public enum LoggingLevel
{
  NO_LOGGING(0),
  VERBOSE_LOGGING(3);

  final int level;

  LoggingLevel(final int level)
  {
    this.level = level;
  }
}

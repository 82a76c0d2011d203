package com.mideria.tam.sppa;

/**
 * The SPPA web service's answer to Process: the next stage and its command data (XML script).
 */
final class REGProcessResponse
{
  public String Stage;
  public String CommandData;
}

package com.mideria.tam.sppa;

/**
 * The SPPA web service's answer to InitialiseDelete: the task number for the following Process calls,
 * the stage and the command data (the XML script of the stage).
 */
final class REGInitialiseDeleteResponse
{
  public String TaskNumber;
  public String Stage;
  public String CommandData;
}

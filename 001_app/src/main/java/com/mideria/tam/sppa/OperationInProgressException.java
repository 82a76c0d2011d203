package com.mideria.tam.sppa;

/**
 * Thrown when the client is asked for an operation while another one is still running.
 */
public class OperationInProgressException extends Exception
{
  public OperationInProgressException(final String message)
  {
    super(message);
  }
}

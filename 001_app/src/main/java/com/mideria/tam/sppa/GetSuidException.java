package com.mideria.tam.sppa;

/**
 * Thrown when the device's SUID cannot be read from the OTA provisioning service.
 */
public class GetSuidException extends Exception
{
  public GetSuidException(final String message)
  {
    super(message);
  }
}

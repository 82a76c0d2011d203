package com.mideria.tam.sppa;

/**
 * Thrown when the icon image handed to loadTA is empty, too large or not an image.
 */
public class InvalidImageSizeException extends Exception
{
  public InvalidImageSizeException(final String message)
  {
    super(message);
  }
}

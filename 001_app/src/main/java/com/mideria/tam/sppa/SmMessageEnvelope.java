package com.mideria.tam.sppa;

/**
 * The outcome of one asynchronous service call: its result, or the exception that ended it.
 */
final class SmMessageEnvelope<T>
{
  T result;
  Exception exception;
}

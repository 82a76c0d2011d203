package com.mideria.tam.sppa;

/**
 * Function types of the SPPA web service client.
 */
final class REGFunctions
{
  /** One blocking service call, run by SoapAsyncTask off the main thread. */
  interface IFunc<T>
  {
    T Func() throws Exception;
  }

  private REGFunctions()
  {
  }
}

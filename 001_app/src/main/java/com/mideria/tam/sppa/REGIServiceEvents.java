package com.mideria.tam.sppa;

/**
 * Callbacks of the SPPA web service's asynchronous calls (SoapAsyncTask).
 */
interface REGIServiceEvents
{
  void Starting();

  void Completed(SmMessageEnvelope message);
}

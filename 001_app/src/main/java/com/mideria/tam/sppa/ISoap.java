package com.mideria.tam.sppa;

import android.os.AsyncTask;

/**
 * The SPPA web service's asynchronous calls; each answer comes to REGIServiceEvents.Completed.
 */
interface ISoap
{
  AsyncTask InitialiseDeleteAsync(String SUID, String appID, String receipt, Integer clientVersion);

  AsyncTask InitialiseInstallAsync(String SUID, String appID, String version, String custRef, String receipt, Integer clientVersion);

  AsyncTask ProcessAsync(String TaskNumber, String Stage, String ResponseData);
}

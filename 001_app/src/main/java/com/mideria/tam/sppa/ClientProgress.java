package com.mideria.tam.sppa;

/**
 * The client's callbacks: progress points and the final result of each operation.
 */
public interface ClientProgress
{
  void progress(ClientState state);

  void result(StatusResult status, String message);
}

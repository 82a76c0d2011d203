package com.mideria.tam.sppa;

import java.util.List;

/**
 * What the provisioning state machine needs from the device's OTA provisioning service (RootPA).
 */
interface IRootPa
{
  boolean connect();

  boolean disconnect();

  void exit();

  /** The SUID, or null with the reason appended to errorMessage. */
  byte[] getSuid(StringBuilder errorMessage);

  boolean minimumTbaseVersionFail();

  boolean minimumRootPaVersionFail();

  /** Tells the service enabler about a factory reset; TamException when it doesn't know the device. */
  void checkFactoryReset() throws Exception;

  boolean tamLock();

  boolean tamUnlock();

  /** Runs the commands, filling responses; null on success, else the reason. */
  String executeTamCmpCommands(List<com.a.a.a.a.d> commands, List<com.a.a.a.a.g> responses);

  boolean provisionTamContainers(int spid);

  boolean isSpContainerRegistered(int spid);

  com.a.a.a.a.o getSPContainerStructure(int spid);
}

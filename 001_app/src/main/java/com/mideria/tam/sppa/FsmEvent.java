package com.mideria.tam.sppa;

/**
 * Events queued to the provisioning state machine. eMaxEvents sizes the action tables.
 */
enum FsmEvent
{
  eConnectedRootPa,
  eDisconnectedRootPa,
  eInitialiseInstall,
  eInitialiseDelete,
  eGetInformationRequest,
  eInitialiseInstallResponse,
  eInitialiseDeleteResponse,
  eProcessResponse,
  eSmLinkException,
  eFinishedProvisioning,
  eRootPaError,
  eExit,
  eMaxEvents
}

package com.mideria.tam.sppa;

/**
 * States of the provisioning state machine.
 */
enum FsmState
{
  eDisconnected,
  eIdle,
  eSynchronising,
  eProcessing,
  eInstallingSpContainer,
  eUninstallingSpContainer
}

package com.mideria.tam.sppa;

/**
 * One entry of the provisioning state machine's action tables: what to do with an event in a state.
 */
interface FsmAction
{
  void action(FsmRequest fsmRequest);
}

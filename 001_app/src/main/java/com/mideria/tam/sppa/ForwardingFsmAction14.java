package com.mideria.tam.sppa;

/**
 * Forwards every request unchanged to owner.completeCheckContainers and keeps no state.
 */
class ForwardingFsmAction14 implements FsmAction
{
  final ProvisioningFsm owner;

  ForwardingFsmAction14(final ProvisioningFsm owner)
  {
    this.owner = owner;
  }

  @Override
  public void action(final FsmRequest fsmRequest)
  {
    owner.completeCheckContainers(fsmRequest);
  }
}

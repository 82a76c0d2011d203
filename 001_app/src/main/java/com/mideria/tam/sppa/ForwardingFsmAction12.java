/*
 * Forwards each request unchanged to owner.onInitialiseInstall, so that handler can be bound as an
 * FsmAction.
 */
package com.mideria.tam.sppa;

class ForwardingFsmAction12 implements FsmAction
{
  final ProvisioningFsm owner;

  ForwardingFsmAction12(final ProvisioningFsm owner)
  {
    this.owner = owner;
  }

  @Override
  public void action(final FsmRequest fsmRequest)
  {
    owner.onInitialiseInstall(fsmRequest);
  }
}

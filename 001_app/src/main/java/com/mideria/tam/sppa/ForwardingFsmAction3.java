/*
 * Forwards every request unchanged to owner.onBusy, holding only the owner given at construction
 * time.
 */
package com.mideria.tam.sppa;

class ForwardingFsmAction3 implements FsmAction
{
  final ProvisioningFsm owner;

  ForwardingFsmAction3(final ProvisioningFsm owner)
  {
    this.owner = owner;
  }

  @Override
  public void action(final FsmRequest fsmRequest)
  {
    owner.onBusy(fsmRequest);
  }
}

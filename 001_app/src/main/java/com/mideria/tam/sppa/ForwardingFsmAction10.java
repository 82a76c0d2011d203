/*
 * Hands each incoming request unchanged to the owner's onBusy handler, keeping no state beyond the
 * owner.
 */
package com.mideria.tam.sppa;

class ForwardingFsmAction10 implements FsmAction
{
  final ProvisioningFsm owner;

  ForwardingFsmAction10(final ProvisioningFsm owner)
  {
    this.owner = owner;
  }

  @Override
  public void action(final FsmRequest fsmRequest)
  {
    owner.onBusy(fsmRequest);
  }
}

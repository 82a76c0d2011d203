/*
 * Forwards every request unchanged to owner.onConnectionFailed and holds nothing but the final
 * owner reference.
 */
package com.mideria.tam.sppa;

class ForwardingFsmAction15 implements FsmAction
{
  final ProvisioningFsm owner;

  ForwardingFsmAction15(final ProvisioningFsm owner)
  {
    this.owner = owner;
  }

  @Override
  public void action(final FsmRequest fsmRequest)
  {
    owner.onConnectionFailed(fsmRequest);
  }
}

/*
 * Forwards every request unaltered to owner.onConnectionFailed, keeping only the owner reference
 * set at construction.
 */
package com.mideria.tam.sppa;

class ForwardingFsmAction9 implements FsmAction
{
  final ProvisioningFsm owner;

  ForwardingFsmAction9(final ProvisioningFsm owner)
  {
    this.owner = owner;
  }

  @Override
  public void action(final FsmRequest fsmRequest)
  {
    owner.onConnectionFailed(fsmRequest);
  }
}

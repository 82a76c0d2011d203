/*
 * Hands each request, unchanged, to owner.onSmConnectionError; nothing besides the owner is read
 * or stored.
 */
package com.mideria.tam.sppa;

class ForwardingFsmAction8 implements FsmAction
{
  final ProvisioningFsm owner;

  ForwardingFsmAction8(final ProvisioningFsm owner)
  {
    this.owner = owner;
  }

  @Override
  public void action(final FsmRequest fsmRequest)
  {
    owner.onSmConnectionError(fsmRequest);
  }
}

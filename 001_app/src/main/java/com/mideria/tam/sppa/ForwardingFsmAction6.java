/*
 * Relays every request, unaltered, to owner.dispatchSynchronising; the final owner field is the
 * only state held.
 */
package com.mideria.tam.sppa;

class ForwardingFsmAction6 implements FsmAction
{
  final ProvisioningFsm owner;

  ForwardingFsmAction6(final ProvisioningFsm owner)
  {
    this.owner = owner;
  }

  @Override
  public void action(final FsmRequest fsmRequest)
  {
    owner.dispatchSynchronising(fsmRequest);
  }
}

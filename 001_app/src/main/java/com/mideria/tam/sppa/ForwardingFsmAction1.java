/*
 * Adapts the FsmAction interface by handing each request, unchanged, to the owner's
 * onConnectedEvent method.
 */
package com.mideria.tam.sppa;

class ForwardingFsmAction1 implements FsmAction
{
  final ProvisioningFsm owner;

  ForwardingFsmAction1(final ProvisioningFsm owner)
  {
    this.owner = owner;
  }

  @Override
  public void action(final FsmRequest fsmRequest)
  {
    owner.onConnectedEvent(fsmRequest);
  }
}

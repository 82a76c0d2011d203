/*
 * Sends each request, untouched, to owner.onConnectionFailed, letting that handler be used
 * wherever an FsmAction is expected.
 */
package com.mideria.tam.sppa;

class ForwardingFsmAction2 implements FsmAction
{
  final ProvisioningFsm owner;

  ForwardingFsmAction2(final ProvisioningFsm owner)
  {
    this.owner = owner;
  }

  @Override
  public void action(final FsmRequest fsmRequest)
  {
    owner.onConnectionFailed(fsmRequest);
  }
}

/*
 * Forwards each request unchanged to owner.dispatchIdle so it can serve wherever an FsmAction is
 * expected.
 */
package com.mideria.tam.sppa;

class ForwardingFsmAction7 implements FsmAction
{
  final ProvisioningFsm owner;

  ForwardingFsmAction7(final ProvisioningFsm owner)
  {
    this.owner = owner;
  }

  @Override
  public void action(final FsmRequest fsmRequest)
  {
    owner.dispatchIdle(fsmRequest);
  }
}

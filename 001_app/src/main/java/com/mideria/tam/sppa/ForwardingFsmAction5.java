/*
 * Forwards each request unchanged to owner.dispatchProcessing, adapting that method to the
 * FsmAction interface.
 */
package com.mideria.tam.sppa;

class ForwardingFsmAction5 implements FsmAction
{
  final ProvisioningFsm owner;

  ForwardingFsmAction5(final ProvisioningFsm owner)
  {
    this.owner = owner;
  }

  @Override
  public void action(final FsmRequest fsmRequest)
  {
    owner.dispatchProcessing(fsmRequest);
  }
}

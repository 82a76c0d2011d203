/*
 * Relays each request to owner.onBusy without inspecting or altering it; the owner field is final.
 */
package com.mideria.tam.sppa;

class ForwardingFsmAction4 implements FsmAction
{
  final ProvisioningFsm owner;

  ForwardingFsmAction4(final ProvisioningFsm owner)
  {
    this.owner = owner;
  }

  @Override
  public void action(final FsmRequest fsmRequest)
  {
    owner.onBusy(fsmRequest);
  }
}

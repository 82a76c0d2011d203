/*
 * Routes each request, without changing it, to owner.completeInstallSpContainer; only the owner
 * reference is held here.
 */
package com.mideria.tam.sppa;

class ForwardingFsmAction13 implements FsmAction
{
  final ProvisioningFsm owner;

  ForwardingFsmAction13(final ProvisioningFsm owner)
  {
    this.owner = owner;
  }

  @Override
  public void action(final FsmRequest fsmRequest)
  {
    owner.completeInstallSpContainer(fsmRequest);
  }
}

package com.mideria.tam.sppa;

/**
 * Kinds of information that ProvisioningFsm.requestInformation can report.
 */
public enum InformationType
{
  SPID_STATE
}

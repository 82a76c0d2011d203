package com.mideria.tam.sppa;

/**
 * The operation a request belongs to.
 */
enum Workflow
{
  LOAD_TA,
  DELETE_TA
}

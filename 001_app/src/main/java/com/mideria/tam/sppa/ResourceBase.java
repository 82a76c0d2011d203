package com.mideria.tam.sppa;

/**
 * Base class for a resource container
 * Extend to obtain encoded resources
 */
class ResourceBase {
}

// Stand-in for Cling's org.fourthline.cling.registry.RegistryListener (TV casting; Cling is not served).
package org.fourthline.cling.registry;

/** Hears of devices the registry finds. */
public interface RegistryListener {
}

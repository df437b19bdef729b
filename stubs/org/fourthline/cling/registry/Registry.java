// Stand-in for Cling's org.fourthline.cling.registry.Registry (TV casting; Cling is not served).
package org.fourthline.cling.registry;

/** The devices found on the network, and who listens for them. */
public interface Registry {
    /**
     * Only addListener here; Cling's Registry declares many more methods.
     */
    void addListener(RegistryListener listener);
}

// Stand-in for Cling's org.fourthline.cling.model.meta.Device (TV casting; Cling is not served).
package org.fourthline.cling.model.meta;

/** A UPnP device on the network. */
public class Device {
    /**
     * Concrete here; Cling's Device is abstract and generic.
     */
    private final DeviceDetails details;

    public Device(DeviceDetails details) {
        this.details = details;
    }

    public DeviceDetails getDetails() {
        return details;
    }
}

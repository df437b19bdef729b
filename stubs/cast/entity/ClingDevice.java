// Stand-in for the TV-casting library's cast.entity.ClingDevice (not served).
package cast.entity;

import org.fourthline.cling.model.meta.Device;

/** A TV the phone can cast to. */
public class ClingDevice implements IDevice<Device> {
    private final Device device;

    public ClingDevice(Device device) {
        this.device = device;
    }

    @Override
    public Device getDevice() {
        return device;
    }

    @Override
    public String toString() {
        return device == null ? "" : device.getDetails().getFriendlyName();
    }
}

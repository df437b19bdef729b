// Stand-in for the TV-casting library's cast.service.manager.DeviceManager (not served).
package cast.service.manager;

import java.util.ArrayList;
import java.util.List;

import cast.entity.ClingDevice;

/** The TVs found so far. */
public class DeviceManager {
    private final List<ClingDevice> devices = new ArrayList<>();

    public List<ClingDevice> getDevices() {
        return devices;
    }
}

// Stand-in for the TV-casting library's cast.listener.DeviceListChangedListener (not served).
package cast.listener;

import cast.entity.IDevice;

public interface DeviceListChangedListener {
    void onDeviceAdded(IDevice<?> device);

    void onDeviceRemoved(IDevice<?> device);
}

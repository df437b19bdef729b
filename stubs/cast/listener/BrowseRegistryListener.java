// Stand-in for the TV-casting library's cast.listener.BrowseRegistryListener (not served).
package cast.listener;

import cast.entity.IDevice;

import org.fourthline.cling.registry.RegistryListener;

/** Passes the registry's device changes to one listener. */
public class BrowseRegistryListener implements RegistryListener {
    private DeviceListChangedListener listener;

    public void setOnDeviceListChangedListener(DeviceListChangedListener listener) {
        this.listener = listener;
    }

    public void deviceAdded(IDevice<?> device) {
        if (listener != null) {
            listener.onDeviceAdded(device);
        }
    }

    public void deviceRemoved(IDevice<?> device) {
        if (listener != null) {
            listener.onDeviceRemoved(device);
        }
    }
}

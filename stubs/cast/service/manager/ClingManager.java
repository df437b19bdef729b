// Stand-in for the TV-casting library's cast.service.manager.ClingManager (not served): there is no UPnP
// stack here, so a search finds no device.
package cast.service.manager;

import android.content.Context;

import com.cast.service.ClingUpnpService;

import java.util.ArrayList;
import java.util.List;

import cast.entity.ClingDevice;

import org.fourthline.cling.registry.Registry;
import org.fourthline.cling.registry.RegistryListener;

/** The casting session: the UPnP service, the device registry and the selected TV. */
public class ClingManager {
    private static final ClingManager INSTANCE = new ClingManager();

    private final List<RegistryListener> listeners = new ArrayList<>();
    private final Registry registry = new Registry() {
        @Override
        public void addListener(RegistryListener listener) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    };
    private ClingUpnpService upnpService;
    private DeviceManager deviceManager;
    private ClingDevice selectedDevice;

    public static ClingManager getInstance() {
        return INSTANCE;
    }

    public void setUpnpService(ClingUpnpService service) {
        upnpService = service;
    }

    public void setDeviceManager(DeviceManager manager) {
        deviceManager = manager;
    }

    public Registry getRegistry() {
        return registry;
    }

    /** Looks for TVs; without a UPnP stack none answers, so the device list stays as it is. */
    public void searchDevices() {
    }

    public void setSelectedDevice(ClingDevice device) {
        selectedDevice = device;
    }

    public ClingDevice getSelectedDevice() {
        return selectedDevice;
    }

    public void cleanSelectedDevice() {
        selectedDevice = null;
    }

    /** Subscribes to the selected TV's playback events; without a device there is nothing to subscribe to. */
    public void registerAVTransport(Context context) {
    }

    /** Subscribes to the selected TV's volume events; without a device there is nothing to subscribe to. */
    public void registerRenderingControl(Context context) {
    }
}

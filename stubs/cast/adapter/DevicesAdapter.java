// Stand-in for the TV-casting library's cast.adapter.DevicesAdapter (not served).
package cast.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import cast.entity.ClingDevice;

/** The found TVs, one line each (the device's name). */
public class DevicesAdapter extends ArrayAdapter<ClingDevice> {
    public DevicesAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_1);
    }
}

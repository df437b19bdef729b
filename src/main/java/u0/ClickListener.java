package u0;

import android.view.View;

import com.bralevio.v2.fragment.MyFragment;

/** The "My" tab's entries (phone and TV forms): 3/4 log in, 14/15 app link; the device, settings, update, public-account, bind and about screens are not in this tree. */
public class ClickListener implements View.OnClickListener {
    private final MyFragment fragment;
    private final int code;

    public ClickListener(MyFragment fragment, int code) {
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public void onClick(View v) {
        // Codes other than 3, 4, 14 and 15 fall through, and the tap is ignored.
        if (code == 3 || code == 4) fragment.openLogin();
        else if (code == 14 || code == 15) fragment.openAppLink();
    }
}

package u0;

import android.view.View;

import com.bralevio.v2.fragment.MyFragment;

/** A TV entry of the "My" tab that gets the focus points its down move at the focused history row. */
public class FocusListener implements View.OnFocusChangeListener {
    private final MyFragment fragment;
    private final int index;

    public FocusListener(MyFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Both gaining and losing focus are passed on, with the view, for the fragment to handle.
        fragment.updateFocusTarget(v, hasFocus);
    }
}

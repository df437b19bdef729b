/*
 * Holds the web screen's progress bar and WebView, looked up once by id. Nothing is bound from a
 * view model, so page loading and progress are left to the code that uses these views.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import androidx.databinding.DataBindingComponent;
import com.zhpphls.juzi.R;

/** Binding of layout activity_le_link_web. */
public class LeLinkWebBinding extends LayoutBinding {
    public final ProgressBar progressBar;
    public final WebView webView;

    public LeLinkWebBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        progressBar = root.findViewById(R.id.progressBar);
        webView = root.findViewById(R.id.webView);
    }
}

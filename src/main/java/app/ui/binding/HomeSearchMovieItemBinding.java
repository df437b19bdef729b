package app.ui.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/** Binding of layout item_home_content_search_movie. */
public class HomeSearchMovieItemBinding extends LayoutBinding {
    public HomeSearchMovieItemBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}

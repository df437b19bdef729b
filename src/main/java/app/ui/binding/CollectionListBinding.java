/*
 * Binds the collections list screen's title bar to CollectionListViewModel. The view model offers
 * five parallel slots, each made of a selected flag, a button label and a command. The right-hand
 * button shows the label, and runs the command, of whichever slot is selected. The title and back
 * arrow are bound directly, and the tabs and pager are left to the screen.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.viewpager.widget.ViewPager;
import com.app.ui.mine.collection.CollectionListViewModel;
import com.google.android.material.tabs.TabLayout;
import com.zhpphls.juzi.R;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

/** Binding of layout activity_collection_list: the title bar, whose edit button belongs to the selected page, over the tabs and pages. */
public class CollectionListBinding extends LayoutBinding {
    public final ImageView ivBack;
    public final TextView tvTitle;
    public final TextView tvRight;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    public CollectionListBinding(DataBindingComponent component, View root) {
        // Eleven observed fields: id 0 for the title, then two per slot, 1+2i for the flag and
        // 2+2i for the label, so slot index 4 uses 9 and 10.
        super(component, root, 11);
        ivBack = root.findViewById(R.id.iv_back);
        tvTitle = root.findViewById(R.id.tv_title);
        tvRight = root.findViewById(R.id.tv_right);
        tabLayout = root.findViewById(R.id.tab_layout);
        viewPager = root.findViewById(R.id.view_pager);
    }

    @Override
    protected void executeBindings() {
        if (!(mViewModel instanceof CollectionListViewModel)) {
            return;
        }
        CollectionListViewModel vm = (CollectionListViewModel) mViewModel;
        ObservableField<Boolean>[] selected = new ObservableField[]{vm.selectedOne, vm.selectedTwo, vm.selectedThree, vm.selectedFour, vm.selectedFive};
        ObservableField<String>[] labels = new ObservableField[]{vm.labelOne, vm.labelTwo, vm.labelThree, vm.labelFour, vm.labelFive};
        BindingCommand<?>[] commands = {vm.commandOne, vm.commandTwo, vm.commandThree, vm.commandFour, vm.commandFive};
        updateRegistration(0, vm.title);
        tvTitle.setText(vm.title.get());
        ivBack.setOnClickListener(v -> vm.leftClick.execute());
        // When several slots are selected the last one wins: slots 1 and 3 both TRUE leave slot
        // 3's label and command on the button. When none is selected, the button keeps whatever it
        // last showed.
        for (int i = 0; i < selected.length; i++) {
            updateRegistration(1 + 2 * i, selected[i]);
            updateRegistration(2 + 2 * i, labels[i]);
            if (Boolean.TRUE.equals(selected[i].get())) {
                // Copied into a local because the lambda can only capture an effectively final
                // variable, not the loop counter.
                BindingCommand<?> command = commands[i];
                tvRight.setText(labels[i].get());
                tvRight.setOnClickListener(v -> command.execute());
            }
        }
    }
}

/*
 * Binds the registration form to a RegisterViewModel: three edit texts for phone, password and
 * confirmation, a title text, and four tappable views. Four observed fields, at indices 0 to 3,
 * push model values into the views on each bind. Text watchers and click listeners are attached in
 * a separate branch that runs once per model, tracked by listenersOf.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.app.ui.login.RegisterViewModel;
import com.zhpphls.juzi.R;

/** Binding of layout activity_register. */
public class RegisterBinding extends LayoutBinding {
    public final ImageView ivBack;
    public final TextView titleText;
    public final EditText phoneEdit;
    public final EditText passwordEdit;
    public final ImageView passwordIcon;
    public final EditText confirmEdit;
    public final ImageView confirmIcon;
    public final TextView registerButton;
    /** The view model whose commands and fields the views' listeners are tied to. */
    private RegisterViewModel listenersOf;

    public RegisterBinding(DataBindingComponent component, View root) {
        // The 4 equals the registration indices 0 to 3 used in executeBindings.
        super(component, root, 4);
        ivBack = root.findViewById(R.id.iv_back);
        titleText = root.findViewById(R.id.title_text);
        phoneEdit = root.findViewById(R.id.phone_edit);
        passwordEdit = root.findViewById(R.id.password_edit);
        passwordIcon = root.findViewById(R.id.password_icon);
        confirmEdit = root.findViewById(R.id.confirm_edit);
        confirmIcon = root.findViewById(R.id.confirm_icon);
        registerButton = root.findViewById(R.id.register_button);
    }

    /** phone, password, confirmPassword: two-way text; title; taps run the commands. */
    @Override
    protected void executeBindings() {
        if (!(mViewModel instanceof RegisterViewModel)) {
            return;
        }
        final RegisterViewModel vm = (RegisterViewModel) mViewModel;
        updateRegistration(0, vm.getPhone());
        updateRegistration(1, vm.getPassword());
        updateRegistration(2, vm.getConfirmPassword());
        updateRegistration(3, vm.title);
        // Model values are written into the edits on every bind; on the first bind this happens
        // before any watcher is attached.
        LoginBinding.setText(phoneEdit, vm.getPhone().get());
        LoginBinding.setText(passwordEdit, vm.getPassword().get());
        LoginBinding.setText(confirmEdit, vm.getConfirmPassword().get());
        titleText.setText(vm.title.get());
        // Guards the branch so that a rebind for the same model adds no second set of watchers.
        // addTextChangedListener adds to a list rather than replacing, so each repeat would stack
        // another watcher on the field.
        if (listenersOf != vm) {
            listenersOf = vm;
            phoneEdit.addTextChangedListener(new LoginBinding.FieldWatcher(vm.getPhone()));
            passwordEdit.addTextChangedListener(new LoginBinding.FieldWatcher(vm.getPassword()));
            confirmEdit.addTextChangedListener(new LoginBinding.FieldWatcher(vm.getConfirmPassword()));
            ivBack.setOnClickListener(v -> vm.getRegisterCommand().execute());
            passwordIcon.setOnClickListener(v -> vm.getBackCommand2().execute());
            confirmIcon.setOnClickListener(v -> vm.getAgreementCommand().execute());
            registerButton.setOnClickListener(v -> vm.getLoginCommand().execute());
        }
    }
}

/*
 * Ties the login screen to a LoginViewModel with two-way text. executeBindings pushes the account
 * and password fields into the inputs, and FieldWatcher writes typed text back into those fields.
 * Each keystroke sets a registered field, which runs executeBindings again, so setText skips text
 * the view already shows. That stops the round trip from resetting the text and cursor or firing
 * the watcher again. Listeners are attached only when a new view model arrives, because text
 * watchers add up rather than replace one another.
 */
package app.ui.binding;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import com.app.ui.login.LoginViewModel;
import com.zhpphls.juzi.R;

/** Binding of layout activity_login. */
public class LoginBinding extends LayoutBinding {
    public final ImageView ivBack;
    public final TextView titleText;
    public final EditText accountInput;
    public final EditText passwordInput;
    public final ImageView passwordToggle;
    public final TextView loginButton;
    public final TextView registerText;
    public final TextView feedbackText;
    /** The view model whose commands and fields the views' listeners are tied to. */
    private LoginViewModel listenersOf;

    public LoginBinding(DataBindingComponent component, View root) {
        // Three slots, for account (0), password (1) and visibility (2).
        super(component, root, 3);
        ivBack = root.findViewById(R.id.iv_back);
        titleText = root.findViewById(R.id.title_text);
        accountInput = root.findViewById(R.id.account_input);
        passwordInput = root.findViewById(R.id.password_input);
        passwordToggle = root.findViewById(R.id.password_toggle);
        loginButton = root.findViewById(R.id.login_button);
        registerText = root.findViewById(R.id.register_text);
        feedbackText = root.findViewById(R.id.feedback_text);
    }

    /** account and password: two-way text; visibility: the register entry; taps run the commands. */
    @Override
    protected void executeBindings() {
        if (!(mViewModel instanceof LoginViewModel)) {
            return;
        }
        final LoginViewModel vm = (LoginViewModel) mViewModel;
        updateRegistration(0, vm.getAccount());
        updateRegistration(1, vm.getPassword());
        updateRegistration(2, vm.getVisibility());
        setText(accountInput, vm.getAccount().get());
        setText(passwordInput, vm.getPassword().get());
        Integer visibility = vm.getVisibility().get();
        // A null visibility shows the register entry; any other value is used as a View visibility
        // constant, so GONE hides it.
        registerText.setVisibility(visibility == null ? View.VISIBLE : visibility);
        // Rebinding with the same view model skips this block; without it, each field change would
        // add another pair of watchers and each keystroke would be written several times.
        if (listenersOf != vm) {
            listenersOf = vm;
            accountInput.addTextChangedListener(new FieldWatcher(vm.getAccount()));
            passwordInput.addTextChangedListener(new FieldWatcher(vm.getPassword()));
            ivBack.setOnClickListener(v -> vm.getNavigateCommand().execute());
            passwordToggle.setOnClickListener(v -> vm.getPasswordToggleCommand().execute());
            loginButton.setOnClickListener(v -> vm.getLoginCommand().execute());
            registerText.setOnClickListener(v -> vm.getRegisterCommand().execute());
            feedbackText.setOnClickListener(v -> vm.getFeedbackCommand().execute());
        }
    }

    /** Sets the text unless the view already shows it (keeps the cursor while typing). */
    static void setText(TextView view, String text) {
        // A null text is compared as empty, so a null field over an empty input does not call
        // setText.
        if (!TextUtils.equals(view.getText(), text == null ? "" : text)) {
            view.setText(text);
        }
    }

    /** Writes what is typed into the field as the text changes, before any afterTextChanged runs. */
    static final class FieldWatcher implements TextWatcher {
        private final ObservableField<String> field;

        FieldWatcher(ObservableField<String> field) {
            this.field = field;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Each change writes the whole current text: typing b after a sets the field to "ab",
            // not to the inserted character alone.
            field.set(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}

package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.zhpphls.juzi.R;

/** Binding of layout activity_login. */
public class LoginBinding extends LayoutBinding {
    public final TextView titleText;
    public final EditText accountInput;
    public final EditText passwordInput;
    public final ImageView passwordToggle;
    public final TextView loginButton;

    public LoginBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        titleText = root.findViewById(R.id.title_text);
        accountInput = root.findViewById(R.id.account_input);
        passwordInput = root.findViewById(R.id.password_input);
        passwordToggle = root.findViewById(R.id.password_toggle);
        loginButton = root.findViewById(R.id.login_button);
    }
}

package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.zhpphls.juzi.R;

/** Binding of layout activity_register. */
public class RegisterBinding extends LayoutBinding {
    public final EditText phoneEdit;
    public final EditText passwordEdit;
    public final ImageView passwordIcon;
    public final EditText confirmEdit;
    public final ImageView confirmIcon;
    public final TextView registerButton;

    public RegisterBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        phoneEdit = root.findViewById(R.id.phone_edit);
        passwordEdit = root.findViewById(R.id.password_edit);
        passwordIcon = root.findViewById(R.id.password_icon);
        confirmEdit = root.findViewById(R.id.confirm_edit);
        confirmIcon = root.findViewById(R.id.confirm_icon);
        registerButton = root.findViewById(R.id.register_button);
    }
}

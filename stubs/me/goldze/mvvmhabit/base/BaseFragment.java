// Stand-in for me.goldze.mvvmhabit.base.BaseFragment (MVVMHabit is not served): base of the app's data-bound fragments.
package me.goldze.mvvmhabit.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A fragment with a data-bound layout and a view model: onCreateView inflates the layout through
 * {@link DataBindingUtil#inflate}; onViewCreated sets the view model as the binding's variable,
 * observes its UI events, then runs initData and initViewObservable.
 */
public abstract class BaseFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends Fragment {
    protected V binding;
    protected VM viewModel;
    private ProgressDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParam();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, initContentView(inflater, container, savedInstanceState), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewDataBinding();
        registorUIChangeLiveDataCallBack();
        initData();
        initViewObservable();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dismissDialog();
        if (binding != null) {
            binding.unbind();
        }
    }

    @SuppressWarnings("unchecked")
    private void initViewDataBinding() {
        if (viewModel == null) {
            viewModel = initViewModel();
        }
        if (viewModel == null) {
            Class<? extends ViewModel> modelClass = BaseViewModel.class;
            Type type = getClass().getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type argument = ((ParameterizedType) type).getActualTypeArguments()[1];
                if (argument instanceof Class) {
                    modelClass = (Class<? extends ViewModel>) argument;
                }
            }
            viewModel = (VM) new ViewModelProvider(this).get(modelClass);
        }
        binding.setVariable(initVariableId(), viewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        getLifecycle().addObserver(viewModel);
    }


    @SuppressWarnings("unchecked")
    protected void registorUIChangeLiveDataCallBack() {
        LifecycleOwner owner = getViewLifecycleOwner();
        BaseViewModel.UIChangeLiveData uc = viewModel.getUC();
        uc.getShowDialogEvent().observe(owner, title -> showDialog(title));
        uc.getDismissDialogEvent().observe(owner, v -> dismissDialog());
        uc.getStartActivityEvent().observe(owner, params -> {
            Class<?> clz = (Class<?>) params.get(BaseViewModel.ParameterField.CLASS);
            Bundle bundle = (Bundle) params.get(BaseViewModel.ParameterField.BUNDLE);
            startActivity(clz, bundle);
        });
        uc.getStartContainerActivityEvent().observe(owner, this::startContainerActivity);
        uc.getFinishEvent().observe(owner, v -> requireActivity().finish());
    }

    public void showDialog() {
        showDialog("请稍后...");
    }

    /** Shows the loading dialog with this text (one dialog per fragment). */
    public void showDialog(String title) {
        if (dialog == null) {
            // MVVMHabit shows a MaterialDialog here; this stub uses a platform ProgressDialog.
            dialog = new ProgressDialog(requireContext());
            dialog.setCancelable(true);
        }
        dialog.setMessage(title);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(requireContext(), clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /** Opens the fragment with this class name in a {@link ContainerActivity}. */
    public void startContainerActivity(String canonicalName) {
        // MVVMHabit also offers an overload that passes a bundle as the fragment's arguments; this
        // stub takes only the name.
        Intent intent = new Intent(requireContext(), ContainerActivity.class);
        intent.putExtra(ContainerActivity.FRAGMENT, canonicalName);
        startActivity(intent);
    }


    /** Reads the arguments; runs in onCreate. */
    public void initParam() {
    }

    /** @return the layout id of this fragment */
    public abstract int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /** @return the BR id of the layout variable that takes the view model */
    public abstract int initVariableId();

    /** @return the view model, or null to have it made by {@link ViewModelProvider} from the class's type argument */
    public VM initViewModel() {
        return null;
    }

    public void initData() {
    }

    public void initViewObservable() {
    }
}

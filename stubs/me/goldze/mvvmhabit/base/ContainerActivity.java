// Stand-in for me.goldze.mvvmhabit.base.ContainerActivity (MVVMHabit is not served): the screen that hosts a fragment named by startContainerActivity.
package me.goldze.mvvmhabit.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.lang.ref.WeakReference;

/** Shows the fragment whose class name the intent's {@link #FRAGMENT} extra holds. */
public class ContainerActivity extends AppCompatActivity {
    private static final String FRAGMENT_TAG = "content_fragment_tag";
    public static final String FRAGMENT = "fragment";
    private static final String CONTAINER_ID = "container_id";
    protected WeakReference<Fragment> mFragment;
    private int containerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        containerId = savedInstanceState != null ? savedInstanceState.getInt(CONTAINER_ID, View.generateViewId()) : View.generateViewId();
        FrameLayout content = new FrameLayout(this);
        content.setId(containerId);
        setContentView(content);
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = null;
        if (savedInstanceState != null) {
            fragment = fm.getFragment(savedInstanceState, FRAGMENT_TAG);
        }
        if (fragment == null) {
            fragment = initFromIntent(getIntent());
        }
        fm.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
        mFragment = new WeakReference<>(fragment);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(CONTAINER_ID, containerId);
        Fragment fragment = mFragment == null ? null : mFragment.get();
        if (fragment != null && fragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, FRAGMENT_TAG, fragment);
        }
    }

    /**
     * The fragment is made with no arguments, unlike MVVMHabit's ContainerActivity, which also
     * reads a bundle extra from the intent and sets it as the new fragment's arguments.
     */
    protected Fragment initFromIntent(Intent data) {
        if (data == null) {
            throw new RuntimeException("you must provide a page info to display");
        }
        String fragmentName = data.getStringExtra(FRAGMENT);
        if (fragmentName == null || fragmentName.isEmpty()) {
            throw new IllegalArgumentException("can not find page fragmentName");
        }
        try {
            return (Fragment) Class.forName(fragmentName).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("can not create fragment " + fragmentName, e);
        }
    }

}

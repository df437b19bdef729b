package com.peldatix.appbasein;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.lang.reflect.Field;

import app.main.databinding.EActivitySplashBinding;
import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.base.BaseViewModel;

import com.zhpphls.juzi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseAtTest {
    /** A screen on BaseAt with the splash layout, so the launcher's checks are not reached. */
    public static class ProbeAt extends BaseAt<EActivitySplashBinding, ProbeViewModel> {
        final ProbeViewModel model = new ProbeViewModel(RuntimeEnvironment.getApplication());

        @Override
        public int initContentView(Bundle savedInstanceState) {
            return R.layout.e_activity_splash;
        }

        @Override
        public int initVariableId() {
            return 10;
        }

        @Override
        public ProbeViewModel initViewModel() {
            return model;
        }
    }

    public static class ProbeViewModel extends BaseViewModel<BaseModel> {
        public ProbeViewModel(Application application) {
            super(application);
        }
    }

    @Test
    public void layoutIsBoundAndTakesTheViewModel() throws Exception {
        ProbeAt at = Robolectric.buildActivity(ProbeAt.class).setup().get();

        ViewGroup content = at.findViewById(android.R.id.content);
        ViewDataBinding binding = DataBindingUtil.getBinding(content.getChildAt(0));
        assertTrue(binding instanceof EActivitySplashBinding);
        assertTrue(holds(binding, at.model));
    }

    @Test
    public void viewModelEventsOpenScreensAndFinish() {
        ProbeAt at = Robolectric.buildActivity(ProbeAt.class).setup().get();

        Bundle extras = new Bundle();
        extras.putString("id", "7");
        at.model.startActivity(ProbeAt.class, extras);
        at.model.finish();
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(at).getNextStartedActivity();
        assertEquals(ProbeAt.class.getName(), started.getComponent().getClassName());
        assertEquals("7", started.getStringExtra("id"));
        assertTrue(at.isFinishing());
    }

    /** True when a field of the binding (its variable) holds this value. */
    private static boolean holds(ViewDataBinding binding, Object value) throws IllegalAccessException {
        for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                field.setAccessible(true);
                if (field.get(binding) == value) {
                    return true;
                }
            }
        }
        return false;
    }
}

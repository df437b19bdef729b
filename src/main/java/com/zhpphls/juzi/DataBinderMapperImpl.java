package com.zhpphls.juzi;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.main.databinding.EActivitySplashBinding;

import java.util.HashMap;

/**
 * Data binding mapper for the app's layouts that com.calnonex.DataBinderMapperImpl does not name.
 * Like that mapper, it checks the root's tag before it builds a layout's binding class. The BR ids
 * are the app's one set, named by that mapper.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /** Maps each R.layout id to the internal id that getDataBinder switches on. */
    public static final SparseIntArray layoutIdMap = new SparseIntArray(1);

    static {
        layoutIdMap.put(R.layout.e_activity_splash, 1);
    }

    public DataBinderMapperImpl() {
    }

    /** Reverse lookup from a root tag to its R.layout id, used by getLayoutId. */
    public static class LayoutNameIds {
        public static final HashMap<String, Integer> layoutNameToId = new HashMap<>(1);

        static {
            layoutNameToId.put("layout/e_activity_splash_0", R.layout.e_activity_splash);
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get gives 0 for an unknown id, and 0 is never an internal id here.
        int localizedLayoutId = layoutIdMap.get(layoutId);
        // An unknown layout falls through to null, which leaves it to another mapper.
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case 1:
                    // Data binding writes this tag on the layout's root; any other tag means the
                    // view did not come from this layout.
                    if ("layout/e_activity_splash_0".equals(tag)) {
                        return new EActivitySplashBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for e_activity_splash is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Only the first view's tag is checked; this overload never builds a binding.
        if (views != null && views.length != 0 && layoutIdMap.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        // none of these layouts has a merge root, so none binds several views
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            // A null or unknown tag gives 0, the "no layout" answer.
            return 0;
        }
        Integer tmpVal = LayoutNameIds.layoutNameToId.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // BR ids are named from the other mapper's table, so an id missing there gives null.
        return com.calnonex.DataBinderMapperImpl.BrIdNames.brIdToName.get(localId);
    }
}

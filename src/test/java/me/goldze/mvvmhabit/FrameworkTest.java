package me.goldze.mvvmhabit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Looper;

import androidx.databinding.Observable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FrameworkTest {
    @Test
    public void commandRunsItsActionOrHandsItsConsumerTheValue() {
        List<String> calls = new ArrayList<>();
        new BindingCommand<String>(() -> calls.add("action")).execute();
        BindingCommand<String> consumer = new BindingCommand<>(value -> calls.add("got " + value));
        consumer.execute("x");
        consumer.execute();

        assertEquals(Arrays.asList("action", "got x"), calls);
    }

    @Test
    public void observablesTellWhatChanged() {
        List<String> events = new ArrayList<>();
        ObservableField<String> field = new ObservableField<>("a");
        field.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                events.add("field " + ((ObservableField<?>) sender).get());
            }
        });
        field.set("a");
        field.set("b");

        ObservableArrayList<Integer> list = new ObservableArrayList<>();
        list.addOnListChangedCallback(new ObservableList.OnListChangedCallback<ObservableList<Integer>>() {
            @Override
            public void onChanged(ObservableList<Integer> sender) {
                events.add("changed");
            }

            @Override
            public void onItemRangeChanged(ObservableList<Integer> sender, int start, int count) {
                events.add("set " + start + "+" + count);
            }

            @Override
            public void onItemRangeInserted(ObservableList<Integer> sender, int start, int count) {
                events.add("inserted " + start + "+" + count);
            }

            @Override
            public void onItemRangeMoved(ObservableList<Integer> sender, int from, int to, int count) {
                events.add("moved");
            }

            @Override
            public void onItemRangeRemoved(ObservableList<Integer> sender, int start, int count) {
                events.add("removed " + start + "+" + count);
            }
        });
        list.addAll(Arrays.asList(1, 2, 3));
        list.add(4);
        list.set(0, 9);
        list.remove(Integer.valueOf(2));
        list.clear();

        assertEquals(Arrays.asList("field b", "inserted 0+3", "inserted 3+1", "set 0+1", "removed 1+1", "removed 0+3"),
                events);
    }

    @Test
    public void singleLiveEventReachesAnObserverOnce() {
        LifecycleOwner owner = new LifecycleOwner() {
            private final LifecycleRegistry registry = new LifecycleRegistry(this);

            {
                registry.setCurrentState(Lifecycle.State.RESUMED);
            }

            @Override
            public Lifecycle getLifecycle() {
                return registry;
            }
        };
        SingleLiveEvent<String> event = new SingleLiveEvent<>();
        List<String> seen = new ArrayList<>();
        event.observe(owner, seen::add);
        event.setValue("first");
        event.call();
        event.observe(owner, value -> seen.add("late " + value));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, seen.size());
        assertEquals("first", seen.get(0));
        assertNull(seen.get(1));
    }
}

/*
 * Holds the state behind the collection screen's five toggle slots. Each slot has a label, a
 * selected flag, a checked flag, a click command and a one-shot event. A bound command calls its
 * toggle method. The toggle flips the checked flag, swaps the label between two fixed strings and
 * then fires the slot's SingleLiveEvent, which the activity relays onto RxBus. The activity writes
 * the selected flags as the page changes; this class only sets their starting values.
 */
package com.app.ui.mine.collection;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.solvetia.ui.toolbar.ToolbarViewModel;

import me.goldze.mvvmhabit.base.BaseModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;

import static text.codec.StringDecoder.STR;

public class CollectionListViewModel extends ToolbarViewModel<BaseModel> {

    /**
     * Every label starts with the string that the toggles use for the unchecked state, which
     * matches the checked flags starting false.
     */
    public ObservableField<String> labelOne = new ObservableField<>(STR("ht33id_w"));;
    public ObservableField<String> labelTwo = new ObservableField<>(STR("ht33id_w"));;
    public ObservableField<String> labelThree = new ObservableField<>(STR("ht33id_w"));;
    public ObservableField<String> labelFour = new ObservableField<>(STR("ht33id_w"));;
    public ObservableField<String> labelFive = new ObservableField<>(STR("ht33id_w"));;

    /**
     * Only selectedOne starts true, because page 0 is shown first and the activity's page listener
     * does not run for it.
     */
    public ObservableField<Boolean> selectedOne = new ObservableField<>(true);
    public ObservableField<Boolean> selectedTwo = new ObservableField<>(false);
    public ObservableField<Boolean> selectedThree = new ObservableField<>(false);
    public ObservableField<Boolean> selectedFour = new ObservableField<>(false);
    public ObservableField<Boolean> selectedFive = new ObservableField<>(false);

    /**
     * Each toggle reads and writes its own flag, and the activity passes that flag with the
     * matching bus event.
     */
    public ObservableBoolean checkedOne = new ObservableBoolean(false);
    public ObservableBoolean checkedTwo = new ObservableBoolean(false);
    public ObservableBoolean checkedThree = new ObservableBoolean(false);
    public ObservableBoolean checkedFour = new ObservableBoolean(false);
    public ObservableBoolean checkedFive = new ObservableBoolean(false);

    /**
     * The Void events carry no data and only signal that a toggle happened.
     */
    public SingleLiveEvent<Void> eventOne = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> eventTwo = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> eventThree = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> eventFour = new SingleLiveEvent<>();
    public SingleLiveEvent<Void> eventFive = new SingleLiveEvent<>();

    public CollectionListViewModel(@NonNull Application application, BaseModel model) {
        super(application, model);

        // title belongs to ToolbarViewModel and is set once here.
        title.set(STR("h-nwhvvlh_XXifbu"));
    }

    /**
     * Each command only forwards to its toggle, so clicks bound in the layout reach the private
     * toggles.
     */
    public BindingCommand commandOne = new BindingCommand(() -> {
        toggleOne();
    });

    public BindingCommand commandTwo = new BindingCommand(() -> {
        toggleTwo();
    });

    public BindingCommand commandThree = new BindingCommand(() -> {
        toggleThree();
    });

    public BindingCommand commandFour = new BindingCommand(() -> {
        toggleFour();
    });

    public BindingCommand commandFive = new BindingCommand(() -> {
        toggleFive();
    });

    /**
     * The label and flag change before the event fires, so the observer reads the new state. Trace
     * from false: the label becomes the second string, checkedOne becomes true, then eventOne
     * fires.
     */
    private void toggleOne() {
        if(checkedOne.get()) {
            labelOne.set(STR("ht33id_w"));
            checkedOne.set(false);
        } else {
            labelOne.set(STR("hO73h9fp"));
            checkedOne.set(true);
        }
        // Fires on every toggle, both when the flag turns on and when it turns off.
        eventOne.call();
    }

    private void toggleTwo() {
        if(checkedTwo.get()) {
            labelTwo.set(STR("ht33id_w"));
            checkedTwo.set(false);
        } else {
            labelTwo.set(STR("hO73h9fp"));
            checkedTwo.set(true);
        }
        eventTwo.call();
    }

    private void toggleThree() {
        if(checkedThree.get()) {
            labelThree.set(STR("ht33id_w"));
            checkedThree.set(false);
        } else {
            labelThree.set(STR("hO73h9fp"));
            checkedThree.set(true);
        }
        eventThree.call();
    }

    private void toggleFour() {
        if(checkedFour.get()) {
            labelFour.set(STR("ht33id_w"));
            checkedFour.set(false);
        } else {
            labelFour.set(STR("hO73h9fp"));
            checkedFour.set(true);
        }
        eventFour.call();
    }

    private void toggleFive() {
        // The test is negated compared with the other toggles, but the result is the same:
        // unchecked becomes checked with the second label, and checked becomes unchecked.
        if(!checkedFive.get()) {
            labelFive.set(STR("hO73h9fp"));
            checkedFive.set(true);
        } else {
            labelFive.set(STR("ht33id_w"));
            checkedFive.set(false);
        }
        eventFive.call();
    }
}

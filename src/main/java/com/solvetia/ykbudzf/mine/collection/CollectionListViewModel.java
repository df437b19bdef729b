/*
 * Holds the state behind the collection tab screen, with five parallel sets of fields, one per
 * tab: a label, a selected flag, an expanded flag, a toggle event and a toggle command. Each
 * toggle command flips its tab's expanded flag and switches the label to match. It then fires that
 * tab's event, which CollectionListAt observes. The tab flags are written only from outside, by
 * CollectionListAt when the page changes.
 */
package com.solvetia.ykbudzf.mine.collection;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import b.j.b.a.b_2;
import b.j.c.e.a;

import com.solvetia.ui.toolbar.ToolbarViewModel;

import shared.app.data.BaseModel;

public class CollectionListViewModel extends ToolbarViewModel<BaseModel> {

    /**
     * Each label is rewritten on every toggle, using one of two decoded strings chosen by the new
     * expanded state.
     */
    public ObservableField<String> label1 = new ObservableField<>(decode("").intern());
    public ObservableField<String> label2 = new ObservableField<>(decode("").intern());
    public ObservableField<String> label3 = new ObservableField<>(decode("").intern());
    public ObservableField<String> label4 = new ObservableField<>(decode("").intern());
    public ObservableField<String> label5 = new ObservableField<>(decode("").intern());

    /**
     * Only tab1Selected starts true, which matches the pager opening on page 0.
     */
    public ObservableField<Boolean> tab1Selected = new ObservableField<>(true);
    public ObservableField<Boolean> tab2Selected = new ObservableField<>(false);
    public ObservableField<Boolean> tab3Selected = new ObservableField<>(false);
    public ObservableField<Boolean> tab4Selected = new ObservableField<>(false);
    public ObservableField<Boolean> tab5Selected = new ObservableField<>(false);

    /**
     * All five start collapsed. Each flag is changed only by its own toggle method.
     */
    public ObservableBoolean expanded1 = new ObservableBoolean(false);
    public ObservableBoolean expanded2 = new ObservableBoolean(false);
    public ObservableBoolean expanded3 = new ObservableBoolean(false);
    public ObservableBoolean expanded4 = new ObservableBoolean(false);
    public ObservableBoolean expanded5 = new ObservableBoolean(false);

    /**
     * These events carry no payload, so observers read the matching expanded field to learn the
     * state.
     */
    public a<Void> toggleEvent1 = new a<>();
    public a<Void> toggleEvent2 = new a<>();
    public a<Void> toggleEvent3 = new a<>();
    public a<Void> toggleEvent4 = new a<>();
    public a<Void> toggleEvent5 = new a<>();

    /**
     * Each command is bound to one toggle method, command 1 to toggleOne up to command 5 to
     * toggleFive.
     */
    public b_2 toggleCommand1 = new b_2(() -> {
        toggleOne();
    });
    public b_2 toggleCommand2 = new b_2(() -> {
        toggleTwo();
    });
    public b_2 toggleCommand3 = new b_2(() -> {
        toggleThree();
    });
    public b_2 toggleCommand4 = new b_2(() -> {
        toggleFour();
    });
    public b_2 toggleCommand5 = new b_2(() -> {
        toggleFive();
    });

    public CollectionListViewModel(@NonNull Application application, BaseModel model) {
        super(application, model);
        title.set(decode("").intern());
    }

    /**
     * Flips expanded1 and updates label1 in the same branch so that the two stay in step. For
     * example, starting collapsed: expanded1 becomes true, label1 takes the second string, then
     * toggleEvent1 fires.
     */
    private void toggleOne() {
        if (expanded1.get()) {
            label1.set(decode("").intern());
            expanded1.set(false);
        } else {
            label1.set(decode("").intern());
            expanded1.set(true);
        }
        // The event fires after the flip, so an observer that reads expanded1 sees the new value.
        // Firing it earlier would send the old state.
        toggleEvent1.call();
    }

    private void toggleTwo() {
        if (expanded2.get()) {
            label2.set(decode("").intern());
            expanded2.set(false);
        } else {
            label2.set(decode("").intern());
            expanded2.set(true);
        }
        toggleEvent2.call();
    }

    private void toggleThree() {
        if (expanded3.get()) {
            label3.set(decode("").intern());
            expanded3.set(false);
        } else {
            label3.set(decode("").intern());
            expanded3.set(true);
        }
        toggleEvent3.call();
    }

    private void toggleFour() {
        if (expanded4.get()) {
            label4.set(decode("").intern());
            expanded4.set(false);
        } else {
            label4.set(decode("").intern());
            expanded4.set(true);
        }
        toggleEvent4.call();
    }

    private void toggleFive() {
        if (expanded5.get()) {
            label5.set(decode("").intern());
            expanded5.set(false);
        } else {
            label5.set(decode("").intern());
            expanded5.set(true);
        }
        toggleEvent5.call();
    }

    // Reverses the per-position XOR/NOT character encoding of string constants.
    private static String decode(String s) {
        StringBuilder builder = new StringBuilder();
        char[] cs = s.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            switch (i % 4) {
                case 0:
                    builder.append((char) (cs[i] ^ 0x3da65));
                    break;
                case 1:
                    builder.append((char) (cs[i] ^ 0x5854b46c));
                    break;
                case 2:
                    builder.append((char) (cs[i] ^ 0x1d82aaf1));
                    break;
                default:
                    builder.append((char) ~cs[i]);
                    break;
            }
        }
        return builder.toString();
    }
}

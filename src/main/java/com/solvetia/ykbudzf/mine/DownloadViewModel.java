/*
 * Holds a toolbar title and two independent toggles, left and right, each with a selected flag and
 * a label. Each command flips its flag, swaps the label to match, and then calls its event, so
 * anything that call runs sees the new state.
 */
package com.solvetia.ykbudzf.mine;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import b.j.b.a.b_2;

import core.app.data.BaseModel;

import com.solvetia.ui.toolbar.ToolbarViewModel;

public class DownloadViewModel extends ToolbarViewModel<BaseModel> {
    public DownloadViewModel(@NonNull Application application, BaseModel model) {
        super(application, model);
        title.set(decode("").intern());
    }

    public ObservableField<String> leftText2 = new ObservableField<>(decode("").intern());
    public ObservableField<String> rightText2 = new ObservableField<>(decode("").intern());

    /**
     * These start as true and false and are not changed here; they are separate from the
     * leftSelected and rightSelected flags that the commands flip.
     */
    public ObservableField<Boolean> leftChecked = new ObservableField<>(true);
    public ObservableField<Boolean> rightChecked = new ObservableField<>(false);

    public ObservableBoolean leftSelected = new ObservableBoolean(false);
    public ObservableBoolean rightSelected = new ObservableBoolean(false);

    public b.j.c.e.a<Void> leftEvent = new b.j.c.e.a<>();
    public b.j.c.e.a<Void> rightEvent = new b.j.c.e.a<>();

    /**
     * Both toggles start unselected, so the first run sets leftSelected to true and the second
     * sets it back to false.
     */
    public b_2 leftCommand = new b_2<>(() -> {
        if (leftSelected.get()) {
            leftText2.set(decode("").intern());
            leftSelected.set(false);
        } else {
            leftText2.set(decode("").intern());
            leftSelected.set(true);
        }
        leftEvent.call();
    });

    public b_2 rightCommand = new b_2<>(() -> {
        if (rightSelected.get()) {
            rightText2.set(decode("").intern());
            rightSelected.set(false);
        } else {
            rightText2.set(decode("").intern());
            rightSelected.set(true);
        }
        rightEvent.call();
    });

    //字符串解码
    private static String decode(String s) {
        // Same index-mod-4 XOR scheme as the other decode helpers, with this class's own keys.
        StringBuilder builder = new StringBuilder();
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    builder.append((char) (chars[i] ^ 0x3e4b7));
                    break;
                case 1:
                    builder.append((char) (chars[i] ^ 0x58560303));
                    break;
                case 2:
                    builder.append((char) (chars[i] ^ 0x42fd0265));
                    break;
                default:
                    builder.append((char) ~chars[i]);
                    break;
            }
        }
        return builder.toString();
    }
}

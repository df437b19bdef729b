/*
 * Declares the observable state for a list of CollectionSpecialItemViewModel rows: flags for
 * select-all, delete mode and whether rows exist, plus a title, the rows with their item binding,
 * and commands for select-all, delete and back. The shown code never assigns these fields.
 */
package com.solvetia.ykbudzf.mine.collection;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import b.j.b.a.b_2;

import com.idnivm.base.BaseViewModel;

import i.b.a.e_2;

import shared.app.data.BaseModel;
import shared.app.ui.mine.collection.CollectionSpecialItemViewModel;

public class CollectionSpecialViewModel extends BaseViewModel<BaseModel> {

    /**
     * Declared without initial values, so these flags stay null until something assigns them.
     */
    public ObservableBoolean selectAll;
    public ObservableBoolean deleteMode;
    public ObservableBoolean hasItems;

    public ObservableField<String> title;

    /**
     * Like the flags, items and itemBinding are null until assigned.
     */
    public ObservableArrayList<CollectionSpecialItemViewModel> items;
    public e_2<CollectionSpecialItemViewModel> itemBinding;

    public b_2 selectAllCommand;
    public b_2 deleteCommand;
    public b_2 backCommand;

    // Reverses the per-position XOR/NOT character encoding of string constants.
    private static String decode(String s) {
        StringBuilder builder = new StringBuilder();
        char[] cs = s.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            switch (i % 4) {
                case 0:
                    builder.append((char) (cs[i] ^ 0x3a717));
                    break;
                case 1:
                    builder.append((char) (cs[i] ^ 0x583bad56));
                    break;
                case 2:
                    builder.append((char) (cs[i] ^ 0xde26f638));
                    break;
                default:
                    builder.append((char) ~cs[i]);
                    break;
            }
        }
        return builder.toString();
    }

    /**
     * Protected and without arguments, so a caller cannot supply a model. It passes null to
     * BaseViewModel.
     */
    protected CollectionSpecialViewModel() {
        super(null);
    }
}

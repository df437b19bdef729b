/*
 * Minimal view model for the scan screen. It loads no data, and its only behaviour is a bound
 * reload command that closes the activity.
 */
package com.solvetia.ykbudzf.mine.share;

import android.app.Application;

import androidx.annotation.NonNull;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.base.BaseModel;

import me.goldze.mvvmhabit.base.BaseViewModel;

public class ShareScanViewModel extends BaseViewModel<BaseModel> {
    public ShareScanViewModel(@NonNull Application application, BaseModel model) {
        super(application, model);
    }

    /**
     * Despite its name, this command finishes the screen rather than fetching anything.
     */
    public BindingCommand reloadCommand = new BindingCommand(() -> {
        reloadData();
    });

    private void reloadData() {
        finish();
    }

    /**
     * Rebuilds the input one char at a time, XORing by position mod 4 and complementing each
     * fourth char.
     */
    private static String decodeScanModelText(String s) {
        StringBuilder builder = new StringBuilder();
        char[] cs = s.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            switch (i % 4) {
                case 0:
                    {
                        builder.append((char) (cs[i] ^ 0x54c66));
                        break;
                    }
                case 1:
                    {
                        builder.append((char) (cs[i] ^ 0x59fdb061));
                        break;
                    }
                case 2:
                    {
                        builder.append((char) (cs[i] ^ 0x16cce0ae));
                        break;
                    }
                default:
                    {
                        builder.append((char) ~cs[i]);
                        break;
                    }
            }
        }
        return builder.toString();
    }
}

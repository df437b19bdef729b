/*
 * Gives the help web screen its toolbar view model, passing the application and model to
 * ToolbarViewModel so the screen gets the bindable title and the left-tap finish behaviour. It
 * adds no state of its own.
 */
package com.solvetia.ykbudzf.videodetail;

import android.app.Application;

import androidx.annotation.NonNull;

import me.goldze.mvvmhabit.base.BaseModel;

import com.solvetia.ui.toolbar.ToolbarViewModel;

public class LeLinkWebViewModel extends ToolbarViewModel<BaseModel> {

    public LeLinkWebViewModel(@NonNull Application application, BaseModel baseModel) {
        super(application, baseModel);
    }

    // 解码混淆的字符串常量
    private static String decodeModelText(String encoded) {
        // Applies the same index-mod-4 transform as the screen's helper but with its own three XOR
        // constants; only the low 16 bits of each constant take effect.
        StringBuilder builder = new StringBuilder();
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    builder.append((char) (chars[i] ^ 0x27822));
                    break;
                case 1:
                    builder.append((char) (chars[i] ^ 0x56ad8a50));
                    break;
                case 2:
                    builder.append((char) (chars[i] ^ 0x787458c6));
                    break;
                default:
                    builder.append((char) ~chars[i]);
                    break;
            }
        }
        return builder.toString();
    }
}

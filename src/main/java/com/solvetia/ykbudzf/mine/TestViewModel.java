/*
 * Minimal BaseViewModel over BaseModel that adds nothing but a private decode helper, which
 * nothing here calls.
 */
package com.solvetia.ykbudzf.mine;

import com.mvvm.base.BaseViewModel;
import core.app.data.BaseModel;

public class TestViewModel extends BaseViewModel<BaseModel> {
    // 解密字符串
    private static String decode(String s){StringBuilder builder = new StringBuilder();char[] cs = s.toCharArray();for (int i = 0; i < cs.length; i++) {switch (i % 4) {case 0: builder.append((char) (cs[i] ^ 0x49309)); break;case 1: builder.append((char) (cs[i] ^ 0x58904962)); break;case 2: builder.append((char) (cs[i] ^ 0xef723787)); break;default: builder.append((char) ~cs[i]); break;}}return builder.toString();}

    /**
     * Protected, so only subclasses or classes in this package can create one, and the superclass
     * always receives null.
     */
    protected TestViewModel() {
        super(null);
    }
}

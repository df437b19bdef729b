/*
 * Toolbar view model for the share screen; its right-hand toolbar action opens the invite-record
 * activity. It passes null to the parent's single-argument constructor, so it carries no model.
 */
package com.solvetia.ykbudzf.mine.share;

import lib.app.model.BaseModel;

import com.solvetia.ui.toolbar.ToolbarViewModel;

public class ExtensionShareViewModel extends ToolbarViewModel<BaseModel> {

    protected ExtensionShareViewModel() {
        super(null);
    }

    @Override
    public void onRightClick() {
        // The base right-click handling runs first, then navigation starts.
        super.onRightClick();
        // 跳转推广记录界面
        startActivity(ExtensionRecordAt.class);
    }

    /**
     * Rebuilds a string char by char, XORing indexes 0, 1 and 2 mod 4 with fixed constants and
     * complementing index 3.
     */
    private static String decodeExtensionShareText(String s) {
        StringBuilder builder = new StringBuilder();
        char[] cs = s.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            switch (i % 4) {
                case 0:
                    {
                        builder.append((char) (cs[i] ^ 0x491fe));
                        break;
                    }
                case 1:
                    {
                        builder.append((char) (cs[i] ^ 0x5890410a));
                        break;
                    }
                case 2:
                    {
                        builder.append((char) (cs[i] ^ 0xef67beda));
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

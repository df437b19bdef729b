/*
 * Hosts the invite-record screen and hands all data work to its view model. On creation it makes
 * the status bar transparent and blocks screenshots for this window. The overridden hooks give the
 * base activity the layout, the binding variable id and a new view model, and initData starts the
 * first record load.
 */
package com.solvetia.ykbudzf.mine.share;

import app.ui.binding.LayoutBinding;
import android.os.Bundle;

import com.blankj.utilcode.util.BarUtils;
import lib.base.utils.WindowUtil;
import app.ui.binding.ExtensionRecordBinding;
import core.app.data.AppRepository;

import com.calnonex.gslzagsj.AppApplication;
import com.peldatix.appbasein.BaseAt;
import com.video.juzi.R;

public class ExtensionRecordAt extends BaseAt<ExtensionRecordBinding, ExtensionRecordViewModel> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.transparentStatusBar(this);
        WindowUtil.disableScreenshot(this);
    }

    @Override
    public void initData() {
        // The base initialization runs before the load is requested.
        super.initData();
        viewModel.loadRecords();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_extension_record;
    }

    @Override
    public int initVariableId() {
        return LayoutBinding.VIEW_MODEL;
    }

    @Override
    public ExtensionRecordViewModel initViewModel() {
        // Passes the application-wide instance and a fresh repository; the view model's
        // constructor also sets the toolbar title.
        return new ExtensionRecordViewModel(AppApplication.getInstance(), new AppRepository());
    }

    /**
     * Maps each char by its index mod 4: positions 0 to 2 are XORed with a fixed constant each,
     * and position 3 is bitwise complemented. The char cast keeps only the low 16 bits of each
     * result. Every step undoes itself, so applying the method twice returns the input.
     */
    private static String decodeRecordScreenText(String s) {
        StringBuilder builder = new StringBuilder();
        char[] cs = s.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            switch (i % 4) {
                case 0:
                    {
                        builder.append((char) (cs[i] ^ 0x36c98));
                        break;
                    }
                case 1:
                    {
                        builder.append((char) (cs[i] ^ 0x582b52c8));
                        break;
                    }
                case 2:
                    {
                        builder.append((char) (cs[i] ^ 0x50d26bc8));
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

package com.solvetia.ykbudzf.mine.share;

import android.os.Bundle;

import lib.base.utils.StatusBarUtil;
import lib.base.utils.WindowUtil;
import lib.app.databinding.ActivityExtensionRecordBinding;
import lib.app.data.Injection;

import com.player.app.AppApplication;
import com.player.app.BaseAt;
import com.video.juzi.R;

public class ExtensionRecordAt extends BaseAt<ActivityExtensionRecordBinding, ExtensionRecordViewModel> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setImmersive(this,true);
        WindowUtil.disableScreenshot(this);
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.loadRecords();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_extension_record;
    }

    @Override
    public int initVariableId() {
        return 10;
    }

    @Override
    public ExtensionRecordViewModel initViewModel() {
        return new ExtensionRecordViewModel(AppApplication.getInstance(), Injection.provideModel());
    }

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

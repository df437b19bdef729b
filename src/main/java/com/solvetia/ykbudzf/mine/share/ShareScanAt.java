package com.solvetia.ykbudzf.mine.share;

import android.os.Bundle;

import lib.base.utils.StatusBarUtil;
import lib.base.utils.StringUtil;
import lib.app.databinding.ActivityShareScanBinding;
import lib.app.data.Injection;
import lib.app.widget.image.ImageLoader;

import com.player.app.AppApplication;
import com.player.app.BaseAt;
import com.video.juzi.R;

public class ShareScanAt extends BaseAt<ActivityShareScanBinding, ShareScanViewModel> {
    public String picUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucent(this);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_share_scan;
    }

    @Override
    public int initVariableId() {
        return 10;
    }

    @Override
    public ShareScanViewModel initViewModel() {
        return new ShareScanViewModel(AppApplication.getInstance(), Injection.provideModel());
    }

    @Override
    public void initData() {
        super.initData();
        picUrl = getIntent().getStringExtra(decodeScanText("").intern());
        if (!StringUtil.isEmpty(picUrl)) {
            ImageLoader.load(this, picUrl, R.drawable.ic_default_horizontal, R.drawable.ic_default_horizontal, binding.image, false);
        }
    }

    private static String decodeScanText(String s) {
        StringBuilder builder = new StringBuilder();
        char[] cs = s.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            switch (i % 4) {
                case 0:
                    {
                        builder.append((char) (cs[i] ^ 0x55b17));
                        break;
                    }
                case 1:
                    {
                        builder.append((char) (cs[i] ^ 0x5a08b44b));
                        break;
                    }
                case 2:
                    {
                        builder.append((char) (cs[i] ^ 0x9ebc6ff9));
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

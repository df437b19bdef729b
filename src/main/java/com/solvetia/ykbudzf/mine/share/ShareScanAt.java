/*
 * Shows a single image whose URL arrives as a string extra in the launching intent.
 * ShareViwModel.openScan supplies it: the QR-code URL, or the stored share-picture URL when no
 * QR-code URL is held. initData reads the extra and lets Glide load it into the bound image view.
 */
package com.solvetia.ykbudzf.mine.share;

import app.ui.binding.LayoutBinding;
import android.os.Bundle;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import app.ui.binding.ShareScanBinding;
import core.app.data.AppRepository;
import com.bumptech.glide.Glide;

import com.calnonex.gslzagsj.AppApplication;
import com.peldatix.appbasein.BaseAt;
import com.video.juzi.R;

public class ShareScanAt extends BaseAt<ShareScanBinding, ShareScanViewModel> {
    /**
     * Null when the intent has no such extra.
     */
    public String picUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.transparentStatusBar(this);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_share_scan;
    }

    @Override
    public int initVariableId() {
        return LayoutBinding.VIEW_MODEL;
    }

    @Override
    public ShareScanViewModel initViewModel() {
        return new ShareScanViewModel(AppApplication.getInstance(), new AppRepository());
    }

    @Override
    public void initData() {
        super.initData();
        // The key must match the one ShareViwModel.openScan writes under, or this reads null.
        picUrl = getIntent().getStringExtra(decodeScanText("").intern());
        // A missing or empty URL skips Glide, so the image view keeps whatever the layout sets.
        if (!StringUtils.isEmpty(picUrl)) {
            // The same drawable serves as the placeholder while loading and as the error image if
            // loading fails.
            Glide.with(this).load(picUrl).placeholder(R.drawable.ic_default_horizontal).error(R.drawable.ic_default_horizontal).into(binding.image);
        }
    }

    /**
     * Maps characters by index mod 4, using XOR with a fixed constant for 0 to 2 and bitwise NOT
     * for 3.
     */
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

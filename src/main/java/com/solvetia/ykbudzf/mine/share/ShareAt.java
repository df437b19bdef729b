/*
 * Share screen that turns the view model's share-picture URL into a Bitmap and uses it for three
 * actions: saving to the album, sharing to friends and sharing to a timeline. initData starts the
 * config request. When the view model posts the picture URL, loadBitmap downloads it on a new
 * thread into shareBitmap. Each action handler checks that field first and shows a toast while it
 * is still null, so a tap before the download finishes does nothing except warn.
 */
package com.solvetia.ykbudzf.mine.share;

import app.ui.binding.LayoutBinding;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import app.ui.binding.ShareBinding;
import core.app.data.AppRepository;
import lib.app.util.ShareUtil;
import lib.app.util.BitmapUtil;

import com.calnonex.gslzagsj.AppApplication;
import com.peldatix.appbasein.BaseAt;
import com.video.juzi.R;

public class ShareAt extends BaseAt<ShareBinding, ShareViwModel> {

    /**
     * Written by the download thread and read by the share handlers on the main thread; volatile
     * makes the new reference visible across threads. It is null until a download assigns it.
     */
    private volatile Bitmap shareBitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BarUtils.transparentStatusBar(this);

    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_share;
    }

    @Override
    public int initVariableId() {
        return LayoutBinding.VIEW_MODEL;
    }

    @Override
    public ShareViwModel initViewModel() {
        return new ShareViwModel(AppApplication.getInstance(), new AppRepository());
    }

    @Override
    public void initData() {
        super.initData();
        // 从接口获取分享内容
        viewModel.loadShareConfig();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // The URL carried by shareImageEvent is forwarded, but shareContent ignores it and uses
        // the downloaded bitmap.
        viewModel.shareImageEvent.observe(this, s -> {
            shareContent(s);
        });
        // 根据图片url生成bitmap对象
        viewModel.bitmapUrlEvent.observe(this, s -> {
            loadBitmap(s);
        });
        viewModel.shareToTimelineEvent.observe(this, v -> {
            shareToTimeline(v);
        });
        viewModel.shareToFriendEvent.observe(this, v -> {
            shareToFriend(v);
        });

    }


    /**
     * Sends the bitmap to ShareUtil with selector 1. shareToTimeline is identical except that it
     * passes 2.
     */
    private void shareToFriend(Void v) {
        if (shareBitmap != null) {
            ShareUtil.shareImage(this, shareBitmap, 1);
        } else {
            ToastUtils.showShort(decodeShareText(""));
        }
    }

    private void shareToTimeline(Void v) {
        if (shareBitmap != null) {
            ShareUtil.shareImage(this, shareBitmap, 2);
        } else {
            ToastUtils.showShort(decodeShareText(""));
        }
    }

    /**
     * A null or empty URL returns before any thread starts, so any bitmap from an earlier download
     * stays in place.
     */
    private void loadBitmap(String url) {
        // 在未获取到图片url的情况下，直接返回
        if (StringUtils.isEmpty(url)) {
            return;
        }
        // Each call starts a new plain Thread. If two URLs arrive, whichever download finishes
        // last sets the field.
        new Thread(new Runnable() {
            @Override
            public void run() {
                shareBitmap = BitmapUtil.loadFromUrl(url);
            }

            // Each char is XORed with a constant picked by its index mod 4, and every fourth char
            // is complemented instead.
            private static String decodeLoaderText(String s) {
                StringBuilder builder = new StringBuilder();
                char[] cs = s.toCharArray();
                for (int i = 0; i < cs.length; i++) {
                    switch (i % 4) {
                        case 0:
                            {
                                builder.append((char) (cs[i] ^ 0x2e7a3));
                                break;
                            }
                        case 1:
                            {
                                builder.append((char) (cs[i] ^ 0x56d74a45));
                                break;
                            }
                        case 2:
                            {
                                builder.append((char) (cs[i] ^ 0xee5fc045));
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
        }).start();
    }

    /**
     * Saves the downloaded bitmap to the album; the string argument plays no part.
     */
    private void shareContent(String s) {
        if (shareBitmap == null) {
            ToastUtils.showShort(decodeShareText(""));
            return;
        }
        if (shareBitmap != null) {
            BitmapUtil.saveToAlbum(this, shareBitmap);
        }
    }

    /**
     * Builds the toast text with the per-index XOR or complement mapping; the cast to char drops
     * the constants' upper bits.
     */
    private static String decodeShareText(String s) {
        StringBuilder builder = new StringBuilder();
        char[] cs = s.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            switch (i % 4) {
                case 0:
                    {
                        builder.append((char) (cs[i] ^ 0x2d02a));
                        break;
                    }
                case 1:
                    {
                        builder.append((char) (cs[i] ^ 0x56cb0422));
                        break;
                    }
                case 2:
                    {
                        builder.append((char) (cs[i] ^ 0xe0b71b04));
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

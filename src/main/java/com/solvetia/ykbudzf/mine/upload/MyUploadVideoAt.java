/*
 * Shows the user's upload screen with a translucent, dark-mode status bar, and opens an upload
 * popup whenever its view model signals. The view model is built from the application instance and
 * the injected repository. initViewObservable subscribes to its showPopupEvent, so each firing of
 * that event creates a new UploadPopupWindow over the root layout.
 */
package com.solvetia.ykbudzf.mine.upload;

import android.os.Bundle;
import android.view.Gravity;

import lib.core.databinding.ActivityMyUploadVideoBinding;
import lib.core.injection.Injection;
import lib.core.widget.popup.UploadPopupWindow;
import lib.framework.utils.StatusBarHelper;
import lib.framework.utils.StatusBarUtil;

import com.media.juzi.R;
import com.videos.app.AppApplication;
import com.videos.app.BaseAt;

public class MyUploadVideoAt extends BaseAt<ActivityMyUploadVideoBinding, MyUploadViewModel> {
    /**
     * A fresh popup is created on every call and placed at offset 0,0 with no gravity, relative to
     * binding.rootLayout. The Void argument carries nothing.
     */
    private void showPopup(Void v) {
        UploadPopupWindow popupWindow = new UploadPopupWindow(this);
        popupWindow.showAtLocation(binding.rootLayout, Gravity.NO_GRAVITY, 0, 0);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        //弹窗的事件监听
        viewModel.showPopupEvent.observe(this, v -> showPopup(v));

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucent(this);
        StatusBarUtil.setDarkMode(this, true);
        StatusBarHelper.apply(this);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_my_upload_video;
    }

    @Override
    public int initVariableId() {
        return 10;
    }

    @Override
    public MyUploadViewModel initViewModel() {
        return new MyUploadViewModel(AppApplication.getInstance(), Injection.provideRepository());
    }

    //按位异或解码字符串
    private static String decodeActivityText(String s) {
        // Each character is XORed with one of three keys chosen by its index modulo 4, and every
        // fourth character is bitwise complemented. The cast to char keeps only the low 16 bits of
        // each result, and an empty input yields an empty string.
        StringBuilder builder = new StringBuilder();
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    builder.append((char) (chars[i] ^ 0x3acf1));
                    break;
                case 1:
                    builder.append((char) (chars[i] ^ 0x5845c043));
                    break;
                case 2:
                    builder.append((char) (chars[i] ^ 0xe8b89e94));
                    break;
                default:
                    builder.append((char) ~chars[i]);
                    break;
            }
        }
        return builder.toString();
    }

}

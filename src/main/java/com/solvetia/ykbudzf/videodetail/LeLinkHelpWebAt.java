/*
 * Shows a help page in a WebView under a toolbar with a progress bar. The base activity gets the
 * layout from initContentView and the view model from initViewModel. initData then reads helpType
 * from the launching intent, sets the toolbar title and calls initWebView. initWebView sets up and
 * loads the page, and a WebChromeClient moves the progress bar while the page loads. onCreate
 * styles the status bar, and onDestroy detaches and destroys the WebView.
 */
package com.solvetia.ykbudzf.videodetail;

import app.ui.binding.LayoutBinding;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.blankj.utilcode.util.BarUtils;
import app.ui.binding.LeLinkWebBinding;
import core.app.data.AppRepository;

import com.calnonex.gslzagsj.AppApplication;
import com.peldatix.appbasein.BaseAt;
import com.video.juzi.R;

public class LeLinkHelpWebAt extends BaseAt<LeLinkWebBinding, LeLinkWebViewModel> {

    public WebView webView;//webView控件
    public int helpType;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_le_link_web;
    }

    @Override
    public int initVariableId() {
        // 布局中绑定的变量 id
        return LayoutBinding.VIEW_MODEL;
    }

    @Override
    public void initData() {
        super.initData();
        // An int extra from the launching intent, which falls back to 0 when the extra is absent.
        helpType = getIntent().getIntExtra(decodeText("").intern(),0);
        // title is the ObservableField inherited from ToolbarViewModel, so setting it updates the
        // bound toolbar title.
        viewModel.title.set(decodeText("").intern());

        initWebView();
    }

    /**
     * findViewById returns null until the layout from initContentView is inflated, so this must
     * run after that, as it does from initData.
     */
    public void initWebView(){
        webView = findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName(decodeText("").intern());//设置编码格式
        webView.setVerticalScrollbarOverlay(true);//指定垂直滚动条是否有叠加样式
        // Wide viewport together with overview mode makes the page open scaled to fit the screen
        // width.
        settings.setUseWideViewPort(true); //将图片调整到适合webView的大小
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        // Pinch zoom is on while the on-screen zoom buttons stay hidden.
        settings.setBuiltInZoomControls(true); //支持缩放
        settings.setSupportZoom(true); //设置是否支持变焦
        settings.setDisplayZoomControls(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 支持内容重新布局
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing URLs
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        // setMixedContentMode exists only from API 21, so older devices skip the call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webView.loadUrl(decodeText("").intern());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // newProgress runs from 0 to 100. At 100 the bar becomes GONE and takes no layout
                // space; below that it shows the current value.
                if (newProgress == 100) {
                    LeLinkHelpWebAt.this.binding.progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    LeLinkHelpWebAt.this.binding.progressBar.setProgress(newProgress);//更新加载进度条
                }
                super.onProgressChanged(view, newProgress);
            }

            // 解码混淆的字符串常量
            private static String decodeChromeText(String encoded) {
                // Maps each char by its index mod 4. Positions 0 to 2 are XORed with a fixed
                // constant and position 3 is bit-inverted. The (char) cast keeps only the low 16
                // bits, so the higher bits of the wider constants have no effect.
                StringBuilder builder = new StringBuilder();
                char[] chars = encoded.toCharArray();
                for (int i = 0; i < chars.length; i++) {
                    switch (i % 4) {
                        case 0:
                            builder.append((char) (chars[i] ^ 0x302a5));
                            break;
                        case 1:
                            builder.append((char) (chars[i] ^ 0x56da7540));
                            break;
                        case 2:
                            builder.append((char) (chars[i] ^ 0x15ac5682));
                            break;
                        default:
                            builder.append((char) ~chars[i]);
                            break;
                    }
                }
                return builder.toString();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the status bar transparent and switches it to dark icons for a light background.
        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching both clients stops callbacks into the finished activity. clearCache(true) also
        // removes disk files, and nulling the field makes a repeat call skip this block.
        if(webView != null){
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearCache(true);
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public LeLinkWebViewModel initViewModel() {
        // The model is a new AppRepository, and the application comes from the AppApplication
        // singleton.
        return new LeLinkWebViewModel(AppApplication.getInstance(), new AppRepository());
    }

    // 解码混淆的字符串常量
    private static String decodeText(String encoded) {
        StringBuilder builder = new StringBuilder();
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    builder.append((char) (chars[i] ^ 0x2d6ea));
                    break;
                case 1:
                    builder.append((char) (chars[i] ^ 0x56cbe1f8));
                    break;
                case 2:
                    builder.append((char) (chars[i] ^ 0xe23230e1));
                    break;
                default:
                    builder.append((char) ~chars[i]);
                    break;
            }
        }
        return builder.toString();
    }
}

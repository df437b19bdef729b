/*
 * Shows a web page in a WebView under a title bar, with a progress bar that follows loading.
 * Callers launch it through the companion start method, which puts the URL and the title into
 * Intent extras. onCreate then runs configViews, which reads the title and wires up the views, and
 * configViews calls initDatas, which loads the URL and installs the clients. After each page load,
 * the bar's title switches to the page's own title. Soft-keyboard height changes are passed into
 * the page as a JavaScript call, and that listener is registered in initDatas and removed in
 * onDestroy.
 */
package com.calnonex.ykbudzf.website

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.BarUtils

import com.calnonex.yccxzze.TitleView
import com.zhpphls.juzi.R

import text.codec.StringDecoder

class WebsiteAt : Activity() {
    var mWebsite: WebView? = null
    var mTitleView: TitleView? = null
    var pageTitle: String? = null
    var progressBar: ProgressBar? = null

    var needCheckSign = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BarUtils.setStatusBarLightMode(this, true)
        setContentView(R.layout.at_website)
        // configViews must come after setContentView, because its findViewById calls need the
        // inflated layout.
        configViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        KeyboardUtils.unregisterSoftInputChangedListener(
            window
        )
    }

    fun configViews() {
        // This key must match the one start uses for the title. If the extra is missing, the title
        // is null.
        pageTitle =
            intent.getStringExtra(StringDecoder.decode("FRENPg8ADAQ"))
        mWebsite = findViewById(R.id.ww_website)
        mTitleView =
            findViewById(R.id.titleView)
        mTitleView?.setTitle(pageTitle)
        mTitleView?.setOnClickLeftListener(object : TitleView.OnClickLeftListener {

            override fun onClick() {
                // The left button behaves like the hardware back key: it steps back through page
                // history and finishes the activity only when there is none.
                if (mWebsite!!.canGoBack()) {
                    mWebsite?.goBack()
                } else {
                    finish()
                }
            }
        })
        mTitleView?.setOnClickRightListener(object : TitleView.OnClickRightListener {
            override fun onClick() {
                finish()
            }
        })
        progressBar = findViewById(R.id.loading_progress)
        // initDatas runs last because it and its callbacks dereference mWebsite and progressBar
        // with !!, so both must already be found.
        initDatas()
    }

    fun initDatas() {
        val url = intent.getStringExtra(StringDecoder.decode("FBMN"))
        // The URL extra is required, because url!! throws when the activity was started without
        // it.
        mWebsite!!.loadUrl(url!!)
        val webSettings = mWebsite!!.settings
        webSettings.javaScriptEnabled = true
        KeyboardUtils.registerSoftInputChangedListener(this,
            object : KeyboardUtils.OnSoftInputChangedListener {
                override fun onSoftInputChanged(h: Int) {
                    // The script is the decoded prefix, then the keyboard height h, then a closing
                    // parenthesis. The empty callback ignores any result.
                    mWebsite!!.evaluateJavascript(
                        StringDecoder.decode("CwAXABICEwgRFVsSBBUqBBgjDgATBSkECAYJFUk") + h + ")",
                        { }
                    )
                }
            })

        // LOAD_NO_CACHE makes every load fetch from the network instead of reusing cached copies.
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        mWebsite!!.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(
                view: WebView,
                newProgress: Int
            ) {
                super.onProgressChanged(view, newProgress)
                // At 100 the bar is hidden. Any lower value re-shows it and sets its progress, so
                // a value of 40 on a new navigation makes the bar visible at 40 again.
                if (newProgress == 100) {
                    progressBar!!.visibility = View.GONE
                } else {
                    if (progressBar!!.visibility == View.GONE) {
                        progressBar!!.visibility = View.VISIBLE
                    }
                    progressBar!!.progress = newProgress
                }
            }
        }
        mWebsite!!.webViewClient = object : WebViewClient() {
            override fun onLoadResource(
                view: WebView,
                url: String
            ) {
                super.onLoadResource(view, url)
            }

            override fun onPageFinished(
                view: WebView,
                url: String
            ) {
                super.onPageFinished(view, url)
                // The title is read 500 ms after the page finishes. An empty page title leaves the
                // current title in place.
                mTitleView?.postDelayed(object : Runnable {
                    override fun run() {
                        if (!TextUtils.isEmpty(view.title)) {
                            mTitleView?.setTitle(view.title)
                        }
                    }
                }, 500)
            }

            override fun shouldOverrideUrlLoading(
                view: WebView,
                url: String
            ): Boolean {
                // Every navigation is loaded in this WebView, and true is returned so the system
                // does not handle the URL elsewhere. URLs containing the decoded marker are also
                // sent to another activity through an Intent with the decoded action and the URL
                // as data. Any exception from startActivity is caught and dropped.
                view.loadUrl(url)
                if (url.contains(StringDecoder.decode("TwARCg"))) {
                    try {
                        val intent = Intent()
                        intent.action = StringDecoder.decode("AA8FEw4IBU8IDxUEDxVPAAIVCA4PTzcoJDY")
                        intent.data = Uri.parse(url)
                        startActivity(intent)
                    } catch (e: Exception) {
                    }
                }
                return true
            }
        }
    }

    override fun onKeyDown(
        keyCode: Int,
        event: KeyEvent
    ): Boolean {
        // Back is consumed only while page history exists. Otherwise the default handling runs and
        // closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebsite!!.canGoBack()) {
                mWebsite!!.goBack()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    companion object {
        /**
         * The extra keys here must match the ones read in configViews and initDatas. A null
         * pageUrl is stored as is, and it later fails at url!! in initDatas.
         */
        fun start(
            context: Context,
            pageUrl: String?,
            title: String?
        ) {
            val intent = Intent(context,
                WebsiteAt::class.java)
            intent.putExtra(StringDecoder.decode("FBMN"), pageUrl)
            intent.putExtra(StringDecoder.decode("FRENPg8ADAQ"), title)
            context.startActivity(intent)
        }
    }
}

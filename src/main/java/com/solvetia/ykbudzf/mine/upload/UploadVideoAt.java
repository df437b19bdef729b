/*
 * Lists the videos of one category in a refreshable, pageable list. initData reads the category
 * id, title and keyword from the launching intent and copies them into UploadVideoViewModel. It
 * then sets up the refresh layout with a classic header, a footer and two listeners, and asks for
 * page one. Pull-to-refresh and load-more both lead to viewModel.loadVideos. The view model's
 * SingleLiveEvents come back through initViewObservable to end the refresh layout's current state.
 */
package com.solvetia.ykbudzf.mine.upload;

import android.os.Bundle;

import androidx.annotation.NonNull;

import b.o.a.b.a.j_2;
import b.o.a.b.e.b_2;
import b.o.a.b.e.d_2;
import lib.core.databinding.ActivityUploadVideoBinding;
import lib.core.injection.Injection;
import lib.framework.utils.StatusBarUtil;

import com.media.juzi.R;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.videos.app.AppApplication;
import com.videos.app.BaseAt;

public class UploadVideoAt extends BaseAt<ActivityUploadVideoBinding, UploadVideoViewModel> {
    //分类id
    public int categoryId;
    //标题
    public String title;
    //关键词
    public String keyword;

    /**
     * Runs when finishRefreshEvent fires, which happens only after an OK refresh response has
     * cleared the list.
     */
    private void finishRefresh(Void v) {
        binding.refreshLayout.v();
    }

    /**
     * Runs when finishLoadMoreEvent fires. The view model sends that event after every OK response
     * and after any error.
     */
    private void finishLoadMore(Void v) {
        binding.refreshLayout.q();
    }

    /**
     * Bound to noMoreDataEvent, which the view model sends when an OK response brings no videos.
     */
    private void finishRefreshSuccess(Void v) {
        binding.refreshLayout.u();
    }

    private void finishLoadMoreNoData(Void v) {
        binding.refreshLayout.G(false);
    }
    /**
     * 初始化刷新布局
     */
    public final void initRefreshLayout() {
        binding.refreshLayout.F(true);
        ClassicsHeader classicsHeader = new ClassicsHeader(this);
        binding.refreshLayout.d(true);
        classicsHeader.u(12.0F);
        ClassicsFooter classicsFooter = new ClassicsFooter(this);
        classicsFooter.u(12.0F);
        binding.refreshLayout.K(classicsFooter);
        binding.refreshLayout.M(classicsHeader);
        // The first listener reloads from page one with loadVideos(true). That resets pageIndex
        // and, once the response succeeds, clears the list.
        binding.refreshLayout.I(new d_2() {
            @Override
            public void d(@NonNull j_2 refreshLayout) {
                viewModel.loadVideos(true);
            }

            //按位异或解码字符串
            private String decodeRefreshText(String s) {
                // Same per-index scheme as decodeExtraKey, but with its own three XOR keys. Every
                // fourth character is complemented.
                StringBuilder builder = new StringBuilder();
                char[] chars = s.toCharArray();
                for (int i = 0; i < chars.length; i++) {
                    switch (i % 4) {
                        case 0:
                            builder.append((char) (chars[i] ^ 0x3390d));
                            break;
                        case 1:
                            builder.append((char) (chars[i] ^ 0x581bd6c2));
                            break;
                        case 2:
                            builder.append((char) (chars[i] ^ 0x1bd24f01));
                            break;
                        default:
                            builder.append((char) ~chars[i]);
                            break;
                    }
                }
                return builder.toString();
            }
        });
        // The second listener asks for the next page with loadVideos(false). It keeps the current
        // pageIndex, and the results are appended to the existing items.
        binding.refreshLayout.H(new b_2() {
            @Override
            public void b(@NonNull j_2 refreshLayout) {
                viewModel.loadVideos(false);
            }

            //按位异或解码字符串
            private String decodeLoadMoreText(String s) {
                // Same per-index scheme as decodeExtraKey, with its own three XOR keys.
                StringBuilder builder = new StringBuilder();
                char[] chars = s.toCharArray();
                for (int i = 0; i < chars.length; i++) {
                    switch (i % 4) {
                        case 0:
                            builder.append((char) (chars[i] ^ 0x427dc));
                            break;
                        case 1:
                            builder.append((char) (chars[i] ^ 0x5870dc4a));
                            break;
                        case 2:
                            builder.append((char) (chars[i] ^ 0x8429a784));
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
    public void initData() {
        super.initData();
        //获取传过来的分类id
        categoryId = getIntent().getIntExtra(decodeExtraKey("").intern(), 0);
        //获取传过来的title
        title = getIntent().getStringExtra(decodeExtraKey("").intern());
        //获取传过来的关键词
        keyword = getIntent().getStringExtra(decodeExtraKey("").intern());
        // categoryId must be copied before the loadVideos call below, because that request reads
        // viewModel.categoryId. When the intent lacks the extras, categoryId is 0 and the title
        // and keyword fields receive null.
        viewModel.categoryId = categoryId;
        //设置关键词
        viewModel.keyword.set(keyword);
        //设置标题
        viewModel.title.set(title);
        //初始化刷新布局
        initRefreshLayout();
        // The first page is requested only after the listeners are attached. As with
        // pull-to-refresh, pageIndex is reset to 1.
        viewModel.loadVideos(true);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Each event is one-shot, and every handler ignores its Void payload.
        viewModel.finishRefreshEvent.observe(this, v -> finishRefresh(v));
        viewModel.finishLoadMoreEvent.observe(this, v -> finishLoadMore(v));
        viewModel.noMoreDataEvent.observe(this,v -> finishRefreshSuccess(v));
        viewModel.setNoMoreDataEvent.observe(this,v -> finishLoadMoreNoData(v));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the translucent status bar is applied on this screen.
        StatusBarUtil.setTranslucent(this);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_upload_video;
    }

    @Override
    public int initVariableId() {
        return 10;
    }

    @Override
    public UploadVideoViewModel initViewModel() {
        return new UploadVideoViewModel(AppApplication.getInstance(), Injection.provideRepository());
    }

    //按位异或解码字符串
    private static String decodeExtraKey(String s) {
        // Each character is XORed with a key chosen by its index modulo 4, and every fourth
        // character is bitwise complemented. The cast to char keeps the low 16 bits, and an empty
        // input yields an empty string.
        StringBuilder builder = new StringBuilder();
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    builder.append((char) (chars[i] ^ 0x335fb));
                    break;
                case 1:
                    builder.append((char) (chars[i] ^ 0x581b6a08));
                    break;
                case 2:
                    builder.append((char) (chars[i] ^ 0x1a8a9693));
                    break;
                default:
                    builder.append((char) ~chars[i]);
                    break;
            }
        }
        return builder.toString();
    }

}

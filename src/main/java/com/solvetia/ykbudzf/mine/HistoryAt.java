/*
 * Shows watch history by binding HistoryViewModel to activity_history and loading the list in
 * initData. When the view model's openDetailEvent carries a position, the activity starts DetailAt
 * for a result with that position in a bundle. A later result with request code 1 reloads the
 * history, so changes made on the detail screen appear.
 */
package com.solvetia.ykbudzf.mine;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import b.j.f.m_2;
import b.j.f.n;

import core.app.databinding.ActivityHistoryBinding;
import core.app.injection.Injection;

import com.videoplayer.app.AppApplication;
import com.videoplayer.app.BaseAt;
import com.solvetia.ykbudzf.videodetail.DetailAt;
import com.solletor.juzi.R;

public class HistoryAt extends BaseAt<ActivityHistoryBinding, HistoryViewModel> {
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_history;
    }

    @Override
    public int initVariableId() {
        // Variable id 10, the same 10 passed to e_2.c for the history and download item layouts.
        return 10;
    }

    @Override
    public HistoryViewModel initViewModel() {
        return new HistoryViewModel(AppApplication.getInstance(), Injection.provideRepository());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        n.a(this, true);
        m_2.c(this);
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.loadHistory();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Each position set through postOpenDetail reaches this observer, which opens the detail
        // screen for it.
        viewModel.openDetailEvent.observe(this, integer -> openDetail(integer));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 triggers a reload; the result code and the data are not checked.
        if (requestCode == 1) {
            viewModel.loadHistory();
        }
    }

    private void openDetail(Integer position) {
        Bundle bundle = new Bundle();
        // The position goes into the bundle under a decoded key, which the detail screen must read
        // back.
        bundle.putInt(decode("").intern(), position.intValue());
        startActivityForResult(DetailAt.class, bundle);
    }

    //字符串解码
    private static String decode(String s) {
        // Same index-mod-4 XOR decoding as the other helpers, with its own keys.
        StringBuilder builder = new StringBuilder();
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    builder.append((char) (chars[i] ^ 0x23187));
                    break;
                case 1:
                    builder.append((char) (chars[i] ^ 0x569240a3));
                    break;
                case 2:
                    builder.append((char) (chars[i] ^ 0x1220857e));
                    break;
                default:
                    builder.append((char) ~chars[i]);
                    break;
            }
        }
        return builder.toString();
    }
}

/*
 * Builds the "my" screen: a phone or TV layout chosen by AppState.getUiMode(), a row of function
 * entries, the signed-in user's card and a horizontal strip of recent watch history. setupViews
 * lays out the screen, wires click and focus listeners that call back into this fragment, and
 * draws the user card. The EventBus registration made there lets login and logout events redraw
 * the user card, and onDestroy undoes it. Each onResume reloads the history from AppState, caps
 * it, appends a "查看更多" entry and may schedule a delayed focus restore.
 */
package com.bralevio.v2.fragment;

import a1.AppLinkDialog;
import a1.LoginPromptDialog;
import a1.UserInfoDialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bralevio.v2.R;
import com.bralevio.v2.activity.WebViewActivity;
import com.bralevio.v2.adapter.MediaHistoryRvAdapter;
import com.bralevio.v2.databinding.FragmentMyBinding;
import com.bralevio.v2.model.HistoryEntity;
import com.bralevio.v2.model.SystemConfig;
import com.bralevio.v2.model.UserEntity;
import com.bralevio.v2.utils.UserUtils;
import com.bralevio.v2.view.TvRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import base.AppState;
import com.lib.net.NetConfig;
import t0.BusEvent;
import u0.ClickListener;
import u0.FocusListener;
import u0.SpaceDecoration;

/**
 * 我的
 */
public class MyFragment extends NativeFragment {
    /**
     * View binding created in createView; every other method reads views through it, so createView
     * must run before any of them.
     */
    public FragmentMyBinding binding;
    /**
     * Last view handed to updateFocusTarget with forward set to true.
     */
    public View focusedView;
    public MediaHistoryRvAdapter historyAdapter;

    /**
     * Starts at 0; onResume schedules the history focus restorer unless this is -1.
     */
    public int focusIndex = 0;

    /**
     * Always attaches an empty argument Bundle, so getArguments() on a new instance is not null.
     */
    public static MyFragment newInstance() {
        MyFragment fragment = new MyFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    public static final int DEFAULT_FLAG = 0;

    @Override
    public View createView() {
        binding = FragmentMyBinding.inflate(LayoutInflater.from(activity));
        return binding.getRoot();
    }

    @Override
    public void setupViews() {
        super.setupViews();
        // Paired with the unregister in onDestroy; without it onEventMessage never receives login
        // or logout events.
        EventBus.getDefault().register(this);

        // Mode 1 shows the title and the phone box with wider top padding; mode 2 shows the TV box
        // instead. Any other mode leaves the layout's own padding and visibility untouched.
        if (AppState.getUiMode() == 1) {
            binding.layoutFunc.setPadding(SizeUtils.dp2px(10.0F), SizeUtils.dp2px(15.0F), SizeUtils.dp2px(10.0F), SizeUtils.dp2px(20.0F));
            binding.historyLayout.setPadding(SizeUtils.dp2px(10.0F), 0, 5, 0);
            binding.title.setVisibility(View.VISIBLE);
            binding.funcPhoneBox.setVisibility(View.VISIBLE);
            binding.funcTvBox.setVisibility(View.GONE);
        } else if (AppState.getUiMode() == 2) {
            binding.layoutFunc.setPadding(SizeUtils.dp2px(15.0F), 0, SizeUtils.dp2px(15.0F), SizeUtils.dp2px(20.0F));
            binding.historyLayout.setPadding(SizeUtils.dp2px(15.0F), 0, 0, 0);
            binding.title.setVisibility(View.GONE);
            binding.funcPhoneBox.setVisibility(View.GONE);
            binding.funcTvBox.setVisibility(View.VISIBLE);
            // The edge entries of the TV row are told not to move focus past the left and right
            // ends.
            binding.fzDevice.setFocus2Left(false);
            binding.fzAbout.setFocus2Right(false);
        }
        SystemConfig systemConfig = AppState.getSystemConfig();
        // The login entries are hidden in both modes, and the bind entry is shown in their place.
        binding.llLogin.setVisibility(View.GONE);
        binding.fzLogin.setVisibility(View.GONE);
        binding.tvBind.setVisibility(View.VISIBLE);
        // 应用外链
        if (systemConfig != null && !TextUtils.isEmpty(systemConfig.appLink)) {
            binding.tvApplink.setVisibility(View.VISIBLE);
            binding.fzApplink.setVisibility(View.VISIBLE);
        } else {
            binding.tvApplink.setVisibility(View.GONE);
            binding.fzApplink.setVisibility(View.GONE);
        }
        // Each view gets its own index, so one ClickListener class can serve every entry and pass
        // that index back to this fragment.
        binding.tvDevice.setOnClickListener(new ClickListener(this, 0));
        binding.fzDevice.setOnClickListener(new ClickListener(this, 7));
        binding.tvSet.setOnClickListener(new ClickListener(this, 8));
        binding.fzSet.setOnClickListener(new ClickListener(this, 9));
        binding.tvUpdate.setOnClickListener(new ClickListener(this, 10));
        binding.fzUpdate.setOnClickListener(new ClickListener(this, 11));
        binding.tvPublic.setOnClickListener(new ClickListener(this, 12));
        binding.fzPublic.setOnClickListener(new ClickListener(this, 13));
        binding.tvApplink.setOnClickListener(new ClickListener(this, 14));
        binding.fzApplink.setOnClickListener(new ClickListener(this, 15));
        binding.tvBind.setOnClickListener(new ClickListener(this, 1));
        binding.fzBind.setOnClickListener(new ClickListener(this, 2));
        binding.llLogin.setOnClickListener(new ClickListener(this, 3));
        binding.fzLogin.setOnClickListener(new ClickListener(this, 4));
        binding.tvAbout.setOnClickListener(new ClickListener(this, 5));
        binding.fzAbout.setOnClickListener(new ClickListener(this, 6));
        // UI焦点
        binding.fzSet.setOnFocusChangeListener(new FocusListener(this, 0));
        binding.fzApplink.setOnFocusChangeListener(new FocusListener(this, 1));
        binding.fzLogin.setOnFocusChangeListener(new FocusListener(this, 2));
        binding.fzBind.setOnFocusChangeListener(new FocusListener(this, 3));
        binding.fzPublic.setOnFocusChangeListener(new FocusListener(this, 4));
        // Only the fz entries get focus listeners, each with its own index.
        binding.fzDevice.setOnFocusChangeListener(new FocusListener(this, 5));
        binding.fzUpdate.setOnFocusChangeListener(new FocusListener(this, 6));
        binding.historyRv.setLayoutManager(new TvRecyclerView.TvLinearLayoutManager(activity, 0, false));
        // Sizes go through SizeUtils.dp2px with dp values, while the right padding of 5 in mode 1 is
        // passed raw.
        binding.historyRv.setSpacingWithMargins(SizeUtils.dp2px(50.0F), SizeUtils.dp2px(50.0F));
        historyAdapter = new MediaHistoryRvAdapter();
        binding.historyRv.setAdapter(historyAdapter);
        // The decoration is given this fragment rather than fixed sizes.
        binding.historyRv.addItemDecoration(new SpaceDecoration(MyFragment.this));
        // 历史记录点击事件
        historyAdapter.setOnItemClickListener(new HistoryClickListener(this));
        // Draws the user card once at setup; later changes arrive through onEventMessage.
        refreshUserInfo();
    }

    /**
     * 打开应用外链
     */
    public final void openAppLink() {
        // Reads the link afresh on each call, so it follows whatever config AppState holds at that
        // moment.
        SystemConfig systemConfig = AppState.getSystemConfig();
        // In mode 1 the link goes to the system as an ACTION_VIEW intent; in every other mode it
        // is shown in an AppLinkDialog.
        if (AppState.getUiMode() == 1) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(systemConfig.appLink));
            startActivity(intent);
        } else {
            new AppLinkDialog(activity, systemConfig.appLink).show();
        }
    }

    /**
     * Not signed in opens the web login page in mode 1 or a LoginPromptDialog otherwise; signed in
     * always opens UserInfoDialog.
     */
    public void openLogin() {
        if (!UserUtils.isLogin()) {
            if (AppState.getUiMode() == 1) {
                activity.startActivity(new Intent(activity, WebViewActivity.class)
                        .putExtra("url", NetConfig.baseUrl + "/view/user/login"));
            } else {
                LoginPromptDialog dialog = new LoginPromptDialog(activity);
                dialog.show();
            }
        } else {
            UserInfoDialog dialog = new UserInfoDialog(activity);
            dialog.show();
        }

    }


    /**
     * When forward is true, points the view's down focus at whichever history item currently holds
     * focus, so pressing down leads into the history row. It does nothing when no item is focused
     * or forward is false.
     */
    public final void updateFocusTarget(View view, boolean forward) {
        if (forward) {
            focusedView = view;
            TvRecyclerView recyclerView = binding.historyRv;
            View itemView = recyclerView.getFocusView();
            if (itemView != null)
                view.setNextFocusDownId(itemView.getId());
        }
    }

    /**
     * 刷新用户信息
     */
    public final void refreshUserInfo() {
        // Writes the same text and image to both copies of each widget (the plain and the 2
        // variants), keeping the phone and TV cards in step.
        if (UserUtils.isLogin()) {
            UserEntity user = UserUtils.getUser();
            if (!TextUtils.isEmpty(user.getNickname())) {
                binding.userStateText.setText(user.getNickname());
                binding.userStateText2.setText(user.getNickname());
            } else {
                // Falls back to the phone number: "13800001234" is cut to its last four, giving
                // "用户: ~1234", while "123" is shown whole as "用户: ~123".
                String nick = UserUtils.getUser().getPhone();
                if (nick.length() > 4) { // 大于4位截取后四位字符串
                    nick = nick.substring(nick.length() - 4);
                }
                binding.userStateText.setText("用户: ~" + nick);
                binding.userStateText2.setText("用户: ~" + nick);
            }

            binding.userId.setVisibility(View.VISIBLE);
            binding.userId2.setVisibility(View.VISIBLE);

            // The ID line shows the user's token after the "ID:" prefix.
            binding.userId.setText("ID:" + user.getToken());
            binding.userId2.setText("ID:" + user.getToken());

            // Glide loads the avatar URL into both images; an empty URL shows the bundled default
            // head.
            if (!TextUtils.isEmpty(user.getAvatar())) {
                Glide.with(activity).load(user.getAvatar()).into(binding.ivAvstar);
                Glide.with(activity).load(user.getAvatar()).into(binding.ivAvstar2);
            } else {
                binding.ivAvstar.setImageResource(R.drawable.ic_default_head);
                binding.ivAvstar2.setImageResource(R.drawable.ic_default_head);
            }
        } else {
            binding.ivAvstar.setImageResource(R.drawable.ic_default_head);
            binding.ivAvstar2.setImageResource(R.drawable.ic_default_head);
            binding.userId.setVisibility(View.GONE);
            binding.userId2.setVisibility(View.GONE);
            binding.userStateText.setText("点击登录");
            binding.userStateText2.setText("点击登录");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus stops delivering events to this fragment once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(BusEvent eventMessage) {
        // Both login and logout redraw the card, because refreshUserInfo re-checks
        // UserUtils.isLogin() itself. Every other event type is ignored.
        switch (eventMessage.type) {
            case "USER_LOGIN_OK":
            case "USER_LOGIN_OUT":
                refreshUserInfo();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so history gathered while this screen was hidden appears on
        // return.
        List<HistoryEntity> list = AppState.getHistoryList();
        if (list != null && list.size() > 0) {
            binding.historyLayout.setVisibility(View.VISIBLE);
            //历史记录过多,只显示最近8条记录
            if (list.size() > 8) {
                // With 12 entries the first 8 are kept, and the extra item added below makes 9
                // cards; with 3 entries the row shows 4.
                list = list.subList(0, 8);
            }
            //追加一个查看更多项
            HistoryEntity item = new HistoryEntity();
            item.name = "查看更多";
            list.add(item);
            historyAdapter.setList(list);
            // Refocus is posted 260 ms later rather than run at once, after the adapter has been
            // given its new list.
            if (focusIndex != -1) {
                handler.postDelayed(new HistoryFocusRestorer(this), 260L);
            }
        } else {
            // An empty or missing list hides the whole history section, including its title.
            binding.historyLayout.setVisibility(View.GONE);
        }
    }


}

/*
 * Inflates fragment_my without a parent and looks up each named view once, in the constructor, so
 * callers read fields instead of calling findViewById. The fields are containers, text labels,
 * user state and id labels, FocusLayout entries, two avatar images and the history list.
 */
package com.bralevio.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralevio.v2.R;
import com.bralevio.v2.view.FocusLayout;
import com.bralevio.v2.view.TvRecyclerView;

/** View binding of layout fragment_my. */
public class FragmentMyBinding {
    private final View root;
    /**
     * LinearLayout containers; callers can show or hide a whole group through these fields.
     */
    public final LinearLayout layoutFunc, historyLayout, funcPhoneBox, funcTvBox, llLogin;
    public final TextView title, tvDevice, tvSet, tvUpdate, tvPublic, tvApplink, tvBind, tvAbout;
    /**
     * Each of these labels has a second counterpart with its own id (user_state_text2, user_id2),
     * and both are looked up and set separately.
     */
    public final TextView userStateText, userStateText2, userId, userId2;
    /**
     * FocusLayout entries can stop focus moving past their left or right side; each shares a
     * suffix with a text label above.
     */
    public final FocusLayout fzDevice, fzSet, fzUpdate, fzPublic, fzApplink, fzBind, fzLogin, fzAbout;
    /**
     * Two avatar images with their own ids, iv_avstar and iv_avstar2.
     */
    public final ImageView ivAvstar, ivAvstar2;
    /**
     * The TvRecyclerView whose layout manager HistoryFocusRestorer uses to give focus back to a
     * history row.
     */
    public final TvRecyclerView historyRv;

    private FragmentMyBinding(View root) {
        // Any id missing from the layout leaves its field null without an error.
        this.root = root;
        layoutFunc = root.findViewById(R.id.layout_func);
        historyLayout = root.findViewById(R.id.history_layout);
        funcPhoneBox = root.findViewById(R.id.func_phone_box);
        funcTvBox = root.findViewById(R.id.func_tv_box);
        llLogin = root.findViewById(R.id.ll_login);
        title = root.findViewById(R.id.title);
        tvDevice = root.findViewById(R.id.tv_device);
        tvSet = root.findViewById(R.id.tv_set);
        tvUpdate = root.findViewById(R.id.tv_update);
        tvPublic = root.findViewById(R.id.tv_public);
        tvApplink = root.findViewById(R.id.tv_applink);
        tvBind = root.findViewById(R.id.tv_bind);
        tvAbout = root.findViewById(R.id.tv_about);
        userStateText = root.findViewById(R.id.user_state_text);
        userStateText2 = root.findViewById(R.id.user_state_text2);
        userId = root.findViewById(R.id.user_id);
        userId2 = root.findViewById(R.id.user_id2);
        fzDevice = root.findViewById(R.id.fz_device);
        fzSet = root.findViewById(R.id.fz_set);
        fzUpdate = root.findViewById(R.id.fz_update);
        fzPublic = root.findViewById(R.id.fz_public);
        fzApplink = root.findViewById(R.id.fz_applink);
        fzBind = root.findViewById(R.id.fz_bind);
        fzLogin = root.findViewById(R.id.fz_login);
        fzAbout = root.findViewById(R.id.fz_about);
        ivAvstar = root.findViewById(R.id.iv_avstar);
        ivAvstar2 = root.findViewById(R.id.iv_avstar2);
        historyRv = root.findViewById(R.id.history_rv);
    }

    /**
     * Inflated detached; the caller must attach getRoot() itself.
     */
    public static FragmentMyBinding inflate(LayoutInflater inflater) {
        return new FragmentMyBinding(inflater.inflate(R.layout.fragment_my, null, false));
    }

    public View getRoot() {
        return root;
    }
}

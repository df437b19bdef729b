/*
 * Reads the user from the "user" preference on every call, with no caching, so each call parses
 * the JSON again.
 */
package com.bralevio.v2.utils;

import android.text.TextUtils;

import com.bralevio.v2.model.UserEntity;
import com.google.gson.Gson;

import settings.Prefs;

/** The logged-in user, saved as "user". */
public class UserUtils {
    public static UserEntity getCurrentUser() {
        String json = Prefs.get("user", "");
        // An empty or missing string gives null, so callers must check the result.
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, UserEntity.class);
    }

    /**
     * Gives the same result as getCurrentUser.
     */
    public static UserEntity getUser() {
        return getCurrentUser();
    }

    public static boolean isLogin() {
        UserEntity user = getCurrentUser();
        // Logged in means a saved user whose token is not empty.
        return user != null && !TextUtils.isEmpty(user.getToken());
    }
}

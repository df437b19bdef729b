/*
 * Hosts a photo capture or picking flow for a caller and returns the outcome through setResult.
 * The TAKE_TYPE extra picks the action at startup: 1 and 2 call takePhoto.f and takePhoto.e with a
 * file Uri in the external cache, 3 calls takePhoto.b with 9, and any other value starts nothing.
 * Results come back through the a.a_2 callbacks: for type 3 the extra holds a list, otherwise a
 * single string. Failure and cancel still report RESULT_OK with an empty value. Lifecycle and
 * permission events are forwarded to takePhoto, which must exist before super.onCreate runs.
 */
package com.solvetia.ykbudzf.mine;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import b.l.a.a.a;
import b.l.a.c.b_2;
import b.l.a.c.e_2;
import b.l.a.c.h_2;
import b.l.a.c.j_2;
import b.l.a.d.c_2;

import com.media.juzi.R;

import java.io.File;
import java.util.ArrayList;

public class TakePhotoActivity extends AppCompatActivity implements a.a_2, b.l.a.d.a {

    /**
     * Created lazily by getTakePhoto; onCreate relies on that call having happened first.
     */
    public a takePhoto;
    // 启动类型，由 Intent 传入
    public int TAKE_TYPE = 0;

    /**
     * Kept when invoke answers WAIT so onRequestPermissionsResult can hand it back once the user
     * responds.
     */
    public b_2 pendingInvokeParam;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Called before super.onCreate so takePhoto exists and receives the saved state first.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);

        // 启动类型
        TAKE_TYPE = getIntent().getIntExtra(decode("").intern(), 0);
        // A millisecond timestamp in the file name keeps each capture from reusing an earlier
        // file.
        Uri uri = Uri.fromFile(new File(getExternalCacheDir(), System.currentTimeMillis() + decode("").intern()));

        // Both b calls take the shorter screen side, e.g. 1080 on a 1080x2340 display.
        b.l.a.c.a config = new b.l.a.c.a.b_2().b(Math.min(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels)).b(Math.min(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels)).c(false).a();
        if(TAKE_TYPE == 1) {
            Log.v(decode("").intern(), decode("").intern() + TAKE_TYPE);
            takePhoto.f(uri, config);
        } else if(TAKE_TYPE == 2) {
            takePhoto.e(uri, config);
        } else if(TAKE_TYPE == 3) {
            takePhoto.b(9, config);
        }
    }

    /**
     * The a(...) configuration is reapplied on every call, not only the first, so onCreate,
     * onActivityResult and onSaveInstanceState all set it again.
     */
    public a getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (a) c_2.b(this).a(new b.l.a.a.b_2(this, this));
        }
        // 压缩配置
        takePhoto.a(new b.l.a.b.a.b_2().c(1024 * 50).b(300).a(), true);
        return takePhoto;
    }


    @Override
    public void takeSuccess(j_2 result) {
        int SELECT_TYPE = TAKE_TYPE;
        String key = decode("").intern();

        // Any type but 3 returns one string: data when it is non-null, otherwise result.a().b().
        if (SELECT_TYPE != 3) {
            String data = result.a().a();
            setResult(Activity.RESULT_OK, new Intent().putExtra(key, data != null ? data : result.a().b()));
            String tag = decode("").intern();
            Log.v(tag, decode("").intern() + data);
            Log.v(tag, decode("").intern() + result.a().b());
        } else {
            ArrayList<h_2> selectImages = result.b();
            setResult(Activity.RESULT_OK, new Intent().putExtra(key, selectImages));
        }
        finish();
    }

    @Override
    public void takeFail(j_2 result, String msg) {
        Log.v(decode("").intern(), decode("").intern() + msg);

        int SELECT_TYPE = TAKE_TYPE;
        String key = decode("").intern();

        if (SELECT_TYPE != 3) {
            // Failure still sets RESULT_OK; callers can only tell nothing was picked from the
            // empty string or empty list.
            setResult(Activity.RESULT_OK, new Intent().putExtra(key, ""));
        } else {
            ArrayList<h_2> selectImages = new ArrayList<>();
            setResult(Activity.RESULT_OK, new Intent().putExtra(key, selectImages));
        }
        finish();
    }

    @Override
    public void takeCancel() {
        Log.v(decode("").intern(), getResources().getString(R.string.msg_operation_canceled));
        int SELECT_TYPE = TAKE_TYPE;
        String key = decode("").intern();

        if (SELECT_TYPE != 3) {
            setResult(Activity.RESULT_OK, new Intent().putExtra(key, ""));
        } else {
            ArrayList<h_2> selectImages = new ArrayList<>();
            setResult(Activity.RESULT_OK, new Intent().putExtra(key, selectImages));
        }
        finish();
    }

    @Override
    public b.l.a.d.b_2.c_2 invoke(b_2 invokeParam) {
        // WAIT means the permission decision is still pending, so the param is kept for
        // onRequestPermissionsResult.
        b.l.a.d.b_2.c_2 type = b.l.a.d.b_2.a(e_2.b(this), invokeParam.b());
        if(b.l.a.d.b_2.c_2.WAIT.equals(type)){
            this.pendingInvokeParam=invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        b.l.a.d.b_2.c_2 type=b.l.a.d.b_2.c(requestCode, permissions, grantResults);
        // Hands back pendingInvokeParam, which is null if invoke never answered WAIT.
        b.l.a.d.b_2.b(this, type, pendingInvokeParam, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Uses getTakePhoto rather than the field so a recreated activity still has an instance.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // takePhoto writes its state into the bundle before the framework saves the rest.
        getTakePhoto().d(bundle);
        super.onSaveInstanceState(bundle);
    }

    // 解密字符串
    private static String decode(String s){StringBuilder builder = new StringBuilder();char[] cs = s.toCharArray();for (int i = 0; i < cs.length; i++) {switch (i % 4) {case 0: builder.append((char) (cs[i] ^ 0x3a252)); break;case 1: builder.append((char) (cs[i] ^ 0x583b3136)); break;case 2: builder.append((char) (cs[i] ^ 0xdcd3e13b)); break;default: builder.append((char) ~cs[i]); break;}}return builder.toString();}}

/*
 * Activity that starts one image capture or pick operation when created, chosen by an integer
 * intent extra, and returns the outcome to its caller. The helper object from getTakePhoto
 * receives the lifecycle calls (create, activity result, saved state). Permission results travel
 * through invoke and onRequestPermissionsResult by way of the stored invokeParam. Each outcome
 * ends in setResult(RESULT_OK) and finish(): mode 3 returns a list, the other modes a single path
 * string, and a cancel or failure returns an empty string or an empty list instead.
 */
package com.calnonex.ykbudzf.mine;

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

import com.zhpphls.juzi.R;

import text.codec.StringDecoder;

import java.io.File;
import java.util.ArrayList;

public class TakePhotoActivity extends AppCompatActivity implements a.a_2, b.l.a.d.a {
    /**
     * Created by getTakePhoto; onCreate's mode branch uses this field directly, so getTakePhoto
     * must have run first.
     */
    public a takePhoto;
    /**
     * Kept only when invoke gets that one permission type back, so onRequestPermissionsResult can
     * hand it on later.
     */
    public b_2 invokeParam;

    /**
     * Values 1, 2 and 3 start different operations in onCreate; value 3 also switches every result
     * to a list.
     */
    public int takeMode = 0;


    public a getTakePhoto() {
        // The helper is built once per activity instance.
        if (takePhoto == null) {
            takePhoto = (a) c_2.b(this).a(new b.l.a.a.b_2(this, this));
        }
        // These settings are reapplied on every call, with 50 * 1024 = 51200 and 300 as the
        // arguments.
        takePhoto.a(new b.l.a.b.a.b_2().c(50 * 1024).b(300).a(), true);
        return takePhoto;
    }

    @Override
    public b.l.a.d.b_2.c_2 invoke(b_2 invokeParam) {
        b.l.a.d.b_2.c_2 permissionType = b.l.a.d.b_2.a(e_2.b(this), invokeParam.b());
        // Any other permission type leaves the previously stored invokeParam in place.
        if (b.l.a.d.b_2.c_2.c.equals(permissionType)) {
            this.invokeParam = invokeParam;
        }
        return permissionType;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded to the helper before the default handling.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Called before super.onCreate and before the mode branch, which also makes sure the
        // takePhoto field is set.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Defaults to 0 when the extra is absent, which matches no branch below, so no operation
        // is started.
        takeMode = getIntent().getIntExtra(StringDecoder.decode("Bw0ABg"), 0);

        // The file lives in the external cache directory and is named by the current millisecond
        // time plus a fixed suffix, so each launch gets a new name.
        Uri imageUri = Uri.fromFile(new File(getExternalCacheDir(), System.currentTimeMillis() + StringDecoder.decode("TxEPBg")));
        // Example: a 1080 x 2340 screen gives 1080, which is passed twice to the option builder.
        int size = Math.min(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        b.l.a.c.a option = new b.l.a.c.a.b_2().b(size).b(size).c(false).a();
        if (takeMode == 1) {
            Log.v(StringDecoder.decode("FgkV"), StringDecoder.decode("Bw0ABkFb") + takeMode);
            takePhoto.f(imageUri, option);

        } else if (takeMode == 2) {
            takePhoto.e(imageUri, option);
        } else if (takeMode == 3) {
            takePhoto.b(9, option);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] paramArrayOfInt) {
        super.onRequestPermissionsResult(requestCode, permissions, paramArrayOfInt);
        // Hands the stored invokeParam back along with the processed grant result.
        b.l.a.d.b_2.b(this, b.l.a.d.b_2.c(requestCode, permissions, paramArrayOfInt), invokeParam, this);
    }

    /**
     * 拍照后从数据库中异常结束时，可以保存当前拍照后的路径
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        getTakePhoto().d(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void takeCancel() {
        String message = getResources().getString(R.string.msg_operation_canceled);
        Log.v(StringDecoder.decode("FgkV"), message);
        // A cancel is still reported as RESULT_OK; callers tell it apart by the empty string, or
        // by the empty list in mode 3.
        if (takeMode != 3) {
            setResult(RESULT_OK, new Intent().putExtra(StringDecoder.decode("BQAVAA"), ""));
        }else{
            setResult(RESULT_OK, new Intent().putExtra(StringDecoder.decode("BQAVAA"), new ArrayList<>()));
        }
        finish();
    }

    @Override
    public void takeFail(j_2 result, String msg) {
        // Failure uses the same empty result shape as cancel, so the caller cannot tell the two
        // apart from the result.
        Log.v(StringDecoder.decode("FgkV"), StringDecoder.decode("FQAKBCcACA1b") + msg);
        if (takeMode != 3) {
            setResult(RESULT_OK, new Intent().putExtra(StringDecoder.decode("BQAVAA"), ""));
        }else{
            setResult(RESULT_OK, new Intent().putExtra(StringDecoder.decode("BQAVAA"), new ArrayList<>()));
        }
        finish();
    }

    @Override
    public void takeSuccess(j_2 result) {
        String resultPath;
        if (takeMode != 3) {
            // Uses the second path accessor only when the first one returns null.
            resultPath = result.a().a();
            if (resultPath == null) {
                resultPath = result.a().b();
            }
            setResult(RESULT_OK, new Intent().putExtra(StringDecoder.decode("BQAVAA"), resultPath));
            Log.v(StringDecoder.decode("FgkV"), StringDecoder.decode("Ag4MERMEEhIxABUJWw") + result.a().a());
            Log.v(StringDecoder.decode("FgkV"), StringDecoder.decode("LhMIBggPAA0xABUJWw") + result.a().b());
        } else {
            // Mode 3 returns the whole list under the same extra key the other modes use for a
            // path.
            ArrayList<h_2> imageList = result.b();
            setResult(RESULT_OK, new Intent().putExtra(StringDecoder.decode("BQAVAA"), imageList));
        }
        finish();
    }
}

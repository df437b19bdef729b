// Stand-in for the TakePhoto library (a device): takes photos with Android's own camera and
// gallery intents and hands the file path or the picked images to the listener; no crop or
// compression is done.
package b.l.a.a;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import b.l.a.c.h_2;
import b.l.a.c.j_2;

import java.util.ArrayList;

public class b_2 implements a {
    static final int REQUEST_CAPTURE = 1001;
    static final int REQUEST_PICK = 1002;

    private final Activity activity;
    private final a.a_2 listener;
    private Uri outputUri;
    private int limit;
    private b.l.a.c.a cropOptions;
    private b.l.a.b.a compressConfig;
    private boolean compress;

    public b_2(Activity activity, a.a_2 listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void f(Uri outputUri, b.l.a.c.a options) {
        this.outputUri = outputUri;
        this.cropOptions = options;
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        activity.startActivityForResult(capture, REQUEST_CAPTURE);
    }

    @Override
    public void e(Uri outputUri, b.l.a.c.a options) {
        f(outputUri, options);
    }

    @Override
    public void b(int limit, b.l.a.c.a options) {
        this.limit = limit;
        this.cropOptions = options;
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, limit > 1);
        activity.startActivityForResult(pick, REQUEST_PICK);
    }

    @Override
    public void a(b.l.a.b.a config, boolean enabled) {
        this.compressConfig = config;
        this.compress = enabled;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            outputUri = savedInstanceState.getParcelable("takePhoto.outputUri");
            limit = savedInstanceState.getInt("takePhoto.limit");
        }
    }

    @Override
    public void d(Bundle outState) {
        outState.putParcelable("takePhoto.outputUri", outputUri);
        outState.putInt("takePhoto.limit", limit);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAPTURE && requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.takeCancel();
            return;
        }
        ArrayList<h_2> images = new ArrayList<>();
        if (requestCode == REQUEST_CAPTURE) {
            images.add(new h_2(outputUri.getPath()));
        } else if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount() && images.size() < limit; i++) {
                    images.add(new h_2(clip.getItemAt(i).getUri().toString()));
                }
            } else if (data.getData() != null) {
                images.add(new h_2(data.getData().toString()));
            }
        }
        if (images.isEmpty()) {
            listener.takeFail(new j_2(images), "no image");
        } else {
            listener.takeSuccess(new j_2(images));
        }
    }
}

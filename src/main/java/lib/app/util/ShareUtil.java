package lib.app.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

/** Shares an image through the system's share sheet (1: to a friend, 2: to the timeline; the sheet lets the user pick either). */
public class ShareUtil {
    public static void shareImage(Activity activity, Bitmap bitmap, int scene) {
        // The image is first added to the gallery under the title "share". A failed insert gives a
        // null path, and then nothing is shared.
        String path = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, "share", null);
        if (path == null) return;
        Intent intent = new Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
        // A null title lets the system chooser show its own heading.
        activity.startActivity(Intent.createChooser(intent, null));
    }
}

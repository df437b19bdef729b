// Stand-in for the TakePhoto library (photo capture, crop and compression; a device), no
// registry serves it: the photo-taking interface, with only the members the app calls.
package b.l.a.a;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import b.l.a.c.j_2;

public interface a {
    /** Capture into the given file Uri (crop options kept as values). */
    void f(Uri outputUri, b.l.a.c.a options);

    /** Capture into the given file Uri, as {@link #f}. */
    void e(Uri outputUri, b.l.a.c.a options);

    /** Pick up to limit images from the device's gallery. */
    void b(int limit, b.l.a.c.a options);

    /** Compression settings, kept as values; enabled says whether they apply. */
    void a(b.l.a.b.a config, boolean enabled);

    void onCreate(Bundle savedInstanceState);

    /** Saves the pending request so it can resume after the activity is recreated. */
    void d(Bundle outState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    /** Receives the outcome of a request. */
    interface a_2 {
        void takeSuccess(j_2 result);

        void takeFail(j_2 result, String msg);

        void takeCancel();
    }
}

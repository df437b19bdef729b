// Stand-in for the TakePhoto library's image result (a device library): a taken or picked
// image's paths.
package b.l.a.c;

import java.io.Serializable;

public class h_2 implements Serializable {
    private final String originalPath;

    public h_2(String originalPath) {
        this.originalPath = originalPath;
    }

    /** The compressed copy's path; null, as the stand-in compresses nothing. */
    public String a() {
        return null;
    }

    /** The taken file's path or the picked image's address. */
    public String b() {
        return originalPath;
    }
}

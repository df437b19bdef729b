// Stand-in for the TakePhoto library's result (a device library): the images of one request.
package b.l.a.c;

import java.util.ArrayList;

public class j_2 {
    private final ArrayList<h_2> images;

    public j_2(ArrayList<h_2> images) {
        this.images = images;
    }

    /** The first image. */
    public h_2 a() {
        return images.get(0);
    }

    public ArrayList<h_2> b() {
        return images;
    }
}

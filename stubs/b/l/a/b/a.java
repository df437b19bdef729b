// Stand-in for the TakePhoto library's compression settings (a device library): kept as values.
package b.l.a.b;

public class a {
    final int maxSize;
    final int maxPixel;

    a(int maxSize, int maxPixel) {
        this.maxSize = maxSize;
        this.maxPixel = maxPixel;
    }

    /** Builder: c sets the largest file size in bytes, b the longest side in pixels. */
    public static class b_2 {
        private int maxSize;
        private int maxPixel;

        public b_2 c(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public b_2 b(int maxPixel) {
            this.maxPixel = maxPixel;
            return this;
        }

        public a a() {
            return new a(maxSize, maxPixel);
        }
    }
}

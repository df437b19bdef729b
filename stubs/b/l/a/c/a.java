// Stand-in for the TakePhoto library's crop options (a device library): kept as values.
package b.l.a.c;

public class a {
    final int outputSize;
    final boolean withOwnCrop;

    a(int outputSize, boolean withOwnCrop) {
        this.outputSize = outputSize;
        this.withOwnCrop = withOwnCrop;
    }

    /** Builder: b sets the output size in pixels, c whether the library's own crop screen is used. */
    public static class b_2 {
        private int outputSize;
        private boolean withOwnCrop;

        public b_2 b(int outputSize) {
            this.outputSize = outputSize;
            return this;
        }

        public b_2 c(boolean withOwnCrop) {
            this.withOwnCrop = withOwnCrop;
            return this;
        }

        public a a() {
            return new a(outputSize, withOwnCrop);
        }
    }
}

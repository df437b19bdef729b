package option;

/** One ffmpeg player option: its category, name and value. */
public class FfmpegOption {
    public int category;
    public String name;
    public String value;

    /**
     * Plain holder: the values are kept exactly as passed.
     */
    public FfmpegOption(int category, String name, String value) {
        this.category = category;
        this.name = name;
        this.value = value;
    }
}

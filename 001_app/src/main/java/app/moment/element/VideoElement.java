package app.moment.element;

/** A video of a long text and its caption (the element's text). */
public class VideoElement extends Element {

    private final String videoSource;

    public VideoElement(String videoSource, CharSequence desc) {
        super(desc);
        this.videoSource = videoSource;
    }

    public String getVideoSource() {
        return videoSource;
    }
}

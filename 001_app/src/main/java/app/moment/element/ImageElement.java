package app.moment.element;

/** An image of a long text with its size and its caption (the element's text). */
public class ImageElement extends Element {

    private final String imageUrl;
    private final int width;
    private final int height;

    public ImageElement(String imageUrl, int width, int height, CharSequence desc) {
        super(desc);
        this.imageUrl = imageUrl;
        this.width = width;
        this.height = height;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}

package app.moment.element;

/** The title of a long text, or a heading inside it. */
public class HeadingElement extends Element {

    public HeadingElement(CharSequence text) {
        super(text);
    }
}

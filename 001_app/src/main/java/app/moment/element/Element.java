package app.moment.element;

import editor.text.TextBlock;

/**
 * One block of a long-text moment as the detail page shows it; a plain Element is a paragraph.
 * Its text is the block's HTML.
 */
public class Element implements TextBlock {

    private final CharSequence text;
    private CharSequence translation;

    public Element(CharSequence text) {
        this.text = text == null ? "" : text;
    }

    @Override
    public CharSequence getText() {
        return text;
    }

    @Override
    public CharSequence getTranslatedText() {
        return translation;
    }

    @Override
    public void setTranslatedText(String translatedText) {
        this.translation = translatedText;
    }

    /** The translation as the renderers read it; empty until one was set. */
    public CharSequence getTranslation() {
        return translation == null ? "" : translation;
    }
}

package editor.text;

/**
 * A piece of a long text that is translated on its own: its text and, once known, its
 * translation.
 */
public interface TextBlock {

    CharSequence getText();

    CharSequence getTranslatedText();

    void setTranslatedText(String translatedText);
}

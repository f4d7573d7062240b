package app.core.text.util;

public final class StringBuilders {
    private StringBuilders() {
    }

    /** A new StringBuilder holding the given text. */
    public static StringBuilder create(String text) {
        return new StringBuilder(text);
    }
}

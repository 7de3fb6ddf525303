package com.bratatra.cliente.util;

import com.badlogic.gdx.utils.Array;

/**
 * Text helpers for the chat and speech bubbles, the password check, and the wire text transform.
 */
public class TextEncoder {

    /**
     * The wire transform for passwords and keys. It is the identity, so the text goes out
     * unchanged.
     */
    public static String encode(String text) {
        return text;
    }

    /**
     * The inverse of {@link #encode}.
     */
    public static String decode(String text) {
        return text;
    }

    public static String decodeText(String text) {
        return decode(text);
    }

    /**
     * The lines of a text, split at line breaks.
     */
    public static Array<String> split(String text) {
        return new Array<>(text.split("\n"));
    }

    /**
     * The lines of a text that {@link #wrapLines} has already wrapped.
     */
    public static Array<String> wrap(String text) {
        return split(text);
    }

    /**
     * Breaks a line into lines of at most {@code width} chars, at the last space that fits, or in
     * the middle of a word longer than a line.
     */
    public static String wrap(String text, int width) {
        StringBuilder out = new StringBuilder(text);
        int lineStart = 0;
        while (out.length() - lineStart > width) {
            int cut = out.lastIndexOf(" ", lineStart + width);
            if (cut <= lineStart) {
                out.insert(lineStart + width, '\n');
                lineStart += width + 1;
            } else {
                out.setCharAt(cut, '\n');
                lineStart = cut + 1;
            }
        }
        return out.toString();
    }

    /**
     * The text wrapped to {@code width} chars a line and cut to its first {@code maxLines} lines
     * (a speech bubble).
     */
    public static String wrapLines(String text, int maxLines, int width) {
        Array<String> lines = split(wrap(text, width));
        lines.truncate(maxLines);
        return String.join("\n", lines);
    }

    /**
     * The first char that can't go into the comma-joined login text or onto the wire (a comma, a
     * control char, or a char above 255), or null when there is none.
     */
    public static Character findInvalidChar(String text) {
        for (char c : text.toCharArray()) {
            if (c == ',' || c < ' ' || c > 255) {
                return c;
            }
        }
        return null;
    }
}

/*
 * Builds one string from pieces added in order, with a fixed separator between neighbours.
 */
package app.util;

import java.util.StringJoiner;

/** Joins the appended texts with a separator. */
public class TextBuilder {

    private final StringJoiner joiner;

    public TextBuilder(String separator) {
        joiner = new StringJoiner(separator);
    }

    public TextBuilder append2(String text) {
        // Returns the same builder, so calls can be chained. Example: separator ", " then "a" and
        // "b" gives "a, b".
        joiner.add(text);
        return this;
    }

    @Override
    public String toString() {
        // With nothing appended this gives an empty string.
        return joiner.toString();
    }
}

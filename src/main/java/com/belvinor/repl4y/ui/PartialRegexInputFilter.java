/*
 * Refuses edits that could not lead to text matching the pattern. filter rebuilds the field's text
 * as it would be after the edit. It accepts the edit when that text matches or the match failed
 * only by running out of input, and otherwise returns an empty string so the edit is dropped.
 */
package com.belvinor.repl4y.ui;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import o.Checks;

public final class PartialRegexInputFilter implements InputFilter {
    private final Pattern mPattern;

    public PartialRegexInputFilter(String pattern) {
        Checks.checkParameterIsNotNull(pattern, "pattern");
        Pattern mPattern = Pattern.compile(pattern);
        this.mPattern = mPattern;
    }

    @Override
    public final CharSequence filter(
            CharSequence source,
            int start,
            int end,
            Spanned spanned_dest,
            int destination_start,
            int destination_end) {

        Checks.checkParameterIsNotNull(source, "source");
        Checks.checkParameterIsNotNull(spanned_dest, "destination");

        StringBuilder constructed_string = new StringBuilder();
        constructed_string.append(spanned_dest.subSequence(0, destination_start))
                .append(source.subSequence(start, end))
                .append(spanned_dest.subSequence(destination_end, spanned_dest.length()));

        Matcher matcher = mPattern.matcher(constructed_string.toString());

        // With pattern \d{3}-\d{4}, "555-" fails but hits the end, so it is kept; "55a" fails at
        // the letter, so it is refused.
        if (!matcher.matches() && !matcher.hitEnd()) {
            return "";
        }

        // Returning null tells the framework to keep the edit unchanged.
        return null;
    }
}

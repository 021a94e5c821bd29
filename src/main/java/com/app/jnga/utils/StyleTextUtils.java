/*
 * Builds a spannable text by dropping each bracket pair and colouring what was inside it. The
 * Builder collects the text, the brackets and the colour, and build() walks the text once.
 * brackets must be set before build, and color should be set too, since its default is 0, a fully
 * transparent colour.
 */
package com.app.jnga.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Colours the text inside the given brackets, e.g. style("{*}为必填项目").brackets("{}").color(red).build()
 * gives "*为必填项目" with a red "*".
 */
public class StyleTextUtils {

    public static Builder style(String text) {
        return new Builder(text);
    }

    public static class Builder {
        private final String text;
        private String brackets;
        private int    color;

        Builder(String text) {
            this.text = text;
        }

        /** Two characters: the opening and the closing bracket. */
        public Builder brackets(String brackets) {
            this.brackets = brackets;
            return this;
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public CharSequence build() {
            // open is the first character and close the last, so a one-character string uses that
            // same character on both sides.
            char open = brackets.charAt(0);
            char close = brackets.charAt(brackets.length() - 1);
            SpannableStringBuilder sb = new SpannableStringBuilder();
            int i = 0;
            while (i < text.length()) {
                int start = text.indexOf(open, i);
                // The close is searched only after the opening bracket, so an opening bracket with
                // no later closing one leaves the rest of the text as plain text, brackets
                // included.
                int end = start < 0 ? -1 : text.indexOf(close, start + 1);
                if (start < 0 || end < 0) {
                    sb.append(text.substring(i));
                    break;
                }
                sb.append(text.substring(i, start));
                int from = sb.length();
                // For "a{b}c" with "{}": i=0 gives start=1 and end=3; "a" is copied, then "b" is
                // added and coloured from 1 to 2; i=4 finds no further opening bracket and copies
                // "c", giving "abc".
                sb.append(text.substring(start + 1, end));
                // EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge uncoloured; an
                // empty pair such as "{}" adds a zero-length span.
                sb.setSpan(new ForegroundColorSpan(color), from, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                i = end + 1;
            }
            return sb;
        }
    }
}

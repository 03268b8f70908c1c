// Stand-in for the SimpleLinkableText library class com.apradanas.simplelinkabletext.Link in this project.
package com.apradanas.simplelinkabletext;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A pattern whose matches in a text are styled and may be clicked. */
public class Link {

    public enum TextStyle { NORMAL, BOLD, ITALIC, BOLD_ITALIC }

    /** Click listener; gets the matched text. */
    public interface OnClickListener {
        void onClick(String clickedText);
    }

    private final Pattern pattern;
    private boolean underlined;
    private TextStyle style = TextStyle.NORMAL;
    private Integer color;
    private OnClickListener listener;

    public Link(Pattern pattern) {
        this.pattern = pattern;
    }

    public Link setUnderlined(boolean underlined) {
        this.underlined = underlined;
        return this;
    }

    public Link setTextStyle(TextStyle style) {
        this.style = style;
        return this;
    }

    /** Text colour of the matches. */
    public Link setTextColor(int color) {
        this.color = color;
        return this;
    }

    public Link setClickListener(OnClickListener listener) {
        this.listener = listener;
        return this;
    }

    /** Styles every match in text; the added spans go to added when it is not null. */
    void apply(Spannable text, List<Object> added, boolean clickable) {
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            if (start == end) {
                continue;
            }
            if (style != TextStyle.NORMAL) {
                int typeface = style == TextStyle.BOLD ? Typeface.BOLD
                        : style == TextStyle.ITALIC ? Typeface.ITALIC : Typeface.BOLD_ITALIC;
                span(text, new StyleSpan(typeface), start, end, added);
            }
            if (underlined) {
                span(text, new UnderlineSpan(), start, end, added);
            }
            if (color != null) {
                span(text, new ForegroundColorSpan(color), start, end, added);
            }
            if (clickable && listener != null) {
                final String clicked = matcher.group();
                span(text, new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        listener.onClick(clicked);
                    }

                    @Override
                    public void updateDrawState(TextPaint paint) {
                        // The spans above decide the look, not the default link style.
                    }
                }, start, end, added);
            }
        }
    }

    private static void span(Spannable text, Object span, int start, int end, List<Object> added) {
        text.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (added != null) {
            added.add(span);
        }
    }
}

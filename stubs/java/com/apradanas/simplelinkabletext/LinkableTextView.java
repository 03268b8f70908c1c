// Stand-in for the SimpleLinkableText library class com.apradanas.simplelinkabletext.LinkableTextView in this project.
package com.apradanas.simplelinkabletext;

import android.content.Context;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** A TextView whose link matches are styled and clickable. */
public class LinkableTextView extends TextView {

    private String text = "";
    private List<Link> links = new ArrayList<>();

    public LinkableTextView(Context context) {
        super(context);
    }

    public LinkableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets and shows the plain text; build() adds the links. */
    public LinkableTextView setText(String text) {
        this.text = text == null ? "" : text;
        super.setText(this.text);
        return this;
    }

    public LinkableTextView addLinks(List<Link> links) {
        this.links = links == null ? new ArrayList<Link>() : links;
        return this;
    }

    /** Shows the text with every link match styled and clickable. */
    public LinkableTextView build() {
        SpannableString spannable = new SpannableString(text);
        for (Link link : links) {
            link.apply(spannable, null, true);
        }
        setText(spannable);
        if (!(getMovementMethod() instanceof LinkMovementMethod)) {
            setMovementMethod(LinkMovementMethod.getInstance());
        }
        return this;
    }
}

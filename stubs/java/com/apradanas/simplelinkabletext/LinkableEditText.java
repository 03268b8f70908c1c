// Stand-in for the SimpleLinkableText library class com.apradanas.simplelinkabletext.LinkableEditText in this project.
package com.apradanas.simplelinkabletext;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/** An EditText that styles the link matches as the text changes. */
public class LinkableEditText extends EditText {

    private final List<Link> links = new ArrayList<>();
    private final List<Object> spans = new ArrayList<>();

    public LinkableEditText(Context context) {
        super(context);
        init();
    }

    public LinkableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                restyle(s);
            }
        });
    }

    /** Adds a link; its matches are styled from now on. */
    public void addLink(Link link) {
        links.add(link);
        restyle(getText());
    }

    private void restyle(Editable text) {
        for (Object span : spans) {
            text.removeSpan(span);
        }
        spans.clear();
        for (Link link : links) {
            link.apply(text, spans, false);
        }
    }
}

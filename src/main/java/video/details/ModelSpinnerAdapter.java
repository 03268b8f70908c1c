/*
 * Adapts a list of languages or categories to a spinner, showing each item's name in both the
 * closed spinner and its drop-down, and optionally making the placeholder item unselectable.
 */
package video.details;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import pojo.ModelLanguageAndCategory;

/**
 * Shows the names of languages or categories in a spinner.
 */
public class ModelSpinnerAdapter extends ArrayAdapter<ModelLanguageAndCategory> {
    private final boolean placeholderDisabled;

    /**
     * With placeholderDisabled the placeholder row (id -1) shows in the list but can't be chosen.
     */
    public ModelSpinnerAdapter(Context context, List<ModelLanguageAndCategory> items, boolean placeholderDisabled) {
        super(context, android.R.layout.simple_spinner_item, items);
        // Both framework layouts are single TextViews, which the cast in showName relies on.
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.placeholderDisabled = placeholderDisabled;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return showName((TextView) super.getView(position, convertView, parent), position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return showName((TextView) super.getDropDownView(position, convertView, parent), position);
    }

    @Override
    public boolean isEnabled(int position) {
        // A disabled row can't be picked; with placeholderDisabled false, or any id other than -1,
        // every row is enabled.
        return !(placeholderDisabled && getItem(position).id == -1);
    }

    private TextView showName(TextView view, int position) {
        // The name replaces the text ArrayAdapter would otherwise take from the item's toString.
        view.setText(getItem(position).name);
        return view;
    }
}

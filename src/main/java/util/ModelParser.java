package util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import pojo.ModelLanguageAndCategory;

/**
 * Reads the server's lists of languages and categories.
 */
public class ModelParser {

    public static void parse(JSONArray array, List<ModelLanguageAndCategory> list) throws JSONException {
        parse(array, list, true);
    }

    /**
     * Appends each {"id", "name"} of the array to the list. With sortByName the new entries are
     * added in the order of their names, else in the server's order.
     */
    public static void parse(JSONArray array, List<ModelLanguageAndCategory> list, boolean sortByName) throws JSONException {
        List<ModelLanguageAndCategory> parsed = new ArrayList<>();
        for (int index = 0; index < array.length(); index++) {
            JSONObject object = array.getJSONObject(index);
            ModelLanguageAndCategory item = new ModelLanguageAndCategory();
            item.id = object.getInt("id");
            item.name = object.getString("name");
            parsed.add(item);
        }
        if (sortByName) {
            Collections.sort(parsed, new Comparator<ModelLanguageAndCategory>() {
                @Override
                public int compare(ModelLanguageAndCategory first, ModelLanguageAndCategory second) {
                    return first.name.compareToIgnoreCase(second.name);
                }
            });
        }
        list.addAll(parsed);
    }
}

/*
 * Splits a tag string on ASCII or full-width commas, trimming each part and dropping blank ones,
 * e.g. " a,，b " gives [a, b]; null or empty gives an empty list.
 */
package app.wallpaper.core.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class TagUtils {

    /**
     * A record's tag field holds its tags separated by commas: "sunset,calm" gives [sunset, calm].
     */
    public static List<String> split(String tag) {
        List<String> tags = new ArrayList<>();
        if (TextUtils.isEmpty(tag)) return tags;
        for (String t : tag.split("[,，]")) {
            if (!TextUtils.isEmpty(t.trim())) {
                tags.add(t.trim());
            }
        }
        return tags;
    }
}

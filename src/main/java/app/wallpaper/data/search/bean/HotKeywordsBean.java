/*
 * list starts empty, so a reply without a list field still gives zero keywords rather than null.
 */
package app.wallpaper.data.search.bean;

import java.util.ArrayList;
import java.util.List;

/** The server's hot search keywords. */
public class HotKeywordsBean {
    public List<Item> list = new ArrayList<>();

    public static class Item {
        public String name;
    }
}

// Stand-in for the app's wallpaper backend (not the real server): the wallpaper catalogue.
// Records are built deterministically at load time from data/stubs/server/categories.json;
// listing, paging and search are computed from them on every request.
package stubs.server;

import com.google.gson.Gson;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Catalog {

    /** One category entry of categories.json. */
    static final class Category {
        int id;
        int type;
        String name;
        int count;
        List<String> words;
        List<String> tags;
    }

    /** A wallpaper as stored; URLs are added per request because they depend on the Host header. */
    static final class Wallpaper {
        final int id;
        final String title;
        final int type;
        final int categoryId;
        final long duration;
        final String tag;
        final int sortId;

        Wallpaper(int id, String title, int type, int categoryId, long duration, String tag, int sortId) {
            this.id = id;
            this.title = title;
            this.type = type;
            this.categoryId = categoryId;
            this.duration = duration;
            this.tag = tag;
            this.sortId = sortId;
        }

        boolean matches(String lowerKeyword) {
            return title.toLowerCase(Locale.ROOT).contains(lowerKeyword)
                    || tag.toLowerCase(Locale.ROOT).contains(lowerKeyword);
        }
    }

    private static final class CategoryFile {
        List<String> adjectives;
        List<Category> categories;
    }

    private static final class HotFile {
        List<String> hot;
    }

    /** The first record id; ids then run consecutively over the categories in file order. */
    private static final int FIRST_ID = 10001;
    /** sortId = 1 + (n * SORT_STEP) mod SORT_PRIME: distinct for n < SORT_PRIME, and not in id order. */
    private static final int SORT_STEP = 389;
    private static final int SORT_PRIME = 1021;

    final List<Category> categories;
    final List<Wallpaper> wallpapers = new ArrayList<>();
    final List<String> hotWords;
    private final Map<Integer, Wallpaper> byId = new HashMap<>();

    Catalog(Gson gson) {
        CategoryFile file = gson.fromJson(resource("categories.json"), CategoryFile.class);
        categories = file.categories;
        hotWords = gson.fromJson(resource("hot.json"), HotFile.class).hot;
        int n = 0;
        for (Category c : categories) {
            for (int i = 0; i < c.count; i++, n++) {
                Wallpaper w = build(c, i, n, file.adjectives);
                wallpapers.add(w);
                byId.put(w.id, w);
            }
        }
        if (n >= SORT_PRIME) {
            throw new IllegalStateException("too many records for distinct sortIds: " + n);
        }
    }

    private static Wallpaper build(Category c, int i, int n, List<String> adjectives) {
        String adjective = adjectives.get((i * 5 + c.id) % adjectives.size());
        String title = adjective + " " + c.words.get(i % c.words.size()) + " " + (i + 1);
        String tag = c.tags.get(i % c.tags.size()) + "," + c.tags.get((i + 1) % c.tags.size());
        long duration = c.type == 1 ? 5000 + (n * 1237L) % 25000 : 0;
        return new Wallpaper(FIRST_ID + n, title, c.type, c.id, duration, tag, 1 + (n * SORT_STEP) % SORT_PRIME);
    }

    static Reader resource(String name) {
        var in = Catalog.class.getResourceAsStream("/stubs/server/" + name);
        if (in == null) {
            throw new IllegalStateException("missing resource stubs/server/" + name);
        }
        return new InputStreamReader(in, StandardCharsets.UTF_8);
    }

    Wallpaper wallpaper(int id) {
        return byId.get(id);
    }

    Category category(int id) {
        for (Category c : categories) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    /** Categories of one type, or all when type is null. */
    List<Category> categories(Integer type) {
        List<Category> out = new ArrayList<>();
        for (Category c : categories) {
            if (type == null || c.type == type) {
                out.add(c);
            }
        }
        return out;
    }

    /** All records of a category, filtered by type when type is 1 or 2, in id order whatever the sort. */
    List<Wallpaper> list(int categoryId, int type) {
        List<Wallpaper> out = new ArrayList<>();
        for (Wallpaper w : wallpapers) {
            if (w.categoryId == categoryId && (type != 1 && type != 2 || w.type == type)) {
                out.add(w);
            }
        }
        return out;
    }

    /**
     * Records whose title or tag contains the keyword, ordered by sortId, after the cursor
     * (sortId strictly greater than afterSortId) or, with no cursor, from offset skip; at most limit.
     */
    List<Wallpaper> search(String keyword, int type, Integer afterSortId, int skip, int limit) {
        String lower = keyword.toLowerCase(Locale.ROOT);
        List<Wallpaper> hits = new ArrayList<>();
        for (Wallpaper w : wallpapers) {
            if ((type != 1 && type != 2 || w.type == type) && w.matches(lower)
                    && (afterSortId == null || w.sortId > afterSortId)) {
                hits.add(w);
            }
        }
        hits.sort(Comparator.comparingInt(w -> w.sortId));
        int from = afterSortId == null ? Math.min(skip, hits.size()) : 0;
        return hits.subList(from, Math.min(hits.size(), from + limit));
    }
}

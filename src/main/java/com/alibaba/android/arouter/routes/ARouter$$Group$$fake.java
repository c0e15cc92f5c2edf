/*
 * Fills ARouter's route map with the six routes of group "fake": five activities and one fragment.
 * Each route is stored under its path, together with a table that maps each extra's name to its
 * type code. ARouter$$Root$$app maps the name "fake" to this class, and loadInto is its only entry
 * point, putting every entry into the map it is given. A path stored twice in one map keeps only
 * the later entry.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elteren.wp.dynamic.LazyWallpaperActivity;
import com.elteren.wp.search.FakeSearchActivity;
import com.quavetix.wallpaper.ai.FakeAIResultActivity;
import com.quavetix.wallpaper.ai.FakeText2ImgFragment;
import com.quavetix.wallpaper.localwp.AlbumActivity;
import com.quavetix.wallpaper.localwp.LocalWallpaperActivity;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

// In the form ARouter's apt plugin generates: the routes of group "fake", with the
// @Autowired extras' types (TypeKind ordinals: 0 boolean, 3 int, 4 long, 6 float, 8 String, 9 Serializable).
public class ARouter$$Group$$fake implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key keeps its capital letters, while the path argument is all lower case. This route
    // lists eighteen extras, and noAdPaperId is the only long (code 4).
    atlas.put("/fake/LazyWallpaperActivity", RouteMeta.build(RouteType.ACTIVITY, LazyWallpaperActivity.class, "/fake/lazywallpaperactivity", "fake", new java.util.HashMap<String, Integer>(){{put("detailId", 8); put("pushType", 3); put("pageNumber", 3); put("lastPagePosition", 3); put("listType", 3); put("wallpaperType", 3); put("paperId", 8); put("style", 3); put("pageType", 3); put("searchText", 8); put("scrollId", 8); put("noAdPaperId", 4); put("isCharge", 0); put("backToChosen", 0); put("backToMain", 0); put("openEntrance", 8); put("isNewUser", 0); put("isFromCallShowList", 0); }}, -1, -2147483648));
    atlas.put("/fake/aiResultActivity", RouteMeta.build(RouteType.ACTIVITY, FakeAIResultActivity.class, "/fake/airesultactivity", "fake", new java.util.HashMap<String, Integer>(){{put("strength", 6); put("imageRes", 3); put("ratio", 6); put("originUrl", 8); put("resultUrl", 8); put("type", 3); put("filePath", 8); put("text", 8); put("styleType", 8); put("sizeType", 8); }}, -1, -2147483648));
    // Declares the same three extras as /iglobalroutepathconsts/fakealbum, but points at the
    // com.quavetix AlbumActivity.
    atlas.put("/fake/album", RouteMeta.build(RouteType.ACTIVITY, AlbumActivity.class, "/fake/album", "fake", new java.util.HashMap<String, Integer>(){{put("albumType", 3); put("selectFile", 0); put("maxFileSize", 4); }}, -1, -2147483648));
    atlas.put("/fake/localSet", RouteMeta.build(RouteType.ACTIVITY, LocalWallpaperActivity.class, "/fake/localset", "fake", new java.util.HashMap<String, Integer>(){{put("entity", 9); put("albumType", 3); }}, -1, -2147483648));
    atlas.put("/fake/searchActivity", RouteMeta.build(RouteType.ACTIVITY, FakeSearchActivity.class, "/fake/searchactivity", "fake", new java.util.HashMap<String, Integer>(){{put("keyword", 8); }}, -1, -2147483648));
    // This is the only fragment route, and the only one whose extras table is null. Every route
    // here passes -1 and -2147483648 as its last two arguments.
    atlas.put("/fake/text2Img", RouteMeta.build(RouteType.FRAGMENT, FakeText2ImgFragment.class, "/fake/text2img", "fake", null, -1, -2147483648));
  }
}

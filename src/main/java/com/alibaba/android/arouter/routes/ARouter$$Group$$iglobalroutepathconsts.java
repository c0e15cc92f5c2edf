/*
 * Adds two activity routes to the map ARouter hands it, under the group name that
 * ARouter$$Root$$app maps to this class. Every path here is already lower case, so each key equals
 * its path argument.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elteren.wp.localwp.AlbumActivity;
import com.quavetix.wallpaper.localwp.LocalWallpaperActivity;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

// In the form ARouter's apt plugin generates: the routes of group
// "iglobalroutepathconsts". fake_local_set has no screen of its own: it is the local-set screen
// that /fake/localSet opens.
public class ARouter$$Group$$iglobalroutepathconsts implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Points at the com.elteren.wp AlbumActivity, while /fake/album uses the com.quavetix class.
    // The extras tables of the two routes are the same.
    atlas.put("/iglobalroutepathconsts/fakealbum", RouteMeta.build(RouteType.ACTIVITY, AlbumActivity.class, "/iglobalroutepathconsts/fakealbum", "iglobalroutepathconsts", new java.util.HashMap<String, Integer>(){{put("albumType", 3); put("selectFile", 0); put("maxFileSize", 4); }}, -1, -2147483648));
    atlas.put("/iglobalroutepathconsts/fake_local_set", RouteMeta.build(RouteType.ACTIVITY, LocalWallpaperActivity.class, "/iglobalroutepathconsts/fake_local_set", "iglobalroutepathconsts", new java.util.HashMap<String, Integer>(){{put("entity", 9); put("albumType", 3); }}, -1, -2147483648));
  }
}

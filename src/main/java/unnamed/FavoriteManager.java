/*
 * Keeps wallpaper favorites in the database reached through Db.instance, and converts between
 * wallpaper record beans and stored FavoriteInfo rows. getFavorites reads the rows for a source id
 * and converts them back to beans. toggleFavorite flips one record by id and reports the new state
 * to its callback. The class is used through a lazily created shared instance.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.kylin.room.Db;
import com.kylin.room.data.FavoriteInfo;
import com.wk.wallpaper.bean.WallPaperSourceBean;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class FavoriteManager {
    public static FavoriteManager instance;

    public static FavoriteManager getInstance() {
        if (instance == null) {
            synchronized (FavoriteManager.class) {
                if (instance == null) {
                    instance = new FavoriteManager();
                }
            }
        }
        return instance;
    }

    public List<WallPaperSourceBean.RecordsBean> getFavorites(int sourceId) {
        List<FavoriteInfo> infoList = Db.instance.query(dao -> dao.queryBySourceId(sourceId));
        List<WallPaperSourceBean.RecordsBean> list = new ArrayList<>();
        // A null or empty query result gives a new empty list, so callers never get null.
        if (infoList != null && infoList.size() != 0) {
            return ListConverter.convert(infoList, WallPaperSourceBean.RecordsBean.class);
        }
        return list;
    }

    public void toggleFavorite(WallPaperSourceBean.RecordsBean itemData, boolean fromHomeFavorite, @NotNull FavoriteCallback callback) {
        // An item without a source URL is skipped and the callback is never called.
        if (itemData != null && !TextUtils.isEmpty(itemData.getSourceUrl())) {
            Db.instance.execute(dao -> {
                FavoriteInfo info = dao.findById(itemData.getId());
                // An id not yet stored means "add": insert and report true. A stored id means
                // "remove": delete and report false.
                if (info == null) {
                    // Copies the bean into a FavoriteInfo by serializing it to JSON and parsing it
                    // back, so fields carry over by matching property names.
                    FavoriteInfo newInfo = JSON.parseObject(JSON.toJSONString(itemData), FavoriteInfo.class);
                    dao.insert(newInfo);
                    callback.onResult(true);
                    return newInfo;
                } else {
                    dao.delete(info);
                    callback.onResult(false);
                    return info;
                }
            });
        }
    }
}

/*
 * Extends RefreshComponent from the scwang smart refresh library with a setter that marks whether
 * all content has loaded.
 */
package unnamed;

import androidx.annotation.RestrictTo;

import com.scwang.smart.refresh.layout.api.RefreshComponent;

/**
 * RestrictTo limits callers of setNoMoreData to the library, its group and subclasses.
 */
public interface LoadMoreInterface extends RefreshComponent {

    /**
     * 设置内容数据是否已经全部加载
     *
     * @param noMoreData 是否已经全部加载
     * @return 是否设置成功
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    boolean setNoMoreData(boolean noMoreData);

}

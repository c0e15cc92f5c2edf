/*
 * Holds one list item as a payload of type T plus an integer view type and an ad position string.
 * All three start unset (0 or null) until their setters are called.
 */
package com.elteren.wp.dynamic;

import androidx.annotation.Keep;

@Keep
public class AdapterData<T> {
    private int viewType;//视图类型
    private T data;
    private String adPosition;//广告位id

    public String getAdPosition() {
        return adPosition;
    }

    public T getData() {
        return data;
    }

    public int getViewType() {
        return viewType;
    }

    public void setAdPosition(String adPosition) {
        this.adPosition = adPosition;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}

/*
 * Plain serializable data holders for wallpaper lists, so records can travel in intents and
 * bundles. The outer object carries paging and the inner class one item each; the album loader
 * builds inner records itself from media rows. categoryId, sortId and isPayEnable have getters but
 * no setters here.
 */
package com.google.base.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of wallpapers as the server sends it: the page count and the page's records.
 */
public class WallPaperSourceBean implements Serializable {

    private int pages;
    /**
     * Starts as an empty list, so a new bean returns an empty list rather than null.
     */
    private List<RecordsBean> records = new ArrayList<>();

    public int getPages() {
        return pages;
    }

    /**
     * Returns the live list, not a copy, so a caller who changes it changes the bean.
     */
    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * One wallpaper. type: 1 video, 2 image. sourceUrl is the full file (a local path for album
     * items), sourceUrlSmall its thumbnail; duration is in milliseconds; tag is a comma list.
     * categoryName, newUser, wpEntry and selected are set by the app, not sent by the server.
     */
    public static class RecordsBean implements Serializable {
        /**
         * Album records store the MediaStore row id here.
         */
        private long id;
        private String title;
        private int type;
        private String sourceUrl;
        /**
         * Album records set this to the same path as sourceUrl, so the file itself is loaded as
         * its own thumbnail.
         */
        private String sourceUrlSmall;
        private String categoryId;
        /**
         * Stays 0 for image records, since the album loader sets it only for videos.
         */
        private long duration;
        private String tag;
        private boolean isPayEnable;
        private int sortId;
        private String categoryName;
        private boolean newUser;
        private String wpEntry;
        /**
         * Selection state for list screens; as a plain field it is serialized with the rest of the
         * record.
         */
        private boolean selected;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getSourceUrl() {
            return sourceUrl;
        }

        public void setSourceUrl(String sourceUrl) {
            this.sourceUrl = sourceUrl;
        }

        public String getSourceUrlSmall() {
            return sourceUrlSmall;
        }

        public void setSourceUrlSmall(String sourceUrlSmall) {
            this.sourceUrlSmall = sourceUrlSmall;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public long getDuration() {
            return duration;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public boolean isPayEnable() {
            return isPayEnable;
        }

        public int getSortId() {
            return sortId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public boolean isNewUser() {
            return newUser;
        }

        public void setNewUser(boolean newUser) {
            this.newUser = newUser;
        }

        public void setWpEntry(String wpEntry) {
            this.wpEntry = wpEntry;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}

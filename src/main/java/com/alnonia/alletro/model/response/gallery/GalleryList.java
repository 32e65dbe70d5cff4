/*
 * Maps a gallery response whose "data" object holds an "info" object, bound to GalleryInfo, and a
 * "list" array, bound to GalleryDetail items. The outer status comes from BaseResponse.
 * GalleryDetail also implements Parcelable so that a single item can be flattened into an Android
 * Parcel and rebuilt. The Parcel round trip depends on writeToParcel and the Parcel constructor
 * handling the same fields in the same order.
 */
package com.alnonia.alletro.model.response.gallery;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.alnonia.alletro.model.response.BaseResponse;

import java.util.List;

public class GalleryList extends BaseResponse {

    /**
     * Stays null when the response has no "data" key, so callers should check it before reaching
     * info or list.
     */
    @JsonProperty("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        @JsonProperty("info")
        private GalleryInfo galleryInfo;

        /**
         * Items keep the order of the JSON array; a missing "list" key leaves this null, not
         * empty.
         */
        @JsonProperty("list")
        private List<GalleryDetail> galleryDetails;

        public List<GalleryDetail> getGalleryDetails() {
            return galleryDetails;
        }

        public GalleryInfo getGalleryInfo() {
            return galleryInfo;
        }
    }

    /**
     * Besides the JSON fields, favorite, commentNum and isLiked have setters, so a loaded item can
     * be updated in place.
     */
    public static class GalleryDetail implements Parcelable {

        @JsonProperty("id")
        private String id;
        @JsonProperty("gallery_id")
        private String galleryId;
        @JsonProperty("title")
        private String title;
        @JsonProperty("img")
        private String image;
        @JsonProperty("img_small")
        private String imageSmall;
        @JsonProperty("favorite")
        private int favorite;
        @JsonProperty("sort")
        private String sort;
        @JsonProperty("update_time")
        private String updateTime;
        @JsonProperty("update_ymd")
        private String updateYMD;
        @JsonProperty("slug")
        private String slug;
        @JsonProperty("comment_num")
        private int commentNum;
        @JsonProperty("img_share")
        private String imageShare;
        @JsonProperty("share_content")
        private String shareContent;
        @JsonProperty("is_liked")
        private int isLiked;
        private int changeIndex;

        public String getId() {
            return id;
        }

        public String getGalleryId() {
            return galleryId;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getImageSmall() {
            return imageSmall;
        }

        public int getFavorite() {
            return favorite;
        }

        public String getSort() {
            return sort;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getUpdateYMD() {
            return updateYMD;
        }

        public String getSlug() {
            return slug;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public String getImageShare() {
            return imageShare;
        }

        public String getShareContent() {
            return shareContent;
        }

        public int getIsLiked() {
            return isLiked;
        }

        public void setCommentNum(int commentNum) {
            this.commentNum = commentNum;
        }

        public void setFavorite(int favorite) {
            this.favorite = favorite;
        }

        public void setIsLiked(int isLiked) {
            this.isLiked = isLiked;
        }

        public int getChangeIndex() {
            return changeIndex;
        }

        public void setChangeIndex(int changeIndex) {
            this.changeIndex = changeIndex;
        }

        /**
         * Returns 0 because only strings and ints are written, with no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.galleryId);
            dest.writeString(this.title);
            dest.writeString(this.image);
            dest.writeString(this.imageSmall);
            dest.writeInt(this.favorite);
            dest.writeString(this.sort);
            dest.writeString(this.updateTime);
            dest.writeString(this.updateYMD);
            dest.writeString(this.slug);
            dest.writeInt(this.commentNum);
            dest.writeString(this.imageShare);
            dest.writeString(this.shareContent);
            dest.writeInt(this.isLiked);
        }

        /**
         * Keeps a no-argument constructor available for Jackson, since declaring the Parcel
         * constructor removes the implicit one.
         */
        public GalleryDetail() {
        }

        /**
         * Reads back in exactly the order writeToParcel wrote; a string read where an int was
         * written would shift and corrupt every field after it.
         */
        protected GalleryDetail(Parcel in) {
            this.id = in.readString();
            this.galleryId = in.readString();
            this.title = in.readString();
            this.image = in.readString();
            this.imageSmall = in.readString();
            this.favorite = in.readInt();
            this.sort = in.readString();
            this.updateTime = in.readString();
            this.updateYMD = in.readString();
            this.slug = in.readString();
            this.commentNum = in.readInt();
            this.imageShare = in.readString();
            this.shareContent = in.readString();
            this.isLiked = in.readInt();
        }

        /**
         * Android looks up this static field to rebuild items. createFromParcel delegates to the
         * protected constructor, and newArray returns an array whose slots are all null.
         */
        public static final Parcelable.Creator<GalleryDetail> CREATOR = new Parcelable.Creator<GalleryDetail>() {
            @Override
            public GalleryDetail createFromParcel(Parcel source) {
                return new GalleryDetail(source);
            }

            @Override
            public GalleryDetail[] newArray(int size) {
                return new GalleryDetail[size];
            }
        };
    }

    /**
     * Unlike Gallery, which binds "count" to an int, this class keeps count and favorite as
     * Strings; any arithmetic on them needs parsing first.
     */
    public static class GalleryInfo {

        @JsonProperty("gallery_id")
        private String galleryId;

        @JsonProperty("img")
        private String image;

        @JsonProperty("author")
        private String author;

        @JsonProperty("count")
        private String count;

        @JsonProperty("favorite")
        private String favorite;

        @JsonProperty("copyright")
        private String copyRight;

        @JsonProperty("create_time")
        private String createTime;

        @JsonProperty("create_ymd")
        private String createYMD;

        @JsonProperty("author_desc")
        private String authorDesc;

        @JsonProperty("slug")
        private String slug;

        public String getGalleryId() {
            return galleryId;
        }

        public String getAuthor() {
            return author;
        }

        public String getAuthorDesc() {
            return authorDesc;
        }

        public String getCopyRight() {
            return copyRight;
        }

        public String getImage() {
            return image;
        }

        public String getCount() {
            return count;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCreateYMD() {
            return createYMD;
        }

        public String getFavorite() {
            return favorite;
        }

        public String getSlug() {
            return slug;
        }
    }

}

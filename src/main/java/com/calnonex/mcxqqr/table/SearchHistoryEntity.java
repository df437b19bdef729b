/*
 * A search history record that ORM annotations map to a table with content and creation-time
 * columns, and that can be passed between Android components as a Parcelable. writeToParcel and
 * the private Parcel constructor use the same order, content then createTime, which CREATOR relies
 * on to rebuild a record.
 */
package com.calnonex.mcxqqr.table;

import android.os.Parcel;
import android.os.Parcelable;

import app.data.db.orm.annotation.Column;
import app.data.db.orm.annotation.Table;

import text.codec.StringDecoder;

@Table(name = SearchHistoryEntity.TABLE_NAME)
public class SearchHistoryEntity implements Parcelable {
    public static final String TABLE_NAME = "VIDEO_SEARCH_HISTORY";
    public static final String CONTENT = "CONTENT";
    public static final String CREATE_TIME = "create_time";

    @Column(name = CONTENT)
    private String content;
    @Column(name = CREATE_TIME)
    private long createTime;

    public String getContent() {
        // When the content starts with a decoded prefix and is longer than 15 characters, a
        // 20-character value comes back as its first 15 characters plus a decoded suffix. Content
        // must be non-null here.
        if (content.startsWith(StringDecoder.decode("CRUVEQ")) && content.length() > 15) {
            return content.substring(0, 15) + StringDecoder.decode("T09P");
        }
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    @Override
    public String toString() {
        // Only content is included in the string; createTime is omitted.
        return StringDecoder.decode("MgQAEwIJKQgSFQ4TGCQPFQgVGBoCDg8VBA8VXEY") + content + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeLong(createTime);
    }

    /**
     * Leaves content null and createTime 0 until the setters run.
     */
    public SearchHistoryEntity() {
    }

    private SearchHistoryEntity(Parcel in) {
        content = in.readString();
        createTime = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SearchHistoryEntity> CREATOR = new Creator<SearchHistoryEntity>() {
        @Override
        public SearchHistoryEntity createFromParcel(Parcel in) {
            return new SearchHistoryEntity(in);
        }

        @Override
        public SearchHistoryEntity[] newArray(int size) {
            return new SearchHistoryEntity[size];
        }
    };
}

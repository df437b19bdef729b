/*
 * A plain row object: sixteen private fields, each with one getter and one setter and no checks or
 * defaults beyond Java's zero and null. It implements Serializable so a list of rows can travel in
 * an intent extra, which is how DownFinishSecondActivity receives its "entityList". Any field type
 * added later must be serializable too, or putting the list into the extra fails.
 */
package com.calnonex.mcxqqr.table;

/** Row of the download table: one downloaded (or downloading) episode. */
public class VideoDownloadEntity implements java.io.Serializable {
    /**
     * Accessors keep the underscore field names (getDown_url, setOrginal_url), so renaming a field
     * means renaming its getter and setter with it.
     */
    private int id;
    private String complete_name;
    private String coverUrl;
    private String name;
    private String lastName;
    private int videoType;
    private int collection;
    private String url;
    private String down_url;
    private int video_position;
    private int complete;
    /**
     * A long, so values above 2,147,483,647 still fit.
     */
    private long size;
    private String streamid;
    private int status;
    private String orginal_url;
    private int total;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getComplete_name() { return complete_name; }
    public void setComplete_name(String completeName) { this.complete_name = completeName; }
    public String getCoverUrl() { return coverUrl; }
    public void setCoverUrl(String coverUrl) { this.coverUrl = coverUrl; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getLastName() { return lastName; }
    public void setLastName(String lastName) { this.lastName = lastName; }
    public int getVideoType() { return videoType; }
    public void setVideoType(int videoType) { this.videoType = videoType; }
    public int getCollection() { return collection; }
    public void setCollection(int collection) { this.collection = collection; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getDown_url() { return down_url; }
    public void setDown_url(String downUrl) { this.down_url = downUrl; }
    public int getVideo_position() { return video_position; }
    public void setVideo_position(int videoPosition) { this.video_position = videoPosition; }
    public int getComplete() { return complete; }
    public void setComplete(int complete) { this.complete = complete; }
    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }
    public String getStreamid() { return streamid; }
    public void setStreamid(String streamid) { this.streamid = streamid; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public String getOrginal_url() { return orginal_url; }
    public void setOrginal_url(String orginalUrl) { this.orginal_url = orginalUrl; }
    public int getTotal() { return total; }
    public void setTotal(int total) { this.total = total; }
}

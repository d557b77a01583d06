/*
 * Serializable article record, passed whole in a List through a Bundle by HealthDetailInfo.start.
 * The shown code reads link, title, time, source and content. link keys the detail request, time
 * is parsed for display and used as lastId for paging, and content holds an HTML fragment that
 * LoadCallback wraps into a page. id, keywords and extra have setters but no getters.
 */
package com.ralvalix.jkezt.healthinfo.view;

import java.io.Serializable;

public class HealthInfoData implements Serializable {
    private Integer id;
    private String link;
    private String title;
    private String author;
    /**
     * Kept as a string: DateUtils.parseDate reads it for display, and ListLoadCallback passes it
     * along unparsed as lastId.
     */
    private String time;
    private String summary;
    private int level;
    /**
     * HTML fragment; LoadCallback renders nothing when it is null.
     */
    private String content;
    private String keywords;
    private String source;
    private String category;
    private String image;
    private String extra;

    public final String getLink() {
        return this.link;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

    public final void setLink(String link) {
        this.link = link;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getAuthor() {
        return author;
    }

    public final void setAuthor(String author) {
        this.author = author;
    }

    public final String getTime() {
        return time;
    }

    public final void setTime(String time) {
        this.time = time;
    }

    public final String getSummary() {
        return summary;
    }

    public final void setSummary(String summary) {
        this.summary = summary;
    }

    public final int getLevel() {
        return level;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final String getContent() {
        return content;
    }

    public final void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public final String getSource() {
        return source;
    }

    public final void setSource(String source) {
        this.source = source;
    }

    public final String getCategory() {
        return category;
    }

    public final void setCategory(String category) {
        this.category = category;
    }

    public final String getImage() {
        return image;
    }

    public final void setImage(String image) {
        this.image = image;
    }

    public final void setExtra(String extra) {
        this.extra = extra;
    }
}

/*
 * Holds one chat role as the server lists it: its id, type, display fields, question and answer
 * texts, an optional thumbnail, parts, question items and a link page. The fields are public with
 * accessors; only name, avatar, desc, url, sessionKey and selected have setters, plus Thumb's url.
 * media.MediaItem.of reads this class to build the assistants tab's item.
 */
package model;

import java.util.List;

import content.MediaPart;

/** A chat role (assistant) as the server lists it. */
public class MediaItem {
    public long id;
    public int type;
    public String name;
    public String avatar;
    public String desc;
    public String question;
    public String answer;
    public String extra;
    public String url;
    public String sessionKey;
    /**
     * Used as a cover by media.MediaItem.of only when avatar is null or empty and thumb itself is
     * not null.
     */
    public Thumb thumb;
    public List<MediaPart> parts;
    public List<QuestionInfo> items;
    public Link link;
    /**
     * Transient, so Java serialization and Gson's default settings neither write nor fill it; on a
     * parsed item it starts false and stays local to the screen that sets it.
     */
    public transient boolean selected;

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public String getExtra() {
        return extra;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public Thumb getThumb() {
        return thumb;
    }

    public List<MediaPart> getParts() {
        return parts;
    }

    public List<QuestionInfo> getItems() {
        return items;
    }

    public Link getLink() {
        return link;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** The role's thumbnail. */
    public static class Thumb {
        public String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /** A page the role's guide bubble links to. */
    public static class Link {
        public String url;
        public String title;

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }
    }
}

/*
 * A Room row for one chat answer. Room builds rows through the no-argument constructor and the
 * setters, while the @Ignore constructor is for code that creates a row by hand. The preset flag
 * is stored as an int, which that constructor sets to 0 or 1.
 */
package com.prisavia.ai.data.local.bean;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/** One saved chat answer (table chathistorybean, read and written by ChatHistoryDaoImpl). */
@Entity
public class ChatHistoryBean {

    /**
     * The id is not generated: callers must supply it, and it must be unique within the table.
     */
    @PrimaryKey
    private long id;
    private long roleId;
    private int gptRoleId;
    private String content;
    private long sessionId;
    private int isPreset;
    private String imageUrl;
    private String thumbUrl;

    public ChatHistoryBean() {
    }

    @Ignore
    public ChatHistoryBean(long id, long sessionId, long roleId, int gptRoleId, String content, String imageUrl,
            String thumbUrl, boolean preset) {
        this.id = id;
        this.sessionId = sessionId;
        this.roleId = roleId;
        this.gptRoleId = gptRoleId;
        this.content = content;
        this.imageUrl = imageUrl;
        this.thumbUrl = thumbUrl;
        // Example: preset true stores 1 and false stores 0; setIsPreset accepts any int and
        // bypasses this mapping.
        this.isPreset = preset ? 1 : 0;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getRoleId() {
        return roleId;
    }

    public void setRoleId(long roleId) {
        this.roleId = roleId;
    }

    public int getGptRoleId() {
        return gptRoleId;
    }

    public void setGptRoleId(int gptRoleId) {
        this.gptRoleId = gptRoleId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getSessionId() {
        return sessionId;
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    public int getIsPreset() {
        return isPreset;
    }

    public void setIsPreset(int isPreset) {
        this.isPreset = isPreset;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }
}

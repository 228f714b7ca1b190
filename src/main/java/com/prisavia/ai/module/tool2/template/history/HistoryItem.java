/*
 * Is a mutable record of one template result. Its setters return this so HistoryConverter can
 * chain them, and Gson writes and reads the whole object as a record's extra JSON.
 */
package com.prisavia.ai.module.tool2.template.history;

/** One generated template result kept in the local history: its session, time, text, template and type. */
public class HistoryItem {
    /**
     * This is the local history record's id, copied to and from the record's id column.
     */
    public long id;
    public String sessionId;
    public long timestamp;
    public String content;
    /**
     * This field is held as a string and has no column of its own in the record. It survives only
     * inside the JSON extra.
     */
    public String templateId;
    public int type;

    public long getId() {
        return id;
    }

    /**
     * Each setter returns this, so several fields can be set in one chained expression.
     */
    public HistoryItem setId(long id) {
        this.id = id;
        return this;
    }

    public String getSessionId() {
        return sessionId;
    }

    public HistoryItem setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public HistoryItem setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public String getContent() {
        return content;
    }

    public HistoryItem setContent(String content) {
        this.content = content;
        return this;
    }

    public String getTemplateId() {
        return templateId;
    }

    public HistoryItem setTemplateId(String templateId) {
        this.templateId = templateId;
        return this;
    }

    public int getType() {
        return type;
    }

    public HistoryItem setType(int type) {
        this.type = type;
        return this;
    }
}

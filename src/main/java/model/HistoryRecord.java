package model;

/**
 * One review outcome of a DIY character, newest first in the list the server keeps: {@code type} is the
 * character's review state then (2 = passed, 4 = rejected for its content), {@code roleId} the chat role it is.
 */
public class HistoryRecord {
    public int type;
    public long roleId;

    public HistoryRecord() {
    }

    public HistoryRecord(int type, long roleId) {
        this.type = type;
        this.roleId = roleId;
    }

    public int getType() {
        return type;
    }

    public long getRoleId() {
        return roleId;
    }
}

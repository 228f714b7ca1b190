package model;

/**
 * EventBus event: a chat role changed (its name, avatar or description) or was deleted; the chat tab updates or
 * resets it. Empty fields mean "unchanged".
 */
public class ChangeChatRoleEvent {
    public final long roleId;
    public boolean deleted;
    public String name;
    public String avatar;
    public String desc;

    public ChangeChatRoleEvent(long roleId) {
        this.roleId = roleId;
    }

    public ChangeChatRoleEvent(long roleId, String name, String avatar, String desc) {
        this.roleId = roleId;
        this.name = name;
        this.avatar = avatar;
        this.desc = desc;
    }

    /** The event for a deleted role. */
    public static ChangeChatRoleEvent deleted(long roleId) {
        ChangeChatRoleEvent event = new ChangeChatRoleEvent(roleId);
        event.deleted = true;
        return event;
    }

    public long getRoleId() {
        return roleId;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDesc() {
        return desc;
    }
}

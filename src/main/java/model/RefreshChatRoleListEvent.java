package model;

/** EventBus event: the chat roles changed (a DIY character was saved); the chat tab loads them again. */
public class RefreshChatRoleListEvent {
    public long roleId;
    public boolean deleted;
    public String name;
    public String avatar;
    public String desc;

    public RefreshChatRoleListEvent() {
    }

    public RefreshChatRoleListEvent(long roleId) {
        this.roleId = roleId;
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

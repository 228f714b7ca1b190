package model;

/** EventBus event: the chat roles changed (a DIY character was saved); the chat tab loads them again. */
public class RefreshChatRoleListEvent {
    public final long roleId;

    public RefreshChatRoleListEvent(long roleId) {
        this.roleId = roleId;
    }
}

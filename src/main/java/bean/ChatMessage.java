/*
 * A Room entity for the table toolchathistorybean, filled by Room through the default constructor
 * and the setters; type and role are separate int columns.
 */
package bean;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** One saved tool-chat message (table toolchathistorybean, read and written by ChatMessageDaoImpl). */
@Entity(tableName = "toolchathistorybean")
public class ChatMessage {

    /**
     * There is no autoGenerate, so the caller sets each id, and it is the row's key, so ids must
     * differ across messages.
     */
    @PrimaryKey
    private long id;
    private int type;
    private long roleId;
    private int role;
    private String message;
    private long createTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getRoleId() {
        return roleId;
    }

    public void setRoleId(long roleId) {
        this.roleId = roleId;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}

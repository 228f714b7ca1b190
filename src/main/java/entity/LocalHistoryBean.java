/*
 * Room entity for one history row. Room reads and writes the private fields through their getters
 * and setters, so each stored column has a matching pair. Nothing here checks values; every field
 * is a plain holder.
 */
package entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** One local history record (table local_history, read and written by NotifyRecordDaoImpl). */
@Entity(tableName = "local_history")
public class LocalHistoryBean {

    /**
     * With autoGenerate, an id of 0 counts as unset on insert, and SQLite assigns the next rowid,
     * which getId returns once the row is read back.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    private int type;
    private long roleId;
    private String name;
    private String message;
    /**
     * createTime and updateTime are plain longs; their unit is set by the code that fills them.
     */
    private long createTime;
    private int status;
    private String extra;
    private long updateTime;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}

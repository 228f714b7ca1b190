/*
 * A Room entity with no table name given, so its table takes the class name. Room builds rows
 * through the empty constructor and the setters, while the ignored constructor lets code make a
 * full row in one call. The type column also serves as the message's role.
 */
package bean;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/** One saved picture answer (table chatImageHistoryBean, read and written by ChatHistoryDaoImpl). */
@Entity
public class ChatImageHistoryBean {

    /**
     * There is no autoGenerate, so the caller supplies every id. An id of 0 is stored as it is,
     * and two rows with the same id share one key.
     */
    @PrimaryKey
    private long id;
    private long roleId;
    private int type;
    private String content;
    private String imageUrl;
    private long sessionId;
    private boolean isPreset;
    private String thumbUrl;

    public ChatImageHistoryBean() {
    }

    /**
     * Mind the argument order: sessionId comes before roleId here, unlike in the fields above.
     */
    @Ignore
    public ChatImageHistoryBean(long id, long sessionId, long roleId, int type, String content, String imageUrl,
            String thumbUrl, boolean preset) {
        this.id = id;
        this.sessionId = sessionId;
        this.roleId = roleId;
        this.type = type;
        this.content = content;
        this.imageUrl = imageUrl;
        this.thumbUrl = thumbUrl;
        this.isPreset = preset;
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

    /** The message's role (0 the user, 1 the answer), stored as its type. */
    public int getGptRoleId() {
        return type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public long getSessionId() {
        return sessionId;
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    public boolean isPreset() {
        return isPreset;
    }

    public void setPreset(boolean preset) {
        this.isPreset = preset;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }
}

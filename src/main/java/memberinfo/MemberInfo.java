package memberinfo;

/**
 * A WeChat pay request ready for the pay app (built from {@link model.MemberInfoDto}): id = app id, name =
 * partner id, avatar = prepay id, phone = package value, email = nonce, level = time stamp, expire = signature.
 */
public class MemberInfo {
    public String id;
    public String name;
    public String avatar;
    public String phone;
    public String email;
    public String level;
    public String expire;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getExpire() {
        return expire;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }
}

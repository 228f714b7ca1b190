package model;

import com.google.gson.annotations.SerializedName;

/**
 * The WeChat pay request the server makes for an order (pay type 2), as it comes in JSON. The getters keep the
 * names their caller reads them by; each field says which part of the pay request it is.
 */
public class MemberInfoDto {
    /** The app id registered with WeChat. */
    @SerializedName("appid")
    public String id;
    /** The merchant (partner) id. */
    @SerializedName("partnerid")
    public String name;
    /** The prepay id of the order. */
    @SerializedName("prepayid")
    public String avatar;
    /** The package value, "Sign=WXPay". */
    @SerializedName("package")
    public String phone;
    /** The random nonce the request is signed with. */
    @SerializedName("noncestr")
    public String email;
    /** The time stamp the request is signed with. */
    @SerializedName("timestamp")
    public String level;
    /** The signature. */
    @SerializedName("sign")
    public String expire;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getLevel() {
        return level;
    }

    public String getExpire() {
        return expire;
    }
}

/*
 * Carries one user-made character between screens as a Parcelable. The parcel constructor reads
 * the fields in exactly the order writeToParcel writes them, and copy runs that pair over a
 * scratch parcel to clone the bean; the getters and setters give plain access to the same public
 * fields.
 */
package com.prisavia.ai.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A character the user made (DIY role): its card (name, description, opening line, avatar, voice) and its second
 * step (character setting, memory, prompt). {@code roleId} is the chat role the server made of it; {@code type} is
 * its review state ({@link #TYPE_REVIEWING}, {@link #TYPE_PASSED}, {@link #TYPE_REJECTED}).
 */
public class AiDiyBean implements Parcelable {

    /**
     * Review states held in type; a bean made with the no-argument constructor has type 0, which
     * matches none of them.
     */
    public static final int TYPE_REVIEWING = 1;
    public static final int TYPE_PASSED = 2;
    public static final int TYPE_REJECTED = 4;

    public long id;
    public long roleId;
    public int type;
    public String name;
    public String desc;
    public String opening;
    public String avatar;
    public String avatarId;
    public int voiceId;
    public String character;
    public String memory;
    public String prompt;

    public AiDiyBean() {
    }

    /**
     * Must mirror writeToParcel field for field, in order and type: a long read where an int was
     * written shifts every later field, so any new field goes in at the same spot in both.
     */
    protected AiDiyBean(Parcel in) {
        id = in.readLong();
        roleId = in.readLong();
        type = in.readInt();
        name = in.readString();
        desc = in.readString();
        opening = in.readString();
        avatar = in.readString();
        avatarId = in.readString();
        voiceId = in.readInt();
        character = in.readString();
        memory = in.readString();
        prompt = in.readString();
    }

    /** A copy, so that an editor can change it without touching the list it came from. */
    public AiDiyBean copy() {
        // Parcel.obtain hands out a pooled parcel; the finally block recycles it even when writing
        // or reading throws.
        Parcel parcel = Parcel.obtain();
        try {
            writeToParcel(parcel, 0);
            // Rewinds to the start so the constructor reads back the bytes just written.
            parcel.setDataPosition(0);
            // Every field is a primitive or a String, so the copy shares no mutable object with
            // the source.
            return new AiDiyBean(parcel);
        } finally {
            parcel.recycle();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(roleId);
        dest.writeInt(type);
        // Parcel's writeString takes null and readString gives null back, so unset texts stay null
        // in the copy.
        dest.writeString(name);
        dest.writeString(desc);
        dest.writeString(opening);
        dest.writeString(avatar);
        dest.writeString(avatarId);
        dest.writeInt(voiceId);
        dest.writeString(character);
        dest.writeString(memory);
        dest.writeString(prompt);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel reads use this to rebuild beans, one at a time or as a typed array.
     */
    public static final Creator<AiDiyBean> CREATOR = new Creator<AiDiyBean>() {
        @Override
        public AiDiyBean createFromParcel(Parcel in) {
            return new AiDiyBean(in);
        }

        @Override
        public AiDiyBean[] newArray(int size) {
            return new AiDiyBean[size];
        }
    };

    public long getId() {
        return id;
    }

    public long getRoleId() {
        return roleId;
    }

    /**
     * id, roleId and type have getters only; they change through the public fields or a parcel.
     */
    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getOpening() {
        return opening;
    }

    public void setOpening(String opening) {
        this.opening = opening;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatarId() {
        return avatarId;
    }

    public void setAvatarId(String avatarId) {
        this.avatarId = avatarId;
    }

    public int getVoiceId() {
        return voiceId;
    }

    public void setVoiceId(int voiceId) {
        this.voiceId = voiceId;
    }

    public String getCharacter() {
        return character;
    }

    public void setCharacter(String character) {
        this.character = character;
    }

    public String getMemory() {
        return memory;
    }

    public void setMemory(String memory) {
        this.memory = memory;
    }

    public String getPrompt() {
        return prompt;
    }

    /**
     * Like every setter here, it stores the value as given, with no check for null or empty.
     */
    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }
}

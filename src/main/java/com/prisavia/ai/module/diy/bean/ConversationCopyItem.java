package com.prisavia.ai.module.diy.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One line of a copied conversation picked as a chat sample for a DIY character: its text, and whether it is one
 * of the user's own lines ({@code selected}) or the character's.
 */
public class ConversationCopyItem implements Parcelable {
    public String content;
    public boolean selected;

    public ConversationCopyItem(String content, boolean selected) {
        this.content = content;
        this.selected = selected;
    }

    protected ConversationCopyItem(Parcel in) {
        content = in.readString();
        selected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ConversationCopyItem> CREATOR = new Creator<ConversationCopyItem>() {
        @Override
        public ConversationCopyItem createFromParcel(Parcel in) {
            return new ConversationCopyItem(in);
        }

        @Override
        public ConversationCopyItem[] newArray(int size) {
            return new ConversationCopyItem[size];
        }
    };

    public String getContent() {
        return content;
    }

    /** Whether the line is the user's own (else the character's). */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

/*
 * A treasure-box tool, parcelled as id, name and limit and read back in that same order by the
 * Parcel constructor.
 */
package com.prisavia.ai.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** A tool of the treasure box: its id, name and the most words it writes. */
public class TreasureToolBean implements Parcelable {
    public long id;
    public String name;
    /**
     * Nothing here checks its range, so any int, 0 included, passes through parcelling unchanged.
     */
    public int limit;

    public TreasureToolBean() {
    }

    /**
     * Reads must follow writeToParcel's order (long, String, int); swapping two of them would mix
     * up the values.
     */
    protected TreasureToolBean(Parcel in) {
        id = in.readLong();
        name = in.readString();
        limit = in.readInt();
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLimit() {
        return limit;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeInt(limit);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks this field up by name when it rebuilds the bean from an Intent or a Bundle.
     */
    public static final Creator<TreasureToolBean> CREATOR = new Creator<TreasureToolBean>() {
        @Override
        public TreasureToolBean createFromParcel(Parcel in) {
            return new TreasureToolBean(in);
        }

        @Override
        public TreasureToolBean[] newArray(int size) {
            return new TreasureToolBean[size];
        }
    };
}

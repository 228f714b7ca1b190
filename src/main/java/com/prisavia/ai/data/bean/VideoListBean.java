/*
 * A template video parcelled together with its sample fields and a nested TemplateBean. The Parcel
 * constructor reads the fields in the order writeToParcel writes them, so the bean can travel
 * inside an Intent or a Bundle.
 */
package com.prisavia.ai.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** A template video: its sample (title, cover, clip) and the template its script is made from. */
public class VideoListBean implements Parcelable {
    public long id;
    public String title;
    public String name;
    public String thumbnail;
    public String url;
    public TemplateBean template;

    public VideoListBean() {
    }

    /**
     * Any change to writeToParcel's field order must be made here too; title and name are both
     * strings, so swapping them would not fail but would quietly exchange their values.
     */
    protected VideoListBean(Parcel in) {
        id = in.readLong();
        title = in.readString();
        name = in.readString();
        thumbnail = in.readString();
        url = in.readString();
        // TemplateBean's own class loader lets the nested template be rebuilt; a null template
        // stays null.
        template = in.readParcelable(TemplateBean.class.getClassLoader());
    }

    public static final Creator<VideoListBean> CREATOR = new Creator<VideoListBean>() {
        @Override
        public VideoListBean createFromParcel(Parcel in) {
            return new VideoListBean(in);
        }

        @Override
        public VideoListBean[] newArray(int size) {
            return new VideoListBean[size];
        }
    };

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getUrl() {
        return url;
    }

    public TemplateBean getTemplate() {
        return template;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(name);
        dest.writeString(thumbnail);
        dest.writeString(url);
        dest.writeParcelable(template, flags);
    }
}

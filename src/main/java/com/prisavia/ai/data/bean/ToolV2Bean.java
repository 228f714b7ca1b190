/*
 * Carries one tool entry between screens as a Parcelable. The Parcel constructor reads the fields
 * back in exactly the order writeToParcel writes them. The nested TemplateBean travels as a
 * Parcelable of its own. The getters only read the public fields, which callers can also set
 * directly.
 */
package com.prisavia.ai.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A tool of the tools tab: type 1 opens the template tool (it has a {@link TemplateBean}), the others the tool
 * chat (type 3: a prompt tool, whose prompt starts the chat).
 */
public class ToolV2Bean implements Parcelable {
    public long id;
    public String name;
    public String icon;
    public int type;
    public String description;
    public String content;
    public String cover;
    public String image;
    public String url;
    public String prompt;
    public TemplateBean template;

    public ToolV2Bean() {
    }

    /**
     * Reads must mirror writeToParcel field for field; reordering or adding a field on only one
     * side shifts every later read onto the wrong value.
     */
    protected ToolV2Bean(Parcel in) {
        id = in.readLong();
        name = in.readString();
        icon = in.readString();
        type = in.readInt();
        description = in.readString();
        content = in.readString();
        cover = in.readString();
        image = in.readString();
        url = in.readString();
        prompt = in.readString();
        // Passing TemplateBean's class loader lets the nested template be rebuilt; a null template
        // written by writeParcelable comes back as null.
        template = in.readParcelable(TemplateBean.class.getClassLoader());
    }

    /**
     * Android finds this field by name to rebuild the bean from an Intent extra or a Bundle.
     */
    public static final Creator<ToolV2Bean> CREATOR = new Creator<ToolV2Bean>() {
        @Override
        public ToolV2Bean createFromParcel(Parcel in) {
            return new ToolV2Bean(in);
        }

        @Override
        public ToolV2Bean[] newArray(int size) {
            return new ToolV2Bean[size];
        }
    };

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public int getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    public String getContent() {
        return content;
    }

    public String getCover() {
        return cover;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public String getPrompt() {
        return prompt;
    }

    public TemplateBean getTemplate() {
        return template;
    }

    @Override
    public int describeContents() {
        // Returns 0, declaring no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(icon);
        dest.writeInt(type);
        dest.writeString(description);
        dest.writeString(content);
        dest.writeString(cover);
        dest.writeString(image);
        dest.writeString(url);
        dest.writeString(prompt);
        // The flags are passed on, so the template is written under the same conditions as this
        // bean.
        dest.writeParcelable(template, flags);
    }
}

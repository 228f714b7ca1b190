/*
 * Holds one tool for the tool chat and parcels it field by field; the Parcel constructor reads the
 * fields in the same order writeToParcel writes them. toolKind has no setter: setType copies type
 * 3 into it, and getPrompt then falls back to content when no prompt was set. toolKind is
 * parcelled beside type, so a bean marked by setType(3) keeps its kind after crossing screens.
 */
package com.prisavia.ai.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A tool the tool chat opens: what it is (type; kind 3 asks the server for its greeting), how the chat starts
 * (prompt, greeting, input hint) and what it shows (name, title, icon, description, content, cover, image, url).
 */
public class ToolsItemsListBean implements Parcelable {
    public long id;
    public String name;
    public String title;
    public String icon;
    public int type;
    /**
     * Stays 0 unless setType receives 3 or the Parcel constructor reads a value for it.
     */
    public int toolKind;
    public String description;
    public String content;
    public String cover;
    public String image;
    public String url;
    public String prompt;
    public String greeting;
    public String hint;

    public ToolsItemsListBean() {
    }

    /**
     * The read order must match writeToParcel exactly, with toolKind right after type; any
     * mismatch shifts every later field.
     */
    protected ToolsItemsListBean(Parcel in) {
        id = in.readLong();
        name = in.readString();
        title = in.readString();
        icon = in.readString();
        type = in.readInt();
        toolKind = in.readInt();
        description = in.readString();
        content = in.readString();
        cover = in.readString();
        image = in.readString();
        url = in.readString();
        prompt = in.readString();
        greeting = in.readString();
        hint = in.readString();
    }

    public static final Creator<ToolsItemsListBean> CREATOR = new Creator<ToolsItemsListBean>() {
        @Override
        public ToolsItemsListBean createFromParcel(Parcel in) {
            return new ToolsItemsListBean(in);
        }

        @Override
        public ToolsItemsListBean[] newArray(int size) {
            return new ToolsItemsListBean[size];
        }
    };

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getType() {
        return type;
    }

    /** The tool's type; type 3 (a prompt tool) is also its kind. */
    public void setType(int type) {
        this.type = type;
        // Only 3 is copied, and toolKind is never reset, so a later setType with another value
        // leaves toolKind at 3.
        if (type == 3) {
            toolKind = 3;
        }
    }

    public int getToolKind() {
        return toolKind;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** The prompt the tool chat starts with; a prompt tool's content is its prompt. */
    public String getPrompt() {
        // Example: with prompt null, toolKind 3 and content "Write a poem", this returns "Write a
        // poem"; with prompt null and toolKind 0 it returns null. A non-null prompt, even an empty
        // one, always wins.
        return prompt != null ? prompt : (toolKind == 3 ? content : null);
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public String getGreeting() {
        return greeting;
    }

    public void setGreeting(String greeting) {
        this.greeting = greeting;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(title);
        dest.writeString(icon);
        dest.writeInt(type);
        // Writing toolKind keeps the kind set by setType(3) across parcelling, because the Parcel
        // constructor restores the fields directly and never calls setType.
        dest.writeInt(toolKind);
        dest.writeString(description);
        dest.writeString(content);
        dest.writeString(cover);
        dest.writeString(image);
        dest.writeString(url);
        // The raw field is written, not getPrompt(), so the content fallback is not stored; the
        // receiving side derives it again from toolKind and content.
        dest.writeString(prompt);
        dest.writeString(greeting);
        dest.writeString(hint);
    }
}

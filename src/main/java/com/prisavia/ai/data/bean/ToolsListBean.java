package com.prisavia.ai.data.bean;

/** A group of the tool collection (a category); the selected one's tools are listed. */
public class ToolsListBean {
    public long id;
    public String name;
    public boolean selected;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

package model;

/** A voice (speaking style) a DIY character can have; the editor shows them as a grid to pick one. */
public class VoiceItem {
    public int id;
    public String name;
    public transient boolean selected;

    public VoiceItem() {
    }

    public VoiceItem(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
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

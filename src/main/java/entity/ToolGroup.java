package entity;

import java.util.List;

/** A group of the tools tab and its tools. */
public class ToolGroup {
    public long id;
    public String name;
    public List<ToolItem> results;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<ToolItem> getResults() {
        return results;
    }
}

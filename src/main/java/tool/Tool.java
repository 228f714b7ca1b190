package tool;

/** A tool the "more tools" dialog lists: its key (what it is), id and name. */
public class Tool {
    public String key;
    public long id;
    public String name;

    public String getKey() {
        return key;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

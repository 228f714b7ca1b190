package model;

import java.util.List;

/** Roles in groups, with the prefix of their resource URLs. */
public class SessionList {
    public String prefix;
    public String query;
    public List<Group> groups;

    public String getPrefix() {
        return prefix;
    }

    public String getQuery() {
        return query;
    }

    public List<Group> getGroups() {
        return groups;
    }

    /** One group of roles (a category of the assistants tab). */
    public static class Group {
        public long id;
        public String name;
        public List<MediaItem> items;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<MediaItem> getItems() {
            return items;
        }
    }
}

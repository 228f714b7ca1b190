package category;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import media.MediaItem;
import model.SessionList;

/**
 * The assistants' categories as the assistants tab last loaded them: one per group of the session list, each with
 * its assistants. The tab keeps the latest page here; each category page looks its items up by id.
 */
public class CategoryPage {

    private static volatile CategoryPage current = new CategoryPage(Collections.emptyList());

    public final List<Category> categories;

    public CategoryPage(List<Category> categories) {
        this.categories = categories;
    }

    /** One category per group, in the server's order; a group without an id takes its position. */
    public static CategoryPage from(SessionList list) {
        List<Category> categories = new ArrayList<>();
        List<SessionList.Group> groups = list.getGroups();
        for (int i = 0; groups != null && i < groups.size(); i++) {
            SessionList.Group group = groups.get(i);
            List<MediaItem> items = new ArrayList<>();
            if (group.getItems() != null) {
                for (model.MediaItem role : group.getItems()) {
                    items.add(MediaItem.of(role));
                }
            }
            categories.add(new Category(group.getId() != 0 ? group.getId() : i + 1, group.getName(), items));
        }
        return new CategoryPage(categories);
    }

    public static CategoryPage getCurrent() {
        return current;
    }

    public static void setCurrent(CategoryPage page) {
        current = page;
    }

    public List<Category> getCategories() {
        return categories;
    }

    /** The assistants of the category with this id; none when the page does not hold it. */
    public List<MediaItem> itemsOf(long id) {
        for (Category category : categories) {
            if (category.getId() == id) {
                return category.getItems();
            }
        }
        return Collections.emptyList();
    }

    /** One category: the argument of its page (the items stay here, the page looks them up by id). */
    public static class Category implements Serializable {
        public final long id;
        public final String name;
        public final transient List<MediaItem> items;

        public Category(long id, String name, List<MediaItem> items) {
            this.id = id;
            this.name = name == null ? "" : name;
            this.items = items;
        }

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<MediaItem> getItems() {
            return items == null ? Collections.emptyList() : items;
        }
    }
}

/*
 * Builds a CategoryPage from a SessionList that Gson parses leniently, so unquoted names and
 * single quotes are accepted. Checks the categories, the MediaItems each category maps to, and
 * that AssistantListViewModel reads the page set with setCurrent.
 */
package category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.prisavia.ai.module.assistant.list.AssistantListViewModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import media.MediaItem;
import model.SessionList;

/** The categories made from the session list's groups, and the items a category page shows. */
@RunWith(RobolectricTestRunner.class)
public class CategoryPageTest {

    @After
    public void tearDown() {
        // The current page is static; an empty one is put back so later tests don't see this
        // test's groups.
        CategoryPage.setCurrent(new CategoryPage(Collections.emptyList()));
    }

    @Test
    public void oneCategoryPerGroupAndEachPageShowsItsGroupsItems() {
        SessionList list = new Gson().fromJson("{groups:[{id:7,name:'Work',items:["
                + "{id:1,name:'Writer',desc:'Writes',avatar:'a.png'},{id:2,name:'Coder',thumb:{url:'t.png'}}]},"
                + "{name:'Fun',items:[{id:3,name:'Joker'}]}]}", SessionList.class);
        CategoryPage page = CategoryPage.from(list);

        List<CategoryPage.Category> categories = page.getCategories();
        assertEquals(2, categories.size());
        assertEquals(7, categories.get(0).getId());
        assertEquals("Work", categories.get(0).getName());
        // a group without an id is known by its position
        assertEquals(2, categories.get(1).getId());
        MediaItem coder = page.itemsOf(7).get(1);
        assertEquals("Coder", coder.getTitle());
        // A missing desc becomes an empty description, not null.
        assertEquals("", coder.getDescription());
        // no avatar: the thumbnail is the cover
        assertEquals("t.png", coder.getCover());
        assertEquals("a.png", page.itemsOf(7).get(0).getCover());
        // An unknown category id gives an empty list.
        assertTrue(page.itemsOf(99).isEmpty());

        CategoryPage.setCurrent(page);
        AssistantListViewModel viewModel = new AssistantListViewModel();
        // loadCategory looks the id up in the current page; 2 is the group that had no id.
        viewModel.loadCategory(2);
        assertEquals("Joker", viewModel.getItems().getValue().get(0).getTitle());
    }
}

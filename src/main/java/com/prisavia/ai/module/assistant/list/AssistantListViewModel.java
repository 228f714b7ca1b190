package com.prisavia.ai.module.assistant.list;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.prisavia.ai.base.BaseViewModel;

import java.util.List;

import category.CategoryPage;
import media.MediaItem;

/** One category page of the assistants tab: the assistants of its category, from the tab's loaded categories. */
public class AssistantListViewModel extends BaseViewModel {

    private final MutableLiveData<List<MediaItem>> items = new MutableLiveData<>();

    public LiveData<List<MediaItem>> getItems() {
        return items;
    }

    /** Shows the assistants of the category with this id. */
    public void loadCategory(long id) {
        items.setValue(CategoryPage.getCurrent().itemsOf(id));
    }
}

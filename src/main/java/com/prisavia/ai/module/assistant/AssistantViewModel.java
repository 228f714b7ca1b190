package com.prisavia.ai.module.assistant;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.prisavia.ai.base.BaseViewModel;

import java.util.List;

import app.chat.repository.ChatRepository;
import category.CategoryPage;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * The assistants tab: loads the grouped assistant list and offers one category per group. The loaded page is kept
 * as {@link CategoryPage#getCurrent()} for the category pages.
 */
public class AssistantViewModel extends BaseViewModel {

    private final ChatRepository chatRepository;
    private final MutableLiveData<List<CategoryPage.Category>> categories = new MutableLiveData<>();
    private boolean loading;

    public AssistantViewModel(ChatRepository chatRepository) {
        this.chatRepository = chatRepository;
    }

    public LiveData<List<CategoryPage.Category>> getCategories() {
        return categories;
    }

    /** Loads the categories unless they are loaded or on their way. */
    public void loadCategories() {
        if (loading || categories.getValue() != null) {
            return;
        }
        loading = true;
        Disposable task = chatRepository.fetchSessionList().subscribe(list -> {
            loading = false;
            CategoryPage page = CategoryPage.from(list);
            CategoryPage.setCurrent(page);
            categories.setValue(page.getCategories());
        }, error -> loading = false);
        addDisposable(task);
    }
}

package com.prisavia.ai.module.tool;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.u2ee_2;

import com.prisavia.ai.data.bean.ToolsItemsListBean;
import com.prisavia.ai.data.bean.ToolsListBean;
import com.prisavia.ai.utils.BooleanUtils;

import java.util.List;

import base.BaseViewModel;

import livedata.SingleLiveEvent;

import repository.ToolRepository;

import response.ToolListResult;

import u30ce.u2cf_2;

import u453.u37a_2;

import u5e0.ufb39_2;

@u37a_2
public class ToolCollectionViewMode extends BaseViewModel {

    public final ToolRepository toolRepository;
    public final u2ee_2<List<ToolsListBean>> toolGroups = new u2ee_2<>();
    public final u2ee_2<List<ToolsItemsListBean>> toolItems = new u2ee_2<>();
    public final u2ee_2<Boolean> loading = new u2ee_2<>(false);
    public final SingleLiveEvent<?> messageEvent = new SingleLiveEvent<>();

    @u2cf_2
    public ToolCollectionViewMode(ToolRepository toolRepository) {
        this.toolRepository = toolRepository;
        loadTools();
    }

    public void loadTools() {
        toolRepository.getToolGroups(0L).ms_ᐝ(new ufb39_2<ToolListResult>() {
            @Override
            public void ms_ʻ(@u5df.u37a_2 u5e8.u37a_2 disposable) {
                handleError(disposable);
            }

            @Override
            public void onSuccess(@u5df.u37a_2 ToolListResult result) {
                // The first group starts out selected
                if (result.getGroups() != null && !result.getGroups().isEmpty()) {
                    result.getGroups().get(0).setSelected(true);
                }
                toolGroups.ms_ﹳ(result.getGroups());
                toolItems.ms_ﹳ(result.getItems());
            }

            @Override
            public void onError(@u5df.u37a_2 Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    public void searchTools(String keyword) {
        toolRepository.searchTools(keyword).ms_ᐝ(new ufb39_2<List<ToolsItemsListBean>>() {
            @Override
            public void ms_ʻ(@u5df.u37a_2 u5e8.u37a_2 disposable) {
                handleError(disposable);
            }

            @Override
            public void onSuccess(@u5df.u37a_2 List<ToolsItemsListBean> toolsItemsListBeans) {
                toolGroups.ms_ﹳ(null);
                toolItems.ms_ﹳ(toolsItemsListBeans);
            }

            @Override
            public void onError(@u5df.u37a_2 Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    public void loadItemsByCategory(int category) {
        toolRepository.getToolsByCategory(category).ms_ᐝ(new ufb39_2<List<ToolsItemsListBean>>() {
            @Override
            public void ms_ʻ(@u5df.u37a_2 u5e8.u37a_2 disposable) {
                handleError(disposable);
            }

            @Override
            public void onSuccess(@u5df.u37a_2 List<ToolsItemsListBean> toolsItemsListBeans) {
                toolItems.ms_ﹳ(toolsItemsListBeans);
            }

            @Override
            public void onError(@u5df.u37a_2 Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    public LiveData<?> getMessageEvent() {
        return messageEvent;
    }

    public u2ee_2<Boolean> getLoading() {
        return loading;
    }

    public void toggleLoading() {
        loading.ms_ﹳ(!BooleanUtils.isTrue(loading.ms_ͺ()));
    }

    public void dismissMessage() {
        messageEvent.call();
    }

    public u2ee_2<List<ToolsItemsListBean>> getToolItems() {
        return toolItems;
    }

    public u2ee_2<List<ToolsListBean>> getToolGroups() {
        return toolGroups;
    }
}

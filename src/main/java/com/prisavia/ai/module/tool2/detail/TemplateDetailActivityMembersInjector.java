/*
 * Fills the injectable field of TemplateDetailActivity. injectMembers asks the stored provider for
 * a HistoryStore each time it runs and hands it to injectHistoryStore, which writes it straight
 * into the activity's historyStore field.
 */
package com.prisavia.ai.module.tool2.detail;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import repository.HistoryStore;

@DaggerGenerated
@ScopeMetadata
public final class TemplateDetailActivityMembersInjector implements dagger.MembersInjector<TemplateDetailActivity> {
  public final Provider<HistoryStore> historyStoreProvider;

  public TemplateDetailActivityMembersInjector(Provider<HistoryStore> historyStoreProvider) {
    this.historyStoreProvider = historyStoreProvider;
  }

  public static dagger.MembersInjector<TemplateDetailActivity> create(
      Provider<HistoryStore> historyStoreProvider) {
    return new TemplateDetailActivityMembersInjector(historyStoreProvider);
  }

  @Override
  public void injectMembers(TemplateDetailActivity instance) {
    // A fresh get() happens on every call, so whether the activity shares a HistoryStore with
    // others depends entirely on the provider.
    injectHistoryStore(instance, historyStoreProvider.get());
  }

  @InjectedFieldSignature("com.prisavia.ai.module.tool2.detail.TemplateDetailActivity.historyStore")
  public static void injectHistoryStore(TemplateDetailActivity instance,
      HistoryStore historyStore) {
    instance.historyStore = historyStore;
  }
}

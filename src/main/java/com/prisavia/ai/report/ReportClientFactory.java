/*
 * Builds ReportClient instances for dependency injection: get() asks the stored provider for a
 * ReportApi on every call and hands it to the static createClient.
 */
package com.prisavia.ai.report;

import dagger.internal.Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata("javax.inject.Singleton")
public final class ReportClientFactory implements Factory<ReportClient> {
	public final Provider<ReportApi> apiProvider;

	public ReportClientFactory(Provider<ReportApi> apiProvider) {
		this.apiProvider = apiProvider;
	}

	/**
	 * Usable without a factory instance when a ReportApi object is already at hand.
	 */
	public static ReportClient createClient(ReportApi client) {
		return new ReportClient(client);
	}

	public static ReportClientFactory create(Provider<ReportApi> apiProvider) {
		return new ReportClientFactory(apiProvider);
	}

	@Override
	public ReportClient get() {
		return createClient(this.apiProvider.get());
	}

}

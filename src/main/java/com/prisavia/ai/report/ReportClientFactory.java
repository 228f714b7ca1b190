package com.prisavia.ai.report;

import factory.Factory;
import factory.GeneratedFactoryMarker;
import factory.QualifierMarker;
import factory.ScopeMarker;

import inject.Provider;

@GeneratedFactoryMarker
@ScopeMarker
@QualifierMarker("javax.inject.Singleton")
public final class ReportClientFactory implements Factory<ReportClient> {
	public final Provider<ReportApi> apiProvider;

	public ReportClientFactory(Provider<ReportApi> apiProvider) {
		this.apiProvider = apiProvider;
	}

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

/*
 * Builds the BackgroundApi. Each get() asks the Gson provider again and calls
 * NetworkModule.provideBackgroundApi, so any reuse of a single BackgroundApi has to come from
 * whatever wraps this factory.
 */
package app.di;

import com.google.gson.Gson;

import javax.inject.Provider;

import app.api.BackgroundApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class BackgroundApiFactory implements Factory<BackgroundApi> {
  public final Provider<Gson> gsonProvider;

  public BackgroundApiFactory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public BackgroundApi get() {
    // The Gson is fetched on each call rather than stored, so this factory follows the Gson
    // binding's own scope.
    return provideBackgroundApi(gsonProvider.get());
  }

  public static BackgroundApi provideBackgroundApi(Gson gson) {
    // A null from the module method is turned into an immediate error here.
    return Preconditions.checkNotNullFromProvides(NetworkModule.provideBackgroundApi(gson));
  }

  public static BackgroundApiFactory create(Provider<Gson> gsonProvider) {
    return new BackgroundApiFactory(gsonProvider);
  }
}

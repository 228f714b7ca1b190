/*
 * Builds StreamChatApi from two inputs. Each get() takes the stream-chat OkHttpClient and the Gson
 * from their providers and passes both to NetworkModule.provideStreamChatApi, which builds a
 * Retrofit with the streaming converter. The QualifierMetadata names StreamChatOkHttpClient, so
 * the graph binds clientProvider to the stream-chat client rather than the main one.
 */
package app.di;

import com.google.gson.Gson;

import javax.inject.Provider;

import app.api.StreamChatApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;

@DaggerGenerated
@QualifierMetadata("com.prisavia.ai.di.NetworkModule.StreamChatOkHttpClient")
@ScopeMetadata("javax.inject.Singleton")
public final class StreamChatApiFactory implements Factory<StreamChatApi> {
  /**
   * This provider must supply the stream-chat client; given the main client, responses would pass
   * through AES decryption before reaching the streaming converter.
   */
  public final Provider<OkHttpClient> clientProvider;

  public final Provider<Gson> gsonProvider;

  public StreamChatApiFactory(Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public StreamChatApi get() {
    // Both providers are queried on every get(), so reuse depends on their scopes, not on this
    // factory.
    return provideStreamChatApi(clientProvider.get(), gsonProvider.get());
  }

  public static StreamChatApi provideStreamChatApi(OkHttpClient client, Gson gson) {
    // checkNotNullFromProvides turns a null from the module method into an immediate error.
    return Preconditions.checkNotNullFromProvides(NetworkModule.provideStreamChatApi(client, gson));
  }

  public static StreamChatApiFactory create(Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonProvider) {
    return new StreamChatApiFactory(clientProvider, gsonProvider);
  }
}

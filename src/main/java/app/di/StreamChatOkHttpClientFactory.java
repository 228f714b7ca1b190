/*
 * Builds the stream-chat OkHttpClient from three interceptors. Each get() takes the URL-signing,
 * header and AES-request interceptors from their providers in that order and passes them to
 * NetworkModule.provideStreamChatOkHttpClient, which fixes their positions in the chain. The
 * QualifierMetadata lists the qualifiers that tell the graph which Interceptor binding feeds each
 * provider.
 */
package app.di;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

@DaggerGenerated
@QualifierMetadata({"com.prisavia.ai.di.NetworkModule.StreamChatOkHttpClient", "com.prisavia.ai.di.NetworkModule.UrlSignInterceptor", "com.prisavia.ai.di.NetworkModule.HeaderInterceptor", "com.prisavia.ai.di.NetworkModule.AESRequestInterceptor"})
@ScopeMetadata("javax.inject.Singleton")
public final class StreamChatOkHttpClientFactory implements Factory<OkHttpClient> {
  // The URL-signing interceptor goes to the client as an application interceptor, so it runs once
  // per call before encryption.
  public final Provider<Interceptor> urlSignInterceptorProvider;

  // The header interceptor ends up a network interceptor, running on each network attempt after
  // signing and encryption.
  public final Provider<Interceptor> headerInterceptorProvider;

  // The AES-request interceptor supplies body encryption; no response-decrypting interceptor is
  // part of this client.
  public final Provider<Interceptor> aesRequestInterceptorProvider;

  public StreamChatOkHttpClientFactory(Provider<Interceptor> urlSignInterceptorProvider,
      Provider<Interceptor> headerInterceptorProvider,
      Provider<Interceptor> aesRequestInterceptorProvider) {
    this.urlSignInterceptorProvider = urlSignInterceptorProvider;
    this.headerInterceptorProvider = headerInterceptorProvider;
    this.aesRequestInterceptorProvider = aesRequestInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // All three parameters share the Interceptor type, so swapping two arguments would still
    // compile while putting interceptors in the wrong slots. The order here must match
    // provideStreamChatOkHttpClient's parameters.
    return provideStreamChatOkHttpClient(urlSignInterceptorProvider.get(), headerInterceptorProvider.get(), aesRequestInterceptorProvider.get());
  }

  public static OkHttpClient provideStreamChatOkHttpClient(Interceptor urlSignInterceptor,
      Interceptor headerInterceptor, Interceptor aesRequestInterceptor) {
    // A null client from the module method fails here instead of reaching StreamChatApiFactory.
    return Preconditions.checkNotNullFromProvides(NetworkModule.provideStreamChatOkHttpClient(urlSignInterceptor, headerInterceptor, aesRequestInterceptor));
  }

  public static StreamChatOkHttpClientFactory create(Provider<Interceptor> urlSignInterceptorProvider,
      Provider<Interceptor> headerInterceptorProvider,
      Provider<Interceptor> aesRequestInterceptorProvider) {
    // create() always returns a new factory bound to the three providers it receives.
    return new StreamChatOkHttpClientFactory(urlSignInterceptorProvider, headerInterceptorProvider, aesRequestInterceptorProvider);
  }
}

/*
 * Supplies the request-encrypting interceptor to the dependency graph. Both get() and the static
 * provide method call NetworkModule.provideAesRequestInterceptor. The factory holds no state, so
 * create() always returns the one instance kept in InstanceHolder.
 */
package app.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.Interceptor;

@DaggerGenerated
@QualifierMetadata("com.prisavia.ai.di.NetworkModule.AESRequestInterceptor")
@ScopeMetadata("javax.inject.Singleton")
public final class AesRequestInterceptorFactory implements Factory<Interceptor> {
  @Override
  public Interceptor get() {
    return provideAesRequestInterceptor();
  }

  public static Interceptor provideAesRequestInterceptor() {
    // checkNotNullFromProvides throws rather than let a null interceptor reach an OkHttpClient
    // builder, which would reject it later and further from the cause.
    return Preconditions.checkNotNullFromProvides(NetworkModule.provideAesRequestInterceptor());
  }

  public static AesRequestInterceptorFactory create() {
    return InstanceHolder.getInstance();
  }

  /**
   * The instance is built when InstanceHolder is first touched, so it exists only once create() or
   * getInstance() is called.
   */
  public static final class InstanceHolder {
    public static final AesRequestInterceptorFactory INSTANCE = new AesRequestInterceptorFactory();

    public static AesRequestInterceptorFactory getInstance() {
      return INSTANCE;
    }
  }
}

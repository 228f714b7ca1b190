/*
 * Supplies the response-decrypting interceptor to the dependency graph. Both get() and the static
 * provide method call NetworkModule.provideAesResponseInterceptor. The factory keeps no fields, so
 * create() always returns the single instance held in InstanceHolder.
 */
package app.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.Interceptor;

@DaggerGenerated
@QualifierMetadata("com.prisavia.ai.di.NetworkModule.AESResponseInterceptor")
@ScopeMetadata("javax.inject.Singleton")
public final class AesResponseInterceptorFactory implements Factory<Interceptor> {
  @Override
  public Interceptor get() {
    return provideAesResponseInterceptor();
  }

  public static Interceptor provideAesResponseInterceptor() {
    // A null from the module method fails here with checkNotNullFromProvides, not later when the
    // main OkHttpClient is assembled.
    return Preconditions.checkNotNullFromProvides(NetworkModule.provideAesResponseInterceptor());
  }

  public static AesResponseInterceptorFactory create() {
    return InstanceHolder.getInstance();
  }

  /**
   * The instance comes into being on first use of InstanceHolder, and every create() call shares
   * it.
   */
  public static final class InstanceHolder {
    public static final AesResponseInterceptorFactory INSTANCE = new AesResponseInterceptorFactory();

    public static AesResponseInterceptorFactory getInstance() {
      return INSTANCE;
    }
  }
}

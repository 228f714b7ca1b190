/*
 * Builds OrderBeanDao instances. Each get() takes the OrderDatabase from its provider and passes
 * it to DatabaseModule.provideOrderDao, which returns that database's DAO, so a DAO request first
 * triggers the database binding. A null from the module method is rejected by
 * checkNotNullFromProvides.
 */
package app.di;

import com.prisavia.ai.data.local.db.OrderDatabase;

import javax.inject.Provider;

import app.data.dao.OrderBeanDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class OrderDaoFactory implements Factory<OrderBeanDao> {
  public final Provider<OrderDatabase> databaseProvider;

  public OrderDaoFactory(Provider<OrderDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public OrderBeanDao get() {
    // The database is fetched through the provider at each get(), so this factory doesn't hold its
    // own copy and follows the database binding's scope.
    return provideOrderDao(databaseProvider.get());
  }

  public static OrderBeanDao provideOrderDao(OrderDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.provideOrderDao(database));
  }

  public static OrderDaoFactory create(Provider<OrderDatabase> databaseProvider) {
    // create() always makes a new factory, because each one is tied to the database provider it is
    // given.
    return new OrderDaoFactory(databaseProvider);
  }
}

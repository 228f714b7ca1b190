/*
 * Provides singleton Room databases and their DAOs. Each database is built from the Application,
 * under a file name produced by StringDecoder.decode. Each DAO provider takes its database as a
 * parameter and returns the DAO from it, so asking for a DAO makes the graph build that database
 * first. fallbackToDestructiveMigration makes a version change with no migration path drop and
 * recreate the tables, and their stored rows are lost.
 */
package app.di;

import android.app.Application;

import androidx.room.Room;

import com.prisavia.ai.data.local.db.ChatHistoryDatabase;
import com.prisavia.ai.data.local.db.LocalHistoryDatabase;
import com.prisavia.ai.data.local.db.OrderDatabase;
import com.prisavia.ai.data.local.db.ToolChatHistoryDatabase;

import javax.inject.Singleton;

import app.data.dao.ChatDao;
import app.data.dao.LocalHistoryDao;
import app.data.dao.OrderBeanDao;
import app.data.dao.ToolHistoryDao;
import app.text.StringDecoder;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

/**
 * 数据库模块 - 提供数据库相关依赖
 */
@Module
@InstallIn(SingletonComponent.class)
public class DatabaseModule {
    /**
     * 提供本地历史记录的Room数据库实例
     *
     * @param application 应用程序上下文
     * @return 本地历史记录Room数据库实例
     */
    @Provides
    @Singleton
    public static LocalHistoryDatabase provideLocalHistoryDatabase(Application application) {
        // Room opens the file on first DAO access, not here. An upgrade without a matching
        // migration wipes the stored local history.
        return Room.databaseBuilder(application, LocalHistoryDatabase.class, StringDecoder.decode("", ""))
                .fallbackToDestructiveMigration()
                .build();
    }

    /**
     * 提供本地历史记录的DAO
     *
     * @param database 本地历史记录数据库
     * @return 本地历史记录DAO
     */
    @Provides
    @Singleton
    public static LocalHistoryDao provideLocalHistoryDao(LocalHistoryDatabase database) {
        // The LocalHistoryDao comes from the accessor getChatHistoryDao on the local-history
        // database, not from ChatHistoryDatabase.
        return database.getChatHistoryDao();
    }

    /**
     * 提供聊天历史的DAO
     *
     * @param database 聊天历史数据库
     * @return 聊天历史DAO
     */
    @Provides
    @Singleton
    public static ChatDao provideChatHistoryDao(ChatHistoryDatabase database) {
        // This DAO needs the ChatHistoryDatabase binding below, so the graph builds that database
        // first.
        return database.getChatDao();
    }

    /**
     * 提供聊天历史的Room数据库实例
     *
     * @param application 应用程序上下文
     * @return 聊天历史Room数据库实例
     */
    @Provides
    @Singleton
    public static ChatHistoryDatabase provideChatHistoryDatabase(Application application) {
        // For the version step that ChatHistoryDatabase.MIGRATION covers, Room runs that migration
        // and keeps the data. Any other version gap falls back to destroying the tables.
        return Room.databaseBuilder(application, ChatHistoryDatabase.class, StringDecoder.decode("", ""))
                .fallbackToDestructiveMigration()
                .addMigrations(ChatHistoryDatabase.MIGRATION)
                .build();
    }

    @Provides
    @Singleton
    public static OrderDatabase provideOrderDatabase(Application context) {
        // The parameter is named context but is the Application, like the other builders. With no
        // migrations registered, any version change clears the stored orders.
        return Room.databaseBuilder(context, OrderDatabase.class, StringDecoder.decode("", ""))
                .fallbackToDestructiveMigration()
                .build();
    }

    @Provides
    @Singleton
    public static OrderBeanDao provideOrderDao(OrderDatabase database) {
        // Each injection of OrderBeanDao gets the DAO of the single OrderDatabase.
        return database.getOrderDao();
    }

    /** The tool chats' saved messages (table toolchathistorybean). */
    @Provides
    @Singleton
    public static ToolChatHistoryDatabase provideToolChatHistoryDatabase(Application application) {
        // No migrations are added, so a schema version change deletes the saved tool-chat
        // messages.
        return Room.databaseBuilder(application, ToolChatHistoryDatabase.class, StringDecoder.decode("", ""))
                .fallbackToDestructiveMigration()
                .build();
    }

    @Provides
    @Singleton
    public static ToolHistoryDao provideToolHistoryDao(ToolChatHistoryDatabase database) {
        // The tool-chat DAO depends only on ToolChatHistoryDatabase, so it never touches the other
        // databases.
        return database.getToolChatDao();
    }
}

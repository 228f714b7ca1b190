package app.chat.repository;

import javax.inject.Inject;
import javax.inject.Singleton;

/** The treasure box's configuration object, handed to {@link TreasureRepository} (which only keeps it). */
@Singleton
public class AppConfig {

    @Inject
    public AppConfig() {
    }
}

package repository;

import features.FeatureGate;

/** The chat's settings that the server switches. */
public final class ChatConfig {

    /** The server's switch that holds streamed answers back until they are complete. */
    public static final String SILENT_MODE = "chat_silent_mode";

    private ChatConfig() {
    }

    /** Whether a streamed answer is shown only once it is complete, rather than as it comes. */
    public static boolean isSilentMode() {
        return FeatureGate.isEnabled(SILENT_MODE);
    }
}

package config;

import com.prisavia.ai.utils.ClientIdHelper;

/** The key this device registers under with the attribution SDK: its client id. */
public final class RegisterKeys {

    private RegisterKeys() {
    }

    public static String getKey() {
        return ClientIdHelper.getClientId();
    }
}

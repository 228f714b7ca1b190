package u1d17;

import permission.PermissionUtils;

/** Permission helper under its obfuscated name: {@code ms_ˏ} tells whether all the permissions are granted. */
public final class u2cf_2 {

    private u2cf_2() {
    }

    public static boolean ms_ˏ(String... permissions) {
        return PermissionUtils.isGranted(permissions);
    }
}

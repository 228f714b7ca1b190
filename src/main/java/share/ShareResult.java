package share;

/** How a share ended: code 0 = handed to the channel's app, 1 = that app is missing, 2 = nothing to share. */
public final class ShareResult {

    public static final int OK = 0;
    public static final int NO_APP = 1;
    public static final int NO_CONTENT = 2;

    private final int code;

    public ShareResult(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}

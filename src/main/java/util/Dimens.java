package util;

import android.content.res.Resources;
import android.util.TypedValue;

/** Converts dp to pixels with the screen's density. */
public final class Dimens {

    private Dimens() {
    }

    public static float dp(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }
}

/*
 * Looks names up at runtime in the app's own package; getIdentifier returns 0 when no resource has
 * that name.
 */
package game.sdk.util;

import android.content.Context;

/**
 * Finds the app's resources by name.
 */
public class ResourceUtil {
    public static int getLayoutId(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int getId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}

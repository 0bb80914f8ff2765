// Stand-in for the Flutter embedding's PathUtils (not served): getDataDirectory is the app's Flutter data folder.
package io.flutter.util;

import android.content.Context;

public final class PathUtils {
    public static String getDataDirectory(Context context) {
        return context.getDir("flutter", Context.MODE_PRIVATE).getPath();
    }
}

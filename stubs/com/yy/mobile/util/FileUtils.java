// Stand-in for the host app's FileUtils (maker SDK, not served): deletes a folder and all it holds.
package com.yy.mobile.util;

import java.io.File;

public final class FileUtils {
    public static boolean deleteDir(String path) {
        return path != null && delete(new File(path));
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }
}

package com.pelletro.mylibrary.tools;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtils {
    /**
     * Deletes the file; false when it does not exist or could not be deleted.
     */
    public static boolean delete_File(String path) {
        return new File(path).delete();
    }
}

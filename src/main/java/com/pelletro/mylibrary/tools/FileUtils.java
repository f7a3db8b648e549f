package com.pelletro.mylibrary.tools;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtils {
    /**
     * Deletes the file, or the folder with everything inside it. Returns false when the path does
     * not exist or something could not be deleted.
     */
    public static boolean delete_File(String path) {
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        if (!file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    delete(f);
                }
            }
        }
        return file.delete();
    }
}

package proto;

import android.content.Context;

import java.io.File;
import java.io.IOException;

import logging.ErrorLog;

/**
 * File helpers for folders under the app's files dir.
 */
public final class FileHelper {
    private FileHelper() {
    }

    /**
     * Creates the file at path (relative paths are under the files dir). True only when it did not
     * exist and was created now; failures are logged.
     */
    public static boolean tryCreate(Context context, String path) {
        File file = new File(path);
        if (!file.isAbsolute()) {
            file = new File(context.getFilesDir(), path);
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            ErrorLog.log(e);
            return false;
        }
    }

    /**
     * Moves the files of folder from into folder to, creating it. A file whose name is already
     * taken in to stays in from, so nothing is overwritten.
     */
    public static void moveDir(Context context, String from, String to) {
        File[] files = listFiles(context, from);
        if (files == null) {
            return;
        }
        File target = new File(context.getFilesDir(), to);
        target.mkdirs();
        for (File file : files) {
            File moved = new File(target, file.getName());
            if (!moved.exists()) {
                file.renameTo(moved);
            }
        }
    }

    /**
     * The entries of folder dir, or null when it does not exist.
     */
    public static File[] listFiles(Context context, String dir) {
        return new File(context.getFilesDir(), dir).listFiles();
    }
}

/*
 * Returns a file's size in bytes from Os.stat, or 0 when the path does not exist or the stat call
 * throws, logging the exception.
 */
package proto;

import android.system.Os;
import android.system.StructStat;

import java.io.File;

import logging.ErrorLog;

abstract public class FileSizes {
    public static long getFileSize(String path) {
        long retval = 0;
        try {
            File f = new File(path);
            if (f.exists()) {
                StructStat stat = Os.stat(path);
                retval = stat.st_size;
            }
        } catch (Exception e) {
            ErrorLog.log(e);
        }
        return retval;
    }
}

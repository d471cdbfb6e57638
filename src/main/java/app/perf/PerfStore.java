/*
 * Upload and collect operations, plus injecting the cache map that backs them.
 */
package app.perf;

import java.util.HashMap;

public interface PerfStore extends PerfUploader, PerfCollector {
    void setCache(HashMap list);
}

/*
 * Combines upload and collect operations with loading a cache map.
 */
package app.perf;

import java.util.HashMap;

public interface PerfSnapshotLoader extends PerfUploader, PerfCollector {
    void loadCache(HashMap cache);
}

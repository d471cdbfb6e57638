package app.perf;

/**
 * Uploads the perf files written by a collector.
 */
public interface PerfUploader {
    /**
     * Reads the stored perf files, hands their records on and deletes them.
     */
    void uploadPerfFiles();
}

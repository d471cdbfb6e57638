package app.perf.model;

/**
 * A measured sample: how often (count) and how long in total (time) the record ran with a result
 * code. Samples of one record with the same code share a sample key and merge in the cache.
 */
public class PerfSample extends PerfRecord {
    public int code;

    public long count;

    public long time;

    public PerfSample(int id, String name, int code, long count, long time) {
        super(id, name);
        this.code = code;
        this.count = count;
        this.time = time;
    }
}

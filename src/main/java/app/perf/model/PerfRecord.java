package app.perf.model;

/**
 * A perf record: the id and name of what was measured.
 */
public class PerfRecord {
    public int id;

    public String name;

    public PerfRecord(int id, String name) {
        this.id = id;
        this.name = name;
    }
}

package app.perf;

import app.perf.model.PerfRecord;

/**
 * 存储Collector接口，包括添加/落地等动作
 */
public interface PerfCollector {
    /**
     * 落地数据，将当前cache中的数据落地
     */
    void flush();

    /**
     * 添加数据
     */
    void add(PerfRecord info);
}

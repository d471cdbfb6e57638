/*
 * Buffers performance samples in memory, writes them to files under the app's "perf" directory,
 * and later hands them to a subclass for upload. add merges samples with the same record key and
 * sample key by summing count and time. flush writes one file per record key and empties the
 * cache. uploadPerfFiles moves stored files into "perfUploading", reads each one, deletes it and
 * passes its records to onFilesLoaded. A cache map must be supplied through setCache before add or
 * flush do anything.
 */
package app.perf;

import app.perf.model.PerfRecord;
import app.perf.model.PerfSample;
import proto.FileHelper;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * 提供Cache，并将其落地的工具方法
 */
public abstract class PerfCache implements PerfStore {
    protected Context mContext;
    /**
     * Maps a record key from getKey to an inner map from sample key to the merged PerfSample.
     */
    private HashMap mCache;

    public PerfCache(Context context) {
        mContext = context;
    }


    public static String getKey(PerfRecord perfRecord) {
        return String.valueOf(perfRecord.id) + "#" + perfRecord.name;
    }

    /**
     * 获取文件路径
     */
    private String getFilePath(PerfRecord perfRecord) {
        int id = perfRecord.id;
        String perfName = perfRecord.name;
        String path;

        // Non-positive ids or empty names get no file, and saveRecords then writes nothing.
        if (id <= 0 || TextUtils.isEmpty(perfName)) {
            return "";
        } else {
            path = String.valueOf(id) + "#" + perfName;
        }

        File dir = new File(mContext.getFilesDir(), "perf");
        if (!dir.exists()) {
            dir.mkdirs();
        }

        return new File(dir, path).getAbsolutePath();
    }

    /**
     * 查看可用的文件路径
     */
    private String findAvailableFile(PerfRecord perfRecord) {
        String filePath = getFilePath(perfRecord);

        if (TextUtils.isEmpty(filePath)) {
            return null;
        }

        // Tries suffixes 0 to 19 appended to the path, such as "5#net0" then "5#net1"; if no try
        // succeeds, null is returned and the records are not written.
        for (int n = 0; n < 20; ++n) {
            String path = filePath + n;
            if (FileHelper.tryCreate(mContext, path)) {
                return path;
            }
        }

        return null;
    }

    @Override
    public void uploadPerfFiles() {
        // 将待上传文件移至上传目录并枚举
        FileHelper.moveDir(mContext, "perf", "perfUploading");
        File[] files = FileHelper.listFiles(mContext, "perfUploading");

        if (files == null || files.length <= 0) {
            return;
        }

        for (File file : files) {
            if (file == null) {
                continue;
            }

            String absPath = file.getAbsolutePath();
            List<PerfRecord> samples = PerfFileIO.readFile(mContext, absPath);
            // The file is deleted right after reading, before its records are handed on.
            file.delete();

            onFilesLoaded(samples);
        }
    }

    @Override
    public void setCache(HashMap list) {
        mCache = list;
    }

    @Override
    public void flush() { // 落地Cache
        if (mCache == null) {
            return;
        }

        if (mCache.size() > 0) {
            Set keys = mCache.keySet();
            for (Object key : keys) {
                HashMap perfSamples = (HashMap) mCache.get(key);

                if (perfSamples == null || perfSamples.size() <= 0) {
                    continue;
                }

                PerfRecord[] records = new PerfRecord[perfSamples.size()];
                perfSamples.values().toArray(records);
                saveRecords(records);
            }
        }

        mCache.clear();
    }

    @Override
    public void add(PerfRecord perfRecord) { // 添加进cache
        if (!(perfRecord instanceof PerfSample)) { // 只处理PerfSample
            return;
        }

        // Without a cache set, samples are dropped without notice.
        if (mCache == null) {
            return;
        }

        PerfSample perfSample = (PerfSample) perfRecord;
        String key = getKey(perfSample);
        String sampleKey = PerfFileIO.getSampleKey(perfSample);

        HashMap perfSamples = (HashMap) mCache.get(key);
        if (perfSamples == null) {
            perfSamples = new HashMap();
        }

        PerfSample sample = (PerfSample) perfSamples.get(sampleKey);
        // Example: a cached sample with count 2 and time 30 plus an incoming one with count 1 and
        // time 5 stores the incoming object with count 3 and time 35, replacing the older one.
        if (sample != null) {
            perfSample.count = sample.count + perfSample.count;
            perfSample.time = sample.time + perfSample.time;
        }

        perfSamples.put(sampleKey, perfSample);
        // Put back each time because the inner map may have just been created.
        mCache.put(key, perfSamples);
    }

    public void saveRecords(PerfRecord[] records) {
        // Requires a non-empty array; from flush every record shares one key, so the first record
        // names the file.
        String filePath = findAvailableFile(records[0]);

        if (TextUtils.isEmpty(filePath)) {
            return;
        }

        PerfFileIO.writeFile(filePath, records);
    }

    public abstract void onFilesLoaded(List samples);
}

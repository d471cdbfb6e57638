package app.perf;

import app.perf.model.PerfRecord;
import app.perf.model.PerfSample;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import logging.ErrorLog;

/**
 * Reads and writes perf files: plain UTF-8 text, one sample per line as a JSON object with id,
 * name, code, count and time.
 */
public final class PerfFileIO {
    private PerfFileIO() {
    }

    /**
     * Samples of one record are told apart by their result code.
     */
    public static String getSampleKey(PerfSample sample) {
        return String.valueOf(sample.code);
    }

    /**
     * Writes the samples among records to path, replacing its content. Failures are logged.
     */
    public static void writeFile(String path, PerfRecord[] records) {
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(path), StandardCharsets.UTF_8)) {
            for (PerfRecord record : records) {
                if (!(record instanceof PerfSample)) {
                    continue;
                }
                PerfSample sample = (PerfSample) record;
                JSONObject line = new JSONObject();
                line.put("id", sample.id);
                line.put("name", sample.name);
                line.put("code", sample.code);
                line.put("count", sample.count);
                line.put("time", sample.time);
                writer.write(line.toString());
                writer.write('\n');
            }
        } catch (IOException | JSONException e) {
            ErrorLog.log(e);
        }
    }

    /**
     * Reads the samples in path. A missing file or a line that does not parse is logged; the
     * samples read before it are returned.
     */
    public static List<PerfRecord> readFile(Context context, String path) {
        List<PerfRecord> records = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8))) {
            String text;
            while ((text = reader.readLine()) != null) {
                if (text.isEmpty()) {
                    continue;
                }
                JSONObject line = new JSONObject(text);
                records.add(new PerfSample(line.getInt("id"), line.getString("name"),
                        line.getInt("code"), line.getLong("count"), line.getLong("time")));
            }
        } catch (IOException | JSONException e) {
            ErrorLog.log(e);
        }
        return records;
    }
}

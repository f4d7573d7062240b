/*
 * Sets a size limit of a quarter of the maximum heap, keeps it in maxSize and logs it in
 * megabytes.
 */
package app.frames.ui;

import android.util.Log;

import app.core.text.util.StringBuilders;

import java.util.Collections;
import java.util.LinkedHashMap;

public class MemoryCache {
    /**
     * The constructor replaces this default.
     */
    public long maxSize = 1000000;

    public MemoryCache() {
        Collections.synchronizedMap(new LinkedHashMap(10, 1.5f, true));
        // a quarter of the heap limit
        this.maxSize = Runtime.getRuntime().maxMemory() / 4;
        StringBuilder builder = StringBuilders.create("MemoryCache will use up to ");
        double bytes = this.maxSize;
        // Example: a 256 MB heap limit gives 67108864 bytes, which is logged as 64.0MB.
        builder.append(bytes / 1024.0d / 1024.0d);
        builder.append("MB");
        Log.i("MemoryCache", builder.toString());
    }
}

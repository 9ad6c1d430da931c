// Stand-in for the Tencent IM SDK (V2 API): an in-memory message store in this process, no IM server. Own code, not the vendor's.
package com.tencent.imsdk.v2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class V2TIMElem {
    public static class V2ProgressInfo {
        private final long currentSize;
        private final long totalSize;

        public V2ProgressInfo(long currentSize, long totalSize) {
            this.currentSize = currentSize;
            this.totalSize = totalSize;
        }

        public long getCurrentSize() {
            return currentSize;
        }

        public long getTotalSize() {
            return totalSize;
        }
    }

    /** "Downloads" a file this store holds: copies it from where it was sent from to path. */
    static void download(String source, String path, V2TIMDownloadCallback callback) {
        V2TIMManager.runOnMain(() -> {
            if (source == null || !new File(source).isFile()) {
                callback.onError(V2TIMManager.ERR_FILE_NOT_FOUND, "no such file in the store");
                return;
            }
            File from = new File(source);
            File to = new File(path);
            if (to.getParentFile() != null) {
                to.getParentFile().mkdirs();
            }
            try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    done += n;
                }
                callback.onProgress(new V2ProgressInfo(done, from.length()));
            } catch (IOException e) {
                callback.onError(V2TIMManager.ERR_IO, e.getMessage());
                return;
            }
            callback.onSuccess();
        });
    }
}

package app.util;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * Looks at a file's first bytes to tell its image type; the files Glide caches have no extension.
 */
public class FileTypeUtils {

    /**
     * True for images that the tiling view's region decoder cannot read (GIF, BMP), which must be
     * decoded into one bitmap instead.
     */
    public static boolean needsBitmapDecode(String path) {
        byte[] head = new byte[4];
        int read;
        try (FileInputStream in = new FileInputStream(path)) {
            read = in.read(head);
        } catch (IOException e) {
            return false;
        }
        if (read >= 4 && head[0] == 'G' && head[1] == 'I' && head[2] == 'F' && head[3] == '8') {
            return true;
        }
        return read >= 2 && head[0] == 'B' && head[1] == 'M';
    }
}

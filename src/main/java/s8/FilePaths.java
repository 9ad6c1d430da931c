package s8;

import java.io.File;

import config.StoragePaths;

/**
 * Folder of the chat images downloaded from the IM service (file name = image UUID).
 */
public class FilePaths {

    public static final String IMAGE_DIR = StoragePaths.baseDir + "im_image" + File.separator;

    static {
        new File(IMAGE_DIR).mkdirs();
    }
}

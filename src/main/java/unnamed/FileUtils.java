/*
 * Manages the Oldify/Base folder under external storage and copies streams into files.
 * clearBaseFile empties and removes that folder.
 */
package unnamed;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    /**
     * The folder under external storage that holds base.jpg and effect.jpg.
     */
    private static File baseDir() {
        return new File(Environment.getExternalStorageDirectory() + "/Oldify/Base");
    }

    public static void initBaseFile() {
        baseDir().mkdirs();
    }

    public static void clearBaseFile() {
        // listFiles returns null when the folder is missing, and then there is nothing to delete.
        File[] files = baseDir().listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        // File.delete does not remove a folder that still has entries, so a subfolder left inside
        // keeps the folder itself from being deleted.
        baseDir().delete();
    }

    public static void inputStreamToFile(InputStream in, File file) throws IOException {
        file.getParentFile().mkdirs();
        // Naming the stream passed in as a resource means it is closed along with the output, even
        // when the copy fails.
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }
}

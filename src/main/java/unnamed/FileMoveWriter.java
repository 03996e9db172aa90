package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Moves a working file into a sub directory of the app's files, writing it through
 * {@link #getMoveOutputStream(File)}.
 */
public class FileMoveWriter {
    private final File file;
    private final String extName;
    private final File targetDir;

    public FileMoveWriter(Context context, File file, String extName, String subdir) throws IOException {
        this.file = file;
        this.extName = extName;
        this.targetDir = new File(context.getFilesDir(), subdir);
        if (!targetDir.isDirectory() && !targetDir.mkdirs()) {
            throw new IOException("Cannot create " + targetDir);
        }
    }

    public OutputStream getMoveOutputStream(File file) throws IOException {
        return new FileOutputStream(file);
    }

    /**
     * Moves the working file to name + extName in the sub directory and returns the moved file.
     */
    public File move(String name) throws IOException {
        File target = new File(targetDir, name + extName);
        try (InputStream in = new FileInputStream(file); OutputStream out = getMoveOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        }
        if (!file.delete()) {
            throw new IOException("Cannot delete " + file);
        }
        return target;
    }
}

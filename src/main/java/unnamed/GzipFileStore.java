/*
 * A writer whose move output stream gzip-compresses all data into the target file; all setup is
 * left to FileMoveWriter.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

public class GzipFileStore extends FileMoveWriter {
    public GzipFileStore(Context context, File file, String extName, String subdir) throws IOException {
        super(context, file, extName, subdir);
    }

    @Override
    public OutputStream getMoveOutputStream(File file) throws IOException {
        // Closing the returned stream writes the gzip trailer and closes the underlying file.
        return new GZIPOutputStream(new FileOutputStream(file));
    }
}

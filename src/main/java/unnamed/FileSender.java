/*
 * Contract for sending a list of files and reporting the outcome as a boolean.
 */
package unnamed;

import java.io.File;
import java.util.List;

public interface FileSender {

    boolean send(List<File> files);
}

package unnamed;

/**
 * Debug logging: the statistics library's LogUtils.
 */
public class LogUtils extends com.ab.libstatic.util.LogUtils {
}

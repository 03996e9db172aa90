package unnamed;

/**
 * The buy-channel check's info log: the statistics library's LogUtil.
 */
public class Logger extends com.ab.libstatic.util.LogUtil {
}

package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * The scheduler for network and disk work.
 */
public class WorkSchedulers {
    public static Scheduler io() {
        return Schedulers.io();
    }
}

package standin;

/**
 * Part of the backend stand-in: the base of one area's route file (see StandIn's top comment).
 * routes() registers the area's endpoints; get/post/put/delete check the session token (1003
 * without a good one), the open* forms are for calls made before sign-in.
 */
public abstract class Area {
    protected Store store;
    private Router router;

    protected abstract void routes();

    final void attach(Router router, Store store) {
        this.router = router;
        this.store = store;
        routes();
    }

    protected final void get(String path, Router.Handler h) {
        add("GET", path, false, h);
    }

    protected final void post(String path, Router.Handler h) {
        add("POST", path, false, h);
    }

    protected final void put(String path, Router.Handler h) {
        add("PUT", path, false, h);
    }

    protected final void delete(String path, Router.Handler h) {
        add("DELETE", path, false, h);
    }

    protected final void openGet(String path, Router.Handler h) {
        add("GET", path, true, h);
    }

    protected final void openPost(String path, Router.Handler h) {
        add("POST", path, true, h);
    }

    protected final void openPut(String path, Router.Handler h) {
        add("PUT", path, true, h);
    }

    protected final void openDelete(String path, Router.Handler h) {
        add("DELETE", path, true, h);
    }

    private void add(String method, String path, boolean open, Router.Handler h) {
        router.add(new Router.Route(method, path, open, h, getClass().getSimpleName()));
    }

    /**
     * The day of date lies within from..to, both ends inclusive; each is y-M-d with or without
     * leading zeros ("2024-4-15", "2024-04-15 10:00:00"), and an empty bound is open. With a bound,
     * an empty date is outside.
     */
    protected static boolean inDates(String date, String from, String to) {
        boolean noFrom = from == null || from.trim().isEmpty();
        boolean noTo = to == null || to.trim().isEmpty();
        if (noFrom && noTo) {
            return true;
        }
        if (date == null || date.trim().isEmpty()) {
            return false;
        }
        return (noFrom || day(date) >= day(from)) && (noTo || day(date) <= day(to));
    }

    /** y-M-d (any time after it left aside) as yyyyMMdd. */
    private static int day(String date) {
        String[] ymd = date.trim().split("[ T]")[0].split("-");
        return Integer.parseInt(ymd[0]) * 10000 + Integer.parseInt(ymd[1]) * 100 + Integer.parseInt(ymd[2]);
    }
}

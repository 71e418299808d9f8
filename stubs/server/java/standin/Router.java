package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Part of the backend stand-in: finds the route for a method and path; "{name}" matches one segment. */
final class Router {
    interface Handler {
        Object handle(Req r) throws Exception;
    }

    static final class Route {
        final String method;
        final String[] segments;
        final boolean open;
        final Handler handler;
        final String owner;

        Route(String method, String pattern, boolean open, Handler handler, String owner) {
            this.method = method;
            this.segments = split(pattern);
            this.open = open;
            this.handler = handler;
            this.owner = owner;
        }
    }

    static final class Match {
        final Route route;
        final Map<String, String> params;

        Match(Route route, Map<String, String> params) {
            this.route = route;
            this.params = params;
        }
    }

    private final List<Route> routes = new ArrayList<>();

    void add(Route route) {
        for (Route r : routes) {
            if (r.method.equals(route.method) && String.join("/", r.segments).equals(String.join("/", route.segments))) {
                throw new IllegalStateException("stand-in: " + route.owner + " and " + r.owner
                        + " both answer " + route.method + " /" + String.join("/", route.segments));
            }
        }
        routes.add(route);
    }

    /** The route with the most literal segments that fits, or null. */
    Match match(String method, String path) {
        String[] parts = split(path);
        Match best = null;
        int bestLiterals = -1;
        for (Route r : routes) {
            if (!r.method.equals(method) || r.segments.length != parts.length) {
                continue;
            }
            Map<String, String> params = new HashMap<>();
            int literals = 0;
            boolean fits = true;
            for (int i = 0; i < parts.length && fits; i++) {
                String s = r.segments[i];
                if (s.startsWith("{") && s.endsWith("}")) {
                    params.put(s.substring(1, s.length() - 1), parts[i]);
                } else if (s.equals(parts[i])) {
                    literals++;
                } else {
                    fits = false;
                }
            }
            if (fits && literals > bestLiterals) {
                best = new Match(r, params);
                bestLiterals = literals;
            }
        }
        return best;
    }

    /** "/a//b/" and "a/b" both give [a, b]. */
    static String[] split(String path) {
        List<String> out = new ArrayList<>();
        for (String s : path.split("/")) {
            if (!s.isEmpty()) {
                out.add(s);
            }
        }
        return out.toArray(new String[0]);
    }
}

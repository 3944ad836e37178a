// Part of the stand-in for the app's own server: the desktop cat's calls (statistics of chest
// drops, used things and taps, the food/toy use counters; SocialRoutes keeps the feedback).
package standin.api;

import java.util.HashMap;
import java.util.Map;

final class CatRoutes {
    private CatRoutes() {
    }

    static void register(ApiStandIn api) {
        Map<String, Integer> drops = new HashMap<>();     // thing name -> times dropped
        Map<String, Integer> uses = new HashMap<>();      // "androidId|food" or "androidId|toy" -> times used
        Map<String, Integer> used = new HashMap<>();      // thing name -> times used

        api.routes.put("statistics/logBox", p -> {
            String name = p.get("name");
            if (isBlank(p.get("androidId")) || isBlank(name)) return ApiStandIn.fail(400, "androidId and name required");
            synchronized (drops) {
                return ApiStandIn.ok(drops.merge(name, 1, Integer::sum));
            }
        });
        api.routes.put("statistics/logUsingThing", p -> {
            if (isBlank(p.get("androidId"))) return ApiStandIn.fail(400, "androidId required");
            String name = null;
            for (String kind : new String[]{"food", "toy", "sundries"}) {
                if (!isBlank(p.get(kind))) name = p.get(kind);
            }
            if (name == null) return ApiStandIn.fail(400, "no thing named");
            synchronized (used) {
                return ApiStandIn.ok(used.merge(name, 1, Integer::sum));
            }
        });
        api.routes.put("statistics/logInteractive", p -> {
            if (isBlank(p.get("androidId"))) return ApiStandIn.fail(400, "androidId required");
            return ApiStandIn.ok(null);
        });
        for (String kind : new String[]{"food", "toy"}) {
            api.routes.put("thing/use" + Character.toUpperCase(kind.charAt(0)) + kind.substring(1), p -> {
                if (isBlank(p.get("androidId"))) return ApiStandIn.fail(400, "androidId required");
                synchronized (uses) {
                    return ApiStandIn.ok(String.valueOf(uses.merge(p.get("androidId") + "|" + kind, 1, Integer::sum)));
                }
            });
        }
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }
}

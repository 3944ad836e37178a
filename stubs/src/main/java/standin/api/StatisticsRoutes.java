// Stand-in for the app's own server: the statistics calls (StatisticsService); each is kept in order.
package standin.api;

import java.util.ArrayList;
import java.util.List;

final class StatisticsRoutes {
    static final List<String> recorded = new ArrayList<>();

    static void register(ApiStandIn api) {
        for (String name : new String[]{"animalClick", "bannerAdClick", "animalUse", "downloadStatistics",
                "permissionStatistics"}) {
            api.routes.put("statistics/" + name, p -> {
                synchronized (recorded) {
                    recorded.add(name + " " + p);
                }
                return ApiStandIn.ok(null);
            });
        }
    }

    private StatisticsRoutes() {
    }
}

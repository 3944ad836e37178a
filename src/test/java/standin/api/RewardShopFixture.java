package standin.api;

import java.time.Clock;
import java.time.Duration;
import java.util.Map;

/** Test-only access to the stand-in's users: a new user with the coins a test needs; another day. */
public final class RewardShopFixture {
    private RewardShopFixture() {}

    public static long newUser(ApiStandIn api, long coin) {
        ApiStandIn.Reply r = api.routes.get("catrequest/registByImei").apply(Map.of("imei", "rew2-" + System.nanoTime()));
        long id = ((Number) ((Map<?, ?>) r.data()).get("uid")).longValue();
        setCoin(api, id, coin);
        api.users.get(id).addProperty("registerByImei", false); // signed in, as the tests store it
        return id;
    }

    public static void setCoin(ApiStandIn api, long uid, long coin) {
        api.users.get(uid).addProperty("coin", coin);
    }

    /** Moves the stand-in's "today" on (or back) by this many days. */
    public static void moveDays(ApiStandIn api, long days) {
        api.clock = Clock.offset(api.clock, Duration.ofDays(days));
    }

    public static long coin(ApiStandIn api, long uid) {
        return ApiStandIn.lng(api.users.get(uid), "coin");
    }
}

package standin.api;

import java.util.Map;

/** Test-only access to the stand-in's users: a new user with the coins a test needs. */
public final class RewardShopFixture {
    private RewardShopFixture() {}

    public static long newUser(ApiStandIn api, long coin) {
        ApiStandIn.Reply r = api.routes.get("catrequest/registByImei").apply(Map.of("imei", "rew2-" + System.nanoTime()));
        long id = ((Number) ((Map<?, ?>) r.data()).get("uid")).longValue();
        setCoin(api, id, coin);
        return id;
    }

    public static void setCoin(ApiStandIn api, long uid, long coin) {
        api.users.get(uid).addProperty("coin", coin);
    }

    public static long coin(ApiStandIn api, long uid) {
        return ApiStandIn.lng(api.users.get(uid), "coin");
    }
}

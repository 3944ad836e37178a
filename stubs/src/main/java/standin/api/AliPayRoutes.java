// Stand-in for the app's own pay server: Alipay orders (the limited gift packs), part of the API
// stand-in.
package standin.api;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.math.BigDecimal;
import java.util.Map;

/**
 * clientOrder/alipay: the same order as clientOrder/weixinpay (checked and recorded there, never
 * paid), answered with the order string Alipay's PayTask takes: out_trade_no, total_amount in yuan
 * (the app sends fen) and subject.
 */
final class AliPayRoutes {
    private AliPayRoutes() {}

    static void register(ApiStandIn api) {
        api.routes.put("clientOrder/alipay", p -> {
            ApiStandIn.Reply order = api.routes.get("clientOrder/weixinpay").apply(p);
            if (order.status() != 1) return order;
            String orderNum = String.valueOf(((Map<?, ?>) order.data()).get("orderNum"));
            String yuan = new BigDecimal(p.get("money").trim()).movePointLeft(2).toPlainString();
            return new ApiStandIn.Reply(1, "success", "out_trade_no=" + orderNum + "&total_amount=" + yuan
                    + "&subject=" + URLEncoder.encode(p.getOrDefault("subject", ""), StandardCharsets.UTF_8));
        });
    }
}

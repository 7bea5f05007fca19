/*
 * Part of the stand-in content API server (see GuideApiServer): the goods list, which every goods
 * page of the app asks with its own filters. Parameters: cid (category), keyword (in the title),
 * price_max, coupon=1 (discounted: a coupon, or a price under the original), source, property,
 * sort (0 default, 1 newest, 2 sales, 3 price), page (from 1), page_size (default 10).
 */
package guideapi;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class GoodsRoutes {

    static void register(Map<String, GuideApiServer.Route> routes) {
        routes.put("goods/list", GoodsRoutes::list);
    }

    static Map<String, Object> list(Map<String, String> params, JsonObject data) {
        List<JsonObject> goods = filter(params, data);
        int page = Math.max(1, intParam(params, "page", 1));
        int size = intParam(params, "page_size", 10);
        int from = Math.min(goods.size(), (page - 1) * size);
        Map<String, Object> answer = GuideApiServer.ok(new ArrayList<>(goods.subList(from, Math.min(goods.size(), from + size))));
        answer.put("total", goods.size());
        return answer;
    }

    /** The data's goods that match the request's filters, in the order it asks. */
    static List<JsonObject> filter(Map<String, String> params, JsonObject data) {
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("goods")) {
            JsonObject item = element.getAsJsonObject();
            double price = item.get("price").getAsDouble();
            if (has(params, "cid") && !params.get("cid").equals(item.get("cid").getAsString())) continue;
            if (has(params, "keyword") && !item.get("title").getAsString().contains(params.get("keyword"))) continue;
            if (has(params, "price_max") && price > Double.parseDouble(params.get("price_max"))) continue;
            if ("1".equals(params.get("coupon")) && item.get("coupon_value").getAsDouble() <= 0
                    && price >= item.get("org_price").getAsDouble()) continue;
            if (has(params, "source") && !params.get("source").equals(item.get("source").getAsString())) continue;
            if (has(params, "property") && !item.getAsJsonArray("properties").toString().contains("\"" + params.get("property") + "\"")) continue;
            goods.add(item);
        }
        switch (intParam(params, "sort", 0)) {
            case 1:
                goods.sort(Comparator.comparing((JsonObject g) -> g.get("create_time").getAsString()).reversed());
                break;
            case 2:
                goods.sort(Comparator.comparingInt((JsonObject g) -> g.get("sales").getAsInt()).reversed());
                break;
            case 3:
                goods.sort(Comparator.comparingDouble((JsonObject g) -> g.get("price").getAsDouble()));
                break;
            default:
        }
        return goods;
    }

    static boolean has(Map<String, String> params, String key) {
        return params.get(key) != null && !params.get(key).isEmpty();
    }

    static int intParam(Map<String, String> params, String key, int fallback) {
        return has(params, key) ? Integer.parseInt(params.get(key)) : fallback;
    }
}

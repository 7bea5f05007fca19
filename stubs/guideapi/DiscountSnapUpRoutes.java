/*
 * Part of the stand-in content API server (see GuideApiServer): the category tabs of the discount and
 * snap-up pages, and the snap-up goods. category/list answers the data's categories (cid, name).
 * goods/snap_up answers a category's goods of the rush ("snap_up": goods id and remaining stock) that
 * have stock left, in the rush's order; parameters cid, page (from 1), page_size (default 10).
 */
package guideapi;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class DiscountSnapUpRoutes {

    static void register(Map<String, GuideApiServer.Route> routes) {
        routes.put("category/list", (params, data) -> GuideApiServer.ok(data.getAsJsonArray("categories")));
        routes.put("goods/snap_up", DiscountSnapUpRoutes::snapUp);
    }

    static Map<String, Object> snapUp(Map<String, String> params, JsonObject data) {
        Map<String, JsonObject> goodsById = new HashMap<>();
        for (JsonElement element : data.getAsJsonArray("goods")) {
            goodsById.put(element.getAsJsonObject().get("id").getAsString(), element.getAsJsonObject());
        }
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("snap_up")) {
            JsonObject rush = element.getAsJsonObject();
            JsonObject item = goodsById.get(rush.get("id").getAsString());
            if (rush.get("stock").getAsInt() > 0 && params.get("cid").equals(item.get("cid").getAsString())) {
                goods.add(item);
            }
        }
        int page = Math.max(1, GoodsRoutes.intParam(params, "page", 1));
        int size = GoodsRoutes.intParam(params, "page_size", 10);
        int from = Math.min(goods.size(), (page - 1) * size);
        Map<String, Object> answer = GuideApiServer.ok(new ArrayList<>(goods.subList(from, Math.min(goods.size(), from + size))));
        answer.put("total", goods.size());
        return answer;
    }
}

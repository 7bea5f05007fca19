/*
 * Part of the stand-in content API server (see GuideApiServer): the category page's aggregate,
 * "home/agg-class". Each of the data's categories is a level-1 category (cid, name) joined with its
 * entry in "agg_class" (banner, jump and the level-2 sub_class list); a category without an entry has
 * no banner and no level-2 items.
 */
package guideapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class CategoryRoutes {

    static void register(Map<String, GuideApiServer.Route> routes) {
        routes.put("home/agg-class", CategoryRoutes::aggClass);
    }

    static Map<String, Object> aggClass(Map<String, String> params, JsonObject data) {
        JsonObject aggClass = data.getAsJsonObject("agg_class");
        List<Map<String, Object>> level1 = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("categories")) {
            JsonObject category = element.getAsJsonObject();
            String cid = category.get("cid").getAsString();
            JsonObject agg = aggClass.has(cid) ? aggClass.getAsJsonObject(cid) : new JsonObject();
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("cid", category.get("cid").getAsInt());
            item.put("name", category.get("name").getAsString());
            item.put("banner", agg.has("banner") ? agg.get("banner").getAsString() : "");
            item.put("jump_type", agg.has("jump_type") ? agg.get("jump_type").getAsInt() : 0);
            item.put("jump_value", agg.has("jump_value") ? agg.get("jump_value").getAsString() : "");
            item.put("sub_class", agg.has("sub_class") ? agg.getAsJsonArray("sub_class") : new JsonArray());
            level1.add(item);
        }
        return GuideApiServer.ok(level1);
    }
}

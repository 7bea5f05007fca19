/*
 * Part of the stand-in content API server (see GuideApiServer): the home page's routes. The hot-search
 * words (data key hot_search: name, describe, act, type, assign; the search page reads them too), the
 * home page's category tabs (from the data's categories), the new-arrivals page's navigation entries
 * (today_navigation) and the floating ad (float_ad). The goods lists are goods/list (GoodsRoutes).
 */
package guideapi;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class HomeRoutes {

    static void register(Map<String, GuideApiServer.Route> routes) {
        routes.put("home/hot-search", (params, data) -> GuideApiServer.ok(data.get("hot_search")));
        routes.put("home/today-classify", HomeRoutes::todayClassify);
        routes.put("home/navigation", (params, data) -> GuideApiServer.ok(data.get("today_navigation")));
        routes.put("home/float-ad", (params, data) -> GuideApiServer.ok(data.get("float_ad")));
    }

    /** One tab per category: its cid and name as the tab's title. */
    static Map<String, Object> todayClassify(Map<String, String> params, JsonObject data) {
        List<Map<String, Object>> tabs = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("categories")) {
            JsonObject category = element.getAsJsonObject();
            Map<String, Object> tab = new HashMap<>();
            tab.put("cid", category.get("cid").getAsInt());
            tab.put("title", category.get("name").getAsString());
            tabs.add(tab);
        }
        return GuideApiServer.ok(tabs);
    }
}

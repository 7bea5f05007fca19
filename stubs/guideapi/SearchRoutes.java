/*
 * Part of the stand-in content API server (see GuideApiServer): the search page (its hot words are
 * home/hot-search's). search/suggest answers the titles of the goods that hold the typed keyword (at most
 * ten); search/filters the sources (named by search_source_names) and the properties of the goods that
 * hold the keyword, for the results' filters.
 */
package guideapi;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class SearchRoutes {

    static void register(Map<String, GuideApiServer.Route> routes) {
        routes.put("search/suggest", SearchRoutes::suggest);
        routes.put("search/filters", SearchRoutes::filters);
    }

    static Map<String, Object> suggest(Map<String, String> params, JsonObject data) {
        List<Map<String, String>> words = new ArrayList<>();
        if (GoodsRoutes.has(params, "keyword")) {
            for (JsonObject goods : GoodsRoutes.filter(params, data)) {
                if (words.size() < 10) {
                    words.add(Collections.singletonMap("val", goods.get("title").getAsString()));
                }
            }
        }
        return GuideApiServer.ok(words);
    }

    static Map<String, Object> filters(Map<String, String> params, JsonObject data) {
        Set<String> sourceNames = new LinkedHashSet<>();
        Set<String> propertyNames = new LinkedHashSet<>();
        for (JsonObject goods : GoodsRoutes.filter(params, data)) {
            sourceNames.add(goods.get("source").getAsString());
            for (JsonElement property : goods.getAsJsonArray("properties")) {
                propertyNames.add(property.getAsString());
            }
        }
        JsonObject names = data.getAsJsonObject("search_source_names");
        List<Map<String, String>> sources = new ArrayList<>();
        for (String source : sourceNames) {
            Map<String, String> item = new HashMap<>();
            item.put("src_name", source);
            item.put("src_name_ch", names.has(source) ? names.get(source).getAsString() : source);
            sources.add(item);
        }
        List<Map<String, String>> properties = new ArrayList<>();
        for (String property : propertyNames) {
            properties.add(Collections.singletonMap("pro_name_ch", property));
        }
        Map<String, Object> filters = new HashMap<>();
        filters.put("sources", sources);
        filters.put("properties", properties);
        return GuideApiServer.ok(filters);
    }
}

/*
 * Part of the stand-in content API server (see GuideApiServer): the every-day rush and the half-fare rounds.
 * The data's "every_rush" lists each rush: the id of its goods, its start ("start": seconds from the current
 * time, below 0 when begun) and its length ("qiang_sort", "HH:mm:ss"). "ddq/every": with rob=1 the rushes on
 * now, with rob=2 those to come, each the goods with its start_time ("yyyy-MM-dd HH:mm:ss"), qiang_sort and
 * server_time (the current time in seconds). "ddq/miu": the link of the goods (id) in its shop.
 * "half_fare_rounds" lists the day's half-fare rounds as "rush_rounds" does the rush rounds: "mrbj/rounds" and
 * "mrbj/round-goods" answer them as "ddq/ddq-rounds" and "ddq/round-goods" do.
 */
package guideapi;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class EveryRushRoutes {

    static void register(Map<String, GuideApiServer.Route> routes) {
        routes.put("ddq/every", EveryRushRoutes::every);
        routes.put("ddq/miu", EveryRushRoutes::link);
        routes.put("mrbj/rounds", (params, data) -> DdqRoutes.rounds(params, halfFareData(data)));
        routes.put("mrbj/round-goods", (params, data) -> DdqRoutes.roundGoods(params, halfFareData(data)));
    }

    static Map<String, Object> every(Map<String, String> params, JsonObject data) {
        long now = System.currentTimeMillis() / 1000;
        boolean ongoing = "1".equals(params.get("rob"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("every_rush")) {
            JsonObject rush = element.getAsJsonObject();
            long start = now + rush.get("start").getAsLong();
            long end = start + seconds(rush.get("qiang_sort").getAsString());
            if (ongoing ? start <= now && now < end : now < start) {
                JsonObject item = goods(data, rush.get("id").getAsString()).deepCopy();
                item.addProperty("start_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(start * 1000)));
                item.add("qiang_sort", rush.get("qiang_sort"));
                item.addProperty("server_time", now);
                list.add(item);
            }
        }
        return GuideApiServer.ok(list);
    }

    static Map<String, Object> link(Map<String, String> params, JsonObject data) {
        JsonObject item = goods(data, params.get("id"));
        if (item == null) {
            Map<String, Object> answer = new HashMap<>();
            answer.put("status", 1);
            answer.put("msg", "no goods " + params.get("id"));
            return answer;
        }
        Map<String, Object> link = new HashMap<>();
        link.put("url", ("tmall".equals(item.get("source").getAsString()) ? "https://detail.tmall.com/item.htm?id="
                : "https://item.taobao.com/item.htm?id=") + item.get("id").getAsString());
        return GuideApiServer.ok(link);
    }

    private static JsonObject goods(JsonObject data, String id) {
        for (JsonElement item : data.getAsJsonArray("goods")) {
            if (item.getAsJsonObject().get("id").getAsString().equals(id)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    private static long seconds(String span) {
        long seconds = 0;
        for (String part : span.split(":")) {
            seconds = seconds * 60 + Long.parseLong(part);
        }
        return seconds;
    }

    // the data with the half-fare rounds in the rush rounds' place
    private static JsonObject halfFareData(JsonObject data) {
        JsonObject halfFare = new JsonObject();
        halfFare.add("rush_rounds", data.get("half_fare_rounds"));
        halfFare.addProperty("rush_activity", 0);
        halfFare.add("goods", data.get("goods"));
        return halfFare;
    }
}

/*
 * Part of the stand-in content API server (see GuideApiServer): the 咚咚抢 rush rounds.
 * The data's "rush_rounds" list each round of the day (its hour and the ids of its goods), "rush_activity"
 * the rush page's activity type (0 usual, 1 new year, 2 spring festival).
 * "ddq/ddq-rounds": the day's rounds from the current time: the round now on is the last one begun
 * (is_current 1, round_type 1), those before it are over (over 1, round_type 0), those after it to come
 * (round_type 2). "ddq/round-goods": the goods of the round whose round_show is asked, by pages
 * (page from 1, page_size default 10), with their total.
 */
package guideapi;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class DdqRoutes {

    static void register(Map<String, GuideApiServer.Route> routes) {
        routes.put("ddq/ddq-rounds", DdqRoutes::rounds);
        routes.put("ddq/round-goods", DdqRoutes::roundGoods);
    }

    static Map<String, Object> rounds(Map<String, String> params, JsonObject data) {
        int hourNow = LocalTime.now().getHour();
        int current = -1;
        for (JsonElement element : data.getAsJsonArray("rush_rounds")) {
            if (element.getAsJsonObject().get("hour").getAsInt() <= hourNow) {
                current++;
            }
        }
        List<Map<String, Object>> rounds = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("rush_rounds")) {
            int index = rounds.size();
            String show = roundShow(element.getAsJsonObject());
            Map<String, Object> round = new HashMap<>();
            round.put("round", LocalDate.now() + " " + show + ":00");
            round.put("round_show", show);
            round.put("is_current", index == current ? 1 : 0);
            round.put("over", index < current ? 1 : 0);
            round.put("round_type", index < current ? 0 : index == current ? 1 : 2);
            round.put("activity", data.get("rush_activity").getAsInt());
            rounds.add(round);
        }
        return GuideApiServer.ok(rounds);
    }

    static Map<String, Object> roundGoods(Map<String, String> params, JsonObject data) {
        for (JsonElement element : data.getAsJsonArray("rush_rounds")) {
            JsonObject round = element.getAsJsonObject();
            if (roundShow(round).equals(params.get("round_show"))) {
                List<JsonObject> goods = new ArrayList<>();
                for (JsonElement id : round.getAsJsonArray("goods")) {
                    for (JsonElement item : data.getAsJsonArray("goods")) {
                        if (item.getAsJsonObject().get("id").getAsString().equals(id.getAsString())) {
                            goods.add(item.getAsJsonObject());
                        }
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
        Map<String, Object> answer = new HashMap<>();
        answer.put("status", 1);
        answer.put("msg", "no round " + params.get("round_show"));
        return answer;
    }

    private static String roundShow(JsonObject round) {
        return String.format("%02d:00", round.get("hour").getAsInt());
    }
}

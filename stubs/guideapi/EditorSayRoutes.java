/*
 * Part of the stand-in content API server (see GuideApiServer): the editor's tab and the editor's
 * recommendations. "home/index-init" points the editor's tab at the page "home/editor-page" of this
 * server (with editor_icon, the notice shown over it); "home/xbtj" lists the recommendations, a goods
 * recommendation (type 1) taking its goods' details from "goods"; "home/setlike" (id, type 1 like,
 * 0 unlike) keeps each recommendation's likes in the data and answers success 1 only for a change of state.
 */
package guideapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class EditorSayRoutes {

    static void register(Map<String, GuideApiServer.Route> routes) {
        routes.put("home/index-init", EditorSayRoutes::indexInit);
        routes.put("home/editor-page", EditorSayRoutes::editorPage);
        routes.put("home/xbtj", EditorSayRoutes::xbtjList);
        routes.put("home/setlike", EditorSayRoutes::setLike);
    }

    static Map<String, Object> indexInit(Map<String, String> params, JsonObject data) {
        Map<String, Object> editorSay = new HashMap<>();
        editorSay.put("url", params.get("server_url") + "api?r=home/editor-page");
        Map<String, Object> answer = new HashMap<>();
        answer.put("editor_say", editorSay);
        answer.put("editor_icon", data.getAsJsonObject("editor_say").get("editor_icon").getAsString());
        return GuideApiServer.ok(answer);
    }

    /** The editor's page: the recommendations' goods, and a link that opens the app's list through its JS bridge. */
    static String editorPage(Map<String, String> params, JsonObject data) {
        JsonObject editorSay = data.getAsJsonObject("editor_say");
        StringBuilder page = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(editorSay.get("title").getAsString()).append("</title></head><body><h1>")
                .append(editorSay.get("title").getAsString()).append("</h1><ul>");
        for (Map<String, Object> item : recommendations(data)) {
            page.append("<li>").append(((JsonElement) item.get("nickname")).getAsString()).append("：").append(item.containsKey("d_title")
                    ? item.get("d_title") : ((JsonElement) item.get("content")).getAsString()).append("</li>");
        }
        return page.append("</ul><a href=\"javascript:prompt('jsbridge://bridge/openRecommendList?{}')\">小编推荐</a>")
                .append("</body></html>").toString();
    }

    static Map<String, Object> xbtjList(Map<String, String> params, JsonObject data) {
        return GuideApiServer.ok(recommendations(data));
    }

    static Map<String, Object> setLike(Map<String, String> params, JsonObject data) {
        int success = 0;
        boolean like = "1".equals(params.get("type"));
        for (JsonElement element : data.getAsJsonArray("xbtj")) {
            JsonObject item = element.getAsJsonObject();
            if (item.get("rid").getAsString().equals(params.get("id")) && (item.get("is_like").getAsInt() == 1) != like) {
                item.addProperty("is_like", like ? 1 : 0);
                item.addProperty("like_num", item.get("like_num").getAsLong() + (like ? 1 : -1));
                success = 1;
            }
        }
        Map<String, Object> answer = new HashMap<>();
        answer.put("success", success);
        return GuideApiServer.ok(answer);
    }

    /** The recommendations as the app reads them, a goods recommendation with its goods' name, sales, price and coupon. */
    static List<Map<String, Object>> recommendations(JsonObject data) {
        Map<String, JsonObject> goods = new HashMap<>();
        for (JsonElement element : data.getAsJsonArray("goods")) {
            goods.put(element.getAsJsonObject().get("id").getAsString(), element.getAsJsonObject());
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("xbtj")) {
            JsonObject item = element.getAsJsonObject();
            Map<String, Object> recommendation = new HashMap<>();
            for (String key : item.keySet()) {
                recommendation.put(key, item.get(key));
            }
            JsonArray pics = new JsonArray();
            if (item.get("type").getAsInt() == 1) {
                JsonObject goodsItem = goods.get(item.get("goods_id").getAsString());
                recommendation.put("d_title", goodsItem.get("title").getAsString());
                recommendation.put("xiaoliang", "已售" + goodsItem.get("sales").getAsInt());
                recommendation.put("yuanjia", "原价¥" + goodsItem.get("org_price").getAsString());
                recommendation.put("quan_jine", "券¥" + goodsItem.get("coupon_value").getAsString());
                pics.add(goodsItem.get("pic").getAsString());
            }
            recommendation.put("pic_list", pics);
            list.add(recommendation);
        }
        return list;
    }
}

/*
 * Part of the stand-in content API server (see GuideApiServer): the app itself. "app/version" answers the
 * newest version (data's app_version: version_name, notes, package_url); "app/package" serves the package
 * bytes of a version (package_size bytes of the data, made from the version name); "app/page_url" answers
 * the web page address of a page code (data's app_pages: code, url).
 */
package guideapi;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

class AppRoutes {

    static void register(Map<String, GuideApiServer.Route> routes) {
        routes.put("app/version", (params, data) -> GuideApiServer.ok(data.getAsJsonObject("app_version")));
        routes.put("app/package", AppRoutes::appPackage);
        routes.put("app/page_url", AppRoutes::pageUrl);
    }

    static Object appPackage(Map<String, String> params, JsonObject data) {
        JsonObject version = data.getAsJsonObject("app_version");
        if (!version.get("version_name").getAsString().equals(params.get("version"))) {
            return error("no package of version " + params.get("version"));
        }
        byte[] name = ("shoppingguide-" + params.get("version") + ".apk\n").getBytes(StandardCharsets.UTF_8);
        byte[] bytes = new byte[version.get("package_size").getAsInt()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = name[i % name.length];
        }
        return bytes;
    }

    static Object pageUrl(Map<String, String> params, JsonObject data) {
        for (JsonElement element : data.getAsJsonArray("app_pages")) {
            JsonObject page = element.getAsJsonObject();
            if (page.get("code").getAsString().equals(params.get("code"))) {
                return GuideApiServer.ok(page.get("url").getAsString());
            }
        }
        return error("no page " + params.get("code"));
    }

    static Map<String, Object> error(String msg) {
        Map<String, Object> answer = GuideApiServer.ok(null);
        answer.put("status", 1);
        answer.put("msg", msg);
        return answer;
    }
}

/*
 * Checks that, with the guide.api setting pointing at GuideApiServer, a client created with a
 * different base URL still reaches that server. A goods-list request for cid 3 answers with status
 * 0, a total of 6 and the expected first title.
 */
package com.dorrivio.shoppingguide.network;

import com.dorrivio.shoppingguide.AppRun;
import com.dorrivio.shoppingguide.model.response.ResponseGoodsList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import guideapi.GuideApiServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    private GuideApiServer server;

    @Before
    public void startServer() throws Exception {
        // startServer also points the guide.api setting at this server's url.
        server = AppRun.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
        // Clearing the setting keeps this server's url from carrying into later tests.
        System.clearProperty(ApiClient.API_SETTING);
    }

    @Test
    public void theSettingPointsEveryRouteAtTheServer() {
        Map<String, Object> params = new HashMap<>();
        // The route has spaces around it, yet the assertions below expect the goods list.
        params.put("r", ApiRequestUtil.encodeParam(" goods/list "));
        params.put("cid", 3);
        ResponseGoodsList goods = ApiClient.create("http://guide-api.example/")
                .getGoodsList(ApiRequestUtil.buildRequest(params, RuntimeEnvironment.getApplication()))
                .toBlocking().single();
        assertEquals(0, goods.getStatus());
        assertEquals(6, goods.getTotal());
        assertEquals("坚果礼盒", goods.getData().get(0).getTitle());
    }
}

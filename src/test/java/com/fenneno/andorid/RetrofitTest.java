package com.fenneno.andorid;

import com.fenneno.andorid.api.Good;
import com.fenneno.andorid.entity.BaseEntity;
import com.fenneno.andorid.entity.body.GoodBody;
import com.telrilor.lyfframework.network.Retrofit;

import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Job 34: the framework's Retrofit call api/Good.getGoodDetail against the server. */
public class RetrofitTest extends AppTestCase {

    @Test
    public void goodDetailPostsTheBodyAndHandsBackTheServersDetail() throws Exception {
        Retrofit.setBaseUrl(server.baseUrl());
        // the parsed methods keep the base URL they were first called with: that of an earlier test's server
        Retrofit.clearMethodCache();
        GoodBody body = new GoodBody();
        body.setProduct_bn("3");
        BaseEntity entity = new BaseEntity();
        entity.setBody(body);
        String[] reply = new String[1];
        new Retrofit().create(Good.class).getGoodDetail(entity).subscribe(result -> reply[0] = result, e -> {
            throw new AssertionError(e);
        });
        waitFor("the detail", () -> reply[0] != null);
        JSONObject json = new JSONObject(reply[0]);
        assertEquals(0, json.getInt("status"));
        assertEquals("3", json.getJSONObject("data").getString("id"));
        assertEquals("徐家汇商圈环形大屏", json.getJSONObject("data").getString("name"));
    }
}

package com.fenneno.andorid;

import android.app.Activity;

import com.fenneno.andorid.activity.GoodDetailsActivity;
import com.fenneno.andorid.modules.ShopWorksActivity;
import com.fenneno.andorid.modules.WorksActivity;
import com.telrilor.lyfframework.recyclerview.RefreshRecyclerView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class WorksTest extends MemberTestCase {

    @Test
    public void myWorksListsTheDesignsOfEveryProduct() throws Exception {
        Activity main = loggedIn();
        cartLine("2");
        cartLine("4");
        click(main.findViewById(R.id.rb_cart));
        uploadDesign(main, "外滩观景台楼宇屏", "春季海报");
        uploadDesign(main, "南京西路橱窗屏", "橱窗海报");

        click(main.findViewById(R.id.rb_mine));
        waitFor("menu", () -> main.findViewById(R.id.id_recyclerview) != null);
        ((RefreshRecyclerView) main.findViewById(R.id.id_recyclerview)).getRecyclerView().scrollToPosition(2);
        idle();
        tap(root(main), "我的作品");
        WorksActivity works = next(WorksActivity.class);
        waitFor("my works", () -> text(root(works), "橱窗海报") != null);
        assertNotNull(text(root(works), "春季海报"));
        tap(root(works), "橱窗海报");
        assertEquals("4", next(GoodDetailsActivity.class).getIntent().getStringExtra("id"));

        // A cart line's own list holds only the designs of its product.
        click(main.findViewById(R.id.rb_cart));
        click(row(main, "外滩观景台楼宇屏").findViewById(R.id.common_tv_horizontal_number_4));
        ShopWorksActivity line = next(ShopWorksActivity.class);
        waitFor("line designs", () -> text(root(line), "春季海报") != null);
        assertNull(text(root(line), "橱窗海报"));
    }
}

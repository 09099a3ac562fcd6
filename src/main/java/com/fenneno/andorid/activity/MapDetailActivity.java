package com.fenneno.andorid.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.fenneno.andorid.R;
import com.fenneno.andorid.entity.GoodDetailEntity;
import com.telrilor.lyfframework.base.ActionBarActivity;

/**
 * Where the product is: its name as the title, its address and its coordinates. The product comes
 * from GoodDetailsActivity as the extra "bean".
 */
public class MapDetailActivity extends ActionBarActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_detail);
        GoodDetailEntity.DataEntity bean = (GoodDetailEntity.DataEntity) getIntent().getSerializableExtra("bean");
        setTitle(bean.name);
        // The same area + address line as the detail page's address block.
        ((TextView) findViewById(R.id.map_detail_address)).setText(bean.area + bean.addr);
        ((TextView) findViewById(R.id.map_detail_position)).setText("经度：" + bean.longitude + "  纬度：" + bean.latitude);
    }
}

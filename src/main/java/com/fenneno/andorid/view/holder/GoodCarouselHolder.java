/*
 * Feeds the l_url of each product image to the carousel, in the order of the images list.
 */
package com.fenneno.andorid.view.holder;

import com.fenneno.andorid.activity.GoodDetailsActivity;
import com.fenneno.andorid.entity.GoodDetailEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The product's pictures on the detail page, one page per image.
 */
public class GoodCarouselHolder extends CarouselHolder<GoodDetailEntity.DataEntity> {

    public GoodCarouselHolder(GoodDetailsActivity activity) {
        super(activity);
    }

    @Override
    protected List<String> urls() {
        List<String> urls = new ArrayList<>();
        // A null images list gives an empty list, so the pager shows no pages.
        if (getData().images != null) {
            for (GoodDetailEntity.DataEntity.ImagesEntity image : getData().images) {
                urls.add(image.l_url);
            }
        }
        return urls;
    }
}

/*
 * Declares the product detail request: a BaseEntity is posted as the body to
 * service/PRODUCTDETAIL, and the reply comes back as a raw String.
 */
package com.fenneno.andorid.api;

import com.fenneno.andorid.entity.BaseEntity;
import com.telrilor.lyfframework.network.http.Body;
import com.telrilor.lyfframework.network.http.POST;
import com.telrilor.lyfframework.network.response.Observer;

public interface Good {

    @POST("service/PRODUCTDETAIL")
	Observer<String> getGoodDetail(@Body BaseEntity baseEntity);

}

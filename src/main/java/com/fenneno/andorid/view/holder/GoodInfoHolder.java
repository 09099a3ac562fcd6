/*
 * Builds a product-detail block. initView inflates the layout and binds four widgets. refreshView
 * then fills in the name and size/time text from the holder's data and attaches tap handlers for
 * favouriting and sharing. The favourite state lives in mIsfav: each refresh seeds it from
 * data.isfav, and the add/delete callbacks flip it, so the next tap sends the opposite request.
 */
package com.fenneno.andorid.view.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenneno.andorid.R;
import com.fenneno.andorid.activity.GoodDetailsActivity;
import com.fenneno.andorid.entity.GoodDetailEntity;
import com.fenneno.andorid.utils.GoodFavUtils;
import com.fenneno.andorid.utils.LikeSetState;
import com.fenneno.andorid.utils.LoginHelper;
import com.fenneno.andorid.utils.UIUtils;
import com.umeng.sharesdk.ShareHelper;

public class GoodInfoHolder extends BaseHolder<GoodDetailEntity.DataEntity> {

    @Bind(R.id.common_tv_horizontal_number_1)
    TextView mCommonTvHorizontalNumber1;
    @Bind(R.id.common_img_horizontal_number_1)
    ImageView mCommonImgHorizontalNumber1;
    @Bind(R.id.common_img_horizontal_number_2)
    ImageView mCommonImgHorizontalNumber2;
    @Bind(R.id.common_tv_horizontal_number_2)
    TextView mCommonTvHorizontalNumber2;
    /**
     * Kept as the activity type because the login check, favourite requests and share panel are
     * all handed a GoodDetailsActivity.
     */
    private GoodDetailsActivity mContext;
    /**
     * "0" means not favourited; any other value, null included, sends the delete request on the
     * next tap.
     */
    private String mIsfav;

    public GoodInfoHolder(GoodDetailsActivity context) {
        mContext = context;
    }

    @Override
    protected View initView() {
        View view = View.inflate(UIUtils.getContext(), R.layout.fragment_gooddetail_info, null);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void refreshView() {
        final GoodDetailEntity.DataEntity data = getData();

        mCommonTvHorizontalNumber1.setText(data.name);
        mIsfav = data.isfav;
        LikeSetState.tvState(mCommonImgHorizontalNumber1,true,mIsfav,0);
        mCommonImgHorizontalNumber1.setOnClickListener(view->{

            // No request is sent unless LoginHelper.needLogin returns true for this activity.
            if (LoginHelper.needLogin(mContext)){
                if ("0".equals(mIsfav)) {
                    GoodFavUtils.addGoodFav(mContext, data.id,s->{
                        LikeSetState.tvState(mCommonImgHorizontalNumber1,false, s,0);
                        // The flag follows the branch taken, not s, so the tap after an add
                        // callback always sends a delete.
                        mIsfav = "1";
                    });
                } else {
                    GoodFavUtils.delGoodFav(mContext, data.id,s->{
                        LikeSetState.tvState(mCommonImgHorizontalNumber1,true, s,0);
                        mIsfav = "0";
                    });

                }
            }
        });
        // String concatenation turns any null field into the text "null" here.
        mCommonTvHorizontalNumber2.setText("宽:"+data.width+" "+"高:"+data.height+" "+"面积"+data.proportion+"可选时间段"+data.day_start_time+"-"+data.day_end_time);

        mCommonImgHorizontalNumber2.setOnClickListener(view->{

            ShareHelper shareHelper = new ShareHelper(mContext);
            // Title, intro, image and link all come from data.share, plus the app logo resource.
            shareHelper.setShareContent(data.share.title, data.share.intro, data.share.image_url, data.share.link_url,R.mipmap.icon_logo);
            shareHelper.openShare();
        });

    }
}

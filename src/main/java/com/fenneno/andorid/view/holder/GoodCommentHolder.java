/*
 * Shows a goods item's comment summary. initView inflates and binds the layout, and refreshView
 * writes the comment-count heading and sizes the rating bar from the score.
 */
package com.fenneno.andorid.view.holder;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenneno.andorid.R;
import com.fenneno.andorid.entity.GoodDetailEntity;
import com.fenneno.andorid.utils.UIUtils;

public class GoodCommentHolder extends BaseHolder<GoodDetailEntity.DataEntity> {
    @Bind(R.id.common_tv_horizontal_number_1)
    TextView mCommonTvHorizontalNumber1;
    @Bind(R.id.common_tv_horizontal_number_2)
    TextView mCommonTvHorizontalNumber2;
    @Bind(R.id.rb)
    RatingBar mRb;

    @Override
    protected View initView() {
        View view = View.inflate(UIUtils.getContext(), R.layout.fragment_gooddetail_comment, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void refreshView() {
        GoodDetailEntity.DataEntity data = getData();
        // A comments_count of 12 gives the text "评价（12)".
        mCommonTvHorizontalNumber1.setText("评价（"+data.comments_count+")");
        // setNumStars sets how many stars are drawn, not how many are filled, so a score of 4
        // draws four stars.
        mRb.setNumStars(data.score);
    }
}

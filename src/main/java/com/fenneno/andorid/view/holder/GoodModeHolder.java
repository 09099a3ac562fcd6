/*
 * Shows one mode row whose icon, label and text colour depend on the position passed to the
 * constructor. initView inflates the layout and binds the TextView, which refreshView then styles.
 */
package com.fenneno.andorid.view.holder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenneno.andorid.R;
import com.fenneno.andorid.utils.UIUtils;

public class GoodModeHolder extends BaseHolder {

    @Bind(R.id.common_tv_horizontal_number_1)
    TextView mCommonTvHorizontalNumber1;
    /**
     * Only 1 and 2 are handled; any other value leaves the layout's own text, icon and colour in
     * place.
     */
    private int position;


    public GoodModeHolder(int position) {
        this.position=position;
    }

    @Override
    protected View initView() {
        View view = View.inflate(UIUtils.getContext(), R.layout.fragment_good_mode, null);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void refreshView() {
       // Both branches set the same label and differ only in icon and colour: position 1 uses
       // img_toufang with CDEDEDE, and position 2 uses the golden icon with CDAA520.
       if(position==1){
           Drawable drawable_left = UIUtils.getContext().getResources().getDrawable(R.mipmap.img_toufang);
           // setCompoundDrawables draws nothing unless the drawable has bounds
           drawable_left.setBounds(0, 0, drawable_left.getMinimumWidth(), drawable_left.getMinimumHeight());
           mCommonTvHorizontalNumber1.setCompoundDrawables(drawable_left,null,null,null);
           mCommonTvHorizontalNumber1.setText("精准投放");
           mCommonTvHorizontalNumber1.setTextColor(UIUtils.getColor(R.color.CDEDEDE));
       }else if (position==2){
           Drawable drawable_left = UIUtils.getContext().getResources().getDrawable(R.mipmap.img_toufang_golden);
           drawable_left.setBounds(0, 0, drawable_left.getMinimumWidth(), drawable_left.getMinimumHeight());
           mCommonTvHorizontalNumber1.setCompoundDrawables(drawable_left,null,null,null);
           mCommonTvHorizontalNumber1.setText("精准投放");
           mCommonTvHorizontalNumber1.setTextColor(UIUtils.getColor(R.color.CDAA520));
       }
    }
}

/*
 * Shows one editable time-slot row backed by a SelectPopupWindow.Item2: a date, an hour, a strip
 * of toggleable minute cells and a running price. initView inflates the row and binds its fields.
 * refreshView fills them from the data, rebuilds the minute cells, recomputes the total and posts
 * a ClickEvnet on EventBus; toggling a cell repeats the same sum and post. pickHour and pickDate
 * write the chosen hour and date back into the data. On rows marked deletable, a confirmed long
 * press posts the data object itself on EventBus.
 */
package com.fenneno.andorid.view.holder;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenneno.andorid.R;
import com.fenneno.andorid.activity.GoodDetailsActivity;
import com.fenneno.andorid.entity.ClickEvnet;
import com.fenneno.andorid.utils.NumberUtils;
import com.fenneno.andorid.utils.RecyclerPopwindowUtils;
import com.fenneno.andorid.utils.UIUtils;
import com.fenneno.andorid.view.SelectPopupWindow;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class GoodHistoryHolder extends BaseHolder<SelectPopupWindow.Item2> {
    @Bind(R.id.tv_data)
    TextView mTvData;
    @Bind(R.id.ll2)
    LinearLayout mLl2;
    @Bind(R.id.ll_list_time)
    LinearLayout mLlListTime;
    @Bind(R.id.tv_hour)
    TextView mTvHour;
    @Bind(R.id.tv_price)
    TextView mTvPrice;
    @Bind(R.id.rl_data)
    RelativeLayout mRlData;
    @Bind(R.id.rl1)
    RelativeLayout mRl1;
    @Bind(R.id.ll1)
    LinearLayout mLl1;
    @Bind(R.id.rltag)
    RelativeLayout mRltag;
    @Bind(R.id.common_lllayout_vertical_number_2)
    RelativeLayout mCommonLllayoutVerticalNumber2;
    @Bind(R.id.tv_del_tag)
    TextView mTvDelTag;
    /**
     * Holds each inflated minute cell in day_minutes order, so the click handler for index finalI
     * restyles its own cell.
     */
    List<View> mViews;
    /**
     * Used as the context for the AlertDialog, the DatePickerDialog and the hour popup, which need
     * an activity rather than the context from UIUtils.getContext().
     */
    GoodDetailsActivity goodDetailsActivity;

    public GoodHistoryHolder(GoodDetailsActivity goodDetailsActivity) {
        this.goodDetailsActivity = goodDetailsActivity;
    }

    @Override
    protected View initView() {
        View view = View.inflate(UIUtils.getContext(), R.layout.fragment_history_item, null);
        // Binds the @Bind fields and the @OnClick methods pickDate and pickHour to this inflated
        // row.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void refreshView() {

        final SelectPopupWindow.Item2 data = getData();
        mTvData.setText(data.getStart_date());
        mLl2.removeAllViews();
        mViews = new ArrayList<>();
        mViews.clear();
        // The data's own minute list is cleared and refilled with the values of the checked DayMin
        // entries, in order; with checks true, false, true it ends up holding the first and third
        // values.
        List<String> minute = data.getMinute();
        minute.clear();
        for (int i = 0; i < data.getDay_minutes().size(); i++) {
            if (data.getDay_minutes().get(i).check) {
                minute.add(data.getDay_minutes().get(i).value);
            }
        }
        data.setMinute(minute);
        // Total is jingqueprice × checked count × single_multipl, formatted by twoDecimalpoint; a
        // price of "12.5" with 2 checked cells and a multiplier of 3 gives 75.0. A null or
        // non-numeric price throws from parseDouble.
        mTvPrice.setText("合计: ¥"+ NumberUtils.twoDecimalpoint(""+ Double.parseDouble(getData().getJingqueprice())*minute.size()*getData().getSingle_multipl()));
        // Stores the same product unformatted, for example "75.0" in the case above.
        data.setJingquepriceall(""+ Double.parseDouble(getData().getJingqueprice())*minute.size()*getData().getSingle_multipl());

        mData.setSingle_multipl(mData.getSingle_multipl());
        // A new unit time reaches the row here, so the popup's total is summed again.
        ClickEvnet cartEvent = new ClickEvnet();
        cartEvent.click = "click";
        EventBus.getDefault().post(cartEvent);
        mData.setDel(mData.isDel());
        // The delete tag shows only while isDel is true.
        mTvDelTag.setVisibility(mData.isDel()?View.VISIBLE:View.GONE);
        if(mData.isDel()){
            // Only deletable rows get this long-press handler. Confirming posts getData() on
            // EventBus, so subscribers receive the Item2 itself rather than a ClickEvnet.
            mCommonLllayoutVerticalNumber2.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(goodDetailsActivity);
                    builder.setTitle("温馨提示");
                    builder.setMessage("确定删除当前时间段？");
                    builder.setNegativeButton("取消", null);
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            EventBus.getDefault().post(getData());
                        }
                    });
                    builder.show();
                    return false;
                }
            });
        }

        // Builds one item_city4 cell per DayMin into mLl2. That list was emptied above, so a
        // repeated refresh does not duplicate cells.
        for (int i = 0; i < data.getDay_minutes().size(); i++) {
            SelectPopupWindow.Item2.DayMin dayMin = data.getDay_minutes().get(i);
            View inflate = View.inflate(UIUtils.getContext(), R.layout.item_city4, null);
            mViews.add(inflate);
            TextView textView = (TextView) inflate.findViewById(R.id.col_item_tv);
            textView.setBackground(data.getDay_minutes().get(i).check ? UIUtils.getDrawable(R.mipmap.img_fenzhong_press) : UIUtils.getDrawable(R.mipmap.img_fengzhong_unpress));
            textView.setText(dayMin.label);
            mLl2.addView(inflate);
            // The index is copied into a final local so that each anonymous listener keeps its own
            // position.
            final int finalI = i;
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TextView textView = (TextView) mViews.get(finalI).findViewById(R.id.col_item_tv);
                    // Flips the flag in the data, then reruns the minute and total steps from
                    // refreshView, so the data, price and listeners stay in step without a full
                    // refresh.
                    data.getDay_minutes().get(finalI).check = !data.getDay_minutes().get(finalI).check;
                    textView.setBackground(data.getDay_minutes().get(finalI).check ? UIUtils.getDrawable(R.mipmap.img_fenzhong_press) : UIUtils.getDrawable(R.mipmap.img_fengzhong_unpress));
                    data.setDay_minutes(data.getDay_minutes());
                    List<String> minute = getData().getMinute();
                    minute.clear();
                    for (int i = 0; i < data.getDay_minutes().size(); i++) {
                        if (data.getDay_minutes().get(i).check) {
                            minute.add(data.getDay_minutes().get(i).value);
                        }
                    }
                    data.setMinute(minute);
                    mTvPrice.setText("合计: ¥"+NumberUtils.twoDecimalpoint(""+ Double.parseDouble(getData().getJingqueprice())*minute.size()*getData().getSingle_multipl()));
                    data.setJingquepriceall(""+ Double.parseDouble(getData().getJingqueprice())*minute.size()*getData().getSingle_multipl());
                    mData.setSingle_multipl(mData.getSingle_multipl());
                    ClickEvnet cartEvent = new ClickEvnet();
                    cartEvent.click = "click";
                    EventBus.getDefault().post(cartEvent);
                }
            });
        }
        mLlListTime.removeAllViews();
        // Shows the hourShow text stored on the data, which pickHour sets when an hour is chosen.
        mTvHour.setText(data.getHourShow());
    }

    /**
     * Lists day_hours in a popup. selectId indexes that list: its label is shown and saved as
     * hourShow, and its value is saved as hour.
     */
    @OnClick(R.id.rl1)
    public void pickHour() {
        RecyclerPopwindowUtils.popWindow(goodDetailsActivity, getData().getDay_hours(), new RecyclerPopwindowUtils.OnItemClickDeal() {
            @Override
            public void dealClick(int selectId) {
                mTvHour.setText(getData().getDay_hours().get(selectId).label);
                mData.setHourShow(getData().getDay_hours().get(selectId).label);
                mData.setHour(getData().getDay_hours().get(selectId).value);
            }
        });

    }
    /**
     * Opens a date dialog whose initial date is today plus later_day_num days; "2" starts it two
     * days ahead. A non-numeric count makes parseInt throw before the dialog appears.
     */
    @OnClick(R.id.rl_data)
    public void pickDate() {
        final Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, Integer.parseInt(mData.getLater_day_num()));
        DatePickerDialog dialog = new DatePickerDialog(goodDetailsActivity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // DatePicker months are 0-based like Calendar's, so January arrives as 0 and
                // formats as 01 in yyyy-MM-dd. Only the date fields change; the time of day in c
                // is kept.
                c.set(year, monthOfYear, dayOfMonth);
                mData.setStart_date(DateFormat.format("yyyy-MM-dd", c).toString());
                mTvData.setText(DateFormat.format("yyyy-MM-dd", c));
            }

        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

}

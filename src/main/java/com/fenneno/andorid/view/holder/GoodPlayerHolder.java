/*
 * Shows one editable time-slot row of an order, kept in a SelectPopupWindow.Item: start and end
 * dates, a plays-per-day count, and the computed total plays and price. refreshView copies the
 * Item into the views. Edits to the count field go through a TextWatcher, and date taps go through
 * DatePickerDialog callbacks. Each of these recomputes total plays as count times day span, writes
 * the results back into the same Item and posts a ClickEvnet on the default EventBus. mTotalPlays
 * is shared by all of these paths, and refreshView must set mData before any edit or tap, since
 * every handler reads it.
 */
package com.fenneno.andorid.view.holder;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenneno.andorid.R;
import com.fenneno.andorid.activity.GoodDetailsActivity;
import com.fenneno.andorid.entity.ClickEvnet;
import com.fenneno.andorid.utils.MyTimeUtils;
import com.fenneno.andorid.utils.NumberUtils;
import com.fenneno.andorid.utils.UIUtils;
import com.fenneno.andorid.view.SelectPopupWindow;

import de.greenrobot.event.EventBus;

import java.util.Calendar;

/**
 * 更改播放单次数
 */
public class GoodPlayerHolder extends BaseHolder<SelectPopupWindow.Item> {
    /**
     * Index passed in by the owner; getIndex does not read this field.
     */
    int position;
    @Bind(R.id.common_rllayout_horizontal_number_1)
    RelativeLayout mCommonRllayoutHorizontalNumber1;
    @Bind(R.id.common_rllayout_horizontal_number_2)
    RelativeLayout mCommonRllayoutHorizontalNumber2;
    @Bind(R.id.common_tv_horizontal_number_1)
    TextView mCommonTvHorizontalNumber1;
    @Bind(R.id.common_tv_horizontal_number_2)
    TextView mCommonTvHorizontalNumber2;
    @Bind(R.id.common_edit_horizontal_number_1)
    EditText mCommonEditHorizontalNumber1;
    @Bind(R.id.tv_min_buy)
    TextView mTvMinBuy;
    @Bind(R.id.tv_price)
    TextView mTvPrice;
    @Bind(R.id.tv_all)
    TextView mTvAll;
    @Bind(R.id.ll_root)
    LinearLayout mLlRoot;
    @Bind(R.id.tv_del_tag)
    TextView mTvDelTag;


    /**
     * The Item being edited; null until the first refreshView, and changed in place so the caller
     * sees the edits through getChangeDdata.
     */
    private SelectPopupWindow.Item mData;
    private View mView;

    /**
     * Last total plays computed by the watcher or a date callback; starts at 0 and is not reset
     * when refreshView binds a new Item.
     */
    private long mTotalPlays;

    public int single_multipl;

    /**
     * Dialogs are built on this activity, while the layout is inflated with UIUtils.getContext().
     */
    private GoodDetailsActivity mActivity;

    public GoodPlayerHolder(GoodDetailsActivity context, int position) {
        this.mActivity = context;
        this.position = position;
    }

    @Override
    protected View initView() {
        mView = View.inflate(UIUtils.getContext(), R.layout.fragment_good_player, null);
        // The edit field is looked up by hand so the watcher can be attached before
        // ButterKnife.bind, which then assigns the same view again and also sets the two click
        // listeners.
        mCommonEditHorizontalNumber1 = (EditText) mView.findViewById(R.id.common_edit_horizontal_number_1);
        mCommonEditHorizontalNumber1.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Empty text is ignored. A count outside MinCount..MaxCount only shows a toast, leaves
            // mData untouched and posts no event. Integer.parseInt throws on text that is not a
            // whole number.
            @Override
            public void afterTextChanged(Editable s) {

                String numStr = s.toString();
                if (!TextUtils.isEmpty(numStr)) {
                    int numInt = Integer.parseInt(numStr);
                    if (numInt < Integer.parseInt(mData.getMinCount())){
                        UIUtils.showToastSafe("每天最少购买"+mData.getMinCount()+"次");
                    }else if (numInt > Integer.parseInt(mData.getMaxCount())){
                        UIUtils.showToastSafe("每天最大购买次数为"+mData.getMaxCount()+"次");
                    }else {

                        mData.setDay_number(numStr);

                        // Worked case: count "3" with Mnu 7 gives 21 plays; with Mohuprice "0.5"
                        // and Single_multipl 2 the price is 21 × 0.5 × 2 = 21.0, formatted by
                        // NumberUtils.twoDecimalpoint.
                        mTotalPlays = Integer.parseInt(mData.getDay_number()) * mData.getMnu();

                        mData.setAllCount("" + mTotalPlays);

                        // The labels show absolute values, while AllCount, Allcount and
                        // Mohupriceall keep the sign of the computed numbers.
                        mTvAll.setText("累计播放" + Math.abs(mTotalPlays) + "次");

                        mData.setAllcount((int) mTotalPlays);

                        mTvPrice.setText("合计￥" + NumberUtils.twoDecimalpoint("" + Math.abs(mTotalPlays * Double.parseDouble(mData.getMohuprice()) * mData.getSingle_multipl())));

                        mData.setMohupriceall(NumberUtils.twoDecimalpoint("" + mTotalPlays * Double.parseDouble(mData.getMohuprice()) * mData.getSingle_multipl()));

                        // Tells subscribers that this row's totals changed.
                        ClickEvnet cartEvent = new ClickEvnet();
                        cartEvent.click = "click";
                        EventBus.getDefault().post(cartEvent);
                    }
                }
            }
        });
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void refreshView() {
        mData = getData();
        mCommonTvHorizontalNumber1.setText(mData.getStart_date());

        mCommonTvHorizontalNumber2.setText(mData.getEnd_date());

        // The minimum is shown in seconds at 15 per play; for example, MinCount "4" gives
        // "(每天至少60秒)".
        mTvMinBuy.setText("(每天至少" + Integer.parseInt(mData.getMinCount()) * 15 + "秒)");

        // Uses mTotalPlays from this holder's last edit, so the first refresh shows ￥0.00.
        mTvPrice.setText("合计￥" + NumberUtils.twoDecimalpoint("" + Math.abs(mTotalPlays * Double.parseDouble(mData.getMohuprice()) * mData.getSingle_multipl())));

        mData.setMohupriceall("" + Math.abs(mTotalPlays * Double.parseDouble(mData.getMohuprice()) * mData.getSingle_multipl()));

        mData.setSingle_multipl(mData.getSingle_multipl());

        // Each of these two setText calls re-runs afterTextChanged. An in-range Day_number
        // therefore recomputes mTotalPlays from the Item's Mnu and posts a ClickEvnet, after the
        // price above was already shown from the older total.
        mCommonEditHorizontalNumber1.setText(mData.getDay_number());

        mCommonEditHorizontalNumber1.setText(mCommonEditHorizontalNumber1.getText().toString().trim());

        // AllCount must hold an integer string here, or parseInt throws.
        mTvAll.setText("累计播放" + Math.abs(Integer.parseInt(mData.getAllCount())) + "次");

        mData.setDel(mData.isDel());

        mTvDelTag.setVisibility(mData.isDel() ? View.VISIBLE : View.GONE);

        // Only deletable rows get a long-click listener here.
        if (mData.isDel()) {
            mLlRoot.setOnLongClickListener(v -> {
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                builder.setTitle("温馨提示");
                builder.setMessage("确定删除当前时间段？");
                builder.setNegativeButton("取消", null);
                // Confirming posts the Item itself as the event on the default EventBus; the
                // dialog does nothing else.
                builder.setPositiveButton("确定", (dialog, which) ->
                        EventBus.getDefault().post(getData())
                );
                builder.show();
                // Returning false leaves the long click unconsumed.
                return false;
            });
        }

    }

    @OnClick(R.id.common_rllayout_horizontal_number_1)
    public void pickStartDate() {
        // The dialog opens on today plus Later_day_num days; that offset only sets its initial
        // date, and no minimum date is set.
        final Calendar c = Calendar.getInstance();

        c.add(Calendar.DAY_OF_MONTH, Integer.parseInt(mData.getLater_day_num()));
        // 创建一个DatePickerDialog对话框实例，并将它显示出来
        DatePickerDialog dialog = new DatePickerDialog(mActivity,
                (view, year, monthOfYear, dayOfMonth) -> {

                    // Calendar months are zero-based, matching monthOfYear from the dialog.
                    c.set(year, monthOfYear, dayOfMonth);

                    // The count is read again from the field so the totals use the text shown,
                    // even if it was out of range; an emptied field keeps the count in use.
                    if (!TextUtils.isEmpty(mCommonEditHorizontalNumber1.getText().toString().trim())) {
                        mData.setDay_number("" + mCommonEditHorizontalNumber1.getText().toString().trim());
                    }

                    // This setText fires the watcher while the Item still has the old Mnu. An
                    // in-range count therefore posts one event with the old span before the lines
                    // below recompute with the new one.
                    mCommonEditHorizontalNumber1.setText(mCommonEditHorizontalNumber1.getText().toString().trim());

                    mData.setStart_date(DateFormat.format("yyyy-MM-dd", c).toString());

                    mCommonTvHorizontalNumber1.setText(DateFormat.format("yyyy-MM-dd", c));

                    // The span is MyTimeUtils.getDay of the two stored dates plus one; for
                    // example, a result of 6 gives Mnu 7, and with Day_number "3" mTotalPlays
                    // becomes 21.
                    mData.setMnu(MyTimeUtils.getDay(mData.getStart_date(), mData.getEnd_date()) + 1);

                    mTotalPlays = Integer.parseInt(mData.getDay_number()) * mData.getMnu();

                    mTvAll.setText("累计播放" + Math.abs(mTotalPlays) + "次");

                    mData.setAllCount("" + mTotalPlays);

                    mData.setAllcount((int) mTotalPlays);

                    mTvPrice.setText("合计￥" + NumberUtils.twoDecimalpoint("" + Math.abs(mTotalPlays * Double.parseDouble(mData.getMohuprice()) * mData.getSingle_multipl())));

                    // Unlike in the watcher, the stored price here is the unformatted product.
                    mData.setMohupriceall("" + mTotalPlays * Double.parseDouble(mData.getMohuprice()) * mData.getSingle_multipl());

                    ClickEvnet cartEvent = new ClickEvnet();
                    cartEvent.click = "click";
                    EventBus.getDefault().post(cartEvent);
                }
                // 设置初始日期
                , c.get(Calendar.YEAR)
                , c.get(Calendar.MONTH)
                , c.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    @OnClick(R.id.common_rllayout_horizontal_number_2)
    public void pickEndDate() {
        // Same steps as pickStartDate, but the picked date replaces End_date; the span still uses
        // both stored dates, so picking either end recomputes the same totals.
        final Calendar c = Calendar.getInstance();

        c.add(Calendar.DAY_OF_MONTH, Integer.parseInt(mData.getLater_day_num()));
        // 创建一个DatePickerDialog对话框实例，并将它显示出来
        DatePickerDialog dialog = new DatePickerDialog(mActivity,
                (view, year, monthOfYear, dayOfMonth) -> {

                    c.set(year, monthOfYear, dayOfMonth);

                    if (!TextUtils.isEmpty(mCommonEditHorizontalNumber1.getText().toString().trim())) {
                        mData.setDay_number("" + mCommonEditHorizontalNumber1.getText().toString().trim());
                    }

                    mCommonEditHorizontalNumber1.setText(mCommonEditHorizontalNumber1.getText().toString().trim());

                    mData.setEnd_date(DateFormat.format("yyyy-MM-dd", c).toString());

                    mCommonTvHorizontalNumber2.setText(DateFormat.format("yyyy-MM-dd", c));

                    mData.setMnu(MyTimeUtils.getDay(mData.getStart_date(), mData.getEnd_date()) + 1);

                    mTotalPlays = Integer.parseInt(mData.getDay_number()) * mData.getMnu();

                    mTvAll.setText("累计播放" + Math.abs(mTotalPlays) + "次");

                    mData.setAllCount("" + mTotalPlays);

                    mData.setAllcount((int) mTotalPlays);

                    mTvPrice.setText("合计￥" + NumberUtils.twoDecimalpoint("" + Math.abs(mTotalPlays * Double.parseDouble(mData.getMohuprice()) * mData.getSingle_multipl())));

                    mData.setMohupriceall("" + mTotalPlays * Double.parseDouble(mData.getMohuprice()) * mData.getSingle_multipl());

                    ClickEvnet cartEvent = new ClickEvnet();
                    cartEvent.click = "click";
                    EventBus.getDefault().post(cartEvent);
                }
                // 设置初始日期
                , c.get(Calendar.YEAR)
                , c.get(Calendar.MONTH)
                , c.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }


    /**
     * Returns the Item edited in place; null before refreshView.
     */
    public SelectPopupWindow.Item getChangeDdata() {

        return mData;
    }

    /**
     * Returns mPosition; the constructor's index is stored in the separate position field.
     */
    public int getIndex() {
        return mPosition;
    }
}

/*
 * Shows a full-screen popup in which the user builds rows of play periods for one product and sees
 * a running count and price total. Rows live in one of two lists: counted rows (Item) in
 * mListView, always present, and precise rows (Item2) in mListView2, which is filled only when
 * sale_model is "1". The check_state box swaps which list sits in mFlPlayer. The add-row button,
 * the unit-time menu and EventBus events carrying a ClickEvnet, an Item or an Item2 all recompute
 * row totals as count or minute count times price times the unit-time multiplier, and cache the
 * sum in mohub or jingqueb. The submit button hands the active mode's rows as JSON, with the
 * product id and multiplier, to AddShopUitil.addShop.
 */
package com.fenneno.andorid.view;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenneno.andorid.R;
import com.fenneno.andorid.activity.GoodDetailsActivity;
import com.fenneno.andorid.entity.ClickEvnet;
import com.fenneno.andorid.entity.EnumEntity;
import com.fenneno.andorid.entity.GoodDetailEntity;
import com.fenneno.andorid.utils.AddShopUitil;
import com.fenneno.andorid.utils.MyTimeUtils;
import com.fenneno.andorid.utils.NumberUtils;
import com.fenneno.andorid.utils.UIUtils;
import com.fenneno.andorid.view.adapter.DefaultAdapter;
import com.fenneno.andorid.view.holder.BaseHolder;
import com.fenneno.andorid.view.holder.GoodHistoryHolder;
import com.fenneno.andorid.view.holder.GoodPlayerHolder;
import com.telrilor.lyfframework.utils.GsonUtils;
import com.telrilor.lyfframework.utils.PreferenceUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SelectPopupWindow extends PopupWindow {

    /**
     * List for the counted rows; it sits in mFlPlayer unless precise mode is checked.
     */
    private final ListView mListView;
    /**
     * List for the precise rows; it is always created but gets an adapter only when sale_model is
     * "1".
     */
    private final ListView mListView2;
    @Bind(R.id.fl_player)
    FrameLayout mFlPlayer;
    @Bind(R.id.check_state)
    CheckBox mCheckState;
    private List<View> mViews;
    private final View mMenuView;
    private final TextView mCommon_tv_horizontal_number_4;
    private final List<Item> mObjects;
    private final MyAdapter mMyAdapter;
    /**
     * Last summed counted-mode total; onClick shows it when switching back, without summing again.
     */
    private double mohub;
    /**
     * Last summed precise-mode total, shown by onClick in the same way when precise mode is
     * checked.
     */
    private double jingqueb;
    private final TextView mTv_allcount;
    private ArrayList<Item2> mObjects1;
    private MyAdapter2 mMyAdapter2;
    private GoodDetailsActivity context;
    /**
     * Flipped on each tap of the unit-time header.
     */
    private boolean isShow = false;
    private LinearLayout tag6;

    PopupWindow popupWindow;
    private GoodDetailEntity goodDetailEntity;
    /**
     * Unit-time multiplier kept as text, starting at "1"; every use passes it through
     * Integer.parseInt, so menu values must be integer strings.
     */
    private String single_multipl = "1";


    /**
     * Order matters here: views are inflated and bound before any listener uses them, and
     * goodDetailEntity is stored before the first row is created, because Item and Item2 read it
     * in their field initializers.
     */
    public SelectPopupWindow(final GoodDetailsActivity context,
                             GoodDetailEntity goodDetailEntity) {
        super(context);
        this.context = context;
        this.goodDetailEntity = goodDetailEntity;

        // Both lists are created up front; only one of them is attached to mFlPlayer at a time.
        mListView = new ListView(UIUtils.getContext());
        mListView2 = new ListView(UIUtils.getContext());

        // Registers for the ClickEvnet, Item and Item2 events handled below, until the popup is
        // dismissed; a popup is shown once, each booking builds a new one.
        EventBus.getDefault().register(this);
        setOnDismissListener(() -> EventBus.getDefault().unregister(this));


        // The unit-time choices come from the enum JSON cached under "INIT_ENUM"; its
        // productUnitTime list fills the menu below.
        final String enumJson = PreferenceUtils.getString("INIT_ENUM", "");
        final EnumEntity enumEntity = GsonUtils.fromJson(enumJson, EnumEntity.class);

        mViews = new ArrayList<>();

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.alert_dialog, null);
        // Fills the @Bind fields mFlPlayer and mCheckState and hooks onClick to the checkbox; both
        // fields are null until this runs.
        ButterKnife.bind(this, mMenuView);
        final TextView mtime = (TextView) mMenuView
                .findViewById(R.id.tv_select_time);
        mCommon_tv_horizontal_number_4 = (TextView) mMenuView
                .findViewById(R.id.common_tv_horizontal_number_4);
        tag6 = (LinearLayout) mMenuView
                .findViewById(R.id.tag6);
        final TextView addRow = (TextView) mMenuView
                .findViewById(R.id.common_tv_horizontal_number_2);
        mTv_allcount = (TextView) mMenuView
                .findViewById(R.id.tv_allcount);
        // Counted mode starts with one row whose del flag is false.
        mObjects = new ArrayList<>();
        Item item = new Item();
        item.setDel(false);
        mObjects.add(item);

        // Saves the starting row list as JSON in preferences under the key "itemxxxx".
        PreferenceUtils.edit().putString("itemxxxx", GsonUtils.toJson(mObjects)).apply();

        // set must come after construction and before setAdapter, because each holder the adapter
        // makes receives the activity given to set.
        mMyAdapter = new MyAdapter(mListView, mObjects);
        mMyAdapter.set(context);
        // Passes the starting multiplier, 1, to the adapter.
        mMyAdapter.single_multipl(Integer.parseInt(single_multipl));
        mListView.setAdapter(mMyAdapter);
        // Counted mode is shown first; onClick swaps in mListView2 when precise mode is checked.
        mFlPlayer.addView(mListView);

        // The checkbox starts unchecked and hidden, and becomes visible only for sale_model "1",
        // the one case in which mMyAdapter2 and mObjects1 exist; the precise-mode branches
        // elsewhere depend on that.
        mCheckState.setChecked(false);
        mCheckState.setVisibility(View.GONE);
        if (goodDetailEntity.data.sale_model.equals("1")) {
            mCheckState.setVisibility(View.VISIBLE);
            mObjects1 = new ArrayList<>();
            Item2 item2 = new Item2();
            item2.setDel(false);
            mObjects1.add(item2);
            mMyAdapter2 = new MyAdapter2(mListView2, mObjects1);
            mMyAdapter2.set(context);
            mMyAdapter2.single_multipl(Integer.parseInt(single_multipl));
            mListView2.setAdapter(mMyAdapter2);
        }

        // Adds a new row to the active list and recalculates the totals
        addRow.setOnClickListener(v -> {
            // A new precise row starts with jingquepriceall "0", so it adds nothing to the total
            // until its minutes are picked.
            if (mCheckState.isChecked()) {
                List<Item2> data1 = mMyAdapter2.getData();
                Item2 item1 = new Item2();
                item1.single_multipl = Integer.parseInt(single_multipl);
                data1.add(item1);
                mMyAdapter2.setData(data1);
                mMyAdapter2.notifyDataSetChanged();
                // The total adds the absolute value of each row's jingquepriceall, then is printed
                // through NumberUtils.twoDecimalpoint.
                double total = 0.0;
                data1 = mMyAdapter2.getData();
                for (int i = 0; i < data1.size(); i++) {
                    item1 = data1.get(i);
                    total += Math.abs(Double.parseDouble(item1.getJingquepriceall()));
                }
                mCommon_tv_horizontal_number_4.setText("总共：¥"
                        + NumberUtils.twoDecimalpoint(total + ""));
            } else {
                List<Item> data = mMyAdapter.getData();
                Item item1 = new Item();
                // The new row takes the current multiplier; its allCount was already set to
                // minCount times mnu in its initializer.
                item1.single_multipl = Integer.parseInt(single_multipl);
                // A row below the list's end is drawn only when scrolled to, so its total is set here.
                item1.setMohupriceall("" + Integer.parseInt(item1.allCount) * Double.parseDouble(item1.mohuprice) * item1.single_multipl);
                // With allCount "2", mohuprice "10" and multiplier 3, the line above stores
                // "60.0", since the double product is turned into text.
                data.add(item1);
                mMyAdapter.setData(data);
                mMyAdapter.notifyDataSetChanged();
                // count sums each row's allCount and is shown as 共N次; total sums the absolute row
                // totals and is cached in mohub for onClick.
                int count = 0;
                double total = 0.0;
                data = mMyAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    item1 = data.get(i);
                    count += Integer.parseInt(item1.allCount);
                    total += Math.abs(Double.parseDouble(item1.getMohupriceall()));
                }
                mohub = total;
                mTv_allcount.setText("共" + Math.abs(count) + "次");
                mCommon_tv_horizontal_number_4.setText("总共：¥"
                        + NumberUtils.twoDecimalpoint(total + ""));
            }

        });

        final LinearLayout unitTimeList = (LinearLayout) mMenuView
                .findViewById(R.id.ll_list);

        // isShow starts false, so the first tap hides the menu and sets isShow to true, and the
        // second tap shows it again.
        mMenuView.findViewById(R.id.common_rllayout_horizontal_number_1).setOnClickListener(v -> {
            unitTimeList.setVisibility(!isShow ? View.GONE : View.VISIBLE);
            isShow = !isShow;

        });

        // One view per productUnitTime entry; mViews keeps them in the same order, so index i
        // finds the view built for entry i.
        unitTimeList.removeAllViews();
        for (int i = 0; i < enumEntity.data.productUnitTime.size(); i++) {
            // Copied into an effectively final local so the click lambda below can capture it.
            final int index = i;

            View inflate = View.inflate(context, R.layout.item_tiem_enu, null);
            mViews.add(inflate);
            TextView label = (TextView) inflate.findViewById(R.id.common_tv_horizontal_number_1);
            label.setText(enumEntity.data.productUnitTime.get(i).label);
            unitTimeList.addView(inflate);

            inflate.setOnClickListener(v -> {
                // This is the same view as inflate, fetched through mViews by index; its label
                // becomes the shown unit time.
                TextView view = (TextView) mViews.get(index).findViewById(R.id.common_tv_horizontal_number_1);

                mtime.setText(view.getText());
                unitTimeList.setVisibility(View.GONE);

                // The entry's value becomes the new multiplier, and every row in both lists is
                // repriced with it.
                single_multipl = enumEntity.data.productUnitTime.get(index).value;
                if (mMyAdapter != null) {
                    List<Item> data = mMyAdapter.getData();
                    for (int i1 = 0; i1 < data.size(); i1++) {
                        Item item1 = data.get(i1);
                        item1.single_multipl = Integer.parseInt(single_multipl);
                        // Counted row total is allCount times mohuprice times the multiplier, for
                        // example 2 times 10 times 2 gives "40.0".
                        item1.setMohupriceall("" + Integer.parseInt(item1.allCount) * Double.parseDouble(item1.mohuprice) * item1.single_multipl);
                    }
                    mMyAdapter.setData(data);
                    mMyAdapter.notifyDataSetChanged();
                }
                // mMyAdapter2 is null unless sale_model is "1", hence the check.
                if (mMyAdapter2 != null) {
                    List<Item2> data = mMyAdapter2.getData();
                    for (int i1 = 0; i1 < data.size(); i1++) {
                        Item2 item1 = data.get(i1);
                        item1.single_multipl = Integer.parseInt(single_multipl);
                        // Precise row total is the exact price times the number of picked minutes
                        // times the multiplier, for example 5 times 3 times 2 gives "30.0"; a row
                        // with no minutes stays at 0.
                        item1.setJingquepriceall("" + Double.parseDouble(item1.jingqueprice) * item1.minute.size() * item1.single_multipl);
                    }
                    mMyAdapter2.setData(data);
                    mMyAdapter2.notifyDataSetChanged();
                }

                // The rows' totals above already hold the new unit time, so the precise total is
                // their sum. The counted total follows when its rows are drawn again.
                if (mCheckState.isChecked()) {
                    double total = 0.0;
                    List<Item2> data1 = mMyAdapter2.getData();
                    for (int i1 = 0; i1 < data1.size(); i1++) {
                        Item2 item1 = data1.get(i1);
                        total += Math.abs(Double.parseDouble(item1.getJingquepriceall()));
                    }
                    jingqueb = total;
                    mCommon_tv_horizontal_number_4.setText("总共：¥"
                            + NumberUtils.twoDecimalpoint(jingqueb + ""));
                }


            });
        }

        // Submit passes the product id, the multiplier text, "1" for precise or "0" for counted,
        // the active mode's rows as JSON, and this popup to AddShopUitil.addShop.
        mMenuView.findViewById(R.id.common_tv_horizontal_number_5).setOnClickListener(v -> {
            List<Item2> data1 = null;
            List<Item> data = null;
            // Each list is read when its adapter exists, but only the checked mode's list is
            // serialized, so the other one, possibly null, is never used.
            if (mMyAdapter != null)
                data = mMyAdapter.getData();
            if (mMyAdapter2 != null)
                data1 = mMyAdapter2.getData();

            AddShopUitil.addShop(context, goodDetailEntity.data.id, single_multipl, mCheckState.isChecked() ? "1" : "0",
                    mCheckState.isChecked() ? GsonUtils.toJson(data1) : GsonUtils.toJson(data), this);
        });


        setContentView(mMenuView);

        // Fills the screen and takes focus so the popup receives key and touch input.
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);

        this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);

        this.setFocusable(true);


        ColorDrawable dw = new ColorDrawable(0xb0000000);

        this.setBackgroundDrawable(dw);

    }

    /**
     * Runs after the CheckBox has flipped itself, so isChecked() is the mode just chosen. Checked
     * shows the precise list, hides tag6 and prints jingqueb; unchecked restores the counted list
     * and tag6 and prints mohub. Neither total is summed again here.
     */
    @OnClick(R.id.check_state)
    public void onClick() {
        if (mCheckState.isChecked()) {
            mCheckState.setTextColor(context.getResources().getColor(R.color.CDAA520));
            Drawable drawable = context.getResources().getDrawable(R.mipmap.img_toufang_golden);
            // setCompoundDrawables draws with the drawable's own bounds, so these are set to its
            // minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mCheckState.setCompoundDrawables(drawable, null, null, null);

            tag6.setVisibility(View.GONE);
            // Views are removed first so that mFlPlayer holds only the chosen list.
            mFlPlayer.removeAllViews();
            mFlPlayer.addView(mListView2);
            mCommon_tv_horizontal_number_4.setText("总共：¥"
                    + NumberUtils.twoDecimalpoint(jingqueb + ""));
        } else {
            mCheckState.setTextColor(context.getResources().getColor(R.color.CDEDEDE));
            Drawable drawable = context.getResources().getDrawable(R.mipmap.img_toufang);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mCheckState.setCompoundDrawables(drawable, null, null, null);

            tag6.setVisibility(View.VISIBLE);
            mFlPlayer.removeAllViews();
            mFlPlayer.addView(mListView);
            mCommon_tv_horizontal_number_4.setText("总共：¥"
                    + NumberUtils.twoDecimalpoint(mohub + ""));
        }
    }

    /**
     * Dismisses the small popup from showPopUp and drops the reference, but only if it is showing;
     * a popup that is not showing stays referenced.
     */
    private void dismissPopupWindow() {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
                popupWindow = null;
            }
        }
    }

    /**
     * Builds a 120 by 120 gray popup holding one text label and shows it just above v.
     */
    private void showPopUp(View v) {

        //设置contentView
        LinearLayout contentView = new LinearLayout(context);
        contentView.setBackgroundColor(Color.GRAY);
        TextView textView = new TextView(context);
        textView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setText("I'm a pop -----------------------------!");
        textView.setTextColor(Color.WHITE);
        contentView.addView(textView);

        popupWindow = new PopupWindow(contentView,
                120, 120);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // These are v's screen coordinates; subtracting the popup height puts its top edge 120
        // pixels above v, so v at y 500 puts the popup at y 380.
        int[] location = new int[2];
        v.getLocationOnScreen(location);

        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1]
                - popupWindow.getHeight());


    }

    /**
     * EventBus calls this on the main thread for each ClickEvnet while the popup is registered. An
     * event with an empty click string does nothing; otherwise the active mode's totals are summed
     * again from its rows and cached.
     */
    public void onEventMainThread(ClickEvnet event) {


        if (event != null
                && !TextUtils.isEmpty(event.click)) {
            if (!mCheckState.isChecked()) {

                int count = 0;
                double total = 0.0;
                List<Item> data1 = mMyAdapter.getData();
                for (int i = 0; i < data1.size(); i++) {
                    Item item1 = data1.get(i);
                    count += Integer.parseInt(item1.allCount);
                    total += Math.abs(Double.parseDouble(item1.getMohupriceall()));
                }
                mohub = total;
                mTv_allcount.setText("共" + Math.abs(count) + "次");
                mCommon_tv_horizontal_number_4.setText("总共：¥"
                        + NumberUtils.twoDecimalpoint(Math.abs(mohub) + ""));
            } else {
                double total = 0.0;
                List<Item2> data1 = mMyAdapter2.getData();
                for (int i = 0; i < data1.size(); i++) {
                    Item2 item1 = data1.get(i);
                    total += Math.abs(Double.parseDouble(item1.getJingquepriceall()));
                }
                jingqueb = total;
                mCommon_tv_horizontal_number_4.setText("总共：¥"
                        + NumberUtils.twoDecimalpoint(Math.abs(jingqueb) + ""));
            }
        }
    }

    /**
     * If the posted row is in mObjects it is removed and the list refreshed; Item does not
     * override equals, so only the same instance matches. Totals are summed again whether or not a
     * row was removed.
     */
    public void onEventMainThread(Item event) {

        if (event != null) {
            boolean contains = mObjects.contains(event);
            if (contains) {
                mObjects.remove(event);
                mMyAdapter.notifyDataSetChanged();
            }
            int count = 0;
            double total = 0.0;
            List<Item> data1 = mMyAdapter.getData();
            for (int i = 0; i < data1.size(); i++) {
                Item item1 = data1.get(i);
                count += Integer.parseInt(item1.allCount);
                total += Math.abs(Double.parseDouble(item1.getMohupriceall()));
            }
            mohub = total;
            mTv_allcount.setText("共" + Math.abs(count) + "次");
            mCommon_tv_horizontal_number_4.setText("总共：¥"
                    + NumberUtils.twoDecimalpoint(Math.abs(mohub) + ""));
        }
    }

    /**
     * Same removal and recount for precise rows; it relies on mObjects1 and mMyAdapter2, which
     * exist only for sale_model "1".
     */
    public void onEventMainThread(Item2 event) {

        if (event != null) {
            boolean contains = mObjects1.contains(event);
            if (contains) {
                mObjects1.remove(event);
                mMyAdapter2.notifyDataSetChanged();
            }
            double total = 0.0;
            List<Item2> data1 = mMyAdapter2.getData();
            for (int i = 0; i < data1.size(); i++) {
                Item2 item1 = data1.get(i);
                // Here the row totals are added as they are, and only the sum goes through
                // Math.abs.
                total += Double.parseDouble(item1.getJingquepriceall());
            }
            jingqueb = total;
            mCommon_tv_horizontal_number_4.setText("总共：¥"
                    + NumberUtils.twoDecimalpoint(Math.abs(jingqueb) + ""));
        }
    }

    /**
     * Adapter for counted rows; DefaultAdapter calls getHolder whenever it needs a holder, and the
     * most recent GoodPlayerHolder is kept for getItem.
     */
    public class MyAdapter extends DefaultAdapter<Item> {

        private GoodPlayerHolder mGoodPlayerHolder;
        private int single_multipl;
        private GoodDetailsActivity mGoodDetailsActivity;

        public MyAdapter(AbsListView absListView, List<Item> list) {
            super(absListView, list);
        }

        @Override
        protected BaseHolder getHolder() {

            // mPosition comes from DefaultAdapter; mGoodDetailsActivity stays null unless set was
            // called first.
            mGoodPlayerHolder = new GoodPlayerHolder(mGoodDetailsActivity, mPosition);
            return mGoodPlayerHolder;
        }

        public void set(GoodDetailsActivity context) {
            mGoodDetailsActivity = context;
        }

        /**
         * Returns the data of the holder made last, not the data at any chosen position.
         */
        public Item getItem() {

            return mGoodPlayerHolder.getData();
        }

        @Override
        public List<Item> getData() {
            return super.getData();
        }

        /**
         * Stores the multiplier and refreshes the list; for pricing, each row carries its own
         * single_multipl.
         */
        public void single_multipl(int i) {
            single_multipl = i;
            notifyDataSetChanged();
        }
    }

    /**
     * Adapter for precise rows, built like MyAdapter but with GoodHistoryHolder and no getItem.
     */
    public class MyAdapter2 extends DefaultAdapter<Item2> {

        private GoodHistoryHolder mGoodHistoryHolder;
        private int single_multipl;
        private GoodDetailsActivity mGoodDetailsActivity;

        public MyAdapter2(AbsListView absListView, List<Item2> list) {
            super(absListView, list);
        }

        @Override
        protected BaseHolder getHolder() {

            mGoodHistoryHolder = new GoodHistoryHolder(mGoodDetailsActivity);
            return mGoodHistoryHolder;
        }

        public void set(GoodDetailsActivity context) {
            mGoodDetailsActivity = context;
        }

        public void single_multipl(int i) {
            single_multipl = i;
            notifyDataSetChanged();
        }
    }

    /**
     * One counted row: a date range starting later_day_num days from today, a play count and
     * prices taken from the product. As an inner class it reads the popup's goodDetailEntity while
     * initializing.
     */
    public class Item {
        public boolean del = true;
        public boolean isDel() {
            return del;
        }

        public void setDel(boolean del) {
            this.del = del;
        }
        /**
         * 开始日期
         */
        private String start_date = "";
        /**
         * 结束日期
         */
        private String end_date = "";
        /**
         * 时间段天数
         */
        private String day_number = goodDetailEntity.data.day_min_buy;
        /**
         * 玩几次
         */
        private String minCount = goodDetailEntity.data.day_min_buy;

        private String maxCount = goodDetailEntity.data.day_max_buy;

        /**
         * This int field is separate from the String allCount; the popup's totals read allCount,
         * not this one.
         */
        private int allcount;
        /**
         * 精确价格
         */
        private String jingqueprice = goodDetailEntity.data.exact_pirce;
        /**
         * 精确时间段总价
         */
        private String jingquepriceall = "0";
        /**
         * 模糊价格
         */
        private String mohuprice = goodDetailEntity.data.price;
        /**
         * 模糊时间段总价
         */
        private String mohupriceall = goodDetailEntity.data.price;

        /**
         * Multiplier from the unit-time menu; the popup overwrites it when a row is added or the
         * unit time changes.
         */
        private int single_multipl = 1;

        private String later_day_num = goodDetailEntity.data.later_day_num;

        public String getLater_day_num() {
            return later_day_num;
        }

        public void setLater_day_num(String later_day_num) {
            this.later_day_num = later_day_num;
        }

        public String getMaxCount() {
            return maxCount;
        }

        public void setMaxCount(String maxCount) {
            this.maxCount = maxCount;
        }

        public int getAllcount() {
            return allcount;
        }

        public void setAllcount(int allcount) {
            this.allcount = allcount;
        }

        public int getSingle_multipl() {
            return single_multipl;
        }

        public void setSingle_multipl(int single_multipl) {
            this.single_multipl = single_multipl;
        }

        public String getMohupriceall() {
            return mohupriceall;
        }

        public void setMohupriceall(String mohupriceall) {
            this.mohupriceall = mohupriceall;
        }

        public String getJingquepriceall() {
            return jingquepriceall;
        }

        public void setJingquepriceall(String jingquepriceall) {
            this.jingquepriceall = jingquepriceall;
        }

        public String getAllCount() {
            return allCount;
        }

        public void setAllCount(String allCount) {
            this.allCount = allCount;
        }

        public long getMnu() {
            return mnu;
        }

        public void setMnu(long mnu) {
            this.mnu = mnu;
        }

        public boolean isall() {
            return isall;
        }

        public void setIsall(boolean isall) {
            this.isall = isall;
        }

        /**
         * Initializers run top to bottom before the constructor body, so mnu and allCount must
         * stay below the fields they read; allCount is minCount times mnu, so "2" and 3 give "6".
         */
        private long mnu = MyTimeUtils.getDay(getStart_date(), getEnd_date()) + 1;
        private String allCount = "" + Integer.parseInt(getMinCount()) * getMnu();

        /**
         * True when sale_model is "1", the case in which precise mode is offered.
         */
        private boolean isall = goodDetailEntity.data.sale_model.equals("1");

        /**
         * Start and end are both set to today plus later_day_num days in yyyy-MM-dd form;
         * later_day_num must parse as an int.
         */
        public Item() {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DATE, Integer.parseInt(goodDetailEntity.data.later_day_num));
            start_date = DateFormat.format("yyyy-MM-dd", c).toString();
            end_date = DateFormat.format("yyyy-MM-dd", c).toString();

        }

        public String getJingqueprice() {
            return jingqueprice;
        }

        public void setJingqueprice(String jingqueprice) {
            this.jingqueprice = jingqueprice;
        }

        public String getMohuprice() {
            return mohuprice;
        }

        public void setMohuprice(String mohuprice) {
            this.mohuprice = mohuprice;
        }

        public String getMinCount() {
            return minCount;
        }

        public void setMinCount(String minCount) {
            this.minCount = minCount;
        }

        public String getStart_date() {
            return start_date;
        }

        public void setStart_date(String start_date) {
            this.start_date = start_date;
        }

        public String getEnd_date() {
            return end_date;
        }

        public void setEnd_date(String end_date) {
            this.end_date = end_date;
        }

        public String getDay_number() {
            return day_number;
        }

        public void setDay_number(String day_number) {
            this.day_number = day_number;
        }
    }

    /**
     * One precise row: a date, an hour choice and a list of picked minutes whose size multiplies
     * the exact price. The product must have at least one day_hours entry, since hour and hourShow
     * read the first one.
     */
    public class Item2 {
        private List<DayHours> day_hours = new ArrayList<>();
        private List<DayMin> day_minutes = new ArrayList<>();
        /**
         * 时间段小时加分钟
         */
        private String hour = goodDetailEntity.data.day_hours.get(0).value;
        private String hourShow = goodDetailEntity.data.day_hours.get(0).label;
		/**
         * 开始日期
		 */
        private String date = "";
        /**
         * Picked minutes; only the size of this list enters the row total.
         */
        private List<String> minute = new ArrayList<>();
        /**
         * 精确价格
         */
        private String jingqueprice = goodDetailEntity.data.exact_pirce;
        /**
         * 精确时间段总价
         */
        private String jingquepriceall = "0";
        private int single_multipl = 1;
        private String later_day_num = goodDetailEntity.data.later_day_num;
        public boolean del = true;

        public String getLater_day_num() {
            return later_day_num;
        }

        public void setLater_day_num(String later_day_num) {
            this.later_day_num = later_day_num;
        }

        public int getSingle_multipl() {
            return single_multipl;
        }

        public void setSingle_multipl(int single_multipl) {
            this.single_multipl = single_multipl;
        }

        public String getJingqueprice() {
            return jingqueprice;
        }

        public void setJingqueprice(String jingqueprice) {
            this.jingqueprice = jingqueprice;
        }

        public String getJingquepriceall() {
            return jingquepriceall;
        }

        public void setJingquepriceall(String jingquepriceall) {
            this.jingquepriceall = jingquepriceall;
        }

        public String getHourShow() {
            return hourShow;
        }

        public void setHourShow(String hourShow) {
            this.hourShow = hourShow;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public List<DayHours> getDay_hours() {
            return day_hours;
        }

        public void setDay_hours(List<DayHours> day_hours) {
            this.day_hours = day_hours;
        }

        public List<DayMin> getDay_minutes() {
            return day_minutes;
        }

        public void setDay_minutes(List<DayMin> day_minutes) {
            this.day_minutes = day_minutes;
        }

        public String getHour() {
            return hour;
        }

        public void setHour(String hour) {
            this.hour = hour;
        }

        public List<String> getMinute() {
            return minute;
        }

        public void setMinute(List<String> minute) {
            this.minute = minute;
        }

        public boolean isDel() {
            return del;
        }

        public void setDel(boolean del) {
            this.del = del;
        }

        /**
         * Sets date the same way as Item's start date, then copies the product's hour and minute
         * options into new DayHours and DayMin objects, so each row keeps its own check flags.
         */
        public Item2() {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DATE, Integer.parseInt(goodDetailEntity.data.later_day_num));
            date = DateFormat.format("yyyy-MM-dd", c).toString();

            day_hours.clear();
            for (int i = 0; i < goodDetailEntity.data.day_hours.size(); i++) {
                GoodDetailEntity.DataEntity.DayHoursEntity dayHours = goodDetailEntity.data.day_hours.get(i);
                DayHours dayHours1 = new DayHours();
                dayHours1.label = dayHours.label;
                dayHours1.value = dayHours.value;
                day_hours.add(dayHours1);
            }
            day_minutes.clear();
            for (int i = 0; i < goodDetailEntity.data.day_minutes.size(); i++) {
                GoodDetailEntity.DataEntity.DayMinutesEntity dayMinute = goodDetailEntity.data.day_minutes.get(i);
                DayMin min = new DayMin();
                min.label = dayMinute.label;
                min.value = dayMinute.value;
                min.check = dayMinute.check;
                day_minutes.add(min);
            }
        }

        /**
         * These start-date accessors read and write date.
         */
        public String getStart_date() {
            return date;
        }

        public void setStart_date(String start_date) {
            date = start_date;
        }

        public class DayHours {
            public String value;
            public String label;
        }

        /**
         * One minute option; check is copied from the product's option when the row is made.
         */
        public class DayMin {
            public String value;
            public boolean check;
            public String label;
        }

    }

}

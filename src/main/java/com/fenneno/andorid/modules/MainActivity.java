/*
 * Hosts the app's five tabs: the radio group drives a RadioFragmentBinder that is asked for the
 * fragment matching the checked button. onCreate selects home first, then intent extras can pick
 * another tab. Extras are read on creation, on each new intent, and on resumes until a new intent
 * has arrived, and the string extras are blanked once used so a later resume does not force the
 * same tab again. The activity also shows a cart count badge when EventBus delivers a cart event.
 * Two back presses within two seconds quit the process.
 */
package com.fenneno.andorid.modules;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenneno.andorid.R;
import com.fenneno.andorid.entity.ShopCarNumberEntity;
import com.fenneno.andorid.utils.AddressDBManager;
import com.fenneno.andorid.utils.ConfigHelper;
import com.fenneno.andorid.view.BadgeView;
import com.fenneno.andorid.view.RadioFragmentBinder;
import com.telrilor.lyfframework.base.ActionBarActivity;
import com.telrilor.lyfframework.manager.AppManager;
import com.telrilor.lyfframework.utils.PreferenceUtils;

import de.greenrobot.event.EventBus;

public class MainActivity extends ActionBarActivity {

    @Bind(R.id.contain)
    FrameLayout mContain;
    RadioFragmentBinder mRadioFragmentBinder;
    @Bind(R.id.rb_home)
    RadioButton mRbHome;
    @Bind(R.id.rb_category)
    RadioButton mRbCategory;
    @Bind(R.id.rb_more)
    RadioButton mRbMore;
    @Bind(R.id.rb_cart)
    RadioButton mRbCart;
    @Bind(R.id.rb_mine)
    RadioButton mRbMine;
    @Bind(R.id.rg_group)
    RadioGroup mRgGroup;
    @Bind(R.id.tv_catNumber)
    TextView tvCatNumber;

    BadgeView mBadge; // the instance of BadgeView
    /**
     * onNewIntent sets this to true. onResume handles intent extras only while it is false.
     */
    boolean onNewIntent = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActionTitleBar().hide();
        setContentView(R.layout.main_layout_content_activity);

        ButterKnife.bind(this);
        // This is unregistered in onDestroy, so cart events reach onEventMainThread only between
        // creation and destruction.
        EventBus.getDefault().register(this);
        ConfigHelper.initAll();// 初始化全局配置
        /**
         * 初始化数据库，将基础地址的信息写入数据库
         */
        AddressDBManager manager = new AddressDBManager(this);
        // Copies the base region data from the raw resource into a SQLite database each time this
        // activity is created.
        manager.writeDatabaseToSqlite(R.raw.base_region, getPackageName());

        FragmentManager fm = getSupportFragmentManager();
        mRadioFragmentBinder = new RadioFragmentBinder(fm, R.id.contain) {
            @Override
            public Fragment bindFragment(int checkedId) {
                Fragment fragment = null;
                // Unknown ids fall to the default branch, which is shared with rb_home, so
                // bindFragment never returns null.
                switch (checkedId) {
                    case R.id.rb_home:
                    default:
                        fragment = new HomeFragment();
                        break;
                    case R.id.rb_category:
                        fragment = new CategoryMapFragment();
                        break;
                    case R.id.rb_more:
                        fragment = new MoreFragment();
                        break;
                    case R.id.rb_cart:
                        fragment = new CartFragment();
                        break;
                    case R.id.rb_mine:
                        fragment = new MineFragment();
                        break;
                }
                return fragment;
            }

            @Override
            public void onFragmentChecked(int checkedId, Fragment fragment) {


            }
        };
        // The listener is set before home is checked below, so that first check already reaches
        // the binder.
        mRgGroup.setOnCheckedChangeListener(mRadioFragmentBinder);

        CompoundButton cb = (CompoundButton) mRgGroup.findViewById(R.id.rb_home);
        cb.setChecked(true);
        parseIntent(getIntent());
    }

    private void parseIntent(Intent intent) {
        // The extra, keyed by the RadioGroup class name, holds a button id. The -1 default and any
        // other non-positive value are ignored, as is an id with no matching view inside the
        // group.
        int checked = intent.getIntExtra(RadioGroup.class.getName(), -1);
        if (checked > 0) {
            CompoundButton cb = (CompoundButton) mRgGroup.findViewById(checked);
            if (cb != null) {
                cb.setChecked(true);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        parseIntent(intent);
        // Nothing in this class clears the flag, so from now on onResume skips its own extra
        // handling and only this method acts on later tab requests.
        onNewIntent = true;

        if (onNewIntent) {
            String gotocar = intent.getStringExtra("gotocar");
            int fragmentid = intent.getIntExtra("fragmentid", -1);
            // The checks run in the order cart, mine, category, home, and each one calls check, so
            // the last one present wins. For example, an intent with gotocar "1" and category "x"
            // ends on the category tab. The blanking writes to getIntent(), which is still the
            // intent that started the activity, because super.onNewIntent does not replace it.
            if (!TextUtils.isEmpty(gotocar) || fragmentid > 0) {
                mRgGroup.check(R.id.rb_cart);
                getIntent().putExtra("gotocar", "");
            }
            String myacount = intent.getStringExtra("myaccount");
            if (!TextUtils.isEmpty(myacount)) {
                mRgGroup.check(R.id.rb_mine);
                getIntent().putExtra("myaccount", "");
            }
            String category = intent.getStringExtra("category");
            if (!TextUtils.isEmpty(category)) {
                mRgGroup.check(R.id.rb_category);
                getIntent().putExtra("category", "");
            }
            String index = intent.getStringExtra("index");
            if (!TextUtils.isEmpty(index)) {
                mRgGroup.check(R.id.rb_home);
                getIntent().putExtra("index", "");
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The extras are read from the launching intent and blanked with "" once used, so isEmpty
        // is true on the next resume. fragmentid is left in place, so while it stays positive each
        // such resume selects the cart tab.
        if (!onNewIntent) {
            onNewIntent = false;
            Intent intent = getIntent();
            String gotocar = intent.getStringExtra("gotocar");
            int fragmentid = intent.getIntExtra("fragmentid", -1);
            if (!TextUtils.isEmpty(gotocar) || fragmentid > 0) {
                mRgGroup.check(R.id.rb_cart);
                getIntent().putExtra("gotocar", "");
            }
            String myacount = getIntent().getStringExtra("myaccount");
            if (!TextUtils.isEmpty(myacount)) {
                mRgGroup.check(R.id.rb_mine);
                getIntent().putExtra("myaccount", "");
            }
            String category = getIntent().getStringExtra("category");
            if (!TextUtils.isEmpty(category)) {
                mRgGroup.check(R.id.rb_category);
                getIntent().putExtra("category", "");
            }
            String index = getIntent().getStringExtra("index");
            if (!TextUtils.isEmpty(index)) {
                mRgGroup.check(R.id.rb_home);
                getIntent().putExtra("index", "");
            }

        }
    }

    long[] mHits = new long[2];//2击退出

    @Override
    public void onBackPressed() {

        // The toast shows on every press, and the default back handling is never called, so
        // pressing back never simply closes this screen.
        Toast.makeText(MainActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
        //实现左移，然后最后一个位置更新距离开机的时间，如果最后一个时间和最开始时间小于2秒，即触发
        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
        mHits[mHits.length - 1] = SystemClock.uptimeMillis();
        // After two presses, mHits holds both press times. Presses at 10000 and 11500 ms give
        // 10000 >= 9500, so the app exits. A third press 2500 ms after the second is compared only
        // against the second press.
        if (mHits[0] >= (SystemClock.uptimeMillis() - 2000)) {
            // AppManager is notified first, then the process is killed, so nothing after these
            // lines runs.
            AppManager.getAppManager().onAppExit(MainActivity.this);
            // 退出应用
            android.os.Process.killProcess(android.os.Process.myPid());
        }

    }

    public void onEventMainThread(ShopCarNumberEntity event) {
        // The event's contents are not read. The count comes from the "carNumber" preference, or 0
        // if it is unset.
        int carNumber = PreferenceUtils.getInt("carNumber", 0);
        // The badge is created on the first positive count and kept as the text view's tag. Later
        // positive counts update its text, and 0 hides it. With no badge yet, 0 does nothing, and
        // a negative count never changes the badge.
        if (mBadge == null && carNumber > 0) {
            mBadge = new BadgeView(this, tvCatNumber);
            mBadge.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
            mBadge.setBadgeMargin(20);
            mBadge.setTextSize(8);
            mBadge.setText(String.valueOf(carNumber));
            mBadge.show();
            tvCatNumber.setTag(mBadge);

        } else if (mBadge != null && carNumber > 0) {
            mBadge.setText(String.valueOf(carNumber));
            mBadge.show();
        } else if (mBadge != null && carNumber == 0) {
            mBadge.hide();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}

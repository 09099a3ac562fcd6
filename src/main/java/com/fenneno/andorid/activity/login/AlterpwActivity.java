/*
 * Drives a password screen in two modes chosen from intent extras. One resets a forgotten password
 * for a number passed in; the other changes the login or pay password of the number saved in
 * preferences. Each server call runs inside a DPLoadingPage. Its load builds the request through
 * StringProtocol, and its createLoadedView starts the resend countdown on the code button or moves
 * on to MainActivity. mFind and mPayMode, set in onCreate, select the request method and code type
 * in getSmsCode, getCode and ok.
 */
package com.fenneno.andorid.activity.login;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenneno.andorid.R;
import com.fenneno.andorid.modules.MainActivity;
import com.fenneno.andorid.utils.DPLoadingPage;
import com.fenneno.andorid.utils.PrefrenceKey;
import com.fenneno.andorid.utils.StringProtocol;
import com.fenneno.andorid.utils.TimeCount;
import com.fenneno.andorid.utils.UIUtils;
import com.telrilor.lyfframework.base.ActionBarActivity;
import com.telrilor.lyfframework.utils.PreferenceUtils;
import com.telrilor.lyfframework.views.action.TextAction;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AlterpwActivity extends ActionBarActivity {


    @Bind(R.id.common_tv_horizontal_number_1)
    TextView mCommonTvHorizontalNumber1;
    @Bind(R.id.common_edit_horizontal_number_1)
    EditText mCommonEditHorizontalNumber1;
    @Bind(R.id.common_edit_horizontal_number_2)
    EditText mCommonEditHorizontalNumber2;
    @Bind(R.id.common_edit_horizontal_number_3)
    EditText mCommonEditHorizontalNumber3;
    @Bind(R.id.activity_main)
    LinearLayout mActivityMain;
    @Bind(R.id.common_code)
    TextView mCommonCode;
    @Bind(R.id.tv_ok)
    TextView mTvOk;
    /**
     * Number read from preferences in change mode. getCode reuses it when the user asks for
     * another code.
     */
    private String mUserPhone;
    /**
     * Countdown on the code button. It is replaced with a new instance when a code request page
     * loads and, in reset mode, when the screen opens.
     */
    TimeCount mTimeCount;
    private String mFind;
    private String mMoblie;
    private boolean mPayMode;
    private String mPay;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alter_password);
        ButterKnife.bind(this);

        // Appending an empty string turns a missing extra into the text null, so these fields are
        // never null and the equals checks below cannot throw.
        mFind = getIntent().getStringExtra("find") + "";
        mMoblie = getIntent().getStringExtra("moblie") + "";

        // Reset mode only starts the countdown here. The code request itself is sent from getCode.
        if ("find".equals(mFind)) {
            setTitle("找回密码");
            mCommonTvHorizontalNumber1.setText("手机号码:" + mMoblie);
            mTimeCount = new TimeCount(PrefrenceKey.CODETIME, 1000, mCommonCode);
            mTimeCount.start();

        }else {
            mPay = getIntent().getStringExtra("pay");
            // Any non-empty pay extra selects pay mode. A missing or empty one means the login
            // password.
            mPayMode = !TextUtils.isEmpty(mPay);
            setTitle(mPayMode ? "修改支付密码" : "修改密码");

            mUserPhone = PreferenceUtils.getString(PrefrenceKey.USERPHONE, "");
            mCommonTvHorizontalNumber1.setText("手机号码:" + mUserPhone);

            // Change mode requests a code as soon as the screen opens.
            getSmsCode(mUserPhone);
        }


    }

    /**
     * Requests an SMS code for mobile, with the code type taken from mPayMode. load counts any
     * non-empty reply as SUCCEED, even one that fails to parse. It shows the reply's data field as
     * a toast, which is empty text when the field is absent. A null or empty reply gives EMPTY.
     * createLoadedView starts a new countdown and returns no view.
     */
    private void getSmsCode(final String mobile) {
        DPLoadingPage dpLoadingPage = new DPLoadingPage(this) {
            @Override
            public View createLoadedView() {
                mTimeCount = new TimeCount(PrefrenceKey.CODETIME, 1000, mCommonCode);
                mTimeCount.start();
                return null;
            }

            @Override
            public LoadResult load() {

                StringProtocol stringProtocol = new StringProtocol(AlterpwActivity.this);
                HashMap<String, String> map = stringProtocol.getMap();
                map.put("method", "account.getsmscode");
                map.put("codeType", mPayMode ? "updatePayPwd" : "updatePwd");
                map.put("mobile", mobile);
                map.put("imgCode", "1709");
                String json = stringProtocol.load("xxx", map);
                LoadResult loadResult = LoadResult.EMPTY;
                if (!TextUtils.isEmpty(json)) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        String status = jsonObject.optString("data");
                        UIUtils.showToastSafe(status);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    loadResult = LoadResult.SUCCEED;
                }
                return loadResult;
            }
        };
        dpLoadingPage.show();


    }

    /**
     * Builds the back action only once, but adds it to the title bar on every call whenever a
     * title bar exists.
     */
    @Override
    public void addDefaultReturnAction() {
        if (mReturnAction == null) {
            mReturnAction = new TextAction(this, "", R.mipmap.img_fanhuijiantou, 0);
            mReturnAction.setHorizontalRule(0);
            mReturnAction.getView().setOnClickListener(v -> {
                // From Lollipop on the activity closes with finishAfterTransition so a return
                // transition can run. Older versions just finish.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    finishAfterTransition();
                } else {
                    finish();
                }
            });
        }

        if (null != getActionTitleBar()) {
            getActionTitleBar().addAction(mReturnAction);
        }
    }

    @OnClick(R.id.common_code)
    public void getCode() {
        // Reset mode requests a forgetPwd code for the number from the extra. Change mode repeats
        // getSmsCode with the stored number.
        if ("find".equals(mFind)) {
            DPLoadingPage dpLoadingPage = new DPLoadingPage(this) {

                // Filled by load and read by createLoadedView, which carries the reply between the
                // two steps of the same page.
                String json;
                @Override
                public View createLoadedView() {
                    mTimeCount = new TimeCount(PrefrenceKey.CODETIME, 1000, mCommonCode);
                    mTimeCount.start();
                    // The reply is parsed and shown only when PrefrenceKey.ONLINE is set. A
                    // JSONException is printed, and the countdown has already started either way.
                    if (PrefrenceKey.ONLINE) {
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            String status = jsonObject.optString("data");
                            UIUtils.showToastSafe(status);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                    return null;
                }

                @Override
                public LoadResult load() {

                    StringProtocol stringProtocol = new StringProtocol(AlterpwActivity.this);
                    HashMap<String, String> map = stringProtocol.getMap();
                    map.put(PrefrenceKey.method, "account.getsmscode");
                    map.put("codeType", "forgetPwd");
                    map.put("mobile", mMoblie);
                    map.put("imgCode", "1709");
                    json = stringProtocol.load("xx", map);

                    // SUCCEED is returned whatever the reply, so the countdown starts even after
                    // an empty response.
                    return LoadResult.SUCCEED;
                }
            };
            dpLoadingPage.show();

        } else {
            getSmsCode(mUserPhone);
        }

    }

    /**
     * Sends the request only after checkData passes. On success the loading page shows a toast and
     * opens MainActivity with the myaccount extra.
     */
    @OnClick(R.id.tv_ok)
    public void ok() {

//        smsCode	验证码
//        pwd	新密码
//        rpwd	确认密码
        if (checkData()) {
            DPLoadingPage dpLoadingPage = new DPLoadingPage(this) {
                @Override
                public View createLoadedView() {
                    UIUtils.showToastSafe("修改成功");
                    Intent intent = new Intent(AlterpwActivity.this, MainActivity.class);
                    intent.putExtra("myaccount","myaccount");
                    startActivity(intent);
                    return null;
                }

                @Override
                public LoadResult load() {

                    StringProtocol stringProtocol = new StringProtocol(AlterpwActivity.this);
                    HashMap<String, String> map = stringProtocol.getMap();
                    // Reset mode uses account.resetpwd. Change mode picks the pay or login update
                    // method from mPayMode.
                    if ("find".equals(mFind)) {
                        map.put("method", "account.resetpwd");
                    } else {
                        map.put("method", mPayMode ? "member.updatepaypwd" : "member.updatepwd");
                    }
                    map.put("smsCode", mCommonEditHorizontalNumber1.getText().toString().trim());
                    map.put("pwd", mCommonEditHorizontalNumber2.getText().toString().trim());
                    map.put("rpwd", mCommonEditHorizontalNumber2.getText().toString().trim());
                    String json = stringProtocol.load("xx", map);


                    LoadResult loadResult = LoadResult.EMPTY;
                    // A null or empty reply gives EMPTY. Any other reply counts as success, and
                    // its content is not examined.
                    if (!TextUtils.isEmpty(json)) {

                        loadResult = LoadResult.SUCCEED;
                    }
                    return loadResult;
                }
            };
            dpLoadingPage.show();

        }
    }

    /**
     * Returns true only when code, password and repeat are all non-empty after trimming and the
     * two passwords match. Example: code 1234, password abc and repeat abd show the mismatch toast
     * and return false. A blank code shows the fill-in toast instead.
     */
    private boolean checkData() {
        boolean result = false;

        String code = mCommonEditHorizontalNumber1.getText().toString().trim();
        String pwd = mCommonEditHorizontalNumber2.getText().toString().trim();
        String rpwd = mCommonEditHorizontalNumber3.getText().toString().trim();

        if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(rpwd) || TextUtils.isEmpty(code)) {
            UIUtils.showToastSafe("请填写密码");
        } else {
            if (pwd.equals(rpwd)) {
                result = true;
            } else {
                UIUtils.showToastSafe("两次密码不相同");
            }
        }

        return result;
    }
}

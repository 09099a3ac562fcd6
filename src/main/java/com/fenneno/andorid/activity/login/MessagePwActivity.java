/*
 * Second registration step: it shows the mobile number passed in, lets the user ask for another
 * SMS code, and submits that code with the password to create the account. onCreate reads the
 * mobile and pwd extras into fields that the requests below read. Each request runs through a
 * DPLoadingPage subclass: load() fills the StringProtocol parameter map and keeps the raw response
 * in a field for createLoadedView(). mTimeCount starts on entry and again after each code request.
 * A non-empty registration response is stored, marks the user logged in and opens MainActivity.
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
import com.fenneno.andorid.entity.RegisterEntity;
import com.fenneno.andorid.modules.MainActivity;
import com.fenneno.andorid.utils.ConfigHelper;
import com.fenneno.andorid.utils.DPLoadingPage;
import com.fenneno.andorid.utils.LoginHelper;
import com.fenneno.andorid.utils.PrefrenceKey;
import com.fenneno.andorid.utils.StringProtocol;
import com.fenneno.andorid.utils.TimeCount;
import com.fenneno.andorid.utils.UIUtils;
import com.telrilor.lyfframework.base.ActionBarActivity;
import com.telrilor.lyfframework.utils.GsonUtils;
import com.telrilor.lyfframework.utils.PreferenceUtils;
import com.telrilor.lyfframework.views.action.TextAction;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MessagePwActivity extends ActionBarActivity {
    @Bind(R.id.common_tv_horizontal_number_1)
    TextView mCommonTvHorizontalNumber1;
    @Bind(R.id.common_edit_horizontal_number_1)
    EditText mCommonEditHorizontalNumber1;
    @Bind(R.id.common_tv_horizontal_number_2)
    TextView mCommonTvHorizontalNumber2;
    @Bind(R.id.common_tv_horizontal_number_3)
    TextView mCommonTvHorizontalNumber3;
    @Bind(R.id.activity_main)
    LinearLayout mActivityMain;
    /**
     * getCode and send both send mMobile; only send uses mPwd, as both pwd and rpwd.
     */
    private String mMobile;
    private String mPwd;
    TimeCount mTimeCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_password);
        ButterKnife.bind(this);
        setTitle("输入短信验证码");
        // Prefixing "" turns a missing extra into the text "null" rather than a null reference, so
        // setText and the request maps always get a string.
        mMobile = "" + getIntent().getStringExtra("mobile");
        mPwd = getIntent().getStringExtra("pwd");
        mCommonTvHorizontalNumber1.setText(mMobile);
        // The register screen has already requested a code before opening this one, so the timer
        // starts at once. It is tied to the view whose taps call getCode.
        mTimeCount = new TimeCount(PrefrenceKey.CODETIME, 1000, mCommonTvHorizontalNumber2);
        mTimeCount.start();

    }

    @Override
    public void addDefaultReturnAction() {
        // The return action is built only once; later calls reuse it and only add it to the title
        // bar.
        if (mReturnAction == null) {
            mReturnAction = new TextAction(this, "", R.mipmap.img_fanhuijiantou, 0);
            mReturnAction.setHorizontalRule(0);
            mReturnAction.getView().setOnClickListener(v -> {
                // finishAfterTransition exists from Lollipop on and lets any exit transition play;
                // older versions just finish.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    finishAfterTransition();
                } else {
                    finish();
                }
            });
        }
        if (getActionTitleBar() != null) {
            getActionTitleBar().addAction(mReturnAction);
        }
    }

    @OnClick(R.id.common_tv_horizontal_number_2)
    public void getCode() {
        DPLoadingPage dpLoadingPage = new DPLoadingPage(this) {
            String json;

            @Override
            public View createLoadedView() {
                // The json field is filled by load() below and read here.
                try {
                    // When PrefrenceKey.ONLINE is false the response is not parsed, and only the
                    // timer restarts.
                    if (PrefrenceKey.ONLINE) {
                        JSONObject jsonObject = new JSONObject(json);
                        String result = jsonObject.optString("data");
                        UIUtils.showToastSafe(result);
                    }

                    // This call sits after the parse, so a response that is not JSON throws before
                    // it and the timer does not restart.
                    mTimeCount.start();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public LoadResult load() {
                StringProtocol stringProtocol = new StringProtocol(MessagePwActivity.this);
                HashMap<String, String> map = stringProtocol.getMap();
                map.put("method", "account.getsmscode");
                map.put("codeType", "register");
                map.put("mobile", mMobile);
                map.put("imgCode", "1709");
                json = stringProtocol.load("account.getsmscode", map);
                return LoadResult.SUCCEED;
            }
        };
        dpLoadingPage.show();
    }

    @OnClick(R.id.common_tv_horizontal_number_3)
    public void send() {
        // An empty or whitespace-only code stops here with a toast, and no request is made.
        String code = mCommonEditHorizontalNumber1.getText().toString().trim();
        if (!TextUtils.isEmpty(code)) {
            DPLoadingPage dpLoadingPage = new DPLoadingPage(this) {

                // Raw response from load(), read by createLoadedView(); an empty result leaves the
                // user on this screen with no message.
                String result;

                @Override
                public View createLoadedView() {
                    if (!TextUtils.isEmpty(result)) {
                        RegisterEntity registerEntity = GsonUtils.fromJson(result, RegisterEntity.class);
                        // The session is stored under USER_SESSION and the unparsed response under
                        // user_info. LoginHelper then gets the parsed entity and the logged-in
                        // flag.
                        PreferenceUtils.edit().putString("USER_SESSION", registerEntity.session).apply();
                        PreferenceUtils.edit().putString("user_info", result).apply();
                        LoginHelper.updateUserInfo(registerEntity);
                        LoginHelper.setLogin(true);
                        ConfigHelper.initUnread();
                        UIUtils.showToastSafe("注册成功");
                        Intent intent = new Intent(MessagePwActivity.this, MainActivity.class);
                        // MainActivity receives the extra "myaccount", with the same text as its
                        // value.
                        intent.putExtra("myaccount", "myaccount");
                        startActivity(intent);
                    }
                    return null;
                }

                @Override
                public LoadResult load() {
                    StringProtocol stringProtocol = new StringProtocol(MessagePwActivity.this);

                    HashMap<String, String> map = stringProtocol.getMap();
                    map.put("method", "account.register");
                    map.put("userType", "mobile");
                    map.put("uname", mMobile);
                    // The password was already confirmed on the register screen, so the same value
                    // fills both pwd and rpwd.
                    map.put("pwd", mPwd);
                    map.put("rpwd", mPwd);
                    // The code is read from the field again here, rather than taken from the value
                    // checked in send().
                    map.put("smsCode", mCommonEditHorizontalNumber1.getText().toString().trim());
                    result = stringProtocol.load("xxx", map);
                    return LoadResult.SUCCEED;
                }
            };
            dpLoadingPage.show();
        } else {
            UIUtils.showToastSafe("请输入验证码");
        }


    }
}

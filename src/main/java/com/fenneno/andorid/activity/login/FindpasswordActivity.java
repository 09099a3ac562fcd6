/*
 * Lets a user ask for a password-reset SMS code. The screen shows an image code loaded from a URL
 * kept in the stored enum data, and the user types a mobile number and that code. onClick sends
 * both to the server's account.getsmscode method, then opens AlterpwActivity with the number.
 * onCreate and getCode share the index counter that tags the image URL, and check keeps either
 * field from being sent empty.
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
import com.fenneno.andorid.entity.EnumEntity;
import com.fenneno.andorid.utils.ConfigHelper;
import com.fenneno.andorid.utils.DPLoadingPage;
import com.fenneno.andorid.utils.PrefrenceKey;
import com.fenneno.andorid.utils.StringProtocol;
import com.fenneno.andorid.utils.UIUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.telrilor.lyfframework.base.ActionBarActivity;
import com.telrilor.lyfframework.utils.FrescoUtils;
import com.telrilor.lyfframework.utils.GsonUtils;
import com.telrilor.lyfframework.utils.PreferenceUtils;
import com.telrilor.lyfframework.views.action.TextAction;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FindpasswordActivity extends ActionBarActivity  {
    @Bind(R.id.activity_main)
    LinearLayout mActivityMain;
    @Bind(R.id.common_tv_horizontal_number_15)
    TextView mCommonTvHorizontalNumber15;
    @Bind(R.id.common_edit_horizontal_number_1)
    EditText mCommonEditHorizontalNumber1;
    @Bind(R.id.common_edit_horizontal_number_2)
    EditText mCommonEditHorizontalNumber2;
    @Bind(R.id.common_img_horizontal_number_1)
    SimpleDraweeView mCommonImgHorizontalNumber1;
    /**
     * Parsed from the INIT_ENUM preference in onCreate; both image loads test it for null before
     * reading the image URL.
     */
    private EnumEntity mEnumEntity;
    /**
     * Counter appended to the image URL: 0 gives "...&content0", and after three getCode taps the
     * URL ends in "&content3".
     */
    public int index = 0 ;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password);
        ButterKnife.bind(this);
        setTitle("找回密码");
        ConfigHelper.initEnum();
        String init = PreferenceUtils.getString("INIT_ENUM","");
        mEnumEntity = GsonUtils.fromJson(init, EnumEntity.class);

        // index restarts at 0, so this URL repeats the one an earlier visit showed; the cache is
        // cleared before it is displayed. With no enums stored yet (none when the start ran
        // offline) there is no image code to show.
        FrescoUtils.clearDataCache();
        if (mEnumEntity != null) {
            FrescoUtils.displayUrl(mCommonImgHorizontalNumber1, mEnumEntity.data.imgCodeUrl.forgetPwd+"&content"+index);
        }

    }


    @OnClick(R.id.common_tv_horizontal_number_15)
    public void onClick() {
        // check shows its own toast on failure, so nothing more happens here when a field is
        // empty.
        if (check()) {
            DPLoadingPage forgetPasswordTask = new DPLoadingPage(this){
                // Written by load and read by createLoadedView, so load must finish before the
                // view is built.
                String json;
                @Override
                public View createLoadedView() {
                    // When PrefrenceKey.ONLINE is false the reply is ignored and the screen stays
                    // as it is.
                    if (PrefrenceKey.ONLINE) {
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            // optString gives "" when the reply has no data key, so the toast text
                            // can be empty.
                            String data = jsonObject.optString("data");
                            String mobile = mCommonEditHorizontalNumber1.getText().toString().trim();
                            Intent intent = new Intent(FindpasswordActivity.this, AlterpwActivity.class);
                            // AlterpwActivity gets the marker extra "find" and the typed number
                            // under "moblie"; those keys have to match the ones that screen reads.
                            intent.putExtra("find","find");
                            intent.putExtra("moblie",mobile);
                            FindpasswordActivity.this.startActivity(intent);
                            UIUtils.showToastSafe(data);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    return null;
                }

                @Override
                public LoadResult load() {
                    StringProtocol stringProtocol = new StringProtocol(FindpasswordActivity.this);
                    HashMap<String, String> map = stringProtocol.getMap();
                    map.put(PrefrenceKey.method, "account.getsmscode");
                    map.put("codeType", "forgetPwd");
                    map.put("mobile", mCommonEditHorizontalNumber1.getText().toString().trim());
                    // Both inputs are trimmed again here, matching what check validated.
                    map.put("imgCode", mCommonEditHorizontalNumber2.getText().toString().trim());
                    json = stringProtocol.load("xx", map);
                    return LoadResult.SUCCEED;
                }
            };
            forgetPasswordTask.show();

        }
    }
    @OnClick(R.id.common_img_horizontal_number_1)
    public void getCode() {
        // A changed URL makes the image code load again
        index = index+1;
        if (mEnumEntity != null) {
            FrescoUtils.displayUrl(mCommonImgHorizontalNumber1, mEnumEntity.data.imgCodeUrl.forgetPwd+"&content"+index);
        }
    }
    /**
     * Both fields are trimmed first, so " 138 " counts as "138" and a field of only spaces counts
     * as empty. Any empty field gives one toast and false.
     */
    public boolean check(){
       String phone =  mCommonEditHorizontalNumber1.getText().toString().trim();
       String code =  mCommonEditHorizontalNumber2.getText().toString().trim();
        if(!TextUtils.isEmpty(phone)&&!TextUtils.isEmpty(code)){
            return  true;
        }else{
         UIUtils.showToastSafe("信息不全");
        }
        return false;
    }
    @Override
    public void addDefaultReturnAction() {
        // The return action is built only once, so repeated calls add the same instance instead of
        // new ones.
        if (mReturnAction == null) {
            mReturnAction = new TextAction(this, "", R.mipmap.img_fanhuijiantou, 0);
            mReturnAction.setHorizontalRule(0);
            mReturnAction.getView().setOnClickListener(v -> {
                // finishAfterTransition exists from API 21 (LOLLIPOP); older devices just finish.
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
}

/*
 * Loads a member profile with a "member.detail" request, fills the form rows from it, and sends
 * the edited values back with a "member.update" request when the OK view is clicked.
 * memberDetailEntity is shared between the two: the load sets it, and the save both requires it
 * and reads the stored birthday from it. areaId and the date-picker state (mCalendar, datePicked)
 * are shared with the click handlers, which change what the next save sends. Views must be bound
 * in onCreate before the load fills them or the OK listener is attached.
 */
package com.fenneno.andorid.modules;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenneno.andorid.R;
import com.fenneno.andorid.entity.MemberDetailEntity;
import com.fenneno.andorid.utils.DPLoadingPage;
import com.fenneno.andorid.utils.ProgressDialogUtils;
import com.fenneno.andorid.utils.RegionsData;
import com.fenneno.andorid.utils.StringProtocol;
import com.fenneno.andorid.utils.UIUtils;
import com.fenneno.andorid.view.addresswhell.cascade.activity.AddressSelectCallback;
import com.fenneno.andorid.view.addresswhell.cascade.activity.DialogAddressBean;
import com.fenneno.andorid.view.addresswhell.cascade.activity.RegionDataDialog;
import com.telrilor.lyfframework.base.ActionBarActivity;
import com.telrilor.lyfframework.utils.GsonUtils;

import java.util.Calendar;
import java.util.HashMap;

public class PersonInfoActivity extends ActionBarActivity {
    @Bind(R.id.common_edit_horizontal_number_1)
    EditText mCommonEditHorizontalNumber1;
    @Bind(R.id.common_edit_horizontal_number_2)
    EditText mCommonEditHorizontalNumber2;
    @Bind(R.id.common_edit_horizontal_number_3)
    EditText mCommonEditHorizontalNumber3;
    @Bind(R.id.common_edit_horizontal_number_4)
    EditText mCommonEditHorizontalNumber4;
    @Bind(R.id.common_edit_horizontal_number_5)
    TextView mCommonEditHorizontalNumber5;
    @Bind(R.id.common_edit_horizontal_number_6)
    TextView mCommonEditHorizontalNumber6;
    @Bind(R.id.common_edit_horizontal_number_7)
    EditText mCommonEditHorizontalNumber7;
    @Bind(R.id.activity_main)
    LinearLayout mActivityMain;
    @Bind(R.id.tv_ok)
    TextView mTvOk;

    /**
     * Region lists for the region dialog; initData is called on them only when city() first builds
     * the dialog.
     */
    private RegionsData data;
    private String addressStr;
    private String addressDetailStr;
    private String telephoneStr;
    private String nameStr;
    private String codeStr;
    /**
     * Stays null until load() parses a non-empty response; while null, clicking OK does nothing.
     */
    MemberDetailEntity memberDetailEntity;
    /**
     * Built on the first city() call and reused afterwards, so the region data is set up only
     * once.
     */
    private RegionDataDialog regionDialog;

    /**
     * Sent as area_id on every save: the loaded profile's area_id, replaced by a region picked in
     * the region dialog.
     */
    private String areaId = "310000";
    /**
     * While false, a save resends the loaded birthday strings instead of reading mCalendar.
     */
    private boolean datePicked = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_person_info);
        // Must follow setContentView so the ids can be found, and must come before the loading
        // page or the OK listener touch the bound fields.
        ButterKnife.bind(this);
        setTitle("设置个人信息");

        // Gives mCalendar a non-null starting value; it is only read for a save after a date has
        // been picked.
        mCalendar = Calendar.getInstance();

        data = RegionsData.getInstance(this);
        // Dismissed inside load() once the request returns, whether or not the response was empty.
        ProgressDialogUtils.showDialog(this, null);
        DPLoadingPage dpLoadingPage = new DPLoadingPage(this) {
            @Override
            public View createLoadedView() {
                // Runs only when load() has set memberDetailEntity.
                mCommonEditHorizontalNumber1.setText(memberDetailEntity.data.nick_name);
                mCommonEditHorizontalNumber2.setText(memberDetailEntity.data.email);
                mCommonEditHorizontalNumber3.setText(memberDetailEntity.data.name);
                mCommonEditHorizontalNumber4.setText(memberDetailEntity.data.identity_card);
                // The birthday parts are joined as sent by the server, without padding: year
                // "1990", month "5", day "3" shows "1990-5-3".
                if (!TextUtils.isEmpty(memberDetailEntity.data.b_year)) {
                    mCommonEditHorizontalNumber5.setText(memberDetailEntity.data.b_year + "-" + memberDetailEntity.data.b_month + "-" + memberDetailEntity.data.b_day);
                }

                mCommonEditHorizontalNumber6.setText(memberDetailEntity.data.area);
                // Replaces the field's default, so a save without a region pick resends the
                // profile's own area.
                areaId = memberDetailEntity.data.area_id;

                mCommonEditHorizontalNumber7.setText(memberDetailEntity.data.addr);



                // The loaded values are written into the activity's existing views rather than
                // into a returned view.
                return null;
            }

            @Override
            public LoadResult load() {
                StringProtocol stringProtocol = new StringProtocol(PersonInfoActivity.this);
                HashMap<String, String> map = stringProtocol.getMap();
                map.put("method", "member.detail");
                String json = stringProtocol.load("xxx", map);
                ProgressDialogUtils.cancleDialog();
                // A null or empty response leaves memberDetailEntity null, which produces EMPTY
                // below.
                if (!TextUtils.isEmpty(json)) {
                    memberDetailEntity = GsonUtils.fromJson(json, MemberDetailEntity.class);
                }
                return memberDetailEntity == null ? LoadResult.EMPTY : LoadResult.SUCCEED;
            }
        };
        dpLoadingPage.show();



        mTvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A profile that did not load is not saved: its fields are blank and its birthday
                // is unknown.
                if (memberDetailEntity == null) {
                    return;
                }
                ProgressDialogUtils.showDialog(PersonInfoActivity.this, null);
                DPLoadingPage dpLoadingPage = new DPLoadingPage(PersonInfoActivity.this) {
                    @Override
                    public LoadResult load() {
                        StringProtocol stringProtocol = new StringProtocol(PersonInfoActivity.this);
                        HashMap<String, String> map = stringProtocol.getMap();
                        map.put("method", "member.update");
                        // Every text row is trimmed before sending, so a row holding only spaces
                        // is sent as an empty string.
                        map.put("nick_name", mCommonEditHorizontalNumber1.getText().toString().trim());
                        map.put("email", mCommonEditHorizontalNumber2.getText().toString().trim());
                        map.put("name", mCommonEditHorizontalNumber3.getText().toString().trim());
                        map.put("identity_card", mCommonEditHorizontalNumber4.getText().toString().trim());
                        map.put("addr", mCommonEditHorizontalNumber7.getText().toString().trim());
                        // Either the loaded profile's area_id or the region most recently picked
                        // through city().
                        map.put("area_id", areaId);
                        // Use the picked date if the user chose one, otherwise resend the stored birthday
                        if (datePicked) {
                            map.put("b_year", mCalendar.get(Calendar.YEAR)+ "");
                        } else {
                            // With no date picked, the stored strings are resent unchanged.
                            map.put("b_year", memberDetailEntity.data.b_year);
                        }
                        if (datePicked) {
                            // Calendar.MONTH counts from zero, so picking March gives 2, which is
                            // sent as "3".
                            map.put("b_month", (mCalendar.get(Calendar.MONTH) + 1) + "");
                        } else {
                            map.put("b_month", memberDetailEntity.data.b_month);
                        }
                        if (datePicked) {
                            map.put("b_day", mCalendar.get(Calendar.DAY_OF_MONTH) + "");
                        } else {
                            map.put("b_day", memberDetailEntity.data.b_day);
                        }
                        // The update's response is not read, and load returns SUCCEED regardless,
                        // so createLoadedView's toast and finish follow every save.
                        stringProtocol.load("xxx", map);
                        ProgressDialogUtils.cancleDialog();
                        return LoadResult.SUCCEED;
                    }

                    @Override
                    public View createLoadedView() {
                        ProgressDialogUtils.cancleDialog();
                        UIUtils.showToastSafe("更新成功");
                        // Closes the screen after the success toast, ending the edit.
                        finish();
                        return null;
                    }
                };
                dpLoadingPage.show();

            }
        });
    }

    /**
     * Replaced by a fresh Calendar on each pick; stays today's date until a date is chosen.
     */
    Calendar mCalendar;

    @OnClick(R.id.common_edit_horizontal_number_5)
    public void onClick() {
        // Starts at the current date, so the picker opens on today rather than on the stored
        // birthday.
        Calendar c = Calendar.getInstance();

        DatePickerDialog dialog = new DatePickerDialog(PersonInfoActivity.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Sets year, month and day only, with the month zero-based as DatePicker supplies
                // it; the time of day stays at the moment the dialog opened.
                c.set(year, monthOfYear, dayOfMonth);
                datePicked=true;
                mCalendar=c;
                // This text is display only; the save reads the date back from mCalendar, not from
                // the row.
                CharSequence time = DateFormat.format("yyy-MM-dd", c);
                mCommonEditHorizontalNumber5.setText(time);
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));


        dialog.show();

    }



    @OnClick(R.id.common_edit_horizontal_number_6)
    public void city() {
        if (regionDialog == null) {
            regionDialog = new RegionDataDialog(this, new AddressSelectCallback() {
                @Override
                public void onSelectResult(DialogAddressBean addressBean) {
                    setAddressText(addressBean);
                }
            });
            // Fills the province, city and district collections before they are passed to setData.
            data.initData();
            regionDialog.setData(data.mProvinceDatas, data.mCitisDatasMap, data.mDistrictDatasMap);
            regionDialog.show();
        } else {
            regionDialog.show();
        }
    }


    private void setAddressText(DialogAddressBean result) {
        // Stored for the next save; the shown text joins the province, city and district names
        // with no separator.
        areaId = result.regionid;
        mCommonEditHorizontalNumber6.setText(result.mCurrentProviceName + result.mCurrentCityName + result.mCurrentDistrictName);
    }




}

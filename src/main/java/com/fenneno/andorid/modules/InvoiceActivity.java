/*
 * Collects the invoice choices for an order: whether an invoice is wanted, personal or company
 * type, a title and a remark. The state lives in the shared object returned by
 * UIUtils.getContext(), not in the activity. onResume copies it into the widgets, and the two text
 * watchers write each edit back at once. The OK button writes the yes/no and type choices back
 * before finishing. Leaving through the return action stores no radio choice, though any typed
 * text has already been stored by then.
 */
package com.fenneno.andorid.modules;

import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenneno.andorid.R;
import com.fenneno.andorid.utils.UIUtils;
import com.telrilor.lyfframework.base.ActionBarActivity;
import com.telrilor.lyfframework.views.action.TextAction;

/**
 * 发票信息页面
 */
public class InvoiceActivity extends ActionBarActivity {


    @Bind(R.id.radio_invoice_no)
    RadioButton mRadioInvoiceNo;
    @Bind(R.id.radio_invoice_yes)
    RadioButton mRadioInvoiceYes;
    @Bind(R.id.radioGroup_invoice)
    RadioGroup mRadioGroupInvoice;
    @Bind(R.id.radio_invoice_type_person)
    RadioButton mRadioInvoiceTypePerson;
    @Bind(R.id.radio_invoice_type_company)
    RadioButton mRadioInvoiceTypeCompany;
    @Bind(R.id.radioGroup_invoice_type)
    RadioGroup mRadioGroupInvoiceType;
    @Bind(R.id.editText_invoice_title)
    EditText mEditTextInvoiceTitle;
    @Bind(R.id.editText_remark)
    EditText mEditTextRemark;
    @Bind(R.id.tv_ok)
    TextView mTvOk;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invoice_info);
        setTitle("发票信息");
        // This must follow setContentView, because binding looks the views up in the layout just
        // set. The listeners below use those bound fields.
        ButterKnife.bind(this);
        mTvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // check calls getInvoice, so the yes/no choice is stored even when the title check
                // fails and the screen stays open. The type is stored only after the check passes.
                if (check()) {
                    getInvoiceType();
                    finish();
                }
            }
        });
        mEditTextInvoiceTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An emptied field stores the empty title too, so the field can be cleared.
                UIUtils.getContext().invoiceTitle = s.toString();
            }
        });
        mEditTextRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // As with the title, clearing the remark stores the empty remark.
                UIUtils.getContext().remark = s.toString();

            }
        });
    }


    /**
     * 获取发票类型
     */
    private String getInvoiceType() {
        String invoiceType = "personal";
        // With no type button checked, the id matches neither case, so the method returns
        // "personal" without writing the shared type.
        switch (mRadioGroupInvoiceType.getCheckedRadioButtonId()) {
            case R.id.radio_invoice_type_person:
                invoiceType = "personal";
                UIUtils.getContext().invoiceType = invoiceType;

                break;
            case R.id.radio_invoice_type_company:
                invoiceType = "company";
                UIUtils.getContext().invoiceType = invoiceType;
                break;
        }
        return invoiceType;
    }

    /**
     * 获取是否有发票
     */
    private boolean getInvoice() {
        boolean invoice = false;
        // This follows the same pattern as getInvoiceType: with nothing checked, it returns false
        // and leaves the shared flag unchanged.
        switch (mRadioGroupInvoice.getCheckedRadioButtonId()) {
            case R.id.radio_invoice_yes:
                invoice = true;
                UIUtils.getContext().isInvoice = invoice;
                break;
            case R.id.radio_invoice_no:
                invoice = false;
                UIUtils.getContext().isInvoice = invoice;
                break;
        }
        return invoice;
    }


    private boolean check() {
        boolean check = true;
        // The && short-circuits, so the title is checked only when an invoice is wanted. trim
        // makes a title of only spaces count as empty. For example, "yes" checked with a title of
        // "  " shows a toast asking for the title and returns false.
        if (getInvoice() && TextUtils.isEmpty(mEditTextInvoiceTitle.getText().toString().trim())) {
            check = false;
            UIUtils.showToastSafe("请填写发票抬头");
        }
        return check;
    }

    @Override
    public void addDefaultReturnAction() {

        // The action is built once and reused on later calls. It is still added to the title bar
        // on each call that finds one.
        if (mReturnAction == null) {
            mReturnAction = new TextAction(this, "", R.mipmap.img_fanhuijiantou, 0);

            mReturnAction.setHorizontalRule(0);
            mReturnAction.getView().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    // finishAfterTransition is available from Android 5.0
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        finishAfterTransition();
                    } else {
                        finish();
                    }
                }
            });
        }

        if (getActionTitleBar() != null) {
            getActionTitleBar().addAction(mReturnAction);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the yes/no buttons from the shared flag. Both buttons are set explicitly so
        // that exactly one ends checked.
        Boolean isInvoice = UIUtils.getContext().isInvoice;
        if (isInvoice) {
            mRadioInvoiceYes.setChecked(true);
            mRadioInvoiceNo.setChecked(false);
        } else {
            mRadioInvoiceYes.setChecked(false);
            mRadioInvoiceNo.setChecked(true);
        }
        String invoiceType = UIUtils.getContext().invoiceType;
        // An empty stored type leaves the buttons as they are. "personal" checks the person
        // button, and any other value checks company.
        if (!TextUtils.isEmpty(invoiceType)) {
            if (invoiceType.equals("personal")) {
                mRadioInvoiceTypePerson.setChecked(true);
                mRadioInvoiceTypeCompany.setChecked(false);
            } else {
                mRadioInvoiceTypePerson.setChecked(false);
                mRadioInvoiceTypeCompany.setChecked(true);
            }

        }
        String invoiceTitle = UIUtils.getContext().invoiceTitle;
        // An empty stored text leaves the field unchanged. The watchers added in onCreate fire on
        // setText and write the same text back to the shared object.
        if (!TextUtils.isEmpty(invoiceTitle)) {
            mEditTextInvoiceTitle.setText(invoiceTitle);
        }
        String remark = UIUtils.getContext().remark;
        if (!TextUtils.isEmpty(remark)) {
            mEditTextRemark.setText(remark);
        }


    }
}

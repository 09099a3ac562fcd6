/*
 * Wires the invoice screen's views into InvoiceActivity: bind looks up each id in the activity's
 * layout and assigns the cast view to the matching field, and unbind clears those same fields.
 * ButterKnife.bind(this) in the activity finds this class by its name, so binding only works once
 * setContentView has made the ids available. Bind and unbind cover the same nine fields, so a
 * field added to one must also be added to the other.
 */
package com.fenneno.andorid.modules;

import android.view.View;

import butterknife.ButterKnife;

public class InvoiceActivity$$ViewBinder<T extends com.fenneno.andorid.modules.InvoiceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first finds a view by id. If the layout lacks that id, it fails with the
   * quoted field name in the message. It then casts the view to the field's declared type, which
   * fails the same way if the view is of another kind. The order of the pairs does not matter,
   * because each one writes a separate field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, com.fenneno.andorid.R.id.radio_invoice_no, "field 'mRadioInvoiceNo'");
    target.mRadioInvoiceNo = finder.castView(view, com.fenneno.andorid.R.id.radio_invoice_no, "field 'mRadioInvoiceNo'");
    view = finder.findRequiredView(source, com.fenneno.andorid.R.id.radio_invoice_yes, "field 'mRadioInvoiceYes'");
    target.mRadioInvoiceYes = finder.castView(view, com.fenneno.andorid.R.id.radio_invoice_yes, "field 'mRadioInvoiceYes'");
    view = finder.findRequiredView(source, com.fenneno.andorid.R.id.radioGroup_invoice, "field 'mRadioGroupInvoice'");
    target.mRadioGroupInvoice = finder.castView(view, com.fenneno.andorid.R.id.radioGroup_invoice, "field 'mRadioGroupInvoice'");
    view = finder.findRequiredView(source, com.fenneno.andorid.R.id.radio_invoice_type_person, "field 'mRadioInvoiceTypePerson'");
    target.mRadioInvoiceTypePerson = finder.castView(view, com.fenneno.andorid.R.id.radio_invoice_type_person, "field 'mRadioInvoiceTypePerson'");
    view = finder.findRequiredView(source, com.fenneno.andorid.R.id.radio_invoice_type_company, "field 'mRadioInvoiceTypeCompany'");
    target.mRadioInvoiceTypeCompany = finder.castView(view, com.fenneno.andorid.R.id.radio_invoice_type_company, "field 'mRadioInvoiceTypeCompany'");
    view = finder.findRequiredView(source, com.fenneno.andorid.R.id.radioGroup_invoice_type, "field 'mRadioGroupInvoiceType'");
    target.mRadioGroupInvoiceType = finder.castView(view, com.fenneno.andorid.R.id.radioGroup_invoice_type, "field 'mRadioGroupInvoiceType'");
    view = finder.findRequiredView(source, com.fenneno.andorid.R.id.editText_invoice_title, "field 'mEditTextInvoiceTitle'");
    target.mEditTextInvoiceTitle = finder.castView(view, com.fenneno.andorid.R.id.editText_invoice_title, "field 'mEditTextInvoiceTitle'");
    view = finder.findRequiredView(source, com.fenneno.andorid.R.id.editText_remark, "field 'mEditTextRemark'");
    target.mEditTextRemark = finder.castView(view, com.fenneno.andorid.R.id.editText_remark, "field 'mEditTextRemark'");
    view = finder.findRequiredView(source, com.fenneno.andorid.R.id.tv_ok, "field 'mTvOk'");
    target.mTvOk = finder.castView(view, com.fenneno.andorid.R.id.tv_ok, "field 'mTvOk'");
  }

  /**
   * Setting every bound field to null drops the activity's references to its views, so any use of
   * these fields after this call hits null.
   */
  @Override public void unbind(T target) {
    target.mRadioInvoiceNo = null;
    target.mRadioInvoiceYes = null;
    target.mRadioGroupInvoice = null;
    target.mRadioInvoiceTypePerson = null;
    target.mRadioInvoiceTypeCompany = null;
    target.mRadioGroupInvoiceType = null;
    target.mEditTextInvoiceTitle = null;
    target.mEditTextRemark = null;
    target.mTvOk = null;
  }
}

/*
 * Receives the address chosen in a selection as one DialogAddressBean.
 */
package com.fenneno.andorid.view.addresswhell.cascade.activity;

public interface AddressSelectCallback {

    void onSelectResult(DialogAddressBean dialogAddressBean);
}

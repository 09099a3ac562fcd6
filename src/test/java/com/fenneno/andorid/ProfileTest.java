/*
 * Drives the member profile and the registration-source screen under Robolectric as a logged-in
 * member. Each test opens a screen from the main activity and waits for its asynchronous load to
 * fill a field. It then edits or picks values and presses save. Finally it reopens the screen, or
 * queries the server through call, to see what was kept. Reopening builds a fresh activity, so
 * what it shows comes from a new load and not from the widgets that were edited.
 */
package com.fenneno.andorid;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.graphics.ColorUtils;
import android.util.TypedValue;

import com.fenneno.andorid.activity.FromActivity;
import com.fenneno.andorid.activity.MoreActivity;
import com.fenneno.andorid.modules.PersonInfoActivity;
import com.fenneno.andorid.view.addresswhell.widget.WheelView;
import com.telrilor.lyfframework.utils.PreferenceUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Jobs 22 and 23: the member's profile and where they heard of the shop. */
public class ProfileTest extends MemberCase {

    /** Job 22: the profile shows, the region comes from base_region's picker, and the save sticks. */
    @Test
    public void savesThePersonInfo() {
        Activity main = loggedIn();
        click(main.findViewById(R.id.common_tv_horizontal_number_19));
        PersonInfoActivity info = next(PersonInfoActivity.class);
        // The nickname field showing the expected name marks the profile load as done, so the
        // edits below go onto loaded data.
        waitFor("the profile", () -> "演示商户".equals(shows(info, R.id.common_edit_horizontal_number_1)));
        text(info, R.id.common_edit_horizontal_number_7, "南京东路1号");
        click(info.findViewById(R.id.common_edit_horizontal_number_6));
        // The region picker is a dialog, so it is taken as the latest dialog Robolectric recorded
        // after the click.
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.region_province)).setCurrentItem(1);
        click(picker.findViewById(R.id.region_ok));
        // Row 1 of the province wheel is expected to give 上海市. The field joins province, city and
        // district with no separator.
        assertEquals("上海市上海市黄浦区", shows(info, R.id.common_edit_horizontal_number_6));
        click(info.findViewById(R.id.tv_ok));
        // The screen finishing itself is the sign that the save returned, so the toast is read
        // only after that.
        waitFor("the save", info::isFinishing);
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());

        // A second PersonInfoActivity is built here, so the address and region below come from a
        // fresh load of the saved profile.
        click(main.findViewById(R.id.common_tv_horizontal_number_19));
        PersonInfoActivity again = next(PersonInfoActivity.class);
        waitFor("the profile", () -> "南京东路1号".equals(shows(again, R.id.common_edit_horizontal_number_7)));
        assertEquals("上海市上海市黄浦区", shows(again, R.id.common_edit_horizontal_number_6));
    }

    /** Job 22: the region wheel's chosen row reads clearly on the dialog's panel, apart from the others. */
    @Test
    public void showsTheChosenRegionReadably() {
        Activity main = loggedIn();
        click(main.findViewById(R.id.common_tv_horizontal_number_19));
        click(next(PersonInfoActivity.class).findViewById(R.id.common_edit_horizontal_number_6));
        Dialog picker = ShadowDialog.getLatestDialog();
        TypedValue panel = new TypedValue();
        // With resolveRefs true, panel.data holds the final colour int of the dialog's background,
        // the panel the wheel's text is drawn on.
        picker.getContext().getTheme().resolveAttribute(android.R.attr.colorBackground, panel, true);
        // The test treats 北京市 as the chosen row, since nothing has been scrolled, and 上海市 as an
        // unchosen one.
        int chosen = text(picker.findViewById(R.id.region_province), "北京市").getCurrentTextColor();
        // calculateContrast returns a ratio from 1 to 21. A ratio of 4.5 is the WCAG AA minimum
        // for normal text.
        assertTrue("the chosen row is readable on the panel", ColorUtils.calculateContrast(chosen, panel.data) >= 4.5);
        assertNotEquals(text(picker.findViewById(R.id.region_province), "上海市").getCurrentTextColor(), chosen);
    }

    /** Job 22: a save that leaves the region alone keeps the member's region. */
    @Test
    public void keepsTheRegionWhenOnlyTheAddressChanges() {
        Activity main = loggedIn();
        // Sets the member's area on the server before the screen opens, so the profile loads with
        // a known region.
        call("member.update", "area_id", "110108");
        click(main.findViewById(R.id.common_tv_horizontal_number_19));
        PersonInfoActivity info = next(PersonInfoActivity.class);
        waitFor("the profile", () -> "北京市北京市海淀区".equals(shows(info, R.id.common_edit_horizontal_number_6)));
        text(info, R.id.common_edit_horizontal_number_7, "知春路1号");
        click(info.findViewById(R.id.tv_ok));
        waitFor("the save", info::isFinishing);
        // The area is read back from member.detail, so the check covers what the save sent and not
        // what the field shows.
        assertEquals("北京市北京市海淀区", call("member.detail").getAsJsonObject("data").get("area").getAsString());
    }

    /** Job 22: OK on a profile that could not load (no network) saves nothing and leaves no spinner up. */
    @Test
    public void aProfileThatDidNotLoadIsNotSaved() {
        Activity main = loggedIn();
        // Port 1 on the loopback address refuses the connection, so the profile load fails with
        // the network toast.
        PreferenceUtils.edit().putString("java_url", "http://127.0.0.1:1/").commit();
        click(main.findViewById(R.id.common_tv_horizontal_number_19));
        PersonInfoActivity info = next(PersonInfoActivity.class);
        waitFor("the failed load", () -> "网络异常,请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        // The address is put back before OK, so a save, if one were sent, could reach the server.
        // The screen staying open is what shows nothing was saved.
        PreferenceUtils.edit().putString("java_url", server.baseUrl()).commit();
        click(info.findViewById(R.id.tv_ok));
        // The latest dialog is the spinner shown for the request. It must not stay up after OK.
        waitFor("no spinner", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(info.isFinishing());
    }

    /** Job 23: the registration source is saved once, then shown locked. */
    @Test
    public void savesWhereTheMemberHeardOfUs() {
        Activity main = loggedIn();
        menu(main, 9);
        MoreActivity more = next(MoreActivity.class);
        click(more.findViewById(R.id.common_lllayout_horizontal_number_3));
        FromActivity from = next(FromActivity.class);
        text(from, R.id.common_edit_horizontal_number_1, "朋友推荐");
        click(from.findViewById(R.id.common_tv_horizontal_number_1));
        waitFor("the save", from::isFinishing);
        // Reopened from the same settings screen, the field must show the saved source and the
        // save button must be hidden, so a source is set only once.
        click(more.findViewById(R.id.common_lllayout_horizontal_number_3));
        FromActivity again = next(FromActivity.class);
        waitFor("the source", () -> "朋友推荐".equals(shows(again, R.id.common_edit_horizontal_number_1)));
        assertFalse(again.findViewById(R.id.common_tv_horizontal_number_1).isShown());
    }
}

/*
 * Covers the address book screens against the server's address list. One test starts in settings
 * and adds an address, which exercises phone validation and the region picker. It then edits that
 * address, makes a second one the default and deletes the first. The other test opens the list
 * with a "key" extra and checks that picking a default there also closes the list. Results are
 * checked both on the screen, through rows, and on the server, through addresses. save stands in
 * for the system by handing the edit screen's result back to the list.
 */
package com.meldatix.dlapp.ui.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.meldatix.dlapp.Accounts;
import com.meldatix.dlapp.AppRun;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.util.SharedPreferenceUtil;
import com.quavelor.library.wheel.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddressesTest {

    @Before
    public void login() {
        AppRun.server();
        Accounts.loggedInUser();
    }

    private static JsonArray addresses() {
        return Accounts.call("GET", "api/v1/user/address/list", SharedPreferenceUtil.getAccessToken())
                .getAsJsonObject("data").getAsJsonArray("list");
    }

    /** Saves the add/edit screen and hands its result back to the list, as the system would. */
    private static void save(AddressesActivity list, AdrAddActivity edit) {
        // The request intent is taken before the edit screen finishes, since receiveResult needs
        // the same intent the list started for a result.
        Intent request = shadowOf(list).getNextStartedActivityForResult().intent;
        tap(edit.findViewById(R.id.adr_edit_save));
        assertTrue(AppRun.waitFor(edit::isFinishing, 5000));
        // The result is delivered with the edit screen's own result code and no data, which is
        // what makes the list reload.
        shadowOf(list).receiveResult(request, shadowOf(edit).getResultCode(), null);
    }

    /** A tap as the user makes it: ButterKnife takes a click only once the looper has run since the last one. */
    static void tap(View v) {
        AppRun.waitFor(() -> true, 0);
        v.performClick();
    }

    private static RecyclerView rows(AddressesActivity list, int n) {
        RecyclerView rv = list.findViewById(R.id.address_rv);
        assertTrue(AppRun.waitFor(() -> {
            // Each poll measures the list unconstrained and lays it out at 1080×1920, so the
            // RecyclerView creates its row views and their count can be compared with n.
            rv.measure(0, 0);
            rv.layout(0, 0, 1080, 1920);
            return rv.getChildCount() == n;
        }, 5000));
        return rv;
    }

    @Test
    public void addEditDefaultAndDeleteFromSettings() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        tap(settings.findViewById(R.id.settings_addr));
        AddressesActivity list = AppRun.next(settings);
        tap(list.findViewById(R.id.address_new));
        AdrAddActivity add = AppRun.next(list);
        ((EditText) add.findViewById(R.id.adr_edit_receiver_et)).setText("张三");
        ((EditText) add.findViewById(R.id.adr_edit_mobile_et)).setText("12345678901");
        ((EditText) add.findViewById(R.id.adr_edit_address_et)).setText("长安街1号");
        tap(add.findViewById(R.id.adr_edit_save));
        // Eleven digits starting with 12 are refused as a phone number before anything is sent.
        assertEquals("请填写正确的手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.adr_edit_mobile_et)).setText("138 0013 8000");
        // the region file is read on a worker thread: the picker, opened at once, still gets all of it
        tap(add.findViewById(R.id.ll_selectcity));
        assertTrue(((WheelView) ShadowDialog.getLatestDialog().findViewById(R.id.wv_province)).getAdapter().getItemsCount() > 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // Confirming the picker without scrolling takes the first entry of each wheel.
        assertEquals("北京市-北京市-东城区", ((TextView) add.findViewById(R.id.adr_edit_region)).getText().toString());
        save(list, add);
        RecyclerView rv = rows(list, 1);
        // The row shows province, city, district and street run together, without the dashes the
        // region field uses.
        assertEquals("北京市北京市东城区长安街1号", ((TextView) rv.getChildAt(0).findViewById(R.id.adr_adr)).getText().toString());
        assertEquals("13800138000", addresses().get(0).getAsJsonObject().get("mobile").getAsString());

        rv.getChildAt(0).findViewById(R.id.adr_edit).performClick();
        AdrAddActivity edit = AppRun.next(list);
        ((EditText) edit.findViewById(R.id.adr_edit_address_et)).setText("长安街2号");
        save(list, edit);
        // The edit reaches the server as a change to the first address, with no second address
        // added.
        assertTrue(AppRun.waitFor(() -> addresses().get(0).getAsJsonObject().get("detail").getAsString().equals("长安街2号"), 5000));

        Accounts.call("POST", "api/v1/user/address/add", SharedPreferenceUtil.getAccessToken(), "name", "李四", "mobile", "13900139000",
                "provinceId", "310000", "cityId", "310100", "countyId", "310115", "detail", "世纪大道", "defaultAddress", "0");
        // Reloads the list so that the address added through the API appears as a second row.
        list.initVData();
        rv = rows(list, 2);
        rv.getChildAt(1).findViewById(R.id.adr_default).performClick();
        // Tapping the default control on the second row must set defaultAddress on the second
        // server entry.
        assertTrue(AppRun.waitFor(() -> addresses().get(1).getAsJsonObject().get("defaultAddress").getAsBoolean(), 5000));

        // Rows are fetched again because the default change may have rebuilt them; the first row
        // is the one to delete.
        rows(list, 2).getChildAt(0).findViewById(R.id.adr_del).performClick();
        // tv_right is the confirming button of the delete dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        assertTrue(AppRun.waitFor(() -> addresses().size() == 1, 5000));
        rv = rows(list, 1);
        // After deleting the first address, the only row left must be 李四's.
        assertEquals("李四", ((TextView) rv.getChildAt(0).findViewById(R.id.adr_receiver)).getText().toString());
    }

    @Test
    public void choosingForAnOrderClosesTheList() {
        Accounts.call("POST", "api/v1/user/address/add", SharedPreferenceUtil.getAccessToken(), "name", "王五", "mobile", "13700137000",
                "provinceId", "440000", "cityId", "440300", "countyId", "440305", "detail", "科技园", "defaultAddress", "0");
        Accounts.call("POST", "api/v1/user/address/add", SharedPreferenceUtil.getAccessToken(), "name", "赵六", "mobile", "13600136000",
                "provinceId", "440000", "cityId", "440100", "countyId", "440106", "detail", "天河路", "defaultAddress", "0");
        // The list is opened with a "key" extra of 0, the way an order screen opens it to pick an
        // address.
        Bundle key = new Bundle();
        key.putInt("key", 0);
        AddressesActivity list = Robolectric.buildActivity(AddressesActivity.class, new Intent().putExtras(key)).setup().get();
        rows(list, 2).getChildAt(1).findViewById(R.id.adr_default).performClick();
        // Choosing the second address here finishes the list, and the server records it as the
        // default.
        assertTrue(AppRun.waitFor(list::isFinishing, 5000));
        assertTrue(addresses().get(1).getAsJsonObject().get("defaultAddress").getAsBoolean());
    }
}

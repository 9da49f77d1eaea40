/*
 * Runs the after-sales flow under Robolectric against the loopback backend. The flow starts from
 * an order's detail, goes through the service choice to the application form, and uploads a
 * picture with Pictures. It then checks the user's after-sales list, opens the detail and cancels.
 * Each test places a fresh order through ShopOrders and reads the result back through the API with
 * that user's token. OrdersTest supplies the tap, checkbox and text-finding helpers, and the local
 * choose() and button() work the form's choice dialogs and the detail's button grid.
 */
package com.meldatix.dlapp.improve.afterSales;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import com.meldatix.dlapp.Accounts;
import com.meldatix.dlapp.AppRun;
import com.meldatix.dlapp.Pictures;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.ui.activity.order.OrderDetailActivity;
import com.meldatix.dlapp.ui.activity.order.ShopOrders;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.meldatix.dlapp.ui.activity.order.OrdersTest.checkBoxes;
import static com.meldatix.dlapp.ui.activity.order.OrdersTest.find;
import com.meldatix.dlapp.ui.activity.order.OrdersTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** After-sales: apply from the order detail, my after-sales list, detail and cancel. */
@RunWith(RobolectricTestRunner.class)
public class AfterSalesTest {

    @Test
    public void applyListAndCancelARefund() {
        // Starting the server first points the API base URL at it before any screen makes a
        // request.
        AppRun.server();
        ShopOrders user = ShopOrders.user();
        String id = user.order(100101, 1, 1);
        OrderDetailActivity d = Robolectric.buildActivity(OrderDetailActivity.class, new Intent()
                .putExtra("orderid", id).putExtra("type", "2")).setup().get();
        // The detail is ready only once the order's status and the refund button have both loaded.
        assertTrue(AppRun.waitFor(() -> find(d.getWindow().getDecorView(), "等待发货") != null
                && find(d.getWindow().getDecorView(), "申请退款") != null, 5000));
        d.findViewById(R.id.tv_right).performClick();
        assertTrue(AppRun.waitFor(() -> org.robolectric.Shadows.shadowOf(d).peekNextStartedActivity() != null, 5000));
        ServiceSelectActivity s = AppRun.next(d);
        ListView options = (ListView) s.findViewById(R.id.list_view);
        options.performItemClick(options.getChildAt(0), 0, 0);
        AfterSalesActivity a = AppRun.next(s);
        // The form is waited for until it shows the order's data and the goods-state row's default
        // text.
        assertTrue(AppRun.waitFor(() -> find(a.getWindow().getDecorView(), "1") != null
                && find(a.getWindow().getDecorView(), "未收到货") != null, 5000));
        choose(a, R.id.ll_good_state, 0);
        // The third cause is chosen, which the detail later shows as 售后原因：卖家缺货.
        choose(a, R.id.ll_sale_cause, 2);
        ((EditText) a.findViewById(R.id.et_describe)).setText("等不及了");
        Pictures.gallery();
        android.widget.GridView pictures = (android.widget.GridView) a.findViewById(R.id.lv_img);
        // Tapping the first picture cell asks for the selector that Pictures.pick then opens.
        pictures.performItemClick(pictures.getAdapter().getView(0, null, pictures), 0, 0);
        Pictures.pick(a);
        // The upload must finish before submitting, or the picture's address would not be part of
        // the form.
        assertTrue(AppRun.waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        a.findViewById(R.id.tv_sure).performClick();
        assertTrue(AppRun.waitFor(a::isFinishing, 5000));
        com.google.gson.JsonArray images = Accounts.call("GET", "api/v1/shop/afterSale/detail", user.token, "orderId",
                user.detail(id).get("refundId").getAsString()).getAsJsonObject("data").getAsJsonArray("images");
        assertEquals(1, images.size());
        // The stored address must lie under the server's own upload path, which shows that the
        // picture went through the backend.
        assertTrue(images.get(0).getAsString().startsWith(AppRun.server().baseUrl() + "files/upload/image/"));

        MyAfterSaleActivity list = Robolectric.buildActivity(MyAfterSaleActivity.class).setup().get();
        assertTrue(AppRun.waitFor(() -> find(list.getWindow().getDecorView(), "等待商家处理") != null, 5000));
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.list_view);
        // The only row is this order's after-sale.
        rv.getChildAt(0).performClick();
        AfterSaleDetailActivity detail = AppRun.next(list);
        assertTrue(AppRun.waitFor(() -> find(detail.getWindow().getDecorView(), "取消售后") != null
                && find(detail.getWindow().getDecorView(), "售后原因：卖家缺货") != null, 5000));
        button(detail, "取消售后");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppRun.waitFor(detail::isFinishing, 5000));
        // After the cancel, the order's refundId goes back to 0.
        assertEquals(0, user.detail(id).get("refundId").getAsLong());
    }

    @Test
    public void aPictureDeletedFromTheFormIsNotSent() {
        AppRun.server();
        ShopOrders user = ShopOrders.user();
        String id = user.order(100101, 1, 1);
        AfterSalesActivity a = Robolectric.buildActivity(AfterSalesActivity.class, new Intent()
                .putExtra("id", "1").putExtra("name", "退款").putExtra("orderId", id)).setup().get();
        assertTrue(AppRun.waitFor(() -> find(a.getWindow().getDecorView(), "未收到货") != null, 5000));
        choose(a, R.id.ll_good_state, 0);
        choose(a, R.id.ll_sale_cause, 2);
        Pictures.gallery();
        android.widget.GridView pictures = (android.widget.GridView) a.findViewById(R.id.lv_img);
        pictures.performItemClick(pictures.getAdapter().getView(0, null, pictures), 0, 0);
        Pictures.pick(a);
        assertTrue(AppRun.waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // Deleting the uploaded picture from the form's first cell leaves nothing to send, so the
        // stored image list is empty.
        pictures.getAdapter().getView(0, null, pictures).findViewById(R.id.img_del).performClick();
        a.findViewById(R.id.tv_sure).performClick();
        assertTrue(AppRun.waitFor(a::isFinishing, 5000));
        assertEquals(0, Accounts.call("GET", "api/v1/shop/afterSale/detail", user.token, "orderId",
                user.detail(id).get("refundId").getAsString()).getAsJsonObject("data").getAsJsonArray("images").size());
    }

    @Test
    public void aFailedPictureUploadIsToldToTheUser() {
        AppRun.server();
        String id = ShopOrders.user().order(100101, 1, 1);
        AfterSalesActivity a = Robolectric.buildActivity(AfterSalesActivity.class, new Intent()
                .putExtra("id", "1").putExtra("name", "退款").putExtra("orderId", id)).setup().get();
        assertTrue(AppRun.waitFor(() -> find(a.getWindow().getDecorView(), "未收到货") != null, 5000));
        // the login ends before the picture is sent, so the upload token is refused
        com.meldatix.dlapp.util.SharedPreferenceUtil.cleanExceptIsFirst();
        Pictures.gallery();
        android.widget.GridView pictures = (android.widget.GridView) a.findViewById(R.id.lv_img);
        pictures.performItemClick(pictures.getAdapter().getView(0, null, pictures), 0, 0);
        Pictures.pick(a);
        // showedToast looks at every toast shown, not only the latest, so a later toast does not
        // hide this one.
        assertTrue(AppRun.waitFor(() -> ShadowToast.showedToast("图片上传失败"), 10000));
    }

    @Test
    public void aReturnSendsItsExpressNumber() {
        AppRun.server();
        ShopOrders user = ShopOrders.user();
        String id = user.order(100101, 1, 2);
        // The return is applied for through the API, and the store accepts it. The detail then
        // offers 填写快递单号.
        com.meldatix.dlapp.Accounts.call("POST", "api/v1/shop/refund/apply", user.token, "orderId", id, "refundType", "2",
                "reason", "发错货", "shipStatus", "1");
        String refundId = user.detail(id).get("refundId").getAsString();
        AppRun.server().store().handleAfterSale(Long.parseLong(refundId), true);
        AfterSaleDetailActivity detail = Robolectric.buildActivity(AfterSaleDetailActivity.class,
                new Intent().putExtra("orderId", refundId)).setup().get();
        assertTrue(AppRun.waitFor(() -> find(detail.getWindow().getDecorView(), "填写快递单号") != null, 5000));
        button(detail, "填写快递单号");
        SaleReturnActivity r = AppRun.next(detail);
        ((android.widget.TextView) r.findViewById(R.id.tv_express)).setText("顺丰速运");
        ((android.widget.TextView) r.findViewById(R.id.tv_express_num)).setText("SF1234567");
        r.findViewById(R.id.tv_sure).performClick();
        assertTrue(AppRun.waitFor(r::isFinishing, 5000));
        // Sending the express number moves the after-sale to 等待商家收货.
        assertEquals("等待商家收货", com.meldatix.dlapp.Accounts.call("GET", "api/v1/shop/afterSale/detail", user.token,
                "orderId", refundId).getAsJsonObject("data").get("statusDesc").getAsString());
    }

    /** Taps the detail's button with this title (a row of its button grid). */
    private static void button(AfterSaleDetailActivity d, String title) {
        android.widget.GridView g = (android.widget.GridView) d.findViewById(R.id.gv_btn);
        // Every child whose subtree holds the title is clicked, so a title that appears twice
        // would be clicked twice.
        for (int i = 0; i < g.getChildCount(); i++)
            if (find(g.getChildAt(i), title) != null) g.performItemClick(g.getChildAt(i), i, i);
    }

    /** Taps a row of the form, then the given choice in the dialog it opens, then 确定. */
    private static void choose(AfterSalesActivity a, int row, int index) {
        OrdersTest.tap(a.findViewById(row));
        Dialog d = ShadowDialog.getLatestDialog();
        // The result of the wait is ignored. If fewer checkboxes than index + 1 appear within 2 s,
        // the array access that follows throws.
        AppRun.waitFor(() -> checkBoxes(d.getWindow().getDecorView()).length > index, 2000);
        checkBoxes(d.getWindow().getDecorView())[index].performClick();
        OrdersTest.tap(d.findViewById(R.id.btn_sure));
    }
}

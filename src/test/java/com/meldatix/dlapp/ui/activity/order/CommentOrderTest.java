/*
 * Drives commenting on a received order through the app's screens under Robolectric and checks the
 * result on the backend. Each test starts the server, makes a fresh ShopOrders user with an order
 * moved to received, and opens SurceOrderActivity on tab "4". It then clicks the comment button on
 * the order row. An order of one goods goes straight to CommentsActivity, while an order of two
 * goods goes through CommentsListActivity first. The outcome is read back from the comment list
 * and the order detail, using the find and tap helpers from OrdersTest.
 */
package com.meldatix.dlapp.ui.activity.order;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;

import com.google.gson.JsonObject;
import com.meldatix.dlapp.Accounts;
import com.meldatix.dlapp.AppRun;
import com.meldatix.dlapp.Pictures;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.ui.activity.CommentsActivity;
import com.meldatix.dlapp.ui.activity.comments.CommentsListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.meldatix.dlapp.ui.activity.order.OrdersTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Commenting a completed order from my orders (评价晒单 -> CommentsActivity). */
@RunWith(RobolectricTestRunner.class)
public class CommentOrderTest {

    @Test
    public void aCommentShowsOnTheGoodsAndMarksTheOrder() {
        AppRun.server();
        ShopOrders user = ShopOrders.user();
        String id = user.order(100401, 1, 3);
        // Tab "4" lists the orders ShopOrders moved to state 3, as eachTabListsTheOrdersInItsState
        // pairs them.
        SurceOrderActivity a = Robolectric.buildActivity(SurceOrderActivity.class, new Intent().putExtra("orderstaut", "4")).setup().get();
        assertTrue(AppRun.waitFor(() -> find(a.getWindow().getDecorView(), "评价晒单") != null, 5000));
        find(a.getWindow().getDecorView(), "评价晒单").performClick();
        // The click starts the comment screen, which the test takes as the next activity started
        // from the list.
        CommentsActivity c = AppRun.next(a);
        // Submitting before any text is typed is refused with a toast, so no comment reaches the
        // backend yet.
        OrdersTest.tap(c.findViewById(R.id.comment_submit));
        assertEquals("请填写评价内容", ShadowToast.getTextOfLatestToast());
        ((RatingBar) c.findViewById(R.id.comment_rating)).setRating(4);
        ((EditText) c.findViewById(R.id.comment_content_et)).setText("坚果很新鲜" + id);
        // The gallery is prepared before the add-image click and the picture is picked only after
        // it, and the test keeps that order.
        Pictures.gallery();
        c.findViewById(R.id.comment_add_image).performClick();
        Pictures.pick(c);
        // Clears the earlier empty-content toast so the loop below reacts only to toasts raised
        // from this submit on.
        ShadowToast.reset();
        OrdersTest.tap(c.findViewById(R.id.comment_submit));
        // a tap while the picture is still uploading is refused; the user taps again
        assertTrue(AppRun.waitFor(() -> {
            // Resetting after each refusal keeps one upload toast from causing a new tap on every
            // poll.
            if ("图片上传中，请稍候".equals(ShadowToast.getTextOfLatestToast())) {
                ShadowToast.reset();
                OrdersTest.tap(c.findViewById(R.id.comment_submit));
            }
            return c.isFinishing();
        }, 10000));
        // The newest comment on the goods is expected first in page 1.
        JsonObject first = Accounts.call("GET", "api/v1/shop/comment/list", null, "goodsId", "1004", "pageNum", "1", "pageSize", "3")
                .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("坚果很新鲜" + id, first.get("content").getAsString());
        assertEquals(4, first.get("goodsRank").getAsInt());
        // The image URL points at the test server's upload path, which shows the picture was
        // uploaded and attached before the submit went through.
        assertTrue(first.getAsJsonArray("imageList").get(0).getAsString().startsWith(AppRun.server().baseUrl() + "files/upload/image/"));
        assertEquals(1, user.detail(id).get("commentsCount").getAsInt());
        // A freshly built list shows "已评论" for the commented order, where the comment button used
        // to be.
        SurceOrderActivity again = Robolectric.buildActivity(SurceOrderActivity.class, new Intent().putExtra("orderstaut", "4")).setup().get();
        assertTrue(AppRun.waitFor(() -> find(again.getWindow().getDecorView(), "已评论") != null, 5000));
    }

    /**
     * With two goods the comment button opens the per-goods list first, and commenting only the
     * first goods must not mark the whole order.
     */
    @Test
    public void eachGoodsOfASeveralGoodsOrderIsCommentedFromTheList() {
        AppRun.server();
        ShopOrders user = ShopOrders.user();
        String id = user.order(3, "{\"specId\":100401,\"quantity\":1}", "{\"specId\":100501,\"quantity\":1}");
        SurceOrderActivity a = Robolectric.buildActivity(SurceOrderActivity.class, new Intent().putExtra("orderstaut", "4")).setup().get();
        assertTrue(AppRun.waitFor(() -> find(a.getWindow().getDecorView(), "评价晒单") != null, 5000));
        find(a.getWindow().getDecorView(), "评价晒单").performClick();
        CommentsListActivity list = AppRun.next(a);
        assertTrue(AppRun.waitFor(() -> find(list.getWindow().getDecorView(), "晒单评论") != null, 5000));
        find(list.getWindow().getDecorView(), "晒单评论").performClick();
        CommentsActivity c = AppRun.next(list);
        ((EditText) c.findViewById(R.id.comment_content_et)).setText("好吃");
        // The rating is left untouched here, and one plain click is enough because nothing was
        // refused before.
        c.findViewById(R.id.comment_submit).performClick();
        assertTrue(AppRun.waitFor(c::isFinishing, 5000));
        JsonObject order = user.detail(id);
        // commentsCount stays 0 while one of the two goods is uncommented.
        assertEquals(0, order.get("commentsCount").getAsInt());
        assertTrue(order.getAsJsonArray("goodsList").get(0).getAsJsonObject().get("commentsId").getAsLong() > 0);
        // The second goods has no comment id yet, shown as 0.
        assertEquals(0, order.getAsJsonArray("goodsList").get(1).getAsJsonObject().get("commentsId").getAsLong());
    }
}

/*
 * Tests the goods detail screen against the backend from AppRun.server(): the page with and
 * without a promotion, favourites, coupons, cart adds through the spec dialog, the stock limit,
 * buy-now, comments, the banner gallery and chat. The @Before hook clears the token, so each test
 * starts as a guest. Tests that need a user call login(), which saves a new user's token and
 * returns it. open() builds the activity and waits until the name is filled, so the checks that
 * follow run on a loaded page. What the UI did is confirmed by reading the backend with
 * Accounts.call and the same token.
 */
package com.meldatix.dlapp.improve.shop.detail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.meldatix.dlapp.Accounts;
import com.meldatix.dlapp.AppRun;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.entity.ShoppingCarListNewEntity;
import com.meldatix.dlapp.improve.media.preview.ImageGalleryActivity;
import com.meldatix.dlapp.ui.activity.comments.CommentShopListActivity;
import com.meldatix.dlapp.ui.activity.login.LoginActivity;
import com.meldatix.dlapp.ui.activity.order.SupplyConfirmActivity;
import com.meldatix.dlapp.util.SharedPreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import io.rong.imkit.ConversationActivity;

import static com.meldatix.dlapp.improve.main.StartTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest {

    @Before
    public void loggedOut() {
        // Every test starts as a guest; favouriteNeedsLoginAndIsKept depends on this to reach the
        // login screen on its first tap.
        SharedPreferenceUtil.saveAccessToken(null);
    }

    /** 1001: 8.5折 promotion, two comments, two coupons; 1006: two spec groups, no promotion. */
    private GoodsDetailNewActivity open(String goodsId) {
        // Called on every open, so the backend is there even in tests that never log in.
        AppRun.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailNewActivity.class).putExtra("goodsid", goodsId);
        GoodsDetailNewActivity a = Robolectric.buildActivity(GoodsDetailNewActivity.class, intent).setup().get();
        TextView name = a.findViewById(R.id.tv_name);
        // A non-empty tv_name is taken as the sign that the detail answer has been applied to the
        // screen.
        assertTrue(AppRun.waitFor(() -> name.getText().length() > 0, 5000));
        return a;
    }

    @Test
    public void showsDetailWithAndWithoutPromotion() {
        GoodsDetailNewActivity a = open("1001");
        assertEquals("每日坚果礼盒", text(a, R.id.tv_name));
        // 89.00 at the 8.5折 promotion is 89.00 × 0.85 = 75.65, shown with two decimals.
        assertEquals("¥75.65", text(a, R.id.tv_price));
        assertEquals("¥89.00", text(a, R.id.tv_old_price));
        // ll_time is VISIBLE for the promoted goods 1001 and GONE for 1006 below.
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_time).getVisibility());
        RecyclerView comments = a.findViewById(R.id.rv_evaluation);
        assertTrue(AppRun.waitFor(() -> comments.getAdapter() != null, 5000));
        assertEquals(2, comments.getAdapter().getItemCount());
        assertEquals("商品评价（2条）", text(a, R.id.tv_evaluation_num));
        assertEquals(2, ((ViewGroup) a.findViewById(R.id.flow_coupons)).getChildCount());
        assertTrue(((ViewGroup) a.findViewById(R.id.convenientBanner)).getChildCount() > 0);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_detail_bottom).getVisibility());
        ListView attributes = a.findViewById(R.id.lv_detail);
        // Row 0 is built straight from the adapter rather than read from the ListView's children,
        // which may not be laid out.
        assertEquals("产地", ((TextView) attributes.getAdapter().getView(0, null, attributes).findViewById(R.id.attributes_name)).getText().toString());

        // A second activity is opened within the same test; a is not used after this.
        GoodsDetailNewActivity plain = open("1006");
        assertEquals(View.GONE, plain.findViewById(R.id.ll_time).getVisibility());
        assertEquals(View.GONE, plain.findViewById(R.id.ll_detail_bottom).getVisibility());
        // isShown holds only if the button and all of its ancestors are visible, so the buy button
        // can be reached on the page without a promotion.
        assertTrue(plain.findViewById(R.id.tv_buy).isShown());
        assertTrue(text(plain, R.id.tv_price).startsWith("¥"));
    }

    @Test
    public void favouriteNeedsLoginAndIsKept() {
        GoodsDetailNewActivity a = open("1002");
        // Still logged out from @Before, so the tap only starts LoginActivity.
        a.findViewById(R.id.img_collection).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // The same activity is kept after login. The next tap reaches the backend, and the result
        // is checked in the favourites list rather than in the UI.
        String token = login();
        a.findViewById(R.id.img_collection).performClick();
        assertTrue(AppRun.waitFor(() -> get("api/v1/user/favorites/goods?pageNum=1&pageSize=10", token).contains("手撕牛肉干"), 5000));
        // A second tap on the same icon removes the favourite, so the goods name must leave the
        // list again.
        a.findViewById(R.id.img_collection).performClick();
        assertTrue(AppRun.waitFor(() -> !get("api/v1/user/favorites/goods?pageNum=1&pageSize=10", token).contains("手撕牛肉干"), 5000));
    }

    @Test
    public void claimsAndUsesGoodsCoupon() {
        String token = login();
        GoodsDetailNewActivity a = open("1001");
        a.findViewById(R.id.flow_coupons).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ListView list = d.findViewById(R.id.lv_coupons);
        // The dialog lists three coupons, while the page showed two coupon chips. Row 2 is the one
        // claimed here.
        assertTrue(AppRun.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3, 5000));
        // The first tap on row 2's button claims the coupon, which must then appear in the
        // backend's list with status=0.
        rowButton(list, 2).performClick();
        assertTrue(AppRun.waitFor(() -> get("api/v1/coupons/my/list?status=0&pageNum=1&pageSize=10", token).contains("坚果专享券"), 5000));
        // Once the coupon is claimed, the same button reads 去使用, and its next tap opens the goods
        // the coupon applies to.
        assertTrue(AppRun.waitFor(() -> "去使用".equals(((TextView) rowButton(list, 2)).getText().toString()), 5000));
        rowButton(list, 2).performClick();
        Activity goods = AppRun.next(a);
        // The list must hold goods the coupon covers and must leave out goods it does not cover.
        assertTrue(String.valueOf(texts(goods)), AppRun.waitFor(() -> texts(goods).contains("手撕牛肉干 200g"), 5000));
        assertTrue(!texts(goods).contains("快充数据线 Type-C"));
    }

    @Test
    public void addsChosenSpecAndQuantityToCart() {
        String token = login();
        GoodsDetailNewActivity a = open("1006");
        a.findViewById(R.id.tv_put_cart).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // Picks the second chip of the second spec group. With one tap on increase, the cart
        // should get spec 100602 with a count of 2.
        chip(d.findViewById(R.id.lv_commodity_property), 1, 1).performClick();
        d.findViewById(R.id.iv_increase).performClick();
        d.findViewById(R.id.tv_put_car).performClick();
        assertTrue(AppRun.waitFor(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        String cart = get("api/v1/shop/cart/list", token);
        // The cart JSON is matched as text, so the key spelling and the absence of spaces after
        // the colons matter.
        assertTrue(cart, cart.contains("\"specId\":100602") && cart.contains("\"goodsCount\":2"));
    }

    @Test
    public void addsParameterGoodsWithoutSpecModelToCart() {
        String token = login();
        GoodsDetailNewActivity a = open("1003");
        a.findViewById(R.id.tv_put_cart).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ListView rows = d.findViewById(R.id.lv_commodity_property);
        View row = rows.getAdapter().getView(0, null, rows);
        // Goods 1003 shows parameter rows rather than spec chips. Checking row 0 and tapping its
        // add once gives a count of 2 under spec 100301.
        row.findViewById(R.id.source_par_check).performClick();
        row.findViewById(R.id.source_par_add).performClick();
        d.findViewById(R.id.tv_put_true).performClick();
        assertTrue(AppRun.waitFor(() -> get("api/v1/shop/cart/list", token).contains("\"goodsCount\":2"), 5000));
        assertTrue(get("api/v1/shop/cart/list", token).contains("\"specId\":100301"));
    }

    /** A login the backend no longer knows: the cart answers 401 with no body, and the screen stays. */
    @Test
    public void addingToCartWithAnExpiredLoginKeepsTheScreen() {
        SharedPreferenceUtil.saveAccessToken("Bearer 0000000000000000000000000000000000000000");
        // The refresh token is emptied as well, so only the unknown access token is sent.
        SharedPreferenceUtil.saveRefreshToken("");
        GoodsDetailNewActivity a = open("1003");
        a.findViewById(R.id.tv_put_cart).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ListView rows = d.findViewById(R.id.lv_commodity_property);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.source_par_check).performClick();
        d.findViewById(R.id.tv_put_true).performClick();
        // Waits until AppRun.quiet() holds, so the cart request has been answered before the
        // screen is checked.
        assertTrue(AppRun.waitFor(AppRun::quiet, 5000));
        AppRun.waitFor(() -> true, 0);
        // Passes only if the activity is not finishing and the latest toast is not the success
        // message.
        assertTrue(!a.isFinishing() && !"加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void quantityOverStockIsRefused() {
        String token = login();
        GoodsDetailNewActivity a = open("1006");
        a.findViewById(R.id.tv_put_cart).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // Fifty taps on increase push the count past the stock. The add is then refused with a
        // toast, the dialog stays open and the backend cart stays empty.
        for (int i = 0; i < 50; i++) d.findViewById(R.id.iv_increase).performClick();
        d.findViewById(R.id.tv_put_car).performClick();
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
        // "list":[] means the backend cart holds no rows after the refused add.
        assertTrue(get("api/v1/shop/cart/list", token).contains("\"list\":[]"));
    }

    @Test
    public void buyNowOpensConfirmationWithTheOneItem() {
        login();
        GoodsDetailNewActivity a = open("1006");
        a.findViewById(R.id.tv_buy).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // No chip is touched, so the default choice is sent: spec 100601 with a count of 1.
        d.findViewById(R.id.tv_put_sure).performClick();
        SupplyConfirmActivity confirm = AppRun.next(a);
        // The confirm screen gets the chosen item as an ArrayList extra under "list", hence the
        // unchecked cast.
        ArrayList<ShoppingCarListNewEntity.DataBean.ListBean> list = (ArrayList<ShoppingCarListNewEntity.DataBean.ListBean>) confirm.getIntent().getSerializableExtra("list");
        assertEquals(1, list.size());
        assertEquals(100601, list.get(0).getSpecId());
        assertEquals(1, list.get(0).getGoodsCount());
        assertEquals("buy", confirm.getIntent().getStringExtra("type"));
    }

    @Test
    public void allCommentsAndBannerGallery() {
        GoodsDetailNewActivity a = open("1001");
        a.findViewById(R.id.rl_comment_more).performClick();
        CommentShopListActivity comments = AppRun.next(a);
        RecyclerView rv = comments.findViewById(R.id.shop_comment_lv);
        // The full comment list must hold the same two comments that the detail page counted.
        assertTrue(AppRun.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2, 5000));

        // The banner's first child is taken as its pager, and the pager's first child as a page.
        // Tapping that page opens the gallery with all three banner images.
        ViewGroup pager = (ViewGroup) ((ViewGroup) a.findViewById(R.id.convenientBanner)).getChildAt(0);
        pager.getChildAt(0).performClick();
        ImageGalleryActivity gallery = AppRun.next(a);
        assertEquals(3, gallery.getIntent().getStringArrayExtra("images").length);
    }

    @Test
    public void customerServiceOpensChat() {
        login();
        GoodsDetailNewActivity a = open("1001");
        a.findViewById(R.id.ll_conversation).performClick();
        assertTrue(AppRun.waitFor(() -> {
            // peekNextStartedActivity leaves the intent in place, so polling it many times does
            // not use it up. It is read from the application rather than from a.
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return i != null && ConversationActivity.class.getName().equals(i.getComponent().getClassName());
        }, 5000));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Builds a fresh row view from the adapter on each call, so the button's text reflects the
     * adapter's data at that moment.
     */
    private static View rowButton(ListView list, int row) {
        return list.getAdapter().getView(row, null, list).findViewById(R.id.tv_coupons_got);
    }

    /**
     * group picks the row of the spec list, and item picks the chip inside that row's flow_layout;
     * both count from zero.
     */
    private static View chip(ListView list, int group, int item) {
        View row = list.getAdapter().getView(group, null, list);
        return ((ViewGroup) row.findViewById(R.id.flow_layout)).getChildAt(item);
    }

    /**
     * Creates and logs in a new user through Accounts, then returns the access token it saved, for
     * the backend reads in get().
     */
    private static String login() {
        Accounts.loggedInUser();
        return SharedPreferenceUtil.getAccessToken();
    }

    /**
     * Returns the whole JSON answer as a string, so tests can look for names and fields with
     * contains.
     */
    private static String get(String path, String token) {
        return Accounts.call("GET", path, token).toString();
    }
}

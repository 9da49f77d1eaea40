/*
 * Declares the app's HTTP endpoints for Retrofit: each method's annotations fix the verb, a path
 * relative to the base URL, and how each argument is sent, as query parameter, form field, path
 * segment, header or converter-written body. Calling a method only builds a Call; the request goes
 * out when the Call is executed or enqueued, and a Call runs once, so a retry needs clone().
 * Response types differ: ApiResult and BaseResponse wrappers, BaseEntity, raw ResponseBody or an
 * endpoint-specific entity. Most paged lists take pageNum and pageSize; the order list and ad-red
 * lists use cursor or offset with count.
 */
package com.meldatix.dlapp.network;

import com.meldatix.dlapp.entity.AdOpenRedDetailEntity;
import com.meldatix.dlapp.entity.AdRedPayEntity;
import com.meldatix.dlapp.entity.AddressListResult;
import com.meldatix.dlapp.entity.AdverDrafeEntity;
import com.meldatix.dlapp.entity.AdvertiseEntity;
import com.meldatix.dlapp.entity.AdvertisingHsaOpenEntity;
import com.meldatix.dlapp.entity.AfterSaleDetailBean;
import com.meldatix.dlapp.entity.AfterSalesEntity;
import com.meldatix.dlapp.entity.AvatarEntivity;
import com.meldatix.dlapp.entity.BankListEntity;
import com.meldatix.dlapp.entity.BankNameEntity;
import com.meldatix.dlapp.entity.BaseEntity;
import com.meldatix.dlapp.entity.BaseResponse;
import com.meldatix.dlapp.entity.BusinessInfoNewBean;
import com.meldatix.dlapp.entity.CategoryEntity;
import com.meldatix.dlapp.entity.ChatRoomTokenEntity;
import com.meldatix.dlapp.entity.CollectionEntity;
import com.meldatix.dlapp.entity.CollectionShopEntity;
import com.meldatix.dlapp.entity.CollectionSupplyEntity;
import com.meldatix.dlapp.entity.CommentDetialEntity;
import com.meldatix.dlapp.entity.CommentShopListEntity;
import com.meldatix.dlapp.entity.ConsumptionRedEntity;
import com.meldatix.dlapp.entity.CouponsListBean;
import com.meldatix.dlapp.entity.CreateOrderBean;
import com.meldatix.dlapp.entity.DiscountListEntity;
import com.meldatix.dlapp.entity.FansBean;
import com.meldatix.dlapp.entity.FavoriteGoodsBean;
import com.meldatix.dlapp.entity.FollowLiveEntity;
import com.meldatix.dlapp.entity.FollowLiveListEntity;
import com.meldatix.dlapp.entity.HomeBean;
import com.meldatix.dlapp.entity.HomeGoodsListBean;
import com.meldatix.dlapp.entity.LiveAnchorsEntity;
import com.meldatix.dlapp.entity.LiveAnchorsInfoEntity;
import com.meldatix.dlapp.entity.LiveGoodsListEntity;
import com.meldatix.dlapp.entity.LocalBusinessEntivity;
import com.meldatix.dlapp.entity.LocalPayEntivity;
import com.meldatix.dlapp.entity.LocalServerDetailBean;
import com.meldatix.dlapp.entity.LocalServerOrderBean;
import com.meldatix.dlapp.entity.LocalShopList;
import com.meldatix.dlapp.entity.LogisticsCountEntity;
import com.meldatix.dlapp.entity.LogisticsEntity;
import com.meldatix.dlapp.entity.MallApkUrlEntity;
import com.meldatix.dlapp.entity.MessageShopEntity;
import com.meldatix.dlapp.entity.MillEntivity;
import com.meldatix.dlapp.entity.MyAfterSaleEntity;
import com.meldatix.dlapp.entity.MyCouponsCountBean;
import com.meldatix.dlapp.entity.MyCouponsEntity;
import com.meldatix.dlapp.entity.OpenAdRedEntity;
import com.meldatix.dlapp.entity.OpenRedVIPEntivity;
import com.meldatix.dlapp.entity.OpenRedpacketResult;
import com.meldatix.dlapp.entity.OpenVipAllRedEntivity;
import com.meldatix.dlapp.entity.OrderCancelReasonBean;
import com.meldatix.dlapp.entity.OrderDetailEntity;
import com.meldatix.dlapp.entity.OrderNumBean;
import com.meldatix.dlapp.entity.OrderResponseEntity;
import com.meldatix.dlapp.entity.ParticularsEntitiy;
import com.meldatix.dlapp.entity.PayCodeEntity;
import com.meldatix.dlapp.entity.PullUrlEntity;
import com.meldatix.dlapp.entity.RedPacketDetailsEntity;
import com.meldatix.dlapp.entity.RefundDetialEntitiy;
import com.meldatix.dlapp.entity.RefundOptionEntity;
import com.meldatix.dlapp.entity.RoomUserInfoEntity;
import com.meldatix.dlapp.entity.ScanCodeTmpEntity;
import com.meldatix.dlapp.entity.ScanShopEntity;
import com.meldatix.dlapp.entity.ShopCarBody;
import com.meldatix.dlapp.entity.ShopCateNewEntity;
import com.meldatix.dlapp.entity.ShopHomeBadgeEntity;
import com.meldatix.dlapp.entity.ShopHomeNewCateBean;
import com.meldatix.dlapp.entity.ShopMainNewGoodsEntity;
import com.meldatix.dlapp.entity.ShopManagerFansListBean;
import com.meldatix.dlapp.entity.ShoppingCarDataUpdateEntity;
import com.meldatix.dlapp.entity.ShoppingCarListNewEntity;
import com.meldatix.dlapp.entity.SimpleUserInfo;
import com.meldatix.dlapp.entity.SupplyOrderEntity;
import com.meldatix.dlapp.entity.SupplyListGoodsEntity;
import com.meldatix.dlapp.entity.UpdateEntity;
import com.meldatix.dlapp.entity.UserConfigEntity;
import com.meldatix.dlapp.entity.UserEntity;
import com.meldatix.dlapp.entity.WxLoginEntivity;
import com.meldatix.dlapp.network.model.ApiResult;
import com.meldatix.dlapp.network.model.OauthToken;
import com.meldatix.dlapp.network.model.PageResult;
import com.meldatix.dlapp.network.model.live.ChatRoomToken;
import com.meldatix.dlapp.network.model.live.LiveRoom;
import com.meldatix.dlapp.network.model.live.LiveRoomPullUrl;
import com.meldatix.dlapp.network.model.local.LocalCity;
import com.meldatix.dlapp.network.model.message.MessageBean;
import com.meldatix.dlapp.network.model.message.MessageUnreadCount;
import com.meldatix.dlapp.network.model.partner.PartnerCard;
import com.meldatix.dlapp.network.model.partner.PartnerConfig;
import com.meldatix.dlapp.network.model.partner.PartnerInfo;
import com.meldatix.dlapp.network.model.partner.PartnerVoucher;
import com.meldatix.dlapp.network.model.partner.PartnerVoucherConfig;
import com.meldatix.dlapp.network.model.red.AdRedList;
import com.meldatix.dlapp.network.model.redpackets.RedPackets;
import com.meldatix.dlapp.network.model.supplier.AdImage;
import com.meldatix.dlapp.network.model.supplier.ShopGoods;
import com.meldatix.dlapp.network.model.supplier.ShopGoodsCategory;
import com.meldatix.dlapp.network.model.supplier.ShopGoodsPromotion;
import com.meldatix.dlapp.network.model.supplier.ShopOrderPostTage;
import com.meldatix.dlapp.network.model.user.ProfitLogInfo;
import com.meldatix.dlapp.network.model.user.SignCheckInReward;
import com.meldatix.dlapp.network.model.user.UserDetail;
import com.meldatix.dlapp.network.model.user.UserFansCount;
import com.meldatix.dlapp.network.model.user.UserFansInfo;
import com.meldatix.dlapp.network.model.user.UserIncome;
import com.squareup.okhttp.ResponseBody;

import java.util.List;
import java.util.Map;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.http.QueryMap;
import retrofit.http.Url;

/**
 * 后台接口（相对 ApiUrlManager.baseApiUrl()）。返回 ApiResult 的接口配合 ApiResultCallback 使用
 */
public interface ApiService {

    /* ---------- NetTask 通用 ---------- */
    @GET
    Call<String> get(@Url String url, @QueryMap Map<String, String> params);

    /**
     * An absolute URL replaces the base URL and a relative one is resolved against it; each map
     * entry becomes one url-encoded form field.
     */
    @FormUrlEncoded
    @POST
    Call<String> post(@Url String url, @FieldMap Map<String, String> params);

    /* ---------- 登录、验证码 ---------- */
    @FormUrlEncoded
    @POST("api/v1/auth/token")
    Call<OauthToken> refreshToken(@Field("refresh_token") String refreshToken, @Field("grant_type") String grantType);

    /**
     * Sends the WeChat authorization code as the single field code; the alipay and bind-mobile
     * calls below reply with the same WxLoginEntivity type.
     */
    @FormUrlEncoded
    @POST("api/v1/auth/wechat")
    Call<WxLoginEntivity> Wxlogin(@Field("code") String code);

    /**
     * Returned raw, so the caller reads and parses the body itself instead of through a converter.
     */
    @GET("api/v1/auth/alipay/authInfo")
    Call<ResponseBody> getALiLogin();

    /**
     * Both values go as form fields; a null argument is left out of the form instead of being sent
     * empty.
     */
    @FormUrlEncoded
    @POST("api/v1/auth/alipay")
    Call<WxLoginEntivity> setSaveUserInfo(@Field("authCode") String authCode, @Field("openId") String openId);

    /**
     * Same two form fields as setWxBindMobile, posted to the alipay path.
     */
    @FormUrlEncoded
    @POST("api/v1/auth/alipay/bindMobile")
    Call<WxLoginEntivity> setBindMobile(@Field("mobile") String mobile, @Field("oAuthId") String oAuthId);

    @FormUrlEncoded
    @POST("api/v1/auth/wechat/bindMobile")
    Call<WxLoginEntivity> setWxBindMobile(@Field("mobile") String mobile, @Field("oAuthId") String oAuthId);

    /**
     * Map entries are posted as they stand, so the caller chooses every field name; the reply
     * wraps a String payload.
     */
    @FormUrlEncoded
    @POST("api/v1/sms/sendCode")
    Call<BaseResponse<String>> getCode(@FieldMap Map<String, String> params);

    /**
     * Declared with the raw BaseResponse type, so no payload type is given to the converter.
     */
    @FormUrlEncoded
    @POST("api/v1/sms/verify")
    Call<BaseResponse> verifyCode(@FieldMap Map<String, String> params);

    /**
     * The image comes back as a String inside ApiResult; the code read from it is checked through
     * captchaValidate.
     */
    @GET("api/v1/captcha/image")
    Call<ApiResult<String>> getCaptchaCode();

    @FormUrlEncoded
    @POST("api/v1/captcha/validate")
    Call<ApiResult<String>> captchaValidate(@Field("code") String code);

    /* ---------- 用户 ---------- */
    @GET("api/v1/user/detail")
    Call<ResponseBody> setUserInfo();

    /**
     * Same path as setUserInfo above, but parsed into ApiResult<UserDetail> instead of returned
     * raw.
     */
    @GET("api/v1/user/detail")
    Call<ApiResult<UserDetail>> getUserDetail();

    /**
     * mobile goes in the query and the payload is a single Integer.
     */
    @GET("api/v1/user/findByMobile")
    Call<BaseResponse<Integer>> findByMobile(@Query("mobile") String mobile);

    /**
     * Reset takes a caller-built field map, while updateLoginPwd below sends the old and new
     * passwords as two named fields.
     */
    @FormUrlEncoded
    @POST("api/v1/user/password/reset")
    Call<BaseResponse> resetLoginPwd(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/v1/user/password/update")
    Call<BaseResponse> updateLoginPwd(@Field("oldPassword") String oldPassword, @Field("password") String password);

    /**
     * The pay-password change also takes a free-form map, not named fields.
     */
    @FormUrlEncoded
    @POST("api/v1/user/payPassword/update")
    Call<BaseResponse> updatePayPwd(@FieldMap Map<String, String> params);

    /**
     * Only the new number is sent, as form field mobile.
     */
    @FormUrlEncoded
    @POST("api/v1/user/mobile/update")
    Call<BaseResponse> updateUser(@Field("mobile") String mobile);

    /**
     * name and idCard are two form fields; the reply is an untyped BaseResponse.
     */
    @FormUrlEncoded
    @POST("api/v1/user/realName")
    Call<BaseResponse> verify(@Field("name") String name, @Field("idCard") String idCard);

    /**
     * The spreader is identified by mobile number, sent as one form field.
     */
    @FormUrlEncoded
    @POST("api/v1/user/spreader/bind")
    Call<BaseResponse> bindSpreader(@Field("mobile") String mobile);

    /**
     * Passes the token explicitly as this request's Authorization header; a null token leaves the
     * header out, and nickName goes as a form field.
     */
    @FormUrlEncoded
    @POST("api/v1/user/nickName/update")
    Call<BaseResponse<UserEntity.DataBean.UserInfoBean>> updateName(@Header("Authorization") String token, @Field("nickName") String nickName);

    /**
     * avatar is a string form field; this call sends no file part.
     */
    @FormUrlEncoded
    @POST("api/v1/user/avatar/update")
    Call<AvatarEntivity> setUserImage(@Field("avatar") String avatar);

    @GET("api/v1/user/fans/count")
    Call<ApiResult<UserFansCount>> getFansCount();

    /**
     * pageNum and pageSize are primitives, so both are always in the query.
     */
    @GET("api/v1/user/fans/list")
    Call<ApiResult<PageResult<UserFansInfo>>> getFansList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * The fixed paging pair comes first, then each entry of params is appended as another query
     * parameter; a key equal to pageNum would send that name twice.
     */
    @GET("api/v1/user/profitLog/list")
    Call<ApiResult<PageResult<ProfitLogInfo>>> getProfitLogList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @QueryMap Map<String, Object> params);

    /**
     * type is a primitive int, so it is always sent.
     */
    @GET("api/v1/user/income")
    Call<ApiResult<UserIncome>> getUserIncome(@Query("type") int type);

    /**
     * The payload is a plain list of strings.
     */
    @GET("api/v1/user/sign/list")
    Call<ApiResult<List<String>>> getSignList();

    /**
     * POST with no body or form annotation, so the request carries an empty body.
     */
    @POST("api/v1/user/sign/checkIn")
    Call<ApiResult<SignCheckInReward>> signCheckIn();

    /**
     * Parsed straight into OrderNumBean rather than a shared wrapper.
     */
    @GET("api/v1/user/order/count")
    Call<OrderNumBean> getOrderNumData();

    @GET("api/v1/user/config/list")
    Call<UserConfigEntity> getUserConfigList();

    /**
     * mobile is a query parameter; the reply is the short SimpleUserInfo form.
     */
    @GET("api/v1/user/simple")
    Call<ApiResult<SimpleUserInfo>> getSimpleUserInfo(@Query("mobile") String mobile);

    /* ---------- 银行卡 ---------- */
    @GET("api/v1/user/bank/list")
    Call<BankListEntity> getBankList();

    /**
     * id is an int, sent as its decimal string in the form.
     */
    @FormUrlEncoded
    @POST("api/v1/user/bank/delete")
    Call<BaseResponse<String>> deleteBank(@Field("id") int id);

    /**
     * Overloaded with the single-String saveBank further down, a GET to a different path; the
     * argument type decides which endpoint is called.
     */
    @FormUrlEncoded
    @POST("api/v1/user/bank/save")
    Call<BaseResponse<String>> saveBank(@FieldMap Map<String, String> params);

    @GET
    Call<BankNameEntity> getBankName(@Url String url);

    /* ---------- 地址 ---------- */
    @GET("api/v1/user/address/list")
    Call<AddressListResult> getAddress();

    /* ---------- 首页、分类、商品 ---------- */
    @GET("api/v1/shop/home/main")
    Call<BaseResponse<List<HomeBean>>> getMain();

    /**
     * The local-life screen uses getLocalAdImageList with the same AdImage item type.
     */
    @GET("api/v1/shop/adImage/list")
    Call<ApiResult<List<AdImage>>> getAdImageList();

    @GET("api/v1/shop/home/cate/list")
    Call<ShopHomeNewCateBean> getShopHomeNewCateList();

    @GET("api/v1/shop/home/newGoods")
    Call<ShopMainNewGoodsEntity> getNewGoodsList();

    @GET("api/v1/shop/home/badge")
    Call<ApiResult<ShopHomeBadgeEntity>> getMessageCount();

    /**
     * All four ints are primitives and always sent.
     */
    @GET("api/v1/shop/promotion/list")
    Call<ApiResult<PageResult<ShopGoodsPromotion>>> getPromotionList(@Query("promType") int promType, @Query("status") int status, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * Map values are Objects and go into the query in their string form.
     */
    @GET("api/v1/shop/discount/list")
    Call<DiscountListEntity> getDiscount(@QueryMap Map<String, Object> params);

    @GET("api/v1/shop/category/menu")
    Call<ApiResult<List<ShopGoodsCategory>>> getShopMenu();

    /**
     * Unlike getShopMenu, this takes query filters and parses into its own entity.
     */
    @GET("api/v1/shop/category/newMenu")
    Call<ShopCateNewEntity> getShopNewMenu(@QueryMap Map<String, Object> params);

    /**
     * id is a String; a null id drops the parameter.
     */
    @GET("api/v1/shop/category/info")
    Call<ApiResult<ShopGoodsCategory>> getGoodsCateInfo(@Query("id") String id);

    /**
     * Same path as getClassificationListData; the two differ only in the item type each page is
     * parsed into.
     */
    @GET("api/v1/shop/category/goods")
    Call<ApiResult<PageResult<ShopGoods>>> getGoodsCateGoodsList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @QueryMap Map<String, Object> params);

    @GET("api/v1/shop/category/goods")
    Call<ApiResult<PageResult<HomeGoodsListBean>>> getClassificationListData(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @QueryMap Map<String, Object> params);

    /**
     * Search terms and filters travel in params after the fixed paging pair.
     */
    @GET("api/v1/shop/goods/search")
    Call<ApiResult<PageResult<ShopGoods>>> getGoodsList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @QueryMap Map<String, Object> params);

    /**
     * Paging only, no filters.
     */
    @GET("api/v1/shop/goods/recommendPage")
    Call<ApiResult<PageResult<ShopGoods>>> getGoodsRecommend(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * Detail, favourite state and the favourite POST below all key on the same goodsId string.
     */
    @GET("api/v1/shop/goods/detail")
    Call<ParticularsEntitiy> getShopDetail(@Query("goodsId") String goodsId);

    @GET("api/v1/shop/goods/favoriteState")
    Call<FavoriteGoodsBean> getGoodFavortieState(@Query("goodsId") String goodsId);

    /**
     * Replies with CollectionEntity, the same type supplyCollection uses.
     */
    @FormUrlEncoded
    @POST("api/v1/shop/goods/favorite")
    Call<CollectionEntity> shopCollection(@Field("goodsId") String goodsId);

    /**
     * This list takes a String-valued map, unlike the Object maps of the goods lists.
     */
    @GET("api/v1/shop/comment/list")
    Call<CommentShopListEntity> getShopCommentList(@QueryMap Map<String, String> params);

    @GET("api/v1/shop/comment/detail")
    Call<CommentDetialEntity> getCommentDetial(@Query("id") String id);

    /**
     * supplierId is a String here, while supplyCollection takes it as an int.
     */
    @GET("api/v1/shop/supplier/detail")
    Call<MillEntivity> getMillId(@Query("supplierId") String supplierId);

    /**
     * Same path as getSupplyGoodsList, parsed as a paged ShopGoods list with explicit paging
     * parameters.
     */
    @GET("api/v1/shop/supplier/goods")
    Call<ApiResult<PageResult<ShopGoods>>> getMillIdList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/v1/shop/supplier/favorite")
    Call<CollectionEntity> supplyCollection(@Field("supplierId") int supplierId);

    /**
     * Any paging must sit inside params, since this method has no separate paging parameters.
     */
    @GET("api/v1/shop/supplier/goods")
    Call<SupplyListGoodsEntity> getSupplyGoodsList(@QueryMap Map<String, String> params);

    /* ---------- 收藏、足迹 ---------- */
    @GET("api/v1/user/favorites/goods")
    Call<CollectionShopEntity> shopList(@QueryMap Map<String, String> params);

    /**
     * ids is a single form field, so several ids must already be joined into one string by the
     * caller.
     */
    @FormUrlEncoded
    @POST("api/v1/user/favorites/delete")
    Call<BaseResponse<String>> shopdelete(@Field("ids") String ids);

    @GET("api/v1/user/favorites/supplier")
    Call<CollectionSupplyEntity> SupplyList(@QueryMap Map<String, String> params);

    @GET("api/v1/user/footprint/list")
    Call<ApiResult<PageResult<ShopGoods>>> getFootprintList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * Declared with the raw ApiResult type, so no payload type is parsed; ids is one string field
     * as in the favourites delete.
     */
    @FormUrlEncoded
    @POST("api/v1/user/footprint/delete")
    Call<ApiResult> deleteFootprint(@Field("ids") String ids);

    /* ---------- 优惠券 ---------- */
    @GET("api/v1/coupons/goods")
    Call<CouponsListBean> getCouponsListData(@Query("goodsId") String goodsId);

    @FormUrlEncoded
    @POST("api/v1/coupons/receive")
    Call<BaseEntity> getCoupons(@Field("couponsId") String couponsId);

    @GET("api/v1/coupons/my/count")
    Call<MyCouponsCountBean> getMyCouponsListCount();

    /**
     * status is a String query value, followed by the two paging ints.
     */
    @GET("api/v1/coupons/my/list")
    Call<ApiResult<PageResult<MyCouponsEntity>>> getMyCouponsList(@Query("status") String status, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * Each list element becomes its own goods parameter, e.g. ["12","15"] gives goods=12&goods=15;
     * an empty list adds none.
     */
    @GET("api/v1/coupons/order/usable")
    Call<ApiResult<PageResult<MyCouponsEntity>>> getCouponsUseOrderList(@Query("goods") List<String> goods);

    @GET("api/v1/coupons/goods/list")
    Call<ApiResult<PageResult<ShopGoods>>> getCouponsGoodsList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @QueryMap Map<String, Object> params);

    /* ---------- 购物车 ---------- */
    @GET("api/v1/shop/cart/list")
    Call<ShoppingCarListNewEntity> getShoppingCarList();

    /**
     * ShopCarBody is written as the request body by the configured converter; no form encoding is
     * used.
     */
    @POST("api/v1/shop/cart/add")
    Call<BaseEntity> getShoppingCarAdd(@Body ShopCarBody body);

    /**
     * Update entries go as a body list, and the reply is the same list entity getShoppingCarList
     * returns.
     */
    @POST("api/v1/shop/cart/update")
    Call<ShoppingCarListNewEntity> upDataShoppingCarList(@Body List<ShoppingCarDataUpdateEntity> items);

    /**
     * Cart ids go as a body list, not form fields, and the reply is again the full list entity.
     */
    @POST("api/v1/shop/cart/delete")
    Call<ShoppingCarListNewEntity> deleteDataShoppingCarList(@Body List<String> cartIds);

    /**
     * Same body shape and reply type as the delete call.
     */
    @POST("api/v1/shop/cart/moveToFavorites")
    Call<ShoppingCarListNewEntity> moveToFavoritesShoppingCarList(@Body List<String> cartIds);

    /* ---------- 订单 ---------- */
    @GET("api/v1/shop/order/postage")
    Call<ApiResult<ShopOrderPostTage>> getShopOrderPostage(@Query("goods") List<String> goods, @Query("addressId") String addressId);

    /**
     * The order is sent as a CreateOrderBean body.
     */
    @POST("api/v1/shop/order/create")
    Call<OrderResponseEntity> createOrder(@Body CreateOrderBean body);

    /**
     * Pages by cursor and count instead of pageNum and pageSize; a null status is left out of the
     * query.
     */
    @GET("api/v1/shop/mgorder/list")
    Call<SupplyOrderEntity> getOrderList(@Query("cursor") int cursor, @Query("count") int count, @Query("status") String status);

    @GET("api/v1/shop/mgorder/detail")
    Call<OrderDetailEntity> getOrderDetail(@Query("orderId") String orderId);

    /**
     * orderId is URL-encoded into the {orderId} path segment and the POST carries no body; the
     * reply is returned raw.
     */
    @POST("api/v1/shop/mgorder/cancel/{orderId}")
    Call<ResponseBody> getCancelOrder(@Path("orderId") String orderId);

    /**
     * Same path-parameter pattern and raw reply as the cancel call.
     */
    @POST("api/v1/shop/mgorder/confirmGoods/{orderId}")
    Call<ResponseBody> getSureOrder(@Path("orderId") String orderId);

    /**
     * Unlike cancel and confirm, orderId goes as a form field here.
     */
    @FormUrlEncoded
    @POST("api/v1/shop/mgorder/remind")
    Call<BaseEntity> remindDelivery(@Field("orderId") String orderId);

    @GET("api/v1/shop/mgorder/cancelReason")
    Call<OrderCancelReasonBean> orderCancelReason();

    /**
     * The caller supplies the full query URL; type and postid are appended to whatever query that
     * URL already has.
     */
    @GET
    Call<LogisticsEntity> getLogistics(@Url String url, @Query("type") String type, @Query("postid") String postid);

    @GET
    Call<LogisticsCountEntity> getLogisticsCount(@Url String url);

    /* ---------- 售后、退款 ---------- */
    @GET("api/v1/shop/refund/option")
    Call<RefundOptionEntity> getRefundOption(@Query("orderId") String orderId);

    @GET("api/v1/shop/afterSale/service")
    Call<AfterSalesEntity> getOrderRefund(@Query("orderId") String orderId);

    /**
     * A generic map is sent as the request body, so the caller chooses every key.
     */
    @POST("api/v1/shop/afterSale/apply")
    Call<BaseEntity> setOrderRefund(@Body Map<String, Object> body);

    @GET("api/v1/shop/afterSale/list")
    Call<MyAfterSaleEntity> getAfterSaleList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @GET("api/v1/shop/afterSale/detail")
    Call<AfterSaleDetailBean> getAfterSaleDetail(@Query("orderId") String orderId);

    @FormUrlEncoded
    @POST("api/v1/shop/afterSale/cancel")
    Call<BaseEntity> cancelAfterSale(@Field("orderId") String orderId);

    /**
     * Same map-body form as setOrderRefund.
     */
    @POST("api/v1/shop/afterSale/express")
    Call<BaseEntity> sendExpressNum(@Body Map<String, Object> body);

    /**
     * Refund apply posts a form field map, while the after-sale apply sends a body map.
     */
    @FormUrlEncoded
    @POST("api/v1/shop/refund/apply")
    Call<BaseResponse<String>> setRefund(@FieldMap Map<String, String> params);

    @GET("api/v1/shop/refund/detail")
    Call<RefundDetialEntitiy> getSellbackInfo(@Query("orderId") String orderId);

    /**
     * The refund is named by a String form field id.
     */
    @FormUrlEncoded
    @POST("api/v1/shop/refund/cancel")
    Call<BaseResponse<String>> setCancel(@Field("id") String id);

    /* ---------- 支付 ---------- */
    @FormUrlEncoded
    @POST("api/v1/pay/create")
    Call<ResponseBody> createPay(@FieldMap Map<String, String> params);

    /**
     * Payment results are posted to separate paths for general, ad-red and local payments, each
     * with a caller-built field map.
     */
    @FormUrlEncoded
    @POST("api/v1/pay/callback")
    Call<BaseResponse<String>> callbackPay(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/v1/pay/adRed/callback")
    Call<AdRedPayEntity> backPay(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/v1/pay/local/callback")
    Call<AdRedPayEntity> localbackPay(@FieldMap Map<String, String> params);

    /**
     * Balance payment sends the transaction id tid and the pay password as two form fields; the
     * variants below change only the path and reply type, and the order one adds honor.
     */
    @FormUrlEncoded
    @POST("api/v1/pay/balance")
    Call<BaseResponse<String>> setPayCode(@Field("tid") String tid, @Field("payPassword") String payPassword);

    /**
     * honor is a primitive int and always sent.
     */
    @FormUrlEncoded
    @POST("api/v1/pay/balance/order")
    Call<BaseResponse<String>> setAvTomPay(@Field("tid") String tid, @Field("payPassword") String payPassword, @Field("honor") int honor);

    @FormUrlEncoded
    @POST("api/v1/pay/balance/local")
    Call<LocalPayEntivity> setLocalAvTomPay(@Field("tid") String tid, @Field("payPassword") String payPassword);

    @FormUrlEncoded
    @POST("api/v1/pay/balance/adRed")
    Call<AdRedPayEntity> setAdRedPay(@Field("tid") String tid, @Field("payPassword") String payPassword);

    /**
     * The VIP red-packet balance payment takes a free-form map instead of named tid and
     * payPassword fields.
     */
    @FormUrlEncoded
    @POST("api/v1/pay/balance/vipRed")
    Call<OpenRedVIPEntivity> payPassword(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/v1/local/payCode/order")
    Call<PayCodeEntity> getPayCodeOrder(@FieldMap Map<String, String> params);

    /**
     * Shares only its name with the bank-card saveBank: a GET that passes code as a query
     * parameter to the pay-code shop lookup.
     */
    @GET("api/v1/local/payCode/shop")
    Call<ScanShopEntity> saveBank(@Query("code") String code);

    /* ---------- 红包、广告红包 ---------- */
    @GET("api/v1/red/page")
    Call<ApiResult<PageResult<RedPackets>>> getRedPacketsList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @QueryMap Map<String, Object> params);

    /**
     * The id is placed into the path and the POST carries no body.
     */
    @POST("api/v1/red/open/{id}")
    Call<OpenRedpacketResult> getOpenRedPacket(@Path("id") String id);

    /**
     * Both VIP open calls POST without arguments or body.
     */
    @POST("api/v1/red/vip/open")
    Call<OpenRedVIPEntivity> openVipRed();

    @POST("api/v1/red/vip/openAll")
    Call<OpenVipAllRedEntivity> openByVip();

    @GET("api/v1/red/detail")
    Call<RedPacketDetailsEntity> getRedDetails(@Query("redId") String redId);

    /**
     * Pages by pageNum and pageSize alongside redId.
     */
    @GET("api/v1/red/consumption/detail")
    Call<ConsumptionRedEntity> getConsumptionRedDetails(@Query("redId") String redId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @GET("api/v1/red/adRed/page")
    Call<ApiResult<PageResult<AdRedList>>> getAdRedList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/v1/red/adRed/open")
    Call<OpenAdRedEntity> getOpenAdRed(@FieldMap Map<String, String> params);

    /**
     * The sent, opened and draft ad-red lists page by count and offset.
     */
    @GET("api/v1/red/adRed/sent")
    Call<AdvertiseEntity> getAlreadyAdRed(@Query("count") int count, @Query("offset") int offset);

    @GET("api/v1/red/adRed/opened")
    Call<AdvertisingHsaOpenEntity> getAlreadyOpenAdRed(@Query("count") int count, @Query("offset") int offset);

    @GET("api/v1/red/adRed/drafts")
    Call<AdverDrafeEntity> getCrash(@Query("count") int count, @Query("offset") int offset);

    @GET("api/v1/red/adRed/detail")
    Call<AdOpenRedDetailEntity> getAdOpenRedDetail(@Query("adRedId") String adRedId);

    /* ---------- 消息 ---------- */
    @GET("api/v1/message/unreadCount")
    Call<ApiResult<List<MessageUnreadCount>>> getMessageUnreadCount(@Query("types") String types);

    /**
     * All three ints are always sent; type is an int here, while getMessageUnreadCount takes its
     * types as one string.
     */
    @GET("api/v1/message/list")
    Call<ApiResult<PageResult<MessageBean>>> getMessageList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("type") int type);

    /**
     * id is a long here, unlike the String ids most detail calls take.
     */
    @GET("api/v1/message/detail")
    Call<ApiResult<MessageBean>> getMessageDetails(@Query("id") long id);

    @GET("api/v1/message/shop")
    Call<MessageShopEntity> getMessageShop();

    /* ---------- 本地生活、商家入驻 ---------- */
    @GET("api/v1/local/category/list")
    Call<BaseResponse<List<CategoryEntity>>> getLocalCategory();

    /**
     * Object-valued filter map; the payload is a LocalShopList inside BaseResponse.
     */
    @GET("api/v1/local/shop/list")
    Call<BaseResponse<LocalShopList>> getLocalShopList(@QueryMap Map<String, Object> params);

    @GET("api/v1/local/goods/detail")
    Call<LocalServerDetailBean> getLocalShopDetail(@Query("id") String id);

    /**
     * Goods come back raw for the caller to parse.
     */
    @GET("api/v1/local/goods/list")
    Call<ResponseBody> getLocalShopGoods(@Query("shopId") String shopId);

    @GET("api/v1/local/adImage/list")
    Call<ApiResult<List<AdImage>>> getLocalAdImageList();

    @GET("api/v1/local/city/list")
    Call<ApiResult<List<LocalCity>>> getCityBusiness();

    /**
     * String-valued query map, so any paging values must be passed as strings.
     */
    @GET("api/v1/local/goodOrder/list")
    Call<LocalServerOrderBean> getShopOrderList(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/v1/local/goodOrder/refund")
    Call<BaseResponse<String>> setLocalOrderRefund(@Field("orderId") String orderId);

    /**
     * Form POST to a caller-supplied URL with a single orderType field; an absolute URL bypasses
     * the base URL.
     */
    @FormUrlEncoded
    @POST
    Call<ScanCodeTmpEntity> getOrderBilling(@Url String url, @Field("orderType") String orderType);

    @GET("api/v1/merchant/category/list")
    Call<BaseResponse<List<CategoryEntity>>> getCateGory(@QueryMap Map<String, Object> params);

    @GET("api/v1/merchant/supplier/info")
    Call<BusinessInfoNewBean> getBusiness();

    @GET("api/v1/merchant/local/info")
    Call<LocalBusinessEntivity> getLocalBusses();

    /**
     * Supplier and local merchant applications each post a caller-built field map.
     */
    @FormUrlEncoded
    @POST("api/v1/merchant/supplier/apply")
    Call<BaseResponse<String>> setBusiness(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/v1/merchant/local/apply")
    Call<BaseResponse<String>> setLocal(@FieldMap Map<String, String> params);

    /* ---------- 直播、客服 ---------- */
    @GET("api/v1/live/anchor/info")
    Call<LiveAnchorsInfoEntity> getLiveAnchors();

    /**
     * Posts a LiveAnchorsEntity body to a URL the caller passes in.
     */
    @POST
    Call<BaseResponse<String>> liveAnchors(@Url String url, @Body LiveAnchorsEntity body);

    @GET("api/v1/live/room/list")
    Call<ApiResult<PageResult<LiveRoom>>> getLiveRoomList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * Takes a long id and returns ApiResult, while getPullUrl below takes an int id and parses
     * into PullUrlEntity.
     */
    @GET("api/v1/live/room/pullUrl")
    Call<ApiResult<LiveRoomPullUrl>> getLiveRoomPullUrl(@Query("id") long id);

    @GET("api/v1/live/room/follow/pullUrl")
    Call<PullUrlEntity> getPullUrl(@Query("id") int id);

    @GET("api/v1/live/room/userInfo")
    Call<RoomUserInfoEntity> getRoomUserIfo(@Query("id") String id);

    @GET("api/v1/live/follow/list")
    Call<FollowLiveListEntity> getFollowList(@QueryMap Map<String, String> params);

    /**
     * roomId goes as one form field.
     */
    @FormUrlEncoded
    @POST("api/v1/live/follow")
    Call<FollowLiveEntity> setFollow(@Field("roomId") String roomId);

    /**
     * roomId is a named query parameter, and every entry of params is appended after it with an
     * Integer value.
     */
    @GET("api/v1/live/room/goods")
    Call<LiveGoodsListEntity> getLiveGoods(@Query("roomId") String roomId, @QueryMap Map<String, Integer> params);

    /**
     * Wrapped in ApiResult, while the token from getRoomToken has its own entity type.
     */
    @GET("api/v1/live/chatRoom/token")
    Call<ApiResult<ChatRoomToken>> getChatRoomToken();

    @GET("api/v1/customer/token")
    Call<ChatRoomTokenEntity> getRoomToken();

    /* ---------- 店长、粉丝 ---------- */
    @GET("api/v1/shopManager/fans/config")
    Call<FansBean> getFansConfigList(@Query("type") int type);

    /**
     * type, accountType and both paging values are primitives and always sent.
     */
    @GET("api/v1/shopManager/fans/list")
    Call<ApiResult<PageResult<ShopManagerFansListBean>>> getFansConfiListData(@Query("type") int type, @Query("accountType") int accountType, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /* ---------- 合伙人 ---------- */
    @GET("api/v1/partner/config")
    Call<ApiResult<PartnerConfig>> getPartnerConfig();

    @GET("api/v1/partner/info")
    Call<ApiResult<PartnerInfo>> getPartnerInfo();

    /**
     * amount is a double and goes out in Java's string form, e.g. 100 becomes "100.0"; mobile,
     * amount and payPassword are three form fields.
     */
    @FormUrlEncoded
    @POST("api/v1/partner/card/create")
    Call<ApiResult<String>> doPartnerCardCreate(@Field("mobile") String mobile, @Field("amount") double amount, @Field("payPassword") String payPassword);

    @GET("api/v1/partner/card/list")
    Call<ApiResult<PageResult<PartnerCard>>> getPartnerCardList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("cardType") int cardType);

    @GET("api/v1/partner/voucher/config")
    Call<ApiResult<PartnerVoucherConfig>> getPartnerVoucherConfig();

    /**
     * amount is turned into a string the same way as in the card create call; voucherUrl is a
     * plain string field.
     */
    @FormUrlEncoded
    @POST("api/v1/partner/voucher/upload")
    Call<ApiResult<String>> doPartnerVoucherUpload(@Field("amount") double amount, @Field("voucherUrl") String voucherUrl);

    /**
     * status is a boxed Integer, so null omits it from the query while pageNum and pageSize are
     * always sent.
     */
    @GET("api/v1/partner/voucher/list")
    Call<ApiResult<PageResult<PartnerVoucher>>> getPartnerVoucherList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("status") Integer status);

    /* ---------- 文件上传 ---------- */
    @GET("api/v1/upload/token")
    Call<ApiResult<String>> getUploadToken();

    /* ---------- 版本、下载 ---------- */
    @GET
    Call<UpdateEntity> getUpdateInfo(@Url String url);

    /**
     * Version info and the APK address both come from full URLs the caller supplies, not from
     * paths under the base URL.
     */
    @GET
    Call<MallApkUrlEntity> getMallApkUrl(@Url String url);
}

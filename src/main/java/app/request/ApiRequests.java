/*
 * Builds one HTTP request description per server endpoint. Every method creates a fresh
 * CommonModel, sets its method (GET or POST), its URL and sometimes a json content type or a tag,
 * fills in named parameters from its arguments or fixed values, and returns it as an ApiRequest
 * for the caller to send. No state is shared between calls, so the methods can be called in any
 * order. Paging is not uniform: some methods turn a zero-based index into a one-based pageNumber
 * by adding 1, while others send the page exactly as passed. A few methods read fields from the
 * bean arguments (GoodsWords, PostDiy, CartGoods and others), and the two onCondition search
 * builders also write one field back into their GoodsWords.
 */
package app.request;

import android.text.TextUtils;

import com.enjoy.xbase.qk.model.CommonModel;
import com.lorlelin.juju.bean.base.PostDiy;
import com.lorlelin.juju.bean.cart_bean.CartGoods;
import com.lorlelin.juju.bean.cart_bean.CartItem;
import com.lorlelin.juju.bean.cart_bean.CartZhInfoBean;
import com.lorlelin.juju.bean.cart_bean.CheckGoods;
import com.lorlelin.juju.bean.cart_bean.ChoiceGoods;
import com.lorlelin.juju.bean.common.FlashGoods;
import com.lorlelin.juju.bean.common.GoodsWords;
import com.lorlelin.juju.bean.goods.GoodsGo;
import com.lorlelin.juju.bean.place_bean.GiftPost;
import com.lorlelin.juju.bean.ywy.qual_ywy.QualYwyPost;
import com.lorlelin.juju.tools.PermissionUtils;
import com.lorlelin.juju.tools.ListUtils;
import com.hezong.live.bean.RedYuData;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.ApiRequest;
import daike.DaikeQuery;

/**
 * APP网络请求工厂类，提供获取具体某个Api接口的请求对象。
 * 只提供静态的方法返回某个Api接口的请求对象。
 * Api接口的url、请求体内容以及其他如tag、请求方法 等统一在此类管理。
 * Api接口请求填充参数可以提供给接口调用者来填充。
 */
public class ApiRequests {


    /**
     * 获取指定分类
     *
     * @return 获取指定分类
     */
    public static ApiRequest cateLabelChildRequest(int cateId, int cateLevel) {
        // GET to the goods-category child endpoint; cateId goes out as "id" and cateLevel as
        // "level", both as given with no range check.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.drugstore.example/api/goodsCate/cateLabelChild");
        commonModel.put("id", cateId);
        commonModel.put("level", cateLevel);
        return commonModel;
    }

    /**
     * 获取幸运福利公示数据
     *
     * @param tab_id tab_id
     * @return 获取幸运福利公示数据
     */
    public static ApiRequest awardPublicityRequest(int tab_id) {
        // GET for the draw's award publicity; the tab_id argument is sent under the key "draw_id",
        // which matches prizeDrawRequest, and "channel" is fixed at 1.
        CommonModel commonModel = new CommonModel();

        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.drugstore.example/api/draw/award_publicity");
        commonModel.put("draw_id", tab_id);
        commonModel.put("channel", 1);
        return commonModel;
    }

    /**
     * POST upload of one image file under the key "image[]" with "type" fixed at 4;
     * uploadPictureOfType is the same request with a caller-chosen type.
     */
    public static ApiRequest uploadPictureDefault(File route) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.drugstore.example/api/common/uploadPicture");
        commonModel.put("image[]", route);
        commonModel.put("type", 4);
        return commonModel;
    }

    /**
     * 查询手机号码
     *
     * @return 手机号码
     */
    public static ApiRequest findMobileRequest() {
        // Parameterless GET; the phone number is looked up on the server side, so nothing from the
        // client goes into the request.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.drugstore.example/api/user/password/findMobile");
        return commonModel;
    }

    /**
     * 加入拼团
     *
     * @param groupPurchaseGoodsId 团购商品id
     * @param num                  参团数量
     * @return 加入拼团
     */
    public static ApiRequest joinGroupRequest(int groupPurchaseGoodsId, double num) {
        // POST that joins a group purchase; the quantity is a double and is sent unformatted as
        // "number", unlike the addCart builders that pass it through PermissionUtils.formatNumber.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.drugstore.example/api/promotion/groupPurchase/joinGroup");
        commonModel.put("number", num);
        commonModel.put("group_purchase_goods_id", groupPurchaseGoodsId);
        return commonModel;
    }

    /**
     * 更新购物车数量
     *
     * @param num 商品数量
     * @return 更新购物车数量
     */

    public static ApiRequest updateCartGoodsRequest(CartGoods goods, double num) {
        // Cart-line quantity update sent as json; goods must be non-null because its basket type,
        // id and group purchase sale id are all read here.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setContentType(CommonModel.ContentType.json);
        // The tag is the basket type and goods id joined by an underscore, e.g. basket type 2 and
        // id 15 give "2_15", so each cart line has its own tag; 700 is passed through as given.
        commonModel.setTag(goods.getBasketType() + "_" + goods.getId(), 700);
        commonModel.setUrl("https://www.drugstore.example/api/goods/cart/updateGoodsCart");
        commonModel.put("type", goods.getBasketType());
        commonModel.put("goodsId", goods.getId());
        commonModel.put("number", num);
        // oldBasketType is filled from the same getBasketType() value as "type", so this request
        // keeps the goods in its current basket.
        commonModel.put("oldBasketType", goods.getBasketType());
        commonModel.put("group_purchase_sale_id", goods.getGroup_purchase_sale_id());
        return commonModel;
    }

    /**
     * 诊所专区数据
     *
     * @return 诊所专区数据
     */
    public static ApiRequest clinicAdRequest() {
        // GET for the clinic-page ad slots: "clientType" is fixed at 1 and "pageName" at "clinic";
        // promotionalAdRequest and detailAdRequest use a related byPage path with other page
        // names.
        CommonModel commonModel = new CommonModel();

        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.drugstore.example/api/promotion/ad/byPage");
        commonModel.put("clientType", 1);
        commonModel.put("pageName", "clinic");
        return commonModel;
    }

    /**
     * 到店拼团最新商品数据
     *
     * @return 到店拼团最新商品数据
     */
    public static ApiRequest listGroupPurchaseGoodsRequest(int page, int businessId) {
        // page is sent as given (no +1), businessId goes out as "id" and the page size is fixed at
        // 30.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.drugstore.example/api/promotion/groupPurchase/listGoodsNew");
        commonModel.put("page", page);
        commonModel.put("page_size", 30);
        commonModel.put("id", businessId);
        return commonModel;
    }

    /**
     * 更新新密码
     *
     * @param phone    手机号码
     * @param password 密码
     * @param code     验证码
     * @return 更新新密码
     */
    public static ApiRequest modifyVerificationRequest(String phone,
                                                String code,
                                                String password) {
        // The argument order is phone, code, password, but the parameters are put as phone,
        // password, code; callers must keep the verification code in the second argument.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.drugstore.example/api/user/password/modifyVerification");
        commonModel.put("phone", phone);
        commonModel.put("password", password);
        commonModel.put("code", code);
        return commonModel;
    }

    /**
     * 诊所专区分类
     *
     * @return 诊所专区分类
     */
    public static ApiRequest clinicMenuRequest() {
        // Parameterless GET for the clinic category menu.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.drugstore.example/api/GoodsCate/clinicMenu");
        return commonModel;
    }

    /**
     * 微信授权登录
     *
     * @return 微信授权登录
     */
    public static ApiRequest wxLoginRequest(String code) {
        // POST exchanging the authorization code from the third-party login for a session; the
        // code string is sent unchanged.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.drugstore.example/api/user/login/wxLogin");
        commonModel.put("code", code);
        return commonModel;
    }

    /**
     * 发送验证码
     *
     * @return 发送验证码
     */
    public static ApiRequest modifySendSmsRequest(String phone) {
        // POST that asks for an SMS code; the phone is wrapped in a one-element list by
        // Arrays.asList, so "phone" is sent as a list, not a plain string.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.drugstore.example/api/user/password/modifySendSms");
        commonModel.put("phone", Arrays.asList(phone));
        return commonModel;
    }

    /**
     * 加入购物车
     *
     * @return 加入购物车
     */
    public static ApiRequest addGoodsCartIdsRequest(List<Integer> data) {
        // POST that adds several goods at once; the whole id list is put under "goodsId", unlike
        // addCartWithTypeRequest which sends a single id.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.drugstore.example/api/goods/cart/addGoodsCart");
        commonModel.put("goodsId", data);
        return commonModel;
    }


    /**
     * POST binding a third-party account to a phone login: the phone goes under "username" and the
     * SMS code under "password". When param is null only those two and "channel" are sent;
     * otherwise the four keys openid, nickname, profilePicture and unionid are copied by Map.get,
     * which yields null for any key the map lacks.
     */
    public static ApiRequest wxBindRequest(String phone, String code, Map<String, String> param) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.drugstore.example/api/user/login/wxBind");
        commonModel.put("username", phone);
        commonModel.put("password", code);
        if (param != null) {
            commonModel.put("openid", param.get("openid"));
            commonModel.put("nickname", param.get("nickname"));
            commonModel.put("profilePicture", param.get("profilePicture"));
            commonModel.put("unionid", param.get("unionid"));
        }
        commonModel.put("channel", 1);
        return commonModel;
    }


    /**
     * 更新商品选中状态
     *
     * @return 更新商品选中状态
     */
    public static ApiRequest updateCartSelectRequest(List<CheckGoods> data) {
        // Sends the checked state of cart lines as a json body with the CheckGoods list under
        // "list".
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setContentType(CommonModel.ContentType.json);
        commonModel.setUrl("https://www.drugstore.example/api/goods/cart/updateSelect");
        commonModel.put("list", data);
        return commonModel;
    }

    /**
     * 删除收藏商品
     *
     * @return 删除收藏商品
     */
    public static ApiRequest deleteFavoriteGoodsRequest(List<Integer> ids) {
        // POST that removes favorites by id list; "type" is fixed at 1 here, whereas
        // updateFavoriteGoodsRequest lets the caller choose the type and endpoint.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.drugstore.example/api/goods/favorite/delGoods");
        commonModel.put("ids", ids);
        commonModel.put("type", 1);
        return commonModel;
    }

    /**
     * 建议消息
     *
     * @return 建议消息
     */
    public static ApiRequest proposalMessageRequest(int pageIndex) {
        // pageNumber and pageSize are concatenated straight into the URL instead of added with
        // put; pageIndex 0 yields pageNumber=1 and the page size is fixed at 20.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.drugstore.example/api/user/message/proposalMessage?pageNumber=" + (pageIndex + 1) + "&&pageSize=20&&");
        return commonModel;
    }

    /**
     * 用户收货地址
     *
     * @return 用户收货地址
     */
    public static ApiRequest deliveryAddressRequest() {
        // Parameterless GET for the user's delivery addresses.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.drugstore.example/api/user/info/deliveryAddress");
        return commonModel;
    }

    /**
     * 商品收藏
     *
     * @return 商品收藏
     */
    public static ApiRequest myCollectionGoodsRequest(int pageIndex) {
        // Zero-based pageIndex is turned into a one-based pageNumber (0 becomes 1) with 40 items
        // per page.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.drugstore.example/api/user/info/myCollectionGoods");
        commonModel.put("pageSize", 40);
        commonModel.put("pageNumber", pageIndex + 1);
        return commonModel;
    }

    /**
     * 反馈消息
     *
     * @return 反馈消息
     */
    public static ApiRequest feedbackMessageRequest(int pageIndex) {
        // Built like proposalMessageRequest: pageIndex+1 and a page size of 20 are written into
        // the URL query, e.g. pageIndex 2 gives pageNumber=3.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.drugstore.example/api/user/message/feedbackMessage?pageNumber=" + (pageIndex + 1) + "&&pageSize=20&&");
        return commonModel;
    }

    /**
     * Parameterless GET for the Android app info.
     */
    public static ApiRequest androidAppInfoRequest() {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.drugstore.example/api/common/getAndroidAppInfo");
        return commonModel;
    }


    /**
     * 套餐商品
     *
     * @return 套餐商品
     */
    public static ApiRequest combinationListRequest(int pageNum) {
        // POST for combination offers; pageNum is sent unchanged (no +1) with a fixed page size of
        // 5.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.drugstore.example/api/promotion/combinationList");
        commonModel.put("pageNumber", pageNum);
        commonModel.put("pageSize", 5);
        return commonModel;
    }

    /**
     * 消息已读
     * type 0 系统消息，1 建议消息，其他 反馈消息
     *
     * @return 消息已读
     */
    public static ApiRequest readMessageRequest(int type, int id) {
        // Chooses one of three read-message endpoints and appends the id to its query string; only
        // the URL differs between branches.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        // type 0 selects readSystemMessage, 1 selects readProposalMessage and every other value
        // (2, -1 and so on) falls to readFeedbackMessage; id 37 produces a query of "?id=37&".
        if (type == 0) {
            commonModel.setUrl("https://www.drugstore.example/api/user/message/readSystemMessage?id=" + id + "&");
        } else if (type == 1) {
            commonModel.setUrl("https://www.drugstore.example/api/user/message/readProposalMessage?id=" + id + "&");
        } else {
            commonModel.setUrl("https://www.drugstore.example/api/user/message/readFeedbackMessage?id=" + id + "&");
        }
        return commonModel;
    }

    /**
     * 绑定微信
     *
     * @return 绑定微信
     */
    public static ApiRequest wxUserBindRequest(String code) {
        // POST binding the logged-in user to a third-party account by authorization code;
        // wxLoginRequest uses a login path with the same single "code" parameter.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.drugstore.example/api/user/info/wxBind");
        commonModel.put("code", code);
        return commonModel;
    }

    /**
     * 订单开启组合
     *
     * @return 订单开启组合
     */
    public static ApiRequest openCombinationRequest(CartItem item) {
        // Sends a combination's open state as json; item.getGiftPool() must be non-null because
        // its openStatus field is read directly.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setContentType(CommonModel.ContentType.json);
        commonModel.setUrl("https://www.drugstore.example/api/goods/combinations/open");
        commonModel.put("combinationId", item.getCombinationId());
        commonModel.put("status", item.getGiftPool().openStatus);
        return commonModel;
    }

    /**
     * 确认收货
     *
     * @return 确认收货
     */
    public static ApiRequest confirmReceiptRequest(String orderId) {
        // GET that confirms receipt; the orderId string goes out under the snake-case key
        // "order_id".
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.drugstore.example/api/user/order/comfirmGet");
        commonModel.put("order_id", orderId);
        return commonModel;
    }

    /**
     * 我的奖品
     *
     * @return 我的奖品
     */
    public static ApiRequest myAwardRequest(int page) {
        // GET of the user's prizes; page is sent unchanged with a fixed pageSize of 20 and
        // "channel" 1.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.drugstore.example/api/draw/my_award");
        commonModel.put("channel", 1);
        commonModel.put("page", page);
        commonModel.put("pageSize", 20);
        return commonModel;
    }

    /**
     * 底部广告
     *
     * @return 底部广告
     */
    public static ApiRequest adPromotionRequest() {
        // GET for the bottom ad promotion; note the snake-case "client_type" key, where the byPage
        // requests use "clientType".
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.drugstore.example/api/promotion/ad/adPromotion");
        commonModel.put("client_type", 1);
        return commonModel;
    }

    /**
     * 协议签收
     *
     * @return 协议签收
     */
    public static ApiRequest getContractRequest() {
        // Parameterless GET for the contract; contractSignRequest and editContractRequest use
        // paths under the same Contract segment.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.drugstore.example/api//Contract/getContract");
        return commonModel;
    }

    /**
     * 首页
     *
     * @return 首页
     */
    public static ApiRequest myHomePageRequest() {
        // Parameterless GET for the user's home page data.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.drugstore.example/api/user/info/myHomePage");
        return commonModel;
    }

    /**
     * 售后物流
     *
     * @return 售后物流
     */
    public static ApiRequest logisticsRequest(String order_sn) {
        // GET of after-sale logistics; order_sn is sent as "orderNo", the same key
        // orderShippingRequest uses on a different path.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.put("orderNo", order_sn);
        commonModel.setUrl("https://www.drugstore.example/api/user/logistics");
        return commonModel;
    }

    /**
     * 更多优惠
     *
     * @return 更多优惠
     */
    public static ApiRequest couponGoodsListRequest(int pageNumber) {
        // pageNumber is sent as given, not incremented, with a fixed page size of 20.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.drugstore.example/api/promotion/CouponGoodsList");
        commonModel.put("pageNumber", pageNumber);
        commonModel.put("pageSize", 20);
        return commonModel;
    }

    /**
     * 系统消息
     *
     * @return 系统消息
     */
    public static ApiRequest systemMessageRequest(int pageIndex) {
        // pageIndex+1 goes out as pageNumber (0 gives 1) with 40 items per page.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.drugstore.example/api/user/message/systemMessage");
        commonModel.put("pageNumber", pageIndex + 1);
        commonModel.put("pageSize", 40);
        return commonModel;
    }

    /**
     * 拼团列表
     *
     * @return 拼团列表
     */
    public static ApiRequest listActivityGroupRequest() {
        // Parameterless GET for the group purchase activity list.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.drugstore.example/api/promotion/groupPurchase/listActivityNew");

        return commonModel;
    }

    /**
     * 优惠卷提示
     *
     * @return 优惠卷提示
     */
    public static ApiRequest orderNotReceivedTipsRequest() {
        // Parameterless GET for the coupon tips shown for orders.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.drugstore.example/api/promotion/coupon/orderNotReceivedTips");

        return commonModel;
    }

    /**
     * 余额抵扣
     *
     * @return 余额抵扣
     */
    public static ApiRequest deductionRequest(String orderNumber, double onlineNeedPay) {
        // POST that pays part of an order from the deduction account; the double onlineNeedPay is
        // sent unformatted as "amount".
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.drugstore.example/api//DeductionAccount/deduction");
        commonModel.put("orderNumber", orderNumber);
        commonModel.put("amount", onlineNeedPay);
        return commonModel;
    }

    /**
     * 新人专享
     *
     * @return 新人专享
     */
    public static ApiRequest newPersonListRequest() {
        // Parameterless GET for the new-customer goods list.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.drugstore.example/api/goods/goodsInfo/newPersonList");

        return commonModel;
    }

    /**
     * 立即领取
     *
     * @return 立即领取
     */
    public static ApiRequest getCouponIdsRequest(List<Integer> cid) {
        // Claims several coupons in one POST; getCouponRequest hits the same endpoint with a
        // single String id wrapped in a list.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.drugstore.example/api/promotion/coupon/getCoupon");
        commonModel.put("couponId", cid);
        return commonModel;
    }

    /**
     * 再次购买
     *
     * @return 再次购买
     */
    public static ApiRequest addGoodsByOrderRequest(String orderNumber) {
        // Re-adds an earlier order's goods to the cart by POSTing only its order number;
        // transactionGoodsRequest, with a matching doc comment, is a GET that reads that order's
        // goods.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.drugstore.example/api/goods/cart/addGoods");
        commonModel.put("orderNumber", orderNumber);
        return commonModel;
    }

    /**
     * 余额充值列表
     *
     * @return 余额充值列表
     */
    public static ApiRequest rechargeIndexRequest() {
        // Parameterless GET for the recharge index.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.drugstore.example/api/recharge/index");
        return commonModel;
    }

    /**
     * 立即领取提示
     *
     * @return 立即领取提示
     */
    public static ApiRequest notReceivedCouponTipsRequest() {
        // Parameterless GET for the unclaimed-coupon tips.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.drugstore.example/api/promotion/coupon/notReceivedTips");
        return commonModel;
    }

    /**
     * 取消订单
     *
     * @return 取消订单
     */
    public static ApiRequest cancelTransactionRequest(String orderNumber) {
        // Order cancellation is sent as a GET with orderNumber as a parameter, not as a POST.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.drugstore.example/api/user/transaction/cancel");
        commonModel.put("orderNumber", orderNumber);
        return commonModel;
    }

    /**
     * 立即领取
     *
     * @return 立即领取
     */
    public static ApiRequest notReceivedCouponRequest() {
        // Parameterless GET for the coupons not yet claimed.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.drugstore.example/api/coupon/notReceivedCoupon");
        return commonModel;

    }

    /**
     * 订单详情
     *
     * @return 订单详情
     */
    public static ApiRequest orderItemRequest(String orderNumber) {
        // GET of one order's detail keyed by orderNumber.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.drugstore.example/api/user/transaction/getOrderItem");
        commonModel.put("orderNumber", orderNumber);
        return commonModel;
    }

    /**
     * 获取客户消息
     *
     * @return 获取客户消息
     */
    public static ApiRequest userListRequest(int page, PostDiy data) {
        // POST for the customer list, page as given with 50 per page; data must be non-null
        // because keyWords is read before any check.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.drugstore.example/api/user/common/userList");
        commonModel.put("page", page);
        commonModel.put("pageSize", 50);
        commonModel.put("keywords", data.keyWords);
        // Location keys are sent only for a non-empty cties list, and a non-empty list must hold
        // at least three entries because indexes 0, 1 and 2 map to province, city and district.
        if (!ListUtils.isEmpty(data.cties)) {
            commonModel.put("province", data.cties.get(0));
            commonModel.put("city", data.cties.get(1));
            commonModel.put("district", data.cties.get(2));
        }

        return commonModel;
    }

    /**
     * 领取优惠卷
     *
     * @return 领取优惠卷
     */
    public static ApiRequest getCouponRequest(String cid) {
        // POST claiming one coupon; the single id is wrapped in a new ArrayList so "couponId" has
        // the same list shape as in getCouponIdsRequest.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.drugstore.example/api/promotion/coupon/getCoupon");
        List<String> data = new ArrayList<>();
        data.add(cid);
        commonModel.put("couponId", data);
        return commonModel;
    }

    /**
     * 再次购买
     *
     * @return 再次购买
     */
    public static ApiRequest transactionGoodsRequest(String order_sn) {
        // GET of an order's goods keyed by orderNumber, used for buying again;
        // addGoodsByOrderRequest is the POST that adds them to the cart.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.drugstore.example/api/user/transaction/goods");
        commonModel.put("orderNumber", order_sn);
        return commonModel;
    }

    /**
     * 提现申请
     *
     * @return 提现申请
     */
    public static ApiRequest commissionCashRequest(double commission, String bankName, String accountNumber, String accountName) {
        // POST for a commission withdrawal; keys are snake case (bank_name, account_number,
        // account_name), unlike withdrawCashRequest which sends camel-case names to another
        // endpoint.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.drugstore.example/api/salesman/commissionCash");
        commonModel.put("commission", commission);
        commonModel.put("bank_name", bankName);
        commonModel.put("account_number", accountNumber);
        commonModel.put("account_name", accountName);
        return commonModel;
    }

    /**
     * 领券中心
     * 没登录的状态
     *
     * @return 领券中心
     */
    public static ApiRequest couponHomePageRequest(int type) {
        // Fetches page 1 with a page size of 1000, so the coupon center loads in a single request.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.drugstore.example/api/promotion/coupon/couponHomePage");
        commonModel.put("pageSize", 1000);

        commonModel.put("pageNumber", 1);
        return commonModel;
    }

    /**
     * 全部订单列表
     *
     * @return 全部订单列表
     */
    public static ApiRequest goodsOrderListRequest(int type, int pageIndex) {
        // Order list filtered by type; pageIndex+1 becomes pageNumber with 40 per page, e.g.
        // pageIndex 1 asks for page 2.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.drugstore.example/api/user/transaction/getGoodsOrderList");
        commonModel.put("type", type);
        commonModel.put("pageSize", 40);
        commonModel.put("pageNumber", pageIndex + 1);
        return commonModel;
    }

    /**
     * 交易明细
     *
     * @return 交易明细
     */
    public static ApiRequest commissionItemRequest(int page_number, int type) {
        // GET of commission transaction items filtered by type, with a fixed pageSize of 20.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.drugstore.example/api//salesman/commissionItem");
        commonModel.put("type", type);
        // page_number is sent unchanged, unlike the list requests that add 1.
        commonModel.put("pageNumber", page_number);
        commonModel.put("pageSize", 20);
        return commonModel;
    }

    /**
     * 优惠卷列表
     *
     * @return 优惠卷列表
     */
    public static ApiRequest userCouponListRequest(int status, int pageIndex) {
        // User coupons filtered by status; pageNumber is pageIndex+1 and the page size is 9999, so
        // the first page holds the whole list.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.drugstore.example/api/user/assets/getCoupon");
        commonModel.put("pageSize", 9999);
        commonModel.put("pageNumber", pageIndex + 1);
        commonModel.put("status", status);
        return commonModel;
    }

    /**
     * 信用订单
     *
     * @return 信用订单
     */
    public static ApiRequest creditOrdersRequest(int pageIndex) {
        // Credit orders paged at 40, pageIndex 0 sent as pageNumber 1.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.drugstore.example/api/user/account/getCreditOrders");
        commonModel.put("pageSize", 40);
        commonModel.put("pageNumber", pageIndex + 1);
        return commonModel;
    }

    /**
     * 红包抢
     *
     * @param livePacketId live_packet_id
     * @param live_id      live_id
     * @return 红包抢
     */
    public static ApiRequest redPacketGrabRequest(String livePacketId, String live_id) {
        // GET to the live host that grabs a live red packet; both ids are strings sent unchanged
        // as "live_packet_id" and "live_id".
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://live.drugstore.example/api/addons/live/redPacket/grab");
        commonModel.put("live_packet_id", livePacketId);
        commonModel.put("live_id", live_id);
        return commonModel;
    }

    /**
     * 赊账计划
     *
     * @return 赊账计划
     */
    public static ApiRequest creditUseRequest(int pageIndex) {
        // Credit usage records paged at 40 with pageNumber = pageIndex + 1.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.drugstore.example/api/user/account/getCreditUse");
        commonModel.put("pageSize", 40);
        commonModel.put("pageNumber", pageIndex + 1);
        return commonModel;
    }

    /**
     * 充值记录
     *
     * @return 充值记录
     */
    public static ApiRequest rechargePackageOrderRequest(int type, int pageIndex) {
        // Recharge package orders filtered by type; pageIndex+1 becomes pageNumber, e.g. 0 gives
        // 1, with 40 per page.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.drugstore.example/api/user/transaction/rechargePackageOrder");
        commonModel.put("type", type);
        commonModel.put("pageSize", 40);
        commonModel.put("pageNumber", pageIndex + 1);

        return commonModel;
    }

    /**
     * 讲解商品
     *
     * @param liveRoomId liveRoomId
     * @return 讲解商品
     */
    public static ApiRequest liveGoodsRecommendRequest(String liveRoomId) {
        // GET to the live host for the goods being presented in a room, keyed by liveRoomId.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://live.drugstore.example/api/addons/live/goods/recommend");
        commonModel.put("liveRoomId", liveRoomId);
        return commonModel;
    }

    /**
     * 赊账
     *
     * @return 赊账
     */
    public static ApiRequest creditRequest() {
        // Parameterless GET for the user's credit summary.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.drugstore.example/api/user/account/getCredit");
        return commonModel;
    }

    /**
     * 物流
     *
     * @param orderNo 订单号
     * @return 物流
     */
    public static ApiRequest orderShippingRequest(String orderNo) {
        // GET of shipping info keyed by "orderNo", the same key logisticsRequest uses.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.drugstore.example/api/user/orderShipping");
        commonModel.put("orderNo", orderNo);
        return commonModel;
    }

    /**
     * 红包雨抢
     *
     * @return 红包雨抢
     */
    public static ApiRequest redRainGrabRequest(RedYuData data, String liveRoomId) {
        // POST to the live host for a red-rain grab; data.redRain must be non-null since its
        // packet id, type and count are read, and the count is sent under "clicks".
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://live.drugstore.example/api/addons/live/redRain/grab");
        commonModel.put("live_packet_id", data.redRain.live_packet_id);
        commonModel.put("live_id", liveRoomId);
        commonModel.put("type", data.redRain.type);
        commonModel.put("clicks", data.redRain.count);
        return commonModel;
    }

    /**
     * 删除购物车
     *
     * @return 删除购物车
     */
    public static ApiRequest deleteBasketRequest(List<ChoiceGoods> data) {
        // Deletes cart lines with a json body that carries the ChoiceGoods list under "list", the
        // same key updateCartSelectRequest uses.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setContentType(CommonModel.ContentType.json);
        commonModel.setUrl("https://www.drugstore.example/api/goods/cart/delBasket");
        commonModel.put("list", data);
        return commonModel;
    }

    /**
     * 新闻列表主页
     *
     * @return 新闻列表主页
     */
    public static ApiRequest packListRequest(int pageNumber) {
        // pageNumber is sent as given with a fixed page size of 5.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.drugstore.example/api/goods/pack/list");
        commonModel.put("pageNumber", pageNumber);
        commonModel.put("pageSize", 5);
        return commonModel;
    }

    /**
     * 现场商品
     *
     * @param liveRoomId liveRoomId
     * @return 现场商品
     */
    public static ApiRequest liveGoodsListRequest(String liveRoomId) {
        // GET to the live host for a room's goods list, keyed by liveRoomId.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://live.drugstore.example/api/addons/live/goods/list");
        commonModel.put("liveRoomId", liveRoomId);
        return commonModel;
    }


    /**
     * 我的建议
     *
     * @return 我的建议
     */
    public static ApiRequest myProposalRequest(int pageIndex) {
        // The user's proposals paged at 40; pageIndex+1 becomes pageNumber.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.drugstore.example/api/user/info/myProposal");
        commonModel.put("pageSize", 40);
        commonModel.put("pageNumber", pageIndex + 1);
        return commonModel;
    }

    /**
     * 获取订单状态
     *
     * @return 获取订单状态
     */
    public static ApiRequest paymentStatusRequest(String bussNo, String orderNo, int orderType) {
        // POST polling payment state. The argument names cross the keys: orderNo goes under
        // "orderNumber" and bussNo under "orderId", so callers must pass them in that order.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.drugstore.example/api/pay/paymentStatus");
        commonModel.put("orderNumber", orderNo);
        commonModel.put("orderId", bussNo);
        commonModel.put("order_type", orderType);
        return commonModel;
    }

    /**
     * 商品数量
     *
     * @param liveRoomId liveRoomId
     * @param goodsId    goodsId
     * @return 商品数量
     */
    public static ApiRequest liveGoodsQuantityRequest(String liveRoomId, List<String> goodsId) {
        // POST to the live host for stock of several goods; the id list is sent whole under
        // "goodsId".
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://live.drugstore.example/api/addons/live/goods/quantity");
        commonModel.put("liveRoomId", liveRoomId);
        commonModel.put("goodsId", goodsId);
        return commonModel;
    }

    /**
     * 现货专区列表
     *
     * @param pageNumber pageNumber
     * @param diy        diy
     * @return 现货专区列表
     */
    public static ApiRequest specialDistrictListRequest(int pageNumber, PostDiy diy) {
        // GET for a special district list; diy must be non-null, pageNumber goes out unchanged and
        // the page size is fixed at 30.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.drugstore.example/api/promotion/specialDistrictList");
        commonModel.put("pageSize", 30);
        commonModel.put("pageNumber", pageNumber);
        commonModel.put("keyWords", diy.keyWords);
        commonModel.put("specialDistrictId", diy.specialDistrictId);

        return commonModel;
    }


    /**
     * 微信支付
     *
     * @return 微信支付
     */
    public static ApiRequest wechatPayRequest(String order_sn, String orderNumber, double payableAmount, int orderType) {
        // POST creating a payment: order_sn maps to "orderId", orderNumber to "orderNumber", the
        // double amount goes unformatted as "payableAmount" and "channel" is fixed at 2, the same
        // layout aliPayRequest uses.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.drugstore.example/api/pay/wechatPay");
        commonModel.put("orderId", order_sn);
        commonModel.put("payableAmount", payableAmount);
        commonModel.put("orderNumber", orderNumber);
        commonModel.put("channel", 2);
        commonModel.put("order_type", orderType);
        return commonModel;
    }


    /**
     * 添加到现场直播规格数据
     *
     * @param liveRoomId liveRoomId
     * @return 添加到现场直播规格数据
     */
    public static ApiRequest liveAddCartRequest(String id,
                                         String liveRoomId,
                                         String quantity,
                                         String goodsId,
                                         String number) {
        // POST to the live host that adds goods to the cart; all five values are strings and go
        // out unchanged under keys matching their parameter names.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://live.drugstore.example/api/addons/live/goods/addCart");
        commonModel.put("id", id);
        commonModel.put("liveRoomId", liveRoomId);
        commonModel.put("quantity", quantity);
        commonModel.put("goodsId", goodsId);
        commonModel.put("number", number);
        return commonModel;
    }

    /**
     * GET for the child districts of one special district; only diy.specialDistrictId is read, so
     * diy must be non-null.
     */
    public static ApiRequest specialDistrictChildListRequest(PostDiy diy) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.drugstore.example/api/promotion/specialDistrictChildList");
        commonModel.put("specialDistrictId", diy.specialDistrictId);
        return commonModel;
    }


    /**
     * 阿里支付
     *
     * @return 阿里支付
     */
    public static ApiRequest aliPayRequest(String order_sn, String orderNumber, double payableAmount, int orderType) {
        // Same parameter layout as wechatPayRequest on the aliPay path: order_sn as "orderId",
        // orderNumber as "orderNumber", channel 2 and the given order_type.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.drugstore.example/api/pay/aliPay");
        commonModel.put("orderId", order_sn);
        commonModel.put("payableAmount", payableAmount);
        commonModel.put("orderNumber", orderNumber);
        commonModel.put("channel", 2);
        commonModel.put("order_type", orderType);
        return commonModel;
    }


    /**
     * GET to the live host for one room's info; the id argument is sent as "room_id".
     */
    public static ApiRequest liveInfoRequest(String id) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://live.drugstore.example/api/addons/live/live/info");
        commonModel.put("room_id", id);
        return commonModel;
    }


    /**
     * 幸运抽奖
     *
     * @return 幸运抽奖
     */
    public static ApiRequest drawRequest(int type) {
        // GET for the draw data of one type, with "channel" fixed at 1.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.drugstore.example/api/draw");
        commonModel.put("type", type);
        commonModel.put("channel", 1);
        return commonModel;
    }

    /**
     * 提交订单
     *
     * @return 提交订单
     */
    public static ApiRequest submitOrderRequest(List<ChoiceGoods> chiocel,
                                         int discount,
                                         int payType,
                                         String des,
                                         String intr,
                                         int iv,
                                         List<GiftPost> gifts) {
        // Submits the order as a json body; the cart selection goes under "cartParams", where
        // settleAccountRequest uses "list" for the same ChoiceGoods type.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setContentType(CommonModel.ContentType.json);
        commonModel.setUrl("https://www.drugstore.example/api/user/order/submitOrder");
        commonModel.put("cartParams", chiocel);
        // The discount argument is sent under "invoice", not under a discount key.
        commonModel.put("invoice", discount);
        // payType is put twice, as "type" and as "paymentMethod", so both keys always carry the
        // same value.
        commonModel.put("type", payType);
        commonModel.put("remark", des);
        commonModel.put("referralCode", intr);
        commonModel.put("channel", 1);
        commonModel.put("paymentMethod", payType);
        commonModel.put("activityDiscount", iv);
        commonModel.put("full_combination_gift_select", gifts);
        return commonModel;
    }

    /**
     * 直播预告
     *
     * @return 直播预告
     */
    public static ApiRequest liveListRequest() {
        // GET to the live host for scheduled lives: page 1 with 1000 rows, so one call fetches the
        // whole list.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://live.drugstore.example/api/addons/live/live/list");
        commonModel.put("page", 1);
        commonModel.put("rows", 1000);
        return commonModel;
    }

    /**
     * 金币兑换
     *
     * @return 金币兑换
     */
    public static ApiRequest exchangeGoldCoinsRequest(int gold_coins) {
        // POST with a json body that exchanges the given number of gold coins; the count goes out
        // as "goldCoins".
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setContentType(CommonModel.ContentType.json);
        commonModel.setUrl("https://www.drugstore.example/api//ExchangeGoldCoins/exchange");
        commonModel.put("goldCoins", gold_coins);
        return commonModel;
    }

    /**
     * 抽奖
     *
     * @param tab_id tab_id
     * @return 抽奖
     */
    public static ApiRequest prizeDrawRequest(int tab_id) {
        // GET that performs one draw; tab_id is sent as "draw_id" with "channel" 1, matching
        // awardPublicityRequest.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.drugstore.example/api/draw/prize_draw");
        commonModel.put("draw_id", tab_id);
        commonModel.put("channel", 1);
        return commonModel;
    }


    /**
     * 直播回放列表
     *
     * @return 直播回放列表
     */
    public static ApiRequest replayListRequest() {
        // GET to the live host for replays, built like liveListRequest with page 1 and 1000 rows.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://live.drugstore.example/api/addons/live/replay/list");
        commonModel.put("page", 1);
        commonModel.put("rows", 1000);
        return commonModel;
    }


    /**
     * 增加满减赠品
     *
     * @return 增加满减赠品
     */
    public static ApiRequest addDiscountGiftRequest(CartZhInfoBean data) {
        // Copies seven fields of the CartZhInfoBean one-to-one into a json body; data must be
        // non-null.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setContentType(CommonModel.ContentType.json);
        commonModel.setUrl("https://www.drugstore.example/api/goods/combinations/addDiscountGift");
        commonModel.put("combinationId", data.combinationId);
        commonModel.put("discountId", data.discountId);
        commonModel.put("goodsId", data.goodsId);
        commonModel.put("discountType", data.discountType);
        commonModel.put("name", data.name);
        commonModel.put("number", data.number);
        commonModel.put("giftPrice", data.giftPrice);
        return commonModel;
    }


    /**
     * 时髦币
     *
     * @return 时髦币
     */
    public static ApiRequest vogueCoinItemRequest(int pageIndex) {
        // Coin history paged at 40, with pageNumber = pageIndex + 1.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.drugstore.example/api/user/account/getVogueCoinItem");
        commonModel.put("pageSize", 40);
        commonModel.put("pageNumber", pageIndex + 1);
        return commonModel;
    }

    /**
     * 优惠卷列表
     *
     * @return 优惠卷列表
     */
    public static ApiRequest couponListRequest() {
        // Parameterless GET for the coupon list.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.drugstore.example/api/promotion/Coupon/List");
        return commonModel;
    }

    /**
     * 好礼兑换
     *
     * @param packet_id packet_id
     * @return 好礼兑换
     */
    public static ApiRequest redPacketExchangeRequest(String packet_id) {
        // GET that exchanges a red packet; packet_id is sent unchanged.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.drugstore.example/api/person/redPacket/exchange");
        commonModel.put("packet_id", packet_id);
        return commonModel;
    }

    /**
     * 秒杀商品值
     *
     * @return 秒杀商品值
     */
    public static ApiRequest flashSaleGroupsRequest() {
        // Parameterless GET for flash sale groups and their goods.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.drugstore.example/api/promotion/flashSale/getGroupAndGoods");
        return commonModel;
    }

    /**
     * 时髦币
     *
     * @return 时髦币
     */
    public static ApiRequest vogueCoinRequest() {
        // Parameterless GET for the coin balance.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.drugstore.example/api/user/account/getVogueCoin");
        return commonModel;
    }

    /**
     * 促销活动banner
     *
     * @return 促销活动banner
     */
    public static ApiRequest promotionalAdRequest() {
        // Same byPage request as detailAdRequest, but with "pageName" fixed to "promotional".
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.drugstore.example/api/goods/ad/byPage");
        commonModel.put("clientType", 1);
        commonModel.put("pageName", "promotional");
        return commonModel;
    }

    /**
     * 红包
     *
     * @return 红包
     */
    public static ApiRequest hongbaoRequest() {
        // Parameterless GET for the red packet data on the points home page.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.drugstore.example/api/person/PointsHomePage/hongbao");
        return commonModel;
    }

    /**
     * 积分抵扣列表
     *
     * @return 积分抵扣列表
     */
    public static ApiRequest couponPurchaseListRequest() {
        // Parameterless GET for the coupon purchase list.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.drugstore.example/api//CouponCollectionCenter/purchaseList");
        return commonModel;
    }


    /**
     * 满减列表活动信息
     *
     * @return 满减列表活动信息
     */
    public static ApiRequest fullCombinationInfoRequest(int combinationId, int page_number) {
        // combinationId goes out as "id" and page_number is sent unchanged with 40 per page.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.drugstore.example/api/promotion/fullCombinationInfo");
        commonModel.put("id", combinationId);
        commonModel.put("pageNumber", page_number);
        commonModel.put("pageSize", 40);
        return commonModel;
    }

    /**
     * 商品列表
     *
     * @return 商品列表
     */
    public static ApiRequest listGoodsRequest(int pageNumber, String pageName, int columnType) {
        // POST goods list; pageName is sent under "pageType", pageNumber unchanged, and "keywords"
        // is always sent blank.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.drugstore.example/api/goods/goodsInfo/listGoods");
        commonModel.put("pageSize", 40);
        commonModel.put("pageNumber", pageNumber);
        commonModel.put("columnType", columnType);
        commonModel.put("pageType", pageName);
        commonModel.put("keywords", "");

        return commonModel;
    }

    /**
     * 预售商品列表
     *
     * @return 预售商品列表
     */
    public static ApiRequest presaleListRequest(int pageNum, String keyWord) {
        // GET presale list; the keyword goes under the singular "keyword", pageNum unchanged and
        // the page size 30.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.drugstore.example/api/promotion/presaleList");
        commonModel.put("keyword", keyWord);
        commonModel.put("pageNumber", pageNum);
        commonModel.put("pageSize", 30);
        return commonModel;
    }

    /**
     * 余额充值套餐
     *
     * @return 余额充值套餐
     */
    public static ApiRequest rechargePackageRequest() {
        // Parameterless GET for the recharge packages.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.drugstore.example/api/user/transaction/getRechargePackage");
        return commonModel;
    }

    /**
     * 满减列表
     *
     * @return 满减列表
     */
    public static ApiRequest fullCombinationListRequest(int pageNumber) {
        // pageNumber sent as given with a fixed page size of 5, like combinationListRequest.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.drugstore.example/api/promotion/fullCombinationList");
        commonModel.put("pageNumber", pageNumber);
        commonModel.put("pageSize", 5);
        return commonModel;
    }

    /**
     * 秒杀名称列表值
     *
     * @return 秒杀名称列表值
     */
    public static ApiRequest flashSaleRequest(String keyword, int cartType) {
        // POST for the flash sale list filtered by keyword and cartType, both sent unchanged.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.drugstore.example/api//ad/extend/flashSale");
        commonModel.put("keyword", keyword);
        commonModel.put("cartType", cartType);
        return commonModel;
    }

    /**
     * 转账
     *
     * @return 转账
     */
    public static ApiRequest transferAccountRequest(List<String> images, String orderSn) {
        // POST attaching transfer proof: the list of image strings goes under "picture" and
        // orderSn under "orderId".
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.drugstore.example/api/user/transaction/transferAccount");
        commonModel.put("picture", images);
        commonModel.put("orderId", orderSn);
        return commonModel;
    }


    /**
     * 特价活动商品列表
     *
     * @return 特价活动商品列表
     */
    public static ApiRequest discountActivityListRequest(int page, int columnType, int type) {
        // Zero-based page becomes pageNumber page+1; columnType is sent as "drugType" and type as
        // "discount", 40 per page.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.drugstore.example/api//promotion/discountActivityList");
        commonModel.put("pageNumber", page + 1);
        commonModel.put("pageSize", 40);
        commonModel.put("drugType", columnType);
        commonModel.put("discount", type);
        return commonModel;
    }


    /**
     * 福有支付
     *
     * @return 福有支付
     */
    public static ApiRequest fuyouAppPayRequest(String order_sn, String bussNo, double payableAmount, int type, int orderType) {
        // POST for another payment channel; here order_sn goes under "orderNumber" and bussNo
        // under "orderId", the reverse of the wechatPay and aliPay builders, so arguments must
        // follow this order.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.drugstore.example/api/pay/fuYouAppPay");
        commonModel.put("orderNumber", order_sn);
        commonModel.put("orderId", bussNo);
        commonModel.put("payableAmount", payableAmount);
        commonModel.put("type", type);
        commonModel.put("order_type", orderType);
        return commonModel;
    }

    /**
     * 查询客户资质列表
     *
     * @param filter 查询条件
     * @return 查询客户资质列表
     */
    public static ApiRequest customerQualificationsListRequest(DaikeQuery filter, int page) {
        // Builds the qualification filter from the DaikeQuery; the region ids go under the short
        // keys "p", "c" and "d", and page is sent unchanged with 20 per page.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.drugstore.example/api/salesman/center/customer_qualifications_list");
        commonModel.put("status", filter.qualStatus);
        commonModel.put("up", filter.uploadStatus);
        commonModel.put("name", filter.keyword);
        commonModel.put("p", filter.provinceId);
        commonModel.put("c", filter.cityId);
        commonModel.put("d", filter.areaId);
        commonModel.put("page", page);
        commonModel.put("pageSize", 20);
        return commonModel;
    }


    /**
     * 银联支付
     *
     * @return 银联支付
     */
    public static ApiRequest unionpayRequest(String order_sn, int type) {
        // POST with the order under "orderId" and the type under the snake-case "pay_type".
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.drugstore.example/api/pay/unionpay");
        commonModel.put("orderId", order_sn);
        commonModel.put("pay_type", type);
        return commonModel;
    }

    /**
     * 阶梯价列表
     *
     * @return 阶梯价列表
     */
    public static ApiRequest ladderPriceSearchRequest(int columnType, String kw, int page) {
        // columnType is sent as "isChoose" and the zero-based page as pageNumber page+1, 40 per
        // page.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.drugstore.example/api/ladderPrice/searchList");
        commonModel.put("isChoose", columnType);
        commonModel.put("keyWords", kw);
        commonModel.put("pageSize", 40);
        commonModel.put("pageNumber", page + 1);
        return commonModel;
    }

    /**
     * 购物车商品数量
     *
     * @return 购物车商品数量
     */
    public static ApiRequest basketCountRequest() {
        // Parameterless GET for the cart count; the json content type is set even though no
        // parameters are added.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setContentType(CommonModel.ContentType.json);
        commonModel.setUrl("https://www.drugstore.example/api/goods/cart/getBasketCount");
        return commonModel;
    }

    /**
     * 条形码
     *
     * @return 条形码
     */
    public static ApiRequest barCodeRequest(String barCode) {
        // GET that looks up goods by a scanned barcode string, sent unchanged.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.drugstore.example/api/goods/goodsInfo/barCode");
        commonModel.put("barCode", barCode);
        return commonModel;
    }

    /**
     * 品牌专柜页面查询数据
     *
     * @return 品牌专柜页面查询数据
     */
    public static ApiRequest promotionActivityRequest(String keywords,
                                               int drugTypeid,
                                               int isChoose,
                                               int isGift,
                                               int pageNumber) {
        // POST for a brand counter page; pageNumber is the argument plus one, e.g. 0 gives 1.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.drugstore.example/api/promotion/promotionActivity");
        commonModel.put("keywords", keywords);
        commonModel.put("drugType", drugTypeid);
        commonModel.put("isChoose", isChoose);
        // The "isGift" key is always sent as 0, whatever the isGift argument holds.
        commonModel.put("isGift", 0);
        commonModel.put("pageNumber", pageNumber + 1);
        // The isGift argument decides only isActivityPromotion: 1 when it equals 1, otherwise 0,
        // so 2 or -1 both send 0.
        commonModel.put("isActivityPromotion", isGift == 1 ? 1 : 0);
        return commonModel;
    }

    /**
     * 获取app版本类型
     *
     * @return 获取app版本类型
     */
    public static ApiRequest getConfigRequest() {
        // Parameterless GET for the app configuration.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.drugstore.example/api/common/getConfig");
        return commonModel;
    }

    /**
     * 共线记录
     *
     * @return 共线记录
     */
    public static ApiRequest debitUseRequest(int pageIndex) {
        // Debit usage records paged at 40, pageIndex+1 sent as pageNumber.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.drugstore.example/api/user/account/getDebitUse");
        commonModel.put("pageSize", 40);
        commonModel.put("pageNumber", pageIndex + 1);
        return commonModel;
    }

    /**
     * 广告内容展示
     *
     * @return 广告内容展示
     */
    public static ApiRequest adContentRequest(int adId) {
        // GET of one ad's content keyed by adId.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.drugstore.example/api/promotion/ad/adContent");
        commonModel.put("adId", adId);
        return commonModel;
    }

    /**
     * 自定义标签列表
     *
     * @return 自定义标签列表
     */
    public static ApiRequest autoGoodsListRequest(int pageNumber, GoodsWords info) {
        // POST for goods of a custom label: info.customizedLabel goes as "tag_id", pageNumber
        // unchanged and 30 per page.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.drugstore.example/api/promotion/autoGoodsList");
        commonModel.put("tag_id", info.customizedLabel);
        commonModel.put("pageSize", 30);
        commonModel.put("pageNumber", pageNumber);
        commonModel.put("keyWords", info.keyWords);
        return commonModel;
    }

    /**
     * 共线计划
     *
     * @return 共线计划
     */
    public static ApiRequest debitRequest() {
        // Parameterless GET for the debit plan.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.drugstore.example/api/user/account/getDebit");
        return commonModel;
    }

    /**
     * 添加购物车
     *
     * @return 添加购物车
     */
    public static ApiRequest addCartWithTypeRequest(int goodsId, double i, int basketType) {
        // Adds one goods to the given basket type as json; the double quantity passes through
        // PermissionUtils.formatNumber before it is put.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setContentType(CommonModel.ContentType.json);
        commonModel.setUrl("https://www.drugstore.example/api/goods/cart/addCart");
        commonModel.put("goodsId", goodsId);
        commonModel.put("type", basketType);
        commonModel.put("number", PermissionUtils.formatNumber(i));
        return commonModel;
    }

    /***
     * 分类列表
     *
     * @return 分类列表
     */
    public static ApiRequest promotionMenusRequest() {
        // Parameterless GET for the top-level category menus; menusByIdRequest fetches children of
        // a single group.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.drugstore.example/api/promotion/getMenus");
        return commonModel;
    }

    /**
     * 余额充值
     *
     * @return 余额充值
     */
    public static ApiRequest rechargeOrderRequest(double rechargeAmount) {
        // POST creating a recharge order; the double amount is sent unformatted as
        // "recharge_amount".
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.drugstore.example/api/recharge/order");
        commonModel.put("recharge_amount", rechargeAmount);
        return commonModel;
    }

    /**
     * 添加购物车
     *
     * @return 添加购物车
     */
    public static ApiRequest addCartWithPriceRequest(int goodsId, double i, int basketType, double price) {
        // Like addCartWithTypeRequest but also sends a price; the quantity is formatted while the
        // price is put as a raw double.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setContentType(CommonModel.ContentType.json);
        commonModel.setUrl("https://www.drugstore.example/api/goods/cart/addCart");
        commonModel.put("goodsId", goodsId);
        commonModel.put("type", basketType);
        commonModel.put("number", PermissionUtils.formatNumber(i));
        commonModel.put("price", price);
        return commonModel;
    }

    /**
     * 二级分类列表
     *
     * @return 二级分类列表
     */
    public static ApiRequest menusByIdRequest(String id) {
        // GET for the children of one menu group; the id string goes under "groupId".
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.drugstore.example/api/promotion/getMenusById");
        commonModel.put("groupId", id);
        return commonModel;
    }

    /**
     * 充值金额倍数
     *
     * @return 充值金额倍数
     */
    public static ApiRequest rechargePayListRequest() {
        // Parameterless GET for the recharge payment list.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.drugstore.example/api/recharge/pay/list");
        return commonModel;
    }

    /**
     * 添加购物车
     *
     * @return 添加购物车
     */
    public static ApiRequest addFlashSaleBasketRequest(long goodsId, double number, int flashSaleInfoId) {
        // Adds flash sale goods to the cart as json with snake-case keys; the goods id is a long
        // and the quantity is put as a raw double, not formatted.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setContentType(CommonModel.ContentType.json);
        commonModel.setUrl("https://www.drugstore.example/api/promotion/flashSale/addFlashSaleBasket");
        commonModel.put("goods_id", goodsId);
        commonModel.put("quantity", number);
        commonModel.put("flash_sale_info_id", flashSaleInfoId);
        return commonModel;
    }

    /**
     * 赠品活动
     *
     * @return 赠品活动
     */
    public static ApiRequest giftListRequest(int pageNumber, GoodsWords info) {
        // GET for the gift activity list; info must be non-null, pageNumber is sent unchanged and
        // 30 per page.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.drugstore.example/api/promotion/GiftList");
        // GiftType and keyWords are added only when their strings are non-null and non-empty, so
        // blank filters are left out of the request.
        if (!TextUtils.isEmpty(info.spwName)) commonModel.put("GiftType", info.spwName);
        commonModel.put("pageSize", 30);
        commonModel.put("pageNumber", pageNumber);
        if (!TextUtils.isEmpty(info.keyWords)) commonModel.put("keyWords", info.keyWords);

        return commonModel;
    }

    /**
     * 获取红包
     *
     * @return 获取红包
     */
    public static ApiRequest hongbaoAssetsRequest(int page) {
        // Zero-based page becomes "page" page+1 with 40 per page under the key "per_page".
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.drugstore.example/api/user/assets/getHongbao");
        commonModel.put("page", page + 1);
        commonModel.put("per_page", 40);
        return commonModel;
    }

    /**
     * 加入购物车
     *
     * @return 加入购物车
     */
    public static ApiRequest addCartPriceTypeTenRequest(int goodsId, double i, double price) {
        // Add-to-cart with "type" fixed at 10; both the quantity and the price pass through
        // PermissionUtils.formatNumber, unlike addCartWithPriceRequest where only the quantity
        // does.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setContentType(CommonModel.ContentType.json);
        commonModel.setUrl("https://www.drugstore.example/api/goods/cart/addCart");
        commonModel.put("goodsId", goodsId);
        commonModel.put("type", 10);
        commonModel.put("number", PermissionUtils.formatNumber(i));
        commonModel.put("price", PermissionUtils.formatNumber(price));
        return commonModel;
    }

    /**
     * 特价专区
     *
     * @return 特价专区
     */
    public static ApiRequest specialListRequest(int page, GoodsWords info) {
        // Built like giftListRequest, with info.spwName sent as "SpecialType" and keyWords, each
        // only when non-empty; page sent unchanged, 30 per page.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.drugstore.example/api/promotion/specialList");
        if (!TextUtils.isEmpty(info.spwName)) commonModel.put("SpecialType", info.spwName);
        commonModel.put("pageSize", 30);
        commonModel.put("pageNumber", page);
        if (!TextUtils.isEmpty(info.keyWords)) commonModel.put("keyWords", info.keyWords);

        return commonModel;
    }

    /**
     * 所有金额
     *
     * @return 所有金额
     */
    public static ApiRequest allAmountRequest() {
        // Parameterless GET for the user's total amounts.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.drugstore.example/api/user/assets/allAmount");
        return commonModel;
    }

    /**
     * 热门品牌广告
     *
     * @return 热门品牌广告
     */
    public static ApiRequest adByPageRequest(String promotional) {
        // byPage ad request where the caller picks the page name; "clientType" is fixed at 1.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.drugstore.example/api//promotion/ad/byPage");
        commonModel.put("clientType", 1);
        commonModel.put("pageName", promotional);
        return commonModel;
    }

    /**
     * 查询客户资质信息
     *
     * @param cid 客户id
     * @return 查询客户资质信息
     */
    public static ApiRequest customerQualificationsInfoRequest(int cid) {
        // GET of one customer's qualification info; the int id is sent as "clientid".
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.drugstore.example/api/salesman/center/customer_qualifications_info");
        commonModel.put("clientid", cid);
        return commonModel;
    }

    /**
     * 常买
     *
     * @return 常买
     */
    public static ApiRequest frequentPurchaseRequest(int page) {
        // Frequent purchases paged at 40 with pageNumber = page + 1.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.drugstore.example/api/user/transaction/frequentPurchase");
        commonModel.put("pageSize", 40);
        commonModel.put("pageNumber", page + 1);
        return commonModel;
    }

    /**
     * 积分使用记录
     *
     * @return 积分使用记录
     */
    public static ApiRequest useLogRequest(int page, List<Integer> data) {
        // POST for usage logs; the type list goes under "type", and paging uses "page" (page+1)
        // and "per_page" 40.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.drugstore.example/api/user/assets/useLog");
        commonModel.put("type", data);
        commonModel.put("per_page", 40);
        commonModel.put("page", page + 1);
        return commonModel;
    }

    /**
     * 金币使用记录
     *
     * @return 金币使用记录
     */
    public static ApiRequest goldCoinUseRequest(int pageIndex) {
        // Gold coin usage paged at 40, pageIndex+1 sent as pageNumber.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.drugstore.example/api/user/account/getGoldCoinUse");
        commonModel.put("pageSize", 40);
        commonModel.put("pageNumber", pageIndex + 1);
        return commonModel;
    }

    /**
     * PC商城---商品展示
     *
     * @param combinationSaleId combinationSaleId
     * @param prDw              prDw
     * @param prAn              prAn
     * @param keyWords          keyWords
     * @param pageIndex         pageIndex
     * @return PC商城---商品展示
     */
    public static ApiRequest listCombinationGoodsRequest(String combinationSaleId,
                                                  String prDw,
                                                  String prAn,
                                                  String keyWords,
                                                  int pageIndex) {
        // POST for combination goods: prDw is sent as "orderColumn", prAn as "orderRule",
        // "clientType" is 3 and pageNumber is pageIndex+1 with 40 per page.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.drugstore.example/api//api/goods/listCombinationGoods");
        commonModel.put("combinationSaleId", combinationSaleId);
        commonModel.put("orderColumn", prDw);
        commonModel.put("orderRule", prAn);
        commonModel.put("keywords", keyWords);
        commonModel.put("pageSize", 40);
        commonModel.put("clientType", 3);
        commonModel.put("pageNumber", pageIndex + 1);
        return commonModel;
    }

    /**
     * 促销背景
     *
     * @return 促销背景
     */
    public static ApiRequest promotionBackgroundRequest() {
        // Parameterless GET for the promotion background.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.drugstore.example/api/promotion/background");
        return commonModel;
    }


    /**
     * 金币
     *
     * @return 金币
     */
    public static ApiRequest goldCoinRequest() {
        // Parameterless GET for the gold coin balance.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.drugstore.example/api/user/account/getGoldCoin");
        return commonModel;
    }

    /**
     * 查询生产厂家
     *
     * @return 查询生产厂家
     */
    public static ApiRequest manufacturersSearchRequest(GoodsWords info) {
        // POSTs the current GoodsWords filter to the manufacturers search; info must be non-null,
        // and customizedLabel is sent whatever its value.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.drugstore.example/api/goods/search/manufacturers");
        commonModel.put("columnType", info.columnType);
        commonModel.put("searchType", info.searchType);
        commonModel.put("keyWords", info.keyWords);
        commonModel.put("sortType", info.sortType);
        commonModel.put("sortOrder", info.sortOrder);
        commonModel.put("brandId", info.brandId);
        commonModel.put("manufacturer", info.manufacturer);
        commonModel.put("preferential", info.preferential);
        commonModel.put("specification", info.specification);
        commonModel.put("dosageForm", info.dosageForm);
        commonModel.put("containEphedra", info.containEphedra);
        // pharmaCategoryId and newCategoryLabelId are sent only when zero or greater, so -1 leaves
        // either key out of the request.
        if (info.pharmaCategoryId >= 0)
            commonModel.put("pharmaCategoryId", info.pharmaCategoryId);
        if (info.newCategoryLabelId >= 0)
            commonModel.put("newCategoryLabelId", info.newCategoryLabelId);
        commonModel.put("specialSale", info.specialSale);
        commonModel.put("label", info.label);
        commonModel.put("chineseHerb", info.chineseHerb);
        commonModel.put("categoryLabel", info.categoryLabel);
        commonModel.put("customizedLabel", info.customizedLabel);
        return commonModel;
    }

    /**
     * 验证原手机号
     *
     * @param number 手机号码
     * @param code   验证码
     * @return 验证原手机号
     */
    public static ApiRequest mobileVerificationRequest(String number, String code) {
        // POST that checks the code sent to the current phone before a number change.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.drugstore.example/api/user/password/mobileVerification");
        commonModel.put("phone", number);
        commonModel.put("code", code);
        return commonModel;
    }

    /***
     * 添加收藏-移出收藏
     * @return 添加收藏-移出收藏
     */
    public static ApiRequest updateFavoriteGoodsRequest(int id, int flag, int type, GoodsWords info) {
        // flag 1 selects the addGoods endpoint and any other value delGoods; the one id is wrapped
        // in a single-element list so "ids" has the same list shape as in the list variant.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setContentType(CommonModel.ContentType.json);
        if (flag == 1) commonModel.setUrl("https://www.drugstore.example/api/goods/favorite/addGoods");
        else commonModel.setUrl("https://www.drugstore.example/api/goods/favorite/delGoods");
        commonModel.put("ids", Arrays.asList(id));
        commonModel.put("type", type);
        return commonModel;
    }

    /**
     * 剂型搜索
     *
     * @return 剂型搜索
     */
    public static ApiRequest dosageFormSearchRequest(GoodsWords info) {
        // Same filter mapping as manufacturersSearchRequest, sent to the dosageForm search
        // endpoint with "channelType" 2 added.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.drugstore.example/api/goods/search/dosageForm");
        commonModel.put("channelType", 2);
        commonModel.put("columnType", info.columnType);
        commonModel.put("searchType", info.searchType);
        commonModel.put("keyWords", info.keyWords);
        commonModel.put("sortType", info.sortType);
        commonModel.put("sortOrder", info.sortOrder);
        commonModel.put("brandId", info.brandId);
        commonModel.put("manufacturer", info.manufacturer);
        commonModel.put("preferential", info.preferential);
        commonModel.put("specification", info.specification);
        commonModel.put("dosageForm", info.dosageForm);
        commonModel.put("containEphedra", info.containEphedra);
        if (info.pharmaCategoryId >= 0)
            commonModel.put("pharmaCategoryId", info.pharmaCategoryId);
        if (info.newCategoryLabelId >= 0)
            commonModel.put("newCategoryLabelId", info.newCategoryLabelId);
        commonModel.put("specialSale", info.specialSale);
        commonModel.put("label", info.label);
        commonModel.put("chineseHerb", info.chineseHerb);
        commonModel.put("categoryLabel", info.categoryLabel);
        commonModel.put("customizedLabel", info.customizedLabel);
        return commonModel;
    }

    /**
     * 修改手机号
     *
     * @return 修改手机号
     */
    public static ApiRequest mobileSendSmsRequest(String phone) {
        // POST sending an SMS for a phone change; as in modifySendSmsRequest the phone goes out as
        // a one-element list.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.drugstore.example/api/user/password/mobileSendSms");
        commonModel.put("phone", Arrays.asList(phone));
        return commonModel;
    }

    /**
     * 添加收藏-移出收藏
     *
     * @param ids 商品数据
     * @return 添加收藏-移出收藏
     */
    public static ApiRequest updateFavoriteGoodsListRequest(int flag, int type, List<Integer> ids, GoodsWords info) {
        // Favorite add or remove for many ids; flag 1 picks addGoods and any other value delGoods,
        // and the id list is sent as given.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setContentType(CommonModel.ContentType.json);
        if (flag == 1) commonModel.setUrl("https://www.drugstore.example/api/goods/favorite/addGoods");
        else commonModel.setUrl("https://www.drugstore.example/api/goods/favorite/delGoods");
        commonModel.put("type", type);
        commonModel.put("ids", ids);
        return commonModel;
    }

    /**
     * 获取秒杀商品数据
     *
     * @param id id
     * @return 获取秒杀商品数据
     */
    public static ApiRequest flashSaleResultRequest(String id) {
        // The id is appended as a path segment; a null id becomes the text "null" through string
        // concatenation.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.drugstore.example/api/flashSale/result/" + id);
        return commonModel;
    }

    /**
     * 修改手机号
     *
     * @return 修改手机号
     */
    public static ApiRequest mobileSendSmsCodeRequest(String oldPhoneS) {
        // Same request as mobileSendSmsRequest, wrapping oldPhoneS in a one-element list.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.drugstore.example/api/user/password/mobileSendSms");
        commonModel.put("phone", Arrays.asList(oldPhoneS));
        return commonModel;
    }

    /**
     * 商品详情
     *
     * @return 商品详情
     */
    public static ApiRequest goodsDetailRequest(GoodsGo model, String campaign_id, GoodsWords info) {
        // POST for goods detail that reads only goods_id and is_presale from model, which
        // therefore must be non-null.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.drugstore.example/api/goods/goodsInfo/detail");
        commonModel.put("goodsId", model.goods_id);
        commonModel.put("is_presale", model.is_presale);
        return commonModel;
    }

    /**
     * 秒杀剩余数量
     *
     * @param list list
     * @return 秒杀剩余数量
     */
    public static ApiRequest flashGoodQuantityRequest(List<FlashGoods> list) {
        // POST with the FlashGoods list under "data" for remaining flash sale stock.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.drugstore.example/api/promotion/flashSale/getFlashSaleGoodQuantity");
        commonModel.put("data", list);
        return commonModel;
    }

    /**
     * 改手机号
     *
     * @return 改手机号
     */
    public static ApiRequest mobileChangeRequest(String oldPhoneS, String newPhones, String code) {
        // POST that changes the phone number; newPhone and code are sent unchanged.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.drugstore.example/api/user/password/mobileChange");
        // A null or empty old phone is replaced by the fixed text "未绑定" (not bound), so "oldPhone"
        // is never blank.
        commonModel.put("oldPhone", TextUtils.isEmpty(oldPhoneS) ? "未绑定" : oldPhoneS);
        commonModel.put("newPhone", newPhones);
        commonModel.put("code", code);
        return commonModel;
    }

    /**
     * 详情广告
     *
     * @return 详情广告
     */
    public static ApiRequest detailAdRequest(int kk) {
        // GET for the detail-page ads, with "pageName" fixed at "detail" and "clientType" 1.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.drugstore.example/api/goods/ad/byPage");
        commonModel.put("clientType", 1);
        commonModel.put("pageName", "detail");
        return commonModel;
    }


    /**
     * 协议签名
     *
     * @return 协议签名
     */
    public static ApiRequest contractSignRequest() {
        // Parameterless GET for the contract signature.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.drugstore.example/api//Contract/sign");
        return commonModel;
    }

    /**
     * 积分明细
     *
     * @return 积分明细
     */
    public static ApiRequest highQualityPointsRequest(int page) {
        // The page goes into the path as page+1, e.g. page 0 ends the path with "/1"; no
        // parameters are put.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.drugstore.example/api//HighQualityPoints/highQualityPointsAndItem/" + (page + 1));
        return commonModel;
    }

    /***
     * 分类下面子列表
     *
     * @param info 商品搜索
     * @return 分类下面子列表
     */
    public static ApiRequest searchGoodsOnCondition(int page, GoodsWords info) {
        // Before building, a positive clinicCategoryId forces info.columnType to 0; this writes to
        // the caller's GenericWords object, so the change stays after the call and must run before
        // columnType is put below.
        if (info.clinicCategoryId > 0) info.columnType = 0;
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.drugstore.example/api/goods/search/onCondition");
        commonModel.put("channelType", 2);
        commonModel.put("pageSize", 40);
        // Zero-based page is sent as pageNumber page+1; searchGoodsOnConditionZeroBased sends its
        // page unchanged instead.
        commonModel.put("pageNumber", page + 1);
        commonModel.put("columnType", info.columnType);
        commonModel.put("searchType", info.searchType);
        commonModel.put("keyWords", info.keyWords);
        commonModel.put("sortType", info.sortType);
        commonModel.put("sortOrder", info.sortOrder);
        commonModel.put("brandId", info.brandId);
        commonModel.put("manufacturer", info.manufacturer);
        commonModel.put("preferential", info.preferential);
        commonModel.put("specification", info.specification);
        commonModel.put("dosageForm", info.dosageForm);
        commonModel.put("containEphedra", info.containEphedra);
        // The category ids are sent only when zero or greater, so -1 means no filter.
        if (info.pharmaCategoryId >= 0)
            commonModel.put("pharmaCategoryId", info.pharmaCategoryId);
        if (info.newCategoryLabelId >= 0)
            commonModel.put("newCategoryLabelId", info.newCategoryLabelId);
        commonModel.put("specialSale", info.specialSale);
        commonModel.put("label", info.label);
        commonModel.put("chineseHerb", info.chineseHerb);
        commonModel.put("categoryLabel", info.categoryLabel);
        // customizedLabel and clinicCategoryId are sent only when positive, unlike
        // manufacturersSearchRequest which always sends customizedLabel.
        if (info.customizedLabel > 0) commonModel.put("customizedLabel", info.customizedLabel);
        if (info.clinicCategoryId > 0) commonModel.put("clinicCategoryId", info.clinicCategoryId);
        return commonModel;
    }

    /***
     * 规格搜索
     *
     * @return 规格搜索
     */
    public static ApiRequest specificationSearchRequest() {
        // POST for the specification search with fixed values: "channelType" 1 and "columnType" 0.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.drugstore.example/api/goods/search/specification");
        commonModel.put("channelType", 1);
        commonModel.put("columnType", 0);
        return commonModel;
    }

    /**
     * 品牌界面列表
     *
     * @param kw     kw
     * @param number number
     * @return 品牌界面列表
     */
    public static ApiRequest brandByConditionRequest(String kw, int number) {
        // Brand list: pageNumber is number+1 and the page size 1000, so the first page usually
        // holds every brand.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.drugstore.example/api/goods/brandArea/brandByCondition");
        commonModel.put("keyWords", kw);
        commonModel.put("pageNumber", number + 1);
        commonModel.put("pageSize", 1000);
        return commonModel;
    }

    /**
     * 商品条件搜索，页码按原值提交
     *
     * @return 商品条件搜索
     */
    public static ApiRequest searchGoodsOnConditionZeroBased(int pageNum, GoodsWords info) {
        // Same body as searchGoodsOnCondition, including the write of 0 to info.columnType when
        // clinicCategoryId is positive.
        if (info.clinicCategoryId > 0) info.columnType = 0;
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.drugstore.example/api/goods/search/onCondition");
        commonModel.put("channelType", 2);
        commonModel.put("pageSize", 40);
        // pageNum goes out as given, so callers of this method pass the page number the server
        // expects directly.
        commonModel.put("pageNumber", pageNum);
        commonModel.put("columnType", info.columnType);
        commonModel.put("searchType", info.searchType);
        commonModel.put("keyWords", info.keyWords);
        commonModel.put("sortType", info.sortType);
        commonModel.put("sortOrder", info.sortOrder);
        commonModel.put("brandId", info.brandId);
        commonModel.put("manufacturer", info.manufacturer);
        commonModel.put("preferential", info.preferential);
        commonModel.put("specification", info.specification);
        commonModel.put("dosageForm", info.dosageForm);
        commonModel.put("containEphedra", info.containEphedra);
        if (info.pharmaCategoryId >= 0)
            commonModel.put("pharmaCategoryId", info.pharmaCategoryId);
        if (info.newCategoryLabelId >= 0)
            commonModel.put("newCategoryLabelId", info.newCategoryLabelId);
        commonModel.put("specialSale", info.specialSale);
        commonModel.put("label", info.label);
        commonModel.put("chineseHerb", info.chineseHerb);
        commonModel.put("categoryLabel", info.categoryLabel);
        if (info.customizedLabel > 0) commonModel.put("customizedLabel", info.customizedLabel);
        if (info.clinicCategoryId > 0) commonModel.put("clinicCategoryId", info.clinicCategoryId);
        return commonModel;
    }

    /**
     * 结算购物车
     *
     * @return 结算购物车
     */
    public static ApiRequest settleAccountRequest(List<ChoiceGoods> cgs,
                                           int paymentMethod,
                                           int activityDiscount,
                                           List<GiftPost> gifts) {
        // Settles the selected cart lines as json; the keys paymentMethod, activityDiscount and
        // full_combination_gift_select match submitOrderRequest, but the lines go under "list".
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setContentType(CommonModel.ContentType.json);
        commonModel.setUrl("https://www.drugstore.example/api/goods/cart/settleAccount");
        commonModel.put("paymentMethod", paymentMethod);
        commonModel.put("activityDiscount", activityDiscount);
        commonModel.put("list", cgs);
        commonModel.put("full_combination_gift_select", gifts);
        return commonModel;
    }




    /**
     * 购买
     *
     * @return 购买
     */
    public static ApiRequest buyCouponsRequest(int id) {
        // POST with a json body buying a coupon package by id.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setContentType(CommonModel.ContentType.json);
        commonModel.setUrl("https://www.drugstore.example/api//placeOrder/buyCoupons");
        commonModel.put("id", id);
        // "channel" is the string "1" here and in submitPrepaidRequest, while other builders put
        // the int 1.
        commonModel.put("channel", "1");
        return commonModel;
    }

    /**
     * 商品信息包含价格
     *
     * @return 商品信息包含价格
     */
    public static ApiRequest goodsInfoListRequest(List<String> goodsIdList, boolean isTejia, GoodsWords info) {
        // POST for goods info of a list of ids; one extra filter set is chosen by isTejia.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.drugstore.example/api/goods/goodsInfo/list");
        commonModel.put("goodsIdList", goodsIdList);
        // When isTejia is true only inVogue=1 is added and info is never read, so it may be null;
        // when false, info must be non-null for columnType and customizedLabel.
        if (isTejia) {
            commonModel.put("inVogue", 1);
        } else {
            commonModel.put("columnType", info.columnType);
            commonModel.put("customizedLabel", info.customizedLabel);
        }
        return commonModel;
    }

    /**
     * 提交资质
     *
     * @param qualYwyPost qualYwyPost
     * @return 提交资质
     */
    public static ApiRequest qualificationsSubmitRequest(QualYwyPost qualYwyPost) {
        // POST submitting customer qualifications; the four QualYwyPost fields are copied under
        // keys of the same names.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.drugstore.example/api/salesman/center/customer_qualifications_submit");
        commonModel.put("userType", qualYwyPost.userType);
        commonModel.put("applicantInformation", qualYwyPost.applicantInformation);
        commonModel.put("certificates", qualYwyPost.certificates);
        commonModel.put("clientid", qualYwyPost.clientid);

        return commonModel;
    }

    /**
     * 充值
     *
     * @return 充值
     */
    public static ApiRequest submitPrepaidRequest(int id) {
        // POST with a json body ordering a prepaid package by id, with the string "1" as channel.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setContentType(CommonModel.ContentType.json);
        commonModel.setUrl("https://www.drugstore.example/api//placeOrder/submitPrepaid");
        commonModel.put("id", id);
        commonModel.put("channel", "1");
        return commonModel;
    }

    /**
     * 获取商品说明书链接
     *
     * @return 获取商品说明书链接
     */
    public static ApiRequest goodsInstructionRequest(int id, GoodsWords info) {
        // GET for a goods instruction link; only the int id is sent.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.drugstore.example/api/goods/goodsInfo/instruction");
        commonModel.put("id", id);
        return commonModel;
    }


    /**
     * 已读
     * @return 已读
     */
    public static ApiRequest readSystemMessageByTypeRequest(String type, String id) {
        // Both strings are concatenated into the query as given, so a null type or id shows up as
        // "null" in the URL.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.drugstore.example/api/user/message/readSystemMessage?type=" + type + "&&id=" + id + "&&");
        return commonModel;
    }

    /**
     * 显示购物车
     * @return 显示购物车
     */
    public static ApiRequest allBasketRequest() {
        // Parameterless GET that lists the whole cart.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.drugstore.example/api/goods/cart/getAllBasketApp");
        return commonModel;
    }

    /**
     * 搜索热词
     * @return 搜索热词
     */
    public static ApiRequest hotWordsRequest() {
        // Parameterless GET for search hot words.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.drugstore.example/api/goods/search/hotWords");
        return commonModel;
    }

    /**
     * 解除微信绑定
     * @return 解除微信绑定
     */
    public static ApiRequest wxUnbindRequest() {
        // Parameterless POST that removes the user's third-party binding.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.drugstore.example/api/user/info/wxUnbind");
        return commonModel;
    }


    /**
     * 提现申请
     * @return 提现申请
     */
    public static ApiRequest withdrawCashRequest(double amount, String bankName,
                                          String accountNumber,
                                          String accountName) {
        // POST for a balance withdrawal with camel-case keys; the double amount is sent
        // unformatted.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.drugstore.example/api/user/assets/withdrawCash");
        commonModel.put("amount", amount);
        commonModel.put("bankName", bankName);
        commonModel.put("accountNumber", accountNumber);
        commonModel.put("accountName", accountName);
        return commonModel;
    }

    /**
     * 搜索建议列表
     * @return 搜索建议列表
     */
    public static ApiRequest searchSuggestRequest(int i, String text) {
        // POST for search suggestions; i is sent as "searchType", and only 0, 1 or 2 get a tag, so
        // any other value builds the request with no tag.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        // 每种搜索类型使用各自的请求tag
        if (i==0){
            commonModel.setTag("huntHint0", 600);
        }
        else if (i==1){
            commonModel.setTag("huntHint1", 600);
        }
        else if (i==2){
            commonModel.setTag("huntHint2", 600);
        }
        commonModel.setUrl("https://www.drugstore.example/api/goods/search/suggest");
        commonModel.put("channelType", 2);
        commonModel.put("searchType", i);
        commonModel.put("keyWords", text);
        return commonModel;
    }

    /***
     * 上传图片
     *
     * @return 上传图片
     */
    public static ApiRequest uploadPictureOfType(File file,int i) {
        // Same upload request as uploadPictureDefault, with the type supplied by the caller
        // instead of fixed at 4.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.drugstore.example/api/common/uploadPicture");
        commonModel.put("image[]", file);
        commonModel.put("type",i);

        return commonModel;
    }


    /**
     * 提现记录
     * @return 提现记录
     */
    public static ApiRequest withdrawalRecordRequest(int idx) {
        // Withdrawal records paged at 40; idx+1 is sent as pageNumber, e.g. idx 0 gives 1.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("https://www.drugstore.example/api/user/assets/getWithdrawalRecordApp");
        commonModel.put("pageSize", 40);
        commonModel.put("pageNumber", idx + 1);
        return commonModel;
    }

    /**
     * 退出登录
     * @return 退出登录
     */
    public static ApiRequest invalidLoginRequest() {
        // Parameterless POST that invalidates the current login.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.drugstore.example/api/user/login/invalid");
        return commonModel;
    }

    /**
     * 编辑合同
     * @return 编辑合同
     */
    public static ApiRequest editContractRequest(String getImagePath1,
                                            String getImagePath2,
                                            String getImagePath3,
                                            String getImagePath4,
                                            String getImagePath5) {
        // POST editing the contract; the first two image paths are always put, even when empty.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.drugstore.example/api//Contract/edit");
        commonModel.put("contract_sponsor_id_card_file", getImagePath1);
        commonModel.put("contract_sponsor_sign", getImagePath2);
        // The spouse ID card file, the spouse signature and the marriage file are added only when
        // their strings are non-null and non-empty, so they can be left out.
        if (!TextUtils.isEmpty(getImagePath3))
            commonModel.put("contract_sponsor_spouse_id_card_file", getImagePath3);
        if (!TextUtils.isEmpty(getImagePath4))
            commonModel.put("contract_sponsor_spouse_sign", getImagePath4);
        if (!TextUtils.isEmpty(getImagePath5))
            commonModel.put("contract_marriage_file", getImagePath5);

        return commonModel;
    }

}

package com.lorlelin.juju.tools;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lorlelin.juju.R;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.lorlelin.juju.main.page_min.recharge.rec_pay.RecPayActivity;
import com.lorlelin.juju.module.pay.OrderPayPop;
import com.lorlelin.juju.module.xianx_list.play.XianOrderPayPop;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dialog.PayDialog;
import net.rentarex.ApiManager;
import popup.ListDialogBuilder;
import popup.ListDialogListener;
import user.UserManager;

/**
 * Helpers of the screens: runtime permissions, number texts, the expiry tag of goods, the clipboard
 * and small view set-ups.
 */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    /** True when every one of the permissions is granted. */
    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean isGranted(Context context, String[] permissions) {
        return hasPermissions(context, permissions);
    }

    /** Asks for the permissions of the app's manifest that are not granted yet. */
    public static void requestPermissions(Activity activity) {
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            List<String> missing = new ArrayList<>();
            if (info.requestedPermissions != null) {
                for (String permission : info.requestedPermissions) {
                    if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                        missing.add(permission);
                    }
                }
            }
            if (!missing.isEmpty()) {
                ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), 1);
            }
        } catch (PackageManager.NameNotFoundException e) {
            log.Logger.log(e);
        }
    }

    /** With someone logged in, reloads the account shown on the home and mine tabs and the unread message count. */
    public static void checkHomeStatus(Context context) {
        if (UserManager.isLogin()) {
            ApiManager.getInstance().refreshHomePage();
            ApiManager.getInstance().loadUnreadMessageCount();
        }
    }

    /** A number without trailing zeros: 5.0 → "5", 1.50 → "1.5"; text that is no number stays as it is. */
    public static String formatNumber(Object value) {
        if (value == null) {
            return "";
        }
        try {
            return new BigDecimal(String.valueOf(value).trim()).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return String.valueOf(value);
        }
    }

    public static String format(Object value) {
        return formatNumber(value);
    }

    public static String formatText(Object value) {
        return formatNumber(value);
    }

    public static String formatCount(Object value) {
        return formatNumber(value);
    }

    public static String formatAmount(Object value) {
        return formatNumber(value);
    }

    /** An amount with the yuan sign: "12.50" → "¥12.50". */
    public static String formatCurrency(Object amount) {
        return "¥" + amount;
    }

    public static String formatBalance(Object amount) {
        return formatCurrency(amount);
    }

    /** A discount: 8.5 → "8.5折". */
    public static String formatDiscount(Object discount) {
        return formatNumber(discount) + "折";
    }

    /** A percentage: 85.0 → "85%". */
    public static String formatPercent(double percent) {
        return formatNumber(percent) + "%";
    }

    /** Drops one trailing comma, full-width or not: "星期一，星期三，" → "星期一，星期三". */
    public static String removeTrailingComma(String text) {
        if (text.endsWith(",") || text.endsWith("，")) {
            return text.substring(0, text.length() - 1);
        }
        return text;
    }

    /** Length of an array, 0 for null. */
    public static int getLength(Object[] array) {
        return array == null ? 0 : array.length;
    }

    /** Shows the expiry tag when the goods' date is less than half a year away, hides it otherwise. */
    public static void bindExpiryImage(com.lorlelin.juju.bean.goods.Goods goods, View tag) {
        tag.setVisibility(DateUtil.isExpiring(goods.getExpirationDate()) ? View.VISIBLE : View.GONE);
    }

    public static void setExpiryImg(com.lorlelin.juju.bean.goods.Goods goods, View tag) {
        bindExpiryImage(goods, tag);
    }

    public static void showGoodsImage(com.lorlelin.juju.bean.home_bean.GoodsDetail goods, View tag) {
        tag.setVisibility(DateUtil.isExpiring(goods.getExpirationDate()) ? View.VISIBLE : View.GONE);
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        ToastUtil.show("已复制");
    }

    /** A text button for the right end of a title bar. */
    public static TextView createRightText(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setTextColor(context.getColor(R.color.base_bar_text));
        view.setGravity(Gravity.CENTER);
        return view;
    }

    /** Opens the WeChat customer-service chat; without WeChat a toast says so. */
    public static void startCustomerService(Context context) {
        WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
        req.corpId = "YOUR_WX_CORP_ID";
        req.url = "YOUR_WX_SERVICE_URL";
        if (!WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID").sendReq(req)) {
            ToastUtil.show("请先安装微信");
        }
    }

    /** Focuses the field with the cursor at the start of its text. */
    public static void focusInput(EditText editText) {
        editText.requestFocus();
        editText.setSelection(0);
    }

    public static void requestFocus(EditText editText) {
        focusInput(editText);
    }

    /** Pays one order in the pay-method chooser (PayDialog) with the ways of payTypes: 1 WeChat, 2 Alipay, 3 bank transfer. */
    public static void showPayDialog(Activity activity, int orderType, String orderId, String orderNumber, double amount, List<Integer> payTypes) {
        new PayDialog(activity, orderType, orderId, orderNumber, amount, payTypes, new ArrayList<>()).show();
    }

    public static void pay(Activity activity, int orderType, String orderId, String orderNumber, double amount, List<Integer> payTypes) {
        showPayDialog(activity, orderType, orderId, orderNumber, amount, payTypes);
    }

    /**
     * Pays one order: a recharge (orderType 3) by WeChat or Alipay, picked in a list, in RecPayActivity;
     * any other order as showPayDialog does.
     */
    public static void startPay(final Activity activity, final int orderType, final String orderId, final String orderNumber, final double amount, List<Integer> payTypes) {
        if (orderType != 3) {
            showPayDialog(activity, orderType, orderId, orderNumber, amount, payTypes);
            return;
        }
        new ListDialogBuilder(activity).setItems(new String[]{"微信支付", "支付宝支付"}).setListener(new ListDialogListener() {
            @Override
            public void onSelect(Dialog dialog, int position) {
                dialog.dismiss();
                RecPayActivity.start(activity, orderType, orderId, orderNumber, position == 0 ? 23 : 24, amount);
            }

            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onDismiss() {
            }
        }).build().show();
    }

    /** Pays the checked orders together, their total as the amount, by WeChat or Alipay (OrderPayPop). */
    public static void settleOrders(Activity activity, List<String> orderNumbers, List<?> orderIds, String amount) {
        List<String> ids = new ArrayList<>();
        for (Object id : orderIds) {
            ids.add(String.valueOf(id));
        }
        new OrderPayPop(activity, orderNumbers, ids, PayDialog.payStates(Arrays.asList(1, 2), new ArrayList<>()), amount).show();
    }

    /** Pays offline orders (线下订单) together by WeChat or Alipay (XianOrderPayPop). */
    public static void pay(Activity activity, List<String> orderNumbers, List<String> orderIds, String amount) {
        new XianOrderPayPop(activity, orderNumbers, orderIds, PayDialog.payStates(Arrays.asList(1, 2), new ArrayList<>()), amount).show();
    }

    /** Pays one offline order with the ways of payTypes (XianOrderPayPop). */
    public static void request(Activity activity, int orderType, String orderId, String orderNumber, double amount, List<Integer> payTypes) {
        new XianOrderPayPop(activity, new ArrayList<>(Arrays.asList(orderNumber)), new ArrayList<>(Arrays.asList(orderId)),
                PayDialog.payStates(payTypes, new ArrayList<>()), String.valueOf(amount)).show();
    }

    /** The text as a black-on-white QR code bitmap, or null when it can't be encoded. */
    public static Bitmap createQrBitmap(String text) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
    }
}

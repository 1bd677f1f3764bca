package com.lorlelin.juju.tools;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lorlelin.juju.R;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import net.rentarex.ApiManager;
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

    /** With someone logged in, reloads the account shown on the home and mine tabs. */
    public static void checkHomeStatus(Context context) {
        if (UserManager.isLogin()) {
            ApiManager.getInstance().refreshHomePage();
        }
    }

    /** A number without trailing zeros: 5.0 → "5", 1.50 → "1.5"; text that is no number stays as it is. */
    public static String formatNumber(Object value) {
        if (value == null) {
            return "";
        }
        try {
            BigDecimal number = new BigDecimal(String.valueOf(value).trim()).stripTrailingZeros();
            return number.scale() < 0 ? number.setScale(0).toPlainString() : number.toPlainString();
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
}

package dialog;

import android.app.Activity;

import com.lorlelin.juju.bean.pay_bean.PayStateBean;
import com.lorlelin.juju.module.pay.OrderPayPop;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Payment method chooser for one order: the OrderPayPop rows of the ways in payTypes (1 WeChat, 2
 * Alipay, both paid through the Fuiou SDK as types 23 and 24, 3 bank transfer), followed by the
 * extra rows given (such as 20 他人代付). The order type (1 an order) is not sent: OrderPayActivity's
 * requests carry none.
 */
public class PayDialog extends OrderPayPop {

    public PayDialog(Activity activity, int orderType, String orderId, String orderNumber, double amount, List<Integer> payTypes, List<PayStateBean> extraStates) {
        super(activity, new ArrayList<>(Arrays.asList(orderNumber)), new ArrayList<>(Arrays.asList(orderId)),
                payStates(payTypes, extraStates), String.valueOf(amount));
    }

    public static List<PayStateBean> payStates(List<Integer> payTypes, List<PayStateBean> extraStates) {
        List<PayStateBean> states = new ArrayList<>();
        for (int payType : payTypes) {
            switch (payType) {
                case 1:
                    states.add(new PayStateBean("23", "微信支付"));
                    break;
                case 2:
                    states.add(new PayStateBean("24", "支付宝支付"));
                    break;
                case 3:
                    states.add(new PayStateBean("3", "银行转账"));
                    break;
            }
        }
        states.addAll(extraStates);
        return states;
    }
}

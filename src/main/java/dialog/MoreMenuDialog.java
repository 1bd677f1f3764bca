package dialog;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import com.lorlelin.juju.R;
import com.lorlelin.juju.base.xxbase.BaseXPopup;
import com.lorlelin.juju.main.MainActivity;
import com.lorlelin.juju.module.hunt.HuntActivity;
import com.lorlelin.juju.tools.SafeClickListener;

/**
 * Menu of the more button in the title bars, dropping down at the top right: 首页 opens the home
 * tab, 搜索 the search screen. A choice closes the menu first.
 */
public class MoreMenuDialog extends BaseXPopup {

    public MoreMenuDialog(Activity activity) {
        super(activity, 2);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_more_menu;
    }

    @Override
    protected void initConfig() {
        super.initConfig();
        setPopupGravity(Gravity.TOP | Gravity.END);
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    protected void initListener() {
        super.initListener();
        findView(R.id.more_menu_home).setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                dismiss();
                MainActivity.startWithTab(context, 0);
            }
        });
        findView(R.id.more_menu_hunt).setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                dismiss();
                HuntActivity.start(context);
            }
        });
    }

    public void showMenu() {
        show();
    }
}

package com.lorlelin.juju;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.lorlelin.juju.main.MainActivity;
import com.lorlelin.juju.main.page_afront.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** The steps of a user that many jobs' tests share. */
public final class Flows {

    /**
     * Starts MainActivity, taps the mine tab, logs in on the LoginActivity that opens and returns the
     * MainActivity the log-in lands on (land), once the answers to what it asked for have come.
     */
    public static MainActivity login(String username, String password) throws InterruptedException {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main.get().findViewById(R.id.view_bottombar_mine));
        LoginActivity login = start(main.get(), LoginActivity.class);
        submitLogin(login, username, password);
        return land(login, main.get());
    }

    /**
     * The MainActivity that the screen's start of it lands on, as Android places it by the manifest's
     * launch mode (Robolectric doesn't): with singleTask the one behind is handed the intent; else a
     * new one opens on top and the one behind is destroyed (event-bus tab events reach every one alive).
     */
    public static MainActivity land(Activity from, MainActivity behind) throws InterruptedException {
        Intent intent = next(from, MainActivity.class);
        Instrumentation host = InstrumentationRegistry.getInstrumentation();
        MainActivity landed = behind;
        try {
            if (behind.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode
                    == ActivityInfo.LAUNCH_SINGLE_TASK) {
                host.callActivityOnNewIntent(behind, intent);
            } else {
                landed = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
                host.callActivityOnPause(behind);
                host.callActivityOnStop(behind);
                host.callActivityOnDestroy(behind);
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
        Idle.settle();
        return landed;
    }

    /** Types the account into the log-in screen and taps 登录. */
    public static void submitLogin(LoginActivity login, String username, String password) {
        ((EditText) login.findViewById(R.id.et_login_username)).setText(username);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(password);
        click(login.findViewById(R.id.tv_login));
    }

    /**
     * A click once the answers on their way have come, a second after the last (SafeClickListener
     * drops a tap within 500 ms of the one before), then the main looper idled (ButterKnife
     * re-enables its clicks by a post).
     */
    public static void click(View view) {
        Idle.settle();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        view.performClick();
        Idle.run();
    }

    /** Taps the list's row at the position, once the list has laid it out. */
    public static void clickRow(RecyclerView list, int position) throws InterruptedException {
        Idle.until(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            return list.findViewHolderForAdapterPosition(position) != null;
        }, 10000);
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** Waits for the next activity that the program starts, checks its class and returns its intent. */
    public static Intent next(Activity from, Class<? extends Activity> cls) throws InterruptedException {
        Idle.until(() -> shadowOf(from).peekNextStartedActivity() != null, 10000);
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (!intent.getComponent().getClassName().equals(cls.getName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName() + ", not " + cls.getName());
        }
        return intent;
    }

    /** Builds (up to resumed) the next activity that the program starts, which must be of the class. */
    public static <T extends Activity> T start(Activity from, Class<T> cls) throws InterruptedException {
        return Robolectric.buildActivity(cls, next(from, cls)).setup().get();
    }

    /** The view showing exactly this text in any window (popups too), the top-most one; null if none. */
    public static TextView viewWithText(String text) {
        TextView found = null;
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            TextView match = find(root, text);
            if (match != null) found = match;
        }
        return found;
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView match = find(((ViewGroup) view).getChildAt(i), text);
                if (match != null) return match;
            }
        }
        return null;
    }

    private Flows() {}
}

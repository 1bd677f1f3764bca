package com.lorlelin.juju;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorlelin.juju.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import stubs.server.JujuServer;

/**
 * The program's start (README "Start"): the server replacement on a free loopback port (it sets
 * juju.server), MainActivity under Robolectric with MyApp, the texts on the screen printed and the
 * screen saved as target/screen.png (or the file the property juju.screen names).
 * Run: mvn test -Dtest=StartProgram
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

    @Test
    public void start() throws Exception {
        System.out.println("server: " + JujuServer.start());
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            View loading = activity.findViewById(R.id.home_loading);
            Idle.until(() -> loading != null && loading.getVisibility() == View.GONE, 15000);
            View root = activity.getWindow().getDecorView();
            System.out.println("texts on the screen:");
            for (String text : texts(root)) {
                System.out.println("  " + text);
            }
            File png = new File(System.getProperty("juju.screen", "target/screen.png"));
            png.getAbsoluteFile().getParentFile().mkdirs();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen: " + png.getAbsolutePath());
        } finally {
            JujuServer.stop();
        }
    }

    /** The texts of the TextViews under the view that show on the screen, in layout order. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}

// Start launcher: Robolectric stands in for the Android device that hosts the app. It starts the stand-in
// shop server on a free port, points the app at it (shop.url), logs the seeded demo customer in through the
// login screen, opens MainActivity and writes a screenshot of its screen to target/start-screen.png.
// Run: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
package com.obdavex.host;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.obdavex.business.MainActivity;
import com.obdavex.business.R;
import com.obdavex.business.activity.LoginActivity;
import com.obdavex.shopserver.ShopServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        ShopServer server = new ShopServer(0).start();
        System.setProperty("shop.url", server.baseUrl());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.login_pwd)).setText("abc123");
        login.findViewById(R.id.login_login).performClick();
        Intent main = null;
        for (int i = 0; i < 200 && main == null; i++) {
            idle();
            main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        for (int i = 0; i < 40; i++) {
            idle();
        }
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("截图：" + file.getAbsolutePath());
        server.stop();
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(50);
    }
}

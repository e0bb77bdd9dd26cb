/*
 * A single test drives the launch path in order: it builds Main from the package's launch intent,
 * then drains and starts every service queued along the way, then idles the main looper. Only
 * after that does it read the profile wheel and play button and render the decor view into a
 * bitmap. If the services are not started and the looper is not idled, the screen is read before
 * the work they post has run.
 */
package com.lorlevik.agcf;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorlevik.agcf.components.home.activity.Main;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in Robolectric as a phone does: the application, Main through the launcher
 * intent, and the services Main starts. Prints the home screen and saves target/home.png.
 * Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Main main = Robolectric.buildActivity(Main.class, launch).setup().get();
        Intent started;
        // Robolectric only records startService calls. Each recorded intent is popped here and its
        // service is created and started by hand, until the queue is empty. A service that queues
        // another while starting is therefore picked up by a later round of the loop.
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            // The recorded intent carries only a component class name, so the class is loaded
            // reflectively; asSubclass throws if that class is not a Service.
            Class<? extends Service> service = Class.forName(started.getComponent().getClassName()).asSubclass(Service.class);
            Robolectric.buildService(service, started).create().startCommand(0, 1);
        }
        // Runs what the activity and services posted to the main thread, so the wheel and button
        // hold their settled text when read.
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup wheel = main.findViewById(R.id.profileWheel);
        for (int i = 0; i < wheel.getChildCount(); i++) {
            // Every wheel child is cast to TextView, so a child of another view type would throw
            // here.
            System.out.println("wheel: " + ((TextView) wheel.getChildAt(i)).getText());
        }
        System.out.println("play button: " + ((TextView) main.findViewById(R.id.playButton)).getText());

        View screen = main.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, and the NATIVE graphics mode set on the
        // class makes draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative, so the file goes to target under the working directory of the test
        // run.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved to target/home.png");
    }
}

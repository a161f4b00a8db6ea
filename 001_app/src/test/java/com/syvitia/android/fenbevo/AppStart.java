/*
 * Follows the app's launch chain in one test. Starting from the launcher intent, it follows
 * started screens for at most ten hops and stops at the first screen that is not finishing. Along
 * the way it runs each service start that Robolectric recorded. Services are kept by class name,
 * so each is created once and every later start reaches the same instance with a rising start id.
 * The last screen's visible texts are printed, and its decor view is drawn to a PNG.
 */
package com.syvitia.android.fenbevo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's start under Robolectric (run by the README's start command, profile "start"): Robolectric
 * creates the manifest's Application (MyApplication: attachBaseContext, onCreate), then this
 * launches the manifest's launcher screen with the launcher intent, follows each screen that it
 * starts and finishes, runs the services the app starts (each created once, then given each start, as
 * Android does; Robolectric only records them), prints the texts shown by the first screen that stays and saves it as a PNG
 * (system property start.png, default target/start.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /**
     * Service instances by class name, shared by every runStartedServices call in the test.
     */
    private final Map<String, Service> services = new HashMap<>();
    private int startId;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Runs services the Application started while it was created, before any screen exists.
        runStartedServices(app);
        System.out.println("Application: " + app.getClass().getName());
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        // The limit of ten hops ends a chain of screens that keep starting each other. intent
        // becomes null once a screen stays open.
        for (int hop = 0; intent != null && hop < 10; hop++) {
            Class<? extends Activity> screen =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("Launch: " + screen.getName());
            activity = Robolectric.buildActivity(screen, intent).setup().get();
            // Six seconds of main-looper time let delayed posts run, so a screen that finishes
            // after a delay is caught.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            runStartedServices(app);
            Intent next = shadowOf(app).getNextStartedActivity();
            // Started intents without a component are skipped, since a class name is needed to
            // build the next screen.
            while (next != null && next.getComponent() == null) {
                next = shadowOf(app).getNextStartedActivity();
            }
            // Only a finishing screen hands over to the next one. A screen that stays ends the
            // loop, even if it started another.
            intent = activity.isFinishing() ? next : null;
        }
        System.out.println("Screen: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        File png = new File(System.getProperty("start.png", "target/start.png"));
        // With no layout size yet, the bitmap falls back to 1080 by 1920.
        int w = root.getWidth() > 0 ? root.getWidth() : 1080;
        int h = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("PNG: " + png.getAbsolutePath());
    }

    private void runStartedServices(Application app) throws Exception {
        for (Intent started = shadowOf(app).getNextStartedService(); started != null;
                started = shadowOf(app).getNextStartedService()) {
            String name = started.getComponent().getClassName();
            Service service = services.get(name);
            if (service == null) {
                service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), started).create().get();
                services.put(name, service);
            }
            // startId is raised before each call, so ids run 1, 2, 3 across all services together,
            // and flags is always 0.
            service.onStartCommand(started, 0, ++startId);
        }
    }

    private static void printTexts(View view) {
        // Hidden views and all their children are skipped, since isShown also checks ancestors, so
        // only texts on screen are printed.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Texts that are empty or only whitespace are not printed.
            if (text != null && text.toString().trim().length() > 0) {
                System.out.println("Text: " + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}

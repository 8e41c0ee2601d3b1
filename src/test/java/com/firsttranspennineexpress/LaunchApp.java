/*
 * main copies its arguments into the screen and shot properties and picks the graphics mode before
 * handing the class to JUnitCore, so all three are in place when launch runs. launch turns the
 * screen property into an intent and builds that activity through its full start-up. If that
 * activity finishes after starting another, launch builds the started one instead. It then prints
 * the window's texts and writes a PNG only in native mode.
 */
package com.firsttranspennineexpress;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Not a test (its name matches no surefire include): boots the app under Robolectric, starts the
 * launcher activity ("launcher"), the activity named by -Dscreen=ClassName, or the link given as
 * -Dscreen=scheme://..., prints the texts its window shows and, where native graphics load (x86_64),
 * saves the window as a PNG.
 *   mvn -q test-compile exec:exec -Dscreen=launcher        (forks java, main() below)
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class LaunchApp {
    public static void main(String[] args) throws Exception {
        backend.Backend.start();
        if (args.length > 0) System.setProperty("screen", args[0]);
        if (args.length > 1) System.setProperty("shot", args[1].replace("://", "_"));
        String arch = System.getProperty("os.arch");
        // Other architectures leave the mode unset, so launch prints texts and skips the PNG.
        if (arch.equals("amd64") || arch.equals("x86_64")) System.setProperty("robolectric.graphicsMode", "NATIVE");
        Result r = JUnitCore.runClasses(LaunchApp.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        // The exit status is 0 only when the run passed, after every failure's stack trace has
        // been printed.
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        String screen = System.getProperty("screen", "");
        Intent intent;
        if (screen.isEmpty() || screen.equals("launcher")) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (intent == null) { // fall back: resolve MAIN/LAUNCHER by hand
                // Restricting the intent to this package keeps resolveActivity from choosing
                // another app's launcher.
                Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
                ResolveInfo ri = app.getPackageManager().resolveActivity(main, 0);
                intent = main.setClassName(app, ri.activityInfo.name);
            }
        } else if (screen.contains("://")) {
            // A link is sent as ACTION_VIEW within this package, and the resolved activity's name
            // is set explicitly so Class.forName below has a component to load.
            intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(screen)).setPackage(app.getPackageName());
            ResolveInfo ri = app.getPackageManager().resolveActivity(intent, 0);
            intent.setClassName(app, ri.activityInfo.name);
        } else {
            // A dotted name is taken as fully qualified; a bare name such as Foo becomes
            // <package>.Foo.
            String cls = screen.contains(".") ? screen : app.getPackageName() + "." + screen;
            intent = new Intent().setClassName(app, cls);
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Runs the work the activity posted to the main looper during start-up before its state is
        // read.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        if (next != null && activity.isFinishing() && next.getComponent() != null) { // a link handed on to its screen's activity
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screenClass = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            cls = screenClass;
            activity = Robolectric.buildActivity(cls, next).setup().get();
            // About two seconds of idling, 100 rounds with 20 ms sleeps, lets work from other
            // threads post its results to the screen.
            for (int i = 0; i < 100; i++, Thread.sleep(20)) org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        }

        View root = activity.getWindow().getDecorView();
        printTexts(root);
        if (!"NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            System.out.println("app=" + app.getClass().getName() + " activity=" + cls.getName() + " (no native graphics: no PNG)");
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Without a shot property the file is target/screens/<activity simple name>.png, relative
        // to the working directory.
        File out = new File(System.getProperty("shot", "target/screens/" + cls.getSimpleName() + ".png"));
        // The absolute form has a parent even for a bare file name, where getParentFile would
        // return null.
        out.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("app=" + app.getClass().getName() + " activity=" + cls.getName()
                + " size=" + root.getWidth() + "x" + root.getHeight() + " screenshot=" + out.getAbsolutePath());
    }

    /**
     * Walks the view tree depth-first in child order, printing each TextView's text or, when the
     * text is empty, its hint, so buttons and input fields print too; a view that is not VISIBLE
     * is skipped together with all its children.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof android.widget.TextView) {
            android.widget.TextView text = (android.widget.TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) System.out.println("text: " + shown);
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}

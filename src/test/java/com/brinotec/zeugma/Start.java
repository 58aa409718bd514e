/*
 * Launches the app's launcher activity under Robolectric against a locally started Backend, runs
 * the main looper for five seconds, then draws the activity's decor view into a bitmap and writes
 * it out as a PNG. The backend's address goes into the system properties before launch, so
 * anything read during creation already sees it. The launch helper finds the activity through the
 * package manager instead of naming it, so the test follows whatever the manifest declares.
 */
package com.brinotec.zeugma;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import backend.Backend;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app with Robolectric as its host, against the backend stand-in: launches the manifest's
 * launcher activity as Android would, lets it run, and saves its screen to target/screen.png. Not
 * part of the default test run: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    /** The launcher activity of the manifest, created, started, resumed and shown. */
    static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // An installed package is signed; the host's package is not until it is given a signature.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("00")};
        // The intent is the one a home screen sends. Limiting it to this package keeps launcher
        // activities of other packages out of the match.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // If the manifest declares no launcher activity, the list is empty and get(0) throws
        // IndexOutOfBoundsException.
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(main, 0).get(0);
        // asSubclass throws ClassCastException if the resolved class is not an Activity.
        Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        // visible() attaches the window, so the decor view gets a size.
        return Robolectric.buildActivity(type, main).setup().visible().get();
    }

    @Test
    public void start() throws Exception {
        Backend backend = Backend.start();
        System.setProperty("zeugma.api", backend.url());
        System.setProperty("zeugma.upload", backend.url());
        Activity activity = launch();
        // Posted and delayed work, such as the backend's answers, runs here, before the screen is
        // drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        backend.stop();

        View screen = activity.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so this depends on the activity having been
        // made visible.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory. The target directory must
        // already exist there, or FileOutputStream fails.
        File file = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen of " + activity.getClass().getSimpleName() + " saved to " + file.getAbsolutePath());
    }
}

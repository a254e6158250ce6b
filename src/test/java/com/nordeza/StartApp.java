package com.nordeza;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's host here (not a test of its own): starts the backend stand-in, boots MyApp and the
 * manifest's launcher activity under Robolectric as Android would, follows the activities that it
 * starts, and writes a screenshot of each screen (and of a dialog on top) to target/screens/.
 * Run with: mvn test -Dtest=StartApp
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp extends AppTestBase {

    @Override
    protected boolean agreementConfirmed() {
        return false;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        File dir = new File(System.getProperty("screens", "target/screens"));
        dir.mkdirs();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = start(launcher, launch);
        Dialog saved = null;
        for (int n = 1; activity != null; n++) {
            String name = n + "-" + activity.getClass().getSimpleName();
            save(activity.getWindow().getDecorView(), new File(dir, name + ".png"));
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing() && dialog != saved) {
                save(dialog.getWindow().getDecorView(), new File(dir, name + "-dialog.png"));
                saved = dialog;
            }
            // what the screen started: the last of the app's own activities comes on top
            Intent top = null;
            for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null) {
                    top = next;
                } else {
                    System.out.println("Handed to another app: " + next);
                }
            }
            activity = top == null ? null : start((Class<? extends Activity>) Class.forName(top.getComponent().getClassName()), top);
        }
        System.out.println("Screens written to " + dir.getAbsolutePath());
    }

    private static void save(View view, File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

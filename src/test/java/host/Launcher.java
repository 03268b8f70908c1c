package host;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.CustomApp;

import com.belrerix.core.Sure;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start of the app here: Robolectric, the host, creates CustomApp (the manifest's
 * Application) and launches the launcher activity Sure, as a device would. It then lets the main
 * thread run for a while so the start's server answers arrive, saves a screenshot of the screen
 * to target/screenshot-sure.png and prints what the screen shows. Run it with the README's start
 * command; it is not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void launch() throws Exception {
        Sure sure = Robolectric.buildActivity(Sure.class).setup().get();
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View screen = sure.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File("target/screenshot-sure.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== launched " + sure.getClass().getName() + ", screenshot " + file.getAbsolutePath());
        System.out.println("server " + CustomApp.baseUrl + ", install confirmed: " + CustomApp.getInstance().getPrefs().isVerified());
        System.out.println("categories: " + CustomApp.getInstance().getPrefs().getCategoriesJson());
        System.out.println("languages: " + CustomApp.getInstance().getPrefs().getLanguagesJson());
        System.out.println("on screen:");
        print(screen, "  ");
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            System.out.println(indent + "text \"" + text.getText() + "\" colour #" + Integer.toHexString(text.getCurrentTextColor()));
        } else if (view.getId() != View.NO_ID) {
            System.out.println(indent + view.getResources().getResourceEntryName(view.getId()) + " (" + view.getClass().getSimpleName() + ")");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}

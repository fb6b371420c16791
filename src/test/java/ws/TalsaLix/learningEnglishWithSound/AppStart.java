/*
 * Builds the main screen under Robolectric with native graphics at a 360×640 dp xhdpi size,
 * renders its window into an ARGB bitmap saved as PNG, then walks the view tree and prints each
 * shown, non-empty text in tree order.
 */
package ws.TalsaLix.learningEnglishWithSound;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app: Robolectric is the host that builds ActivityMain and lets it draw; the screen
 * goes to target/app.png and its texts are printed. Not a test: run it with
 * mvn test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // Raw clips are registered before setup so that players the main screen creates while
        // starting can load their sources.
        RawClips.shipRawClips();
        // visible() attaches the window so the decor view gets a real size, and createBitmap
        // rejects a width or height of zero.
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().visible().get();
        View root = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/app.png")) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        print(root);
        System.out.println("Screen written to target/app.png");
    }

    /**
     * Depth-first walk in child order. A shown TextView with text is printed and not descended
     * into, a group recurses into its children, and any other view is skipped. Buttons extend
     * TextView, so their labels print too.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

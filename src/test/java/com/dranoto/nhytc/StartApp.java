/*
 * Signs a user in, builds MainActivity with Robolectric and lets the looper settle. It then prints
 * every visible non-empty text in the window and writes the drawn decor view to a PNG file. Native
 * graphics mode is what lets the canvas hold rendered pixels.
 */
package com.dranoto.nhytc;

import static com.dranoto.nhytc.Backend.idle;
import static com.dranoto.nhytc.Backend.signIn;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranoto.nhytc.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the app under Robolectric, as README says: signs a user in through the sign-in stand-in,
 * launches MainActivity, prints the texts its first screen shows and draws it to
 * target/main-screen.png. Not one of the tests (the name keeps it out of `mvn test`).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws IOException {
        signIn("tester");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        View screen = main.getWindow().getDecorView();
        System.out.println("MainActivity shows:");
        print(screen, "  ");

        // Sized from the decor view after setup has laid it out; a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target folder must already exist.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Drawn to target/main-screen.png");
    }

    private static void print(View view, String indent) {
        // A hidden or gone view is skipped along with all its children; the indent is passed on
        // unchanged, so the printout is flat.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}

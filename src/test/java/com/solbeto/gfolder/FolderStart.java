/*
 * Prints instead of asserting: any run that reaches the end passes, and the printed lines and the
 * PNG are its result.
 */
package com.solbeto.gfolder;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowView;

import java.io.FileOutputStream;

/**
 * The start (README), which the test command leaves out: Robolectric is the host. It puts a few
 * launchable apps on the device, starts Launcher against the server at server_url, prints what
 * the folder shows and saves it as target/folder.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FolderStart {
    @Test
    public void start() throws Exception {
        // Thirteen apps under org.example., each package named after its label in lower case.
        for (String app : "Notes Camera Maps Clock Mail Music Photos Weather Calendar Files Radio Books Chess".split(" "))
            Device.install("org.example." + app.toLowerCase(), app);
        Launcher launcher = Device.launch().get();
        View screen = launcher.getWindow().getDecorView();
        // innerText of the tabs' parent joins the text of every tab.
        System.out.println("Tabs: " + ShadowView.innerText((View) launcher.findViewById(R.id.all_tab).getParent()));
        System.out.println("Indicator: " + ((TextView) launcher.findViewById(R.id.page_switcher)).getText());
        // The last pager child is the settings page, so only grid pages are listed.
        for (int page = 0; page < ((ViewGroup) launcher.findViewById(R.id.pager)).getChildCount() - 1; page++)
            System.out.println("Page " + (page + 1) + ": " + Device.labels(launcher, page));
        // NATIVE graphics mode lets draw produce real pixels; the bitmap takes the decor view's
        // laid-out size.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/folder.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

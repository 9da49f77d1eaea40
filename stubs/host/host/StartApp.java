// Stand-in for the phone that hosts the app: the README's start command runs this under Robolectric.
// It starts the backend replacement, launches the manifest's launcher activity, waits past the
// splash, taps each tab of the bottom bar and saves a picture of what the screen shows under
// target/start/.
package host;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.meldatix.dlapp.AppRun;
import com.meldatix.dlapp.improve.main.nav.NavigationButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("backend replacement at " + AppRun.server().baseUrl());
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, PackageManager.MATCH_ALL);
        Class<? extends Activity> launcher = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        AppRun.waitFor(() -> false, 500);
        save(splash, "0-splash");
        AppRun.pass(1600);
        Activity main = AppRun.next(splash);
        AppRun.waitFor(() -> false, 3000);
        List<NavigationButton> tabs = new ArrayList<>();
        collect(main.getWindow().getDecorView(), tabs);
        String[] names = {"1-home", "2-categories", "3-cart", "4-me"};
        for (int i = 0; i < tabs.size() && i < names.length; i++) {
            tabs.get(i).performClick();
            AppRun.waitFor(() -> false, 3000);
            save(main, names[i]);
        }
        AppRun.server().stop();
    }

    private static void collect(View view, List<NavigationButton> out) {
        if (view instanceof NavigationButton) {
            out.add((NavigationButton) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void save(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A picture's cross-fade starts at its first drawing and runs on the looper's clock.
        AppRun.pass(500);
        root.draw(new Canvas(bitmap));
        File file = new File("target/start/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file.getAbsolutePath());
    }
}

/*
 * Starts from the splash screen against the test backend and checks what the main screen shows. It
 * does this by collecting the text of every visible text view in its window. The fixed 360x720dp
 * xhdpi configuration gives the screen a definite size. Each check polls for up to 5000 ms, and
 * the first test prints the texts it saw when it fails.
 */
package com.meldatix.dlapp.improve.main;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldatix.dlapp.AppRun;
import com.meldatix.dlapp.event.MainNavBarEvent;
import com.meldatix.dlapp.improve.main.splash.SplashActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartTest {

    private MainActivity mMain;

    @Before
    public void start() {
        AppRun.server();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppRun.pass(1600);
        mMain = AppRun.next(splash);
    }

    @Test
    public void startShowsTheHomeFeedFromTheBackend() {
        // The failure message is the list of visible texts, so a failing run shows what the home
        // feed did render.
        assertTrue(texts(mMain).toString(), AppRun.waitFor(() -> texts(mMain).contains("全部分类") && texts(mMain).contains("¥89.00"), 5000));
    }

    @Test
    public void navEventForIndexOneShowsTheCategoriesTab() {
        // Posting MainNavBarEvent with index 1 on the default EventBus switches main to the tab
        // whose category names are then expected.
        EventBus.getDefault().post(new MainNavBarEvent(1));
        assertTrue(AppRun.waitFor(() -> texts(mMain).contains("食品生鲜") && texts(mMain).contains("休闲零食"), 5000));
    }

    /** The texts of the views the user can see. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // isShown is false when the view or any ancestor is hidden, so text inside gone or
        // invisible containers is never collected.
        if (!view.isShown()) {
            return;
        }
        // A TextView's text is added and nothing under it is visited. Other groups are walked in
        // child order, so the list follows the view tree's order.
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}

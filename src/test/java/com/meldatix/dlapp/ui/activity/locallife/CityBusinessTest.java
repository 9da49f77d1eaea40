/*
 * Robolectric test of choosing a city. The home's city control starts the city screen for a result
 * and a city is tapped there. The result is then handed back to the home, which must list that
 * city's shops and show its name.
 */
package com.meldatix.dlapp.ui.activity.locallife;

import android.widget.TextView;

import com.meldatix.dlapp.R;
import com.meldatix.dlapp.improve.shop.LocalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CityBusinessTest {

    @Test
    public void theChosenCitysShopsAreListed() {
        LocalActivity home = Local.home(true);
        home.findViewById(R.id.tv_city).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(home).getNextStartedActivityForResult();
        while (asked.intent.getComponent() == null) asked = shadowOf(home).getNextStartedActivityForResult();
        CityBusinessActivity city = Robolectric.buildActivity(CityBusinessActivity.class, asked.intent).setup().get();
        Local.await(city, () -> Local.texts(city).contains("深圳市") && Local.texts(city).contains("当前位置:广州市"));
        Local.tap(city, "深圳市");
        assertTrue(city.isFinishing());
        // The shadow records the city screen's result without delivering it, so the result is
        // passed to the home here.
        shadowOf(home).receiveResult(asked.intent, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
        Local.await(home, () -> Local.texts(home).contains("悦美美甲"));
        assertFalse(Local.texts(home).contains("老街牛肉面"));
        assertEquals("深圳市", ((TextView) home.findViewById(R.id.tv_city)).getText().toString());
    }
}

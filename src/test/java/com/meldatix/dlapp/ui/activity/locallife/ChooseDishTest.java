/*
 * Robolectric test that goes from the local-life home to a shop's service list, then to one
 * service's detail, using Local's helpers to build, wait and tap, and checks the texts each screen
 * shows.
 */
package com.meldatix.dlapp.ui.activity.locallife;

import com.meldatix.dlapp.AppRun;
import com.meldatix.dlapp.improve.shop.LocalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChooseDishTest {

    @Test
    public void aShopsServicesAndAServicesDetail() {
        LocalActivity home = Local.home(true);
        Local.tap(home, "老街牛肉面");
        ChooseDishActivity dish = AppRun.next(home);
        Local.await(dish, () -> Local.texts(dish).contains("双人牛肉面套餐") && Local.texts(dish).contains("020-81110001"));
        Local.tap(dish, "双人牛肉面套餐");
        LocalServerDetailActivity detail = AppRun.next(dish);
        Local.await(detail, () -> Local.texts(detail).contains("￥39.90-5.00"));
        List<String> shown = Local.texts(detail);
        // shown.toString() makes a failure list every visible text; the joined string lets the 预约
        // line match inside a longer text, which List.contains would not.
        assertTrue(shown.toString(), shown.contains("双人牛肉面套餐") && shown.contains("已售320") && shown.contains("老街牛肉面")
                && shown.contains("广州市天河区体育东路12号") && shown.contains("招牌牛肉面") && String.join("\n", shown).contains("预约　　 无需预约"));
    }
}

package com.app.jnga;

import com.app.jnga.amodule.prize.activity.PrizeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.Phone;

@RunWith(RobolectricTestRunner.class)
public class ReportTest {
    static String stack(Phone phone) {
        try {
            java.lang.reflect.Field f = Phone.class.getDeclaredField("stack");
            f.setAccessible(true);
            StringBuilder b = new StringBuilder();
            for (Object c : (java.util.List<?>) f.get(phone)) b.append(((org.robolectric.android.controller.ActivityController<?>) c).get().getClass().getSimpleName()).append(' ');
            return b.toString();
        } catch (Exception e) { throw new RuntimeException(e); }
    }
    @Test
    public void probe() {
        Phone phone = Phone.open(PrizeActivity.class);
        System.out.println("A " + phone.screen());
        phone.tap("#fire_zkey");
        System.out.println("B " + stack(phone));
        phone.back();
        System.out.println("C " + phone.screen());
        phone.back();
        System.out.println("D " + phone.screen());
    }
}

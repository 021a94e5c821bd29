package com.app.jnga;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.Phone;

@RunWith(RobolectricTestRunner.class)
public class MapCarTest {
    @Test
    public void probe() throws Exception {
        Phone phone = Phone.start(false);
        java.lang.reflect.Field f = Phone.class.getDeclaredField("stack");
        f.setAccessible(true);
        System.out.println("STACK " + ((java.util.List<?>) f.get(phone)).size());
        for (Object c : (java.util.List<?>) f.get(phone)) System.out.println("STACK " + ((org.robolectric.android.controller.ActivityController<?>) c).get());
    }
}

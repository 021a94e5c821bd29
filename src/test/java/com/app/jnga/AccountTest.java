package com.app.jnga;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.Phone;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @Test
    public void debug() throws Exception {
        Phone phone = Phone.start(false);
        java.lang.reflect.Field f = Phone.class.getDeclaredField("stack");
        f.setAccessible(true);
        System.out.println("STACK1 " + ((java.util.List) f.get(phone)).size() + " " + phone.top());
        phone.tap("我的");
        System.out.println("STACK2 " + ((java.util.List) f.get(phone)).size());
        phone.tap("#btn_log");
        System.out.println("STACK3 " + ((java.util.List) f.get(phone)).size());
        for (Object c : (java.util.List) f.get(phone)) System.out.println("  " + ((org.robolectric.android.controller.ActivityController) c).get());
    }
}

package com.app.jnga;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.Phone;

@RunWith(RobolectricTestRunner.class)
public class BookingTest {
    @Test
    public void debug() {
        Phone phone = Phone.start(false);
        System.out.println("DBG0 " + phone.screen());
        phone.choose("取消");
        phone.tap("网上预约");
        System.out.println("DBG1 " + phone.top() + " " + phone.screen());
        phone.back();
        System.out.println("DBG2 " + phone.top() + " " + phone.screen());
    }
}

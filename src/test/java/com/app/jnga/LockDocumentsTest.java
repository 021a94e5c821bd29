package com.app.jnga;

import android.app.Activity;
import android.view.KeyEvent;

import com.app.jnga.amodule.lock.activity.OpenLockListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.Phone;

@RunWith(RobolectricTestRunner.class)
public class LockDocumentsTest {
    @Test
    public void dbg() {
        Phone phone = Phone.start(false);
        phone.choose("取消").tap("安全开锁").tap("#view_tip_ck").tap("下一步").tap("历下区");
        Activity a = phone.top();
        System.out.println("DBG top=" + a + " dialog=" + phone.dialog());
        System.out.println("DBG decor attached=" + a.getWindow().getDecorView().isAttachedToWindow() + " state=" + a.getWindow().getDecorView().getKeyDispatcherState()
            + " focus=" + a.getCurrentFocus() + " target=" + a.getApplicationInfo().targetSdkVersion);
        boolean d = a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        boolean u = a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        System.out.println("DBG d=" + d + " u=" + u + " finishing=" + a.isFinishing());
        a.onBackPressed();
        System.out.println("DBG after onBackPressed finishing=" + a.isFinishing());
    }
}

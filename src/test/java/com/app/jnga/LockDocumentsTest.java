package com.app.jnga;

import static com.app.jnga.Steps.assertShows;
import static com.app.jnga.Steps.assertTop;
import static com.app.jnga.Steps.home;
import static com.app.jnga.Steps.lastOutside;
import static com.app.jnga.Steps.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.app.jnga.amodule.lock.activity.OpenLockActivity;
import com.app.jnga.amodule.lock.activity.OpenLockListActivity;
import com.app.jnga.amodule.personal.activity.JeevesListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stub.Phone;

@RunWith(RobolectricTestRunner.class)
public class LockDocumentsTest {
    /** Home tile → tick the notice → 下一步 → area list → the area's locksmiths with their phones. */
    @Test
    public void locksmithsOfAnArea() {
        Phone phone = home().tap("安全开锁");
        assertTop(phone, OpenLockActivity.class);
        phone.tap("#view_tip_ck").tap("下一步");
        assertShows(phone, "钢城区");
        phone.tap("历下区");
        // 历下区 appears as the title, and each locksmith row shows both its contact phone and its
        // lock phone.
        assertTop(phone, OpenLockListActivity.class, "历下区", "泉城开锁服务部", "历下区泉城路12号", "马师傅", "联系电话：13900000001",
                "开锁电话：0531-86000001", "安心锁业", "开锁电话：0531-86000002");
        // This goes back to the area list and opens a second area. The negative check proves the
        // first area's rows were replaced, not kept.
        phone.back().tap("市中区");
        String screen = phone.screen();
        assertTrue(screen, screen.contains("市中开锁中心") && screen.contains("开锁电话：0531-86000003"));
        assertFalse(screen, screen.contains("泉城开锁服务部"));
    }

    /** 下一步 is enabled only while the notice is ticked. */
    @Test
    public void nextOnlyWhileTicked() {
        Phone phone = Phone.open(OpenLockActivity.class);
        android.view.View next = phone.top().findViewById(R.id.btn_next);
        assertFalse(next.isEnabled());
        phone.tap("#view_tip_ck");
        assertTrue(next.isEnabled());
        phone.tap("#view_tip_ck");
        assertFalse(next.isEnabled());
    }

    /** An area with no locksmith: the server's message replaces the list (error state), not the loading text. */
    @Test
    public void areaWithoutLocksmithShowsError() {
        // The area comes in EXTRA_AREA. 长清区 has no locksmith on the server, which answers with an
        // error message.
        Phone phone = Phone.open(OpenLockListActivity.class, OpenLockListActivity.EXTRA_AREA, "长清区");
        String screen = phone.screen();
        assertTrue(screen, screen.contains("长清区") && screen.contains("该区域暂无备案开锁企业"));
        assertFalse(screen, screen.contains("加载中") || screen.contains("联系电话"));
        assertEquals("该区域暂无备案开锁企业", phone.toast());
    }

    /** 我的证件 → login gate → my documents → 下载 saves the file and opens it. */
    @Test
    public void documentsDownloadAndOpen() throws Exception {
        // login() completes the gate this tile leads to and lands on the documents list.
        Phone phone = login(home().tap("我的").tap("我的证件"));
        assertTop(phone, JeevesListActivity.class, "我的文书", "历下区泉城路派出所", "2026-11-18", "户口迁移证明", "市车管所", "机动车登记证明");
        phone.tap("下载");
        assertEquals("下载完成，正在打开文件。", phone.toast());
        File file = new File(Environment.getExternalStorageDirectory(), "jz001.docx");
        // The saved file must hold the server's bytes unchanged, read back as UTF-8.
        assertEquals("户口迁移证明（样例文档）", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        String opened = lastOutside(phone);
        assertTrue(opened, opened.contains("android.intent.action.VIEW") && opened.contains("fileProvider/external/jz001.docx"));
        String screen = phone.screen();
        // After the download, the first row's button reads [打开] while the later row keeps [下载].
        assertTrue(screen, screen.indexOf("[打开]") < screen.indexOf("市车管所") && screen.contains("[下载]"));
    }

    /** A document that is no Word file (a pdf) downloads under its own name. */
    @Test
    public void documentOtherThanWordKeepsItsName() {
        Phone phone = login(home().tap("我的").tap("我的证件"));
        // The first tap turns the first row's button into [打开], so the second tap finds the next
        // row's [下载].
        phone.tap("下载").tap("下载");
        assertEquals("下载完成，正在打开文件。", phone.toast());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "jz003.pdf").exists());
    }

    /** Without a logged-in user the list request fails and the server's message is shown, no rows. */
    @Test
    public void documentsWithoutUserShowServerMessage() {
        // Opened directly, with no user logged in.
        Phone phone = Phone.open(JeevesListActivity.class);
        assertEquals("请先登录", phone.toast());
        assertFalse(phone.screen(), phone.screen().contains("[下载]"));
    }
}

/*
 * Drives the prize-report screens on a simulated device through Phone. Each step taps a view by
 * its text or by "#id", types into a field, or picks a dialog item. The tests then check the
 * toast, the activity on top and the record the local Server kept. The required-field tests take
 * lastRecord before and after, to prove that nothing was sent. waitLabel polls a tip label while
 * attachments are processed in the background.
 */
package com.app.jnga;

import static com.app.jnga.Steps.assertShows;
import static com.app.jnga.Steps.assertTop;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.jnga.amodule.prize.activity.IntelligenceActivity;
import com.app.jnga.amodule.prize.activity.PrizeActivity;
import com.app.jnga.amodule.prize.activity.PrizeFirearmsActivity;
import com.app.jnga.utils.SystemUtils;
import com.google.gson.JsonObject;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.List;
import java.util.Random;

import stub.Phone;
import stub.Server;

@RunWith(RobolectricTestRunner.class)
public class ReportTest {
    /** The latest record of this kind the server stand-in keeps. */
    private static JsonObject lastRecord(String kind) {
        // Index 0 is treated as the latest record.
        List<JsonObject> list = Server.records(kind);
        // An empty list gives null, so a before/after comparison still holds when no record of the
        // kind exists yet.
        return list.isEmpty() ? null : list.get(0);
    }

    private static String label(Phone phone, int id) {
        // Casts to TextView, so the id must name a text view on the top screen, or this throws.
        return ((TextView) phone.top().findViewById(id)).getText().toString();
    }

    /** Taps the video row's "+" (the photo row above has one too). */
    private static void addVideo(Phone phone) {
        // The nine-photo layout's last child is the row that ends with the "+" cell.
        ViewGroup videos = (ViewGroup) phone.top().findViewById(R.id.snpl_inte_add_video);
        ViewGroup row = (ViewGroup) videos.getChildAt(videos.getChildCount() - 1);
        // The last child of that row is the "+" itself; settle then lets the picker open before
        // the next tap.
        row.getChildAt(row.getChildCount() - 1).performClick();
        phone.settle();
    }

    /** 有奖举报 → notice page → 下一步 → the firearms form filled in → 举报成功, the form closes. */
    @Test
    public void firearmsReport() throws Exception {
        Phone phone = Phone.open(PrizeActivity.class);
        phone.tap("涉枪涉爆有奖举报");
        assertShows(phone, "prize_firearms.html");
        phone.tap("下一步");
        assertTop(phone, PrizeFirearmsActivity.class);
        // Each location view opens an area chooser, picked with choose, and its detail edit adds
        // the street.
        phone.type("#zke_name_edit", "李四").type("#zke_phone_edit", "13900000001")
                .type("#edit_content", "12月1日在仓库私藏枪支")
                .tap("#zke_location_view").choose("市中区").type("#view_location_detail_edit", "经四路1号")
                .tap("#zke_Illegal_location_view").choose("历下区").type("#view_Illegal_location_detail_edit", "泉城路8号")
                .tap("#zke_other_location_view").choose("天桥区").tap("涉爆").tap("女");
        phone.tap("提交");
        assertEquals("举报成功", phone.toast());
        assertTop(phone, PrizeActivity.class);
        JsonObject rec = lastRecord("firearms");
        assertEquals("李四", rec.get("reporterName").getAsString());
        assertEquals("1", rec.get("type").getAsString());
        assertEquals("0", rec.get("reporterSex").getAsString());
        assertEquals("1", rec.get("offenderSex").getAsString());
        // Area and detail are joined with no separator: 市中区 + 经四路1号 gives 市中区经四路1号.
        assertEquals("市中区经四路1号", rec.get("reporterAddress").getAsString());
        // The "other" location had only an area chosen and no detail, so the bare 天桥区 is expected.
        assertEquals("天桥区", rec.get("offenderAddress").getAsString());
        // The Illegal location view feeds offendLocation, not offenderAddress.
        assertEquals("历下区泉城路8号", rec.get("offendLocation").getAsString());
    }

    /** Any empty field marked * (name, phone, content, area, address) → the 必填 dialog, nothing sent. */
    @Test
    public void firearmsMandatoryFields() throws Exception {
        // Snapshot of the latest firearms record, possibly null; equality at the end proves no new
        // record arrived.
        JsonObject before = lastRecord("firearms");
        Phone phone = Phone.open(PrizeFirearmsActivity.class);
        phone.tap("提交");
        assertShows(phone, "*为必填项目，请填写。");
        // 好的 closes the 必填 dialog so the form can be edited again.
        phone.choose("好的");
        // Every starred field but the offence area is filled, so the dialog must appear again.
        phone.type("#zke_name_edit", "李四").type("#zke_phone_edit", "13900000001").type("#edit_content", "私藏枪支")
                .type("#view_Illegal_location_detail_edit", "泉城路8号").tap("提交");
        assertShows(phone, "*为必填项目，请填写。");
        // The area is now chosen but the content is cleared with an empty string, so exactly one
        // required field is still missing.
        phone.choose("好的").tap("#zke_Illegal_location_view").choose("槐荫区").type("#edit_content", "").tap("提交");
        assertShows(phone, "*为必填项目，请填写。");
        assertTop(phone, PrizeFirearmsActivity.class);
        assertEquals(before, lastRecord("firearms"));
    }

    /** 违法犯罪有奖举报 → notice → 下一步 → branch, name, content, two photos, a video, an audio file → 提交成功. */
    @Test
    public void illegalActReport() throws Exception {
        Phone phone = Phone.open(PrizeActivity.class);
        phone.tap("违法犯罪有奖举报");
        assertShows(phone, "weifa_desc.html");
        phone.tap("下一步");
        assertTop(phone, IntelligenceActivity.class);
        // Branch 任城 is expected to reach the record as fenju 370811.
        phone.tap("#in_zke_office_view").choose("任城").type("#in_zke_name_edit", "王五").type("#in_desc_content", "有人聚众赌博");
        // "+" matched by text is the photo row's, the first on the screen; the picker lists files
        // by name.
        phone.tap("+").tap("photo1.jpg").tap("photo2.jpg").tap("确定");
        // The label reads a bare 图片 until processing finishes and the size is appended.
        waitLabel(phone, R.id.view_photo_tip_tv, "图片");
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The expected label uses the two originals' summed length, so photos this small are
        // expected to pass through at their original size.
        long size = new File(pictures, "photo1.jpg").length() + new File(pictures, "photo2.jpg").length();
        assertEquals("图片（" + SystemUtils.formatFileSize(size) + "）", label(phone, R.id.view_photo_tip_tv));
        addVideo(phone);
        phone.tap("video1.mp4");
        waitLabel(phone, R.id.view_video_tip_tv, "视频");
        assertEquals("视频（2.0KB）", label(phone, R.id.view_video_tip_tv));
        // An audio file is reached through a browser: 文件, then the Music/ folder, then the file.
        phone.tap("#view_audio_plus").choose("文件").choose("Music/").choose("voice1.mp3");
        assertEquals("voice1.mp3", label(phone, R.id.view_audio_tv));
        phone.tap("提交");
        assertEquals("提交成功", phone.toast());
        assertTop(phone, PrizeActivity.class);
        JsonObject rec = lastRecord("prize");
        assertEquals("370811", rec.get("fenju").getAsString());
        assertEquals("王五", rec.get("xm").getAsString());
        assertEquals(2, rec.getAsJsonArray("picture").size());
        assertEquals(1, rec.getAsJsonArray("video").size());
        assertEquals(1, rec.getAsJsonArray("audio").size());
    }

    /** Branch, name and content are checked in turn, each with its toast; nothing is sent. */
    @Test
    public void illegalActRequiredFields() throws Exception {
        // The checks run in turn, and each failed submit toasts only the first missing field.
        JsonObject before = lastRecord("prize");
        Phone phone = Phone.open(IntelligenceActivity.class);
        phone.tap("提交");
        assertEquals("请选择分局", phone.toast());
        phone.tap("#in_zke_office_view").choose("曲阜").tap("提交");
        assertEquals("请输入姓名", phone.toast());
        phone.type("#in_zke_name_edit", "王五").tap("提交");
        assertEquals("请输入举报内容", phone.toast());
        assertEquals(before, lastRecord("prize"));
    }

    /** Attachments: recording (Back adds nothing), audio over 10 MB and video over 100 MB refused, photos over 700 KB compressed, the label sums all photos. */
    @Test
    public void illegalActAttachments() throws Exception {
        // The parent of Pictures is the external storage root, so Music/ and Movies/ resolve under
        // it.
        File storage = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile();
        Phone phone = Phone.open(IntelligenceActivity.class);
        // Held across steps so its visibility can be checked after each attachment change.
        View audioPlus = phone.top().findViewById(R.id.view_audio_plus);
        // Backing out of the recorder must leave the "+" shown, meaning nothing was attached.
        phone.tap("#view_audio_plus").choose("录音").back();
        assertTop(phone, IntelligenceActivity.class);
        assertTrue(audioPlus.isShown());
        phone.tap("#view_audio_plus").choose("录音").tap("开始录音").tap("停止录音");
        // The label is passed as the failure message so a mismatching name is visible.
        assertTrue(label(phone, R.id.view_audio_tv), label(phone, R.id.view_audio_tv).matches("record_\\d+\\.m4a"));
        assertTrue(phone.top().findViewById(R.id.view_audio_layout).isShown());
        // Removing the recording brings the "+" back.
        phone.tap("删除");
        assertTrue(audioPlus.isShown());

        // 11 MB + 512 KB = 12,058,624 bytes, over the 10 MB audio limit; setLength grows the file
        // without writing its bytes.
        sparse(new File(storage, "Music/voice2.mp3"), 11L * 1024 * 1024 + 512 * 1024);
        phone.tap("#view_audio_plus").choose("文件").choose("Music/").choose("voice2.mp3");
        assertEquals("录音文件过大", phone.toast());
        assertTrue(audioPlus.isShown());
        // 101 MB + 512 KB = 106,430,464 bytes, just over the 100 MB video limit.
        sparse(new File(storage, "Movies/video2.mp4"), 101L * 1024 * 1024 + 512 * 1024);
        addVideo(phone);
        phone.tap("video2.mp4");
        assertEquals("视频文件超过了100M，无法上传", phone.toast());
        // A refused video leaves the label without a size.
        assertEquals("视频", label(phone, R.id.view_video_tip_tv));

        // Random pixels from a fixed seed give noise that JPEG can barely shrink, so the same
        // large file is produced on every run.
        Bitmap bitmap = Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888);
        Random random = new Random(1);
        for (int y = 0; y < 1000; y++) {
            for (int x = 0; x < 1000; x++) {
                bitmap.setPixel(x, y, random.nextInt());
            }
        }
        File big = new File(storage, "Pictures/photo3.jpg");
        try (FileOutputStream out = new FileOutputStream(big)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // Guard that the photo really is over the 700 KB threshold (716,800 bytes) before testing
        // compression.
        assertTrue(big.length() > 700 * 1024);
        BGASortableNinePhotoLayout photos = (BGASortableNinePhotoLayout) phone.top().findViewById(R.id.snpl_inte_add_photos);
        phone.tap("+").tap("photo3.jpg").tap("确定");
        waitLabel(phone, R.id.view_photo_tip_tv, "图片");
        // getData holds the paths the layout keeps, here the compressed copy rather than the
        // original.
        File compressed = new File(photos.getData().get(0));
        assertTrue(compressed.getName().startsWith("luban_") && compressed.length() < big.length());
        assertEquals("图片（" + SystemUtils.formatFileSize(compressed.length()) + "）", label(phone, R.id.view_photo_tip_tv));
        phone.tap("+").tap("photo1.jpg").tap("确定");
        // The current label is passed as the "before" text, so this waits until the second photo's
        // size is added.
        waitLabel(phone, R.id.view_photo_tip_tv, "图片（" + SystemUtils.formatFileSize(compressed.length()) + "）");
        long small = new File(photos.getData().get(1)).length();
        assertEquals("图片（" + SystemUtils.formatFileSize(compressed.length() + small) + "）", label(phone, R.id.view_photo_tip_tv));
        // 删除 removes the first photo, the compressed one, so only the small photo's size remains.
        phone.tap("删除");
        assertEquals(1, photos.getItemCount());
        assertEquals("图片（" + SystemUtils.formatFileSize(small) + "）", label(phone, R.id.view_photo_tip_tv));
    }

    /**
     * Mode "rw" creates the file if it is missing; an existing file is cut or grown to the length.
     */
    private static void sparse(File file, long length) throws Exception {
        try (RandomAccessFile f = new RandomAccessFile(file, "rw")) {
            f.setLength(length);
        }
    }

    /** Photos and videos are compressed on a background thread: lets the device run until the label changes. */
    private static void waitLabel(Phone phone, int id, String before) {
        // At most 100 waits of 100 ms, about 10 s; on timeout it returns quietly and the next
        // assert fails.
        for (int i = 0; i < 100 && label(phone, id).equals(before); i++) {
            phone.waitMs(100);
        }
    }
}

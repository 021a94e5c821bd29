/*
 * Binds Jeeves.Data entries into item_jeeves rows showing unit, time and content. Each row has a
 * button that downloads the entry's file to external storage and then opens it. The label is reset
 * to 下载 on every bind and switched to 打开 after a successful download. Each click starts a new
 * download, whatever the label says.
 */
package com.app.jnga.amodule.personal.adapter;

import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.app.jnga.R;
import com.app.jnga.http.entity.Jeeves;
import com.zcolin.frame.http.HttpRequest;
import com.zcolin.frame.http.callback.FileCallback;
import com.zcolin.frame.util.OpenFileUtils;
import com.zcolin.frame.util.ToastUtils;
import com.zcolin.gui.zrecyclerview.b_2;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

public class JeevesAdapter extends b_2<Jeeves.Data> {

    public JeevesAdapter() {

    }


    @Override
    public int e(int viewType) {
        return R.layout.item_jeeves;
    }

    @Override
    public void a(final b_2.a_2 holder, int position, int viewType, final Jeeves.Data bean) {

        TextView name = b(holder, R.id.txt_name);

        TextView time = b(holder, R.id.txt_time);

        TextView content = b(holder, R.id.txt_content);

        final Button sumbmit = b(holder, R.id.btn_submit);

        name.setText(bean.unit);
        time.setText(bean.createtime);
        content.setText(bean.content);
        // This is set on each bind, so a reused row that showed 打开 for an earlier entry goes back
        // to 下载.
        sumbmit.setText("下载");

        sumbmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //文件名取最后一个"/"之后的部分，".doc"文件保存时末尾补"x"
                String substring = bean.fileaddress.substring(bean.fileaddress.lastIndexOf("/") + 1);
                // The file is saved in the external storage root. For example,
                // ".../docs/report.doc" becomes "report.doc" plus "x", giving "report.docx";
                // ".../docs/scan.pdf" stays "scan.pdf".
                HttpRequest.download(bean.fileaddress, new FileCallback(Environment.getExternalStorageDirectory() + "/" + substring + (substring.endsWith(".doc") ? "x" : "")) {
                    @Override
                    public void onError(final int totalSize, Call call, Exception e) {
                        // A failed download only shows a toast, and the button label stays as it
                        // was.
                        ToastUtils.show("下载失败");
                    }

                    @Override
                    public void onSuccess(final Response response, File file) {
                        ToastUtils.show("下载完成，正在打开文件。");
                        // The button and holder are the ones captured when this row was bound, so
                        // the label change and the context passed to OpenFileUtils.open come from
                        // that binding.
                        sumbmit.setText("打开");

                        OpenFileUtils.open(holder.o.getContext(), file);
                    }
                });
            }
        });
    }

}

/*
 * Records microphone audio to an AAC file in an MPEG-4 container and returns the file path to the
 * caller in the extra "extra_path" with RESULT_OK. One button toggles between two actions. While
 * recorder is null, a tap starts recording, asking for the microphone permission first if needed.
 * While recorder is set, a tap stops, releases and finishes. The recorder field therefore doubles
 * as the recording flag, and onDestroy releases it if the screen closes during recording.
 */
package com.app.jnga.amodule.prize.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.app.jnga.R;
import com.app.jnga.amodule.base.BaseBackActivity;

import com.zcolin.frame.util.ToastUtils;
import java.io.File;
import java.io.IOException;

/**
 * 录音：录成文件后把路径放在 extra_path 里返回
 */
public class AudioRecordActivity extends BaseBackActivity {
    private static final int REQUEST_CODE_AUDIO = 1;

    private MediaRecorder recorder;
    private File audioFile;
    private Button recordButton;
    private TextView stateText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_record);
        setTitle("录音");
        recordButton = (Button) findView(R.id.btn_record);
        stateText = (TextView) findView(R.id.txt_state);
        recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recorder == null) {
                    startRecordWrapper();
                } else {
                    stopRecord();
                }
            }
        });
    }

    private void startRecordWrapper() {
        // If the permission is already granted, recording starts at once. Otherwise it starts
        // later from onRequestPermissionsResult once the user grants it.
        if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            startRecord();
        } else {
            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_CODE_AUDIO);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_AUDIO) {
            // An empty grantResults array means the request was interrupted, and it is treated as
            // a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startRecord();
            } else {
                ToastUtils.show("录音需要麦克风权限");
            }
        }
    }

    private void startRecord() {
        // Uses the external cache directory and falls back to the internal cache when external
        // storage is unavailable. The result of mkdirs is ignored, including when the folder
        // already exists.
        File dir = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(), "audio");
        dir.mkdirs();
        audioFile = new File(dir, "record_" + System.currentTimeMillis() + ".m4a");
        recorder = new MediaRecorder();
        // MediaRecorder needs this order: source, output format, encoder, output file, prepare,
        // start. Calling them out of order throws IllegalStateException.
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(audioFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            // The half-built recorder is released and nulled so that the next tap tries to start
            // again.
            recorder.release();
            recorder = null;
            ToastUtils.show("录音失败");
            return;
        }
        stateText.setText("正在录音...");
        recordButton.setText("停止录音");
    }

    private void stopRecord() {
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        recorder.release();
        recorder = null;
        Intent data = new Intent();
        data.putExtra("extra_path", audioFile.getAbsolutePath());
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        super.onDestroy();
    }
}

/*
 * Runs downloads for stored tasks with OkHttp and mirrors each task's state into DbUtil.
 * startAllTask enqueues one call for each unfinished task that has no call running. The callback
 * streams the body to a file named by download id, saves progress every half second, and finishes
 * as complete or failed. The calls map records which call owns a task, and save and end write only
 * for the owning call. The task methods, save and end synchronize on the manager, which guards
 * that map against OkHttp callback threads.
 */
package com.app.common_sdk.utils.down;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.app.common_sdk.db.DbUtil;
import com.app.common_sdk.db.bean.DownloadDbBean;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** 下载未完成的视频任务，状态、进度、大小、速度随时写回DbUtil */
public class DownLoadVideoManager {
    /**
     * Stored as downloadStatus. startAllTask skips only STATUS_COMPLETE, so waiting, paused and
     * failed tasks all start again.
     */
    public static final int STATUS_WAIT = 0, STATUS_DOWNLOADING = 1, STATUS_PAUSE = 2, STATUS_COMPLETE = 3, STATUS_FAIL = 4;
    private static final DownLoadVideoManager INSTANCE = new DownLoadVideoManager();
    private final OkHttpClient client = new OkHttpClient();
    //downloadId -> 进行中的请求
    private final Map<Long, Call> calls = new HashMap<>();

    public static DownLoadVideoManager getInstance() {
        return INSTANCE;
    }

    public synchronized void startAllTask() {
        for (DownloadDbBean bean : DbUtil.getAllDownloadData()) {
            // Skips finished tasks and tasks that already own a call, so calling this twice does
            // not start duplicate requests.
            if (bean.getDownloadStatus() != STATUS_COMPLETE && !calls.containsKey(bean.getDownloadId())) {
                start(bean);
            }
        }
    }

    public synchronized void stopAllTask() {
        for (DownloadDbBean bean : DbUtil.getAllDownloadData()) {
            Call call = calls.get(bean.getDownloadId());
            if (call != null) {
                // After cancel, the running callback later fails, but end first saves PAUSE and
                // drops the mapping under the lock. That later failure then matches no owner and
                // cannot overwrite the pause.
                call.cancel();
                end(call, bean, STATUS_PAUSE);
            }
        }
    }

    private void start(DownloadDbBean bean) {
        // Every start resets the status to WAIT, while the creation time is stamped only the first
        // time.
        bean.setDownloadStatus(STATUS_WAIT);
        if (bean.getTime() == 0) {
            bean.setTime(System.currentTimeMillis());
        }
        try {
            Request.Builder builder = new Request.Builder().url(bean.getVideoUrl());
            if (!TextUtils.isEmpty(bean.getHeader())) {
                // The header field is a JSON object of name to value. Unparsable JSON or a
                // non-string value throws a RuntimeException, and so does a malformed URL above.
                builder.headers(Headers.of((Map<String, String>) new Gson().fromJson(bean.getHeader(), Map.class)));
            }
            Call call = client.newCall(builder.build());
            calls.put(bean.getDownloadId(), call);
            // Saved as WAIT before enqueue, so the task shows as waiting until the response
            // headers arrive.
            DbUtil.saveDownloadData(bean);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    end(call, bean, STATUS_FAIL);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    // Closing the response on every path frees the connection. A cancel, a read
                    // error or a non-2xx status ends the task as FAIL.
                    try (Response r = response) {
                        download(call, bean, r);
                    } catch (IOException e) {
                        end(call, bean, STATUS_FAIL);
                    }
                }
            });
        } catch (RuntimeException e) {
            // 地址或请求头有误，没有请求可停
            end(null, bean, STATUS_FAIL);
        }
    }

    /**
     * Runs on an OkHttp worker thread without the manager lock; only save and end take it.
     */
    private void download(Call call, DownloadDbBean bean, Response response) throws IOException {
        if (!response.isSuccessful()) {
            throw new IOException("HTTP " + response.code());
        }
        // 长度未知先记0
        setFileSize(bean, Math.max(0, response.body().contentLength()));
        // DOWNLOADING is first saved once headers arrive, together with the advertised size.
        bean.setDownloadStatus(STATUS_DOWNLOADING);
        save(call, bean);
        long done = 0, lastDone = 0, lastTime = System.currentTimeMillis();
        // A FileOutputStream without append truncates any earlier partial file. No Range header is
        // sent, so a restarted task downloads from byte zero.
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(new File(getSaveDir(), bean.getDownloadId() + ".mp4"))) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                done += n;
                long now = System.currentTimeMillis();
                // 每半秒记一次进度和速度
                if (now - lastTime >= 500) {
                    bean.setCurrentProgress(done);
                    // Speed is the bytes read since the last save, scaled to one second; for
                    // example, 600000 bytes over 600 ms gives 1000000 bytes per second. The
                    // divisor is at least 500 here.
                    setSpeed(bean, (done - lastDone) * 1000 / (now - lastTime));
                    save(call, bean);
                    lastTime = now;
                    lastDone = done;
                }
            }
        }
        // The final size is the byte count actually written, which replaces the header length or
        // the 0 recorded when it was unknown.
        bean.setCurrentProgress(done);
        setFileSize(bean, done);
        bean.setCompleteTime(System.currentTimeMillis());
        end(call, bean, STATUS_COMPLETE);
    }

    /** 已停掉的请求不再写库，免得盖掉暂停状态 */
    private synchronized void save(Call call, DownloadDbBean bean) {
        // Compares by identity with the call that owns the id now, so a call already removed by
        // end or stopAllTask no longer matches.
        if (calls.get(bean.getDownloadId()) == call) {
            DbUtil.saveDownloadData(bean);
        }
    }

    private synchronized void end(Call call, DownloadDbBean bean, int status) {
        // Status and zero speed are saved while the call still owns the task, and only then is the
        // mapping removed so startAllTask can start the task again.
        bean.setDownloadStatus(status);
        setSpeed(bean, 0);
        save(call, bean);
        // Removes only its own mapping, so a newer call for the same id stays. With a null call,
        // as from the catch in start, this matches when no call owns the id, so FAIL is still
        // saved.
        if (calls.get(bean.getDownloadId()) == call) {
            calls.remove(bean.getDownloadId());
        }
    }

    private static void setSpeed(DownloadDbBean bean, long speed) {
        bean.setSpeed(speed);
        // A speed of zero is shown as an empty string rather than as a rate.
        bean.setConvertSpeed(speed == 0 ? "" : ConvertUtils.byte2FitMemorySize(speed, 1) + "/s");
    }

    private static void setFileSize(DownloadDbBean bean, long size) {
        bean.setFileSize(size);
        bean.setConvertFileSize(ConvertUtils.byte2FitMemorySize(size, 1));
    }

    /** download_save_type：0 手机存储，1 应用内部存储（默认） */
    private static File getSaveDir() {
        Context context = Utils.getApp();
        // A missing preference means internal storage. getExternalFilesDir returns null when
        // shared storage is unavailable.
        return SPUtils.getInstance().getInt("download_save_type", 1) == 0
                ? context.getExternalFilesDir(Environment.DIRECTORY_MOVIES) : context.getFilesDir();
    }
}

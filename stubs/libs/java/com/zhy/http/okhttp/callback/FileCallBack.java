// Small stand-in for okhttputils' FileCallBack, written for this project: writes the body to dir/name.
package com.zhy.http.okhttp.callback;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;

public abstract class FileCallBack extends Callback<File> {

    private final String destFileDir;
    private final String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File parseNetworkResponse(Response response, int id) throws IOException {
        Handler main = new Handler(Looper.getMainLooper());
        File dir = new File(destFileDir);
        dir.mkdirs();
        File file = new File(dir, destFileName);
        long total = response.body().contentLength();
        long sum = 0;
        byte[] buf = new byte[2048];
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            for (int len; (len = in.read(buf)) != -1; ) {
                out.write(buf, 0, len);
                sum += len;
                final float progress = sum * 1.0f / total;
                main.post(() -> inProgress(progress, total, id));
            }
        }
        return file;
    }
}

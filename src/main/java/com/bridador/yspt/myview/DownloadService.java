/*
 * Downloads an APK from the "url" extra of the start intent into a "Tm" folder on external
 * storage, shows its progress in a custom status-bar notification, then opens the package
 * installer and stops the service. onCreate builds one NotificationUtil, which keeps each
 * notification in a map by id. DownloadFile shows the notification before the request starts. The
 * FileCallBack then reports to it: inProgress feeds updateProgress, which posts only changed
 * percentages to a Handler that redraws the progress bar, and onResponse relabels the notification
 * through setTitle. Both the error path and the success path end with stopSelf.
 */
package com.bridador.yspt.myview;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.bridador.yspt.R;
import com.bridador.yspt.activity.MainActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class DownloadService extends Service {
    /**
     * The single id this service uses, so showNotification, updateProgress and setTitle all read
     * and change the same map entry and the same status-bar notification.
     */
    private static final int NOTIFICATION_ID = 1;
    private NotificationUtil mNotificationUtil;
    /**
     * Overwritten by every start intent that is not null, just before DownloadFile reads it.
     */
    private String url;

    @Override
    public void onCreate() {
        super.onCreate();
        mNotificationUtil = new NotificationUtil(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent means no download, so the service stops itself; any other intent starts a
        // new download with the url it carries.
        if (intent != null) {
            url = intent.getStringExtra("url");
            DownloadFile();
        } else {
            stopSelf();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void DownloadFile() {
        // A fixed name, so every download is written to the same path under the Tm folder.
        final String fileName = "天马平台.apk";
        // Must run before the request, because setTitle and the progress handler look the
        // notification up in the map; a second call with the same id does nothing.
        mNotificationUtil.showNotification(NOTIFICATION_ID);
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new FileCallBack(Environment.getExternalStorageDirectory().getPath() + "/Tm", fileName) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Shows the exception text and stops; the notification is left as it was,
                        // since cancel is not called here.
                        Toast.makeText(DownloadService.this, e.toString(), Toast.LENGTH_SHORT).show();
                        stopSelf();
                    }
                    @Override
                    public void onResponse(File response, int id) {
                        Toast.makeText(DownloadService.this, "下载成功！", Toast.LENGTH_SHORT).show();
                        mNotificationUtil.setTitle(NOTIFICATION_ID);
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The installer is pointed at the saved file with a file: URI and the APK
                        // MIME type; FLAG_ACTIVITY_NEW_TASK is needed because the activity is
                        // started from a Service context.
                        i.setDataAndType(Uri.parse("file://" + response.getAbsolutePath()), "application/vnd.android.package-archive");
                        startActivity(i);
                        stopSelf();
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                        // progress is a fraction here; it is scaled by 100 and truncated, so 0.457
                        // becomes 45.
                        mNotificationUtil.updateProgress(NOTIFICATION_ID, (int) (progress * 100));
                    }

                });
    }

    /**
     * 显示通知的工具类
     */
    public class NotificationUtil {

        private Context mContext;
        private NotificationManager manager;//通知管理器
        private Map<Integer, Notification> map = null;//Integer用于记录通知的唯一id

        //构造方法 用于初始化工具类
        public NotificationUtil(Context context) {
            mContext = context;
            // 获取系统服务来初始化对象
            manager = (NotificationManager) mContext
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            map = new HashMap<Integer, Notification>();
        }

        public void showNotification(int notificationId) {
            // The guard means a repeated call with an id already in the map neither re-posts nor
            // replaces the stored notification.
            if (!map.containsKey(notificationId)) {
                Notification notification = new Notification();
                //设置通知在状态栏显示的文字情况
                notification.tickerText = "开始下载新安装包";
                //设置显示通知的时间
                notification.when = System.currentTimeMillis();
                //设置通知的图片
                notification.icon = R.drawable.logo;
                //Notification.FLAG_AUTO_CANCEL:该通知能被状态栏的清除按钮给清除掉
                //Notification.FLAG_NO_CLEAR：该通知不能被状态栏的清除按钮给清除掉
                //Notification.FLAG_ONGOING_EVENT：通知放置在正在运行
                //Notification.FLAG_INSISTENT：是否一直进行，比如音乐一直播放，知道用户响应
                notification.flags = Notification.FLAG_AUTO_CANCEL;
                //设置通知的事件消息
                Intent in = new Intent(mContext, MainActivity.class);
                PendingIntent pIntent = PendingIntent.getActivity(mContext, 0, in, 0);
                notification.contentIntent = pIntent;
                // The custom layout's RemoteViews is kept as contentView; setTitle and the handler
                // later change its name text and progressbar on this same object and post it
                // again.
                RemoteViews remoteViews = new RemoteViews(
                        mContext.getPackageName(),
                        R.layout.download_notification_layout);
                remoteViews.setImageViewResource(R.id.image, R.drawable.logo);//设置ImageView的图片
                remoteViews.setTextViewText(R.id.name, "正在下载…");//设置文件名
                notification.contentView = remoteViews;
                // Posted first and then stored, so later updates change this instance and post it
                // again under the same id.
                manager.notify(notificationId, notification);
                map.put(notificationId, notification);
                Intent notificationIntent = new Intent(mContext, MainActivity.class);
                PendingIntent contentIntent =
                        PendingIntent.getActivity(mContext, 0, in, 0);
                Intent serviceIntent = new Intent(mContext, MainActivity.class);
                PendingIntent intent = PendingIntent.getActivity(mContext, 0, in, 0);
            }
        }

        // 更改通知名称，表示下载已完成
        public void setTitle(int notificationId) {
            // showNotification must have run for this id, or map.get returns null and the next
            // line throws.
            Notification notify = map.get(notificationId);
            notify.contentView.setTextViewText(R.id.name, "下载完成");
            manager.notify(notificationId, notify);
        }

        /**
         * 取消通知
         *
         * @param notificationId
         */
        public void cancel(int notificationId) {
            // Removes both the status-bar entry and the map entry, so a later showNotification
            // with this id builds a fresh notification.
            manager.cancel(notificationId);
            map.remove(notificationId);
        }

        /**
         * The last percentage sent to the handler. It starts at 0, so an update of 0 is never
         * posted.
         */
        int pro = 0;
        /**
         * Messages with what 0 carry the id in arg1 and the percent in arg2. Ids not in the map,
         * such as ones already cancelled, are ignored. The bar is determinate with a maximum of
         * 100.
         */
        Handler handler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0) {
                    int notificationId = msg.arg1;
                    int progress = msg.arg2;
                    Notification notify = map.get(notificationId);
                    if (notify != null) {
                        notify.contentView.setProgressBar(R.id.progressbar, 100, progress, false);
                        manager.notify(notificationId, notify);
                    }
                }
            }
        };

        /**
         * 更新通知进度。
         *
         * @param progress 0-100
         */
        public void updateProgress(int notificationId, int progress) {
            // Truncation to whole percents makes many callbacks repeat a value; only changes are
            // posted, so 45, 45, 46 sends 45 and 46.
            if (progress != pro) {
                pro = progress;
                Message message = handler.obtainMessage();
                message.what = 0;
                message.arg1 = notificationId;
                message.arg2 = progress;
                handler.sendMessage(message);
                Log.d("---progress", progress + "");
                Log.d("---pro", pro + "");
            }
        }
    }
}

/*
 * At process start, stores shared preferences, a storage root and the device id in StaticData,
 * then asks mHandler to open a WebSocket. HttpMethod1 keeps all its state static: one connection,
 * three listener slots and the key and value lists. Request turns those lists into a JSON object
 * and sends it with say. Incoming frames are parsed for message_type and routed through handler,
 * with what set to 0, 1 or 2, to the HttpListener, ReceiveMessage or DownCard listener. After a
 * connection error, onError posts MSG_CONNECT to mHandler again, which reconnects.
 */
package com.bridador.yspt.myview;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.bridador.yspt.bean.Bean2;
import com.bridador.yspt.utils.StaticData;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_10;
import org.java_websocket.handshake.ServerHandshake;

public class MyApplication extends Application {
    /**
     * Null until mHandler handles the first MSG_CONNECT, then replaced on each reconnect; say
     * always sends through the newest one.
     */
    private static HttpMethod1.WebSocketWorker webSocketWorker;

    @Override
    public void onCreate() {
        super.onCreate();
        // 这里完成一些初始化操作
        StaticData.preferences = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        // True only when the external storage state is MEDIA_MOUNTED; otherwise sdDir falls back
        // to the internal data directory.
        StaticData.isSDCard = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (StaticData.isSDCard) {
            StaticData.sdDir = Environment.getExternalStorageDirectory().toString();
        } else {
            StaticData.sdDir = Environment.getDataDirectory().toString();

        }

        // Any exception, such as a SecurityException without phone-state permission, leaves
        // phoneDeviceId as an empty string.
        try {
            TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            StaticData.phoneDeviceId = tm.getDeviceId();
        } catch (Exception ex) {
            StaticData.phoneDeviceId = "";
        }
        // The connection is not opened here; mHandler handles MSG_CONNECT later on the handler's
        // thread.
        Message message = new Message();
        message.what = HttpMethod1.MSG_CONNECT;
        HttpMethod1.mHandler.sendMessage(message);
    }

    public static void HttpConnect() {
    }

    public static class HttpMethod1 {
        private static HttpListener httpListener;
        private static ReceiveMessage receiveMessage;
        private static DownCard downCard;
        private static List<String> str_key;
        private static List<String> str_value;
        /**
         * Each case reads the raw frame from the "info" bundle key; if no listener is registered
         * for that slot, the message is dropped.
         */
        public static Handler handler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        String information = msg.getData().getString("info");
                        if (httpListener != null) httpListener.onSomeChange(information);
                        break;
                    case 1:
                        String receiveStr = msg.getData().getString("info");
                        if (receiveMessage != null) receiveMessage.onSomeChange(receiveStr);
                        break;
                    case 2:
                        String downCardStr = msg.getData().getString("info");
                        if (downCard != null) downCard.onSomeChange(downCardStr);
                        break;
                }
            }
        };

        public HttpMethod1() {
        }

        /**
         * Despite the name, this stores the callback. The slot is static, so the last one
         * registered receives all what 1 messages.
         */
        public void getReceiveMessage(ReceiveMessage callback) {
            receiveMessage = callback;
        }

        public void getDownCard(DownCard callback) {
            downCard = callback;
        }

//在这个接口里面把监听到的数据发送出去
        public interface HttpListener {
            public void onSomeChange(String str);
        }

        public interface ReceiveMessage {
            public void onSomeChange(String str);
        }

        public interface DownCard {
            public void onSomeChange(String str);
        }

        /**
         * Stores the lists, replaces the HttpListener and sends at once. str_value must have at
         * least as many entries as str_key, or Request fails on the index.
         */
        public HttpMethod1(String url, List<String> str_key, List<String> str_value, HttpListener callback) {
            HttpMethod1.str_key = str_key;
            HttpMethod1.str_value = str_value;
            httpListener = callback;
            Request();
        }

        private static class WebSocketWorker extends WebSocketClient {

            public int type = 0;

            public WebSocketWorker(URI serverUri, int type) {
                super(serverUri, new Draft_10());
                this.type = type;
            }

            @Override
            public void onOpen(ServerHandshake serverHandshake) {
            }

            @Override
            public void onError(Exception e) {
                // Workers created by mHandler get type 1, so every error schedules a new
                // connection 500 ms later.
                if (this.type == 1) {
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_CONNECT), 500);
                    Log.d("--link", "重新链接--1");
                }
            }

            @Override
            public void onClose(int i, String s, boolean b) {
            }

            @Override

            public void onMessage(String s) {
                this.type = 1;
                // Ping frames get no reply and reach no listener.
                if ("{\"type\":\"ping\"}".equals(s)) {
                } else {
                    Log.d("http--onMessage", s);
                    // Routing by message_type: types 005, 001 and 099 go to ReceiveMessage (what
                    // 1), 006 goes to DownCard (what 2), and M_KS_DL_003 is dropped. Every other
                    // type, including a null one, goes to HttpListener (what 0).
                    Bean2 bean2 = JSON.parseObject(s, Bean2.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("info", s);
                    Message msg = new Message();
                    // 按消息类型分发到对应的监听器
                    if ("M_GG_SV_005".equals(bean2.getMessage_type()) || "M_GG_SV_001".equals(bean2.getMessage_type()) ||
                            "M_GG_SV_099".equals(bean2.getMessage_type())) {
                        msg.what = 1;
                        msg.setData(bundle);
                        handler.sendMessage(msg);
                    } else if ("M_GG_SV_006".equals(bean2.getMessage_type())) {
                        msg.what = 2;
                        msg.setData(bundle);
                        handler.sendMessage(msg);
                    }
                    else if (!"M_KS_DL_003".equals(bean2.getMessage_type())) {
                        msg.what = 0;
                        msg.setData(bundle);
                        handler.sendMessage(msg);
                    }
                }
            }
        }

        /**
         * Any failure, including a send before the first connection when webSocketWorker is still
         * null, is caught and only printed.
         */
        public static void say(String str) {
            try {
                webSocketWorker.send(str);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Builds a flat JSON object from the parallel lists, with a comma after every pair but the
         * last. Keys ["a","b"] and values ["1","2"] give {"a":"1","b":"2"}, and an empty key list
         * gives {}. String.valueOf turns a null entry into the text null.
         */
        public static void Request() {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("{");
            for (int i = 0; i < str_key.size(); i++) {
                // 键和值按 JSON 字符串转义
                String pair = JSON.toJSONString(String.valueOf(str_key.get(i))) + ":"
                        + JSON.toJSONString(String.valueOf(str_value.get(i)));
                if (i != (str_key.size() - 1)) {
                    stringBuffer.append(pair + ",");
                } else {
                    stringBuffer.append(pair);
                }
            }
            stringBuffer.append("}");
            String re = stringBuffer.toString();
            Log.d("http--Request", re);
            say(re);
            stringBuffer.delete(0, stringBuffer.length());
        }

        /**
         * Handled only by mHandler; its value does not collide with the 0 to 2 codes used by
         * handler.
         */
        public static final int MSG_CONNECT = 1001;
        public static final Handler mHandler = new Handler() {
            @Override

            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case MSG_CONNECT:
                        try {
                            Log.d("--link", "重新链接--2");
                            // Each reconnect builds a new worker with type 1 and replaces the
                            // static reference that say and Request use.
                            webSocketWorker = new WebSocketWorker(new URI("ws://socket.chat-service.example:2346"), 1);
                            webSocketWorker.connect();
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        Log.d("ContentValues", "Unhandled msg - " + msg.what);
                }
            }
        };
    }
}

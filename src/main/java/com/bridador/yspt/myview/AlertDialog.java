/*
 * Wraps an Android Dialog in a chainable builder. The constructor only stores the Context.
 * builder() inflates view_alertdialog, looks up the title, message and two button views, and
 * creates the Dialog with AlertDialogStyle. The setters then fill those views, and each returns
 * this so calls chain until show(). builder() must run before any setter or show(), because
 * txt_title, txt_msg, the buttons and dialog stay null until it does.
 */
package com.bridador.yspt.myview;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bridador.yspt.R;

/**
 * 仿iOS的提示对话框：new AlertDialog(context).builder().setTitle(..).setMsg(..)...show()
 */
public class AlertDialog {

    private final Context context;
    private Dialog dialog;
    private TextView txt_title;
    private TextView txt_msg;
    private Button btn_neg;
    private Button btn_pos;

    public AlertDialog(Context context) {
        this.context = context;
    }

    public AlertDialog builder() {
        // Inflated with no parent, because setContentView on the Dialog attaches the view
        // afterwards.
        View view = LayoutInflater.from(context).inflate(R.layout.view_alertdialog, null);
        txt_title = (TextView) view.findViewById(R.id.txt_title);
        txt_msg = (TextView) view.findViewById(R.id.txt_msg);
        btn_neg = (Button) view.findViewById(R.id.btn_neg);
        btn_pos = (Button) view.findViewById(R.id.btn_pos);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        return this;
    }

    public AlertDialog setTitle(String title) {
        txt_title.setText(title);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        txt_msg.setText(msg);
        return this;
    }

    public AlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        setButton(btn_pos, text, listener);
        return this;
    }

    public AlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        setButton(btn_neg, text, listener);
        return this;
    }

    // 按钮先执行监听再关闭对话框
    private void setButton(Button button, String text, final View.OnClickListener listener) {
        button.setText(text);
        // The caller's listener runs first and receives the clicked button as v; dismiss follows
        // so the dialog closes on every tap of a configured button.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dialog.dismiss();
            }
        });
    }

    public void show() {
        dialog.show();
    }
}

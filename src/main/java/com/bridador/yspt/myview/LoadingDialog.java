/*
 * A Dialog whose content is a layout resource chosen by the caller, optionally with a theme, and
 * set in onCreate when the dialog is first created rather than in the constructor.
 */
package com.bridador.yspt.myview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

public class LoadingDialog extends Dialog {
    private int layoutRes;// 布局文件
    private Context context;

    /**
     * layoutRes stays 0 with this constructor; the other two supply the layout that onCreate
     * passes to setContentView.
     */
    public LoadingDialog(Context context) {

        super(context);
        this.context = context;
    }

    public LoadingDialog(Context context, int resLayout) {

        super(context);
        this.context = context;
        this.layoutRes = resLayout;
    }

    public LoadingDialog(Context context, int themeResId, int resLayout) {

        super(context, themeResId);
        this.context = context;
        this.layoutRes = resLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(layoutRes);
    }
}

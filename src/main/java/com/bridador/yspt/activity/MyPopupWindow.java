/*
 * Popup window whose height follows its inflated layout and whose width is four fifths of the
 * screen. The constructor inflates the resource and measures it before it is attached, so a real
 * height exists. It then sizes the window and makes it focusable and dismissible by a touch
 * outside. Callers reach the inflated views through getView.
 */
package com.bridador.yspt.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.PopupWindow;

public class MyPopupWindow extends PopupWindow
{
    private View mView;

    public MyPopupWindow(Context context,int resource)
    {
        LayoutInflater mInflater=(LayoutInflater) context.
        getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView=mInflater.inflate(resource, null);
        // Unspecified measure specs let the layout report its natural size; without this step
        // getMeasuredHeight would return 0.
        calculateView(mView);//测量视图，得到实际的大小
        this.setContentView(mView);
        //获取屏幕的宽度
        float screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int height=mView.getMeasuredHeight();//获取测量的后的高度
        // For example, a screen 1080 pixels wide gives a popup width of 864 pixels.
        this.setWidth((int) (screenWidth*4/5));//设置popupwindow的宽度是屏幕宽度的4/5
        this.setHeight(height);
        this.setOutsideTouchable(true);//点击外部，popupwindow消失

        this.setFocusable(true);//设置窗口获取焦点
        ColorDrawable mDrawable=new ColorDrawable(Color.TRANSPARENT);
        this.setBackgroundDrawable(mDrawable);//设置背景，把背景变成透明色。
    }

    /**
     * @返回mView
     */
    public View getView()
    {
            return mView;
    }

    /**
     * @测量给定的View
     */
    private void calculateView(View view)
    {
        int w=MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int h=MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
    }
}

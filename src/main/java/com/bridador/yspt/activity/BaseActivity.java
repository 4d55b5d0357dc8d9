/*
 * Supplies a shared screen frame: a title bar (common_back) with a back button and a centre title,
 * plus a container into which setBaseContentView inflates a subclass layout. Subclasses call
 * setBaseContentView with themselves after super.onCreate, because the back button finishes
 * whatever activity that call stored. The other public methods change the title bar's text,
 * colour, visibility and background. setImmerseLayout moves a view down below a translucent status
 * bar.
 */
package com.bridador.yspt.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridador.yspt.R;
import com.bridador.yspt.application.ExitApplication;
import com.bridador.yspt.myview.ScreenUtil;

// 子类直接继承BaseActivity，不再需要重新布局基本界面
//直接调用setBaseContentView(this, R.layout.content_login); 系统会自动将整个content 替换
//finish() 需要设置   根据 这个类中的变量 activity
public class BaseActivity extends FragmentActivity
{
	private ImageView base_back;
	private FrameLayout common_back;
	private TextView base_title_center;
	private LinearLayout base_addview;
	/**
	 * Set only by setBaseContentView. The back listener calls finish on this field, so that call
	 * must happen before the user can tap back.
	 */
	private Activity activity;
	private int basecolor = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base);
		ExitApplication.getInstance().addActivity(this);
		initView();
	}

	private void initView() {
		common_back = (FrameLayout) findViewById(R.id.common_back);
		base_addview = (LinearLayout) findViewById(R.id.base_addview);

		base_back = (ImageView) findViewById(R.id.common_back).findViewById(
				R.id.base_back);
		base_title_center = (TextView) findViewById(R.id.common_back)
				.findViewById(R.id.base_title_center);

		// 返回
		base_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				activity.finish();
			}
		});
	}

	// 是否隐藏back
	public void isHintImgBack(boolean isHint) {
		// Only hides the button; passing false leaves its current state, and nothing here shows it
		// again. INVISIBLE keeps the button's space in the bar.
		if (isHint) {
			base_back.setVisibility(View.INVISIBLE);
		}
	}

	public ImageView getImgBack() {
		// If the field is null, finds the button again inside common_back and stores it.
		if (base_back != null)
			return base_back;
		else
			return base_back = (ImageView) findViewById(R.id.common_back)
					.findViewById(R.id.base_back);
	}

	// 设置中间变化的文字的颜色
	public void setTitleCenterColor() {
		base_title_center.setTextColor(getResources().getColor(R.color.black));
	}

	// 设置中间文字内容
	public void setTitleCenter(String str) {
		base_title_center.setText(str);
	}

	// 设置子类界面  在Activity基础上，将其显示到这个界面中
	@SuppressLint({ "InlinedApi", "NewApi" })
	public void setBaseContentView(final Activity activity, int layoutID) {
		// Clearing first means a second call replaces the content instead of stacking it.
		// Inflating with a null parent means the layout root's own layout_ attributes are not
		// applied.
		base_addview.removeAllViews(); // 先清除已有视图
		this.activity = activity;

		View content = LayoutInflater.from(this).inflate(layoutID, null);	
		base_addview.addView(content);
	}

	/**
	 * 设置是否显示基本界面头部的标题
	 */
	public void IsShowBaseRelativelayout(boolean visibility) {
		if (visibility) {
			common_back.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE keeps the bar's space, so the content below does not move up.
			common_back.setVisibility(View.INVISIBLE);
		}
	}

	// 设置基本界面的背景
	public void setBaseFrameLayoutBackgrond(int color) {
		basecolor = color;
		// 如果没有参考颜色，采用默认的主题色
		if (basecolor != 0) {
			common_back.setBackgroundColor(basecolor);
		} else {
			common_back.setBackgroundColor(getResources().getColor(
					R.color.theme));
		}
	}
	
	/**
	 * 使用沉浸式状态栏，并为给定视图留出状态栏高度
	 */
	@SuppressLint({ "NewApi", "InlinedApi" })
	protected void setImmerseLayout(View view){
		// Below KitKat nothing changes. From KitKat on, the status bar becomes translucent so
		// content draws under it. The given view then gets top padding equal to the status bar
		// height, and this replaces any padding it had.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			int statusBarHeight = ScreenUtil.getStatusBarHeight(this.getBaseContext());
			view.setPadding(0, statusBarHeight, 0, 0);
		}
	}
}

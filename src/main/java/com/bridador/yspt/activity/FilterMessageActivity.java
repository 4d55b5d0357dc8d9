/*
 * Lets the user pick a send date, a project name and a phone number as filters, then opens
 * MessageRecordActivity1 with them and closes itself. The name and phone come back from
 * ChooseCommonActivity through startActivityForResult with request codes 10 and 11, which
 * onActivityResult maps to the two fields and their labels. The date comes from a DatePickerDialog
 * that starts at today's date and cannot go past the current moment. Any filter the user never set
 * is passed on as null.
 */
package com.bridador.yspt.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridador.yspt.R;
import com.bridador.yspt.adapter.MessageListAdapter;
import com.bridador.yspt.application.ExitApplication;

import java.util.Calendar;

/**
 * 筛选发送记录
 */
public class FilterMessageActivity extends Activity implements View.OnClickListener {
    private TextView base_title_center;//标题
    private ImageView iv_back;
    private ImageView iv_date;//日历
    private EditText et_time;//文字框
    private TextView tv_itemname;
    private TextView tv_phone;
    private LinearLayout ll_itemname;//选择项目名称
    private LinearLayout ll_phone;//选择联系人
    private LinearLayout ll_date;//选择日期
    private Button btn_submit;
    /**
     * Start date for the picker, set in initData. The month is zero-based, as Calendar returns it,
     * and these values are not updated after a pick, so the dialog always reopens at the creation
     * day.
     */
    private int year, month, day;
    private MessageListAdapter adapter;
    private DatePickerDialog dialog;
    private DatePicker dPicker;

    private String date;
    /**
     * Unpadded year/month/day form: month index 2 and day 5 give Y/3/5. This is the value the
     * record screen receives.
     */
    private String date1;
    private String item_name;
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//设置无Title
        setContentView(R.layout.message_filter);
        ExitApplication.getInstance().addActivity(this);
        initView();
        initData();
    }

    //初始化布局
    private void initView() {
        base_title_center = (TextView) findViewById(R.id.base_title_center);
        base_title_center.setText("筛选");
        base_title_center.setTextColor(getResources().getColor(R.color.white));
        iv_back = (ImageView) findViewById(R.id.base_back);
        iv_date = (ImageView) findViewById(R.id.message_filter_iv_date);
        et_time = (EditText) findViewById(R.id.message_filter_et_time);
        tv_itemname = (TextView) findViewById(R.id.message_filter_tv_itemname);
        tv_phone = (TextView) findViewById(R.id.message_filter_tv_phone);
        ll_itemname = (LinearLayout) findViewById(R.id.message_filter_ll_itemname);
        ll_phone = (LinearLayout) findViewById(R.id.message_filter_ll_phone);
        btn_submit = (Button) findViewById(R.id.message_filter_btn);
        ll_date = (LinearLayout) findViewById(R.id.message_filter_ll);
    }

    //初始化数据
    private void initData() {
        iv_back.setOnClickListener(this);
        iv_date.setOnClickListener(this);

        ll_itemname.setOnClickListener(this);
        ll_phone.setOnClickListener(this);
        ll_date.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        // Read once here, so the picker's default is the day the screen was created.
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    //点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.base_back:
                finish();
                break;
            // The row and the calendar icon both open the same picker.
            case R.id.message_filter_ll:
                selectDate();
                break;
            case R.id.message_filter_iv_date:
                selectDate();
                break;
            case R.id.message_filter_ll_itemname://选择项目名称
                chooseItemName();
                break;
            case R.id.message_filter_ll_phone://选择号码
                choosePhone();
                break;
            case R.id.message_filter_btn:
                // Filters that were never set are still added as extras with null values, so the
                // receiving screen gets null for those keys.
                Intent intent = new Intent(getApplicationContext(), MessageRecordActivity1.class);
                intent.putExtra("date1", date1);
                intent.putExtra("item_name", item_name);
                intent.putExtra("phone", phone);
                startActivity(intent);
                // Because this screen finishes here, pressing back on the record list skips the
                // filter screen.
                finish();
                break;
            default:
                break;
        }
    }

    //选择项目名称
    private void chooseItemName() {
        Intent intent = new Intent(this, ChooseCommonActivity.class);
        // type tells ChooseCommonActivity which list to show: 1 for project names and 2 for phone
        // numbers. The request code, 10 or 11, must match the cases in onActivityResult.
        intent.putExtra("type", 1);
        startActivityForResult(intent, 10);
    }

    private void choosePhone() {
        Intent intent = new Intent(this, ChooseCommonActivity.class);
        intent.putExtra("type", 2);
        startActivityForResult(intent, 11);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent leaves the current values as they are. resultCode is not checked, so any
        // returned Intent is accepted.
        if (data == null) return;
        switch (requestCode) {
            case 10:
                // If the itemname extra is missing, both the field and the label become null.
                item_name = data.getStringExtra("itemname");
                tv_itemname.setText(item_name);
                break;
            case 11:
                phone = data.getStringExtra("phone");
                tv_phone.setText(phone);
                break;
            default:
                break;
        }
    }


    private void selectDate() {
        dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
                // 月份和日期不足两位时补0
                if (selectedDay < 10 && selectedMonth < 9) {
                    // selectedMonth is zero-based, so selectedMonth < 9 means the shown month is 1
                    // to 9 and needs a leading zero. For example, index 2 with day 5 gives -03-05,
                    // and index 10 with day 12 gives -11-12.
                    date = selectedYear + "-0" + (selectedMonth + 1) + "-0" + selectedDay;
                } else if (selectedDay < 10) {
                    date = selectedYear + "-" + (selectedMonth + 1) + "-0" + selectedDay;
                } else if (selectedMonth < 9) {
                    date = selectedYear + "-0" + (selectedMonth + 1) + "-" + selectedDay;
                } else {
                    date = selectedYear + "-" + (selectedMonth + 1) + "-" + selectedDay;// 年月日拼接
                }
                // Unlike date, this form has no zero padding.
                date1 = selectedYear + "/" + (selectedMonth + 1) + "/" + selectedDay;// 传给发送记录页面用的时间
                // date1 has just been built, so it is never null or empty here; the only value
                // that blanks the field is the exact string 1900/1/1.
                if (!("").equals(date1) && (date1 != null) && !("1900/1/1").equals(date1)) {
                    et_time.setText(date1);
                } else {
                    //空格是默认显示的数据
                    et_time.setText("  ");
                }
            }
        }, year, month, day);
        dPicker = dialog.getDatePicker();
        // Hides the spinners and shows the calendar view instead.
        dPicker.setSpinnersShown(false);
        dPicker.setCalendarViewShown(true);// 打开日历提示
        //日历时间
        dPicker.setMaxDate(System.currentTimeMillis());// 设置日历面板中的最大时间
        dialog.show();
    }
}

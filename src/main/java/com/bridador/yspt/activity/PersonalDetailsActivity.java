/*
 * Shows the account details of the user whose id is stored in preferences, and lets them be edited
 * and saved. onCreate binds views and click handlers, then getData posts the user id and fills the
 * display views and cached fields from the first returned record. Edit swaps the display views for
 * EditTexts preloaded with the current values and shows the save button. Save posts every EditText
 * value plus the cached user name and closes the screen on success. Each field has a display
 * TextView (the name ending in 1) and an EditText, and edit hides the first and shows the second.
 */
package com.bridador.yspt.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.bridador.yspt.R;
import com.bridador.yspt.application.ExitApplication;
import com.bridador.yspt.bean.AlterPersonalInfoBean;
import com.bridador.yspt.bean.CountInfoBean;
import com.bridador.yspt.bean.MainBean;
import com.bridador.yspt.myurl.MyUrl;
import com.bridador.yspt.utils.T;

/**个人详细信息
 */
public class PersonalDetailsActivity extends Activity implements View.OnClickListener
{
    private ImageView iv_back;
    private TextView tv_title;
    private TextView tv_edit;
    private TextView tv_save;
      /**
       * Shows the user name, the one field with no EditText, so the name cannot be changed here.
       */
      private TextView tv_count;
    /**
     * tv_phone through tv_zhifubao are bound in initView but not otherwise touched here; the
     * loaded values go into the matching views ending in 1.
     */
    private TextView tv_phone;
    private TextView tv_email;
    private TextView tv_qq;
    private TextView tv_shouji;
    private TextView tv_zhifubao;
    private EditText et_phone;
    private EditText et_email;
    private EditText et_qq;
    private EditText et_shouji;
    private EditText et_zhifubao;
    private TextView tv_phone1;
    private TextView tv_email1;
    private TextView tv_qq1;
    private TextView tv_shouji1;
    private TextView tv_zhifubao1;

    /**
     * Values from the last successful load; of these only user_name is read back, by save, so the
     * unedited name is sent with the other fields.
     */
    private String qq;
    private String telphone;
    private String phone;
    private String email;
    private String alipay_number;
    private String user_name;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_details);
        ExitApplication.getInstance().addActivity(this);
        // initData attaches listeners to views that initView looks up, so this order is required;
        // getData can then fill those views when its answer arrives.
        initView();
        initData();
        getData();
    }

    /**获取数据*/
    private void getData()
    {
        // The user id stored under userInfo, or an empty string if none is saved.
        SharedPreferences sp= getSharedPreferences("userInfo",MODE_PRIVATE);
        String userId= sp.getString("userid","");
        RequestParams params=new RequestParams();
        AlterPersonalInfoBean bean=new AlterPersonalInfoBean();
        bean.setUserid(userId);
        // Only the user id is set on the bean before it is sent as the param field.
        String jsonString = JSON.toJSONString(bean);
        params.addBodyParameter("param",jsonString);
        HttpUtils http=new HttpUtils();
        http.send(HttpRequest.HttpMethod.POST, MyUrl.getAcountInfo, params, new RequestCallBack<String>()
        {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo)
            {
                String result = responseInfo.result;
                Log.e("aaa", result);
                CountInfoBean cb=JSON.parseObject(result,CountInfoBean.class);
                if (cb.getCode() == 0)
                {
                    // Only the first record of the returned data is read; each value is cached in
                    // a field and shown in its display view.
                    qq= cb.getData().get(0).getQq();
                    tv_qq1.setText(qq);
                    telphone= cb.getData().get(0).getTelphone();
                    tv_phone1.setText(telphone);
                    phone= cb.getData().get(0).getPhone();
                    tv_shouji1.setText(phone);
                    email= cb.getData().get(0).getEmail();
                    tv_email1.setText(email);
                    alipay_number=cb.getData().get(0).getAlipay_number();
                    tv_zhifubao1.setText(alipay_number);
                    user_name= cb.getData().get(0).getUser_name();
                    tv_count.setText(user_name);
                    T.shortToast(getApplicationContext(),"获取成功");
                }
                else
                {
                    T.shortToast(getApplicationContext(),cb.getMessage());
                }
            }

            @Override
            public void onFailure(HttpException error, String msg)
            {
                // Failures only toast the library's message, and the display views are left
                // unfilled.
                T.shortToast(getApplicationContext(),msg);
            }
        });

    }

    /**初始化*/
    private void initData()
    {
        iv_back.setOnClickListener(this);
        tv_edit.setOnClickListener(this);
        tv_save.setOnClickListener(this);
    }
    /**初始化界面*/
    private void initView()
    {
                iv_back= (ImageView) findViewById(R.id.iv_personal_details_back);
        tv_title= (TextView) findViewById(R.id.personal_details_titie);
        tv_edit= (TextView) findViewById(R.id.personal_details_edit);
        tv_save= (TextView) findViewById(R.id.personal_details_save);
                tv_count= (TextView) findViewById(R.id.personal_details_tv_name);
         tv_phone= (TextView) findViewById(R.id.personal_details_tv_phone);
         tv_email= (TextView) findViewById(R.id.personal_details_tv_email);
         tv_qq= (TextView) findViewById(R.id.personal_details_tv_qq);
         tv_shouji= (TextView) findViewById(R.id.personal_details_tv_shouji);
         tv_zhifubao= (TextView) findViewById(R.id.personal_details_tv_zhifubao);
         tv_phone1= (TextView) findViewById(R.id.personal_details_tv_number);
         tv_email1= (TextView) findViewById(R.id.personal_details_tv_email1);
         tv_qq1= (TextView) findViewById(R.id.personal_details_tv_qq1);
         tv_shouji1= (TextView) findViewById(R.id.personal_details_tv_shouji1);
         tv_zhifubao1= (TextView) findViewById(R.id.personal_details_tv_zhifubao1);
         et_phone = (EditText) findViewById(R.id.personal_details_et_number);
          et_email = (EditText) findViewById(R.id.personal_details_et_email);
         et_qq = (EditText) findViewById(R.id.personal_details_et_qq);
         et_shouji = (EditText) findViewById(R.id.personal_details_et_shouji);
         et_zhifubao = (EditText) findViewById(R.id.personal_details_et_zhifubao);
    }

    @Override
    public void onClick(View v)
    {
        // edit makes the save button visible and fills the EditTexts that save later reads.
        switch (v.getId())
        {
            case R.id.iv_personal_details_back:
                finish();
                break;
            case R.id.personal_details_edit:
                    edit();
                break;
            case R.id.personal_details_save:
                    save();
                break;
            default:break;

        }
    }

    /**点击修改按钮*/
    private void edit()
    {
        // Swaps the edit button for the save button.
        tv_edit.setVisibility(View.GONE);
        tv_save.setVisibility(View.VISIBLE);

        tv_phone1.setVisibility(View.GONE);
        tv_email1.setVisibility(View.GONE);
        tv_qq1.setVisibility(View.GONE);
        tv_shouji1.setVisibility(View.GONE);
        tv_zhifubao1.setVisibility(View.GONE);

        // Each EditText takes the place of its display view and is prefilled below with that
        // view's text, so an unchanged field is saved with its old value.
        et_phone .setVisibility(View.VISIBLE);
        et_email .setVisibility(View.VISIBLE);
        et_qq .setVisibility(View.VISIBLE);
        et_shouji .setVisibility(View.VISIBLE);
        et_zhifubao .setVisibility(View.VISIBLE);

        et_phone.setText(tv_phone1.getText().toString());
        et_email.setText(tv_email1.getText().toString());
        et_qq.setText(tv_qq1.getText().toString());
        et_shouji.setText(tv_shouji1.getText().toString());
        et_zhifubao .setText(tv_zhifubao1.getText().toString());

        tv_phone1 .setText(et_phone.getText().toString());
        tv_email1.setText(et_email.getText().toString());
        tv_qq1.setText(et_shouji.getText().toString());
        tv_shouji1.setText(et_shouji.getText().toString());
        tv_zhifubao1.setText(et_zhifubao .getText().toString());

    }

    /**点击保存按钮要执行的操作*/
    private void save()
    {
        SharedPreferences sp= getSharedPreferences("userInfo",MODE_PRIVATE);
        String userId= sp.getString("userid","");
        RequestParams params=new RequestParams();
        AlterPersonalInfoBean bean=new AlterPersonalInfoBean();
        bean.setUserid(userId);
        // Values come from the EditTexts, not the cached fields, so what the user typed is what
        // gets sent; telphone is read from et_phone and phone from et_shouji.
        bean.setQq(et_qq.getText().toString());
        // Taken from the cached field, which stays null until getData has succeeded.
        bean.setUser_name(user_name);
        bean.setTelphone(et_phone.getText().toString());
        bean.setPhone(et_shouji.getText().toString());
        bean.setEmail(et_email.getText().toString());
        bean.setAlipay_number(et_zhifubao .getText().toString());

        String jsonString = JSON.toJSONString(bean);
        params.addBodyParameter("param",jsonString);
        HttpUtils http=new HttpUtils();
        http.send(HttpRequest.HttpMethod.POST, MyUrl.savePersonalInfo, params, new RequestCallBack<String>()
        {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo)
            {
                String result = responseInfo.result;
                Log.e("aaa", result);
                MainBean mb=JSON.parseObject(result,MainBean.class);
                if (mb.getCode() == 0)
                {
                    T.shortToast(getApplicationContext(),"修改成功");
                    // On success the screen closes instead of switching back to display mode.
                    finish();
                }
                else
                {
                    // A non-zero code keeps the screen in edit mode and shows the server's
                    // message.
                    T.shortToast(getApplicationContext(),mb.getMessage());
                }
            }

            @Override
            public void onFailure(HttpException error, String msg)
            {
                // Network errors show the library's message and also leave edit mode active.
                T.shortToast(getApplicationContext(),msg);
            }
        });
    }


}

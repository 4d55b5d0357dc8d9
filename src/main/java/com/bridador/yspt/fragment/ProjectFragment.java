/*
 * Shows a paged, pull-to-refresh list of projects and lets the user mark or unmark each one as
 * collected, with header buttons that open the search and apply screens. onCreateView must run
 * initView, then initData, then getData, because each step uses fields set by the one before.
 * Every request reads the user id from the "userInfo" preferences, sends parallel key/value lists
 * to MyUrl.codeList through MyApplication.HttpMethod1, and handles the reply in a listener. The
 * fragment and its adapter share one list, mlist, so the fragment changes the data and then calls
 * notifyDataSetChanged to redraw.
 */
package com.bridador.yspt.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bridador.yspt.R;
import com.bridador.yspt.activity.ApplyProjectActivity;
import com.bridador.yspt.activity.SearchProjectActivity;
import com.bridador.yspt.bean.MainBean;
import com.bridador.yspt.bean.ProjectListBean;
import com.bridador.yspt.myurl.MyUrl;
import com.bridador.yspt.myview.LoadingDialog;
import com.bridador.yspt.myview.MyApplication;
import com.bridador.yspt.utils.T;

import java.util.ArrayList;
import java.util.List;

public class ProjectFragment extends Fragment implements View.OnClickListener {

    private ImageView iv_search;
    private TextView tv_apply;
    private PullToRefreshListView lv;
    private ProjectAdapter adapter;
    private LoadingDialog dialog;
    /**
     * Page number sent with each list request. It starts at 1, a pull up raises it before the
     * request, a pull down resets it to 1, and getData steps it back when a later page fails.
     */
    private int pager = 1;
    /**
     * The same list object the adapter displays, so items must be added, cleared or changed here
     * and then followed by notifyDataSetChanged.
     */
    private List<ProjectListBean.ProjectDataBean> mlist;
    /**
     * Overwritten by every request method from the "userInfo" preferences; it is "" when no id was
     * saved.
     */
    private String userid;
    private String item_id;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.project, null);

        // initView must come first because initData sets the adapter and refresh listener on lv.
        initView(view);

        initData();

        getData();

        return view;
    }

    //数据初始化
    private void initData()
    {
        mlist = new ArrayList<ProjectListBean.ProjectDataBean>();
        adapter = new ProjectAdapter(getActivity(),mlist);
        lv.setAdapter(adapter);

        // Shown once before the first page loads. It is dismissed by the first list response or
        // when the user leaves through a header button.
        dialog = new LoadingDialog(getActivity(), R.style.DialogTheme, R.layout.loading_dialog);
        dialog.show();

        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>()
        {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //第1页的返回替换列表，在此之前列表照常显示
                pager = 1;
                getData();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page number is raised before the request. Pulling up from page 1 asks for
                // page 2, and a failed reply sets it back to 1, so the next pull asks for page 2
                // again.
                pager+=1;
                getData();

            }
        });
    }

    //初始化布局
    private void initView(View view)
    {
        iv_search = (ImageView) view.findViewById(R.id.project_search);
        iv_search.setOnClickListener(this);
        tv_apply = (TextView) view.findViewById(R.id.project_title_apply);
        tv_apply.setOnClickListener(this);
        lv = (PullToRefreshListView) view.findViewById(R.id.project_lv);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.project_search:
                //隐藏dialog
                dialog.dismiss();
                Intent i1 = new Intent(getActivity(),SearchProjectActivity.class);
                startActivity(i1);
                break;
            case R.id.project_title_apply:
                //隐藏dialog
                dialog.dismiss();
                Intent i2 = new Intent(getActivity(),ApplyProjectActivity.class);
                startActivity(i2);
                break;

            default:
                break;
        }

    }

    //取消收藏项目
    private void getCancelCollectData(final int position)
    {
        userid = getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("userid","");
        // The id is read here, at request time, using the position the row's click listener
        // captured.
        item_id = mlist.get(position).getId();
        List<String> str_key = new ArrayList<String>();
        List<String> str_value = new ArrayList<String>();
        str_key.add("userid");
        str_key.add("item_id");
        str_key.add("status");
        str_key.add("message_type");

        str_value.add(userid);
        str_value.add(item_id);
        // Both collect requests send the same message_type, and this method sends status "1" where
        // getCollectData sends "0".
        str_value.add("1");
        str_value.add("M_GG_XM_008");
        new MyApplication.HttpMethod1(MyUrl.codeList, str_key, str_value, new MyApplication.HttpMethod1.HttpListener() {

            @Override
            public void onSomeChange(String information)
            {
                 try {
                    MainBean mb = JSON.parseObject(information,MainBean.class);
                    // A code of 0 counts as success. The click already flipped the flag, so
                    // success only needs a redraw.
                    if(mb.getCode() == 0)
                    {
                        T.shortToast(getActivity(), "取消收藏成功");
                        adapter.notifyDataSetChanged();
                     }
                    else
                    {
                        // On an error code, the flag that the click cleared is set back to true.
                        mlist.get(position).setCollect(true);
                        T.shortToast(getActivity(), mb.getMessage());
                    }
                 }catch(Exception e)
                 {
                     e.printStackTrace();
                     mlist.get(position).setCollect(true);
                     T.shortToast(getActivity(), "加载异常");
                 }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
    }

    //收藏项目
    private void getCollectData(final int position)
    {
        userid = getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("userid", "");
        item_id = mlist.get(position).getId();
        List<String> str_key = new ArrayList<String>();
        List<String> str_value = new ArrayList<String>();
        str_key.add("userid");
        str_key.add("item_id");
        str_key.add("status");
        str_key.add("message_type");

        str_value.add(userid);
        str_value.add(item_id);
        // Status "0" is the only value that differs from getCancelCollectData's request.
        str_value.add("0");
        str_value.add("M_GG_XM_008");


        new MyApplication.HttpMethod1(MyUrl.codeList, str_key, str_value, new MyApplication.HttpMethod1.HttpListener() {

            @Override
            public void onSomeChange(String information)
            {
                try {
                    MainBean mb = JSON.parseObject(information,MainBean.class);
                    if(mb.getCode() == 0)
                    {
                        T.shortToast(getActivity(), "收藏成功");
                        adapter.notifyDataSetChanged();
                    }
                    else
                    {
                        // Restores the false flag that the click set to true before the request.
                        mlist.get(position).setCollect(false);
                        T.shortToast(getActivity(), mb.getMessage());
                    }
                }catch(Exception e)
                {
                    e.printStackTrace();

                    mlist.get(position).setCollect(false);
                    T.shortToast(getActivity(), "加载异常");
                }
            }
        });
    }

    //获取项目列表数据
    private void getData()
    {
        userid = getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("userid","");
        List<String> str_key = new ArrayList<String>();
        List<String> str_value = new ArrayList<String>();
        str_key.add("userid");
        str_key.add("item_name");
        str_key.add("id");
        str_key.add("page");
        str_key.add("item_type_id");
        str_key.add("message_type");

        str_value.add(userid);
        // item_name, id and item_type_id are all sent as empty strings. Only the page number
        // changes between list requests.
        str_value.add("");
        str_value.add("");
        // The page number goes out as text, for example pager 3 is sent as "3".
        str_value.add(pager+"");
        str_value.add("");
        str_value.add("m_gg_xm_001");
        new MyApplication.HttpMethod1(MyUrl.codeList, str_key, str_value, new MyApplication.HttpMethod1.HttpListener() {

            @Override
            public void onSomeChange(String information)
            {
                Log.e("aaa", information);
                // The dialog and the refresh indicator are stopped before parsing, so both end
                // even when the server returns an error code.
                dialog.dismiss();
                lv.onRefreshComplete();
                ProjectListBean pb = JSON.parseObject(information,ProjectListBean.class);
                if(pb.getCode() == 0)
                {
                    List<ProjectListBean.ProjectDataBean> bean = pb.getData();
                    for(ProjectListBean.ProjectDataBean projectDataBean:bean)
                    {
                        // Sets the boolean collect flag from the server's text. Any value other
                        // than the two shown leaves the flag as the parser set it.
                        String str = projectDataBean.getIs_Collect();
                        if("已收藏".equals(str))
                        {
                            projectDataBean.setCollect(true);
                        }
                        else if("未收藏".equals(str))
                        {
                            projectDataBean.setCollect(false);
                        }
                    }
                    // Page 1, from the first load or a pull down, replaces the list. Any later
                    // page is appended after the items already shown.
                    if(pager == 1)
                    {
                        mlist.clear();
                    }
                    mlist.addAll(bean);
                    adapter.notifyDataSetChanged();
                }
                else
                {
                    //加载失败的页下次上拉时重新请求
                    if(pager > 1)
                    {
                        // The page is never lowered below 1. A failed page 1 stays at 1.
                        pager-=1;
                    }
                    T.shortToast(getActivity(), pb.getMessage());
                }
            }
        });

    }

    /**
     * Holds a reference to mlist rather than a copy, so getCount and getView always see the
     * fragment's current items.
     */
    class ProjectAdapter extends BaseAdapter
    {
        private Context context;
        private LayoutInflater inflater;
        private List<ProjectListBean.ProjectDataBean> alist;

        public ProjectAdapter(Context context,
                              List<ProjectListBean.ProjectDataBean> list) {
            super();
            this.context = context;
            this.alist = list;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount()
        {
            return alist.size();
        }

        @Override
        public Object getItem(int position)
        {
            return alist.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            // The row position doubles as the item id. No stable id comes from the data.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;

            // A new row inflates its layout once and caches its child views in a ViewHolder stored
            // as the tag. A recycled row reads that holder back instead.
            if(convertView==null)
            {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.project_list_item, null);
                holder.tv_id = (TextView) convertView.findViewById(R.id.project_list_item_id);
                holder.iv_collect = (ImageView) convertView.findViewById(R.id.project_list_item_iv_collect);
                holder.tv_name = (TextView) convertView.findViewById(R.id.project_list_item_text);
                holder.tv_price = (TextView) convertView.findViewById(R.id.project_list_item_price);
                convertView.setTag(holder);
            }
            else
            {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_id.setText(alist.get(position).getId());
            // A new listener is attached on every bind because a recycled row may still carry a
            // listener for a different position.
            holder.iv_collect.setOnClickListener(new myOnClickListener(position));
            boolean collected = alist.get(position).isCollect();
            if(collected)
            {
                holder.iv_collect.setImageResource(R.drawable.collect);
            }
            else
            {
                holder.iv_collect.setImageResource(R.drawable.uncollect);
            }
            holder.tv_name.setText(alist.get(position).getItem_name());
            // The price is prefixed with the currency sign. A null price would show as "￥null".
            holder.tv_price.setText("￥"+alist.get(position).getSingle_price());
            return convertView;
        }
        /**
         * Each row's collect icon gets one of these. It flips the item's flag at once, before the
         * server answers, and the callbacks undo the flip on failure.
         */
        class myOnClickListener implements View.OnClickListener
        {

            private int position;
            public myOnClickListener(int position)
            {
                this.position = position;
            }

            @Override
            public void onClick(View v)
            {
                // Reads mlist, the same list as alist, at click time, so the choice uses the
                // current flag rather than the flag when the row was bound.
                boolean iscollect = mlist.get(position).isCollect();
                if(iscollect)
                {
                    mlist.get(position).setCollect(false);
                    getCancelCollectData(position);

                }
                else
                {
                    mlist.get(position).setCollect(true);
                    getCollectData(position);
                }
            }

        }

        /**
         * Caches a row's child views so getView does not look them up on every bind.
         */
        class ViewHolder
        {
            private TextView tv_id;
            private ImageView iv_collect;
            private TextView tv_name;
            private TextView tv_price;
        }

    }
}

/*
 * Hosts four fragments behind a row of four image buttons and switches between them by hiding the
 * shown one and showing the picked one. onCreate first records the screen size in StaticData, then
 * builds the fragment and button arrays in the same order, so indexes 0 to 3 name the same tab in
 * both. Only the home fragment is added at that point. Button clicks map to an index and call
 * setFragment, which is public and can also be called directly. current tracks the visible tab and
 * starts at 0 to match the home fragment.
 */
package com.bridador.yspt.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageButton;

import com.bridador.yspt.R;
import com.bridador.yspt.application.ExitApplication;
import com.bridador.yspt.fragment.CodeFragment;
import com.bridador.yspt.fragment.HomeFragment;
import com.bridador.yspt.fragment.PersonalFragment;
import com.bridador.yspt.fragment.ProjectFragment;
import com.bridador.yspt.utils.StaticData;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    private Fragment[] fragments;
    private ImageButton[] imageButtons;
    private int[] ids;
    private HomeFragment homeFragment;
    private PersonalFragment personalFragment;
    private ProjectFragment projectFragment;
    private CodeFragment codeFragment;
    /**
     * Listener stored through setProjectList; the setter returns the same object it stores.
     */
    public ProjectList projectList;
    private int current = 0;
    private int index = 0;
    private int flag = 0;

    public ProjectList setProjectList(ProjectList projectList) {
        this.projectList = projectList;
        return projectList;
    }

    public interface ProjectList {
        void getProject(String info, String mess, String data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ExitApplication.getInstance().addActivity(this);
        setData();
        homeFragment = new HomeFragment();
        projectFragment = new ProjectFragment();
        codeFragment = new CodeFragment();
        personalFragment = new PersonalFragment();
        fragments = new Fragment[]{homeFragment, projectFragment, codeFragment, personalFragment};
        ImageButton ib_home = (ImageButton) findViewById(R.id.main_home);
        ImageButton ib_project = (ImageButton) findViewById(R.id.main_project);
        ImageButton ib_code = (ImageButton) findViewById(R.id.main_code);
        ImageButton ib_personal = (ImageButton) findViewById(R.id.main_personal);
        imageButtons = new ImageButton[]{ib_home, ib_project,ib_code, ib_personal};
        // Two images per tab in tab order: ids[i*2] goes on tab i when it becomes shown and
        // ids[i*2+1] when it is left.
        ids = new int[]{R.drawable.shouye2, R.drawable.shouye1,R.drawable.xiangmu2, R.drawable.xiangmu1,
                R.drawable.shoufama2,R.drawable.shoufama1,R.drawable.wo2, R.drawable.wo1,};
        // Only home is added up front; the other fragments are added on their first selection in
        // setFragment.
        getSupportFragmentManager().beginTransaction().add(R.id.main_ly, homeFragment).show(homeFragment).commit();
        ib_home.setOnClickListener(this);
        ib_project.setOnClickListener(this);
        ib_code.setOnClickListener(this);
        ib_personal.setOnClickListener(this);
        initData();
    }

    private void initData() {
        // Reads the launching intent's "flag" extra, 0 when absent.
        flag = getIntent().getIntExtra("flag", 0);
    }

    private void setData() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        //屏幕的宽度
        StaticData.mWindowWidth = dm.widthPixels;
        //屏幕的高度
        StaticData.mWindowHeight = dm.heightPixels;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_home:
                index = 0;
                break;
            case R.id.main_project:
                index = 1;
                break;
            case R.id.main_code:
                index = 2;
                break;
            case R.id.main_personal:
                index = 3;
                break;
        }
        // A click on an unmatched id keeps the previous index, and setFragment then does nothing
        // if that index equals current.
        setFragment(index);
    }

    public void setFragment(int position) {
        index = position;
        // Selecting the tab already shown changes nothing, so no fragment is added or shown twice.
        if (current != index) {
            FragmentTransaction trx = getSupportFragmentManager()
                    .beginTransaction();
            trx.hide(fragments[current]);
            // isAdded guards against adding the same fragment again when a tab is revisited, which
            // the fragment manager would reject.
            if (!fragments[index].isAdded()) {
                trx.add(R.id.main_ly, fragments[index]);
            }
            trx.show(fragments[index]).commit();
            // Example: going from tab 0 to tab 2 gives button 0 the image ids[1] and button 2 the
            // image ids[4].
            imageButtons[current].setImageBitmap(BitmapFactory.decodeResource(
                    getResources(), ids[(current * 2) + 1]));
            imageButtons[index].setImageBitmap(BitmapFactory.decodeResource(
                    getResources(), ids[index * 2]));
            // current is updated last, because both image updates above still need the old value.
            current = index;

        }
    }

}

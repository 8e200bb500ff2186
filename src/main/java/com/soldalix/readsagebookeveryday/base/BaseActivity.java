/*
 * Base for every screen that fixes the start-up order: in onCreate it registers with the event
 * bus, removes the title bar, locks portrait, tracks itself in AppActivityManager, builds the
 * presenter, runs the init hook, sets the layout, binds views, and then calls initView and
 * initData. onDestroy undoes each of these registrations. The class also owns one lazily created
 * centre progress dialog shared by all show and close calls. It adds a press-back-twice-to-exit
 * rule that applies only to MainActivity.
 */
package com.soldalix.readsagebookeveryday.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.soldalix.readsagebookeveryday.R;
import com.soldalix.readsagebookeveryday.mvp.BasePresenter;
import com.soldalix.readsagebookeveryday.utils.LogUtil;
import com.soldalix.readsagebookeveryday.utils.UiUtils;
import com.soldalix.readsagebookeveryday.utils.eventbus.EventBusHelper;
import com.soldalix.readsagebookeveryday.view.activity.MainActivity;
import com.soldalix.readsagebookeveryday.view.custom.CenterProgressDialog;

import java.lang.reflect.Field;

public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity {
    /**
     * Filled from setPresenter before any subclass hook runs; may be null, which onDestroy allows
     * for.
     */
    public T mPresenter;
    /**
     * Time of the last back press that showed the exit tip; 0 means no press yet.
     */
    protected long firstPressedTime = 0;
    private CenterProgressDialog mCenterProgressWin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.register(this);
        // Must come before setContentView, since Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        AppActivityManager.getInstance().addActivity(this);
        // The presenter exists before init, initView and initData, so those hooks can use it.
        mPresenter = setPresenter();
        init();
        setContentView(setLayoutId());
        // Runs after setContentView, because binding looks up views in the inflated layout.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    /**
     * Builds an explicit Intent for the class and starts it with no extras.
     */
    public void openActivity(Class pClass) {
        startActivity(new Intent(this, pClass));
    }

    public void openActivity(Class pClass, Bundle pBundle) {
        Intent intent = new Intent(this, pClass);
        // Extras are copied from the bundle into the Intent before starting.
        intent.putExtras(pBundle);
        startActivity(intent);
    }



    public void openActivityForResult(Class pClass, int requestCode) {
        startActivityForResult(new Intent(this, pClass), requestCode);
    }

    public void openActivityForResult(Class pClass, Bundle pBundle, int requestCode) {
        Intent intent = new Intent(this, pClass);
        intent.putExtras(pBundle);
        startActivityForResult(intent, requestCode);
    }


    @Override
    public void onBackPressed() {
        // Example: a first press at 10000 ms shows the tip and stores 10000. A press at 11500
        // gives 1500 < 2000 and exits. A press at 12500 instead gives 2500, which shows the tip
        // again and resets the time.
        if (this instanceof MainActivity) {
            //退出
            if (System.currentTimeMillis() - firstPressedTime < 2000) {
                super.onBackPressed();
            } else {
                showToast(UiUtils.getString(R.string.ExitTip));
                firstPressedTime = System.currentTimeMillis();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registrations made in onCreate, so destroyed screens no longer receive events
        // and are no longer tracked, and closes a progress dialog still showing.
        showCenterProgressDialog(false);
        EventBusHelper.unregister(this);
        AppActivityManager.getInstance().removeActivity(this);
        // Must run after the view tree is torn down; it clears input-method references that still
        // point at this activity.
        fixInputMethodManagerLeak(this);
        if (mPresenter != null) mPresenter.unSubscribe();
    }

    /**
     * Reads three private InputMethodManager fields by reflection and nulls each one whose View
     * belongs to the destroyed context. A View from another context ends the loop. A missing or
     * inaccessible field only prints its exception, and the loop moves on to the next name.
     */
    private static void fixInputMethodManagerLeak(Context destContext) {
        if (destContext == null) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) destContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }

        String[] fieldNames = new String[]{"mCurRootView", "mServedView", "mNextServedView"};
        Field field;
        Object fieldValue;
        for (String fieldName : fieldNames) {
            try {
                // getDeclaredField only sees fields declared on the runtime class itself, not on
                // its superclasses.
                field = imm.getClass().getDeclaredField(fieldName);
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }
                fieldValue = field.get(imm);
                if (fieldValue != null && fieldValue instanceof View) {
                    View view = (View) fieldValue;
                    if (view.getContext() == destContext) { // 被InputMethodManager持有引用的context是想要目标销毁的
                        field.set(imm, null); // 置空，破坏掉path to gc节点
                    } else {
                        // 不是想要目标销毁的，即为又进了另一层界面了，不要处理，避免影响原逻辑,也就不用继续for循环了
                        break;
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    /**
     * 获取布局文件
     */
    protected abstract int setLayoutId();

    /**
     * 设置presenter
     */
    protected abstract T setPresenter();

    /**
     * 简单的初始化
     */
    protected void init() {
    }

    /**
     * 初始化视图
     */
    protected abstract void initView();

    /**
     * 加载数据
     */
    protected void initData() {
    }

    public void showToast(String string) {
        // Always uses the short toast duration.
        UiUtils.showToast(string, Toast.LENGTH_SHORT);
    }

    /*---------ProgressWin-------*/
    public void initCenterProgressDialog(Context context) {
        LogUtil.i("initCenterProgressDialog()");
        // Both branches do the same thing: each call builds a fresh dialog bound to the given
        // context.
        if (mCenterProgressWin != null) {
            mCenterProgressWin = null;
            mCenterProgressWin = new CenterProgressDialog(context);
        } else {
            mCenterProgressWin = new CenterProgressDialog(context);
        }
    }

    public void initCenterProgressDialog(Context context, String message) {
        if (mCenterProgressWin != null) {
            mCenterProgressWin = null;
            mCenterProgressWin = new CenterProgressDialog(context, message);
        } else {
            mCenterProgressWin = new CenterProgressDialog(context, message);
        }
    }

    /**
     * Exceptions from showing or dismissing are logged and swallowed, so the call from onDestroy
     * cannot crash teardown.
     */
    public void showCenterProgressDialog(boolean isShow) {
        LogUtil.i("showCenterProgressDialog() isShow = " + isShow);
        try {
            if (isShow) {
                showCenterProgressDialog();
            } else {
                closeCenterProgressDialog();
            }
        } catch (Exception e) {
            LogUtil.e("", e);
        }
    }

    private void closeCenterProgressDialog() {
        // A no-op when the dialog was never created or is already hidden.
        if (mCenterProgressWin != null && mCenterProgressWin.isShowing()) {
            mCenterProgressWin.dismiss();
        }
    }

    private void showCenterProgressDialog() {
        // On first use the dialog is created with this activity as its context, then shown; later
        // calls only show it if hidden.
        if (mCenterProgressWin != null) {
            if (!mCenterProgressWin.isShowing()) {
                mCenterProgressWin.show();
            }
        } else {
            initCenterProgressDialog(this);
            mCenterProgressWin.show();
        }
    }

}

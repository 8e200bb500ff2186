/*
 * Base fragment that mirrors BaseActivity. onCreateView builds the presenter, runs init, registers
 * with the event bus, inflates and binds the layout, then calls initView. Three flags support lazy
 * loading: visibility comes from the pager hint or show/hide, and readiness comes from
 * onActivityCreated. isReading combines them, and nothing in this class sets mHasLoadedOnce to
 * true. onDestroyView unbinds, unregisters, releases the presenter and resets all flags, so a
 * recreated view loads again. The toast and dialog helpers cast the host to MainActivity.
 */
package com.soldalix.readsagebookeveryday.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.soldalix.readsagebookeveryday.mvp.BasePresenter;
import com.soldalix.readsagebookeveryday.utils.eventbus.EventBusHelper;
import com.soldalix.readsagebookeveryday.view.activity.MainActivity;

public abstract class BaseFragment<T extends BasePresenter> extends Fragment {
    protected T mPresenter;
    protected boolean isVisibleToUser; //是否可见
    protected boolean isPrepared;//是否准备就绪
    /**
     * Stays false unless a subclass sets it after loading.
     */
    protected boolean mHasLoadedOnce; //是否加载过
    private Unbinder mUnbinder;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Covers fragments shown or hidden by a transaction, which do not get setUserVisibleHint.
        isVisibleToUser = !hidden;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mPresenter = setPresenter();
        init();
        EventBusHelper.register(this);
        View root = inflater.inflate(setLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(BaseFragment.this, root);
        initView(root);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set here rather than in onCreateView so that isReading stays false until the host
        // activity has finished creating.
        isPrepared = true;
    }

    /**
     * Example: prepared true, visible true and loaded false give true; if any of these differs,
     * the result is false.
     */
    protected boolean isReading() {
        if (!isPrepared || !isVisibleToUser || mHasLoadedOnce) {//准备和可见且没有加载过,又可见了再加载
            return false;
        }
        return true;
    }

    public abstract int setLayoutId();

    /**
     * 设置presenter
     */
    public abstract T setPresenter();


    public void init() {

    }

    public abstract void initView(View root);

    public void showToast(String string) {
        // The cast throws ClassCastException if the host is not a MainActivity.
        if (getActivity() != null)
            ((MainActivity) getActivity()).showToast(string);
    }

    public void showCenterProgressDialog(boolean isShow) {
        if (getActivity() != null)
            ((MainActivity) getActivity()).showCenterProgressDialog(isShow);
    }

    public void openActivity(Class pClass) {
        if (getActivity() != null)
            startActivity(new Intent(getActivity(), pClass));
    }

    public void openActivityForResult(Class pClass, int requestCode) {
        if (getActivity() != null)
            startActivityForResult(new Intent(getActivity(), pClass), requestCode);
    }

    public void openActivityForResult(Class pClass, Bundle pBundle, int requestCode) {
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), pClass);
            intent.putExtras(pBundle);
            startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mUnbinder is set in onCreateView, so this relies on onCreateView having run.
        mUnbinder.unbind();
        EventBusHelper.unregister(this);
        if (mPresenter != null) mPresenter.unSubscribe();
        // Resetting the flags makes isReading wait for the next onActivityCreated and visibility
        // change.
        isPrepared = false;
        isVisibleToUser = false;
        mHasLoadedOnce = false;
    }

}

/*
 * Lets the user type feedback and send it through BookPresenterImpl. Submitting non-empty text
 * shows a progress dialog and calls addadvice. The reply comes back through statusChange, keyed by
 * interface name, or through showNetworkError, and both hide the dialog. Only a 2000 status for
 * addAdvice clears the text and thanks the user.
 */
package com.soldalix.readsagebookeveryday.view.activity;

import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.soldalix.readsagebookeveryday.R;
import com.soldalix.readsagebookeveryday.base.BaseActivity;
import com.soldalix.readsagebookeveryday.mvp.IViewCallback;
import com.soldalix.readsagebookeveryday.mvp.presenter.BookPresenterImpl;
import com.soldalix.readsagebookeveryday.utils.CommonUtils;
import com.soldalix.readsagebookeveryday.utils.UiUtils;
import com.soldalix.readsagebookeveryday.utils.statusbar.QMUIStatusBarHelper;

public class SuggestionActivity extends BaseActivity<BookPresenterImpl> implements IViewCallback {

    @BindView(R.id.iv_back_btn)
    ImageView backBtnIV;

    @BindView(R.id.actv_title_content)
    AppCompatTextView titleACTV;

    @BindView(R.id.et_suggestion_content)
    EditText suggestionContentET;

    @BindView(R.id.actv_suggestion_submitBtn)
    AppCompatTextView submitBtnACTV;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_suggestion;
    }

    @Override
    protected void initView() {
        QMUIStatusBarHelper.translucent(this);// 沉浸式状态栏
        QMUIStatusBarHelper.setStatusBarLightMode(this);// 状态栏浅色模式
        backBtnIV.setOnClickListener(view -> finish());
        titleACTV.setText(UiUtils.getString(R.string.Self_Label_Suggestion));

        submitBtnACTV.setOnClickListener(view -> {
            String content = suggestionContentET.getText().toString();
            // Only a zero-length string is rejected, so text made of spaces alone is still sent.
            if(content.isEmpty()){
                showToast("请输入内容");
            }else{
                // The progress dialog is shown before the request and hidden when an addAdvice
                // reply reaches statusChange, or when the request fails in showNetworkError.
                showCenterProgressDialog(true);
                mPresenter.addadvice(content);
            }
        });
    }

    @Override
    protected BookPresenterImpl setPresenter() {
        return new BookPresenterImpl(this);
    }

    @Override
    public void statusChange(int statusCode, String interfaceName, Object data) {
        // Replies for other interfaces are ignored, so the dialog is left as it is for them.
        if(CommonUtils.interfaceNameIsSame("addAdvice", interfaceName)){
            showCenterProgressDialog(false);
            // Any other status hides the dialog without a message and keeps the typed text for
            // another try.
            if(statusCode == 2000){
                suggestionContentET.setText("");
                showToast("您的宝贵已经已经提交成功,感谢您的反馈！");
            }
        }
    }

    @Override
    public void showNetworkError(String errorMessage) {
        showCenterProgressDialog(false);
        showToast(errorMessage);
    }

    @Override
    public boolean isActive() {
        // Reports the screen inactive once finishing has begun, e.g. after the back button has
        // called finish.
        return !isFinishing();
    }
}

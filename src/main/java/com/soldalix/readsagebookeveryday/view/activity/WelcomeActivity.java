/*
 * Splash screen that asks for storage, network, Wi-Fi and phone-state permissions before moving on
 * to MainActivity. init fills the permission list and then checks it; on Android M and later only
 * the denied ones are requested, and below M or with none denied the app goes straight on. The
 * denied list is kept in a field so onRequestPermissionsResult can match the returned results
 * against it. Moving on waits one second and then finishes this screen, while a refusal leaves it
 * showing with a toast.
 */
package com.soldalix.readsagebookeveryday.view.activity;

import static android.Manifest.permission.ACCESS_NETWORK_STATE;
import static android.Manifest.permission.ACCESS_WIFI_STATE;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;

import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.soldalix.readsagebookeveryday.R;
import com.soldalix.readsagebookeveryday.base.BaseActivity;
import com.soldalix.readsagebookeveryday.mvp.BasePresenter;
import com.soldalix.readsagebookeveryday.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends BaseActivity {

    /**
     * 请求权限码
     */
    private final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124;

    /**
     * 通知栏禁用
     */
    @Override
    protected void init() {
        //无标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The list must be filled before checking; with an empty list checkAllPermissions returns
        // nothing and the screen moves on without asking.
        addPermissions();
        checkPermissions();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected BasePresenter setPresenter() {
        // No presenter is used by this screen, so null is returned.
        return null;
    }

    /**
     * 声明需请求的权限List
     */
    private List<String> needRequestPermissions = new ArrayList<>();

    /**
     * 添加权限到权限组
     */
    private void addPermissions() {
        LogUtil.i("addPermissions()");
        needRequestPermissions.add(READ_EXTERNAL_STORAGE);
        needRequestPermissions.add(WRITE_EXTERNAL_STORAGE);
        needRequestPermissions.add(ACCESS_NETWORK_STATE);
        needRequestPermissions.add(ACCESS_WIFI_STATE);
        needRequestPermissions.add(READ_PHONE_STATE);
    }

    /**
     * 检查权限
     */
    private void checkPermissions() {
        LogUtil.i("checkPermissions()");

        // Runtime permission checks exist only from API 23; below that the permissions are granted
        // at install time and the app moves on.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            deniedPermissions = checkAllPermissions();
            // For example, with only READ_PHONE_STATE denied, a one-element array is requested
            // under code 124.
            if (deniedPermissions != null && deniedPermissions.size() != 0) {
                //如果需要的权限不为空且有值, 则请求权限方法
                LogUtil.i("onCreate() 请求权限的数量为: " + deniedPermissions.size());
                //请求权限方法
                String[] permissions = deniedPermissions.toArray(new String[deniedPermissions.size()]);//将List转为数组
                requestPermissions(permissions, REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
            } else {
                //说明全部权限都已经通过，可以进行下一步操作
                jumpToMainActivity();
            }
        } else {
            //权限已经都通过了，可以将程序继续打开了
            jumpToMainActivity();
        }
    }

    /**
     * 需要进行检测的所有权限
     *
     * @return 返回需要请求权限的List, 如果不需要则返回空List
     */
    public ArrayList<String> checkAllPermissions() {
        LogUtil.i("checkAllPermissions()");
        ArrayList<String> needAskPermissions = new ArrayList<>();
        for (String permission : needRequestPermissions) {
            if (checkMyPermission(permission)) {
                needAskPermissions.add(permission);
            }
        }
        return needAskPermissions;
    }

    /**
     * 检测权限，需要请求返回true, 否则返回false
     */
    @TargetApi(Build.VERSION_CODES.M)
    private boolean checkMyPermission(String permission) {
        LogUtil.i("checkPermission() permission = " + permission);
        // True means the permission still has to be requested, the reverse of a plain granted
        // check.
        return checkSelfPermission(permission) == PackageManager.PERMISSION_DENIED;
    }

    /**
     * Written by checkPermissions and read in onRequestPermissionsResult; it holds only the
     * permissions that were denied when the request went out.
     */
    private ArrayList<String> deniedPermissions;

    /**
     * 接收权限请求结果
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        LogUtil.i("onRequestPermissionsResult() requestCode = " + requestCode);
        // Results under any other request code are ignored here.
        if (requestCode == REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS) {
            boolean allGranted = true;
            for (int i = 0; i < permissions.length; i++) {
                String rpPermission = permissions[i];
                // The inner break leaves only the inner loop, so this check ends the outer loop
                // once a denial has been found.
                if (!allGranted) {
                    break;
                }
                for (String permission : deniedPermissions) {
                    // A result counts only if it names a permission from the denied list and its
                    // grant value is PERMISSION_DENIED; one such match is enough to stop.
                    if (rpPermission.equals(permission) && grantResults[i] == PERMISSION_DENIED) {
                        allGranted = false;
                        break;
                    }
                }
            }
            if (allGranted) {
                jumpToMainActivity();
            } else {
                //提示用户请求权限失败
                String result = "权限请求失败请进入设置界面授权";
                // The screen is not finished here, so it stays on the splash with no further
                // request.
                Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 跳转到主页
     */
    private void jumpToMainActivity() {
        LogUtil.i("jumpToMainActivity()");
        // Waits 1000 ms through a Handler on the calling thread, then opens MainActivity and
        // finishes, so back cannot return to this screen.
        new Handler().postDelayed(() -> {
            openActivity(MainActivity.class);
            finish();
        }, 1000);
    }
}

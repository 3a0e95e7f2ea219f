/*
 * Home screen: a grid of every lottery type plus a "more" menu for account actions. Tapping an
 * in-use type copies its logo and name into the static type fields here and in RankActivity, then
 * clicks MainActivity's rank toolbar button to switch to that view; a type not in use shows a
 * toast. On creation it fetches the server version and compares it with the local version name as
 * a decimal number, offering an update dialog that opens Constants.apk_url. The menu's buttons
 * depend on Constants.common's login flag. Logout and account switching store that flag as false
 * in the "SP" preferences.
 */
package com.quavetia.lottery2.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.quavetia.lottery2.R;
import com.quavetia.lottery2.adapter.TypeListAdapter;
import com.quavetia.lottery2.entity.Lottery;
import com.quavetia.lottery2.util.CommonUtils;
import com.quavetia.lottery2.util.Constants;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

/**
 * 主页面
 *
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Replaced in getTypes by Constants.getLotteryList(); click positions index into this list, so
     * it must be the same list the grid adapter shows.
     */
    private List<Lottery> lotteryList = new ArrayList<Lottery>();

    private GridView gridview;
    private Context context;

    public static String type = "CQSSC";
    public static String typeName = "重庆时时彩";

    private CheckBox moreButton;
    private Button loginButton, regButton, logoutButton, changeButton,
            aboutButton;
    private LinearLayout moreLayout;
    private TypeListAdapter adapter;
    private SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        context = this;
        sp = getSharedPreferences("SP", MODE_PRIVATE);
        initViews();
        // The version check is asynchronous, so the grid below is built without waiting for it.
        checkUpdate();
        getAdData("1");
        getTypes();
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // position matches lotteryList because the adapter was built from this same list
                // in getTypes.
                Lottery lottery = lotteryList.get(position);
                type = lottery.getLogo();
                typeName = lottery.getName();
                Boolean isUse = lottery.getUse();
                if (isUse) {
                    // RankActivity's static fields are set before the tab switch so the rank view
                    // opens on this type.
                    RankActivity.type = type;
                    RankActivity.typeName = typeName;
                    // Requires MainActivity.toolbar_rank to have been assigned already; the click
                    // reuses MainActivity's own tab-switch handling.
                    MainActivity.toolbar_rank.performClick();
                } else {
                    Toast.makeText(context, "重磅升级即将来临，敬请期待！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void initViews() {
        loginButton = (Button) findViewById(R.id.loginButton);
        gridview = (GridView) findViewById(R.id.gridview);
        moreButton = (CheckBox) findViewById(R.id.moreButton);
        regButton = (Button) findViewById(R.id.regButton);
        moreLayout = (LinearLayout) findViewById(R.id.more);
        logoutButton = (Button) findViewById(R.id.logoutButton);
        changeButton = (Button) findViewById(R.id.changeButton);
        aboutButton = (Button) findViewById(R.id.aboutButton);
        loginButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        regButton.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
        changeButton.setOnClickListener(this);
        aboutButton.setOnClickListener(this);
    }

    private void getTypes() {
        lotteryList = Constants.getLotteryList();
        adapter = new TypeListAdapter(context, lotteryList);
        gridview.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // Every menu action also hides moreLayout and unchecks moreButton, keeping the checkbox in
        // step with the menu's visibility.
        switch (v.getId()) {
            case R.id.regButton:// 注册
                startActivity(new Intent(HomeActivity.this, RegActivity.class));
                moreLayout.setVisibility(View.GONE);
                moreButton.setChecked(false);
                break;
            case R.id.loginButton:// 登录
                startActivity(new Intent(HomeActivity.this, LoginActivity.class));
                moreLayout.setVisibility(View.GONE);
                moreButton.setChecked(false);
                break;
            // Logout clears only the login flag: the stored name and password are written back
            // unchanged next to bIsLogined=false.
            case R.id.logoutButton:// 注销
                Toast.makeText(context, "用户已登出", Toast.LENGTH_SHORT).show();
                Constants.common.setbIsLogined(false);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("name", Constants.common.getName());
                editor.putString("pwd", Constants.common.getPwd());
                editor.putBoolean("bIsLogined", false);
                editor.commit();
                moreLayout.setVisibility(View.GONE);
                moreButton.setChecked(false);
                break;
            // ChangeActivity is started first, then the same logout state is saved as in the
            // logout case.
            case R.id.changeButton:// 切换账号
                startActivity(new Intent(this, ChangeActivity.class));
                moreLayout.setVisibility(View.GONE);
                Constants.common.setbIsLogined(false);
                SharedPreferences.Editor editor2 = sp.edit();
                editor2.putString("name", Constants.common.getName());
                editor2.putString("pwd", Constants.common.getPwd());
                editor2.putBoolean("bIsLogined", false);
                editor2.commit();
                moreButton.setChecked(false);
                break;
            case R.id.aboutButton:// 关于
                startActivity(new Intent(context, AboutActivity.class));
                moreLayout.setVisibility(View.GONE);
                moreButton.setChecked(false);
                break;
            case R.id.moreButton:// 更多
                // Toggles between GONE and VISIBLE; any state other than GONE, including
                // INVISIBLE, closes the menu.
                int status = moreLayout.getVisibility();
                moreLayout.setVisibility(status == View.GONE ? View.VISIBLE
                        : View.GONE);
                // The buttons are chosen again on every toggle, so a login or logout done
                // elsewhere shows up the next time the menu opens.
                if (Constants.common.isbIsLogined()) {
                    loginButton.setVisibility(View.GONE);
                    regButton.setVisibility(View.GONE);
                    logoutButton.setVisibility(View.VISIBLE);
                    changeButton.setVisibility(View.VISIBLE);
                } else {
                    loginButton.setVisibility(View.VISIBLE);
                    regButton.setVisibility(View.VISIBLE);
                    logoutButton.setVisibility(View.GONE);
                    changeButton.setVisibility(View.GONE);
                }
                break;

            default:
                break;
        }
    }

    private void checkUpdate() {
        // "1.0" is the fallback when the version name lookup throws.
        String version_localString = "1.0";
        try {
            version_localString = CommonUtils.getVersionName(context);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // Parsed as a double, so a local "1.2" against a server "1.3" compares as 1.2 < 1.3 and
        // shows the update dialog.
        final double version_local = Double.valueOf(version_localString);
        String pathUrl = Constants.checkUrl;
        FinalHttp fh = new FinalHttp();
        fh.get(pathUrl, new AjaxCallBack<Object>() {
            @Override
            public void onSuccess(Object t) {
                try {
                    String version_serverString = t.toString();
                    // Strips a leading byte-order mark U+FEFF from the response; Double.valueOf
                    // would otherwise reject the string.
                    if (version_serverString.startsWith("\ufeff")) {
                        version_serverString = version_serverString
                                .substring(1);
                    }

                    double version_server = Double
                            .valueOf(version_serverString);
                    if (version_local < version_server) {
                        dialog("请升级到最新版本，以使用新功能。");
                    } else {
                        Toast.makeText(getApplicationContext(), "已是最新版本！",
                                Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "升级接口出現異常！",
                            Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                Toast.makeText(getApplicationContext(), "网络访问失败，请检查网络！",
                        Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * 提示升级
     *
     * @param message
     */
    protected void dialog(String message) {
        // Confirming opens Constants.apk_url with ACTION_VIEW, leaving the download to whichever
        // app handles the URI; cancelling only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message).setTitle("升级提示")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Uri uri = Uri.parse(Constants.apk_url);
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}

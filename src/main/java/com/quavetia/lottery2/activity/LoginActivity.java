/*
 * Login screen. It pre-fills the user and password fields from PreferencesService and, when both
 * stored values are non-empty, copies the stored login and clock flags into Constants.common.
 * login() checks the fields and disables the button. It then DES-encrypts the password,
 * URL-encodes the user, password and device ANDROID_ID, and sends them to Constants.loginUrl. A
 * decrypted reply containing "xml" counts as success: it updates Constants.common, saves the
 * credentials, opens MainActivity and finishes. Any other reply or failure shows a toast and
 * re-enables the button.
 */
package com.quavetia.lottery2.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.quavetia.lottery2.R;
import com.quavetia.lottery2.util.CommonUtils;
import com.quavetia.lottery2.util.Constants;
import com.quavetia.lottery2.util.DES;
import com.quavetia.lottery2.util.PreferencesService;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

/**
 * 登录
 *
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private EditText userEditText, passEditText;
    private Button btnlogin,regButton;
    private Context context;
    public TextView stateTextView;
    /**
     * Captured from the fields when login is clicked and read again inside the async callback,
     * which saves these exact values.
     */
    private String pwd, name;
    private PreferencesService pService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        context = this;
        backPreAct();
        initViews();
    }

    private void initViews() {
        userEditText = (EditText) findViewById(R.id.userEdit);
        passEditText = (EditText) findViewById(R.id.passEdit);
        btnlogin = (Button) findViewById(R.id.loginbtn);
        stateTextView = (TextView) findViewById(R.id.stateTextView);
        pService = new PreferencesService(context);
        Map<String, String> params = pService.getPreferences();
        String nameStr = params.get("name");
        String pwdStr = params.get("pwd");
        String bIsLoginedStr = params.get("bIsLogined");
        String bIsOpenClockStr = params.get("bIsOpenClock");
        userEditText.setText(nameStr);
        passEditText.setText(pwdStr);
        // Both stored values are dereferenced here, so the preferences map must hold "name" and
        // "pwd". Stored flags are applied only when both are non-empty.
        if (!nameStr.equals("") && !pwdStr.equals("")) {
            // Boolean.valueOf gives true only for the text "true" in any letter case, so a missing
            // or other value becomes false.
            Constants.common.setbIsLogined(Boolean.valueOf(bIsLoginedStr));
            Constants.common.setbIsOpenClock(Boolean.valueOf(bIsOpenClockStr));
            Constants.common.setName(nameStr);
            Constants.common.setPwd(pwdStr);
        }
        btnlogin.setOnClickListener(this);
        regButton = (Button) findViewById(R.id.regButton);
        regButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.loginbtn:
                login();
                break;
            case R.id.regButton:// 注册
                startActivity(new Intent(LoginActivity.this, RegActivity.class));
                break;
            default:
                break;
        }
    }

    private void login() {
        // Clicks that isFastDoubleClick reports as too quick are dropped without any message.
        if (!CommonUtils.isFastDoubleClick()) {
            name = userEditText.getText().toString();
            pwd = passEditText.getText().toString();
            if (name == null || name.equals("")) {
                Toast.makeText(context, "用户名不能为空", Toast.LENGTH_SHORT).show();
            } else if (pwd == null || pwd.equals("")) {
                Toast.makeText(context, "密码不能为空", Toast.LENGTH_SHORT).show();
            } else {
                // Disabled until a callback re-enables it or the activity finishes, so only one
                // request is in flight from this button.
                btnlogin.setEnabled(false);
                btnlogin.setText("正在登录...");
                String android_id = Settings.Secure.getString(getBaseContext()
                        .getContentResolver(), Settings.Secure.ANDROID_ID);
                String pwdString = null;
                try {
                    pwdString = DES.encrypt(pwd, "YOUR_PASSWORD_KEY");
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                // Line breaks are removed from the encrypted text so it fits in a single
                // query-string value.
                String password = pwdString.replaceAll("\n", "");
                String userId = name;
                // userId starts as the raw name and is kept unencoded if UTF-8 encoding throws.
                try {
                    userId = URLEncoder.encode(name, "utf-8");
                    password = URLEncoder.encode(password, "utf-8");
                    android_id = URLEncoder.encode(android_id, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                String pathUrl = Constants.loginUrl + "&UserID=" + userId
                        + "&Password=" + password + "&MachineCode="
                        + android_id + "&AppName=" + Constants.agent;
                FinalHttp fh = new FinalHttp();
                fh.get(pathUrl, new AjaxCallBack<Object>() {
                    @Override
                    public void onSuccess(Object t) {
                        try {
                            String s = t.toString();
                            String xml = DES.decrypt(s, "YOUR_RESPONSE_KEY");
                            // Success is decided only by the decrypted text containing "xml"; no
                            // other field of the reply is checked.
                            if (xml.contains("xml")) {
                                Constants.common.setName(name);
                                Constants.common.setbIsLogined(true);
                                // The plain password and a true login flag are saved, which
                                // initViews reads back on the next visit.
                                pService.save(name, pwd, true);
                                Intent intent = new Intent();
                                intent.setClass(context, MainActivity.class);
                                startActivity(intent);
                                Toast.makeText(LoginActivity.this
                                                .getApplicationContext(), "登录成功",
                                        Toast.LENGTH_LONG).show();
                                finish();
                            } else {
                                // An empty reply or "-1" becomes the generic failure text; any
                                // other text is shown as the server's own message.
                                xml = xml.equals("") || xml.equals("-1") ? "登录失败"
                                        : xml;
                                Toast.makeText(LoginActivity.this
                                                .getApplicationContext(), xml,
                                        Toast.LENGTH_LONG).show();
                                Constants.common.setbIsLogined(false);
                                btnlogin.setEnabled(true);
                                btnlogin.setText("登录");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(LoginActivity.this
                                            .getApplicationContext(), "登录接口出现异常",
                                    Toast.LENGTH_LONG).show();
                            Constants.common.setbIsLogined(false);
                            btnlogin.setEnabled(true);
                            btnlogin.setText("登录");
                        }
                    }

                    @Override
                    public void onFailure(Throwable t, int errorNo,
                                          String strMsg) {
                        Toast.makeText(
                                LoginActivity.this.getApplicationContext(),
                                "网络访问失败，请检查网络", Toast.LENGTH_LONG).show();
                        btnlogin.setEnabled(true);
                        btnlogin.setText("登录");
                    }
                });
            }
        }
    }

}

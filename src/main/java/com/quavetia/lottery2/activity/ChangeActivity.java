/*
 * Lets the signed-in user set a new password. A tap on the commit button checks that both fields
 * match, then posts the password with the account name, the device ANDROID_ID, the agent name and
 * a fixed key. The reply is DES-decrypted, and "1" clears the login flag and opens LoginActivity.
 * Other outcomes after the button is disabled show a message and restore the button.
 */
package com.quavetia.lottery2.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.quavetia.lottery2.R;
import com.quavetia.lottery2.util.CommonUtils;
import com.quavetia.lottery2.util.Constants;
import com.quavetia.lottery2.util.DES;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class ChangeActivity extends BaseActivity implements View.OnClickListener {

	private EditText newpassEdit,newpassConfirmEdit ;
	/**
	 * This backButton hides the inherited field; backPreAct below sets the inherited one to the
	 * same view.
	 */
	private Button commitbtn, backButton ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change);
		newpassEdit = (EditText) findViewById(R.id.newpassEdit);
		newpassConfirmEdit = (EditText) findViewById(R.id.newpassConfirmEdit);
		
		commitbtn = (Button) findViewById(R.id.commitbtn);
		commitbtn.setOnClickListener(this);
		backButton = (Button) findViewById(R.id.backButton);
		backButton.setOnClickListener(this);
		// Makes the back button visible and replaces the listener set just above with one that
		// also finishes the screen.
		backPreAct();
	}

	@SuppressLint("SimpleDateFormat")
	private void changePassword() {
		if (CommonUtils.isFastDoubleClick()) {
			return;
		}
		
		// Disabled while the request runs to block a second submission; each failure path below
		// re-enables it and resets the label.
		commitbtn.setEnabled(false);
		commitbtn.setText("正在修改密码...");
		String newPwd = newpassEdit.getText().toString();
		String newPwdConfirm = newpassConfirmEdit.getText().toString();
		// Only equality is checked, so two empty fields pass on to the request.
		if (!newPwd.equals(newPwdConfirm)) {
			Toast.makeText(this, "两次输入密码不一致", Toast.LENGTH_SHORT).show();
			commitbtn.setEnabled(true);
			commitbtn.setText("确认修改");
			return;
		}

		String android_id = Settings.Secure.getString(
				this.getBaseContext().getContentResolver(),
				Settings.Secure.ANDROID_ID);
		String pathUrl = Constants.changeUrl;
		AjaxParams params = new AjaxParams();
		params.put("UserID", Constants.common.getName());
		params.put("Password", newPwd); 
		params.put("MachineCode", android_id);
		params.put("AppName", Constants.agent);
		params.put("Mkey", "rusoUwz3OM5NaI5rMsgJlQ==");
		FinalHttp fh = new FinalHttp();
		fh.post(pathUrl, params, new AjaxCallBack<Object>() {
			@Override
			public void onSuccess(Object t) {
				String result = "";
				try {
					// The response text is decrypted before any check; a decryption error lands in
					// the catch and restores the button.
					result = DES.decrypt(t.toString(), "YOUR_KEY");
					if (result.equals("1")) {
						// Clears the shared login flag before switching to the login screen.
						Constants.common.setbIsLogined(false);
						
						Intent intent = new Intent();
						intent.setClass(ChangeActivity.this,	LoginActivity.class);
						ChangeActivity.this.startActivity(intent);
						ChangeActivity.this.finish();
						Toast.makeText(getApplicationContext(), "密码修改成功",
								Toast.LENGTH_LONG).show();
					} else {
						Context context = getApplicationContext();
						// An empty or -1 reply becomes a generic failure message; any other
						// decrypted text is shown as the server sent it.
						if (result.equals("") || result.equals("-1") )
							result = "修改失败";
						Toast.makeText(context,  result, Toast.LENGTH_LONG).show();
						commitbtn.setEnabled(true);
						commitbtn.setText("确认修改");
					}
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(getApplicationContext(), "修改密码接口出现异常",
							Toast.LENGTH_LONG).show();
					commitbtn.setEnabled(true);
					commitbtn.setText("确认修改");
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				Toast.makeText(getApplicationContext(), "网络访问失败，请检查网络",
						Toast.LENGTH_LONG).show();
				commitbtn.setEnabled(true);
				commitbtn.setText("确认修改");
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Both the commit and back buttons route through this listener.
		switch (v.getId()) {
		case R.id.commitbtn:
			changePassword();
			break;
		case R.id.backButton:
			finish();
			break;
		}
	}
}

/*
 * Runs the registration screen. It reads a user name, a password with its confirmation and a QQ
 * number, and checks them locally. It then posts URL-encoded form fields to Constants.regUrl
 * through FinalHttp, along with the device's ANDROID_ID, today's date and fixed flags. The reply
 * is DES-decrypted: "1" opens MainActivity and closes this screen, and any other reply shows a
 * toast. The commit button stays disabled while a request is pending and is re-enabled on every
 * failure path.
 */
package com.quavetia.lottery2.activity;

import android.annotation.SuppressLint;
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

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class RegActivity extends BaseActivity implements View.OnClickListener{
	private EditText userEdit;
	private EditText passEdit;
	private EditText passConfirmEdit;
	private Button commitbtn;
	private Button backButton;
	
	
	
	/**
	 * Unlike the other views, qqEdit is never assigned with findViewById in onCreate; it relies on
	 * the ViewInject annotation with id R.id.qqEdit.
	 */
	@ViewInject(id=R.id.qqEdit)
	private EditText qqEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reg);
		userEdit=(EditText)findViewById(R.id.userEdit);
		passEdit=(EditText)findViewById(R.id.passEdit);
		passConfirmEdit=(EditText)findViewById(R.id.passConfirmEdit);
		commitbtn=(Button)findViewById(R.id.commitbtn);
		commitbtn.setOnClickListener(this);
		
		backButton=(Button)findViewById(R.id.backButton);
		backButton.setOnClickListener(this);
		
		backPreAct();
	}
	
	
	@Override
	public void onClick(View v) {
		// Both buttons register this activity as their listener in onCreate, so the view id
		// decides between submitting and closing.
		switch (v.getId()) {
		case R.id.commitbtn:
			toReg(RegActivity.this);// 完成注册操作
			break;
		case R.id.backButton:
			finish();
			break;
		default:
			break;
		}
	}
	
	//注册按钮调用方法
	@SuppressLint("SimpleDateFormat") private static void toReg(final RegActivity context) {
		
		// Repeated taps within the window that CommonUtils.isFastDoubleClick measures are dropped
		// before any validation or request.
		if (CommonUtils.isFastDoubleClick()) {
			return;
		} else {
	
					// Checks run in this order: empty password, mismatched confirmation, then QQ
					// length. Each failure only shows a toast, leaves the button enabled and sends
					// nothing.
					String userName = context.userEdit.getText().toString();
					String passWord = context.passEdit.getText().toString();
					String passWordConfirm = context.passConfirmEdit.getText()
							.toString();
					//检查密码
					if (passWordConfirm == null || passWord == null || passWord.isEmpty()) {
						Toast.makeText(context, "密码不能为空", Toast.LENGTH_SHORT).show();
						
					} else {
						if (!passWord.equals(passWordConfirm)) {
							Toast.makeText(context, "两次输入密码不一致",
									Toast.LENGTH_SHORT).show();
						} else {
							// QQ must be at least 5 characters; "1234" is rejected and "12345"
							// passes, and its characters are not checked further.
							String QQ = context.qqEdit.getText().toString();
							//检查QQ号
							if(QQ==null ||QQ.length()<5){
								Toast.makeText(context, "QQ号不符合规则，请检查", Toast.LENGTH_SHORT).show();
							}else{
								
								// The button is disabled before sending so a second request cannot
								// start while one is pending; each failure branch in the callback
								// restores it with the "注册" label.
								context.commitbtn.setEnabled(false);
								context.commitbtn.setText("正在注册...");

								String pathUrl = Constants.regUrl;
								String MachineCode =Settings.Secure.getString(context.getBaseContext().getContentResolver(), Settings.Secure.ANDROID_ID);
								String AppName = Constants.agent;
								// The yyyyMMdd pattern yields eight digits: year, then month, then
								// day.
								SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
								String ActiveTime =sdf.format(new Date());
								String QQSend = "False";
								String FreeDay = "0";
								String Mkey = null;
								
								//参数URL编码
								try {
									// Each user-entered and derived value is UTF-8 URL-encoded
									// before being added to the params. Mkey is assigned a fixed
									// literal and is not encoded.
									userName=URLEncoder.encode(userName,"utf-8");
									passWord=URLEncoder.encode(passWord,"utf-8");
									MachineCode = URLEncoder.encode(MachineCode,"utf-8");
									AppName = URLEncoder.encode(AppName,"utf-8");
									ActiveTime = URLEncoder.encode(ActiveTime,"utf-8");
									QQSend = URLEncoder.encode(QQSend,"utf-8");
									FreeDay = URLEncoder.encode(FreeDay,"utf-8");
									Mkey = "rusoUwz3OM5NaI5rMsgJlQ==";
									QQ = URLEncoder.encode(QQ,"utf-8");
								} catch (UnsupportedEncodingException e2) {
									
									e2.printStackTrace();
								}
								//添加参数
								AjaxParams params = new AjaxParams();
								params.put("UserID", userName);
								params.put("Password", passWord);
								params.put("MachineCode",MachineCode);
								params.put("AppName", AppName);
								// Type is supplied already percent-encoded, in the same form as
								// the other encoded values.
								params.put("Type", "%e5%ae%8c%e6%95%b4%e7%89%88");
								params.put("ActiveTime", ActiveTime);
								params.put("QQSend", QQSend);
								params.put("FreeDay", FreeDay);
								params.put("Mkey", Mkey);
								params.put("QQ",QQ);
								
								FinalHttp fh = new FinalHttp();
								fh.post(pathUrl ,params, new AjaxCallBack<Object>() {

									@Override
									public void onSuccess(Object t) {
										try {
											// The response text is decrypted with a fixed key
											// string. A decryption error is handled by the catch
											// below, which re-enables the button.
											String tt = DES.decrypt(t.toString(), "DES_KEY");
											if (tt.equals("1")) {// 注册成功
												Intent intent = new Intent();

												intent.setClass(context,
														MainActivity.class);
												context.startActivity(intent);
												// The activity finishes right after MainActivity
												// starts, so Back does not return to registration.
												// The toast uses the application context because
												// this activity is closing.
												context.finish();
												Toast.makeText(
														context.getApplicationContext(),
														"注册成功，请牢记您的账户！",
														Toast.LENGTH_LONG).show();
											} else {
												// A reply containing "PRIMARY KEY" is read as a
												// duplicate user name; any other reply that is not
												// "1" is reported as an unknown error.
												if (tt.contains("PRIMARY KEY")) {
													Toast.makeText(
															context.getApplicationContext(),
															"该用户名已存在，不能重复注册！",
															Toast.LENGTH_LONG)
															.show();
												} else {
													Toast.makeText(
															context.getApplicationContext(),
															"注册接口出现未知错误",
															Toast.LENGTH_LONG)
															.show();
												}

												context.commitbtn
														.setEnabled(true);
												context.commitbtn.setText("注册");

											}

										} catch (Exception e) {
											e.printStackTrace();
											Toast.makeText(
													context.getApplicationContext(),
													"注册接口出现异常",
													Toast.LENGTH_LONG).show();
											context.commitbtn.setEnabled(true);
											context.commitbtn.setText("注册");
										}
									}

									@Override
									public void onFailure(Throwable t,
											int errorNo, String strMsg) {
										// Network failures only show a toast and re-enable the
										// button, so the user can retry.
										Toast.makeText(
												context.getApplicationContext(),
												"网络访问失败，请检查网络",
												Toast.LENGTH_LONG).show();
										context.commitbtn.setEnabled(true);
										context.commitbtn.setText("注册");
									}

								});

							}
							}
							

					}

		}// end of else
	}

}

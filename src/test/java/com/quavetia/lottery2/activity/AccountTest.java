/*
 * Drives the registration, login, password change and account menu screens under Robolectric and
 * reads their verdicts from the latest toast. Each test starts the host afresh, logged out, from
 * the home tab. The helpers type into fields, press a button and, where a server answer is
 * involved, run the main looper until the expected toast appears.
 */
package com.quavetia.lottery2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.quavetia.lottery2.R;
import com.quavetia.lottery2.util.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	private HomeActivity home;
	/**
	 * Differs for each test instance, so the first registration under this name is new and a
	 * duplicate appears only when a test registers it twice.
	 */
	private final String user = "用户" + System.nanoTime();

	@Before
	public void start() throws Exception {
		Host.start();
		Constants.common.setbIsLogined(false);
		home = Host.tab();
	}

	/** Types into the screen's fields, then presses the button, as no double click. */
	static void submit(android.app.Activity screen, int button, Object... fields) throws InterruptedException {
		// Fields come as pairs of view id and text: (userEdit, user, passEdit, "abc") sets two
		// fields. Fields left out keep whatever text they held before.
		for (int i = 0; i < fields.length; i += 2) {
			((EditText) screen.findViewById((Integer) fields[i])).setText((String) fields[i + 1]);
		}
		Thread.sleep(600);
		screen.findViewById(button).performClick();
	}

	static void awaitToast(String text) throws InterruptedException {
		// Polls rather than asserting at once, because the verdict follows an HTTP answer handled
		// on the main looper.
		Host.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	private RegActivity register(String password) throws Exception {
		RegActivity reg = Host.open(new Intent(home, RegActivity.class));
		// Both password fields get the same text, and the QQ field gets eight digits, a value the
		// later tests see accepted.
		submit(reg, R.id.commitbtn, R.id.userEdit, user, R.id.passEdit, password, R.id.passConfirmEdit, password, R.id.qqEdit, "12345678");
		return reg;
	}

	private LoginActivity login(String password, String toast) throws Exception {
		LoginActivity login = Host.open(new Intent(home, LoginActivity.class));
		submit(login, R.id.loginbtn, R.id.userEdit, user, R.id.passEdit, password);
		awaitToast(toast);
		return login;
	}

	@Test
	public void registerChecksItsFieldsThenStoresTheAccountOnce() throws Exception {
		home.findViewById(R.id.moreButton).performClick();
		home.findViewById(R.id.regButton).performClick();
		RegActivity reg = Host.next();
		// Each step adds fields on top of those already typed, so the toasts follow the form's
		// checks in turn: empty password, mismatch, then the QQ rule.
		submit(reg, R.id.commitbtn, R.id.userEdit, user);
		assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
		submit(reg, R.id.commitbtn, R.id.passEdit, "abc", R.id.passConfirmEdit, "abd");
		assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
		submit(reg, R.id.commitbtn, R.id.passConfirmEdit, "abc", R.id.qqEdit, "1234");
		assertEquals("QQ号不符合规则，请检查", ShadowToast.getTextOfLatestToast());
		// Five digits pass where four failed.
		submit(reg, R.id.commitbtn, R.id.qqEdit, "12345");
		awaitToast("注册成功，请牢记您的账户！");
		assertTrue(Host.next() instanceof MainActivity);

		// Registers the same user name as the account just stored, so only the name check can
		// reject it; afterwards the button stays enabled for another try.
		reg = register("other");
		awaitToast("该用户名已存在，不能重复注册！");
		assertTrue(reg.findViewById(R.id.commitbtn).isEnabled());
	}

	@Test
	public void loginRefusesAWrongPasswordAndRemembersTheRightOne() throws Exception {
		// The plus sign and space check that the password reaches the server and comes back into
		// the login form unchanged.
		register("pass+1 word");
		awaitToast("注册成功，请牢记您的账户！");
		LoginActivity login = Host.open(new Intent(home, LoginActivity.class));
		submit(login, R.id.loginbtn);
		assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
		submit(login, R.id.loginbtn, R.id.userEdit, user);
		assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());

		// A refused login leaves the button usable and the shared login flag false.
		login = login("wrong", "登录失败");
		assertTrue(login.findViewById(R.id.loginbtn).isEnabled());
		assertFalse(Constants.common.isbIsLogined());
		login("pass+1 word", "登录成功");
		assertTrue(Constants.common.isbIsLogined());
		assertTrue(Host.next() instanceof MainActivity);
		// A fresh login screen is prefilled with the last successful user and password, so they
		// were stored on success.
		login = Host.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
		assertEquals(user, ((EditText) login.findViewById(R.id.userEdit)).getText().toString());
		assertEquals("pass+1 word", ((EditText) login.findViewById(R.id.passEdit)).getText().toString());
	}

	@Test
	public void moreMenuFollowsTheLoginState() throws Exception {
		View more = home.findViewById(R.id.more);
		home.findViewById(R.id.moreButton).performClick();
		assertEquals(View.VISIBLE, more.getVisibility());
		assertEquals(View.VISIBLE, home.findViewById(R.id.loginButton).getVisibility());
		assertEquals(View.VISIBLE, home.findViewById(R.id.regButton).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.logoutButton).getVisibility());
		// Choosing login closes the menu as well as opening the login screen.
		home.findViewById(R.id.loginButton).performClick();
		assertTrue(Host.next() instanceof LoginActivity);
		assertEquals(View.GONE, more.getVisibility());

		// Setting the flag directly, with no server login, is enough for the menu to show the
		// logged-in buttons.
		Constants.common.setbIsLogined(true);
		home.findViewById(R.id.moreButton).performClick();
		assertEquals(View.GONE, home.findViewById(R.id.loginButton).getVisibility());
		assertEquals(View.VISIBLE, home.findViewById(R.id.changeButton).getVisibility());
		home.findViewById(R.id.logoutButton).performClick();
		assertEquals("用户已登出", ShadowToast.getTextOfLatestToast());
		assertFalse(Constants.common.isbIsLogined());

		Constants.common.setbIsLogined(true);
		home.findViewById(R.id.moreButton).performClick();
		home.findViewById(R.id.changeButton).performClick();
		assertTrue(Host.next() instanceof ChangeActivity);
		home.findViewById(R.id.aboutButton).performClick();
		assertTrue(Host.next() instanceof AboutActivity);
	}

	@Test
	public void changePasswordMakesTheNewOneTheOnlyOne() throws Exception {
		register("old");
		awaitToast("注册成功，请牢记您的账户！");
		login("old", "登录成功");
		ChangeActivity change = Host.open(new Intent(home, ChangeActivity.class));
		submit(change, R.id.commitbtn, R.id.newpassEdit, "new1", R.id.newpassConfirmEdit, "new2");
		assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
		submit(change, R.id.commitbtn, R.id.newpassConfirmEdit, "new1");
		awaitToast("密码修改成功");
		assertTrue(Host.next() instanceof LoginActivity);
		// The old password now fails and the new one works, so the change replaced the stored
		// password rather than adding one.
		login("old", "登录失败");
		login("new1", "登录成功");
	}
}

package com.torvalio.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import com.torvalio.R;
import com.torvalio.settings.QqAccountStore;
import com.torvalio.settings.WeiboTokenStore;
import com.tencent.weibo.TencentAuth;
import com.weibo.sdk.android.Weibo;

/**
 * 帐号管理: Sina Weibo and QQ (Tencent Weibo) accounts. A tap on an unbound account signs in and
 * binds it; a tap on a bound one asks before unbinding.
 */
public class ManageAccoundActivity extends BaseActivity {
	boolean sinaBound;
	boolean qqBound;
	Button weiboButton;
	Button qqButton;
	Context appContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_manage_account);
		setButtonsVisible(true, false);
		setTitleText(getString(R.string.manage_account_activity));
		appContext = getApplicationContext();
		weiboButton = (Button) findViewById(R.id.button_bind_sina);
		qqButton = (Button) findViewById(R.id.button_bind_qq);
		AccountClickListener listener = new AccountClickListener(this);
		weiboButton.setOnClickListener(listener);
		qqButton.setOnClickListener(listener);
		findViewById(R.id.button_bind_sina_bg).setOnClickListener(listener);
		findViewById(R.id.button_bind_qq_bg).setOnClickListener(listener);
		// Both states are read once here. Sina counts as bound only while its stored token session
		// is valid.
		sinaBound = WeiboTokenStore.loadToken(appContext).isSessionValid();
		qqBound = QqAccountStore.loadAccount(appContext) != null;
		setToggleStyle(weiboButton, sinaBound);
		setToggleStyle(qqButton, qqBound);
	}

	/**
	 * Text and background always follow the same bound flag.
	 */
	void setToggleStyle(Button button, boolean bound) {
		button.setText(bound ? R.string.account_tied : R.string.account_untied);
		button.setBackgroundResource(bound ? R.drawable.account_tied_bg : R.drawable.account_untied_bg);
	}

	/**
	 * A bound account asks before unbinding. An unbound one starts the Weibo login, whose result
	 * arrives in WeiboLoginListener.
	 */
	void unbindSina() {
		if (sinaBound) {
			new AlertDialog.Builder(this).setTitle(R.string.title_prompt).setMessage(R.string.unbind_prompt)
					.setPositiveButton(R.string.unbind, new UnbindSinaListener(this))
					.setNegativeButton(R.string.cancel, new CancelDialogListener(this)).show();
		} else {
			Weibo.authorize(this, new WeiboLoginListener(this));
		}
	}

	/**
	 * The QQ login returns the account directly: null means failure and nothing is saved.
	 */
	void unbindQq() {
		if (qqBound) {
			new AlertDialog.Builder(this).setTitle(R.string.title_prompt).setMessage(R.string.unbind_prompt)
					.setPositiveButton(R.string.unbind, new UnbindQqListener(this))
					.setNegativeButton(R.string.cancel, new DismissDialogListener(this)).show();
		} else {
			tencentWeibo = TencentAuth.authorize(this);
			if (tencentWeibo != null) {
				// The account is saved before the flag and the button change, so the stored state
				// leads.
				QqAccountStore.saveAccount(appContext, tencentWeibo);
				qqBound = true;
				Toast.makeText(this, "认证成功", Toast.LENGTH_SHORT).show();
				setToggleStyle(qqButton, true);
			} else {
				Toast.makeText(this, "登陆失败", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	protected void onLeftButtonClick() {
		finish();
	}

	@Override
	protected void onRightButtonClick() {
	}
}

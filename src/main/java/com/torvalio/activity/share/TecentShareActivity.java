package com.torvalio.activity.share;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.torvalio.R;
import com.torvalio.activity.BaseActivity;
import com.torvalio.settings.QqAccountStore;

import java.io.File;

/**
 * Tencent Weibo post editor, the twin of ShareActivity: 140 characters, an optional picture, posted
 * on a worker thread through TencentShareHandler.
 */
public class TecentShareActivity extends BaseActivity {
	Button sendButton;
	TextView countView;
	EditText contentEdit;
	View picLayout;
	String picPath;
	String content = "";
	com.tencent.weibo.f.a_2 authInfo;
	Handler handler = new TencentShareHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share);
		setButtonsVisible(true, false);
		setTitleText(getString(R.string.share));
		Intent intent = getIntent();
		picPath = intent.getStringExtra("com.weibo.android.pic.uri");
		content = intent.getStringExtra("com.weibo.android.content");
		// authInfo is null when no token is stored, which makes the send button show the
		// not-logged-in toast.
		tencentWeibo = QqAccountStore.loadAccount(this);
		authInfo = tencentWeibo;
		sendButton = (Button) findViewById(R.id.right_button);
		sendButton.setOnClickListener(this);
		findViewById(R.id.left_button).setOnClickListener(this);
		findViewById(R.id.clearTextLayout).setOnClickListener(this);
		findViewById(R.id.remove_picture).setOnClickListener(this);
		// Only the picture passed in the intent can be shown; the user may remove it but not pick
		// another.
		findViewById(R.id.pic_toggle_layout).setVisibility(View.GONE);
		findViewById(R.id.addPic).setVisibility(View.GONE);
		countView = (TextView) findViewById(R.id.left_chars_count);
		contentEdit = (EditText) findViewById(R.id.share_content_edit);
		// The watcher is added before setText, so the count already reflects the initial text.
		contentEdit.addTextChangedListener(new TencentCharCountWatcher(this));
		contentEdit.setText(content);
		picLayout = findViewById(R.id.pic_layout);
		// Without a path, or with a missing file, the preview is hidden, and a hidden preview is
		// what makes a send post text only.
		if (TextUtils.isEmpty(picPath) || !new File(picPath).exists()) {
			picLayout.setVisibility(View.GONE);
		} else {
			((ImageView) findViewById(R.id.img)).setImageBitmap(BitmapFactory.decodeFile(picPath));
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.left_button:
			finish();
			break;
		case R.id.remove_picture:
			new AlertDialog.Builder(this).setTitle(R.string.title_prompt)
					.setMessage(R.string.share_content_keep_pic_prompt)
					.setPositiveButton(R.string.remove_picture, new TencentRemovePicListener(this))
					.setNegativeButton(R.string.cancel, null).show();
			break;
		case R.id.clearTextLayout:
			new AlertDialog.Builder(this).setTitle(R.string.title_prompt).setMessage(R.string.weibosdk_delete_all)
					.setPositiveButton(R.string.remove_picture, new TencentClearTextListener(this))
					.setNegativeButton(R.string.cancel, null).show();
			break;
		case R.id.right_button:
			if (authInfo == null) {
				Toast.makeText(this, getString(R.string.you_have_not_login), Toast.LENGTH_LONG).show();
				break;
			}
			// The edited text replaces the intent's content only at send time.
			content = contentEdit.getText().toString();
			if (TextUtils.isEmpty(content)) {
				Toast.makeText(this, "请输入内容!", Toast.LENGTH_LONG).show();
				break;
			}
			// 2 posts the picture too, 1 the text; 3 closes the editor
			handler.sendEmptyMessage(picLayout.getVisibility() == View.VISIBLE ? 2 : 1);
			// Both messages go to the same handler, so 3 is handled after the post message queued
			// before it.
			handler.sendEmptyMessage(3);
			break;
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

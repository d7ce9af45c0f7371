/*
 * Screen that composes a weibo post from text and an optional image passed in through intent
 * extras, then sends it with the weibo SDK share API. onCreate reads the picture path, text,
 * access token and origin, and wires the editor, the character-count watcher and the clickable
 * views to onClick. onClick dispatches by view id to camera capture, the remove-picture and
 * clear-text prompts, the with-picture toggle and send. The SDK callbacks a (failure) and b
 * (success) post toasts to the UI thread, and b also finishes the screen. picPath, contentEdit,
 * picLayout, sendButton and countView are package-visible so the listeners and watcher in this
 * package can change them.
 */
package com.torvalio.activity.share;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torvalio.R;
import com.torvalio.activity.BaseActivity;
import com.torvalio.settings.WeiboTokenStore;
import com.torvalio.util2.UiHelper;
import com.bravidor.core.proto.Logger;

import java.io.File;

public class ShareActivity extends BaseActivity implements com.weibo.sdk.android.net.g {
	Button sendButton;
	TextView countView;
	EditText contentEdit;
	FrameLayout picLayout;
	String picPath = "";
	private String where = "";
	private ImageButton toggleButton;
	private boolean withPic = true;
	private String content = "";
	private String accessToken = "";
	private Context activityContext;
	private ImageView picView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.share);
		this.setButtonsVisible(true, false);
		this.setTitleText(this.getString(R.string.share));
		activityContext = this;
		Intent intent = getIntent();
		picPath = intent.getStringExtra("com.weibo.android.pic.uri");
		content = intent.getStringExtra("com.weibo.android.content");
		accessToken = intent.getStringExtra("com.weibo.android.accesstoken");
		where = intent.getStringExtra("com.weibo.android.where");
		// The intent must carry the "where" extra, because a null value throws here. A post coming
		// from SaveTrafficActivity drops any picture.
		if (where.equals("SaveTrafficActivity")) {
			// 若为流量
			picPath = null;
		}
		// weiboAuth is BaseActivity's static field, and the send branch of onClick builds the
		// share API from it.
		weiboAuth = WeiboTokenStore.loadToken(this);
		sendButton = (Button) findViewById(R.id.right_button);
		sendButton.setOnClickListener(this);

		LinearLayout clearTextLayout = (LinearLayout) findViewById(R.id.clearTextLayout);
		clearTextLayout.setOnClickListener(this);
		countView = (TextView) findViewById(R.id.left_chars_count);
		ImageView removePic = (ImageView) findViewById(R.id.remove_picture);
		removePic.setOnClickListener(this);
		contentEdit = (EditText) findViewById(R.id.share_content_edit);
		contentEdit.addTextChangedListener(new ShareCharCountWatcher(this));
		contentEdit.setText(content);
		picLayout = (FrameLayout) findViewById(R.id.pic_layout);
		toggleButton = (ImageButton) findViewById(R.id.toggle_button);
		toggleButton.setOnClickListener(this);
		findViewById(R.id.left_button).setOnClickListener(this);
		findViewById(R.id.addPic).setOnClickListener(this);
		// The picture frame stays visible only when the path is non-empty and the file exists; a
		// missing file hides it again.
		if (TextUtils.isEmpty(picPath)) {
			picLayout.setVisibility(View.GONE);
		} else {

			picLayout.setVisibility(View.VISIBLE);
			File file = new File(picPath);
			if (file.exists()) {
				Logger.info("mPicPath" + picPath);
				Bitmap bitmap = BitmapFactory.decodeFile(picPath);
				ImageView iv = (ImageView) this.findViewById(R.id.img);
				iv.setImageBitmap(bitmap);
			} else {
				picLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Set by takePhoto and read in onActivityResult to find the captured file in the branch where
	 * the result intent is null.
	 */
	static Uri captureUri;

	public void takePhoto() {

		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The file name is fixed in the external storage root, so each capture overwrites the
		// previous one.
		File file = new File(Environment.getExternalStorageDirectory(),
				"pic1.jpg");
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		captureUri = Uri.fromFile(file);
		// onActivityResult takes a result without data as the photo only for code 33 and RESULT_OK.
		startActivityForResult(intent, 33);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		Bitmap bit = null;
		// With a result intent, the image is decoded from the data URI's path, falling back to the
		// "data" thumbnail in its extras. This branch does not check requestCode and changes only
		// the shown image, so picPath keeps its earlier value.
		if (data != null) {
			Uri uri = data.getData();
			if (uri != null) {
				bit = BitmapFactory.decodeFile(uri.getPath());
				System.out.println(picPath);
			}
			if (bit == null) {
				Bundle extras = data.getExtras();
				if (extras != null) {
					Bitmap thumbnail = (Bitmap) extras.get("data");
					picView = (ImageView) findViewById(R.id.img);
					picView.setImageBitmap(thumbnail);
				}
			}
		} else if (requestCode == 33 && resultCode == RESULT_OK)

		{
			picPath = captureUri.getPath();

			BitmapFactory.Options options = new BitmapFactory.Options();
			// A sample size of 2 decodes at half width and half height, so a 2048x1536 photo loads
			// as 1024x768, a quarter of the pixels.
			options.inSampleSize = 2;

			options.inDither = true;
			Bitmap bitmap = BitmapFactory.decodeFile(picPath, options);
			picLayout.setVisibility(View.VISIBLE);
			picView = (ImageView) findViewById(R.id.img);
			picView.setImageBitmap(bitmap);

			UiHelper.showToast(this, picPath);
		}

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.left_button:
			finish();
			break;
		case R.id.addPic:
			takePhoto();
			break;
		case R.id.remove_picture:
			AlertDialog alert = new AlertDialog.Builder(ShareActivity.this)
					.setTitle(R.string.title_prompt).setMessage(
							R.string.share_content_keep_pic_prompt).setPositiveButton(
							R.string.remove_picture, new RemovePicListener(this))
					.setNegativeButton(R.string.cancel, null).create();
			alert.show();
			break;
		case R.id.toggle_button:
			// The toggle only affects the send branch; picPath and the shown frame are left as
			// they are.
			withPic = !withPic;
			if (withPic) {
				toggleButton.setBackgroundResource(R.drawable.button_switch_open);
			} else {
				toggleButton.setBackgroundResource(R.drawable.button_switch_close);
			}
			break;
		case R.id.clearTextLayout:
			AlertDialog clearAlert = new AlertDialog.Builder(ShareActivity.this)
					.setTitle(R.string.title_prompt).setMessage(
							R.string.weibosdk_delete_all).setPositiveButton(
							R.string.remove_picture, new ClearTextListener(this))
					.setNegativeButton(R.string.cancel, null).create();
			clearAlert.show();
			break;
		case R.id.right_button:
			// The API is built from the static weiboAuth, while the token from the intent only
			// gates whether sending is attempted.
			com.weibo.sdk.android.a.b shareApi = new com.weibo.sdk.android.a.b(
					BaseActivity.weiboAuth);
			new com.weibo.sdk.android.a.a_2(BaseActivity.weiboAuth);
			if (!TextUtils.isEmpty(this.accessToken)) {
				this.content = this.contentEdit.getText().toString();
				if (TextUtils.isEmpty(this.content)) {
					Toast.makeText(this, "请输入内容!", Toast.LENGTH_LONG).show();
				} else {

					// A picture is sent only when the toggle is on and the path is non-empty. That
					// path finishes at once, while a text-only post waits for callback b to
					// finish.
					if (withPic && !TextUtils.isEmpty(picPath)) {
						shareApi.a(this.content, picPath,
								"", "", this);
						finish();

					} else {
						shareApi.a(this.content,
								"", "", this);
					}
				}
			} else {
				Toast.makeText(this, getString(R.string.you_have_not_login),
						Toast.LENGTH_LONG).show();
			}

			break;
		default:
			break;
		}
	}

	@Override
	public void a(com.weibo.sdk.android.WeiboException e) {
		System.out.println(e);
		runOnUiThread(new ShareFailureToastTask(this));
	}

	@Override
	public void b(String response) {
		runOnUiThread(new ShareSuccessToastTask(this));
		finish();
	}

	@Override
	protected void onLeftButtonClick() {
		finish();
	}

	@Override
	protected void onRightButtonClick() {
	}
}

/*
 * Unity player activity that sends each ISDKRequirer call on to the m_SDKMain delegate. It adds
 * device helpers: dialogs, toasts, vibration, version and locale lookups, notch height, copying a
 * saved picture into the public Pictures folder, and a warning dialog with two tappable links.
 * onCreate loads package info, gets the vibrator and stores the language in CustomJsonData, which
 * the getters and onStop rely on. m_SDKMain must be non-null before onDestroy or any forwarding
 * method runs.
 */
package com.lorbevel.sdk.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.droidbyme.dialoglib.DroidDialog;
import com.droidbyme.dialoglib.ITextViewSetting;
import com.lorbevel.sdk.CustomJsonData;
import com.lorbevel.sdk.ISDKRequirer;
import com.lorbevel.sdk.R;
import com.lorbevel.sdk.ScreenAdapterUtil;
import com.unity3d.player.UnityPlayerActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class LGameActivity extends UnityPlayerActivity implements ISDKRequirer {

	protected Context mContext = null;
	protected ISDKRequirer m_SDKMain;
	protected PackageInfo m_PackageInfo;
	private Vibrator mVibrator;

	/**
	 * Builds the warning dialog body: formats the string resource with the given content, then
	 * makes the two six-character link phrases tappable and blue. The formatted text must contain
	 * both phrases, or indexOf gives -1 and setSpan gets a negative start and throws.
	 */
	private ITextViewSetting textViewSetting = new ITextViewSetting() {
		@Override
		public void setTextView(TextView textView, String content) {
			SpannableStringBuilder spanableInfo = new SpannableStringBuilder();
			// The resource holds literal backslash-n and backslash-t sequences, which become real
			// newline and tab characters before format fills the placeholder.
			String warningText = getString(R.string.warring_user).replace("\\n", "\n").replace("\\t", "\t");
			warningText = String.format(warningText, content);
			spanableInfo.append(warningText);

			ClickableSpan gameserviceClickSpan = new ClickableSpan() {
				@Override
				public void onClick(View clickedView) {
					new DroidDialog.Builder(clickedView.getContext())
							.title(getString(R.string.warring_service))
							.content(getString(R.string.service_content).replace("\\n", "\n"))
							.cancelable(false, false)
							.positiveButton(getString(R.string.warring_sure), new DroidDialog.onPositiveListener() {
								@Override
								public void onPositive(Dialog dialog) {
									dialog.dismiss();
								}
							})
							.show();
				}
			};

			ClickableSpan privateClickSpan = new ClickableSpan() {
				@Override
				public void onClick(View clickedView) {
					new DroidDialog.Builder(clickedView.getContext())
							.title(getString(R.string.warring_private))
							.content(getString(R.string.private_content).replace("\\n", "\n"))
							.cancelable(false, false)
							.positiveButton(getString(R.string.warring_sure), new DroidDialog.onPositiveListener() {
								@Override
								public void onPositive(Dialog dialog) {
									dialog.dismiss();
								}
							})
							.show();
				}
			};

			// The search for the privacy phrase starts at index 20, so any earlier occurrence is
			// skipped.
			final int privateInfoStart = warningText.indexOf("隐私保护政策", 20);
			// Each phrase is six characters long, so end = start + 6, e.g. start 30 gives end 36.
			final int privateInfoEnd = privateInfoStart + 6;
			final int gameserviceStart = warningText.indexOf("游戏用户协议");
			final int gameserviceEnd = gameserviceStart + 6;

			spanableInfo.setSpan(privateClickSpan,privateInfoStart,privateInfoEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spanableInfo.setSpan(gameserviceClickSpan,gameserviceStart,gameserviceEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			textView.setText(spanableInfo);

			// The blue colour runs one character beyond each link on both sides, e.g. 29 to 37 for
			// a link at 30 to 36.
			spanableInfo.setSpan(new ForegroundColorSpan(Color.BLUE), privateInfoStart - 1, privateInfoEnd + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spanableInfo.setSpan(new ForegroundColorSpan(Color.BLUE), gameserviceStart - 1, gameserviceEnd + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			// ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
			textView.setMovementMethod(LinkMovementMethod.getInstance());
			// Text is set again after the colour spans are added, so the shown text carries them
			// too.
			textView.setText(spanableInfo);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// mContext must be set before initAppVersionName and ShowToast use it.
		mContext = this;

		initAppVersionName(mContext);
		// 获取系统的Vibrator服务
		mVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

		hideBottomUIMenu();

		CustomJsonData.Instance().SetData("Language",GetLanguage());
	}

	//隐藏虚拟按键
	protected void hideBottomUIMenu() {
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
				View.SYSTEM_UI_FLAG_FULLSCREEN |
				View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
	}

	@Override
	public void onStop() {
		super.onStop();

		// 在退出页面前，将震动的任务暂停
		mVibrator.cancel();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The lifecycle destroy goes to the delegate, while this class's own OnDestroy does
		// nothing.
		m_SDKMain.OnDestroy();
	}

	@Override
	public void Exit() {
		m_SDKMain.Exit();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results pass through OnActivityResult and on to m_SDKMain.
		OnActivityResult(requestCode,resultCode,data);
	}

	public void ShowDialog(String mTitle, String mContent)
	{
		// Posted to the UI thread so callers on other threads, such as the game thread, can open
		// the dialog.
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(LGameActivity.this);
				// A null listener on the positive button just closes the dialog.
				builder.setTitle(mTitle).setMessage(mContent).setPositiveButton("确定", null);
				builder.show();// 显示对话框
			}
		});
	}

	/**
	 * pattern alternates off and on durations in milliseconds; repeat is the index to loop from,
	 * or -1 to play once.
	 */
	public void SetVibrator(long[] pattern, int repeat)
	{
		mVibrator.vibrate(pattern, repeat);
	}

	public void SetVibrator(long milliseconds)
	{
		mVibrator.vibrate(milliseconds);
	}

	public void ShowToast(String mContent) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(mContext, mContent, Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * This and the methods below pass their arguments unchanged to m_SDKMain and return its
	 * result.
	 */
	@Override
	public void Init() {
		m_SDKMain.Init();
	}

	@Override
	public void Login() {
		m_SDKMain.Login();
	}

	@Override
	public void Pay(String mData) {
		m_SDKMain.Pay(mData);
	}

	@Override
	public void Logout() {
		m_SDKMain.Logout();
	}

	@Override
	public boolean CheckLoginState() {
		return m_SDKMain.CheckLoginState();
	}

	@Override
	public void ShowAds(String mData) {
		m_SDKMain.ShowAds(mData);
	}

	@Override
	public void OnPause() {
		m_SDKMain.OnPause();
	}

	@Override
	public void OnResume() {
		m_SDKMain.OnResume();
	}

	@Override
	public void OnGameStart() {
		m_SDKMain.OnGameStart();
	}

	@Override
	public String GetPayConfig() {
		return m_SDKMain.GetPayConfig();
	}

	@Override
	public String GetCustomData() {
		return m_SDKMain.GetCustomData();
	}

	@Override
	public String CallEvent(final int key, final String mData) {
		return m_SDKMain.CallEvent(key,mData);
	}

	@Override
	public void OnActivityResult(int requestCode, int resultCode, Intent data) {
		m_SDKMain.OnActivityResult(requestCode,resultCode,data);
	}

	@Override
	public void Share() {
		m_SDKMain.Share();
	}

	@Override
	public int GetDisplayCutoutValue() {
        // Returns the status bar height in pixels when a notch is detected, otherwise 0.
        int displayCutout = 0;
		if (ScreenAdapterUtil.hasNotchScreen(this)) {
            displayCutout = ScreenAdapterUtil.getStatusBarHeight(this);
        }
        return displayCutout;
	}

	/**
	 * If the lookup fails, m_PackageInfo stays null, and GetVersionName and GetVersionValue would
	 * then throw NullPointerException.
	 */
	protected void initAppVersionName(Context context){
		try {
			m_PackageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch(Exception e) {
			Log.e("VersionInfo", "Exception", e);
		}
	}

	public String GetVersionName(){
		return m_PackageInfo.versionName;
	}

	public int GetVersionValue(){
		return m_PackageInfo.versionCode;
	}

	public String GetLanguage(){
		Locale mLocale = getResources().getConfiguration().locale;
		// Joins language and country with a dash, e.g. zh and CN give zh-CN. An empty country
		// gives a trailing dash such as en-.
		String language = mLocale.getLanguage()+"-"+mLocale.getCountry();
		Log.d("LGameActivity",language+" ==== "+mLocale.getCountry());
		return language;
	}

	/**
	 * 移动图片到系统图片文件夹
	 */
	public void move2Pic(final String mPicName)
	{
		// The picture is read from the app's external files directory when storage is mounted,
		// else from its internal files directory.
		String mPath = getFilesDir() + "/" + mPicName;
		//判断设备是否支持SD卡
		boolean sdCardExist = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);//判断sd卡是否存在
		if (sdCardExist) {
			mPath = getExternalFilesDir(null).getPath() + "/" + mPicName;
		}

		File mFile = new File(mPath);
		boolean mSaved = false;

		if(mFile.exists()){
			// 转存图片
			String mTarget = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) +  "/Screenshot_" + new SimpleDateFormat("yyyyMMddHHmmss").format(System.currentTimeMillis()) + ".png";
			mSaved = copySdcardFile(mPath,mTarget);
			if (mSaved) {
				// 添加到图库
				Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
				intent.setData(Uri.fromFile(new File(mTarget)));
				sendBroadcast(intent);
			}
		}
		Log.d("move2Pic",mPath + mFile.exists());
		// mSaved stays false when the source file is missing, so the toast reports failure.
		ShowToast(mSaved ? "图片保存成功!" : "图片保存失败!");
	}

	private boolean copySdcardFile(String fromFile, String toFile)
	{

		// try-with-resources closes both streams on success and on failure.
		try (InputStream fosfrom = new FileInputStream(fromFile);
			OutputStream fosto = new FileOutputStream(toFile))
		{
			byte bt[] = new byte[1024];
			int c;
			// Copies in 1024-byte chunks until read returns -1 at end of stream. Any exception
			// makes the method return false.
			while ((c = fosfrom.read(bt)) > 0) {
				fosto.write(bt, 0, c); //将内容写到新文件当中
			}
			return true;
		}
		catch (Exception ex) {
			System.out.println(ex.toString());
			return false;
		}
	}

	@Override
	public void OnDestroy() {

	}

	public void StartWebView(String mData) {

	}

	/**
	 * gameType becomes the content filled into the warning text. OK only closes the dialog, while
	 * the neutral button also finishes the activity.
	 */
	public void showWarringDialog(final String gameType)
	{
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				new DroidDialog.Builder(LGameActivity.this)
						.title(getString(R.string.warring_title))
						.content(textViewSetting, gameType)
						.cancelable(false, false)
						.positiveButton(getString(R.string.warring_ok), new DroidDialog.onPositiveListener() {
							@Override
							public void onPositive(Dialog droidDialog) {
								droidDialog.dismiss();
							}
						})
						.neutralButton(getString(R.string.warring_cancel), new DroidDialog.onNeutralListener() {
							@Override
							public void onNeutral(Dialog dialog) {
								dialog.dismiss();
								finish();
							}
						})
						.show();
			}
		});
	}
}

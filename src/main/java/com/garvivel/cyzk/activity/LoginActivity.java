/*
 * Drives the login screen. onCreate restores saved credentials from default preferences and
 * registers a message receiver, which onDestroy unregisters. It watches the mobile and password
 * fields so the sign-in button is enabled only when both are non-empty, and it requires the
 * agreement checkbox before either a regular or a tourist login is posted. A successful response
 * has its token and user fields written to default preferences and ShareUtil, a push device token
 * is registered, and the next screen starts while this one finishes. Push setup depends on the
 * manufacturer: one brand turns on HMS auto-init, and all others initialise JPush.
 */
package com.garvivel.cyzk.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.garvivel.cyzk.BootBroadcastReceiver;
import com.garvivel.cyzk.R;
import com.garvivel.cyzk.hx.HXActionUtils;
import com.garvivel.cyzk.model.LoginEntity;
import com.garvivel.cyzk.model.LoginErrorEntity;
import com.garvivel.cyzk.netUtil.Constants;
import com.garvivel.cyzk.tourist.MainTouristActivity;
import com.garvivel.cyzk.util.HttpConnections;
import com.garvivel.cyzk.util.LogUtils;
import com.garvivel.cyzk.util.ShareUtil;
import com.garvivel.cyzk.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.huawei.hms.push.HmsMessaging;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A login screen that offers login via mobile/password.
 *
 */
public class LoginActivity extends Activity {
	private static final int REQUEST_READ_CONTACTS = 0;
	/**
	 * Holds the running UserLoginTask. A non-null value means an attempt is in progress, so
	 * attemptLogin returns early; onPostExecute and onCancelled set it back to null.
	 */
	private UserLoginTask mAuthTask = null;
	private EditText mMobileView;
	private EditText mPasswordView;
	private View mProgressView;
	private View mLoginFormView;
	SharedPreferences sp;
	/**
	 * Read from default preferences in onCreate. token is replaced after a successful regular
	 * login, and deviceToken then sends it as the Authorization header.
	 */
	private String token,mobile,password,name;
	private TextView mMobileSignInButton;
	private TextView fake_sign_in_button;
	public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
	private ImageView ivUserNameDelete;
	private ImageView ivPwdDelete;
	/**
	 * Set by the two field watchers. checkLogin enables the sign-in button only when both flags
	 * are true.
	 */
	private boolean inputUserName=false;
	private boolean inputPasswoed=false;
	private CheckBox cb_checked;
	private TextView tv_protocol;
	/**
	 * Becomes 1 when the manufacturer lowercases to "huawei" and otherwise stays 0. It decides
	 * which identifier and platform code deviceToken sends.
	 */
	private int brand=0;
	/**
	 * Built lazily by the first dialogLoadingShow call and reused by every later show and dismiss.
	 */
	ZLoadingDialog mDialog;
	private Context context;
	private BootBroadcastReceiver mMessageReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		context=this;
		setContentView(R.layout.activity_login);
		sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

		// Each missing key falls back to "", so a first run yields empty strings rather than null.
		token = sp.getString("token","");
		mobile= sp.getString("mobile","");
		password= sp.getString("password","");
		name = sp.getString("name","");

		registerMessageReceiver();

		// Set up the login form.
		mMobileView = (EditText) findViewById(R.id.mobile);
		mPasswordView = (EditText) findViewById(R.id.password);
		ivUserNameDelete = (ImageView) findViewById(R.id.iv_user_name_delete);
		ivPwdDelete = (ImageView) findViewById(R.id.iv_pwd_delete);
		tv_protocol = (TextView) findViewById(R.id.tv_protocol);
		cb_checked = (CheckBox) findViewById(R.id.cb_checked);


		mMobileView.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The text is trimmed, so a field holding only spaces counts as empty and hides
				// the clear icon.
				if(TextUtils.isEmpty(mMobileView.getText().toString().trim())){
					ivUserNameDelete.setVisibility(View.INVISIBLE);
					inputUserName=false;
				}else{
					ivUserNameDelete.setVisibility(View.VISIBLE);
					inputUserName=true;
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Runs after every edit, using the flags that onTextChanged has just updated for
				// this field and the last values for the other one.
				checkLogin(inputUserName,inputPasswoed);
			}
		});


		mPasswordView.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(TextUtils.isEmpty(mPasswordView.getText().toString().trim())){
					ivPwdDelete.setVisibility(View.INVISIBLE);
					inputPasswoed=false;
				}else{
					ivPwdDelete.setVisibility(View.VISIBLE);
					inputPasswoed=true;
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				checkLogin(inputUserName,inputPasswoed);
			}
		});
		ivUserNameDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Setting empty text fires the watcher, which clears inputUserName and so disables
				// the sign-in button.
				mMobileView.setText("");
				ivUserNameDelete.setVisibility(View.INVISIBLE);
			}
		});
		ivPwdDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPasswordView.setText("");
				ivPwdDelete.setVisibility(View.INVISIBLE);
			}
		});
		mMobileSignInButton = (TextView) findViewById(R.id.mobile_sign_in_button);
		fake_sign_in_button = (TextView) findViewById(R.id.fake_sign_in_button);
		mMobileSignInButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Neither login path runs until the agreement checkbox is ticked; otherwise a
				// toast is shown and nothing is sent.
				if (!cb_checked.isChecked()){
					Toast.makeText(LoginActivity.this, "请同意查验智库《用户协议及隐私政策》", Toast.LENGTH_SHORT).show();
					return;
				}
				httpOKLogin();
			}
		});

		fake_sign_in_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (!cb_checked.isChecked()){
					Toast.makeText(LoginActivity.this, "请同意查验智库《用户协议及隐私政策》", Toast.LENGTH_SHORT).show();
					return;
				}
				httpOKLoginFake();
			}
		});

		mLoginFormView = findViewById(R.id.login_form);
		mProgressView = findViewById(R.id.login_progress);

		// Runtime permissions are only requested on Android M and above. Both callbacks are empty,
		// so granting or denying does not change the login flow.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			XXPermissions.with(this)
					.constantRequest() //可设置被拒绝后继续申请，直到用户授权或者永久拒绝
					.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_PHONE_STATE)
					.request(new OnPermission() {
						@Override
						public void hasPermission(List<String> granted, boolean all) {

						}

						@Override
						public void noPermission(List<String> denied, boolean quick) {

						}
					});

		}
		int login=ShareUtil.getInt("login");
		// The custom dialog appears only when ShareUtil holds -1 for "login". Both login paths
		// store 1 under that key on success.
		if(login==-1){
			//自定义的Dialog样式
			showCustomizeDialog();
		}
		tv_protocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		tv_protocol.getPaint().setAntiAlias(true);
		tv_protocol.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(LoginActivity.this,ProtocolActivity.class));
			}
		});

		/*获取手机厂商*/
		String MANUFACTURER = Build.MANUFACTURER;
		// A null or empty manufacturer skips both branches, so no push SDK is set up here. For
		// example, "HUAWEI" lowercases to "huawei" and selects brand 1.
		if (MANUFACTURER != null && MANUFACTURER.length() > 0) {
			String lowerCase = MANUFACTURER.toLowerCase();
			Log.i("manufacturer","initView: "+lowerCase);
			switch (lowerCase) {
				case "huawei":
					brand=1;
					setAutoInitEnabled(true);
					break;
				default:
					JPushInterface.setDebugMode(false);    // 关闭调试日志
					JPushInterface.init(this);            // 初始化jpush
					break;
			}
		}


	}

	public void dialogLoadingShow(String description) {
		//自定义的Dialog样式
		if (mDialog == null) {
			mDialog = new ZLoadingDialog(context);
			mDialog.setLoadingBuilder(Z_TYPE.CIRCLE)//设置类型
					.setLoadingColor(Color.GRAY)//颜色
					.setHintText(description)
					.setHintTextSize(16) // 设置字体大小
					.setHintTextColor(Color.GRAY)  // 设置字体颜色
					.setDurationTime(0.5) // 设置动画时间百分比 - 0.5倍
					.setDialogBackgroundColor(Color.parseColor("#CC111111")) // 设置背景色
					.show();

		}
		mDialog.show();
	}



	private void checkLogin(boolean inputUserName, boolean inputPasswoed) {
		// The background drawable and the enabled state always change together, so the button's
		// look matches whether it can be clicked.
		if(inputUserName && inputPasswoed){
			mMobileSignInButton.setBackground(getResources().getDrawable(R.drawable.button_square_white_trans));
			mMobileSignInButton.setEnabled(true);
		}else{
			mMobileSignInButton.setBackground(getResources().getDrawable(R.drawable.shape_login_normal));
			mMobileSignInButton.setEnabled(false);
		}
	}

	public void dialogLoadingDismiss() {
		// Does nothing before the first dialogLoadingShow, because mDialog is still null then.
		if (mDialog != null) mDialog.dismiss();
	}

	/**
	 * OKHTTP进行登录
	 */
	private void httpOKLogin() {

		dialogLoadingShow(getResources().getString(R.string.dialogloading));

		// Both values are trimmed before sending. The same trimmed strings are what get saved to
		// preferences on success.
		final String mMobile = mMobileView.getText().toString().trim();
		final String mPassword = mPasswordView.getText().toString().trim();

		OkHttpUtils
				.post()
				.url(Constants.URL_PREFIX+Constants.LOGIN)
				.addParams("mobile", mMobile)
				.addParams("password", mPassword)
				.build().execute(new StringCallback() {

			@Override
			public void onError(Call call, Exception e, int id) {

				// A network failure only shows the exception message and hides the loading dialog;
				// no preferences are written.
				ToastUtil.oneToast(context,e.getMessage());
				dialogLoadingDismiss();
			}

			@Override
			public void onResponse(String response, int id) {
				// the response carries the session token, so only its size is logged
				LogUtils.i("login", "response length " + response.length());
				dialogLoadingDismiss();
				Gson gson = new Gson();
				// The body is first read as LoginErrorEntity only to check result. "error" leads
				// to the message branch, and any other value is parsed again as LoginEntity.
				LoginErrorEntity error = gson.fromJson(response, LoginErrorEntity.class);

				if(error.getResult().equals("error")){
					JsonParser jsonParser = new JsonParser();

					JsonObject errorJson = jsonParser.parse(response).getAsJsonObject();
					String detail = null;
					// detail may be a primitive or a JSON object or array. A primitive is shown as
					// its text and anything else as its JSON text. A missing or JSON-null detail
					// falls back to the fixed message.
					if (errorJson.has("detail") && !errorJson.get("detail").isJsonNull()) {
						detail = errorJson.get("detail").isJsonPrimitive()
								? errorJson.get("detail").getAsString()
								: errorJson.get("detail").toString();
					}
					if (detail != null){
						ToastUtil.oneToast(context, detail);
					}else{
						ToastUtil.oneToast(context, "账号或密码不正确");
					}
				}else{
					LoginEntity entity = gson.fromJson(response, LoginEntity.class);

					//极光账户
					JPushInterface.setAlias(LoginActivity.this,0,entity.getDetail().getUser().get_id());

					if(!entity.getResult().equals("error")){
						if(entity != null){
                            ShareUtil.putData("UserInfo", JSON.toJSONString(entity));
                            // The portrait is optional. When it is absent, headurl is not written.
                            if (entity.getDetail().getUser().getPortrait()!=null){
								ShareUtil.putData("headurl", entity.getDetail().getUser().getPortrait().getOriginal());
                            }
							ShareUtil.putData("userName",entity.getDetail().getUser().getName());
							SharedPreferences.Editor editor = sp.edit();
							// The token field must be updated before deviceToken runs, because
							// that request reads it for its Authorization header.
							token = entity.getDetail().getToken();
							String userId=entity.getDetail().getUser().get_id();
							String location=entity.getDetail().getUser().getLocation();
							String position=entity.getDetail().getUser().getPosition();
							String rule=entity.getDetail().getUser().getPosition();
							boolean isPay=entity.getDetail().getUser().isPay();
                            // On brand 1 the push token stored in ShareUtil under "pushToken" is
                            // sent with platform 1. Other devices send the user id with platform
                            // 0.
                            if (brand==1){
                                String pushToken = ShareUtil.getString("pushToken");
                                Log.e("zzw --- login ======", pushToken);
                                deviceToken(pushToken,entity.getDetail().getUser().getMobile(),1);
                            }else {
                            	deviceToken(entity.getDetail().getUser().get_id(),entity.getDetail().getUser().getMobile(),0);
							}
							editor.putString("token",token);
                            //单位
                            ShareUtil.putData("organization",entity.getDetail().getUser().getOrganization());
							ShareUtil.putData("TOKEN",token);
							ShareUtil.putData("userId",userId);
							ShareUtil.putData("location",location);
							ShareUtil.putData("rule",rule);
							// Storing 1 under "login" means the -1 check in onCreate will not show
							// the custom dialog.
							ShareUtil.putData("login",1);
							ShareUtil.putData("position",position);
							ShareUtil.putData("pay",isPay);
							ShareUtil.putData("payString", String.valueOf(isPay));
							editor.putString("mobile",mMobile);
							editor.putString("password",mPassword);
							// An empty "fake" marks a regular session; the tourist path stores
							// "fake" instead.
							ShareUtil.putData("fake", "");

							// commit writes synchronously, so the saved token and credentials are
							// in place before MainActivity starts.
							editor.commit();//提交Editor中的数据。
							//环信登陆
							HXActionUtils.getInstance(getApplicationContext()).loginHX(entity.getDetail().getUser().get_id(),"123456");
							dialogLoadingDismiss();
							Intent intent = new Intent();
							Bundle bundle = new Bundle();
							intent.setClass(LoginActivity.this, MainActivity.class);
							startActivity(intent);
							// Finishing removes the login screen from the back stack, so Back from
							// MainActivity does not return here.
							finish();
						}
					}
				}
			}
		});

	}

	//true为开启,false为关闭
	private void setAutoInitEnabled(boolean flag){
		// Both branches call the same HMS method, passing true or false to match the flag.
		if (flag){
			HmsMessaging.getInstance(LoginActivity.this).setAutoInitEnabled(true);
		}else {
			HmsMessaging.getInstance(LoginActivity.this).setAutoInitEnabled(false);
		}
	}

	private void deviceToken(String deviceToken,String mobile,int platform) {

		// The request is fire-and-forget. Success and failure are only logged, and the login flow
		// does not wait for it. badge is always "0" and deviceType always "1".
		OkHttpUtils
				.post()
				.url(Constants.URL_PREFIX+"/notifications/update")
				.addParams("deviceToken", deviceToken)
				.addHeader("Authorization", token)
				.addParams("mobile",mobile)
				.addParams("badge", "0")
				.addParams("platform", String.valueOf(platform))
				.addParams("deviceType","1")
				.build().execute(new StringCallback() {

			@Override
			public void onError(Call call, Exception e, int id) {
				Log.e("zzw", "device token update failed: " + e.getMessage());
			}

			@Override
			public void onResponse(String response, int id) {
				Log.e("zzw",response.toUpperCase());
			}
		});

	}
	/**
	 * OKHTTP进行游客登录
	 */
	private void httpOKLoginFake() {

		dialogLoadingShow(getResources().getString(R.string.dialogloading));

		final String mMobile = mMobileView.getText().toString().trim();
		final String mPassword = mPasswordView.getText().toString().trim();

		// The tourist request is posted to /users/login/fake with no parameters.
		OkHttpUtils
				.post()
				.url(Constants.URL_PREFIX+"/users/login/fake")
				.build().execute(new StringCallback() {

			@Override
			public void onError(Call call, Exception e, int id) {

				ToastUtil.oneToast(context,e.getMessage());
				dialogLoadingDismiss();
			}

			@Override
			public void onResponse(String response, int id) {
				// the response carries the session token, so only its size is logged
				LogUtils.i("login", "response length " + response.length());
				dialogLoadingDismiss();

				JsonParser parser = new JsonParser();

				// The cast requires the top-level JSON value to be an object.
				JsonObject json = (JsonObject) parser.parse(response);

				// A result of "error" shows the generic message. Otherwise the token is read from
				// detail.token, stored the same way as in a regular login, and MainTouristActivity
				// is opened.
				if(json.get("result").getAsString().equals("error")){
					ToastUtil.oneToast(context, "账号或密码不正确");
				}
				else{
					if(true){
						String token = json.getAsJsonObject("detail").get("token").getAsString();
						SharedPreferences.Editor editor = sp.edit();
						editor.putString("token",token);
						ShareUtil.putData("TOKEN",token);
						ShareUtil.putData("login",1);
						// The "fake" flag set to "fake" marks a tourist session, in contrast to
						// the empty value written by the regular login.
						ShareUtil.putData("fake", "fake");
						editor.commit();//提交Editor中的数据。
						dialogLoadingDismiss();
						Intent intent = new Intent();
						Bundle bundle = new Bundle();
						intent.setClass(LoginActivity.this, MainTouristActivity.class);
						startActivity(intent);
						finish();
					}
				}
			}
		});

	}

	/**
	 * Attempts to sign in or register the account specified by the login form.
	 * If there are form errors (invalid mobile, missing fields, etc.), the
	 * errors are presented and no actual login attempt is made.
	 */
	private void attemptLogin() {
		// Only one UserLoginTask may run at a time; repeated calls while it runs are ignored.
		if (mAuthTask != null) {
			return;
		}

		// Reset errors.
		mMobileView.setError(null);
		mPasswordView.setError(null);

		// Store values at the time of the login attempt.
		String mobile = mMobileView.getText().toString();
		String password = mPasswordView.getText().toString();

		boolean cancel = false;
		View focusView = null;

		// Check for a valid mobile.
		if (TextUtils.isEmpty(mobile)) {
			// Only the mobile field is checked here; the password is passed on without a length
			// check.
			mMobileView.setError(getString(R.string.error_field_required));
			focusView = mMobileView;
			cancel = true;
		}
		else if (!isMobileValid(mobile)) {
			mMobileView.setError(getString(R.string.error_invalid_mobile));
			focusView = mMobileView;
			cancel = true;
		}

		if (cancel) {
			// There was an error; don't attempt login and focus the first
			// form field with an error.
			focusView.requestFocus();
		} else {
			// Kick off a background task to perform the user login attempt.
			dialogLoadingDismiss();
			// mAuthTask is assigned before execute, so a second call made before the task finishes
			// hits the early return.
			mAuthTask = new UserLoginTask(mobile, password);
			mAuthTask.execute((Void) null);
		}
	}


	private boolean isMobileValid(String mobileNumber) {
		return true;
	}

	private boolean isPasswordValid(String password) {
		// The password passes only when it is longer than four characters. For example, "12345"
		// passes and "1234" fails.
		return password.length() > 4;
	}

	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// The null check covers the case where onCreate ended before the receiver was registered.
		if(mMessageReceiver!=null){
			unregisterReceiver(mMessageReceiver);
		}
		super.onDestroy();
	}

	public void registerMessageReceiver() {
		mMessageReceiver = new BootBroadcastReceiver();
		IntentFilter filter = new IntentFilter();
		// The high priority only orders this receiver within ordered broadcasts of this action.
		filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
		filter.addAction(MESSAGE_RECEIVED_ACTION);
		registerReceiver(mMessageReceiver, filter);
	}
	/**
	 * Represents an asynchronous login/registration task used to authenticate
	 * the user.
	 */
	public class UserLoginTask extends AsyncTask<Void, Void, Boolean> {

		private final String mMobile;
		private final String mPassword;

		UserLoginTask(String mobile, String password) {
			mMobile = mobile;
			mPassword = password;
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			JSONObject jsonObject = new JSONObject();
			boolean islogin = false;
			// If any listed exception is thrown, jsonObject stays an empty object. get("result")
			// on it then throws a JSONException, which is caught, so islogin stays false.
			try {
				jsonObject = new HttpConnections(getBaseContext())
						.httpsPostLogin(Constants.URL_PREFIX + Constants.LOGIN, mMobile,
								mPassword);

			} catch (CertificateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (KeyStoreException e) {
				e.printStackTrace();
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			} catch (KeyManagementException e) {
				e.printStackTrace();
			}


			if(jsonObject!=null){
				try {
					// Any result other than the string "error" counts as success. For example,
					// "ok" sets islogin and saves the token, mobile and password.
					if (!"error".equals(jsonObject.get("result"))){
						islogin = true;

						SharedPreferences.Editor editor = sp.edit();
						String token = jsonObject.getJSONObject("detail").getString("token");
						editor.putString("token",token);
						ShareUtil.putData("TOKEN",token);
						editor.putString("mobile",mMobile);
						editor.putString("password",mPassword);
						editor.commit();
					}


				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return islogin;



		}

		@Override
		protected void onPostExecute(final Boolean success) {
			// mAuthTask is cleared first, so a new attempt is allowed whether or not this one
			// succeeded.
			mAuthTask = null;
			if (success) {

				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				intent.setClass(LoginActivity.this, MainActivity.class);

				startActivity(intent);
				finish();
			} else {
				// On failure the saved token, mobile, password and name are wiped, so the next
				// onCreate reads empty strings.
				SharedPreferences.Editor editor = sp.edit();
				editor.putString("token","");
				editor.putString("mobile","");
				editor.putString("password","");
				editor.putString("name","");
				editor.commit();
				mPasswordView.setError(getString(R.string.error_incorrect_password));
				mPasswordView.requestFocus();
			}
		}

		@Override
		protected void onCancelled() {
			mAuthTask = null;
		}
	}


	private void showCustomizeDialog() {
		// The dialog shows the inflated dialog_customize layout with no buttons set on the
		// builder.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_customize, null);

		builder.setView(view);
		builder.create().show();
	}

}

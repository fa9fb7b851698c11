/*
 * Hosts the game's Ogre activity on top of the QuickSDK channel layer. onCreate asks for
 * phone-state and storage permissions, registers the SDK notifiers and initialises the SDK once
 * per process, then the lifecycle callbacks are forwarded to Sdk. Game code calls public methods
 * such as pay, openSDKLogin, logOut and setStringValue, and most of them post their SDK calls to
 * mBackKeyHandler. Role fields filled by setStringValue feed both setUserInfo and pay. SDK
 * callbacks hand results back to the game through sendDataToGame or OgreJNILib, and the back key
 * defers to the SDK's exit dialog when it has one.
 */
package com.calrania.Ogre.wh3;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.hxjh.guopan.R;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.tencent.gcloud.voice.GCloudVoiceEngine;

import java.util.Vector;

public class QuDaoActivity extends OgreInstanceActivity {

	private static final int SDK_PAY_FLAG = 1;
	private static final int SDK_CHECK_FLAG = 2;
	/**
	 * Set to the newest instance at the end of onCreate, so it points at whichever instance was
	 * created last; the posted SDK calls and getInstanceMe use it as the activity.
	 */
	public static QuDaoActivity gameActive;
	/**
	 * Rebuilt in onCreate as the channel from readChannelTxT followed by this text, e.g. channel
	 * "abc" gives "abc|guanshenguser|sdkui|qudaochongzhi".
	 */
	public static String QUDAO_NAME =  "guanshenguser|sdkui|qudaochongzhi";
	private static boolean SDK_INIT = false;
	/**
	 * Static, so the SDK init call happens at most once per process, even when the activity is
	 * recreated or both onCreate and onRequestPermissionsResult reach the init branch.
	 */
	private static boolean has_INIT = false;
	public static String m_token = "";
	public static String m_uid = "";
	String sOrder;
	String m_userName = "";
	String sToken = "";
	/**
	 * Order amount in yuan, computed inside pay from a value given in fen.
	 */
	float qian = 0.00f;
	String userType ="";
	String userId= "";
	
	/**
	 * These role fields start with defaults and are overwritten by setStringValue; pay and
	 * setUserInfo read them, so they carry whatever role data arrived last.
	 */
	String serverCode="1";
	String serverName = "1";
	String roleId="0";
	String roleLevel="1";
	String roleName = "";

	/**
	 * First '@' field of a role record, parsed as an integer.
	 */
	int types = 0;
	String unionName="";
	
	//帮派id
	String unionID="";
	//铜钱
	String gameMoney="";
	//职业id
	String professionID="";
	
	String professionName="";
	
	//性别
	String gender="";
	
	//权力
	String powerValue="";
	
	//VIP等级
	String vipLevel="";
	
	//帮派头衔id
	String unionTitleID="";
	
	//帮派头衔名
	String unionTitleName="";
	
	//好友列表
	String friendList="";
	
	//角色创建时间
	String roleCreateTime="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The landscape flag is set before any permission or init step, so the SDK knows the
		// orientation from the start.
		QuickSDK.getInstance().setIsLandScape(true);
		try {
			// Notifiers are registered before init so the init result has a listener; without both
			// permissions the request goes out instead and onRequestPermissionsResult finishes the
			// setup.
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED &&
					ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
	            Log.i(TAG, "initQkNotifiers");
	            initQkNotifiers();
	            if(!has_INIT){
	            	has_INIT = true;
	            	Sdk.getInstance().init(QuDaoActivity.this, "QUICK_PRODUCT_CODE", "QUICK_PRODUCT_KEY"); // 初始化渠道
	            }
	        }else{//申请权限
	        	   ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
	        }
		
		} catch (Exception e) {
			 // Any exception from the permission check falls back to asking for both permissions.
			 ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
		}
		// Runs on every creation, whether or not the SDK init has happened yet.
		Sdk.getInstance().onCreate(this);
		GCloudVoiceEngine.getInstance().init(this.getApplicationContext(),this);
		getLocLat();
		getIpAddress();
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    	setUIVisibleListener();
    	setImmersiveMode();
    	// Builds a resource URI for the raw logo from the package name and the resource id.
    	R_raw_logo="android.resource://"+getPackageName()+"/"+R.raw.logo;
    	initViewData(R.layout.main, R.id.button1,
				R.id.editText1, R.id.ogre_view,R.id.hidecontainer, R.id.videoView1);
		gameActive = this;
	    // channel is filled by readChannelTxT, so QUDAO_NAME must be rebuilt after this call; it
	    // is handed to native code only when GLES3 is supported.
	    readChannelTxT();
        QUDAO_NAME = channel + "|guanshenguser|sdkui|qudaochongzhi";
        if(mIsSupportGLES3){
        	OgreJNILib.setQuDao(QUDAO_NAME);
        }
	}
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,int[] grantResults) {
        // The decision rests on the first entry of grantResults, which is READ_PHONE_STATE in the
        // request onCreate makes; on a grant the same notifier setup and one-time init as in
        // onCreate run.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)  {
            initQkNotifiers();
            if(!has_INIT){
            	has_INIT = true;
            	Sdk.getInstance().init(QuDaoActivity.this, "QUICK_PRODUCT_CODE", "QUICK_PRODUCT_KEY"); // 初始化渠道
            }
        } else {
            //用户不同意申请权限,给出提示
        	Toast.makeText(this, "获取必需的权限失败", Toast.LENGTH_SHORT).show();
            // On a denial the activity is finished and the process is killed two seconds later by
            // a task posted on mBackKeyHandler, which leaves the toast time to show.
            this.finish();
        	mBackKeyHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					System.exit(0);
				}
			}, 2000);
        }
	}
	/**
	 * Returns the instance stored in gameActive, or null before any onCreate has reached that
	 * assignment.
	 */
	public static Object getInstanceMe() {
		return gameActive;
	}
	public void initSDK(String appId)
	{
		
		return;
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Sdk.getInstance().onRestart(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		Sdk.getInstance().onStart(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.e("test", "onResume");
		Sdk.getInstance().onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		Sdk.getInstance().onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		Sdk.getInstance().onStop(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Sdk.getInstance().onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Sdk.getInstance().onActivityResult(this, requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		Log.i("Ogre", "quick onDestroy");
		super.onDestroy();
		Sdk.getInstance().onDestroy(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// The back key is consumed and returns false. It uses the SDK's own exit dialog when the
		// SDK has one, otherwise popUpMyExitDialog, which checks the same flag again.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Log.i(TAG, "quick onKeyDown()");
			if (QuickSDK.getInstance().isShowExitDialog()) {
				Sdk.getInstance().exit(gameActive);
			}else{
				popUpMyExitDialog();
			}
			result = false;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	/**
	 * Treats the device as having an on-screen navigation bar only when it reports neither a
	 * permanent menu key nor a hardware back key.
	 */
	private static boolean checkDeviceHasNavigationBar(Context context) {
		boolean hasNavigationBar = false;
		boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
		boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
		if (!hasMenuKey && !hasBackKey) {
			hasNavigationBar = true;
		}

		return hasNavigationBar;	
	}
	
	/**
	 * Immersive flags apply only from KitKat on, and only on devices judged to have a navigation
	 * bar.
	 */
	private static boolean CanSetImmersiveMode(Context context) {
		boolean bRet = false;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			bRet = checkDeviceHasNavigationBar(context);
		}
		return bRet;
	}	
	
	/**
	 * Hides the navigation and status bars with the sticky immersive flag; any Throwable from the
	 * decor view is printed and ignored.
	 */
	private void setImmersiveMode() {
		if( !CanSetImmersiveMode(this) ) {
			return;
		}
		
		int uiOptions = 0;
		uiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
		uiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
		uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
		uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		try {
			getWindow().getDecorView().setSystemUiVisibility(uiOptions);
		}catch(Throwable e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Reapplies setImmersiveMode on each system UI visibility change, so the bars hide again after
	 * the user reveals them; it is skipped under the same condition as setImmersiveMode.
	 */
	private void setUIVisibleListener() {

		if( !CanSetImmersiveMode(this) ) {
			return;
		}
		
		try {
			View decorView = getWindow().getDecorView();
			decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
				@Override
				public void onSystemUiVisibilityChange(int visibility) {
					setImmersiveMode();
				}
			});
		}catch(Throwable e) {
			e.printStackTrace();
		}
	}	
	
	public void do_screenShot() {
		Log.i("Ogre", "begin to do_screenShot");
		// Mode 1 requests a plain screenshot; screenWindowAndShare uses mode 2.
		OgreInstanceView.m_doScreenShot = 1;
	}
	
	public void getLastPhoto()
	{
		Log.i("Ogre", "begin to getLastPhoto");
		// Sends a two-entry tag/value vector under code 202 with an empty value; sendLastPhoto
		// uses the same tag and code with the photo string.
		Vector<String> data = new Vector<String>();
		data.add("getLastPhoto");
		data.add("");
		OgreInstanceActivity.sendDataToGame(data,202);
	}
	public static void sendLastPhoto(String photoString)
	{
		
		Vector<String> data = new Vector<String>();
		data.add("getLastPhoto");
		data.add(photoString);
		OgreInstanceActivity.sendDataToGame(data,202);
	}
	public void screenWindowAndShare(int startx, int starty, int width, int height, int shareType,boolean shareFlag) {
		// Records the capture region and share options in static fields of OgreInstanceActivity,
		// next to the mode 2 flag.
		OgreInstanceView.m_doScreenShot = 2;
		OgreInstanceActivity.m_startX = startx;
		OgreInstanceActivity.m_startY = starty;
		OgreInstanceActivity.m_shotWidth = width;
		OgreInstanceActivity.m_shotHeight = height;
		OgreInstanceActivity.m_shareFlag = shareFlag;
		OgreInstanceActivity.m_shareType = shareType;
	}
	public static void sendBattery(String batteryLevel)
	{
		Log.i(TAG, "sendBattery");
		// Sends the battery level to the game as a "battery" tag/value pair under code 200.
		Vector<String> data = new Vector<String>();
		data.add("battery");
		data.add(batteryLevel);
		OgreInstanceActivity.sendDataToGame(data,200);
	}
	public void openSDKLogin()
	{
		Log.i("ogre", "quick openSDKLogin");
	    // Login runs as a task posted on mBackKeyHandler, not on the caller's thread; the result
	    // arrives through the LoginNotifier set in initQkNotifiers.
	    mBackKeyHandler.post(new Runnable() {
	    	@Override
			public void run() {
				User.getInstance().login(QuDaoActivity.gameActive);
	        }
		});
	}

	public void logOut()
	{
		Log.i("ogre", "quick logOut");
	    // Logout is posted the same way; on success the LogoutNotifier tells the native side
	    // through changeZhangHao when GLES3 is supported.
	    mBackKeyHandler.post(new Runnable() {
	    	@Override
			public void run() {
				 User.getInstance().logout(QuDaoActivity.gameActive);
	        }
		});
	}
	public void getUserName(String uname)
	{
		
	}
	/**
	 * Builds a role snapshot from the fields last set by setStringValue and a one-item order, then
	 * starts payment on the handler's thread; money is in fen, so 600 gives qian 6.0 and the goods
	 * id "60元宝".
	 */
	public void pay(final float money,final String orderName,final String produceName) {
		Log.i("Ogre", "jifei java pay orderName: " + orderName
				+ " Token: " + sToken + "  money: " + money + "produceName:"+produceName); 
		
	    mBackKeyHandler.post(new Runnable() {
	    	@Override
			public void run() {
		    	// qian is a field written from inside the posted task, so it holds the amount of
		    	// the latest payment started.
		    	qian = money * 0.01f; //这里是以分为单位
				
				GameRoleInfo roleInfo = new GameRoleInfo();
				roleInfo.setServerID(serverCode); //游戏角色所在的服务器id
				roleInfo.setServerName(serverName);// 游戏角色所在服务器名称
				roleInfo.setGameRoleName(roleName);// 游戏角色名称
				roleInfo.setGameRoleID(roleId);// 游戏角色id
				roleInfo.setGameUserLevel(roleLevel);// 游戏角色等级
				
				roleInfo.setVipLevel(vipLevel);// 游戏角色VIP等级
				roleInfo.setGameBalance(gameMoney);// 角色用户虚拟币余额
				roleInfo.setPartyName(unionName);// 角色所属公会（帮派）
				roleInfo.setRoleCreateTime(roleCreateTime);// 游戏角色创建时间
				
				OrderInfo orderInfo = new OrderInfo();
				orderInfo.setCpOrderID(orderName);// 订单号

				orderInfo.setGoodsName(produceName);
				orderInfo.setCount(1);// 数量 设为1
				orderInfo.setAmount(qian);// 价格
				orderInfo.setGoodsID((int) (qian * 10) + "元宝");
				orderInfo.setGoodsDesc("default");
				// 透传字段
				orderInfo.setExtrasParams("calrania");
				Payment.getInstance().pay(QuDaoActivity.gameActive, orderInfo,
						roleInfo);
	        }
		});
	}

	private void initQkNotifiers() {
		Log.i("ogre", "quick initQkNotifiers");
		// All notifiers are chained onto the QuickSDK singleton. Init success calls
		// onQudaoSDKInitFinish, while failures and cancellations are only logged.
		QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
			@Override
			public void onSuccess() {
				Log.i("ogre", "quick 初始化成功");
				QuDaoActivity.this.onQudaoSDKInitFinish();
			}

			@Override
			public void onFailed(String message, String trace) {
				Log.i("ogre", "quick 初始化失败:" + message);
			}

		}).setLoginNotifier(new LoginNotifier() {
			@Override
			public void onSuccess(UserInfo userInfo) {
				if (userInfo != null) {
					Log.i("ogre", "quick onLoginSuccessUserID:  "
							+ userInfo.getUID() + "\n\rUserName:  "
							+ userInfo.getUserName());
					// Stores the credentials in fields and sends them to the game under code 0:
					// username is "quick##" plus the uid, password is the token, e.g. uid 1001
					// gives "quick##1001".
					m_uid = userInfo.getUID();
					m_userName = userInfo.getUserName(); 
					m_token = userInfo.getToken();
					String sTmp = "quick##" +m_uid;
				    Vector<String> data = new Vector<String>();
				    data.add("username");
				    data.add(sTmp);
				    data.add("password");
				    data.add(m_token);
				    sendDataToGame(data,0);
				}
			}

			@Override
			public void onCancel() {
				Log.i("ogre", "quick 取消登陆:");
			}

			@Override
			public void onFailed(String message, String trace) {
				Log.i("ogre", "quick 登陆失败:" + message);
			}
		}).setLogoutNotifier(new LogoutNotifier() {
			@Override
			public void onSuccess() {
				Log.i("ogre", "quick 注销成功:");
				if(mIsSupportGLES3){
					OgreJNILib.changeZhangHao();
				}
			}

			@Override
			public void onFailed(String message, String trace) {
				Log.i("ogre", "quick 注销失败:" + message);
			}
		}).setSwitchAccountNotifier(new SwitchAccountNotifier() {
			@Override
			public void onSuccess(UserInfo userInfo) {
				// 切换账号后的回调
				if (userInfo != null) {
					// The native side is told about the account change before the new credentials
					// go out, in the same format as a login.
					if(mIsSupportGLES3){
						OgreJNILib.changeZhangHao();
					}
					Log.i("ogre", "quick onLoginSuccessUserID:  "
							+ userInfo.getUID() + "\n\rUserName:  "
							+ userInfo.getUserName());
					m_uid = userInfo.getUID();
					m_userName = userInfo.getUserName(); 
					m_token = userInfo.getToken();
					String sTmp = "quick##" +m_uid;
				    Vector<String> data = new Vector<String>();
				    data.add("username");
				    data.add(sTmp);
				    data.add("password");
				    data.add(m_token);
				    sendDataToGame(data,0);
				}
			}

			@Override
			public void onFailed(String message, String trace) {
				Log.i("ogre", "quick 切换账号失败:" + message);
			}

			@Override
			public void onCancel() {
				Log.i("ogre", "quick 取消切换账号:");
			}
		}).setPayNotifier(new PayNotifier() {
			@Override
			public void onSuccess(String sdkOrderID, String cpOrderID,
					String extrasParams) {
				// Payment results are only logged; nothing is sent to the game from these
				// callbacks.
				Log.i("ogre", "quick 支付成功，sdkOrderID:" + sdkOrderID + ",cpOrderID:"
						+ cpOrderID);
			}

			@Override
			public void onFailed(String cpOrderID, String message, String trace) {
				Log.i("ogre", "quick 支付失败:pay failed,cpOrderID:" + cpOrderID
						+ ",message:" + message);

			}

			@Override
			public void onCancel(String cpOrderID) {
				Log.i("ogre", "quick 支付取消，cpOrderID:" + cpOrderID);

			}

		}).setExitNotifier(new ExitNotifier() {
			@Override
			public void onSuccess() {
				// A confirmed exit from the SDK dialog finishes this activity.
				QuDaoActivity.this.finish();
			}

			@Override
			public void onFailed(String message, String trace) {
				Log.i("ogre", "quick 退出失败:" + message);
			}
		});
	}
	public final void setUserInfo(final boolean bEnter)
	{
		// Posts a full role report to the SDK; bEnter is passed through to setGameRoleInfo, true
		// for record type 9995 and false for 9999 in setStringValue.
		mBackKeyHandler.post(new Runnable() {
	    	@Override
			public void run() {
				Log.i("ogre", "quick setUserInfo");
				GameRoleInfo roleInfo = new GameRoleInfo();
				roleInfo.setServerID(serverCode); //区服ID
				roleInfo.setServerName(serverName);//游戏角色所在服务器名称   
				roleInfo.setGameRoleName(roleName);//玩家的角色名
				roleInfo.setGameRoleID(roleId);//玩家的角色ID
				roleInfo.setGameBalance(gameMoney);//玩家拥有的铜钱
				roleInfo.setVipLevel(vipLevel);//玩家的VIP等级
				roleInfo.setGameUserLevel(roleLevel);//玩家的游戏等级
				
				roleInfo.setPartyName(unionName);//帮派名字
				
				// Only logs the current Unix time in seconds; the creation time sent to the SDK
				// comes from roleCreateTime.
				Log.i("ogre","strTime :"+System.currentTimeMillis() / 1000);
				
				roleInfo.setRoleCreateTime(roleCreateTime);//游戏角色创建时间
				
				roleInfo.setPartyId(unionID);   //帮派ID
				roleInfo.setGameRoleGender(gender);   // 性别
				roleInfo.setGameRolePower(powerValue);  //角色战力
				roleInfo.setPartyRoleId(unionTitleID);     //角色在帮派的ID
				roleInfo.setPartyRoleName(unionTitleName);    //角色在帮派的名称
				roleInfo.setProfessionId(professionID);    //角色职业id
				roleInfo.setProfession(professionName);    //角色职业名称
				roleInfo.setFriendlist(friendList);
				User.getInstance().setGameRoleInfo(QuDaoActivity.gameActive, roleInfo, bEnter);
	        }
		});
	}
	public void setStringValue(String str,int type)
	{
		System.out.println("quick setStringValue type:"+type+"   str:"+str);
		// Dispatches strings from the game by type code; unknown codes are ignored.
		switch (type) {
		case 9999:
		{
			// A role record needs at least 17 '@'-separated fields in a fixed order, and shorter
			// records are dropped. split drops trailing empty strings, so empty last fields also
			// count as short. A non-numeric first field throws NumberFormatException before any
			// field changes.
			String[] allData = str.split("@");
			if(allData.length>=17){
				
				types = Integer.parseInt(allData[0]);
				roleId = allData[1];
				roleLevel = allData[2];
				serverCode = allData[3];
				serverName = allData[4];
				unionName = allData[5];
				unionID = allData[6];
				gameMoney = allData[7];
				professionID = allData[8];
				professionName = allData[9];
				gender = allData[10];
				powerValue = allData[11];
				vipLevel = allData[12];
				unionTitleID = allData[13];
				unionTitleName = allData[14];
				friendList = allData[15];
				roleCreateTime= allData[16];
				setUserInfo(false);
			}
									
			break;
		}
		case 1:
		{
			roleName = str;
			break;
		}
		case 9997:
		{
			// Keeps the part after the first underscore, e.g. "quick_1001_x" gives "1001"; without
			// an underscore userId stays unchanged.
			String[] userData = str.split("_");
			if(userData.length>=2){
				userId = userData[1];
			}
			break;
		}
         
		case 9995:
		{
			// Same parsing as type 9999, but the role is reported with bEnter true.
			String[] allData = str.split("@");
			if(allData.length>=17){
				
				types = Integer.parseInt(allData[0]);
				roleId = allData[1];
				roleLevel = allData[2];
				serverCode = allData[3];
				serverName = allData[4];
				unionName = allData[5];
				unionID = allData[6];
				gameMoney = allData[7];
				professionID = allData[8];
				professionName = allData[9];
				gender = allData[10];
				powerValue = allData[11];
				vipLevel = allData[12];
				unionTitleID = allData[13];
				unionTitleName = allData[14];
				friendList = allData[15];
				roleCreateTime= allData[16];
				setUserInfo(true);
			}
									
			break;
		}
			
		}
	}
	@Override
	public void popUpMyExitDialog() {
		System.out.println("111111111111111111tuichu成功");
		// Reached from onKeyDown only when the SDK has no exit dialog, so that path falls to the
		// parent's dialog; when the flag is set, the SDK exit runs on the handler's thread.
		if (QuickSDK.getInstance().isShowExitDialog()) {
			mBackKeyHandler.post(new Runnable() {
				@Override
				public void run() {
					Sdk.getInstance().exit(QuDaoActivity.gameActive);
				}
			});
		} else {
			super.popUpMyExitDialog();
		}
	}
}

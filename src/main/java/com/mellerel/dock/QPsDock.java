/*
 * Connects the QP SDK to the Dock base class. The constructor starts the SDK, sets a non-public
 * flag through reflection, runs the SDK's create hook and registers one listener per event. Calls
 * from the game for login, pay, role info and logout go straight to the SDK. SDK callbacks come
 * back through the inner listener classes, which log and forward to Dock's login_user and send_*
 * methods. Each pay stores its info in pays, keyed by platform info, so the pay callback can put
 * that info back into the SDK's result string.
 */
package com.mellerel.dock;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.qp.QPSdkManager;
import com.qp.entity.PlatfromUser;
import com.qp.listen.GetUserInfoListen;
import com.qp.listen.LoginListen;
import com.qp.listen.LogoutListen;
import com.qp.listen.ModifyGameInfoListen;
import com.qp.listen.PayListen;
import com.mellerel.entity.GameInfor;
import com.mellerel.entity.MellerelPay;
import com.mellerel.listen.LogoutGameListen;
import com.mellerel.sdk.SdkManager;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.TreeMap;

/**
 * Title: QPsDock
 * <p/>
 * Description: QP SDK 的对接
 * <p/>
 * FileName: QPsDock.java
 */
public class QPsDock extends Dock {

	private QPSdkManager mQPSdkManager;
	/**
	 * Listener from the latest logout_game call; the game-logout callbacks confirm or cancel on
	 * it.
	 */
	private LogoutGameListen listen;
	/**
	 * Pending pay info keyed by platform info; being a TreeMap, a repeated key overwrites the
	 * earlier entry and keys iterate in sorted order.
	 */
	private  Map<String, String> pays;
	public final static String TAG = "QPsDock";

	public QPsDock(Activity context) {
		super(context);
		mQPSdkManager = QPSdkManager.init(context.getApplication());
		try {

			// Calls the SDK's set_app(boolean) with true through reflection; any exception, such
			// as the method not existing, is swallowed so construction still goes on.
			Method method = QPSdkManager.class.getDeclaredMethod("set_app",
					boolean.class);
			method.setAccessible(true);
			method.invoke(mQPSdkManager, true);

		} catch (Exception e) {

		}
		mQPSdkManager.cread_activity(context);// QP SDK 的onCreate
		mQPSdkManager.register_login_listen(new MyLoginListen());// 注册登录监听
		mQPSdkManager.register_logout_listen(new MyLogoutListen());// 注册注销监听
		mQPSdkManager.register_modify_game_info_listen(new MyModifyGameInfoListen());// 注册修改游戏信息监听
		mQPSdkManager.register_logout_game_listen(new MyLogoutGameListen());// 注册注销游戏监听
		mQPSdkManager.register_get_user_info_listen(new MyGetUserInfoListen());// 注册获得用户信息监听

		mQPSdkManager.register_pay_listen(new MyPayListen());
		pays = new TreeMap<>();

	}

	/**
	 * 打印参数用户的方法
	 * 
	 * @param user
	 */
	private void print_user(PlatfromUser user) {
		if (user != null)
			Log.e(TAG,
					"用户id=" + user.getId()
							+ " 用户创建时间" + user.getCreat_time() + " 用户名"
							+ user.getName() + " 数据json" + user.getJson()
							+ " 登陆时间" + user.getLogin_time() + " 用户上次登陆时间"
							+ user.getLast_login_time());

	}
	
	/**
	 * Finds the first stored key, in sorted order, that occurs anywhere in the result. It replaces
	 * that key wrapped in double quotes with its stored info and drops the entry. Example: with
	 * pays {A1 -> 99}, the result {"o":"A1"} becomes {"o":99}. The break stops iteration right
	 * after the removal, since removing while still iterating the key set would throw
	 * ConcurrentModificationException. A result containing no key comes back unchanged.
	 */
	private String replace(String result) {
		
		for (String key : pays.keySet()) {
			if (result.contains(key)) {
				result = result.replace("\"" + key + "\"", pays.get(key));
				pays.remove(key);
				break;
				
			}
		}
		
		return result;
	}

	/**
	 * Title: MyLoginListen
	 * <p>
	 * Description: 登陆监听
	 * <p>
	 * FileName: QPsDock.java
	 */
	private class MyLoginListen implements LoginListen {

		@Override
		public void login_failure(String msg) {
			Log.e(TAG, msg);
			// 登陆失败
			send_login_listen_not_network(msg);
		}

		@Override
		public void login_success(PlatfromUser platfrom_user) {
			print_user(platfrom_user);
			// Only the platform user's id goes to login_user, and the success callback is empty,
			// so nothing more happens here after login.
			login_user(platfrom_user.getId(), new LoginSuccess() {

				@Override
				public void success() {

				}
			});

		}
	}

	/**
	 * Title: MyLogoutListen
	 * <p>
	 * Description: 注销监听
	 * <p>
	 * FileName: QPsDock.java
	 */
	private class MyLogoutListen implements LogoutListen {

		@Override
		public void logout_failure(String msg) {
			Log.e(TAG, msg);
			// 注销失败
			send_logout_listen_defeat(msg);
		}

		@Override
		public void logout_success(String msg) {
			Log.e(TAG, msg);
			// 注销成功
			send_logout_listen_success(msg);

		}

	}

	/**
	 * Title: MyModifyGameInfoListen
	 * <p>
	 * Description: 游戏修改监听
	 * <p>
	 * FileName: QPsDock.java
	 */
	private class MyModifyGameInfoListen implements ModifyGameInfoListen {

		@Override
		public void modify_game_info_failure(String msg) {
			Log.e(TAG, msg);
		}

		@Override
		public void modify_game_info_success(String msg) {
			Log.e(TAG, msg);
		}

	}

	/**
	 * Title: MyLogoutGameListen
	 * <p>
	 * Description: 注销游戏监听
	 * <p>
	 * FileName: QPsDock.java
	 */
	private class MyLogoutGameListen implements
			com.qp.listen.LogoutGameListen {

		@Override
		public void logout_game_failure(String msg) {
			Log.e(TAG, msg);
			// Both game-logout outcomes go to the listener saved by logout_game: failure cancels,
			// success confirms.
			listen.cancel();
		}

		@Override
		public void logout_game_success(String msg) {
			Log.e(TAG, msg);
			listen.confirm();
		}

	}

	/**
	 * Title: MyGetUserInfoListen
	 * <p>
	 * Description: 获取用户信息监听
	 * <p>
	 * FileName: QPsDock.java
	 */
	private class MyGetUserInfoListen implements
			GetUserInfoListen {

		@Override
		public void get_user_info_failure(String msg) {
			Log.e(TAG, msg);

		}

		@Override
		public void get_user_info_success(PlatfromUser platfrom_user) {
			print_user(platfrom_user);

		}

	}

	@Override
	public void activity_creat(Activity activity, Bundle bundle) {

	}

	@Override
	public void activity_destroy() {
		// The only lifecycle hook here that reaches the SDK.
		mQPSdkManager.destroy();

	}
	
	@Override
	public void activity_pause() {
		
	}

	@Override
	public void activity_restart() {
		
		
	}

	@Override
	public void activity_restore_instance_state(Bundle bundle) {
		
		
	}

	@Override
	public void activity_resume() {
		
		
	}

	@Override
	public void activity_save_instance_state(Bundle bundle) {
		
		
	}

	@Override
	public void activity_start() {
		
		
	}

	@Override
	public void activity_stop() {
		
		
	}

	@Override
	public void cancellation() {

	}

	@Override
	protected void child_pay(MellerelPay pay) {
		// Stored before paying so the pay callback can swap this info into its message. If nums is
		// not a whole number, Integer.parseInt throws NumberFormatException after the entry is
		// already stored.
		pays.put(pay.getPlatform_info(),pay.getInfo());
		mQPSdkManager.pay(pay.getPrice(), pay.getRole_name(), pay.getPlatform_info(), pay.getTitle(), Integer.parseInt(pay.getNums()), pay.getRemark());
		
	}

	@Override
	public void game_info(GameInfor game) {
		// The role is reported twice, first without and then with the role id, and then saved
		// through the base class.
		mQPSdkManager.update_role_info(game.getRole_name(),
				game.getRole_level(), game.getMoney(), game.getExperience(),
				game.getRank());
		mQPSdkManager.update_role_info(game.getRole_name(),
				game.getRole_level(), game.getMoney(), game.getExperience(),
				game.getRank(), game.getRole_id());
		save_game_info(game);
	}

	@Override
	public void login() {
		mQPSdkManager.login();

	}
	
	@Override
	public void login_game() {
		// Area name and id come from the SdkManager API object before the base login_game_ runs.
		mQPSdkManager.login_game(SdkManager.geApi().getArea_name(),SdkManager.geApi().getArea_id());
		login_game_();

	}

	@Override
	public void logout() {
		mQPSdkManager.logout();

	}

	@Override
	public void logout_game(LogoutGameListen listen) {
		mQPSdkManager.logout_game();
		this.listen = listen;
		
	}

	@Override
	public void register() {
		

	}

	@Override
	public void set_game_id(String string) {
		

	}

	@Override
	public void set_package_name(String string) {
		

	}

	/**
	 * Title: MyPayListen
	 * <p>
	 * Description: 充值监听
	 * <p>
	 * FileName: QPsDock.java
	 */
	private class MyPayListen implements PayListen {

		@Override
		public void pay_failure(String msg) {
			// Both outcomes pass through replace, so the pending entry for the matching order is
			// used up either way.
			msg = replace(msg);
			send_pay_listen_defeat(msg);

		}

		@Override
		public void pay_success(String msg) {
			msg = replace(msg);
			send_pay_listen_success(msg);
	

		}

	}

}

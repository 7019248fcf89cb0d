/*
 * Connects the SFOnline helper to the Dock base class. It passes the activity's pause, resume,
 * restart, stop and destroy calls to the helper and routes login, role data, pay and exit through
 * its static methods. Login starts the helper's login and then registers a listener; on success,
 * that listener hands the channel user id, token and channel id to login_user. Role data and pay
 * both use the inherited uid and the area from SdkManager's API. Pay and exit results come back
 * through anonymous listeners that forward to Dock's send_* methods or to the caller's
 * LogoutGameListen.
 */
package com.mellerel.dock;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.snowfish.cn.ganga.helper.SFOnlineExitListener;
import com.snowfish.cn.ganga.helper.SFOnlineHelper;
import com.snowfish.cn.ganga.helper.SFOnlineLoginListener;
import com.snowfish.cn.ganga.helper.SFOnlinePayResultListener;
import com.snowfish.cn.ganga.helper.SFOnlineUser;
import com.mellerel.entity.GameInfor;
import com.mellerel.entity.MellerelPay;
import com.mellerel.listen.LogoutGameListen;
import com.mellerel.sdk.SdkManager;

import org.json.JSONException;
import org.json.JSONObject;

public class YJDock extends Dock {

	String TAG = YJDock.class.getName();

	public YJDock(Activity context) {
		super(context);
		SFOnlineHelper.onCreate(context);

	}

	@Override
	public void activity_creat(Activity activity, Bundle bundle) {
	}

	@Override
	public void activity_destroy() {
		SFOnlineHelper.onDestroy(context);
	}


	@Override
	public void activity_pause() {
		SFOnlineHelper.onPause(context);
	}

	@Override
	public void activity_restart() {
		SFOnlineHelper.onRestart(context);
	}

	@Override
	public void activity_restore_instance_state(Bundle bundle) {
	}

	@Override
	public void activity_resume() {
		SFOnlineHelper.onResume(context);
	}

	@Override
	public void activity_save_instance_state(Bundle bundle) {
	}

	@Override
	public void activity_start() {
	}

	@Override
	public void activity_stop() {
		SFOnlineHelper.onStop(context);
	}

	@Override
	public void cancellation() {

	}

	@Override
	public void game_info(GameInfor game) {/* 创建角色 */
		save_game_info(game);
		// Role data is set first. Then a JSON record is built with fixed balance, vip and party
		// values, and the current time in milliseconds for both timestamps.
		SFOnlineHelper.setRoleData(context, uid, game.getRole_name(), game.getRole_level(), SdkManager.geApi().getArea_id(), SdkManager.geApi().getArea_name());
		JSONObject object = new JSONObject();
		try {
			object.put("roleId", uid);
			object.put("roleName", game.getRole_name());
			object.put("roleLevel", game.getRole_level());
			object.put("zoneId", SdkManager.geApi().getArea_id());
			object.put("zoneName", SdkManager.geApi().getArea_name());
			object.put("balance", "0");
			object.put("vip", "1");
			object.put("partyName", "无帮派");
			object.put("roleCTime", String.valueOf(System.currentTimeMillis())); 
			object.put("roleLevelMTime", String.valueOf(System.currentTimeMillis()));
			// A level above 1 reports levelup; a null level, or one of 1 or below, reports
			// createrole. Example: "5" gives levelup and "1" gives createrole. A non-numeric level
			// throws NumberFormatException, which the JSONException catch does not handle.
			if (game.getRole_level()!=null && (Integer.valueOf(game.getRole_level()) > 1)){
				SFOnlineHelper.setData(context, "levelup", object.toString());
			}else{
				SFOnlineHelper.setData(context, "createrole", object.toString());
			}
			
			 
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.e(TAG, "创建了角色" + game);
	}

	@Override
	public void login() {             
		Log.e(TAG, "登录了游戏");
		SFOnlineHelper.login(context, "Login");
		// The listener is set right after login starts, and all login results arrive through it.
		setLoginListener();
	}
	
	@Override
	public void login_game() {
		/* 角色登录游戏 */
		Log.e(TAG, "进入了游戏");
		login_game_();
	}


	@Override
	public void logout() {
		SFOnlineHelper.logout(context, "LoginOut");
	}

	@Override
	public void logout_game(final LogoutGameListen listen) {
		SFOnlineHelper.exit(context, new SFOnlineExitListener() {

			@Override
			public void onNoExiterProvide() {
				// When the channel provides no exit dialog, the base logout_game_ decides, and its
				// answer goes straight to the caller's listener.
				logout_game_(new LogoutGameListen() {

					@Override
					public void confirm() {
						listen.confirm();
					}

					@Override
					public void cancel() {
						listen.cancel();
					}
				});

			}

			@Override
			public void onSDKExit(boolean isChannelExit) {
				// Result of the channel's own exit dialog: true confirms, false cancels.
				if (isChannelExit) {
					listen.confirm();
				} else {
					listen.cancel();
				}

			}

		});

	}

	/**
	 * 登录监听
	 */
	private void setLoginListener() {
		SFOnlineHelper.setLoginListener(context, new SFOnlineLoginListener() {

			@Override
			public void onLoginSuccess(SFOnlineUser user, Object customParams) {
				String channel = user.getChannelId();
				Log.e(TAG, "渠道id是" + channel);
				// This local uid shadows the inherited field inside the callback.
				String uid = user.getChannelUserId();
				String token = user.getToken();
				Log.e(TAG, "用户id是" + uid);
				login_user(uid, token, channel, new Dock.LoginSuccess() {

					@Override
					public void success() {

					}
				});
			}

			@Override
			public void onLogout(Object customParams) {
				// A logout from the channel is always reported as a successful logout.
				send_logout_listen_success("注销成功");
			}

			@Override
			public void onLoginFailed(String error, Object customParams) {
				send_login_listen_defeat(error);

			}
		});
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

	@Override
	protected void child_pay(MellerelPay pay) {
		// The role level is sent empty here, unlike in game_info.
		SFOnlineHelper.setRoleData(context, uid, pay.getRole_name(), "", SdkManager.geApi().getArea_id(), SdkManager.geApi().getArea_name());
		Log.e(TAG, "进入了支付");
		// The price is multiplied by 100 and truncated to int, so 6.0 becomes 600. nums must parse
		// as an integer, or Integer.valueOf throws.
		Log.e(TAG, "价格" + (int) (pay.getPrice() * 100));
		Log.e(TAG, " 名称" + pay.getTitle());
		Log.e(TAG, "数量" + Integer.valueOf(pay.getNums()));
		Log.e(TAG, "订单" + pay.getPlatform_info());
		SFOnlineHelper.pay(context, (int) (pay.getPrice() * 100), pay.getTitle(), Integer.valueOf(pay.getNums()),
				pay.getPlatform_info(), "", new SFOnlinePayResultListener() {

					@Override
					public void onOderNo(String result) {
						// The order-number and failure callbacks both report a failed pay with the
						// raw result.
						Log.e(TAG, "错误" + result);
						send_pay_listen_defeat(result);
					}

					@Override
					public void onFailed(String result) {
						Log.e(TAG, "失败" + result);
						send_pay_listen_defeat(result);
					}

					@Override
					public void onSuccess(String result) {

						send_pay_listen_success(result);
						Log.e(TAG, "失败成功");
					}
				});
	}

}

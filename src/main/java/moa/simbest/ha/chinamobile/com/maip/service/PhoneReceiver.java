/*
 * Shows an on-screen banner with the caller's number while an incoming call rings. onReceive keeps
 * the context and, for any broadcast other than a new outgoing call, registers the shared listener
 * for call-state changes. On ringing, the listener inflates the window_callstate view into a
 * 600-pixel overlay at the top of the screen, and on idle or off-hook it removes that view.
 * windowManager also serves as the flag that an overlay is showing, so ringing adds at most one
 * banner until that banner is cleared.
 */
package moa.simbest.ha.chinamobile.com.maip.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import moa.simbest.ha.chinamobile.com.maip.R;

public class PhoneReceiver extends BroadcastReceiver{

	/**
	 * Set on each broadcast; the listener needs it to inflate the view and reach the window
	 * service.
	 */
	private Context context;
	private  WindowManager windowManager;//窗口管理者
	View callStateView;
	private PhoneStateListener listener = new PhoneStateListener() {

		@Override
		public void onCallStateChanged(int state, String incomingNumber) {	//电话状态的改变触发这个方法
			super.onCallStateChanged(state, incomingNumber);
			switch (state) {
			case TelephonyManager.CALL_STATE_IDLE:		//空闲状态
				// Nulling windowManager after removal lets the next ringing state build a fresh
				// banner.
				if(windowManager!=null&&callStateView!=null){
					windowManager.removeView(callStateView);
					windowManager = null;
				}
				break;
			case TelephonyManager.CALL_STATE_OFFHOOK:	//接通状态
				if(windowManager!=null&&callStateView!=null){
					windowManager.removeView(callStateView);
					windowManager = null;
				}
				break;
			case TelephonyManager.CALL_STATE_RINGING:	//响铃状态
				if(windowManager==null){
					LayoutInflater inflate = LayoutInflater.from(context);
					windowManager = (WindowManager)context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
					WindowManager.LayoutParams params = new WindowManager.LayoutParams();
					params.type = WindowManager.LayoutParams.TYPE_PHONE;
					// Not focusable and not touch-modal, so input outside the banner still reaches
					// the windows behind it.
					params.flags=WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE|WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
					params.gravity=Gravity.TOP;
					params.width=WindowManager.LayoutParams.MATCH_PARENT;
					params.height=600;
					params.format=PixelFormat.RGBA_8888;
					callStateView = inflate.inflate(R.layout.window_callstate, null);
					TextView num=callStateView.findViewById(R.id.num);
					num.setText(incomingNumber);
					windowManager.addView(callStateView, params);
				}
				break;
			}
		}

	};
	@Override
	public void onReceive(Context context, Intent intent) {
		this.context=context;
		System.out.println("action"+intent.getAction());
		if(!intent.getAction().equals(Intent.ACTION_NEW_OUTGOING_CALL)){//判断是否为去电广播，是则不执行下面动作
			TelephonyManager manager =(TelephonyManager)
					context.getSystemService(Service.TELEPHONY_SERVICE);
			manager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
		}
	}

}

/*
 * Hosts the game player as the launch activity and publishes itself through the static mActivity
 * so static helpers called from native code can reach it. On create it covers the player with a
 * full-screen white overlay, which hideUnitySplash removes later. It then hands the Application to
 * native code. Key events go straight to the player, and invokeQueueGLThreadEvent lets other
 * classes run work on the player's GL thread by calling a non-public player method through
 * reflection.
 */
package com.game.app;

import android.app.Application;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import com.android.main.MainActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class GameActivity extends MainActivity {
	
	static {
        // Runs when the class is first loaded, so adNative is bound before onCreate calls it.
        System.loadLibrary("native-lib");
    }

	public static void hideUnitySplash(){
		mActivity.runOnUiThread(new Runnable(){
			@Override
			public void run(){
				// This Handler is built inside a UI-thread runnable, so it posts to the main
				// looper; the overlay goes away 500 ms after the request.
				new Handler().postDelayed(new Runnable(){
					@Override
					public void run(){
						// Clearing the field after removal makes repeated calls a no-op.
						if(null != mBannerContainer){
							((ViewGroup)mBannerContainer.getParent()).removeView(mBannerContainer);
							mBannerContainer = null;
						}
					}

				},500);
			}
		});
	}
	
	static final int HANDLER_MSG_CALLJAVA = 1000;
	static final int REQUEST_CODE = 1001;
	/**
	 * Set only in onCreate; doVibrator and hideUnitySplash dereference it without a check, so they
	 * must not run before then.
	 */
	public static GameActivity mActivity;
	private static RelativeLayout mBannerContainer;
	
	private native void adNative(Application application);

    public void onCreate(Bundle savedInstanceState) {
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    super.onCreate(savedInstanceState);
	    // Splash overlay over the player until the game calls hideUnitySplash.
	    mBannerContainer = new RelativeLayout(this);
	    mBannerContainer.setBackgroundColor(Color.WHITE);
	    addContentView(mBannerContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	    
	    // Assigned before adNative so native code that calls back into static helpers during setup
	    // finds the activity.
	    mActivity = this;
		
		adNative(getApplication());

    }
    
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Every key, the back key included, is forwarded, and the player's return value decides
    	// whether the event counts as handled.
    	return 	mUnityPlayer.injectEvent(event);
    }

	public void onConfigurationChanged(Configuration newConfig)
	{
			super.onConfigurationChanged(newConfig);
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
	public void invokeQueueGLThreadEvent(Runnable runnable) {
		try {
			// getDeclaredMethod searches only the player's own class, not its superclasses; on any
			// failure the error is printed and the runnable is dropped without running.
			Method methodQueueEvent = mUnityPlayer.getClass().getDeclaredMethod("queueGLThreadEvent", Runnable.class);
			methodQueueEvent.setAccessible(true);
			methodQueueEvent.invoke(mUnityPlayer, runnable);
		} catch (NoSuchMethodException e) {
			System.err.println("Method not found: " + e.getMessage());
		} catch (IllegalAccessException e) {
			System.err.println("Illegal access: " + e.getMessage());
		} catch (InvocationTargetException e) {
			System.err.println("Invocation target exception: " + e.getMessage());
		}
	}

	public static boolean isHuaWei(){
		// Returns false before onCreate has run; otherwise it checks for a fixed substring in the
		// package name.
		return null != mActivity && mActivity.getPackageName().contains("huawei");
	}

	public static void doVibrator(long time) {
		Vibrator vibrator = (Vibrator) mActivity.getSystemService(VIBRATOR_SERVICE);
		if (vibrator != null) {
			// The duration is in milliseconds.
			vibrator.vibrate(time);
		}
	}
}

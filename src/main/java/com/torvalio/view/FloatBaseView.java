/*
 * Floating popup that lets the user pick a network level and adds itself to the window manager as
 * soon as it is built. The constructor inflates base_popup_view, creates one shared
 * PopupClickListener and wires it to every option row. refreshState then marks the row that
 * matches the current connection state, zip level and network type. activeIcon and activeCheck
 * hold the currently highlighted row; PopupClickListener swaps them as the user taps rows and
 * calls setLevel or onDismissed to commit. Subclasses decide what dismissal does.
 */
package com.torvalio.view;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.reflect.Method;

import com.torvalio.R;
import com.torvalio.activity.MainActivity;
import com.torvalio.util2.IntentHelper;
import com.bravidor.api.ConnectionManager;
import com.bravidor.core.proto.NetworkUtils;
import com.bravidor.core.traffic.ProxyModeController;

/**
 * 
 * This class is to create a core function view to set the network level
 * 
 */
abstract public class FloatBaseView extends RelativeLayout{
	private TextView statusText;
	private ImageView statusIcon;
	private RelativeLayout mobileDataOption, level3Option, level2Option, level1Option, offOption;
	/**
	 * Shared with PopupClickListener, which reassigns them; together they always point to the icon
	 * and check of one row.
	 */
	ImageView activeIcon,activeCheck;
	View rootView;
	ConnectionManager netManager;
	OnClickListener optionClickListener;
	Context context;
	
	/**
	 * Order matters: createListener must run before bindViews, because bindViews hands
	 * optionClickListener to every row and then calls refreshState, which needs the bound views.
	 */
	public FloatBaseView(Context context, WindowManager wm, final WindowManager.LayoutParams parent) {
		super(context);
		this.context = context;
		netManager = ConnectionManager.getInstance(context);
		rootView = inflate(context, R.layout.base_popup_view, this);
        createListener();
        bindViews();
        setOnKeyListener(new PopupKeyListener(this));
        // The view is shown as soon as it is constructed. It is made focusable afterwards so that
        // key events such as Back reach onKeyUp.
        wm.addView(this, parent);
        setFocusable(true);
        setFocusableInTouchMode(true);

	}

	/**
	 * Calls the ConnectivityManager method named setMobileDataEnabled through reflection. Any
	 * failure, such as the method not existing, is printed and ignored, so the caller cannot tell
	 * whether mobile data changed.
	 */
	final void setMobileDataEnabled(boolean enabled){
		ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		Class[] argClasses = new Class[1];argClasses[0] = boolean.class;

		try{
		    Method setMobileDataEnabledMethod = conMgr.getClass().getMethod("setMobileDataEnabled", argClasses);
		    setMobileDataEnabledMethod.invoke(conMgr, enabled);
		} catch(Exception e){
		    e.printStackTrace();
		}
	 }
	
    /**
     * statusIcon shares the same listener; PopupClickListener tells sources apart by view id.
     */
    private void bindViews() {
    	statusText = (TextView)rootView.findViewById(R.id.onlineStatus);
    	statusIcon = (ImageView)rootView.findViewById(R.id.statusIcon);
    	mobileDataOption = (RelativeLayout)rootView.findViewById(R.id.mobileDataOption);
    	level3Option = (RelativeLayout)rootView.findViewById(R.id.smartTraffic);
    	level2Option = (RelativeLayout)rootView.findViewById(R.id.balancedModel);
    	level1Option = (RelativeLayout)rootView.findViewById(R.id.zeroTraffic);
    	offOption = (RelativeLayout)rootView.findViewById(R.id.acdOffModel);

    	mobileDataOption.setOnClickListener(optionClickListener);
    	level3Option.setOnClickListener(optionClickListener);
    	level2Option.setOnClickListener(optionClickListener);
        level1Option.setOnClickListener(optionClickListener);
        offOption.setOnClickListener(optionClickListener);
        statusIcon.setOnClickListener(optionClickListener);
        refreshState();
    }
    
    /**
     * Picks the row to highlight. With no connection it picks the off row. On gprs it picks the
     * row for zip level 1, 2 or 3. On any other network type it picks the mobile data row.
     */
    private void refreshState(){
    	if (!netManager.isConnected()) {
    		activeIcon = (ImageView) rootView.findViewById(R.id.acdOffModelIcon);
    		activeCheck = (ImageView) rootView.findViewById(R.id.acdOffModelCheck);
    		statusText.setText(context.getString(R.string.statusStr)+context.getString(R.string.turnOffAcd));
			
		} else if (NetworkUtils.getNetworkType(context).equals("gprs")) {
			// Any other zip level leaves activeIcon, activeCheck and the status text as they were.
			switch (netManager.getZipLevel()) {
			case 1:
				activeIcon = (ImageView) rootView
						.findViewById(R.id.zeroTrafficIcon);
				activeCheck = (ImageView) rootView
						.findViewById(R.id.zeroTrafficCheck);
				statusText.setText(context.getString(R.string.statusStr)+context.getString(R.string.zeroTrafficDetail));
				break;
			case 2:
				activeIcon = (ImageView) rootView
						.findViewById(R.id.balancedModelIcon);
				activeCheck = (ImageView) rootView
						.findViewById(R.id.balancedModelCheck);
				statusText.setText(context.getString(R.string.statusStr)+context.getString(R.string.balancedModelDetail));
				break;
			case 3:
				activeIcon = (ImageView) rootView
						.findViewById(R.id.smartTrafficIcon);
				activeCheck = (ImageView) rootView
						.findViewById(R.id.smartTrafficCheck);
				statusText.setText(context.getString(R.string.statusStr)+context.getString(R.string.smartTrafficDetail));
				break;
			default:
				break;
			}

		} else {
			activeIcon = (ImageView) rootView.findViewById(R.id.mobileDataIcon);
			activeCheck = (ImageView) rootView
					.findViewById(R.id.mobileDataCheck);
			statusText.setText(context.getString(R.string.statusStr)+context.getString(R.string.cellularDataDetail));
		}
    	// Only the icon is switched to the active drawable. The check gets the click listener, but
    	// its visibility is not changed here.
    	activeIcon.setImageResource(R.drawable.nft_info_active_icon_round);
        activeCheck.setOnClickListener(optionClickListener);
    }
    
    /**
     * Set click listener for the quick option items
     */
    private void createListener() {
        optionClickListener = new PopupClickListener(this);
    }
    
    /**
     * Applies the given network level, turning mobile data on and opening
     * the connection first where needed.
     * 
     * @param level the level to apply
     */
    final void setLevel(final int level) {
		// Turns mobile data on unless the current network type is already gprs, then opens the
		// connection if it is closed. In proxy mode 2 it launches MainActivity instead of opening
		// the connection here.
		if (!NetworkUtils.getNetworkType(context).equals("gprs")) {
			setMobileDataEnabled(true);
		}
		if (!netManager.isConnected()) {
			int mode = ProxyModeController.getInstance(context).getMode();
			if (mode == 2){
			   	Intent i = IntentHelper
						.createIntent(context,
								MainActivity.class);
				context.startActivity(i);
	    	}
	    	else{
	    		netManager.open(new OpenCallback(this));
	    	}
		}
		// The level is stored right after the open request is issued, without waiting for
		// OpenCallback, which ignores its result.
		netManager.setZipLevel(level);
		onDismissed();
    }
    
    /**
     * This method is to override by sub class, in case we need to add some extra behavior. 
     */
    public abstract void onDismissed();
    
    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back hides the popup and tells the subclass; the key is still passed to the superclass.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            setVisibility(View.GONE);
            onDismissed();
        }

        return super.onKeyUp(keyCode, event);
    }
    
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP: {
                // Only a release outside the view's own bounds dismisses it; X and Y are relative
                // to the view.
                if ((event.getX() > getWidth()) || (event.getY() > getHeight()) || event.getY() < 0 || event.getX() < 0) {
                	setVisibility(View.GONE);
                	onDismissed();
                }

                break;
            }
        }

        // Returning true consumes every touch, including those inside the popup.
        return true;
    }

	@Override
    public void setVisibility(int visibility) {
		// On reshow, the old highlight is reset first: its icon becomes inactive and its check is
		// hidden. refreshState then highlights the row for the current state.
		if (visibility == View.VISIBLE){
			activeIcon.setImageResource(R.drawable.nft_info_inactive_icon_round);
			activeCheck.setVisibility(View.GONE);
			refreshState();
		}
        super.setVisibility(visibility);
    }
}

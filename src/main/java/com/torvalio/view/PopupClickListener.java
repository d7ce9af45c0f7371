/*
 * Handles every tap in the floating popup in two steps. Tapping an option row only moves the
 * highlight: the old icon becomes inactive, its check is hidden, and the row's own icon and check
 * become active and visible. Tapping the visible check commits the choice through setLevel,
 * through mobile data or connection changes, and then dismissal. The status icon opens
 * SettingActivity instead.
 */
package com.torvalio.view;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.torvalio.R;
import com.torvalio.activity.SettingActivity;
import com.torvalio.util2.IntentHelper;
import com.bravidor.core.proto.NetworkUtils;

/**
 * 
 * The OnclickListener to the popup
 */
class PopupClickListener implements View.OnClickListener {
    /**
     * This listener reads and reassigns the popup's activeIcon and activeCheck, so the popup's
     * highlight state changes from here.
     */
    final FloatBaseView popup;

    PopupClickListener(FloatBaseView popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id; a view with any other id is ignored.
        switch (v.getId()) {
            case R.id.mobileDataOption: {
            	// Runs only when another row is highlighted. The old icon and check are changed
            	// before the references are replaced, otherwise the old row would stay lit. The
            	// new check gets the listener here so that tapping it commits.
            	if (popup.activeIcon.getId() != R.id.mobileDataIcon) {
                    popup.activeIcon.setImageResource(R.drawable.nft_info_inactive_icon_round);
                    popup.activeIcon = (ImageView) popup.rootView.findViewById(R.id.mobileDataIcon);
                    popup.activeIcon.setImageResource(R.drawable.nft_info_active_icon_round);
                    popup.activeCheck.setVisibility(View.GONE);
                    popup.activeCheck = (ImageView) popup.rootView.findViewById(R.id.mobileDataCheck);
                    popup.activeCheck.setVisibility(View.VISIBLE);
                    popup.activeCheck.setOnClickListener(popup.optionClickListener);
                }
                break;
            }

            // Disables mobile data only when the current network type is gprs, then dismisses; no
            // level is set.
            case R.id.mobileDataCheck: {
            	if (NetworkUtils.getNetworkType(popup.context).equals("gprs")){
            		popup.setMobileDataEnabled(false);
            	}
                popup.onDismissed();
                break;
            }
            
            case R.id.smartTraffic: {
            	// Same highlight move as the mobile data row, aimed at the smart traffic icon and
            	// check.
            	if (popup.activeIcon.getId() != R.id.smartTrafficIcon) {
                    popup.activeIcon.setImageResource(R.drawable.nft_info_inactive_icon_round);
                    popup.activeIcon = (ImageView) popup.rootView.findViewById(R.id.smartTrafficIcon);
                    popup.activeIcon.setImageResource(R.drawable.nft_info_active_icon_round);
                    popup.activeCheck.setVisibility(View.GONE);
                    popup.activeCheck = (ImageView) popup.rootView.findViewById(R.id.smartTrafficCheck);
                    popup.activeCheck.setVisibility(View.VISIBLE);
                    popup.activeCheck.setOnClickListener(popup.optionClickListener);
                }
                break;
            }

            // The levels match refreshState: smart traffic is 3, balanced is 2 and zero traffic is
            // 1.
            case R.id.smartTrafficCheck: {
                popup.setLevel(3);
                break;
            }

            case R.id.balancedModel: {
            	if (popup.activeIcon.getId() != R.id.balancedModelIcon) {
                    popup.activeIcon.setImageResource(R.drawable.nft_info_inactive_icon_round);
                    popup.activeIcon = (ImageView) popup.rootView.findViewById(R.id.balancedModelIcon);
                    popup.activeIcon.setImageResource(R.drawable.nft_info_active_icon_round);
                    popup.activeCheck.setVisibility(View.GONE);
                    popup.activeCheck = (ImageView) popup.rootView.findViewById(R.id.balancedModelCheck);
                    popup.activeCheck.setVisibility(View.VISIBLE);
                    popup.activeCheck.setOnClickListener(popup.optionClickListener);
                }
                break;
            }

            case R.id.balancedModelCheck: {
            	popup.setLevel(2);
                break;
            }

            // Same highlight move, aimed at the zero traffic icon and check.
            case R.id.zeroTraffic: {
            	if (popup.activeIcon.getId() != R.id.zeroTrafficIcon) {
                    popup.activeIcon.setImageResource(R.drawable.nft_info_inactive_icon_round);
                    popup.activeIcon = (ImageView) popup.rootView.findViewById(R.id.zeroTrafficIcon);
                    popup.activeIcon.setImageResource(R.drawable.nft_info_active_icon_round);
                    popup.activeCheck.setVisibility(View.GONE);
                    popup.activeCheck = (ImageView) popup.rootView.findViewById(R.id.zeroTrafficCheck);
                    popup.activeCheck.setVisibility(View.VISIBLE);
                    popup.activeCheck.setOnClickListener(popup.optionClickListener);
                }
                break;
            }

            case R.id.zeroTrafficCheck: {
            	popup.setLevel(1);
                break;
            }

            // Same highlight move, aimed at the off row's icon and check.
            case R.id.acdOffModel: {
            	if (popup.activeIcon.getId() != R.id.acdOffModelIcon) {
                    popup.activeIcon.setImageResource(R.drawable.nft_info_inactive_icon_round);
                    popup.activeIcon = (ImageView) popup.rootView.findViewById(R.id.acdOffModelIcon);
                    popup.activeIcon.setImageResource(R.drawable.nft_info_active_icon_round);
                    popup.activeCheck.setVisibility(View.GONE);
                    popup.activeCheck = (ImageView) popup.rootView.findViewById(R.id.acdOffModelCheck);
                    popup.activeCheck.setVisibility(View.VISIBLE);
                    popup.activeCheck.setOnClickListener(popup.optionClickListener);
                }
                break;
            }

            // Closes the connection only when it is open. Dismissal does not wait for
            // CloseCallback, which ignores its result.
            case R.id.acdOffModelCheck: {
            	if (popup.netManager.isConnected()){
        			popup.netManager.close(new CloseCallback(this));
        		}
            	popup.onDismissed();
                break;
            }
            // Opens the settings screen through the popup's context and dismisses the popup.
            case R.id.statusIcon:{
            	Intent i = IntentHelper
    					.createIntent(popup.context,
    							SettingActivity.class);
    			popup.context.startActivity(i);
            	popup.onDismissed();
            	break;
            }
        }
    }
}

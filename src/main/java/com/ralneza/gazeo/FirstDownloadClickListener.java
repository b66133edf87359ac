/*
 * Click handler for the first-download dialog. It shows the DetailActivity's rewarded ad, reached
 * through owner.parent.host. Only when the user earns the reward does it set "downloadLimit" to 1,
 * start a DownloadTask for the activity's downloadUrl and dismiss the dialog. With no ad loaded it
 * shows a retry toast and leaves the dialog open.
 */
package com.ralneza.gazeo;

import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;

public final class FirstDownloadClickListener implements View.OnClickListener {

    public final DetailActivity.DownloadPrompt.FirstDownloadDialog owner;

    public FirstDownloadClickListener(DetailActivity.DownloadPrompt.FirstDownloadDialog host) {
        this.owner = host;
    }

    @Override
    public final void onClick(View view) {
        final DetailActivity host = this.owner.parent.host;
        RewardedAd rewardedAd = host.rewardedAd;
        // rewardedAd is null when no ad is available, so the toast below is the only feedback.
        if (rewardedAd != null) {
            rewardedAd.show(host, new OnUserEarnedRewardListener(){
                @Override
                public final void onUserEarnedReward(RewardItem reward) {
                    // A fixed value of 1, not an increment, unlike the more-downloads listener.
                    FirstDownloadClickListener.this.owner.parent.host.savePreference("downloadLimit", 1);

                    DetailActivity host = FirstDownloadClickListener.this.owner.parent.host;
                    host.new DownloadTask().execute(new String[]{host.downloadUrl});
                    // The dialog closes only on reward. Leaving the ad without earning it keeps
                    // the dialog open.
                    FirstDownloadClickListener.this.owner.dialog.dismiss();
                }
            });
        } else {
            Toast.makeText(host, "Please try again", Toast.LENGTH_SHORT).show();
        }
    }
}

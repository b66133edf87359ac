/*
 * Click handler for the more-downloads dialog. It shows the DetailActivity's rewarded ad. On an
 * earned reward it raises the stored "downloadLimit" by one, starts a DownloadTask for downloadUrl
 * and dismisses the dialog. With no ad loaded it shows a retry toast instead.
 */
package com.ralneza.gazeo;

import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;

public final class IncrementDownloadClickListener implements View.OnClickListener {

    public final DetailActivity.DownloadPrompt.MoreDownloadsDialog owner;

    public IncrementDownloadClickListener(DetailActivity.DownloadPrompt.MoreDownloadsDialog host) {
        this.owner = host;
    }

    @Override
    public final void onClick(View view) {
        final DetailActivity host = this.owner.parent.host;
        RewardedAd rewardedAd = host.rewardedAd;
        // A null rewardedAd means no ad is ready, and nothing is changed.
        if (rewardedAd != null) {
            rewardedAd.show(host, new OnUserEarnedRewardListener() {
                @Override
                public final void onUserEarnedReward(RewardItem reward) {
                    // The value is read from the activity's own preferences (mode 0 is
                    // MODE_PRIVATE), defaulting to 0. A stored 2 becomes 3, and an absent key
                    // becomes 1.
                    int newLimit = IncrementDownloadClickListener.this.owner.parent.host.getPreferences(0).getInt("downloadLimit", 0) + 1;

                    IncrementDownloadClickListener.this.owner.parent.host.savePreference("downloadLimit", newLimit);

                    DetailActivity host = IncrementDownloadClickListener.this.owner.parent.host;
                    host.new DownloadTask().execute(new String[]{host.downloadUrl});
                    // The dialog closes only after the reward is earned.
                    IncrementDownloadClickListener.this.owner.dialog.dismiss();
                }
            });
        } else {
            Toast.makeText(host, "Please try again", Toast.LENGTH_SHORT).show();
        }
    }
}

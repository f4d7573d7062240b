package app.frames.ui;

import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * Carries a context as given; nothing checks it, so null is stored unchanged. As the rewarded
 * ad's reward listener it tells the user of the reward on that context.
 */
public final class ContextHolder implements OnUserEarnedRewardListener {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        Toast.makeText(this.context, "You earned " + rewardItem.getAmount() + " " + rewardItem.getType(), Toast.LENGTH_SHORT).show();
    }
}

package unnamed;

/**
 * Result of one rewarded-video request.
 */
public interface AdEventListener {
    void onRewardEarned();

    void onAdUnavailable();

    void onClosedWithoutReward();
}

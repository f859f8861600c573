package unnamed;

/** What an ad listener hears about: the ad unit, and for a rewarded ad its reward; with the event names sent on. */
public class AdEvent {
    public static final String LOADED = "ad_loaded";
    public static final String SHOWN = "ad_show";
    public static final String SHOW_FAILED = "ad_show_failed";
    public static final String CLICKED = "ad_clicked";
    public static final String CLOSED = "ad_close";
    public static final String REWARD_VERIFIED = "ad_reward_verify";
    public static final String LOADING_CLOSED = "loading_close";
    public static final String KEY_TIME = "time";

    private final String unitId;
    private final String rewardInfo;

    public AdEvent(String unitId, String rewardInfo) {
        this.unitId = unitId;
        this.rewardInfo = rewardInfo;
    }

    public String getUnitId() {
        return unitId;
    }

    public String rewardInfo() {
        return rewardInfo;
    }

    @Override
    public String toString() {
        return unitId;
    }
}

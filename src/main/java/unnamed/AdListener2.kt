package unnamed

typealias AdEvent2 = AdEvent
typealias LoadedAd = AdEvent
typealias AdListener = AdListener2
typealias AdLifecycleListener = AdListener2

/** Hears what happens to the ads of a unit. */
interface AdListener2 {
    fun onAdLoaded(ad: AdEvent)
    fun onAdLoadFailed(ad: AdEvent, error: AdError)
    fun onAdShow(ad: AdEvent)
    fun onAdShowFailed(ad: AdEvent, error: AdError)
    fun onAdClicked(ad: AdEvent)
    fun onAdClose(ad: AdEvent)
    fun onLoadingClose(value: Int) {}
}

/** Also hears that a rewarded ad's reward was earned. */
interface RewardedAdListener : AdListener2 {
    fun onAdRewardVerify(ad: AdEvent)
}

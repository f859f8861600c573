/*
 * Builds an ordered list of per-source ad handlers from a configuration map and answers readiness,
 * lookup, replacement and teardown queries over that list. A manager comes from create or
 * fromJson. The constructor stores the map, draws a random session id, and parses an optional
 * nested settings map into AdSettings. It then builds one handler per entry of a list in the
 * config, sorted ascending by each handler's request priority. Later calls all read the shared
 * handlers list in that order, and replaceHandler, updateHandlers and destroy lock on the list
 * while they change or walk it.
 */
package com.bradetro.sdk.ad;

import com.bradetro.sdk.ad.utils.AdConfig2;
import com.bradetro.sdk.core.utils.CoreUtils;
import com.bradetro.sdk.core.utils.LogUtils;
import com.bradetro.sdk.core.utils.MapUtils;
import com.bradetro.sdk.crypto.StringDecoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * 聚合模块管理类
 * 初始化及加载
 */
public final class AdIntegrationManager {
    /**
     * Compared against each handler entry's value in buildHandlers; when an entry's value equals
     * it, the manager's placement id is written into that entry.
     */
    public static final String emptyValue;
    private static final String logTag;
    /**
     * 按优先级排序
     */
    private static final Comparator<APADIntegrationHandler> priorityComparator;

    static {
        emptyValue = StringDecoder.decode(new byte[]{}, new byte[]{});
        logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

        // Orders handlers ascending by requestConfig.priority, so priority 1 sorts ahead of 3
        // because 1 - 3 gives -2.
        priorityComparator = new Comparator<APADIntegrationHandler>() {
            private static int compareHandlers(APADIntegrationHandler handler1, APADIntegrationHandler handler2) {
                return handler1.requestConfig.priority - handler2.requestConfig.priority;
            }

            @Override
            public final int compare(APADIntegrationHandler handler1, APADIntegrationHandler handler2) {
                return handler1.requestConfig.priority - handler2.requestConfig.priority;
            }
        };
    }

    /**
     * 配置
     */
    public Map<String, Object> config;
    /**
     * 处理器列表
     */
    public List<APADIntegrationHandler> handlers = Collections.synchronizedList(new ArrayList<APADIntegrationHandler>());
    /**
     * 请求id
     */
    private String sessionId;
    /**
     * Stays null when the config holds no non-empty settings map, and isSettingsEnabled then
     * reports false; every handler built from this manager receives this same instance.
     */
    public AdSettings adSettings;

    /**
     * 构造函数
     * @param integrationConfig config
     */
    public AdIntegrationManager(Map<String, Object> integrationConfig) {
        // A null map leaves the fields at their defaults, so handlers stays the empty synchronized
        // list: isReady then returns true and getReadyHandler returns null.
        if (integrationConfig != null) {
            this.config = integrationConfig;
            // One random id per build, passed to every handler created below so they all share it.
            this.sessionId = UUID.randomUUID().toString();

            // The settings map is looked up under a decoded key; a missing or empty map skips
            // parsing and leaves adSettings null.
            Map<String, Object> settingsMap = (Map) this.config.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!CoreUtils.isEmpty(settingsMap)) {
                int retries = MapUtils.getInt(settingsMap, StringDecoder.decode(new byte[]{}, new byte[]{}));
                int weight = MapUtils.getInt(settingsMap, StringDecoder.decode(new byte[]{}, new byte[]{}));
                Map<String, Object> networkConfig = (Map) MapUtils.getObject(settingsMap, StringDecoder.decode(new byte[]{}, new byte[]{}));
                Map<String, Object> stratagyParams = (Map) MapUtils.getObject(settingsMap, StringDecoder.decode(new byte[]{}, new byte[]{}));
                int minDelay = MapUtils.getInt(settingsMap, StringDecoder.decode(new byte[]{}, new byte[]{}));
                int maxCount = MapUtils.getInt(settingsMap, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Enabled only when the stored integer is exactly 1; any other value counts as
                // off.
                boolean enabled = MapUtils.getInt(settingsMap, StringDecoder.decode(new byte[]{}, new byte[]{})) == 1;
                Map<String, Object> options = (Map) MapUtils.getObject(settingsMap, StringDecoder.decode(new byte[]{}, new byte[]{}));
                this.adSettings = new AdSettings(retries, networkConfig, stratagyParams, minDelay, maxCount, enabled, options, weight);
            }
            // Runs after settings parsing so each handler is given the parsed AdSettings, or null
            // when there were none.
            this.buildHandlers();
        }
    }

    /**
     * 根据Json配置生成
     *
     * @param config String ---- configString
     * @return AdIntegrationManager
     */
    public static AdIntegrationManager fromJson(String config) {
        // Logs the raw string, then AdConfig2.getEntry turns it into a map; create returns null if
        // that map is null.
        LogUtils.d(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + config);
        AdConfig2.getAttributes();
        return AdIntegrationManager.create(AdConfig2.getEntry(config));
    }

    /**
     * 内部配置解析
     *
     * @param config Map
     */
    private void applyConfig(final Map<String, Object> config) {
        // Repeats the constructor's steps on an existing instance; a null map returns early and
        // keeps the previous config, session id, settings and handlers.
        if (config == null) {
            return;
        }
        this.config = config;
        // A fresh id here means the handlers rebuilt below carry a different session id from the
        // earlier ones.
        this.sessionId = UUID.randomUUID().toString();

        Map<String, Object> settingsMap = (Map) this.config.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!CoreUtils.isEmpty(settingsMap)) {
            int retries = MapUtils.getInt(settingsMap, StringDecoder.decode(new byte[]{}, new byte[]{}));
            int weight = MapUtils.getInt(settingsMap, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Map<String, Object> networkConfig = (Map) MapUtils.getObject(settingsMap, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Map<String, Object> stratagyParams = (Map) MapUtils.getObject(settingsMap, StringDecoder.decode(new byte[]{}, new byte[]{}));
            int minDelay = MapUtils.getInt(settingsMap, StringDecoder.decode(new byte[]{}, new byte[]{}));
            int maxCount = MapUtils.getInt(settingsMap, StringDecoder.decode(new byte[]{}, new byte[]{}));
            boolean enabled = MapUtils.getInt(settingsMap, StringDecoder.decode(new byte[]{}, new byte[]{})) == 1;
            Map<String, Object> options = (Map) MapUtils.getObject(settingsMap, StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.adSettings = new AdSettings(retries, networkConfig, stratagyParams, minDelay, maxCount, enabled, options, weight);
        }
        this.buildHandlers();
    }

    /**
     * 数据解析
     */
    private void parseSettings() {
        // Refreshes only adSettings from the current config and does not rebuild handlers, so
        // existing handlers keep the instance they were given; config must be non-null because it
        // is dereferenced directly.
        Map<String, Object> settingsMap = (Map) this.config.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (CoreUtils.isEmpty(settingsMap)) {
            return;
        }
        int retries = MapUtils.getInt(settingsMap, StringDecoder.decode(new byte[]{}, new byte[]{}));
        int weight = MapUtils.getInt(settingsMap, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Map<String, Object> networkConfig = (Map) MapUtils.getObject(settingsMap, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Map<String, Object> stratagyParams = (Map) MapUtils.getObject(settingsMap, StringDecoder.decode(new byte[]{}, new byte[]{}));
        int minDelay = MapUtils.getInt(settingsMap, StringDecoder.decode(new byte[]{}, new byte[]{}));
        int maxCount = MapUtils.getInt(settingsMap, StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean enabled = MapUtils.getInt(settingsMap, StringDecoder.decode(new byte[]{}, new byte[]{})) == 1;

        Map<String, Object> options = (Map) MapUtils.getObject(settingsMap, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.adSettings = new AdSettings(retries, networkConfig, stratagyParams, minDelay, maxCount, enabled, options, weight);
    }

    /**
     * 构造处理器
     */
    private void buildHandlers() {
        try {
            List<APADIntegrationHandler> adHandles = new ArrayList<APADIntegrationHandler>();
            // If this key is missing the list is null and the loop throws; the catch below then
            // leaves the earlier handlers in place.
            ArrayList<HashMap<String, Object>> parameters = (ArrayList) this.config.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (HashMap map : parameters) {
                // Placement id and ad type come from the top-level config and are the same for
                // every entry; only the per-entry map differs between handlers.
                String placementId = (String) this.config.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only entries whose value equals emptyValue get the manager's placement id;
                // entries holding any other value, including null, keep theirs.
                if (AdIntegrationManager.emptyValue.equals(map.get(StringDecoder.decode(new byte[]{}, new byte[]{})))) {
                    map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), placementId);
                }
                String adType = (String) this.config.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                adHandles.add(new APADIntegrationHandler(this.sessionId, placementId, adType, map, this.adSettings));
            }
            // Handlers are built into a local list and assigned only after sorting, so a failure
            // midway never leaves a half-built list in the field.
            AdIntegrationManager.sortHandlers(adHandles);
            this.handlers = adHandles;
        } catch (Exception e) {
            // Failures are logged as warnings and not rethrown, so construction still returns a
            // manager.
            LogUtils.w(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
    }

    /**
     * False when no settings were parsed, otherwise the parsed enabled flag.
     */
    private boolean isSettingsEnabled() {
        return !(this.adSettings == null) && this.adSettings.enabled;
    }

    /**
     * 获取已加载的处理器
     *
     * @return List
     */
    private List<APADIntegrationHandler> getLoadedHandlers() {
        // Keeps handlers that have a wrapped ad and are in LOADED state, in the list's current
        // priority order.
        List<APADIntegrationHandler> handlers = new ArrayList<APADIntegrationHandler>();
        for (APADIntegrationHandler handler : this.handlers) {
            if (handler.wrapAd != null && handler.loadState == APADIntegrationHandler.APIntegrationLoadState.LOADED) {
                handlers.add(handler);
            }
        }
        return handlers;
    }

    private AdSettings getSettings() {
        return this.adSettings;
    }

    /**
     * 逐个检查处理器是否准备完毕
     *
     * @return boolean
     */
    public final boolean isReady() {
        // Walks handlers in priority order: a handler without a wrapped ad gives false, an
        // available one gives true, and one that is still pending (not SHOWN, FAILED or TIMEOUT)
        // gives false. Finished handlers are skipped. For example, [FAILED, available] gives true,
        // while [loading, available] gives false because the loading one comes first.
        for (APADIntegrationHandler handler : this.handlers) {
            if (handler.wrapAd == null) {
                return false;
            }
            if (handler.isAvailable()) {
                return true;
            }
            APADIntegrationHandler.APIntegrationLoadState integrationLoadState = handler.loadState;
            if (integrationLoadState != APADIntegrationHandler.APIntegrationLoadState.SHOWN
                    && integrationLoadState != APADIntegrationHandler.APIntegrationLoadState.FAILED
                    && integrationLoadState != APADIntegrationHandler.APIntegrationLoadState.TIMEOUT) {
                return false;
            }
        }

        return true;
    }

    public final int getTimeout() {
        if (this.config != null) {
            try {
                // Unboxes an Integer; a missing key (null) or a non-Integer value throws, and the
                // catch returns the default 3000.
                return (int) this.config.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } catch (Exception e) {
                return 3000;
            }
        }
        return 3000;
    }

    /**
     * Returns the first handler in priority order that has a wrapped ad and is available; unlike
     * isReady, it passes over handlers that are still loading.
     */
    public final APADIntegrationHandler getReadyHandler() {
        for (APADIntegrationHandler handler : this.handlers) {
            if (handler.wrapAd != null && handler.isAvailable()) {
                return handler;
            }
        }
        return null;
    }

    /**
     * 销毁所有
     */
    public final void destroy() {
        // Locks the list object as replaceHandler and updateHandlers do. Each wrapped ad's destroy
        // is attempted, and a Throwable from one is logged at info level while the loop goes on to
        // the rest; handlers stay in the list afterwards.
        synchronized (this.handlers) {
            if (this.handlers != null && this.handlers.size() > 0) {
                for (APADIntegrationHandler handler : this.handlers) {
                    if (handler != null && handler.wrapAd != null) {
                        try {
                            handler.wrapAd.destroy();
                        } catch (Throwable th) {
                            LogUtils.i(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            }
        }
    }

    /**
     * 创建实体
     *
     * @param config Map
     * @return AdIntegrationManager
     */
    public static AdIntegrationManager create(Map<String, Object> config) {
        // A null map yields null rather than an empty manager.
        if (config == null) {
            return null;
        }
        return new AdIntegrationManager(config);
    }

    private static final void sortHandlers(List<APADIntegrationHandler> handlers) {
        if (handlers != null) {
            // Collections.sort is stable, so handlers of equal priority keep their relative order;
            // a newly appended handler therefore lands after existing ones of the same priority.
            Collections.sort(handlers, AdIntegrationManager.priorityComparator);
        }
    }

    /**
     * 判断开关
     *
     * @return boolean
     */
    public final boolean isSwitchOn() {
        try {
            // True only when the stored value is the Integer 1; a null config, a missing key or a
            // non-integer value falls through to false.
            return 1 == (int) this.config.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 替换处理器
     *
     * @param oldHandler APADIntegrationHandler
     * @param placementId String
     */
    public final void replaceHandler(APADIntegrationHandler oldHandler, String placementId) {
        synchronized (this.handlers) {
            if (this.handlers != null && oldHandler != null) {
                // Removal matches by equals; if oldHandler is not in the list nothing is removed,
                // but the recreated handler is still added.
                this.handlers.remove(oldHandler);
                // The recreated handler is appended, and the sort then moves it to its priority
                // position.
                this.handlers.add(oldHandler.recreate(placementId));
                AdIntegrationManager.sortHandlers(this.handlers);
            }
        }
    }

    /**
     * 获取PlacementId
     *
     * @return String
     */
    public final String getPlacementId() {
        try {
            // A missing key returns null, because casting null succeeds; a null config or a
            // non-String value throws and yields "".
            return (String) this.config.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * 刷新handler
     *
     * @param placementId String
     */
    public final void updateHandlers(String placementId) {
        // Every handler not yet SHOWN is swapped for a copy recreated with the given placement id,
        // while shown handlers stay. The HashSets lose list order, so the sort afterwards restores
        // priority order; ties among new handlers follow hash iteration order.
        Set<APADIntegrationHandler> remove_items = new HashSet<APADIntegrationHandler>();
        Set<APADIntegrationHandler> add_items = new HashSet<APADIntegrationHandler>();
        synchronized (this.handlers) {
            if (this.handlers != null) {
                for (APADIntegrationHandler handler : this.handlers) {
                    if (handler.loadState != APADIntegrationHandler.APIntegrationLoadState.SHOWN) {
                        remove_items.add(handler);
                        add_items.add(handler.recreate(placementId));
                    }
                }
            }
            this.handlers.removeAll(remove_items);

            this.handlers.addAll(add_items);
            AdIntegrationManager.sortHandlers(this.handlers);
        }
    }

    /**
     * Holds the parsed settings values; most getters map a stored -1 to a default.
     */
    public static final class AdSettings {
        int retries;
        int weight;
        /**
         * The network config map; networkParams, level and sdkParams are read from it only when it
         * is non-empty, otherwise they stay null and 0.
         */
        Map<String, Object> extras;
        public Map<String, Object> params;
        int minDelay;
        int maxCount;
        boolean enabled;
        public Map<String, Object> options;
        Map<String, Object> networkParams;
        int level;
        Map<String, Object> sdkParams;

        public AdSettings(int retries, Map<String, Object> networkConfig, Map<String, Object> stratagyParams, int minDelay, int maxCount, boolean enabled, Map<String, Object> options, int weight) {
            this.retries = retries;
            this.weight = weight;
            this.extras = networkConfig;
            this.params = stratagyParams;
            this.minDelay = minDelay;
            this.maxCount = maxCount;
            this.enabled = enabled;
            this.options = options;

            if (CoreUtils.isNotEmpty(this.extras)) {
                this.networkParams = (Map) this.extras.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                this.level = MapUtils.getInt(this.extras, StringDecoder.decode(new byte[]{}, new byte[]{}));
                this.sdkParams = (Map) this.extras.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Builds settings from a settings map with the same key extraction the manager uses.
         */
        private static AdSettings parse(Map<String, Object> params) {
            int retries = MapUtils.getInt(params, StringDecoder.decode(new byte[]{}, new byte[]{}));
            int weight = MapUtils.getInt(params, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Map<String, Object> networkConfig = (Map) MapUtils.getObject(params, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Map<String, Object> stratagyParams = (Map) MapUtils.getObject(params, StringDecoder.decode(new byte[]{}, new byte[]{}));
            int minDelay = MapUtils.getInt(params, StringDecoder.decode(new byte[]{}, new byte[]{}));
            int maxCount = MapUtils.getInt(params, StringDecoder.decode(new byte[]{}, new byte[]{}));
            boolean enabled = MapUtils.getInt(params, StringDecoder.decode(new byte[]{}, new byte[]{})) == 1;
            Map<String, Object> options = (Map) MapUtils.getObject(params, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return new AdSettings(retries, networkConfig, stratagyParams, minDelay, maxCount, enabled, options, weight);
        }

        /**
         * 获取上限
         *
         * @return int
         */
        private int getCountLimit() {
            // Read from the strategy map on each call, separately from the maxCount field.
            return MapUtils.getInt(this.params, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        /**
         * 获取间隔时间，未配置(-1)时为0
         *
         * @return int
         */
        private int getRawDelay() {
            int delay = MapUtils.getInt(this.params, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Maps -1 to 0, so -1 gives 0 and 5 gives 5; other negative values are returned as
            // stored.
            return delay == -1 ? 0 : delay;

        }

        /**
         * 获取开关状态
         *
         * @return bool
         */
        private boolean checkEnabled() {
            return this.enabled;
        }

        /**
         * 获取最小间隔
         */
        private int getMinDelay() {
            // Same mapping as getRawDelay, applied to the stored minDelay.
            return this.minDelay == -1 ? 0 : this.minDelay;

        }

        /**
         * 返回是否有重试次数
         */
        private boolean hasRetries() {
            // Goes through getRetries, so a stored -1 counts as no retries.
            return this.getRetries() > 0;
        }

        /**
         * 获取其他配置
         */
        private Map<String, Object> getOptions() {
            return this.options;
        }

        /**
         * 返回权重
         */
        public final int getWeight() {
            // Maps -1 to 0, so hasWeight is false for an unset weight.
            return this.weight == -1 ? 0 : this.weight;
        }

        /**
         * 返回最大值
         */
        public final int getMaxCount() {
            // Maps -1 to 0, as the other count getters do.
            return this.maxCount == -1 ? 0 : this.maxCount;
        }

        /**
         * 获取key
         */
        public final String getNetworkKey() {
            return MapUtils.getString(this.networkParams, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        /**
         * 获取网络id
         */
        public final int getNetworkId() {
            return MapUtils.getInt(this.networkParams, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        /**
         * 返回缓存大小，至少为100
         */
        public final int getCacheSize() {
            // Floors the value at 100: a stored 40 gives 100, while 250 gives 250.
            return Math.max(MapUtils.getInt(this.networkParams, StringDecoder.decode(new byte[]{}, new byte[]{})), 100);
        }

        /**
         * 获取sdk类型
         */
        public final int getSdkType() {
            try {
                // Falls back to 1 when sdkParams is null or the value is missing or not an
                // Integer.
                return (int) this.sdkParams.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } catch (Exception e) {
                return 1;
            }
        }

        /**
         * 获取ratio
         */
        public final double getRatio() {
            try {
                Object ratio = this.sdkParams.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // An Integer is widened to double, so 3 gives 3.0; any other type is cast as a
                // Double, and a failing cast uses the fallback.
                return ratio instanceof Integer ? (double) ((int) ratio) : (double) ratio;
            } catch (Exception e) {
                // The fallback depends on the SDK type: 8.0 when the type is 2, otherwise 1.5.
                return this.getSdkType() == 2 ? 8.0 : 1.5;
            }
        }

        /**
         * 获取版本号
         */
        public final int getVersion() {
            try {
                return (int) this.sdkParams.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } catch (Exception e) {
                return 1;
            }
        }

        /**
         * 判断sdk类型是否非默认值
         */
        public final boolean isNonDefaultType() {
            // The fallback type is 1, so unset SDK params make this false.
            return this.getSdkType() != 1;
        }

        /**
         * 返回优先级
         */
        public final int getLevel() {
            // Maps -1 to 1; when the network config was empty, level stays 0 and this returns 0.
            return this.level == -1 ? 1 : this.level;
        }

        /**
         * 判断是否有权重
         */
        public final boolean hasWeight() {
            // Uses the mapped weight, so only a stored weight above 0 counts.
            return this.getWeight() > 0;
        }

        /**
         * 获取重试次数
         *
         * @return int
         */
        public final int getRetries() {
            // Maps -1 to 0; any other stored value is returned unchanged.
            return this.retries == -1 ? 0 : this.retries;
        }
    }
}

/*
 * Builds and caches one JSON strategy configuration, then answers typed questions about it.
 * getInstance creates the single StrategyConfig on first use by calling loadConfig, which reads
 * the app config from APConfigManager, takes an object nested two levels inside its JSON, and
 * sorts the items of each app-config entry into five arrays that it stores on that object. Each of
 * the static build helpers turns one item into a record, or returns null so that the item is
 * dropped. The instance getters then read keys from the stored config and fall back to fixed
 * defaults when a value is missing, malformed or unreadable. Every "first" getter reads element 0
 * of an array.
 */
package com.bradetro.sdk.crypto.config;

import com.bradetro.sdk.core.utils.AppConfig;
import com.bradetro.sdk.core.utils.CoreUtils;
import com.bradetro.sdk.core.utils.JsonMapConverter;
import com.bradetro.sdk.core.utils.LogUtils;
import com.bradetro.sdk.core.utils.config.APConfigManager;
import com.bradetro.sdk.crypto.StringDecoder;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class is final and wraps a single JSONObject. Every reader goes through the public,
 * non-final config field, so assigning that field changes what all later getter calls return.
 */
public final class StrategyConfig {

    /** 
* Logging tag. 
*/
    private static final String TAG = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    /** 
* Singleton instance. 
*/
    private static StrategyConfig instance;
    /**
     * The config field may hold null. In that case the getters catch the resulting
     * NullPointerException and return their fallback values instead of failing.
     */
    public JSONObject config;

    /**
     * Creates a strategy wrapper around a configuration object.
     */
    public StrategyConfig(JSONObject config) {
        // Keeps the caller's object itself rather than a copy, so later edits to that object show
        // up in every getter.
        this.config = config;
    }

    /**
     * Returns the underlying config object.
     */
    private JSONObject getConfig() {
        // Only the field itself is returned, so callers of this method can change the live config.
        return config;
    }

    /**
     * Returns whether the switch flag is enabled.
     */
    private boolean isSwitchOn() {
        // optInt falls back to 1 when the key is missing or its value cannot be read as a number.
        // Both cases therefore count as "on". A stored 0 or "0" gives false.
        try {
            boolean flag = config.optInt(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ), 1) == 1;
            return flag;
        } catch (Exception ignored) {
            // The exception path also answers true. This matches the default above, so a null
            // config still reads as switched on.
            return true;
        }
    }

    /**
     * Returns whether configured entries exist.
     */
    private boolean hasEntries() {
        // An array that is present but empty counts as having no entries. The element count must
        // be above zero.
        try {
            JSONArray arr = config.optJSONArray(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
            boolean ok = arr != null && arr.length() > 0;
            return ok;
        } catch (Exception e) {
            LogUtils.w(TAG, "", e);
        }
        return false;
    }

    /**
     * Returns the record list, if present.
     */
    private JSONArray getRecordList() {
        // optJSONArray gives null both when the key is absent and when its value is not an array.
        // The catch only matters for a null config.
        try {
            return config.optJSONArray(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Returns the entry list, if present.
     */
    private JSONArray getEntryList() {
        // findEntry scans the array returned here. A null result makes every lookup return null.
        try {
            JSONArray jsonArray = config.optJSONArray(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
            return jsonArray;
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Returns the first id value.
     */
    private String getFirstId() {
        // getJSONArray throws when the key is missing, and getJSONObject(0) throws when the array
        // is empty or its first element is not an object. Each of these cases ends in the catch
        // and yields an empty string, just as a missing field on that first object does.
        try {
            String s = config.getJSONArray(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            )).getJSONObject(0).optString(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ), "");

            return s;
        } catch (Exception ignored) {
            return "";
        }
    }

    /**
     * Returns the first name value.
     */
    private String getFirstName() {
        try {
            String s = config.getJSONArray(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            )).getJSONObject(0).optString(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ), "");
            return s;
        } catch (Exception ignored) {
            return "";
        }
    }

    /**
     * Returns the first type value.
     */
    private String getFirstType() {
        try {
            String s = config.getJSONArray(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            )).getJSONObject(0).optString(StringDecoder.decode(
                    new byte[]{}, new byte[]{}
            ), "");
            return s;
        } catch (Exception ignored) {
            return "";
        }
    }

    /**
     * Returns the first extras map value.
     */
    private Map<String, Object> getFirstExtras() {
        // getJSONObject requires the nested value to be an object. A missing value, a non-object
        // value or an empty array gives null here, whereas the string getters give an empty
        // string.
        try {
            Map<String, Object> map = JsonMapConverter.toMap(
                    config.getJSONArray(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    )).getJSONObject(0).getJSONObject(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ))
            );
            return map;
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Returns the nested configuration object, if present.
     */
    private JSONObject getSubConfig() {
        // Catches Throwable, so any failure, including a missing key or a value that is not an
        // object, becomes null. The three sub-config readers below depend on this null to reach
        // their defaults.
        try {
            return config.getJSONObject(StringDecoder.decode(
                    new byte[]{}, new byte[]{}
            ));
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * Returns a raw string from the parent config.
     */
    private String getStringValue() {
        // Returns null rather than an empty string when the key is missing, unlike the
        // optString-based getters.
        try {
            return config.getString(StringDecoder.decode(
                    new byte[]{}, new byte[]{}
            ));
        } catch (Throwable ignored) {
        }
        return null;
    }

    /**
     * Returns whether the flag value is one.
     */
    private boolean isFlagOne() {
        // Reads the value through toString and parses it as an integer, so both 1 and "1" give
        // true. "1.0" throws NumberFormatException and gives false, as do a missing sub-config and
        // a missing key.
        try {
            return Integer.parseInt(
                    getSubConfig().get(StringDecoder.decode(
                            new byte[]{}, new byte[]{}
                    )).toString()
            ) == 1;
        } catch (Throwable ignored) {
        }
        return false;
    }

    /**
     * Returns the retry count value.
     */
    private int getRetryCount() {
        // Returns 5 when the sub-config is missing, when the key is missing, or when the value
        // does not parse as an integer. A value of "07" parses to 7.
        try {
            return Integer.parseInt(
                    getSubConfig().get(StringDecoder.decode(
                            new byte[]{}, new byte[]{}
                    )).toString()
            );
        } catch (Throwable ignored) {
        }
        return 5;
    }

    /**
     * Returns the timeout value.
     */
    private int getTimeoutMs() {
        // Uses the same parse-or-default steps as getRetryCount, with a fallback of 1000 instead
        // of 5.
        try {
            return Integer.parseInt(
                    getSubConfig().get(StringDecoder.decode(
                            new byte[]{}, new byte[]{}
                    )).toString()
            );
        } catch (Throwable ignored) {
        }
        return 1000;
    }

    /**
     * Returns the strategy array, if present.
     */
    public final JSONArray getStrategyArray() {
        // Unlike the private array readers, this one logs the exception before returning null.
        try {
            return config.optJSONArray(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        } catch (Exception e) {
            LogUtils.w(TAG, "", e);
            return null;
        }
    }

    /**
     * Returns the primary key value.
     */
    public final String getPrimaryKey() {
        // Follows the read path of getFirstId: element 0 of a decoded array, then one string field
        // on it. An empty string comes back when either level is missing.
        try {
            String s = config.getJSONArray(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            )).getJSONObject(0).optString(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ), "");
            return s;
        } catch (Exception ignored) {
            return "";
        }
    }

    /**
     * Returns the secondary key value.
     */
    public final String getSecondaryKey() {
        // Returns an empty string in the same cases as getPrimaryKey. Only the decoded keys it
        // passes can differ.
        try {
            String s = config.getJSONArray(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            )).getJSONObject(0).optString(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ), "");
            return s;
        } catch (Exception ignored) {
            return "";
        }
    }

    /**
     * Returns the tertiary key value.
     */
    public final String getTertiaryKey() {
        // Returns an empty string in the same cases as getPrimaryKey.
        try {
            String s = config.getJSONArray(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            )).getJSONObject(0).optString(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ), "");
            return s;
        } catch (Exception ignored) {
            return "";
        }
    }

    /**
     * Returns the extras map value.
     */
    public final Map<String, Object> getExtrasMap() {
        // Converts the nested object on element 0 through JsonMapConverter. Any failure on the
        // way, including a missing array, an empty array or a missing nested object, returns null
        // rather than an empty map.
        try {
            return JsonMapConverter.toMap(config.getJSONArray(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            )).getJSONObject(0).getJSONObject(StringDecoder.decode(
                    new byte[]{}, new byte[]{}
            )));
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Returns the first label value.
     */
    public final String getFirstLabel() {
        // Reads one string field from element 0 of a decoded array. A missing array, empty array
        // or missing field gives an empty string.
        try {
            String s = config.getJSONArray(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            )).getJSONObject(0).optString(StringDecoder.decode(
                    new byte[]{}, new byte[]{}
            ), "");
            return s;
        } catch (Exception ignored) {
            return "";
        }
    }

    /**
     * Returns the first url value.
     */
    public final String getFirstUrl() {
        // Returns an empty string in the same cases as getFirstLabel.
        try {
            String s = config.getJSONArray(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            )).getJSONObject(0).optString(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ), "");
            return s;
        } catch (Exception ignored) {
            return "";
        }
    }

    /**
     * Returns the first code value.
     */
    public final String getFirstCode() {
        // Returns an empty string in the same cases as getFirstLabel.
        try {
            String s = config.getJSONArray(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            )).getJSONObject(0).optString(StringDecoder.decode(
                    new byte[]{}, new byte[]{}
            ), "");
            return s;
        } catch (Exception ignored) {
            return "";
        }
    }

    /**
     * Returns the extras map value.
     */
    public final Map<String, Object> getExtrasMapAlt() {
        // Uses the same conversion as getExtrasMap and returns null in the same failure cases.
        try {
            Map<String, Object> map = JsonMapConverter.toMap(
                    config.getJSONArray(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    )).getJSONObject(0).getJSONObject(StringDecoder.decode(
                            new byte[]{}, new byte[]{}
                    ))
            );
            return map;
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Returns the first tag value.
     */
    public final String getFirstTag() {
        // Returns an empty string in the same cases as getFirstLabel.
        try {
            String s = config.getJSONArray(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            )).getJSONObject(0).optString(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ), "");
            return s;
        } catch (Exception ignored) {
            return "";
        }
    }

    /**
     * Returns the first sign value.
     */
    public final String getFirstSign() {
        // Returns an empty string in the same cases as getFirstLabel.
        try {
            String s = config.getJSONArray(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            )).getJSONObject(0).optString(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ), "");
            return s;
        } catch (Exception ignored) {
            return "";
        }
    }

    /**
     * Returns the max count value.
     */
    public final int getMaxCount() {
        // optInt already falls back to 5 for a missing or non-numeric value, such as "abc". The
        // catch returns the same 5 for a null config.
        try {
            return config.optInt(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ), 5);
        } catch (Exception ignored) {
            return 5;
        }
    }

    /**
     * Returns the max retries value.
     */
    public final int getMaxRetries() {
        // Returns 5 in the same cases as getMaxCount.
        try {
            return config.optInt(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ), 5);
        } catch (Exception ignored) {
            return 5;
        }
    }

    /**
     * Returns enabled as boolean.
     */
    public final boolean isEnabledFlag() {
        // This optInt call has no explicit default, so a missing or non-numeric value reads as 0
        // and the flag is off. isActiveFlag and isDefaultOn treat a missing value as on.
        try {
            int flag = config.optInt(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
            return flag == 1;
        } catch (Exception e) {
            LogUtils.w(TAG, "", e);
            return false;
        }
    }

    /**
     * Returns limit.
     */
    public final int getLimit() {
        // A missing or non-numeric value gives 10. After an exception, the log call runs and then
        // control reaches the final return of 10.
        try {
            return config.optInt(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ), 10);
        } catch (Exception e) {
            LogUtils.w(TAG, "", e);
        }
        return 10;
    }

    /**
     * Returns whether items exist.
     */
    public final boolean hasArrayItems() {
        // Depends on getItemArray returning null instead of throwing. An empty array counts as
        // having no items.
        try {
            JSONArray arr = getItemArray();
            boolean has = arr != null && arr.length() > 0;
            return has;
        } catch (Exception e) {
            LogUtils.w(TAG, "", e);
        }
        return false;
    }

    /**
     * Returns the item array, if present.
     */
    public final JSONArray getItemArray() {
        // Uses getJSONArray, so a missing key or a value that is not an array throws, and the
        // catch turns that into null.
        try {
            return config.getJSONArray(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Returns description.
     */
    public final String getDescription() {
        // optString with no default returns an empty string for a missing key. Null comes back
        // only when the call itself throws, for example when config is null.
        try {
            return config.optString(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Returns opt in.
     */
    public final boolean isOptedIn() {
        // The default of 0 makes a missing or non-numeric value count as not opted in. Only the
        // exact integer 1 gives true.
        try {
            int flag = config.optInt(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ), 0);
            if (flag == 1) return true;
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * Returns active flag.
     */
    public final boolean isActiveFlag() {
        // A missing value counts as active because of the default of 1. The exception path returns
        // false, whereas isSwitchOn returns true on that path.
        try {
            int flag = config.optInt(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ), 1);
            return flag == 1;
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * Returns batch size.
     */
    public final int getBatchSize() {
        // Returns 3 when the value is missing, non-numeric or unreadable.
        try {
            return config.optInt(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ), 3);
        } catch (Exception ignored) {
        }
        return 3;
    }

    /**
     * Returns interval seconds.
     */
    public final int getIntervalSeconds() {
        // Returns 5 when the value is missing, non-numeric or unreadable.
        try {
            return config.optInt(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ), 5);
        } catch (Exception ignored) {
        }
        return 5;
    }

    /**
     * Returns items, or a default list when they are missing.
     */
    public final JSONArray getItemsOrEmpty() {
        // The declared array is filled either by the config or, on any failure, by the fallback
        // list built below.
        JSONArray arr;
        try {
            // getJSONArray throws on a missing key or a value that is not an array. Either case
            // switches to the three-element default list.
            arr = config.getJSONArray(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        } catch (Exception e) {
            // The fallback list holds three decoded strings in a fixed order. Callers get these
            // same three values whenever the key cannot be read as an array.
            arr = new JSONArray();
            arr.put(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
            arr.put(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
            arr.put(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
        return arr != null ? arr : new JSONArray();
    }

    /* ---- Singleton factory ---- */

    /**
     * Returns the singleton instance.
     */
    public static synchronized StrategyConfig getInstance() {
        // The method is synchronized, so concurrent first callers build the instance only once.
        // After that the cached instance is returned unchanged, even if the app config changes
        // later.
        if (instance != null) return instance;
        JSONObject finalConfig;
        try {
            // Any exception thrown by loadConfig outside its own try block arrives here. It is
            // logged and replaced by an empty config, and that empty config stays cached for the
            // life of the class.
            finalConfig = loadConfig();
        } catch (Exception e) {
            LogUtils.w(TAG, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ), e);
            finalConfig = new JSONObject();
        }
        instance = new StrategyConfig(finalConfig);
        return instance;
    }

    /* ---- Config loading & merging ---- */

    /**
     * Builds the strategy config from the app config, sorting each entry's items into five lists.
     */
    private static JSONObject loadConfig() {
        // Any exception from this call propagates to getInstance, which then uses an empty config.
        AppConfig cfg = APConfigManager.getInstance().getAppConfig();
        JSONObject newConfig;
        // When there is no app config or it has no JSON, the else branch logs and returns a new
        // empty object.
        if (cfg != null && cfg.json != null) {
            LogUtils.i(TAG, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ) + cfg.json);
            // Walks two decoded levels into the app config's JSON. If the first level is missing,
            // optJSONObject returns null and the second call throws a NullPointerException outside
            // the try below, which getInstance catches.
            newConfig = cfg.json.optJSONObject(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            )).optJSONObject(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
            // Read once, before the loop. Every record built by buildRecordWithSource receives
            // this same tag.
            String tag = cfg.getTag();
            try {
                // The loop fills five accumulators, state1 to state5. Each item either goes into
                // exactly one of them or is dropped.
                JSONArray entries = cfg.getEntries();
                JSONArray state1 = new JSONArray();
                JSONArray state2 = new JSONArray();
                JSONArray state3 = new JSONArray();
                JSONArray state4 = new JSONArray();
                JSONArray state5 = new JSONArray();

                for (int i = 0; i < entries.length(); ++i) {
                    // base is the entry itself, baseObject is its nested object, and auxArray
                    // holds the items to classify. A non-object entry makes base null, and the
                    // next call then throws into the catch below.
                    JSONObject base = entries.optJSONObject(i);
                    JSONObject baseObject = base.optJSONObject(
                            StringDecoder.decode(
                                    new byte[]{19, -41, 2, -35, 23},
                                    new byte[]{}
                            )
                    );
                    JSONArray auxArray = base.optJSONArray(StringDecoder.decode(
                            new byte[]{110, 48, 115, 59, 96, 44, 102, 42, 110, 49, 105},
                            new byte[]{}
                    ));

                    // Entries with no item array, or with an empty one, add nothing.
                    if (auxArray != null && auxArray.length() > 0) {
                        for (int j = 0; j < auxArray.length(); ++j) {
                            JSONObject entry = auxArray.optJSONObject(j);
                            // An item is skipped when it is not an object or when its entry lacks
                            // the nested object. This applies even to the first category, whose
                            // builders never use baseObject.
                            if (entry != null && baseObject != null) {
                                String kind = entry.optString(StringDecoder.decode(
                                        new byte[]{-84, -45, -74, -63, -83, -60, -87},
                                        new byte[]{}
                                ), "");
                                // The category string is trimmed before comparison, but kind is
                                // not. A kind with surrounding spaces fails every equals check and
                                // the item is dropped.
                                String category = entry.optString(StringDecoder.decode(
                                        new byte[]{-6, -122, -25, -115, -12, -102, -14, -100, -6, -121, -3},
                                        new byte[]{}
                                ), "").trim();
                                if (category.equals(StringDecoder.decode(
                                        new byte[]{90, 65, 90},
                                        new byte[]{}
                                ))) {
                                    byte recordType = -1;
                                    // The switch narrows the candidates by hashCode, and the
                                    // equals check inside each case confirms the match. A
                                    // different string with a colliding hash keeps the value -1
                                    // and is dropped.
                                    switch (kind.hashCode()) {
                                        case -1326485984:
                                            if (kind.equals(StringDecoder.decode(
                                                    new byte[]{-9, 97, -16, 101, -10, 124},
                                                    new byte[]{}
                                            ))) {
                                                recordType = 1;
                                            }
                                            break;
                                        case 108870963:
                                            if (kind.equals(StringDecoder.decode(
                                                    new byte[]{119, -117, 108, -97, 107},
                                                    new byte[]{}
                                            ))) {
                                                recordType = 0;
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                    // In the first category, type 0 is paired with its entry into
                                    // state4. Type 1 is enriched from the app config into state5.
                                    // Any other kind is ignored.
                                    if (recordType == 0) {
                                        JSONObject pair = buildRecordPair(entry, base);
                                        if (pair != null) {
                                            state4.put(pair);
                                        }
                                    } else if (recordType == 1) {
                                        JSONObject record = buildRecordWithConfig(entry, base);
                                        if (record != null) {
                                            state5.put(record);
                                        }
                                    }
                                } else if (category.equals(StringDecoder.decode(
                                        new byte[]{24, -101, 15},
                                        new byte[]{}
                                ))) {
                                    byte otherType = -1;
                                    // The second category maps five kinds to types 0 to 4. Kinds
                                    // outside these five keep -1 and fall through to the default
                                    // case.
                                    switch (kind.hashCode()) {
                                        case 1138387213:
                                            if (kind.equals(StringDecoder.decode(
                                                    new byte[]{-50, -3, -60, -31, -42, -32, -54, -3},
                                                    new byte[]{}
                                            ))) {
                                                otherType = 1;
                                            }
                                            break;
                                        case 1176555482:
                                            if (kind.equals(StringDecoder.decode(
                                                    new byte[]{-97, -19, -114, -12, -99, -4, -102, -27},
                                                    new byte[]{}
                                            ))) {
                                                otherType = 4;
                                            }
                                            break;
                                        case 1176555534:
                                            if (kind.equals(StringDecoder.decode(
                                                    new byte[]{78, -61, 95, -38, 76, -46, 73, -35},
                                                    new byte[]{}
                                            ))) {
                                                otherType = 2;
                                            }
                                            break;
                                        case 1176558822:
                                            if (kind.equals(StringDecoder.decode(
                                                    new byte[]{11, -123, 26, -100, 9, -111, 25, -123},
                                                    new byte[]{}
                                            ))) {
                                                otherType = 3;
                                            }
                                            break;
                                        case 1179703863:
                                            if (kind.equals(StringDecoder.decode(
                                                    new byte[]{66, -97, 83, -125, 76, -103, 74, -127},
                                                    new byte[]{}
                                            ))) {
                                                otherType = 0;
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                    // Types 0 and 1 share buildRecordMerged and go into state1.
                                    // Type 2 gets the source tag and goes into state2. Types 3 and
                                    // 4 share buildRecordTriple and go into state3. Null results
                                    // from the builders are not added.
                                    switch (otherType) {
                                        case 0:
                                        case 1: {
                                            JSONObject e1 = buildRecordMerged(entry, baseObject, base);
                                            if (e1 != null) {
                                                state1.put(e1);
                                            }
                                            break;
                                        }
                                        case 2: {
                                            JSONObject e2 = buildRecordWithSource(entry, baseObject, base, tag);
                                            if (e2 != null) {
                                                state2.put(e2);
                                            }
                                            break;
                                        }
                                        case 3:
                                        case 4: {
                                            JSONObject e3 = buildRecordTriple(entry, baseObject, base);
                                            if (e3 != null) {
                                                state3.put(e3);
                                            }
                                            break;
                                        }
                                        default:
                                            break;
                                    }
                                }
                            }
                        }
                    }
                }
                // All five puts run only after the loop finishes. If an exception occurs anywhere
                // in the loop, none of the five arrays are stored, and the caught exception is
                // only logged.
                newConfig.put(StringDecoder.decode(
                        new byte[]{-27, 92, -14, 94, -50, 81, -16, 80, -4, 90, -1, 70},
                        new byte[]{}
                ), state1);
                newConfig.put(StringDecoder.decode(
                        new byte[]{-63, 71, -56, 68, -36, 126, -54, 64, -53, 76, -63, 79, -35},
                        new byte[]{}
                ), state2);
                newConfig.put(StringDecoder.decode(
                        new byte[]{-111, -73, -128, -67, -107, -112, -112, -82, -111, -94, -101, -95, -121},
                        new byte[]{}
                ), state3);
                newConfig.put(StringDecoder.decode(
                        new byte[]{5, -20, 30, -8, 25, -58, 19, -8, 18, -12, 24, -9, 4},
                        new byte[]{}
                ), state4);
                newConfig.put(StringDecoder.decode(
                        new byte[]{-12, -117, -13, -113, -11, -106, -49, -128, -15, -127, -3, -117, -2, -105},
                        new byte[]{}
                ), state5);
            } catch (Exception e) {
                // If one of the puts throws, the arrays put before it stay on newConfig and the
                // later ones are missing.
                LogUtils.w(TAG, StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ), e);
            }
        } else {
            LogUtils.i(TAG, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
            // The empty object yields defaults from every getter.
            newConfig = new JSONObject();
        }
        return newConfig;
    }

    /**
     * Builds a record from a copy of the group's nested object, tagged with values of the group and its parent.
     */
    private static JSONObject buildRecordTriple(JSONObject entry, JSONObject group, JSONObject parent) {
        // Reads two required strings from the group and one from the parent with getString. If any
        // of them is missing, the method throws, logs and returns null, so the item is dropped.
        try {
            String typeValue = group.getString(
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    )
            );
            String typeName = group.getString(
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    )
            );
            String payload = parent.getString(
                    StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    )
            );
            // Re-parsing the serialized nested object gives an independent copy, so the puts below
            // do not change the group's own object.
            JSONObject e3 = new JSONObject(group.getJSONObject(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            )).toString());
            e3.put(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ), typeValue);
            e3.put(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ), payload);
            e3.put(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ), typeName);
            // optString makes this parent field optional. A missing value is stored as an empty
            // string instead of failing the record.
            e3.put(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ), parent.optString(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            )));
            // Stores the item object itself, whereas buildRecordWithSource stores the item as a
            // string.
            e3.put(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ), entry);
            return e3;
        } catch (Exception e) {
            LogUtils.w(TAG, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ), e);
            return null;
        }
    }

    /**
     * Returns a base delay plus a random jitter, both read from the entry matching {@code key}
     * and scaled by 1000.
     */
    private long computeDelayA(String key) {
        // If no entry matches the key, both bounds stay at 1 and the result is 1000 plus
        // getRandom(1000). A matching entry that lacks a field also uses 1 for that field. With
        // values 3 and 2 the result is 3000 plus getRandom(2000).
        JSONObject strategy = findEntry(key);
        int oneBound = 1;
        int twoBound = 1;

        if (strategy != null) {
            oneBound = strategy.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            twoBound = strategy.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        }

        // Both products are computed as int before the sum widens to long. A base above 2147483
        // therefore wraps before the addition.
        return oneBound * 1000 + CoreUtils.getRandom(twoBound * 1000);
    }

    /**
     * Returns a base delay plus a random jitter, both read from the entry matching {@code key}
     * and scaled by 1000.
     */
    private long computeDelayB(String key) {
        // Performs the same computation as computeDelayA. Only the key that callers pass selects a
        // different entry.
        JSONObject strategy = findEntry(key);
        int oneBound = 1;
        int twoBound = 1;

        if (strategy != null) {
            oneBound = strategy.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            twoBound = strategy.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        }

        return oneBound * 1000 + CoreUtils.getRandom(twoBound * 1000);
    }

    /**
     * Returns a base delay plus a random jitter, both read from the entry matching {@code key}
     * and scaled by 1000.
     */
    private long computeDelayC(String key) {
        // Uses the same steps and defaults as computeDelayA. The int overflow limit is also the
        // same.
        JSONObject strategy = findEntry(key);
        int oneBound = 1;
        int twoBound = 1;

        if (strategy != null) {
            oneBound = strategy.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            twoBound = strategy.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        }

        return oneBound * 1000 + CoreUtils.getRandom(twoBound * 1000);
    }

    /**
     * Returns a base delay plus a random jitter, both read from the entry matching {@code key}
     * and scaled by 1000.
     */
    private long computeDelayD(String key) {
        // Uses the same steps and defaults as computeDelayA. A missing entry gives 1000 plus
        // getRandom(1000).
        JSONObject strategy = findEntry(key);
        int oneBound = 1;
        int twoBound = 1;

        if (strategy != null) {
            oneBound = strategy.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            twoBound = strategy.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        }

        return oneBound * 1000 + CoreUtils.getRandom(twoBound * 1000);
    }

    /**
     * Returns a base delay plus a random jitter, both read from the entry matching {@code key}
     * and scaled by 1000.
     */
    private long computeDelayE(String key) {
        // Uses the same steps and defaults as computeDelayA.
        JSONObject strategy = findEntry(key);
        int oneBound = 1;
        int twoBound = 1;

        if (strategy != null) {
            oneBound = strategy.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            twoBound = strategy.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        }

        return oneBound * 1000 + CoreUtils.getRandom(twoBound * 1000);
    }

    /**
     * Returns a base delay plus a random jitter, both read from the entry matching {@code key}
     * and scaled by 1000.
     */
    private long computeDelayF(String key) {
        // Uses the same steps and defaults as computeDelayA.
        JSONObject strategy = findEntry(key);
        int oneBound = 1;
        int twoBound = 1;

        if (strategy != null) {
            oneBound = strategy.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            twoBound = strategy.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        }

        return oneBound * 1000 + CoreUtils.getRandom(twoBound * 1000);
    }

    /**
     * Looks up a string value.
     */
    private static String findValueByKey(String key) {
        try {
            // A missing app config or a missing key-value list throws here. The Throwable catch
            // below turns that into null.
            JSONArray keysArr = APConfigManager.getInstance().getAppConfig().getKeyValues();

            // Scans in array order and returns on the first name match, so later duplicates are
            // never seen.
            for (int i = 0; i < keysArr.length(); i++) {
                // A non-object element throws and ends the whole search with null, rather than
                // being skipped.
                JSONObject o = keysArr.getJSONObject(i);
                String keyName = o.optString(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ), "");
                if (keyName.equals(key)) {
                    // A matching element that lacks the value key also ends the search with null.
                    return o.getString(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{}
                    ));
                }
            }
        } catch (Throwable ignored) {
        }
        return null;
    }

    /**
     * Finds an entry.
     */
    public final JSONObject findEntry(String key) {
        // Returns null both when the list is absent and when no element matches.
        JSONArray entries = getEntryList();
        if (entries == null) return null;

        // Exceptions are caught for each element, so one bad element does not stop the scan.
        // Non-object elements are skipped.
        for (int i = 0; i < entries.length(); i++) {
            try {
                JSONObject e = entries.optJSONObject(i);
                // A null key never matches, because equals(null) is false, so the result is null.
                if (e != null && e.optString(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ), "").equals(key)) {
                    return e;
                }
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    /**
     * Builds a record from a copy of the group's nested object, adding values of the parent, the entry and the source tag.
     */
    private static JSONObject buildRecordWithSource(JSONObject entry, JSONObject group, JSONObject parent, String tag) {
        // Re-parses the group's nested object into a copy, so adding fields does not change the
        // source group.
        try {
            JSONObject item = new JSONObject(group.getJSONObject(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            )).toString());

            // Every field read here uses getString, so any missing value throws JSONException and
            // the item is dropped.
            item.put(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ), parent.getString(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            )));
            item.put(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ), entry.getString(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            )));
            item.put(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ), tag);
            item.put(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ), parent.getString(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            )));
            // The item is stored as its string form, not as a nested object.
            item.put(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ), entry.toString());
            return item;
        } catch (JSONException e) {
            LogUtils.w(TAG, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ), e);
            return null;
        }
    }

    /**
     * Builds a record from the entry and parent, with values looked up in the app config.
     */
    private static JSONObject buildRecordWithConfig(JSONObject entry, JSONObject parent) {
        try {
            // Fetches the app config again for each record rather than receiving it from
            // loadConfig.
            AppConfig cfg = APConfigManager.getInstance().getAppConfig();
            JSONObject rec = new JSONObject();

            rec.put(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ), entry.getString(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            )));
            // Looks up an object in the app config by one of the item's strings. If findObject
            // returns null, the optString call throws, and the record is dropped.
            rec.put(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ), cfg.findObject(entry.getString(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ))).optString(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            )));
            rec.put(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ), parent.getString(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            )));
            rec.put(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ), parent.getString(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            )));
            rec.put(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ), entry);
            // Walks three levels of the app config's JSON with get methods. A missing level at any
            // point throws and drops the record.
            rec.put(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ), cfg.json.getJSONObject(
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            ).getJSONObject(
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            ).getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            return rec;
        } catch (Exception e) {
            LogUtils.w(TAG, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ), e);
            return null;
        }
    }

    /**
     * Builds a record from a copy of the group's nested object, merging values of the group and its parent.
     */
    private static JSONObject buildRecordMerged(JSONObject entry, JSONObject group, JSONObject parent) {
        try {
            // Both group strings are required. The two parent fields below use optString, so they
            // can be missing without failing the record.
            String keyStr = group.getString(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
            String alt = group.getString(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
            // Works on a re-parsed copy of the nested object, as buildRecordTriple does, so the
            // group stays unchanged.
            JSONObject item = new JSONObject(group.getJSONObject(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            )).toString());

            item.put(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ), alt);
            item.put(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ), keyStr);
            item.put(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ), parent.optString(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            )));
            item.put(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ), parent.optString(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            )));
            // Stores the item object itself, as buildRecordTriple does.
            item.put(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ), entry);
            return item;
        } catch (Exception e) {
            LogUtils.w(TAG, StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ), e);
            return null;
        }
    }

    /**
     * Builds a record from the entry and its parent.
     */
    private static JSONObject buildRecordPair(JSONObject entry, JSONObject parent) {
        try {
            // Starts from an empty object rather than a copy of the nested object. It needs one
            // string from the item and two from the parent, and any missing value drops the
            // record.
            JSONObject rec = new JSONObject();

            rec.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    entry.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            rec.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    parent.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            rec.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    parent.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            rec.put(StringDecoder.decode(new byte[]{}, new byte[]{}), entry);
            return rec;
        } catch (Exception e) {
            LogUtils.w(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}), e);
            return null;
        }
    }

    /**
     * Returns default on.
     */
    public final boolean isDefaultOn() {
        // A missing or non-numeric value counts as on because of the default of 1. An exception,
        // such as one from a null config, gives false.
        try {
            int flag = config.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            return flag == 1;
        } catch (Exception ignored) {}
        return false;
    }
}

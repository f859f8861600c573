/*
 * Parses one ad slot's strategy configuration from a JSON object into a slot id, a nested Rules
 * object and ten string lists. The constructor does all the work: each list starts as an empty
 * ArrayList and is then replaced by the list JsonMapConverter reads for its key, while Rules fills
 * its six lists the same way. Fields and accessors are private, so the values are reachable only
 * from code inside this class.
 */
package com.bradetro.sdk.ad.response;

import static com.bradetro.sdk.crypto.StringDecoder.decode;

import com.bradetro.sdk.core.utils.JsonMapConverter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 广告策略配置
 */
public final class AdConfig2 {
	/**
	 * 广告位ID
	 */
	private String slotId;
	/**
	 * 广告命中的规则
	 */
	private Rules rules;
	/**
	 * 广告命中的规则中的host
	 */
	private List<String> hosts;
	/**
	 * 广告命中的规则中的path
	 */
	private List<String> paths;
	/**
	 * 广告命中的规则中的id
	 */
	private List<String> ids;
	/**
	 * 广告命中的规则中的tag
	 */
	private List<String> tags;
	/**
	 * 广告命中的规则中的url
	 */
	private List<String> urls;
	/**
	 * 广告命中的规则中的title
	 */
	private List<String> titles;
	/**
	 * 广告命中的规则中的category
	 */
	private List<String> categories;
	/**
	 * 广告命中的规则中的region
	 */
	private List<String> regions;
	/**
	 * 广告命中的规则中的keyword
	 */
	private List<String> keywords;
	/**
	 * 广告命中的规则中的exclusions
	 */
	private List<String> exclusions;

	/**
	 * Keys are read in order inside one try block, so a failure at any key stops the rest: values
	 * already parsed are kept, later lists stay as the empty lists set above, and the exception is
	 * printed, not rethrown. For example, JSON without the slot-id key leaves slotId and rules
	 * null and all ten lists empty.
	 */
	public AdConfig2(JSONObject json) {
		// Pre-filling keeps each list field non-null even when parsing aborts before reaching it.
		hosts = new ArrayList<String>();
		paths = new ArrayList<String>();
		ids = new ArrayList<String>();
		tags = new ArrayList<String>();
		urls = new ArrayList<String>();
		titles = new ArrayList<String>();
		categories = new ArrayList<String>();
		regions = new ArrayList<String>();
		keywords = new ArrayList<String>();
		exclusions = new ArrayList<String>();
		try {
			slotId = json.getString(decode(new byte[]{}, new byte[]{}));
			// getJSONObject throws when the key is absent or not an object, and exceptions from
			// the Rules constructor land in the same catch; either way rules stays null and no
			// list below is read.
			rules = new Rules(json.getJSONObject(decode(new byte[]{}, new byte[]{})));
			// Each top-level list is assigned whatever getStringList returns, replacing the
			// pre-filled list, whereas Rules copies into its own lists.
			hosts = JsonMapConverter.getStringList(json, decode(new byte[]{}, new byte[]{}));
			paths = JsonMapConverter.getStringList(json, decode(new byte[]{}, new byte[]{}));
			ids = JsonMapConverter.getStringList(json, decode(new byte[]{}, new byte[]{}));
			tags = JsonMapConverter.getStringList(json, decode(new byte[]{}, new byte[]{}));
			urls = JsonMapConverter.getStringList(json, decode(new byte[]{}, new byte[]{}));
			titles = JsonMapConverter.getStringList(json, decode(new byte[]{}, new byte[]{}));
			categories = JsonMapConverter.getStringList(json, decode(new byte[]{}, new byte[]{}));
			regions = JsonMapConverter.getStringList(json, decode(new byte[]{}, new byte[]{}));
			keywords = JsonMapConverter.getStringList(json, decode(new byte[]{}, new byte[]{}));
			exclusions = JsonMapConverter.getStringList(json, decode(new byte[]{}, new byte[]{}));
		} catch (Exception e) {
			// The partly filled object is still returned to the caller.
			e.printStackTrace();
		}
	}

	/**
	 * getter
	 */
	private String getSlotId() {
		return slotId;
	}

	private List<String> getHosts() {
		return hosts;
	}

	private List<String> getPaths() {
		return paths;
	}

	private List<String> getIds() {
		return ids;
	}

	private List<String> getTags() {
		return tags;
	}

	private List<String> getUrls() {
		return urls;
	}

	private List<String> getTitles() {
		return titles;
	}

	private List<String> getCategories() {
		return categories;
	}

	private List<String> getRegions() {
		return regions;
	}

	private List<String> getKeywords() {
		return keywords;
	}

	private List<String> getExclusions() {
		return exclusions;
	}

	private Rules getRules() {
		return rules;
	}

	/**
	 * setter
	 */
	private void setSlotId(String slotId) {
		this.slotId = slotId;
	}

	private void setPaths(List<String> paths) {
		this.paths = paths;
	}

	private void setIds(List<String> ids) {
		this.ids = ids;
	}

	private void setTags(List<String> tags) {
		this.tags = tags;
	}

	private void setUrls(List<String> urls) {
		this.urls = urls;
	}

	private void setTitles(List<String> titles) {
		this.titles = titles;
	}

	private void setCategories(List<String> categories) {
		this.categories = categories;
	}

	private void setRegions(List<String> regions) {
		this.regions = regions;
	}

	private void setKeywords(List<String> keywords) {
		this.keywords = keywords;
	}

	private void setExclusions(List<String> exclusions) {
		this.exclusions = exclusions;
	}

	private void setHosts(List<String> hosts) {
		this.hosts = hosts;
	}

	private void setRules(Rules rules){
		this.rules = rules;
	}

	/**
	 * 规则
	 */
	public final class Rules {
		/**
		 * 广告命中的规则中的host
		 */
		private List<String> hosts;
		/**
		 * 广告命中的规则中的path
		 */
		private List<String> paths;
		/**
		 * 广告命中的规则中的id
		 */
		private List<String> ids;
		/**
		 * 广告命中的规则中的tag
		 */
		private List<String> tags;
		/**
		 * 广告命中的规则中的url
		 */
		private List<String> urls;
		/**
		 * 广告命中的规则中的title
		 */
		private List<String> titles;

		/**
		 * There is no catch here, so a failing key throws out to the caller, which in AdConfig2
		 * leaves rules unset. Copying with addAll keeps each field an ArrayList owned by this
		 * object. Rules is an inner class, so each instance needs an enclosing AdConfig2.
		 */
		public Rules(JSONObject json) {
			hosts = new ArrayList<String>();
			paths = new ArrayList<String>();
			ids = new ArrayList<String>();
			tags = new ArrayList<String>();
			urls = new ArrayList<String>();
			titles = new ArrayList<String>();
			hosts.addAll(JsonMapConverter.getStringList(json, decode(new byte[]{}, new byte[]{})));
			paths.addAll(JsonMapConverter.getStringList(json, decode(new byte[]{}, new byte[]{})));
			ids.addAll(JsonMapConverter.getStringList(json, decode(new byte[]{}, new byte[]{})));
			tags.addAll(JsonMapConverter.getStringList(json, decode(new byte[]{}, new byte[]{})));
			urls.addAll(JsonMapConverter.getStringList(json, decode(new byte[]{}, new byte[]{})));
			titles.addAll(JsonMapConverter.getStringList(json, decode(new byte[]{}, new byte[]{})));
		}

		/**
		 * getter
		 */
		private List<String> getHosts() {
			return hosts;
		}

		private List<String> getPaths() {
			return paths;
		}

		private List<String> getIds() {
			return ids;
		}

		private List<String> getTags() {
			return tags;
		}

		private List<String> getUrls() {
			return urls;
		}

		private List<String> getTitles() {
			return titles;
		}
	}
}

/*
 * Shows a debug screen for the ad setup. When AdConfig2 reports attributes, it fills an info text
 * from AdConfig2.parse() and sorts the entries of AdConfig2.getJson() into five slot lists by
 * type; otherwise it shows a no-ad view instead. Each list is wrapped in a BaseAdapter whose rows
 * show a slot's title and a summary of its integrations, and whose button hands that SlotData to
 * APADDebugRunActivity. The view fields must be bound, in onCreate or bindViews, before any
 * refresh method runs, because every refresh writes to them. SlotData and AdIntegration are
 * Serializable holders filled from raw maps.
 */
package com.bradetro.sdk.debug.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bradetro.sdk.ad.utils.AdConfig2;
import com.bradetro.sdk.ad.utils.DrawableUtils;
import com.bradetro.sdk.core.utils.CoreUtils;
import com.bradetro.sdk.core.utils.IdentifierGetter;
import com.bradetro.sdk.core.utils.LogUtils;
import com.bradetro.sdk.debug.widget.ScrollFitListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import static com.bradetro.sdk.crypto.StringDecoder.decode;

/**
 * The layout and every view id are resolved by name at runtime through IdentifierGetter, not
 * through generated resource constants.
 */
public class APADDebugActivity extends Activity {
    /**
     * Tag passed to LogUtils for the messages written by loadSlots.
     */
    private static final String LOG_TAG = decode(new byte[]{}, new byte[]{});
    private static final String PREF_KEY = decode(new byte[]{}, new byte[]{});
    private LayoutInflater inflater;
    /**
     * slots0 to slots4 each collect the SlotData of one type. In every refresh, list N pairs with
     * slotListN and slotCountViewN.
     */
    private List<SlotData> slots3 = new ArrayList<>();
    private List<SlotData> slots2 = new ArrayList<>();
    private List<SlotData> slots1 = new ArrayList<>();
    private List<SlotData> slots0 = new ArrayList<>();
    private TextView emptyStateView;
    private TextView labelOne;
    private List<SlotData> slots4 = new ArrayList<>();
    private ScrollFitListView slotList4;
    private ScrollFitListView slotList2;
    private ScrollFitListView slotList3;
    private TextView slotCountView3;
    private static final String DATA_KEY = decode(new byte[]{}, new byte[]{});
    private TextView labelFive;
    private TextView slotCountView0;
    private TextView slotCountView2;
    private TextView labelFour;
    private TextView footerView;
    private ScrollFitListView slotList0;
    private TextView labelTwo;
    private View adReadyView;
    private TextView slotCountView4;
    private TextView adInfoView;
    private TextView labelThree;
    private ScrollFitListView slotList1;
    private TextView slotCountView1;
    private View noAdView;

    /**
     * Static accessor the anonymous adapter uses to reach the inflater cached in onCreate. It
     * returns null if called before onCreate has set it.
     */
    public static LayoutInflater getInflater(APADDebugActivity activity) {
        return activity.inflater;
    }

    /**
     * Gives each of the five list views a fresh adapter over its list and writes each list's size
     * into its count view. The count view's current text is the format pattern and the size, as a
     * string, is the argument; for a pattern such as "Slots: %s" and 3 slots the view shows
     * "Slots: 3".
     */
    private void refreshSlotViews() {
        this.slotList0.setAdapter(this.createAdapter(this.slots0));
        this.slotList1.setAdapter(this.createAdapter(this.slots1));
        this.slotList2.setAdapter(this.createAdapter(this.slots2));
        this.slotList3.setAdapter(this.createAdapter(this.slots3));
        this.slotList4.setAdapter(this.createAdapter(this.slots4));
        this.slotCountView0.setText(String.format(this.slotCountView0.getText().toString(), "" + this.slots0.size()));
        this.slotCountView1.setText(String.format(this.slotCountView1.getText().toString(), "" + this.slots1.size()));
        this.slotCountView2.setText(String.format(this.slotCountView2.getText().toString(), "" + this.slots2.size()));
        this.slotCountView3.setText(String.format(this.slotCountView3.getText().toString(), "" + this.slots3.size()));
        this.slotCountView4.setText(String.format(this.slotCountView4.getText().toString(), "" + this.slots4.size()));
    }

    /**
     * Reads the raw slot list from AdConfig2.getJson() and returns at once when it is null. Each
     * entry is a map giving a title, a type and a list of source maps, and each source map becomes
     * one AdIntegration.
     */
    private void loadSlots() {
        List rawList = AdConfig2.getJson();
        if (rawList == null) {
            return;
        }
        LogUtils.i(LOG_TAG, decode(new byte[]{}, new byte[]{}) + rawList);
        // One try covers the whole loop, so the first failing entry is logged and stops all later
        // processing. Failures include a wrong cast, a null type, or a null priority unboxed in
        // AdIntegration. Slots added before that entry stay in their lists.
        try {
            for (Map item : (List<Map>) rawList) {
                SlotData slot = new SlotData();
                slot.setTitle((String) item.get(decode(new byte[]{}, new byte[]{})));
                slot.setType((String) item.get(decode(new byte[]{}, new byte[]{})));
                ArrayList<AdIntegration> entries = new ArrayList<AdIntegration>();
                List sources = (List) item.get(decode(new byte[]{}, new byte[]{}));
                // A slot whose source list is null is built but never added to any list, so it is
                // not shown.
                if (sources != null) {
                    Iterator iterator = sources.iterator();
                    while (iterator.hasNext()) {
                        Map data = (Map) iterator.next();
                        entries.add(new AdIntegration(data));
                    }
                    slot.setIntegrations(entries);
                    // Sort the slot into the list matching its type; unknown types are skipped
                    String type = slot.getType();
                    // Types are compared in order with equals on fixed constants. A null type
                    // throws here inside the try and ends the loop.
                    if (type.equals(decode(new byte[]{}, new byte[]{}))) {
                        this.slots0.add(slot);
                    } else if (type.equals(decode(new byte[]{}, new byte[]{}))) {
                        this.slots1.add(slot);
                    } else if (type.equals(decode(new byte[]{}, new byte[]{}))) {
                        this.slots2.add(slot);
                    } else if (type.equals(decode(new byte[]{}, new byte[]{}))) {
                        this.slots3.add(slot);
                    } else if (type.equals(decode(new byte[]{}, new byte[]{}))) {
                        this.slots4.add(slot);
                    }
                }
            }
        } catch (Exception ex) {
            LogUtils.e(LOG_TAG, "", ex);
        }
    }

    /**
     * Chooses between the two top-level views based on AdConfig2.getAttributes().isNotEmpty(): 8
     * (View.GONE) hides one view and 0 (View.VISIBLE) shows the other. Only the non-empty branch
     * loads slots and fills the info text, adapters and counts; the empty branch leaves them as
     * they are.
     */
    private void refreshAdState() {
        if (AdConfig2.getAttributes().isNotEmpty()) {
            this.noAdView.setVisibility(8);
            this.adReadyView.setVisibility(0);
            this.adInfoView.setText(APADDebugActivity.buildAdInfoText());
            this.loadSlots();
            this.slotList0.setAdapter(this.createAdapter(this.slots0));
            this.slotList1.setAdapter(this.createAdapter(this.slots1));
            this.slotList2.setAdapter(this.createAdapter(this.slots2));
            this.slotList3.setAdapter(this.createAdapter(this.slots3));
            this.slotList4.setAdapter(this.createAdapter(this.slots4));
            this.slotCountView0.setText(String.format(this.slotCountView0.getText().toString(), "" + this.slots0.size()));
            this.slotCountView1.setText(String.format(this.slotCountView1.getText().toString(), "" + this.slots1.size()));
            this.slotCountView2.setText(String.format(this.slotCountView2.getText().toString(), "" + this.slots2.size()));
            this.slotCountView3.setText(String.format(this.slotCountView3.getText().toString(), "" + this.slots3.size()));
            this.slotCountView4.setText(String.format(this.slotCountView4.getText().toString(), "" + this.slots4.size()));
        } else {
            this.noAdView.setVisibility(0);
            this.adReadyView.setVisibility(8);
        }
    }

    /**
     * Builds one line per map from AdConfig2.parse(). Two values are read from each map, each
     * passed through its own format pattern, then a newline is added. A null result gives an empty
     * string, and so does an empty list, because the loop then appends nothing; for two maps the
     * text has two lines, each ending in a newline.
     */
    private static String buildAdInfoText() {
        StringBuilder builder = new StringBuilder();
        List<Map<String, Object>> json = AdConfig2.parse();
        AdConfig2.getJson();
        if (json == null || json.size() < 0) {
            return "";
        }
        Iterator<Map<String, Object>> iterator = json.iterator();
        while (iterator.hasNext()) {
            Map<String, Object> map = iterator.next();
            String firstValue = (String) map.get(decode(new byte[]{}, new byte[]{}));
            String secondValue = (String) map.get(decode(new byte[]{}, new byte[]{}));
            builder.append(String.format(decode(new byte[]{}, new byte[]{}), firstValue));
            builder.append(String.format(decode(new byte[]{}, new byte[]{}), secondValue));
            builder.append("\n");
        }
        return builder.toString();
    }

    /**
     * Performs the same refresh as the non-empty branch of refreshAdState, but with no attribute
     * check and no change to which top-level view is visible.
     */
    private void refreshDebugInfo() {
        this.adInfoView.setText(APADDebugActivity.buildAdInfoText());
        this.loadSlots();
        this.slotList0.setAdapter(this.createAdapter(this.slots0));
        this.slotList1.setAdapter(this.createAdapter(this.slots1));
        this.slotList2.setAdapter(this.createAdapter(this.slots2));
        this.slotList3.setAdapter(this.createAdapter(this.slots3));
        this.slotList4.setAdapter(this.createAdapter(this.slots4));
        this.slotCountView0.setText(String.format(this.slotCountView0.getText().toString(), "" + this.slots0.size()));
        this.slotCountView1.setText(String.format(this.slotCountView1.getText().toString(), "" + this.slots1.size()));
        this.slotCountView2.setText(String.format(this.slotCountView2.getText().toString(), "" + this.slots2.size()));
        this.slotCountView3.setText(String.format(this.slotCountView3.getText().toString(), "" + this.slots3.size()));
        this.slotCountView4.setText(String.format(this.slotCountView4.getText().toString(), "" + this.slots4.size()));
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        // Called before super.onCreate and before setContentView.
        CoreUtils.setFullScreenUseStatus(this);
        super.onCreate(bundle);
        this.setContentView(IdentifierGetter.getLayoutIdentifier(this, decode(new byte[]{}, new byte[]{})));
        // Cached after setContentView so that adapter rows can inflate through getInflater.
        this.inflater = this.getLayoutInflater();
        // Binds the same views as bindViews. Each id is looked up by name, and findViewById
        // returns null if the layout has no view with that id.
        this.adInfoView = (TextView)this.findViewById(IdentifierGetter.getIDIdentifier(this, decode(new byte[]{}, new byte[]{})));
        this.slotCountView0 = (TextView)this.findViewById(IdentifierGetter.getIDIdentifier(this, decode(new byte[]{}, new byte[]{})));
        this.slotCountView1 = (TextView)this.findViewById(IdentifierGetter.getIDIdentifier(this, decode(new byte[]{}, new byte[]{})));
        this.slotCountView2 = (TextView)this.findViewById(IdentifierGetter.getIDIdentifier(this, decode(new byte[]{}, new byte[]{})));
        this.slotCountView3 = (TextView)this.findViewById(IdentifierGetter.getIDIdentifier(this, decode(new byte[]{}, new byte[]{})));
        this.slotList0 = (ScrollFitListView)this.findViewById(IdentifierGetter.getIDIdentifier(this, decode(new byte[]{}, new byte[]{})));
        this.slotList1 = (ScrollFitListView)this.findViewById(IdentifierGetter.getIDIdentifier(this, decode(new byte[]{}, new byte[]{})));
        this.slotList2 = (ScrollFitListView)this.findViewById(IdentifierGetter.getIDIdentifier(this, decode(new byte[]{}, new byte[]{})));
        this.slotList4 = (ScrollFitListView)this.findViewById(IdentifierGetter.getIDIdentifier(this, decode(new byte[]{}, new byte[]{})));
        this.slotCountView4 = (TextView)this.findViewById(IdentifierGetter.getIDIdentifier(this, decode(new byte[]{}, new byte[]{})));
        this.adReadyView = this.findViewById(IdentifierGetter.getIDIdentifier(this, decode(new byte[]{}, new byte[]{})));
        this.noAdView = this.findViewById(IdentifierGetter.getIDIdentifier(this, decode(new byte[]{}, new byte[]{})));
        this.emptyStateView = (TextView)this.findViewById(IdentifierGetter.getIDIdentifier(this, decode(new byte[]{}, new byte[]{})));
        this.slotList3 = (ScrollFitListView)this.findViewById(IdentifierGetter.getIDIdentifier(this, decode(new byte[]{}, new byte[]{})));
        // Sets the initial state with the same logic as refreshAdState, applied once every view
        // reference above is bound.
        if (AdConfig2.getAttributes().isNotEmpty()) {
            this.noAdView.setVisibility(8);
            this.adReadyView.setVisibility(0);
            this.adInfoView.setText(APADDebugActivity.buildAdInfoText());
            this.loadSlots();
            this.slotList0.setAdapter(this.createAdapter(this.slots0));
            this.slotList1.setAdapter(this.createAdapter(this.slots1));
            this.slotList2.setAdapter(this.createAdapter(this.slots2));
            this.slotList3.setAdapter(this.createAdapter(this.slots3));
            this.slotList4.setAdapter(this.createAdapter(this.slots4));
            this.slotCountView0.setText(String.format(this.slotCountView0.getText().toString(), "" + this.slots0.size()));
            this.slotCountView1.setText(String.format(this.slotCountView1.getText().toString(), "" + this.slots1.size()));
            this.slotCountView2.setText(String.format(this.slotCountView2.getText().toString(), "" + this.slots2.size()));
            this.slotCountView3.setText(String.format(this.slotCountView3.getText().toString(), "" + this.slots3.size()));
            this.slotCountView4.setText(String.format(this.slotCountView4.getText().toString(), "" + this.slots4.size()));
        } else {
            this.noAdView.setVisibility(0);
            this.adReadyView.setVisibility(8);
        }
    }

    /**
     * Looks up the same view references as onCreate. setContentView must have run first, or
     * findViewById finds nothing.
     */
    private void bindViews() {
        this.adInfoView = (TextView)this.findViewById(IdentifierGetter.getIDIdentifier(this, decode(new byte[]{}, new byte[]{})));
        this.slotCountView0 = (TextView)this.findViewById(IdentifierGetter.getIDIdentifier(this, decode(new byte[]{}, new byte[]{})));
        this.slotCountView1 = (TextView)this.findViewById(IdentifierGetter.getIDIdentifier(this, decode(new byte[]{}, new byte[]{})));
        this.slotCountView2 = (TextView)this.findViewById(IdentifierGetter.getIDIdentifier(this, decode(new byte[]{}, new byte[]{})));
        this.slotCountView3 = (TextView)this.findViewById(IdentifierGetter.getIDIdentifier(this, decode(new byte[]{}, new byte[]{})));
        this.slotList0 = (ScrollFitListView)this.findViewById(IdentifierGetter.getIDIdentifier(this, decode(new byte[]{}, new byte[]{})));
        this.slotList1 = (ScrollFitListView)this.findViewById(IdentifierGetter.getIDIdentifier(this, decode(new byte[]{}, new byte[]{})));
        this.slotList2 = (ScrollFitListView)this.findViewById(IdentifierGetter.getIDIdentifier(this, decode(new byte[]{}, new byte[]{})));
        this.slotList4 = (ScrollFitListView)this.findViewById(IdentifierGetter.getIDIdentifier(this, decode(new byte[]{}, new byte[]{})));
        this.slotCountView4 = (TextView)this.findViewById(IdentifierGetter.getIDIdentifier(this, decode(new byte[]{}, new byte[]{})));
        this.adReadyView = this.findViewById(IdentifierGetter.getIDIdentifier(this, decode(new byte[]{}, new byte[]{})));
        this.noAdView = this.findViewById(IdentifierGetter.getIDIdentifier(this, decode(new byte[]{}, new byte[]{})));
        this.emptyStateView = (TextView)this.findViewById(IdentifierGetter.getIDIdentifier(this, decode(new byte[]{}, new byte[]{})));
        this.slotList3 = (ScrollFitListView)this.findViewById(IdentifierGetter.getIDIdentifier(this, decode(new byte[]{}, new byte[]{})));
    }

    /**
     * Wraps the given list without copying it, so the count and rows reflect the list's contents
     * at the moment the ListView asks. Each refresh builds a new adapter rather than notifying an
     * existing one.
     */
    private BaseAdapter createAdapter(List<SlotData> items) {
        return new BaseAdapter(){

            @Override
            public final View getView(int n, View view, ViewGroup viewGroup) {
                ItemHolder holder;
                // Reuses the recycled row when the ListView passes one. Otherwise it inflates the
                // row layout with the parent for layout params but with attachToRoot set to false,
                // because the ListView adds the row itself.
                if (view == null) {
                    view = APADDebugActivity.getInflater(APADDebugActivity.this).inflate(IdentifierGetter.getLayoutIdentifier(APADDebugActivity.this, decode(new byte[]{}, new byte[]{})), viewGroup, false);
                }
                // The holder is taken from the row's tag when one is present; otherwise it is
                // built by finding the row's three views.
                if ((holder = (ItemHolder)view.getTag()) == null) {
                    holder = new ItemHolder(view);
                }
                // getItem returns element n of the wrapped list, cast back to SlotData.
                SlotData data = (SlotData)this.getItem(n);
                holder.titleView.setText(data.getTitle());
                holder.summaryView.setText(data.buildSummary());
                // The listener is set on every bind, replacing any earlier one, so a recycled
                // row's button always opens the slot now shown at position n.
                holder.actionButton.setOnClickListener(new View.OnClickListener(){

                    @Override
                    public final void onClick(View view) {
                        APADDebugRunActivity.launch(APADDebugActivity.this, data);
                    }
                });
                // A new background drawable is created on every bind.
                holder.actionButton.setBackgroundDrawable(DrawableUtils.createButtonBackground());
                return view;
            }

            @Override
            public final int getCount() {
                return items.size();
            }

            @Override
            public final Object getItem(int n) {
                return items.get(n);
            }

            // Row ids are the positions, so an id stays tied to the same slot only while the list
            // order does not change.
            @Override
            public final long getItemId(int n) {
                return n;
            }
        };
    }

    /**
     * Serializable record of one integration read from a source map. Its package-private fields
     * are read directly by SlotData.buildSummary.
     */
    public static class AdIntegration
    implements Serializable {
        String label;
        String status;
        private String unitId;
        int priority;
        String adType;
        private String appId;
        String platform;

        /**
         * Each field is read by a fixed key and cast. A non-String value throws
         * ClassCastException, and a missing or null priority throws NullPointerException when
         * unboxed to int. Any other missing key just leaves its field null.
         */
        public AdIntegration(Map<String, Object> map) {
            this.platform = (String)map.get(decode(new byte[]{}, new byte[]{}));
            this.adType = (String)map.get(decode(new byte[]{}, new byte[]{}));
            this.appId = (String)map.get(decode(new byte[]{}, new byte[]{}));
            this.unitId = (String)map.get(decode(new byte[]{}, new byte[]{}));
            this.priority = (Integer)map.get(decode(new byte[]{}, new byte[]{}));
            this.status = (String)map.get(decode(new byte[]{}, new byte[]{}));
            this.label = (String)map.get(decode(new byte[]{}, new byte[]{}));
        }

        private String getPlatform() {
            return this.platform;
        }

        private String getAdType() {
            return this.adType;
        }

        private String getAppId() {
            return this.appId;
        }

        private int getPriority() {
            return this.priority;
        }

        private String getStatus() {
            return this.status;
        }

        private String getLabel() {
            return this.label;
        }

        private String getUnitId() {
            return this.unitId;
        }
    }

    /**
     * Declared as an inner class, not static, because it resolves ids against the enclosing
     * activity through IdentifierGetter.
     */
    public final class ItemHolder {
        TextView titleView;
        Button actionButton;
        TextView summaryView;

        public ItemHolder(View view) {
            this.titleView = (TextView)view.findViewById(IdentifierGetter.getIDIdentifier(APADDebugActivity.this, decode(new byte[]{}, new byte[]{})));
            this.summaryView = (TextView)view.findViewById(IdentifierGetter.getIDIdentifier(APADDebugActivity.this, decode(new byte[]{}, new byte[]{})));
            this.actionButton = (Button)view.findViewById(IdentifierGetter.getIDIdentifier(APADDebugActivity.this, decode(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * Serializable so it can be handed to APADDebugRunActivity.launch together with its
     * integrations. loadSlots stores an ArrayList of AdIntegration, which is serializable as well.
     */
    public static class SlotData
    implements Serializable {
        String type;
        /**
         * Starts as an empty list, so buildSummary returns an empty string if setIntegrations is
         * never called.
         */
        List<AdIntegration> integrations = new ArrayList<AdIntegration>();
        String title;

        private List<AdIntegration> getIntegrations() {
            return this.integrations;
        }

        private String getType() {
            return this.type;
        }

        private String getTitle() {
            return this.title;
        }

        /**
         * Writes three lines per integration, each with its own prefix. The first line holds
         * adType and label formatted together, then the platform; the second line holds the status
         * and the third the priority. With two integrations the builder holds six lines, each
         * ending in a newline.
         */
        private String buildSummary() {
            StringBuilder summaryBuilder = new StringBuilder();
            for (AdIntegration integration : this.integrations) {
                summaryBuilder.append(decode(new byte[]{}, new byte[]{}));
                summaryBuilder.append(String.format(decode(new byte[]{}, new byte[]{}), integration.adType, integration.label));
                summaryBuilder.append(decode(new byte[]{}, new byte[]{}));
                summaryBuilder.append(integration.platform);
                summaryBuilder.append("\n");
                summaryBuilder.append(decode(new byte[]{}, new byte[]{}));
                summaryBuilder.append(integration.status);
                summaryBuilder.append("\n");
                summaryBuilder.append(decode(new byte[]{}, new byte[]{}));
                summaryBuilder.append(integration.priority);
                summaryBuilder.append("\n");
            }
            // Drop the trailing line break
            if (summaryBuilder.toString().length() > 0) {
                summaryBuilder.deleteCharAt(summaryBuilder.length() - 1);
            }
            return summaryBuilder.toString();
        }

        /**
         * Stores the given list itself, so later changes to that list show up in this slot.
         */
        private void setIntegrations(List<AdIntegration> list) {
            this.integrations = list;
        }

        private void setTitle(String string) {
            this.title = string;
        }

        private void setType(String string) {
            this.type = string;
        }
    }
}

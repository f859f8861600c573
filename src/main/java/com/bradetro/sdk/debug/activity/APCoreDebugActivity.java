/*
 * Builds a debug screen that shows details of the host app and the SDK above a grid of tappable
 * labels. onCreate sets full-screen mode and inflates a layout found by name. It then gives APCore
 * the application context and adds one grid label for each of three class names that
 * CoreUtils.isClassExist reports present after splicing. The grid's adapter and click listener
 * read that label list through the static getDebugItems, and here the list is filled before the
 * adapter is attached. Next it saves the app icon to a file and enables the action button only
 * when a URL lookup gives a usable value. Last, it shows or hides each identifier row depending on
 * whether its value is empty.
 */
package com.bradetro.sdk.debug.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bradetro.sdk.core.APCore;
import com.bradetro.sdk.core.utils.CoreUtils;
import com.bradetro.sdk.core.utils.IdentifierGetter;
import com.bradetro.sdk.core.utils.LogUtils;
import com.bradetro.sdk.core.utils.OaidHelper;
import com.bradetro.sdk.core.utils.PackageInfoUtils;
import com.bradetro.sdk.core.utils.SharedPrefsHelper;
import com.bradetro.sdk.crypto.StringDecoder;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class APCoreDebugActivity extends Activity {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Labels shown in the grid, in the order their class checks pass; the adapter and click
     * listener both index into this same list by grid position, so position n always maps to entry
     * n here.
     */
    private List<String> debugItems = new ArrayList<>();

    /**
     * View references assigned in onCreate (and again by initViews); they stay null until the
     * layout has been set and the lookups have run.
     */
    ImageView appIconView;
    Button actionButton;
    TextView versionText;
    TextView appIdText;
    TextView appNameText;
    TextView packageNameText;
    TextView imeiText;
    TextView deviceIdText;
    TextView infoText;
    TextView prefText;
    /**
     * Name of the file saveAppIcon writes inside the app-specific external files directory; a file
     * already there with this name is replaced on each save.
     */
    private String iconFileName = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Static, so the last looked-up URL is shared by every instance of this activity within the
     * process; it is reassigned inside the if condition further down.
     */
    private static String apiUrl = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Called before super.onCreate and setContentView, so whatever it configures on this
        // activity is in place before any content view exists.
        CoreUtils.setFullScreenUseStatus(this);
        super.onCreate(savedInstanceState);
        // Layout and view ids come from IdentifierGetter given a decoded name rather than from
        // compiled constants, so each name must match a resource that lookup can find.
        setContentView(IdentifierGetter.getLayoutIdentifier(this,
                StringDecoder.decode(new byte[]{}, new byte[]{})));
        // Passing the application context, not this activity, keeps the reference stored in APCore
        // from pointing at an activity instance that may later be destroyed.
        APCore.setContext(this.getApplicationContext());
        String firstClassName = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Each of the three checks splices a decoded class name and adds its label only if that
        // class is found; with none present the list stays empty and the grid's getCount returns
        // 0.
        String splicedFirstClass = CoreUtils.splicing(firstClassName);
        if (CoreUtils.isClassExist(splicedFirstClass)) {
            debugItems.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        String secondClassName = StringDecoder.decode(new byte[]{}, new byte[]{});
        String splicedSecondClass = CoreUtils.splicing(secondClassName);
        if (CoreUtils.isClassExist(splicedSecondClass)) {
            debugItems.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        String thirdClassName = StringDecoder.decode(new byte[]{}, new byte[]{});
        String splicedThirdClass = CoreUtils.splicing(thirdClassName);
        if (CoreUtils.isClassExist(splicedThirdClass)) {
            debugItems.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        GridView gridView = findViewById(IdentifierGetter.getIDIdentifier(this,
                StringDecoder.decode(new byte[]{}, new byte[]{})));
        // Attached after debugItems is filled, so the adapter's first getCount already sees every
        // label added above.
        DebugItemAdapter adapter = new DebugItemAdapter(this);
        gridView.setAdapter(adapter);
        // Taps are resolved by position against the same debugItems list the adapter draws from.
        gridView.setOnItemClickListener(new DebugItemClickListener(this));
        appIconView = findViewById(IdentifierGetter.getIDIdentifier(this,
                StringDecoder.decode(new byte[]{}, new byte[]{})));
        actionButton = findViewById(IdentifierGetter.getIDIdentifier(this,
                StringDecoder.decode(new byte[]{}, new byte[]{})));
        versionText = findViewById(IdentifierGetter.getIDIdentifier(this,
                StringDecoder.decode(new byte[]{}, new byte[]{})));
        appIdText = findViewById(IdentifierGetter.getIDIdentifier(this,
                StringDecoder.decode(new byte[]{}, new byte[]{})));
        appNameText = findViewById(IdentifierGetter.getIDIdentifier(this,
                StringDecoder.decode(new byte[]{}, new byte[]{})));
        packageNameText = findViewById(IdentifierGetter.getIDIdentifier(this,
                StringDecoder.decode(new byte[]{}, new byte[]{})));

        imeiText = findViewById(IdentifierGetter.getIDIdentifier(this,
                StringDecoder.decode(new byte[]{}, new byte[]{})));
        deviceIdText = findViewById(IdentifierGetter.getIDIdentifier(this,
                StringDecoder.decode(new byte[]{}, new byte[]{})));
        infoText = findViewById(IdentifierGetter.getIDIdentifier(this,
                StringDecoder.decode(new byte[]{}, new byte[]{})));
        prefText = findViewById(IdentifierGetter.getIDIdentifier(this,
                StringDecoder.decode(new byte[]{}, new byte[]{})));

        LinearLayout imeiContainer = findViewById(IdentifierGetter.getIDIdentifier(this,
                StringDecoder.decode(new byte[]{}, new byte[]{})));
        LinearLayout deviceIdContainer = findViewById(IdentifierGetter.getIDIdentifier(this,
                StringDecoder.decode(new byte[]{}, new byte[]{})));
        LinearLayout infoContainer = findViewById(IdentifierGetter.getIDIdentifier(this,
                StringDecoder.decode(new byte[]{}, new byte[]{})));
        LinearLayout prefContainer = findViewById(IdentifierGetter.getIDIdentifier(this,
                StringDecoder.decode(new byte[]{}, new byte[]{})));

        // The bitmap is both written to disk and displayed; any failure while saving is caught
        // inside saveAppIcon, so the icon is still shown.
        Bitmap appIcon = CoreUtils.getAppIcon(this);
        saveAppIcon(appIcon);
        appIconView.setImageBitmap(appIcon);
        // The assignment inside the condition stores the lookup result in apiUrl.
        // TextUtils.isEmpty covers both null and empty, and because || short-circuits, equals is
        // never called on a null value. The button is disabled with one label when the value is
        // missing or matches a second decoded value. Otherwise it gets a different label, is
        // enabled, and receives a click listener.
        if (TextUtils.isEmpty(apiUrl = CoreUtils.getUrlByAPIKey(StringDecoder.decode(new byte[]{}, new byte[]{}))) ||
                apiUrl.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            actionButton.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            actionButton.setEnabled(false);
        } else {
            actionButton.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            actionButton.setEnabled(true);
            actionButton.setOnClickListener(new ActionButtonClickListener(this));
        }
        versionText.setText(APCore.getSdkVersion());
        appIdText.setText(APCore.getAppID());
        // The label is looked up for this app's own package name, the same value shown on the next
        // line.
        appNameText.setText(PackageInfoUtils.getAppLabel(this, getPackageName()));
        packageNameText.setText(getPackageName());

        // Rows with no value are set to GONE, which removes them from the layout entirely instead
        // of leaving blank space; the same pattern follows for the OAID and both stored strings.
        if (CoreUtils.isNotEmpty(CoreUtils.getIMEI(this))) {
            imeiText.setText(CoreUtils.getIMEI(this));
        } else {
            imeiContainer.setVisibility(View.GONE);
        }

        if (CoreUtils.isNotEmpty(OaidHelper.getOaid(this))) {
            deviceIdText.setText(OaidHelper.getOaid(this));
        } else {
            deviceIdContainer.setVisibility(View.GONE);
        }

        // Both stored strings are read with "" as the default, so a missing key counts as empty
        // and hides its row.
        SharedPrefsHelper sharedPrefsHelper = new SharedPrefsHelper(this);
        String sharedPrefValue = sharedPrefsHelper.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "", false);
        if (CoreUtils.isNotEmpty(sharedPrefValue)) {
            prefText.setText(sharedPrefValue);
        } else {
            prefContainer.setVisibility(View.GONE);
        }

        // The emptiness check uses this helper instance, while the text shown below is read
        // through SharedPrefsHelper.getInstance with a decoded key.
        String sharedInfoValue = sharedPrefsHelper.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "", false);
        if (CoreUtils.isNotEmpty(sharedInfoValue)) {
            infoText.setText(SharedPrefsHelper.getInstance(this).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "", false));
        } else {
            infoContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the same views and fills them with the same values as the second half of onCreate,
     * including a new adapter and click listener; it does not touch debugItems, so the grid shows
     * only what is already in that list.
     */
    private void initViews() {
        GridView gridView = findViewById(IdentifierGetter.getIDIdentifier(this,
                StringDecoder.decode(new byte[]{}, new byte[]{})));
        DebugItemAdapter adapter = new DebugItemAdapter(this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new DebugItemClickListener(this));
        appIconView = findViewById(IdentifierGetter.getIDIdentifier(this,
                StringDecoder.decode(new byte[]{}, new byte[]{})));
        actionButton = findViewById(IdentifierGetter.getIDIdentifier(this,
                StringDecoder.decode(new byte[]{}, new byte[]{})));
        versionText = findViewById(IdentifierGetter.getIDIdentifier(this,
                StringDecoder.decode(new byte[]{}, new byte[]{})));
        appIdText = findViewById(IdentifierGetter.getIDIdentifier(this,
                StringDecoder.decode(new byte[]{}, new byte[]{})));
        appNameText = findViewById(IdentifierGetter.getIDIdentifier(this,
                StringDecoder.decode(new byte[]{}, new byte[]{})));
        packageNameText = findViewById(IdentifierGetter.getIDIdentifier(this,
                StringDecoder.decode(new byte[]{}, new byte[]{})));

        imeiText = findViewById(IdentifierGetter.getIDIdentifier(this,
                StringDecoder.decode(new byte[]{}, new byte[]{})));
        deviceIdText = findViewById(IdentifierGetter.getIDIdentifier(this,
                StringDecoder.decode(new byte[]{}, new byte[]{})));
        infoText = findViewById(IdentifierGetter.getIDIdentifier(this,
                StringDecoder.decode(new byte[]{}, new byte[]{})));
        prefText = findViewById(IdentifierGetter.getIDIdentifier(this,
                StringDecoder.decode(new byte[]{}, new byte[]{})));

        LinearLayout imeiContainer = findViewById(IdentifierGetter.getIDIdentifier(this,
                StringDecoder.decode(new byte[]{}, new byte[]{})));
        LinearLayout deviceIdContainer = findViewById(IdentifierGetter.getIDIdentifier(this,
                StringDecoder.decode(new byte[]{}, new byte[]{})));
        LinearLayout infoContainer = findViewById(IdentifierGetter.getIDIdentifier(this,
                StringDecoder.decode(new byte[]{}, new byte[]{})));
        LinearLayout prefContainer = findViewById(IdentifierGetter.getIDIdentifier(this,
                StringDecoder.decode(new byte[]{}, new byte[]{})));

        Bitmap appIcon = CoreUtils.getAppIcon(this);
        saveAppIcon(appIcon);
        appIconView.setImageBitmap(appIcon);
        if (TextUtils.isEmpty(apiUrl = CoreUtils.getUrlByAPIKey(StringDecoder.decode(new byte[]{}, new byte[]{}))) ||
                apiUrl.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            actionButton.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            actionButton.setEnabled(false);
        } else {
            actionButton.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            actionButton.setEnabled(true);
            actionButton.setOnClickListener(new ActionButtonClickListener(this));
        }
        versionText.setText(APCore.getSdkVersion());
        appIdText.setText(APCore.getAppID());
        appNameText.setText(PackageInfoUtils.getAppLabel(this, getPackageName()));
        packageNameText.setText(getPackageName());

        if (CoreUtils.isNotEmpty(CoreUtils.getIMEI(this))) {
            imeiText.setText(CoreUtils.getIMEI(this));
        } else {
            imeiContainer.setVisibility(View.GONE);
        }

        if (CoreUtils.isNotEmpty(OaidHelper.getOaid(this))) {
            deviceIdText.setText(OaidHelper.getOaid(this));
        } else {
            deviceIdContainer.setVisibility(View.GONE);
        }

        SharedPrefsHelper sharedPrefsHelper = new SharedPrefsHelper(this);
        String sharedPrefValue = sharedPrefsHelper.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "", false);
        if (CoreUtils.isNotEmpty(sharedPrefValue)) {
            prefText.setText(sharedPrefValue);
        } else {
            prefContainer.setVisibility(View.GONE);
        }

        String sharedInfoValue = sharedPrefsHelper.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "", false);
        if (CoreUtils.isNotEmpty(sharedInfoValue)) {
            infoText.setText(SharedPrefsHelper.getInstance(this).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "", false));
        } else {
            infoContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Runs the same three class checks as onCreate and appends matching labels; List.add does not
     * check for existing entries, so running it after onCreate has filled the list adds each
     * present label a second time.
     */
    private void addAvailableItems() {
        String firstClassName = StringDecoder.decode(new byte[]{}, new byte[]{});
        String splicedFirstClass = CoreUtils.splicing(firstClassName);
        if (CoreUtils.isClassExist(splicedFirstClass)) {
            debugItems.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        String secondClassName = StringDecoder.decode(new byte[]{}, new byte[]{});
        String splicedSecondClass = CoreUtils.splicing(secondClassName);
        if (CoreUtils.isClassExist(splicedSecondClass)) {
            debugItems.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        String thirdClassName = StringDecoder.decode(new byte[]{}, new byte[]{});
        String splicedThirdClass = CoreUtils.splicing(thirdClassName);
        if (CoreUtils.isClassExist(splicedThirdClass)) {
            debugItems.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes the bitmap as a JPEG to a file under getExternalFilesDir. Any exception, such as one
     * caused by a null directory or a null bitmap, is logged and passed to
     * CoreUtils.handleExceptions and not rethrown, so onCreate carries on.
     */
    private void saveAppIcon(Bitmap appIcon) {
        try {
            File dir = getExternalFilesDir(StringDecoder.decode(new byte[]{}, new byte[]{}));
            File icon = new File(dir.getAbsolutePath() + File.separator + iconFileName);
            // Deleting first and then creating means the stream starts writing into a newly
            // created file rather than over old content.
            if (icon.exists()) {
                icon.delete();
            }
            if (!icon.exists()) {
                icon.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(icon);
            // Quality 100 is the highest JPEG setting; JPEG stores no alpha channel, so
            // transparent areas of the icon are not preserved in the file.
            appIcon.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            LogUtils.e(StringDecoder.decode(new byte[]{}, new byte[]{}), "", e);
            CoreUtils.handleExceptions(e);
        }
    }

    /**
     * Static accessor returning the live list itself, so the adapter and click listener see its
     * current contents; the raw List type means callers cast entries, as the click listener does
     * to String.
     */
    public static List getDebugItems(APCoreDebugActivity activity) {
        return activity.debugItems;
    }
}

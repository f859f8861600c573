/*
 * Full-screen ad dialog that shows an ad's details and can swap them for an embedded web page.
 * Callers create and show it through show or showDialog. During show, onCreate inflates a layout
 * found by name, binds each view, fills the detail fields from the MediaInfo, attaches the
 * package's listener classes, and then opens a first page or panel chosen by mode. The listeners
 * and web clients reach the private views and flags through the static accessor and forward
 * methods. showingWebPage records which of the two views is active, and dismissWithResult tears
 * down the web view before it reports a result code to the caller's listener.
 */
package com.bradetro.sdk.ad.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bradetro.sdk.core.utils.IdentifierGetter;
import com.bradetro.sdk.core.utils.WebViewSetup;
import com.bradetro.sdk.crypto.StringDecoder;
import com.bradetro.sdk.internal.media.MediaInfo;

import java.util.Locale;

public final class AdLandingDialog extends AlertDialog {
    /**
     * Decoded once, when the class is initialized.
     */
    private static final String TAG = StringDecoder.decode(
            new byte[]{
            },
            new byte[]{
            }
    );
    /**
     * Root of the inflated layout. It is kept across onCreate calls, so a repeat call reuses the
     * same view tree instead of inflating a new one.
     */
    private View contentView;
    /**
     * Receives the result code from dismissWithResult. showDialog sets it before show, and
     * dismissWithResult calls it with no null check, so callers are expected to pass a listener.
     */
    private DialogInterface.OnClickListener dismissListener;
    /**
     * True while the web container replaces the main view. onBackPressed reads it to choose
     * between returning to the details and dismissing; clearShowingWebPage resets it for
     * BackClickListener.
     */
    private boolean showingWebPage;

    /**
     * All these views are looked up by resource name in onCreate (or bindViews) and are null until
     * then.
     */
    private TextView messageView, titleView;
    private ProgressBar progressBar;
    private View backButton, cancelButton, mainView, webContainer, confirmButton, extraPanel, panelView,
            openButton, secondaryButton, tertiaryButton;
    private WebView webView;
    /**
     * PageWebViewClient sets this when a load fails and clears it when the next page starts.
     * onPageFinished reads it to decide whether to show the message view instead of the page.
     */
    private boolean pageError;
    /**
     * Decides whether confirmButton is VISIBLE (true) or GONE (false) once it is bound.
     */
    private boolean showTitleBar;
    /**
     * Source of all displayed text and URLs. The listeners also receive it and read desc, icon URL
     * and pkgName from it again when clicked.
     */
    private MediaInfo mediaInfo;

    private TextView nameView, sizeView, ownerView, descriptionView, linkView, actionView;
    private ImageView toggleIcon, panelIcon;
    /**
     * Picks the first content opened at the end of onCreate: 0 loads the icon URL page, 1 hands
     * desc to handleClickUrl, and 2 hands pkgName to handleActionUrl. Any other value, such as the
     * -1 used by show, opens nothing.
     */
    private int mode;

    /**
     * Each field gets a default before it is overwritten by the arguments, so mode and
     * showTitleBar always end up as i and b. The activity is also set as the owner activity.
     */
    private AdLandingDialog(Activity activity, @NonNull MediaInfo info, int i, boolean b) {
        super(activity);
        this.showingWebPage = false;
        this.pageError = false;
        this.showTitleBar = true;
        this.mode = -1;
        this.setOwnerActivity(activity);
        this.mediaInfo = info;
        this.mode = i;
        this.showTitleBar = b;
    }

    /**
     * Formats a count in steps of 1024, using a nine-entry unit table indexed by the whole part of
     * log base 1024 of l.
     */
    private static String formatSize(long l) {
        final String[] array = {
                StringDecoder.decode(
                        new byte[]{
                        },
                        new byte[]{
                        }
                ), StringDecoder.decode(
                new byte[]{
                },
                new byte[]{
                }
        ), StringDecoder.decode(
                new byte[]{
                },
                new byte[]{
                }
        ), StringDecoder.decode(
                new byte[]{
                },
                new byte[]{
                }
        ), StringDecoder.decode(
                new byte[]{
                },
                new byte[]{
                }
        ), StringDecoder.decode(
                new byte[]{
                },
                new byte[]{
                }
        ), StringDecoder.decode(
                new byte[]{
                },
                new byte[]{
                }
        ), StringDecoder.decode(
                new byte[]{
                },
                new byte[]{
                }
        ), StringDecoder.decode(
                new byte[]{
                },
                new byte[]{
                }
        )
        };
        // Guards the logarithm: Math.log gives -Infinity for 0 and NaN below it, and 0 for 1. So 1
        // or less is just the number followed by one decoded suffix.
        if (l <= 1L) {
            return String.valueOf(l) + StringDecoder.decode(
                    new byte[]{
                    },
                    new byte[]{
                    }
            );
        }
        // Widened to double so the logarithm and the division below are done in floating point.
        final double n = l;
        // The cast truncates, so log(500)/log(1024) ≈ 0.90 gives n2 = 0, and
        // log(2,000,000)/log(1024) ≈ 2.09 gives n2 = 2. Long.MAX_VALUE gives about 6.30, so the
        // index never passes 6 and stays inside the nine-entry table.
        final int n2 = (int) (Math.log(n) / Math.log(1024.0));
        double pow;
        // Up to 1024 the divisor stays at 1024, so l = 500 shows as about 0.49 with the first
        // unit. Above that the divisor is 1024^n2, so 2,000,000 / 1,048,576 ≈ 1.91 with the third
        // unit.
        if (l > 1024L) {
            pow = Math.pow(1024.0, n2);
        }
        else {
            pow = 1024.0;
        }
        // Locale.ENGLISH keeps the number formatting the same whatever the device locale.
        return String.format(Locale.ENGLISH, StringDecoder.decode(
                new byte[]{
                },
                new byte[]{
                }
        ), n / pow, array[n2]);
    }

    private void setDismissListener(final DialogInterface.OnClickListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Looks up each view by a resource name resolved at runtime through IdentifierGetter, so the
     * layout's id names must match the decoded names. It then sets up the web view and its
     * clients. onCreate repeats the same lookups inline.
     */
    private void bindViews(final View view) {
        this.titleView = (TextView) view.findViewById(IdentifierGetter.getIDIdentifier(this.getContext(), StringDecoder.decode(
                new byte[]{
                },
                new byte[]{
                }
        )));
        this.webView = (WebView) view.findViewById(IdentifierGetter.getIDIdentifier(this.getContext(), StringDecoder.decode(
                new byte[]{
                },
                new byte[]{
                }
        )));
        this.webContainer = view.findViewById(IdentifierGetter.getIDIdentifier(this.getContext(), StringDecoder.decode(
                new byte[]{
                },
                new byte[]{
                }
        )));
        this.progressBar = (ProgressBar) view.findViewById(IdentifierGetter.getIDIdentifier(this.getContext(), StringDecoder.decode(
                new byte[]{
                },
                new byte[]{
                }
        )));
        this.messageView = (TextView) view.findViewById(IdentifierGetter.getIDIdentifier(this.getContext(), StringDecoder.decode(
                new byte[]{
                },
                new byte[]{
                }
        )));
        this.backButton = view.findViewById(IdentifierGetter.getIDIdentifier(this.getContext(), StringDecoder.decode(
                new byte[]{
                },
                new byte[]{
                }
        )));
        this.cancelButton = view.findViewById(IdentifierGetter.getIDIdentifier(this.getContext(), StringDecoder.decode(
                new byte[]{
                },
                new byte[]{
                }
        )));
        this.mainView = view.findViewById(IdentifierGetter.getIDIdentifier(this.getContext(), StringDecoder.decode(
                new byte[]{
                },
                new byte[]{
                }
        )));
        this.extraPanel = view.findViewById(IdentifierGetter.getIDIdentifier(this.getContext(), StringDecoder.decode(
                new byte[]{
                },
                new byte[]{
                }
        )));
        this.panelView = view.findViewById(IdentifierGetter.getIDIdentifier(this.getContext(), StringDecoder.decode(
                new byte[]{
                },
                new byte[]{
                }
        )));
        this.openButton = view.findViewById(IdentifierGetter.getIDIdentifier(this.getContext(), StringDecoder.decode(
                new byte[]{
                },
                new byte[]{
                }
        )));
        this.secondaryButton = view.findViewById(IdentifierGetter.getIDIdentifier(this.getContext(), StringDecoder.decode(
                new byte[]{
                },
                new byte[]{
                }
        )));
        this.tertiaryButton = view.findViewById(IdentifierGetter.getIDIdentifier(this.getContext(), StringDecoder.decode(
                new byte[]{
                },
                new byte[]{
                }
        )));
        this.toggleIcon = (ImageView) view.findViewById(IdentifierGetter.getIDIdentifier(this.getContext(), StringDecoder.decode(
                new byte[]{
                },
                new byte[]{
                }
        )));
        this.panelIcon = (ImageView) view.findViewById(IdentifierGetter.getIDIdentifier(this.getContext(), StringDecoder.decode(
                new byte[]{
                },
                new byte[]{
                }
        )));
        (this.confirmButton = view.findViewById(IdentifierGetter.getIDIdentifier(this.getContext(), StringDecoder.decode(
                new byte[]{
                },
                new byte[]{
                }
        )))).setVisibility(this.showTitleBar ? 0 : 8);
        this.nameView = (TextView) view.findViewById(IdentifierGetter.getIDIdentifier(this.getContext(), StringDecoder.decode(
                new byte[]{
                },
                new byte[]{
                }
        )));
        this.sizeView = (TextView) view.findViewById(IdentifierGetter.getIDIdentifier(this.getContext(), StringDecoder.decode(
                new byte[]{
                },
                new byte[]{
                }
        )));
        this.ownerView = (TextView) view.findViewById(IdentifierGetter.getIDIdentifier(this.getContext(), StringDecoder.decode(
                new byte[]{
                },
                new byte[]{
                }
        )));
        this.descriptionView = (TextView) view.findViewById(IdentifierGetter.getIDIdentifier(this.getContext(), StringDecoder.decode(
                new byte[]{
                },
                new byte[]{
                }
        )));
        this.linkView = (TextView) view.findViewById(IdentifierGetter.getIDIdentifier(this.getContext(), StringDecoder.decode(
                new byte[]{
                },
                new byte[]{
                }
        )));
        this.actionView = (TextView) view.findViewById(IdentifierGetter.getIDIdentifier(this.getContext(), StringDecoder.decode(
                new byte[]{
                },
                new byte[]{
                }
        )));
        // Shared settings come first, then layer type 1 (software rendering), then the clients
        // that drive the progress bar, error flag and message view.
        WebViewSetup.configure(this.webView);
        this.webView.setLayerType(1, null);
        this.webView.setWebViewClient(new PageWebViewClient(this, this.webView));
        this.webView.setWebChromeClient(new ProgressWebChromeClient(this));
    }

    /**
     * Settings and layer type go to the parameter, and PageWebViewClient toggles the parameter's
     * visibility. Both clients are installed on the webView field.
     */
    private void setupWebView(final WebView webView) {
        WebViewSetup.configure(webView);
        webView.setLayerType(1, null);
        this.webView.setWebViewClient(new PageWebViewClient(this, webView));
        this.webView.setWebChromeClient(new ProgressWebChromeClient(this));
    }

    /**
     * Fills the detail text views and wires the listeners, the same steps onCreate runs inline.
     * Each TextView's layout text serves as a format template for one argument, so the first call
     * uses up the template.
     */
    private void bindAdInfo(final MediaInfo mediaInfo) {
        final TextView nameView = this.nameView;
        final String string = this.nameView.getText().toString();
        final Object[] array = new Object[1];
        // TextUtils.isEmpty is true for null as well as for "", so a missing value is formatted as
        // an empty string rather than as "null".
        array[0] = TextUtils.isEmpty(mediaInfo.imageUrl) ? "" : mediaInfo.imageUrl;
        nameView.setText(String.format(string, array));
        final TextView sizeView = this.sizeView;
        final String string2 = this.sizeView.getText().toString();
        final Object[] array2 = new Object[1];
        // duration goes through the same 1024-step formatting as formatSize, written out inline.
        final long duration = mediaInfo.duration;
        final String[] array3 = {
                StringDecoder.decode(
                        new byte[]{
                        },
                        new byte[]{
                        }
                ), StringDecoder.decode(
                new byte[]{
                },
                new byte[]{
                }
        ), StringDecoder.decode(
                new byte[]{
                },
                new byte[]{
                }
        ), StringDecoder.decode(
                new byte[]{
                },
                new byte[]{
                }
        ), StringDecoder.decode(
                new byte[]{
                },
                new byte[]{
                }
        ), StringDecoder.decode(
                new byte[]{
                },
                new byte[]{
                }
        ), StringDecoder.decode(
                new byte[]{
                },
                new byte[]{
                }
        ), StringDecoder.decode(
                new byte[]{
                },
                new byte[]{
                }
        ), StringDecoder.decode(
                new byte[]{
                },
                new byte[]{
                }
        )
        };
        double pow;
        String s;
        // Same guard as formatSize for values of 1 or less, where the logarithm cannot pick a
        // table index.
        if (duration <= 1L) {
            s = String.valueOf(duration) + StringDecoder.decode(
                    new byte[]{
                    },
                    new byte[]{
                    }
            );
        }
        else {
            final double n = duration;
            final int n2 = (int) (Math.log(n) / Math.log(1024.0));
            if (duration > 1024L) {
                pow = Math.pow(1024.0, n2);
            }
            else {
                pow = 1024.0;
            }
            s = String.format(Locale.ENGLISH, StringDecoder.decode(
                    new byte[]{
                    },
                    new byte[]{
                    }
            ), n / pow, array3[n2]);
        }
        array2[0] = s;
        sizeView.setText(String.format(string2, array2));
        final TextView ownerView = this.ownerView;
        final String string3 = this.ownerView.getText().toString();
        final Object[] array4 = new Object[1];
        array4[0] = TextUtils.isEmpty(mediaInfo.videoUrl) ? "" : mediaInfo.videoUrl;
        ownerView.setText(String.format(string3, array4));
        final TextView descriptionView = this.descriptionView;
        descriptionView.setText(String.format(this.descriptionView.getText().toString(), TextUtils.isEmpty(mediaInfo.title) ? "" : mediaInfo.title));
        // Each listener holds this dialog and calls back through the static forward and accessor
        // methods, because the handlers and views are private.
        this.openButton.setOnClickListener(new OpenClickListener(this, mediaInfo));
        this.backButton.setOnClickListener(new BackClickListener(this));
        this.secondaryButton.setOnClickListener(new ClickUrlListener(this, mediaInfo));
        this.linkView.setOnClickListener(new PanelToggleListener(this));
        this.tertiaryButton.setOnClickListener(new ActionClickListener(this, mediaInfo));
        this.actionView.setOnClickListener(new PanelIconListener(this));
        this.confirmButton.setOnClickListener(new ConfirmClickListener(this));
        this.cancelButton.setOnClickListener(new CancelClickListener(this));
        // The mode dispatch comes last, because the handlers use views and the web view that must
        // already be bound.
        final int mode = this.mode;
        if (mode == 0) {
            this.loadWebPage(mediaInfo.getIconUrl());
        }
        else if (mode == 1) {
            this.handleClickUrl(mediaInfo.getDesc());
        }
        else if (mode == 2) {
            this.handleActionUrl(mediaInfo.pkgName);
        }
    }

    /**
     * A non-empty s that starts with either of two decoded prefixes opens in the web view and
     * switches the dialog to the web page state. Any other non-empty s toggles the extra panel and
     * writes s into linkView when the panel opens. Empty or null input does nothing, and
     * exceptions thrown here are caught and ignored.
     */
    private void handleClickUrl(final String s) {
        try {
            if (TextUtils.isEmpty(s)) {
                return;
            }
            if (s.startsWith(StringDecoder.decode(
                    new byte[]{
                    },
                    new byte[]{
                    }
            )) || s.startsWith(StringDecoder.decode(
                    new byte[]{
                    },
                    new byte[]{
                    }
            ))) {
                // Web page state: the main view is GONE, the web container VISIBLE, the title
                // changed, cancel hidden and back shown. onBackPressed and BackClickListener undo
                // each of these steps.
                this.webView.loadUrl(s);
                this.showingWebPage = true;
                this.mainView.setVisibility(8);
                this.webContainer.setVisibility(0);
                this.titleView.setText(this.getContext().getString(IdentifierGetter.getStringIdentifier(this.getContext(), StringDecoder.decode(
                        new byte[]{
                        },
                        new byte[]{
                        }
                ))));
                this.cancelButton.setVisibility(8);
                this.backButton.setVisibility(0);
                return;
            }
            // 0 is View.VISIBLE, so an open panel closes here. The toggle icon is swapped so it
            // matches the panel's new state.
            if (this.extraPanel.getVisibility() == 0) {
                this.toggleIcon.setImageResource(IdentifierGetter.getDrawableIdentifier(this.getContext(), StringDecoder.decode(
                        new byte[]{
                        },
                        new byte[]{
                        }
                )));
                this.extraPanel.setVisibility(8);
            }
            else {
                this.toggleIcon.setImageResource(IdentifierGetter.getDrawableIdentifier(this.getContext(), StringDecoder.decode(
                        new byte[]{
                        },
                        new byte[]{
                        }
                )));
                // The text is set only when the panel opens, so closing it leaves the last value
                // in linkView.
                this.extraPanel.setVisibility(0);
                this.linkView.setText(s);
            }
        }
        catch (Exception ex) {}
    }

    /**
     * Loads url with no prefix check and enters the same web page state as handleClickUrl. Empty
     * or null url is ignored, and exceptions are swallowed.
     */
    private void loadWebPage(final String url) {
        try {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            this.webView.loadUrl(url);
            this.showingWebPage = true;
            this.mainView.setVisibility(8);
            this.webContainer.setVisibility(0);
            this.titleView.setText(this.getContext().getString(IdentifierGetter.getStringIdentifier(this.getContext(), StringDecoder.decode(
                    new byte[]{
                    },
                    new byte[]{
                    }
            ))));
            this.cancelButton.setVisibility(8);
            this.backButton.setVisibility(0);
        }
        catch (Exception ex) {}
    }

    /**
     * Closes the dialog, replaces the page with empty data, clears history and destroys the web
     * view, and only then reports n to dismissListener. ConfirmClickListener passes -1; cancel and
     * Back pass -2. These match DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE.
     */
    private void dismissWithResult(int n) {
        this.dismiss();
        if (this.webView != null) {
            // Empty content replaces the current page before destruction, so nothing from that
            // page stays loaded.
            this.webView.loadDataWithBaseURL(null, "", StringDecoder.decode(
                    new byte[]{
                    },
                    new byte[]{
                    }
            ), StringDecoder.decode(
                    new byte[]{
                    },
                    new byte[]{
                    }
            ), null);
            this.webView.clearHistory();
            // After destroy the webView field still refers to the destroyed view; nothing here
            // clears it.
            this.webView.destroy();
        }
        // Runs after teardown, so the listener sees the dialog already dismissed and the web view
        // gone.
        this.dismissListener.onClick(this, n);
    }

    /**
     * Default entry point: mode -1 opens no first page or panel, and the confirm button is shown.
     */
    public static boolean show(@NonNull final Activity activity, @NonNull final MediaInfo mediaInfo, final DialogInterface.OnClickListener onClickListener) {
        return showDialog(activity, mediaInfo, -1, true, onClickListener);
    }

    /**
     * Any Throwable from construction, window setup or show is caught and returned as false
     * instead of being thrown to the caller.
     */
    public static boolean showDialog(@NonNull final Activity activity, @NonNull final MediaInfo mediaInfo, final int n, final boolean b, final DialogInterface.OnClickListener setDismissListener) {
        try {
            final AdLandingDialog adLandingDialog = new AdLandingDialog(activity, mediaInfo, n, b);
            // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN, which hides the status bar while
            // the dialog is shown.
            adLandingDialog.getWindow().addFlags(1024);
            // Set before show, so the listener is in place before onCreate runs and before any
            // button can dismiss the dialog.
            adLandingDialog.setDismissListener(setDismissListener);
            adLandingDialog.show();
            return true;
        }
        catch (Throwable t) {
            return false;
        }
    }

    /**
     * These static accessors let the package's listener and web client classes read private fields
     * of a given dialog.
     */
    public static View getMainView(final AdLandingDialog adLandingDialog) {
        return adLandingDialog.mainView;
    }

    public static View getWebContainer(final AdLandingDialog adLandingDialog) {
        return adLandingDialog.webContainer;
    }

    public static TextView getTitleView(final AdLandingDialog adLandingDialog) {
        return adLandingDialog.titleView;
    }

    public static View getCancelButton(final AdLandingDialog adLandingDialog) {
        return adLandingDialog.cancelButton;
    }

    public static View getBackButton(final AdLandingDialog adLandingDialog) {
        return adLandingDialog.backButton;
    }

    public static WebView getWebView(final AdLandingDialog adLandingDialog) {
        return adLandingDialog.webView;
    }

    public static View getExtraPanel(final AdLandingDialog adLandingDialog) {
        return adLandingDialog.extraPanel;
    }

    public static ImageView getToggleIcon(final AdLandingDialog adLandingDialog) {
        return adLandingDialog.toggleIcon;
    }

    public static View getPanelView(final AdLandingDialog adLandingDialog) {
        return adLandingDialog.panelView;
    }

    public static ImageView getPanelIcon(final AdLandingDialog adLandingDialog) {
        return adLandingDialog.panelIcon;
    }

    public static TextView getMessageView(final AdLandingDialog adLandingDialog) {
        return adLandingDialog.messageView;
    }

    public static ProgressBar getProgressBar(final AdLandingDialog adLandingDialog) {
        return adLandingDialog.progressBar;
    }

    public static boolean isPageError(final AdLandingDialog adLandingDialog) {
        return adLandingDialog.pageError;
    }

    /**
     * Assigns the flag and returns the value just stored.
     */
    public static boolean setPageError(final AdLandingDialog adLandingDialog, final boolean pageError) {
        return adLandingDialog.pageError = pageError;
    }

    /**
     * Only clears the flag. The caller restores the views itself, as BackClickListener does.
     */
    public static boolean clearShowingWebPage(final AdLandingDialog adLandingDialog) {
        return adLandingDialog.showingWebPage = false;
    }

    /**
     * Static forwarders that let listeners call the private handlers on a given dialog.
     */
    public static void forwardClickUrl(final AdLandingDialog adLandingDialog, final String s) {
        adLandingDialog.handleClickUrl(s);
    }

    public static void forwardActionUrl(final AdLandingDialog adLandingDialog, final String s) {
        adLandingDialog.handleActionUrl(s);
    }

    public static void forwardLoadPage(final AdLandingDialog adLandingDialog, final String s) {
        adLandingDialog.loadWebPage(s);
    }

    public static void dismissFrom(final AdLandingDialog adLandingDialog, final int n) {
        adLandingDialog.dismissWithResult(n);
    }

    /**
     * In the web page state, Back returns to the details view and blanks the web view but keeps it
     * for later pages. Otherwise the default Back handling runs, followed by a -2 result through
     * dismissWithResult.
     */
    @Override
    public final void onBackPressed() {
        if (this.showingWebPage) {
            this.showingWebPage = false;
            this.mainView.setVisibility(0);
            this.webContainer.setVisibility(8);
            // The title is reset from a string resource looked up by name, the reverse of the
            // title change made when the web page state is entered.
            this.titleView.setText(this.getContext().getString(IdentifierGetter.getStringIdentifier(this.getContext(), StringDecoder.decode(
                    new byte[]{
                    },
                    new byte[]{
                    }
            ))));
            this.cancelButton.setVisibility(0);
            this.backButton.setVisibility(8);
            // Guarded because the flag could in principle be set while no web view is bound.
            if (this.webView != null) {
                this.webView.loadDataWithBaseURL(null, "", StringDecoder.decode(
                        new byte[]{
                        },
                        new byte[]{
                        }
                ), StringDecoder.decode(
                        new byte[]{
                        },
                        new byte[]{
                        }
                ), null);
                this.webView.clearHistory();
            }
        }
        else {
            // The platform's Back handling runs first; dismissWithResult then tears down the web
            // view and reports -2.
            super.onBackPressed();
            this.dismissWithResult(-2);
        }
    }

    /**
     * Runs during show. It builds the window and fills it, and the order matters: views are bound
     * before the web view setup and text filling that use them, and the mode dispatch comes last.
     */
    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // Inflated only once. A repeat onCreate reuses the same views, whose text has already been
        // formatted.
        if (this.contentView == null) {
            this.contentView = LayoutInflater.from(this.getContext()).inflate(IdentifierGetter.getLayoutIdentifier(this.getContext(), StringDecoder.decode(
                    new byte[]{
                    },
                    new byte[]{
                    }
            )), null);
        }
        this.setContentView(this.contentView);
        // Touching outside cancels through the platform's own dismiss path. That path does not
        // call dismissWithResult, so no result code reaches dismissListener.
        this.setCanceledOnTouchOutside(true);
        // No decor padding, a transparent background (color 0) and a -1 by -1 layout
        // (MATCH_PARENT) let the inflated layout fill the screen.
        this.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        this.getWindow().setLayout(-1, -1);
        final View contentView = this.contentView;
        this.titleView = (TextView) contentView.findViewById(IdentifierGetter.getIDIdentifier(this.getContext(), StringDecoder.decode(
                new byte[]{
                },
                new byte[]{
                }
        )));
        this.webView = (WebView) contentView.findViewById(IdentifierGetter.getIDIdentifier(this.getContext(), StringDecoder.decode(
                new byte[]{
                },
                new byte[]{
                }
        )));
        this.webContainer = contentView.findViewById(IdentifierGetter.getIDIdentifier(this.getContext(), StringDecoder.decode(
                new byte[]{
                },
                new byte[]{
                }
        )));
        this.progressBar = (ProgressBar) contentView.findViewById(IdentifierGetter.getIDIdentifier(this.getContext(), StringDecoder.decode(
                new byte[]{
                },
                new byte[]{
                }
        )));
        this.messageView = (TextView) contentView.findViewById(IdentifierGetter.getIDIdentifier(this.getContext(), StringDecoder.decode(
                new byte[]{
                },
                new byte[]{
                }
        )));
        this.backButton = contentView.findViewById(IdentifierGetter.getIDIdentifier(this.getContext(), StringDecoder.decode(
                new byte[]{
                },
                new byte[]{
                }
        )));
        this.cancelButton = contentView.findViewById(IdentifierGetter.getIDIdentifier(this.getContext(), StringDecoder.decode(
                new byte[]{
                },
                new byte[]{
                }
        )));
        this.mainView = contentView.findViewById(IdentifierGetter.getIDIdentifier(this.getContext(), StringDecoder.decode(
                new byte[]{
                },
                new byte[]{
                }
        )));
        this.extraPanel = contentView.findViewById(IdentifierGetter.getIDIdentifier(this.getContext(), StringDecoder.decode(
                new byte[]{
                },
                new byte[]{
                }
        )));
        this.panelView = contentView.findViewById(IdentifierGetter.getIDIdentifier(this.getContext(), StringDecoder.decode(
                new byte[]{
                },
                new byte[]{
                }
        )));
        this.openButton = contentView.findViewById(IdentifierGetter.getIDIdentifier(this.getContext(), StringDecoder.decode(
                new byte[]{
                },
                new byte[]{
                }
        )));
        this.secondaryButton = contentView.findViewById(IdentifierGetter.getIDIdentifier(this.getContext(), StringDecoder.decode(
                new byte[]{
                },
                new byte[]{
                }
        )));
        this.tertiaryButton = contentView.findViewById(IdentifierGetter.getIDIdentifier(this.getContext(), StringDecoder.decode(
                new byte[]{
                },
                new byte[]{
                }
        )));
        this.toggleIcon = (ImageView) contentView.findViewById(IdentifierGetter.getIDIdentifier(this.getContext(), StringDecoder.decode(
                new byte[]{
                },
                new byte[]{
                }
        )));
        this.panelIcon = (ImageView) contentView.findViewById(IdentifierGetter.getIDIdentifier(this.getContext(), StringDecoder.decode(
                new byte[]{
                },
                new byte[]{
                }
        )));
        (this.confirmButton = contentView.findViewById(IdentifierGetter.getIDIdentifier(this.getContext(), StringDecoder.decode(
                new byte[]{
                },
                new byte[]{
                }
        )))).setVisibility(this.showTitleBar ? 0 : 8);
        this.nameView = (TextView) contentView.findViewById(IdentifierGetter.getIDIdentifier(this.getContext(), StringDecoder.decode(
                new byte[]{
                },
                new byte[]{
                }
        )));
        this.sizeView = (TextView) contentView.findViewById(IdentifierGetter.getIDIdentifier(this.getContext(), StringDecoder.decode(
                new byte[]{
                },
                new byte[]{
                }
        )));
        this.ownerView = (TextView) contentView.findViewById(IdentifierGetter.getIDIdentifier(this.getContext(), StringDecoder.decode(
                new byte[]{
                },
                new byte[]{
                }
        )));
        this.descriptionView = (TextView) contentView.findViewById(IdentifierGetter.getIDIdentifier(this.getContext(), StringDecoder.decode(
                new byte[]{
                },
                new byte[]{
                }
        )));
        this.linkView = (TextView) contentView.findViewById(IdentifierGetter.getIDIdentifier(this.getContext(), StringDecoder.decode(
                new byte[]{
                },
                new byte[]{
                }
        )));
        this.actionView = (TextView) contentView.findViewById(IdentifierGetter.getIDIdentifier(this.getContext(), StringDecoder.decode(
                new byte[]{
                },
                new byte[]{
                }
        )));
        // Same web view setup as bindViews: shared settings, software layer type, then the page
        // and progress clients.
        WebViewSetup.configure(this.webView);
        this.webView.setLayerType(1, null);
        this.webView.setWebViewClient(new PageWebViewClient(this, this.webView));
        this.webView.setWebChromeClient(new ProgressWebChromeClient(this));
        // Each detail TextView's layout text is a format template filled with one value: imageUrl
        // for nameView, the formatted duration for sizeView, videoUrl for ownerView and title for
        // descriptionView.
        this.nameView.setText(String.format(this.nameView.getText().toString(), TextUtils.isEmpty(this.mediaInfo.imageUrl) ? "" : this.mediaInfo.imageUrl));
        final TextView sizeView = this.sizeView;
        final String string = this.sizeView.getText().toString();
        final Object[] array = new Object[1];
        final long duration = this.mediaInfo.duration;
        final String[] array2 = {
                StringDecoder.decode(
                        new byte[]{
                        },
                        new byte[]{
                        }
                ), StringDecoder.decode(
                new byte[]{
                },
                new byte[]{
                }
        ), StringDecoder.decode(
                new byte[]{
                },
                new byte[]{
                }
        ), StringDecoder.decode(
                new byte[]{
                },
                new byte[]{
                }
        ), StringDecoder.decode(
                new byte[]{
                },
                new byte[]{
                }
        ), StringDecoder.decode(
                new byte[]{
                },
                new byte[]{
                }
        ), StringDecoder.decode(
                new byte[]{
                },
                new byte[]{
                }
        ), StringDecoder.decode(
                new byte[]{
                },
                new byte[]{
                }
        ), StringDecoder.decode(
                new byte[]{
                },
                new byte[]{
                }
        )
        };
        double pow;
        String s;
        // Same 1024-step formatting as formatSize. For example, duration 3,000 gives n2 = 1 (log
        // ratio ≈ 1.15) and 3000 / 1024 ≈ 2.93 with the second unit.
        if (duration <= 1L) {
            s = String.valueOf(duration) + StringDecoder.decode(
                    new byte[]{
                    },
                    new byte[]{
                    }
            );
        }
        else {
            final double n = duration;
            final int n2 = (int) (Math.log(n) / Math.log(1024.0));
            if (duration > 1024L) {
                pow = Math.pow(1024.0, n2);
            }
            else {
                pow = 1024.0;
            }
            s = String.format(Locale.ENGLISH, StringDecoder.decode(
                    new byte[]{
                    },
                    new byte[]{
                    }
            ), n / pow, array2[n2]);
        }
        array[0] = s;
        sizeView.setText(String.format(string, array));
        this.ownerView.setText(String.format(this.ownerView.getText().toString(), TextUtils.isEmpty(this.mediaInfo.videoUrl) ? "" : this.mediaInfo.videoUrl));
        this.descriptionView.setText(String.format(this.descriptionView.getText().toString(), TextUtils.isEmpty(this.mediaInfo.title) ? "" : this.mediaInfo.title));
        // The listeners get the same MediaInfo instance and read their URLs from it when clicked,
        // not now.
        this.openButton.setOnClickListener(new OpenClickListener(this, this.mediaInfo));
        this.backButton.setOnClickListener(new BackClickListener(this));
        this.secondaryButton.setOnClickListener(new ClickUrlListener(this, this.mediaInfo));
        this.linkView.setOnClickListener(new PanelToggleListener(this));
        this.tertiaryButton.setOnClickListener(new ActionClickListener(this, this.mediaInfo));
        this.actionView.setOnClickListener(new PanelIconListener(this));
        this.confirmButton.setOnClickListener(new ConfirmClickListener(this));
        this.cancelButton.setOnClickListener(new CancelClickListener(this));
        // mode -1 from show matches no branch, so the details view stays on screen.
        final int mode = this.mode;
        if (mode == 0) {
            this.loadWebPage(this.mediaInfo.getIconUrl());
        }
        else if (mode == 1) {
            this.handleClickUrl(this.mediaInfo.getDesc());
        }
        else if (mode == 2) {
            this.handleActionUrl(this.mediaInfo.pkgName);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * The window title is cleared each time the dialog starts; the layout's titleView shows the
     * visible title instead.
     */
    @Override
    public final void onStart() {
        super.onStart();
        this.setTitle(null);
    }

    /**
     * Works like handleClickUrl but for pkgName. A string with either decoded prefix opens in the
     * web view. Otherwise the action panel toggles, and s is written into actionView when the
     * panel opens. Empty input and exceptions are ignored.
     */
    private void handleActionUrl(final String s) {
        try {
            if (TextUtils.isEmpty(s)) {
                return;
            }
            if (s.startsWith(StringDecoder.decode(
                    new byte[]{
                    },
                    new byte[]{
                    }
            )) || s.startsWith(StringDecoder.decode(
                    new byte[]{
                    },
                    new byte[]{
                    }
            ))) {
                this.webView.loadUrl(s);
                this.showingWebPage = true;
                this.mainView.setVisibility(8);
                this.webContainer.setVisibility(0);
                this.titleView.setText(this.getContext().getString(IdentifierGetter.getStringIdentifier(this.getContext(), StringDecoder.decode(
                        new byte[]{
                        },
                        new byte[]{
                        }
                ))));
                this.cancelButton.setVisibility(8);
                this.backButton.setVisibility(0);
                return;
            }
            // panelIcon is swapped so it matches the action panel's new state.
            if (this.panelView.getVisibility() == 0) {
                this.panelIcon.setImageResource(IdentifierGetter.getDrawableIdentifier(this.getContext(), StringDecoder.decode(
                        new byte[]{
                        },
                        new byte[]{
                        }
                )));
                this.panelView.setVisibility(8);
            }
            else {
                this.panelIcon.setImageResource(IdentifierGetter.getDrawableIdentifier(this.getContext(), StringDecoder.decode(
                        new byte[]{
                        },
                        new byte[]{
                        }
                )));
                this.panelView.setVisibility(0);
                this.actionView.setText(s);
            }
        }
        catch (Exception ex) {}
    }
}

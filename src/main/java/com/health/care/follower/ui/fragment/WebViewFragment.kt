/*
 * Shows one web page inside the fragment's WebView. onCreate reads the address from the arguments
 * bundle and initView loads it. initView shows a loading dialog first; the dialog is closed when
 * the page finishes, when a load error is reported, or when the fragment is destroyed. A back
 * press steps back through the WebView's history first and reaches the base class only when there
 * is no earlier page.
 */
package com.health.care.follower.ui.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import com.blankj.utilcode.util.ToastUtils
import com.health.care.follower.base.BaseBindingFragment
import com.health.care.follower.databinding.FragmentWebViewBinding
import com.health.care.follower.ui.dialog.LoadingDialog
import unnamed.DebugLog
import unnamed.StringResources

class WebViewFragment : BaseBindingFragment<FragmentWebViewBinding>() {
    // 加载弹窗
    private var loadingDialog: LoadingDialog? = null
    /**
     * Stays null when there are no arguments or the bundle has no KEY_WEB_URL entry, and then
     * initView loads nothing.
     */
    private var url: String? = null

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            url = it.getString(KEY_WEB_URL)
        }
    }

    override fun initView() {
        // The dialog is shown before the client is attached and before loadUrl, so it is already
        // on screen when onPageStarted fires.
        loadingDialog = LoadingDialog.showDialog(requireContext())
        // 安卓原生浏览器内核(WebView)
        val webSettings = binding.webView.settings
        binding.webView.webViewClient = object : WebViewClient() {
            // Returning false lets this WebView follow every link in place instead of passing it
            // to another app.
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean = false

            override fun onPageStarted(
                view: WebView?,
                url: String?,
                favicon: Bitmap?
            ) {
                super.onPageStarted(
                    view,
                    url,
                    favicon
                )
                DebugLog.logTest("-----onPageStarted-----")
            }

            override fun onPageFinished(
                view: WebView?,
                url: String?
            ) {
                super.onPageFinished(
                    view,
                    url
                )
                loadingDialog?.dismiss()
                DebugLog.logTest("-----onPageFinished-----")
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(
                    view,
                    request,
                    error
                )
                DebugLog.logTest("-----onReceivedError-----")
                // This callback can fire several times for one page, so the isShow check keeps
                // dismiss from running on a dialog that is already closed.
                if (loadingDialog?.isShow() == true) {
                    loadingDialog?.dismiss()
                }
                // Only a failure of the main document shows the retry toast. Errors for images,
                // scripts or other subresources are only logged.
                if (request?.isForMainFrame == true) {
                    ToastUtils.showShort(StringResources.getString("try_again"))
                }
            }
        }
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        //开启JavaScript支持
        webSettings.javaScriptEnabled = true
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        //开启 DOM storage API 功能
        webSettings.domStorageEnabled = true
        // All settings above are applied before loadUrl, so the first request already uses them.
        url?.let { binding.webView.loadUrl(it) }
    }

    override fun setViewMarginTop(): FrameLayout = binding.root

    /**
     * Returns true when the press was used to go back a page in the WebView's history.
     */
    override fun onBackPressedSupport(): Boolean {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
            return true
        }
        return super.onBackPressedSupport()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the dialog here so that a page still loading when the fragment goes away does not
        // leave it on screen.
        loadingDialog?.dismiss()
    }

    companion object {
        const val KEY_WEB_URL = "KEY_WEB_URL"
        /**
         * Callers pass a bundle holding the address under KEY_WEB_URL.
         */
        fun newInstance(bundle: Bundle): WebViewFragment = WebViewFragment().apply {
            arguments = bundle
        }
    }
}

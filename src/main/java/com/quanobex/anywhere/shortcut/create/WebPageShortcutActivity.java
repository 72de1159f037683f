/*
 * Lets the user type or paste a web address, previews it in a WebView, and returns it to the
 * caller as a web-page shortcut. Field edits load the page, and the title callback hides the
 * spinner and keeps the title in saved state. Each resume rechecks the clipboard for an http or
 * https address to offer. onDone accepts only an address with a host, then sets the result and
 * finishes.
 */
package com.quanobex.anywhere.shortcut.create;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quanobex.anywhere.R;
import com.quanobex.anywhere.global.BaseTextWatcher;
import com.quanobex.anywhere.global.IntentExtras;
import com.quanobex.anywhere.model.data.ShortcutData;
import com.quanobex.anywhere.model.data.WebPageShortcutData;
import com.quanobex.anywhere.shortcut.create.contact.RequestCodes;
import com.quanobex.anywhere.shortcut.create.type.NewShortcutActivity;
import com.quanobex.anywhere.utils.GsonHelper;
import com.quanobex.anywhere.utils.StringUtils;

import icepick.State;

public class WebPageShortcutActivity extends BaseCreateActivity {

    @Bind(R.id.field_url)
    EditText mUrlField;
    @Bind(R.id.layout_clipboard)
    View mClipboardLayout;
    @Bind(R.id.webView)
    WebView mWebView;
    @Bind(R.id.text_title)
    TextView mTitle;
    @Bind(R.id.progressBar)
    ProgressBar mProgressBar;

    /**
     * Kept in saved state so the title outlives recreation; it stays null until a page reports a
     * title, and onDone sends it as it is.
     */
    @State
    public String mWebViewTitle;
    /**
     * Holds the last clipboard URL found by initClipboard; it is not saved, so it is refreshed on
     * each resume.
     */
    private String mPasteUrl;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_new_shortcut_web;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A received title counts as the load being far enough along to hide the spinner
                // that the URL watcher showed.
                mProgressBar.setVisibility(View.INVISIBLE);

                mWebViewTitle = title;
                mTitle.setText(title);
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {

        });
    }

    /**
     * Each change the watcher reports shows the progress bar and loads the reported text into the
     * WebView.
     */
    BaseTextWatcher mUrlWatcher = new BaseTextWatcher() {

        @Override
        public void onTextChanged(final String s) {

            mProgressBar.setVisibility(View.VISIBLE);
            mWebView.loadUrl(s);
        }
    };
    @Override
    protected void onResume() {
        super.onResume();

        initClipboard();

        // Paired with the removal in onPause, so the listener is never added twice across pause
        // and resume cycles.
        mUrlField.addTextChangedListener(mUrlWatcher);
    }

    @Override
    protected void onPause() {
        mUrlField.removeTextChangedListener(mUrlWatcher);
        super.onPause();
    }

    @OnClick(R.id.button_paste)
    public void onPaste() {
        // Setting the text fires the URL watcher, which loads the pasted address.
        mUrlField.setText(mPasteUrl);
    }

    @OnClick(R.id.fab_done)
    public void onDone() {
        final String webUrl = mUrlField.getText().toString();
        try {
            // An address without a host, e.g. empty or with no scheme, cannot be opened.
            if (StringUtils.isEmpty(Uri.parse(webUrl).getHost())) {
                return;
            }
        } catch (Exception e) {
            return;
        }
        WebPageShortcutData data = new WebPageShortcutData();
        data.setUrl(webUrl);

        final Intent newIntent = new Intent();
        // The title may be null if no page title arrived before Done was pressed.
        newIntent.putExtra(IntentExtras.EXTRA_TITLE, mWebViewTitle);
        newIntent.putExtra(IntentExtras.EXTRA_TYPE, ShortcutData.TYPE_VIEW_WEB);
        newIntent.putExtra(IntentExtras.EXTRA_JSON, GsonHelper.getGsonInstance().toJson(data));

        // The caller receives title, type and JSON through onActivityResult under the request code
        // that start uses.
        setResult(RESULT_OK, newIntent);
        finish();
    }

    private void initClipboard() {

        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        if (clipboard.hasPrimaryClip()) {
            ClipData clipData = clipboard.getPrimaryClip();
            ClipData.Item item = clipData.getItemAt(0);
            CharSequence paste = item.coerceToText(this);

            String pasteUrl = StringUtils.getValue(paste.toString());

            if (!StringUtils.isEmpty(pasteUrl) && (
                    pasteUrl.startsWith("http://")
                            || pasteUrl.startsWith("https://")
            )) {
                mPasteUrl = pasteUrl;
                mClipboardLayout.setVisibility(View.VISIBLE);
                return;
            }
        }

        // INVISIBLE rather than GONE keeps the bar's space in the layout.
        mClipboardLayout.setVisibility(View.INVISIBLE);
    }

    public static void start(final NewShortcutActivity newShortcutActivity) {
        // Uses NEW_INTENT, the same code NewContactIntentActivity.startNewTask uses.
        newShortcutActivity.startActivityForResult(new Intent(newShortcutActivity, WebPageShortcutActivity.class), RequestCodes.NEW_INTENT);
    }
}

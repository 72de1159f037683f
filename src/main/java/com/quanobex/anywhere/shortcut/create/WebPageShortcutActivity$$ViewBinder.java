/*
 * Binds the web page activity's layout views into its fields and wires the paste and done buttons
 * to its handlers, after the parent binding runs; unbind clears the same view fields.
 */
package com.quanobex.anywhere.shortcut.create;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanobex.anywhere.R;
import com.quanobex.anywhere.ui.BaseActivity$$ViewBinder;

public class WebPageShortcutActivity$$ViewBinder<T extends WebPageShortcutActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each lookup is required, so a layout without this id makes binding fail, with the string
    // naming the field in the error.
    view = finder.findRequiredView(source, R.id.field_url, "field 'mUrlField'");
    target.mUrlField = finder.castView(view, R.id.field_url, "field 'mUrlField'");
    view = finder.findRequiredView(source, R.id.layout_clipboard, "field 'mClipboardLayout'");
    // The clipboard layout is kept as a plain View, so no cast is needed.
    target.mClipboardLayout = view;
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webView, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.text_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progressBar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.button_paste, "method 'onPaste'");
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not call onPaste
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPaste();
      }
    });
    view = finder.findRequiredView(source, R.id.fab_done, "method 'onDone'");
    // Debounced likewise, so a quick double tap cannot run onDone, with its setResult and finish,
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDone();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the five view fields are cleared; the button listeners stay on their views.
    target.mUrlField = null;
    target.mClipboardLayout = null;
    target.mWebView = null;
    target.mTitle = null;
    target.mProgressBar = null;
  }
}

package com.yy.only.activity;

import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.yy.only.tokyoghoul6.R;
import com.yy.only.utils.Logger;

final class WebViewPageClient extends WebViewClient
{
  final WebViewActivity activity;

  private WebViewPageClient(WebViewActivity paramWebViewActivity)
  {
    this.activity = paramWebViewActivity;
  }

  WebViewPageClient(WebViewActivity paramWebViewActivity, byte paramByte)
  {
    this(paramWebViewActivity);
  }

  @Override
  public final void onPageFinished(WebView paramWebView, String paramString)
  {
    // The visibility check makes the swap happen once; later page loads find the view already
    // visible and skip it.
    if (this.activity.webView.getVisibility() != View.VISIBLE)
    {
      this.activity.findViewById(R.id.loading_container).setVisibility(View.GONE);
      this.activity.webView.setVisibility(View.VISIBLE);
    }
    super.onPageFinished(paramWebView, paramString);
  }

  @Override
  public final void onReceivedSslError(WebView paramWebView, SslErrorHandler paramSslErrorHandler, SslError paramSslError)
  {
    Logger.info("ssl error");
    // The base handler cancels the load by default, so a page with a certificate error is not
    // shown.
    super.onReceivedSslError(paramWebView, paramSslErrorHandler, paramSslError);
  }
}

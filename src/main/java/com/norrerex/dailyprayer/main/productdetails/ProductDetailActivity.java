/*
 * Needs no layout file: the activity's content is a single WebView created in code.
 */
package com.norrerex.dailyprayer.main.productdetails;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the post whose address comes in the "link" extra.
 */
public class ProductDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        // getStringExtra returns null when the starter passed no link.
        webView.loadUrl(getIntent().getStringExtra("link"));
    }
}

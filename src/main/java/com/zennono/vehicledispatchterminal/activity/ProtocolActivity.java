/*
 * Loads the bundled privacy agreement into a WebView once the layout is set.
 */
package com.zennono.vehicledispatchterminal.activity;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennono.vehicledispatchterminal.R;
import com.zennono.vehicledispatchterminal.base.BaseActivity;

/**
 * The privacy agreement, a page that ships with the app.
 */
public class ProtocolActivity extends BaseActivity {

    @BindView(R.id.web_view)
    WebView web_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_protocol);
        // Binding must come after setContentView, because it looks up web_view in that layout.
        ButterKnife.bind(this);
        web_view.loadUrl("file:///android_asset/protocol.html");
    }
}

// Stand-in for RongCloud IM (io.rong.imlib / io.rong.imkit), which no registry serves:
// the kit's conversation screen: a plain screen holding a ConversationFragment.
// It must be declared in the app's manifest.
package io.rong.imkit;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;

import io.rong.imkit.fragment.ConversationFragment;

public class ConversationActivity extends FragmentActivity {
    public static final String EXTRA_TARGET_ID = "targetId";
    public static final String EXTRA_TITLE = "title";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setId(View.generateViewId());
        setContentView(root);
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        if (savedInstanceState == null) {
            ConversationFragment fragment = new ConversationFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(root.getId(), fragment).commit();
        }
    }
}

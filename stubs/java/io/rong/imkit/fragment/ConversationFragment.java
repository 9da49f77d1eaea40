// Stand-in for RongCloud IM (io.rong.imlib / io.rong.imkit), which no registry serves:
// the conversation fragment, a plain screen: the title, the messages the user sends (no service
// answers here) and an input box with a send button.
package io.rong.imkit.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class ConversationFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(getContext());
        String text = getArguments() == null ? null : getArguments().getString("title");
        title.setText(TextUtils.isEmpty(text) ? "在线客服" : text);
        title.setTextSize(18);
        root.addView(title);
        final LinearLayout messages = new LinearLayout(getContext());
        messages.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(getContext());
        scroll.addView(messages);
        root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(getContext());
        final EditText input = new EditText(getContext());
        bar.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(getContext());
        send.setText("发送");
        send.setOnClickListener(v -> {
            if (input.getText().length() > 0) {
                TextView message = new TextView(getContext());
                message.setText(input.getText().toString());
                messages.addView(message);
                input.setText("");
            }
        });
        bar.addView(send);
        root.addView(bar);
        return root;
    }

    /** True when the fragment used the back press itself; it never needs to here. */
    public boolean onBackPressed() {
        return false;
    }
}

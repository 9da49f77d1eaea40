package com.meldatix.dlapp.improve.base;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meldatix.dlapp.AppManager;
import com.meldatix.dlapp.R;
import com.meldatix.dlapp.config.ApiUrlManager;
import com.meldatix.dlapp.improve.base.activities.BaseDarkToolBarActivity;
import com.meldatix.dlapp.improve.base.adapters.BaseRecyclerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BaseClassesTest {

    static class TextAdapter extends BaseRecyclerAdapter<String> {
        TextAdapter(int mode) {
            super(RuntimeEnvironment.getApplication(), mode);
        }

        @Override
        protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
            return new RecyclerView.ViewHolder(new TextView(mContext)) {
            };
        }

        @Override
        protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, String item, int position) {
            ((TextView) holder.itemView).setText(item);
        }
    }

    public static class TitleActivity extends BaseDarkToolBarActivity {
        @Override
        protected int getContentView() {
            return R.layout.base_recycler_footer;
        }

        @Override
        protected void initWidget() {
            super.initWidget();
            setToolBarTitle("标题");
        }
    }

    @Test
    public void adapterCountsHeaderAndFooterAroundItems() {
        TextAdapter adapter = new TextAdapter(BaseRecyclerAdapter.BOTH_HEADER_FOOTER);
        adapter.resetItem(Arrays.asList("a", "b"));
        assertEquals(3, adapter.getItemCount());
        assertEquals("a", adapter.getItem(0));

        adapter.setHeaderView(new FrameLayout(RuntimeEnvironment.getApplication()));
        assertEquals(4, adapter.getItemCount());
        assertEquals("a", adapter.getItem(1));
        assertEquals("b", adapter.getItem(2));

        TextAdapter plain = new TextAdapter(BaseRecyclerAdapter.NEITHER);
        plain.resetItem(Arrays.asList("x"));
        plain.addAll(Arrays.asList("y"));
        assertEquals(2, plain.getItemCount());
        assertEquals("y", plain.getItem(1));
    }

    @Test
    public void apiUrlsFollowTheConfiguredBase() {
        System.setProperty(ApiUrlManager.API_URL_PROPERTY, "http://127.0.0.1:9999");
        try {
            assertEquals("http://127.0.0.1:9999/", ApiUrlManager.baseApiUrl());
            assertTrue(ApiUrlManager.getShareUrl("13800000000").startsWith("http://127.0.0.1:9999/"));
            assertTrue(ApiUrlManager.getAppUpdateUrl().startsWith("http://127.0.0.1:9999/"));
        } finally {
            System.clearProperty(ApiUrlManager.API_URL_PROPERTY);
        }
        assertEquals(ApiUrlManager.DEFAULT_API_URL, ApiUrlManager.baseApiUrl());
    }

    @Test
    public void toolbarIsAddedWhenTheLayoutHasNone() {
        TitleActivity activity = Robolectric.buildActivity(TitleActivity.class).setup().get();
        View toolbar = activity.findViewById(R.id.toolbar);
        assertNotNull(toolbar);
        assertEquals("标题", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        assertNotNull(activity.findViewById(R.id.base_footer_text));
    }

    @Test
    public void appManagerFinishesActivitiesByClass() {
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).create();
        ActivityController<TitleActivity> second = Robolectric.buildActivity(TitleActivity.class).create();
        AppManager.getInstance().addActivity(first.get());
        AppManager.getInstance().killActivity(TitleActivity.class);
        assertTrue(second.get().isFinishing());
        assertTrue(!first.get().isFinishing());
        AppManager.getInstance().killOtherActivity(first.get(), TitleActivity.class);
        assertTrue(first.get().isFinishing());
    }
}

/*
 * Shows an acknowledgement screen whose title, optional description and list content all come from
 * intent extras. onCreate sets the layout, injects dependencies and fills title and body. It then
 * picks one list source: a task-detail list with its heading, or a list of all items. Both paths
 * end in showList, which attaches a divider and the adapter to the RecyclerView.
 */
package net.sydelor.app.ispdata.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.sydelor.app.R;
import net.sydelor.app.common.util.helper.MenuHelper;
import net.sydelor.app.ispdata.activity.common.IspDataBaseActivity;
import net.sydelor.app.ispdata.adapter.IspProgramAdapter;
import net.sydelor.app.util.StringUtils;

public class IspAcknowledgeDetailsActivity extends IspDataBaseActivity {

    public static final String EXTRA_ACTIVITY_TITLE = "activity_title";

    public static final String EXTRA_DESCRIPTION = "content_description";

    public static final String EXTRA_TASK_NAME = "task_name";

    public static final String EXTRA_SHOW_ALL_ITEMS = "show_more_items";

    public static final String EXTRA_TASK_DETAILS_LIST = "details_list";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls made by the helpers below.
        setContentView(R.layout.activity_isp_acknowledge_details);
        getIspDataSubcomponent().inject(this);

        setActivityTitleAndBody();
        // Task details take priority when both extras are present; with neither extra, the
        // RecyclerView gets no adapter.
        if (getIntent().hasExtra(EXTRA_TASK_DETAILS_LIST)) {
            @SuppressWarnings("unchecked")
            List<String> taskDetails = (List<String>)getIntent().getSerializableExtra(EXTRA_TASK_DETAILS_LIST);
            showTaskDetails(getIntent().getStringExtra(EXTRA_TASK_NAME), taskDetails);
        } else if (getIntent().hasExtra(EXTRA_SHOW_ALL_ITEMS)) {
            @SuppressWarnings("unchecked")
            List programList = (List)getIntent().getSerializableExtra(EXTRA_SHOW_ALL_ITEMS);
            showList(new IspProgramAdapter(programList, this));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuHelper.addMenuItems(new int[]{ 201,
                202 }, menu, this);
        return super.onCreateOptionsMenu(menu);
    }

    private void setActivityTitleAndBody() {
        setTitle(getIntent().getStringExtra(EXTRA_ACTIVITY_TITLE));
        TextView description = findViewById(R.id.body);
        String descriptionText = getIntent().getStringExtra(EXTRA_DESCRIPTION);
        // An empty or missing description hides the body view instead of showing empty text.
        if (StringUtils.isNotEmpty(descriptionText)) {
            description.setText(descriptionText);
        } else {
            description.setVisibility(View.GONE);
        }
    }

    private void showTaskDetails(String taskName, List<String> taskDetails) {
        TextView taskNameTextView = findViewById(R.id.header);
        TextView bodySectionHeading = findViewById(R.id.bodySection);
        // The header is only made visible for a non-empty name; otherwise it keeps whatever
        // visibility the layout gives it.
        if (StringUtils.isNotEmpty(taskName)) {
            taskNameTextView.setText(taskName);
            taskNameTextView.setVisibility(View.VISIBLE);
        }

        bodySectionHeading.setText(R.string.description);
        bodySectionHeading.setVisibility(View.VISIBLE);

        // Task details use the createForBaseLineScore adapter, while the show-all path uses the
        // plain constructor.
        IspProgramAdapter adapter = IspProgramAdapter.createForBaseLineScore(taskDetails, this);
        showList(adapter);
    }

    private void showList(IspProgramAdapter adapter) {
        RecyclerView ispListRecyclerView = findViewById(R.id.recyclerView);
        // onCreate calls this at most once, so only one divider decoration is added.
        ispListRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        ispListRecyclerView.setAdapter(adapter);
    }
}

/*
 * Screen for editing the task scores of one ISP program. The scores, the program and any field
 * errors come from the intent extras, and one row per score is rendered straight into a container
 * view. Each row shows a free numeric score field or a spinner of baseline labels, depending on
 * the program's scoring method, plus an optional comments field. On back or Up, prepareTaskScores
 * copies the row values into the same TaskScore objects by child index, and the list is returned
 * as the result with RESULT_OK.
 */
package net.sydelor.app.ispdata.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.sydelor.app.R;
import net.sydelor.app.databinding.IspDataIspDataCollectionTaskScoreListBinding;
import net.sydelor.app.ispdata.activity.common.IspDataBaseActivity;
import net.sydelor.app.ispdata.domain.IspProgram;
import net.sydelor.app.ispdata.domain.Task;
import net.sydelor.app.ispdata.domain.TaskScore;
import net.sydelor.app.util.StringUtils;
import net.sydelor.app.util.view.Utils;
import net.sydelor.app.util.view.widget.ExpandableTextView;
import net.sydelor.core.analytics.Logger;

public class TaskScoresListActivity extends IspDataBaseActivity {

    public static final String EXTRA_TASK_SCORES = "task_scores";
    public static final String EXTRA_ISP_PROGRAM = "isp_program";
    public static final String EXTRA_FIELD_ERRORS = "field_errors";
    /**
     * Filled with a row index to build keys into fieldErrors; for example, index 2 gives
     * "frm.taskScores[2].score".
     */
    protected static final String ERROR_FIELD_TASK_SCORES = "frm.taskScores[%1$d].score";
    protected static final String ERROR_FIELD_TASK_COMMENTS = "frm.taskScores[%1$d].comments";
    private static final Logger log = Logger.getLogger(TaskScoresListActivity.class);

    private List<TaskScore> taskScores;
    private IspProgram ispProgram;
    /**
     * May be null, in which case no row shows an error.
     */
    private Map<String, String> fieldErrors;
    protected LayoutInflater inflater;

    private IspDataIspDataCollectionTaskScoreListBinding viewBinding;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewBinding = IspDataIspDataCollectionTaskScoreListBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.getRoot());

        // The injection step runs after the content view is set, and the inflater is created
        // before the adapter, which uses it to build rows.
        getIspDataSubcomponent().inject(this);
        inflater = LayoutInflater.from(this);

        Bundle extras = getIntent().getExtras();
        taskScores = (List<TaskScore>) extras.getSerializable(EXTRA_TASK_SCORES);
        ispProgram = (IspProgram) extras.getSerializable(EXTRA_ISP_PROGRAM);
        fieldErrors = (Map<String, String>) extras.getSerializable(EXTRA_FIELD_ERRORS);

        // Rows are rendered once, here; later edits live only in the row views until
        // saveTaskScores reads them back.
        setListAdapter(new TaskScoresListAdapter(taskScores));
    }

    private void setListAdapter(Adapter adapter) {
        ((TaskScoresListAdapter) adapter).renderView(viewBinding.taskScoresContainer);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only Up saves and finishes, but the method returns true for every item, so every menu
        // selection is reported as handled.
        switch (item.getItemId()) {
            case android.R.id.home:
                saveTaskScores();
        }

        return true;
    }

    @Override
    public void onBackPress() {
        saveTaskScores();
    }

    /**
     * The TaskScore objects are changed in place and then the same list goes into the result
     * intent.
     */
    private void saveTaskScores() {
        prepareTaskScores();

        // create result intent
        Intent data = new Intent();
        data.putExtra(EXTRA_TASK_SCORES, (Serializable) taskScores);

        setResult(Activity.RESULT_OK, data);
        finish();
    }

    private void prepareTaskScores() {

        // Row i is matched to taskScores.get(i) by child position, which holds because renderView
        // adds the rows in list order.
        for (int i = 0; i < taskScores.size(); i++) {
            View section = viewBinding.taskScoresContainer.getChildAt(i);

            Spinner baselineSpinner = section.findViewById(R.id.base_line);
            EditText scoreEditText = section.findViewById(R.id.score);
            EditText commentsEditText = section.findViewById(R.id.comments);

            TaskScore ts = taskScores.get(i);

            // prepare score
            Double scoreValue;
            // In custom count mode the text is parsed as a double: "2.5" gives 2.5, while empty or
            // unparseable text gives a null score, and parse failures are logged.
            if (ispProgram.isScoringMethodCustomCount()) {
                String scoreText = scoreEditText.getText().toString();

                if (StringUtils.isNotEmpty(scoreText)) {
                    try {
                        scoreValue = Double.parseDouble(scoreText);
                    } catch (NumberFormatException e) {
                        scoreValue = null;
                        log.error("scoreValue parsing error={}", e.getMessage());
                    }
                } else {
                    scoreValue = null;
                }
            } else {
                // The spinner's item id is the baseline key itself. For example, a selected key of
                // 3 becomes a score of 3.0.
                // With no valid selection, the stored score is kept as it is.
                int position = baselineSpinner.getSelectedItemPosition();
                scoreValue = position >= 0
                        ? Double.valueOf(baselineSpinner.getAdapter().getItemId(position))
                        : ts.getScore();
            }

            // In both modes the computed value overwrites the stored score.
            ts.setScore(scoreValue);

            // prepare comments
            ts.setComments(commentsEditText.getText().toString().trim());
        }

    }

    /**
     * Linear search of the program's tasks; any TaskScore whose taskId matches no task makes
     * rendering throw.
     */
    private String getTaskDescription(int taskId) {
        for (Task task : ispProgram.getTasks()) {
            if (task.getTaskId() == taskId) {
                return task.getTaskDescription();
            }
        }

        throw new RuntimeException("No Task found for the TaskScore with taskId = " + taskId);
    }

    private class TaskScoresListAdapter extends ArrayAdapter<TaskScore> {
        /**
         * Keys into the per-row error map built by getTaskScoreError.
         */
        private static final int ERROR_SCORE = 1;
        private static final int ERROR_COMMENTS = 2;

        /**
         * Shows at most three decimals and drops trailing zeros: 3.0 shows as "3" and 1.23456 as
         * "1.235".
         */
        private DecimalFormat scoreFormatter = new DecimalFormat("#.###");

        public TaskScoresListAdapter(List<TaskScore> objects) {
            super(TaskScoresListActivity.this, 0, objects);
        }

        /**
         * Each row is built with a null convertView, so every row is newly inflated and added in
         * index order.
         */
        public void renderView(ViewGroup parent) {
            for (int i = 0; i < getCount(); i++) {
                View child = this.getView(i, null, parent);

                parent.addView(child);
            }
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View row;

            if (convertView == null) {
                row = inflater.inflate(R.layout.isp_data_isp_data_collection_task_score_list_item, parent, false);
            } else {
                row = convertView;
            }

            ExpandableTextView taskDescription = row.findViewById(R.id.task_description);
            Spinner baselineSpinner = row.findViewById(R.id.base_line);
            // Clears focus and hides the keyboard when the spinner is touched; it returns false so
            // the spinner still handles the touch.
            baselineSpinner.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    Utils.clearFocusAndHideKeyboard(TaskScoresListActivity.this);
                    return false;
                }
            });
            TextInputLayout scoreInputLayout = row.findViewById(R.id.scoreInputLayout);
            EditText scoreEditText = row.findViewById(R.id.score);
            EditText commentsEditText = row.findViewById(R.id.comments);
            View commentsLayout = row.findViewById(R.id.comments_layout);

            TaskScore taskScore = getItem(position);
            Map<Integer, String> taskScoreError = getTaskScoreError(position);

            // Task Description
            taskDescription.setText(
                    StringUtils.getTitleBoldSpannableText(
                            getString(R.string.task_n_label, position + 1),
                            getTaskDescription(taskScore.getTaskId())
                    )
            );

            // The first row hides its separator.
            if (position == 0) {
                row.findViewById(R.id.task_separator).setVisibility(View.GONE);
            }

            Double score = taskScore.getScore();

            if (ispProgram.isScoringMethodCustomCount()) {
                baselineSpinner.setVisibility(View.GONE);

                // A null or negative score leaves the field empty.
                if (score != null && score >= 0) {
                    // prepare the displayable string here.
                    scoreEditText.setText(scoreFormatter.format(score));
                }

                // Set error
                scoreEditText.setError(taskScoreError.get(ERROR_SCORE));
            } else {
                scoreInputLayout.setVisibility(View.GONE);
                // Copying into a TreeMap orders the baseline labels by ascending integer key, so
                // with keys 2, 0, 1 the spinner lists keys 0, 1, 2 at positions 0, 1, 2.
                ValueLabelMapSpinnerAdapter adapter = new ValueLabelMapSpinnerAdapter(
                        new TreeMap<>(ispProgram.getBaselineLabels()));

                baselineSpinner.setAdapter(adapter);
                // The score is cut to an int to find its key: 3.7 selects key 3. A null score
                // selects the first entry.
                baselineSpinner.setSelection(score != null ?
                        adapter.getPosition(score.intValue()) : 0);

                // Set error
                taskDescription.setError(taskScoreError.get(ERROR_SCORE));
                taskDescription.setFocusableInTouchMode(true);
            }

            // When the program disables scoring comments, both the field and its layout are
            // hidden.
            if (ispProgram.isShowScoringComments()) {
                commentsEditText.setText(taskScore.getComments());

                // Set error
                commentsEditText.setError(taskScoreError.get(ERROR_COMMENTS));
            } else {
                commentsEditText.setVisibility(View.GONE);
                commentsLayout.setVisibility(View.GONE);
            }

            return row;
        }

        /**
         * Builds an error map for one row. With no fieldErrors the map is empty, and otherwise
         * keys with no entry map to null, so get returns null in both cases and any error is
         * cleared.
         */
        private Map<Integer, String> getTaskScoreError(int position) {
            Map<Integer, String> error = new HashMap<>();

            if (fieldErrors != null) {
                String score = fieldErrors.get(String.format(ERROR_FIELD_TASK_SCORES, position));
                String comment = fieldErrors.get(String.format(ERROR_FIELD_TASK_COMMENTS, position));

                error.put(ERROR_SCORE, score);
                error.put(ERROR_COMMENTS, comment);
            }

            return error;
        }
    }

    /**
     * Spinner adapter over a sorted key to label map; it shows labels, while each item's id is the
     * integer key itself.
     */
    private class ValueLabelMapSpinnerAdapter extends BaseAdapter {
        private TreeMap<Integer, String> valueLabelMap;
        private List<Integer> keys;

        private ValueLabelMapSpinnerAdapter(TreeMap<Integer, String> map) {
            valueLabelMap = map;
            // The key list is built once in ascending key order, so position i always refers to
            // the i-th smallest key.
            keys = Arrays.asList(valueLabelMap.keySet().toArray(new Integer[map.size()]));
        }

        @Override
        public int getCount() {
            return valueLabelMap.size();
        }

        @Override
        public String getItem(int position) {
            return valueLabelMap.get(keys.get(position));
        }

        @Override
        public long getItemId(int position) {
            // The key is returned as the item id, so prepareTaskScores can read the score straight
            // from getItemId.
            return keys.get(position);
        }

        public int getPosition(Integer value) {
            // Returns -1 when the value is not a key.
            return keys.indexOf(value);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return getView(position, convertView, parent, android.R.layout.simple_spinner_item);
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return getView(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item);
        }

        /**
         * Shared by the closed view and the dropdown view, which differ only in the platform
         * layout they inflate; convertView is reused when given.
         */
        private View getView(int position, View convertView, ViewGroup parent, int resourceId) {
            View view;

            if (convertView == null) {
                view = inflater.inflate(resourceId, parent, false);
            } else {
                view = convertView;
            }

            TextView textView = view.findViewById(android.R.id.text1);
            textView.setText(getItem(position));

            return view;
        }
    }
}

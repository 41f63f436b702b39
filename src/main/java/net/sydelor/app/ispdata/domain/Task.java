package net.sydelor.app.ispdata.domain;

import java.io.Serializable;
import java.util.List;

/**
 * A task of an ISP program. Scores are collected per task (TaskScore.taskId refers to taskId).
 */
public class Task implements Serializable {

    private static final long serialVersionUID = 1L;

    private int taskId;
    private String taskName;
    private String taskDescription;
    /**
     * Baseline score labels shown on the task details screen, in server order.
     */
    private List<String> baselineScores;

    public int getTaskId() {
        return taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getTaskDescription() {
        return taskDescription;
    }

    public List<String> getBaselineScores() {
        return baselineScores;
    }
}

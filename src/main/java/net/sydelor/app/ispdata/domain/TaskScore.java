package net.sydelor.app.ispdata.domain;

import java.io.Serializable;

/**
 * The score and comment given to one task of the program. With custom count scoring the score is
 * the count itself; otherwise it is the key of a baseline label (-1 when none is chosen).
 */
public class TaskScore implements Serializable {

    private static final long serialVersionUID = 1L;

    private int taskId;
    private Double score;
    private String comments;

    public TaskScore() {
    }

    public TaskScore(int taskId) {
        this.taskId = taskId;
    }

    public int getTaskId() {
        return taskId;
    }

    public Double getScore() {
        return score;
    }

    public void setScore(Double score) {
        this.score = score;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }
}

/*
 * Abstract task base whose constructor accepts params but stores none of them.
 */
package app.core;

public abstract class BaseTask extends AbstractTask {

    public BaseTask(TaskParams params) {
    }
}

/*
 * Common interface for load task listeners
 */
public interface LoadListener
{
    /*
     * Event handler. The implementor must keep track of the task's state.
     */
    public void onComplete(String info, String taskName);

    /*
     * Error handler.
     */
    public void onError(String info, String taskName, Throwable e);
    
    /*
     * Cancellation handler
     */
    public void onCancel(String taskName);
}

/*
 * Registry of named LoadTasks that also acts as the LoadListener for their loaders. Each callback
 * updates the named task's state under this object's monitor and calls notifyAll, which lets
 * waitForTask block until the task leaves LOADING. A task must be added with addTask before any
 * event or wait uses its name; otherwise the lookup returns null and the call throws
 * NullPointerException.
 */
import java.util.Hashtable;

/**
 * A utility class intended to impose dependencies between threads
 * ie. one of the threads is supposed to wait the other's job to finish.
 * 
 *
 */
public class LoadTracker implements LoadListener
{
    private Hashtable tasks;
    private MobileCardController controller;
    
    public LoadTracker(final MobileCardController controller)
    {
        super();
        this.tasks = new Hashtable(3);
        this.controller = controller;
    }
    
    /**
     * Add a new LoadTask under taskName.
     */
    public void addTask(final String taskName, final LoadTask task)
    {
        // This method is not synchronized on the tracker; the put relies on Hashtable's own
        // locking.
        this.tasks.put(taskName, task);
    }
    
    /**
     * Wait for a task defined by taskName to finish.
     */
    synchronized public LoadTask waitForTask(final String taskName)
    {
        final LoadTask task = (LoadTask) this.tasks.get(taskName);
        int state = task.getState();
        // The state is checked again after every wake-up because notifyAll wakes waiters for all
        // tasks, and an interrupt only makes the loop wait again.
        while (state == LoadTask.LOADING)
        {
            try
            {
                this.wait();
            }
            catch (InterruptedException e)
            {              
               // ignore
            }
            state = task.getState();
        }
        return task;
    }
    
    /**
     * Get the task defined by taskName.
     */
    synchronized public LoadTask getTask(final String taskName)
    {
        return (LoadTask) this.tasks.get(taskName);
    }
    
    /*
     * From LoadListener interface
     * Common handler for LoadTask failure events.
     * One event handler for all tasks.
     */
    synchronized public void onError(final String info, 
            final String taskName, final Throwable e)
    {
        final LoadTask task = (LoadTask) this.tasks.get(taskName);
        task.setState(LoadTask.ERROR);
        // The network error is reported while the tracker's lock is still held, before any waiter
        // is woken.
        this.controller.showNetworkError(info, e); 
        this.notifyAll();
    }

    /*
     * From LoadListener interface.
     * Common handler for LoadTask completion events.
     * One event handler for all tasks.
     */
    synchronized public void onComplete(final String info, 
            final String taskName)
    {
        final LoadTask task = (LoadTask) this.tasks.get(taskName);
        // The completion info replaces the task's name, so getName afterwards returns what the
        // loader reported.
        task.setName(info);
        task.setState(LoadTask.FINISHED);
        this.notifyAll();
    }
    
    /*
     * From LoadListener interface.
     * Common handler for LoadTask cancellation events.
     * One event handler for all tasks.
     */
    synchronized public void onCancel(final String taskName) 
    {
        final LoadTask task = (LoadTask) this.tasks.get(taskName);
        // A cancellation is recorded as ERROR, so waiters see it as a failure, but unlike onError
        // no error is shown.
        task.setState(LoadTask.ERROR);
        this.notifyAll();
    }
}

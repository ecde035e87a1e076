/*
 * Runs Refreshable jobs one at a time on a worker thread that the constructor starts. enqueue
 * appends a job and notifies the worker, and the worker drains the queue in arrival order before
 * it waits again.
 */
import java.util.Vector;

public class TaskQueue implements Runnable
{
    private volatile boolean currentlyRunning;
    
    private final Vector queue;
    
    public TaskQueue()
    {
        super();
        this.currentlyRunning = true;
        this.queue = new Vector();
        // The worker starts before the constructor returns, so jobs can be enqueued right after
        // construction.
        new Thread(this).start();
    }
    
    public void enqueue(final Refreshable input)
    {
        this.queue.addElement(input);
        synchronized (this)
        {
            this.notify();    
        }
    }
    
    public void run()
    {
        while (currentlyRunning)
        {
            while (queue.size() > 0)
            {
                try
                {
                    ((Refreshable) this.queue.firstElement()).refresh();
                }
                catch (Exception e)
                {

                }
                // A job is removed only after its refresh returns, and its exceptions are
                // swallowed, so one failing job never stops the next one.
                this.queue.removeElementAt(0);
            }
            synchronized (this)
            {
                try
                {
                    if (queue.size() == 0) this.wait();
                }
                catch (InterruptedException e)
                {

                }
            }
        }
    }
}

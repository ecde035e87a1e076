/**
 * Represents a load task that can be used to track the progress of a thread.
 * 
 * 
 */
public class LoadTask
{    
    /**
     * LoadTracker.waitForTask blocks while a task is LOADING, and both FINISHED and ERROR end the
     * wait.
     */
    public static final int LOADING = 1;
    
    public static final int FINISHED = 2;
    
    public static final int ERROR = 3;
    
    private String name;
    
    /**
     * This class does no locking of its own; LoadTracker reads and changes the state inside its
     * synchronized methods.
     */
    private int state;
    
    private String message;
    
    /**
     * The name stays null until setName is called; LoadTracker.onComplete sets it from the
     * completion info.
     */
    public LoadTask(final int state, final String message)
    {
        super();
        this.state = state;
        this.message = message;
    }
    
    public LoadTask(final String name, final int state, final String message)
    {
        super();
        this.name = name;
        this.state = state;
        this.message = message;
    }
    
    public String getName()
    {
    	return this.name;
    }
    
    public void setName(final String name)
    {
        this.name = name;
    }
    
    public int getState()
    {
        return this.state;
    }
    
    public void setState(final int state)
    {
        this.state = state;
    }
}
